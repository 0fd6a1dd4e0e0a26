/*
 * Drives a native math component bound to a page. It covers setup, recognition into a MathTree,
 * tree updates and removal, rendering and scale, clearing, selection deletion, layout insertion,
 * loading, moving and registering active areas. Each method forwards its handle and arguments to
 * one native entry point. Each returned object is wrapped with an ownership flag chosen per
 * accessor, and that flag decides whether discarding the wrapper frees native memory.
 */
package com.evtatec.atk.math;

import com.evtatec.atk.core.Content;
import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.GestureProcessor;
import com.evtatec.atk.core.Page;
import com.evtatec.atk.core.Renderer;
import com.evtatec.atk.core.Selector;

public class MathComponent {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	public MathComponent(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(MathComponent obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@Override
	protected void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				ATKMathJNI.delete_MathComponent(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public MathComponent(Page page) {
		// The Page object is passed with its handle so it stays reachable during native
		// construction. The new native component is owned by this wrapper.
		this(ATKMathJNI.new_MathComponent(Page.getCPtr(page), page), true);
	}

	public void init() {
		ATKMathJNI.MathComponent_init(swigCPtr, this);
	}

	public boolean registerCertificate(byte[] c) {
		// Returns the native verdict on the given certificate bytes unchanged.
		return ATKMathJNI.MathComponent_registerCertificate(swigCPtr, this, c);
	}

	public void addSearchDir(String dir) {
		ATKMathJNI.MathComponent_addSearchDir(swigCPtr, this, dir);
	}

	public void clearSearchPath() {
		ATKMathJNI.MathComponent_clearSearchPath(swigCPtr, this);
	}

	public void configure(String activeAreaId, String bundleName, String config) {
		ATKMathJNI.MathComponent_configure(swigCPtr, this, activeAreaId, bundleName, config);
	}

	public String styleSheet() {
		return ATKMathJNI.MathComponent_styleSheet(swigCPtr, this);
	}

	public Page page() {
		// Each call builds a new owning Page wrapper around the handle that native code returns.
		return new Page(ATKMathJNI.MathComponent_page(swigCPtr, this), true);
	}

	public MathTree recoParse(String activeArea) {
		// The recognised tree is wrapped as owned, so the caller's MathTree frees it.
		return new MathTree(ATKMathJNI.MathComponent_recoParse(swigCPtr, this, activeArea), true);
	}

	public void update(MathTree mathTree, String activeArea) {
		// The two update overloads reach separate native entry points; this one also names an
		// active area.
		ATKMathJNI.MathComponent_update__SWIG_0(swigCPtr, this, MathTree.getCPtr(mathTree), mathTree, activeArea);
	}

	public void update(MathTree mathTree) {
		ATKMathJNI.MathComponent_update__SWIG_1(swigCPtr, this, MathTree.getCPtr(mathTree), mathTree);
	}

	public void removeNodes(Node node) {
		ATKMathJNI.MathComponent_removeNodes(swigCPtr, this, Node.getCPtr(node), node);
	}

	public void setTree(Node tree) {
		ATKMathJNI.MathComponent_setTree(swigCPtr, this, Node.getCPtr(tree), tree);
	}

	public Node tree() {
		long cPtr = ATKMathJNI.MathComponent_tree(swigCPtr, this);
		// Returns null when native code reports no tree; otherwise the returned Node owns its
		// native memory.
		return (cPtr == 0) ? null : new Node(cPtr, true);
	}

	public void setRenderer(Renderer pageRenderer) {
		ATKMathJNI.MathComponent_setRenderer(swigCPtr, this, Renderer.getCPtr(pageRenderer), pageRenderer);
	}

	public void updateScaleView(float scale) {
		ATKMathJNI.MathComponent_updateScaleView(swigCPtr, this, scale);
	}

	public void clear(boolean AllowUndo) {
		// The no-argument overload calls a separate native entry point, so its undo behaviour is
		// decided natively, not by a Java default.
		ATKMathJNI.MathComponent_clear__SWIG_0(swigCPtr, this, AllowUndo);
	}

	public void clear() {
		ATKMathJNI.MathComponent_clear__SWIG_1(swigCPtr, this);
	}

	public void deleteSelection() {
		ATKMathJNI.MathComponent_deleteSelection(swigCPtr, this);
	}

	public Extent getItemsBoundindBox(String activeAreaId) {
		// The extent is wrapped as owned, so it is freed together with its wrapper.
		return new Extent(ATKMathJNI.MathComponent_getItemsBoundindBox(swigCPtr, this, activeAreaId), true);
	}

	public long insertWithTagId(SWIGTYPE_p_std__vectorT_myscript__document__LayoutItem_t items, String selector, String layer, String tagName) {
		return ATKMathJNI.MathComponent_insertWithTagId(swigCPtr, this, SWIGTYPE_p_std__vectorT_myscript__document__LayoutItem_t.getCPtr(items), selector, layer, tagName);
	}

	public void load() {
		ATKMathJNI.MathComponent_load(swigCPtr, this);
	}

	public void reload() {
		ATKMathJNI.MathComponent_reload(swigCPtr, this);
	}

	public void move(float dx, float dy, String activeAreaId) {
		ATKMathJNI.MathComponent_move(swigCPtr, this, dx, dy, activeAreaId);
	}

	public void registerActiveArea(String idActiveArea) {
		ATKMathJNI.MathComponent_registerActiveArea(swigCPtr, this, idActiveArea);
	}

	public Content getContent() {
		return new Content(ATKMathJNI.MathComponent_getContent(swigCPtr, this), true);
	}

	public Selector selector() {
		// Unlike the other accessors here, the selector wrapper is not owning, so discarding it
		// never frees the native selector.
		return new Selector(ATKMathJNI.MathComponent_selector(swigCPtr, this), false);
	}

	public Renderer renderer() {
		long cPtr = ATKMathJNI.MathComponent_renderer(swigCPtr, this);
		// Null when the handle is zero; otherwise an owning wrapper.
		return (cPtr == 0) ? null : new Renderer(cPtr, true);
	}

	public GestureProcessor getGestureProcessor() {
		long cPtr = ATKMathJNI.MathComponent_getGestureProcessor(swigCPtr, this);
		// Null when the handle is zero; otherwise an owning wrapper.
		return (cPtr == 0) ? null : new GestureProcessor(cPtr, true);
	}

	public SWIGTYPE_p_std__shared_ptrT_atk__math__MathConfigurationManager_t config() {
		// Returns an owned opaque handle of type
		// SWIGTYPE_p_std__shared_ptrT_atk__math__MathConfigurationManager_t, not a
		// MathConfigurationManager wrapper.
		return new SWIGTYPE_p_std__shared_ptrT_atk__math__MathConfigurationManager_t(ATKMathJNI.MathComponent_config(swigCPtr, this), true);
	}

}
