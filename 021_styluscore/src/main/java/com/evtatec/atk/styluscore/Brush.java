/*
 * Java handle to a native brush whose settings are kept on the native side and read or written
 * through styluscoreJNI calls. A brush can be set up in several ways: configured from a string or
 * an int, given one setting at a time through the setters, loaded from a serialized stream, or
 * copied from another brush. BrushType and Style hold the int codes that setBrushType and setStyle
 * accept and that getBrushType and getStyle return. delete frees the native brush only while this
 * wrapper owns it.
 */
package com.evtatec.atk.styluscore;

public class Brush {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected Brush(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Brush obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        // The ownership flag is cleared before the free, so an explicit delete followed by
        // finalize frees the brush only once.
        styluscoreJNI.delete_Brush(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Brush() {
    this(styluscoreJNI.new_Brush__SWIG_0(), true);
  }

  public void configure(String brushString) {
    // Both configure overloads go to separate native entry points: this one takes a text
    // description and the next takes an int code.
    styluscoreJNI.Brush_configure__SWIG_0(swigCPtr, this, brushString);
  }

  public void configure(int brushName) {
    styluscoreJNI.Brush_configure__SWIG_1(swigCPtr, this, brushName);
  }

  public void setTextureName(String textureName) {
	// The texture name is sent as bytes in the platform default charset, whereas getTextureName
	// below returns a String from the native call directly.
	styluscoreJNI.Brush_setTextureName(swigCPtr, this, textureName.getBytes());
  }

  public void setTextureSize(int size) {
    styluscoreJNI.Brush_setTextureSize(swigCPtr, this, size);
  }

  public void setWidthMultiplier(float mul) {
    styluscoreJNI.Brush_setWidthMultiplier(swigCPtr, this, mul);
  }

  public void setZoomMultiplier(float mul) {
    styluscoreJNI.Brush_setZoomMultiplier(swigCPtr, this, mul);
  }

  public void setSaturationMultiplier(float mul) {
    styluscoreJNI.Brush_setSaturationMultiplier(swigCPtr, this, mul);
  }

  public void setStyle(int style) {
    // Expects one of the Style codes below, from Classic = 0 to Eraser = 6.
    styluscoreJNI.Brush_setStyle(swigCPtr, this, style);
  }

  public void setBrushType(int type) {
    // Expects one of the BrushType codes below, from FeltPen = 0 to EraserGum = 6.
    styluscoreJNI.Brush_setBrushType(swigCPtr, this, type);
  }

  public String getTextureName() {
    return styluscoreJNI.Brush_getTextureName(swigCPtr, this);
  }

  public int getTextureSize() {
    return styluscoreJNI.Brush_getTextureSize(swigCPtr, this);
  }

  public float getWidthMultiplier() {
    return styluscoreJNI.Brush_getWidthMultiplier(swigCPtr, this);
  }

  public float getZoomMultiplier() {
    return styluscoreJNI.Brush_getZoomMultiplier(swigCPtr, this);
  }

  public float getSaturationMultiplier() {
    return styluscoreJNI.Brush_getSaturationMultiplier(swigCPtr, this);
  }

  public int getStyle() {
    return styluscoreJNI.Brush_getStyle(swigCPtr, this);
  }

  public int getBrushType() {
    return styluscoreJNI.Brush_getBrushType(swigCPtr, this);
  }

  public String getBrushDescription() {
    return new String(styluscoreJNI.Brush_getBrushDescription(swigCPtr, this));
  }

  public VectorChar getSerializedBrush() {
    // Returns a new owning VectorChar, so each call produces a separate native buffer.
    return new VectorChar(styluscoreJNI.Brush_getSerializedBrush(swigCPtr, this), true);
  }

  public void setSerializedBrush(SWIGTYPE_p_std__istringstream istream) {
    // Only the stream's native address is passed, and nothing here checks whether the stream is
    // null.
    styluscoreJNI.Brush_setSerializedBrush(swigCPtr, this, SWIGTYPE_p_std__istringstream.getCPtr(istream));
  }

  public Brush(Brush brush) {
    this(styluscoreJNI.new_Brush__SWIG_1(Brush.getCPtr(brush), brush), true);
  }

  public final static class BrushType {
    public final static int FeltPen = 0;
    public final static int FountainPen = 1;
    public final static int CalligraphicQuill = 2;
    public final static int CalligraphicBrush = 3;
    public final static int Qalam = 4;
    public final static int DrawingPencil = 5;
    public final static int EraserGum = 6;
  }

  public final static class Style {
    public final static int Classic = 0;
    public final static int Chinese = 1;
    public final static int Arabic = 2;
    public final static int Modern = 3;
    public final static int Constant = 4;
    public final static int Dash = 5;
    public final static int Eraser = 6;
  }

}
