package com.evtatec.atk.stubs.engine;

import com.evtatec.atk.text.ATKTextJNI;
import com.evtatec.atk.text.CandidateInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Engine stand-in for com.evtatec.atk.text.ATKTextJNI.
 */
@Implements(value = ATKTextJNI.class, isInAndroidSdk = false)
public class ShadowATKTextJNI {

    static long put(Object object) {
        return object == null ? 0 : Handles.put(object);
    }

    static CoreText.Candidates info(long handle) {
        return Handles.get(handle);
    }

    // ---- CandidateInfo (the records the text controllers hand out)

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
    protected static void delete_CandidateInfo(long jarg1) {
        Handles.remove(jarg1);
    }
}
