/*
 * Declares the native entry points for the text module and loads the native libraries that
 * implement them when the class is first initialised. Each wrapper class in this package forwards
 * its calls here, passing the native address it holds together with itself. Constructors call a
 * new_ function and keep the returned address, and delete() hands that address to the matching
 * delete_ function. If loading is suppressed by the property below and clinit() is never called,
 * the native methods stay unlinked and fail with UnsatisfiedLinkError when used.
 */
package com.evtatec.atk.text;

import com.evtatec.atk.core.Content;
import com.evtatec.atk.core.Layout;
import com.evtatec.atk.core.SWIGVectorPendingStroke;
import com.evtatec.atk.core.Selection;

import java.util.Locale;

public class ATKTextJNI {

    static {
        // Loading is skipped only when the system property is exactly the string true. Any other
        // value, or no value, loads the libraries during class initialisation; when it is skipped,
        // the caller must invoke clinit() before any native method is used.
        if (!"true".equals(System.getProperty("ATKTEXT_PREVENT_NATIVE_LIBS_LOADING"))) {
            clinit();
        }
    }

    /**
     * Public so that code which suppressed the static load can trigger it later. It keeps no
     * loaded flag of its own, so calling it again simply repeats the loadLibrary calls.
     */
    public static void clinit() {
        try {
            // The VM name is lower-cased with a fixed locale, so the comparison does not depend on
            // the device's default locale rules.
            String vm = System.getProperty("java.vm.name").toLowerCase(Locale.US);
            // Only on a VM that reports itself as dalvik are the shared C++ runtime and the engine
            // libraries loaded explicitly, with the runtime first. On any other VM, only the two
            // toolkit libraries below are requested.
            if ("dalvik".equals(vm)) {
                System.loadLibrary("c++_shared");
                System.loadLibrary("MyScriptEngine.CPP");
                System.loadLibrary("MyScriptInk.CPP");
                System.loadLibrary("MyScriptDocument.CPP");
                System.loadLibrary("MyScriptGesture.CPP");
                System.loadLibrary("MyScriptText.CPP");
                System.loadLibrary("MyScriptPrediction.CPP");
            }
            // ATKCore is loaded before ATKText; the declarations in this class take core types
            // such as Layout, Content, Selection and the pending-stroke vector.
            System.loadLibrary("ATKCore");
            System.loadLibrary("ATKText");
        }
        catch (UnsatisfiedLinkError e) {
            System.err.println("!! Native code library failed to load !!\n" + e);
            e.printStackTrace();
            System.exit(-1);
        }
    }

    /**
     * Field accessors take the native address plus the wrapper object; because the wrapper is an
     * argument, it stays reachable while native code uses its address.
     */
    public final static native void IntInterval_begin_set(long jarg1_, IntInterval jarg1, int jarg2);

    public final static native int IntInterval_begin_get(long jarg1_, IntInterval jarg1);

    public final static native void IntInterval_end_set(long jarg1_, IntInterval jarg1, int jarg2);

    public final static native int IntInterval_end_get(long jarg1_, IntInterval jarg1);

    /**
     * The _0 variant is the no-argument constructor and _1 the one taking begin and end. Both
     * return a new native address, which the Java constructor wraps as owned.
     */
    public final static native long new_IntInterval__SWIG_0();

    public final static native long new_IntInterval__SWIG_1(int jarg1, int jarg2);

    /**
     * Frees the native object at this address. The wrappers call it at most once, from delete(),
     * and only when they own the memory.
     */
    public final static native void delete_IntInterval(long jarg1);

    public final static native void FloatInterval_begin_set(long jarg1_, FloatInterval jarg1, float jarg2);

    public final static native float FloatInterval_begin_get(long jarg1_, FloatInterval jarg1);

    public final static native void FloatInterval_end_set(long jarg1_, FloatInterval jarg1, float jarg2);

    public final static native float FloatInterval_end_get(long jarg1_, FloatInterval jarg1);

    public final static native long new_FloatInterval__SWIG_0();

    public final static native long new_FloatInterval__SWIG_1(float jarg1, float jarg2);

    public final static native void delete_FloatInterval(long jarg1);

    public final static native long new_CandidateInfo();

    /**
     * Returns the address of an interval that CandidateInfo wraps as owned, unlike the string-list
     * getters below, whose results it wraps as not owned.
     */
    public final static native long CandidateInfo_interval(long jarg1_, CandidateInfo jarg1);

    public final static native int CandidateInfo_getStart(long jarg1_, CandidateInfo jarg1);

    public final static native int CandidateInfo_getEnd(long jarg1_, CandidateInfo jarg1);

    public final static native long CandidateInfo_getLineInterval(long jarg1_, CandidateInfo jarg1);

    public final static native int CandidateInfo_getWordIndex(long jarg1_, CandidateInfo jarg1);

    public final static native int CandidateInfo_getSelectedIndex(long jarg1_, CandidateInfo jarg1);

    public final static native long CandidateInfo_getSelectedTagId(long jarg1_, CandidateInfo jarg1);

    public final static native String CandidateInfo_getSelectedLabel(long jarg1_, CandidateInfo jarg1);

    public final static native String CandidateInfo_getSelectedCompletion(long jarg1_, CandidateInfo jarg1);

    public final static native String CandidateInfo_getSelectedSource(long jarg1_, CandidateInfo jarg1);

    public final static native String CandidateInfo_getSelectedInputLabel(long jarg1_, CandidateInfo jarg1);

    public final static native long CandidateInfo_getLabels(long jarg1_, CandidateInfo jarg1);

    public final static native long CandidateInfo_getCompletions(long jarg1_, CandidateInfo jarg1);

    public final static native long CandidateInfo_getSources(long jarg1_, CandidateInfo jarg1);

    public final static native long CandidateInfo_getInputLabels(long jarg1_, CandidateInfo jarg1);

    public final static native boolean CandidateInfo_isTransliterated(long jarg1_, CandidateInfo jarg1);

    public final static native boolean CandidateInfo_isEmpty(long jarg1_, CandidateInfo jarg1);

    public final static native long CandidateInfo_getSize(long jarg1_, CandidateInfo jarg1);

    public final static native void delete_CandidateInfo(long jarg1);

    /**
     * Takes the field name, then the Content as its native address followed by its wrapper; object
     * arguments always travel as an address and wrapper pair.
     */
    public final static native long new_TextRecognitionResult(String jarg1, long jarg2, Content jarg2_);

    public final static native String TextRecognitionResult_getFieldName(long jarg1_, TextRecognitionResult jarg1);

    public final static native String TextRecognitionResult_getLabel__SWIG_0(long jarg1_, TextRecognitionResult jarg1);

    /**
     * The _1 variant adds an IntInterval argument, passed as address and wrapper; the _0 variant
     * takes none.
     */
    public final static native String TextRecognitionResult_getLabel__SWIG_1(long jarg1_, TextRecognitionResult jarg1, long jarg2, IntInterval jarg2_);

    public final static native int TextRecognitionResult_getWordCount(long jarg1_, TextRecognitionResult jarg1);

    public final static native int TextRecognitionResult_charCount(long jarg1_, TextRecognitionResult jarg1);

    /**
     * These conversions take one int index and return another; no wrapper objects are involved.
     */
    public final static native int TextRecognitionResult_wordIndexForCursorIndex(long jarg1_, TextRecognitionResult jarg1, int jarg2);

    public final static native int TextRecognitionResult_charIndexForCursorIndex(long jarg1_, TextRecognitionResult jarg1, int jarg2);

    public final static native int TextRecognitionResult_cursorIndexForCharIndex(long jarg1_, TextRecognitionResult jarg1, int jarg2);

    /**
     * The candidate queries take an int and return a raw native address rather than a Java object.
     * The caller must wrap that address, and the ownership flag it chooses decides who frees it.
     */
    public final static native long TextRecognitionResult_getWordCandidates(long jarg1_, TextRecognitionResult jarg1, int jarg2);

    public final static native long TextRecognitionResult_characterCandidates(long jarg1_, TextRecognitionResult jarg1, int jarg2);

    public final static native long TextRecognitionResult_getWordCandidatesAtCursor(long jarg1_, TextRecognitionResult jarg1, int jarg2);

    public final static native long TextRecognitionResult_getCharacterCandidatesAtCursor(long jarg1_, TextRecognitionResult jarg1, int jarg2);

    /**
     * The change functions take two int arguments and, like the queries, return a raw native
     * address.
     */
    public final static native long TextRecognitionResult_changeWordCandidate(long jarg1_, TextRecognitionResult jarg1, int jarg2, int jarg3);

    public final static native long TextRecognitionResult_changeCharacterCandidate(long jarg1_, TextRecognitionResult jarg1, int jarg2, int jarg3);

    public final static native long TextRecognitionResult_changeWordCandidateAtCursor(long jarg1_, TextRecognitionResult jarg1, int jarg2, int jarg3);

    public final static native long TextRecognitionResult_changeCharacterCandidateAtCursor(long jarg1_, TextRecognitionResult jarg1, int jarg2, int jarg3);

    public final static native void delete_TextRecognitionResult(long jarg1);

    /**
     * Of the four policies, only the add-strokes policy takes a Content and a field name string in
     * addition to the Layout.
     */
    public final static native long new_TextAddStrokesGesturePolicy(long jarg1, Layout jarg1_, long jarg2, Content jarg2_, String jarg3);

    public final static native void delete_TextAddStrokesGesturePolicy(long jarg1);

    /**
     * Every gesture call passes the gesture type and geometry as the ints from swigValue(), the
     * pending strokes as a native vector, one or two selections and an area id string, and returns
     * a boolean.
     */
    public final static native boolean TextAddStrokesGesturePolicy_addStrokesGesture(long jarg1_, TextAddStrokesGesturePolicy jarg1, int jarg2, int jarg3, long jarg4_, SWIGVectorPendingStroke jarg4, long jarg5_,
        Selection jarg5, String jarg6);

    public final static native long new_TextEraseGesturePolicy(long jarg1, Layout jarg1_);

    public final static native void delete_TextEraseGesturePolicy(long jarg1);

    public final static native boolean TextEraseGesturePolicy_eraseGesture(long jarg1_, TextEraseGesturePolicy jarg1, int jarg2, int jarg3, long jarg4_, SWIGVectorPendingStroke jarg4, long jarg5_,
        Selection jarg5, String jarg6);

    public final static native long new_TextJoinGesturePolicy(long jarg1, Layout jarg1_);

    public final static native void delete_TextJoinGesturePolicy(long jarg1);

    /**
     * Join and insert take two Selection arguments, which their wrappers name before and after;
     * erase and add-strokes take only one.
     */
    public final static native boolean TextJoinGesturePolicy_joinGesture(long jarg1_, TextJoinGesturePolicy jarg1, int jarg2, int jarg3, long jarg4_, SWIGVectorPendingStroke jarg4, long jarg5_,
        Selection jarg5, long jarg6_, Selection jarg6, String jarg7);

    public final static native long new_TextInsertGesturePolicy(long jarg1, Layout jarg1_);

    public final static native void delete_TextInsertGesturePolicy(long jarg1);

    public final static native boolean TextInsertGesturePolicy_insertGesture(long jarg1_, TextInsertGesturePolicy jarg1, int jarg2, int jarg3, long jarg4_, SWIGVectorPendingStroke jarg4, long jarg5_,
        Selection jarg5, long jarg6_, Selection jarg6, String jarg7);
}
