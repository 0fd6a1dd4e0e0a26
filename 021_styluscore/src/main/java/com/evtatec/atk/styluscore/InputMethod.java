package com.evtatec.atk.styluscore;

import java.util.List;

/**
 * Java-side handle to a native InputMethod. swigCPtr is the native address and swigCMemOwn says
 * whether this wrapper must free it. Every call passes this along with swigCPtr, so the wrapper
 * stays reachable and finalize cannot free the native object while a native call is running.
 */
public class InputMethod {
	private long swigCPtr;
	/**
	 * When false, delete only forgets the pointer and leaves the native object to whoever owns it.
	 */
	protected boolean swigCMemOwn;

	protected InputMethod(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	/**
	 * A null wrapper maps to native address 0.
	 */
	protected static long getCPtr(InputMethod obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	/**
	 * The native object is released at garbage collection only if delete was not called first.
	 * delete is idempotent, so both paths can run.
	 */
	protected void finalize() {
		delete();
	}

	/**
	 * Synchronized and idempotent: after the first call swigCPtr is 0, so later calls and the
	 * finalizer do nothing.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				// The flag is cleared before the native delete, so the same address is never freed
				// twice.
				swigCMemOwn = false;
				styluscoreJNI.delete_InputMethod(swigCPtr);
			}
			// The pointer is zeroed even when not owned, so this wrapper no longer refers to
			// memory it does not control.
			swigCPtr = 0;
		}
	}

	/**
	 * Pen up event carrying user parameters. The parameters are registered
	 * and only their id is handed to native code.
	 */
	public void penUpWithUserParams(Object userParams,
			InkItemUserParamsListener listener) {
		// Native code gets only this int id in place of the Java object. The object is looked up
		// by id through UserParamsGrefHelper.
		int ptrId = UserParamsGrefHelper.addUserParams(userParams);
		// The listener goes in as both native address and Java object, which keeps the Java
		// listener reachable during the call. A null listener passes address 0.
		styluscoreJNI.InputMethod_penUpWithUserParams(swigCPtr, this, ptrId,
				InkItemUserParamsListener.getCPtr(listener), listener);
	}

	/**
	 * Default constructor.
	 */
	public InputMethod() {
		// The wrapper owns the new native object and frees it on delete or finalization.
		this(styluscoreJNI.new_InputMethod__SWIG_0(), true);
	}

	/**
	 * Constructor with a name.
	 */
	public InputMethod(String name) {
		// The name is encoded with the platform default charset. A null name throws
		// NullPointerException before any native object is created.
		this(styluscoreJNI.new_InputMethod__SWIG_1(name.getBytes()),
				true);
	}

	/**
	 * Enable detection of the given gesture flags.
	 */
	public void enableGestures(int gestures) {
		styluscoreJNI.InputMethod_enableGestures(swigCPtr, this, gestures);
	}

	/**
	 * Disable gesture detection.
	 */
	public void disableGestures(int gestures) {
		styluscoreJNI.InputMethod_disableGestures(swigCPtr, this, gestures);
	}

	/**
	 * Gesture set the InputMethod can recognize.
	 */
	public int gestureSet() {
		return styluscoreJNI.InputMethod_gestureSet(swigCPtr, this);
	}

	/**
	 * Register a listener.
	 */
	public void setListener(InputMethodListener listener) {
		styluscoreJNI.InputMethod_setListener(swigCPtr, this,
				InputMethodListener.getCPtr(listener), listener);
	}

	/**
	 * Set InputMethod configuration.
	 */
	public void setConfig(InputMethodConfig config) {
		styluscoreJNI.InputMethod_setConfig(swigCPtr, this,
				InputMethodConfig.getCPtr(config), config);
	}

	/**
	 * Return currently active InputMethod configuration.
	 */
	public InputMethodConfig config() {
		// Each call returns a new owning wrapper, so every returned config must be deleted or left
		// to finalization on its own.
		return new InputMethodConfig(
				styluscoreJNI.InputMethod_config(swigCPtr, this), true);
	}

	/**
	 * Pen down event.
	 */
	public void penDown() {
		styluscoreJNI.InputMethod_penDown(swigCPtr, this);
	}

	/**
	 * Add a point to the current stroke.
	 */
	public void penMove(Point p) {
		styluscoreJNI.InputMethod_penMove(swigCPtr, this, Point.getCPtr(p), p);
	}

	/**
	 * Pen up event.
	 */
	public void penUp() {
		styluscoreJNI.InputMethod_penUp(swigCPtr, this);
	}

	/**
	 * Abort the current stroke.
	 */
	public void penAbort() {
		styluscoreJNI.InputMethod_penAbort(swigCPtr, this);
	}

	/**
	 * Add a complete stroke.
	 */
	public void addStroke(InkItem stroke) {
		styluscoreJNI.InputMethod_addStroke(swigCPtr, this,
				InkItem.getCPtr(stroke), stroke);
	}

	/**
	 * Add several complete strokes.
	 */
	public void addStrokes(List<InkItem> strokes) {
		// The loop runs native_add for each element in list order after ListInkItem is built from
		// the same list.
		ListInkItem strokes_temp = new ListInkItem(strokes);
		// The size is read once, so the list must not change size during this call. A null list
		// throws NullPointerException here or above.
		int sizestrokes_temp = strokes.size();
		for (int i = 0; i < sizestrokes_temp; i++)
			strokes_temp.native_add(strokes.get(i));
		// The temporary list wrapper is passed as an object too, so it stays reachable until the
		// native call returns.
		styluscoreJNI.InputMethod_addStrokes(swigCPtr, this,
				ListInkItem.getCPtr(strokes_temp), strokes_temp);
	}

	/**
	 * Set the current InkItem flow marker.
	 */
	public void setFlowMarker(int flowMarker) {
		styluscoreJNI
				.InputMethod_setFlowMarker(swigCPtr, this, flowMarker);
	}

	/**
	 * Set the current InkField.
	 */
	public void setField(InkField field) {
		styluscoreJNI.InputMethod_setField(swigCPtr, this,
				InkField.getCPtr(field), field);
	}

	/**
	 * Return the current InkField.
	 */
	public InkField field() {
		// The returned InkField owns its native object, independent of later setField calls on
		// this wrapper.
		return new InkField(styluscoreJNI.InputMethod_field(swigCPtr, this),
				true);
	}

	/**
	 * Return true if the InputMethod contains the given point.
	 */
	public boolean contains(Point p) {
		return styluscoreJNI.InputMethod_contains(swigCPtr, this,
				Point.getCPtr(p), p);
	}

	/**
	 * Return the name of this InputMethod.
	 */
	public String name() {
		// Native bytes are decoded with the platform default charset, matching the encoding used
		// by the name constructor.
		return new String(styluscoreJNI.InputMethod_name(swigCPtr, this));
	}

	/**
	 * Returns a human readable text description for gesture.
	 */
	public static String gestureName(int gesture) {
		return new String(styluscoreJNI.InputMethod_gestureName(gesture));
	}

	/**
	 * Returns a human readable text description for a gesture type.
	 */
	public static String gestureTypeName(int gesture) {
		return new String(styluscoreJNI.InputMethod_gestureTypeName(gesture));
	}

	/**
	 * Return the strokes associated to the recognized gesture.
	 */
	public List<InkItem> gestureStrokes() {
		// The returned list owns its native storage and frees it on delete or finalization.
		return new ListInkItem(styluscoreJNI.InputMethod_gestureStrokes(
				swigCPtr, this), true);
	}

	/**
	 * Return the detected gesture type.
	 */
	public int gestureType() {
		return styluscoreJNI.InputMethod_gestureType(swigCPtr, this);
	}

	/**
	 * Block the calling thread until the InputMethod is idle.
	 */
	public void waitIdle() {
		styluscoreJNI.InputMethod_waitIdle(swigCPtr, this);
	}

	/**
	 * Block the calling thread until pending recognitions are done.
	 */
	public void waitReco() {
		styluscoreJNI.InputMethod_waitReco(swigCPtr, this);
	}

	/**
	 * Every defaultXxxGesture method returns a new InkField that owns its native object. The
	 * candidate field is passed as both address and object, so a null candidate passes address 0.
	 */
	public InkField defaultSpaceGesture(InkField candidate) {
		return new InkField(
				styluscoreJNI.InputMethod_defaultSpaceGesture(swigCPtr, this,
						InkField.getCPtr(candidate), candidate), true);
	}

	public InkField defaultBackspaceGesture(InkField candidate) {
		return new InkField(
				styluscoreJNI.InputMethod_defaultBackspaceGesture(swigCPtr,
						this, InkField.getCPtr(candidate), candidate), true);
	}

	public InkField defaultReturnGesture(InkField candidate, InkLocation at) {
		return new InkField(
				styluscoreJNI.InputMethod_defaultReturnGesture(swigCPtr, this,
						InkField.getCPtr(candidate), candidate,
						InkLocation.getCPtr(at), at), true);
	}

	public InkField defaultSingleTapGesture(InkField candidate, InkLocation at) {
		return new InkField(
				styluscoreJNI.InputMethod_defaultSingleTapGesture(swigCPtr,
						this, InkField.getCPtr(candidate), candidate,
						InkLocation.getCPtr(at), at), true);

	}

	public InkField defaultInsertGesture(InkField candidate, InkLocation at,
			boolean insertSpace) {
		// With insertSpace the call goes to the SWIG_0 entry point. The two-argument overload
		// below uses SWIG_1 and leaves the flag to the native side.
		return new InkField(styluscoreJNI.InputMethod_defaultInsertGesture__SWIG_0(
				swigCPtr, this, InkField.getCPtr(candidate), candidate,
				InkLocation.getCPtr(at), at, insertSpace), true);

	}

	public InkField defaultInsertGesture(InkField candidate, InkLocation at) {
		return new InkField(styluscoreJNI.InputMethod_defaultInsertGesture__SWIG_1(
				swigCPtr, this, InkField.getCPtr(candidate), candidate,
				InkLocation.getCPtr(at), at), true);

	}

	public InkField defaultJoinGesture(InkField candidate, InkLocation at,
			float bearing) {
		// bearing goes only to SWIG_0. The overload without it calls SWIG_1.
		return new InkField(styluscoreJNI.InputMethod_defaultJoinGesture__SWIG_0(
				swigCPtr, this, InkField.getCPtr(candidate), candidate,
				InkLocation.getCPtr(at), at, bearing), true);
	}

	public InkField defaultJoinGesture(InkField candidate, InkLocation at) {
		return new InkField(styluscoreJNI.InputMethod_defaultJoinGesture__SWIG_1(
				swigCPtr, this, InkField.getCPtr(candidate), candidate,
				InkLocation.getCPtr(at), at), true);
	}

	public InkField defaultEraseGesture(InkField candidate, InkRange range,
			boolean insertSpace) {
		// The flag variant uses SWIG_0. The shorter overload uses SWIG_1.
		return new InkField(styluscoreJNI.InputMethod_defaultEraseGesture__SWIG_0(
				swigCPtr, this, InkField.getCPtr(candidate), candidate,
				InkRange.getCPtr(range), range, insertSpace), true);

	}

	public InkField defaultEraseGesture(InkField candidate, InkRange range) {
		return new InkField(
				styluscoreJNI.InputMethod_defaultEraseGesture__SWIG_1(swigCPtr,
						this, InkField.getCPtr(candidate), candidate,
						InkRange.getCPtr(range), range), true);

	}

	public InkField defaultOverwriteGesture(InkField candidate, InkRange range) {
		return new InkField(styluscoreJNI.InputMethod_defaultOverwriteGesture(
				swigCPtr, this, InkField.getCPtr(candidate), candidate,
				InkRange.getCPtr(range), range), true);

	}

	public InkField defaultSelectionGesture(InkField candidate, InkRange range) {
		return new InkField(styluscoreJNI.InputMethod_defaultSelectionGesture(
				swigCPtr, this, InkField.getCPtr(candidate), candidate,
				InkRange.getCPtr(range), range), true);

	}

	public InkField defaultUnderlineGesture(InkField candidate, InkRange location) {
		return new InkField(styluscoreJNI.InputMethod_defaultUnderlineGesture(
				swigCPtr, this, InkField.getCPtr(candidate), candidate,
				InkRange.getCPtr(location), location), true);

	}

	public InkField defaultJunctionGesture(InkField candidate, InkRange location) {
		return new InkField(styluscoreJNI.InputMethod_defaultJunctionGesture(
				swigCPtr, this, InkField.getCPtr(candidate), candidate,
				InkRange.getCPtr(location), location), true);
	}

	public InkField defaultPerpendicularGesture(InkField candidate,
			InkRange location) {
		return new InkField(
				styluscoreJNI.InputMethod_defaultPerpendicularGesture(
						swigCPtr, this, InkField.getCPtr(candidate),
						candidate, InkRange.getCPtr(location), location),
				true);
	}

	public InkField defaultParallelGesture(InkField candidate, InkRange location) {
		return new InkField(styluscoreJNI.InputMethod_defaultParallelGesture(
				swigCPtr, this, InkField.getCPtr(candidate), candidate,
				InkRange.getCPtr(location), location), true);
	}

	public InkField defaultAngleGesture(InkField candidate, InkRange location) {
		return new InkField(styluscoreJNI.InputMethod_defaultAngleGesture(
				swigCPtr, this, InkField.getCPtr(candidate), candidate,
				InkRange.getCPtr(location), location), true);
	}

	public InkField defaultLengthEqualityGesture(InkField candidate,
			InkRange location) {
		return new InkField(
				styluscoreJNI.InputMethod_defaultLengthEqualityGesture(
						swigCPtr, this, InkField.getCPtr(candidate),
						candidate, InkRange.getCPtr(location), location),
				true);
	}

	/**
	 * Return true if a failure occurred.
	 */
	public boolean failed() {
		return styluscoreJNI.InputMethod_failed(swigCPtr, this);
	}

	/**
	 * If a failure occurred, returns the corresponding error code.
	 */
	public int errorCode() {
		return styluscoreJNI.InputMethod_errorCode(swigCPtr, this);
	}

	/**
	 * If a failure occurred, returns the corresponding error code
	 * description.
	 */
	public String errorString() {
		return new String(styluscoreJNI.InputMethod_errorString(swigCPtr, this));
	}

	/**
	 * Returns a human readable description of an error code.
	 */
	public static String errorCodeToString(int errorCode) {
		return new String(styluscoreJNI.InputMethod_errorCodeToString(errorCode));
	}

	/**
	 * Copy constructor.
	 */
	public InputMethod(InputMethod another) {
		// Native copy of another. The new wrapper owns the copy, so deleting either wrapper leaves
		// the other usable. A null another passes address 0.
		this(styluscoreJNI.new_InputMethod__SWIG_2(InputMethod.getCPtr(another),
				another), true);
	}

	/**
	 * Bit flags for enableGestures and disableGestures. Combine them with OR, for example
	 * SpaceGesture | ReturnGesture = 5.
	 */
	public final static class Gesture {
		/**
		 * Empty flags.
		 */
		public final static int NoGestures = 0;

		public final static int SpaceGesture = 1;

		public final static int BackspaceGesture = 2;

		public final static int ReturnGesture = 4;

		public final static int SingleTapGesture = 8;

		public final static int InsertGesture = 16;

		public final static int JoinGesture = 32;

		public final static int EraseGesture = 64;

		public final static int SelectionGesture = 128;

		public final static int OverwriteGesture = 256;

		/**
		 * Bit 9 (512) is skipped here and used by DashGestures below.
		 */
		public final static int UnderlineGesture = 1 << 10;

		public final static int JunctionGesture = 1 << 11;

		public final static int PerpendicularGesture = 1 << 12;

		public final static int ParallelGesture = 1 << 13;

		public final static int LengthGesture = 1 << 14;

		public final static int AngleGesture = 1 << 15;

		/**
		 * Composition of all gesture flags.
		 */
		public final static int AllGestures = 0xFFFF;

		/**
		 * DashGestures = 512 fills bit 9, so AllGestures = 0xFFFF covers bits 0 through 15
		 * including it.
		 */
		public final static int DashGestures = 1 << 9;
	}

	/**
	 * Gesture types, as bit flags.
	 */
	public final static class GestureType {
		/**
		 * Values differ from the Gesture flags: Space is 512 here but 1 in Gesture, so the two
		 * sets must not be mixed. gestureType returns these values.
		 */
		public final static int NotAGesture = 0;
		public final static int StrikeThrough = 1;
		public final static int ScratchOut = 2;
		public final static int VerticalCut = 4;
		public final static int SingleTap = 8;
		public final static int JoinLink = 16;
		public final static int Selection = 32;
		public final static int Overwrite = 64;
		public final static int PigTail = 128;
		public final static int Backspace = 256;
		public final static int Space = 512;
		public final static int Return = 1024;
		public final static int Underline = 2048;
		public final static int Junction = 4096;
		public final static int Perpendicular = 8192;
		public final static int Parallel = 16384;
		public final static int Length = 32768;
		/**
		 * 1 << 16, which lies outside the 0xFFFF range used by Gesture.AllGestures.
		 */
		public final static int Angle = 65536;
	}

	/**
	 * Plain sequential codes 0 to 10 as returned by errorCode, not bit flags.
	 */
	public final static class Error {
		/** No error. */
		public final static int NoError = 0;

		/** Cannot load the StylusCore recognition engine */
		public final static int CannotLoadEngine = 1;

		/** Cannot initialize the StylusCore recognition engine */
		public final static int CannotInitializeEngine = 2;

		/** Missing certificate */
		public final static int MissingCertificate = 3;
		/**
		 * Missing StylusCore configuration in given InputMethodConfig.
		 */
		public final static int MissingConfig = 4;

		/**
		 * Given StylusCore configuration is unsuitable.
		 */
		public final static int UnsuitableConfig = 5;

		/** Cannot load resources. */
		public final static int CannotLoadRes = 6;

		/**
		 * Required StylusCore resources are missing.
		 */
		public final static int MissingAkRes = 7;

		/**
		 * The specified StylusCore resources are unsuitable.
		 */
		public final static int UnsuitableAkRes = 8;

		/**
		 * A malformed input was detected.
		 */
		public final static int MalformedInput = 9;

		/** A thread could not be started. */
		public final static int CannotStartThread = 10;
	}
}
