/*
 * Holds one native glyph alternate as a float p and a string label, each read and written through
 * ATKCoreJNI on the held pointer. delete(), also run by finalize(), frees the native object only
 * when this wrapper owns it.
 */
package com.evtatec.atk.core;

public class IGlyph_getAlternateAt_result_t {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public IGlyph_getAlternateAt_result_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IGlyph_getAlternateAt_result_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // The owner flag is cleared before the native delete, so only one release reaches native
      // code for this wrapper.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_IGlyph_getAlternateAt_result_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setP(float value) {
    ATKCoreJNI.IGlyph_getAlternateAt_result_t_p_set(swigCPtr, this, value);
  }

  public float getP() {
    return ATKCoreJNI.IGlyph_getAlternateAt_result_t_p_get(swigCPtr, this);
  }

  public void setLabel(String value) {
    ATKCoreJNI.IGlyph_getAlternateAt_result_t_label_set(swigCPtr, this, value);
  }

  public String getLabel() {
    return ATKCoreJNI.IGlyph_getAlternateAt_result_t_label_get(swigCPtr, this);
  }

}
