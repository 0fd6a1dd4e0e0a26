package com.evtatec.atk.styluscore;

/** Native component receiving pen events and reporting errors.
 * @see #errorString()
 * @see #errorCode()
 * @see #setRendererDelegate        */
public class Component {
  private long nativePointer;
  protected boolean swigCMemOwn;

  protected Component(long pointer, boolean memoryOwned) {
    this.swigCMemOwn = memoryOwned;
    this.nativePointer = pointer;
  }

  protected static long getCPtr(Component myObject) {
    return (myObject == null) ? 0 : myObject.nativePointer;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (nativePointer != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        styluscoreJNI.delete_Component(nativePointer);
      }
      nativePointer = 0;
    }
  }

  /**
   * Wraps the current listener without ownership, a new wrapper on each call; null when native
   * code reports 0.
   */
  public ComponentListener getComponentListener() {
    long cPtr = styluscoreJNI.Component_getComponentListener(nativePointer, this);
    return (cPtr == 0) ? null : new ComponentListener(cPtr, false);
  }

  /**
   * No Java reference to componentListener is stored here, so the caller must keep it reachable as
   * long as the component uses it. Null is passed as 0.
   */
  public void setComponentListener(ComponentListener componentListener) {
    styluscoreJNI.Component_setComponentListener(nativePointer, this, ComponentListener.getCPtr(componentListener), componentListener);
  }

  public IRendererDelegate getRendererDelegate() {
    long cPtr = styluscoreJNI.Component_getRendererDelegate(nativePointer, this);
    return (cPtr == 0) ? null : new IRendererDelegate(cPtr, false);
  }

  /**
   * As with the listener, the delegate is not retained here and null is passed as 0.
   */
  public void setRendererDelegate(IRendererDelegate rendererDelegate) {
    styluscoreJNI.Component_setRendererDelegate(nativePointer, this, IRendererDelegate.getCPtr(rendererDelegate), rendererDelegate);
  }

  /** @brief Checks whether a Component previously failed. */
  public boolean failed() {
    return styluscoreJNI.Component_failed(nativePointer, this);
  }

  /** @brief Error code of the <i>Component</i>. */
  public int errorCode() {
    return styluscoreJNI.Component_errorCode(nativePointer, this);
  }

  /** @brief Error message of the <i>Component</i>. */
  public String errorString() {
    // Copies the native result into a fresh Java String on every call.
    return new String(styluscoreJNI.Component_errorString(nativePointer, this));
  }

  /** @brief Translates an error code into a displayable string. */
  public static String errorCodeToString(int code) {
    return new String(styluscoreJNI.Component_errorCodeToString(code));
  }

  /** @brief Acknowledge that a pointing device is down at (x, y). */
  public void penDown(float x, float y) {
    styluscoreJNI.Component_penDown(nativePointer, this, x, y);
  }

  public void penUp(float x, float y) {
    styluscoreJNI.Component_penUp(nativePointer, this, x, y);
  }

  public void penMove(float x, float y) {
    styluscoreJNI.Component_penMove(nativePointer, this, x, y);
  }

  public void penAbort() {
    styluscoreJNI.Component_penAbort(nativePointer, this);
  }

  /**
   * The only public constructor: copies other into a new owned native component; a null other is
   * passed as 0.
   */
  public Component(Component other) {
    this(styluscoreJNI.new_Component(Component.getCPtr(other), other), true);
  }
}
