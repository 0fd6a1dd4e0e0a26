package com.evtatec.atk.stubs.engine;

import static com.evtatec.atk.stubs.engine.ShadowATKCoreJNI.put;

import com.evtatec.atk.core.*;
import com.evtatec.atk.text.*;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Engine stand-in for com.evtatec.atk.text.ATKTextJNI, the native text engine of 022_text: text
 * recognition results and their candidates by the text rule (CoreText), intervals, and the text
 * gesture policies (erase removes the gesture's selection; add-strokes adds the pending strokes to
 * the layout and the field). Handles as in {@link ShadowATKCoreJNI}.
 */
@Implements(className = "com.evtatec.atk.text.ATKTextJNI", isInAndroidSdk = false)
public class ShadowATKTextJNI {

    static <T> T get(long handle) {
        return Handles.get(handle);
    }

    static CoreText text(long handle) {
        return Handles.get(handle);
    }

    static long candidates(CoreText.Candidates candidates) {
        return put(candidates);
    }

    static CoreText.Candidates info(long handle) {
        return Handles.get(handle);
    }

    static long selection(CoreText text, List<CoreItem> items) {
        CoreSelection s = new CoreSelection(text.content.page == null ? null : text.content.page.layout);
        s.items.addAll(items);
        return put(s);
    }

    /** A policy's objects: its layout, and for adding strokes its content and field. */
    static final class Policy {
        final CoreLayout layout;
        final CoreContent content;
        final String field;

        Policy(CoreLayout layout, CoreContent content, String field) {
            this.layout = layout;
            this.content = content;
            this.field = field;
        }
    }

    // ---- Intervals

    @Implementation
    protected static long new_IntInterval__SWIG_0() {
        return put(new int[2]);
    }

    @Implementation
    protected static long new_IntInterval__SWIG_1(int jarg1, int jarg2) {
        return put(new int[] {jarg1, jarg2});
    }

    @Implementation
    protected static int IntInterval_begin_get(long jarg1_, IntInterval jarg1) {
        return Handles.<int[]>get(jarg1_)[0];
    }

    @Implementation
    protected static int IntInterval_end_get(long jarg1_, IntInterval jarg1) {
        return Handles.<int[]>get(jarg1_)[1];
    }

    @Implementation
    protected static void IntInterval_begin_set(long jarg1_, IntInterval jarg1, int jarg2) {
        Handles.<int[]>get(jarg1_)[0] = jarg2;
    }

    @Implementation
    protected static void IntInterval_end_set(long jarg1_, IntInterval jarg1, int jarg2) {
        Handles.<int[]>get(jarg1_)[1] = jarg2;
    }

    @Implementation
    protected static long new_FloatInterval__SWIG_0() {
        return put(new float[2]);
    }

    @Implementation
    protected static long new_FloatInterval__SWIG_1(float jarg1, float jarg2) {
        return put(new float[] {jarg1, jarg2});
    }

    @Implementation
    protected static float FloatInterval_begin_get(long jarg1_, FloatInterval jarg1) {
        return Handles.<float[]>get(jarg1_)[0];
    }

    @Implementation
    protected static float FloatInterval_end_get(long jarg1_, FloatInterval jarg1) {
        return Handles.<float[]>get(jarg1_)[1];
    }

    @Implementation
    protected static void FloatInterval_begin_set(long jarg1_, FloatInterval jarg1, float jarg2) {
        Handles.<float[]>get(jarg1_)[0] = jarg2;
    }

    @Implementation
    protected static void FloatInterval_end_set(long jarg1_, FloatInterval jarg1, float jarg2) {
        Handles.<float[]>get(jarg1_)[1] = jarg2;
    }

    @Implementation
    protected static void delete_IntInterval(long jarg1) {
        Handles.remove(jarg1);
    }

    @Implementation
    protected static void delete_FloatInterval(long jarg1) {
        Handles.remove(jarg1);
    }

    // ---- TextRecognitionResult: the text rule over the field's strokes (CoreText)

    @Implementation
    protected static long new_TextRecognitionResult(String jarg1, long jarg2, Content jarg2_) {
        return put(new CoreText(jarg1, get(jarg2)));
    }

    @Implementation
    protected static String TextRecognitionResult_getFieldName(long jarg1_, TextRecognitionResult jarg1) {
        return text(jarg1_).fieldName;
    }

    @Implementation
    protected static String TextRecognitionResult_getLabel__SWIG_0(long jarg1_, TextRecognitionResult jarg1) {
        return text(jarg1_).label();
    }

    @Implementation
    protected static String TextRecognitionResult_getLabel__SWIG_1(long jarg1_, TextRecognitionResult jarg1, long jarg2, IntInterval jarg2_) {
        String label = text(jarg1_).label();
        int[] interval = get(jarg2);
        return label.substring(Math.max(0, interval[0]), Math.min(label.length(), interval[1]));
    }

    @Implementation
    protected static int TextRecognitionResult_getWordCount(long jarg1_, TextRecognitionResult jarg1) {
        return text(jarg1_).wordCount();
    }

    @Implementation
    protected static int TextRecognitionResult_charCount(long jarg1_, TextRecognitionResult jarg1) {
        return text(jarg1_).charCount();
    }

    @Implementation
    protected static int TextRecognitionResult_wordIndexForCursorIndex(long jarg1_, TextRecognitionResult jarg1, int jarg2) {
        return text(jarg1_).wordAt(jarg2);
    }

    @Implementation
    protected static int TextRecognitionResult_charIndexForCursorIndex(long jarg1_, TextRecognitionResult jarg1, int jarg2) {
        return jarg2;
    }

    @Implementation
    protected static int TextRecognitionResult_cursorIndexForCharIndex(long jarg1_, TextRecognitionResult jarg1, int jarg2) {
        return jarg2;
    }

    @Implementation
    protected static long TextRecognitionResult_getWordCandidates(long jarg1_, TextRecognitionResult jarg1, int jarg2) {
        return candidates(text(jarg1_).wordCandidates(jarg2));
    }

    @Implementation
    protected static long TextRecognitionResult_getWordCandidatesAtCursor(long jarg1_, TextRecognitionResult jarg1, int jarg2) {
        return candidates(text(jarg1_).wordCandidates(text(jarg1_).wordAt(jarg2)));
    }

    @Implementation
    protected static long TextRecognitionResult_characterCandidates(long jarg1_, TextRecognitionResult jarg1, int jarg2) {
        return candidates(text(jarg1_).charCandidates(jarg2));
    }

    @Implementation
    protected static long TextRecognitionResult_getCharacterCandidatesAtCursor(long jarg1_, TextRecognitionResult jarg1, int jarg2) {
        return candidates(text(jarg1_).charCandidates(jarg2));
    }

    @Implementation
    protected static long TextRecognitionResult_changeWordCandidate(long jarg1_, TextRecognitionResult jarg1, int jarg2, int jarg3) {
        return selection(text(jarg1_), text(jarg1_).changeWord(jarg2, jarg3));
    }

    @Implementation
    protected static long TextRecognitionResult_changeWordCandidateAtCursor(long jarg1_, TextRecognitionResult jarg1, int jarg2, int jarg3) {
        return selection(text(jarg1_), text(jarg1_).changeWord(text(jarg1_).wordAt(jarg2), jarg3));
    }

    @Implementation
    protected static long TextRecognitionResult_changeCharacterCandidate(long jarg1_, TextRecognitionResult jarg1, int jarg2, int jarg3) {
        return selection(text(jarg1_), text(jarg1_).changeChar(jarg2, jarg3));
    }

    @Implementation
    protected static long TextRecognitionResult_changeCharacterCandidateAtCursor(long jarg1_, TextRecognitionResult jarg1, int jarg2, int jarg3) {
        return selection(text(jarg1_), text(jarg1_).changeChar(jarg2, jarg3));
    }

    @Implementation
    protected static void delete_TextRecognitionResult(long jarg1) {
        Handles.remove(jarg1);
    }

    // ---- CandidateInfo

    @Implementation
    protected static long CandidateInfo_interval(long jarg1_, CandidateInfo jarg1) {
        return put(new int[] {info(jarg1_).start, info(jarg1_).end});
    }

    @Implementation
    protected static int CandidateInfo_getStart(long jarg1_, CandidateInfo jarg1) {
        return info(jarg1_).start;
    }

    @Implementation
    protected static int CandidateInfo_getEnd(long jarg1_, CandidateInfo jarg1) {
        return info(jarg1_).end;
    }

    @Implementation
    protected static int CandidateInfo_getWordIndex(long jarg1_, CandidateInfo jarg1) {
        return info(jarg1_).wordIndex;
    }

    @Implementation
    protected static int CandidateInfo_getSelectedIndex(long jarg1_, CandidateInfo jarg1) {
        return info(jarg1_).selected;
    }

    @Implementation
    protected static String CandidateInfo_getSelectedLabel(long jarg1_, CandidateInfo jarg1) {
        CoreText.Candidates c = info(jarg1_);
        return c.selected < 0 ? "" : c.labels.get(c.selected);
    }

    @Implementation
    protected static long CandidateInfo_getLabels(long jarg1_, CandidateInfo jarg1) {
        return put(info(jarg1_).labels);
    }

    @Implementation
    protected static String CandidateInfo_getSelectedCompletion(long jarg1_, CandidateInfo jarg1) {
        CoreText.Candidates c = info(jarg1_);
        return c.selected < 0 ? "" : c.completions.get(c.selected);
    }

    @Implementation
    protected static long CandidateInfo_getCompletions(long jarg1_, CandidateInfo jarg1) {
        return put(info(jarg1_).completions);
    }

    @Implementation
    protected static boolean CandidateInfo_isEmpty(long jarg1_, CandidateInfo jarg1) {
        return info(jarg1_).labels.isEmpty();
    }

    @Implementation
    protected static long CandidateInfo_getSize(long jarg1_, CandidateInfo jarg1) {
        return info(jarg1_).labels.size();
    }

    @Implementation
    protected static void delete_CandidateInfo(long jarg1) {
        Handles.remove(jarg1);
    }

    // ---- Gesture policies: erase removes the selection; add strokes adds the pending strokes

    @Implementation
    protected static long new_TextEraseGesturePolicy(long jarg1, Layout jarg1_) {
        return put(new Policy(get(jarg1), null, null));
    }

    @Implementation
    protected static long new_TextJoinGesturePolicy(long jarg1, Layout jarg1_) {
        return put(new Policy(get(jarg1), null, null));
    }

    @Implementation
    protected static long new_TextInsertGesturePolicy(long jarg1, Layout jarg1_) {
        return put(new Policy(get(jarg1), null, null));
    }

    @Implementation
    protected static long new_TextAddStrokesGesturePolicy(long jarg1, Layout jarg1_, long jarg2, Content jarg2_, String jarg3) {
        return put(new Policy(get(jarg1), get(jarg2), jarg3));
    }

    @Implementation
    protected static boolean TextEraseGesturePolicy_eraseGesture(long jarg1_, TextEraseGesturePolicy jarg1, int jarg2, int jarg3, long jarg4_, SWIGVectorPendingStroke jarg4, long jarg5_, Selection jarg5, String jarg6) {
        CoreSelection selection = get(jarg5_);
        if (selection == null || selection.items.isEmpty()) {
            return false;
        }
        Handles.<Policy>get(jarg1_).layout.erase(new ArrayList<>(selection.items));
        return true;
    }

    @Implementation
    protected static boolean TextAddStrokesGesturePolicy_addStrokesGesture(long jarg1_, TextAddStrokesGesturePolicy jarg1, int jarg2, int jarg3, long jarg4_, SWIGVectorPendingStroke jarg4, long jarg5_, Selection jarg5, String jarg6) {
        Policy policy = get(jarg1_);
        CoreContent.Field field = policy.content == null ? null : policy.content.fields.get(policy.field);
        for (Object stroke : Handles.<List<Object>>get(jarg4_)) {
            CoreItem item = CoreItem.stroke((CoreValues.Path) stroke, new CoreValues.Style());
            policy.layout.add(item);
            if (field != null) {
                field.items.add(item);
            }
        }
        return true;
    }

    @Implementation
    protected static void delete_TextEraseGesturePolicy(long jarg1) {
        Handles.remove(jarg1);
    }

    @Implementation
    protected static void delete_TextJoinGesturePolicy(long jarg1) {
        Handles.remove(jarg1);
    }

    @Implementation
    protected static void delete_TextInsertGesturePolicy(long jarg1) {
        Handles.remove(jarg1);
    }

    @Implementation
    protected static void delete_TextAddStrokesGesturePolicy(long jarg1) {
        Handles.remove(jarg1);
    }
}
