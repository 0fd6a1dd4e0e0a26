/*
 * Wraps a native path of CaptureInfo points. A path is built with startAt, lineTo, endTo and
 * close, then queried for its length, points, distances, bounds and convex hull. Element accessors
 * return non-owning views, while computed results such as hulls, rectangles, centroids and point
 * lists come back as owning wrappers.
 */
package com.evtatec.atk.core;

import java.util.List;

public class Path {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public Path(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Path obj) {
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
        ATKCoreJNI.delete_Path(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Path() {
    this(ATKCoreJNI.new_Path__SWIG_0(), true);
  }

  public Path(Path other) {
    // Copies other into a new owning native path; a null other passes handle 0.
    this(ATKCoreJNI.new_Path__SWIG_1(Path.getCPtr(other), other), true);
  }

  public void clear() {
    ATKCoreJNI.Path_clear(swigCPtr, this);
  }

  /**
   * The overloads differ only in input type: CaptureInfo goes to startAt__SWIG_0, Point to
   * __SWIG_1, and raw x and y to __SWIG_2. lineTo and endTo follow the same split.
   */
  public void startAt(CaptureInfo pos) {
    ATKCoreJNI.Path_startAt__SWIG_0(swigCPtr, this, CaptureInfo.getCPtr(pos), pos);
  }

  public void moveTo(CaptureInfo pos) {
    ATKCoreJNI.Path_moveTo(swigCPtr, this, CaptureInfo.getCPtr(pos), pos);
  }

  public void startAt(Point pos) {
    ATKCoreJNI.Path_startAt__SWIG_1(swigCPtr, this, Point.getCPtr(pos), pos);
  }

  public void startAt(float x, float y) {
    ATKCoreJNI.Path_startAt__SWIG_2(swigCPtr, this, x, y);
  }

  public void lineTo(CaptureInfo pos) {
    ATKCoreJNI.Path_lineTo__SWIG_0(swigCPtr, this, CaptureInfo.getCPtr(pos), pos);
  }

  public void lineTo(Point pos) {
    ATKCoreJNI.Path_lineTo__SWIG_1(swigCPtr, this, Point.getCPtr(pos), pos);
  }

  public void lineTo(float x, float y) {
    ATKCoreJNI.Path_lineTo__SWIG_2(swigCPtr, this, x, y);
  }

  public void endTo(CaptureInfo pos) {
    ATKCoreJNI.Path_endTo__SWIG_0(swigCPtr, this, CaptureInfo.getCPtr(pos), pos);
  }

  public void endTo(Point pos) {
    ATKCoreJNI.Path_endTo__SWIG_1(swigCPtr, this, Point.getCPtr(pos), pos);
  }

  public void endTo(float x, float y) {
    ATKCoreJNI.Path_endTo__SWIG_2(swigCPtr, this, x, y);
  }

  public void close() {
    ATKCoreJNI.Path_close(swigCPtr, this);
  }

  public int getLength() {
    return ATKCoreJNI.Path_getLength(swigCPtr, this);
  }

  public CaptureInfo get(int index) {
    // The CaptureInfo wrapper is created non-owning, so deleting it frees nothing of the path;
    // getFront and getBack work the same way.
    return new CaptureInfo(ATKCoreJNI.Path_get(swigCPtr, this, index), false);
  }

  public CaptureInfo getFront() {
    return new CaptureInfo(ATKCoreJNI.Path_getFront(swigCPtr, this), false);
  }

  public CaptureInfo getBack() {
    return new CaptureInfo(ATKCoreJNI.Path_getBack(swigCPtr, this), false);
  }

  public boolean empty() {
    return ATKCoreJNI.Path_empty(swigCPtr, this);
  }

  public boolean compareFloat(float a, float b) {
    return ATKCoreJNI.Path_compareFloat(swigCPtr, this, a, b);
  }

  public boolean closed() {
    return ATKCoreJNI.Path_closed(swigCPtr, this);
  }

  public float getDistance() {
    return ATKCoreJNI.Path_getDistance(swigCPtr, this);
  }

  public float getClosingDistance() {
    return ATKCoreJNI.Path_getClosingDistance(swigCPtr, this);
  }

  public Rectangle getBoundingRect() {
    return new Rectangle(ATKCoreJNI.Path_getBoundingRect(swigCPtr, this), true);
  }

  public boolean surrounds(Point point) {
    return ATKCoreJNI.Path_surrounds(swigCPtr, this, Point.getCPtr(point), point);
  }

  public boolean hasPointsInside(Rectangle rect) {
    return ATKCoreJNI.Path_hasPointsInside(swigCPtr, this, Rectangle.getCPtr(rect), rect);
  }

  public float getMinDistance(Path path) {
    return ATKCoreJNI.Path_getMinDistance(swigCPtr, this, Path.getCPtr(path), path);
  }

  public Point centroid() {
    return new Point(ATKCoreJNI.Path_centroid__SWIG_0(swigCPtr, this), true);
  }

  public Path getConvexHull() {
    // Returns a separate owning Path wrapper, which this path's delete does not touch.
    return new Path(ATKCoreJNI.Path_getConvexHull(swigCPtr, this), true);
  }

  public boolean strokeFinished() {
    return ATKCoreJNI.Path_strokeFinished(swigCPtr, this);
  }

  public static Path fromLine(Line line) {
    // These static factories turn a Line, Rectangle or Extent into a new owning Path; a null
    // argument passes handle 0.
    return new Path(ATKCoreJNI.Path_fromLine(Line.getCPtr(line), line), true);
  }

  public static Path fromRectangle(Rectangle rect) {
    return new Path(ATKCoreJNI.Path_fromRectangle(Rectangle.getCPtr(rect), rect), true);
  }

  public static Path fromExtent(Extent extent) {
    return new Path(ATKCoreJNI.Path_fromExtent(Extent.getCPtr(extent), extent), true);
  }

  public static Point centroid(List<CaptureInfo> points) {
    // The list is first copied into a temporary SWIGVectorCaptureInfo so that its handle can go to
    // native code. The temporary stays a local and is left to the collector.
    SWIGVectorCaptureInfo points_temp = new SWIGVectorCaptureInfo(points);
    return new Point(ATKCoreJNI.Path_centroid__SWIG_1(SWIGVectorCaptureInfo.getCPtr(points_temp), points_temp), true);
  }

  public List<CaptureInfo> points() {
    // Wraps the native vector in an owning SWIGVectorCaptureInfo, which is returned typed as a
    // List of CaptureInfo.
    return new SWIGVectorCaptureInfo(ATKCoreJNI.Path_points(swigCPtr, this), true);
  }

}
