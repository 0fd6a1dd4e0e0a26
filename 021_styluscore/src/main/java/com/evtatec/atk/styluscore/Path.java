package com.evtatec.atk.styluscore;

import java.util.List;

/**
 * Path stores a serie of points and extra parameters representing a path.
 */
public class Path {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected Path(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Path obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Ownership is cleared before the native delete, so a second call or finalize never frees twice.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        styluscoreJNI.delete_Path(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Null or non-Path arguments give false. Otherwise equality is decided natively, matching the
   * native hashCode().
   */
  public boolean equals(Object obj) {
    if(obj != null && obj instanceof Path){
      return nativeEquals((Path)obj);
    }
    return false;
  }

  /**
   * Default constructor
   */
  public Path() {
      this(styluscoreJNI.new_Path__SWIG_0(), true);
  }

  /**
   * Copy constructor
   * 
   * @param other
   */
  public Path(Path other) {
      this(styluscoreJNI.new_Path__SWIG_1(Path.getCPtr(other), other), true);
  }

  /**
   * Clear the path
   */
  public void clear() {
      styluscoreJNI.Path_clear(swigCPtr, this);
  }

  /**
   * Set the starting point of the path.
   * 
   * @param aPoint
   */
  public void startAt(Point aPoint) {
      styluscoreJNI.Path_startAt__SWIG_0(swigCPtr, this, Point.getCPtr(aPoint), aPoint);
  }

  /**
   * Set the starting point of the path.
   * 
   * @param x
   *            x coordinate.
   * @param y
   *            y coordinate.
   */
  public void startAt(float x, float y) {
      // Float arguments pick this overload. For example, startAt(1, 2) with int literals still
      // widens to floats.
      styluscoreJNI.Path_startAt__SWIG_1(swigCPtr, this, x, y);
  }

  /**
   * Add a point at the end, with a line to the previous point
   * 
   * @param aPoint
   *            the point to add
   */
  public void lineTo(Point aPoint) {
      styluscoreJNI.Path_lineTo__SWIG_0(swigCPtr, this, Point.getCPtr(aPoint), aPoint);
  }

  /**
   * Add a point at the end, with a line to the previous point
   * 
   * @param x
   *            the point x coordinate to add
   * @param y
   *            the point y coordinate to add
   */
  public void lineTo(float x, float y) {
      styluscoreJNI.Path_lineTo__SWIG_1(swigCPtr, this, x, y);
  }

  /**
   * Mark the Path as closed. A line is added between first and last point.
   */
  public void close() {
      styluscoreJNI.Path_close(swigCPtr, this);
  }

  /**
   * @return the number of points in the Path
   */
  public int elementCount() {
      return styluscoreJNI.Path_elementCount(swigCPtr, this);
  }

  /**
   * @param anIndice
   *            Get the point at index.
   * @return the point at index
   */
  public Point elementAt(int anIndice) {
      // The wrapper does not own the Point, so delete() on it frees nothing. Keep this Path alive
      // while using it.
      return new Point(styluscoreJNI.Path_elementAt(swigCPtr, this, anIndice), false);
  }

  /**
   * Get last element (most recently inserted)
   * 
   * @return the last element
   */
  public Point lastElement() {
      // This wrapper does not own its Point either, so its native memory must stay valid through
      // this Path.
      return new Point(styluscoreJNI.Path_lastElement(swigCPtr, this), false);
  }

  /**
   * @return true, if Path is empty or does not contain any element
   */
  public boolean isEmpty() {
      return styluscoreJNI.Path_isEmpty(swigCPtr, this);
  }

  /**
   * @return true, if Path is closed.
   */
  public boolean isClosed() {
      return styluscoreJNI.Path_isClosed(swigCPtr, this);
  }

  /**
   * @return the line length
   */
  public float length() {
      // For points (0,0), (3,0), (3,4), length is 3 + 4 = 7.
      return styluscoreJNI.Path_length(swigCPtr, this);
  }

  /**
   * @return the line length with an implicit last point which is the first
   *         point
   */
  public float closingLength() {
      // For the same points, adding the closing segment of 5 gives 12.
      return styluscoreJNI.Path_closingLength(swigCPtr, this);
  }

  /**
   * @return a Rect bounding the Path
   */
  public Rect boundingRect() {
      // The returned Rect owns a native copy and is freed independently of this Path.
      return new Rect(styluscoreJNI.Path_boundingRect(swigCPtr, this), true);
  }

  /**
   * Equal operator
   * 
   * @param anOther
   */
  public boolean nativeEquals(Path anOther) {
      return styluscoreJNI.Path_nativeEquals(swigCPtr, this, Path.getCPtr(anOther), anOther);
  }

  /**
   * Not equal operator
   * 
   * @param anOther
   */
  public boolean notEquals(Path anOther) {
      return styluscoreJNI.Path_notEquals(swigCPtr, this, Path.getCPtr(anOther), anOther);
  }

  /**
   * Checks that the Path is closed and surrounds the point
   * 
   * @param aPoint
   *            to be tested
   * @return true if Path is closed and surrounds the point.
   */
  public boolean surrounds(Point aPoint) {
      // Per its contract this is false for an open Path, even if the point lies inside its
      // outline.
      return styluscoreJNI.Path_surrounds(swigCPtr, this, Point.getCPtr(aPoint), aPoint);
  }

  /**
   * Check for interesection with a rect
   * 
   * @param aRect
   * @return true if path intersects with rect
   */
  public boolean intersects(Rect aRect) {
      return styluscoreJNI.Path_intersects(swigCPtr, this, Rect.getCPtr(aRect), aRect);
  }

  public List<Path> clipped(Rect aRect) {
      // The returned list owns its native list.
      return new ListPath(styluscoreJNI.Path_clipped(swigCPtr, this, Rect.getCPtr(aRect), aRect), true);
  }

  /**
   * Find the points of intesections with this path
   * 
   * @param aPath
   * @return the intersection points
   */
  public List<Point> intersections(Path aPath) {
      return new ListPoint(styluscoreJNI.Path_intersections(swigCPtr, this, Path.getCPtr(aPath), aPath), true);
  }

  /**
   * Compute the minimal distance between two Paths
   * 
   * @param aPath
   * @return distance
   */
  public float minDistance(Path aPath) {
      return styluscoreJNI.Path_minDistance(swigCPtr, this, Path.getCPtr(aPath), aPath);
  }

  /**
   * Add an arrow head at the end of the path.
   * 
   * @param headPoint
   *            the head point of the arrow
   * @param tailStart
   *            the tail start point of the arrow
   */
  public void addArrowHead(Point headPoint, Point tailStart) {
      styluscoreJNI.Path_addArrowHead(swigCPtr, this, Point.getCPtr(headPoint), headPoint, Point.getCPtr(tailStart), tailStart);
  }

  /**
   * Add a sampled linear arc.
   * 
   * @param start
   *            start arc point
   * @param end
   *            end arc point
   * @param samplingStep
   *            the sampling step.
   */
  public void addSampledLine(Point start, Point end, float samplingStep) {
      // The float third argument selects this overload. addSampledLine(a, b, 5) picks the nbPoints
      // overload, while 5f picks this one.
      styluscoreJNI.Path_addSampledLine__SWIG_0(swigCPtr, this, Point.getCPtr(start), start, Point.getCPtr(end), end, samplingStep);
  }

  /**
   * Add a sampled linear arc.
   * 
   * @param start
   *            start arc point
   * @param end
   *            end arc point
   * @param nbPoints
   *            the number of points in between.
   */
  public void addSampledLine(Point start, Point end, int nbPoints) {
      styluscoreJNI.Path_addSampledLine__SWIG_1(swigCPtr, this, Point.getCPtr(start), start, Point.getCPtr(end), end, nbPoints);
  }

  /**
   * Add a sampled arc.
   * 
   * @param center
   *            the arc center.
   * @param orientation
   *            the arc's angle with the X axis (in radians).
   * @param maxRadius
   *            the max radius along the major axis.
   * @param minRadius
   *            the min radius along the minor axis.
   * @param startAngle
   *            the start angle (in radians).
   * @param sweepAngle
   *            the sweep angle (in radians) in the trigonometric sense (not
   *            necessary positive).
   * @param samplingStep
   *            the sampling step (in radians).
   */
  public void addSampledArc(Point center, float orientation, float maxRadius, float minRadius, float startAngle, float sweepAngle, float samplingStep) {
      // The last argument's type selects the overload. A float samplingStep is in radians; an int
      // is a point count.
      styluscoreJNI.Path_addSampledArc__SWIG_0(swigCPtr, this, Point.getCPtr(center), center, orientation, maxRadius, minRadius, startAngle, sweepAngle, samplingStep);
  }

  /**
   * Add a sampled arc.
   * 
   * @param center
   *            the arc center.
   * @param orientation
   *            the arc's angle with the X axis (in radians).
   * @param maxRadius
   *            the max radius along the major axis.
   * @param minRadius
   *            the min radius along the minor axis.
   * @param startAngle
   *            the start angle (in radians).
   * @param sweepAngle
   *            the sweep angle (in radians) in the trigonometric sense (not
   *            necessary positive).
   * @param nbPoints
   *            the number of sampled points, from start to end point.
   */
  public void addSampledArc(Point center, float orientation, float maxRadius, float minRadius, float startAngle, float sweepAngle, int nbPoints) {
      styluscoreJNI.Path_addSampledArc__SWIG_1(swigCPtr, this, Point.getCPtr(center), center, orientation, maxRadius, minRadius, startAngle, sweepAngle, nbPoints);
  }

  /**
   * Find the convex hull
   * 
   * @return Path with a copy of the hull point
   */
  public Path convexHull() {
      // The returned Path owns its native object, so it must be deleted or finalized on its own.
      return new Path(styluscoreJNI.Path_convexHull(swigCPtr, this), true);
  }

  /**
   * Fast Polyline optimization
   * 
   * @param detectionScale
   *            scale applied on the stroke
   * @param costThreshold
   *            threshold for cost
   */
  public Path getFastPolylineOptimal(float detectionScale, float costThreshold) {
      // Returns a new owning Path.
      return new Path(styluscoreJNI.Path_getFastPolylineOptimal(swigCPtr, this, detectionScale, costThreshold), true);
  }

  /**
   * Coarse Polyline optimization
   * 
   * @param aDetectionScale
   *            scale applied on the stroke
   * @param aCostThreshold
   *            threshold for cost
   * @param aDetectionSquellingRate
   *            threshold relaxation
   * @param aNumberOfIterations
   *            number of iteration loop
   * @return Path a polyline optimize representation of the current path
   */
  public Path getCoarsePolyline(float aDetectionScale, float aCostThreshold, float aDetectionSquellingRate, int aNumberOfIterations) {
      // Returns a new owning Path.
      return new Path(styluscoreJNI.Path_getCoarsePolyline(swigCPtr, this, aDetectionScale, aCostThreshold, aDetectionSquellingRate, aNumberOfIterations), true);
  }

  /**
   * Generates a stretched representation of the path
   * 
   * @param aScale
   *            the stretch rate
   * @return the stretched path
   */
  public Path stretch(float aScale) {
      // Returns a new owning Path.
      return new Path(styluscoreJNI.Path_stretch(swigCPtr, this, aScale), true);
  }

  /**
   * Native hash code, consistent with equals().
   * 
   * @return hash
   */
  public int hashCode() {
      // Computed natively so Paths that are equal under equals() hash alike in Java collections.
      return styluscoreJNI.Path_hashCode(swigCPtr, this);
  }

  /**
   * elemX and elemY go to native code unchanged. No length or null checks happen here.
   */
  public void elements(int offset, int margin, float[] elemX, float[] elemY) {
      styluscoreJNI.Path_elements(swigCPtr, this, offset, margin, elemX, elemY);
  }

}
