/*
 * Wraps a native layout held by address in swigCPtr, and each operation is a static ATKCoreJNI
 * call that receives that address and this wrapper. Wrapper arguments go in twice: as their
 * address from getCPtr and as the object itself. Native results come back in new wrappers built
 * with ownership true, so each one frees its own native object on delete() or finalization. Items
 * built by the make* methods can be added to the layout with addLayoutItem, which returns a
 * Selection; styling, layers, z-order, erase and transform all act on such selections. After
 * delete(), every later call passes address 0.
 */
package com.evtatec.atk.core;

import java.util.List;

public class Layout {
  /**
   * Native address of the layout. It is 0 once deleted, and 0 is also what getCPtr gives for a
   * null wrapper.
   */
  private transient long swigCPtr;
  /**
   * True only while this wrapper is responsible for freeing the native object. It is set from the
   * constructor flag and cleared by delete() before the free.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Adopts an existing native address as it is. Pass cMemoryOwn false when something else frees
   * that object, otherwise delete() here frees it as well.
   */
  public Layout(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Static so that null can be accepted: a null wrapper maps to address 0, and that is what every
   * method below forwards for a null argument.
   */
  public static long getCPtr(Layout obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Lets the collector release a wrapper nobody deleted explicitly. The annotation only silences
   * the deprecation of finalize.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so an explicit call and the finalizer cannot both reach the native free. The
   * first call with a nonzero address frees the object if it is owned and then zeroes the address;
   * later calls find 0 and do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Clearing ownership before the native call means that, even if delete_Layout throws, no
        // later delete() tries the free again.
        swigCMemOwn = false;
        ATKCoreJNI.delete_Layout(swigCPtr);
      }
      // Zeroed for non-owning wrappers too, so they drop a borrowed address without freeing it.
      swigCPtr = 0;
    }
  }

  public Layout() {
    // Creates a new native layout that this wrapper owns.
    this(ATKCoreJNI.new_Layout__SWIG_0(), true);
  }

  public boolean hasTag(long tagId) {
    return ATKCoreJNI.Layout_hasTag(swigCPtr, this, tagId);
  }

  /**
   * Each overload calls its own native entry point instead of delegating to another overload, so
   * the values used for the omitted nsURI and jsonData are not chosen in Java.
   */
  public long addTag(Selection selection, String nsURI, Json jsonData) {
    return ATKCoreJNI.Layout_addTag__SWIG_0(swigCPtr, this, Selection.getCPtr(selection), selection, nsURI, Json.getCPtr(jsonData), jsonData);
  }

  public long addTag(Selection selection, String nsURI) {
    return ATKCoreJNI.Layout_addTag__SWIG_1(swigCPtr, this, Selection.getCPtr(selection), selection, nsURI);
  }

  public long addTag(Selection selection) {
    return ATKCoreJNI.Layout_addTag__SWIG_2(swigCPtr, this, Selection.getCPtr(selection), selection);
  }

  /**
   * Same pattern as addTag: without json, a separate native entry point is called rather than
   * passing a null Json.
   */
  public void updateTag(long tagId, Selection selection, Json json) {
    ATKCoreJNI.Layout_updateTag__SWIG_0(swigCPtr, this, tagId, Selection.getCPtr(selection), selection, Json.getCPtr(json), json);
  }

  public void updateTag(long tagId, Selection selection) {
    ATKCoreJNI.Layout_updateTag__SWIG_1(swigCPtr, this, tagId, Selection.getCPtr(selection), selection);
  }

  public void removeTag(long tagId) {
    ATKCoreJNI.Layout_removeTag(swigCPtr, this, tagId);
  }

  /**
   * Listeners are handed over only as Java objects with no address, unlike the wrapper arguments
   * elsewhere in this class.
   */
  public void addInkListener(IInkListener listener) {
    ATKCoreJNI.Layout_addInkListener(swigCPtr, this, listener);
  }

  public void removeInkListener(IInkListener listener) {
    ATKCoreJNI.Layout_removeInkListener(swigCPtr, this, listener);
  }

  public void addLayoutListener(ILayoutListener listener) {
    ATKCoreJNI.Layout_addLayoutListener(swigCPtr, this, listener);
  }

  public void removeLayoutListener(ILayoutListener listener) {
    ATKCoreJNI.Layout_removeLayoutListener(swigCPtr, this, listener);
  }

  public Rectangle getViewPort() {
    // Every call wraps a freshly returned native rectangle that the new wrapper owns. Callers can
    // delete() it or leave it to finalization.
    return new Rectangle(ATKCoreJNI.Layout_getViewPort(swigCPtr, this), true);
  }

  public void setViewPort(Rectangle viewPort) {
    ATKCoreJNI.Layout_setViewPort(swigCPtr, this, Rectangle.getCPtr(viewPort), viewPort);
  }

  public InkStyle resolveStyle(int level, String classes) {
    return new InkStyle(ATKCoreJNI.Layout_resolveStyle(swigCPtr, this, level, classes), true);
  }

  public void applyStyle(Selection selection, String classes) {
    ATKCoreJNI.Layout_applyStyle(swigCPtr, this, Selection.getCPtr(selection), selection, classes);
  }

  public Selection addLayoutItem(LayoutItem item, String layer) {
    // The item goes in by address and object, and the result is a new owning Selection. The
    // overload without layer uses a separate native entry point.
    return new Selection(ATKCoreJNI.Layout_addLayoutItem__SWIG_0(swigCPtr, this, LayoutItem.getCPtr(item), item, layer), true);
  }

  public Selection addLayoutItem(LayoutItem item) {
    return new Selection(ATKCoreJNI.Layout_addLayoutItem__SWIG_1(swigCPtr, this, LayoutItem.getCPtr(item), item), true);
  }

  public Selection addObject(String mainFile, String objectId, Rectangle box, String mediaType, String layer, boolean copiesInImage) {
    // Three overloads that drop copiesInImage and then layer, each mapped to a distinct native
    // call.
    return new Selection(ATKCoreJNI.Layout_addObject__SWIG_0(swigCPtr, this, mainFile, objectId, Rectangle.getCPtr(box), box, mediaType, layer, copiesInImage), true);
  }

  public Selection addObject(String mainFile, String objectId, Rectangle box, String mediaType, String layer) {
    return new Selection(ATKCoreJNI.Layout_addObject__SWIG_1(swigCPtr, this, mainFile, objectId, Rectangle.getCPtr(box), box, mediaType, layer), true);
  }

  public Selection addObject(String mainFile, String objectId, Rectangle box, String mediaType) {
    return new Selection(ATKCoreJNI.Layout_addObject__SWIG_2(swigCPtr, this, mainFile, objectId, Rectangle.getCPtr(box), box, mediaType), true);
  }

  public void removeObject(String mainFile, long objectId) {
    ATKCoreJNI.Layout_removeObject(swigCPtr, this, mainFile, objectId);
  }

  public void extractObject(String mainFile, String outputFile) {
    ATKCoreJNI.Layout_extractObject(swigCPtr, this, mainFile, outputFile);
  }

  /**
   * The guide is described by a JSON string plus style classes. Omitting layer selects another
   * native entry point.
   */
  public void addGuide(String json, String classes, String layer) {
    ATKCoreJNI.Layout_addGuide__SWIG_0(swigCPtr, this, json, classes, layer);
  }

  public void addGuide(String json, String classes) {
    ATKCoreJNI.Layout_addGuide__SWIG_1(swigCPtr, this, json, classes);
  }

  public boolean hasMetadata(long addressableId) {
    return ATKCoreJNI.Layout_hasMetadata(swigCPtr, this, addressableId);
  }

  public Json metadata(long addressableId) {
    // Returns a new owning Json wrapper each time. hasMetadata can be checked first for the same
    // addressableId.
    return new Json(ATKCoreJNI.Layout_metadata(swigCPtr, this, addressableId), true);
  }

  public void setMetadata(long addressableId, Json jsonData) {
    ATKCoreJNI.Layout_setMetadata(swigCPtr, this, addressableId, Json.getCPtr(jsonData), jsonData);
  }

  public void addLayer(String id) {
    ATKCoreJNI.Layout_addLayer(swigCPtr, this, id);
  }

  public void removeLayer(String id) {
    ATKCoreJNI.Layout_removeLayer(swigCPtr, this, id);
  }

  public void setLayerColor(String id, int argb) {
    ATKCoreJNI.Layout_setLayerColor(swigCPtr, this, id, argb);
  }

  public void moveSelectionToLayer(Selection selection, String layerId) {
    ATKCoreJNI.Layout_moveSelectionToLayer(swigCPtr, this, Selection.getCPtr(selection), selection, layerId);
  }

  public void bringToFront(Selection selection) {
    ATKCoreJNI.Layout_bringToFront(swigCPtr, this, Selection.getCPtr(selection), selection);
  }

  public void pushToBack(Selection selection) {
    ATKCoreJNI.Layout_pushToBack(swigCPtr, this, Selection.getCPtr(selection), selection);
  }

  public void stackUnder(Selection selectionToBeStacked, Selection selectionReference) {
    // Both selections are forwarded in the order given, so swapping them changes which selection
    // is the reference. stackAbove below follows the same order.
    ATKCoreJNI.Layout_stackUnder(swigCPtr, this, Selection.getCPtr(selectionToBeStacked), selectionToBeStacked, Selection.getCPtr(selectionReference), selectionReference);
  }

  public void stackAbove(Selection selectionToBeStacked, Selection selectionReference) {
    ATKCoreJNI.Layout_stackAbove(swigCPtr, this, Selection.getCPtr(selectionToBeStacked), selectionToBeStacked, Selection.getCPtr(selectionReference), selectionReference);
  }

  public void clear() {
    ATKCoreJNI.Layout_clear(swigCPtr, this);
  }

  public Selection getAllSelection() {
    // New owning Selection wrapper on every call.
    return new Selection(ATKCoreJNI.Layout_getAllSelection(swigCPtr, this), true);
  }

  public void erase(Selection selection) {
    ATKCoreJNI.Layout_erase(swigCPtr, this, Selection.getCPtr(selection), selection);
  }

  public void transform(Selection selection, Transform transformation) {
    // Applies a Transform to a selection. The overload below builds such a Transform from a JSON
    // string, so the two can be chained: transform(selection, transform(json)).
    ATKCoreJNI.Layout_transform__SWIG_0(swigCPtr, this, Selection.getCPtr(selection), selection, Transform.getCPtr(transformation), transformation);
  }

  public Transform transform(String json) {
    return new Transform(ATKCoreJNI.Layout_transform__SWIG_1(swigCPtr, this, json), true);
  }

  public List<Glyph> createGlyphsFromLabel(List<GlyphLines> glyphsLines, List<Parallelogram> parallelograms, String label) {
    // Builds temporary vector wrappers from the Java lists and passes their addresses together
    // with the wrappers. The declared return type shows that the owning SWIGVectorGlyph is itself
    // a List<Glyph>.
    SWIGVectorGlyphLines glyphsLines_temp = new SWIGVectorGlyphLines(glyphsLines);
    SWIGVectorParallelogram parallelograms_temp = new SWIGVectorParallelogram(parallelograms);
    return new SWIGVectorGlyph(ATKCoreJNI.Layout_createGlyphsFromLabel__SWIG_0(swigCPtr, this, SWIGVectorGlyphLines.getCPtr(glyphsLines_temp), glyphsLines_temp, SWIGVectorParallelogram.getCPtr(parallelograms_temp), parallelograms_temp, label), true);
  }

  public List<Glyph> createGlyphsFromLabel(List<Parallelogram> parallelograms, String label) {
    // Same as above without glyph lines, through a separate native entry point.
    SWIGVectorParallelogram parallelograms_temp = new SWIGVectorParallelogram(parallelograms);
    return new SWIGVectorGlyph(ATKCoreJNI.Layout_createGlyphsFromLabel__SWIG_1(swigCPtr, this, SWIGVectorParallelogram.getCPtr(parallelograms_temp), parallelograms_temp, label), true);
  }

  public LayoutGroup findGroupUsingCustomAttribute(String searchedLayerId, String customAttributeName, String customAttributeValue) {
    // Whatever the native call returns is wrapped in a new owning LayoutGroup.
    return new LayoutGroup(ATKCoreJNI.Layout_findGroupUsingCustomAttribute(swigCPtr, this, searchedLayerId, customAttributeName, customAttributeValue), true);
  }

  public LayoutItemStroke makeStroke(InkStroke inputStroke, String classes) {
    // Both makeStroke overloads return owning items styled by classes. Building an item does not
    // put it in the layout; addLayoutItem does that.
    return new LayoutItemStroke(ATKCoreJNI.Layout_makeStroke__SWIG_0(swigCPtr, this, InkStroke.getCPtr(inputStroke), inputStroke, classes), true);
  }

  public LayoutItemStroke makeStroke(Path inputStroke, String classes) {
    return new LayoutItemStroke(ATKCoreJNI.Layout_makeStroke__SWIG_1(swigCPtr, this, Path.getCPtr(inputStroke), inputStroke, classes), true);
  }

  public LayoutItemLine makeLine(Point p1, Point p2, String classes, boolean startDecoration, boolean endDecoration) {
    // Trailing decoration flags are dropped one at a time by the shorter overloads, each with its
    // own native call.
    return new LayoutItemLine(ATKCoreJNI.Layout_makeLine__SWIG_0(swigCPtr, this, Point.getCPtr(p1), p1, Point.getCPtr(p2), p2, classes, startDecoration, endDecoration), true);
  }

  public LayoutItemLine makeLine(Point p1, Point p2, String classes, boolean startDecoration) {
    return new LayoutItemLine(ATKCoreJNI.Layout_makeLine__SWIG_1(swigCPtr, this, Point.getCPtr(p1), p1, Point.getCPtr(p2), p2, classes, startDecoration), true);
  }

  public LayoutItemLine makeLine(Point p1, Point p2, String classes) {
    return new LayoutItemLine(ATKCoreJNI.Layout_makeLine__SWIG_2(swigCPtr, this, Point.getCPtr(p1), p1, Point.getCPtr(p2), p2, classes), true);
  }

  public LayoutItemPoint makePoint(Point pt, String classes) {
    return new LayoutItemPoint(ATKCoreJNI.Layout_makePoint(swigCPtr, this, Point.getCPtr(pt), pt, classes), true);
  }

  public LayoutItemArc makeArc(Point center, float radiusX, float radiusY, float angleRad, float startAngleRad, float sweepAngleRad, String classes, boolean startAndEndDecoration, boolean arcDecoration) {
    // Six makeArc overloads: three take center, radii and angles, three take a CenterEllipticArc.
    // Within each group the decoration flags are dropped from the end. Every result is an owning
    // LayoutItemArc, which is a LayoutItem and so can go to addLayoutItem.
    return new LayoutItemArc(ATKCoreJNI.Layout_makeArc__SWIG_0(swigCPtr, this, Point.getCPtr(center), center, radiusX, radiusY, angleRad, startAngleRad, sweepAngleRad, classes, startAndEndDecoration, arcDecoration), true);
  }

  public LayoutItemArc makeArc(Point center, float radiusX, float radiusY, float angleRad, float startAngleRad, float sweepAngleRad, String classes, boolean startAndEndDecoration) {
    return new LayoutItemArc(ATKCoreJNI.Layout_makeArc__SWIG_1(swigCPtr, this, Point.getCPtr(center), center, radiusX, radiusY, angleRad, startAngleRad, sweepAngleRad, classes, startAndEndDecoration), true);
  }

  public LayoutItemArc makeArc(Point center, float radiusX, float radiusY, float angleRad, float startAngleRad, float sweepAngleRad, String classes) {
    return new LayoutItemArc(ATKCoreJNI.Layout_makeArc__SWIG_2(swigCPtr, this, Point.getCPtr(center), center, radiusX, radiusY, angleRad, startAngleRad, sweepAngleRad, classes), true);
  }

  public LayoutItemArc makeArc(CenterEllipticArc ceArc, String classes, boolean startAndEndDecoration, boolean arcDecoration) {
    return new LayoutItemArc(ATKCoreJNI.Layout_makeArc__SWIG_3(swigCPtr, this, CenterEllipticArc.getCPtr(ceArc), ceArc, classes, startAndEndDecoration, arcDecoration), true);
  }

  public LayoutItemArc makeArc(CenterEllipticArc ceArc, String classes, boolean startAndEndDecoration) {
    return new LayoutItemArc(ATKCoreJNI.Layout_makeArc__SWIG_4(swigCPtr, this, CenterEllipticArc.getCPtr(ceArc), ceArc, classes, startAndEndDecoration), true);
  }

  public LayoutItemArc makeArc(CenterEllipticArc ceArc, String classes) {
    return new LayoutItemArc(ATKCoreJNI.Layout_makeArc__SWIG_5(swigCPtr, this, CenterEllipticArc.getCPtr(ceArc), ceArc, classes), true);
  }

  public LayoutItemString makeString(Glyph string, String classes) {
    return new LayoutItemString(ATKCoreJNI.Layout_makeString(swigCPtr, this, Glyph.getCPtr(string), string, classes), true);
  }

  public Layout(Layout layout) {
    // Builds a new owned native layout from another layout's address. A null source passes address
    // 0.
    this(ATKCoreJNI.new_Layout__SWIG_1(Layout.getCPtr(layout), layout), true);
  }

  public LayerIterator getLayoutGroup(String layer) {
    // Returns a new owning LayerIterator for the named layer.
    return new LayerIterator(ATKCoreJNI.Layout_getLayoutGroup(swigCPtr, this, layer), true);
  }

  public Page page() {
    return new Page(ATKCoreJNI.Layout_page(swigCPtr, this), true);
  }

  public boolean valid() {
    // Result comes straight from the native side. Java only checks the address in getCPtr and
    // delete().
    return ATKCoreJNI.Layout_valid(swigCPtr, this);
  }

}
