package com.evtatec.atk.math.widget.listener;

/**
 * Callback interface for listening when the recognition state changes
 */
public interface SimpleRecoListener {
    /**
     * Reports, after an erase gesture, whether the root node is now empty.
     */
    public void onEraseGestureDone(boolean isRootNodeEmpty);

    public void onEraseContent();
}
