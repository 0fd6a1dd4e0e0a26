/*
 * Mirrors a native list of UnicodeDatabase handles as a Java ArrayList. The pointer constructor
 * copies every native element into the Java list once, by index. Later Java-side changes reach the
 * native list only through native_add. delete frees the native list only when this object owns it.
 */
package com.evtatec.atk.styluscore;

import java.util.ArrayList;

@SuppressWarnings("serial")
public class ListUnicodeDb extends ArrayList<SWIGTYPE_p_bidi__UnicodeDatabase> {
  private transient long swigCPtr;
  protected boolean swigCMemOwn;

  /**
   * Reads native_size once, so native elements added later do not appear here; each element is
   * wrapped with ownership set to true.
   */
  public ListUnicodeDb(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
    int n = native_size();
    for(int i = 0; i < n; i++)
      add(native_at(i));
  }

  public static long getCPtr(ListUnicodeDb obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * this() first allocates an empty, owned native list; the loop then calls ArrayList.add, which
   * fills only the Java side.
   */
  public ListUnicodeDb(Iterable<SWIGTYPE_p_bidi__UnicodeDatabase> initialElements) {
    this();
    for (final SWIGTYPE_p_bidi__UnicodeDatabase e : initialElements)
      add(e);
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        styluscoreJNI.delete_ListUnicodeDb(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void native_add(SWIGTYPE_p_bidi__UnicodeDatabase element) {
    styluscoreJNI.ListUnicodeDb_native_add(swigCPtr, this, SWIGTYPE_p_bidi__UnicodeDatabase.getCPtr(element));
  }

  public int native_size() {
    return styluscoreJNI.ListUnicodeDb_native_size(swigCPtr, this);
  }

  public SWIGTYPE_p_bidi__UnicodeDatabase native_at(int i) {
    return new SWIGTYPE_p_bidi__UnicodeDatabase(styluscoreJNI.ListUnicodeDb_native_at(swigCPtr, this, i), true);
  }

  public ListUnicodeDb() {
    this(styluscoreJNI.new_ListUnicodeDb__SWIG_0(), true);
  }

  public ListUnicodeDb(ListUnicodeDb other) {
    this(styluscoreJNI.new_ListUnicodeDb__SWIG_1(ListUnicodeDb.getCPtr(other), other), true);
  }

}
