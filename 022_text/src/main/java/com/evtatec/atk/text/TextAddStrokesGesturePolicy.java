/*
 * Wraps a native add-strokes policy built from a layout, a content and a field name, and forwards
 * add-strokes gestures to it. addStrokesGesture copies the caller's pending strokes into a native
 * vector, makes the native call, and then replaces the caller's list with the vector's contents.
 * Any change the native side makes to the strokes therefore reaches the caller. Deletion follows
 * the same owned-address pattern as the other wrappers.
 */
package com.evtatec.atk.text;

import com.evtatec.atk.core.Content;
import com.evtatec.atk.core.GestureGeometry;
import com.evtatec.atk.core.GestureType;
import com.evtatec.atk.core.Layout;
import com.evtatec.atk.core.PendingStroke;
import com.evtatec.atk.core.SWIGVectorPendingStroke;
import com.evtatec.atk.core.Selection;

import java.util.List;

public class TextAddStrokesGesturePolicy {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public TextAddStrokesGesturePolicy(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(TextAddStrokesGesturePolicy obj) {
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
        ATKTextJNI.delete_TextAddStrokesGesturePolicy(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public TextAddStrokesGesturePolicy(Layout layout, Content text, String fieldName) {
    this(ATKTextJNI.new_TextAddStrokesGesturePolicy(Layout.getCPtr(layout), layout, Content.getCPtr(text), text, fieldName), true);
  }

  /**
   * The caller's list must be modifiable, because it is cleared and refilled. The refill runs in
   * finally, so it happens even when the call throws. For example, if type is null, swigValue()
   * throws inside the try and the list is refilled with its own copied contents.
   */
  public boolean addStrokesGesture(GestureType type, GestureGeometry geometry, List<PendingStroke> pendingStrokes, Selection selection, String activeAreaId) {
    SWIGVectorPendingStroke pendingStrokes_temp = new SWIGVectorPendingStroke(pendingStrokes);
    try {
      return ATKTextJNI.TextAddStrokesGesturePolicy_addStrokesGesture(swigCPtr, this, type.swigValue(), geometry.swigValue(), SWIGVectorPendingStroke.getCPtr(pendingStrokes_temp), pendingStrokes_temp,
          Selection.getCPtr(selection), selection, activeAreaId);
    }
    finally {
      pendingStrokes.clear();
      pendingStrokes.addAll(pendingStrokes_temp);
    }
  }

}
