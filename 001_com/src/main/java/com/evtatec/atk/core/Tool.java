package com.evtatec.atk.core;

import java.util.List;

/**
 Abstract model for Tool.
 
 Root class for tool implementations, provides inheritance of main parameters and methods
 
 All [Tool](@ref Tool) implementations are attached to a single layout and a viewTransform.
 */
public abstract class Tool {
	private transient long swigCPtr;
	/**
	 * This is protected so a subclass's delete() can clear it before super.delete(), which
	 * prevents a second native free.
	 */
	protected transient boolean swigCMemOwn;
	
	public Tool(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	public static long getCPtr(Tool obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	@SuppressWarnings("deprecation")
	protected void finalize() {
		// If delete() was never called, the native object is freed when the wrapper is collected,
		// but only if swigCMemOwn is still true.
		delete();
	}
	
	/**
	 * This is synchronized and can be repeated: once swigCPtr is 0, nothing more happens.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				// The flag is cleared before delete_Tool, so a later call never frees the same
				// object again.
				swigCMemOwn = false;
				ATKCoreJNI.delete_Tool(swigCPtr);
			}
			swigCPtr = 0;
		}
	}
	
	/**
	 Kind of tool.
	 */
	public enum Kind {
		DRAW_PEN,
		SMART_PEN,
		SELECTOR,
		ERASER,
		INK_RUBBER,
		CUSTOM;
		
		@SuppressWarnings("unused")
		public final int swigValue() {
			return swigValue;
		}
		
		/**
		 * A direct index is tried first, then a scan. An unknown value throws
		 * IllegalArgumentException.
		 */
		public static Kind swigToEnum(int swigValue) {
			Kind[] swigValues = Kind.class.getEnumConstants();
			if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
				return swigValues[swigValue];
			for (Kind swigEnum : swigValues)
				if (swigEnum.swigValue == swigValue)
				{ return swigEnum; }
			throw new IllegalArgumentException("No enum " + Kind.class + " with value " + swigValue);
		}
		
		private Kind() {
			// Values follow declaration order: DRAW_PEN 0 through CUSTOM 5. Inserting a constant
			// shifts every later value.
			this.swigValue = SwigNext.next++;
		}
		
		@SuppressWarnings("unused")
		private Kind(int swigValue) {
			this.swigValue = swigValue;
			SwigNext.next = swigValue+1;
		}
		
		@SuppressWarnings("unused")
		private Kind(Kind swigEnum) {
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
	 Retrieves the kind of this tool.
	 */
	public Kind getType() {
		return Kind.swigToEnum(ATKCoreJNI.Tool_getType(swigCPtr, this));
	}
	
	/**
	 Assign the underlying Renderer to use.
	 */
	public void setRenderer(Renderer renderer) {
		ATKCoreJNI.Tool_setRenderer(swigCPtr, this, Renderer.getCPtr(renderer), renderer);
	}
	
	/**
	 Assign the underlying Viewtransform to use.
	 */
	public void setViewtransform(ViewTransform viewTransform) {
		ATKCoreJNI.Tool_setViewtransform(swigCPtr, this, ViewTransform.getCPtr(viewTransform), viewTransform);
	}
	
	/**
	 Assign the underlying Layout to use.
	 */
	public void setLayout(Layout layout) {
		ATKCoreJNI.Tool_setLayout(swigCPtr, this, Layout.getCPtr(layout), layout);
	}
	
	/**
	 Retrieves the style selector.
	 */
	public String getStyleSelector() {
		return ATKCoreJNI.Tool_getStyleSelector(swigCPtr, this);
	}
	
	/**
	 Set the style selector.
	 */
	public void setStyleSelector(String styleSelector) {
		ATKCoreJNI.Tool_setStyleSelector(swigCPtr, this, styleSelector);
	}
	
	/**
	 Retrieves the style used by the tool.
	 */
	public InkStyle style() {
		// Each call wraps the result with ownership true.
		return new InkStyle(ATKCoreJNI.Tool_style(swigCPtr, this), true);
	}
	
	/**
	 Inform the current tool that the pen is down.

	 Depending on the tool it might start a storke, select something,...
	 */
	public boolean penDown(CaptureInfo captureinfo) {
		return ATKCoreJNI.Tool_penDown(swigCPtr, this, CaptureInfo.getCPtr(captureinfo), captureinfo);
	}
	
	/**
	 Inform the current tool that the pen is moving.
	 */
	public boolean penMove(CaptureInfo captureinfo) {
		return ATKCoreJNI.Tool_penMove__SWIG_0(swigCPtr, this, CaptureInfo.getCPtr(captureinfo), captureinfo);
	}

	public boolean penMove(List<CaptureInfo> captureinfos) {
		// A new vector is built from the list on each call.
		SWIGVectorCaptureInfo captureinfos_temp = new SWIGVectorCaptureInfo(captureinfos);
		return ATKCoreJNI.Tool_penMove__SWIG_1(swigCPtr, this, SWIGVectorCaptureInfo.getCPtr(captureinfos_temp), captureinfos_temp);
	}

	/**
	 Inform the current tool that the pen is up.
	 */
	public boolean penUp(CaptureInfo captureinfo) {
		return ATKCoreJNI.Tool_penUp(swigCPtr, this, CaptureInfo.getCPtr(captureinfo), captureinfo);
	}
	
	/**
	 Inform the current tool that a pen grab has been aborted.
	 @return true if the pen grab shall continue
	 */
	public boolean penAbort() {
		return ATKCoreJNI.Tool_penAbort(swigCPtr, this);
	}
	
	/**
	 shall tool input be on the given layer only
	 @param layerName Name of the layer.
	 */
	public void restrictToLayer(String layerName) {
		ATKCoreJNI.Tool_restrictToLayer(swigCPtr, this, layerName);		
	}
	
	/**
	 Retrieves the layer tool input is restricted to.
	 */
	public String getRestrictedLayer() {
		return ATKCoreJNI.Tool_getRestrictedLayer(swigCPtr, this);
	}
	
	/**
	 Is the current tool in a penDown state
	 */
	public boolean isPenDown() {
		return ATKCoreJNI.Tool_isPenDown(swigCPtr, this);
	}
	
	/**
	 Get the view transform set on this tool.
	 */
	public ViewTransform viewTransform() {
		long cPtr = ATKCoreJNI.Tool_viewTransform(swigCPtr, this);
		// A native pointer of 0 gives null. Any other pointer is wrapped with ownership true.
		return (cPtr == 0) ? null : new ViewTransform(cPtr, true);
	}
	
	/**
	 Get the renderer set on this tool.
	 */
	public Renderer renderer() {
		long cPtr = ATKCoreJNI.Tool_renderer(swigCPtr, this);
		// A native pointer of 0 gives null. Any other pointer is wrapped with ownership true.
		return (cPtr == 0) ? null : new Renderer(cPtr, true);
	}
	
	/**
	 smooth PendingStroke.
	 */
	public static PendingStroke smooth(Layout layout, PendingStroke ps) {
		// This is static and needs no tool instance, only the layout.
		return new PendingStroke(ATKCoreJNI.Tool_smooth(Layout.getCPtr(layout), layout, PendingStroke.getCPtr(ps), ps), true);
	}
	
}
