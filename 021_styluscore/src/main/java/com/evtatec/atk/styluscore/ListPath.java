/*
 * Wraps a native list of Path values and copies them into a Java ArrayList when it is built. Later
 * changes reach only the side they are made on: ArrayList methods touch the Java copy, and the
 * native_* methods touch the native list. delete frees the native list if this wrapper owns it.
 */
package com.evtatec.atk.styluscore;

import java.util.ArrayList;
import java.util.Iterator;

public class ListPath extends ArrayList<Path> {
   private transient long swigCPtr;
   protected boolean swigCMemOwn;

   public ListPath(long cPtr, boolean cMemoryOwn) {
      this.swigCMemOwn = cMemoryOwn;
      this.swigCPtr = cPtr;
      int size = this.native_size();

      for(int i = 0; i < size; ++i) {
         this.add(this.native_at(i));
      }

   }

   public static long getCPtr(ListPath obj) {
      return obj == null ? 0L : obj.swigCPtr;
   }

   public ListPath(Iterable<Path> initialElements) {
      this();
      Iterator<Path> iterator = initialElements.iterator();

      while(iterator.hasNext()) {
         Path element = iterator.next();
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
            styluscoreJNI.delete_ListPath(this.swigCPtr);
         }

         this.swigCPtr = 0L;
      }

   }

   public void native_add(Path element) {
      // Sends the element's native address together with the element object; the element is not
      // added to the Java ArrayList.
      styluscoreJNI.ListPath_native_add(this.swigCPtr, this, Path.getCPtr(element), element);
   }

   public int native_size() {
      return styluscoreJNI.ListPath_native_size(this.swigCPtr, this);
   }

   public Path native_at(int i) {
      return new Path(styluscoreJNI.ListPath_native_at(this.swigCPtr, this, i), true);
   }

   public ListPath() {
      this(styluscoreJNI.new_ListPath__SWIG_0(), true);
   }

   public ListPath(ListPath other) {
      this(styluscoreJNI.new_ListPath__SWIG_1(getCPtr(other), other), true);
   }
}
