/*
 * Wraps a native listener for selection events of a GeometryComponent. selected and deselected
 * forward the component's address, the item id and the item type through styluscoreJNI, and
 * selected also passes the touched Point.
 */
package com.evtatec.atk.styluscore;

public class GeometryComponentListener extends ComponentListener {
	private long swigCPtr;
	
	protected GeometryComponentListener(long cPtr, boolean cMemoryOwn) {
		super(styluscoreJNI.GeometryComponentListener_SWIGUpcast(cPtr), cMemoryOwn);
		swigCPtr = cPtr;
	}
	
	protected static long getCPtr(GeometryComponentListener obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	@Override
	protected void finalize() {
		delete();
	}
	
	@Override
	public synchronized void delete() {
		if (swigCPtr != 0) {
			// Same rule as GeometryComponent.delete(): free only an owned object, and clear the
			// flag before freeing.
			if (swigCMemOwn) {
				swigCMemOwn = false;
				styluscoreJNI.delete_GeometryComponentListener(swigCPtr);
			}
			swigCPtr = 0;
		}
		super.delete();
	}
	
	public void selected(GeometryComponent component, Point pt, long itemId, int itemType) {
		styluscoreJNI.GeometryComponentListener_selected(swigCPtr, this, GeometryComponent.getCPtr(component), component, Point.getCPtr(pt), pt, itemId, itemType);
	}
	
	public void deselected(GeometryComponent component, long itemId, int itemType) {
		styluscoreJNI.GeometryComponentListener_deselected(swigCPtr, this, GeometryComponent.getCPtr(component), component, itemId, itemType);
	}
	
	public GeometryComponentListener() {
		this(styluscoreJNI.new_GeometryComponentListener__SWIG_0(), true);
	}
	
	public GeometryComponentListener(GeometryComponentListener other) {
		this(styluscoreJNI.new_GeometryComponentListener__SWIG_1(getCPtr(other), other), true);
	}
}
