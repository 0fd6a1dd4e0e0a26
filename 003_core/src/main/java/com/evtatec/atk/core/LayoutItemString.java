/*
 * Wraps a native string layout item with a label, indexed glyphs and indexed styles.
 * getGlyphCount() and getStyleCount() report how many of each there are, and the index given to
 * the *At methods and isGlyphSelected is passed unchanged to ATKCoreJNI. The constructor keeps the
 * original pointer for these calls while LayoutItem gets the upcast one; delete() releases this
 * level before the base.
 */
package com.evtatec.atk.core;

public class LayoutItemString extends LayoutItem {
  private transient long swigCPtr;

  public LayoutItemString(long cPtr, boolean cMemoryOwn) {
    super(ATKCoreJNI.LayoutItemString_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(LayoutItemString obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_LayoutItemString(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public String getLabel() {
    return ATKCoreJNI.LayoutItemString_getLabel(swigCPtr, this);
  }

  public int getGlyphCount() {
    return ATKCoreJNI.LayoutItemString_getGlyphCount(swigCPtr, this);
  }

  /**
   * Each call builds a new Glyph with the owning flag set, so looping over all glyphs allocates
   * one wrapper per index.
   */
  public Glyph getGlyphAt(int index) {
    return new Glyph(ATKCoreJNI.LayoutItemString_getGlyphAt(swigCPtr, this, index), true);
  }

  public boolean isGlyphSelected(int index) {
    return ATKCoreJNI.LayoutItemString_isGlyphSelected(swigCPtr, this, index);
  }

  public int getStyleCount() {
    return ATKCoreJNI.LayoutItemString_getStyleCount(swigCPtr, this);
  }

  public InkStyle getStyleAt(int index) {
    return new InkStyle(ATKCoreJNI.LayoutItemString_getStyleAt(swigCPtr, this, index), true);
  }

  public String getStyleClassesAt(int index) {
    return ATKCoreJNI.LayoutItemString_getStyleClassesAt(swigCPtr, this, index);
  }

  public ILayoutItemString_getStyleRangeAt_result_t getStyleRangeAt(int styleIndex) {
    // The range is returned as a new ILayoutItemString_getStyleRangeAt_result_t wrapper with the
    // owning flag set rather than as separate Java values.
    return new ILayoutItemString_getStyleRangeAt_result_t(ATKCoreJNI.LayoutItemString_getStyleRangeAt(swigCPtr, this, styleIndex), true);
  }

}
