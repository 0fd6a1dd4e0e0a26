/*
 * Walks the line model's elements in order and records, for each non-space element, where its ink
 * starts together with how many space elements came right before it. formatField then passes these
 * pairs to the InkField. The locations and offsets lists are kept in step: entry i of one always
 * belongs with entry i of the other. Call collectBoundaries or collectFirstBoundary first, since
 * each one clears the old pairs; addStrokeStart appends pairs without clearing.
 */
package com.evtatec.atk.sltw.f.caret;

import com.evtatec.atk.sltw.layout.SegmentLayout;
import com.evtatec.atk.sltw.stroke.RenderedStroke;
import com.evtatec.atk.sltw.stroke.Word;
import com.evtatec.atk.styluscore.InkField;
import com.evtatec.atk.styluscore.InkLocation;
import com.evtatec.atk.styluscore.InkRange;
import com.evtatec.atk.styluscore.Segment;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects ink locations paired with the number of space elements that precede them,
 * used to format an InkField with explicit spaces.
 */
public final class SpaceBoundaryTracker {
	/**
	 * Parallel lists: each add appends to both, so they always have equal length.
	 */
	private TextLineModel model;
    private ArrayList<InkLocation> locations;
    private ArrayList<Integer> offsets;

    public SpaceBoundaryTracker(TextLineModel model) {
        this.model = model;
        locations = new ArrayList<InkLocation>();
        offsets = new ArrayList<Integer>();
    }


    public final void clearBoundaries() {
        locations.clear();
        offsets.clear();
    }

    // for each non-space model element, collect pairs (InkLocation, number of preceding space elements).
    // trailing spaces are attached to the end of the last non-space element.
    public final void collectBoundaries() {
        locations.clear();
        offsets.clear();

        int count = model.getElementCount();
        int index = 0;
        int spaces = 0;

        Word last = null;

        while (index < count) {
            Word element = model.getElement(index);

            if (element.isSpace()) {
                spaces++;
            } else {
                last = element;
                addElementStart(element, spaces);

                // Placeholder elements also get their end location, with zero spaces, so both of
                // their edges are recorded.
                if (element.getLabel().equals(SegmentLayout.getPlaceholderString())) {
                    addElementEnd(element, 0);
                }

                // Reset so the count covers only the run of spaces just before the next non-space
                // element.
                spaces = 0;
            }

            index++;
        }

        // Example: "a", space, space records the start of "a" with 0, then the end of "a" with 2.
        // A line of only spaces leaves last null, so nothing is recorded.
        if (last != null && spaces != 0) {
            addElementEnd(last, spaces);
        }
    }
    
    
    // records the location of the first non-space element only, with its leading spaces.
    public final void collectFirstBoundary() {
        locations.clear();
        offsets.clear();

        int count = model.getElementCount();
        int index = 0;
        int spaces = 0;

        while (index < count) {
            Word element = model.getElement(index);

            if (element.isSpace()) {
                spaces++;
            } else {
                addElementStart(element, spaces);

                if (element.getLabel().equals(SegmentLayout.getPlaceholderString())) {
                    addElementEnd(element, 0);
                }

                // Stops at the first non-space element; a line of only spaces records nothing.
                break;
            }

            index++;
        }
    }

    public final InkField formatField(InkField input) {
        // With no pairs collected, the input is returned unchanged.
        return locations.isEmpty() ? input : input.formattedExplicitSpaces(locations, offsets);
    }
    

    public final void addStrokeStart(RenderedStroke s, int spaceCount) {
        InkLocation r = new InkRange(s.getItem()).begin();
        this.locations.add(r);
        this.offsets.add(Integer.valueOf(spaceCount));
    }

    private void addElementStart(Word element, int spaceCount) {
        List<Segment> segments = element.getSegment().selectedCandidate().segments();

        // An element whose selected candidate has no segments adds no pair.
        if (segments.isEmpty()) {
            return;
        }

        InkLocation el = segments.get(0).begin();

        this.locations.add(el);
        this.offsets.add(Integer.valueOf(spaceCount));
    }

    private void addElementEnd(Word element, int spaceCount) {
        List<Segment> segments = element.getSegment().selectedCandidate().segments();

        if (segments.isEmpty()) {
            return;
        }

        // Uses the end of the last segment, where addElementStart uses the begin of the first.
        InkLocation el = segments.get(segments.size() - 1).end();

        this.locations.add(el);
        this.offsets.add(Integer.valueOf(spaceCount));
    }
}
