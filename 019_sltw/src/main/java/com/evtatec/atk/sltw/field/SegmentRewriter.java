/*
 * Rewrites recognition Segments in three ways: it swaps guide-box items for replacements, grafts
 * one segment onto another, and repairs characters split across adjacent segments of the selected
 * candidate. detectJoinKind scans neighbouring segment pairs and reports a join kind. applyJoin
 * then rebuilds the segment, rewriting the selected candidate with splitSaraAmCandidate or
 * mergeSplitCandidate and keeping the other candidates as they are. Both repair paths rebuild
 * segments through withLabel.
 */
package com.evtatec.atk.sltw.field;

import android.graphics.RectF;

import com.evtatec.atk.sltw.stroke.GuideBox;
import com.evtatec.atk.sltw.util.ArabicShaper;
import com.evtatec.atk.styluscore.Candidate;
import com.evtatec.atk.styluscore.InkItem;
import com.evtatec.atk.styluscore.Rect;
import com.evtatec.atk.styluscore.Segment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class SegmentRewriter {

    // Guide boxes without a matching key in the map are dropped.
    public static Segment replaceGuideBoxes(Segment oldSegment, Map<GuideBox, GuideBox> newGuideBoxesMap) {

        List<InkItem> items = new ArrayList<>();
        for (InkItem item : oldSegment.items()) {
            // Only items that pass is(1) are matched against the map, and every other item is kept
            // in its original position.
            if (item.is(1)) {
                Rect rect = item.boundingRect();
                // The item's Rect is turned into a RectF so it can be compared edge by edge with
                // the frames of the map keys.
                RectF boxRectF = new RectF(rect.getLeft(), rect.getTop(), rect.getRight(), rect
                        .getBottom());

                // The first key with identical bounds wins, so map iteration order decides between
                // duplicate frames.
                for (Map.Entry<GuideBox, GuideBox> entry : newGuideBoxesMap.entrySet()) {
                    if (RectUtils.sameBounds(boxRectF, entry.getKey().getFrame())) {
                        boxRectF = entry.getValue().getFrame();
                        InkItem newItem = InkItem.createGuideBox(RectUtils.toRect(boxRectF));
                        items.add(newItem);
                        break;
                    }
                }
            } else {
                items.add(item);
            }
        }

        // The collected list is handed to rebased, and it can be shorter than the original items.
        return oldSegment.rebased(items);
    }

    public static Segment appendSegment(Segment baseSegment, Segment appendedSegment) {
        // The graft works on a new Segment built from baseSegment, and its result is returned.
        Segment newSegment = new Segment(baseSegment);
        newSegment = newSegment.grafted(appendedSegment, 0);
        return newSegment;
    }

    public static int detectJoinKind(Segment segment) {
        List<Segment> segments = segment.selectedCandidate().segments();
        // A candidate with zero or one segment has no adjacent pair to check.
        if (segments.size() <= 1) {
            return JOIN_NONE;
        }
        // Pairs are checked from left to right, and the first match decides. Within a pair the
        // SaraAm test runs first, so a pair matching both tests reports JOIN_SARA_AM.
        for (int i = 1; i < segments.size(); i++) {
            Segment current = segments.get(i);
            Segment previous = segments.get(i - 1);
            if (isSaraAmContinuation(current, previous)) {
                return JOIN_SARA_AM;
            }
            if (isTrailingMarkSplit(current, previous)) {
                return JOIN_VIRAMA_EXTRACTION;
            }
        }
        return JOIN_NONE;
    }

    /**
     * The rebuilt segment keeps the baseline, skew, midline shift, ink range and candidate order,
     * so selectedIndex still points at the rewritten candidate.
     */
    public static Segment applyJoin(Segment segment, int joinKind) {
        Segment joined = new Segment();
        joined.setBaseline(segment.baseline());
        joined.setBaselineSkew(segment.baselineSkew());
        joined.setMidlineShift(segment.midlineShift());
        joined.append(segment.inkRange());
        Candidate preferred = segment.selectedCandidate();
        for (Candidate cand : segment.candidates()) {
            // equals decides which candidate gets rewritten, so any candidate equal to the
            // selected one is rewritten too.
            if (cand.equals(preferred)) {
                if (joinKind == JOIN_SARA_AM) {
                    joined.append(splitSaraAmCandidate(cand));
                } else if (joinKind == JOIN_VIRAMA_EXTRACTION) {
                    joined.append(mergeSplitCandidate(cand));
                } else {
                    joined.append(cand);
                }
            } else {
                joined.append(cand);
            }
        }
        joined.select(segment.selectedIndex());
        return joined;
    }

    /**
     * Codes returned by detectJoinKind and read by applyJoin. Any other value leaves the selected
     * candidate unchanged.
     */
    static final int JOIN_NONE = 0;
    static final int JOIN_SARA_AM = 2;
    static final int JOIN_VIRAMA_EXTRACTION = 3;

    private static boolean isSaraAmContinuation(Segment current, Segment previous) {
        // A null neighbour yields false, which lets callers pass a null previous segment for the
        // first element.
        if (current == null || previous == null) {
            return false;
        }
        String prevLabel = previous.selectedCandidate().label();
        String currLabel = current.selectedCandidate().label();
        int prevLen = prevLabel.length();
        // Both labels must be non-empty. The previous label must end in a character accepted by
        // isThaiCombiningMark, and the current label must start with the one character code
        // checked here.
        if (prevLen > 0 && currLabel.length() > 0
                && ArabicShaper.isThaiCombiningMark(prevLabel.charAt(prevLen - 1))
                && currLabel.charAt(0) == '\u0E33') {
            return true;
        }
        return false;
    }

    private static boolean isTrailingMarkSplit(Segment current, Segment previous) {
        if (current == null || previous == null) {
            return false;
        }
        String prevLabel = previous.selectedCandidate().label();
        String currLabel = current.selectedCandidate().label();
        int prevLen = prevLabel.length();
        // The current label must be exactly one character accepted by isDevanagariMark, and the
        // previous label must end in a character accepted by isDevanagari.
        if (prevLen > 0 && currLabel.length() > 0
                && ArabicShaper.isDevanagari(prevLabel.charAt(prevLen - 1))
                && ArabicShaper.isDevanagariMark(currLabel.charAt(0))
                && currLabel.length() == 1) {
            return true;
        }
        return false;
    }

    private static Candidate splitSaraAmCandidate(Candidate candidate) {
        Candidate split = new Candidate();
        split.setType(candidate.type());
        split.setFlags(candidate.flags());
        split.setNormalizedRecognitionScore(candidate.normalizedRecognitionScore());
        split.setResemblanceScore(candidate.resemblanceScore());
        // prevSeg starts as null, so the first segment is never rewritten. prevSeg tracks the
        // original segment, not the rewritten one.
        Segment prevSeg = null;
        for (Segment seg : candidate.segments()) {
            Segment toAdd = seg;
            if (isSaraAmContinuation(seg, prevSeg)) {
                String currLabel = seg.selectedCandidate().label();
                // The current label's first character is replaced by the two-character prefix and
                // the rest is kept, so a one-character label becomes just the prefix.
                String splitLabel = "\u0E4D\u0E32" + currLabel.substring(1);
                toAdd = withLabel(seg, splitLabel);
            }
            split.append(toAdd);
            prevSeg = seg;
        }
        return split;
    }

    // Merges a single-character mark segment into the segment before it.
    private static Candidate mergeSplitCandidate(Candidate candidate) {
        Candidate merged = new Candidate();
        merged.setType(candidate.type());
        merged.setFlags(candidate.flags());
        merged.setNormalizedRecognitionScore(candidate.normalizedRecognitionScore());
        merged.setResemblanceScore(candidate.resemblanceScore());
        List<Segment> segs = candidate.segments();
        int extra = 0;
        Segment prevSeg = null;
        Segment prevMerged = null;
        // extra counts merges and i is the index into segs. Appends lag one segment behind
        // so a merge can still replace prevSeg. For example, with [A, B, m] where m merges into B,
        // A is appended at i = 1 and B+m at i = 2, giving [A, Bm].
        for (int i = 0; i < segs.size(); i++) {
            Segment seg = segs.get(i);
            boolean mergedSegment = false;
            // On the first pass prevSeg is null, so no merge can happen.
            if (isTrailingMarkSplit(seg, prevSeg)) {
                String prevLabel = prevSeg.selectedCandidate().label();
                String currLabel = seg.selectedCandidate().label();
                String mergedLabel = prevLabel + currLabel;
                // The merged segment is held as prevSeg instead of being appended, so the next
                // segment is tested against the merged label.
                prevMerged = withLabel(prevSeg, mergedLabel);
                extra++;
                mergedSegment = true;
            }
            if (!mergedSegment) {
                if (prevSeg != null) {
                    merged.append(prevSeg);
                }
                // The last segment has no later iteration to flush it, so it is appended here.
                if (i == segs.size() - 1) {
                    merged.append(seg);
                }
                prevSeg = seg;
            } else {
                // When the merge happens on the last segment, the combined segment has to be
                // flushed here, or it would be lost.
                if (i == segs.size() - 1) {
                    merged.append(prevMerged);
                }
                prevSeg = prevMerged;
            }
        }
        return merged;
    }

    /**
     * Builds a segment holding one candidate that carries the new label and the old selected
     * candidate's type, flags and scores. The candidate gets no sub-segments, and
     * selectLastCandidate makes it the selected one.
     */
    private static Segment withLabel(Segment segment, String label) {
        Candidate oldCandidate = segment.selectedCandidate();
        Candidate newCandidate = new Candidate();
        newCandidate.setType(oldCandidate.type());
        newCandidate.setFlags(oldCandidate.flags());
        newCandidate.setNormalizedRecognitionScore(oldCandidate.normalizedRecognitionScore());
        newCandidate.setResemblanceScore(oldCandidate.resemblanceScore());
        newCandidate.setLabel(label);
        Segment newSegment = new Segment();
        newSegment.setBaseline(segment.baseline());
        newSegment.setBaselineSkew(segment.baselineSkew());
        newSegment.setMidlineShift(segment.midlineShift());
        newSegment.append(segment.inkRange());
        newSegment.append(newCandidate);
        newSegment.selectLastCandidate();
        return newSegment;
    }

}
