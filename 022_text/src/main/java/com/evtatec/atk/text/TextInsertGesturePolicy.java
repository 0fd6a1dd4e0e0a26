/*
 * Wraps a native insert policy created from a layout and forwards insert gestures to it.
 * insertGesture sends the pending strokes as a native vector together with two selections, named
 * before and after. Afterwards, it copies the vector back into the caller's list so native changes
 * to the strokes become visible there. The wrapper frees its native policy through delete() only
 * when it owns it.
 */
package com.evtatec.atk.text;

import com.evtatec.atk.core.GestureGeometry;
import com.evtatec.atk.core.GestureType;
import com.evtatec.atk.core.Layout;
import com.evtatec.atk.core.PendingStroke;
import com.evtatec.atk.core.SWIGVectorPendingStroke;
import com.evtatec.atk.core.Selection;

import java.util.List;

public class TextInsertGesturePolicy {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public TextInsertGesturePolicy(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(TextInsertGesturePolicy obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * After the first call the address is 0, so later calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKTextJNI.delete_TextInsertGesturePolicy(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public TextInsertGesturePolicy(Layout layout) {
    this(ATKTextJNI.new_TextInsertGesturePolicy(Layout.getCPtr(layout), layout), true);
  }

  /**
   * before and after are passed as separate native addresses; getCPtr turns a null Selection into
   * address 0. The caller's stroke list is rewritten in finally, whatever the outcome of the call.
   */
  public boolean insertGesture(GestureType type, GestureGeometry geometry, List<PendingStroke> pendingStrokes, Selection before, Selection after, String activeAreaId) {
    SWIGVectorPendingStroke pendingStrokes_temp = new SWIGVectorPendingStroke(pendingStrokes);
    try {
      return ATKTextJNI.TextInsertGesturePolicy_insertGesture(swigCPtr, this, type.swigValue(), geometry.swigValue(), SWIGVectorPendingStroke.getCPtr(pendingStrokes_temp), pendingStrokes_temp,
          Selection.getCPtr(before), before, Selection.getCPtr(after), after, activeAreaId);
    }
    finally {
      pendingStrokes.clear();
      pendingStrokes.addAll(pendingStrokes_temp);
    }
  }

}
