/*
 * Wraps a native layout made of a guideline position, gap and count, shifts for the midline,
 * ascender and descender, a default direction and a set of modifier flags. Setters and getters
 * each forward to styluscoreJNI, so no value is cached in Java and a getter always reports the
 * native state. getNearestGuideline asks the native layout for the guideline closest to a y value.
 * Instances are freed by delete or finalization when owned.
 */
package com.evtatec.atk.styluscore;

public class InkLayout {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected InkLayout(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(InkLayout obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        styluscoreJNI.delete_InkLayout(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Int codes for reading order; no method in this class takes or returns them.
   */
  public final static class Order {
    public final static int BidiOrder = 0;
    public final static int LeftToRightVisualOrder = 1;
    public final static int RightToLeftVisualOrder = 2;
    public final static int TimeStampOrder = 3;
  }

  /**
   * Direction codes used by setDefaultDirection, defaultDirection and getDirectionFromLocale.
   */
  public final static class Direction {
    public final static int Automatic = 0;
    public final static int LeftToRight = 1;
    public final static int RightToLeft = 2;
  }

  /**
   * Flags are distinct powers of two and can be OR-ed into one int for setModifiers. For example,
   * IsolatedOutput with ForceRecognition gives 1 + 64 = 65, and each flag is tested with a bit
   * AND. The value 8 is not assigned.
   */
  public final static class Modifier {
    public final static int NoModifier = 0;
    public final static int IsolatedOutput = 1;
    public final static int CalcOutput = 2;
    public final static int SketchOutput = 4;
    public final static int DisableTextLineExtractor = 16;
    public final static int DisableAddCharacter = 32;
    public final static int ForceRecognition = 64;
    public final static int DisableGuideLineSnapping = 128;
    public final static int DisableOversizeHandling = 256;
    public final static int EnforceDetectedTextLines = 512;
    public final static int TestModifier = 1024;
  }

  public InkLayout() {
    this(styluscoreJNI.new_InkLayout__SWIG_0(), true);
  }

  /**
   * The shorter overloads call separate native entry points that leave out count, or both gap and
   * count.
   */
  public void setGuidelines(float pos, float gap, int count) {
    styluscoreJNI.InkLayout_setGuidelines__SWIG_0(swigCPtr, this, pos, gap, count);
  }

  public void setGuidelines(float pos, float gap) {
    styluscoreJNI.InkLayout_setGuidelines__SWIG_1(swigCPtr, this, pos, gap);
  }

  public void setGuidelines(float pos) {
    styluscoreJNI.InkLayout_setGuidelines__SWIG_2(swigCPtr, this, pos);
  }

  public void clearGuidelines() {
    styluscoreJNI.InkLayout_clearGuidelines(swigCPtr, this);
  }

  /**
   * Each shift setter stores one float natively; the matching getters below read it back.
   */
  public void setMidlineShift(float newShift) {
    styluscoreJNI.InkLayout_setMidlineShift(swigCPtr, this, newShift);
  }

  public void setAscenderShift(float newShift) {
    styluscoreJNI.InkLayout_setAscenderShift(swigCPtr, this, newShift);
  }

  public void setDescenderShift(float newShift) {
    styluscoreJNI.InkLayout_setDescenderShift(swigCPtr, this, newShift);
  }

  public void setDefaultDirection(int newDirection) {
    styluscoreJNI.InkLayout_setDefaultDirection(swigCPtr, this, newDirection);
  }

  /**
   * Pass an OR of Modifier flags.
   */
  public void setModifiers(int newModifiers) {
    styluscoreJNI.InkLayout_setModifiers(swigCPtr, this, newModifiers);
  }

  public int guidelineCount() {
    return styluscoreJNI.InkLayout_guidelineCount(swigCPtr, this);
  }

  public float guidelinePos() {
    return styluscoreJNI.InkLayout_guidelinePos(swigCPtr, this);
  }

  public float guidelineGap() {
    return styluscoreJNI.InkLayout_guidelineGap(swigCPtr, this);
  }

  public float midlineShift() {
    return styluscoreJNI.InkLayout_midlineShift(swigCPtr, this);
  }

  public float ascenderShift() {
    return styluscoreJNI.InkLayout_ascenderShift(swigCPtr, this);
  }

  public float descenderShift() {
    return styluscoreJNI.InkLayout_descenderShift(swigCPtr, this);
  }

  public int defaultDirection() {
    return styluscoreJNI.InkLayout_defaultDirection(swigCPtr, this);
  }

  public int modifiers() {
    return styluscoreJNI.InkLayout_modifiers(swigCPtr, this);
  }

  /**
   * Sends the bytes of locale in the platform default charset. A null locale throws
   * NullPointerException before any native call.
   */
  public static int getDirectionFromLocale(String locale) {
    return styluscoreJNI.InkLayout_getDirectionFromLocale(locale.getBytes());
  }

  /**
   * y is compared against the native guidelines, and the returned float comes from native code.
   */
  public float getNearestGuideline(float y) {
    return styluscoreJNI.InkLayout_getNearestGuideline(swigCPtr, this, y);
  }

  /**
   * The new wrapper owns a native copy of other.
   */
  public InkLayout(InkLayout other) {
    this(styluscoreJNI.new_InkLayout__SWIG_1(InkLayout.getCPtr(other), other), true);
  }

}
