package com.evtatec.atk.stubs.engine;

import static com.evtatec.atk.stubs.engine.ShadowATKCoreJNI.put;

import com.evtatec.atk.core.*;
import com.evtatec.atk.text.CandidateInfo;
import com.evtatec.atk.ui.*;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Engine stand-in for com.evtatec.atk.ui.ATKSharedUIJNI, the native shared UI library of 024_ui:
 * the smart guide component (CoreSmartGuide), its prompter boxes and words. Handles as in
 * {@link ShadowATKCoreJNI}.
 */
@Implements(className = "com.evtatec.atk.ui.ATKSharedUIJNI", isInAndroidSdk = false)
public class ShadowATKSharedUIJNI {

    static <T> T get(long handle) {
        return Handles.get(handle);
    }

    static CoreSmartGuide guide(long handle) {
        return Handles.get(handle);
    }

    static CoreSmartGuide.Word word(long handle) {
        return Handles.get(handle);
    }

    static CoreSmartGuide.Box box(long handle) {
        return Handles.get(handle);
    }

    // ---- SmartGuideComponent

    @Implementation
    protected static long new_SmartGuideComponent__SWIG_0(long jarg1, Page jarg1_) {
        return put(new CoreSmartGuide(get(jarg1)));
    }

    @Implementation
    protected static long new_SmartGuideComponent__SWIG_1(long jarg1, Page jarg1_, long jarg2, ViewTransform jarg2_) {
        return put(new CoreSmartGuide(get(jarg1)));
    }

    @Implementation
    protected static long SmartGuideComponent_page(long jarg1, SmartGuideComponent jarg1_) {
        return put(guide(jarg1).page);
    }

    @Implementation
    protected static void SmartGuideComponent_setPage(long jarg1, SmartGuideComponent jarg1_, long jarg2, Page jarg2_) {
        guide(jarg1).page = get(jarg2);
    }

    @Implementation
    protected static void SmartGuideComponent_setSmartGuideListener(long jarg1, SmartGuideComponent jarg1_, ISmartGuideComponentListener jarg2) {
        guide(jarg1).listener = jarg2;
    }

    @Implementation
    protected static void SmartGuideComponent_setPrompterActionListener(long jarg1, SmartGuideComponent jarg1_, IPrompterActionListener jarg2) {
        guide(jarg1).actions = jarg2;
    }

    @Implementation
    protected static boolean SmartGuideComponent_activateText__SWIG_0(long jarg1, SmartGuideComponent jarg1_, String jarg2, String jarg3, long jarg4, Extent jarg4_, boolean jarg5, boolean jarg6, boolean jarg7, boolean jarg8, boolean jarg9) {
        return guide(jarg1).activateText(jarg2, jarg3, get(jarg4), jarg6, jarg7, false);
    }

    @Implementation
    protected static boolean SmartGuideComponent_activateText__SWIG_1(long jarg1, SmartGuideComponent jarg1_, String jarg2, String jarg3, long jarg4, Extent jarg4_, boolean jarg5, boolean jarg6, boolean jarg7, boolean jarg8) {
        return guide(jarg1).activateText(jarg2, jarg3, get(jarg4), jarg6, jarg7, false);
    }

    @Implementation
    protected static boolean SmartGuideComponent_activateText__SWIG_2(long jarg1, SmartGuideComponent jarg1_, String jarg2, String jarg3, long jarg4, Extent jarg4_, boolean jarg5, boolean jarg6, boolean jarg7) {
        return guide(jarg1).activateText(jarg2, jarg3, get(jarg4), jarg6, jarg7, false);
    }

    @Implementation
    protected static boolean SmartGuideComponent_activateText__SWIG_3(long jarg1, SmartGuideComponent jarg1_, String jarg2, String jarg3, long jarg4, Extent jarg4_, boolean jarg5, boolean jarg6) {
        return guide(jarg1).activateText(jarg2, jarg3, get(jarg4), jarg6, false, false);
    }

    @Implementation
    protected static boolean SmartGuideComponent_activateText__SWIG_4(long jarg1, SmartGuideComponent jarg1_, String jarg2, String jarg3, long jarg4, Extent jarg4_, boolean jarg5) {
        return guide(jarg1).activateText(jarg2, jarg3, get(jarg4), false, false, false);
    }

    @Implementation
    protected static boolean SmartGuideComponent_activateText__SWIG_5(long jarg1, SmartGuideComponent jarg1_, String jarg2, String jarg3, long jarg4, Extent jarg4_) {
        return guide(jarg1).activateText(jarg2, jarg3, get(jarg4), false, false, false);
    }

    @Implementation
    protected static boolean SmartGuideComponent_activateTextAndUpdate__SWIG_0(long jarg1, SmartGuideComponent jarg1_, String jarg2, String jarg3, long jarg4, Extent jarg4_, boolean jarg5, boolean jarg6, boolean jarg7, boolean jarg8, boolean jarg9) {
        return guide(jarg1).activateText(jarg2, jarg3, get(jarg4), jarg6, jarg7, true);
    }

    @Implementation
    protected static boolean SmartGuideComponent_activateTextAndUpdate__SWIG_1(long jarg1, SmartGuideComponent jarg1_, String jarg2, String jarg3, long jarg4, Extent jarg4_, boolean jarg5, boolean jarg6, boolean jarg7, boolean jarg8) {
        return guide(jarg1).activateText(jarg2, jarg3, get(jarg4), jarg6, jarg7, true);
    }

    @Implementation
    protected static boolean SmartGuideComponent_activateTextAndUpdate__SWIG_2(long jarg1, SmartGuideComponent jarg1_, String jarg2, String jarg3, long jarg4, Extent jarg4_, boolean jarg5, boolean jarg6, boolean jarg7) {
        return guide(jarg1).activateText(jarg2, jarg3, get(jarg4), jarg6, jarg7, true);
    }

    @Implementation
    protected static boolean SmartGuideComponent_activateTextAndUpdate__SWIG_3(long jarg1, SmartGuideComponent jarg1_, String jarg2, String jarg3, long jarg4, Extent jarg4_, boolean jarg5, boolean jarg6) {
        return guide(jarg1).activateText(jarg2, jarg3, get(jarg4), jarg6, false, true);
    }

    @Implementation
    protected static boolean SmartGuideComponent_activateTextAndUpdate__SWIG_4(long jarg1, SmartGuideComponent jarg1_, String jarg2, String jarg3, long jarg4, Extent jarg4_, boolean jarg5) {
        return guide(jarg1).activateText(jarg2, jarg3, get(jarg4), false, false, true);
    }

    @Implementation
    protected static boolean SmartGuideComponent_activateTextAndUpdate__SWIG_5(long jarg1, SmartGuideComponent jarg1_, String jarg2, String jarg3, long jarg4, Extent jarg4_) {
        return guide(jarg1).activateText(jarg2, jarg3, get(jarg4), false, false, true);
    }

    @Implementation
    protected static void SmartGuideComponent_update__SWIG_0(long jarg1, SmartGuideComponent jarg1_, long jarg2, Extent jarg2_, String jarg3) {
        guide(jarg1).update();
    }

    @Implementation
    protected static void SmartGuideComponent_update__SWIG_1(long jarg1, SmartGuideComponent jarg1_, long jarg2, Extent jarg2_) {
        guide(jarg1).update();
    }

    @Implementation
    protected static void SmartGuideComponent_update__SWIG_2(long jarg1, SmartGuideComponent jarg1_) {
        guide(jarg1).update();
    }

    @Implementation
    protected static String SmartGuideComponent_prompterId(long jarg1, SmartGuideComponent jarg1_) {
        return guide(jarg1).box == null ? "" : guide(jarg1).box.prompterId;
    }

    @Implementation
    protected static String SmartGuideComponent_contentFieldId(long jarg1, SmartGuideComponent jarg1_) {
        return guide(jarg1).box == null ? "" : guide(jarg1).box.fieldId;
    }

    @Implementation
    protected static long SmartGuideComponent_currentPrompterBox(long jarg1, SmartGuideComponent jarg1_) {
        return put(guide(jarg1).box);
    }

    @Implementation
    protected static void SmartGuideComponent_setAvailableActions(long jarg1, SmartGuideComponent jarg1_, int jarg2) {
        guide(jarg1).availableActions = jarg2;
    }

    @Implementation
    protected static int SmartGuideComponent_availableActions(long jarg1, SmartGuideComponent jarg1_) {
        return guide(jarg1).availableActions;
    }

    @Implementation
    protected static void SmartGuideComponent_setPrompterShow(long jarg1, SmartGuideComponent jarg1_, boolean jarg2) {
        guide(jarg1).prompterShow = jarg2;
    }

    @Implementation
    protected static boolean SmartGuideComponent_isPrompterShow(long jarg1, SmartGuideComponent jarg1_) {
        return guide(jarg1).prompterShow;
    }

    @Implementation
    protected static void SmartGuideComponent_setIsUIReady(long jarg1, SmartGuideComponent jarg1_, boolean jarg2) {
        guide(jarg1).uiReady = jarg2;
    }

    @Implementation
    protected static boolean SmartGuideComponent_isUIReady(long jarg1, SmartGuideComponent jarg1_) {
        return guide(jarg1).uiReady;
    }

    @Implementation
    protected static long SmartGuideComponent_candidateLabelsForWord(long jarg1, SmartGuideComponent jarg1_, long jarg2, PrompterWord jarg2_) {
        return put(new ArrayList<>(word(jarg2).labels));
    }

    @Implementation
    protected static void SmartGuideComponent_changeTextCandidate(long jarg1, SmartGuideComponent jarg1_, long jarg2, PrompterWord jarg2_, int jarg3) {
        guide(jarg1).changeTextCandidate(word(jarg2), jarg3);
    }

    @Implementation
    protected static void SmartGuideComponent_typesetCurrentBox(long jarg1, SmartGuideComponent jarg1_) {
        guide(jarg1).typesetCurrentBox();
    }

    @Implementation
    protected static void SmartGuideComponent_deleteBox(long jarg1, SmartGuideComponent jarg1_, String jarg2) {
        guide(jarg1).deleteBox(jarg2);
    }

    @Implementation
    protected static void delete_SmartGuideComponent(long jarg1) {
        Handles.remove(jarg1);
    }

    // ---- PrompterBox and PrompterWord

    @Implementation
    protected static long PrompterBox_words(long jarg1, PrompterBox jarg1_) {
        return put(new ArrayList<Object>(box(jarg1).words));
    }

    @Implementation
    protected static String PrompterBox_prompterId(long jarg1, PrompterBox jarg1_) {
        return box(jarg1).prompterId;
    }

    @Implementation
    protected static String PrompterBox_contentFieldId(long jarg1, PrompterBox jarg1_) {
        return box(jarg1).fieldId;
    }

    @Implementation
    protected static long PrompterBox_currentExtent(long jarg1, PrompterBox jarg1_) {
        return put(box(jarg1).extent.copy());
    }

    @Implementation
    protected static int PrompterBox_styleType(long jarg1, PrompterBox jarg1_) {
        return box(jarg1).styleType;
    }

    @Implementation
    protected static long PrompterBox_prompterWordForId(long jarg1, PrompterBox jarg1_, int jarg2) {
        for (CoreSmartGuide.Word w : box(jarg1).words) {
            if (w.id == jarg2) {
                return put(w);
            }
        }
        return 0;
    }

    @Implementation
    protected static void delete_PrompterBox(long jarg1) {
        Handles.remove(jarg1);
    }

    @Implementation
    protected static int SWIGPrompterWordList_size(long jarg1, SWIGPrompterWordList jarg1_) {
        return Handles.<List<Object>>get(jarg1).size();
    }

    @Implementation
    protected static long SWIGPrompterWordList_at(long jarg1, SWIGPrompterWordList jarg1_, int jarg2) {
        return put(Handles.<List<Object>>get(jarg1).get(jarg2));
    }

    @Implementation
    protected static void delete_SWIGPrompterWordList(long jarg1) {
        Handles.remove(jarg1);
    }

    @Implementation
    protected static int PrompterWord_id(long jarg1, PrompterWord jarg1_) {
        return word(jarg1).id;
    }

    @Implementation
    protected static int PrompterWord_wordIndex(long jarg1, PrompterWord jarg1_) {
        return word(jarg1).wordIndex;
    }

    @Implementation
    protected static int PrompterWord_state(long jarg1, PrompterWord jarg1_) {
        return word(jarg1).state;
    }

    @Implementation
    protected static String PrompterWord_label(long jarg1, PrompterWord jarg1_) {
        return word(jarg1).label;
    }

    @Implementation
    protected static String PrompterWord_labelWithSpace(long jarg1, PrompterWord jarg1_) {
        return word(jarg1).wordIndex > 0 ? " " + word(jarg1).label : word(jarg1).label;
    }

    @Implementation
    protected static long PrompterWord_labels(long jarg1, PrompterWord jarg1_) {
        return put(new ArrayList<>(word(jarg1).labels));
    }

    @Implementation
    protected static int PrompterWord_selectedLabelIndex(long jarg1, PrompterWord jarg1_) {
        return word(jarg1).selected;
    }

    @Implementation
    protected static void delete_PrompterWord(long jarg1) {
        Handles.remove(jarg1);
    }
}
