/*
 * Java handle for a native tree of math nodes tied to a Page. A tree is created empty, from a
 * page, or from a page and a root node, and is then filled through parse or setNodesTree. Queries
 * return Node wrappers, native-backed SWIGNodeList views or owned Rectangle and Page wrappers.
 * NodeInfo is a separate native record of layout floats and an int flag field, and Flags lists
 * single-bit values.
 */
package com.evtatec.atk.math;

import com.evtatec.atk.core.Page;
import com.evtatec.atk.core.Rectangle;

import java.util.List;

public class MathTree {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public MathTree(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(MathTree obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings({"deprecation", "removal"})
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKMathJNI.delete_MathTree(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Each getter and setter reads or writes the native field directly, so changes are visible to
   * native code at once and no Java copy is held.
   */
  public static class NodeInfo {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public NodeInfo(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    public static long getCPtr(NodeInfo obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    @SuppressWarnings({"deprecation", "removal"})
    protected void finalize() {
      delete();
    }

    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          ATKMathJNI.delete_MathTree_NodeInfo(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    public void setPositionY(float value) {
      ATKMathJNI.MathTree_NodeInfo_positionY_set(swigCPtr, this, value);
    }

    public float getPositionY() {
      return ATKMathJNI.MathTree_NodeInfo_positionY_get(swigCPtr, this);
    }

    public void setHeight(float value) {
      ATKMathJNI.MathTree_NodeInfo_height_set(swigCPtr, this, value);
    }

    public float getHeight() {
      return ATKMathJNI.MathTree_NodeInfo_height_get(swigCPtr, this);
    }

    public void setWH(float value) {
      ATKMathJNI.MathTree_NodeInfo_WH_set(swigCPtr, this, value);
    }

    public float getWH() {
      return ATKMathJNI.MathTree_NodeInfo_WH_get(swigCPtr, this);
    }

    public void setWY(float value) {
      ATKMathJNI.MathTree_NodeInfo_WY_set(swigCPtr, this, value);
    }

    public float getWY() {
      return ATKMathJNI.MathTree_NodeInfo_WY_get(swigCPtr, this);
    }

    public void setFlags(int value) {
      ATKMathJNI.MathTree_NodeInfo_flags_set(swigCPtr, this, value);
    }

    public int getFlags() {
      return ATKMathJNI.MathTree_NodeInfo_flags_get(swigCPtr, this);
    }

    public NodeInfo() {
      this(ATKMathJNI.new_MathTree_NodeInfo(), true);
    }

  }

  /**
   * The values 1, 2, 4, 8 and 16 are distinct bits, so they can be combined with OR, for example
   * STRICTSIZE and ALIGNBOTTOM as 1 | 8 = 9.
   */
  public enum Flags {
    STRICTSIZE(1 << 0),
    MAXSIZE(1 << 1),
    MINSIZE(1 << 2),
    ALIGNBOTTOM(1 << 3),
    ALIGNCENTER(1 << 4);

    public final int swigValue() {
      return swigValue;
    }

    public static Flags swigToEnum(int swigValue) {
      Flags[] swigValues = Flags.class.getEnumConstants();
      // The fast path indexes by value, which fails here because value and position differ: for 1,
      // index 1 holds MAXSIZE with value 2, so the loop below finds STRICTSIZE.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (Flags swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      // A combined value such as 9 matches no single constant and ends here.
      throw new IllegalArgumentException("No enum " + Flags.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private Flags() {
      this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private Flags(int swigValue) {
      this.swigValue = swigValue;
      // Keeps the counter one past the last explicit value, so a constant declared without a value
      // would take the next number.
      SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private Flags(Flags swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }

  public MathTree() {
    this(ATKMathJNI.new_MathTree__SWIG_0(), true);
  }

  public MathTree(Page page) {
    this(ATKMathJNI.new_MathTree__SWIG_1(Page.getCPtr(page), page), true);
  }

  public MathTree(Page page, Node rootNode) {
    this(ATKMathJNI.new_MathTree__SWIG_2(Page.getCPtr(page), page, Node.getCPtr(rootNode), rootNode), true);
  }

  public boolean parse(String jiixExpression) {
    // The boolean result is passed through from the native parser.
    return ATKMathJNI.MathTree_parse(swigCPtr, this, jiixExpression);
  }

  public Node getRootNode() {
    long cPtr = ATKMathJNI.MathTree_getRootNode(swigCPtr, this);
    // A zero pointer means there is no root and gives null; otherwise the returned Node owns the
    // native node.
    return (cPtr == 0) ? null : new Node(cPtr, true);
  }

  public List<Node> getNodesList() {
    // The list is backed by the native vector it wraps, and that wrapper owns it.
    return new SWIGNodeList(ATKMathJNI.MathTree_getNodesList(swigCPtr, this), true);
  }

  public void setNodesTree(Node rootNode) {
    ATKMathJNI.MathTree_setNodesTree(swigCPtr, this, Node.getCPtr(rootNode), rootNode);
  }

  public Node getNodeById(long id) {
    long cPtr = ATKMathJNI.MathTree_getNodeById(swigCPtr, this, id);
    // Gives null when native code returns no node for the id.
    return (cPtr == 0) ? null : new Node(cPtr, true);
  }

  public boolean whiteList() {
    return ATKMathJNI.MathTree_whiteList(swigCPtr, this);
  }

  public boolean hasMultilines() {
    return ATKMathJNI.MathTree_hasMultilines(swigCPtr, this);
  }

  public List<Node> getListFromTree(NodeType mtType) {
    // A null mtType throws NullPointerException before the native call.
    return new SWIGNodeList(ATKMathJNI.MathTree_getListFromTree__SWIG_0(swigCPtr, this, mtType.swigValue()), true);
  }

  public void getListFromTree(Node currentNode, List<Node> nodeFound, NodeType mtType) {
    // Native code needs its own vector type, so the caller's list is copied into one first.
    SWIGNodeList nodeFoundAsSWIGNodeList = new SWIGNodeList(nodeFound);
    try {
      ATKMathJNI.MathTree_getListFromTree__SWIG_1(swigCPtr, this, Node.getCPtr(currentNode), currentNode, SWIGNodeList.getCPtr(nodeFoundAsSWIGNodeList), nodeFoundAsSWIGNodeList, mtType.swigValue());
    } finally {
      // In finally, so the caller's list is refilled from the native list even when the native
      // call throws.
      nodeFound.clear();
      nodeFound.addAll(nodeFoundAsSWIGNodeList);
    }
  }

  public Rectangle inkBox(boolean includeBoxes) {
    // The Rectangle wraps and owns the native box returned for this call.
    return new Rectangle(ATKMathJNI.MathTree_inkBox__SWIG_0(swigCPtr, this, includeBoxes), true);
  }

  public Rectangle inkBox() {
    return new Rectangle(ATKMathJNI.MathTree_inkBox__SWIG_1(swigCPtr, this), true);
  }

  public Page mtPage() {
    // Each call returns a new Page wrapper that owns the pointer native code returns.
    return new Page(ATKMathJNI.MathTree_mtPage(swigCPtr, this), true);
  }

  public void print() {
    // Output is produced entirely by native code.
    ATKMathJNI.MathTree_print(swigCPtr, this);
  }

}
