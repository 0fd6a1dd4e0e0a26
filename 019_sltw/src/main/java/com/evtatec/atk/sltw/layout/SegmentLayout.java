package com.evtatec.atk.sltw.layout;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.DisplayMetrics;

import com.evtatec.atk.sltw.util2.DisplayMetricsUtils;
import com.evtatec.atk.sltw.field.StylusCoreHelper;
import com.evtatec.atk.sltw.stroke.GuideBox;
import com.evtatec.atk.sltw.util.ArabicShaper;
import com.evtatec.atk.styluscore.Candidate;
import com.evtatec.atk.styluscore.Segment;

import java.text.Bidi;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Utility class for segment layout : it computes the bounds for each glyph based
 * on the paint.
 */
public final class SegmentLayout
{
  /**
   * offset is the index in the output bounds array of this run's first segment.
   */
  private final class TextRun
  {
    public TextRun(List<Segment> segments, String text, byte level, int offset)
    {
      this.segments = segments;
      this.text = text;
      this.level = level;
      this.offset = offset;
    }

    @Override
    public String toString()
    {
      return String.format((Locale) null, "'%s' (level %d, offset %d)", this.text, this.level, this.offset);
    }

    public final byte level;

    public final int offset;

    public final List<Segment> segments;

    public final String text;
  }

  /**
   * setTextSizes must come before selectTextSize, which reads ascents. Selecting index 2 needs at
   * least three sizes.
   */
  public SegmentLayout(DisplayMetrics metrics)
  {
    // Setup paint and bounds.
    this.paint = new Paint();
    this.paint.setAntiAlias(true);
    this.paint.setTypeface(Typeface.DEFAULT);

    // Lower field verticalOffset.
    this.verticalOffset = DisplayMetricsUtils.dpToPx(105.0F, metrics);

    // Setup available text sizes.
    setTextSizes(DisplayMetricsUtils.dpArrayToPx(metrics));
    // Select default text size.
    this.selectTextSize(2);
  }

  private static float measureSpace(Paint paint)
  {
    // The word gap is the width of two spaces.
    return 2 * paint.measureText(" ");
  }

  /**
   * Indicate whether Segments are to be laid out right-to-left or left-to-right.
   *
   * @param rightToLeft  If true, the layout will be right-to-left; if false,
   *                     left-to-right.
   */
  public final void setRightToLeft(boolean rightToLeft)
  {
    this.rightToLeft = rightToLeft;
  }

  /**
   * Set the typeface to be used when computing segment layout.
   *
   * @param typeface The typeface to be used for subsequent segment layouts.
   */
  public final void setTypeface(Typeface typeface)
  {
    this.paint.setTypeface(typeface);
    this.updateAscents();

    // If a single text size was given we go for it.
    if (this.textSizes.length == 1)
      this.selectTextSize(0);
  }

  /**
   * Get the available text sizes to be used to fit lines in the segmentation
   * view.
   *
   * @return the available text sizes for laying out segments.
   */
  public final float[] getTextSizes()
  {
    return this.textSizes;
  }

  /**
   * Set the text sizes to be used to fit lines in the segmentation view.
   *
   * @param textSizes  The text sizes available for laying out segments.
   */
  public final void setTextSizes(float[] textSizes)
  {
    // The array is stored as given, and the ascents are rebuilt to match it.
    this.textSizes = textSizes;
    this.updateAscents();

    // If a single text size was given we go for it.
    if (this.textSizes.length == 1)
      this.selectTextSize(0);
  }

  /**
   * Set the vertical offset to be used when computing segment layout.
   *
   * @param verticalOffset The vertical offset to be used for subsequent segment
   *                       layouts.
   */
  public final void setVerticalOffset(float verticalOffset)
  {
    this.verticalOffset = verticalOffset;
  }

  /**
   * This must run whenever the sizes or the typeface change. selectTextSize reads ascents by the
   * same index as textSizes.
   */
  private void updateAscents()
  {
    // A copy is used so that measuring every size leaves the layout paint's current size
    // untouched.
    Paint p = new Paint(this.paint);
    this.ascents = new float[this.textSizes.length];
    for (int i = 0; i < this.ascents.length; ++i)
    {
      p.setTextSize(this.textSizes[i]);
      // The ascent is the height of "x" above the baseline. bounds.top is negative above the
      // baseline, hence the minus sign.
      p.getTextBounds("x", 0, 1, this.bounds);
      this.ascents[i] = -this.bounds.top;
    }
  }

  /**
   * Set the flag used by isReady() to determine whether the segment layout
   * is available.
   *
   * @param measured A flag indicating whether the segment layout is available.
   */
  public final void setMeasured(boolean measured)
  {
    this.measured = measured;
  }

  /**
   * Update the layout paint and fields selecting the given text size.
   *
   * @param textSizeIndex Index of the text size to be selected.
   */
  public final void selectTextSize(int textSizeIndex)
  {
    // The index must be valid for textSizes, and ascents must have been rebuilt for the same
    // array.
    this.paint.setTextSize(this.textSizes[textSizeIndex]);
    this.currentTextSize = this.textSizes[textSizeIndex];
    this.currentAscent = this.ascents[textSizeIndex];
    this.spaceWidth = SegmentLayout.measureSpace(this.paint);
    this.measured = true;
  }

  /**
   * Select the text size fitting a candidate.
   *
   * @param label            Label of the candidate.
   * @param destinationAscent Ascent to the target line.
   */
  public final void selectTextSizeFor(String label, float destinationAscent)
  {
    // Find the best ascent to fit the requested label and candidates.
    float bestTextSize = this.textSizes[0];
    float bestAscent = this.ascents[0];
    // Listed single characters always use the middle size, index length / 2, for example 2 of 5
    // sizes. The destination ascent is ignored for them.
    if (label.length() == 1 && " .,'\"-_^~\u4e00".contains(label))
    {
      // For spaces and single characters we center the text using a single
      // size.
      int textSizeIndex = Math.round(this.textSizes.length / 2);
      bestTextSize = this.textSizes[textSizeIndex];
      bestAscent = this.ascents[textSizeIndex];
    }
    else
    {
      // Index 0 is the starting guess. The strict comparison keeps the smaller index on ties.
      for (int textSizeIndex = 1; textSizeIndex < this.textSizes.length; ++textSizeIndex)
      {
        if (Math.abs(destinationAscent - this.ascents[textSizeIndex]) < Math
          .abs(destinationAscent - bestAscent))
        {
          bestTextSize = this.textSizes[textSizeIndex];
          bestAscent = this.ascents[textSizeIndex];
        }
      }
    }

    this.paint.setTextSize(bestTextSize);
    this.currentTextSize = bestTextSize;
    this.currentAscent = bestAscent;
    this.spaceWidth = SegmentLayout.measureSpace(this.paint);
    this.measured = true;
  }

  /**
   * Check whether the segment layout is available.
   *
   * @return True iff the segment layout is available.
   */
  public final boolean isReady()
  {
    // With a single size there is nothing to choose, so the layout is always ready.
    return this.measured || this.textSizes.length == 1;
  }

  /**
   * Check whether the layout is right-to-left.
   *
   * @return True iff the layout is right-to-left.
   */
  public final boolean isRightToLeft()
  {
    return this.rightToLeft;
  }

  /**
   * Get the paint used to compute the segment layout.
   *
   * @return the paint used to compute the segment layout.
   */
  public final Paint getPaint()
  {
    return this.paint;
  }

  /**
   * Get the width of a space in the selected text size.
   *
   * @return the width of a space in the selected text size.
   */
  public final float getSpaceWidth()
  {
    return this.spaceWidth;
  }

  /**
   * Get the step advance size of the layout. This value depends on the selected
   * text size and the direction to follow (left-to-right or right-to-left).
   *
   * @return the step advance size of the layout.
   */
  public final float getSpaceAdvance()
  {
    return this.rightToLeft ? -this.spaceWidth : this.spaceWidth;
  }

  /**
   * Get the vertical offset used in the layout.
   *
   * @return the vertical offset used in the layout.
   */
  public final float getVerticalOffset()
  {
    return this.verticalOffset;
  }

  /**
   * Get the ascent of the selected text size, in pixels; the ascent is the
   * distance from the top to the text baseline.
   *
   * @return the ascent of the selected text size, in pixels.
   */
  public final float getCurrentAscent()
  {
    return this.currentAscent;
  }

  /**
   * Get the text size used at the last layout computation, in pixels.
   *
   * @return the text size used at the last layout computation, in pixels.
   */
  public final float getCurrentTextSize()
  {
    return this.currentTextSize;
  }

  /**
   * Get the ascent of the currently selected font, in pixels; the ascent is the
   * distance from the top to the text baseline.
   *
   * @return the ascent of the currently selected font, in pixels.
   */
  public final float getAscent()
  {
    return this.paint.ascent();
  }

  /**
   * Compute bounds for each glyph of a text laid out along a horizontal line.
   *
   * @param text           Text to lay out.
   * @param label          Label associated with the text.
   * @param verticalOffset Horizontal position where the layout starts.
   * @param guides         Guide boxes to align glyphs to, or null.
   * @param offsets        Offsets used to split the text into words, or null.
   * @return The bounds of each glyph.
   */
  public final RectF[] layoutText(String text, String label, float verticalOffset,
    List<GuideBox> guides, List<Integer> offsets)
  {
    // Resolve run levels.
    Bidi bidi = new Bidi(text, Bidi.DIRECTION_LEFT_TO_RIGHT);
    // Text that is entirely right-to-left, or mixed while the layout is right-to-left, is resolved
    // again with a right-to-left paragraph level so that neutral characters take the layout's
    // direction.
    if (bidi.isRightToLeft() || (bidi.isMixed() && this.rightToLeft))
    {
      bidi = new Bidi(text, Bidi.DIRECTION_RIGHT_TO_LEFT);
    }

    // Partition segments into runs.
    List<Segment> words;
    if (offsets == null)
    {
      words = StylusCoreHelper.segmentsOfText(text, label);
    }
    else
    {
      words = StylusCoreHelper.splitWords(text, label, offsets);
    }
    final int segmentsCount = words.size();

    // Build text runs.
    TextRun[] textRuns = new TextRun[segmentsCount];
    byte[] runsLevels = new byte[segmentsCount];

    int textPos = 0;
    int segmentPos = 0;
    List<Segment> wordSegments;
    TextRun run;
    byte runLevel;
    // textPos walks the Bidi text and segmentPos walks the output array. Each run's joined labels
    // must line up with the same characters of text, or the levels are read from the wrong
    // positions.
    for (int i = 0; i < segmentsCount; ++i)
    {
      final Candidate selectedCandidate = words.get(i).selectedCandidate();
      // Get the run string.
      final String runString = StylusCoreHelper.joinLabels(selectedCandidate.segments());
      // Compute the run level.
      runLevel = SegmentLayout.getRunLevel(bidi, textPos, runString.length());
      runsLevels[i] = runLevel;
      // Build the run.
      wordSegments = StylusCoreHelper.segmentsOfCandidate(selectedCandidate);
      run = new TextRun(wordSegments, runString, runLevel, segmentPos);
      textRuns[i] = run;
      // Update position in the string and number of segments so far.
      textPos += textRuns[i].text.length();
      segmentPos += textRuns[i].segments.size();
    }

    // Resolve levels and reorder runs.
    Bidi.reorderVisually(runsLevels, 0, textRuns, 0, segmentsCount);

    // Reverse the runs if they must be laid out right-to-left.
    if (this.rightToLeft)
    {
      TextRun[] reversedRuns = new TextRun[segmentsCount];
      for (int i = 0; i < segmentsCount; i++)
      {
        reversedRuns[i] = textRuns[segmentsCount - 1 - i];
      }
      textRuns = reversedRuns;
    }

    // Prepare results potentially lengthy.
    int boundsLength = 0;
    for (int i = 0; i < textRuns.length; ++i)
    {
      boundsLength += textRuns[i].segments.size();
    }
    final RectF[] bounds = new RectF[boundsLength];

    // The parameter is used as the horizontal start of the first run. Each run then moves the pen
    // by its measured length in the layout direction.
    float horizontalOffset = verticalOffset;
    for (int i = 0; i < textRuns.length; ++i)
    {
      final float length = this.layoutRun(textRuns[i], horizontalOffset, bounds, guides);
      if (this.rightToLeft)
      {
        horizontalOffset -= length;
      }
      else
      {
        horizontalOffset += length;
      }
    }
    return bounds;
  }

  /**
   * wordIndex is used as the run's bidi level, so an odd value lays out right-to-left. glyphIndex
   * must be below the label length. The bounds count follows the original segments, not the new
   * string.
   */
  public final RectF[] layoutReplacement(Segment segment, byte wordIndex, int glyphIndex,
    String replacingString, float verticalOffset, GuideBox[] guides)
  {
    final Candidate selectedCandidate = segment.selectedCandidate();
    final String replacedLabel = StylusCoreHelper.joinLabels(selectedCandidate.segments());
    final String subString1 = replacedLabel.substring(0, glyphIndex);
    final String subString2 = replacedLabel.substring(glyphIndex + 1);
    final String newString = subString1 + replacingString + subString2;

    final TextRun run = new TextRun(StylusCoreHelper.segmentsOfCandidate(selectedCandidate),
      newString, wordIndex, 0);

    final RectF[] bounds = new RectF[run.segments.size()];
    this.layoutRun(run, verticalOffset, bounds,
      guides == null ? null : new ArrayList<>(Arrays.asList(guides)));
    return bounds;
  }

  public final RectF[] layoutCandidate(Segment segment, byte selectedCandidateIndex,
    int candidateIndex, float verticalOffset, GuideBox[] guides)
  {
    // An out-of-range candidateIndex falls back to the first candidate. selectedCandidateIndex
    // serves as the bidi level.
    final Candidate candidate = candidateIndex > segment.candidates().size() - 1
      ? segment.candidates().get(0)
      : segment.candidates().get(candidateIndex);
    final String text = StylusCoreHelper.joinLabels(candidate.segments());
    final TextRun run = new TextRun(
      StylusCoreHelper.segmentsOfCandidate(candidate), text, selectedCandidateIndex, 0);
    final RectF[] bounds = new RectF[run.segments.size()];
    this.layoutRun(run, verticalOffset, bounds,
      guides == null ? null : new ArrayList<>(Arrays.asList(guides)));
    return bounds;
  }

  private float layoutRun(TextRun run, float verticalOrigin, RectF[] bounds,
    List<GuideBox> guides)
  {
    // A null or empty guide list selects flowing layout, and only then is verticalOrigin used.
    if (guides == null || guides.size() == 0)
    {
      return this.layoutRun(run, verticalOrigin, bounds);
    }
    return this.layoutRunWithGlyphs(run, bounds, guides);
  }

  private float layoutRun(TextRun run, float verticalOrigin, RectF[] bounds)
  {
    // A lone space gets an empty box and advances by spaceWidth, which is two spaces wide.
    if (run.text.equals(" "))
    {
      bounds[run.offset] = new RectF();
      return this.spaceWidth;
    }

    final char[] glyphs = this.applyPlaceholders(run.text, run.segments);
    final float length = paint.measureText(glyphs, 0, glyphs.length);
    final boolean isRightToLeft = run.level % 2 == 1;
    float horizontalOrigin;

    // When a run's direction differs from the layout direction, the origin jumps to the run's far
    // end so the glyphs fill the span the pen just covered. For example, in a right-to-left layout
    // an LTR run of length 50 starting at 300 is laid out from 250 rightward back to 300.
    if (this.rightToLeft && !isRightToLeft)
    {
      horizontalOrigin = verticalOrigin - length;
    }
    else if (!this.rightToLeft && isRightToLeft)
    {
      horizontalOrigin = verticalOrigin + length;
    }
    else
    {
      horizontalOrigin = verticalOrigin;
    }

    int startIndex = 0;
    for (int i = 0; i < run.segments.size(); ++i)
    {
      final int glyphsCount = run.segments.get(i).selectedCandidate().label().length();
      // Lam-lam-heh is measured as one three-glyph ligature when it is the last three glyphs of
      // the run. Its width is split evenly and laid out leftward: a 30px ligature gives three 10px
      // boxes. The method returns at once, so no segment after it is laid out.
      if (glyphs.length == startIndex + 3 && run.segments.size() >= i + 3
        && ArabicShaper.isThree(glyphs[glyphs.length - 3], glyphs[glyphs.length - 2],
        glyphs[glyphs.length - 1]))
      {

        final float ligatureWidth = paint.measureText(glyphs, glyphs.length - 3, 3);
        final float glyphWidth = ligatureWidth / 3f;
        paint.getTextBounds(glyphs, glyphs.length - 3, 3, this.bounds);

        for (int j = i; j < i + 3; ++j)
        {
          final RectF bound = new RectF(0.0F, this.bounds.top, glyphWidth,
            this.bounds.bottom);

          // Bounds are moved down by the field verticalOffset, not by the method parameter.
          bound.offset(horizontalOrigin - glyphWidth, this.verticalOffset);
          bounds[run.offset + j] = bound;
          horizontalOrigin -= glyphWidth;
        }
        return length;
      }
      // Find the first character of the segment that is not a bidi control;
      // segments without one reuse the previous bounds.
      char character = 0x0;
      for (int j = 0; j < glyphsCount; ++j)
      {
        if (!isBidiControl(glyphs[startIndex + j]))
        {
          character = glyphs[startIndex + j];
          break;
        }
      }
      if (character == 0x0)
      {
        if (i > 0)
        {
          bounds[run.offset + i] = bounds[run.offset + i - 1];
        }
        else
        {
          bounds[run.offset + i] = new RectF();
        }
      }
      else
      {
        float glyphWidth;
        paint.getTextBounds(glyphs, startIndex, glyphsCount, this.bounds);
        // U+0E33 uses its ink width instead of its advance.
        if (character == 0x0E33) // Thai SARA AM: use its ink width
        {
          glyphWidth = this.bounds.width();
        }
        else
        {
          glyphWidth = paint.measureText(glyphs, startIndex, glyphsCount);
        }
        final RectF bound = new RectF(this.bounds);
        // Odd-level runs grow leftward, so each box ends at the current origin.
        if (isRightToLeft)
        {
          bound.offset(horizontalOrigin - glyphWidth, this.verticalOffset);
          horizontalOrigin -= glyphWidth;
        }
        else
        {
          bound.offset(horizontalOrigin, this.verticalOffset);
          horizontalOrigin += glyphWidth;
        }

        bounds[run.offset + i] = bound;
      }
      startIndex += glyphsCount;
    }

    return length;
  }

  private float layoutRunWithGlyphs(TextRun run, RectF[] bounds,
    List<GuideBox> guides)
  {
    if (run.text.equals(" "))
    {
      bounds[run.offset] = new RectF(0.0f, 0.0f, 0.0f, 0.0f);
      return this.spaceWidth;
    }

    final char[] glyphs = this.applyPlaceholders(run.text, run.segments);
    final float length = paint.measureText(glyphs, 0, glyphs.length);

    int startIndex = 0;

    for (int i = 0; i < run.segments.size(); ++i)
    {
      final int glyphsCount = run.segments.get(i).selectedCandidate().label()
        .length();

      char character = 0x0;
      for (int j = 0; j < glyphsCount; ++j)
      {
        if (!isBidiControl(glyphs[startIndex + j]))
        {
          character = glyphs[startIndex + j];
          break;
        }
      }

      // Segments beyond the guide list get a zero-size box at the origin.
      final GuideBox g = run.offset + i < guides.size()
        ? guides.get(run.offset + i)
        : new GuideBox(
        new RectF(0.0F, 0.0F, 0.0F, 0.0F), true);
      final float maxWidth = g.getFrame().width();
      float horizontalOrigin = g.getFrame().left;

      if (character == 0x0)
      {
        if (i > 0)
        {
          bounds[run.offset + i] = bounds[run.offset + i - 1];
        }
        else
        {
          bounds[run.offset + i] = new RectF();
        }
      }
      else
      {
        paint.getTextBounds(glyphs, startIndex, glyphsCount, this.bounds);

        // Width is taken from the ink bounds, not the advance, so centering follows the visible
        // shape.
        final float glyphWidth = new RectF(this.bounds).width();

        final float _top = g.getFrame().top;
        final float _bottom = g.getFrame().bottom;

        // Center the glyph horizontally in its guide box.
        horizontalOrigin += Math.round((maxWidth - glyphWidth) / 2.0f);

        final RectF bound = new RectF(horizontalOrigin, _top,
          horizontalOrigin + glyphWidth, _bottom);

        bounds[run.offset + i] = bound;
      }
      startIndex += glyphsCount;
    }

    return length;
  }

  /**
   * Compute the left and right positions of each glyph in the segment sequence
   * from the laid-out bounds, falling back to the ink bounding box of segments
   * whose bounds are empty.
   *
   * @param segments List of segments to compute the positions for.
   * @param glyphs   The laid-out bounds of each segment.
   * @param labels   The precomputed array of glyphs.
   * @param offsets  Array where to store the left position of each glyph, in
   *                 pixels.
   * @param widths   Array where to store the right position of each glyph, in
   *                 pixels.
   */
  public final void computeBounds(List<Segment> segments, RectF[] glyphs,
    char[] labels, float[] offsets, float[] widths)
  {
    int labelStart = 0;
    boolean arabic = false;
    boolean done = false;
    float lastgl2 = 0;
    for (int s = 0; s < glyphs.length; ++s)
    {
      // Retrieve the label length.
      final int labelLength = segments.get(s).selectedCandidate().label()
        .length();

      final char c = labelLength == 0 ? 0 : labels[labelStart];

      // A trailing lam-lam-heh keeps the per-glyph boxes from layoutRun and then ends the scan.
      if (labels.length == labelStart + 3 && glyphs.length == s + 3 &&
        ArabicShaper.isThree(labels[labelStart], labels[labelStart + 1], labels[labelStart + 2]))
      {
        for (int j = 0; s + j < glyphs.length; j++)
        {
          if (glyphs[s + j].isEmpty())
          {
            final RectF r = StylusCoreHelper.toRectF(segments.get(s + j).inkRange().boundingRect());
            offsets[labelStart + j] = r.left;

            widths[labelStart + j] = r.right;
          }
          else
          {
            offsets[labelStart + j] = glyphs[s + j].left;
            widths[labelStart + j] = glyphs[s + j].right;
          }
        }
        return;
      }

      // This is checked once, over the whole labels array. Arabic chaining only applies when every
      // glyph is a presentation form.
      if (!done)
      {
        // check whether all glyphs are arabic presentation forms
        int i;
        for (i = 0; i < labels.length; i++)
        {
          if (!(ArabicShaper.isPresentationForm(labels[i])))
          {
            break;
          }
        }
        if (i == labels.length)
        {
          arabic = true;
        }
        done = true;
      }
      float offset = 0;
      float width = 0;
      // A zero char marks a segment that applyPlaceholders blanked out. It copies the previous
      // glyph's positions.
      if (c == 0x0000)
      {
        if (labelStart > 0)
        {
          offset = offsets[labelStart - 1];
          width = widths[labelStart - 1];
        }
      }
      else
      {
        // Arabic glyphs are chained right to left. Each glyph ends where the previous one began,
        // and the first ends at the rightmost of the first and last boxes. Example: w0 = 200,
        // advances 30 then 20 give 170..200 and then 150..170. A lastgl2 of 0 means no glyph has
        // been placed yet.
        if (!glyphs[glyphs.length - 1].isEmpty()
          && !glyphs[0].isEmpty() && arabic)
        {
          paint.getTextBounds(labels, labelStart, labelLength, this.bounds);
          float width2 = paint.measureText(labels, labelStart, labelLength);

          float w0 = 0;
          if (glyphs[0].right > glyphs[glyphs.length - 1].right)
          {
            w0 = glyphs[0].right;
          }
          else
          {
            w0 = glyphs[glyphs.length - 1].right;
          }

          // Each glyph ends where the previous one started.
          if (lastgl2 == 0)
          {
            width = w0;
          }
          else
          {
            width = lastgl2;
          }
          offset = width - width2;
          lastgl2 = offset;
        }
        else
        {
          if (!glyphs[s].isEmpty())
          {
            paint.getTextBounds(labels, labelStart, labelLength, this.bounds);

            float width2 = paint.measureText(labels, labelStart, labelLength);
            // This aligns the ink's left edge with the laid-out box, and the right edge spans the
            // full advance.
            offset = glyphs[s].left - this.bounds.left;
            width = offset + width2;
          }
          else
          {
            final RectF r = StylusCoreHelper.toRectF(segments.get(s).inkRange().boundingRect());
            offset = r.left;
            width = r.right;
          }
        }
      }
      // Every char of a multi-char label gets the same offset and width.
      for (int i = 0; i < labelLength; ++i)
      {
        offsets[labelStart + i] = offset;
        widths[labelStart + i] = width;
      }
      labelStart += labelLength;
    }
  }

  /**
   * Apply placeholders to the given string where needed.
   *
   * @param text     String for which is required glyphs.
   * @param segments Segments of the string.
   * @return The array of glyphs with placeholders if needed.
   */
  public final char[] applyPlaceholders(String text, List<Segment> segments)
  {
    // Convert the word symbol into a glyph array.
    final char[] glyphs = ArabicShaper.getInstance().shape(text);

    int pos = 0;
    for (Segment s : segments)
    {
      final int length = s.selectedCandidate().label().length();
      // Empty labels take no chars, so pos is not advanced.
      if (length == 0)
      {
        continue;
      }

      // The placeholder is drawn as an arrow pointing in the layout direction.
      if (glyphs[pos] == SegmentLayout.getPlaceholderChar())
      {
        if (rightToLeft)
        {
          glyphs[pos] = '\u21b3';
        }
        else
        {
          glyphs[pos] = '\u21b2';
        }
      }

      boolean glyphFound = false;
      final char glyphAt = glyphs[pos];
      // Joiners, U+034F, zero chars, bidi controls and spaces have no ink by nature. They count as
      // found without being measured.
      if (glyphAt == '\u200C' || glyphAt == '\u200D'
        || glyphAt == '\u034f' || glyphAt == 0 || isBidiControl(glyphAt))
      {
        glyphFound = true;
      }
      else if (glyphAt == 0x20)
      {
        glyphFound = true;
      }
      else
      {
        paint.getTextBounds(glyphs, pos, length, this.bounds);
        if (!this.bounds.isEmpty())
        {
          glyphFound = true;
        }
      }

      // A segment with no visible ink shows U+FFFD on its first char. Its remaining chars become
      // 0, which layoutRun and computeBounds treat as having no character.
      if (!glyphFound)
      {
        for (int i = 0; i < length; ++i)
        {
          if (i == 0)
          {
            glyphs[pos + i] = '\uFFFD';
          }
          else
          {
            glyphs[pos + i] = 0;
          }
        }
      }
      pos += length;
    }
    return glyphs;
  }

  /**
   * The first odd (right-to-left) level in the range wins. Otherwise the level at pos is used,
   * which is still read when length is 0.
   */
  public static byte getRunLevel(Bidi bidi, int pos, int length)
  {
    byte runLevel;
    for (int i = 0; i < length; ++i)
    {
      runLevel = (byte)bidi.getLevelAt(pos + i);
      if (runLevel % 2 == 1)
      {
        return runLevel;
      }
    }
    return (byte)bidi.getLevelAt(pos);
  }

  public static boolean isBidiControl(char g)
  {
    return g == '\u202C' || g == '\u202A' || g == '\u202B'
      || g == '\u2066' || g == '\u2067' || g == '\u2068' || g == '\u2069' || g == '\u200E'
      || g == '\u200F' || g == '\u202D' || g == '\u202E';
  }

  public static char getPlaceholderChar()
  {
    return SegmentLayout.placeholderChar;
  }

  public static String getPlaceholderString()
  {
    return SegmentLayout.placeholder;
  }

  private float[] ascents;

  private Rect bounds = new Rect();

  /**
   * This private-use char marks a placeholder. applyPlaceholders swaps it for an arrow before
   * measuring.
   */
  private static final char placeholderChar = 0xF000;

  private static final String placeholder = new String(new char[]{SegmentLayout.placeholderChar});

  // current status

  private float currentAscent;

  private float spaceWidth;

  private float currentTextSize;

  private float verticalOffset;

  private Paint paint;

  private float[] textSizes;

  private boolean rightToLeft;

  private boolean measured;
}
