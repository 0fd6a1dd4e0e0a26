package com.evtatec.atk.stubs.engine;

import com.evtatec.atk.core.Extent;
import com.evtatec.atk.text.CandidateInfo;
import com.evtatec.atk.ui.IPrompterActionListener;
import com.evtatec.atk.ui.ISmartGuideComponentListener;
import com.evtatec.atk.ui.PrompterBox;
import com.evtatec.atk.ui.PrompterWord;

import java.util.ArrayList;
import java.util.List;

/**
 * Engine stand-in: a smart guide component on a page (024's SmartGuideComponent). Activated on a
 * text field, it builds a prompter box of the field's words (by the text rule, CoreText) when the
 * field is recognized, and tells the ISmartGuideComponentListener handed to it. Choosing a word's
 * candidate changes the word, reaches the IPrompterActionListener and updates the listener.
 */
public final class CoreSmartGuide {

    /** A word of the prompter (PrompterWord). */
    public static final class Word {
        public int id, wordIndex, state;
        public String label;
        public List<String> labels = new ArrayList<>();
        public int selected;
    }

    /** The prompter box of a field (PrompterBox). */
    public static final class Box {
        public String prompterId, fieldId;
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
        if (listener != null && !box.words.isEmpty()) {
            Word last = box.words.get(box.words.size() - 1);
            listener.smartGuideTextUpdated(new Extent(Handles.put(box.extent.copy()), true),
                    new PrompterBox(Handles.put(box), true), new PrompterWord(Handles.put(last), true), false,
                    candidateOptions, showMoreButton, prompterShow);
        }
    }

    /** Chooses a candidate of a word. */
    public void changeTextCandidate(Word word, int index) {
        if (text == null || word == null) {
            return;
        }
        text.changeWord(word.wordIndex, index);
        if (actions != null) {
            actions.changeTextCandidate(box.fieldId,
                    new CandidateInfo(Handles.put(text.wordCandidates(word.wordIndex)), true), index);
        }
        update();
    }
}
