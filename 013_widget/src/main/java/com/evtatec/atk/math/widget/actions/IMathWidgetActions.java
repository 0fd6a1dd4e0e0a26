/*
 * Declares the callback contract that ActionsHandler dispatches its messages to, plus a base class
 * whose subclasses keep one listener to notify. setListener replaces any earlier listener instead
 * of adding a second one.
 */
package com.evtatec.atk.math.widget.actions;

import com.evtatec.atk.core.CaptureInfo;
import com.evtatec.atk.math.widget.views.grid.ReferenceLineInfos;

public abstract class IMathWidgetActions {
  public interface ActionsListener {
    void recoConfigurationBegin();

    void recoConfigurationEnd();

    void recoConfigurationError(String configuration);

    void recoEnd();

    void erasedGestureDone();

    void onTrigonometricFunctionUsed(boolean usageState);

    void updateReferenceLine(ReferenceLineInfos referenceLineInfos);

    void updateDevOption(boolean enabledState);

    void layoutModified();

    void undoRedoStateChanged();

    void saveRestoreContent();

    void stackSaveRestoreContent();

    void clear(boolean restart);

    void clearView();

    void configure(String bundleName, String configName);

    void internalSolve(boolean finish);

    void solve();

    void onSettingsChanged();

    void penDownPerformed(CaptureInfo captureInfo, boolean simulated);

    void penMovePerformed(CaptureInfo captureInfo, boolean simulated);

    void penUpPerformed(CaptureInfo captureInfo, boolean simulated);

    void penAbortPerformed(boolean simulated);
  }

  /**
   * Null until setListener is called, so subclasses must check it before calling through; passing
   * null clears it.
   */
  protected ActionsListener mListener = null;

  public void setListener(ActionsListener listener) {
    mListener = listener;
  }
}
