/*
 * Integer range whose state lives in a native object, so every query, comparison and set operation
 * is a native call on the stored address. Set operations copy the Java list element by element
 * into a native ListIntegerRange, then wrap the native result in a new owned list. equals() and
 * hashCode() both defer to native code, so hashed collections see the native notion of equality.
 */
package com.evtatec.atk.styluscore;

import java.util.List;

public class IntegerRange {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  protected IntegerRange(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Null maps to address 0.
   */
  protected static long getCPtr(IntegerRange obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Frees the native range at most once and only if owned, then zeroes the address.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        styluscoreJNI.delete_IntegerRange(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
	@Override
	public boolean equals(Object obj) {
		// Arguments that are not an IntegerRange, null included, give false without a native call.
		// Matching types compare through nativeEquals.
		if(obj != null && obj instanceof IntegerRange)	
			return nativeEquals((IntegerRange)obj);
		else 
			return false;
	}
  
  public IntegerRange() {
    this(styluscoreJNI.new_IntegerRange__SWIG_0(), true);
  }
  
  public IntegerRange(int begin, int end) {
    this(styluscoreJNI.new_IntegerRange__SWIG_1(begin, end), true);
  }
  
  public List<IntegerRange> unitedTo(List<IntegerRange> set) {
    // The Java list is mirrored natively by pushing each element with native_add in order. The
    // native result list is wrapped with ownership true.
    ListIntegerRange set_temp = new ListIntegerRange(set);
	  int sizeset_temp = set.size();
	  for (int i=0; i < sizeset_temp; i++)
		  set_temp.native_add(set.get(i));
	  return new ListIntegerRange(styluscoreJNI.IntegerRange_unitedTo(swigCPtr, this, ListIntegerRange.getCPtr(set_temp), set_temp), true);
  }
  
  /**
   * Same list conversion as unitedTo, followed by the native difference.
   */
  public List<IntegerRange> substractedFrom(List<IntegerRange> set) {
    ListIntegerRange set_temp = new ListIntegerRange(set);
	  int sizeset_temp = set.size();
	  for (int i=0; i < sizeset_temp; i++)
		  set_temp.native_add(set.get(i));
	  return new ListIntegerRange(styluscoreJNI.IntegerRange_substractedFrom(swigCPtr, this, ListIntegerRange.getCPtr(set_temp), set_temp), true);
  }
  
  /**
   * Same list conversion again, followed by the native intersection.
   */
  public List<IntegerRange> intersectedWith(List<IntegerRange> set) {
    ListIntegerRange set_temp = new ListIntegerRange(set);
	  int sizeset_temp = set.size();
	  for (int i=0; i < sizeset_temp; i++)
		  set_temp.native_add(set.get(i));
	  return new ListIntegerRange(styluscoreJNI.IntegerRange_intersectedWith(swigCPtr, this, ListIntegerRange.getCPtr(set_temp), set_temp), true);
  }
  
  public boolean contains(int i) {
    return styluscoreJNI.IntegerRange_contains__SWIG_0(swigCPtr, this, i);
  }
  
  /**
   * Overload taking a range instead of an int; a null range is passed as address 0.
   */
  public boolean contains(IntegerRange range) {
    return styluscoreJNI.IntegerRange_contains__SWIG_1(swigCPtr, this, IntegerRange.getCPtr(range), range);
  }
  
  public boolean intersects(IntegerRange range) {
    return styluscoreJNI.IntegerRange_intersects(swigCPtr, this, IntegerRange.getCPtr(range), range);
  }
  
  public boolean isEmpty() {
    return styluscoreJNI.IntegerRange_isEmpty(swigCPtr, this);
  }
  
  public int length() {
    return styluscoreJNI.IntegerRange_length(swigCPtr, this);
  }
  
  public int begin() {
    return styluscoreJNI.IntegerRange_begin(swigCPtr, this);
  }
  
  public int end() {
    return styluscoreJNI.IntegerRange_end(swigCPtr, this);
  }
  
	@Override
	public int hashCode() {
		// Native hash that has to agree with nativeEquals for HashMap and HashSet to work, since
		// equals delegates there.
		return styluscoreJNI.IntegerRange_hashCode(swigCPtr, this);
	}
  
	public boolean nativeEquals(IntegerRange range) {
	    return styluscoreJNI.IntegerRange_nativeEquals(swigCPtr, this, IntegerRange.getCPtr(range), range);
	}
    
  /**
   * Native inequality test; it is separate from equals and not derived from it here.
   */
  public boolean notEquals(IntegerRange range) {
    return styluscoreJNI.IntegerRange_notEquals(swigCPtr, this, IntegerRange.getCPtr(range), range);
  }
  
  /**
   * Copy constructor: the new wrapper owns the native object returned for o.
   */
  public IntegerRange(IntegerRange o) {
    this(styluscoreJNI.new_IntegerRange__SWIG_2(getCPtr(o), o), true);
  }
  
}
