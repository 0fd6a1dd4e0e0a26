/*
 * Lays out one line of handwritten and typeset words held in a TextLineModel: it works out start
 * positions and content edges (mirrored for right-to-left lines), puts words in display order
 * using java.text.Bidi levels, and moves or rebuilds each word through the segment-layout factory
 * so that it starts where the previous one ends. Text edits, splitting and merging rewrite the
 * model's words and strokes, then refresh bidi levels and spread space widths through justify.
 * When a ScrollController is set, it is shifted by however far the word under the viewport moved.
 * The settings, factory and model come from the constructor; viewport is null and origin and
 * extent are zero until their setters are called.
 */
package com.evtatec.atk.sltw.layout;

import android.graphics.RectF;
import android.util.Log;

import com.evtatec.atk.sltw.controller.ScrollController;
import com.evtatec.atk.sltw.field.FieldBuilder;
import com.evtatec.atk.sltw.field.StylusCoreHelper;
import com.evtatec.atk.sltw.stroke.GuideBox;
import com.evtatec.atk.sltw.stroke.RenderedStroke;
import com.evtatec.atk.sltw.stroke.Word;
import com.evtatec.atk.sltw.f.caret.TextLineModel;
import com.evtatec.atk.styluscore.InkField;
import com.evtatec.atk.styluscore.Segment;
import com.evtatec.atk.styluscore.StringUtils;

import java.text.Bidi;
import java.util.List;

public final class LayoutController {
   /**
    * Factory that builds, splits, translates and relabels Word layouts; its left margin and gap
    * also feed the start position and every advance computed here.
    */
   private com.evtatec.atk.sltw.stroke.layout.SegmentLayout wordFactory;
   private TextLineModel wordList;
   /**
    * Supplies the direction, space width and advance, vertical offset, ascent and text layout used
    * by every placement below.
    */
   private SegmentLayout settings;
   /**
    * May stay null; each viewport operation here checks for null before using it.
    */
   private ScrollController viewport;
   /**
    * Start x of a single-stroke line, counted from the left edge for left-to-right and from extent
    * for right-to-left.
    */
   private float origin;
   /**
    * Full line width. It is the right-to-left reference edge and the leading or trailing space.
    */
   private float extent;
   private float maxWidth;

   public LayoutController(SegmentLayout settings, com.evtatec.atk.sltw.stroke.layout.SegmentLayout wordFactory, TextLineModel wordList) {
      this.settings = settings;
      this.wordFactory = wordFactory;
      this.wordList = wordList;
   }

   public final TextLineModel getWordList() {
      return this.wordList;
   }

   public final ScrollController getViewport() {
      return this.viewport;
   }

   public final void setViewport(ScrollController viewport) {
      this.viewport = viewport;
   }

   public final void setExtent(float extent) {
      this.extent = extent;
   }

   /**
    * For an extent of 500, a right-to-left line reports 500 here and 0 trailing space, and a
    * left-to-right line reports the reverse. mergeModel subtracts this value from the content
    * edge.
    */
   public final float getLeadingSpace() {
      return this.settings.isRightToLeft() ? this.extent : 0.0F;
   }

   public final float getTrailingSpace() {
      return this.settings.isRightToLeft() ? 0.0F : this.extent;
   }

   public final void setMaxWidth(float maxWidth) {
      this.maxWidth = maxWidth;
   }

   public final void setOrigin(float origin) {
      this.origin = origin;
   }

   // In box mode the line starts at the factory's margin, otherwise at the origin; mirrored for right-to-left.
   public final float getStartPosition() {
      boolean multipleStrokes;
      if (multipleStrokes = this.wordList.hasMultipleStrokes()) {
         if (this.settings.isRightToLeft()) {
            return this.extent - this.wordFactory.getLeftMargin();
         }
      }

      // Example: with origin 20 and extent 500, a single-stroke line starts at 480 right-to-left
      // and at 20 left-to-right.
      return multipleStrokes ? this.wordFactory.getLeftMargin() : (this.settings.isRightToLeft() ? this.extent - this.origin : this.origin);
   }

   public final boolean isRightToLeft() {
      return this.settings.isRightToLeft();
   }

   /**
    * Starts both bounds at the start position and widens them by every word's bounds and then
    * every stroke's bounds, so an empty model returns the start position. It returns the end the
    * content grows toward: the leftmost x for right-to-left, the rightmost x otherwise.
    */
   public final float getContentEdge() {
      float left = this.getStartPosition();
      float right = this.getStartPosition();
      int count = this.wordList.getElementCount();

      int index;
      Word word;
      for(index = 0; index < count; ++index) {
         word = this.wordList.getElement(index);
         left = Math.min(left, word.getBounds().left);
         right = Math.max(right, word.getBounds().right);
      }

      // Strokes are scanned apart from the words, so the edge covers both.
      count = this.wordList.getStrokeTotal();

      for(index = 0; index < count; ++index) {
         RenderedStroke stroke = this.wordList.getStroke(index);
         left = Math.min(left, stroke.getBounds().left);
         right = Math.max(right, stroke.getBounds().right);
      }

      return this.settings.isRightToLeft() ? left : right;
   }

   // Spreads the room between two written words evenly over the spaces between them.
   public final void justify() {
      Word[] words = this.getVisualWords();
      boolean multipleStrokes;
      // When the model reports multiple strokes, each word just centres itself in one space width
      // and nothing is spread.
      if (multipleStrokes = this.wordList.hasMultipleStrokes()) {
         for(int i = 0; i < words.length; ++i) {
            Word word;
            (word = words[i]).centerSpace(this.settings.getSpaceWidth());
         }

      } else {
         // start and end bound the current run of spaces and bidi markers, startX and endX its x
         // range. Each space stretches endX by one space width (leftward for right-to-left), while
         // markers add no width.
         int end = 0;
         int start = 0;
         float startX = this.getStartPosition();
         float endX = this.getStartPosition();

         for(int i = 0; i < words.length; ++i) {
            Word word;
            if ((word = words[i]).isBidiMarker()) {
               ++end;
            } else if (word.isSpace()) {
               ++end;
               endX = this.settings.isRightToLeft() ? endX + -this.settings.getSpaceWidth() : endX + this.settings.getSpaceWidth();
            } else {
               // A written word closes the run: the spaces before it are spread up to its near
               // edge (right bound for right-to-left, left bound otherwise), and a new run begins
               // at its far edge.
               this.spreadSpaces(words, start, i, startX, this.settings.isRightToLeft() ? word.getBounds().right : word.getBounds().left);
               start = i + 1;
               end = i + 1;
               startX = this.getWordEdge(word);
               endX = this.getWordEdge(word);
            }
         }

         // Trailing spaces have nothing to reach, so each keeps one nominal width. Example: a run
         // from 100 with two spaces of width 10 spans 100 to 120.
         this.spreadSpaces(words, start, end, startX, endX);
      }
   }

   /**
    * Counts the spaces in [start, end) and gives each an equal slice of startX..endX in order; any
    * other element in the range, such as a bidi marker, gets zero width at the current position.
    * Example: 100 to 130 with three spaces gives step 10 and slices 100-110, 110-120 and 120-130.
    */
   private void spreadSpaces(Word[] words, int start, int end, float startX, float endX) {
      if (start != end) {
         int spaceCount = 0;

         for(int i = start; i < end; ++i) {
            if (words[i].isSpace()) {
               ++spaceCount;
            }
         }

         // With no spaces the step is zero, so every element collapses to startX.
         float step = spaceCount == 0 ? 0.0F : (endX - startX) / (float)spaceCount;
         spaceCount = 0;

         for(int i = start; i < end; ++i) {
            if (words[i].isSpace()) {
               float from = startX + step * (float)spaceCount;
               float to = startX + step * (float)(spaceCount + 1);
               if (this.settings.isRightToLeft()) {
                  // For right-to-left the step is negative, so the ends are swapped to keep left
                  // below right; startX 400 and step -10 give bounds 390 to 400.
                  words[i].setBounds(to, from);
               } else {
                  words[i].setBounds(from, to);
               }

               ++spaceCount;
            } else {
               float position;
               words[i].setBounds(position = startX + step * (float)spaceCount, position);
            }
         }

      }
   }

   // Replaces placeholder words by typeset glyphs when no guide boxes are present.
   public final void createSpaceGlyphs() {
      if (this.wordList.getSpans().isEmpty()) {
         int count = this.wordList.getElementCount();

         for(int i = 0; i < count; ++i) {
            Word word;
            // Only words whose label equals the placeholder string are rebuilt; the rest stay.
            if ((word = this.wordList.getElement(i)).getLabel().equals(SegmentLayout.getPlaceholderString())) {
               float edgeX = word.getEdgeX(this.settings.isRightToLeft());
               String label = SegmentLayout.getPlaceholderString();
               String style = "";
               // The placeholder is laid out as text at the word's edge and turned into an ink
               // field. Its first segment becomes a forced, ignored word that takes the old word's
               // place in the model.
               RectF[] charBoxes = this.settings.layoutText(label, style, edgeX, this.wordList.getSpans(), null);
               InkField field;
               Segment segment;
               GuideBox[] boxes = StylusCoreHelper.matchCandidates(segment = (Segment)(field = FieldBuilder.createFromCharBoxesWithItems(label, style, this.settings.getVerticalOffset(), this.settings.getCurrentAscent(), charBoxes, this.wordList.getSpans(), null)).segments().get(0), this.wordList.getSpans());
               Word glyph;
               (glyph = this.wordFactory.buildSegmentLayout(segment, null, boxes)).setForced(true);
               glyph.setIgnored(true);
               this.wordList.swapElement(word, glyph);
            }
         }
      }

   }

   public final void updateBidiLevels() {
      String text = this.wordList.getText();
      Bidi bidi;
      // Bidi flag 0 sets a left-to-right base direction and 1 a right-to-left one. The text is
      // analysed left-to-right first and again right-to-left if it is wholly right-to-left, or if
      // it is mixed and the line is set right-to-left.
      if ((bidi = new Bidi(text, 0)).isRightToLeft() || bidi.isMixed() && this.settings.isRightToLeft()) {
         bidi = new Bidi(text, 1);
      }

      int count = this.wordList.getElementCount();
      int offset = 0;

      // Offsets advance by each label's length, so labels "ab", " " and "cd" read their levels
      // from the ranges 0-2, 2-3 and 3-5 of the text.
      for(int i = 0; i < count; ++i) {
         Word word;
         int length = (word = this.wordList.getElement(i)).getLabel().length();
         byte level = SegmentLayout.getRunLevel(bidi, offset, length);
         word.setBidiLevel(level);
         offset += length;
      }

   }

   // Words in display order, mirrored for right-to-left lines.
   public final Word[] getVisualWords() {
      int count = this.wordList.getElementCount();
      byte[] levels = new byte[count];
      Word[] words = new Word[count];

      for(int i = 0; i < count; ++i) {
         Word word = this.wordList.getElement(i);
         levels[i] = word.getBidiLevel();
         words[i] = word;
      }

      // Reorders the copy in place by the levels; the model order is left as it is. Bidi refuses
      // an empty line.
      if (count > 0) {
         Bidi.reorderVisually(levels, 0, words, 0, count);
      }
      // The reversal puts the rightmost word first, so layout loops that start at the right-hand
      // start position walk right-to-left lines in order.
      if (this.settings.isRightToLeft()) {
         Word[] reversed = new Word[count];

         for(int i = 0; i < count; ++i) {
            reversed[i] = words[count - 1 - i];
         }

         words = reversed;
      }

      return words;
   }

   /**
    * A word counts as frozen when it has strokes and isSeparator is true; reflow and layoutWords
    * rebuild such words outright instead of moving them.
    */
   private static boolean isFrozenWord(Word word) {
      return word.hasStrokes() && word.isSeparator();
   }

   public final boolean hasFrozenWord() {
      int count = this.wordList.getElementCount();

      for(int i = 0; i < count; ++i) {
         if (isFrozenWord(this.wordList.getElement(i))) {
            return true;
         }
      }

      return false;
   }

   /**
    * Space words and words that are not separators are rejected with a log entry. Otherwise the
    * factory relabels the word for the given range and label at the word's edge, and the result
    * replaces it in the model.
    */
   public final void replaceElementAt(Word word, int start, int end, String label) {
      if (word.isSpace()) {
         Log.e("LayoutController", "Unable to typeset space character");
      } else if (!word.isSeparator()) {
         Log.e("LayoutController", "Unable to typeset unfrozen word");
      } else {
         float edgeX = word.getEdgeX(this.settings.isRightToLeft());
         // start is made relative to the word by subtracting the word's start offset in the model
         // text.
         Word typeset = this.wordFactory.relabelLayout(word, start - this.wordList.getElementStartOffset(word), end, label, edgeX);
         if (word.isSpace()) {
            typeset.setBounds(word.getBounds().left, word.getBounds().right);
         }

         this.wordList.replaceElement(word, typeset);
      }
   }

   /**
    * Rejects space and non-separator words as replaceElementAt does. Otherwise it inserts a
    * typeset version at the word's edge, pushes later words by the change in advance, and scrolls
    * the viewport if the old word was inside it.
    */
   public final void typesetWord(Word word, int index) {
      if (word.isSpace()) {
         Log.e("LayoutController", "Unable to typeset space character");
      } else if (!word.isSeparator()) {
         Log.e("LayoutController", "Unable to typeset unfrozen word");
      } else {
         float shift = word.getEdgeX(this.settings.isRightToLeft());
         Word typeset = this.wordList.insertElement(word, index, shift, this.wordFactory);
         // Example: an old advance of 40 and a new one of 55 shift every later element by 15; no
         // shift happens when the advances match.
         if ((shift = typeset.getAdvance(this.settings.isRightToLeft(), this.settings.getSpaceAdvance(), this.wordFactory.getGap()) - word.getAdvance(this.settings.isRightToLeft(), this.settings.getSpaceAdvance(), this.wordFactory.getGap())) != 0.0F) {
            this.wordList.shiftElementsAfter(typeset, shift, 0.0F, this.wordFactory);
         }

         if (this.isWithinViewport(word)) {
            this.updateViewportOffset(word, typeset);
         }

      }
   }

   /**
    * Walks the words in display order from the start position, placing each where the previous one
    * ended, then re-spreads spaces with justify. With force set, or for frozen words, each word is
    * rebuilt at x; otherwise a word is only moved when it is misplaced.
    */
   public final void reflow(boolean force) {
      // Taken before anything moves, because the loop changes word positions and the viewport
      // check depends on them.
      Word viewportWord = this.findViewportWord();
      Word[] words = this.getVisualWords();
      float x = this.getStartPosition();

      for(int i = 0; i < words.length; ++i) {
         Word word = words[i];
         Word laidOut;
         if (!force && !isFrozenWord(word)) {
            if (word.isMisplaced(this.settings.isRightToLeft(), x)) {
               // The word is first moved by its distance from x (x 120 and edge 100 give a move of
               // 20). If that yields null, it is rebuilt at x.
               laidOut = this.wordList.insertScaledElement(word, x - word.getEdgeX(this.settings.isRightToLeft()), 0.0F, this.wordFactory);
               if (laidOut == null) {
                  laidOut = this.wordList.insertElement(word, word.getIndex(), x, this.wordFactory);
               }
            } else {
               laidOut = word;
            }
         } else {
            laidOut = this.wordList.insertElement(word, word.getIndex(), x, this.wordFactory);
         }

         if (word.isSpace()) {
            laidOut.adjustBoundsIfWide(x, i, this.settings.isRightToLeft(), this.settings.getSpaceWidth(), this.settings.getSpaceAdvance(), this.wordList.hasMultipleStrokes());
         }

         // The next word starts at this word's far edge after layout, not at its old position.
         x = laidOut.getOppositeEdgeX(this.settings.isRightToLeft());
         if (word == viewportWord) {
            this.updateViewportOffset(word, laidOut);
         }
      }

      this.justify();
   }

   /**
    * Words with empty labels never need work. Words with guide boxes are only checked for vertical
    * offset, and other words are also checked for their edge sitting at x.
    */
   private boolean needsRelayout(Word word, float x) {
      if (word.hasGuideBoxes()) {
         return !word.isEmptyLabel() && word.getTop() != this.settings.getVerticalOffset();
      } else {
         return !word.isEmptyLabel() && (word.getEdgeX(this.settings.isRightToLeft()) != x || word.getTop() != this.settings.getVerticalOffset());
      }
   }

   /**
    * Runs the same walk as layoutFromStart without changing anything and stops at the first word
    * that would be relaid.
    */
   public final boolean hasPendingChanges() {
      Word[] words = this.getVisualWords();
      float x = this.getStartPosition();

      for(int i = 0; i < words.length; ++i) {
         Word word = words[i];
         // With multiple strokes, x is read from each word's own extreme edge instead of being
         // accumulated, so words keep their horizontal places.
         if (this.wordList.hasMultipleStrokes()) {
            x = word.getExtremeX(this.settings.isRightToLeft());
         }

         if (this.needsRelayout(word, x)) {
            return true;
         }

         if (!this.wordList.hasMultipleStrokes()) {
            // x grows by each word's advance, which includes the space advance and the factory
            // gap.
            x += word.getAdvance(this.settings.isRightToLeft(), this.settings.getSpaceAdvance(), this.wordFactory.getGap());
         }
      }

      return false;
   }

   /**
    * Moves every word that needs it both across to x and down to the settings' vertical offset.
    * Example: a top of 50 and a word top of 42 give a vertical move of 8.
    */
   public final void layoutFromStart() {
      Word viewportWord = this.findViewportWord();
      Word[] words = this.getVisualWords();
      float top = this.settings.getVerticalOffset();
      float x = this.getStartPosition();

      for(int i = 0; i < words.length; ++i) {
         Word word = words[i];
         if (this.wordList.hasMultipleStrokes()) {
            x = word.getExtremeX(this.settings.isRightToLeft());
         }

         Word laidOut;
         if (this.needsRelayout(word, x)) {
            laidOut = this.wordList.insertScaledElement(word, x - word.getEdgeX(this.settings.isRightToLeft()), top - word.getTop(), this.wordFactory);
         } else {
            laidOut = word;
         }

         if (word.isSpace()) {
            laidOut.adjustBounds(x, this.settings.isRightToLeft(), this.settings.getSpaceWidth(), this.settings.getSpaceAdvance(), this.wordList.hasMultipleStrokes());
         }

         // The viewport is only adjusted in single-stroke mode, where words actually move
         // horizontally.
         if (!this.wordList.hasMultipleStrokes()) {
            if (word == viewportWord) {
               this.updateViewportOffset(word, laidOut);
            }

            x += laidOut.getAdvance(this.settings.isRightToLeft(), this.settings.getSpaceAdvance(), this.wordFactory.getGap());
         }
      }

   }

   /**
    * Does the same as layoutFromStart, but rebuilds forced and frozen words at x, and adjusts the
    * viewport in both modes.
    */
   public final void layoutWords(boolean force) {
      Word viewportWord = this.findViewportWord();
      Word[] words = this.getVisualWords();
      float top = this.settings.getVerticalOffset();
      float x = this.getStartPosition();

      for(int i = 0; i < words.length; ++i) {
         Word word = words[i];
         if (this.wordList.hasMultipleStrokes()) {
            x = word.getExtremeX(this.settings.isRightToLeft());
         }

         Word laidOut;
         if (!force && !isFrozenWord(word)) {
            if (this.needsRelayout(word, x)) {
               laidOut = this.wordList.insertScaledElement(word, x - word.getEdgeX(this.settings.isRightToLeft()), top - word.getTop(), this.wordFactory);
            } else {
               laidOut = word;
            }
         } else {
            laidOut = this.wordList.insertElement(word, word.getIndex(), x, this.wordFactory);
         }

         if (word.isSpace()) {
            laidOut.adjustBounds(x, this.settings.isRightToLeft(), this.settings.getSpaceWidth(), this.settings.getSpaceAdvance(), this.wordList.hasMultipleStrokes());
         }

         if (word == viewportWord) {
            this.updateViewportOffset(word, laidOut);
         }

         if (!this.wordList.hasMultipleStrokes()) {
            x += laidOut.getAdvance(this.settings.isRightToLeft(), this.settings.getSpaceAdvance(), this.wordFactory.getGap());
         }
      }

   }

   /**
    * Null or empty text is ignored. The text is laid out into character boxes at the caret x,
    * using the guide spans and grapheme positions, and turned into segments, each of which becomes
    * a new forced, ignored word.
    */
   public final void insertText(int offset, String text, String style) {
      if (text != null && text.length() != 0) {
         float caretX = this.wordList.getCaretX(offset);
         List graphemes = StringUtils.graphemesPositions(text);
         RectF[] charBoxes = this.settings.layoutText(text, style, caretX, this.wordList.getSpans(), graphemes);
         List segments = StylusCoreHelper.segmentsOf(FieldBuilder.createFromCharBoxesWithItems(text, style, this.settings.getVerticalOffset(), this.settings.getCurrentAscent(), charBoxes, this.wordList.getSpans(), graphemes));
         int wordStart = 0;
         int wordEnd = 0;
         int count = this.wordList.getElementCount();
         Word[] words = new Word[count];

         for(int i = 0; i < count; ++i) {
            words[i] = this.wordList.getElement(i);
         }

         Word lastWord = null;
         float insertX = 0.0F;
         boolean multipleStrokes = this.wordList.hasMultipleStrokes();

         // Find the word holding the insertion offset.
         int index;
         for(index = 0; index < words.length && wordEnd < offset; ++index) {
            lastWord = words[index];
            wordStart = wordEnd;
            wordEnd += lastWord.getLabel().length();
            if (wordEnd < offset) {
               insertX += lastWord.getAdvance(this.settings.isRightToLeft(), this.settings.getSpaceAdvance(), this.wordFactory.getGap());
            }
         }

         // If the offset falls strictly inside a word, the word is split. Example: a word covering
         // 10-15 with offset 12 gives head 0-2 and tail 2-5. The strokes are swapped, the head
         // takes the old slot and the tail follows, so new words go between them.
         if (wordStart < offset && offset < wordEnd) {
            Word head = this.wordFactory.splitLayout(lastWord, 0, offset - wordStart, this.wordList.getSpans());
            Word tail = this.wordFactory.splitLayout(lastWord, offset - wordStart, wordEnd - wordStart, this.wordList.getSpans());
            this.wordList.removeStrokes(lastWord.getStrokes());
            this.wordList.addStrokes(head.getStrokes());
            this.wordList.addStrokes(tail.getStrokes());
            this.wordList.removeElementFromModel(lastWord);
            this.wordList.insertElementAtIndex(head, index - 1);
            this.wordList.insertElementAtIndex(tail, index);
            insertX += head.getAdvance(this.settings.isRightToLeft(), this.settings.getSpaceAdvance(), this.wordFactory.getGap());
         } else if (lastWord != null) {
            insertX += lastWord.getAdvance(this.settings.isRightToLeft(), this.settings.getSpaceAdvance(), this.wordFactory.getGap());
         }

         float insertedAdvance = 0.0F;
         // With multiple strokes, each segment is matched to guide boxes, built, placed at the
         // running x and inserted in order. Everything after the last inserted word then shifts by
         // their total advance.
         if (multipleStrokes) {
            float totalAdvance = 0.0F;
            int insertIndex = index;
            Word inserted = null;
            float x = insertX;

            for(Segment segment : (List<Segment>)segments) {
               GuideBox[] boxes = StylusCoreHelper.matchCandidates(segment, this.wordList.getSpans());
               Word built = this.wordFactory.buildSegmentLayout(segment, null, boxes);
               (inserted = this.wordFactory.translateLayout(built, x, 0.0F, this.wordList.getSpans())).setForced(true);
               inserted.setIgnored(true);
               this.wordList.insertElementAtIndex(inserted, insertIndex);
               totalAdvance += inserted.getAdvance(this.settings.isRightToLeft(), this.settings.getSpaceAdvance(), this.wordFactory.getGap());
               ++insertIndex;
               x += inserted.getAdvance(this.settings.isRightToLeft(), this.settings.getSpaceAdvance(), this.wordFactory.getGap());
            }

            this.wordList.shiftElementsAfter(inserted, totalAdvance, 0.0F, this.wordFactory);
            insertedAdvance = totalAdvance;
         } else {
            // In single-stroke mode, words are inserted as built and positioned later by
            // layoutFromStart.
            for(Segment segment : (List<Segment>)segments) {
               Word inserted;
               (inserted = this.wordFactory.buildSegmentLayout(segment, null, null)).setForced(true);
               inserted.setIgnored(true);
               this.wordList.insertElementAtIndex(inserted, index);
               ++index;
            }
         }

         // The model's element at each boundary of the inserted range, offset and offset plus text
         // length, is refreshed through the factory.
         this.wordList.replaceElementAt(offset, this.wordFactory);
         this.wordList.replaceElementAt(offset + text.length(), this.wordFactory);
         this.updateBidiLevels();
         this.justify();
         // In multiple-stroke mode the viewport scrolls by the inserted advance only when the
         // caret lies before the maximum scroll (at a greater x for right-to-left). In
         // single-stroke mode the whole line is laid out again.
         if (multipleStrokes) {
            boolean beforeViewport = false;
            if (this.viewport != null) {
               if (this.settings.isRightToLeft()) {
                  beforeViewport = caretX > this.viewport.getMaxScroll();
               } else {
                  beforeViewport = caretX < this.viewport.getMaxScroll();
               }
            }

            if (beforeViewport) {
               this.shiftViewport(insertedAdvance);
            }
         } else {
            this.layoutFromStart();
         }

      }
   }

   /**
    * Walks the elements with their cumulative text ranges. shift carries how far the previous
    * element's far edge moved, so later words close the gap. An inverted range is only logged.
    */
   public final void deleteText(int start, int end) {
      if (start > end) {
         Log.e("LayoutController", (new StringBuilder("Unable to delete characters in invalid range ")).append(start).append("-").append(end).toString());
      } else {
         Word viewportWord = this.findViewportWord();
         int count = this.wordList.getElementCount();
         int textEnd = 0;
         float shift = 0.0F;
         int index = 0;

         while(index < count) {
            Word result;
            int textStart = textEnd;
            Word word;
            // Words that end at or before start fall to the final else and stay untouched.
            if ((textEnd += (word = this.wordList.getElement(index)).getLabel().length()) > start) {
               // A word wholly after the deleted range moves by the carried shift, if that shift
               // is nonzero.
               if (textStart >= end && shift != 0.0F) {
                  result = this.wordList.insertScaledElement(word, shift, 0.0F, this.wordFactory);
                  ++index;
               } else if (start <= textStart && textEnd <= end) {
                  result = this.wordList.removeElement(word);
                  --count;
               } else if (textStart < start && end < textEnd) {
                  Word head = this.wordFactory.splitLayout(word, 0, start - textStart, this.wordList.getSpans());
                  Word tail = this.wordFactory.splitLayout(word, end - textStart, textEnd - textStart, this.wordList.getSpans());
                  Word movedHead = this.wordFactory.translateLayout(head, shift, 0.0F, this.wordList.getSpans());
                  float tailShift;
                  if (this.wordList.hasMultipleStrokes() && this.wordList.getStrokeCount() > 1) {
                     // In box mode the tail moves back by one box pitch per deleted character.
                     GuideBox first = this.wordList.getSpan(0);
                     GuideBox second = this.wordList.getSpan(1);
                     // Example: a first frame from 0 to 40 and a second starting at 50 give a
                     // pitch of 50, so deleting two characters moves the tail by -100.
                     tailShift = -(second.getFrame().left - first.getFrame().right) - first.getFrame().width();
                     tailShift *= (float)(end - start);
                  } else {
                     // Places the tail's near edge on the moved head's far edge. Example: shift 0,
                     // head far edge 120 and tail edge 150 give a move of -30.
                     tailShift = shift + head.getOppositeEdgeX(this.settings.isRightToLeft()) - tail.getEdgeX(this.settings.isRightToLeft());
                  }

                  result = this.wordFactory.translateLayout(tail, tailShift, 0.0F, this.wordList.getSpans());
                  this.wordList.removeStrokes(word.getStrokes());
                  this.wordList.addStrokes(movedHead.getStrokes());
                  this.wordList.addStrokes(result.getStrokes());
                  this.wordList.removeElementFromModel(word);
                  this.wordList.insertElementAtIndex(movedHead, index);
                  this.wordList.insertElementAtIndex(result, index + 1);
                  index += 2;
                  ++count;
               } else if (textStart < end && end < textEnd) {
                  Word tail = this.wordFactory.splitLayout(word, end - textStart, textEnd - textStart, this.wordList.getSpans());
                  float tailShift = shift + word.getEdgeX(this.settings.isRightToLeft()) - tail.getEdgeX(this.settings.isRightToLeft());
                  result = this.wordFactory.translateLayout(tail, tailShift, 0.0F, this.wordList.getSpans());
                  result = this.wordList.replaceElement(word, result);
                  ++index;
               } else if (textStart < start && start < textEnd) {
                  Word head = this.wordFactory.splitLayout(word, 0, start - textStart, this.wordList.getSpans());
                  Word movedHead = this.wordFactory.translateLayout(head, shift, 0.0F, this.wordList.getSpans());
                  result = this.wordList.replaceElement(word, movedHead);
                  ++index;
               } else {
                  result = word;
                  ++index;
               }
            } else {
               result = word;
               ++index;
            }

            // A null result counts as a removed element, so the following words move back by its
            // whole advance. Otherwise shift becomes the change in far edge; for example, 200
            // becoming 170 gives -30.
            if (result == null) {
               shift -= word.getAdvance(this.settings.isRightToLeft(), this.settings.getSpaceAdvance(), this.wordFactory.getGap());
            } else {
               shift = result.getOppositeEdgeX(this.settings.isRightToLeft()) - word.getOppositeEdgeX(this.settings.isRightToLeft());
            }

            if (word == viewportWord) {
               this.updateViewportOffset(word, result);
            }
         }

         this.wordList.replaceElementAt(start, this.wordFactory);
         this.updateBidiLevels();
         this.justify();
      }
   }

   // Moves everything after the offset into the empty side model; returns the caret position of the offset.
   public final float splitModel(int offset, LayoutController other) {
      TextLineModel otherList;
      if (!(otherList = other.wordList).isEmpty()) {
         Log.e("LayoutController", "Unable to split the current model by adding to a non-empty side model");
         return 0.0F;
      } else {
         float caretX = this.wordList.getCaretX(offset);
         // Maps the caret onto the other line's start. Example: caret 300 and other start 20 give
         // a shift of -280 for every moved word.
         float shift = other.getStartPosition() - caretX;
         int remaining = this.wordList.getElementCount();
         int wordStart = 0;
         int wordEnd = 0;
         Word word = null;
         int index = 0;

         while(remaining != 0 && wordEnd < offset) {
            word = this.wordList.getElement(index);
            wordStart = wordEnd;
            wordEnd += word.getLabel().length();
            --remaining;
            ++index;
         }

         // A word straddling the offset is split: the head stays here in place, and the shifted
         // tail becomes the other line's first word.
         if (wordStart < offset && offset < wordEnd) {
            Word head = this.wordFactory.splitLayout(word, 0, offset - wordStart, this.wordList.getSpans());
            Word tail = this.wordFactory.splitLayout(word, offset - wordStart, wordEnd - wordStart, this.wordList.getSpans());
            Word movedTail = this.wordFactory.translateLayout(tail, shift, 0.0F, this.wordList.getSpans());
            otherList.addStrokes(movedTail.getStrokes());
            otherList.addElement(movedTail);
            this.wordList.removeStrokes(word.getStrokes());
            this.wordList.addStrokes(head.getStrokes());
            this.wordList.swapElement(word, head);
            movedTail.setVerticalRendering(true);
         }

         // index is not advanced: after each removal the loop reads the same index again until the
         // remaining count runs out.
         while(remaining != 0) {
            Word current = this.wordList.getElement(index);
            Word moved = this.wordFactory.translateLayout(current, shift, 0.0F, this.wordList.getSpans());
            otherList.addStrokes(moved.getStrokes());
            otherList.addElement(moved);
            this.wordList.removeStrokes(current.getStrokes());
            this.wordList.removeElementFromModel(current);
            moved.setVerticalRendering(true);
            --remaining;
         }

         return caretX;
      }
   }

   /**
    * Appends every word of other after this line's content and empties other. Example:
    * right-to-left with content edge 180 and extent 500 gives a shift of -320; left-to-right with
    * edge 250 gives 250.
    */
   public final void mergeModel(TextLineModel other) {
      // Length taken before appending, so it marks the join point that is refreshed afterwards.
      int textLength = this.wordList.getTextLength();
      float shift = this.getContentEdge() - this.getLeadingSpace();

      while(other.getElementCount() != 0) {
         Word word = other.getElement(0);
         Word moved = this.wordFactory.translateLayout(word, shift, 0.0F, this.wordList.getSpans());
         other.removeStrokes(word.getStrokes());
         other.removeElementFromModel(word);
         this.wordList.addStrokes(moved.getStrokes());
         this.wordList.addElement(moved);
         moved.setVerticalRendering(false);
      }

      this.wordList.replaceElementAt(textLength, this.wordFactory);
      this.justify();
   }

   private boolean isWithinViewport(Word word) {
      if (this.viewport != null && word != null) {
         float edge = word.getOppositeEdgeX(this.settings.isRightToLeft());
         // Uses the word's far edge. Left-to-right it must lie strictly between the maximum scroll
         // and the anchor; right-to-left the bounds are swapped.
         return this.settings.isRightToLeft() ? this.viewport.getAnchorPosition() < edge && edge < this.viewport.getMaxScroll() : this.viewport.getMaxScroll() < edge && edge < this.viewport.getAnchorPosition();
      } else {
         return false;
      }
   }

   /**
    * Returns the last word in model order that lies inside the viewport, or null if none does or
    * no viewport is set.
    */
   private Word findViewportWord() {
      Word found = null;
      int count = this.wordList.getElementCount();

      for(int i = 0; i < count; ++i) {
         Word word;
         if (this.isWithinViewport(word = this.wordList.getElement(i))) {
            found = word;
         }
      }

      return found;
   }

   /**
    * Jumps to the current scroll plus delta; does nothing without a viewport.
    */
   private void shiftViewport(float delta) {
      if (this.viewport != null) {
         float scroll = this.viewport.getCurrentScroll() + delta;
         this.viewport.jumpTo(scroll);
      }
   }

   private void updateViewportOffset(Word word, Word replacement) {
      // Scrolls by how far the word's far edge moved, or back by the word's whole advance when it
      // was removed (replacement null). For example, 200 becoming 230 scrolls by 30.
      float delta = replacement == null ? -word.getAdvance(this.settings.isRightToLeft(), this.settings.getSpaceAdvance(), this.wordFactory.getGap()) : replacement.getOppositeEdgeX(this.settings.isRightToLeft()) - word.getOppositeEdgeX(this.settings.isRightToLeft());
      this.shiftViewport(delta);
   }

   /**
    * Far edge in writing order: the left bound for right-to-left, the right bound otherwise.
    */
   private float getWordEdge(Word word) {
      return this.settings.isRightToLeft() ? word.getBounds().left : word.getBounds().right;
   }
}
