/*
 * Mirrors a native list of long values as an ArrayList<Long>. The native pointer and ownership
 * flag sit beside the boxed Java copy. Values pass as primitive longs in both directions, so there
 * are no per-element wrappers to own or free.
 */
package com.evtatec.atk.styluscore;

import java.util.ArrayList;
import java.util.Iterator;

public class ListLong extends ArrayList<Long> {
   private transient long swigCPtr;
   protected boolean swigCMemOwn;

   public ListLong(long cPtr, boolean cMemoryOwn) {
      this.swigCMemOwn = cMemoryOwn;
      this.swigCPtr = cPtr;
      int size = this.native_size();

      for(int i = 0; i < size; ++i) {
         this.add(this.native_at(i));
      }

   }

   public static long getCPtr(ListLong obj) {
      return obj == null ? 0L : obj.swigCPtr;
   }

   public ListLong(Iterable<Long> initialElements) {
      this();
      Iterator<Long> iterator = initialElements.iterator();

      while(iterator.hasNext()) {
         // Unboxing into long throws NullPointerException if the Iterable yields a null.
         long element = iterator.next();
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
            styluscoreJNI.delete_ListLong(this.swigCPtr);
         }

         this.swigCPtr = 0L;
      }

   }

   public void native_add(long element) {
      // The value is sent by value; only the native list changes, and the Java ArrayList is left
      // as it is.
      styluscoreJNI.ListLong_native_add(this.swigCPtr, this, element);
   }

   public int native_size() {
      return styluscoreJNI.ListLong_native_size(this.swigCPtr, this);
   }

   public long native_at(int i) {
      return styluscoreJNI.ListLong_native_at(this.swigCPtr, this, i);
   }

   public ListLong() {
      this(styluscoreJNI.new_ListLong__SWIG_0(), true);
   }

   public ListLong(ListLong other) {
      this(styluscoreJNI.new_ListLong__SWIG_1(getCPtr(other), other), true);
   }
}
