package com.evtatec.atk.styluscore;

public class ParameterizedBrush {
    private long swigCPtr;
    protected boolean swigCMemOwn;

    protected ParameterizedBrush(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    protected static long getCPtr(ParameterizedBrush obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    /**
     * Only an owning wrapper frees the native brush. Repeat calls and finalize do nothing once the
     * pointer is zeroed.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                styluscoreJNI.delete_ParameterizedBrush(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    /**
     * These values are what setSmoothingType takes and smoothing() returns. c_strSmoothing turns
     * one into text.
     */
    public final static class Smoothing {
        public final static int None = 0;
        public final static int Quad = 1;
        public final static int CatmullRom = 2;
        public final static int Full = 3;
    }

    /**
     * default constructor.
     */
    public ParameterizedBrush() {
        this(styluscoreJNI.new_ParameterizedBrush__SWIG_0(), true);
    }

    /**
     * Constructs a ParameterizedBrush from an existing Brush
     * 
     * @param aBrush
     *            existing brush to encapsulate
     */
    public ParameterizedBrush(Brush aBrush) {
        // The new wrapper owns its native object, and aBrush is passed alongside its pointer so it
        // stays reachable during the call.
        this(styluscoreJNI.new_ParameterizedBrush__SWIG_1(Brush.getCPtr(aBrush), aBrush), true);
    }

    /**
     * Set the color of the brush.
     * 
     * @param aBrushColor
     *            color
     */
    public void setBrushColor(Color aBrushColor) {
        styluscoreJNI.ParameterizedBrush_setBrushColor(swigCPtr, this, Color.getCPtr(aBrushColor), aBrushColor);
    }

    /**
     * Set the smoothing value of the brush.
     * 
     * @param aSmoothing
     *            the smoothing value
     */
    public void setSmoothingType(int aSmoothing) {
        // Expects a Smoothing constant from 0 to 3. No range check happens here.
        styluscoreJNI.ParameterizedBrush_setSmoothingType(swigCPtr, this, aSmoothing);
    }

    /**
     * Set the brush.
     * 
     * @param aBrush
     *            the brush
     */
    public void setBrush(Brush aBrush) {
        styluscoreJNI.ParameterizedBrush_setBrush(swigCPtr, this, Brush.getCPtr(aBrush), aBrush);
    }

    /**
     * Set the width value of the brush.
     * 
     * @param aWidth
     *            value
     */
    public void setWidth(float aWidth) {
        styluscoreJNI.ParameterizedBrush_setWidth(swigCPtr, this, aWidth);
    }

    /**
     * Configure brush by passing a builtin brush value
     * 
     * @param aBrushType
     * @param aWidth
     */
    public void configureBrush(final int aBrushType, float aWidth) {
        styluscoreJNI.ParameterizedBrush_configureBrush__SWIG_0(swigCPtr, this, aBrushType, aWidth);
    }

    /**
     * Configure brush by passing a brush description which can be a builtin
     * brush or custom brush.
     * 
     * @param aBrushType
     * @param aWidth
     */
    public void configureBrush(final String aBrushType, float aWidth) {
        // The String is handed to JNI as is, unlike the getBytes() calls elsewhere in this
        // package, so conversion happens on the native side.
        styluscoreJNI.ParameterizedBrush_configureBrush__SWIG_1(swigCPtr, this, aBrushType, aWidth);
    }

    /**
     * When used through a brush manager, compute and return an identifier for
     * brush.
     * 
     * @return an identifier
     */
    public String getHash() {
        return new String(styluscoreJNI.ParameterizedBrush_getHash(swigCPtr, this));
    }

    /**
     * Return a serialized form of the parameterized brush
     * 
     * @return serialized form
     */
    public VectorChar getSerializedParameterizedBrush() {
        // The returned VectorChar owns its native buffer, so each call allocates one that is freed
        // on delete or finalize.
        return new VectorChar(styluscoreJNI.ParameterizedBrush_getSerializedParameterizedBrush(swigCPtr, this), true);
    }

    public void setSerializedParametrizedBrush(SWIGTYPE_p_std__istringstream ist) {
        // ist is a raw native stream pointer. The wrapper is not kept, so the stream only needs to
        // live for this call.
        styluscoreJNI.ParameterizedBrush_setSerializedParametrizedBrush(swigCPtr, this, SWIGTYPE_p_std__istringstream.getCPtr(ist));
    }

    /**
     * Get the color of the brush.
     * 
     * @return color of the Brush
     */
    public Color color() {
        // Each call builds a new owning Color, which is freed through its own delete or finalize.
        return new Color(styluscoreJNI.ParameterizedBrush_color(swigCPtr, this), true);
    }

    /**
     * Get the smoothing of the Brush.
     * 
     * @return Smoothing value of the Brush.
     */
    public int smoothing() {
        return styluscoreJNI.ParameterizedBrush_smoothing(swigCPtr, this);
    }

    /**
     * Get the width of the Brush.
     * 
     * @return Width of the Brush.
     */
    public float width() {
        return styluscoreJNI.ParameterizedBrush_width(swigCPtr, this);
    }

    /**
     * Get the Brush
     * 
     * @return the Brush.
     */
    public Brush brush() {
        // Returns a new owning Brush wrapper on every call, separate from this brush's lifetime.
        return new Brush(styluscoreJNI.ParameterizedBrush_brush(swigCPtr, this), true);
    }

    public static String c_strSmoothing(int aSmoothing) {
        return styluscoreJNI.ParameterizedBrush_c_strSmoothing(aSmoothing);
    }

    public ParameterizedBrush(ParameterizedBrush other) {
        this(styluscoreJNI.new_ParameterizedBrush__SWIG_2(ParameterizedBrush.getCPtr(other), other), true);
    }

}
