/*
 * Presents a native list of Rect values as a Java ArrayList filled once from the native side. The
 * pointer plus ownership flag control what delete releases. The native_* methods act on the native
 * list directly and leave the Java copy untouched.
 */
package com.evtatec.atk.styluscore;

import java.util.ArrayList;
import java.util.Iterator;

public class ListRect extends ArrayList<Rect> {
   private transient long swigCPtr;
   protected boolean swigCMemOwn;

   public ListRect(long cPtr, boolean cMemoryOwn) {
      this.swigCMemOwn = cMemoryOwn;
      this.swigCPtr = cPtr;
      int size = this.native_size();

      for(int i = 0; i < size; ++i) {
         this.add(this.native_at(i));
      }

   }

   public static long getCPtr(ListRect obj) {
      return obj == null ? 0L : obj.swigCPtr;
   }

   public ListRect(Iterable<Rect> initialElements) {
      this();
      Iterator<Rect> iterator = initialElements.iterator();

      while(iterator.hasNext()) {
         Rect element = iterator.next();
         this.add(element);
      }

   }

   /**
    * Lets garbage collection release the native list through delete when no explicit delete was
    * made; after an explicit delete this call does nothing.
    */
   protected void finalize() {
      this.delete();
   }

   public synchronized void delete() {
      if (this.swigCPtr != 0L) {
         if (this.swigCMemOwn) {
            this.swigCMemOwn = false;
            styluscoreJNI.delete_ListRect(this.swigCPtr);
         }

         this.swigCPtr = 0L;
      }

   }

   public void native_add(Rect element) {
      styluscoreJNI.ListRect_native_add(this.swigCPtr, this, Rect.getCPtr(element), element);
   }

   public int native_size() {
      return styluscoreJNI.ListRect_native_size(this.swigCPtr, this);
   }

   public Rect native_at(int i) {
      return new Rect(styluscoreJNI.ListRect_native_at(this.swigCPtr, this, i), true);
   }

   public ListRect() {
      this(styluscoreJNI.new_ListRect__SWIG_0(), true);
   }

   public ListRect(ListRect other) {
      this(styluscoreJNI.new_ListRect__SWIG_1(getCPtr(other), other), true);
   }
}
