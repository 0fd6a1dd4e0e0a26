/*
 * Wraps an expression tree node that lives in native memory. The wrapper holds only the node's
 * address and an ownership flag, and forwards every getter and setter through ATKMathJNI.
 * Children, bounding boxes and node lists cross the boundary as native-backed list wrappers
 * (SWIGNodeList, SWIGRectangleList): these are built from Java lists on the way in and come back
 * as owning wrappers on the way out. Enum arguments travel as their integer swigValue and come
 * back through swigToEnum. A wrapper stays usable until delete runs, either called directly or
 * through finalize; after that, calls pass a zero address.
 */
package com.evtatec.atk.math;

import com.evtatec.atk.core.InkStyle;
import com.evtatec.atk.core.Layout;
import com.evtatec.atk.core.Point;
import com.evtatec.atk.core.Rectangle;
import com.evtatec.atk.core.SWIGRectangleList;
import com.evtatec.atk.core.Transform;

import java.util.List;

public class Node {
	/**
	 * Native address of the wrapped node. A value of 0 means there is no object, either because
	 * delete already ran or because the wrapper was built around a zero pointer.
	 */
	private transient long swigCPtr;
	/**
	 * When true, this wrapper frees the native node on delete. Wrappers built with false only
	 * borrow the address and never release it.
	 */
	private transient boolean swigCMemOwn;
	
	public Node(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	/**
	 * Unwraps a Node for native calls. A null Node becomes address 0 instead of throwing, so calls
	 * such as addChild(null) hand 0 to the native side.
	 */
	public static long getCPtr(Node obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	/**
	 * Releases the native node when the garbage collector reclaims a wrapper that was never
	 * deleted. If delete already ran, this does nothing.
	 */
	@SuppressWarnings("deprecation")
	protected void finalize() {
		delete();
	}
	
	/**
	 * Synchronized so that a finalize racing an explicit delete cannot free the node twice. The
	 * ownership flag is cleared before the native free, and the address is zeroed even for
	 * non-owning wrappers, so a second call frees nothing.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				ATKMathJNI.delete_Node(swigCPtr);
			}
			swigCPtr = 0;
		}
	}
	public Node() {
		this(ATKMathJNI.new_Node__SWIG_0(), true);
	}

	/**
	 * Copies the Java children one by one into a new native-backed SWIGNodeList. It then passes
	 * both the list's address and the list object, plus the rectangle, to the native constructor.
	 * The temporary list owns its native storage, which is freed only when that list is finalized.
	 * A null mychildren throws NullPointerException while it is being copied; a null bBoxOrig
	 * passes address 0.
	 */
	private static long SwigConstructNode(NodeType type, String label, long tagId, List<Node> mychildren, Rectangle bBoxOrig, float baseline, float midlineShift) {
		SWIGNodeList tmp_mychildren = new SWIGNodeList(mychildren);
		long tmp_pointer_children = SWIGNodeList.getCPtr(tmp_mychildren);
		return ATKMathJNI.new_Node__SWIG_1(type.swigValue(), label, tagId, tmp_pointer_children, tmp_mychildren, Rectangle.getCPtr(bBoxOrig), bBoxOrig, baseline, midlineShift);
	}
	
	public Node(NodeType type, String label, long tagId, List<Node> mychildren, Rectangle bBoxOrig, float baseline, float midlineShift) {
		this(SwigConstructNode(type, label, tagId, mychildren, bBoxOrig, baseline, midlineShift), true);
	}

	public int getChildrenCount() {
		return ATKMathJNI.Node_getChildrenCount(swigCPtr, this);
	}

	public List<Node> getChildren() {
		// The result is an owning native-list wrapper. Its size and elements are read through
		// native calls on each access, not held in Java.
		return (new SWIGNodeList(ATKMathJNI.Node_getChildren(swigCPtr, this), true));
	}

	/**
	 * A zero address from the native side yields null. Otherwise the new wrapper is marked owning,
	 * so deleting it frees the native object it points at. Two calls with the same index give two
	 * separate owning wrappers.
	 */
	public Node getChild(int i) {
		long cPtr = ATKMathJNI.Node_getChild(swigCPtr, this, i);
		return ((cPtr == 0) ? null : new Node(cPtr, true));
	}

	/**
	 * Like the constructor, this builds a temporary native list from children before the call. A
	 * null children list throws NullPointerException during the copy.
	 */
	public void setChildren(List<Node> children) {
		SWIGNodeList tmp_children = new SWIGNodeList(children);
		long tmp_pointer_children = SWIGNodeList.getCPtr(tmp_children);
		ATKMathJNI.Node_setChildren(swigCPtr, this, tmp_pointer_children, tmp_children);
	}

	public Node lastChild() {
		long cPtr = ATKMathJNI.Node_lastChild(swigCPtr, this);
		return ((cPtr == 0) ? null : new Node(cPtr, true));
	}

	public void addChild(Node child) {
		ATKMathJNI.Node_addChild(swigCPtr, this, Node.getCPtr(child), child);
	}

	public void setChild(Node child, int i) {
		ATKMathJNI.Node_setChild(swigCPtr, this, Node.getCPtr(child), child, i);
	}

	/**
	 * If the native side returns a code the enum does not know, swigToEnum throws
	 * IllegalArgumentException.
	 */
	public NodeType getType() {
		return NodeType.swigToEnum(ATKMathJNI.Node_getType(swigCPtr, this));
	}

	public String typeString() {
		return ATKMathJNI.Node_typeString(swigCPtr, this);
	}

	public String getLabel() {
		return ATKMathJNI.Node_getLabel(swigCPtr, this);
	}

	/**
	 * The style comes back as an owning InkStyle wrapper. A null layout passes address 0.
	 */
	public InkStyle getStyle(Layout mLayout) {
		return new InkStyle(ATKMathJNI.Node_getStyle(swigCPtr, this, Layout.getCPtr(mLayout), mLayout), true);
	}

	public int getLabelLength() {
		return ATKMathJNI.Node_getLabelLength(swigCPtr, this);
	}

	public boolean isVariable() {
		return ATKMathJNI.Node_isVariable(swigCPtr, this);
	}

	public int line() {
		return ATKMathJNI.Node_line(swigCPtr, this);
	}

	public BeautifyOrigin beautifyOrigin() {
		return BeautifyOrigin.swigToEnum(ATKMathJNI.Node_beautifyOrigin(swigCPtr, this));
	}

	public boolean isTransient() {
		return ATKMathJNI.Node_isTransient(swigCPtr, this);
	}

	public boolean isSubstituted() {
		return ATKMathJNI.Node_isSubstituted(swigCPtr, this);
	}

	public boolean isInSolverWhiteList() {
		return ATKMathJNI.Node_isInSolverWhiteList(swigCPtr, this);
	}

	public ContentFieldStatus contentFieldStatus() {
		return ContentFieldStatus.swigToEnum(ATKMathJNI.Node_contentFieldStatus(swigCPtr, this));
	}

	public long getTagId() {
		return ATKMathJNI.Node_getTagId(swigCPtr, this);
	}

	public Rectangle getBoundingBox() {
		return new Rectangle(ATKMathJNI.Node_getBoundingBox(swigCPtr, this), true);
	}

	public List<Rectangle> subBBoxes() {
		return (new SWIGRectangleList(ATKMathJNI.Node_subBBoxes(swigCPtr, this), true));
	}

	public Rectangle getBoundingBoxBeautified() {
		return new Rectangle(ATKMathJNI.Node_getBoundingBoxBeautified(swigCPtr, this), true);
	}

	public List<Rectangle> beautifiedSubBBoxes() {
		return (new SWIGRectangleList(ATKMathJNI.Node_beautifiedSubBBoxes(swigCPtr, this), true));
	}

	public Rectangle beautifiedSubBBoxForString(String strId) {
		return new Rectangle(ATKMathJNI.Node_beautifiedSubBBoxForString(swigCPtr, this, strId), true);
	}

	public Transform getTransform() {
		return new Transform(ATKMathJNI.Node_getTransform(swigCPtr, this), true);
	}

	public float getBaseline() {
		return ATKMathJNI.Node_getBaseline(swigCPtr, this);
	}

	public float getMidlineShift() {
		return ATKMathJNI.Node_getMidlineShift(swigCPtr, this);
	}

	public float getSlice() {
		return ATKMathJNI.Node_getSlice(swigCPtr, this);
	}

	public Point getCentroid() {
		return new Point(ATKMathJNI.Node_getCentroid(swigCPtr, this), true);
	}

	public float getBoundingBoxSurface() {
		return ATKMathJNI.Node_getBoundingBoxSurface(swigCPtr, this);
	}

	public int row() {
		return ATKMathJNI.Node_row(swigCPtr, this);
	}

	public int column() {
		return ATKMathJNI.Node_column(swigCPtr, this);
	}

	public int border() {
		return ATKMathJNI.Node_border(swigCPtr, this);
	}

	/**
	 * A null type throws NullPointerException at swigValue(), before any native call.
	 */
	public void setType(NodeType type) {
		ATKMathJNI.Node_setType(swigCPtr, this, type.swigValue());
	}

	public void setBeautifyOrigin(BeautifyOrigin customeOrigin) {
		ATKMathJNI.Node_setBeautifyOrigin(swigCPtr, this, customeOrigin.swigValue());
	}

	public void setLabel(String label) {
		ATKMathJNI.Node_setLabel(swigCPtr, this, label);
	}

	public void setTransient(boolean isTransient) {
		ATKMathJNI.Node_setTransient(swigCPtr, this, isTransient);
	}

	public void setSubstituted(boolean isSubstituted) {
		ATKMathJNI.Node_setSubstituted(swigCPtr, this, isSubstituted);
	}

	public void setContentFieldStatus(ContentFieldStatus status) {
		ATKMathJNI.Node_setContentFieldStatus(swigCPtr, this, status.swigValue());
	}

	public void setTagId(long tagId) {
		ATKMathJNI.Node_setTagId(swigCPtr, this, tagId);
	}

	public void setLine(int l) {
		ATKMathJNI.Node_setLine(swigCPtr, this, l);
	}

	public void setBoundingBox(Rectangle aABB) {
		ATKMathJNI.Node_setBoundingBox(swigCPtr, this, Rectangle.getCPtr(aABB), aABB);
	}

	public void setSubBBoxes(List<Rectangle> subBBoxes) {
		SWIGRectangleList tmp_subBBoxes = new SWIGRectangleList(subBBoxes);
		long tmp_pointer_subBBoxes = SWIGRectangleList.getCPtr(tmp_subBBoxes);
		ATKMathJNI.Node_setSubBBoxes(swigCPtr, this, tmp_pointer_subBBoxes, tmp_subBBoxes);
	}

	public void setBoundingBoxBeautified(Rectangle aABB) {
		ATKMathJNI.Node_setBoundingBoxBeautified(swigCPtr, this, Rectangle.getCPtr(aABB), aABB);
	}

	public void setBeautifiedSubBBoxes(List<Rectangle> subBBoxes) {
		SWIGRectangleList tmp_subBBoxes = new SWIGRectangleList(subBBoxes);
		long tmp_pointer_subBBoxes = SWIGRectangleList.getCPtr(tmp_subBBoxes);
		ATKMathJNI.Node_setBeautifiedSubBBoxes(swigCPtr, this, tmp_pointer_subBBoxes, tmp_subBBoxes);
	}

	public void setTransform(Transform t) {
		ATKMathJNI.Node_setTransform(swigCPtr, this, Transform.getCPtr(t), t);
	}

	public void setBaseline(float base) {
		ATKMathJNI.Node_setBaseline(swigCPtr, this, base);
	}

	public void setMidlineShift(float midline) {
		ATKMathJNI.Node_setMidlineShift(swigCPtr, this, midline);
	}

	public void setSlice(float slice) {
		ATKMathJNI.Node_setSlice(swigCPtr, this, slice);
	}

	public void setIsVariable(boolean aIsVariable) {
		ATKMathJNI.Node_setIsVariable(swigCPtr, this, aIsVariable);
	}

	public void setRow(int row) {
		ATKMathJNI.Node_setRow(swigCPtr, this, row);
	}

	public void setColumn(int column) {
		ATKMathJNI.Node_setColumn(swigCPtr, this, column);
	}

	public void setBorder(int border) {
		ATKMathJNI.Node_setBorder(swigCPtr, this, border);
	}

	public void initTransform() {
		ATKMathJNI.Node_initTransform(swigCPtr, this);
	}

	/**
	 * Returns null when the native side gives address 0; otherwise it returns a new owning
	 * wrapper.
	 */
	public Node getCopy() {
		long cPtr = ATKMathJNI.Node_getCopy(swigCPtr, this);
		return ((cPtr == 0) ? null : new Node(cPtr, true));
	}

	public float isOver(Point pt) {
		return ATKMathJNI.Node_isOver(swigCPtr, this, Point.getCPtr(pt), pt);
	}

	public void translate(Point vect) {
		ATKMathJNI.Node_translate__SWIG_0(swigCPtr, this, Point.getCPtr(vect), vect);
	}

	/**
	 * targets is copied into a temporary native list and only read here. Unlike the three-argument
	 * overload, nothing is copied back into a caller's list.
	 */
	public void translate(Point vect, List<Node> targets) {
		SWIGNodeList tmp_targets = new SWIGNodeList(targets);
		long tmp_pointer_targets = SWIGNodeList.getCPtr(tmp_targets);
		ATKMathJNI.Node_translate__SWIG_1(swigCPtr, this, Point.getCPtr(vect), vect, tmp_pointer_targets, tmp_targets);
	}

	/**
	 * nodesToTranslate works as an in-out list. It is copied into a native list for the call, then
	 * replaced with that list's contents afterwards. It must therefore be non-null and modifiable:
	 * an unmodifiable list throws UnsupportedOperationException at clear.
	 */
	public void translate(Point vect, List<Node> targets, List<Node> nodesToTranslate) {
		SWIGNodeList tmp_targets = new SWIGNodeList(targets);
		long tmp_pointer_targets = SWIGNodeList.getCPtr(tmp_targets);
		SWIGNodeList tmp_nodesToTranslate = new SWIGNodeList(nodesToTranslate);
		long tmp_pointer_nodesToTranslate = SWIGNodeList.getCPtr(tmp_nodesToTranslate);
		try {
			ATKMathJNI.Node_translate__SWIG_2(swigCPtr, this, Point.getCPtr(vect), vect, tmp_pointer_targets, tmp_targets, tmp_pointer_nodesToTranslate, tmp_nodesToTranslate);
		} finally {
			nodesToTranslate.clear();
			nodesToTranslate.addAll(tmp_nodesToTranslate);
		}
	}

	public void forceTranslate(Point vect) {
		ATKMathJNI.Node_forceTranslate(swigCPtr, this, Point.getCPtr(vect), vect);
	}
}
