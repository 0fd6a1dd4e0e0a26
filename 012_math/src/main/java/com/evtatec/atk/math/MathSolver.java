/*
 * Java handle for a native solver that evaluates a MathTree and returns the result as a new Node.
 * The solve overloads drop trailing arguments one at a time (rounding mode, angle unit, decimal
 * separator, precision), so omitted settings are left to the native side. Each solve call and
 * solveTable wraps a non-zero native result in a Node that owns it, and yields null when native
 * code returns 0.
 */
package com.evtatec.atk.math;

public class MathSolver {
  /**
   * Native solver address; 0 once deleted.
   */
  private transient long swigCPtr;
  /**
   * True only when this wrapper must free the native solver.
   */
  protected transient boolean swigCMemOwn;

  public MathSolver(long cPtr, boolean cMemoryOwn) {
    // Passing false makes a borrowed wrapper whose delete never frees the native object.
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(MathSolver obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings({"deprecation", "removal"})
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Clearing the flag before freeing keeps a later delete or finalize from freeing twice.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKMathJNI.delete_MathSolver(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public MathSolver() {
    this(ATKMathJNI.new_MathSolver(), true);
  }

  public Node solve(MathTree mathTree, int precision, String decSep, AngleUnit angleUnit, RoundingMode roundingMode) {
    // Both enums are reduced to their integer values before the call, so a null angleUnit or
    // roundingMode throws NullPointerException before native code runs.
    long cPtr = ATKMathJNI.MathSolver_solve__SWIG_0(swigCPtr, this, MathTree.getCPtr(mathTree), mathTree, precision, decSep, angleUnit.swigValue(), roundingMode.swigValue());
    // Ownership passes to the Node, which frees the result when it is deleted or finalized.
    return (cPtr == 0) ? null : new Node(cPtr, true);
  }

  public Node solve(MathTree mathTree, int precision, String decSep, AngleUnit angleUnit) {
    // Same as the full form except the rounding mode is not passed.
    long cPtr = ATKMathJNI.MathSolver_solve__SWIG_1(swigCPtr, this, MathTree.getCPtr(mathTree), mathTree, precision, decSep, angleUnit.swigValue());
    return (cPtr == 0) ? null : new Node(cPtr, true);
  }

  public Node solve(MathTree mathTree, int precision, String decSep) {
    long cPtr = ATKMathJNI.MathSolver_solve__SWIG_2(swigCPtr, this, MathTree.getCPtr(mathTree), mathTree, precision, decSep);
    return (cPtr == 0) ? null : new Node(cPtr, true);
  }

  public Node solve(MathTree mathTree, int precision) {
    // Only the tree and the precision reach native code.
    long cPtr = ATKMathJNI.MathSolver_solve__SWIG_3(swigCPtr, this, MathTree.getCPtr(mathTree), mathTree, precision);
    return (cPtr == 0) ? null : new Node(cPtr, true);
  }

  public Node solve(MathTree mathTree) {
    long cPtr = ATKMathJNI.MathSolver_solve__SWIG_4(swigCPtr, this, MathTree.getCPtr(mathTree), mathTree);
    return (cPtr == 0) ? null : new Node(cPtr, true);
  }

  public Node solveTable(MathTree mathTree) {
    // Uses a separate native entry point for tables; the result handling matches solve.
    long cPtr = ATKMathJNI.MathSolver_solveTable(swigCPtr, this, MathTree.getCPtr(mathTree), mathTree);
    return (cPtr == 0) ? null : new Node(cPtr, true);
  }

  public void setUnitListener(IUnitListener listener) {
    ATKMathJNI.MathSolver_setUnitListener(swigCPtr, this, listener);
  }

}
