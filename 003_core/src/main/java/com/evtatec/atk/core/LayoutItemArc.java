/*
 * Wraps a native arc item and can return it in end-point or center form, as its decorations,
 * style, classes or path. It keeps its own address next to the base one it passes up. Ownership is
 * shared through the inherited swigCMemOwn flag.
 */
package com.evtatec.atk.core;

public class LayoutItemArc extends LayoutItem {
  /**
   * This class's own address. It hides the base field, which instead holds the upcast address.
   */
  private transient long swigCPtr;

  public LayoutItemArc(long cPtr, boolean cMemoryOwn) {
    // The base class gets the upcast address, while this class keeps the original cPtr.
    super(ATKCoreJNI.LayoutItemArc_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(LayoutItemArc obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Trace for an owned arc: this delete clears swigCMemOwn and frees through delete_LayoutItemArc.
   * super.delete() then finds the flag false, so it only zeroes the base address and never calls
   * delete_LayoutItem for the same object.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_LayoutItemArc(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public EndpointEllipticArc getEndPointParametrization() {
    return new EndpointEllipticArc(ATKCoreJNI.LayoutItemArc_getEndPointParametrization(swigCPtr, this), true);
  }

  public CenterEllipticArc getCenterParametrization() {
    return new CenterEllipticArc(ATKCoreJNI.LayoutItemArc_getCenterParametrization(swigCPtr, this), true);
  }

  public InkDecorationType getFirstDecoration() {
    // The native integer is mapped to an InkDecorationType by swigToEnum.
    return InkDecorationType.swigToEnum(ATKCoreJNI.LayoutItemArc_getFirstDecoration(swigCPtr, this));
  }

  public InkDecorationType getLastDecoration() {
    return InkDecorationType.swigToEnum(ATKCoreJNI.LayoutItemArc_getLastDecoration(swigCPtr, this));
  }

  public InkStyle getStyle() {
    return new InkStyle(ATKCoreJNI.LayoutItemArc_getStyle(swigCPtr, this), true);
  }

  public String getClasses() {
    return ATKCoreJNI.LayoutItemArc_getClasses(swigCPtr, this);
  }

  public Path getPath() {
    return new Path(ATKCoreJNI.LayoutItemArc_getPath(swigCPtr, this), true);
  }

}
