/*
 * Wraps a native text segment behind the handle swigCPtr and forwards its queries and edits to
 * styluscoreJNI, passing the handle together with this wrapper. Results that are new native
 * objects come back wrapped with ownership, so each returned Segment, Candidate, InkRange,
 * InkLocation, list or time stamp frees its own native memory on delete or finalization.
 * candidates() is the exception: it returns a non-owning view. Methods that take Java lists copy
 * them into native lists first and, except rebased, copy the native contents back afterwards so
 * that native changes reach the caller. User parameters are resolved through UserParamsGrefHelper
 * from the integer id the native side returns.
 */
package com.evtatec.atk.styluscore;

import java.util.List;

/** aggregates a collection of Items & Candidates sharing text-specific properties */
public class Segment {
  /**
   * Native handle; zero means there is no native object, either because none was bound or because
   * delete already released it.
   */
  private long swigCPtr;
  /**
   * When true, delete frees the native object; wrappers built with false only drop their handle.
   */
  protected boolean swigCMemOwn;

  protected Segment(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Segment obj) {
    // A null Segment maps to handle 0, which is what the native calls receive for a missing
    // argument.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    // Releases the native object when the garbage collector finalizes the wrapper, unless delete
    // already did so.
    delete();
  }

  public synchronized void delete() {
    // The flag is cleared before the native delete and the handle is zeroed after it, so a second
    // call, explicit or from finalize, finds swigCPtr 0 and does nothing; synchronized keeps two
    // threads from freeing the same object.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        styluscoreJNI.delete_Segment(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

public boolean equals(Object obj) {
  // Equality is decided natively by nativeEquals; null or a non-Segment gives false because
  // instanceof fails for both.
  boolean equal = false;
  if (obj instanceof Segment)
    equal = nativeEquals((Segment) obj);
  return equal;
}

public Object getUserParams(int index) {
  // The native call yields an integer id, which is looked up in the shared UserParamsGrefHelper
  // map; an id with no entry gives null.
  return UserParamsGrefHelper.getUserParams(styluscoreJNI.Segment_getUserParams(swigCPtr, this, index));
}

  public Segment() {
    this(styluscoreJNI.new_Segment__SWIG_0(), true);
  }

  public Segment(Segment other) {
    // Copies other on the native side; a null other is passed as handle 0.
    this(styluscoreJNI.new_Segment__SWIG_1(Segment.getCPtr(other), other), true);
  }

  public void append(ItemRange o) {
    styluscoreJNI.Segment_append__SWIG_0(swigCPtr, this, ItemRange.getCPtr(o), o);
  }

  public void append(InkRange o) {
    styluscoreJNI.Segment_append__SWIG_1(swigCPtr, this, InkRange.getCPtr(o), o);
  }

  public void append(Candidate candidate) {
    styluscoreJNI.Segment_append__SWIG_2(swigCPtr, this, Candidate.getCPtr(candidate), candidate);
  }

  public void appendAt(int index, Candidate o) {
    // The index is passed through without any range check on the Java side, and the same holds for
    // replaceAt and select.
    styluscoreJNI.Segment_appendAt(swigCPtr, this, index, Candidate.getCPtr(o), o);
  }

  public void replaceAt(int index, Candidate o) {
    styluscoreJNI.Segment_replaceAt(swigCPtr, this, index, Candidate.getCPtr(o), o);
  }

  public void setBaseline(float baseline) {
    styluscoreJNI.Segment_setBaseline(swigCPtr, this, baseline);
  }

  public void setBaselineSkew(float baselineSkew) {
    styluscoreJNI.Segment_setBaselineSkew(swigCPtr, this, baselineSkew);
  }

  public void setMidlineShift(float midlineShift) {
    styluscoreJNI.Segment_setMidlineShift(swigCPtr, this, midlineShift);
  }

  public boolean select(int index) {
    return styluscoreJNI.Segment_select(swigCPtr, this, index);
  }

  public boolean selectLastCandidate() {
    return styluscoreJNI.Segment_selectLastCandidate(swigCPtr, this);
  }

  public Candidate selectedCandidate() {
    // The returned Candidate owns its native object, so it is freed by its own delete or
    // finalization, independently of this segment.
    return new Candidate(styluscoreJNI.Segment_selectedCandidate(swigCPtr, this), true);
  }

  public void keepOnlySelectedCandidate() {
    styluscoreJNI.Segment_keepOnlySelectedCandidate(swigCPtr, this);
  }

  public void setInkRange(InkRange inkRange) {
    styluscoreJNI.Segment_setInkRange(swigCPtr, this, InkRange.getCPtr(inkRange), inkRange);
  }

  public InkRange inkRange() {
    return new InkRange(styluscoreJNI.Segment_inkRange(swigCPtr, this), true);
  }

  public List<Candidate> candidates() {
    // Wrapped with ownership false, so deleting the returned list never frees the native list,
    // unlike items(), whose list owns its native storage.
    return new ListCandidate(styluscoreJNI.Segment_candidates(swigCPtr, this), false);
  }

  public int selectedIndex() {
    return styluscoreJNI.Segment_selectedIndex(swigCPtr, this);
  }

  public float baseline() {
    return styluscoreJNI.Segment_baseline(swigCPtr, this);
  }

  public float baselineSkew() {
    return styluscoreJNI.Segment_baselineSkew(swigCPtr, this);
  }

  public float midlineShift() {
    return styluscoreJNI.Segment_midlineShift(swigCPtr, this);
  }

  public List<InkItem> items() {
    return new ListInkItem(styluscoreJNI.Segment_items(swigCPtr, this), true);
  }

  public int strokeCount() {
    return styluscoreJNI.Segment_strokeCount(swigCPtr, this);
  }

  public void split(InkRange range, Segment outSeg1, Segment outSeg2) {
    // Both output segments and the range are passed by handle; a null one becomes 0.
    styluscoreJNI.Segment_split(swigCPtr, this, InkRange.getCPtr(range), range, Segment.getCPtr(outSeg1), outSeg1, Segment.getCPtr(outSeg2), outSeg2);
  }

  public boolean contains(InkLocation inkLocation) {
    return styluscoreJNI.Segment_contains(swigCPtr, this, InkLocation.getCPtr(inkLocation), inkLocation);
  }

  public Segment mapped(Transform t, List<InkItem> itemsPool) {
  // Builds a native copy of itemsPool element by element; the size is read once, and an empty list
  // yields an empty native pool.
  ListInkItem itemsPool_temp = new ListInkItem(itemsPool);
  int sizeitemsPool_temp = itemsPool.size();
  for (int i = 0; i < sizeitemsPool_temp; i++) {
    itemsPool_temp.native_add(itemsPool.get(i));
  }
  // The copy-back sits in finally so it runs even when the native call throws, and the caller's
  // list then reflects whatever the native pool holds.
  try{
    return new Segment(styluscoreJNI.Segment_mapped(swigCPtr, this, Transform.getCPtr(t), t, ListInkItem.getCPtr(itemsPool_temp), itemsPool_temp), true);
  } finally{
    // itemsPool gets a clear & copy of itemsPool_temp
    itemsPool.clear();
    itemsPool.addAll(itemsPool_temp);
  }
  }

  public Segment grafted(Segment graft, int depth) {
    return new Segment(styluscoreJNI.Segment_grafted(swigCPtr, this, Segment.getCPtr(graft), graft, depth), true);
  }

  public Segment simplified(List<InkItem> itemsPool, List<Integer> positions) {
  ListInkItem itemsPool_temp = new ListInkItem(itemsPool);
  int sizeitemsPool_temp = itemsPool.size();
  for (int i = 0; i < sizeitemsPool_temp; i++) {
    itemsPool_temp.native_add(itemsPool.get(i));
  }
  // positions goes through the same copy-in and copy-back round trip as itemsPool, using a native
  // int list.
  ListInt positions_temp = new ListInt(positions);
  int sizepositions_temp = positions.size();
  for (int i = 0; i < sizepositions_temp; i++) {
    positions_temp.native_add(positions.get(i));
  }
  try{
    return new Segment(styluscoreJNI.Segment_simplified(swigCPtr, this, ListInkItem.getCPtr(itemsPool_temp), itemsPool_temp, ListInt.getCPtr(positions_temp), positions_temp), true);
  } finally{
    // itemsPool gets a clear & copy of itemsPool_temp
    itemsPool.clear();
    itemsPool.addAll(itemsPool_temp);
  // positions gets a clear & copy of positions_temp
    positions.clear();
    positions.addAll(positions_temp);
  }
  }

  public Segment normalized(InkRange diacriticsRange, boolean reassignDiacritics) {
    // Each normalized overload calls its own native entry point, so omitted arguments are never
    // filled in on the Java side.
    return new Segment(styluscoreJNI.Segment_normalized__SWIG_0(swigCPtr, this, InkRange.getCPtr(diacriticsRange), diacriticsRange, reassignDiacritics), true);
  }

  public Segment normalized(InkRange diacriticsRange) {
    return new Segment(styluscoreJNI.Segment_normalized__SWIG_1(swigCPtr, this, InkRange.getCPtr(diacriticsRange), diacriticsRange), true);
  }

  public Segment normalized() {
    return new Segment(styluscoreJNI.Segment_normalized__SWIG_2(swigCPtr, this), true);
  }

  public Segment beautified(InkRange range) {
    return new Segment(styluscoreJNI.Segment_beautified(swigCPtr, this, InkRange.getCPtr(range), range), true);
  }

  public Segment timeShifted(long delay) {
    return new Segment(styluscoreJNI.Segment_timeShifted(swigCPtr, this, delay), true);
  }

  public Segment fontified(List<Rect> boxes, float baseline, float midlineShift) {
  // boxes makes the same round trip as itemsPool in mapped, refilled in finally from the native
  // rectangle list.
  ListRect boxes_temp = new ListRect(boxes);
  int sizeboxes_temp = boxes.size();
  for (int i = 0; i < sizeboxes_temp; i++) {
    boxes_temp.native_add(boxes.get(i));
  }
  try{
    return new Segment(styluscoreJNI.Segment_fontified(swigCPtr, this, ListRect.getCPtr(boxes_temp), boxes_temp, baseline, midlineShift), true);
  } finally{
    // boxes gets a clear & copy of boxes_temp
    boxes.clear();
    boxes.addAll(boxes_temp);
  }
  }

  public Segment reorder(int parId) {
    return new Segment(styluscoreJNI.Segment_reorder(swigCPtr, this, parId), true);
  }

  public Segment mirrored() {
    return new Segment(styluscoreJNI.Segment_mirrored(swigCPtr, this), true);
  }

  public Segment rebased(List<InkItem> itemsPool) {
  ListInkItem itemsPool_temp = new ListInkItem(itemsPool);
  int sizeitemsPool_temp = itemsPool.size();
  for (int i = 0; i < sizeitemsPool_temp; i++) {
    itemsPool_temp.native_add(itemsPool.get(i));
  }
    // Unlike mapped and simplified, nothing copies itemsPool_temp back, so any change the native
    // call makes to the pool stays out of the caller's itemsPool.
    return new Segment(styluscoreJNI.Segment_rebased(swigCPtr, this, ListInkItem.getCPtr(itemsPool_temp), itemsPool_temp), true);
  }

  public Segment promoted() {
    return new Segment(styluscoreJNI.Segment_promoted(swigCPtr, this), true);
  }

  public List<Segment> segmentsOfType(int type) {
    // The three overloads pass one, two or three type values; each returned list owns its native
    // storage.
    return new ListSegment(styluscoreJNI.Segment_segmentsOfType__SWIG_0(swigCPtr, this, type), true);
  }

  public List<Segment> segmentsOfType(int type1, int type2) {
    return new ListSegment(styluscoreJNI.Segment_segmentsOfType__SWIG_1(swigCPtr, this, type1, type2), true);
  }

  public List<Segment> segmentsOfType(int type1, int type2, int type3) {
    return new ListSegment(styluscoreJNI.Segment_segmentsOfType__SWIG_2(swigCPtr, this, type1, type2, type3), true);
  }

  public static Segment fromCandidate(Candidate candidate) {
    return new Segment(styluscoreJNI.Segment_fromCandidate(Candidate.getCPtr(candidate), candidate), true);
  }

  public static Segment fromLabel(String label, int type, int typeFlags) {
    // label.getBytes() encodes with the platform default charset, so the bytes the native side
    // receives depend on the JVM default; a null label throws NullPointerException here.
    return new Segment(styluscoreJNI.Segment_fromLabel__SWIG_0(label.getBytes(), type, typeFlags), true);
  }

  public static Segment fromLabel(String label, int type) {
    return new Segment(styluscoreJNI.Segment_fromLabel__SWIG_1(label.getBytes(), type), true);
  }

  public static Segment fromLabel(String label) {
    return new Segment(styluscoreJNI.Segment_fromLabel__SWIG_2(label.getBytes()), true);
  }

  public static boolean rightToLeftBarycenterOrder(Segment first, Segment second) {
    // A static two-segment predicate; null arguments go through as handle 0, as in the other two
    // ordering predicates.
    return styluscoreJNI.Segment_rightToLeftBarycenterOrder(Segment.getCPtr(first), first, Segment.getCPtr(second), second);
  }

  public static boolean leftToRightBarycenterOrder(Segment first, Segment second) {
    return styluscoreJNI.Segment_leftToRightBarycenterOrder(Segment.getCPtr(first), first, Segment.getCPtr(second), second);
  }

  public static boolean timeStampOrder(Segment first, Segment second) {
    return styluscoreJNI.Segment_timeStampOrder(Segment.getCPtr(first), first, Segment.getCPtr(second), second);
  }

  public int hashCode() {
    // Computed natively, the same side that decides equals through nativeEquals.
    return styluscoreJNI.Segment_hashCode(swigCPtr, this);
  }

  public boolean nativeEquals(Segment segment) {
    return styluscoreJNI.Segment_nativeEquals(swigCPtr, this, Segment.getCPtr(segment), segment);
  }

  public boolean notEquals(Segment s) {
    return styluscoreJNI.Segment_notEquals(swigCPtr, this, Segment.getCPtr(s), s);
  }

  public boolean isLower(Segment s) {
    return styluscoreJNI.Segment_isLower(swigCPtr, this, Segment.getCPtr(s), s);
  }

  public boolean isMirrored() {
    return styluscoreJNI.Segment_isMirrored(swigCPtr, this);
  }

  public boolean isEmpty() {
    return styluscoreJNI.Segment_isEmpty(swigCPtr, this);
  }

  public boolean is(int type) {
    return styluscoreJNI.Segment_is(swigCPtr, this, type);
  }

  public VoTimeStamp timeStamp() {
    return new VoTimeStamp(styluscoreJNI.Segment_timeStamp(swigCPtr, this), true);
  }

  public int duration() {
    return styluscoreJNI.Segment_duration(swigCPtr, this);
  }

  public InkLocation begin() {
    return new InkLocation(styluscoreJNI.Segment_begin(swigCPtr, this), true);
  }

  public InkLocation end() {
    return new InkLocation(styluscoreJNI.Segment_end(swigCPtr, this), true);
  }

  public static float getBaselineUndefined() {
    // Read from the native side on each call rather than cached in a Java constant; the skew and
    // midline getters work the same way.
    return styluscoreJNI.Segment_baselineUndefined_get();
  }

  public static float getBaselineSkewUndefined() {
    return styluscoreJNI.Segment_baselineSkewUndefined_get();
  }

  public static float getMidlineShiftUndefined() {
    return styluscoreJNI.Segment_midlineShiftUndefined_get();
  }

  public Segment updateUserParametersListener(InkItemUserParamsListener listener) {
    // The result is a new owned wrapper; the listener is passed by handle, so a null listener
    // becomes 0.
    return new Segment(styluscoreJNI.Segment_updateUserParametersListener(swigCPtr, this, InkItemUserParamsListener.getCPtr(listener), listener), true);
  }

  public float leftBound() {
    return styluscoreJNI.Segment_leftBound(swigCPtr, this);
  }

  public float topBound() {
    return styluscoreJNI.Segment_topBound(swigCPtr, this);
  }

  public float rightBound() {
    return styluscoreJNI.Segment_rightBound(swigCPtr, this);
  }

  public float bottomBound() {
    return styluscoreJNI.Segment_bottomBound(swigCPtr, this);
  }

}
