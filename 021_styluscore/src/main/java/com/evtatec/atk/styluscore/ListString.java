/*
 * Mirrors a native list of strings as an ArrayList<String>, with the native pointer and ownership
 * flag kept alongside. Strings cross the boundary through conversions in native_add and native_at.
 * As with the other lists, the Java copy is filled once when the wrapper is constructed.
 */
package com.evtatec.atk.styluscore;

import java.util.ArrayList;
import java.util.Iterator;

public class ListString extends ArrayList<String> {
   private transient long swigCPtr;
   protected boolean swigCMemOwn;

   public ListString(long cPtr, boolean cMemoryOwn) {
      this.swigCMemOwn = cMemoryOwn;
      this.swigCPtr = cPtr;
      int size = this.native_size();

      for(int i = 0; i < size; ++i) {
         this.add(this.native_at(i));
      }

   }

   public static long getCPtr(ListString obj) {
      return obj == null ? 0L : obj.swigCPtr;
   }

   public ListString(Iterable<String> initialElements) {
      this();
      Iterator<String> iterator = initialElements.iterator();

      while(iterator.hasNext()) {
         String element = iterator.next();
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
            styluscoreJNI.delete_ListString(this.swigCPtr);
         }

         this.swigCPtr = 0L;
      }

   }

   public void native_add(String element) {
      // getBytes uses the platform default charset, so the native side receives that encoding; a
      // null element throws NullPointerException here.
      styluscoreJNI.ListString_native_add(this.swigCPtr, this, element.getBytes());
   }

   public int native_size() {
      return styluscoreJNI.ListString_native_size(this.swigCPtr, this);
   }

   public String native_at(int i) {
      // Builds a new Java String from what the native call returns, so each call gives a distinct
      // object.
      return new String(styluscoreJNI.ListString_native_at(this.swigCPtr, this, i));
   }

   public ListString() {
      this(styluscoreJNI.new_ListString__SWIG_0(), true);
   }

   public ListString(ListString other) {
      this(styluscoreJNI.new_ListString__SWIG_1(getCPtr(other), other), true);
   }
}
