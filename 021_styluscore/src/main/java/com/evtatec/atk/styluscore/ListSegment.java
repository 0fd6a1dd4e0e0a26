/*
 * Wraps a native list of Segment values and keeps a Java ArrayList snapshot of them taken at
 * construction. The native pointer and ownership flag govern release in delete. Empty, copy and
 * Iterable constructors each obtain a native list first and then fill the snapshot from it.
 */
package com.evtatec.atk.styluscore;

import java.util.ArrayList;
import java.util.Iterator;

public class ListSegment extends ArrayList<Segment> {
   private transient long swigCPtr;
   protected boolean swigCMemOwn;

   public ListSegment(long cPtr, boolean cMemoryOwn) {
      this.swigCMemOwn = cMemoryOwn;
      this.swigCPtr = cPtr;
      int size = this.native_size();

      for(int i = 0; i < size; ++i) {
         this.add(this.native_at(i));
      }

   }

   public static long getCPtr(ListSegment obj) {
      return obj == null ? 0L : obj.swigCPtr;
   }

   public ListSegment(Iterable<Segment> initialElements) {
      this();
      Iterator<Segment> iterator = initialElements.iterator();

      while(iterator.hasNext()) {
         Segment element = iterator.next();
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
            styluscoreJNI.delete_ListSegment(this.swigCPtr);
         }

         this.swigCPtr = 0L;
      }

   }

   public void native_add(Segment element) {
      styluscoreJNI.ListSegment_native_add(this.swigCPtr, this, Segment.getCPtr(element), element);
   }

   public int native_size() {
      return styluscoreJNI.ListSegment_native_size(this.swigCPtr, this);
   }

   public Segment native_at(int i) {
      // Returns a new owning Segment wrapper around the address the native call gives for index i.
      return new Segment(styluscoreJNI.ListSegment_native_at(this.swigCPtr, this, i), true);
   }

   public ListSegment() {
      // Creates an owned native list, so this wrapper is responsible for freeing it.
      this(styluscoreJNI.new_ListSegment__SWIG_0(), true);
   }

   public ListSegment(ListSegment other) {
      this(styluscoreJNI.new_ListSegment__SWIG_1(getCPtr(other), other), true);
   }
}
