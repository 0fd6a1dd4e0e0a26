/*
 * Holds the InkTag elements of a native list in a Java ArrayList, paired with the native pointer
 * and a flag that says whether this wrapper must free that pointer. Construction copies the native
 * elements in. native_add, native_size and native_at reach the native list directly, and delete
 * ends native access.
 */
package com.evtatec.atk.styluscore;

import java.util.ArrayList;
import java.util.Iterator;

public class ListInkTag extends ArrayList<InkTag> {
   private transient long swigCPtr;
   protected boolean swigCMemOwn;

   public ListInkTag(long cPtr, boolean cMemoryOwn) {
      this.swigCMemOwn = cMemoryOwn;
      this.swigCPtr = cPtr;
      int size = this.native_size();

      for(int i = 0; i < size; ++i) {
         this.add(this.native_at(i));
      }

   }

   public static long getCPtr(ListInkTag obj) {
      return obj == null ? 0L : obj.swigCPtr;
   }

   public ListInkTag(Iterable<InkTag> initialElements) {
      this();
      Iterator<InkTag> iterator = initialElements.iterator();

      while(iterator.hasNext()) {
         InkTag element = iterator.next();
         this.add(element);
      }

   }

   protected void finalize() {
      this.delete();
   }

   /**
    * Synchronized and idempotent: a second call sees a 0 pointer and returns. The owner flag is
    * cleared before the free, so the native list is released at most once; a borrowed pointer is
    * only forgotten, never freed.
    */
   public synchronized void delete() {
      if (this.swigCPtr != 0L) {
         if (this.swigCMemOwn) {
            this.swigCMemOwn = false;
            styluscoreJNI.delete_ListInkTag(this.swigCPtr);
         }

         this.swigCPtr = 0L;
      }

   }

   public void native_add(InkTag element) {
      styluscoreJNI.ListInkTag_native_add(this.swigCPtr, this, InkTag.getCPtr(element), element);
   }

   public int native_size() {
      return styluscoreJNI.ListInkTag_native_size(this.swigCPtr, this);
   }

   public InkTag native_at(int i) {
      return new InkTag(styluscoreJNI.ListInkTag_native_at(this.swigCPtr, this, i), true);
   }

   public ListInkTag() {
      this(styluscoreJNI.new_ListInkTag__SWIG_0(), true);
   }

   public ListInkTag(ListInkTag other) {
      this(styluscoreJNI.new_ListInkTag__SWIG_1(getCPtr(other), other), true);
   }
}
