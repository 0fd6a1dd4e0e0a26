/*
 * One candidate from a response: a label, optional flags such as COMPLETED or OMITTED, and child
 * segments that ResultJson.complete() fills with finer candidates.
 */
package com.evtatec.atk.scw.hwr.webservice.response;

public class CandidateJson {
    public static final String FLAG_COMPLETED = "COMPLETED";
    public static final String FLAG_OMITTED = "OMITTED";

    public String label;
    public String[] flags;
    public SegmentJson children[];

    public SegmentJson[] getSegments()
    {
        return children;
    }

    public String getLabel()
    {
        return label;
    }

	/**
	 * A null flags array counts as having no flag.
	 */
	public boolean hasFlag(String flag) {
        if (flags != null) {
            for (int i = 0; i < flags.length; ++i) {
                if (flags[i].equals(flag)) {
                    return true;
                }
            }
        }
        return false;
    }
}
