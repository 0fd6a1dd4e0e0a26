package com.evtatec.atk.geometry.widget;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.evtatec.atk.core.CaptureInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Geometry widget public interface.
 */
public interface GeometryWidgetApi {

	/**
	 * Sets the color of the ink used to display the geometry widget.
	 * 
	 * @param colorStr Hexadecimal string representing the color to use.
	 * 
	 * @return true if the color is valid and was correctly set, false otherwise.
	 * 
	 * @see #setInkDashed
	 * @see #setInkThickness
	 */
	public boolean setInkColor(String colorStr);

	/**
	 * Sets the thickness of the ink used to display the geometry widget
	 * 
	 * @param thicknessStr String representing the ink thickness to use.
	 * 
	 * @return true if the thickness is valid and was correctly set, false otherwise.
	 * 
	 * @see #setInkDashed
	 * @see #setInkColor
	 */
	public boolean setInkThickness(String thicknessStr);

	/**
	 * Sets whether the ink used to display the geometry widget is dashed or not.
	 * 
	 * @param enabled True to set a dashed ink, false to set a continuous ink.
	 * 
	 * @see #setInkThickness
	 * @see #setInkColor
	 */
	public void setInkDashed(boolean enabled);

	
	/**
	 * Sets the specified OnConfigureListener onto the internal configuration handler
	 * 
	 * @param listener Listener to set or null to unset
	 */
	public void setOnConfigureListener(OnConfigureListener listener);

	/**
	 * Register a certificate.
	 * 
	 * @param certificate
	 *            The certificate bytes to register.
	 * @return true, if successfull, false otherwise. 
	 * @see OnConfigureListener
	 * @see #setOnConfigureListener(OnConfigureListener)
	 */
	public boolean registerCertificate(byte[] certificate);

	/**
	 * Add the specified directory to the search path.
	 * 
	 * @param dir string representing the directory containing resources on the file system, can be a ressource file path
	 */
	public void addSearchDir(String dir);

	/**
	 * Clear the search path.
	 */
	public void clearSearchPath();

	/** 
	 * Configure the specified section/object with the specified value.
	 * 
	 * @param section Section to configure
	 * @param value Value to configure the section with
	 * 
	 * @see #addSearchDir
	 * @see #clearSearchPath
	 */
	public void configure(String section, String value);

	/**
	 * Release and deallocate all resources.
	 */
	public void release();

	/**
	 * Get the latest error as string.
	 * @return  a string that describe the last error.
	 */
	public String getErrorString();

	/**
	 * Sets the specified OnRecognitionListener onto the internal recognition handler
	 * 
	 * @param listener listener to set or null to unset
	 */
	public void setOnRecognitionListener(OnRecognitionListener listener);

	/**
	 * Serialize the current content and return resulting bytes.
	 * <p>
	 * User can serialize the content of the entity in order to save it back at a later time through {@link #unserialize}.
	 * 
	 * @return Byte Array containing serialized data
	 * 
	 * @see #unserialize
	 */
	public byte[] serialize();

	/**
	 * Unserialize entity content. Part of the API for the persistence mechanism.
	 * <p>
	 * Deserialize data that has been serialized by {@link #serialize} method.
	 * 
	 * @param data Byte Array containing data to unserialize
	 * 
	 * @see #serialize
	 */
	public boolean unserialize(byte[] data);

	/** 
	 * Notify engine that a pen down event has occurred.
	 *  <p>
	 *  Plugs an engine end to the stream of input signals provided by the pen.
	 * 
	 *  @param point The pen down point.
	 */
	public void penDown(CaptureInfo point);

	
	/** 
	 * Notify engine that a pen up event has occurred.
	 * <p>
	 * Plugs an engine end to the stream of input signals provided by the pen.
	 * 
	 * @param point The pen up point.
	 */
	public void penUp(CaptureInfo point);

	/** Notify engine that a pen move event has occurred.
	 * <p>
	 * Plugs an engine end to the stream of input signals provided by the pen.
	 * 
	 * @param point The pen move point.
	 */
	public void penMove(CaptureInfo point);

	/**
	 * Notify engine that a pen abort event has occurred.
	 * <p>
	 * Plugs an engine end to the stream of input signals provided by the pen.
	 */
	public void penAbort();


	/**
	 * Add a stroken into the widget
	 * 
	 * @param stroke Stroke to add (as an array of CaptureInfo)
	 */
	public void addStroke(List<CaptureInfo> stroke);
	
	/**
	 * Sets the specified OnPenListener onto the internal pen event handler
	 * 
	 * @param listener Listener to set or null to unset
	 */
	public void setOnPenListener(OnPenListener listener);

	/**
	 * Clears all the content of the geometry widget. Keeps optionally constraints
	 * 
	 * @param clearConstraints should be set to true in order to remove also all the constraints
	 */
	public void clear(boolean clearConstraints);

	/**
	 * Tells if the geometry widget is currently empty or not
	 * 
	 * @returns false if the widget is not empty, true otherwise
	 */
	public boolean isEmpty();

	/**
	 * Enable or disnable palm rejection.
	 * Activate palm rejection on the specific board. If activated, some strokes could be early ignored.
	 * If not, strokes are canceled later.
	 * @param enable set it to YES in order to activate palm rejection.
	 */
	public void setPalmRejectionEnabled(boolean enable);

	/**
	 * Set if the pen is user is left-handed.
	 * In case of left handed, we will slightly change the way we reject palm.
	 * This property is used only if palm rejection is activated.
	 * @param leftHanded set it to YES in case of left handed.
	 */
	public void setPalmRejectionLeftHanded(boolean leftHanded);

	/**
	 * Sets the specified OnUndoRedoListener onto the internal Undo/Redo event handler
	 * 
	 * @param listener listener to set or null to unset
	 */
	public void setOnUndoRedoListener(OnUndoRedoListener listener);

	/**
	 * Tells if the geometry widget can undo an operation or not
	 * 
	 * @return true if an operation can be undone, false otherwise
	 * @see #canRedo
	 */
	public boolean canUndo();

	/**
	 * Undoes the last operation
	 * 
	 * @see #redo
	 */
	public void undo();

	/**
	 * Tells if the geometry widget can redo an operation or not
	 * 
	 * @return true if an operation can be redone, false otherwise
	 * @see #canUndo
	 */
	public boolean canRedo();

	/**
	 * Redos the last undone operation
	 * 
	 * @see #undo
	 */
	public void redo();

	/**
	 * Set a new value for a cell, an image or a dimension.
	 * 
	 * @see OnEditingListener
	 * 
	 * @param id		Id of the cell, image or dimension
	 * @param value 	The new value
	 */
	public void setValue(long id, float value);

	
	/**
	 * Set a new label for a cell, an image or a dimension.
	 * 
	 * @see OnEditingListener
	 * 
	 * @param id				Id of edited object
	 * @param newLabelTextStr 	The new label string
	 */
	public void setLabel(long id, String newLabelTextStr);

	
	/**
	 * Sets the specified OnEditingListener onto the internal editing event handler
	 * 
	 * @param listener listener to set or null to unset
	 */
	public void setOnEditingListener(OnEditingListener listener);

	/**
	 * Parameters that can be set to true or false.
	 *
	 */
	enum BooleanParameter {
		
		/**
		 * Only constant so far; getDescription below needs a matching case for any constant added
		 * here, or it returns null for it.
		 */
		ImplicitDisplayPersistency;

		/**
		 * Maps a parameter to a readable label. A null argument throws NullPointerException at the
		 * switch, and a constant without a case reaches default and yields null.
		 */
		public static String getDescription(BooleanParameter booleanParameter) {
			String description = null;

			switch (booleanParameter) {
			case ImplicitDisplayPersistency:
				description = "Implicit Display Persistency";
				break;
			default:
				break;
			}
			return description;
		}
	}

	/**
	 * Parameters that can be set or retrieved using a float value.
	 */
	enum FloatParameter {
		/**
		 * Units for each value are given by getDescription: the delay is in milliseconds, sizes
		 * and radii in millimeters, and SameLengthMarkerAngle in degrees.
		 */
		TapDetectionDelay,
		PointDiameter,
		AngleMarkerRadius,
		AngleMarkerRadiusDifference,
		SameLengthMarkerSize,
		SameLengthMarkerAngle,
		PerpendicularityMarkerSize,
		ParallelismMarkerSize,
		JunctionMarkerSize,
		MinimumStrokeSize,
		EllipseRadiusRatio,
		CircleAngleAttractionTolerance;
		
		/**
		 * Returns null for a constant without a case; a null argument throws NullPointerException
		 * at the switch.
		 */
		public static String getDescription(FloatParameter floatParameter) {
			String description = null;

			switch (floatParameter) {
			case TapDetectionDelay:
				description = "Tap Detection Delay (milliseconds)";
				break;
			case PointDiameter:
				description = "Point Diameter (millimeters)";
				break;
			case AngleMarkerRadius:
				description = "Angle Marker Radius (millimeters)";
				break;
			case AngleMarkerRadiusDifference:
				description = "Angle Marker Radius Difference (millimeters)";
				break;
			case SameLengthMarkerSize:
				description = "Same Length Marker Size (millimeters)";
				break;
			case SameLengthMarkerAngle:
				description = "Same Length Marker Angle (degrees)";
				break;
			case PerpendicularityMarkerSize:
				description = "Perpendicular Marker Size (millimeters)";
				break;
			case ParallelismMarkerSize:
				description = "Parallelism Marker Size (millimeters)";
				break;
			case JunctionMarkerSize:
				description = "Junction Marker Size (millimeters)";
				break;
			case MinimumStrokeSize:
				description = "Minimum Stroke Size (millimeters)";
				break;
			// The ratio and the tolerance below carry no unit in their labels.
			case EllipseRadiusRatio:
				description = "Ellipse Radius Ratio";
				break;
			case CircleAngleAttractionTolerance:
				description = "Circle Angle Attraction Tolerance";
				break;
			default:
				break;
			}
			return description;
		}
	}

	/**
	 * The constraint behaviors that can be set to true or false.
	 *
	 */
	enum ConstraintBehavior {
		/**
		 * Each behavior keeps its own mask of enabled Constraint bits, read and written through
		 * getEnabledConstraints and setEnabledConstraints.
		 */
		ImplicitDetection,
		ExplicitDetection,
		ImplicitDisplay,
		ExplicitDisplay;

		/**
		 * Same contract as the other getDescription methods: null for a constant without a case,
		 * NullPointerException for a null argument.
		 */
		public static String getDescription(ConstraintBehavior constraintBehavior) {

			String description = null;
			switch (constraintBehavior) {
			case ImplicitDetection:
				description = "Implicit constraints detection";
				break;
			case ExplicitDetection:
				description = "Explicit constraints detection";
				break;
			case ImplicitDisplay:
				description = "Implicit constraints display";
				break;
			case ExplicitDisplay:
				description = "Explicit constraints display";
				break;
			default:
				break;
			}
			return description;
		}
	}

	/**
	 * The Constraint enum corresponds to different geometry constraints.
	 * It is used to set and get the behavior of the constraints. 
	 *
	 */
	enum Constraint {

		/**
		 * Every value between NoConstraints and AllConstraints is one distinct bit, so values
		 * combine with bitwise OR into the int masks used by setEnabledConstraints. For example
		 * Horizontal | Vertical = 8 | 16 = 24.
		 */
		NoConstraints (0),
		Junction (1 << 0),                    // 0b0000000000000000001 - 1 = b00000000001
		Connection (1 << 1),                  // 0b0000000000000000010 - 2 = b00000000010
		Concentric (1 << 2),                  // 0b0000000000000000100 - 4 = b00000000100
		Horizontal (1 << 3),                  // 0b0000000000000001000 - 8 = b00000001000
		Vertical (1 << 4),                    // 0b0000000000000010000 - 16 = b00000010000
		AngleAttraction (1 << 5),             // 0b0000000000000100000 - 32 = b00000100000
		Parallelism (1 << 6),                 // 0b0000000000001000000 - 64 = b00001000000
		Perpendicularity (1 << 7),            // 0b0000000000010000000 - 128 = b00010000000
		LengthEquality (1 << 8),              // 0b0000000000100000000 - 256 = b00100000000
		LengthValue (1 << 9),                 // 0b0000000001000000000 - 512 = b01000000000
		RadiusEquality (1 << 10),             // 0b0000000010000000000 - 1024 = b10000000000
		AngleEquality(1 << 11),               // 0b0000000100000000000 - 2048 = b100000000000
		AngleValue (1 << 12),                 // 0b0000001000000000000 - 4096 = b1000000000000
		/**
		 * (1 << 20) - 1 = 1048575 sets bits 0 to 19, which also covers bits 13 to 19 that no named
		 * constraint uses.
		 */
		AllConstraints ((1 << 20) - 1);       // the 20 lowest bits set
		
		/**
		 * Filled in declaration order, so index i holds the constant whose ordinal is i. get and
		 * fromValue rely on this, so a new constant must be added here at the same position it has
		 * in the enum.
		 */
		private static List<Constraint> sConstraints = new ArrayList<Constraint>();
		
		static {
			// Enum constants are created before other static initializers run, so every constant
			// exists when this block adds it.
			sConstraints.add(NoConstraints);
			sConstraints.add(Junction);
			sConstraints.add(Connection);
			sConstraints.add(Concentric);
			sConstraints.add(Horizontal);
			sConstraints.add(Vertical);
			sConstraints.add(AngleAttraction);
			sConstraints.add(Parallelism);
			sConstraints.add(Perpendicularity);
			sConstraints.add(LengthEquality);
			sConstraints.add(LengthValue);
			sConstraints.add(RadiusEquality);
			sConstraints.add(AngleEquality);
			sConstraints.add(AngleValue);
			sConstraints.add(AllConstraints);		
		}
		
		/**
		 * Counts NoConstraints and AllConstraints too, giving 15 while the list matches the enum.
		 */
		public static int count() {
			return sConstraints.size();
		}
		
		/**
		 * Throws IndexOutOfBoundsException when index is negative or not below count().
		 */
		public static Constraint get(int index) {
			return sConstraints.get(index);
		}
		
		/**
		 * Bit mask of this constraint, set once by the constructor.
		 */
		private int mValue;

		Constraint(int value) {
			this.mValue = value;
		}

		public int getValue() {
			return mValue;
		}

	    /**
	     * Returns the constraint for the lowest bit set among bits 0 to 12 of the argument, so
	     * fromValue(24) gives Horizontal, not Vertical. Returns null when none of those bits is
	     * set, including for 0.
	     */
	    static public Constraint fromValue(int mValue) {
	    	// The loop stops before AllConstraints, so that constant is never returned;
	    	// NoConstraints is visited but its value 0 can never match.
	    	for (int i = NoConstraints.ordinal(); i < AllConstraints.ordinal(); i++) {
	    		final Constraint constraint = get(i);
	    		// A single-bit value ANDed with the mask is either 0 or that bit, which is
	    		// positive for bits 0 to 12, so > 0 works as a non-zero test.
	    		if ((constraint.getValue() & mValue) > 0)
	    			return constraint;
	    	}
			return null;
		}

		/**
		 * Matches by value rather than by constant. Since all values differ, each constant reaches
		 * exactly one branch, so the result is never null.
		 */
		public String getDescription() {
			String description = null;

			if (mValue == NoConstraints.getValue()) {
				description = "No Constraints";
			} else if (mValue == Junction.getValue()) {
				description = "Junction";
			} else if (mValue == Connection.getValue()) {
				description = "Connection";
			} else if (mValue == Concentric.getValue()) {
				description = "Concentric";
			} else if (mValue == Horizontal.getValue()) {
				description = "Horizontal";
			} else if (mValue == Vertical.getValue()) {
				description = "Vertical";
			} else if (mValue == AngleAttraction.getValue()) {
				description = "Angle Attraction";
			} else if (mValue == Parallelism.getValue()) {
				description = "Parallelism";
			} else if (mValue == Perpendicularity.getValue()) {
				description = "Perpendicularity";
			} else if (mValue == LengthEquality.getValue()) {
				description = "Length Equality";
			} else if (mValue == LengthValue.getValue()) {
				description = "Length Value";
			} else if (mValue == RadiusEquality.getValue()) {
				description = "Radius Equality";
			} else if (mValue == AngleEquality.getValue()) {
				description = "Angle Equality";
			} else if (mValue == AngleValue.getValue()) {
				description = "Angle Value";
			} else if (mValue == AllConstraints.getValue()) {
				description = "All Constraints";
			}

			return description;
		}
	};

	/**
	 * Retrieves a simple true/false parameter used by GeometryWidget
	 * 
	 * @param booleanParameter one of the supported boolean parameter
	 * @returns true if the parameter is on, false otherwise.
	 * @see #setBooleanValueForParameter(BooleanParameter, boolean)
	 */
	public boolean getBooleanValueForParameter(BooleanParameter booleanParameter);

	/**
	 * Sets a simple true/false parameter used by GeometryWidget
	 * 
	 * @param booleanParameter one of the supported boolean parameter
	 * @param value 			a boolean indicating if the parameter should be on or off
	 * 
	 * @see #getBooleanValueForParameter(BooleanParameter)
	 */
	public void setBooleanValueForParameter(BooleanParameter booleanParameter, boolean value);

	/**
	 * Retrieves a simple float parameter used by GeometryWidget
	 * 
	 * @param parameter a float parameter that should be retrieved
	 * @returns the value of the float parameter
	 * @see #setFloatValueForParameter(FloatParameter, float)
	 */
	public float getFloatValueForParameter(FloatParameter parameter);

	/**
	 * Sets a simple float parameter used by GeometryWidget
	 * 
	 * @param floatParameter one of the supported float parameter
	 * @param value 			a value that should be set
	 * 
	 * @see #getFloatValueForParameter(FloatParameter)
	 */
	public void setFloatValueForParameter(FloatParameter floatParameter, float value);

	/**
	 * Retrieves the constraints enabled for a specified constraint behavior
	 * 
	 * @return integer representing combination of Constraint enum
	 * @param constraintBehavior constraint behavior for which we want to get the enabled constraints
	 * @see ConstraintBehavior
	 * @see #setEnabledConstraints(boolean, int, ConstraintBehavior)
	 */
	public int getEnabledConstraints(ConstraintBehavior constraintBehavior);

	/**
	 * Sets the constraints enabled for a specified constraint behavior
	 * 
	 * @param enable true if constraints must be enabled, false if constraints must be disabled
	 * @param constraints constraints used to configure the behavior
	 * @param constraintBehavior constraint behavior to configure
	 * 
	 * @see ConstraintBehavior
	 * @see #getEnabledConstraints(ConstraintBehavior)
	 */
	public void setEnabledConstraints(boolean enable, int constraints, ConstraintBehavior constraintBehavior);

	/**
	 * Returns the widget content as an Android bitmap
	 * 
	 * @return the widget content as a bitmap
	 */
	public Bitmap getResultAsImage();

	/**
	 * Listener used to catch <b>configuration</b> events
	 * 
	 * Implements this interface to get notified of configuration operations such as certificate 
	 * registration and ressource configuration
	 * 
	 * @see #setOnConfigureListener(OnConfigureListener)
	 */
	public interface OnConfigureListener {

		/**
		 * Notifies that the configuration operation has started
		 * 
		 * @param geometryWidgetApi GeometryWidgetApi the configuration has started on
		 */
		public void onConfigurationBegin(GeometryWidgetApi geometryWidgetApi);

		/**
		 * Notifies that the configuration operation has completed
		 * 
		 * @param geometryWidgetApi GeometryWidgetApi the configuration has completed on
		 * @param result true if configuration was a success, false otherwise
		 */
		public void onConfigurationEnd(GeometryWidgetApi geometryWidgetApi, boolean result);
	}

	/**
	 * Listener used to catch <b>Recognition</b> events
	 * 
	 * Implements this interface to get notified of Recognition operations.
	 * 
	 * @see #setOnRecognitionListener(OnRecognitionListener)
	 */
	public interface OnRecognitionListener {

		/**
		 * Notify when the recognition starts.
		 * 
		 * @param geometryWidgetApi GeometryWidgetApi the recognition has begun on
		 */
		public void onRecognitionBegin(GeometryWidgetApi geometryWidgetApi);

		/**
		 * Notify when the recognition ends.
		 * 
		 * @param geometryWidgetApi GeometryWidgetApi the recognition has ended on
		 */
		public void onRecognitionEnd(GeometryWidgetApi geometryWidgetApi);
	}

	/**
	 * Listene used to catch events related to pen input.
	 * 
	 * @see GeometryWidgetApi#setOnPenListener(OnPenListener)
	 */
	public interface OnPenListener {

		/**
		 * Notify when the engine receives a PenUp event.
		 * 
		 * @param geometryWidgetApi	GeometryWidgetApi the pen up occurred on
		 * @param point				The pen up point.
		 */
		public void onPenUp(GeometryWidgetApi geometryWidgetApi, CaptureInfo point);

		/**
		 * Notify when the engine receives a PenDown event.
		 * 
		 * @param geometryWidgetApi	GeometryWidgetApi the pen down occurred on
		 * @param point				The pen down point.
		 */
		public void onPenDown(GeometryWidgetApi geometryWidgetApi, CaptureInfo point);

		/**
		 * Notify when the engine receives a PenMove event.
		 * 
		 * @param geometryWidgetApi	GeometryWidgetApi the pen move occurred on
		 * @param point				The pen move point.
		 */
		public void onPenMove(GeometryWidgetApi geometryWidgetApi, CaptureInfo point);

		/**
		 * Notify when the engine receives a PenAbort event.
		 * 
		 * @param geometryWidgetApi	GeometryWidgetApi the pen abort occurred on
		 */
		public void onPenAbort(GeometryWidgetApi geometryWidgetApi);
	}

	/**
	 * Listener used to catch <b>Undo/Redo</b> events
	 * 
	 * Implements this interface to get notified of Undo/Redo operations.
	 * 
	 * @see #setOnUndoRedoListener(OnUndoRedoListener)
	 */
	public interface OnUndoRedoListener {

		/**
		 * Notify when the Undo/Redo stack state changes.
		 * @param geometryWidgetApi GeometryWidgetApi that has its UndoRedo stack modified
		 */
		public void onUndoRedoStateChanged(GeometryWidgetApi geometryWidgetApi);
	}


	/**
	 * A listener called whenever the engine needs to modify a property of an edited object.
	 *
	 * @see #setOnEditingListener(OnEditingListener)
	 */
	public interface OnEditingListener {

		/**
		 * Notify that the engine requires a new length value.
		 * 
		 * @param geometryWidgetApi	GeometryWidgetApi the length editing have begun on
		 * @param existingValue	the current length
		 * @param position		the displayed buffer position of the value
		 * @param id				the id of the object requiring new value
		 */
		public void onEditingLengthValue(GeometryWidgetApi geometryWidgetApi, float existingValue, PointF position, long id);

		/**
		 * Notify that the engine requires a new angle value.
		 * 
		 * @param geometryWidgetApi	GeometryWidgetApi the angle editing have begun on
		 * @param existingValue  the current angle
		 * @param position		the displayed buffer position of the value
		 * @param id			the id of the object requiring new value
		 */
		public void onEditingAngleValue(GeometryWidgetApi geometryWidgetApi, float existingValue, PointF position, long id);

		/**
		 * Notify that the engine requires a new label.
		 * 
		 * @param geometryWidgetApi	GeometryWidgetApi the label editing have begun on
		 * @param existingLabel	the current label
		 * @param position		the displayed string position of the edit label
		 * @param id			The id of the object requiring a new label
		 */
		public void onEditingLabel(GeometryWidgetApi geometryWidgetApi, String existingLabel, PointF position, long id );

	}
}
