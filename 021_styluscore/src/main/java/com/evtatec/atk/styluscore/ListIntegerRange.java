/*
 * Keeps a Java ArrayList copy of a native list of IntegerRange values alongside the native pointer
 * and an ownership flag. Elements are read in once, when the pointer constructor runs. The
 * native_* methods call the native list directly, and delete, whether called explicitly or from
 * finalize, releases it when it is owned.
 */
package com.evtatec.atk.styluscore;

import java.util.ArrayList;
import java.util.Iterator;

public class ListIntegerRange extends ArrayList<IntegerRange> {
   private transient long swigCPtr;
   protected boolean swigCMemOwn;

   public ListIntegerRange(long cPtr, boolean cMemoryOwn) {
      this.swigCMemOwn = cMemoryOwn;
      this.swigCPtr = cPtr;
      // With cMemoryOwn false, delete only zeroes the pointer, so the native list must outlive
      // this wrapper.
      int size = this.native_size();

      for(int i = 0; i < size; ++i) {
         this.add(this.native_at(i));
      }

   }

   public static long getCPtr(ListIntegerRange obj) {
      return obj == null ? 0L : obj.swigCPtr;
   }

   public ListIntegerRange(Iterable<IntegerRange> initialElements) {
      this();
      Iterator<IntegerRange> iterator = initialElements.iterator();

      while(iterator.hasNext()) {
         IntegerRange element = iterator.next();
         this.add(element);
      }

   }

   protected void finalize() {
      this.delete();
   }

   public synchronized void delete() {
      if (this.swigCPtr != 0L) {
         if (this.swigCMemOwn) {
            this.swigCMemOwn = false;
            styluscoreJNI.delete_ListIntegerRange(this.swigCPtr);
         }

         this.swigCPtr = 0L;
      }

   }

   public void native_add(IntegerRange element) {
      styluscoreJNI.ListIntegerRange_native_add(this.swigCPtr, this, IntegerRange.getCPtr(element), element);
   }

   public int native_size() {
      return styluscoreJNI.ListIntegerRange_native_size(this.swigCPtr, this);
   }

   public IntegerRange native_at(int i) {
      // Each call wraps the returned pointer in a new owning IntegerRange, so two calls for the
      // same index give two separate wrapper objects.
      return new IntegerRange(styluscoreJNI.ListIntegerRange_native_at(this.swigCPtr, this, i), true);
   }

   public ListIntegerRange() {
      this(styluscoreJNI.new_ListIntegerRange__SWIG_0(), true);
   }

   public ListIntegerRange(ListIntegerRange other) {
      this(styluscoreJNI.new_ListIntegerRange__SWIG_1(getCPtr(other), other), true);
   }
}
