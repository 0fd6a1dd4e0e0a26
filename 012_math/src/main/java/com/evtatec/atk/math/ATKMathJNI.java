/*
 * Declares the native entry points of the math module and loads the native libraries that
 * implement them when the class is initialized. Most native methods take a long handle to a native
 * object, usually paired with its Java wrapper, and return results as long handles for the caller
 * to wrap in the matching Java type. Calls prefixed new_ create a native object and return its
 * handle, and calls prefixed delete_ take that handle back. The class has no fields, so every call
 * carries all the state it needs in its arguments.
 */
package com.evtatec.atk.math;

import com.evtatec.atk.core.CaptureInfo;
import com.evtatec.atk.core.GestureProcessor;
import com.evtatec.atk.core.Layout;
import com.evtatec.atk.core.Page;
import com.evtatec.atk.core.Point;
import com.evtatec.atk.core.Rectangle;
import com.evtatec.atk.core.Renderer;
import com.evtatec.atk.core.SWIGRectangleList;
import com.evtatec.atk.core.Transform;
import com.evtatec.atk.core.ViewTransform;

import java.util.Locale;

/**
 * Holds only static members: the loader and the native declarations.
 */
class ATKMathJNI {
	static {
		// Loading runs during class initialization unless the property is exactly "true"; putting
		// the literal first means an unset property (null) still loads. When loading is skipped,
		// clinit() is public so it can be called later, and until then any native method here
		// fails with UnsatisfiedLinkError.
		if (!"true".equals(System.getProperty("ATKMATH_PREVENT_NATIVE_LIBS_LOADING"))) {
			clinit();
		}
	}
	/**
	 * System.loadLibrary ignores a library already loaded by the same class loader, so calling
	 * this after the static block has run does not load anything twice.
	 */
	public static void clinit() {
		try {
			String vmName = System.getProperty("java.vm.name").toLowerCase(Locale.US);
			// The six extra libraries are loaded only on a VM that reports the name Dalvik, in any
			// case; on other VMs only the two module libraries below are loaded.
			if ("dalvik".equals(vmName)) {
				// The order is kept: the shared C++ runtime comes first, then the engine
				// libraries, so each earlier library is already present in the process when a
				// later one is loaded.
				System.loadLibrary("c++_shared");
				System.loadLibrary("MyScriptEngine.CPP");
				System.loadLibrary("MyScriptInk.CPP");
				System.loadLibrary("MyScriptDocument.CPP");
				System.loadLibrary("MyScriptGesture.CPP");
				System.loadLibrary("MyScriptMath.CPP");
 			}
 			// The core library always loads before the math library.
 			System.loadLibrary("ATKCore");
 			System.loadLibrary("ATKMath");
 		} catch (UnsatisfiedLinkError e) {
 		   	// Only UnsatisfiedLinkError is caught here; any other error thrown while loading
 		   	// propagates out of class initialization.
 		   	System.err.println("!! Native code library failed to load !!\n" + e);
 		   	e.printStackTrace();
            // A failed load ends the process with status -1 instead of leaving the native methods
            // below unlinked.
            System.exit(-1);
 		}
	}
  /**
   * Native vector of SymbolRectangles: push_back adds an element, size and at read, new_ creates
   * and delete_ releases. The int index given to at is passed straight through with no range check
   * on the Java side, and at returns a long handle.
   */
  public final static native void SWIGSymbolRectanglesList_push_back(long jarg1, SWIGSymbolRectanglesList jarg1_, long jarg2, SymbolRectangles jarg2_);
  public final static native int SWIGSymbolRectanglesList_size(long jarg1, SWIGSymbolRectanglesList jarg1_);
  public final static native long SWIGSymbolRectanglesList_at(long jarg1, SWIGSymbolRectanglesList jarg1_, int jarg2);
  public final static native long new_SWIGSymbolRectanglesList();
  public final static native void delete_SWIGSymbolRectanglesList(long jarg1);
  /**
   * Same vector calls for Node elements, each element crossing as a handle plus its wrapper.
   */
  public final static native void SWIGNodeList_push_back(long jarg1, SWIGNodeList jarg1_, long jarg2, Node jarg2_);
  public final static native int SWIGNodeList_size(long jarg1, SWIGNodeList jarg1_);
  public final static native long SWIGNodeList_at(long jarg1, SWIGNodeList jarg1_, int jarg2);
  public final static native long new_SWIGNodeList();
  public final static native void delete_SWIGNodeList(long jarg1);
  /**
   * Unlike the two lists above, push_back here takes the element as a bare long with no wrapper
   * object, and at returns a bare long, so elements are handled only as raw values on this side.
   */
  public final static native void SWIGMathTemporaryNodeList_push_back(long jarg1, SWIGMathTemporaryNodeList jarg1_, long jarg2);
  public final static native int SWIGMathTemporaryNodeList_size(long jarg1, SWIGMathTemporaryNodeList jarg1_);
  public final static native long SWIGMathTemporaryNodeList_at(long jarg1, SWIGMathTemporaryNodeList jarg1_, int jarg2);
  public final static native long new_SWIGMathTemporaryNodeList();
  public final static native void delete_SWIGMathTemporaryNodeList(long jarg1);
  /**
   * Field accessors for SymbolRectangles: the label crosses as a Java String, while labelRectangle
   * is set from a Rectangle handle and its getter returns a long handle.
   */
  public final static native void SymbolRectangles_label_set(long jarg1, SymbolRectangles jarg1_, String jarg2);
  public final static native String SymbolRectangles_label_get(long jarg1, SymbolRectangles jarg1_);
  public final static native void SymbolRectangles_labelRectangle_set(long jarg1, SymbolRectangles jarg1_, long jarg2, Rectangle jarg2_);
  public final static native long SymbolRectangles_labelRectangle_get(long jarg1, SymbolRectangles jarg1_);
  /**
   * Sub-rectangles use method-style get and set calls with a SWIGRectangleList handle rather than
   * field accessors.
   */
  public final static native long SymbolRectangles_getSubRectangles(long jarg1, SymbolRectangles jarg1_);
  public final static native void SymbolRectangles_setSubRectangles(long jarg1, SymbolRectangles jarg1_, long jarg2, SWIGRectangleList jarg2_);
  public final static native long new_SymbolRectangles();
  public final static native void delete_SymbolRectangles(long jarg1);
  /**
   * BeautificationData: the transform and bounding box cross as handles and the box list as a
   * SWIGSymbolRectanglesList handle, while forced top, width, height and the box index are plain
   * float and int values.
   */
  public final static native long new_BeautificationData();
  public final static native void BeautificationData_transform_set(long jarg1, BeautificationData jarg1_, long jarg2, Transform jarg2_);
  public final static native long BeautificationData_transform_get(long jarg1, BeautificationData jarg1_);
  public final static native void BeautificationData_boundingBox_set(long jarg1, BeautificationData jarg1_, long jarg2, Rectangle jarg2_);
  public final static native long BeautificationData_boundingBox_get(long jarg1, BeautificationData jarg1_);
  public final static native long BeautificationData_getBoxes(long jarg1, BeautificationData jarg1_);
  public final static native void BeautificationData_setBoxes(long jarg1, BeautificationData jarg1_, long jarg2, SWIGSymbolRectanglesList jarg2_);
  public final static native void BeautificationData_forcedTop_set(long jarg1, BeautificationData jarg1_, float jarg2);
  public final static native float BeautificationData_forcedTop_get(long jarg1, BeautificationData jarg1_);
  public final static native void BeautificationData_forcedWidth_set(long jarg1, BeautificationData jarg1_, float jarg2);
  public final static native float BeautificationData_forcedWidth_get(long jarg1, BeautificationData jarg1_);
  public final static native void BeautificationData_forcedHeight_set(long jarg1, BeautificationData jarg1_, float jarg2);
  public final static native float BeautificationData_forcedHeight_get(long jarg1, BeautificationData jarg1_);
  public final static native void BeautificationData_boxIndex_set(long jarg1, BeautificationData jarg1_, int jarg2);
  public final static native int BeautificationData_boxIndex_get(long jarg1, BeautificationData jarg1_);
  public final static native void delete_BeautificationData(long jarg1);
  public final static native long new_Beautify();
  /**
   * Both beautify calls take a MathTree and a symbol-rectangle list and return a long handle;
   * beautifyField also takes a Rectangle, whereas beautifyForHostApp takes a float in its place.
   */
  public final static native long Beautify_beautifyField(long jarg1, Beautify jarg1_, long jarg2, MathTree jarg2_, long jarg3, SWIGSymbolRectanglesList jarg3_, long jarg4, Rectangle jarg4_);
  public final static native long Beautify_beautifyForHostApp(long jarg1, Beautify jarg1_, long jarg2, MathTree jarg2_, long jarg3, SWIGSymbolRectanglesList jarg3_, float jarg4);
  public final static native void delete_Beautify(long jarg1);
  /**
   * Here the handle is named cPtr, the node is passed with it and flags is a plain int; the result
   * comes back as a Java String rather than as a handle.
   */
  public final static native String Export_exportMath(long cPtr, Node node, int flags);
  public final static native long new_Export();
  public final static native void delete_Export(long jarg1);
  /**
   * Configuration accessors: the zoom limits and ink thickness are floats, the beautification and
   * solver modes cross as ints, and the text and transient colours cross as byte arrays.
   */
  public final static native long new_MathConfigurationManager();
  public final static native void delete_MathConfigurationManager(long jarg1);
  public final static native float MathConfigurationManager_getMinZoomValue(long jarg1, MathConfigurationManager jarg1_);
  public final static native float MathConfigurationManager_getMaxZoomValue(long jarg1, MathConfigurationManager jarg1_);
  public final static native int MathConfigurationManager_getBeautificationMode(long jarg1, MathConfigurationManager jarg1_);
  public final static native void MathConfigurationManager_setBeautificationMode(long jarg1, MathConfigurationManager jarg1_, int jarg2);
  public final static native int MathConfigurationManager_getSolverMode(long jarg1, MathConfigurationManager jarg1_);
  public final static native void MathConfigurationManager_setSolverMode(long jarg1, MathConfigurationManager jarg1_, int jarg2);
  public final static native float MathConfigurationManager_getInkThickness(long jarg1, MathConfigurationManager jarg1_);
  public final static native void MathConfigurationManager_setInkThickness(long jarg1, MathConfigurationManager jarg1_, float jarg2);
  public final static native byte[] MathConfigurationManager_getTextColor(long jarg1, MathConfigurationManager jarg1_);
  public final static native void MathConfigurationManager_setTextColor(long jarg1, MathConfigurationManager jarg1_, byte[] jarg2);
  public final static native byte[] MathConfigurationManager_getTransientColor(long jarg1, MathConfigurationManager jarg1_);
  public final static native void MathConfigurationManager_setTransientColor(long jarg1, MathConfigurationManager jarg1_, byte[] jarg2);
  /**
   * invisibleColor returns a long handle, not a byte array like the two colour getters above.
   */
  public final static native long MathConfigurationManager_invisibleColor(long jarg1, MathConfigurationManager jarg1_);
  /**
   * Two Node constructors: one with no arguments, and one taking an int, a label String, a bare
   * long jarg3 with no wrapper beside it, a child list, a bounding box and two floats. Both return
   * the handle of the new native object.
   */
  public final static native long new_Node__SWIG_0();
  public final static native long new_Node__SWIG_1(int jarg1, String jarg2, long jarg3, long jarg4, SWIGNodeList jarg4_, long jarg5, Rectangle jarg5_, float jarg6, float jarg7);
  public final static native void delete_Node(long jarg1);
  /**
   * Child access: the count, the whole list as a SWIGNodeList handle, one child by int index and
   * the last child; the index is not range-checked on the Java side.
   */
  public final static native int Node_getChildrenCount(long jarg1, Node jarg1_);
  public final static native long Node_getChildren(long jarg1, Node jarg1_);
  public final static native long Node_getChild(long jarg1, Node jarg1_, int jarg2);
  public final static native void Node_setChildren(long jarg1, Node jarg1_, long jarg2, SWIGNodeList jarg2_);
  public final static native long Node_lastChild(long jarg1, Node jarg1_);
  public final static native void Node_addChild(long jarg1, Node jarg1_, long jarg2, Node jarg2_);
  /**
   * setChild takes the target position as its trailing int argument.
   */
  public final static native void Node_setChild(long jarg1, Node jarg1_, long jarg2, Node jarg2_, int jarg3);
  /**
   * The type, beautify origin and content field status cross as ints, so any conversion to or from
   * a Java enum happens outside this class.
   */
  public final static native int Node_getType(long jarg1, Node jarg1_);
  public final static native String Node_typeString(long jarg1, Node jarg1_);
  public final static native String Node_getLabel(long jarg1, Node jarg1_);
  /**
   * getStyle needs a Layout handle alongside the node, unlike the other getters in this block.
   */
  public final static native long Node_getStyle(long jarg1, Node jarg1_, long jarg2, Layout jarg2_);
  public final static native int Node_getLabelLength(long jarg1, Node jarg1_);
  public final static native boolean Node_isVariable(long jarg1, Node jarg1_);
  public final static native int Node_line(long jarg1, Node jarg1_);
  public final static native int Node_beautifyOrigin(long jarg1, Node jarg1_);
  public final static native boolean Node_isTransient(long jarg1, Node jarg1_);
  public final static native boolean Node_isSubstituted(long jarg1, Node jarg1_);
  public final static native boolean Node_isInSolverWhiteList(long jarg1, Node jarg1_);
  public final static native int Node_contentFieldStatus(long jarg1, Node jarg1_);
  public final static native long Node_getTagId(long jarg1, Node jarg1_);
  /**
   * Raw and beautified geometry are kept as separate pairs, each a bounding box plus a list of
   * sub-boxes, all returned as long handles.
   */
  public final static native long Node_getBoundingBox(long jarg1, Node jarg1_);
  public final static native long Node_subBBoxes(long jarg1, Node jarg1_);
  public final static native long Node_getBoundingBoxBeautified(long jarg1, Node jarg1_);
  public final static native long Node_beautifiedSubBBoxes(long jarg1, Node jarg1_);
  /**
   * Looks up one beautified sub-box by a String argument and returns its handle.
   */
  public final static native long Node_beautifiedSubBBoxForString(long jarg1, Node jarg1_, String jarg2);
  public final static native long Node_getTransform(long jarg1, Node jarg1_);
  public final static native float Node_getBaseline(long jarg1, Node jarg1_);
  public final static native float Node_getMidlineShift(long jarg1, Node jarg1_);
  public final static native float Node_getSlice(long jarg1, Node jarg1_);
  public final static native long Node_getCentroid(long jarg1, Node jarg1_);
  public final static native float Node_getBoundingBoxSurface(long jarg1, Node jarg1_);
  public final static native int Node_row(long jarg1, Node jarg1_);
  public final static native int Node_column(long jarg1, Node jarg1_);
  public final static native int Node_border(long jarg1, Node jarg1_);
  public final static native void Node_setType(long jarg1, Node jarg1_, int jarg2);
  public final static native void Node_setBeautifyOrigin(long jarg1, Node jarg1_, int jarg2);
  public final static native void Node_setLabel(long jarg1, Node jarg1_, String jarg2);
  public final static native void Node_setTransient(long jarg1, Node jarg1_, boolean jarg2);
  public final static native void Node_setSubstituted(long jarg1, Node jarg1_, boolean jarg2);
  public final static native void Node_setContentFieldStatus(long jarg1, Node jarg1_, int jarg2);
  /**
   * setTagId takes its value as a bare long with no wrapper object beside it.
   */
  public final static native void Node_setTagId(long jarg1, Node jarg1_, long jarg2);
  public final static native void Node_setLine(long jarg1, Node jarg1_, int jarg2);
  public final static native void Node_setBoundingBox(long jarg1, Node jarg1_, long jarg2, Rectangle jarg2_);
  public final static native void Node_setSubBBoxes(long jarg1, Node jarg1_, long jarg2, SWIGRectangleList jarg2_);
  public final static native void Node_setBoundingBoxBeautified(long jarg1, Node jarg1_, long jarg2, Rectangle jarg2_);
  public final static native void Node_setBeautifiedSubBBoxes(long jarg1, Node jarg1_, long jarg2, SWIGRectangleList jarg2_);
  public final static native void Node_setTransform(long jarg1, Node jarg1_, long jarg2, Transform jarg2_);
  public final static native void Node_setBaseline(long jarg1, Node jarg1_, float jarg2);
  public final static native void Node_setMidlineShift(long jarg1, Node jarg1_, float jarg2);
  public final static native void Node_setSlice(long jarg1, Node jarg1_, float jarg2);
  public final static native void Node_setIsVariable(long jarg1, Node jarg1_, boolean jarg2);
  public final static native void Node_setRow(long jarg1, Node jarg1_, int jarg2);
  public final static native void Node_setColumn(long jarg1, Node jarg1_, int jarg2);
  public final static native void Node_setBorder(long jarg1, Node jarg1_, int jarg2);
  public final static native void Node_initTransform(long jarg1, Node jarg1_);
  /**
   * getCopy returns the handle of a separate node object, which needs its own wrapper.
   */
  public final static native long Node_getCopy(long jarg1, Node jarg1_);
  /**
   * isOver takes a Point handle and returns a float, not a boolean.
   */
  public final static native float Node_isOver(long jarg1, Node jarg1_, long jarg2, Point jarg2_);
  /**
   * The three translate overloads differ only in trailing SWIGNodeList arguments (none, one or
   * two); forceTranslate has the same shape as the first.
   */
  public final static native void Node_translate__SWIG_0(long jarg1, Node jarg1_, long jarg2, Point jarg2_);
  public final static native void Node_translate__SWIG_1(long jarg1, Node jarg1_, long jarg2, Point jarg2_, long jarg3, SWIGNodeList jarg3_);
  public final static native void Node_translate__SWIG_2(long jarg1, Node jarg1_, long jarg2, Point jarg2_, long jarg3, SWIGNodeList jarg3_, long jarg4, SWIGNodeList jarg4_);
  public final static native void Node_forceTranslate(long jarg1, Node jarg1_, long jarg2, Point jarg2_);
  /**
   * A MathComponent is built from a Page handle; every other call in this block takes the
   * component handle first.
   */
  public final static native long new_MathComponent(long jarg1, Page jarg1_);
  public final static native void delete_MathComponent(long jarg1);
  public final static native void MathComponent_init(long jarg1, MathComponent jarg1_);
  /**
   * registerCertificate passes raw bytes and reports its outcome as a boolean; addSearchDir and
   * clearSearchPath take directory Strings or nothing; configure takes three Strings.
   */
  public final static native boolean MathComponent_registerCertificate(long jarg1, MathComponent jarg1_, byte[] jarg2);
  public final static native void MathComponent_addSearchDir(long jarg1, MathComponent jarg1_, String jarg2);
  public final static native void MathComponent_clearSearchPath(long jarg1, MathComponent jarg1_);
  public final static native void MathComponent_configure(long jarg1, MathComponent jarg1_, String jarg2, String jarg3, String jarg4);
  public final static native String MathComponent_styleSheet(long jarg1, MathComponent jarg1_);
  /**
   * page, tree, selector, renderer, getGestureProcessor, getContent and config each return a long
   * handle that the caller wraps in the right Java type; recoParse also returns a handle, built
   * from a String.
   */
  public final static native long MathComponent_page(long jarg1, MathComponent jarg1_);
  public final static native long MathComponent_recoParse(long jarg1, MathComponent jarg1_, String jarg2);
  /**
   * update has one overload with a trailing String and one without it.
   */
  public final static native void MathComponent_update__SWIG_0(long jarg1, MathComponent jarg1_, long jarg2, MathTree jarg2_, String jarg3);
  public final static native void MathComponent_update__SWIG_1(long jarg1, MathComponent jarg1_, long jarg2, MathTree jarg2_);
  public final static native void MathComponent_removeNodes(long jarg1, MathComponent jarg1_, long jarg2, Node jarg2_);
  public final static native void MathComponent_setTree(long jarg1, MathComponent jarg1_, long jarg2, Node jarg2_);
  public final static native long MathComponent_tree(long jarg1, MathComponent jarg1_);
  public final static native void MathComponent_setRenderer(long jarg1, MathComponent jarg1_, long jarg2, Renderer jarg2_);
  public final static native void MathComponent_updateScaleView(long jarg1, MathComponent jarg1_, float jarg2);
  /**
   * clear likewise has one overload taking a boolean and one taking nothing.
   */
  public final static native void MathComponent_clear__SWIG_0(long jarg1, MathComponent jarg1_, boolean jarg2);
  public final static native void MathComponent_clear__SWIG_1(long jarg1, MathComponent jarg1_);
  public final static native void MathComponent_deleteSelection(long jarg1, MathComponent jarg1_);
  /**
   * Returns a long handle for the String passed in.
   */
  public final static native long MathComponent_getItemsBoundindBox(long jarg1, MathComponent jarg1_, String jarg2);
  /**
   * Takes a bare long plus three Strings and returns a long.
   */
  public final static native long MathComponent_insertWithTagId(long jarg1, MathComponent jarg1_, long jarg2, String jarg3, String jarg4, String jarg5);
  public final static native void MathComponent_load(long jarg1, MathComponent jarg1_);
  public final static native void MathComponent_reload(long jarg1, MathComponent jarg1_);
  /**
   * Takes two floats and a String and returns nothing.
   */
  public final static native void MathComponent_move(long jarg1, MathComponent jarg1_, float jarg2, float jarg3, String jarg4);
  public final static native void MathComponent_registerActiveArea(long jarg1, MathComponent jarg1_, String jarg2);
  public final static native long MathComponent_getContent(long jarg1, MathComponent jarg1_);
  public final static native long MathComponent_selector(long jarg1, MathComponent jarg1_);
  public final static native long MathComponent_renderer(long jarg1, MathComponent jarg1_);
  public final static native long MathComponent_getGestureProcessor(long jarg1, MathComponent jarg1_);
  public final static native long MathComponent_config(long jarg1, MathComponent jarg1_);
  /**
   * Fields of the nested MathTree.NodeInfo type, whose native names join the outer and inner names
   * with an underscore; positionY, height, WH and WY are floats and flags is an int.
   */
  public final static native void MathTree_NodeInfo_positionY_set(long jarg1, MathTree.NodeInfo jarg1_, float jarg2);
  public final static native float MathTree_NodeInfo_positionY_get(long jarg1, MathTree.NodeInfo jarg1_);
  public final static native void MathTree_NodeInfo_height_set(long jarg1, MathTree.NodeInfo jarg1_, float jarg2);
  public final static native float MathTree_NodeInfo_height_get(long jarg1, MathTree.NodeInfo jarg1_);
  public final static native void MathTree_NodeInfo_WH_set(long jarg1, MathTree.NodeInfo jarg1_, float jarg2);
  public final static native float MathTree_NodeInfo_WH_get(long jarg1, MathTree.NodeInfo jarg1_);
  public final static native void MathTree_NodeInfo_WY_set(long jarg1, MathTree.NodeInfo jarg1_, float jarg2);
  public final static native float MathTree_NodeInfo_WY_get(long jarg1, MathTree.NodeInfo jarg1_);
  public final static native void MathTree_NodeInfo_flags_set(long jarg1, MathTree.NodeInfo jarg1_, int jarg2);
  public final static native int MathTree_NodeInfo_flags_get(long jarg1, MathTree.NodeInfo jarg1_);
  public final static native long new_MathTree_NodeInfo();
  public final static native void delete_MathTree_NodeInfo(long jarg1);
  /**
   * MathTree constructors: an empty one, one from a Page, and one from a Page and a Node.
   */
  public final static native long new_MathTree__SWIG_0();
  public final static native long new_MathTree__SWIG_1(long jarg1, Page jarg1_);
  public final static native long new_MathTree__SWIG_2(long jarg1, Page jarg1_, long jarg2, Node jarg2_);
  /**
   * parse takes a String and reports its outcome as a boolean.
   */
  public final static native boolean MathTree_parse(long jarg1, MathTree jarg1_, String jarg2);
  public final static native long MathTree_getRootNode(long jarg1, MathTree jarg1_);
  public final static native long MathTree_getNodesList(long jarg1, MathTree jarg1_);
  public final static native void MathTree_setNodesTree(long jarg1, MathTree jarg1_, long jarg2, Node jarg2_);
  public final static native long MathTree_getNodeById(long jarg1, MathTree jarg1_, long jarg2);
  public final static native boolean MathTree_whiteList(long jarg1, MathTree jarg1_);
  public final static native boolean MathTree_hasMultilines(long jarg1, MathTree jarg1_);
  /**
   * getListFromTree has one form that returns a list handle from an int argument, and a void form
   * that takes a Node, a SWIGNodeList and an int, so its output can only reach the caller through
   * the list passed in.
   */
  public final static native long MathTree_getListFromTree__SWIG_0(long jarg1, MathTree jarg1_, int jarg2);
  public final static native void MathTree_getListFromTree__SWIG_1(long jarg1, MathTree jarg1_, long jarg2, Node jarg2_, long jarg3, SWIGNodeList jarg3_, int jarg4);
  /**
   * inkBox has an overload with a boolean and one without.
   */
  public final static native long MathTree_inkBox__SWIG_0(long jarg1, MathTree jarg1_, boolean jarg2);
  public final static native long MathTree_inkBox__SWIG_1(long jarg1, MathTree jarg1_);
  public final static native long MathTree_mtPage(long jarg1, MathTree jarg1_);
  public final static native void MathTree_print(long jarg1, MathTree jarg1_);
  public final static native void delete_MathTree(long jarg1);
  /**
   * MathPen constructors: _0 takes a Page, a GestureProcessor, a String, a ViewTransform, a bare
   * long and a Renderer; _1 drops the Renderer; _2 has no GestureProcessor and puts the Renderer
   * before the bare long; _3 drops that long; _4 drops the Renderer as well.
   */
  public final static native long new_MathPen__SWIG_0(long jarg1, Page jarg1_, long jarg2, GestureProcessor jarg2_, String jarg3, long jarg4, ViewTransform jarg4_, long jarg5, long jarg6, Renderer jarg6_);
  public final static native long new_MathPen__SWIG_1(long jarg1, Page jarg1_, long jarg2, GestureProcessor jarg2_, String jarg3, long jarg4, ViewTransform jarg4_, long jarg5);
  public final static native long new_MathPen__SWIG_2(long jarg1, Page jarg1_, String jarg2, long jarg3, ViewTransform jarg3_, long jarg4, Renderer jarg4_, long jarg5);
  public final static native long new_MathPen__SWIG_3(long jarg1, Page jarg1_, String jarg2, long jarg3, ViewTransform jarg3_, long jarg4, Renderer jarg4_);
  public final static native long new_MathPen__SWIG_4(long jarg1, Page jarg1_, String jarg2, long jarg3, ViewTransform jarg3_);
  public final static native void delete_MathPen(long jarg1);
  public final static native int MathPen_getType(long jarg1, MathPen jarg1_);
  /**
   * penDown, penMove and penUp each take a CaptureInfo handle and return a boolean, while penAbort
   * takes no capture data.
   */
  public final static native boolean MathPen_penDown(long jarg1, MathPen jarg1_, long jarg2, CaptureInfo jarg2_);
  public final static native boolean MathPen_penMove(long jarg1, MathPen jarg1_, long jarg2, CaptureInfo jarg2_);
  public final static native boolean MathPen_penUp(long jarg1, MathPen jarg1_, long jarg2, CaptureInfo jarg2_);
  public final static native boolean MathPen_penAbort(long jarg1, MathPen jarg1_);
  /**
   * The listener crosses as the Java object itself rather than as a handle, so the native side
   * receives a Java reference; setUnitListener below has the same form.
   */
  public final static native void MathPen_setPenListener(long jarg1, MathPen jarg1_, IMathPenListener jarg2);
  /**
   * BuildData fields: nbOfDecimal and roundingMode are ints, decimalSeperator is a String,
   * baseline and midlineshift are floats, and insideNumber is a boolean.
   */
  public final static native void BuildData_nbOfDecimal_set(long jarg1, BuildData jarg1_, int jarg2);
  public final static native int BuildData_nbOfDecimal_get(long jarg1, BuildData jarg1_);
  public final static native void BuildData_decimalSeperator_set(long jarg1, BuildData jarg1_, String jarg2);
  public final static native String BuildData_decimalSeperator_get(long jarg1, BuildData jarg1_);
  public final static native void BuildData_baseline_set(long jarg1, BuildData jarg1_, float jarg2);
  public final static native float BuildData_baseline_get(long jarg1, BuildData jarg1_);
  public final static native void BuildData_midlineshift_set(long jarg1, BuildData jarg1_, float jarg2);
  public final static native float BuildData_midlineshift_get(long jarg1, BuildData jarg1_);
  public final static native void BuildData_roundingMode_set(long jarg1, BuildData jarg1_, int jarg2);
  public final static native int BuildData_roundingMode_get(long jarg1, BuildData jarg1_);
  public final static native void BuildData_insideNumber_set(long jarg1, BuildData jarg1_, boolean jarg2);
  public final static native boolean BuildData_insideNumber_get(long jarg1, BuildData jarg1_);
  public final static native long new_BuildData();
  public final static native void delete_BuildData(long jarg1);
  public final static native long new_MathSolver();
  /**
   * Each later solve overload drops the last argument of the one before: _0 takes an int, a String
   * and two more ints after the tree, and _4 takes only the tree. All of them return a long
   * handle.
   */
  public final static native long MathSolver_solve__SWIG_0(long jarg1, MathSolver jarg1_, long jarg2, MathTree jarg2_, int jarg3, String jarg4, int jarg5, int jarg6);
  public final static native long MathSolver_solve__SWIG_1(long jarg1, MathSolver jarg1_, long jarg2, MathTree jarg2_, int jarg3, String jarg4, int jarg5);
  public final static native long MathSolver_solve__SWIG_2(long jarg1, MathSolver jarg1_, long jarg2, MathTree jarg2_, int jarg3, String jarg4);
  public final static native long MathSolver_solve__SWIG_3(long jarg1, MathSolver jarg1_, long jarg2, MathTree jarg2_, int jarg3);
  public final static native long MathSolver_solve__SWIG_4(long jarg1, MathSolver jarg1_, long jarg2, MathTree jarg2_);
  /**
   * solveTable takes only the tree and returns a long handle.
   */
  public final static native long MathSolver_solveTable(long jarg1, MathSolver jarg1_, long jarg2, MathTree jarg2_);
  public final static native void MathSolver_setUnitListener(long jarg1, MathSolver jarg1_, IUnitListener jarg2);
  public final static native void delete_MathSolver(long jarg1);
  /**
   * Update is built from a Page; its two updateDocModel overloads differ only in a trailing
   * boolean, and both return a boolean.
   */
  public final static native long new_Update(long jarg1, Page jarg1_);
  public final static native boolean Update_updateDocModel__SWIG_0(long jarg1, Update jarg1_, long jarg2, MathTree jarg2_, String jarg3, boolean jarg4);
  public final static native boolean Update_updateDocModel__SWIG_1(long jarg1, Update jarg1_, long jarg2, MathTree jarg2_, String jarg3);
  public final static native void delete_Update(long jarg1);
  /**
   * Converts a MathPen handle into a handle for its native base type. Under C++ inheritance the
   * two pointer values can differ, so the raw long cannot be reused unchanged.
   */
  public final static native long MathPen_SWIGUpcast(long jarg1);
}
