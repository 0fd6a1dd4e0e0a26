package com.evtatec.atk.sltw.field;

import android.graphics.RectF;
import android.util.Log;

import com.evtatec.atk.sltw.f.caret.TextLineModel;
import com.evtatec.atk.sltw.stroke.layout.SegmentLayout;
import com.evtatec.atk.sltw.stroke.GuideBox;
import com.evtatec.atk.sltw.stroke.RenderedStroke;
import com.evtatec.atk.sltw.stroke.Word;
import com.evtatec.atk.sltw.util.ArabicShaper;
import com.evtatec.atk.styluscore.Candidate;
import com.evtatec.atk.styluscore.InkField;
import com.evtatec.atk.styluscore.InkItem;
import com.evtatec.atk.styluscore.InkRange;
import com.evtatec.atk.styluscore.Rect;
import com.evtatec.atk.styluscore.Segment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/** Helper class for interacting with the {@link InkField} API. */
public final class StylusCoreHelper {

  /** Debug tag used in log messages related to {@link StylusCoreHelper} */
  private static final String TAG = "StylusCoreHelper";

  private SegmentLayout converter; // Takes StylusCore objects and converts them to VO objects
  private TextLineModel store;

  private boolean mergeWords = false;
  private boolean mergeChars = false;

  /**
   * Whether to merge consecutive Arabic elements in a line for complete shaping.
   *
   * @param enable Merge elements on a line
   */
  public final void setMergeWords(boolean enable) {
    mergeWords = enable;
  }

  /**
   * Whether to merge consecutive Devanagari characters in a line for complete shaping.
   *
   * @param enable Merge characters on a line
   */
  public final void setMergeChars(boolean enable) {
    mergeChars = enable;
  }

  /**
   * Constructor
   *
   * @param segTransformer converts StylusCore objects to model objects
   * @param txtLineVO the text line model
   */
  public StylusCoreHelper(SegmentLayout segTransformer, TextLineModel txtLineVO) {

    converter = segTransformer;
    store = txtLineVO;
  }

  /**
   * Synchronizes the text line model (VO) to the stylusCore data in the inkField object
   *
   * @param inkField used to syncronize on
   * @param ifChanged unused
   */
  public final void synchronize(InkField inkField, float ifChanged) {
    // Start from a clean slate
    store.clearAll();
    final List<InkItem> inkItems;
    inkItems = new ArrayList<InkItem>();
    ArrayList<InkItem> strokeInkItems = new ArrayList<InkItem>();
    partitionItems(inkField, inkItems, strokeInkItems, null, null, null);
    setStrokes(inkItems);
    addStrokes(strokeInkItems);
    updateSegments(segmentsOf(inkField));
    markStrokeFlags(inkField);
    markTagged(inkField);
  }

  /** Similar to {@link StylusCoreHelper#synchronize(InkField, float)} */
  public final boolean synchronizeChanged(InkField inkField, boolean repair) {
    final List<InkItem> spans = new ArrayList<>();
    final List<InkItem> strokes = new ArrayList<>();
    partitionItems(inkField, spans, strokes, null, null, null);
    // As in synchronize, spans and strokes are brought up to date before the segments that
    // reference them.
    final boolean changed = reconcileStrokes(spans);
    syncStrokes(strokes);
    syncSegments(segmentsOf(inkField));
    markStrokeFlags(inkField);
    // In repair mode every element is marked ignored, instead of only those touching tag-4 ink.
    if (repair) {
      selectAll();
    } else {
      markTagged(inkField);
    }
    return changed;
  }

  /** Partition ink data in a vector for each stylus core tag */
  private static void partitionItems(
      InkField inkField,
      List<InkItem> spans,
      List<InkItem> strokes,
      List<InkItem> sepItems,
      List<InkItem> shapes,
      List<InkItem> images) {
    for (final InkItem inkItem : (List<InkItem>) inkField.items()) {
      // An item carrying both tags goes to spans only. A null list skips that kind of item.
      if (spans != null && inkItem.is(1)) {
        spans.add(inkItem);
      } else if (strokes != null && inkItem.is(4)) {
        strokes.add(inkItem);
      }
    }
  }

  /** Store the StylusCore strokes */
  private void addStrokes(List<InkItem> strokes) {
    for (final InkItem inkItem : strokes) {
      store.addStroke(converter.toStrokeSnapshot(inkItem));
    }
  }

  /** Update the set of StylusCore strokes in the TextLineModel. */
  private void syncStrokes(List<InkItem> inkItems) {
    final int xTotal = store.getStrokeTotal();
    final int sCount = inkItems.size();
    final boolean[] aFoundX = new boolean[xTotal];
    final boolean[] aFoundS = new boolean[sCount];

    for (int xx = 0; xx < xTotal; xx++) {
      final RenderedStroke xStroke = store.getStroke(xx);

      for (int sx = 0; sx < sCount; sx++) {
        final InkItem inkItem = inkItems.get(sx);

        // Strokes are matched by equality of their ink item. This is a quadratic scan over both
        // lists.
        if (xStroke.getItem().equals(inkItem)) {
          aFoundX[xx] = true;
          aFoundS[sx] = true;
          break;
        }
      }
    }

    final List<RenderedStroke> xcessStrokes = new ArrayList<>();

    for (int xx = 0; xx < xTotal; xx++) {
      if (!aFoundX[xx]) {
        xcessStrokes.add(store.getStroke(xx));
      }
    }

    final List<RenderedStroke> missedStrokes = new ArrayList<>();

    for (int sx = 0; sx < sCount; sx++) {
      if (!aFoundS[sx]) {
        missedStrokes.add(converter.toStrokeSnapshot(inkItems.get(sx)));
      }
    }

    // All stale strokes are removed before the new ones are appended, and the new strokes go at
    // the end.
    store.removeStrokeList(xcessStrokes);
    store.addStrokeList(missedStrokes);
  }

  /** Gets all top level segments from an InkField with a non-empty selected candidate label */
  public static List<Segment> segmentsOf(InkField inkField) {
    List<Segment> segments = inkField.segments();
    List<Segment> fsegments = new ArrayList<>();
    for (Segment segment : segments) {
      addIfLabeled(fsegments, segment);
    }
    return fsegments;
  }

  /** Update the set of text segments in the word model */
  private void updateSegments(List<Segment> stylusCoreSegments) {
    for (final Segment segment : stylusCoreSegments) {
      // Examine the segment's ink items and get the matching strokes for
      // the ink items in the segment
      final RenderedStroke[] strokes = strokesOf(segment);
      // Match the candidates to their GuideBox
      final GuideBox[] spans = matchCandidates(segment, store.getSpans());
      // Use received info to update the element in the data model
      final Word element = converter.buildSegmentLayout(segment, strokes, spans);
      store.addElement(element);
    }
  }

  /** Updates the data model to reflect the changes in the Segment list */
  private void syncSegments(List<Segment> segments) {
    final int xTotal = store.getElementCount();
    int sTotal = segments.size();
    final List<Word> xcess = new ArrayList<Word>();
    List<Segment> cSegs = new ArrayList<Segment>();
    final boolean[] found = new boolean[xTotal];
    // The merge helpers never return more segments than they are given, so sizing fedUp from the
    // unmerged list is enough for the merged count.
    final boolean[] fedUp = new boolean[sTotal];
    int sx;
    Segment cSeg;

    // cSegs and "fedUp" must index the candidate segments
    if (mergeChars) {
      sTotal = mergeCharSegments(segments, cSegs);
    } else if (mergeWords) {
      sTotal = mergeWordSegments(segments, cSegs);
    } else {
      cSegs = segments;
    }

    // Matching keeps order: once element xx matches segment sx, later elements search only from sx
    // + 1. An element whose segment appears earlier than the last match is therefore treated as
    // stale and removed.
    for (int xx = 0, ss = 0; xx < xTotal; xx++) {
      final Word element = store.getElement(xx);

      for (sx = ss; sx < sTotal; sx++) {
        cSeg = cSegs.get(sx);

        if (element.getSegment().equals(cSeg)) {
          found[xx] = true;
          fedUp[sx] = true;
          ss = sx + 1;
          break;
        }
      }
    }

    // Generate the list of elements that no longer have the associated segment
    for (int xx = 0; xx < xTotal; xx++) {
      if (!found[xx]) {
        xcess.add(store.getElement(xx));
      }
    }

    // Remove the extra segment elements
    store.removeElementList(xcess);

    // Generate the list of segments that didn't have associated elements
    final List<RenderedStroke> added = new ArrayList<RenderedStroke>();

    for (int ss = 0; ss < sTotal; ss++) {
      if (!fedUp[ss]) {
        cSeg = cSegs.get(ss);

        // Examine the segment's ink items and get the matching strokes
        // and spans for the ink items in the segment
        final RenderedStroke[] strokes = strokesOf(cSeg);
        final GuideBox[] spans = matchCandidates(cSeg, store.getSpans());

        // If there are any duplicates in the set, need to make a copy to
        // avoid multiple IDs
        for (int bb = 0; bb < strokes.length; bb++) {
          final RenderedStroke stroke = strokes[bb];

          // A stroke shared by two newly built elements is copied for the second one, so the same
          // RenderedStroke instance never ends up in two elements.
          if (added.contains(stroke)) {
            strokes[bb] = new RenderedStroke(stroke);
          } else {
            added.add(stroke);
          }
        }

        // Use received info to update the element in the data model
        final Word element = converter.buildSegmentLayout(cSeg, strokes, spans);
        // Inserts run in ascending ss after stale elements are removed, so every earlier segment
        // already has its element in place and index ss keeps elements in segment order.
        store.insertElementAtIndex(element, ss);
      }
    }
  }

  /** Get the {@link RenderedStroke}s in an {@link Segment} */
  private RenderedStroke[] strokesOf(Segment segment) {
    final List<InkItem> inkItems = segment.items();
    final List<InkItem> sItems = new ArrayList<InkItem>();

    for (final InkItem inkItem : inkItems) {
      if (inkItem.is(4)) {
        sItems.add(inkItem);
      }
    }
    final RenderedStroke[] strokes = new RenderedStroke[sItems.size()];
    for (int xx = 0; xx < strokes.length; xx++) {
      strokes[xx] = findStroke(sItems.get(xx));
    }
    return strokes;
  }

  /**
   * Given a StylusCore stroke item, find and return the VO object that references that ink item.
   */
  private RenderedStroke findStroke(InkItem sItem) {
    final int xTotal = store.getStrokeTotal();

    for (int ix = 0; ix < xTotal; ix++) {
      RenderedStroke dbStroke;

      if ((dbStroke = store.getStroke(ix)).getItem().equals(sItem)) {
        return dbStroke;
      }
    }
    Log.e(TAG, "Found StylusCore stroke item without matching VOStroke object!");
    // Callers may therefore get null entries in the array returned by strokesOf.
    return null;
  }

  /** Store the StylusCore spans as the candidate spans in the data model */
  private void setStrokes(List<InkItem> spans) {
    final List<GuideBox> boxes = new ArrayList<GuideBox>(spans.size());

    // Turn the span items into GuideBoxes
    for (final InkItem inkItem : spans) {
      boxes.add(SegmentLayout.boxFor(inkItem));
    }
    // Set the candidate spans in the data model
    store.addGuideBoxes(boxes);
  }

  /** Update the set of StylusCore spans in the TextLineModel. */
  private boolean reconcileStrokes(List<InkItem> inkItems) {
    final int count = inkItems.size();
    final List<GuideBox> ccd = new ArrayList<GuideBox>(count);
    final List<GuideBox> ecc = new ArrayList<GuideBox>(store.getSpans());
    int cc;

    // Turn all current span items into GuideBoxes
    for (final InkItem inkItem : inkItems) {
      final GuideBox box = SegmentLayout.boxFor(inkItem);

      ccd.add(box);
    }
    // Sort the new spans
    Collections.sort(ccd);

    // Must wait until the GuideBox are sorted to apply the masks
    for (cc = 0; cc < ecc.size() && cc < count; cc++) {
      final GuideBox box = ccd.get(cc);

      box.setHiddenMask(ecc.get(cc).getHiddenMask());
    }

    // Reduce the lists to remove duplicates before testing for a change
    removeOverlapping(ecc, ccd);
    removeOverlapping(ccd, store.getSpans());

    // If changes, set the updated spans
    if (!ecc.isEmpty()) {
      store.removeGuideBoxes(ecc);
    }
    if (!ccd.isEmpty()) {
      store.addGuideBoxes(ccd);
    }
    return ccd.size() > 0 || ecc.size() > 0;
  }

  private static void removeOverlapping(List<GuideBox> list, List<GuideBox> boxes) {
    if (boxes == null || boxes.isEmpty()) {
      return;
    }

    // Both lists are expected to be ordered by left edge. The cursor into boxes is kept between
    // outer iterations, and each search walks forward or backward from where the last one stopped.
    ListIterator<GuideBox> lit = boxes.listIterator();
    Iterator<GuideBox> git = list.iterator();
    android.graphics.RectF bb, gb;

    while (git.hasNext()) {
      gb = git.next().getFrame();
      // When the cursor is past the end, the last box is re-read. The empty check above is
      // required, because previous() on an empty list throws.
      bb = (lit.hasNext() ? lit.next() : lit.previous()).getFrame();
      boolean advance = Float.compare(bb.left, gb.left) <= 0;

      // The inner walk ends either on a box with the same bounds, which removes the current entry
      // of list, or when the cursor runs off an end, which keeps it.
      while (bb != null) {
        if (RectUtils.sameBounds(bb, gb)) {
          git.remove();
          bb = null;
        } else if (advance) {
          bb = lit.hasNext() ? lit.next().getFrame() : null;
        } else {
          bb = lit.hasPrevious() ? lit.previous().getFrame() : null;
        }
      }
    }
  }

  /**
   * Given a Segment, get the matching GuideBox from the data model for each Candidate in the
   * Segment
   */
  public static GuideBox[] matchCandidates(Segment segment, List<GuideBox> spans) {
    final List<Segment> candiSegments = segment.selectedCandidate().segments();
    final GuideBox[] matched = new GuideBox[candiSegments.size()];
    boolean noneOf = true;
    GuideBox found;

    for (int xx = 0; xx < candiSegments.size(); xx++) {
      final Segment cSeg = candiSegments.get(xx);
      final List<InkItem> items = cSeg.items();
      InkItem aStroke = null;

      if (items != null) {
        for (final InkItem item : items) {
          if (item.is(1)) {
            aStroke = item;
            break;
          }
        }
      }
      found = null;

      if (aStroke != null && spans != null) {
        final Rect cRect = aStroke.boundingRect();
        for (GuideBox box : spans) {
          final Rect sRect = box.getInkItem().boundingRect();
          // Spans match only when all four bounds of their first tag-1 item are exactly equal, or
          // when both rects are null.
          final boolean sameSX =
              (sRect == null && cRect == null)
                  || (sRect != null
                      && cRect != null
                      && Float.compare(sRect.getLeft(), cRect.getLeft()) == 0
                      && (Float.compare(sRect.getRight(), cRect.getRight()) == 0)
                      && Float.compare(sRect.getTop(), cRect.getTop()) == 0
                      && Float.compare(sRect.getBottom(), cRect.getBottom()) == 0);

          if (sameSX) {
            found = box;
            break;
          }
        }
      }
      noneOf &= (found == null);
      matched[xx] = found;
    }
    // Returns null, rather than an array of nulls, when no candidate segment matched any span.
    // Otherwise unmatched entries are null.
    return (noneOf ? null : matched);
  }

  /** Count stroke ink items in the ink field */
  public static int countStrokes(InkField inkField) {
    // A null field counts as zero strokes.
    if (inkField == null) {
      return 0;
    }
    int strokes = 0;

    for (final InkItem aItem : (List<InkItem>) inkField.items()) {
      if (aItem.is(4)) {
        strokes++;
      }
    }
    return strokes;
  }

  private void markStrokeFlags(InkField field) {
    final int eTotal = store.getElementCount();
    final InkRange vertRange = field.tagRange(1);
    final InkRange segRange = field.topLevelSegment().inkRange().substracted(vertRange);

    for (int xx = 0; xx < eTotal; xx++) {
      final Word element = store.getElement(xx);

      // An element is forced when it is a space, or when its ink lies entirely outside the
      // top-level range once tag-1 ink is removed. Every element is reset on each call.
      if (element.isSpace() || !(element.getSegment().inkRange().intersects(segRange))) {
        element.setForced(true);
      } else {
        element.setForced(false);
      }
    }
  }

  private void markTagged(InkField inkField) {
    final int eTotal = store.getElementCount();
    final InkRange fixedRange = inkField.tagRange(4);

    for (int xx = 0; xx < eTotal; xx++) {
      final Word element = store.getElement(xx);
      final Segment segment = element.getSegment();

      // Any overlap with tag-4 ink marks the element ignored. All other elements are cleared.
      if (segment.inkRange().intersects(fixedRange)) {
        element.setIgnored(true);
      } else {
        element.setIgnored(false);
      }
    }
  }

  private void selectAll() {
    final int eTotal = store.getElementCount();

    for (int xx = 0; xx < eTotal; xx++) {
      store.getElement(xx).setIgnored(true);
    }
  }

  public static RectF toRectF(Rect block) {
    final float rLeft = block.getLeft();
    final float rTop = block.getTop();
    final float rRight = block.getRight();
    final float rBottom = block.getBottom();

    // The four edges are passed in the order RectF expects: left, top, right, bottom.
    return new RectF(rLeft, rTop, rRight, rBottom);
  }

  /**
   * A utility to merge the selected candidates of an array of {@link Segment}s and return the
   * result.
   *
   * @param segments an array of {@link Segment}s to merge
   * @return the merged label string
   */
  public static String joinLabels(List<Segment> segments) {
    final StringBuilder builder = new StringBuilder();
    for (final Segment segment : segments) {
      builder.append(segment.selectedCandidate().label());
    }
    return builder.toString();
  }

  /**
   * A utility to access a Segment's candidates and return the merged segment results in an
   * array.
   *
   * @param segment a {@link Segment} from which candidates are of interest
   * @return the array of all candidates, joined by their segment labels
   */
  public static String[] candidateTexts(Segment segment) {
    // Each entry joins the labels of a candidate's sub-segments. candidateLabels uses each
    // candidate's own label instead.
    final List<Candidate> cDates = segment.candidates();
    final String[] candidates = new String[cDates.size()];

    for (int xx = 0; xx < candidates.length; xx++) {
      candidates[xx] = joinLabels(cDates.get(xx).segments());
    }
    return candidates;
  }

  /**
   * Access a Segment's candidates and return their labels in an array.
   *
   * @param segment a {@link Segment} from which candidates are of interest
   * @return the array of all candidate labels
   */
  public static String[] candidateLabels(Segment segment) {
    final List<Candidate> cDates = segment.candidates();
    final String[] candidates = new String[cDates.size()];

    for (int xx = 0; xx < candidates.length; xx++) {
      candidates[xx] = cDates.get(xx).label();
    }
    return candidates;
  }

  /**
   * Create an {@link InkField} from the given text and return its segments.
   *
   * @param text is the string of text of interest
   * @param segRole is the segmentation to apply
   * @return the labeled segments of the new InkField
   */
  public static List<Segment> segmentsOfText(String text, String segRole) {
    final List<InkItem> items = new ArrayList<InkItem>(1);
    // The whole text is backed by a single placeholder item.
    final InkItem item = PlaceholderItems.createPlaceholder(text);
    items.add(item);
    List<Segment> candidates;

    InkField inkField = InkField.fromItemList(items, text, segRole);
    candidates = segmentsOf(inkField);
    return candidates;
  }

  public static List<Segment> splitWords(String seed, String segRole, List<Integer> boundaries) {

    final List<InkItem> items = new ArrayList<InkItem>(boundaries.size());

    // One placeholder item per boundary
    for (final int bound : boundaries) {
      // One placeholder item per boundary, so the item count equals boundaries.size().
      items.add(PlaceholderItems.createPlaceholder("1"));
      Log.d(TAG, "splitWords " + "- graphemesPositions(" + 0 + ") is [" + bound + "]");
    }
    InkField inkField =
        InkField.fromItemList(items, seed, segRole, 0.0f, 0.0f, 0.0f, boundaries);
    List<Segment> candidates = segmentsOf(inkField);
    // Drop segments that have blank labels
    final List<Segment> segments = new ArrayList<Segment>();

    for (Segment segment : candidates) {
      if (segment.selectedCandidate().label().length() == 0) {
        continue;
      }
      segments.add(segment);
    }

    return segments;
  }

  /**
   * Convert a {@link Candidate} back into {@link Segment} objects for access to their
   * information
   *
   * @param candidate the {@link Candidate} to convert
   * @return the labeled {@link Segment}s of the {@link Candidate}
   */
  public static List<Segment> segmentsOfCandidate(Candidate candidate) {
    List<Segment> tempSegments = candidate.segments();
    List<Segment> segments = new ArrayList<>();
    for (Segment segment : tempSegments) {
      addIfLabeled(segments, segment);
    }
    return segments;
  }

  /**
   * Query whether any stroke items are stored in the pending list of the InkField.
   *
   * @param inkField is the target of the query
   * @return true if there are any strokes in the pending list
   */
  public static boolean hasPendingStrokes(InkField inkField) {
    // Returns on the first stroke-tagged pending item. Other pending kinds are ignored.
    for (final InkItem item : (List<InkItem>) inkField.pendingStrokes()) {
      if (item.is(4)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Update segments, as necessary with user selections and return the selected segments in an array
   *
   * @param originals is the input array of {@link Segment} objects
   * @param jx is the index of a user-selected segment
   * @param ix is the index of a user-selected candidate
   * @param xx is the number of original segments
   * @return the array of updated segments
   */
  public static List<Segment> applySelection(
      List<Segment> originals, int jx, int ix, int xx) {
    List<Segment> results = new ArrayList<>();
    List<Candidate> candis;
    Segment segment;

    // Preconditions: xx must not exceed originals.size(). The candidate index ix is applied only
    // when it is in range for segment jx.
    for (int ax = 0; ax < xx; ax++) {
      segment = originals.get(ax);
      candis = segment.candidates();

      if ((originals.size() > ax) && (ax == jx) && (candis.size() > ix)) {
        segment.select(ix);
      }
      addIfLabeled(results, segment);
    }
    // The last segment is read unconditionally, so originals must be non-empty. When jx equals the
    // list size, that segment is reselected and moved to the end of results.
    segment = originals.get(originals.size() - 1);
    candis = segment.candidates();

    if ((originals.size() == jx) && (candis.size() > ix)) {
      results.remove(segment);
      segment.select(ix);
      addIfLabeled(results, segment);
    }
    return results;
  }

  // Adds the segment only if its selected candidate has a non-empty label
  private static void addIfLabeled(List<Segment> segments, Segment segment) {
    String label = segment.selectedCandidate().label();

    if (label.length() != 0) {
      segments.add(segment);
    }
  }

  /**
   * Merges consecutive segments whose labels join at their edges into single {@link Segment}
   * objects.
   *
   * @param segments the {@link Segment}s to merge
   * @param merged the list in which the resulting Segments are stored
   * @return the number of resulting segments
   */
  private static int mergeWordSegments(List<Segment> segments, List<Segment> merged) {
    ArabicShaper.getInstance();
    Segment mSegment = null;
    Segment segment;
    String[] mCandi = null;
    String[] sCandi;
    int mx = -1;
    int sx;
    int count =  segments.size();

    for (int xx = 0; xx < count; xx++) {
      segment = segments.get(xx);
      sCandi = candidateTexts(segment);
      sx = segment.selectedIndex();

      // Never merges into the last segment, and never merges a segment whose selected text is a
      // single space or follows one. Joining needs joinsAtEdge to hold for the new text with false
      // and for the accumulated text with true.
      if ((mSegment != null)
          && (xx != count - 1)
          && !(sCandi[sx].equals(" "))
          && !(mCandi[mx].equals(" "))
          && (ArabicShaper.joinsAtEdge(sCandi[sx], false))
          && (ArabicShaper.joinsAtEdge(mCandi[mx], true))) {
        Segment out = SegmentRewriter.appendSegment(mSegment, segment);
        // mSegment is always the last entry of merged, so these two lines replace the tail with
        // the combined segment.
        merged.remove(mSegment);
        merged.add(out);
        mCandi = candidateTexts(mSegment = out);
        mx = mSegment.selectedIndex();
      } else {
        mSegment = segment;
        mCandi = sCandi;
        mx = sx;
        merged.add(segment);
      }
    }
    // Counts everything in merged, including entries the caller put there before the call.
    return merged.size();
  }

  private static int mergeCharSegments(List<Segment> segments, List<Segment> merged) {
    Segment mSegment = null;
    Segment segment;
    String[] mCandi = null;
    String[] sCandi;
    int mx = -1;
    int sx;
    int lim =  segments.size();
    int jlen;

    for (int xx = 0; xx < lim; xx++) {
      segment = segments.get(xx);
      sCandi = candidateTexts(segment);
      sx = segment.selectedIndex();
      jlen = sCandi[sx].length();
      int mLen = (mSegment == null? 0 : mCandi[mx].length());

      // Merges only a one-character Devanagari mark onto a segment whose selected text ends in a
      // Devanagari character. Unlike the word merge, the last segment can also merge.
      if ((mSegment != null) && (jlen == 1)
          && !(sCandi[sx].equals(" "))
          && !(mCandi[mx].equals(" "))
          && (ArabicShaper.isDevanagariMark(sCandi[sx].charAt(0)))
          && (ArabicShaper.isDevanagari(mCandi[mx].charAt(mLen - 1)))) {
        Segment out = SegmentRewriter.appendSegment(mSegment, segment);
        merged.remove(mSegment);
        merged.add(out);
        mSegment = out;
        mCandi = candidateTexts(mSegment);
        mx = mSegment.selectedIndex();
      } else {
        mSegment = segment;
        mCandi = sCandi;
        mx = sx;
        merged.add(segment);
      }
    }
    return merged.size();
  }
}
