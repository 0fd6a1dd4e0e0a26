/*
 * Wraps a native geometry sketching component so Java can drive it through the styluscoreJNI
 * bridge. Each method passes swigCPtr, the address of the native object, and this wrapper to a
 * matching native function, and returns that function's result. Objects that come back from native
 * code are wrapped with ownership set to true, so each returned wrapper owns the native object it
 * wraps. These include configs, archives, item data, rects and brush and color lists. The nested
 * classes hold the int codes that the int-typed parameters take: item kinds, constraint bit flags,
 * and indices for the boolean, float and brush parameter accessors. delete() releases the native
 * object at most once and then calls Component.delete().
 */
package com.evtatec.atk.styluscore;

import java.util.List;

public class GeometryComponent extends Component {
	/**
	 * Address of the native object. It is zero after delete() has run or when the wrapper was
	 * built from a zero pointer. It is kept apart from the superclass's address, which gets the
	 * upcast pointer.
	 */
	private long swigCPtr;
	
	protected GeometryComponent(long cPtr, boolean cMemoryOwn) {
		// The superclass must get the base-class address from SWIGUpcast, because under C++
		// multiple inheritance that can differ from cPtr. This class keeps the original cPtr for
		// its own native calls.
		super(styluscoreJNI.GeometryComponent_SWIGUpcast(cPtr), cMemoryOwn);
		swigCPtr = cPtr;
	}
	
	protected static long getCPtr(GeometryComponent obj) {
		// A null wrapper maps to address 0, which native code receives as a null pointer.
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	@Override
	protected void finalize() {
		// Fallback cleanup at garbage collection. If delete() was already called explicitly,
		// swigCPtr is 0 and this class's part does nothing.
		delete();
	}
	
	@Override
	public synchronized void delete() {
		if (swigCPtr != 0) {
			// Only a wrapper that owns the native object frees it; a non-owning wrapper just drops
			// the address.
			if (swigCMemOwn) {
				// Ownership is cleared before the native delete, so the free cannot run twice for
				// this wrapper.
				swigCMemOwn = false;
				styluscoreJNI.delete_GeometryComponent(swigCPtr);
			}
			// Zeroing the address makes later delete() calls skip this block. Any other method
			// called afterwards passes 0 to native code.
			swigCPtr = 0;
		}
		// Superclass cleanup runs last, after this class has released its own pointer.
		super.delete();
	}
	
	/**
	 * Item kind codes, numbered 0 to 6 with None last.
	 */
	public static final class GeometryItemType {
		public final static int Line = 0;
		public final static int Arc = 1;
		public final static int Point = 2;
		public final static int Constraint = 3;
		public final static int Stroke = 4;
		public final static int Other = 5;
		public final static int None = 6;
	}
	
	/**
	 * Single-bit flags meant to be ORed into one int mask. For example, Horizontal | Vertical = 8
	 * | 16 = 24. NoConstraints is the empty mask. AllConstraints, 0xfffffff, sets the low 28 bits
	 * and so includes every flag here, which occupy bits 0 to 13.
	 */
	public static final class ConstraintName {
		/// <summary>
		/// Default
		/// </summary>
		public final static int NoConstraints = 0;
		
		/// <summary>
		/// Junction Detection-Recognition-Interpretation
		/// </summary>
		public final static int Junction = (1<<0);
		
		/// <summary>
		/// Connection detection
		/// </summary>
		public final static int Connection = (1<<1);
		
		/// <summary>
		/// Concentric Detection-Recognition-Interpretation
		/// </summary>
		public final static int Concentric = (1<<2);
		
		/// <summary>
		/// Horizontal Detection-Recognition-Interpretation
		/// </summary>
		public final static int Horizontal = (1<<3);
		
		/// <summary>
		/// Vertical Detection-Recognition-Interpretation
		/// </summary>
		public final static int Vertical = (1<<4);
		
		/// <summary>
		/// Angle Attraction
		/// </summary>
		public final static int AngleAttraction = (1<<5);
		
		/// <summary>
		/// Parallelism Detection-Recognition-Interpretation
		/// </summary>
		public final static int Parallelism = (1<<6);
		
		/// <summary>
		/// Perpendicularity Detection-Recognition-Interpretation
		/// </summary>
		public final static int Perpendicularity = (1<<7);
		
		/// <summary>
		/// Length Equality Detection-Recognition-Interpretation
		/// </summary>
		public final static int LengthEquality = (1<<8);
		
		/// <summary>
		/// Length Value Detection-Recognition-Interpretation
		/// </summary>
		public final static int LengthValue = (1<<9);
		
		/// <summary>
		/// Radius Equality Detection-Recognition-Interpretation
		/// </summary>
		public final static int RadiusEquality = (1<<10);
		
		/// <summary>
		/// Angle Equality Detection-Recognition-Interpretation
		/// </summary>
		public final static int AngleEquality = (1<<11);
		
		/// <summary>
		/// Angle Value Detection-Recognition-Interpretation
		/// </summary>
		public final static int AngleValue = (1<<12);
		
		/// <summary>
		/// Sub-Length Equality Detection-Recognition-Interpretation
		/// </summary>
		public final static int SubLengthEquality = (1<<13);
		
		/// <summary>
		/// All Constraints
		/// </summary>
		public final static int AllConstraints = 0xfffffff;
	}
	
	/**
	 * Codes for the param argument of setBooleanValue and booleanValue. Each is the previous code
	 * plus one, so ImplicitDisplayPersistency is 0 and DotRecognition is 1.
	 */
	public static final class BooleanParameter {
		/// <summary>
		/// Persistent implicit visual markers (Length, Radius, Angle etc.)
		/// </summary>
		public final static int ImplicitDisplayPersistency = 0;
		
		/// <summary>
		/// Dot recognition
		/// </summary>
		public final static int DotRecognition = (ImplicitDisplayPersistency + 1);
	}
	
	/**
	 * Codes 0 to 14 for the param argument of setFloatValue, floatValue and valueRange. They are
	 * written as literals, so a new entry needs the next unused number by hand.
	 */
	public static final class FloatParameter {
		/// <summary>
		/// Time to wait before interpreting the pen down as a tap.
		/// </summary>
		public final static int TapDetectionDelay = 0;
		
		/// <summary>
		/// Size of constraint point
		/// </summary>
		public final static int PointDiameter = 1;
		
		/// <summary>
		/// Angle marker radius.
		/// </summary>
		public final static int AngleMarkerRadius = 2;
		
		/// <summary>
		/// Angle marker radius difference.
		/// </summary>
		public final static int AngleMarkerRadiusDifference = 3;
		
		/// <summary>
		/// Size of Same Length marker
		/// </summary>
		public final static int SameLengthMarkerSize = 4;
		
		/// <summary>
		/// Angle of Same Length Marker
		/// </summary>
		public final static int SameLengthMarkerAngle = 5;
		
		/// <summary>
		/// Size of Perpendicularity marker
		/// </summary>
		public final static int PerpendicularityMarkerSize = 6;
		
		/// <summary>
		/// Size of Parallelism marker
		/// </summary>
		public final static int ParallelismMarkerSize = 7;
		
		/// <summary>
		/// Size of Junction marker
		/// </summary>
		public final static int JunctionMarkerSize = 8;
		
		/// <summary>
		/// Minimum stroke size
		/// </summary>
		public final static int MinimumStrokeSize = 9;
		
		/// <summary>
		/// Max ratio between semi-minor axis and semi-major axis for an ellipse
		/// </summary>
		public final static int EllipseRadiusRatio = 10;
		
		/// <summary>
		/// Range of angle for circle angle attraction
		/// </summary>
		public final static int CircleAngleAttractionTolerance = 11;
		
		/// Touch Screen PPI.
		public final static int TouchScreenPixelsPerInch = 12;
		/// Touch Screen width in pixels.
		public final static int TouchScreenPixelsWidth = 13;
		/// Touch Screen height in pixels.
		public final static int TouchScreenPixelsHeight = 14;
	}
	
	/**
	 * Codes 0 to 5 for setBrushValue and brushValue. Each is derived as the previous code plus
	 * one, so an entry inserted in the middle shifts the codes of every entry after it.
	 */
	public static final class BrushParameter {
		/// <summary>
		/// Brush to "paint" stylus strokes
		/// </summary>
		public final static int CurrentBrush = 0;
		
		/// <summary>
		/// Brush to "paint" implicit strokes
		/// </summary>
		public final static int ImplicitBrush = (CurrentBrush + 1);
		
		/// <summary>
		/// Brush to "paint" perpendicularity angle markers
		/// </summary>
		public final static int PerpendicularityMarkerBrush = (ImplicitBrush + 1);
		
		/// <summary>
		/// Brush to "paint" angle value markers
		/// </summary>
		public final static int AngleMarkerBrush = (PerpendicularityMarkerBrush + 1);
		
		/// <summary>
		/// Brush to "paint" length equality markers
		/// </summary>
		public final static int LengthMarkerBrush = (AngleMarkerBrush + 1);
		
		
		/// <summary>
		/// Brush to "paint" parallelism markers
		/// </summary>
		public final static int ParallelMarkerBrush = (LengthMarkerBrush + 1);
	}
	
	
	/**
	 * Creates a new native component, which this wrapper owns.
	 */
	public GeometryComponent() {
		this(styluscoreJNI.new_GeometryComponent__SWIG_0(), true);
	}
	
	public void initialize() {
		styluscoreJNI.GeometryComponent_initialize(swigCPtr, this);
	}
	
	public void setConfig(InputMethodConfig sketchConfig) {
		styluscoreJNI.GeometryComponent_setConfig(swigCPtr, this, InputMethodConfig.getCPtr(sketchConfig), sketchConfig);
	}
	
	/**
	 * Each call wraps a new native result in a new owning InputMethodConfig, so two calls give two
	 * separate Java objects.
	 */
	public InputMethodConfig sketchConfig() {
		return new InputMethodConfig(styluscoreJNI.GeometryComponent_sketchConfig(swigCPtr, this), true);
	}
	
	public void setFrame(float x, float y, float width, float height) {
		styluscoreJNI.GeometryComponent_setFrame(swigCPtr, this, x, y, width, height);
	}
	
	/**
	 * A null page is passed to native code as address 0.
	 */
	public void setPage(Page page) {
		styluscoreJNI.GeometryComponent_setPage(swigCPtr, this, Page.getCPtr(page), page);
	}
	
	public void closePage() {
		styluscoreJNI.GeometryComponent_closePage(swigCPtr, this);
	}
	
	public void clearPage() {
		styluscoreJNI.GeometryComponent_clearPage(swigCPtr, this);
	}
	
	public void drawFrame() {
		styluscoreJNI.GeometryComponent_drawFrame(swigCPtr, this);
	}
	
	public void setMMToPointValue(float aValue) {
		styluscoreJNI.GeometryComponent_setMMToPointValue(swigCPtr, this, aValue);
	}
	
	public float getMMToPointValue() {
		return styluscoreJNI.GeometryComponent_getMMToPointValue(swigCPtr, this);
	}
	
	public void setFitToWidth() {
		styluscoreJNI.GeometryComponent_setFitToWidth(swigCPtr, this);
	}
	
	public void setFitToHeight() {
		styluscoreJNI.GeometryComponent_setFitToHeight(swigCPtr, this);
	}
	
	public void setBestFit() {
		styluscoreJNI.GeometryComponent_setBestFit(swigCPtr, this);
	}
	
	public void zoomAt(float aZoomOffsetX, float aZoomOffsetY, float aZoomFactor) {
		styluscoreJNI.GeometryComponent_zoomAt(swigCPtr, this, aZoomOffsetX, aZoomOffsetY, aZoomFactor);
	}
	
	public float zoom() {
		return styluscoreJNI.GeometryComponent_zoom(swigCPtr, this);
	}
	
	public void setContentOffset(float x, float y) {
		styluscoreJNI.GeometryComponent_setContentOffset(swigCPtr, this, x, y);
	}
	
	public void zoomToRect(float x, float y, float width, float height) {
		styluscoreJNI.GeometryComponent_zoomToRect(swigCPtr, this, x, y, width, height);
	}
	
	/**
	 * The visible rectangle is read one field at a time, each getter making its own native call.
	 */
	public float getVisibleRectX() {
		return styluscoreJNI.GeometryComponent_getVisibleRectX(swigCPtr, this);
	}
	
	public float getVisibleRectY() {
		return styluscoreJNI.GeometryComponent_getVisibleRectY(swigCPtr, this);
	}
	
	public float getVisibleRectWidth() {
		return styluscoreJNI.GeometryComponent_getVisibleRectWidth(swigCPtr, this);
	}
	
	public float getVisibleRectHeight() {
		return styluscoreJNI.GeometryComponent_getVisibleRectHeight(swigCPtr, this);
	}
	
	public void setCurrentTool(int aTool) {
		styluscoreJNI.GeometryComponent_setCurrentTool(swigCPtr, this, aTool);
	}
	
	public void setCurrentSelectionTool(int aTool) {
		styluscoreJNI.GeometryComponent_setCurrentSelectionTool(swigCPtr, this, aTool);
	}
	
	public void setCurrentSelectionMode(int aMode) {
		styluscoreJNI.GeometryComponent_setCurrentSelectionMode(swigCPtr, this, aMode);
	}
	
	public void selectAll() {
		styluscoreJNI.GeometryComponent_selectAll(swigCPtr, this);
	}
	
	public void deselect() {
		styluscoreJNI.GeometryComponent_deselect(swigCPtr, this);
	}

	public boolean isSelected(long itemID) {
		return styluscoreJNI.GeometryComponent_isSelected(swigCPtr, this, itemID);
	}

	public int getCurrentTool() {
		return styluscoreJNI.GeometryComponent_getCurrentTool(swigCPtr, this);
	}
	
	public boolean saveCardToTemp() {
		return styluscoreJNI.GeometryComponent_saveCardToTemp(swigCPtr, this);
	}
	
	public boolean canUndo() {
		return styluscoreJNI.GeometryComponent_canUndo(swigCPtr, this);
	}
	
	public boolean undo() {
		return styluscoreJNI.GeometryComponent_undo(swigCPtr, this);
	}
	
	public boolean canRedo() {
		return styluscoreJNI.GeometryComponent_canRedo(swigCPtr, this);
	}
	
	public boolean redo() {
		return styluscoreJNI.GeometryComponent_redo(swigCPtr, this);
	}
	
	public void clearUndoRedo() {
		styluscoreJNI.GeometryComponent_clearUndoRedo(swigCPtr, this);
	}
	
	/**
	 * The snapshot is returned as an Archive that owns its native object.
	 */
	public Archive currentState() {
		return new Archive(styluscoreJNI.GeometryComponent_currentState(swigCPtr, this), true);
	}
	
	/**
	 * A null state or listener reaches native code as address 0.
	 */
	public void setState(Archive state, InkItemUserParamsListener userParamListener) {
		styluscoreJNI.GeometryComponent_setState(swigCPtr, this, Archive.getCPtr(state), state, InkItemUserParamsListener.getCPtr(userParamListener), userParamListener);
	}
	
	public boolean isBusy() {
		return styluscoreJNI.GeometryComponent_isBusy(swigCPtr, this);
	}
	
	public void setBackgroundColor(Color color) {
		styluscoreJNI.GeometryComponent_setBackgroundColor(swigCPtr, this, Color.getCPtr(color), color);
	}
	
	/**
	 * Only the address of imageData crosses into native code; width and height are passed beside
	 * it as plain ints.
	 */
	public void setBackgroundImage(int width, int height, SWIGTYPE_p_void imageData) {
		styluscoreJNI.GeometryComponent_setBackgroundImage(swigCPtr, this, width, height, SWIGTYPE_p_void.getCPtr(imageData));
	}
	
	public void setBrushWidth(float width) {
		styluscoreJNI.GeometryComponent_setBrushWidth(swigCPtr, this, width);
	}
	
	public void setBrushColor(Color color) {
		styluscoreJNI.GeometryComponent_setBrushColor(swigCPtr, this, Color.getCPtr(color), color);
	}
	
	public void setBrushDashed(boolean dashed) {
		styluscoreJNI.GeometryComponent_setBrushDashed(swigCPtr, this, dashed);
	}
	
	public void addBrush(Brush brush) {
		styluscoreJNI.GeometryComponent_addBrush(swigCPtr, this, Brush.getCPtr(brush), brush);
	}
	
	/**
	 * The returned List is a ListBrush that owns the native list it wraps.
	 */
	public List<Brush> getBrushes() {
		return new ListBrush(styluscoreJNI.GeometryComponent_getBrushes(swigCPtr, this), true);
	}
	
	/**
	 * This overload selects by position and reaches native entry SWIG_0; the Brush overload below
	 * reaches SWIG_1.
	 */
	public void setCurrentBrush(int pos) {
		styluscoreJNI.GeometryComponent_setCurrentBrush__SWIG_0(swigCPtr, this, pos);
	}
	
	public void setCurrentBrush(Brush brush) {
		styluscoreJNI.GeometryComponent_setCurrentBrush__SWIG_1(swigCPtr, this, Brush.getCPtr(brush), brush);
	}
	
	public void setSmoothingType(int smootherType) {
		styluscoreJNI.GeometryComponent_setSmoothingType(swigCPtr, this, smootherType);
	}
	
	@Override
	public void penUp(float x, float y) {
		styluscoreJNI.GeometryComponent_penUp(swigCPtr, this, x, y);
	}
	
	public void penUpWithUserParams(float x, float y, Object userParamsObject, GeometryUserParamsListener userParamsListener) {
		// userParamsObject itself never crosses into native code.
		// UserParamsGrefHelper.addUserParams turns it into an int id, and only that id goes to the
		// native call along with the listener's address.
		int upId = UserParamsGrefHelper.addUserParams(userParamsObject);
		styluscoreJNI.GeometryComponent_penUpWithUserParams(swigCPtr, this, x, y, upId, GeometryUserParamsListener.getCPtr(userParamsListener), userParamsListener);
	}
	
	public boolean select(long itemID) {
		return styluscoreJNI.GeometryComponent_select(swigCPtr, this, itemID);
	}
	
	public boolean setItemLength(long itemID, ItemLength length) {
		return styluscoreJNI.GeometryComponent_setItemLength(swigCPtr, this, itemID, ItemLength.getCPtr(length), length);
	}
	
	public boolean setItemInfo(long itemID, ItemInfo info) {
		return styluscoreJNI.GeometryComponent_setItemInfo(swigCPtr, this, itemID, ItemInfo.getCPtr(info), info);
	}
	
	/**
	 * Each item getter returns a new owning wrapper, built from the data native code returns for
	 * that itemID.
	 */
	public ItemLength getItemLength(long itemID) {
		return new ItemLength(styluscoreJNI.GeometryComponent_getItemLength(swigCPtr, this, itemID), true);
	}
	
	public ItemInfo getItemInfo(long itemID) {
		return new ItemInfo(styluscoreJNI.GeometryComponent_getItemInfo(swigCPtr, this, itemID), true);
	}
	
	public Rect getRectForInfoDisplay(long itemID, float width, float height) {
		return new Rect(styluscoreJNI.GeometryComponent_getRectForInfoDisplay(swigCPtr, this, itemID, width, height), true);
	}
	
	public void saveStrokeAsITF(String filename) {
		// getBytes() encodes the name in the platform default charset. A null filename throws
		// NullPointerException before any native call.
		styluscoreJNI.GeometryComponent_saveStrokeAsITF(swigCPtr, this, filename.getBytes());
	}
	
	/**
	 * constraints is a mask of ConstraintName flags, for example Junction | Connection = 1 | 2 =
	 * 3. The enable/disable pairs below, for explicit detection and for implicit and explicit
	 * display, take masks the same way.
	 */
	public void enableImplicitDetection(int constraints) {
		styluscoreJNI.GeometryComponent_enableImplicitDetection(swigCPtr, this, constraints);
	}
	
	public void disableImplicitDetection(int constraints) {
		styluscoreJNI.GeometryComponent_disableImplicitDetection(swigCPtr, this, constraints);
	}
	
	public int implicitDetected() {
		return styluscoreJNI.GeometryComponent_implicitDetected(swigCPtr, this);
	}
	
	public void enableExplicitDetection(int constraints) {
		styluscoreJNI.GeometryComponent_enableExplicitDetection(swigCPtr, this, constraints);
	}
	
	public void disableExplicitDetection(int constraints) {
		styluscoreJNI.GeometryComponent_disableExplicitDetection(swigCPtr, this, constraints);
	}
	
	public int explicitDetected() {
		return styluscoreJNI.GeometryComponent_explicitDetected(swigCPtr, this);
	}
	
	public void enableImplicitDisplay(int constraints) {
		styluscoreJNI.GeometryComponent_enableImplicitDisplay(swigCPtr, this, constraints);
	}
	
	public void disableImplicitDisplay(int constraints) {
		styluscoreJNI.GeometryComponent_disableImplicitDisplay(swigCPtr, this, constraints);
	}
	
	public int implicitDisplayed() {
		return styluscoreJNI.GeometryComponent_implicitDisplayed(swigCPtr, this);
	}
	
	public void enableExplicitDisplay(int constraints) {
		styluscoreJNI.GeometryComponent_enableExplicitDisplay(swigCPtr, this, constraints);
	}
	
	public void disableExplicitDisplay(int constraints) {
		styluscoreJNI.GeometryComponent_disableExplicitDisplay(swigCPtr, this, constraints);
	}
	
	public int explicitDisplayed() {
		return styluscoreJNI.GeometryComponent_explicitDisplayed(swigCPtr, this);
	}
	
	public void setBooleanValue(int param, boolean value) {
		styluscoreJNI.GeometryComponent_setBooleanValue(swigCPtr, this, param, value);
	}
	
	/**
	 * The native call's boolean result is returned unchanged.
	 */
	public boolean setFloatValue(int param, float value) {
		return styluscoreJNI.GeometryComponent_setFloatValue(swigCPtr, this, param, value);
	}
	
	public void setBrushValue(int param, ParameterizedBrush value) {
		styluscoreJNI.GeometryComponent_setBrushValue(swigCPtr, this, param, ParameterizedBrush.getCPtr(value), value);
	}
	
	public boolean booleanValue(int param) {
		return styluscoreJNI.GeometryComponent_booleanValue(swigCPtr, this, param);
	}
	
	public float floatValue(int param) {
		return styluscoreJNI.GeometryComponent_floatValue(swigCPtr, this, param);
	}
	
	public ParameterizedBrush brushValue(int param) {
		return new ParameterizedBrush(styluscoreJNI.GeometryComponent_brushValue(swigCPtr, this, param), true);
	}
	
	/**
	 * This method returns nothing itself, so any result has to come back through the two float
	 * pointer wrappers, which are passed by address.
	 */
	public void valueRange(int param, SWIGTYPE_p_float minimum, SWIGTYPE_p_float maximum) {
		styluscoreJNI.GeometryComponent_valueRange(swigCPtr, this, param, SWIGTYPE_p_float.getCPtr(minimum), SWIGTYPE_p_float.getCPtr(maximum));
	}
	
	public void setConstraintColorList(List<Color> colors) {
		// colors must not be null, since its size is read on the next line.
		ListColor colors_temp = new ListColor(colors);
		int sizecolors_temp = colors.size();
		// Each element is appended in index order, from 0 to size-1, through native_add. The
		// list's address is passed to native code only after the loop has finished.
		for(int i=0; i<sizecolors_temp; i++){
			colors_temp.native_add(colors.get(i));
		}
		styluscoreJNI.GeometryComponent_setConstraintColorList(swigCPtr, this, ListColor.getCPtr(colors_temp), colors_temp);
	}
	
	public List<Color> constraintColorList() {
		// The returned List is a ListColor that owns the native list it wraps.
		return new ListColor(styluscoreJNI.GeometryComponent_constraintColorList(swigCPtr, this), true);
	}
	
	/**
	 * Copy constructor: native code builds a new object from other's address, which is 0 if other
	 * is null, and this wrapper owns the result.
	 */
	public GeometryComponent(GeometryComponent other) {
		this(styluscoreJNI.new_GeometryComponent__SWIG_1(getCPtr(other), other), true);
	}
}
