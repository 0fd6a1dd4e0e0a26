/*
 * Mirrors a native list of int values as an ArrayList<Integer>, with the native pointer and
 * ownership flag kept beside the boxed Java copy. Values cross the boundary as plain ints, so
 * native_at returns a value rather than a wrapper and no element carries its own ownership.
 */
package com.evtatec.atk.styluscore;

import java.util.ArrayList;
import java.util.Iterator;

public class ListInt extends ArrayList<Integer> {
   private transient long swigCPtr;
   protected boolean swigCMemOwn;

   public ListInt(long cPtr, boolean cMemoryOwn) {
      this.swigCMemOwn = cMemoryOwn;
      this.swigCPtr = cPtr;
      int size = this.native_size();

      for(int i = 0; i < size; ++i) {
         // native_at returns a primitive int, which add autoboxes into the Java list.
         this.add(this.native_at(i));
      }

   }

   public static long getCPtr(ListInt obj) {
      return obj == null ? 0L : obj.swigCPtr;
   }

   public ListInt(Iterable<Integer> initialElements) {
      this();
      Iterator<Integer> iterator = initialElements.iterator();

      while(iterator.hasNext()) {
         // Unboxing into int throws NullPointerException if the Iterable yields a null.
         int element = iterator.next();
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
            styluscoreJNI.delete_ListInt(this.swigCPtr);
         }

         this.swigCPtr = 0L;
      }

   }

   public void native_add(int element) {
      styluscoreJNI.ListInt_native_add(this.swigCPtr, this, element);
   }

   public int native_size() {
      return styluscoreJNI.ListInt_native_size(this.swigCPtr, this);
   }

   public int native_at(int i) {
      return styluscoreJNI.ListInt_native_at(this.swigCPtr, this, i);
   }

   public ListInt() {
      this(styluscoreJNI.new_ListInt__SWIG_0(), true);
   }

   public ListInt(ListInt other) {
      this(styluscoreJNI.new_ListInt__SWIG_1(getCPtr(other), other), true);
   }
}
