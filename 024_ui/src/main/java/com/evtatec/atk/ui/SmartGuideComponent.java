/*
 * Wraps a native smart-guide component in a Java object that holds only a native address and an
 * ownership flag. Calls other than delete, finalize and getCPtr forward their arguments, with that
 * address and the wrapper itself, to a matching static call on ATKSharedUIJNI. Page, Extent,
 * Selection and similar arguments travel as their own native address plus the Java object; enums
 * travel as their int swigValue and come back through swigToEnum. Native objects that are returned
 * get new Java wrappers marked as owners. An owning wrapper frees its native object once, by
 * delete or finalize, and the stored address is 0 after that.
 */
package com.evtatec.atk.ui;

import com.evtatec.atk.core.ContentFieldType;
import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.Page;
import com.evtatec.atk.core.SWIGVectorAtkStringType;
import com.evtatec.atk.core.Selection;
import com.evtatec.atk.core.ViewTransform;

import java.util.List;

public class SmartGuideComponent {
  /**
   * Address of the native component; 0 means none or already deleted, and calls made after delete
   * pass 0 to the native side.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper must free the native object itself; both Page constructors set it to
   * true.
   */
  private transient boolean swigCMemOwn;

  /**
   * Adopts an existing native pointer without creating anything; cMemoryOwn decides whether delete
   * will free it, so wrapping a pointer someone else frees needs false.
   */
  public SmartGuideComponent(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for a null wrapper, so a null argument reaches native code as address 0 instead of
   * throwing here.
   */
  public static long getCPtr(SmartGuideComponent obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so an explicit call and the finalizer thread cannot both free the native object.
   * The flag is cleared before the native delete and the pointer zeroed afterwards, so a second
   * call does nothing. A non-owning wrapper only forgets its pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKSharedUIJNI.delete_SmartGuideComponent(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Creates a new native component bound to page and takes ownership of it. Passing the Page
   * object beside its address keeps it referenced for the duration of the native call.
   */
  public SmartGuideComponent(Page page) {
    this(ATKSharedUIJNI.new_SmartGuideComponent__SWIG_0(Page.getCPtr(page), page), true);
  }

  /**
   * Same as the Page-only constructor, but it also hands a view transform to the native
   * constructor through a separate entry point.
   */
  public SmartGuideComponent(Page page, ViewTransform viewTransform) {
    this(ATKSharedUIJNI.new_SmartGuideComponent__SWIG_1(Page.getCPtr(page), page, ViewTransform.getCPtr(viewTransform), viewTransform), true);
  }

  /**
   * Each call builds a separate Page wrapper marked as owning the native object returned.
   */
  public Page page() {
    return new Page(ATKSharedUIJNI.SmartGuideComponent_page(swigCPtr, this), true);
  }

  /**
   * Page and view transform can be replaced after construction. The component keeps no Java copy,
   * so only the native side holds the change.
   */
  public void setPage(Page page) {
    ATKSharedUIJNI.SmartGuideComponent_setPage(swigCPtr, this, Page.getCPtr(page), page);
  }

  public void setViewTransform(ViewTransform viewTransform) {
    ATKSharedUIJNI.SmartGuideComponent_setViewTransform(swigCPtr, this, ViewTransform.getCPtr(viewTransform), viewTransform);
  }

  /**
   * Two separate native entry points: the no-argument form and the form restricted to one prompter
   * id.
   */
  public void clearSmartGuide() {
    ATKSharedUIJNI.SmartGuideComponent_clearSmartGuide__SWIG_0(swigCPtr, this);
  }

  public void clearSmartGuide(String prompterId) {
    ATKSharedUIJNI.SmartGuideComponent_clearSmartGuide__SWIG_1(swigCPtr, this, prompterId);
  }

  public void clearPrompter() {
    ATKSharedUIJNI.SmartGuideComponent_clearPrompter(swigCPtr, this);
  }

  /**
   * The one-argument overload calls its own native function rather than supplying withFading in
   * Java, so any default lives on the native side.
   */
  public void changeVisibility(boolean show, boolean withFading) {
    ATKSharedUIJNI.SmartGuideComponent_changeVisibility__SWIG_0(swigCPtr, this, show, withFading);
  }

  public void changeVisibility(boolean show) {
    ATKSharedUIJNI.SmartGuideComponent_changeVisibility__SWIG_1(swigCPtr, this, show);
  }

  /**
   * Returns the native result. Each shorter overload drops one trailing flag and calls its own
   * numbered native function, from _SWIG_0 with all five flags down to _SWIG_5 with none.
   */
  public boolean activateText(String _prompterId, String _contentFieldId, Extent extent, boolean alignOnGrid, boolean candidateOptions, boolean showMoreButton, boolean withShape, boolean autoHide) {
    return ATKSharedUIJNI.SmartGuideComponent_activateText__SWIG_0(swigCPtr, this, _prompterId, _contentFieldId, Extent.getCPtr(extent), extent, alignOnGrid, candidateOptions, showMoreButton, withShape, autoHide);
  }

  public boolean activateText(String _prompterId, String _contentFieldId, Extent extent, boolean alignOnGrid, boolean candidateOptions, boolean showMoreButton, boolean withShape) {
    return ATKSharedUIJNI.SmartGuideComponent_activateText__SWIG_1(swigCPtr, this, _prompterId, _contentFieldId, Extent.getCPtr(extent), extent, alignOnGrid, candidateOptions, showMoreButton, withShape);
  }

  public boolean activateText(String _prompterId, String _contentFieldId, Extent extent, boolean alignOnGrid, boolean candidateOptions, boolean showMoreButton) {
    return ATKSharedUIJNI.SmartGuideComponent_activateText__SWIG_2(swigCPtr, this, _prompterId, _contentFieldId, Extent.getCPtr(extent), extent, alignOnGrid, candidateOptions, showMoreButton);
  }

  public boolean activateText(String _prompterId, String _contentFieldId, Extent extent, boolean alignOnGrid, boolean candidateOptions) {
    return ATKSharedUIJNI.SmartGuideComponent_activateText__SWIG_3(swigCPtr, this, _prompterId, _contentFieldId, Extent.getCPtr(extent), extent, alignOnGrid, candidateOptions);
  }

  public boolean activateText(String _prompterId, String _contentFieldId, Extent extent, boolean alignOnGrid) {
    return ATKSharedUIJNI.SmartGuideComponent_activateText__SWIG_4(swigCPtr, this, _prompterId, _contentFieldId, Extent.getCPtr(extent), extent, alignOnGrid);
  }

  public boolean activateText(String _prompterId, String _contentFieldId, Extent extent) {
    return ATKSharedUIJNI.SmartGuideComponent_activateText__SWIG_5(swigCPtr, this, _prompterId, _contentFieldId, Extent.getCPtr(extent), extent);
  }

  /**
   * Mirrors the six activateText parameter lists one for one but calls the activateTextAndUpdate
   * native functions.
   */
  public boolean activateTextAndUpdate(String _prompterId, String _contentFieldId, Extent extent, boolean alignOnGrid, boolean candidateOptions, boolean showMoreButton, boolean withShape, boolean autoHide) {
    return ATKSharedUIJNI.SmartGuideComponent_activateTextAndUpdate__SWIG_0(swigCPtr, this, _prompterId, _contentFieldId, Extent.getCPtr(extent), extent, alignOnGrid, candidateOptions, showMoreButton, withShape, autoHide);
  }

  public boolean activateTextAndUpdate(String _prompterId, String _contentFieldId, Extent extent, boolean alignOnGrid, boolean candidateOptions, boolean showMoreButton, boolean withShape) {
    return ATKSharedUIJNI.SmartGuideComponent_activateTextAndUpdate__SWIG_1(swigCPtr, this, _prompterId, _contentFieldId, Extent.getCPtr(extent), extent, alignOnGrid, candidateOptions, showMoreButton, withShape);
  }

  public boolean activateTextAndUpdate(String _prompterId, String _contentFieldId, Extent extent, boolean alignOnGrid, boolean candidateOptions, boolean showMoreButton) {
    return ATKSharedUIJNI.SmartGuideComponent_activateTextAndUpdate__SWIG_2(swigCPtr, this, _prompterId, _contentFieldId, Extent.getCPtr(extent), extent, alignOnGrid, candidateOptions, showMoreButton);
  }

  public boolean activateTextAndUpdate(String _prompterId, String _contentFieldId, Extent extent, boolean alignOnGrid, boolean candidateOptions) {
    return ATKSharedUIJNI.SmartGuideComponent_activateTextAndUpdate__SWIG_3(swigCPtr, this, _prompterId, _contentFieldId, Extent.getCPtr(extent), extent, alignOnGrid, candidateOptions);
  }

  public boolean activateTextAndUpdate(String _prompterId, String _contentFieldId, Extent extent, boolean alignOnGrid) {
    return ATKSharedUIJNI.SmartGuideComponent_activateTextAndUpdate__SWIG_4(swigCPtr, this, _prompterId, _contentFieldId, Extent.getCPtr(extent), extent, alignOnGrid);
  }

  public boolean activateTextAndUpdate(String _prompterId, String _contentFieldId, Extent extent) {
    return ATKSharedUIJNI.SmartGuideComponent_activateTextAndUpdate__SWIG_5(swigCPtr, this, _prompterId, _contentFieldId, Extent.getCPtr(extent), extent);
  }

  /**
   * Sends the constant's int code, for example Math as 3. A null type throws NullPointerException
   * in Java before any native call.
   */
  public void activateBlockType(SmartGuideBlockType smartGuideBlockType) {
    ATKSharedUIJNI.SmartGuideComponent_activateBlockType__SWIG_0(swigCPtr, this, smartGuideBlockType.swigValue());
  }

  /**
   * The native code is mapped back through swigToEnum, which throws IllegalArgumentException for a
   * code outside 0 to 4.
   */
  public SmartGuideBlockType currentSmartGuideBlockType() {
    return SmartGuideBlockType.swigToEnum(ATKSharedUIJNI.SmartGuideComponent_currentSmartGuideBlockType(swigCPtr, this));
  }

  /**
   * These prompter-based overloads are numbered _SWIG_1 to _SWIG_6 because _SWIG_0 belongs to the
   * single-argument form. Like activateText, each shorter form drops one trailing flag.
   */
  public boolean activateBlockType(String _prompterId, SmartGuideBlockType smartGuideType, Extent extent, boolean alignOnGrid, boolean candidateOptions, boolean showMoreButton, boolean withShape, boolean autoHide) {
    return ATKSharedUIJNI.SmartGuideComponent_activateBlockType__SWIG_1(swigCPtr, this, _prompterId, smartGuideType.swigValue(), Extent.getCPtr(extent), extent, alignOnGrid, candidateOptions, showMoreButton, withShape, autoHide);
  }

  public boolean activateBlockType(String _prompterId, SmartGuideBlockType smartGuideType, Extent extent, boolean alignOnGrid, boolean candidateOptions, boolean showMoreButton, boolean withShape) {
    return ATKSharedUIJNI.SmartGuideComponent_activateBlockType__SWIG_2(swigCPtr, this, _prompterId, smartGuideType.swigValue(), Extent.getCPtr(extent), extent, alignOnGrid, candidateOptions, showMoreButton, withShape);
  }

  public boolean activateBlockType(String _prompterId, SmartGuideBlockType smartGuideType, Extent extent, boolean alignOnGrid, boolean candidateOptions, boolean showMoreButton) {
    return ATKSharedUIJNI.SmartGuideComponent_activateBlockType__SWIG_3(swigCPtr, this, _prompterId, smartGuideType.swigValue(), Extent.getCPtr(extent), extent, alignOnGrid, candidateOptions, showMoreButton);
  }

  public boolean activateBlockType(String _prompterId, SmartGuideBlockType smartGuideType, Extent extent, boolean alignOnGrid, boolean candidateOptions) {
    return ATKSharedUIJNI.SmartGuideComponent_activateBlockType__SWIG_4(swigCPtr, this, _prompterId, smartGuideType.swigValue(), Extent.getCPtr(extent), extent, alignOnGrid, candidateOptions);
  }

  public boolean activateBlockType(String _prompterId, SmartGuideBlockType smartGuideType, Extent extent, boolean alignOnGrid) {
    return ATKSharedUIJNI.SmartGuideComponent_activateBlockType__SWIG_5(swigCPtr, this, _prompterId, smartGuideType.swigValue(), Extent.getCPtr(extent), extent, alignOnGrid);
  }

  public boolean activateBlockType(String _prompterId, SmartGuideBlockType smartGuideType, Extent extent) {
    return ATKSharedUIJNI.SmartGuideComponent_activateBlockType__SWIG_6(swigCPtr, this, _prompterId, smartGuideType.swigValue(), Extent.getCPtr(extent), extent);
  }

  /**
   * Separate disable calls exist for text, shape and multi modes, each matching its activate
   * family.
   */
  public void disableText() {
    ATKSharedUIJNI.SmartGuideComponent_disableText(swigCPtr, this);
  }

  /**
   * Both Selection and Extent travel as address plus object. The shorter overloads drop autoHide,
   * then hideText, and these calls return nothing.
   */
  public void activateShape(String _prompterId, Selection selection, Extent extent, boolean showMoreButton, boolean hideText, boolean autoHide) {
    ATKSharedUIJNI.SmartGuideComponent_activateShape__SWIG_0(swigCPtr, this, _prompterId, Selection.getCPtr(selection), selection, Extent.getCPtr(extent), extent, showMoreButton, hideText, autoHide);
  }

  public void activateShape(String _prompterId, Selection selection, Extent extent, boolean showMoreButton, boolean hideText) {
    ATKSharedUIJNI.SmartGuideComponent_activateShape__SWIG_1(swigCPtr, this, _prompterId, Selection.getCPtr(selection), selection, Extent.getCPtr(extent), extent, showMoreButton, hideText);
  }

  public void activateShape(String _prompterId, Selection selection, Extent extent, boolean showMoreButton) {
    ATKSharedUIJNI.SmartGuideComponent_activateShape__SWIG_2(swigCPtr, this, _prompterId, Selection.getCPtr(selection), selection, Extent.getCPtr(extent), extent, showMoreButton);
  }

  /**
   * Same three parameter lists as activateShape, routed to the AndUpdate native functions.
   */
  public void activateShapeAndUpdate(String _prompterId, Selection selection, Extent extent, boolean showMoreButton, boolean hideText, boolean autoHide) {
    ATKSharedUIJNI.SmartGuideComponent_activateShapeAndUpdate__SWIG_0(swigCPtr, this, _prompterId, Selection.getCPtr(selection), selection, Extent.getCPtr(extent), extent, showMoreButton, hideText, autoHide);
  }

  public void activateShapeAndUpdate(String _prompterId, Selection selection, Extent extent, boolean showMoreButton, boolean hideText) {
    ATKSharedUIJNI.SmartGuideComponent_activateShapeAndUpdate__SWIG_1(swigCPtr, this, _prompterId, Selection.getCPtr(selection), selection, Extent.getCPtr(extent), extent, showMoreButton, hideText);
  }

  public void activateShapeAndUpdate(String _prompterId, Selection selection, Extent extent, boolean showMoreButton) {
    ATKSharedUIJNI.SmartGuideComponent_activateShapeAndUpdate__SWIG_2(swigCPtr, this, _prompterId, Selection.getCPtr(selection), selection, Extent.getCPtr(extent), extent, showMoreButton);
  }

  public void disableShape() {
    ATKSharedUIJNI.SmartGuideComponent_disableShape(swigCPtr, this);
  }

  /**
   * Unlike the shape calls, there is no hideText flag here. The overloads drop autoHide, then
   * showMoreButton.
   */
  public void activateMulti(String _prompterId, Selection selection, Extent extent, boolean showMoreButton, boolean autoHide) {
    ATKSharedUIJNI.SmartGuideComponent_activateMulti__SWIG_0(swigCPtr, this, _prompterId, Selection.getCPtr(selection), selection, Extent.getCPtr(extent), extent, showMoreButton, autoHide);
  }

  public void activateMulti(String _prompterId, Selection selection, Extent extent, boolean showMoreButton) {
    ATKSharedUIJNI.SmartGuideComponent_activateMulti__SWIG_1(swigCPtr, this, _prompterId, Selection.getCPtr(selection), selection, Extent.getCPtr(extent), extent, showMoreButton);
  }

  public void activateMulti(String _prompterId, Selection selection, Extent extent) {
    ATKSharedUIJNI.SmartGuideComponent_activateMulti__SWIG_2(swigCPtr, this, _prompterId, Selection.getCPtr(selection), selection, Extent.getCPtr(extent), extent);
  }

  /**
   * Same three parameter lists as activateMulti, routed to the AndUpdate native functions.
   */
  public void activateMultiAndUpdate(String _prompterId, Selection selection, Extent extent, boolean showMoreButton, boolean autoHide) {
    ATKSharedUIJNI.SmartGuideComponent_activateMultiAndUpdate__SWIG_0(swigCPtr, this, _prompterId, Selection.getCPtr(selection), selection, Extent.getCPtr(extent), extent, showMoreButton, autoHide);
  }

  public void activateMultiAndUpdate(String _prompterId, Selection selection, Extent extent, boolean showMoreButton) {
    ATKSharedUIJNI.SmartGuideComponent_activateMultiAndUpdate__SWIG_1(swigCPtr, this, _prompterId, Selection.getCPtr(selection), selection, Extent.getCPtr(extent), extent, showMoreButton);
  }

  public void activateMultiAndUpdate(String _prompterId, Selection selection, Extent extent) {
    ATKSharedUIJNI.SmartGuideComponent_activateMultiAndUpdate__SWIG_2(swigCPtr, this, _prompterId, Selection.getCPtr(selection), selection, Extent.getCPtr(extent), extent);
  }

  public void disableMulti() {
    ATKSharedUIJNI.SmartGuideComponent_disableMulti(swigCPtr, this);
  }

  /**
   * The three overloads are distinct native calls: with a new extent and content field id, with an
   * extent only, or with neither.
   */
  public void update(Extent extent, String newContentFieldId) {
    ATKSharedUIJNI.SmartGuideComponent_update__SWIG_0(swigCPtr, this, Extent.getCPtr(extent), extent, newContentFieldId);
  }

  public void update(Extent extent) {
    ATKSharedUIJNI.SmartGuideComponent_update__SWIG_1(swigCPtr, this, Extent.getCPtr(extent), extent);
  }

  public void update() {
    ATKSharedUIJNI.SmartGuideComponent_update__SWIG_2(swigCPtr, this);
  }

  public void updateContentFieldId(String newContentFieldId) {
    ATKSharedUIJNI.SmartGuideComponent_updateContentFieldId(swigCPtr, this, newContentFieldId);
  }

  /**
   * Both ids are read back from the native component on every call; this wrapper caches neither.
   */
  public String prompterId() {
    return ATKSharedUIJNI.SmartGuideComponent_prompterId(swigCPtr, this);
  }

  public String contentFieldId() {
    return ATKSharedUIJNI.SmartGuideComponent_contentFieldId(swigCPtr, this);
  }

  /**
   * The value is passed through as a plain int; any meaning of its bits is decided natively.
   */
  public void setAvailableActions(int availableActions) {
    ATKSharedUIJNI.SmartGuideComponent_setAvailableActions(swigCPtr, this, availableActions);
  }

  public int availableActions() {
    return ATKSharedUIJNI.SmartGuideComponent_availableActions(swigCPtr, this);
  }

  /**
   * Returns a new owning Selection wrapper on each call.
   */
  public Selection shapeSelection() {
    return new Selection(ATKSharedUIJNI.SmartGuideComponent_shapeSelection(swigCPtr, this), true);
  }

  /**
   * The listener object itself is handed to native code, which will call back into it.
   */
  public void setSmartGuideListener(ISmartGuideComponentListener listener) {
    ATKSharedUIJNI.SmartGuideComponent_setSmartGuideListener(swigCPtr, this, listener);
  }

  public void setPrompterActionListener(IPrompterActionListener listener) {
    ATKSharedUIJNI.SmartGuideComponent_setPrompterActionListener(swigCPtr, this, listener);
  }

  /**
   * Unlike page(), a 0 address maps to null, so callers must check the result before use.
   */
  public PrompterBox currentPrompterBox() {
    long cPtr = ATKSharedUIJNI.SmartGuideComponent_currentPrompterBox(swigCPtr, this);
    return (cPtr == 0) ? null : new PrompterBox(cPtr, true);
  }

  /**
   * The native int result is mapped back through PrompterShapeSupport.swigToEnum.
   */
  public PrompterShapeSupport simplifyShapeLabel(String label) {
    return PrompterShapeSupport.swigToEnum(ATKSharedUIJNI.SmartGuideComponent_simplifyShapeLabel(swigCPtr, this, label));
  }

  public void setPrompterShow(boolean isPrompterShow) {
    ATKSharedUIJNI.SmartGuideComponent_setPrompterShow(swigCPtr, this, isPrompterShow);
  }

  public boolean isPrompterShow() {
    return ATKSharedUIJNI.SmartGuideComponent_isPrompterShow(swigCPtr, this);
  }

  public boolean isProcessPending(String contentFieldId) {
    return ATKSharedUIJNI.SmartGuideComponent_isProcessPending(swigCPtr, this, contentFieldId);
  }

  /**
   * The candidate wrapper travels as address plus object, and newSelectedIndex is passed
   * unchecked.
   */
  public void changeTextCandidate(PrompterWord word, int newSelectedIndex) {
    ATKSharedUIJNI.SmartGuideComponent_changeTextCandidate(swigCPtr, this, PrompterWord.getCPtr(word), word, newSelectedIndex);
  }

  public void changeShapeCandidate(ShapeCandidate shape, int newSelectedIndex) {
    ATKSharedUIJNI.SmartGuideComponent_changeShapeCandidate(swigCPtr, this, ShapeCandidate.getCPtr(shape), shape, newSelectedIndex);
  }

  /**
   * Both enums are reduced to int codes, so either being null throws NullPointerException before
   * the native call.
   */
  public void changeCandidateType(PrompterShapeSupport shapeSupport, ContentFieldType typeFrom) {
    ATKSharedUIJNI.SmartGuideComponent_changeCandidateType(swigCPtr, this, shapeSupport.swigValue(), typeFrom.swigValue());
  }

  /**
   * Wraps the returned native string vector in an owning SWIGVectorAtkStringType, exposed as a
   * List of String.
   */
  public List<String> candidateLabelsForWord(PrompterWord word) {
    return new SWIGVectorAtkStringType(ATKSharedUIJNI.SmartGuideComponent_candidateLabelsForWord(swigCPtr, this, PrompterWord.getCPtr(word), word), true);
  }

  /**
   * Wraps the returned native candidate vector in an owning SWIGShapeCandidate exposed as a List.
   */
  public List<ShapeCandidate> candidateLabelsForShape() {
    return new SWIGShapeCandidate(ATKSharedUIJNI.SmartGuideComponent_candidateLabelsForShape(swigCPtr, this), true);
  }

  public void typesetCurrentBox() {
    ATKSharedUIJNI.SmartGuideComponent_typesetCurrentBox(swigCPtr, this);
  }

  /**
   * Returns an owning opaque handle to a native map of string pairs; Java code gets no typed
   * access to it here.
   */
  public SWIGTYPE_p_std__mapT_std__u16string___std__u16string_t copy() {
    return new SWIGTYPE_p_std__mapT_std__u16string___std__u16string_t(ATKSharedUIJNI.SmartGuideComponent_copy(swigCPtr, this), true);
  }

  /**
   * Takes a content field id rather than using the current box, unlike typesetCurrentBox.
   */
  public void deleteBox(String contentFieldId) {
    ATKSharedUIJNI.SmartGuideComponent_deleteBox(swigCPtr, this, contentFieldId);
  }

  public void changeStyle(int styleType) {
    ATKSharedUIJNI.SmartGuideComponent_changeStyle(swigCPtr, this, styleType);
  }

  public void removeDeletedWord() {
    ATKSharedUIJNI.SmartGuideComponent_removeDeletedWord(swigCPtr, this);
  }

  /**
   * Returns an owning opaque handle to a native string and boolean pair for the given option id.
   */
  public SWIGTYPE_p_std__pairT_std__u16string_bool_t getOptionValue(int optionId) {
    return new SWIGTYPE_p_std__pairT_std__u16string_bool_t(ATKSharedUIJNI.SmartGuideComponent_getOptionValue(swigCPtr, this, optionId), true);
  }

  /**
   * The boolean result comes straight from the native setter.
   */
  public boolean setValueForOption(String value, int optionId) {
    return ATKSharedUIJNI.SmartGuideComponent_setValueForOption(swigCPtr, this, value, optionId);
  }

  public void setIsFullBlock(boolean isFullBlock) {
    ATKSharedUIJNI.SmartGuideComponent_setIsFullBlock(swigCPtr, this, isFullBlock);
  }

  /**
   * Readiness is stored natively and read back by isUIReady; setPrompterShow and isPrompterShow
   * form the same kind of pair.
   */
  public void setIsUIReady(boolean isUIReady) {
    ATKSharedUIJNI.SmartGuideComponent_setIsUIReady(swigCPtr, this, isUIReady);
  }

  public boolean isUIReady() {
    return ATKSharedUIJNI.SmartGuideComponent_isUIReady(swigCPtr, this);
  }

}
