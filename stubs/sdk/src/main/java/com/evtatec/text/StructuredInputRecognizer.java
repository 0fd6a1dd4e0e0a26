package com.evtatec.text;

import com.evtatec.atk.stubs.engine.Rules;
import com.evtatec.engine.Engine;
import com.evtatec.engine.EngineObject;
import com.evtatec.engine.FloatStructuredInput;
import com.evtatec.engine.InputUnit;
import com.evtatec.internal.engine.Library;
import com.evtatec.prediction.Predictor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the outside recognition SDK's structured input recognizer. run() reads its source
 * by the engine stand-in's text rule (Rules): in a text unit each stroke gives one character, read
 * left to right, and a gap starts a new word; a character unit gives one character, by the rule
 * applied to all its strokes together, and an empty one a space; typed strings and characters are
 * read as given. A lone stroke that is a gesture by the rules (Rules.isBackspace, Rules.isReturn)
 * gives the gesture's character instead, unless an attached subset knowledge disables it. The result
 * is one text candidate whose word segments (spaces included) hold word candidates, whose
 * character segments hold character candidates and the input range they were read from. An
 * attached predictor completes the last word with the attached lexicons' words, flagging the added
 * characters COMPLETED.
 */
public final class StructuredInputRecognizer extends EngineObject {

    /** Recognizer property set through Library.setProperty: non-zero keeps spaces out of labels. */
    private static final int DISABLE_SPACE_IN_LABEL = 0x012D006F;

    /** The gesture characters (left-to-right forms): backspace and return. */
    private static final String BACKSPACE = "\udb80\udc02", RETURN = "\udb80\udc04";

    private int wordCandidateListSize;
    private int characterCandidateListSize;
    private FloatStructuredInput source;
    private final List<EngineObject> attached = new ArrayList<>();
    private RecognitionResult result;

    /** One character read from the input: its candidates, best first, and where it was read. */
    private static final class Read {
        final String[] labels;
        final InputRangeElement element;
        final boolean space;

        Read(String[] labels, InputRangeElement element) {
            this.labels = labels;
            this.element = element;
            this.space = labels[0].equals(" ");
        }
    }

    private StructuredInputRecognizer(Engine engine) {
        super(engine);
    }

    public static StructuredInputRecognizer create(Engine engine) {
        return new StructuredInputRecognizer(engine);
    }

    /** The stand-in gives one text candidate at any size. */
    public void setTextCandidateListSize(int size) {
    }

    public void setWordCandidateListSize(int size) {
        wordCandidateListSize = size;
    }

    public void setCharacterCandidateListSize(int size) {
        characterCandidateListSize = size;
    }

    public void setSource(FloatStructuredInput source) {
        this.source = source;
    }

    /** The text rule is the same at any setting. */
    public void setSpeedQualityCompromise(SpeedQualityCompromise compromise) {
    }

    public void attach(EngineObject object) {
        attached.add(object);
    }

    public void detach(EngineObject object) {
        attached.remove(object);
    }

    public void run() {
        List<Read> reads = read(source.units(), Library.getProperty(getNativeReference(), DISABLE_SPACE_IN_LABEL) == 0);
        List<RecognitionResult.Segment> words = new ArrayList<>();
        StringBuilder label = new StringBuilder();
        int start = 0;
        for (int i = 0; i <= reads.size(); i++) {
            if (i == reads.size() || reads.get(i).space) {
                if (i > start) {
                    words.add(word(reads.subList(start, i), i == reads.size()));
                }
                if (i < reads.size()) {
                    words.add(space(reads.get(i)));
                }
                start = i + 1;
            }
        }
        for (RecognitionResult.Segment word : words) {
            label.append(word.candidates.get(0).label);
        }
        result = new RecognitionResult(words.isEmpty() ? Collections.emptyList()
                : Collections.singletonList(new RecognitionResult.Node(label.toString(), false, words)));
    }

    public RecognitionResult getResult() {
        return result != null ? result : new RecognitionResult(Collections.emptyList());
    }

    public void clear(boolean keepSettings) {
        result = null;
    }

    /** The characters of the input, in reading order. */
    private List<Read> read(List<FloatStructuredInput.Unit> units, boolean spaces) {
        List<Read> reads = new ArrayList<>();
        for (int u = 0; u < units.size(); u++) {
            FloatStructuredInput.Unit unit = units.get(u);
            if (unit.type == InputUnit.CHAR && unit.components.isEmpty()) {
                // an empty character unit stands for a space
                reads.add(new Read(new String[] {" "}, null));
            }
            List<Rules.Stroke> strokes = new ArrayList<>();
            Map<Rules.Stroke, Integer> components = new IdentityHashMap<>();
            int inkAt = 0;
            for (int c = 0; c < unit.components.size(); c++) {
                Object component = unit.components.get(c);
                if (component instanceof Rules.Stroke) {
                    if (strokes.isEmpty()) {
                        inkAt = reads.size();
                    }
                    strokes.add((Rules.Stroke) component);
                    components.put((Rules.Stroke) component, c);
                } else if (component instanceof String[]) {
                    reads.add(new Read((String[]) component, element(u, c, 0, c, 0)));
                } else {
                    String text = (String) component;
                    for (int i = 0; i < text.length(); i += Character.charCount(text.codePointAt(i))) {
                        String character = new String(Character.toChars(text.codePointAt(i)));
                        reads.add(new Read(new String[] {character}, element(u, c, i, c, i + character.length() - 1)));
                    }
                }
            }
            if (!strokes.isEmpty()) {
                reads.addAll(inkAt, unit.type == InputUnit.CHAR ? character(u, strokes, components)
                        : text(u, strokes, components, spaces));
            }
        }
        return reads;
    }

    /** A character unit's strokes: one character, by the rule applied to all of them together. */
    private List<Read> character(int u, List<Rules.Stroke> strokes, Map<Rules.Stroke, Integer> components) {
        int points = 0;
        for (Rules.Stroke s : strokes) {
            points += s.x.length;
        }
        float[] x = new float[points];
        float[] y = new float[points];
        points = 0;
        for (Rules.Stroke s : strokes) {
            System.arraycopy(s.x, 0, x, points, s.x.length);
            System.arraycopy(s.y, 0, y, points, s.y.length);
            points += s.x.length;
        }
        Rules.Stroke last = strokes.get(strokes.size() - 1);
        InputRangeElement element = element(u, components.get(strokes.get(0)), 0, components.get(last), last.x.length - 1);
        String gesture = strokes.size() == 1 ? gesture(last) : null;
        if (gesture != null) {
            return Collections.singletonList(new Read(new String[] {gesture}, element));
        }
        String label = Rules.label(new Rules.Stroke(x, y));
        return Collections.singletonList(new Read(Rules.candidates(label).toArray(new String[0]), element));
    }

    /** A text unit's strokes: one character each, read left to right, words apart by a space. */
    private List<Read> text(int u, List<Rules.Stroke> strokes, Map<Rules.Stroke, Integer> components, boolean spaces) {
        List<Read> reads = new ArrayList<>();
        for (List<Rules.Stroke> word : Rules.words(strokes)) {
            if (spaces && !reads.isEmpty()) {
                reads.add(new Read(new String[] {" "}, null));
            }
            for (Rules.Stroke s : word) {
                int c = components.get(s);
                String gesture = gesture(s);
                String[] labels = gesture != null ? new String[] {gesture} : Rules.candidates(Rules.label(s)).toArray(new String[0]);
                reads.add(new Read(labels, element(u, c, 0, c, s.x.length - 1)));
            }
        }
        return reads;
    }

    /** The gesture character a stroke gives, or null: none, or one an attached subset disables. */
    private String gesture(Rules.Stroke s) {
        String gesture = Rules.isBackspace(s) ? BACKSPACE : Rules.isReturn(s) ? RETURN : null;
        for (EngineObject object : attached) {
            if (gesture != null && object instanceof SubsetKnowledge && !((SubsetKnowledge) object).enables(gesture)) {
                return null;
            }
        }
        return gesture;
    }

    /** A word segment: candidate k takes each character's k-th candidate; then completions. */
    private RecognitionResult.Segment word(List<Read> reads, boolean last) {
        RecognitionResult.Segment word = new RecognitionResult.Segment();
        int count = 0;
        for (Read read : reads) {
            count = Math.max(count, read.labels.length);
        }
        List<String> labels = new ArrayList<>();
        for (int k = 0; k < count; k++) {
            List<RecognitionResult.Segment> characters = new ArrayList<>();
            StringBuilder label = new StringBuilder();
            for (Read read : reads) {
                int index = Math.min(k, read.labels.length - 1);
                characters.add(character(read, index));
                label.append(read.labels[index]);
            }
            if (!labels.contains(label.toString())) {
                labels.add(label.toString());
                word.candidates.add(new RecognitionResult.Node(label.toString(), false, characters));
            }
        }
        if (last) {
            complete(word);
        }
        if (wordCandidateListSize > 0 && word.candidates.size() > wordCandidateListSize) {
            word.candidates.subList(wordCandidateListSize, word.candidates.size()).clear();
        }
        for (RecognitionResult.Segment character : word.candidates.get(0).segments) {
            word.range.addAll(character.range);
        }
        return word;
    }

    /** Adds the attached lexicons' words that begin with the word's label, when a predictor is on. */
    private void complete(RecognitionResult.Segment word) {
        int size = 0;
        List<String> words = new ArrayList<>();
        for (EngineObject object : attached) {
            if (object instanceof Predictor) {
                size = ((Predictor) object).getWordCompletionCandidateListSize();
            } else if (object instanceof Lexicon) {
                words.addAll(((Lexicon) object).words);
            }
        }
        RecognitionResult.Node written = word.candidates.get(0);
        for (String completion : words) {
            if (size <= 0) {
                return;
            }
            if (completion.startsWith(written.label) && completion.length() > written.label.length()) {
                List<RecognitionResult.Segment> characters = new ArrayList<>(written.segments);
                String rest = completion.substring(written.label.length());
                for (int i = 0; i < rest.length(); i += Character.charCount(rest.codePointAt(i))) {
                    RecognitionResult.Segment character = new RecognitionResult.Segment();
                    character.candidates.add(new RecognitionResult.Node(new String(Character.toChars(rest.codePointAt(i))), true,
                            Collections.emptyList()));
                    characters.add(character);
                }
                word.candidates.add(new RecognitionResult.Node(completion, false, characters));
                size--;
            }
        }
    }

    /** A space segment: one word candidate holding the one space character. */
    private RecognitionResult.Segment space(Read read) {
        RecognitionResult.Segment space = new RecognitionResult.Segment();
        RecognitionResult.Segment character = character(read, 0);
        space.candidates.add(new RecognitionResult.Node(" ", false, Collections.singletonList(character)));
        space.range.addAll(character.range);
        return space;
    }

    /** A character segment: the chosen candidate first, then the others, up to the list size. */
    private RecognitionResult.Segment character(Read read, int chosen) {
        RecognitionResult.Segment character = new RecognitionResult.Segment();
        character.candidates.add(new RecognitionResult.Node(read.labels[chosen], false, Collections.emptyList()));
        for (int i = 0; i < read.labels.length; i++) {
            if (i != chosen && (characterCandidateListSize <= 0 || character.candidates.size() < characterCandidateListSize)) {
                character.candidates.add(new RecognitionResult.Node(read.labels[i], false, Collections.emptyList()));
            }
        }
        if (read.element != null) {
            character.range.add(read.element);
        }
        return character;
    }

    private static InputRangeElement element(int unit, int firstComponent, int firstItem, int lastComponent, int lastItem) {
        return new InputRangeElement(new InputItemLocator(unit, firstComponent, firstItem),
                new InputItemLocator(unit, lastComponent, lastItem));
    }
}
