package com.evtatec.atk.stubs.engine;

import com.evtatec.atk.core.Extent;
import com.evtatec.atk.text.CandidateInfo;
import com.evtatec.atk.ui.IPrompterActionListener;
import com.evtatec.atk.ui.ISmartGuideComponentListener;
import com.evtatec.atk.ui.PrompterBox;
import com.evtatec.atk.ui.PrompterWord;
import com.evtatec.atk.ui.SmartGuideMoreActions;

import java.util.ArrayList;
import java.util.List;

/**
 * Engine stand-in: a smart guide component on a page (024's SmartGuideComponent). Activated on a
 * text field, it builds a prompter box of the field's words (by the text rule, CoreText) when the
 * field is recognized, and tells the ISmartGuideComponentListener handed to it. Choosing a word's
 * candidate changes the word, reaches the IPrompterActionListener and updates the listener.
 * Typeset turns the field's words into text items, Delete erases the field's items; both then reach
 * the IPrompterActionListener with the field's id. A diagram component activates it on each new
 * item (the item's id is the prompter id); typesetting or deleting that box, or choosing its word's
 * candidate, reaches the IPrompterActionListener with the item's id, and the component does the rest.
 */
public final class CoreSmartGuide {

    /** A word of the prompter (PrompterWord). */
    public static final class Word {
        public int id, wordIndex, state;
        public String label;
        public List<String> labels = new ArrayList<>();
        public int selected;
    }

    /** The prompter box of a field or of a diagram item (PrompterBox); an item's box has no field. */
    public static final class Box {
        public String prompterId, fieldId;
        /** An item typeset as a shape rather than as text. */
        public boolean shape;
        public final List<Word> words = new ArrayList<>();
        public CoreValues.Box extent = new CoreValues.Box(0, 0, 0, 0);
        public int styleType;
    }

    public CorePage page;
    public ISmartGuideComponentListener listener;
    public IPrompterActionListener actions;
    public Box box;
    public CoreText text;
    public boolean uiReady, prompterShow = true;
    public int availableActions;
    private boolean candidateOptions, showMoreButton;
    private final java.util.function.Consumer<String> onRecognized = this::recognized;

    public CoreSmartGuide(CorePage page) {
        this.page = page;
    }

    /** Activates the guide on a text field; with update, shows the words it already has. */
    public boolean activateText(String prompterId, String fieldId, CoreValues.Box extent, boolean candidateOptions,
            boolean showMoreButton, boolean update) {
        if (page == null || !page.content.fields.containsKey(fieldId)) {
            return false;
        }
        page.content.recognized.remove(onRecognized);
        page.content.recognized.add(onRecognized);
        box = new Box();
        box.prompterId = prompterId;
        box.fieldId = fieldId;
        if (extent != null) {
            box.extent = extent.copy();
        }
        this.candidateOptions = candidateOptions;
        this.showMoreButton = showMoreButton;
        if (update) {
            recognized(fieldId);
        }
        return true;
    }

    /** Activates the guide on a diagram item: one word, its label (a text's with the text rule's candidates); Typeset and Delete act on it. */
    public void activateItem(String prompterId, CoreValues.Box extent, String label, boolean shape) {
        box = new Box();
        box.prompterId = prompterId;
        box.fieldId = "";
        box.extent = extent.copy();
        box.shape = shape;
        Word word = new Word();
        word.label = label;
        word.labels = shape ? new ArrayList<>(List.of(label)) : Rules.candidates(label);
        box.words.add(word);
        text = null;
        showMoreButton = true;
        availableActions = SmartGuideMoreActions.Typeset.swigValue() | SmartGuideMoreActions.Delete.swigValue();
        show();
    }

    private void recognized(String fieldId) {
        if (box == null || !fieldId.equals(box.fieldId)) {
            return;
        }
        text = new CoreText(fieldId, page.content);
        update();
    }

    /** Rebuilds the words from the text result and tells the listener. */
    public void update() {
        if (box == null || text == null) {
            return;
        }
        box.words.clear();
        for (int w = 0; w < text.wordCount(); w++) {
            CoreText.Candidates c = text.wordCandidates(w);
            Word word = new Word();
            word.id = w;
            word.wordIndex = w;
            word.label = text.word(w);
            word.labels = c.labels;
            word.selected = c.selected;
            box.words.add(word);
        }
        show();
    }

    /** Tells the listener the box and its last word. */
    private void show() {
        if (listener != null && !box.words.isEmpty()) {
            Word last = box.words.get(box.words.size() - 1);
            listener.smartGuideTextUpdated(new Extent(Handles.put(box.extent.copy()), true),
                    new PrompterBox(Handles.put(box), true), new PrompterWord(Handles.put(last), true), false,
                    candidateOptions, showMoreButton, prompterShow);
        }
    }

    /** Chooses a candidate of a word: a field's word changes; an item's box tells the action listener, which changes the item. */
    public void changeTextCandidate(Word word, int index) {
        if (box == null || word == null) {
            return;
        }
        CoreText.Candidates candidates = new CoreText.Candidates(word.labels, index, 0, word.label.length(), word.wordIndex);
        if (text != null) {
            text.changeWord(word.wordIndex, index);
            candidates = text.wordCandidates(word.wordIndex);
        }
        if (actions != null) {
            actions.changeTextCandidate(target(), new CandidateInfo(Handles.put(candidates), true), index);
        }
        update();
    }

    /** The id the action listener gets: the box's field, or its item. */
    private String target() {
        return box.fieldId.isEmpty() ? box.prompterId : box.fieldId;
    }

    /** Typesets the box: a field's words become text items; then the action listener is told. */
    public void typesetCurrentBox() {
        if (box == null) {
            return;
        }
        if (!box.fieldId.isEmpty()) {
            typeset(box.fieldId);
        }
        if (actions != null && box.shape) {
            actions.typesetShape(target(), null);
        } else if (actions != null) {
            actions.typesetText(target());
        }
    }

    /** Each word of the field becomes one text item in place of its strokes, its glyphs on their boxes. */
    private void typeset(String fieldId) {
        CoreText words = new CoreText(fieldId, page.content);
        List<CoreItem> items = page.layout.items();
        CoreValues.Box dirty = CoreValues.Box.empty();
        for (int w = 0; w < words.wordCount(); w++) {
            List<CoreItem> ink = words.items(w);
            CoreItem text = new CoreItem(CoreItem.Kind.STRING);
            text.style = ink.get(0).style.copy();
            for (int c = 0; c < ink.size(); c++) {
                CoreValues.Box b = ink.get(c).box();
                dirty.add(b);
                text.glyphs.add(new CoreValues.Glyph(words.word(w).substring(c, c + 1),
                        new float[] {b.xMin, b.yMin, b.width(), 0, 0, b.height()}));
            }
            items.set(items.indexOf(ink.get(0)), text);
            items.removeAll(ink);
            page.content.fields.get(fieldId).items.add(text);
        }
        page.layout.setItems(items, dirty);
    }

    /** Deletes the box (by its prompter or field id): a field's items are erased, the action listener told, the guide cleared. */
    public void deleteBox(String id) {
        if (box == null || !id.equals(box.prompterId) && !id.equals(box.fieldId)) {
            return;
        }
        CoreContent.Field field = page.content.fields.get(box.fieldId);
        if (field != null) {
            page.layout.erase(field.items);
        }
        Box deleted = box;
        String target = target();
        box = null;
        if (actions != null) {
            actions.deleteBox(target);
        }
        if (listener != null) {
            listener.clearSmartGuide(deleted.prompterId);
        }
    }
}
