/*
 * Keeps Point elements from a native list in a Java ArrayList, together with the native pointer
 * and a flag that says who frees it. All constructors route through the pointer constructor, which
 * performs the one-time copy. delete and finalize share the release logic.
 */
package com.evtatec.atk.styluscore;

import java.util.ArrayList;
import java.util.Iterator;

public class ListPoint extends ArrayList<Point> {
   private transient long swigCPtr;
   protected boolean swigCMemOwn;

   public ListPoint(long cPtr, boolean cMemoryOwn) {
      this.swigCMemOwn = cMemoryOwn;
      this.swigCPtr = cPtr;
      int size = this.native_size();

      for(int i = 0; i < size; ++i) {
         this.add(this.native_at(i));
      }

   }

   public static long getCPtr(ListPoint obj) {
      return obj == null ? 0L : obj.swigCPtr;
   }

   public ListPoint(Iterable<Point> initialElements) {
      this();
      Iterator<Point> iterator = initialElements.iterator();

      while(iterator.hasNext()) {
         Point element = iterator.next();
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
            styluscoreJNI.delete_ListPoint(this.swigCPtr);
         }

         this.swigCPtr = 0L;
      }

   }

   public void native_add(Point element) {
      styluscoreJNI.ListPoint_native_add(this.swigCPtr, this, Point.getCPtr(element), element);
   }

   public int native_size() {
      return styluscoreJNI.ListPoint_native_size(this.swigCPtr, this);
   }

   public Point native_at(int i) {
      return new Point(styluscoreJNI.ListPoint_native_at(this.swigCPtr, this, i), true);
   }

   public ListPoint() {
      // Allocates a new native list and takes ownership of it, so delete or finalize frees it; its
      // elements are then read back like any other.
      this(styluscoreJNI.new_ListPoint__SWIG_0(), true);
   }

   public ListPoint(ListPoint other) {
      this(styluscoreJNI.new_ListPoint__SWIG_1(getCPtr(other), other), true);
   }
}
