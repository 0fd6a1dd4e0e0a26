/*
 * Wraps a native list of InkRange values and keeps a Java ArrayList copy of its elements. The
 * pointer constructor fills that copy using native_size and native_at. The empty, copy and
 * Iterable constructors first create a native list and then pass through that same constructor.
 * delete frees the native list only when this wrapper owns it.
 */
package com.evtatec.atk.styluscore;

import java.util.ArrayList;
import java.util.Iterator;

public class ListInkRange extends ArrayList<InkRange> {
   private transient long swigCPtr;
   protected boolean swigCMemOwn;

   public ListInkRange(long cPtr, boolean cMemoryOwn) {
      this.swigCMemOwn = cMemoryOwn;
      this.swigCPtr = cPtr;
      int size = this.native_size();

      for(int i = 0; i < size; ++i) {
         this.add(this.native_at(i));
      }

   }

   public static long getCPtr(ListInkRange obj) {
      return obj == null ? 0L : obj.swigCPtr;
   }

   public ListInkRange(Iterable<InkRange> initialElements) {
      // Creates an empty owned native list, then appends each element in iteration order with
      // ArrayList.add, which stores it in the Java list without calling native_add.
      this();
      Iterator<InkRange> iterator = initialElements.iterator();

      while(iterator.hasNext()) {
         InkRange element = iterator.next();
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
            styluscoreJNI.delete_ListInkRange(this.swigCPtr);
         }

         this.swigCPtr = 0L;
      }

   }

   public void native_add(InkRange element) {
      styluscoreJNI.ListInkRange_native_add(this.swigCPtr, this, InkRange.getCPtr(element), element);
   }

   public int native_size() {
      return styluscoreJNI.ListInkRange_native_size(this.swigCPtr, this);
   }

   public InkRange native_at(int i) {
      return new InkRange(styluscoreJNI.ListInkRange_native_at(this.swigCPtr, this, i), true);
   }

   public ListInkRange() {
      this(styluscoreJNI.new_ListInkRange__SWIG_0(), true);
   }

   public ListInkRange(ListInkRange other) {
      this(styluscoreJNI.new_ListInkRange__SWIG_1(getCPtr(other), other), true);
   }
}
