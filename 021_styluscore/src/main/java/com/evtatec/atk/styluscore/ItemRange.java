/*
 * Range over an InkItem, made of IntegerRange pieces, with all state held natively. Java list
 * arguments are copied into native lists before each call. Results that are new ranges, path lists
 * or Rects wrap an owned native object, while ranges() and rangeAt() return non-owning wrappers.
 * mapped() and simplified() treat their list arguments as in-out: after the call, the caller's
 * lists are refilled from the native lists.
 */
package com.evtatec.atk.styluscore;

import java.util.List;

public class ItemRange {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  protected ItemRange(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(ItemRange obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        styluscoreJNI.delete_ItemRange(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
	@Override
	public boolean equals(Object obj) {
		// Anything that is not an ItemRange, null included, is unequal; otherwise nativeEquals
		// decides.
		if(obj != null && obj instanceof ItemRange)	
			return nativeEquals((ItemRange)obj);
		else 
			return false;
	}
  
  public ItemRange() {
    this(styluscoreJNI.new_ItemRange__SWIG_0(), true);
  }
  
  public ItemRange(ItemRange o) {
    this(styluscoreJNI.new_ItemRange__SWIG_1(getCPtr(o), o), true);
  }
  
  public ItemRange(InkItem item) {
    this(styluscoreJNI.new_ItemRange__SWIG_2(InkItem.getCPtr(item), item), true);
  }
  
  public ItemRange(InkItem item, IntegerRange range) {
    this(styluscoreJNI.new_ItemRange__SWIG_3(InkItem.getCPtr(item), item, IntegerRange.getCPtr(range), range), true);
  }
  
	/**
	 * Static helper because this(...) must be the constructor's first statement. The list
	 * conversion therefore has to run inside an expression evaluated before it, returning the new
	 * native address.
	 */
	private static long SwigConstructItemRange(InkItem item, List<IntegerRange> rangeSet)
	{
		ListIntegerRange set_temp = new ListIntegerRange(rangeSet);
	    int sizeset_temp = rangeSet.size();
	    for (int i=0; i < sizeset_temp; i++)
	      set_temp.native_add(rangeSet.get(i));
	    long r = styluscoreJNI.new_ItemRange__SWIG_4(InkItem.getCPtr(item), item, ListIntegerRange.getCPtr(set_temp), set_temp);
	    return r;
	}
   
  public ItemRange(InkItem item, List<IntegerRange> rangeSet) {
    this(SwigConstructItemRange(item, rangeSet), true);
  }
  
  public void setItem(InkItem item) {
    styluscoreJNI.ItemRange_setItem(swigCPtr, this, InkItem.getCPtr(item), item);
  }
  
  public void append(IntegerRange range) {
    styluscoreJNI.ItemRange_append__SWIG_0(swigCPtr, this, IntegerRange.getCPtr(range), range);
  }
  
  public void append(List<IntegerRange> other) {
    // Each element is pushed natively in order before the native list is appended to this range.
    ListIntegerRange set_temp = new ListIntegerRange(other);
    int sizeset_temp = other.size();
    for (int i=0; i < sizeset_temp; i++)
      set_temp.native_add(other.get(i));
    styluscoreJNI.ItemRange_append__SWIG_1(swigCPtr, this, ListIntegerRange.getCPtr(set_temp), set_temp);
  }
  
  public InkItem item() {
    // The returned item wrapper owns the native object it receives.
    return new InkItem(styluscoreJNI.ItemRange_item(swigCPtr, this), true);
  }
  
  public List<IntegerRange> ranges() {
    // Wrapped with ownership false, so deleting or finalizing the returned list never frees native
    // memory.
    return new ListIntegerRange(styluscoreJNI.ItemRange_ranges(swigCPtr, this), false);
  }
  
  public int rangeCount() {
    return styluscoreJNI.ItemRange_rangeCount(swigCPtr, this);
  }
  
  public IntegerRange rangeAt(int i) {
    // Also non-owning; i goes to native code without a Java-side bounds check.
    return new IntegerRange(styluscoreJNI.ItemRange_rangeAt(swigCPtr, this, i), false);
  }
  
  public void setRangeAt(int i, IntegerRange range) {
    // Replaces the piece at index i natively; the index is not checked here.
    styluscoreJNI.ItemRange_setRangeAt(swigCPtr, this, i, IntegerRange.getCPtr(range), range);
  }
  
  public void split(ItemRange isolated, ItemRange minIsolated, ItemRange maxIsolated) {
    styluscoreJNI.ItemRange_split(swigCPtr, this, ItemRange.getCPtr(isolated), isolated, ItemRange.getCPtr(minIsolated), minIsolated, ItemRange.getCPtr(maxIsolated), maxIsolated);
  }
  
  public ItemRange united(ItemRange other) {
    // united, substracted and intersected each return a new ItemRange that owns its native result.
    return new ItemRange(styluscoreJNI.ItemRange_united(swigCPtr, this, ItemRange.getCPtr(other), other), true);
  }
  
  public ItemRange substracted(ItemRange other) {
    return new ItemRange(styluscoreJNI.ItemRange_substracted(swigCPtr, this, ItemRange.getCPtr(other), other), true);
  }
  
  public ItemRange intersected(ItemRange other) {
    return new ItemRange(styluscoreJNI.ItemRange_intersected(swigCPtr, this, ItemRange.getCPtr(other), other), true);
  }
  
	public ItemRange mapped(Transform t, List<InkItem> mapped) 
	{
		// The caller's list is copied into a native list so the native call can read and change
		// it.
		ListInkItem mapped_temp = new ListInkItem(mapped);
		int sizemapped_temp = mapped.size();
		for (int i=0; i < sizemapped_temp; i++)
			mapped_temp.native_add(mapped.get(i));
		// The finally block also runs when the native call throws, so the caller's list is always
		// refilled from the native list. The returned range is a separate output.
		try {
			return new ItemRange(styluscoreJNI.ItemRange_mapped(swigCPtr, this, Transform.getCPtr(t), t, 
		               ListInkItem.getCPtr(mapped_temp), mapped_temp), true);
		} finally {
			mapped.clear();
			mapped.addAll(mapped_temp);
		}
	}
	  
	public List<ItemRange> simplified(List<InkItem> mappedItems, List<Integer> offsets) 
	{
		ListInkItem mappedItems_temp = new ListInkItem(mappedItems);
		int sizemappedItems_temp = mappedItems.size();
		for (int i=0; i < sizemappedItems_temp; i++)
			mappedItems_temp.native_add(mappedItems.get(i));
		
		// Offsets are unboxed with intValue(), so a null element throws NullPointerException
		// before any native call.
		ListInt offsets_temp = new ListInt(offsets);
		int sizeoffsets_temp = offsets.size();
		for (int i=0; i < sizeoffsets_temp; i++)
			offsets_temp.native_add(offsets.get(i).intValue());
		
		// Both lists are rewritten from their native copies in finally, even on failure. The
		// offsets come back boxed as Integer from the native int list.
		try {
			return new ListItemRange(styluscoreJNI.ItemRange_simplified(swigCPtr, this, 
				               ListInkItem.getCPtr(mappedItems_temp), mappedItems_temp, 
							   ListInt.getCPtr(offsets_temp), offsets_temp), true);
		} finally {
			mappedItems.clear();
			mappedItems.addAll(mappedItems_temp);
			offsets.clear();
			offsets.addAll(offsets_temp);
		}
	}

	public ItemRange timeShifted(long timeStamp) {
		// timeStamp is passed unchanged, and the result is a new owned range.
		return new ItemRange(styluscoreJNI.ItemRange_timeShifted(swigCPtr, this, timeStamp), true);
	}

	public ItemRange isolatedForwardLigatureRemoved() {
		return new ItemRange(styluscoreJNI.ItemRange_isolatedForwardLigatureRemoved(swigCPtr, this), true);
	}

	public ItemRange timeStamp(VoTimeStamp refTime) {
		// A null refTime is sent as address 0.
		return new ItemRange(styluscoreJNI.ItemRange_timeStamp(swigCPtr, this, VoTimeStamp.getCPtr(refTime), refTime), true);
	}
  
  public boolean contains(InkLocation location) {
    // Overload for a single location; the ItemRange overload below uses a different native entry
    // point.
    return styluscoreJNI.ItemRange_contains__SWIG_0(swigCPtr, this, InkLocation.getCPtr(location), location);
  }
  
  public boolean contains(ItemRange other) {
    return styluscoreJNI.ItemRange_contains__SWIG_1(swigCPtr, this, ItemRange.getCPtr(other), other);
  }
  
  public boolean intersects(ItemRange other) {
    return styluscoreJNI.ItemRange_intersects(swigCPtr, this, ItemRange.getCPtr(other), other);
  }
  
  public boolean isEmpty() {
    return styluscoreJNI.ItemRange_isEmpty(swigCPtr, this);
  }
  
  /**
   * what is an int code interpreted only by native code.
   */
  public boolean is(int what) {
    return styluscoreJNI.ItemRange_is(swigCPtr, this, what);
  }
  
  public int length() {
    return styluscoreJNI.ItemRange_length(swigCPtr, this);
  }
  
  public List<Path> extractPaths() {
    // The returned path list owns its native storage, unlike the list from ranges().
    return new ListPath(styluscoreJNI.ItemRange_extractPaths(swigCPtr, this), true);
  }
  
  public Rect boundingRect() {
    // The Rect is likewise owned by the returned wrapper.
    return new Rect(styluscoreJNI.ItemRange_boundingRect(swigCPtr, this), true);
  }
  
	@Override
	public int hashCode() {
		// Native hash that has to agree with nativeEquals, because equals delegates there.
		return styluscoreJNI.ItemRange_hashCode(swigCPtr, this);
	}

		public boolean nativeEquals(ItemRange range) {
		    return styluscoreJNI.ItemRange_nativeEquals(swigCPtr, this, ItemRange.getCPtr(range), range);
		}
	    
	  /**
	   * Native inequality; it is not defined through equals here.
	   */
	  public boolean notEquals(ItemRange range) {
	    return styluscoreJNI.ItemRange_notEquals(swigCPtr, this, ItemRange.getCPtr(range), range);
	  }
  
}
