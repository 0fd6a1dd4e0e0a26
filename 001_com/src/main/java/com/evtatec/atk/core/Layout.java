/*
 * Wraps a native layout that holds tags, layers, styled items, objects, metadata and listeners,
 * all reached through ATKCoreJNI calls keyed by the layout's native address. Arguments that are
 * wrappers are passed as their address plus the object itself. A null argument becomes address 0
 * via getCPtr. Results such as Selection, Json, Rectangle, InkStyle and the LayoutItem types come
 * back as newly owned wrappers that the caller must delete or leave to the finalizer. Overloads
 * with fewer parameters call a separate native entry, so omitted trailing arguments are filled in
 * natively. Java lists are copied into native vector wrappers before a call.
 */
package com.evtatec.atk.core;

import java.math.BigInteger;
import java.util.List;

public class Layout {
  /**
   * Native address of the layout; 0 after delete().
   */
  private transient long swigCPtr;
  /**
   * Decides whether delete() frees the native layout or only drops the address.
   */
  protected transient boolean swigCMemOwn;

  public Layout(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Layout obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and idempotent: ownership is cleared before the native free, so repeated or
   * concurrent calls free the layout at most once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_Layout(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Layout() {
    // Creates an empty native layout that this wrapper owns.
    this(ATKCoreJNI.new_Layout__SWIG_0(), true);
  }

  public boolean hasTag(long iTagId) {
    return ATKCoreJNI.Layout_hasTag(swigCPtr, this, iTagId);
  }

  public List<Long> tags(String iName) {
    // The native tag-id vector is wrapped as an owned List<Long>, so reads go to the native vector
    // rather than to a Java copy.
    return new SWIGVectorTagId(ATKCoreJNI.Layout_tags(swigCPtr, this, iName), true);
  }

  public long addTag(Selection iSel, String iName, Json iData) {
    // Returns the new tag's id as a long; that id is the key that hasTag, updateTag and removeTag
    // expect.
    return ATKCoreJNI.Layout_addTag__SWIG_0(swigCPtr, this, Selection.getCPtr(iSel), iSel, iName, Json.getCPtr(iData), iData);
  }

  public long addTag(Selection iSel, String iName) {
    // Same as the three-argument form without data; the native side supplies the missing argument.
    return ATKCoreJNI.Layout_addTag__SWIG_1(swigCPtr, this, Selection.getCPtr(iSel), iSel, iName);
  }

  public long addTag(Selection iSel) {
    return ATKCoreJNI.Layout_addTag__SWIG_2(swigCPtr, this, Selection.getCPtr(iSel), iSel);
  }

  public void updateTag(long iId, Selection iSel, Json iData) {
    // Replaces the selection and data of the tag with id iId.
    ATKCoreJNI.Layout_updateTag__SWIG_0(swigCPtr, this, iId, Selection.getCPtr(iSel), iSel, Json.getCPtr(iData), iData);
  }

  public void updateTag(long iId, Selection iSel) {
    ATKCoreJNI.Layout_updateTag__SWIG_1(swigCPtr, this, iId, Selection.getCPtr(iSel), iSel);
  }

  public void removeTag(long iTagId) {
    ATKCoreJNI.Layout_removeTag(swigCPtr, this, iTagId);
  }

  public void addInkListener(IInkListener iNinkListener) {
    // Only the Java listener reference is passed; no native address is taken from it.
    ATKCoreJNI.Layout_addInkListener(swigCPtr, this, iNinkListener);
  }

  public void removeInkListener(IInkListener iNinkListener) {
    ATKCoreJNI.Layout_removeInkListener(swigCPtr, this, iNinkListener);
  }

  public void addLayoutListener(ILayoutListener iListener) {
    ATKCoreJNI.Layout_addLayoutListener(swigCPtr, this, iListener);
  }

  public void removeLayoutListener(ILayoutListener iListener) {
    ATKCoreJNI.Layout_removeLayoutListener(swigCPtr, this, iListener);
  }

  public Rectangle getViewPort() {
    // Returns a newly owned Rectangle; changing it alone does not move the view port, which
    // changes only through setViewPort.
    return new Rectangle(ATKCoreJNI.Layout_getViewPort(swigCPtr, this), true);
  }

  public void setViewPort(Rectangle iViewPort) {
    ATKCoreJNI.Layout_setViewPort(swigCPtr, this, Rectangle.getCPtr(iViewPort), iViewPort);
  }

  public InkStyle resolveStyle(int iType, String iStyle) {
    // Builds an owned InkStyle from an item type code and a style name.
    return new InkStyle(ATKCoreJNI.Layout_resolveStyle(swigCPtr, this, iType, iStyle), true);
  }

  public void applyStyle(Selection iSelection, String iStyle) {
    ATKCoreJNI.Layout_applyStyle(swigCPtr, this, Selection.getCPtr(iSelection), iSelection, iStyle);
  }

  public Selection addLayoutItem(LayoutItem item, String iStyle) {
    // The returned Selection is owned by the caller and identifies what was added, so it can be
    // passed to applyStyle, erase, transform or the stacking methods.
    return new Selection(ATKCoreJNI.Layout_addLayoutItem__SWIG_0(swigCPtr, this, LayoutItem.getCPtr(item), item, iStyle), true);
  }

  public Selection addLayoutItem(LayoutItem item) {
    return new Selection(ATKCoreJNI.Layout_addLayoutItem__SWIG_1(swigCPtr, this, LayoutItem.getCPtr(item), item), true);
  }

  public Selection addStroke(InkStroke Stroke, String iStyle, String iLayer) {
    // Adds a stroke with a style on the named layer and returns an owned Selection for it.
    return new Selection(ATKCoreJNI.Layout_addStroke__SWIG_0(swigCPtr, this, InkStroke.getCPtr(Stroke), Stroke, iStyle, iLayer), true);
  }

  public Selection addStroke(InkStroke Stroke, String iStyle) {
    return new Selection(ATKCoreJNI.Layout_addStroke__SWIG_1(swigCPtr, this, InkStroke.getCPtr(Stroke), Stroke, iStyle), true);
  }

  public Selection addObject(String iObjectData, String iObjectType, Rectangle iGuideline, String iStyle, String iLayer, boolean bReturnDontThrow, boolean bReplaceInDocIfExist) {
    // Longest addObject overload; each shorter overload drops trailing flags or the layer and
    // calls its own native entry.
    return new Selection(ATKCoreJNI.Layout_addObject__SWIG_0(swigCPtr, this, iObjectData, iObjectType, Rectangle.getCPtr(iGuideline), iGuideline, iStyle, iLayer, bReturnDontThrow, bReplaceInDocIfExist), true);
  }

  public Selection addObject(String iObjectData, String iObjectType, Rectangle iGuideline, String iStyle, String iLayer, boolean bReturnDontThrow) {
    return new Selection(ATKCoreJNI.Layout_addObject__SWIG_1(swigCPtr, this, iObjectData, iObjectType, Rectangle.getCPtr(iGuideline), iGuideline, iStyle, iLayer, bReturnDontThrow), true);
  }

  public Selection addObject(String iObjectData, String iObjectType, Rectangle iGuideline, String iStyle, String iLayer) {
    return new Selection(ATKCoreJNI.Layout_addObject__SWIG_2(swigCPtr, this, iObjectData, iObjectType, Rectangle.getCPtr(iGuideline), iGuideline, iStyle, iLayer), true);
  }

  public Selection addObject(String iObjectData, String iObjectType, Rectangle iGuideline, String iStyle) {
    return new Selection(ATKCoreJNI.Layout_addObject__SWIG_3(swigCPtr, this, iObjectData, iObjectType, Rectangle.getCPtr(iGuideline), iGuideline, iStyle), true);
  }

  public void removeObject(String iReturn_Url, long id) {
    // Removes the object by URL string and numeric id; both are forwarded unchanged.
    ATKCoreJNI.Layout_removeObject(swigCPtr, this, iReturn_Url, id);
  }

  public void extractObject(String iUrl, String iFilePath) {
    // Forwards a URL and a file path to the native side, which does the extraction.
    ATKCoreJNI.Layout_extractObject(swigCPtr, this, iUrl, iFilePath);
  }

  public void addGuide(String iObject, String iStyle, String iLayer) {
    ATKCoreJNI.Layout_addGuide__SWIG_0(swigCPtr, this, iObject, iStyle, iLayer);
  }

  public void addGuide(String iObject, String iStyle) {
    ATKCoreJNI.Layout_addGuide__SWIG_1(swigCPtr, this, iObject, iStyle);
  }

  public boolean hasMetadata(long iId) {
    return ATKCoreJNI.Layout_hasMetadata(swigCPtr, this, iId);
  }

  public Json metadata(long iId) {
    // Returns the metadata for iId as an owned Json; hasMetadata can be checked first.
    return new Json(ATKCoreJNI.Layout_metadata(swigCPtr, this, iId), true);
  }

  public void setMetadata(long iId, Json iMetadata) {
    // Only the Json's address and the wrapper are passed; a null iMetadata arrives as address 0.
    ATKCoreJNI.Layout_setMetadata(swigCPtr, this, iId, Json.getCPtr(iMetadata), iMetadata);
  }

  public void addLayer(String iLayersName) {
    ATKCoreJNI.Layout_addLayer(swigCPtr, this, iLayersName);
  }

  public void removeLayer(String iLayersName) {
    ATKCoreJNI.Layout_removeLayer(swigCPtr, this, iLayersName);
  }

  public void setLayerColor(String iLayersName, int iColor) {
    ATKCoreJNI.Layout_setLayerColor(swigCPtr, this, iLayersName, iColor);
  }

  public void moveSelectionToLayer(Selection iSelection, String iLayersName) {
    // Moves the selected items to the layer named iLayersName.
    ATKCoreJNI.Layout_moveSelectionToLayer(swigCPtr, this, Selection.getCPtr(iSelection), iSelection, iLayersName);
  }

  public void bringToFront(Selection iSelection) {
    ATKCoreJNI.Layout_bringToFront(swigCPtr, this, Selection.getCPtr(iSelection), iSelection);
  }

  public void pushToBack(Selection iSelection) {
    ATKCoreJNI.Layout_pushToBack(swigCPtr, this, Selection.getCPtr(iSelection), iSelection);
  }

  public void stackUnder(Selection iSelection1ToStack, Selection iSelection2) {
    // The first selection is the one restacked, placed relative to the second.
    ATKCoreJNI.Layout_stackUnder(swigCPtr, this, Selection.getCPtr(iSelection1ToStack), iSelection1ToStack, Selection.getCPtr(iSelection2), iSelection2);
  }

  public void stackAbove(Selection iSelection1ToStack, Selection iSelection2) {
    ATKCoreJNI.Layout_stackAbove(swigCPtr, this, Selection.getCPtr(iSelection1ToStack), iSelection1ToStack, Selection.getCPtr(iSelection2), iSelection2);
  }

  public void clear() {
    ATKCoreJNI.Layout_clear(swigCPtr, this);
  }

  public Selection getAllSelection() {
    return new Selection(ATKCoreJNI.Layout_getAllSelection(swigCPtr, this), true);
  }

  public void erase(Selection iSel) {
    ATKCoreJNI.Layout_erase(swigCPtr, this, Selection.getCPtr(iSel), iSel);
  }

  public void transform(Selection iSel, Transform iTransform) {
    // Applies iTransform to the items in iSel; the one-argument overload below instead returns a
    // Transform looked up by label.
    ATKCoreJNI.Layout_transform__SWIG_0(swigCPtr, this, Selection.getCPtr(iSel), iSel, Transform.getCPtr(iTransform), iTransform);
  }

  public Transform transform(String iLabel) {
    return new Transform(ATKCoreJNI.Layout_transform__SWIG_1(swigCPtr, this, iLabel), true);
  }

  public List<Glyph> createGlyphsFromLabel(List<GlyphLines> iLineGroups, List<Parallelogram> iParalls, String iLabel) {
    // Input lists are copied into native vector wrappers, and the temporaries are passed by
    // address together with the wrapper objects.
    SWIGVectorGlyphLines iLineGroups_temp = new SWIGVectorGlyphLines(iLineGroups);
    SWIGVectorParallelogram iParalls_temp = new SWIGVectorParallelogram(iParalls);
    // The resulting glyph vector is wrapped as an owned List<Glyph>.
    return new SWIGVectorGlyph(ATKCoreJNI.Layout_createGlyphsFromLabel__SWIG_0(swigCPtr, this, SWIGVectorGlyphLines.getCPtr(iLineGroups_temp), iLineGroups_temp, SWIGVectorParallelogram.getCPtr(iParalls_temp), iParalls_temp, iLabel), true);
  }

  public List<Glyph> createGlyphsFromLabel(List<Parallelogram> iParalls, String iLabel) {
    // Same as above without line groups; only the parallelograms are copied into a native vector.
    SWIGVectorParallelogram iParalls_temp = new SWIGVectorParallelogram(iParalls);
    return new SWIGVectorGlyph(ATKCoreJNI.Layout_createGlyphsFromLabel__SWIG_1(swigCPtr, this, SWIGVectorParallelogram.getCPtr(iParalls_temp), iParalls_temp, iLabel), true);
  }

  public LayoutGroup findGroupUsingCustomAttribute(String iLayoutLayerName, String iKey, String iValue) {
    // Looks up a group on the named layer by one custom attribute key/value pair and returns an
    // owned LayoutGroup.
    return new LayoutGroup(ATKCoreJNI.Layout_findGroupUsingCustomAttribute(swigCPtr, this, iLayoutLayerName, iKey, iValue), true);
  }

  public LayoutItemStroke makeStroke(InkStroke iStroke, String iStyle) {
    // Builds a LayoutItemStroke from an ink stroke and a style; the next overload builds one from
    // a Path.
    return new LayoutItemStroke(ATKCoreJNI.Layout_makeStroke__SWIG_0(swigCPtr, this, InkStroke.getCPtr(iStroke), iStroke, iStyle), true);
  }

  public LayoutItemStroke makeStroke(Path iPath, String iStyle) {
    return new LayoutItemStroke(ATKCoreJNI.Layout_makeStroke__SWIG_1(swigCPtr, this, Path.getCPtr(iPath), iPath, iStyle), true);
  }

  public LayoutItemLine makeLine(Point p1, Point p2, String iStyle, boolean withDecorationOnP1, boolean withDecorationOnP2) {
    // The two flags choose decoration at each end; the shorter overloads omit them, and the native
    // side supplies the values.
    return new LayoutItemLine(ATKCoreJNI.Layout_makeLine__SWIG_0(swigCPtr, this, Point.getCPtr(p1), p1, Point.getCPtr(p2), p2, iStyle, withDecorationOnP1, withDecorationOnP2), true);
  }

  public LayoutItemLine makeLine(Point p1, Point p2, String iStyle, boolean withDecorationOnP1) {
    return new LayoutItemLine(ATKCoreJNI.Layout_makeLine__SWIG_1(swigCPtr, this, Point.getCPtr(p1), p1, Point.getCPtr(p2), p2, iStyle, withDecorationOnP1), true);
  }

  public LayoutItemLine makeLine(Point p1, Point p2, String iStyle) {
    return new LayoutItemLine(ATKCoreJNI.Layout_makeLine__SWIG_2(swigCPtr, this, Point.getCPtr(p1), p1, Point.getCPtr(p2), p2, iStyle), true);
  }

  public LayoutItemPoint makePoint(Point p, String iStyle) {
    return new LayoutItemPoint(ATKCoreJNI.Layout_makePoint(swigCPtr, this, Point.getCPtr(p), p, iStyle), true);
  }

  public LayoutItemArc makeArc(Point iCenter, float iRadiusX, float iRadiusY, float iRotation, float iStartAngle, float iSweepAngle, String iStyle, boolean withDecorationOnStart, boolean withDecorationOnEnd) {
    // Arc from a centre, two radii, rotation, start and sweep angles; the later overloads take a
    // CenterEllipticArc instead.
    return new LayoutItemArc(ATKCoreJNI.Layout_makeArc__SWIG_0(swigCPtr, this, Point.getCPtr(iCenter), iCenter, iRadiusX, iRadiusY, iRotation, iStartAngle, iSweepAngle, iStyle, withDecorationOnStart, withDecorationOnEnd), true);
  }

  public LayoutItemArc makeArc(Point iCenter, float iRadiusX, float iRadiusY, float iRotation, float iStartAngle, float iSweepAngle, String iStyle, boolean withDecorationOnStart) {
    return new LayoutItemArc(ATKCoreJNI.Layout_makeArc__SWIG_1(swigCPtr, this, Point.getCPtr(iCenter), iCenter, iRadiusX, iRadiusY, iRotation, iStartAngle, iSweepAngle, iStyle, withDecorationOnStart), true);
  }

  public LayoutItemArc makeArc(Point iCenter, float iRadiusX, float iRadiusY, float iRotation, float iStartAngle, float iSweepAngle, String iStyle) {
    return new LayoutItemArc(ATKCoreJNI.Layout_makeArc__SWIG_2(swigCPtr, this, Point.getCPtr(iCenter), iCenter, iRadiusX, iRadiusY, iRotation, iStartAngle, iSweepAngle, iStyle), true);
  }

  public LayoutItemArc makeArc(CenterEllipticArc iCea, String iStyle, boolean withDecorationOnStart, boolean withDecorationOnEnd) {
    return new LayoutItemArc(ATKCoreJNI.Layout_makeArc__SWIG_3(swigCPtr, this, CenterEllipticArc.getCPtr(iCea), iCea, iStyle, withDecorationOnStart, withDecorationOnEnd), true);
  }

  public LayoutItemArc makeArc(CenterEllipticArc iCea, String iStyle, boolean withDecorationOnStart) {
    return new LayoutItemArc(ATKCoreJNI.Layout_makeArc__SWIG_4(swigCPtr, this, CenterEllipticArc.getCPtr(iCea), iCea, iStyle, withDecorationOnStart), true);
  }

  public LayoutItemArc makeArc(CenterEllipticArc iCea, String iStyle) {
    return new LayoutItemArc(ATKCoreJNI.Layout_makeArc__SWIG_5(swigCPtr, this, CenterEllipticArc.getCPtr(iCea), iCea, iStyle), true);
  }

  public LayoutItemString makeString(Glyph iGlyph, String iStyle) {
    // Wraps one glyph as a styled string item.
    return new LayoutItemString(ATKCoreJNI.Layout_makeString(swigCPtr, this, Glyph.getCPtr(iGlyph), iGlyph, iStyle), true);
  }

  public Layout(Layout l) {
    // Copy constructor: the native side builds a layout from l's address, and this wrapper owns
    // it.
    this(ATKCoreJNI.new_Layout__SWIG_1(Layout.getCPtr(l), l), true);
  }

  public LayerIterator getLayoutGroup(String iLayerName) {
    // Returns an owned LayerIterator for the named layer.
    return new LayerIterator(ATKCoreJNI.Layout_getLayoutGroup(swigCPtr, this, iLayerName), true);
  }

  public Page page() {
    return new Page(ATKCoreJNI.Layout_page(swigCPtr, this), true);
  }

  public boolean valid() {
    return ATKCoreJNI.Layout_valid(swigCPtr, this);
  }

  public BigInteger getInkStrokeId(InkStroke iStroke) {
    // Unlike tag ids, which are longs, stroke ids arrive from the native call as BigInteger.
    return ATKCoreJNI.Layout_getInkStrokeId(swigCPtr, this, InkStroke.getCPtr(iStroke), iStroke);
  }

  public BigInteger getStrokeId(LayoutItemStroke iLayoutItemStroke) {
    return ATKCoreJNI.Layout_getStrokeId(swigCPtr, this, LayoutItemStroke.getCPtr(iLayoutItemStroke), iLayoutItemStroke);
  }

}
