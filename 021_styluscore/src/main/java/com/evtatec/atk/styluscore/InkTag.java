/*
 * Pairs an int name, one of the Name constants, with an InkRange on the native side, and produces
 * mapped, simplified and time-shifted copies. range() and the derived tags return new owned
 * wrappers, so each must be deleted or left to finalize on its own. mapped and simplified fill
 * temporary native lists from the caller's lists and copy them back afterwards.
 */
package com.evtatec.atk.styluscore;

import java.util.List;

/**
 * Named tag attached to an InkRange.
 */
public class InkTag {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected InkTag(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(InkTag obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        styluscoreJNI.delete_InkTag(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public InkTag() {
    this(styluscoreJNI.new_InkTag__SWIG_0(), true);
  }

  /**
   * The range is passed by pointer, so a null range becomes pointer zero.
   */
  public InkTag(int name, InkRange range) {
    this(styluscoreJNI.new_InkTag__SWIG_1(name, InkRange.getCPtr(range), range), true);
  }

  public void setName(int newName) {
    styluscoreJNI.InkTag_setName(swigCPtr, this, newName);
  }

  public void setRange(InkRange newRange) {
    styluscoreJNI.InkTag_setRange(swigCPtr, this, InkRange.getCPtr(newRange), newRange);
  }

  public int name() {
    return styluscoreJNI.InkTag_name(swigCPtr, this);
  }

  /**
   * Returns a new owned wrapper on each call, so two calls give two distinct Java objects.
   */
  public InkRange range() {
    return new InkRange(styluscoreJNI.InkTag_range(swigCPtr, this), true);
  }

  /**
   * The finally block refills mappedItems from the native list even when the call throws, so the
   * caller's list must be modifiable.
   */
  public InkTag mapped(Transform t, List<InkItem> mappedItems) {
    ListInkItem mappedItems_temp = new ListInkItem(mappedItems);
    int sizemappedItems_temp = mappedItems.size();
    for (int i = 0; i < sizemappedItems_temp; i++) {
        mappedItems_temp.native_add(mappedItems.get(i));
    }
    try {
        return new InkTag(styluscoreJNI.InkTag_mapped(swigCPtr, this, Transform.getCPtr(t), t, ListInkItem.getCPtr(mappedItems_temp), mappedItems_temp), true);
    } finally {
        mappedItems.clear();
        mappedItems.addAll(mappedItems_temp);
    }
  }

  /**
   * Both lists go through the same fill-then-copy-back round trip as in mapped.
   */
  public InkTag simplified(List<InkItem> simpleReusableItems, List<Integer> reusableItemRefs) {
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
        return new InkTag(styluscoreJNI.InkTag_simplified(swigCPtr, this, ListInkItem.getCPtr(simpleReusableItems_temp), simpleReusableItems_temp, ListInt.getCPtr(reusableItemRefs_temp), reusableItemRefs_temp), true);
    } finally {
        simpleReusableItems.clear();
        simpleReusableItems.addAll(simpleReusableItems_temp);
        reusableItemRefs.clear();
        reusableItemRefs.addAll(reusableItemRefs_temp);
    }
  }

  public InkTag timeShifted(long ms) {
    return new InkTag(styluscoreJNI.InkTag_timeShifted(swigCPtr, this, ms), true);
  }

  public boolean nativeEquals(InkTag other) {
    return styluscoreJNI.InkTag_nativeEquals(swigCPtr, this, InkTag.getCPtr(other), other);
  }

  public InkTag(InkTag other) {
    this(styluscoreJNI.new_InkTag__SWIG_2(InkTag.getCPtr(other), other), true);
  }

  /**
   * Int values accepted by the constructor and setName, numbered 0 to 7 in declaration order.
   */
  public final static class Name {
    public static final int User = 0;
    public static final int Frozen = 1;
    public static final int Freezing = 2;
    public static final int Active = 3;
    public static final int Alien = 4;
    public static final int Transient = 5;
    public static final int OutOfContext = 6;
    public static final int Error = 7;
  }

}
