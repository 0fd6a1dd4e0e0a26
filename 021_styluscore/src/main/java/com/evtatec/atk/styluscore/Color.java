/*
 * Wraps a native RGBA color. The constructors create owning wrappers, while the static named-color
 * getters return non-owning wrappers over native values, and delete() frees only owned ones.
 * Channels can be read as floats or as byte-pointer wrappers, and packed() returns the whole color
 * as one long, the same type the Color(long) constructor accepts.
 */
package com.evtatec.atk.styluscore;

public class Color {
  /**
   * Native color address; 0 after delete() or when no native object is attached.
   */
  private long nativePointer;
  protected boolean swigCMemOwn;

  protected Color(long pointer, boolean memoryOwned) {
    this.swigCMemOwn = memoryOwned;
    this.nativePointer = pointer;
  }

  protected static long getCPtr(Color myObject) {
    return (myObject == null) ? 0 : myObject.nativePointer;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Frees the native color at most once: the ownership flag is cleared before delete_Color, and
   * the address is zeroed for owned and non-owned wrappers alike.
   */
  public synchronized void delete() {
    if (nativePointer != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        styluscoreJNI.delete_Color(nativePointer);
      }
      nativePointer = 0;
    }
  }

  public Color() {
    this(styluscoreJNI.new_Color__SWIG_0(), true);
  }

  /**
   * The four channels arrive as byte-pointer wrappers, and only their native addresses are
   * forwarded to the native constructor.
   */
  public Color(SWIGTYPE_p_byte r, SWIGTYPE_p_byte g, SWIGTYPE_p_byte b, SWIGTYPE_p_byte a) {
    this(styluscoreJNI.new_Color__SWIG_1(SWIGTYPE_p_byte.getCPtr(r), SWIGTYPE_p_byte.getCPtr(g), SWIGTYPE_p_byte.getCPtr(b), SWIGTYPE_p_byte.getCPtr(a)), true);
  }

  public Color(long rgba) {
    this(styluscoreJNI.new_Color__SWIG_2(rgba), true);
  }

  public long packed() {
    return styluscoreJNI.Color_packed(nativePointer, this);
  }

  /**
   * Does not override Object.equals, so collections still compare wrapper identity; passing null
   * sends address 0.
   */
  public boolean nativeEquals(Color c) {
    return styluscoreJNI.Color_nativeEquals(nativePointer, this, Color.getCPtr(c), c);
  }

  public float red() {
    return styluscoreJNI.Color_red(nativePointer, this);
  }

  public float green() {
    return styluscoreJNI.Color_green(nativePointer, this);
  }

  public float blue() {
    return styluscoreJNI.Color_blue(nativePointer, this);
  }

  public float alpha() {
    return styluscoreJNI.Color_alpha(nativePointer, this);
  }

  /**
   * Each call returns a new byte-pointer wrapper marked as owning its native result, unlike red(),
   * which returns a plain float.
   */
  public SWIGTYPE_p_byte redComponent() {
    return new SWIGTYPE_p_byte(styluscoreJNI.Color_redComponent(nativePointer, this), true);
  }

  public SWIGTYPE_p_byte greenComponent() {
    return new SWIGTYPE_p_byte(styluscoreJNI.Color_greenComponent(nativePointer, this), true);
  }

  public SWIGTYPE_p_byte blueComponent() {
    return new SWIGTYPE_p_byte(styluscoreJNI.Color_blueComponent(nativePointer, this), true);
  }

  public SWIGTYPE_p_byte alphaComponent() {
    return new SWIGTYPE_p_byte(styluscoreJNI.Color_alphaComponent(nativePointer, this), true);
  }

  /**
   * Named colors are non-owning: delete() on them drops the address without freeing the native
   * value, and a 0 address from native code yields null.
   */
  public static Color getRed() {
    long cPtr = styluscoreJNI.Color_Red_get();
    return (cPtr == 0) ? null : new Color(cPtr, false);
  }

  public static Color getGreen() {
    long cPtr = styluscoreJNI.Color_Green_get();
    return (cPtr == 0) ? null : new Color(cPtr, false);
  }

  public static Color getBlue() {
    long cPtr = styluscoreJNI.Color_Blue_get();
    return (cPtr == 0) ? null : new Color(cPtr, false);
  }

  public static Color getYellow() {
    long cPtr = styluscoreJNI.Color_Yellow_get();
    return (cPtr == 0) ? null : new Color(cPtr, false);
  }

  public static Color getOrange() {
    long cPtr = styluscoreJNI.Color_Orange_get();
    return (cPtr == 0) ? null : new Color(cPtr, false);
  }

  public static Color getPurple() {
    long cPtr = styluscoreJNI.Color_Purple_get();
    return (cPtr == 0) ? null : new Color(cPtr, false);
  }

  public static Color getPink() {
    long cPtr = styluscoreJNI.Color_Pink_get();
    return (cPtr == 0) ? null : new Color(cPtr, false);
  }

  public static Color getBlack() {
    long cPtr = styluscoreJNI.Color_Black_get();
    return (cPtr == 0) ? null : new Color(cPtr, false);
  }

  public static Color getWhite() {
    long cPtr = styluscoreJNI.Color_White_get();
    return (cPtr == 0) ? null : new Color(cPtr, false);
  }

  public static Color getTransparentBlack() {
    long cPtr = styluscoreJNI.Color_TransparentBlack_get();
    return (cPtr == 0) ? null : new Color(cPtr, false);
  }

  /**
   * Copy constructor: owns the native result; a null other sends address 0.
   */
  public Color(Color other) {
    this(styluscoreJNI.new_Color__SWIG_3(Color.getCPtr(other), other), true);
  }
}
