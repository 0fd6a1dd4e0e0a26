/*
 * Mirrors a native list of InkLocation values as a Java ArrayList, keeping the native pointer and
 * an ownership flag beside the Java elements. Every constructor ends in the (pointer, owner)
 * constructor, which copies the native elements into the Java list once. The native_* methods then
 * work on the native list directly, and delete or finalize releases it.
 */
package com.evtatec.atk.styluscore;

import java.util.ArrayList;
import java.util.Iterator;

public class ListInkLocation extends ArrayList<InkLocation> {
   /**
    * Address of the native list; it is 0 after delete, and getCPtr also returns 0 for a null
    * wrapper.
    */
   private transient long swigCPtr;
   protected boolean swigCMemOwn;

   public ListInkLocation(long cPtr, boolean cMemoryOwn) {
      this.swigCMemOwn = cMemoryOwn;
      this.swigCPtr = cPtr;
      // The size is read once, so the Java list is a snapshot: a native list of 3 yields
      // native_at(0), native_at(1) and native_at(2), added in that order.
      int size = this.native_size();

      for(int i = 0; i < size; ++i) {
         this.add(this.native_at(i));
      }

   }

   public static long getCPtr(ListInkLocation obj) {
      return obj == null ? 0L : obj.swigCPtr;
   }

   public ListInkLocation(Iterable<InkLocation> initialElements) {
      this();
      Iterator<InkLocation> iterator = initialElements.iterator();

      while(iterator.hasNext()) {
         InkLocation element = iterator.next();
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
            styluscoreJNI.delete_ListInkLocation(this.swigCPtr);
         }

         this.swigCPtr = 0L;
      }

   }

   public void native_add(InkLocation element) {
      styluscoreJNI.ListInkLocation_native_add(this.swigCPtr, this, InkLocation.getCPtr(element), element);
   }

   public int native_size() {
      return styluscoreJNI.ListInkLocation_native_size(this.swigCPtr, this);
   }

   public InkLocation native_at(int i) {
      return new InkLocation(styluscoreJNI.ListInkLocation_native_at(this.swigCPtr, this, i), true);
   }

   public ListInkLocation() {
      this(styluscoreJNI.new_ListInkLocation__SWIG_0(), true);
   }

   public ListInkLocation(ListInkLocation other) {
      this(styluscoreJNI.new_ListInkLocation__SWIG_1(getCPtr(other), other), true);
   }
}
