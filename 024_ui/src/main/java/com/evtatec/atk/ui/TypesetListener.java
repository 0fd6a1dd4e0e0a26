/*
 * Java handle on a native typeset listener that answers layout queries: a style selector string,
 * character bounding boxes for a label, and a default character height. Bounding boxes can be
 * computed under one style, or under several styles applied over span intervals. Each query passes
 * the stored pointer and this object to JNI and wraps the native result. delete frees the native
 * object once, and only when this handle owns it.
 */
package com.evtatec.atk.ui;

import com.evtatec.atk.core.InkStyle;
import com.evtatec.atk.core.Rectangle;
import com.evtatec.atk.core.SWIGRectangleList;
import com.evtatec.atk.core.SWIGVectorInkStyle;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class TypesetListener {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public TypesetListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(TypesetListener obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        // Runs only for an owned pointer, and the flag is cleared first so the free happens once.
        ATKSharedUIJNI.delete_TypesetListener(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public String getStyleSelector(int textBlockType, int textboxStyle) {try {
    // The native bytes are decoded as UTF-8, which every Java platform must support, so the null
    // from the catch is not expected in practice.
    return new String(ATKSharedUIJNI.TypesetListener_getStyleSelector(swigCPtr, this, textBlockType, textboxStyle), "UTF-8");
  } catch (UnsupportedEncodingException e) {return null;}
}

  public List<Rectangle> getCharacterBoundingBoxes(String label, InkStyle style) {
    // The style is passed both as a pointer and as an object. The returned rectangle list is
    // wrapped with true passed as its ownership flag.
    return new SWIGRectangleList(ATKSharedUIJNI.TypesetListener_getCharacterBoundingBoxes__SWIG_0(swigCPtr, this, label, InkStyle.getCPtr(style), style), true);
  }

  public List<Rectangle> getCharacterBoundingBoxes(String label, List<InkStyle> styles, List<SpanInterval> intervals) {
    // Copies the Java lists into native-backed vectors. The temporaries are passed together with
    // their pointers so they stay reachable for the length of the call.
    SWIGVectorInkStyle styles_temp = new SWIGVectorInkStyle(styles);
    SWIGVectorSpanInterval intervals_temp = new SWIGVectorSpanInterval(intervals);
    return new SWIGRectangleList(ATKSharedUIJNI.TypesetListener_getCharacterBoundingBoxes__SWIG_1(swigCPtr, this, label, SWIGVectorInkStyle.getCPtr(styles_temp), styles_temp, SWIGVectorSpanInterval.getCPtr(intervals_temp), intervals_temp), true);
  }

  public float getCharacterDefaultHeight(InkStyle style, SWIGTYPE_p_ATK_CHAR_TYPE character) {
    // The character argument is an opaque native pointer, passed through without the Java object.
    return ATKSharedUIJNI.TypesetListener_getCharacterDefaultHeight(swigCPtr, this, InkStyle.getCPtr(style), style, SWIGTYPE_p_ATK_CHAR_TYPE.getCPtr(character));
  }

}
