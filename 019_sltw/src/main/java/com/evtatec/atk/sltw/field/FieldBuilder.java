/*
 * Builds InkField objects for a text line from words, guide boxes, character boxes and spans, and
 * sets guidelines, midline shift, modifier flags and tags on each result. createField is the
 * shared building block: buildLine and graftIfNeeded call it to make guide-box fields that are
 * grafted alongside other fields. createFromCharBoxesWithItems hands off to createFromCharBoxes
 * when it gets no guide boxes. Every builder reads the field's InkLayout, edits it and stores it
 * back with setInkLayout. RectUtils supplies rectangle conversion and exact bounds comparison.
 */
package com.evtatec.atk.sltw.field;

import android.graphics.RectF;

import com.evtatec.atk.sltw.f.caret.TextLineModel;
import com.evtatec.atk.sltw.stroke.GuideBox;
import com.evtatec.atk.sltw.stroke.RenderedStroke;
import com.evtatec.atk.sltw.stroke.Word;
import com.evtatec.atk.styluscore.InkField;
import com.evtatec.atk.styluscore.InkItem;
import com.evtatec.atk.styluscore.InkLayout;
import com.evtatec.atk.styluscore.InkRange;
import com.evtatec.atk.styluscore.InkTag;
import com.evtatec.atk.styluscore.Segment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class FieldBuilder {

    // Builds a field from the guide boxes' ink items, or an empty field when there are none.
    public static InkField createField(float guidelines, List<GuideBox> guideBoxes) {

        // A null list and an empty list both take the empty-field branch, so callers may pass
        // either.
        boolean hasGuideBoxes = guideBoxes != null && !guideBoxes.isEmpty();

        InkField field;
        int modifiers;

        if (!hasGuideBoxes) {
            field = new InkField();
            // The two branches differ only in the low bit of the modifiers: 16 for the empty field
            // and 17 when guide-box items are present. buildLine and the char-box builders use the
            // same two values.
            modifiers = 16;
        } else {
            // One item per guide box, kept in list order.
            List<InkItem> items = new ArrayList<>(guideBoxes.size());
            for (GuideBox guideBox : guideBoxes) {
                items.add(guideBox.getInkItem());
            }
            field = InkField.fromItemList(items);
            modifiers = 17;
        }

        InkLayout layout = field.inkLayout();
        layout.setGuidelines(guidelines);
        layout.setModifiers(modifiers);
        // Every builder in this class ends its layout edits with this call.
        field.setInkLayout(layout);
        return field;
    }

    public static InkField graftIfNeeded(InkField field, float guidelines, List<GuideBox> guideBoxes) {

        Segment topLevel = field.topLevelSegment();
        // A field whose top-level ink range passes has(1) is returned unchanged.
        if (topLevel.inkRange().has(1)) {
            return field;
        }

        InkField blankField = createField(guidelines, guideBoxes);

        // Order matters: the guide-box field from createField goes first and the given field
        // follows it.
        List<InkField> list = new ArrayList<>(2);
        list.add(blankField);
        list.add(field);
        field = InkField.grafted(list, 0);

        return field;
    }

    /**
     * Each word becomes its own sub-field, spans not covered by any word become one more guide-box
     * field, and all of them are grafted into one field. Word ranges gathered along the way are
     * stored as tags, and strokes that belong to no word are attached as pending strokes.
     */
    public static InkField buildLine(TextLineModel model, float guidelines, float midlineShift,
            boolean autoCompose) {

        int count = model.getElementCount();
        List<InkField> fields = new ArrayList<>(count);

        InkRange separators = new InkRange();
        InkRange ignoredWords = new InkRange();

        List<RenderedStroke> wordStrokes = new ArrayList<>();
        List<GuideBox> guideBoxes = new ArrayList<>();

        for (int i = 0; i < count; i++) {
            Word word = model.getElement(i);

            // Zero-width char boxes are dropped when the line has spans.
            boolean needSpace = false;
            Segment segment = word.getSegment();
            List<InkItem> items = new ArrayList<>();
            for (InkItem inkItem : segment.items()) {
                if (inkItem.is(2)
                        && inkItem.boundingRect().getWidth() == 0
                        && model.getSpans().size() > 0) {
                    needSpace = true;
                } else {
                    items.add(inkItem);
                }
            }
            // A word with no dropped item keeps its segment through fromSegment. Otherwise a new
            // field is built from the filtered items, with a single space as the label argument.
            if (!needSpace) {
                fields.add(InkField.fromSegment(segment));
            } else {
                fields.add(InkField.fromItemList(items, " "));
            }

            // Guide boxes from all words are gathered so that the span pass below can leave out
            // spans they already cover.
            GuideBox[] gbs = word.getGuideBoxes();
            if (gbs != null) {
                guideBoxes.addAll(Arrays.asList(gbs));
            }
            if (word.isSeparator()) {
                // Separator and ignored ranges accumulate across words, and one word can add to
                // both.
                separators.append(word.getSegment().inkRange());
            }
            if (word.isIgnored()) {
                ignoredWords.append(word.getSegment().inkRange());
            }
            // Strokes owned by words are recorded so the pending-stroke pass can exclude them.
            wordStrokes.addAll(Arrays.asList(word.getStrokes()));
        }

        // Stays 16 unless spans add a guide-box field, which raises it to 17.
        int modifiers = 16;

        List<GuideBox> spans = model.getSpans();
        if (spans != null && !spans.isEmpty()) {

            // Spans already covered by a word's guide boxes are left out of the extra field.
            List<GuideBox> uncommonSpans = new ArrayList<>();
            uncommonSpans.addAll(spans);

            // Each word guide box removes at most one span with identical bounds. For example,
            // spans {S1, S2} and word boxes {G1}, where G1 matches S2, leave {S1}.
            for (GuideBox gbf : guideBoxes) {
                GuideBox gb = null;
                for (GuideBox gbu : uncommonSpans) {
                    if (RectUtils.sameBounds(gbf.getFrame(), gbu.getFrame())) {
                        gb = gbu;
                        break;
                    }
                }
                if (gb != null) {
                    uncommonSpans.remove(gb);
                }
            }

            // If every span was matched, createField receives an empty list and returns an empty
            // field. That field is still appended, its range is still marked as a separator, and
            // modifiers still become 17.
            InkField spanField = createField(guidelines, uncommonSpans);
            fields.add(spanField);
            separators.append(spanField.topLevelSegment().inkRange());
            modifiers = 17;
        }

        int strokeTotal = model.getStrokeTotal();
        List<InkItem> pendingStrokes = new ArrayList<>();
        // Keeps each model stroke that no word holds, in model order. contains compares with
        // equals and scans the whole word-stroke list for each stroke.
        for (int i = 0; i < strokeTotal; i++) {
            RenderedStroke stroke = model.getStroke(i);
            if (!wordStrokes.contains(stroke)) {
                pendingStrokes.add(stroke.getItem());
            }

        }

        // Fields are grafted in word order, with the span field last when spans exist.
        InkField field = InkField.grafted(fields, 0);

        InkLayout layout = field.inkLayout();
        layout.setMidlineShift(midlineShift);
        if (autoCompose) {
            // autoCompose sets bit 0x40 on top of 16 or 17, which gives 80 or 81.
            modifiers |= 0x40;
        }
        layout.setModifiers(modifiers);

        // Separators are tagged with id 1 and ignored words with id 4. Either range may be empty
        // when no word qualifies.
        field.setTag(new InkTag(1, separators));
        field.setTag(new InkTag(4, ignoredWords));

        field.setInkLayout(layout);

        // The result of formatted(131072) is returned, not field itself.
        field.setPendingStrokes(pendingStrokes);
        return field.formatted(131072);
    }

    /**
     * Interleaves character boxes and guide boxes into one labeled field. Without guide boxes it
     * hands off to createFromCharBoxes, which keeps zero-width boxes, applies formatted(2) and
     * uses modifiers 16 instead of 17.
     */
    public static InkField createFromCharBoxesWithItems(String label, String fontId, float guidelines,
            float midlineShift, RectF[] boxes, List<GuideBox> guideBoxes, List<Integer> spaces) {

        InkField newField;

        boolean hasGuideBoxes = guideBoxes != null && guideBoxes.size() > 0;

        if (!hasGuideBoxes) {
            newField = createFromCharBoxes(label, fontId, guidelines, midlineShift, boxes, spaces);

            return newField;
        }

        int lengthBoxes = boxes.length;
        int lengthGuideBoxes = guideBoxes.size();
        // totalLength counts skipped zero-width boxes too, so the number of items emitted can be
        // smaller than it.
        int totalLength = lengthBoxes + lengthGuideBoxes;

        int countBoxes = 0;
        int countGuideBoxes = 0;

        List<InkItem> items = new ArrayList<>(totalLength);

        // Interleaves char boxes and guide boxes by their left edge, skipping zero-width boxes.
        while (countBoxes + countGuideBoxes < totalLength) {

            while (countBoxes < boxes.length && boxes[countBoxes].width() == 0) {
                countBoxes++;
            }
            // Trailing zero-width boxes can exhaust both sources within this iteration. Without
            // the break, both lefts would stay at Float.MAX_VALUE, the <= test would pick a char
            // box, and the code would index past the end of boxes.
            if (countBoxes >= boxes.length && countGuideBoxes >= guideBoxes.size()) {
                break;
            }

            // MAX_VALUE stands for an exhausted source, so the other source wins the comparison.
            float boxXLeft = Float.MAX_VALUE;
            float gbXLeft = Float.MAX_VALUE;

            if (countBoxes < boxes.length) {
                boxXLeft = boxes[countBoxes].left;
            }
            if (countGuideBoxes < guideBoxes.size()) {
                gbXLeft = guideBoxes.get(countGuideBoxes).getInkItem()
                        .boundingRect().getLeft();
            }

            // Ties go to the char box. For example, box lefts [5, 20] and a guide-box left of 10
            // yield box 5, guide box 10, box 20.
            if (boxXLeft <= gbXLeft) {
                RectF box = boxes[countBoxes];
                InkItem item = InkItem.createCharBox(RectUtils.toRect(box));
                items.add(item);
                countBoxes++;
            } else {
                GuideBox gb = guideBoxes.get(countGuideBoxes);
                items.add(gb.getInkItem());
                countGuideBoxes++;
            }
        }

        // spaces is passed on only when it is non-null; otherwise the overload without it is used.
        if (spaces == null) {
            newField = InkField.fromItemList(items, label, fontId, guidelines, 0, midlineShift);
        } else {
            newField = InkField.fromItemList(items, label, fontId, guidelines, 0, midlineShift,
                    spaces);
        }

        InkLayout layout = newField.inkLayout();
        layout.setGuidelines(guidelines);
        layout.setMidlineShift(midlineShift);

        int modifiers = 17;
        layout.setModifiers(modifiers);

        newField.setInkLayout(layout);

        // Tag 4 gets the whole top-level range of the new field, which covers char boxes as well
        // as guide boxes.
        InkRange GuideBoxesRanges = newField.topLevelSegment().inkRange();
        newField.setTag(new InkTag(4, GuideBoxesRanges));

        return newField;
    }

    /**
     * Turns every box into a char-box item in array order, zero-width boxes included.
     */
    private static InkField createFromCharBoxes(String label, String fontId, float guidelines,
            float midlineShift, RectF[] boxes, List<Integer> spaces) {

        InkField newField;

        List<InkItem> items = new ArrayList<>(boxes.length);

        for (int i = 0; i < boxes.length; i++) {
            RectF box = boxes[i];
            InkItem item = InkItem.createCharBox(RectUtils.toRect(box));
            items.add(item);
        }

        if (spaces == null) {
            newField = InkField.fromItemList(items, label, fontId, guidelines, 0, midlineShift);
        } else {
            newField = InkField.fromItemList(items, label, fontId, guidelines, 0, midlineShift,
                    spaces);
        }
        // The layout below is read from the formatted field, so the edits apply to the field that
        // is returned.
        newField = newField.formatted(2);

        InkLayout layout = newField.inkLayout();
        layout.setGuidelines(guidelines);
        layout.setMidlineShift(midlineShift);
        layout.setModifiers(16);
        newField.setInkLayout(layout);

        return newField;
    }
}
