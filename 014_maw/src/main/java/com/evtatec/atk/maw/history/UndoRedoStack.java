/*
 * Two-stack undo/redo history of ConversionPair entries. Undo and redo move the top entry between
 * the stacks and block both directions until reset() is called; push, reset and clearRedo report
 * each change to the listener.
 */
package com.evtatec.atk.maw.history;

import com.evtatec.atk.maw.conversion.ConversionPair;

import java.util.Stack;

public final class UndoRedoStack {
  public interface Listener {
    void onStackChanged();
  }

  private final Stack undoStack;
  private final Stack redoStack;
  private final Listener listener;
  private boolean undoBlocked = false;
  private boolean redoBlocked = false;

  /**
   * The listener must be non-null, because notifyChanged calls it without a check.
   */
  public UndoRedoStack(Listener listener) {
    this.undoStack = new Stack();
    this.redoStack = new Stack();
    this.listener = listener;
  }

  /**
   * Does not clear the redo stack; callers call clearRedo separately when new work should drop the
   * redo entries.
   */
  public void push(ConversionPair pair) {
    this.undoStack.add(pair);
    this.notifyChanged();
  }

  // blocks undo and redo until reset() is called
  private void lockStacks() {
    this.undoBlocked = true;
    this.redoBlocked = true;
  }

  public void reset() {
    this.undoBlocked = false;
    this.redoBlocked = false;
    this.notifyChanged();
  }

  /**
   * Example: with undo holding A and B, this returns B and moves it to redo, after which canUndo
   * and canRedo are both false until reset(). It does not notify the listener; returns null when
   * the stack is empty.
   */
  public ConversionPair undo() {
    if (this.undoStack.isEmpty()) {
      return null;
    }
    ConversionPair ret = (ConversionPair)this.undoStack.pop();
    this.redoStack.add(ret);
    this.lockStacks();
    return ret;
  }

  public ConversionPair redo() {
    if (this.redoStack.isEmpty()) {
      return null;
    }
    ConversionPair ret = (ConversionPair)this.redoStack.pop();
    this.undoStack.add(ret);
    this.lockStacks();
    return ret;
  }

  public void clearRedo() {
    this.redoStack.clear();
    this.notifyChanged();
  }

  public boolean canUndo() {
    return !this.undoStack.isEmpty() && !this.undoBlocked;
  }

  public boolean canRedo() {
    return !this.redoStack.isEmpty() && !this.redoBlocked;
  }

  private void notifyChanged() {
    this.listener.onStackChanged();
  }
}
