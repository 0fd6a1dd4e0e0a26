/*
 * Wraps a native erase policy created from a layout alone and forwards erase gestures to it.
 * eraseGesture round-trips the pending strokes: it copies them into a native vector before the
 * call and copies them back into the caller's list afterwards. The list thus reflects whatever the
 * native call left in the vector.
 */
package com.evtatec.atk.text;

import com.evtatec.atk.core.GestureGeometry;
import com.evtatec.atk.core.GestureType;
import com.evtatec.atk.core.Layout;
import com.evtatec.atk.core.PendingStroke;
import com.evtatec.atk.core.SWIGVectorPendingStroke;
import com.evtatec.atk.core.Selection;

import java.util.List;

public class TextEraseGesturePolicy {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * Wraps an existing native address; with cMemoryOwn false, delete() only forgets the address and
   * never frees it.
   */
  public TextEraseGesturePolicy(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(TextEraseGesturePolicy obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so concurrent delete() calls and the finalizer cannot free the same address
   * twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKTextJNI.delete_TextEraseGesturePolicy(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public TextEraseGesturePolicy(Layout layout) {
    this(ATKTextJNI.new_TextEraseGesturePolicy(Layout.getCPtr(layout), layout), true);
  }

  /**
   * Clearing and refilling the caller's list happens in finally, so it runs whether the native
   * call returns or throws. An unmodifiable list fails at clear() in either case.
   */
  public boolean eraseGesture(GestureType type, GestureGeometry geometry, List<PendingStroke> pendingStrokes, Selection selection, String activeAreaId) {
    SWIGVectorPendingStroke pendingStrokes_temp = new SWIGVectorPendingStroke(pendingStrokes);
    try {
      return ATKTextJNI.TextEraseGesturePolicy_eraseGesture(swigCPtr, this, type.swigValue(), geometry.swigValue(), SWIGVectorPendingStroke.getCPtr(pendingStrokes_temp), pendingStrokes_temp,
          Selection.getCPtr(selection), selection, activeAreaId);
    }
    finally {
      pendingStrokes.clear();
      pendingStrokes.addAll(pendingStrokes_temp);
    }
  }

}
