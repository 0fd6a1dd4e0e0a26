/*
 * Presents a native list of ItemRange values as a Java ArrayList filled once from the native side.
 * The pointer and ownership flag decide what delete frees. Copying, empty creation and Iterable
 * creation all obtain a native list first and then read its contents back through the pointer
 * constructor.
 */
package com.evtatec.atk.styluscore;

import java.util.ArrayList;
import java.util.Iterator;

public class ListItemRange extends ArrayList<ItemRange> {
   private transient long swigCPtr;
   protected boolean swigCMemOwn;

   public ListItemRange(long cPtr, boolean cMemoryOwn) {
      this.swigCMemOwn = cMemoryOwn;
      this.swigCPtr = cPtr;
      int size = this.native_size();

      for(int i = 0; i < size; ++i) {
         this.add(this.native_at(i));
      }

   }

   public static long getCPtr(ListItemRange obj) {
      // A null wrapper maps to address 0, which is what the copy constructor passes to the native
      // side when other is null.
      return obj == null ? 0L : obj.swigCPtr;
   }

   public ListItemRange(Iterable<ItemRange> initialElements) {
      this();
      Iterator<ItemRange> iterator = initialElements.iterator();

      while(iterator.hasNext()) {
         ItemRange element = iterator.next();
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
            styluscoreJNI.delete_ListItemRange(this.swigCPtr);
         }

         this.swigCPtr = 0L;
      }

   }

   public void native_add(ItemRange element) {
      styluscoreJNI.ListItemRange_native_add(this.swigCPtr, this, ItemRange.getCPtr(element), element);
   }

   public int native_size() {
      return styluscoreJNI.ListItemRange_native_size(this.swigCPtr, this);
   }

   public ItemRange native_at(int i) {
      return new ItemRange(styluscoreJNI.ListItemRange_native_at(this.swigCPtr, this, i), true);
   }

   public ListItemRange() {
      this(styluscoreJNI.new_ListItemRange__SWIG_0(), true);
   }

   public ListItemRange(ListItemRange other) {
      // The native side builds the copy from other's address, and the resulting owned list is then
      // read back element by element into this Java list.
      this(styluscoreJNI.new_ListItemRange__SWIG_1(getCPtr(other), other), true);
   }
}
