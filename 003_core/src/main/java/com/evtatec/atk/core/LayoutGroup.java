/*
 * Wraps a native layout group and forwards each call with its address through ATKCoreJNI. Groups
 * form a tree: children are reached by index through getChildGroupCount and getChildGroupAt,
 * appendChildGroup adds one, and getParentGroup walks up. Each of these calls builds a new owning
 * wrapper, so two lookups of the same child yield two distinct Java objects. Named custom
 * attributes can be stored as strings, floats or 64-bit integers, and selections are added or
 * removed with addToGroup and removeFromGroup. Ownership and delete() behave as in Layout.
 */
package com.evtatec.atk.core;

public class LayoutGroup {
  /**
   * Native address of the group, zeroed by delete().
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public LayoutGroup(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(LayoutGroup obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees the native group at most once: ownership is cleared before the native call and the
   * address is zeroed afterwards, so repeated calls are no-ops.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_LayoutGroup(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Extent getExtent() {
    return new Extent(ATKCoreJNI.LayoutGroup_getExtent(swigCPtr, this), true);
  }

  public boolean isLayer() {
    return ATKCoreJNI.LayoutGroup_isLayer(swigCPtr, this);
  }

  public int getChildGroupCount() {
    return ATKCoreJNI.LayoutGroup_getChildGroupCount(swigCPtr, this);
  }

  public LayoutGroup getChildGroupAt(int index) {
    // The index is not checked in Java; it is passed through unchanged.
    return new LayoutGroup(ATKCoreJNI.LayoutGroup_getChildGroupAt(swigCPtr, this, index), true);
  }

  public LayoutGroup getParentGroup() {
    return new LayoutGroup(ATKCoreJNI.LayoutGroup_getParentGroup(swigCPtr, this), true);
  }

  public int getIndexInParentGroup() {
    return ATKCoreJNI.LayoutGroup_getIndexInParentGroup(swigCPtr, this);
  }

  public void removeChildGroupAt(int index) {
    ATKCoreJNI.LayoutGroup_removeChildGroupAt(swigCPtr, this, index);
  }

  public void removeChildGroup(LayoutGroup child) {
    ATKCoreJNI.LayoutGroup_removeChildGroup(swigCPtr, this, LayoutGroup.getCPtr(child), child);
  }

  public LayoutGroup appendChildGroup() {
    return new LayoutGroup(ATKCoreJNI.LayoutGroup_appendChildGroup(swigCPtr, this), true);
  }

  public void setChildGroupIndex(LayoutGroup child, int index) {
    // Passes the child both by address and as an object, together with its new index.
    ATKCoreJNI.LayoutGroup_setChildGroupIndex(swigCPtr, this, LayoutGroup.getCPtr(child), child, index);
  }

  public Rectangle getBox() {
    return new Rectangle(ATKCoreJNI.LayoutGroup_getBox(swigCPtr, this), true);
  }

  public void setBox(Rectangle rectangle) {
    // Holding the rectangle's lock keeps it reachable until the native call returns, since its
    // finalizer synchronizes on it (Reference.reachabilityFence needs API 33).
    synchronized (rectangle) {
      ATKCoreJNI.LayoutGroup_setBox(swigCPtr, this, Rectangle.getCPtr(rectangle));
    }
  }

  public void setCustomAttribute(String name, String value) {
    ATKCoreJNI.LayoutGroup_setCustomAttribute(swigCPtr, this, name, value);
  }

  public String getCustomAttribute(String name) {
    return ATKCoreJNI.LayoutGroup_getCustomAttribute(swigCPtr, this, name);
  }

  public void removeCustomAttribute(String name) {
    ATKCoreJNI.LayoutGroup_removeCustomAttribute(swigCPtr, this, name);
  }

  public int getCustomAttributeCount() {
    return ATKCoreJNI.LayoutGroup_getCustomAttributeCount(swigCPtr, this);
  }

  public void setCustomAttributeAsFloat(String name, float value) {
    ATKCoreJNI.LayoutGroup_setCustomAttributeAsFloat(swigCPtr, this, name, value);
  }

  public float getCustomAttributeAsFloat(String name, float defaultValue) {
    // defaultValue travels to the native call, so no Java-side fallback is applied.
    // getCustomAttributeAsInt64 below works the same way.
    return ATKCoreJNI.LayoutGroup_getCustomAttributeAsFloat(swigCPtr, this, name, defaultValue);
  }

  public void setCustomAttributeAsInt64(String name, long value) {
    ATKCoreJNI.LayoutGroup_setCustomAttributeAsInt64(swigCPtr, this, name, value);
  }

  public long getCustomAttributeAsInt64(String name, long defaultValue) {
    return ATKCoreJNI.LayoutGroup_getCustomAttributeAsInt64(swigCPtr, this, name, defaultValue);
  }

  public void addToGroup(Selection selection) {
    // Takes the selection by address and object, like the Layout methods.
    ATKCoreJNI.LayoutGroup_addToGroup(swigCPtr, this, Selection.getCPtr(selection), selection);
  }

  public void removeFromGroup(Selection selection) {
    ATKCoreJNI.LayoutGroup_removeFromGroup(swigCPtr, this, Selection.getCPtr(selection), selection);
  }

}
