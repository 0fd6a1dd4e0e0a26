package com.evtatec.atk.stubs.engine;

import com.evtatec.atk.text.ATKTextJNI;
import com.evtatec.atk.text.CandidateInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;

/**
 * Engine stand-in for com.evtatec.atk.text.ATKTextJNI.
 */
@Implements(value = ATKTextJNI.class, isInAndroidSdk = false)
public class ShadowATKTextJNI {

    // ---- sltw (018): the candidate records the text controllers hand out

    /** A candidate record: the text range it covers and its labels, the first one selected. */
    public static final class Candidates {
        public final int start;
        public final int end;
        public final List<String> labels;

        public Candidates(int start, int end, List<String> labels) {
            this.start = start;
            this.end = end;
            this.labels = labels;
        }
    }

    /** A new owned CandidateInfo over the given record. */
    public static CandidateInfo newCandidateInfo(Candidates candidates) {
        return new CandidateInfo(Handles.put(candidates), true);
    }

    private static Candidates candidates(long handle) {
        return Handles.get(handle);
    }

    @Implementation
    protected static int CandidateInfo_getStart(long jarg1_, CandidateInfo jarg1) {
        return candidates(jarg1_).start;
    }

    @Implementation
    protected static int CandidateInfo_getEnd(long jarg1_, CandidateInfo jarg1) {
        return candidates(jarg1_).end;
    }

    @Implementation
    protected static int CandidateInfo_getSelectedIndex(long jarg1_, CandidateInfo jarg1) {
        return 0;
    }

    @Implementation
    protected static String CandidateInfo_getSelectedLabel(long jarg1_, CandidateInfo jarg1) {
        return candidates(jarg1_).labels.get(0);
    }

    /** The labels as a string vector the record keeps (CandidateInfo wraps it without owning it). */
    @Implementation
    protected static long CandidateInfo_getLabels(long jarg1_, CandidateInfo jarg1) {
        return Handles.put(candidates(jarg1_).labels);
    }

    @Implementation
    protected static void delete_CandidateInfo(long jarg1) {
        Handles.remove(jarg1);
    }
}
