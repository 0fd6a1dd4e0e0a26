package com.evtatec.atk.core;

import java.util.List;

/**
Selection Tool.

This tool offers to select a subset of ink items (strokes, erasable strokes or entities)
in the current Layout.

 Example:
 
 \code
 ...
 // Create layout
 Layout layout = new Layout(...)
 ...
 // Create view
 ViewTransform viewTransform = new ViewTransform(...)
 ...
 // Create renderer
 Renderer renderer = new Renderer();
 ...
 // Create Selector and attach to the layout & renderer
 Selector selectTool = new Selector(layout, viewTransform, renderer);
 
 // Use the selection tool when the user is manually selecting a part of ink
 void onManualSelect(CaptureInfo ci) {
 switch(ci.type()) {
 case PEN_DOWN:
 selectTool.penDown(ci);
 break;
 case PEN_MOVE:
 selectTool.penMove(ci);
 break;
 case PEN_UP:
 selectTool.penUp(ci);
 break;
 }
 
 // Delete the selection
 if (text == "Erase") {
 selectTool.eraseSelection();
 }
 		...
 }
 
 \endcode
 
{@link #selection()} will return a {@link Selection} object which contains the selected ink items.
 */
public class Selector extends Tool {
	/**
	 * Tool is built with the pointer returned by Selector_SWIGUpcast, while this field keeps the
	 * original cPtr; every Selector_* call below passes this one, so the two must not be swapped.
	 */
	private transient long swigCPtr;
	
	public Selector(long cPtr, boolean cMemoryOwn) {
		// The same cMemoryOwn flag goes to Tool, and Tool's swigCMemOwn is the flag checked in
		// delete().
		super(ATKCoreJNI.Selector_SWIGUpcast(cPtr), cMemoryOwn);
		swigCPtr = cPtr;
	}
	
	public static long getCPtr(Selector obj) {
		// A null Selector maps to pointer 0.
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	@SuppressWarnings("deprecation")
	protected void finalize() {
		delete();
	}
	
	/**
	 * The call is synchronized and can be repeated. A second call finds swigCPtr at 0 and only
	 * runs super.delete().
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				// Clearing the inherited flag before freeing means super.delete() skips
				// delete_Tool, so the native object is freed once, through delete_Selector.
				swigCMemOwn = false;
				ATKCoreJNI.delete_Selector(swigCPtr);
			}
			swigCPtr = 0;
		}
		// This runs even when this pointer is already 0, so Tool's own pointer is also zeroed.
		super.delete();
	}
	
	/**
	 Radius used for circular selection.
	 */
	public static float getCIRCLE_SELECTION_RADIUS() { return ATKCoreJNI.Selector_CIRCLE_SELECTION_RADIUS_get(); }
	
	/**
	 Kind of selection shape.
	 */
	public enum Shape {
		HIT,
		POLYGON,
		RECTANGLE;
		
		@SuppressWarnings("unused")
		public final int swigValue() {
			return swigValue;
		}
		
		/**
		 * When the value equals the ordinal, it is found directly. Otherwise every constant is
		 * scanned, and a value no constant holds throws IllegalArgumentException.
		 */
		public static Shape swigToEnum(int swigValue) {
			Shape[] swigValues = Shape.class.getEnumConstants();
			if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
				return swigValues[swigValue];
			for (Shape swigEnum : swigValues)
				if (swigEnum.swigValue == swigValue)
				{ return swigEnum; }
			throw new IllegalArgumentException("No enum " + Shape.class + " with value " + swigValue);
		}
		
		private Shape() {
			// With only default constructors, the values follow declaration order: HIT 0, POLYGON
			// 1, RECTANGLE 2. Reordering the constants changes the numbers sent to native code.
			this.swigValue = SwigNext.next++;
		}
		
		@SuppressWarnings("unused")
		private Shape(int swigValue) {
			this.swigValue = swigValue;
			// An explicit value resets the counter, so later default constants continue from value
			// + 1.
			SwigNext.next = swigValue+1;
		}
		
		@SuppressWarnings("unused")
		private Shape(Shape swigEnum) {
			this.swigValue = swigEnum.swigValue;
			SwigNext.next = this.swigValue+1;
		}
		
		/**
		 The embedded swigValue.
		 */
		private final int swigValue;
		
		private static class SwigNext {
			private static int next = 0;
		}
    }
	
	/**
	 Create an instance attached to a layout and a viewTransform.
	 @param layout reference Layout
	 @param viewTransform viewTransform
	 @param renderer renderer used
	 */
	public Selector(Layout layout, ViewTransform viewTransform, Renderer renderer) {
		// The Java objects travel with their pointers. The final true makes this Selector own the
		// new native object.
		this(ATKCoreJNI.new_Selector__SWIG_0(Layout.getCPtr(layout), layout, ViewTransform.getCPtr(viewTransform), viewTransform, Renderer.getCPtr(renderer), renderer), true);
	}
	
	/**
	 Create an instance attached to a layout and a viewTransform.
	 @param layout reference Layout
	 @param viewTransform viewTransform
	 */
	public Selector(Layout layout, ViewTransform viewTransform) {
		this(ATKCoreJNI.new_Selector__SWIG_1(Layout.getCPtr(layout), layout, ViewTransform.getCPtr(viewTransform), viewTransform), true);
	}
	
	/**
	 Create an instance attached to a layout.
	 @param layout reference Layout
	 */
	public Selector(Layout layout) {
		this(ATKCoreJNI.new_Selector__SWIG_2(Layout.getCPtr(layout), layout), true);
	}
	
	/**
	 Inherited from [Tool::getType](@ref ATK.Tool.getType).
	 */
	public Tool.Kind getType() {
		return Tool.Kind.swigToEnum(ATKCoreJNI.Selector_getType(swigCPtr, this));
	}
	
	/**
	 Inherited from [Tool::setLayout](@ref ATK.Tool.setLayout).
	 */
	public void setLayout(Layout layout) {
		ATKCoreJNI.Selector_setLayout(swigCPtr, this, Layout.getCPtr(layout), layout);
	}
	
	/**
	 Begin the selection in the viewTransform() coordinates.
	 Inherited from [Tool::penDown](@ref ATK.Tool.penDown).
	 
	 @param captureinfo CaptureInfo
	 @return True if accepted.
	 */
	public boolean penDown(CaptureInfo captureinfo) {
		return ATKCoreJNI.Selector_penDown(swigCPtr, this, CaptureInfo.getCPtr(captureinfo), captureinfo);
	}
	
	/**
	 Continue the selection in the viewTransform() coordinates.
	 Inherited from [Tool::penMove](@ref ATK.Tool::penMove).
	 
	 @param captureinfo CaptureInfo
	 @return true
	 */
	public boolean penMove(CaptureInfo captureinfo) {
		return ATKCoreJNI.Selector_penMove__SWIG_0(swigCPtr, this, CaptureInfo.getCPtr(captureinfo), captureinfo);
	}
	
	/**
	 Continue the selection in the viewTransform() coordinates.
	 Inherited from [Tool::penMove](@ref ATK.Tool.penMove).

	 @param captureinfo CaptureInfo sequence
	 @return true
	 */
	public boolean penMove(List<CaptureInfo> captureinfo) {
		// A new vector is built from the list on every call.
		SWIGVectorCaptureInfo captureinfo_temp = new SWIGVectorCaptureInfo(captureinfo);
		return ATKCoreJNI.Selector_penMove__SWIG_1(swigCPtr, this, SWIGVectorCaptureInfo.getCPtr(captureinfo_temp), captureinfo_temp);
	}
	
	/**
	 End the selection in the viewTransform() coordinates.
	 Inherited from [Tool::penUp](@ref ATK.Tool.penUp).

	 @param captureinfo CaptureInfo
	 @return True if selection was done.
	 */
	public boolean penUp(CaptureInfo captureinfo) {
		return ATKCoreJNI.Selector_penUp(swigCPtr, this, CaptureInfo.getCPtr(captureinfo), captureinfo);
	}
	
	/**
	Abort the selection.
	Inherited from [Tool::penAbort](@ref ATK.Tool.penAbort).
	
	@return True to continue input, false to abort input.
	*/
	public boolean penAbort() {
		return ATKCoreJNI.Selector_penAbort(swigCPtr, this);
	}
	
	/**
	 Sets the current selection tool.
	 */
	public void setCurrentSelectionTool(Shape aTool) {
		// A null aTool throws NullPointerException here.
		ATKCoreJNI.Selector_setCurrentSelectionTool(swigCPtr, this, aTool.swigValue());
	}
	
	/**
	 Retrieves the current selection tool.
	 */
	public Shape getCurrentSelectionTool() {
		return Shape.swigToEnum(ATKCoreJNI.Selector_getCurrentSelectionTool(swigCPtr, this));
	}
	
	/**
	 Sets the current selection ItemSelectionMode.
	 */
	public void setCurrentSelectionMode(Selection.Mode aMode) {
		ATKCoreJNI.Selector_setCurrentSelectionMode(swigCPtr, this, aMode.swigValue());
	}
	
	/**
	 Retrieves the current selection ItemSelectionMode.
	 */
	public Selection.Mode getCurrentSelectionMode() {
		return Selection.Mode.swigToEnum(ATKCoreJNI.Selector_getCurrentSelectionMode(swigCPtr, this));
	}
	
	/**
	 Erase current selection.
	 @param shouldUpdateLayout Should the page be updated after the erase?
	 */
	public void eraseSelection(boolean shouldUpdateLayout) {
		ATKCoreJNI.Selector_eraseSelection__SWIG_0(swigCPtr, this, shouldUpdateLayout);
	}

	/**
	 Erase current selection.
	 */
	public void eraseSelection() {
		ATKCoreJNI.Selector_eraseSelection__SWIG_1(swigCPtr, this);
	}
	
	/**
	 Unselect all items.
	 */
	public void selectNone() {
		ATKCoreJNI.Selector_selectNone(swigCPtr, this);
	}
	
	/**
	 Select all items.
	 */
	public void selectAll() {
		ATKCoreJNI.Selector_selectAll(swigCPtr, this);
	}
	
	/**
	 Inverses the selection.
	 */
	public void selectInverse() {
		ATKCoreJNI.Selector_selectInverse(swigCPtr, this);
	}
	
	/**
	 Retrieve the selection.
	 @return ATK::Selection.
	 */
	public Selection selection() {
		// The Selection is created with ownership false, so it does not take over the native
		// selection, which stays tied to this Selector.
		return new Selection(ATKCoreJNI.Selector_selection(swigCPtr, this), false);
	}
	
}
