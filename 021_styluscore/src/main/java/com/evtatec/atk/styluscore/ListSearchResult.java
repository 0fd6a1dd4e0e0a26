/*
 * Mirrors a native list of SearchResult values as a Java ArrayList, holding the native pointer and
 * an ownership flag. The pointer constructor copies every native element into the Java list before
 * returning. Later native_* calls use the stored pointer, and delete drops it.
 */
package com.evtatec.atk.styluscore;

import java.util.ArrayList;
import java.util.Iterator;

public class ListSearchResult extends ArrayList<SearchResult> {
   private transient long swigCPtr;
   protected boolean swigCMemOwn;

   /**
    * cMemoryOwn true means delete will free cPtr; false means the list belongs to other native
    * code and is only read. Either way the elements are copied in before the constructor returns.
    */
   public ListSearchResult(long cPtr, boolean cMemoryOwn) {
      this.swigCMemOwn = cMemoryOwn;
      this.swigCPtr = cPtr;
      int size = this.native_size();

      for(int i = 0; i < size; ++i) {
         this.add(this.native_at(i));
      }

   }

   public static long getCPtr(ListSearchResult obj) {
      return obj == null ? 0L : obj.swigCPtr;
   }

   public ListSearchResult(Iterable<SearchResult> initialElements) {
      this();
      Iterator<SearchResult> iterator = initialElements.iterator();

      while(iterator.hasNext()) {
         SearchResult element = iterator.next();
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
            styluscoreJNI.delete_ListSearchResult(this.swigCPtr);
         }

         this.swigCPtr = 0L;
      }

   }

   public void native_add(SearchResult element) {
      styluscoreJNI.ListSearchResult_native_add(this.swigCPtr, this, SearchResult.getCPtr(element), element);
   }

   public int native_size() {
      return styluscoreJNI.ListSearchResult_native_size(this.swigCPtr, this);
   }

   public SearchResult native_at(int i) {
      // Each returned SearchResult owns its own pointer, independent of whether this list owns the
      // list pointer.
      return new SearchResult(styluscoreJNI.ListSearchResult_native_at(this.swigCPtr, this, i), true);
   }

   public ListSearchResult() {
      this(styluscoreJNI.new_ListSearchResult__SWIG_0(), true);
   }

   public ListSearchResult(ListSearchResult other) {
      this(styluscoreJNI.new_ListSearchResult__SWIG_1(getCPtr(other), other), true);
   }
}
