/*
 * Declares the Java side of the native bridge for the UI layer: static native functions for
 * prompter boxes and words, shape results and candidates, the smart guide component, span
 * intervals, the typeset listener, and three vector containers. Before any of them can be bound,
 * the static initializer runs clinit, which loads the native libraries and ends the process if one
 * cannot be found. Each function that works on an existing native object takes that object's
 * address as a long, followed by its Java wrapper object. The new_ functions return such an
 * address, and the delete_ functions take only the address. A long that stands alone, with no
 * wrapper after it, is passed as a plain value rather than as an address.
 */
package com.evtatec.atk.ui;

import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.InkStyle;
import com.evtatec.atk.core.Page;
import com.evtatec.atk.core.SWIGVectorAtkStringType;
import com.evtatec.atk.core.SWIGVectorInkStyle;
import com.evtatec.atk.core.Selection;
import com.evtatec.atk.core.ViewTransform;
import com.evtatec.atk.text.CandidateInfo;

import java.util.Locale;

/**
 * Package-private holder of the native entry points; it has no instance state, and every member is
 * static.
 */
class ATKSharedUIJNI {

    static {
        // Runs when the class is first initialised, so the libraries are loaded before any native
        // method below is called; a native method whose library is not loaded throws
        // UnsatisfiedLinkError when called.
        clinit();
    }

    /**
     * Loads the libraries in a fixed order: on Android, the C++ runtime and the engine libraries
     * come first; then, on every VM, ATKCore, ATKText and finally ATKSharedUI. This method is
     * public, so it can also be invoked directly besides the static initializer.
     */
    public static void clinit() {
        try {
            String jvmName = System.getProperty("java.vm.name").toLowerCase(Locale.US);
            if ("dalvik".equals(jvmName)) {
                // The shared C++ runtime is loaded ahead of every other library, so any later
                // library linked against it finds it already resolved; older Android dynamic
                // linkers do not load app-bundled dependencies on their own.
                System.loadLibrary("c++_shared");
                System.loadLibrary("MyScriptEngine.CPP");
                System.loadLibrary("MyScriptInk.CPP");
                System.loadLibrary("MyScriptDocument.CPP");
                System.loadLibrary("MyScriptGesture.CPP");
                System.loadLibrary("MyScriptShape.CPP");
                System.loadLibrary("MyScriptText.CPP");
            }
            // These three load on every VM; off Android, they must be found on java.library.path,
            // where the bare name maps to a platform file name such as libATKCore.so.
            System.loadLibrary("ATKCore");
            System.loadLibrary("ATKText");
            System.loadLibrary("ATKSharedUI");
        } catch (UnsatisfiedLinkError e) {
            // A missing library prints the error and ends the process with status -1, so no caller
            // ever sees this class half initialised; only UnsatisfiedLinkError is caught here.
            System.err.println("!! Native code library failed to load !!\n" + e);
            e.printStackTrace();
            System.exit(-1);
        }
    }

    /**
     * Vector functions for SpanInterval: push_back adds the element passed as jarg2, size returns
     * the count as an int, at returns the address of the element at an int index, new_ creates an
     * empty vector and delete_ releases one.
     */
    public final static native void SWIGVectorSpanInterval_push_back(long jarg1, SWIGVectorSpanInterval jarg1_, long jarg2, SpanInterval jarg2_);

    public final static native int SWIGVectorSpanInterval_size(long jarg1, SWIGVectorSpanInterval jarg1_);

    public final static native long SWIGVectorSpanInterval_at(long jarg1, SWIGVectorSpanInterval jarg1_, int jarg2);

    public final static native long new_SWIGVectorSpanInterval();

    public final static native void delete_SWIGVectorSpanInterval(long jarg1);

    /**
     * Container of ShapeCandidate elements with the same five operations as the SpanInterval
     * vector above.
     */
    public final static native void SWIGShapeCandidate_push_back(long jarg1, SWIGShapeCandidate jarg1_, long jarg2, ShapeCandidate jarg2_);

    public final static native int SWIGShapeCandidate_size(long jarg1, SWIGShapeCandidate jarg1_);

    public final static native long SWIGShapeCandidate_at(long jarg1, SWIGShapeCandidate jarg1_, int jarg2);

    public final static native long new_SWIGShapeCandidate();

    public final static native void delete_SWIGShapeCandidate(long jarg1);

    /**
     * Container of PrompterWord elements, again with push_back, size, at, new_ and delete_ in the
     * same form.
     */
    public final static native void SWIGPrompterWordList_push_back(long jarg1, SWIGPrompterWordList jarg1_, long jarg2, PrompterWord jarg2_);

    public final static native int SWIGPrompterWordList_size(long jarg1, SWIGPrompterWordList jarg1_);

    public final static native long SWIGPrompterWordList_at(long jarg1, SWIGPrompterWordList jarg1_, int jarg2);

    public final static native long new_SWIGPrompterWordList();

    public final static native void delete_SWIGPrompterWordList(long jarg1);

    /**
     * A PrompterBox is created either from a String or from the address of an existing
     * PrompterBox; both return the new object's address.
     */
    public final static native long new_PrompterBox__SWIG_0(String jarg1);

    public final static native long new_PrompterBox__SWIG_1(long jarg1, PrompterBox jarg1_);

    /**
     * addWord takes a PrompterWord, insertWord takes an int position before the word, and
     * removeWord takes an int and returns a boolean.
     */
    public final static native void PrompterBox_addWord(long jarg1, PrompterBox jarg1_, long jarg2, PrompterWord jarg2_);

    public final static native void PrompterBox_insertWord(long jarg1, PrompterBox jarg1_, int jarg2, long jarg3, PrompterWord jarg3_);

    public final static native boolean PrompterBox_removeWord(long jarg1, PrompterBox jarg1_, int jarg2);

    public final static native void PrompterBox_setRemoveState(long jarg1, PrompterBox jarg1_, int jarg2);

    /**
     * updateWord takes an int, a CandidateInfo from the text module, two plain longs and an int;
     * the two longs have no wrapper after them, so they are values rather than addresses.
     */
    public final static native void PrompterBox_updateWord(long jarg1, PrompterBox jarg1_, int jarg2, long jarg3, CandidateInfo jarg3_, long jarg4, long jarg5, int jarg6);

    /**
     * words returns the address of the word container, while prompterWordForId returns a single
     * word's address for an int.
     */
    public final static native long PrompterBox_words(long jarg1, PrompterBox jarg1_);

    /**
     * The last end timestamp is read and written as a plain long; no unit is stated here.
     */
    public final static native long PrompterBox_lastEndTimestamp(long jarg1, PrompterBox jarg1_);

    public final static native void PrompterBox_setLastEndTimestamp(long jarg1, PrompterBox jarg1_, long jarg2);

    public final static native long PrompterBox_prompterWordForId(long jarg1, PrompterBox jarg1_, int jarg2);

    /**
     * Style type is stored and read as an int; prompterId and contentFieldId come back as Java
     * Strings, and only the content field id has a setter.
     */
    public final static native int PrompterBox_styleType(long jarg1, PrompterBox jarg1_);

    public final static native void PrompterBox_setStyleType(long jarg1, PrompterBox jarg1_, int jarg2);

    public final static native String PrompterBox_prompterId(long jarg1, PrompterBox jarg1_);

    public final static native String PrompterBox_contentFieldId(long jarg1, PrompterBox jarg1_);

    public final static native void PrompterBox_updateContentFieldId(long jarg1, PrompterBox jarg1_, String jarg2);

    /**
     * currentExtent returns an Extent address; setCurrentExtent takes an Extent address together
     * with its wrapper.
     */
    public final static native long PrompterBox_currentExtent(long jarg1, PrompterBox jarg1_);

    public final static native void PrompterBox_setCurrentExtent(long jarg1, PrompterBox jarg1_, long jarg2, Extent jarg2_);

    public final static native void delete_PrompterBox(long jarg1);

    /**
     * Constructor arguments in order: an int, a String, a string vector by address, an int, two
     * plain longs and an int. PrompterWord_updateWord takes the same list after the word itself
     * and returns a boolean.
     */
    public final static native long new_PrompterWord(int jarg1, String jarg2, long jarg3, SWIGVectorAtkStringType jarg3_, int jarg4, long jarg5, long jarg6, int jarg7);

    public final static native boolean PrompterWord_updateWord(long jarg1, PrompterWord jarg1_, int jarg2, String jarg3, long jarg4, SWIGVectorAtkStringType jarg4_, int jarg5, long jarg6, long jarg7, int jarg8);

    /**
     * The id is read-only here, while both timestamps, state and word index each have a getter and
     * a setter.
     */
    public final static native int PrompterWord_id(long jarg1, PrompterWord jarg1_);

    public final static native long PrompterWord_beginTimestamp(long jarg1, PrompterWord jarg1_);

    public final static native void PrompterWord_setBeginTimestamp(long jarg1, PrompterWord jarg1_, long jarg2);

    public final static native long PrompterWord_endTimestamp(long jarg1, PrompterWord jarg1_);

    public final static native void PrompterWord_setEndTimestamp(long jarg1, PrompterWord jarg1_, long jarg2);

    public final static native int PrompterWord_state(long jarg1, PrompterWord jarg1_);

    public final static native void PrompterWord_setState(long jarg1, PrompterWord jarg1_, int jarg2);

    public final static native int PrompterWord_wordIndex(long jarg1, PrompterWord jarg1_);

    public final static native void PrompterWord_setWordIndex(long jarg1, PrompterWord jarg1_, int jarg2);

    /**
     * label and labelWithSpace return two String forms of the word; labels returns the address of
     * a container, and selectedLabelIndex returns an int.
     */
    public final static native String PrompterWord_label(long jarg1, PrompterWord jarg1_);

    public final static native String PrompterWord_labelWithSpace(long jarg1, PrompterWord jarg1_);

    public final static native long PrompterWord_labels(long jarg1, PrompterWord jarg1_);

    public final static native int PrompterWord_selectedLabelIndex(long jarg1, PrompterWord jarg1_);

    public final static native void delete_PrompterWord(long jarg1);

    /**
     * A ShapeResult is built from a String and a Page. candidatesFromSelection returns a container
     * address for a Selection, and setCandidate applies an int to a Selection and returns a
     * boolean.
     */
    public final static native long new_ShapeResult(String jarg1, long jarg2, Page jarg2_);

    public final static native long ShapeResult_candidatesFromSelection(long jarg1, ShapeResult jarg1_, long jarg2, Selection jarg2_);

    public final static native boolean ShapeResult_setCandidate(long jarg1, ShapeResult jarg1_, long jarg2, Selection jarg2_, int jarg3);

    public final static native void delete_ShapeResult(long jarg1);

    /**
     * Takes a String and a boolean, matching the types of the label and selected fields that the
     * _set and _get functions below write and read.
     */
    public final static native long new_ShapeCandidate(String jarg1, boolean jarg2);

    public final static native void ShapeCandidate_label_set(long jarg1, ShapeCandidate jarg1_, String jarg2);

    public final static native String ShapeCandidate_label_get(long jarg1, ShapeCandidate jarg1_);

    public final static native void ShapeCandidate_selected_set(long jarg1, ShapeCandidate jarg1_, boolean jarg2);

    public final static native boolean ShapeCandidate_selected_get(long jarg1, ShapeCandidate jarg1_);

    public final static native void delete_ShapeCandidate(long jarg1);

    /**
     * A SmartGuideComponent needs a Page and optionally a ViewTransform; both can be replaced
     * later through setPage and setViewTransform.
     */
    public final static native long new_SmartGuideComponent__SWIG_0(long jarg1, Page jarg1_);

    public final static native long new_SmartGuideComponent__SWIG_1(long jarg1, Page jarg1_, long jarg2, ViewTransform jarg2_);

    public final static native void delete_SmartGuideComponent(long jarg1);

    public final static native long SmartGuideComponent_page(long jarg1, SmartGuideComponent jarg1_);

    public final static native void SmartGuideComponent_setPage(long jarg1, SmartGuideComponent jarg1_, long jarg2, Page jarg2_);

    public final static native void SmartGuideComponent_setViewTransform(long jarg1, SmartGuideComponent jarg1_, long jarg2, ViewTransform jarg2_);

    /**
     * clearSmartGuide clears everything in one form and clears by String id in the other;
     * clearPrompter takes no argument.
     */
    public final static native void SmartGuideComponent_clearSmartGuide__SWIG_0(long jarg1, SmartGuideComponent jarg1_);

    public final static native void SmartGuideComponent_clearSmartGuide__SWIG_1(long jarg1, SmartGuideComponent jarg1_, String jarg2);

    public final static native void SmartGuideComponent_clearPrompter(long jarg1, SmartGuideComponent jarg1_);

    /**
     * changeVisibility takes two booleans in suffix 0 and only the first one in suffix 1.
     */
    public final static native void SmartGuideComponent_changeVisibility__SWIG_0(long jarg1, SmartGuideComponent jarg1_, boolean jarg2, boolean jarg3);

    public final static native void SmartGuideComponent_changeVisibility__SWIG_1(long jarg1, SmartGuideComponent jarg1_, boolean jarg2);

    /**
     * The activateText overloads share two Strings and an Extent; suffix 0 adds five booleans, and
     * each following suffix drops the last one, down to none at suffix 5. The
     * activateTextAndUpdate group below repeats the same six signatures and also returns a
     * boolean.
     */
    public final static native boolean SmartGuideComponent_activateText__SWIG_0(long jarg1, SmartGuideComponent jarg1_, String jarg2, String jarg3, long jarg4, Extent jarg4_, boolean jarg5, boolean jarg6, boolean jarg7, boolean jarg8, boolean jarg9);

    public final static native boolean SmartGuideComponent_activateText__SWIG_1(long jarg1, SmartGuideComponent jarg1_, String jarg2, String jarg3, long jarg4, Extent jarg4_, boolean jarg5, boolean jarg6, boolean jarg7, boolean jarg8);

    public final static native boolean SmartGuideComponent_activateText__SWIG_2(long jarg1, SmartGuideComponent jarg1_, String jarg2, String jarg3, long jarg4, Extent jarg4_, boolean jarg5, boolean jarg6, boolean jarg7);

    public final static native boolean SmartGuideComponent_activateText__SWIG_3(long jarg1, SmartGuideComponent jarg1_, String jarg2, String jarg3, long jarg4, Extent jarg4_, boolean jarg5, boolean jarg6);

    public final static native boolean SmartGuideComponent_activateText__SWIG_4(long jarg1, SmartGuideComponent jarg1_, String jarg2, String jarg3, long jarg4, Extent jarg4_, boolean jarg5);

    public final static native boolean SmartGuideComponent_activateText__SWIG_5(long jarg1, SmartGuideComponent jarg1_, String jarg2, String jarg3, long jarg4, Extent jarg4_);

    public final static native boolean SmartGuideComponent_activateTextAndUpdate__SWIG_0(long jarg1, SmartGuideComponent jarg1_, String jarg2, String jarg3, long jarg4, Extent jarg4_, boolean jarg5, boolean jarg6, boolean jarg7, boolean jarg8, boolean jarg9);

    public final static native boolean SmartGuideComponent_activateTextAndUpdate__SWIG_1(long jarg1, SmartGuideComponent jarg1_, String jarg2, String jarg3, long jarg4, Extent jarg4_, boolean jarg5, boolean jarg6, boolean jarg7, boolean jarg8);

    public final static native boolean SmartGuideComponent_activateTextAndUpdate__SWIG_2(long jarg1, SmartGuideComponent jarg1_, String jarg2, String jarg3, long jarg4, Extent jarg4_, boolean jarg5, boolean jarg6, boolean jarg7);

    public final static native boolean SmartGuideComponent_activateTextAndUpdate__SWIG_3(long jarg1, SmartGuideComponent jarg1_, String jarg2, String jarg3, long jarg4, Extent jarg4_, boolean jarg5, boolean jarg6);

    public final static native boolean SmartGuideComponent_activateTextAndUpdate__SWIG_4(long jarg1, SmartGuideComponent jarg1_, String jarg2, String jarg3, long jarg4, Extent jarg4_, boolean jarg5);

    public final static native boolean SmartGuideComponent_activateTextAndUpdate__SWIG_5(long jarg1, SmartGuideComponent jarg1_, String jarg2, String jarg3, long jarg4, Extent jarg4_);

    /**
     * Suffix 0 takes only an int and returns nothing. Suffixes 1 to 6 take a String, an int, an
     * Extent and five down to zero booleans, and return a boolean. currentSmartGuideBlockType
     * reads the block type back as an int.
     */
    public final static native void SmartGuideComponent_activateBlockType__SWIG_0(long jarg1, SmartGuideComponent jarg1_, int jarg2);

    public final static native int SmartGuideComponent_currentSmartGuideBlockType(long jarg1, SmartGuideComponent jarg1_);

    public final static native boolean SmartGuideComponent_activateBlockType__SWIG_1(long jarg1, SmartGuideComponent jarg1_, String jarg2, int jarg3, long jarg4, Extent jarg4_, boolean jarg5, boolean jarg6, boolean jarg7, boolean jarg8, boolean jarg9);

    public final static native boolean SmartGuideComponent_activateBlockType__SWIG_2(long jarg1, SmartGuideComponent jarg1_, String jarg2, int jarg3, long jarg4, Extent jarg4_, boolean jarg5, boolean jarg6, boolean jarg7, boolean jarg8);

    public final static native boolean SmartGuideComponent_activateBlockType__SWIG_3(long jarg1, SmartGuideComponent jarg1_, String jarg2, int jarg3, long jarg4, Extent jarg4_, boolean jarg5, boolean jarg6, boolean jarg7);

    public final static native boolean SmartGuideComponent_activateBlockType__SWIG_4(long jarg1, SmartGuideComponent jarg1_, String jarg2, int jarg3, long jarg4, Extent jarg4_, boolean jarg5, boolean jarg6);

    public final static native boolean SmartGuideComponent_activateBlockType__SWIG_5(long jarg1, SmartGuideComponent jarg1_, String jarg2, int jarg3, long jarg4, Extent jarg4_, boolean jarg5);

    public final static native boolean SmartGuideComponent_activateBlockType__SWIG_6(long jarg1, SmartGuideComponent jarg1_, String jarg2, int jarg3, long jarg4, Extent jarg4_);

    /**
     * Each activate group pairs with one disable function (disableText, disableShape,
     * disableMulti) that takes only the component.
     */
    public final static native void SmartGuideComponent_disableText(long jarg1, SmartGuideComponent jarg1_);

    /**
     * activateShape and activateShapeAndUpdate take a String, a Selection and an Extent with
     * three, two or one trailing booleans; neither group has a variant without booleans, and none
     * returns a value.
     */
    public final static native void SmartGuideComponent_activateShape__SWIG_0(long jarg1, SmartGuideComponent jarg1_, String jarg2, long jarg3, Selection jarg3_, long jarg4, Extent jarg4_, boolean jarg5, boolean jarg6, boolean jarg7);

    public final static native void SmartGuideComponent_activateShape__SWIG_1(long jarg1, SmartGuideComponent jarg1_, String jarg2, long jarg3, Selection jarg3_, long jarg4, Extent jarg4_, boolean jarg5, boolean jarg6);

    public final static native void SmartGuideComponent_activateShape__SWIG_2(long jarg1, SmartGuideComponent jarg1_, String jarg2, long jarg3, Selection jarg3_, long jarg4, Extent jarg4_, boolean jarg5);

    public final static native void SmartGuideComponent_activateShapeAndUpdate__SWIG_0(long jarg1, SmartGuideComponent jarg1_, String jarg2, long jarg3, Selection jarg3_, long jarg4, Extent jarg4_, boolean jarg5, boolean jarg6, boolean jarg7);

    public final static native void SmartGuideComponent_activateShapeAndUpdate__SWIG_1(long jarg1, SmartGuideComponent jarg1_, String jarg2, long jarg3, Selection jarg3_, long jarg4, Extent jarg4_, boolean jarg5, boolean jarg6);

    public final static native void SmartGuideComponent_activateShapeAndUpdate__SWIG_2(long jarg1, SmartGuideComponent jarg1_, String jarg2, long jarg3, Selection jarg3_, long jarg4, Extent jarg4_, boolean jarg5);

    public final static native void SmartGuideComponent_disableShape(long jarg1, SmartGuideComponent jarg1_);

    /**
     * activateMulti and its AndUpdate twin take the same String, Selection and Extent with two,
     * one or no trailing booleans.
     */
    public final static native void SmartGuideComponent_activateMulti__SWIG_0(long jarg1, SmartGuideComponent jarg1_, String jarg2, long jarg3, Selection jarg3_, long jarg4, Extent jarg4_, boolean jarg5, boolean jarg6);

    public final static native void SmartGuideComponent_activateMulti__SWIG_1(long jarg1, SmartGuideComponent jarg1_, String jarg2, long jarg3, Selection jarg3_, long jarg4, Extent jarg4_, boolean jarg5);

    public final static native void SmartGuideComponent_activateMulti__SWIG_2(long jarg1, SmartGuideComponent jarg1_, String jarg2, long jarg3, Selection jarg3_, long jarg4, Extent jarg4_);

    public final static native void SmartGuideComponent_activateMultiAndUpdate__SWIG_0(long jarg1, SmartGuideComponent jarg1_, String jarg2, long jarg3, Selection jarg3_, long jarg4, Extent jarg4_, boolean jarg5, boolean jarg6);

    public final static native void SmartGuideComponent_activateMultiAndUpdate__SWIG_1(long jarg1, SmartGuideComponent jarg1_, String jarg2, long jarg3, Selection jarg3_, long jarg4, Extent jarg4_, boolean jarg5);

    public final static native void SmartGuideComponent_activateMultiAndUpdate__SWIG_2(long jarg1, SmartGuideComponent jarg1_, String jarg2, long jarg3, Selection jarg3_, long jarg4, Extent jarg4_);

    public final static native void SmartGuideComponent_disableMulti(long jarg1, SmartGuideComponent jarg1_);

    /**
     * update takes an Extent and a String in suffix 0, only the Extent in suffix 1, and nothing
     * beyond the component in suffix 2.
     */
    public final static native void SmartGuideComponent_update__SWIG_0(long jarg1, SmartGuideComponent jarg1_, long jarg2, Extent jarg2_, String jarg3);

    public final static native void SmartGuideComponent_update__SWIG_1(long jarg1, SmartGuideComponent jarg1_, long jarg2, Extent jarg2_);

    public final static native void SmartGuideComponent_update__SWIG_2(long jarg1, SmartGuideComponent jarg1_);

    /**
     * The content field id is set here; prompterId and contentFieldId read the component's ids as
     * Strings.
     */
    public final static native void SmartGuideComponent_updateContentFieldId(long jarg1, SmartGuideComponent jarg1_, String jarg2);

    public final static native String SmartGuideComponent_prompterId(long jarg1, SmartGuideComponent jarg1_);

    public final static native String SmartGuideComponent_contentFieldId(long jarg1, SmartGuideComponent jarg1_);

    /**
     * Available actions are stored and read back as a single int.
     */
    public final static native void SmartGuideComponent_setAvailableActions(long jarg1, SmartGuideComponent jarg1_, int jarg2);

    public final static native int SmartGuideComponent_availableActions(long jarg1, SmartGuideComponent jarg1_);

    /**
     * Returns the address of the component's shape Selection.
     */
    public final static native long SmartGuideComponent_shapeSelection(long jarg1, SmartGuideComponent jarg1_);

    /**
     * Both listener setters pass the Java listener object itself rather than an address, so the
     * native side gets a JNI reference through which it can call back into Java.
     */
    public final static native void SmartGuideComponent_setSmartGuideListener(long jarg1, SmartGuideComponent jarg1_, ISmartGuideComponentListener jarg2);

    public final static native void SmartGuideComponent_setPrompterActionListener(long jarg1, SmartGuideComponent jarg1_, IPrompterActionListener jarg2);

    /**
     * Returns the address of the PrompterBox currently held by the component.
     */
    public final static native long SmartGuideComponent_currentPrompterBox(long jarg1, SmartGuideComponent jarg1_);

    /**
     * Maps a String label to an int.
     */
    public final static native int SmartGuideComponent_simplifyShapeLabel(long jarg1, SmartGuideComponent jarg1_, String jarg2);

    /**
     * The prompter-shown flag is a boolean with a setter and a getter; isProcessPending asks about
     * one String id.
     */
    public final static native void SmartGuideComponent_setPrompterShow(long jarg1, SmartGuideComponent jarg1_, boolean jarg2);

    public final static native boolean SmartGuideComponent_isPrompterShow(long jarg1, SmartGuideComponent jarg1_);

    public final static native boolean SmartGuideComponent_isProcessPending(long jarg1, SmartGuideComponent jarg1_, String jarg2);

    /**
     * changeTextCandidate takes a PrompterWord and an int, changeShapeCandidate takes a
     * ShapeCandidate and an int, and changeCandidateType takes two ints.
     */
    public final static native void SmartGuideComponent_changeTextCandidate(long jarg1, SmartGuideComponent jarg1_, long jarg2, PrompterWord jarg2_, int jarg3);

    public final static native void SmartGuideComponent_changeShapeCandidate(long jarg1, SmartGuideComponent jarg1_, long jarg2, ShapeCandidate jarg2_, int jarg3);

    public final static native void SmartGuideComponent_changeCandidateType(long jarg1, SmartGuideComponent jarg1_, int jarg2, int jarg3);

    /**
     * Candidate labels come back as container addresses, per word or for the current shape.
     */
    public final static native long SmartGuideComponent_candidateLabelsForWord(long jarg1, SmartGuideComponent jarg1_, long jarg2, PrompterWord jarg2_);

    public final static native long SmartGuideComponent_candidateLabelsForShape(long jarg1, SmartGuideComponent jarg1_);

    public final static native void SmartGuideComponent_typesetCurrentBox(long jarg1, SmartGuideComponent jarg1_);

    /**
     * Returns a native address, whereas IPrompterActionListener.copy returns a HashMap of Strings.
     */
    public final static native long SmartGuideComponent_copy(long jarg1, SmartGuideComponent jarg1_);

    /**
     * deleteBox works on one String id; changeStyle takes an int, and removeDeletedWord takes no
     * argument.
     */
    public final static native void SmartGuideComponent_deleteBox(long jarg1, SmartGuideComponent jarg1_, String jarg2);

    public final static native void SmartGuideComponent_changeStyle(long jarg1, SmartGuideComponent jarg1_, int jarg2);

    public final static native void SmartGuideComponent_removeDeletedWord(long jarg1, SmartGuideComponent jarg1_);

    /**
     * getOptionValue returns an address for an int option, whereas the Java listener returns an
     * OptionValues. setValueForOption takes a String and an int and returns a boolean.
     */
    public final static native long SmartGuideComponent_getOptionValue(long jarg1, SmartGuideComponent jarg1_, int jarg2);

    public final static native boolean SmartGuideComponent_setValueForOption(long jarg1, SmartGuideComponent jarg1_, String jarg2, int jarg3);

    /**
     * Full-block and UI-ready flags are set as booleans; only UI-ready can be read back.
     */
    public final static native void SmartGuideComponent_setIsFullBlock(long jarg1, SmartGuideComponent jarg1_, boolean jarg2);

    public final static native void SmartGuideComponent_setIsUIReady(long jarg1, SmartGuideComponent jarg1_, boolean jarg2);

    public final static native boolean SmartGuideComponent_isUIReady(long jarg1, SmartGuideComponent jarg1_);

    /**
     * Begin and end character positions are plain int fields with separate set and get functions.
     */
    public final static native void SpanInterval_beginCharPosition_set(long jarg1, SpanInterval jarg1_, int jarg2);

    public final static native int SpanInterval_beginCharPosition_get(long jarg1, SpanInterval jarg1_);

    public final static native void SpanInterval_endCharPosition_set(long jarg1, SpanInterval jarg1_, int jarg2);

    public final static native int SpanInterval_endCharPosition_get(long jarg1, SpanInterval jarg1_);

    public final static native long new_SpanInterval();

    public final static native void delete_SpanInterval(long jarg1);

    /**
     * TypesetListener has no new_ function in this class, only delete_ and the three query
     * functions below.
     */
    public final static native void delete_TypesetListener(long jarg1);

    /**
     * Returns a byte array for two ints, while ITypesetListener.getStyleSelector returns a String.
     */
    public final static native byte[] TypesetListener_getStyleSelector(long jarg1, TypesetListener jarg1_, int jarg2, int jarg3);

    /**
     * One overload measures a String in a single InkStyle; the other takes a vector of InkStyle
     * and a vector of SpanInterval. Both return a container address rather than the List of
     * Rectangle used in ITypesetListener.
     */
    public final static native long TypesetListener_getCharacterBoundingBoxes__SWIG_0(long jarg1, TypesetListener jarg1_, String jarg2, long jarg3, InkStyle jarg3_);

    public final static native long TypesetListener_getCharacterBoundingBoxes__SWIG_1(long jarg1, TypesetListener jarg1_, String jarg2, long jarg3, SWIGVectorInkStyle jarg3_, long jarg4, SWIGVectorSpanInterval jarg4_);

    /**
     * Takes an InkStyle and a plain long and returns a float, while the Java interface takes an
     * int block type.
     */
    public final static native float TypesetListener_getCharacterDefaultHeight(long jarg1, TypesetListener jarg1_, long jarg2, InkStyle jarg2_, long jarg3);
}
