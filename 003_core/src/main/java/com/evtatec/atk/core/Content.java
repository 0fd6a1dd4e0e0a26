/*
 * Wraps a native content object that holds named fields of a ContentFieldType, plus guides, active
 * areas, listeners and configuration. Fields are created with addContentField or copied with
 * addContentFieldFromOtherContentField, filled and emptied through Selections, and processed on
 * demand with process or automatically after enableAutoProcess. Results come back as TypesetData,
 * Selection, GuideData, GuideIterator, ActiveArea or Page wrappers, each created owning its
 * handle. Every call forwards the stored handle and this object to ATKCoreJNI.
 */
package com.evtatec.atk.core;

import java.io.File;

public class Content {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * Wraps an existing handle; cMemoryOwn decides whether delete() frees it.
   */
  public Content(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Content obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Ownership is cleared before the native free and the handle is zeroed after, so later calls do
   * nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_Content(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Convenience overload: resolves the File to an absolute path, so a relative path is taken
   * against the JVM working directory, and delegates to the String form. A null File throws
   * NullPointerException here, before any native call.
   */
  public void addConfigurationSearchDir(File searchDir) {
    addConfigurationSearchDir(searchDir.getAbsolutePath());
  }

  /**
   * Static accessor; it reads the default layer name from ATKCoreJNI on every call.
   */
  public static String getDEFAULT_LAYER_NAME() {
    return ATKCoreJNI.Content_DEFAULT_LAYER_NAME_get();
  }

  public Content() {
    this(ATKCoreJNI.new_Content(), true);
  }

  /**
   * The listener object itself is handed to the native side; removeListener is given the same
   * instance.
   */
  public void addListener(IContentListener listener) {
    ATKCoreJNI.Content_addListener(swigCPtr, this, listener);
  }

  public void removeListener(IContentListener listener) {
    ATKCoreJNI.Content_removeListener(swigCPtr, this, listener);
  }

  public void addConfigurationSearchDir(String searchDir) {
    ATKCoreJNI.Content_addConfigurationSearchDir(swigCPtr, this, searchDir);
  }

  public void clearSearchPath() {
    ATKCoreJNI.Content_clearSearchPath(swigCPtr, this);
  }

  public void process(String fieldName) {
    ATKCoreJNI.Content_process(swigCPtr, this, fieldName);
  }

  public void cancelProcessing() {
    ATKCoreJNI.Content_cancelProcessing(swigCPtr, this);
  }

  public void enableAutoProcess() {
    ATKCoreJNI.Content_enableAutoProcess(swigCPtr, this);
  }

  /**
   * The two overloads reach separate native entry points, and the no-argument one passes no
   * forceSync, so what it does for that flag is decided natively.
   */
  public void disableAutoProcess(boolean forceSync) {
    ATKCoreJNI.Content_disableAutoProcess__SWIG_0(swigCPtr, this, forceSync);
  }

  public void disableAutoProcess() {
    ATKCoreJNI.Content_disableAutoProcess__SWIG_1(swigCPtr, this);
  }

  public boolean isProcessPending(String fieldName) {
    return ATKCoreJNI.Content_isProcessPending(swigCPtr, this, fieldName);
  }

  /**
   * The result wraps a fresh handle owned by the caller, which is freed by delete() or finalize().
   */
  public TypesetData getTypesetData(String fieldName, Selection selection) {
    return new TypesetData(ATKCoreJNI.Content_getTypesetData(swigCPtr, this, fieldName, Selection.getCPtr(selection), selection), true);
  }

  /**
   * Each Selection is passed both as its handle and as the object; a null one goes across as
   * handle 0.
   */
  public boolean applyTypesetData(TypesetData tsData, Selection updateSelection, Selection deletedSelection) {
    return ATKCoreJNI.Content_applyTypesetData(swigCPtr, this, TypesetData.getCPtr(tsData), tsData, Selection.getCPtr(updateSelection), updateSelection, Selection.getCPtr(deletedSelection), deletedSelection);
  }

  /**
   * The addGuide overloads differ in which optional arguments reach the native call: a layer name,
   * an anchor position, or an anchor position plus anchor element name. The two-string overload
   * further down instead attaches a guide, named guideName, to a field and returns a success flag.
   */
  public void addGuide(String name, String contextName, GuideData guide, String layerName) {
    ATKCoreJNI.Content_addGuide__SWIG_0(swigCPtr, this, name, contextName, GuideData.getCPtr(guide), guide, layerName);
  }

  public void addGuide(String name, String contextName, GuideData guide) {
    ATKCoreJNI.Content_addGuide__SWIG_1(swigCPtr, this, name, contextName, GuideData.getCPtr(guide), guide);
  }

  public void addGuide(String name, String contextName, GuideData guide, GuidePositioning anchorPosition, String anchorElementName) {
    ATKCoreJNI.Content_addGuide__SWIG_2(swigCPtr, this, name, contextName, GuideData.getCPtr(guide), guide, GuidePositioning.getCPtr(anchorPosition), anchorPosition, anchorElementName);
  }

  public void addGuide(String name, String contextName, GuideData guide, GuidePositioning anchorPosition) {
    ATKCoreJNI.Content_addGuide__SWIG_3(swigCPtr, this, name, contextName, GuideData.getCPtr(guide), guide, GuidePositioning.getCPtr(anchorPosition), anchorPosition);
  }

  public void removeGuide(String name) {
    ATKCoreJNI.Content_removeGuide(swigCPtr, this, name);
  }

  public boolean hasGuide(String name) {
    return ATKCoreJNI.Content_hasGuide(swigCPtr, this, name);
  }

  /**
   * The returned GuideData is wrapped as owning.
   */
  public GuideData getGuide(String name) {
    return new GuideData(ATKCoreJNI.Content_getGuide(swigCPtr, this, name), true);
  }

  public boolean addGuide(String fieldName, String guideName) {
    return ATKCoreJNI.Content_addGuide__SWIG_4(swigCPtr, this, fieldName, guideName);
  }

  /**
   * Iterator over the guides of one field, wrapped as owning.
   */
  public GuideIterator getGuides(String fieldName) {
    return new GuideIterator(ATKCoreJNI.Content_getGuides(swigCPtr, this, fieldName), true);
  }

  /**
   * The field type crosses as its integer swigValue, for example MATH as 2.
   */
  public void addContentField(String fieldName, ContentFieldType fieldType) {
    ATKCoreJNI.Content_addContentField(swigCPtr, this, fieldName, fieldType.swigValue());
  }

  /**
   * The configure overloads go from (field, target object, target name, resource file) to the same
   * without the file, then field plus file, then file alone.
   */
  public void configure(String fieldName, String targetObject, String targetName, String resourceFilename) {
    ATKCoreJNI.Content_configure__SWIG_0(swigCPtr, this, fieldName, targetObject, targetName, resourceFilename);
  }

  public void configure(String fieldName, String targetObject, String targetName) {
    ATKCoreJNI.Content_configure__SWIG_1(swigCPtr, this, fieldName, targetObject, targetName);
  }

  public void configure(String fieldName, String resourceFilename) {
    ATKCoreJNI.Content_configure__SWIG_2(swigCPtr, this, fieldName, resourceFilename);
  }

  public void configure(String resourceFilename) {
    ATKCoreJNI.Content_configure__SWIG_3(swigCPtr, this, resourceFilename);
  }

  public boolean valid() {
    return ATKCoreJNI.Content_valid(swigCPtr, this);
  }

  public boolean addContentFieldFromOtherContentField(String fieldName, String otherFieldName) {
    return ATKCoreJNI.Content_addContentFieldFromOtherContentField(swigCPtr, this, fieldName, otherFieldName);
  }

  public boolean removeContentField(String fieldName) {
    return ATKCoreJNI.Content_removeContentField(swigCPtr, this, fieldName);
  }

  public boolean hasContentField(String fieldName) {
    return ATKCoreJNI.Content_hasContentField(swigCPtr, this, fieldName);
  }

  public boolean addItems(String fieldName, Selection selection) {
    return ATKCoreJNI.Content_addItems(swigCPtr, this, fieldName, Selection.getCPtr(selection), selection);
  }

  public boolean removeItems(String fieldName, Selection selection) {
    return ATKCoreJNI.Content_removeItems(swigCPtr, this, fieldName, Selection.getCPtr(selection), selection);
  }

  public boolean clearField(String fieldName) {
    return ATKCoreJNI.Content_clearField(swigCPtr, this, fieldName);
  }

  /**
   * Active areas are reached by name through activeAreaExist, getActiveArea and removeActiveArea,
   * or by index through getActiveAreaAt.
   */
  public int getActiveAreaCount() {
    return ATKCoreJNI.Content_getActiveAreaCount(swigCPtr, this);
  }

  public boolean activeAreaExist(String name) {
    return ATKCoreJNI.Content_activeAreaExist(swigCPtr, this, name);
  }

  /**
   * The extent is passed by handle, and the area added under that name comes back as an owning
   * ActiveArea wrapper.
   */
  public ActiveArea addActiveArea(Extent extent, String name) {
    return new ActiveArea(ATKCoreJNI.Content_addActiveArea(swigCPtr, this, Extent.getCPtr(extent), name), true);
  }

  public ActiveArea getActiveArea(String name) {
    return new ActiveArea(ATKCoreJNI.Content_getActiveArea(swigCPtr, this, name), true);
  }

  public boolean removeActiveArea(String name) {
    return ATKCoreJNI.Content_removeActiveArea(swigCPtr, this, name);
  }

  public ActiveArea getActiveAreaAt(int i) {
    return new ActiveArea(ATKCoreJNI.Content_getActiveAreaAt(swigCPtr, this, i), true);
  }

  /**
   * The setGestureConfiguration overloads drop arguments from the right, one at a time, down to
   * none.
   */
  public void setGestureConfiguration(String styleSelector, String targetObject, String targetName, String resourceFilename) {
    ATKCoreJNI.Content_setGestureConfiguration__SWIG_0(swigCPtr, this, styleSelector, targetObject, targetName, resourceFilename);
  }

  public void setGestureConfiguration(String styleSelector, String targetObject, String targetName) {
    ATKCoreJNI.Content_setGestureConfiguration__SWIG_1(swigCPtr, this, styleSelector, targetObject, targetName);
  }

  public void setGestureConfiguration(String styleSelector, String targetObject) {
    ATKCoreJNI.Content_setGestureConfiguration__SWIG_2(swigCPtr, this, styleSelector, targetObject);
  }

  public void setGestureConfiguration(String styleSelector) {
    ATKCoreJNI.Content_setGestureConfiguration__SWIG_3(swigCPtr, this, styleSelector);
  }

  public void setGestureConfiguration() {
    ATKCoreJNI.Content_setGestureConfiguration__SWIG_4(swigCPtr, this);
  }

  /**
   * getFieldCount and getFieldName take the same type argument, sent as its integer value, and
   * address fields of that one type by index.
   */
  public int getFieldCount(ContentFieldType contentType) {
    return ATKCoreJNI.Content_getFieldCount(swigCPtr, this, contentType.swigValue());
  }

  public String getFieldName(ContentFieldType contentType, int i) {
    return ATKCoreJNI.Content_getFieldName(swigCPtr, this, contentType.swigValue(), i);
  }

  public long tagId(String fieldName) {
    return ATKCoreJNI.Content_tagId(swigCPtr, this, fieldName);
  }

  /**
   * The field's input comes back as an owning Selection.
   */
  public Selection getFieldInput(String fieldName) {
    return new Selection(ATKCoreJNI.Content_getFieldInput(swigCPtr, this, fieldName), true);
  }

  public void sync() {
    ATKCoreJNI.Content_sync(swigCPtr, this);
  }

  /**
   * Each call creates a new owning Page wrapper.
   */
  public Page page() {
    return new Page(ATKCoreJNI.Content_page(swigCPtr, this), true);
  }

}
