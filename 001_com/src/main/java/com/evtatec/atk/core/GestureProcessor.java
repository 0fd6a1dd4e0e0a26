/*
 * Wraps a native gesture processor that is created for a Layout, and every other method forwards
 * to ATKCoreJNI with the stored native address plus the wrapper itself. The listener methods hand
 * listener objects to the native side. The remaining calls read or write timing delays, a tap
 * radius, intent and type switches per context, and sensitivities per geometry. The native object
 * is freed by delete, either when called directly or from finalize, and only when this wrapper
 * owns it.
 */
package com.evtatec.atk.core;

public class GestureProcessor {

	/**
	 * Address of the native object; it is set to zero once delete has run.
	 */
	private transient long swigCPtr;
	/**
	 * True when this wrapper must free the native object; it is cleared before the native delete
	 * so the free happens at most once.
	 */
	private transient boolean swigCMemOwn;
	public static final int DEFAULT_GESTURE_DECISION_DELAY = 200;
	public static final int DEFAULT_GESTURE_FAST_DECISION_DELAY = 50;
	
	/**
	 * Wraps an existing native address; cMemoryOwn decides whether delete will free it.
	 */
	public GestureProcessor(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	/**
	 * Returns 0 for a null wrapper, so a missing object reaches native code as a zero address
	 * rather than throwing here.
	 */
	public static long getCPtr(GestureProcessor obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	/**
	 * Runs delete when the wrapper is collected, so an owned native object that was never released
	 * is still freed; after an explicit delete this finds swigCPtr at zero and does nothing.
	 */
	protected void finalize() {
		delete();
	}
	
	/**
	 * Synchronized so that two threads, or a thread and the finalizer, cannot both pass the checks
	 * and free the same object; a wrapper that does not own its object only forgets the address.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				ATKCoreJNI.delete_GestureProcessor(swigCPtr);
			}
			swigCPtr = 0;
		}
	}
	
	/**
	 * Creates a new native processor and owns it. The Layout object is passed next to its address
	 * so that it stays reachable while the native call runs.
	 */
	public GestureProcessor(Layout layout) {
		this(ATKCoreJNI.new_GestureProcessor(Layout.getCPtr(layout), layout), true);
	}
	
	public void addListener(IGestureListener listener) {
		// Like every forwarding call, this passes this alongside swigCPtr, so the wrapper cannot
		// be finalized, and its native object deleted, while the call is running.
		ATKCoreJNI.GestureProcessor_addListener(swigCPtr, this, listener);
	}

	public void removeListener(IGestureListener listener) {
		ATKCoreJNI.GestureProcessor_removeListener(swigCPtr, this, listener);
	}
	
	public void setGestureDecisionDelay(int delay) {
		ATKCoreJNI.GestureProcessor_setGestureDecisionDelay(swigCPtr, this, delay);
	}
	
	public int gestureDecisionDelay() {
		return ATKCoreJNI.GestureProcessor_gestureDecisionDelay(swigCPtr, this);
	}

	public void setGestureFastDecisionDelay(int delay) {
		ATKCoreJNI.GestureProcessor_setGestureFastDecisionDelay(swigCPtr, this, delay);
	}
	
	public int gestureFastDecisionDelay() {
		return ATKCoreJNI.GestureProcessor_gestureFastDecisionDelay(swigCPtr, this);
	}

	public void setEraseGestureDecisionDelay(int delay) {
		ATKCoreJNI.GestureProcessor_setEraseGestureDecisionDelay(swigCPtr, this, delay);
	}
	
	public int eraseGestureDecisionDelay() {
		return ATKCoreJNI.GestureProcessor_eraseGestureDecisionDelay(swigCPtr, this);
	}

	public void setEraseGestureDelay(int delay) {
		ATKCoreJNI.GestureProcessor_setEraseGestureDelay(swigCPtr, this, delay);
	}
	
	public int eraseGestureDelay() {
		return ATKCoreJNI.GestureProcessor_eraseGestureDelay(swigCPtr, this);
	}

	public void setTapGestureDelay(int delay) {
		ATKCoreJNI.GestureProcessor_setTapGestureDelay(swigCPtr, this, delay);
	}
	
	public int tapGestureDelay() {
		return ATKCoreJNI.GestureProcessor_tapGestureDelay(swigCPtr, this);
	}

	public void setTapContextGestureDelay(int delay) {
		ATKCoreJNI.GestureProcessor_setTapContextGestureDelay(swigCPtr, this, delay);
	}
	
	public int tapContextGestureDelay() {
		return ATKCoreJNI.GestureProcessor_tapContextGestureDelay(swigCPtr, this);
	}

	public void setAddStrokesCooldownGestureDecisionDelay(int delay) {
		ATKCoreJNI.GestureProcessor_setAddStrokesCooldownGestureDecisionDelay(swigCPtr, this, delay);
	}
	
	public int addStrokesCooldownGestureDecisionDelay() {
		return ATKCoreJNI.GestureProcessor_addStrokesCooldownGestureDecisionDelay(swigCPtr, this);
	}

	public void setOverwriteAndInsertGestureDecisionDelay(int delay) {
		ATKCoreJNI.GestureProcessor_setOverwriteAndInsertGestureDecisionDelay(swigCPtr, this, delay);
	}
	
	public int overwriteAndInsertGestureDecisionDelay() {
		return ATKCoreJNI.GestureProcessor_overwriteAndInsertGestureDecisionDelay(swigCPtr, this);
	}

	public void setTapGestureDecisionDelay(int delay) {
		ATKCoreJNI.GestureProcessor_setTapGestureDecisionDelay(swigCPtr, this, delay);
	}
	
	public int tapGestureDecisionDelay() {
		return ATKCoreJNI.GestureProcessor_tapGestureDecisionDelay(swigCPtr, this);
	}

	public void setLongPressGestureDelay(int delay) {
		ATKCoreJNI.GestureProcessor_setLongPressGestureDelay(swigCPtr, this, delay);
	}
	
	public int longPressGestureDelay() {
		return ATKCoreJNI.GestureProcessor_longPressGestureDelay(swigCPtr, this);
	}

	public void setTapRadius(float radius) {
		ATKCoreJNI.GestureProcessor_setTapRadius(swigCPtr, this, radius);
	}

	public float tapRadius() {
		return ATKCoreJNI.GestureProcessor_tapRadius(swigCPtr, this);
	}

	public void setGestureCandidateListener(IGestureCandidateListener listener) {
		ATKCoreJNI.GestureProcessor_setGestureCandidateListener(swigCPtr, this, listener);
	}

	public boolean enableIntent(GestureIntent intent, GestureContext context) {
		// Enums are sent as their swigValue integers; a null intent or context throws
		// NullPointerException before the native call is made.
		return ATKCoreJNI.GestureProcessor_enableIntent(swigCPtr, this, intent.swigValue(), context.swigValue());
	}

	public boolean disableIntent(GestureIntent intent, GestureContext context) {
		return ATKCoreJNI.GestureProcessor_disableIntent(swigCPtr, this, intent.swigValue(), context.swigValue());
	}

	public void enableTapWithoutContext() {
		ATKCoreJNI.GestureProcessor_enableTapWithoutContext(swigCPtr, this);
	}
	
	public void disableTapWithoutContext() {
		ATKCoreJNI.GestureProcessor_disableTapWithoutContext(swigCPtr, this);
	}
	
	public void enableLongPressWithoutContext() {
		ATKCoreJNI.GestureProcessor_enableLongPressWithoutContext(swigCPtr, this);
	}
	
	public void disableLongPressWithoutContext() {
		ATKCoreJNI.GestureProcessor_disableLongPressWithoutContext(swigCPtr, this);
	}

	public void enableUnselectedShapes() {
		ATKCoreJNI.GestureProcessor_enableUnselectedShapes(swigCPtr, this);
	}
	
	public void disableUnselectedShapes() {
		ATKCoreJNI.GestureProcessor_disableUnselectedShapes(swigCPtr, this);
	}
	
	public void enableTapOnWord() {
		ATKCoreJNI.GestureProcessor_enableTapOnWord(swigCPtr, this);
	}

	public void disableTapOnWord() {
		ATKCoreJNI.GestureProcessor_disableTapOnWord(swigCPtr, this);
	}

	public boolean isIntentEnabled(GestureIntent intent, GestureContext context) {
		return ATKCoreJNI.GestureProcessor_isIntentEnabled(swigCPtr, this, intent.swigValue(), context.swigValue());
	}

	public void enableType(GestureType type, GestureContext context) {
		ATKCoreJNI.GestureProcessor_enableType(swigCPtr, this, type.swigValue(), context.swigValue());
	}

	public void disableType(GestureType type, GestureContext context) {
		ATKCoreJNI.GestureProcessor_disableType(swigCPtr, this, type.swigValue(), context.swigValue());
	}

	public boolean isTypeEnabled(GestureType type, GestureContext context) {
		return ATKCoreJNI.GestureProcessor_isTypeEnabled(swigCPtr, this, type.swigValue(), context.swigValue());
	}

	public boolean setDetectionSensitivity(GestureGeometry geom, float value) {
		return ATKCoreJNI.GestureProcessor_setDetectionSensitivity(swigCPtr, this, geom.swigValue(), value);
	}

	public float detectionSensitivity(GestureGeometry geom) {
		return ATKCoreJNI.GestureProcessor_detectionSensitivity(swigCPtr, this, geom.swigValue());
	}

	public InkSampler inkSampler() {
		// A zero address is mapped to null. Otherwise the returned wrapper owns the native object
		// and frees it on delete or finalize.
		long cPtr = ATKCoreJNI.GestureProcessor_inkSampler(swigCPtr, this);
		return cPtr == 0 ? null : new InkSampler(cPtr, true);
	}

	public Layout layout() {
		// Unlike inkSampler, this has no zero check: the result is always a new Layout wrapper
		// that is marked as owner of the address returned.
		return new Layout(ATKCoreJNI.GestureProcessor_layout(swigCPtr, this), true);
	}

	public boolean isGesturePending() {
		return ATKCoreJNI.GestureProcessor_isGesturePending(swigCPtr, this);
	}

	public void sync() {
		ATKCoreJNI.GestureProcessor_sync(swigCPtr, this);
	}

	public void terminate() {
		ATKCoreJNI.GestureProcessor_terminate(swigCPtr, this);
	}

}
