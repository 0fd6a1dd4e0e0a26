/*
 * Replaces the native methods of InteractiveTextComponentJNI with Java code, so the stub loads no
 * engine library. Each native handle is a key into Handles, and the work on pages, words and
 * strokes is passed to ItcEngine. Every list handed back to the caller is a new ArrayList copy
 * registered under a new handle, and the matching delete_ call removes it.
 */
package com.evtatec.atk.stubs.engine;

import com.evtatec.atk.itc.Char;
import com.evtatec.atk.itc.Error;
import com.evtatec.atk.itc.PageInterpreter;
import com.evtatec.atk.itc.Rect;
import com.evtatec.atk.itc.SWIGVectorChar;
import com.evtatec.atk.itc.SmartPage;
import com.evtatec.atk.itc.SmartStroke;
import com.evtatec.atk.itc.SmartWord;
import com.evtatec.atk.itc.Transform;
import com.evtatec.atk.itc.WordFactory;
import com.evtatec.atk.itc.WordRange;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Engine stand-in: the natives of 011_itc's InteractiveTextComponentJNI that MultiLineTextWidget
 * reaches. Objects live in {@link Handles}; the page's work is in {@link ItcEngine}. Lists are
 * ArrayLists of handles or values; a Rect is {left, top, right, bottom}; a Transform is {x scale,
 * y scale, x translation, y translation}.
 */
@Implements(className = "com.evtatec.atk.itc.InteractiveTextComponentJNI", isInAndroidSdk = false)
public class ShadowInteractiveTextComponentJNI {

    private static final String LIST_FLOAT = "com.evtatec.atk.itc.SWIGListFloat";
    private static final String LIST_STRING = "com.evtatec.atk.itc.SWIGListString";
    private static final String LIST_INT = "com.evtatec.atk.itc.SWIGListInt";
    private static final String LIST_RECT = "com.evtatec.atk.itc.SWIGListRect";
    private static final String LIST_STROKE = "com.evtatec.atk.itc.SWIGListSmartStroke";
    private static final String LIST_WORD = "com.evtatec.atk.itc.SWIGListSmartWord";

    /** No native library to load. */
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static void clinit() {
    }

    static List<Object> list(long handle) {
        return Handles.get(handle);
    }

    static long newList(List<?> values) {
        return Handles.put(new ArrayList<Object>(values));
    }

    @SuppressWarnings("unchecked")
    static List<Long> handles(long listHandle) {
        return listHandle == 0 ? new ArrayList<>() : (List<Long>) (List<?>) list(listHandle);
    }

    static long rect(float left, float top, float right, float bottom) {
        return Handles.put(new float[] {left, top, right, bottom});
    }

    private static float[] r(long handle) {
        return Handles.get(handle);
    }

    // ---- deletes: only of objects made for one proxy (lists, rects, errors, ranges); pages,
    // words and strokes are shared by every proxy of their handle and stay

    @Implementation
    protected static void delete_SWIGVectorChar(long p) {
        Handles.remove(p);
    }

    @Implementation
    protected static void delete_SWIGListFloat(long p) {
        Handles.remove(p);
    }

    @Implementation
    protected static void delete_SWIGListString(long p) {
        Handles.remove(p);
    }

    @Implementation
    protected static void delete_SWIGListInt(long p) {
        Handles.remove(p);
    }

    @Implementation
    protected static void delete_SWIGListRect(long p) {
        Handles.remove(p);
    }

    @Implementation
    protected static void delete_SWIGListSmartStroke(long p) {
        Handles.remove(p);
    }

    @Implementation
    protected static void delete_SWIGListSmartWord(long p) {
        Handles.remove(p);
    }

    @Implementation
    protected static void delete_Rect(long p) {
        Handles.remove(p);
    }

    @Implementation
    protected static void delete_Error(long p) {
        Handles.remove(p);
    }

    @Implementation
    protected static void delete_WordRange(long p) {
        Handles.remove(p);
    }

    // ---- vector<char>

    @Implementation
    protected static long new_SWIGVectorChar__SWIG_0() {
        return Handles.put(new StringBuilder());
    }

    @Implementation
    protected static long SWIGVectorChar_size(long p, SWIGVectorChar self) {
        return Handles.<StringBuilder>get(p).length();
    }

    @Implementation
    protected static void SWIGVectorChar_add(long p, SWIGVectorChar self, char c) {
        Handles.<StringBuilder>get(p).append(c);
    }

    @Implementation
    protected static char SWIGVectorChar_get(long p, SWIGVectorChar self, int i) {
        return Handles.<StringBuilder>get(p).charAt(i);
    }

    // ---- lists

    @Implementation
    protected static long new_SWIGListFloat() {
        return newList(List.of());
    }

    @Implementation
    protected static void SWIGListFloat_native_add(long p, @ClassName(LIST_FLOAT) Object self, float v) {
        list(p).add(v);
    }

    @Implementation
    protected static int SWIGListFloat_native_size(long p, @ClassName(LIST_FLOAT) Object self) {
        return list(p).size();
    }

    @Implementation
    protected static float SWIGListFloat_native_at(long p, @ClassName(LIST_FLOAT) Object self, int i) {
        return (Float) list(p).get(i);
    }

    @Implementation
    protected static long new_SWIGListString() {
        return newList(List.of());
    }

    @Implementation
    protected static void SWIGListString_native_add(long p, @ClassName(LIST_STRING) Object self, byte[] v) {
        list(p).add(new String(v));
    }

    @Implementation
    protected static int SWIGListString_native_size(long p, @ClassName(LIST_STRING) Object self) {
        return list(p).size();
    }

    @Implementation
    protected static byte[] SWIGListString_native_at(long p, @ClassName(LIST_STRING) Object self, int i) {
        return ((String) list(p).get(i)).getBytes();
    }

    @Implementation
    protected static long new_SWIGListInt() {
        return newList(List.of());
    }

    @Implementation
    protected static void SWIGListInt_native_add(long p, @ClassName(LIST_INT) Object self, int v) {
        list(p).add(v);
    }

    @Implementation
    protected static int SWIGListInt_native_size(long p, @ClassName(LIST_INT) Object self) {
        return list(p).size();
    }

    @Implementation
    protected static int SWIGListInt_native_at(long p, @ClassName(LIST_INT) Object self, int i) {
        return (Integer) list(p).get(i);
    }

    @Implementation
    protected static int SWIGListRect_native_size(long p, @ClassName(LIST_RECT) Object self) {
        return list(p).size();
    }

    @Implementation
    protected static long SWIGListRect_native_at(long p, @ClassName(LIST_RECT) Object self, int i) {
        return (Long) list(p).get(i);
    }

    @Implementation
    protected static long new_SWIGListSmartStroke() {
        return newList(List.of());
    }

    @Implementation
    protected static void SWIGListSmartStroke_native_add(long p, @ClassName(LIST_STROKE) Object self, long v, SmartStroke s) {
        list(p).add(v);
    }

    @Implementation
    protected static int SWIGListSmartStroke_native_size(long p, @ClassName(LIST_STROKE) Object self) {
        return list(p).size();
    }

    @Implementation
    protected static long SWIGListSmartStroke_native_at(long p, @ClassName(LIST_STROKE) Object self, int i) {
        return (Long) list(p).get(i);
    }

    @Implementation
    protected static long new_SWIGListSmartWord() {
        return newList(List.of());
    }

    @Implementation
    protected static void SWIGListSmartWord_native_add(long p, @ClassName(LIST_WORD) Object self, long v, SmartWord w) {
        list(p).add(v);
    }

    @Implementation
    protected static int SWIGListSmartWord_native_size(long p, @ClassName(LIST_WORD) Object self) {
        return list(p).size();
    }

    @Implementation
    protected static long SWIGListSmartWord_native_at(long p, @ClassName(LIST_WORD) Object self, int i) {
        return (Long) list(p).get(i);
    }

    // ---- small types

    @Implementation
    protected static long new_Char__SWIG_2(char c) {
        return Handles.put(c);
    }

    private static boolean punctuation(long p) {
        char c = Handles.<Character>get(p);
        return ".,;:!?'\"()-".indexOf(c) >= 0;
    }

    @Implementation
    protected static boolean Char_isLatinPunctuation(long p, Char self) {
        return punctuation(p);
    }

    @Implementation
    protected static float Rect_getLeft(long p, Rect self) {
        return r(p)[0];
    }

    @Implementation
    protected static float Rect_getTop(long p, Rect self) {
        return r(p)[1];
    }

    @Implementation
    protected static float Rect_getRight(long p, Rect self) {
        return r(p)[2];
    }

    @Implementation
    protected static float Rect_getBottom(long p, Rect self) {
        return r(p)[3];
    }

    @Implementation
    protected static float Rect_getWidth(long p, Rect self) {
        return r(p)[2] - r(p)[0];
    }

    @Implementation
    protected static float Rect_getHeight(long p, Rect self) {
        return r(p)[3] - r(p)[1];
    }

    @Implementation
    protected static float Transform_getXTranslation(long p, Transform self) {
        return Handles.<float[]>get(p)[2];
    }

    @Implementation
    protected static float Transform_getYTranslation(long p, Transform self) {
        return Handles.<float[]>get(p)[3];
    }

    @Implementation
    protected static long new_Error(int code, byte[] message) {
        return Handles.put(code);
    }

    @Implementation
    protected static int Error_getErrorCode(long p, Error self) {
        return Handles.<Integer>get(p);
    }

    // ---- strokes

    @Implementation
    protected static long SmartStroke_getX(long p, SmartStroke self) {
        List<Float> values = new ArrayList<>();
        for (float v : ItcEngine.stroke(p).x) {
            values.add(v);
        }
        return newList(values);
    }

    @Implementation
    protected static long SmartStroke_getY(long p, SmartStroke self) {
        List<Float> values = new ArrayList<>();
        for (float v : ItcEngine.stroke(p).y) {
            values.add(v);
        }
        return newList(values);
    }

    @Implementation
    protected static int SmartStroke_getPointsCount(long p, SmartStroke self) {
        return ItcEngine.stroke(p).x.length;
    }

    @Implementation
    protected static boolean SmartStroke_isEmpty(long p, SmartStroke self) {
        return ItcEngine.stroke(p).x.length == 0;
    }

    @Implementation
    protected static long SmartStroke_getBoundingRect(long p, SmartStroke self) {
        float[] b = ItcEngine.box(ItcEngine.stroke(p));
        return rect(b[0], b[1], b[2], b[3]);
    }

    @Implementation
    protected static long SmartStroke_getEndTimeStamp(long p, SmartStroke self) {
        return ItcEngine.stroke(p).end;
    }

    @Implementation
    protected static boolean SmartStroke_nativeEquals(long p, SmartStroke self, long q, SmartStroke other) {
        return p == q;
    }

    @Implementation
    protected static int SmartStroke_hashCode(long p, SmartStroke self) {
        return Long.hashCode(p);
    }

    // ---- words

    @Implementation
    protected static long SmartWord_getCandidates(long p, SmartWord self) {
        return newList(ItcEngine.word(p).candidates);
    }

    @Implementation
    protected static byte[] SmartWord_getSelectedCandidate(long p, SmartWord self) {
        return ItcEngine.word(p).label().getBytes();
    }

    @Implementation
    protected static int SmartWord_getSelectedCandidateIndex(long p, SmartWord self) {
        return ItcEngine.word(p).selected;
    }

    @Implementation
    protected static long SmartWord_getCharLabels(long p, SmartWord self) {
        List<String> labels = new ArrayList<>();
        for (char c : ItcEngine.word(p).label().toCharArray()) {
            labels.add(String.valueOf(c));
        }
        return newList(labels);
    }

    @Implementation
    protected static int SmartWord_getLabelCharSize(long p, SmartWord self) {
        return ItcEngine.word(p).label().length();
    }

    @Implementation
    protected static long SmartWord_getCharBoxes(long p, SmartWord self) {
        List<Long> boxes = new ArrayList<>();
        for (float[] b : ItcEngine.word(p).boxes) {
            boxes.add(rect(b[0], b[1], b[2], b[3]));
        }
        return newList(boxes);
    }

    @Implementation
    protected static long SmartWord_getCharBox(long p, SmartWord self, int i) {
        float[] b = ItcEngine.word(p).boxes.get(i);
        return rect(b[0], b[1], b[2], b[3]);
    }

    @Implementation
    protected static float SmartWord_getBaseLine(long p, SmartWord self) {
        return ItcEngine.word(p).bottom();
    }

    @Implementation
    protected static float SmartWord_getLeftBound(long p, SmartWord self) {
        return ItcEngine.word(p).left();
    }

    @Implementation
    protected static float SmartWord_getRightBound(long p, SmartWord self) {
        return ItcEngine.word(p).right();
    }

    @Implementation
    protected static long SmartWord_getBoundingRect(long p, SmartWord self) {
        ItcEngine.Word w = ItcEngine.word(p);
        return rect(w.left(), w.top(), w.right(), w.bottom());
    }

    @Implementation
    protected static long SmartWord_getStrokes(long p, SmartWord self) {
        return newList(ItcEngine.word(p).strokes);
    }

    @Implementation
    protected static int SmartWord_getSpaceBefore(long p, SmartWord self) {
        return ItcEngine.word(p).spaceBefore;
    }

    @Implementation
    protected static boolean SmartWord_isEmpty(long p, SmartWord self) {
        return ItcEngine.word(p).boxes.isEmpty();
    }

    @Implementation
    protected static long SmartWord_getEndTimeStamp(long p, SmartWord self) {
        long end = 0;
        for (long s : ItcEngine.word(p).strokes) {
            end = Math.max(end, ItcEngine.stroke(s).end);
        }
        return end;
    }

    @Implementation
    protected static boolean SmartWord_nativeEquals(long p, SmartWord self, long q, SmartWord other) {
        return p == q;
    }

    @Implementation
    protected static int SmartWord_hashCode(long p, SmartWord self) {
        return Long.hashCode(p);
    }

    @Implementation
    protected static byte[] SmartWord_toString(long p, SmartWord self) {
        return ItcEngine.word(p).label().getBytes();
    }

    // ---- word ranges

    @Implementation
    protected static long new_WordRange__SWIG_2(long w, SmartWord word) {
        ItcEngine.WordRange range = new ItcEngine.WordRange();
        range.words.add(w);
        range.begin.add(0);
        range.end.add(ItcEngine.word(w).label().length());
        return Handles.put(range);
    }

    @Implementation
    protected static long WordRange_getWords(long p, WordRange self) {
        return newList(Handles.<ItcEngine.WordRange>get(p).words);
    }

    @Implementation
    protected static long WordRange_getBegin(long p, WordRange self) {
        return newList(Handles.<ItcEngine.WordRange>get(p).begin);
    }

    @Implementation
    protected static long WordRange_getEnd(long p, WordRange self) {
        return newList(Handles.<ItcEngine.WordRange>get(p).end);
    }

    // ---- factories

    @Implementation
    protected static long WordFactory_createSubWord(long f, WordFactory self, long w, SmartWord word, int begin, int end, int spaceBefore) {
        return ItcEngine.subWord(w, begin, end, spaceBefore);
    }

    @Implementation
    protected static long WordFactory_createMovedWord(long f, WordFactory self, long w, SmartWord word, float dx, float dy, int spaceBefore) {
        return ItcEngine.movedWord(f, w, dx, dy, spaceBefore);
    }

    @Implementation
    protected static long WordFactory_createWordWithSelectedCandidate(long f, WordFactory self, long w, SmartWord word, int index, int spaceBefore) {
        return ItcEngine.wordWithCandidate(w, index, spaceBefore);
    }

    // ---- page

    private static ItcEngine.Page page(long p) {
        return Handles.get(p);
    }

    @Implementation
    protected static byte[] SmartPage_getText(long p, SmartPage self) {
        StringBuilder text = new StringBuilder();
        for (long w : ItcEngine.orderedWords(page(p))) {
            text.append(text.length() > 0 ? " " : "").append(ItcEngine.word(w).label());
        }
        return text.toString().getBytes();
    }

    @Implementation
    protected static byte[] SmartPage_toString(long p, SmartPage self) {
        return SmartPage_getText(p, self);
    }

    @Implementation
    protected static long SmartPage_getStrokes(long p, SmartPage self) {
        List<Long> strokes = new ArrayList<>();
        for (long w : ItcEngine.orderedWords(page(p))) {
            strokes.addAll(ItcEngine.word(w).strokes);
        }
        strokes.addAll(page(p).pending);
        return newList(strokes);
    }

    @Implementation
    protected static long SmartPage_getPendingStrokes(long p, SmartPage self) {
        return newList(page(p).pending);
    }

    @Implementation
    protected static long SmartPage_getDrawingStrokes(long p, SmartPage self) {
        return newList(List.of());
    }

    @Implementation
    protected static long SmartPage_getWords(long p, SmartPage self) {
        return newList(ItcEngine.orderedWords(page(p)));
    }

    @Implementation
    protected static boolean SmartPage_isEmpty(long p, SmartPage self) {
        return page(p).words.isEmpty() && page(p).pending.isEmpty();
    }

    @Implementation
    protected static int SmartPage_getLineCount(long p, SmartPage self) {
        return ItcEngine.lineCount(page(p));
    }

    @Implementation
    protected static long SmartPage_getWordsAtLineNumber(long p, SmartPage self, int line) {
        return newList(ItcEngine.wordsAtLine(page(p), line));
    }

    @Implementation
    protected static int SmartPage_getLineNumber(long p, SmartPage self, long range, WordRange wordRange) {
        List<Long> words = Handles.<ItcEngine.WordRange>get(range).words;
        return words.isEmpty() ? -1 : ItcEngine.line(page(p), ItcEngine.word(words.get(0)));
    }

    @Implementation
    protected static long SmartPage_getWordRangeAt(long p, SmartPage self, float x, float y) {
        return Handles.put(ItcEngine.wordRangeAt(p, x, y));
    }

    @Implementation
    protected static void SmartPage_addStroke(long p, SmartPage self, long s, SmartStroke stroke) {
        ItcEngine.addStroke(p, s);
    }

    @Implementation
    protected static void SmartPage_clear(long p, SmartPage self) {
        ItcEngine.clear(p);
    }

    @Implementation
    protected static void SmartPage_replaceWord(long p, SmartPage self, long o, SmartWord oldWord, long n, SmartWord newWord) {
        ItcEngine.replaceWords(p, List.of(o), List.of(n));
    }

    @Implementation
    protected static void SmartPage_replaceWords(long p, SmartPage self, long o, @ClassName(LIST_WORD) Object oldWords,
            long n, @ClassName(LIST_WORD) Object newWords) {
        ItcEngine.replaceWords(p, handles(o), handles(n));
    }

    @Implementation
    protected static long SmartPage_getWordFactory(long p, SmartPage self) {
        return page(p).wordFactory;
    }

    @Implementation
    protected static long SmartPage_toByteArray(long p, SmartPage self) {
        StringBuilder v = new StringBuilder();
        for (byte b : ItcEngine.save(p)) {
            v.append((char) b);
        }
        return Handles.put(v);
    }

    @Implementation
    protected static boolean SmartPage_nativeEquals(long p, SmartPage self, long q, SmartPage other) {
        return p == q;
    }

    @Implementation
    protected static int SmartPage_hashCode(long p, SmartPage self) {
        return Long.hashCode(p);
    }

    // ---- interpreter

    @Implementation
    protected static long new_PageInterpreter() {
        return Handles.put(new ItcEngine.Interpreter());
    }

    /** Licence: the certificate is refused, reported as configureEnd with its error flag set. */
    @Implementation
    protected static long PageInterpreter_configure__SWIG_0(long p, PageInterpreter self, byte[] locale, long res,
            @ClassName(LIST_STRING) Object resources, long lex, @ClassName(LIST_STRING) Object lexicon, byte[] certificate,
            float dpi, int freezeTimeout) {
        ItcEngine.Interpreter it = Handles.get(p);
        if (it.listener != null) {
            it.listener.configureBegin(self);
        }
        it.configured = Rules.acceptsCertificate(certificate);
        it.error = it.configured ? 0 : ItcEngine.ERROR_MISSING_CERTIFICATE;
        if (it.listener != null) {
            it.listener.configureEnd(self, !it.configured, it.configured ? "" : "certificate refused");
        }
        return Handles.put(it.error);
    }

    @Implementation
    protected static long PageInterpreter_getRecognitionError(long p, PageInterpreter self) {
        return Handles.put(Handles.<ItcEngine.Interpreter>get(p).error);
    }

    @Implementation
    protected static long PageInterpreter_setGuidelines(long p, PageInterpreter self, float first, float gap, int count) {
        ItcEngine.Interpreter it = Handles.get(p);
        it.firstLine = first;
        it.gap = gap;
        return Handles.put(0);
    }

    @Implementation
    protected static void PageInterpreter_setGestureEnabled(long p, PageInterpreter self, int type, boolean enabled) {
        Handles.<ItcEngine.Interpreter>get(p).gestureDisabled[type] = !enabled;
    }

    @Implementation
    protected static boolean PageInterpreter_isGestureEnabled(long p, PageInterpreter self, int type) {
        return !Handles.<ItcEngine.Interpreter>get(p).gestureDisabled[type];
    }
}
