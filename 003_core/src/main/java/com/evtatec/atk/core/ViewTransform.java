/*
 * Maps coordinates through a native view transform, built from horizontal and vertical DPI or by
 * the static fitToWidth. zoomAt, fitTo, verticalScrollTo, pan, setZoomScale and setZoomOffset
 * change the native object in place. map, imap, transform and itransform read it and return new
 * owning Point or Transform wrappers. Listeners are handed to native code by addListener and
 * detached by removeListener.
 */
package com.evtatec.atk.core;

public class ViewTransform {
  private transient long swigCPtr;
  /**
   * Private here, unlike the other wrappers, so only this class can change ownership.
   */
  private transient boolean swigCMemOwn;

  public ViewTransform(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ViewTransform obj) {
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
        ATKCoreJNI.delete_ViewTransform(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ViewTransform(float dpiX, float dpiY) {
    this(ATKCoreJNI.new_ViewTransform(dpiX, dpiY), true);
  }

  public boolean setDPI(float dpiX, float dpiY) {
    return ATKCoreJNI.ViewTransform_setDPI(swigCPtr, this, dpiX, dpiY);
  }

  /**
   * Both this and itransform return a new owning Transform. Each call yields a separate wrapper
   * that must be deleted or left to finalization.
   */
  public Transform transform() {
    return new Transform(ATKCoreJNI.ViewTransform_transform(swigCPtr, this), true);
  }

  public Transform itransform() {
    return new Transform(ATKCoreJNI.ViewTransform_itransform(swigCPtr, this), true);
  }

  /**
   * Static factory: the native side works from the extent, margins, DPI and view size, and the
   * returned wrapper owns the result. A null documentExtent is sent as address 0.
   */
  public static ViewTransform fitToWidth(Extent documentExtent, float xmargin, float ymargin, float dpiX, float dpiY, int viewWidth, int viewHeight) {
    return new ViewTransform(ATKCoreJNI.ViewTransform_fitToWidth(Extent.getCPtr(documentExtent), documentExtent, xmargin, ymargin, dpiX, dpiY, viewWidth, viewHeight), true);
  }

  /**
   * imap and map each take either a float pair or a Point and return a new owning Point. mapX and
   * mapY give one coordinate without allocating a Point.
   */
  public Point imap(float x, float y) {
    return new Point(ATKCoreJNI.ViewTransform_imap__SWIG_0(swigCPtr, this, x, y), true);
  }

  public Point imap(Point input) {
    return new Point(ATKCoreJNI.ViewTransform_imap__SWIG_1(swigCPtr, this, Point.getCPtr(input), input), true);
  }

  public float mapX(float x) {
    return ATKCoreJNI.ViewTransform_mapX(swigCPtr, this, x);
  }

  public float mapY(float y) {
    return ATKCoreJNI.ViewTransform_mapY(swigCPtr, this, y);
  }

  public Point map(float x, float y) {
    return new Point(ATKCoreJNI.ViewTransform_map__SWIG_0(swigCPtr, this, x, y), true);
  }

  public Point map(Point input) {
    return new Point(ATKCoreJNI.ViewTransform_map__SWIG_1(swigCPtr, this, Point.getCPtr(input), input), true);
  }

  /**
   * Changes this transform in place and returns nothing; zoomScale and zoomOffset read the new
   * state afterwards.
   */
  public void zoomAt(Point p, float zoomScale) {
    ATKCoreJNI.ViewTransform_zoomAt(swigCPtr, this, Point.getCPtr(p), p, zoomScale);
  }

  /**
   * The three fitTo overloads differ only in how many margins they pass. The shorter ones leave
   * the missing margins to native code.
   */
  public void fitTo(Extent extent, int viewportWidth, int viewportHeight, int xmargin, int ymargin) {
    ATKCoreJNI.ViewTransform_fitTo__SWIG_0(swigCPtr, this, Extent.getCPtr(extent), extent, viewportWidth, viewportHeight, xmargin, ymargin);
  }

  public void fitTo(Extent extent, int viewportWidth, int viewportHeight, int xmargin) {
    ATKCoreJNI.ViewTransform_fitTo__SWIG_1(swigCPtr, this, Extent.getCPtr(extent), extent, viewportWidth, viewportHeight, xmargin);
  }

  public void fitTo(Extent extent, int viewportWidth, int viewportHeight) {
    ATKCoreJNI.ViewTransform_fitTo__SWIG_2(swigCPtr, this, Extent.getCPtr(extent), extent, viewportWidth, viewportHeight);
  }

  public void verticalScrollTo(Extent extent, int viewportWidth, int viewportHeight) {
    ATKCoreJNI.ViewTransform_verticalScrollTo(swigCPtr, this, Extent.getCPtr(extent), extent, viewportWidth, viewportHeight);
  }

  public void pan(Point p) {
    ATKCoreJNI.ViewTransform_pan(swigCPtr, this, Point.getCPtr(p), p);
  }

  /**
   * scaleX, scaleY, zoomScale, dpiX and dpiY keep no Java-side copies, so each call reads the
   * current native state.
   */
  public float scaleX() {
    return ATKCoreJNI.ViewTransform_scaleX(swigCPtr, this);
  }

  public float scaleY() {
    return ATKCoreJNI.ViewTransform_scaleY(swigCPtr, this);
  }

  public float zoomScale() {
    return ATKCoreJNI.ViewTransform_zoomScale(swigCPtr, this);
  }

  public void setZoomScale(float scale) {
    ATKCoreJNI.ViewTransform_setZoomScale(swigCPtr, this, scale);
  }

  /**
   * Returns a new owning Point on every call; setZoomOffset accepts either a Point or two floats.
   */
  public Point zoomOffset() {
    return new Point(ATKCoreJNI.ViewTransform_zoomOffset(swigCPtr, this), true);
  }

  public void setZoomOffset(Point offset) {
    ATKCoreJNI.ViewTransform_setZoomOffset__SWIG_0(swigCPtr, this, Point.getCPtr(offset), offset);
  }

  public void setZoomOffset(float x, float y) {
    ATKCoreJNI.ViewTransform_setZoomOffset__SWIG_1(swigCPtr, this, x, y);
  }

  public float dpiX() {
    return ATKCoreJNI.ViewTransform_dpiX(swigCPtr, this);
  }

  public float dpiY() {
    return ATKCoreJNI.ViewTransform_dpiY(swigCPtr, this);
  }

  /**
   * The listener object itself is passed to native code; removeListener passes the listener to
   * detach in the same way.
   */
  public void addListener(IViewTransformListener listener) {
    ATKCoreJNI.ViewTransform_addListener(swigCPtr, this, listener);
  }

  public void removeListener(IViewTransformListener listener) {
    ATKCoreJNI.ViewTransform_removeListener(swigCPtr, this, listener);
  }

}
