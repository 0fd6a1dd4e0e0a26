/*
 * Wraps a native renderer delegate for geometry drawing. Each method forwards this wrapper's
 * native address and its arguments to the matching styluscoreJNI function. The begin/end methods
 * come in named pairs: model update, temporary, constraint and layer. The draw methods each take a
 * primitive plus the id of the item it belongs to. The public constructors create native objects
 * that the wrapper owns, and delete() frees that object at most once before calling
 * ComponentRendererDelegate.delete().
 */
package com.evtatec.atk.styluscore;

public class GeometryRendererDelegate extends ComponentRendererDelegate {
	private long swigCPtr;
	
	protected GeometryRendererDelegate(long cPtr, boolean cMemoryOwn) {
		super(styluscoreJNI.GeometryRendererDelegate_SWIGUpcast(cPtr), cMemoryOwn);
		swigCPtr = cPtr;
	}
	
	protected static long getCPtr(GeometryRendererDelegate obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	@Override
	protected void finalize() {
		delete();
	}
	
	@Override
	public synchronized void delete() {
		if (swigCPtr != 0) {
			// Only an owned native delegate is freed, and ownership is cleared first so the free
			// cannot repeat.
			if (swigCMemOwn) {
				swigCMemOwn = false;
				styluscoreJNI.delete_GeometryRendererDelegate(swigCPtr);
			}
			swigCPtr = 0;
		}
		super.delete();
	}
	
	public GeometryRendererDelegate() {
		this(styluscoreJNI.new_GeometryRendererDelegate__SWIG_0(), true);
	}
	
	@Override
	public boolean init() {
		return styluscoreJNI.GeometryRendererDelegate_init(swigCPtr, this);
	}
	
	@Override
	public void release() {
		styluscoreJNI.GeometryRendererDelegate_release(swigCPtr, this);
	}
	
	@Override
	public void setBrush(ParameterizedBrush brush) {
		styluscoreJNI.GeometryRendererDelegate_setBrush(swigCPtr, this, ParameterizedBrush.getCPtr(brush), brush);
	}
	
	@Override
	public void setBackgroundColor(Color color) {
		styluscoreJNI.GeometryRendererDelegate_setBackgroundColor(swigCPtr, this, Color.getCPtr(color), color);
	}
	
	@Override
	public void setPageDimensions(float pageWidth, float pageHeight) {
		styluscoreJNI.GeometryRendererDelegate_setPageDimensions(swigCPtr, this, pageWidth, pageHeight);
	}
	
	@Override
	public void setFrame(float x, float y, float width, float height) {
		styluscoreJNI.GeometryRendererDelegate_setFrame(swigCPtr, this, x, y, width, height);
	}
	
	@Override
	public void beginModelDrawUpdate() {
		styluscoreJNI.GeometryRendererDelegate_beginModelDrawUpdate(swigCPtr, this);
	}
	
	@Override
	public void endModelDrawUpdate() {
		styluscoreJNI.GeometryRendererDelegate_endModelDrawUpdate(swigCPtr, this);
	}
	
	@Override
	public void beginTemporaryDraw() {
		styluscoreJNI.GeometryRendererDelegate_beginTemporaryDraw(swigCPtr, this);
	}
	
	@Override
	public void endTemporaryDraw() {
		styluscoreJNI.GeometryRendererDelegate_endTemporaryDraw(swigCPtr, this);
	}
	
	public void beginConstraintDraw(ConstraintInfo constraintInfo) {
		styluscoreJNI.GeometryRendererDelegate_beginConstraintDraw(swigCPtr, this, ConstraintInfo.getCPtr(constraintInfo), constraintInfo);
	}
	
	public void endConstraintDraw() {
		styluscoreJNI.GeometryRendererDelegate_endConstraintDraw(swigCPtr, this);
	}
	
	@Override
	public void beginLayerDraw(String layerName) {
		// The layer name is sent as default-charset bytes, and begin and end each receive it
		// separately. A null name throws NullPointerException before the native call.
		styluscoreJNI.GeometryRendererDelegate_beginLayerDraw(swigCPtr, this, layerName.getBytes());
	}
	
	@Override
	public void endLayerDraw(String layerName) {
		styluscoreJNI.GeometryRendererDelegate_endLayerDraw(swigCPtr, this, layerName.getBytes());
	}
	
	@Override
	public void drawPendingStroke(Stroke stroke, long itemId) {
		styluscoreJNI.GeometryRendererDelegate_drawPendingStroke(swigCPtr, this, Stroke.getCPtr(stroke), stroke, itemId);
	}
	
	@Override
	public void drawLine(LinePrimitive line, long itemId) {
		styluscoreJNI.GeometryRendererDelegate_drawLine(swigCPtr, this, LinePrimitive.getCPtr(line), line, itemId);
	}
	
	@Override
	public void drawArc(ArcPrimitive arc, long itemId) {
		styluscoreJNI.GeometryRendererDelegate_drawArc(swigCPtr, this, ArcPrimitive.getCPtr(arc), arc, itemId);
	}
	
	@Override
	public void drawPoint(PointPrimitive point, long itemId) {
		styluscoreJNI.GeometryRendererDelegate_drawPoint(swigCPtr, this, PointPrimitive.getCPtr(point), point, itemId);
	}
	
	@Override
	public void drawCenter(PointPrimitive point, long parentItemId) {
		// Unlike the other draw methods, the id passed here is that of the parent item rather than
		// the point's own.
		styluscoreJNI.GeometryRendererDelegate_drawCenter(swigCPtr, this, PointPrimitive.getCPtr(point), point, parentItemId);
	}
	
	/**
	 * Copy constructor: native code builds a new delegate from other's address, which is 0 for
	 * null, and this wrapper owns it.
	 */
	public GeometryRendererDelegate(GeometryRendererDelegate other) {
		this(styluscoreJNI.new_GeometryRendererDelegate__SWIG_1(getCPtr(other), other), true);
	}
}
