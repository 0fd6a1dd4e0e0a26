/*
 * Turns a math node tree into a string in the requested output format with a single static native
 * call. Instances only hold a handle, with the usual ownership rules.
 */
package com.evtatec.atk.math;

public class Export {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	public Export(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(Export obj) {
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
				ATKMathJNI.delete_Export(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public static String exportMath(Node rootNode, OutputFormat outputFormat) {
		// A null format throws NullPointerException, while a null root is passed as handle 0.
		return ATKMathJNI.Export_exportMath(Node.getCPtr(rootNode), rootNode, outputFormat.swigValue());
	}

	public Export() {
		this(ATKMathJNI.new_Export(), true);
	}

}
