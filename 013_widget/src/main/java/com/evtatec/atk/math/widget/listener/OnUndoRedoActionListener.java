package com.evtatec.atk.math.widget.listener;

/**
 * Listener for a change of the undo/redo state
 */
public interface OnUndoRedoActionListener {
    void onUndoRedoStateChanged();
}
