package com.evtatec.atk.math.widget.views.grid;

/**
 * Position of the reference line: the baseline and the shift of the midline above it
 */
public class ReferenceLineInfos {
    private float mBaseLine;
    private float mMidlineshift;

    public ReferenceLineInfos(float baseLine, float midlineshift) {
        mBaseLine = baseLine;
        mMidlineshift = midlineshift;
    }

    public float getBaseLine() {
        return mBaseLine;
    }

    public void setBaseLine(float baseLine) {
        mBaseLine = baseLine;
    }

    public float getMidlineshift() {
        return mMidlineshift;
    }

    public void setMidlineshift(float midlineshift) {
        mMidlineshift = midlineshift;
    }
}
