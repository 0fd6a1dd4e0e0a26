package com.evtatec.atk.math.widget.model;

/**
 * What the page can undo and redo
 */
public enum UndoRedoState {
    CannotUndoRedo, CanUndo, CanRedo, CanUndoRedo
}
