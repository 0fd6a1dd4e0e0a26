/*
 * Wraps a native join policy created from a layout and forwards join gestures to it. joinGesture
 * converts the caller's pending strokes into a native vector and passes it with before and after
 * selections and an area id. When the call ends, it writes the vector's contents back into the
 * caller's list. The native policy is freed through delete() or finalization only when this
 * wrapper owns it.
 */
package com.evtatec.atk.text;

import com.evtatec.atk.core.GestureGeometry;
import com.evtatec.atk.core.GestureType;
import com.evtatec.atk.core.Layout;
import com.evtatec.atk.core.PendingStroke;
import com.evtatec.atk.core.SWIGVectorPendingStroke;
import com.evtatec.atk.core.Selection;

import java.util.List;

public class TextJoinGesturePolicy {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public TextJoinGesturePolicy(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(TextJoinGesturePolicy obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKTextJNI.delete_TextJoinGesturePolicy(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public TextJoinGesturePolicy(Layout layout) {
    this(ATKTextJNI.new_TextJoinGesturePolicy(Layout.getCPtr(layout), layout), true);
  }

  /**
   * The stroke list is replaced, not merged: clear() runs first, then the vector contents are
   * added. This happens in finally, so it applies on both return and exception.
   */
  public boolean joinGesture(GestureType type, GestureGeometry geometry, List<PendingStroke> pendingStrokes, Selection before, Selection after, String activeAreaId) {
    SWIGVectorPendingStroke pendingStrokes_temp = new SWIGVectorPendingStroke(pendingStrokes);
    try {
      return ATKTextJNI.TextJoinGesturePolicy_joinGesture(swigCPtr, this, type.swigValue(), geometry.swigValue(), SWIGVectorPendingStroke.getCPtr(pendingStrokes_temp), pendingStrokes_temp,
          Selection.getCPtr(before), before, Selection.getCPtr(after), after, activeAreaId);
    }
    finally {
      pendingStrokes.clear();
      pendingStrokes.addAll(pendingStrokes_temp);
    }
  }

}
