/*
 * Mirrors a native string list as a Java ArrayList of String, passing text to native code as bytes
 * and rebuilding each element as a new String from the returned bytes.
 */
package com.evtatec.atk.itc;

class SWIGListString extends java.util.ArrayList<String> {

     private static final long serialVersionUID = 1L;
  public SWIGListString(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;

    final int size = native_size();
    for (int i=0; i<size; ++i) {
      // An empty native list leaves this list empty.
      this.add(native_at(i));
    }
  }

  public static long getCPtr(SWIGListString obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public SWIGListString(Iterable<String> initialElements)
  {
    this();

    for (final String current : initialElements) {
      add(current);
      // A null element reaches native_add after joining the Java list, and element.getBytes then
      // throws NullPointerException.
      native_add(current);
    }
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        InteractiveTextComponentJNI.delete_SWIGListString(swigCPtr);
      }
      swigCPtr = 0;
    }
    
  }

  private transient long swigCPtr;

  protected boolean swigCMemOwn;

  public void native_add(String element) {
    // getBytes here and new String in native_at both use the platform default charset, so how
    // non-ASCII text is encoded depends on that setting.
    InteractiveTextComponentJNI.SWIGListString_native_add(swigCPtr, this, element.getBytes());
  }

  public int native_size() {
    return InteractiveTextComponentJNI.SWIGListString_native_size(swigCPtr, this);
  }

  public String native_at(int i) {
    return new String(InteractiveTextComponentJNI.SWIGListString_native_at(swigCPtr, this, i));
  }

  public SWIGListString() {
    this(InteractiveTextComponentJNI.new_SWIGListString(), true);
  }

}
