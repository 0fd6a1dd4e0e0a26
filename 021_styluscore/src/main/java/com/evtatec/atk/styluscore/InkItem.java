/*
 * Wraps a native ink item, held as a raw address in swigCPtr, so Java code can create, query,
 * compare and transform it through the static native methods of styluscoreJNI. The static
 * factories and the public constructors get a new native address and mark it owned, so delete or
 * finalization frees it. Every instance method passes swigCPtr together with this to the native
 * side. Results such as paths, rects, points, timestamps and mapped or simplified items come back
 * as new owning wrappers, while userParamsListener returns a non-owning one. User parameters pass
 * through UserParamsGrefHelper, which turns a Java object into an int id that the native item
 * stores.
 */
package com.evtatec.atk.styluscore;

import java.util.List;

public class InkItem {
  /**
   * Address of the native object. It is 0 when nothing is held, and delete resets it to 0 so that
   * a second delete does nothing.
   */
  private long swigCPtr;
  /**
   * True when this wrapper must free the native object. It is cleared before the native delete so
   * the free happens at most once.
   */
  protected boolean swigCMemOwn;

  /**
   * Adopts an existing native address. Pass cMemoryOwn true only when no other wrapper frees the
   * same object, otherwise it is deleted twice.
   */
  protected InkItem(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Unwraps obj for native calls and maps a null wrapper to address 0.
   */
  protected static long getCPtr(InkItem obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Runs delete when the garbage collector reclaims the wrapper. Calling delete earlier releases
   * native memory sooner and turns this call into a no-op.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that concurrent calls, finalize included, cannot free the native object twice.
   * A non-owning wrapper only forgets the address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        styluscoreJNI.delete_InkItem(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Returns false for null or non-InkItem arguments; otherwise equality is decided natively, as is
   * hashCode, so both follow native item state rather than Java identity.
   */
  public boolean equals(Object other) {
    return(other!=null && other instanceof InkItem) && nativeEquals(((InkItem) other));
  }

  /**
   * Int codes given to setType and is, and returned by type.
   */
  public final static class Type {
    public final static int FlowMarker = 0;
    public final static int GuideBox = 1;
    public final static int CharBox = 2;
    public final static int StringHolder = 3;
    public final static int Stroke = 4;
    public final static int Dot = 5;
    public final static int Line = 6;
    public final static int Arc = 7;
    public final static int Constraint = 8;
  }

  /**
   * Each factory allocates one native item of one kind and returns an owning wrapper. The
   * overloads without a VoTimeStamp call a separate native entry point that takes none.
   */
  public static InkItem createStringHolder(long p, VoTimeStamp t) {
    return new InkItem(styluscoreJNI.InkItem_createStringHolder__SWIG_0(p, VoTimeStamp.getCPtr(t), t), true);
  }

  public static InkItem createStringHolder(long p) {
    return new InkItem(styluscoreJNI.InkItem_createStringHolder__SWIG_1(p), true);
  }

  /**
   * The three stroke overloads differ only in how many VoTimeStamp values they forward with the
   * path.
   */
  public static InkItem createStroke(Path path, VoTimeStamp t1, VoTimeStamp t2) {
    return new InkItem(styluscoreJNI.InkItem_createStroke__SWIG_0(Path.getCPtr(path), path, VoTimeStamp.getCPtr(t1), t1, VoTimeStamp.getCPtr(t2), t2), true);
  }

  public static InkItem createStroke(Path path, VoTimeStamp t) {
    return new InkItem(styluscoreJNI.InkItem_createStroke__SWIG_1(Path.getCPtr(path), path, VoTimeStamp.getCPtr(t), t), true);
  }

  public static InkItem createStroke(Path p) {
    return new InkItem(styluscoreJNI.InkItem_createStroke__SWIG_2(Path.getCPtr(p), p), true);
  }

  public static InkItem createCharBox(Rect rect, VoTimeStamp t) {
    return new InkItem(styluscoreJNI.InkItem_createCharBox__SWIG_0(Rect.getCPtr(rect), rect, VoTimeStamp.getCPtr(t), t), true);
  }

  public static InkItem createCharBox(Rect rect) {
    return new InkItem(styluscoreJNI.InkItem_createCharBox__SWIG_1(Rect.getCPtr(rect), rect), true);
  }

  public static InkItem createGuideBox(Rect rect, VoTimeStamp t) {
    return new InkItem(styluscoreJNI.InkItem_createGuideBox__SWIG_0(Rect.getCPtr(rect), rect, VoTimeStamp.getCPtr(t), t), true);
  }

  public static InkItem createGuideBox(Rect rect) {
    return new InkItem(styluscoreJNI.InkItem_createGuideBox__SWIG_1(Rect.getCPtr(rect), rect), true);
  }

  public static InkItem createFlowMarker(int p, VoTimeStamp t) {
    return new InkItem(styluscoreJNI.InkItem_createFlowMarker__SWIG_0(p, VoTimeStamp.getCPtr(t), t), true);
  }

  public static InkItem createFlowMarker(int p) {
    return new InkItem(styluscoreJNI.InkItem_createFlowMarker__SWIG_1(p), true);
  }

  public InkItem() {
    this(styluscoreJNI.new_InkItem__SWIG_0(), true);
  }

  /**
   * The native side builds the copy from other's address, and the new wrapper owns that copy.
   */
  public InkItem(InkItem other) {
    this(styluscoreJNI.new_InkItem__SWIG_1(InkItem.getCPtr(other), other), true);
  }

  /**
   * Registers up with UserParamsGrefHelper, which returns an int id. Only that id and the
   * listener's address reach the native item, so getUserParams must go back through the same
   * helper to recover the object.
   */
  public void setUserParams(Object up, InkItemUserParamsListener uplistener) {
    int ptr_upId;
    ptr_upId = UserParamsGrefHelper.addUserParams(up);
    styluscoreJNI.InkItem_setUserParams(swigCPtr, this, ptr_upId, InkItemUserParamsListener.getCPtr(uplistener), uplistener);
  }

  public Object getUserParams() {
    return UserParamsGrefHelper.getUserParams(styluscoreJNI.InkItem_getUserParams(swigCPtr, this));
  }

  /**
   * Returns null when the native item has no listener. Otherwise the wrapper does not own the
   * listener, so deleting it leaves the item's listener in place.
   */
  public InkItemUserParamsListener userParamsListener() {
    long cPtr = styluscoreJNI.InkItem_userParamsListener(swigCPtr, this);
    return (cPtr == 0) ? null : new InkItemUserParamsListener(cPtr, false);
  }

  public void setTimeStamp(VoTimeStamp t) {
    styluscoreJNI.InkItem_setTimeStamp(swigCPtr, this, VoTimeStamp.getCPtr(t), t);
  }

  /**
   * Each call returns a new owning VoTimeStamp, so changing it does not affect the item unless it
   * is passed back to setTimeStamp.
   */
  public VoTimeStamp timeStamp() {
    return new VoTimeStamp(styluscoreJNI.InkItem_timeStamp(swigCPtr, this), true);
  }

  public VoTimeStamp timeStampAt(int index) {
    return new VoTimeStamp(styluscoreJNI.InkItem_timeStampAt(swigCPtr, this, index), true);
  }

  public void setDuration(long d) {
    styluscoreJNI.InkItem_setDuration(swigCPtr, this, d);
  }

  public int duration() {
    return styluscoreJNI.InkItem_duration(swigCPtr, this);
  }

  public void setType(int t) {
    styluscoreJNI.InkItem_setType(swigCPtr, this, t);
  }

  public int type() {
    return styluscoreJNI.InkItem_type(swigCPtr, this);
  }

  /**
   * Returns a new owning item built natively from this one and the transform t.
   */
  public InkItem mapped(Transform t) {
    return new InkItem(styluscoreJNI.InkItem_mapped(swigCPtr, this, Transform.getCPtr(t), t), true);
  }

  public InkItem simplified(IntegerRange c) {
    return new InkItem(styluscoreJNI.InkItem_simplified(swigCPtr, this, IntegerRange.getCPtr(c), c), true);
  }

  public int length() {
    return styluscoreJNI.InkItem_length(swigCPtr, this);
  }

  public boolean isEmpty() {
    return styluscoreJNI.InkItem_isEmpty(swigCPtr, this);
  }

  public boolean is(int type) {
    return styluscoreJNI.InkItem_is(swigCPtr, this, type);
  }

  /**
   * The comparisons from here on forward both addresses to native code, which defines the
   * ordering. A null other is passed as address 0.
   */
  public boolean nativeEquals(InkItem other) {
    return styluscoreJNI.InkItem_nativeEquals(swigCPtr, this, InkItem.getCPtr(other), other);
  }

  public boolean notEquals(InkItem other) {
    return styluscoreJNI.InkItem_notEquals(swigCPtr, this, InkItem.getCPtr(other), other);
  }

  public boolean isLowerOrEqual(InkItem other) {
    return styluscoreJNI.InkItem_isLowerOrEqual(swigCPtr, this, InkItem.getCPtr(other), other);
  }

  public boolean isGreater(InkItem other) {
    return styluscoreJNI.InkItem_isGreater(swigCPtr, this, InkItem.getCPtr(other), other);
  }

  public boolean isLower(InkItem other) {
    return styluscoreJNI.InkItem_isLower(swigCPtr, this, InkItem.getCPtr(other), other);
  }

  public boolean isGreaterOrEqual(InkItem other) {
    return styluscoreJNI.InkItem_isGreaterOrEqual(swigCPtr, this, InkItem.getCPtr(other), other);
  }

  /**
   * Returns a new owning Path wrapper on each call; apply edits to the item through setPath.
   */
  public Path path() {
    return new Path(styluscoreJNI.InkItem_path(swigCPtr, this), true);
  }

  public void setPath(Path p) {
    styluscoreJNI.InkItem_setPath(swigCPtr, this, Path.getCPtr(p), p);
  }

  public int flowMarker() {
    return styluscoreJNI.InkItem_flowMarker(swigCPtr, this);
  }

  public Point barycenter() {
    return new Point(styluscoreJNI.InkItem_barycenter__SWIG_0(swigCPtr, this), true);
  }

  public Rect boundingRect() {
    return new Rect(styluscoreJNI.InkItem_boundingRect__SWIG_0(swigCPtr, this), true);
  }

  /**
   * Converts the Java list into a ListInkItem, adding each element with native_add, so that native
   * code can compute one rect over all the items.
   */
  public static Rect boundingRect(List<InkItem> items) {
    ListInkItem items_temp = new ListInkItem(items);
    for (int i=0, sizelist_temp=items.size(); i < sizelist_temp; ++i) {
      items_temp.native_add(items.get(i));
    }
    return new Rect(styluscoreJNI.InkItem_boundingRect__SWIG_1(ListInkItem.getCPtr(items_temp), items_temp), true);
  }

  /**
   * Path helpers work on a bare Path without needing an InkItem.
   */
  public static Point barycenter(Path p) {
    return new Point(styluscoreJNI.InkItem_barycenter__SWIG_1(Path.getCPtr(p), p), true);
  }

  public static Rect boundingRect(Path p) {
    return new Rect(styluscoreJNI.InkItem_boundingRect__SWIG_2(Path.getCPtr(p), p), true);
  }

  /**
   * Comes from native state, which keeps it consistent with equals as long as the item is not
   * changed between calls.
   */
  public int hashCode() {
    return styluscoreJNI.InkItem_hashCode(swigCPtr, this);
  }

  public boolean updateUserParametersListener(InkItemUserParamsListener listener) {
    return styluscoreJNI.InkItem_updateUserParametersListener(swigCPtr, this, InkItemUserParamsListener.getCPtr(listener), listener);
  }

}
