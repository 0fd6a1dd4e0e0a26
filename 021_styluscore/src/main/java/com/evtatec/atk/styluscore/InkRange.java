/*
 * Wraps a native ink range, a list of ItemRange entries, behind a long pointer that each method
 * passes to styluscoreJNI together with this. Constructors and most value-returning methods
 * produce wrappers that own their native object and free it in delete or finalize, while ranges,
 * rangeAt and append(InkRange) return wrappers that do not. Methods taking Java lists first fill
 * temporary native lists from them; mapped and simplified also copy those lists back into the
 * caller's lists afterwards. Comparison, hashing, and the geometry, time and set operations are
 * computed natively.
 */
package com.evtatec.atk.styluscore;

import java.util.List;

/**
 * Native-backed collection of ItemRange.
 */
public class InkRange {
  /**
   * Address of the native object; it becomes zero once delete has run, and getCPtr reports zero
   * for a null wrapper, so native calls then receive a null pointer.
   */
  private long swigCPtr;
  /**
   * True when this wrapper must free the native object; false for wrappers over objects held
   * elsewhere, such as those returned by ranges or rangeAt.
   */
  protected boolean swigCMemOwn;

  protected InkRange(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(InkRange obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Runs delete when the wrapper is collected, so an owned native object is freed even without an
   * explicit call.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and idempotent: the flag is cleared before the native free and the pointer is
   * zeroed, so a later call, including the one from finalize after an explicit delete, does
   * nothing and never frees twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        styluscoreJNI.delete_InkRange(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

/**
 * Builds a short summary: "e" when there are no ranges, otherwise a count followed by ranges; for
 * example 7 ranges print range 0, then ",...", then ranges 3 to 6, while 5 ranges print all five.
 */
public String toString() {
    StringBuilder sb = new StringBuilder();
    if (ranges().isEmpty()) {
        sb.append("e");
    } else {
        int rangeCount = ranges().size();
        if (rangeCount == 1) {
            sb.append("1 item :");
        } else {
            sb.append(rangeCount).append(" items:");
        }
        int i = 1;
        sb.append(ranges().get(0));
        // Long lists show the first range and only the last four
        if (rangeCount>5) {
            // With 7 ranges i becomes 3, so the loop below appends indices 3, 4, 5 and 6; at 5 or
            // fewer ranges i stays 1 and every range is printed.
            i = rangeCount - 4;
            sb.append(",...");
        }
        for ( ; i<rangeCount; i++) {
            sb.append(",").append(ranges().get(i));
        }
    }
    return sb.toString();
}

/**
 * Null or non-InkRange arguments are unequal; otherwise equality is decided natively, as is
 * hashCode.
 */
public boolean equals(Object obj) {
    if (obj == null || !(obj instanceof InkRange))
        return false;
    return nativeEquals((com.evtatec.atk.styluscore.InkRange) obj);
}
  public InkRange() {
    this(styluscoreJNI.new_InkRange__SWIG_0(), true);
  }

  public InkRange(InkRange other) {
    this(styluscoreJNI.new_InkRange__SWIG_1(getCPtr(other), other), true);
  }

  public InkRange(InkItem range) {
    this(styluscoreJNI.new_InkRange__SWIG_2(InkItem.getCPtr(range), range), true);
  }

  public InkRange(ItemRange itemRange) {
    this(styluscoreJNI.new_InkRange__SWIG_3(ItemRange.getCPtr(itemRange), itemRange), true);
  }

  /**
   * Static because it runs inside the this(...) call, before the instance exists; it fills a
   * temporary native list from the Java list in order and hands its pointer to the native
   * constructor.
   */
  private static long SwigConstructInkRange(List<ItemRange> ranges) {
    ListItemRange ranges_temp = new ListItemRange(ranges);
  int sizeranges_temp = ranges.size();
  for (int i = 0; i < sizeranges_temp; i++) {
    ranges_temp.native_add(ranges.get(i));
    }
    return styluscoreJNI.new_InkRange__SWIG_4(ListItemRange.getCPtr(ranges_temp), ranges_temp);
}

  public InkRange(List<ItemRange> ranges) {
    this(SwigConstructInkRange(ranges), true);
  }

  public int append(ItemRange itemRange, int pos) {
    return styluscoreJNI.InkRange_append__SWIG_0(swigCPtr, this, ItemRange.getCPtr(itemRange), itemRange, pos);
  }

  public int append(ItemRange itemRange) {
    return styluscoreJNI.InkRange_append__SWIG_1(swigCPtr, this, ItemRange.getCPtr(itemRange), itemRange);
  }

  /**
   * The returned wrapper does not own its native object, so deleting it never frees anything; the
   * object it points to stays managed on the native side.
   */
  public InkRange append(InkRange ink) {
    return new InkRange(styluscoreJNI.InkRange_append__SWIG_2(swigCPtr, this, InkRange.getCPtr(ink), ink), false);
  }

  /**
   * Each call builds a fresh non-owning list wrapper around the native list, so toString, which
   * calls it several times, creates several wrappers.
   */
  public List<ItemRange> ranges() {
    return new ListItemRange(styluscoreJNI.InkRange_ranges(swigCPtr, this), false);
  }

  public int rangeCount() {
    return styluscoreJNI.InkRange_rangeCount(swigCPtr, this);
  }

  /**
   * Non-owning like ranges; rangeIndex is passed through to native code without any check in Java.
   */
  public ItemRange rangeAt(int rangeIndex) {
    return new ItemRange(styluscoreJNI.InkRange_rangeAt(swigCPtr, this, rangeIndex), false);
  }

  /**
   * Copies the Java list, in order, into a temporary native list before the native call; the
   * caller's list is left unmodified.
   */
  public void setRanges(List<ItemRange> ranges) {
    ListItemRange ranges_temp = new ListItemRange(ranges);
  int sizeranges_temp = ranges.size();
  for (int i = 0; i < sizeranges_temp; i++) {
    ranges_temp.native_add(ranges.get(i));
    }
    styluscoreJNI.InkRange_setRanges(swigCPtr, this, ListItemRange.getCPtr(ranges_temp), ranges_temp);
  }

  public void replaceRangeAt(int rangeIndex, ItemRange itemRange) {
    styluscoreJNI.InkRange_replaceRangeAt(swigCPtr, this, rangeIndex, ItemRange.getCPtr(itemRange), itemRange);
  }

  public void split(InkRange start, InkRange inside, InkRange to) {
    styluscoreJNI.InkRange_split(swigCPtr, this, InkRange.getCPtr(start), start, InkRange.getCPtr(inside), inside, InkRange.getCPtr(to), to);
  }

  /**
   * united, substracted and intersected each return a new owned range and take the other range by
   * pointer, so a null argument arrives as pointer zero.
   */
  public InkRange united(InkRange ink) {
    return new InkRange(styluscoreJNI.InkRange_united(swigCPtr, this, InkRange.getCPtr(ink), ink), true);
  }

  public InkRange substracted(InkRange other) {
    return new InkRange(styluscoreJNI.InkRange_substracted(swigCPtr, this, InkRange.getCPtr(other), other), true);
  }

  public InkRange intersected(InkRange other) {
    return new InkRange(styluscoreJNI.InkRange_intersected(swigCPtr, this, InkRange.getCPtr(other), other), true);
  }

  /**
   * In the finally block the caller's list is cleared and refilled from the temporary native list,
   * so whatever that list holds after the call reaches the caller even if the call throws;
   * mappedItems must therefore support clear and addAll.
   */
  public InkRange mapped(Transform t, List<InkItem> mappedItems) {
    ListInkItem mappedItems_temp = new ListInkItem(mappedItems);
    int sizemappedItems_temp = mappedItems.size();
    for (int i = 0; i < sizemappedItems_temp; i++) {
        mappedItems_temp.native_add(mappedItems.get(i));
    }
    try {
        return new InkRange(styluscoreJNI.InkRange_mapped(swigCPtr, this, Transform.getCPtr(t), t, ListInkItem.getCPtr(mappedItems_temp), mappedItems_temp), true);
    } finally {
        mappedItems.clear();
        mappedItems.addAll(mappedItems_temp);
    }
  }

  /**
   * Same round trip as mapped, applied to two lists: both caller lists are cleared and refilled
   * from their native copies in the finally block, so both must be modifiable.
   */
  public InkRange simplified(List<InkItem> simpleReusableItems, List<Integer> reusableItemRefs) {
    ListInkItem simpleReusableItems_temp = new ListInkItem(simpleReusableItems);
    int sizesimpleReusableItems_temp = simpleReusableItems.size();
    for (int i = 0; i < sizesimpleReusableItems_temp; i++) {
        simpleReusableItems_temp.native_add(simpleReusableItems.get(i));
    }
    ListInt reusableItemRefs_temp = new ListInt(reusableItemRefs);
    int sizereusableItemRefs_temp = reusableItemRefs.size();
    for (int i = 0; i < sizereusableItemRefs_temp; i++) {
        reusableItemRefs_temp.native_add(reusableItemRefs.get(i));
    }
    try {
        return new InkRange(styluscoreJNI.InkRange_simplified(swigCPtr, this, ListInkItem.getCPtr(simpleReusableItems_temp), simpleReusableItems_temp, ListInt.getCPtr(reusableItemRefs_temp), reusableItemRefs_temp), true);
    } finally {
        simpleReusableItems.clear();
        simpleReusableItems.addAll(simpleReusableItems_temp);
        reusableItemRefs.clear();
        reusableItemRefs.addAll(reusableItemRefs_temp);
    }
  }

  public InkRange timeShifted(long msec) {
    return new InkRange(styluscoreJNI.InkRange_timeShifted(swigCPtr, this, msec), true);
  }

  public InkRange filtered(int itemType) {
    return new InkRange(styluscoreJNI.InkRange_filtered(swigCPtr, this, itemType), true);
  }

  public InkRange isolatedForwardLigatureRemoved() {
    return new InkRange(styluscoreJNI.InkRange_isolatedForwardLigatureRemoved(swigCPtr, this), true);
  }

  public InkRange timeStamp(VoTimeStamp timeStamp) {
    return new InkRange(styluscoreJNI.InkRange_timeStamp__SWIG_0(swigCPtr, this, VoTimeStamp.getCPtr(timeStamp), timeStamp), true);
  }

  public boolean contains(InkLocation location) {
    return styluscoreJNI.InkRange_contains__SWIG_0(swigCPtr, this, InkLocation.getCPtr(location), location);
  }

  public boolean contains(InkRange other) {
    return styluscoreJNI.InkRange_contains__SWIG_1(swigCPtr, this, InkRange.getCPtr(other), other);
  }

  public boolean intersects(InkRange bounds) {
    return styluscoreJNI.InkRange_intersects(swigCPtr, this, InkRange.getCPtr(bounds), bounds);
  }

  public boolean sanityCheck() {
    return styluscoreJNI.InkRange_sanityCheck(swigCPtr, this);
  }

  /**
   * begin, end, limits, barycenter and boundingRect return new owned wrappers over values computed
   * natively.
   */
  public InkLocation begin() {
    return new InkLocation(styluscoreJNI.InkRange_begin(swigCPtr, this), true);
  }

  public InkLocation end() {
    return new InkLocation(styluscoreJNI.InkRange_end(swigCPtr, this), true);
  }

  public List<InkLocation> limits() {
    return new ListInkLocation(styluscoreJNI.InkRange_limits(swigCPtr, this), true);
  }

  public Point barycenter() {
    return new Point(styluscoreJNI.InkRange_barycenter(swigCPtr, this), true);
  }

  public Rect boundingRect() {
    return new Rect(styluscoreJNI.InkRange_boundingRect(swigCPtr, this), true);
  }

  public VoTimeStamp timeStamp() {
    return new VoTimeStamp(styluscoreJNI.InkRange_timeStamp__SWIG_1(swigCPtr, this), true);
  }

  public int duration() {
    return styluscoreJNI.InkRange_duration(swigCPtr, this);
  }

  public boolean isEmpty() {
    return styluscoreJNI.InkRange_isEmpty(swigCPtr, this);
  }

  public boolean is(int rangeType) {
    return styluscoreJNI.InkRange_is(swigCPtr, this, rangeType);
  }

  public boolean has(int rangeType) {
    return styluscoreJNI.InkRange_has(swigCPtr, this, rangeType);
  }

  public int length() {
    return styluscoreJNI.InkRange_length(swigCPtr, this);
  }

  public float samplingStep() {
    return styluscoreJNI.InkRange_samplingStep(swigCPtr, this);
  }

  public List<Path> extractPaths() {
    return new ListPath(styluscoreJNI.InkRange_extractPaths(swigCPtr, this), true);
  }

  public List<Path> extractPathsInside(Rect inside) {
    return new ListPath(styluscoreJNI.InkRange_extractPathsInside(swigCPtr, this, Rect.getCPtr(inside), inside), true);
  }

  public List<Path> extractFullPathsInside(Rect inside) {
    return new ListPath(styluscoreJNI.InkRange_extractFullPathsInside(swigCPtr, this, Rect.getCPtr(inside), inside), true);
  }

  /**
   * Static helpers that take the range as an argument; a null range reaches native code as pointer
   * zero.
   */
  public static InkRange getRealInkRange(InkRange inkRange) {
    return new InkRange(styluscoreJNI.InkRange_getRealInkRange(InkRange.getCPtr(inkRange), inkRange), true);
  }

  public static Rect getRealInkRangeBoundingRect(InkRange inkRange) {
    return new Rect(styluscoreJNI.InkRange_getRealInkRangeBoundingRect(InkRange.getCPtr(inkRange), inkRange), true);
  }

  public int hashCode() {
    return styluscoreJNI.InkRange_hashCode(swigCPtr, this);
  }

  /**
   * Native equality used by equals; notEquals is a separate native call rather than the negation
   * of this one.
   */
  public boolean nativeEquals(InkRange other) {
    return styluscoreJNI.InkRange_nativeEquals(swigCPtr, this, InkRange.getCPtr(other), other);
  }

  public boolean notEquals(InkRange other) {
    return styluscoreJNI.InkRange_notEquals(swigCPtr, this, InkRange.getCPtr(other), other);
  }

}
