package com.evtatec.atk.core;

import java.util.List;

/**
 * Interface supposed to be implemented by software modules willing to be notified about recognized gesture strokes.
 */
public interface IGestureListener {
	/**
	 * Notifies that an add strokes gesture has been recognized.
	 *
	 * @param type Type of recognized gesture.
	 * @param geometry Geometry data associated with recognized gesture.
	 * @param strokes Strokes that compose the recognized gesture.
	 * @param selection Selection the gesture is applied to (can be null).
	 * @param actionId Action identifier as defined in the gesture configuration.
	 */
	boolean addStrokesGesture(GestureType type, GestureGeometry geometry, List<PendingStroke> strokes, Selection selection, String actionId);
	/**
	 * Notifies that an erase gesture has been recognized.
	 *
	 * @param type Type of recognized gesture.
	 * @param geometry Geometry data associated with recognized gesture.
	 * @param strokes Strokes that compose the recognized gesture.
	 * @param selection Selection the gesture is applied to (can be null).
	 * @param actionId Action identifier as defined in the gesture configuration.
	 */
	boolean eraseGesture(GestureType type, GestureGeometry geometry, List<PendingStroke> strokes, Selection selection, String actionId);
	/**
	 * Notifies that a select gesture has been recognized.
	 *
	 * @param type Type of recognized gesture.
	 * @param geometry Geometry data associated with recognized gesture.
	 * @param strokes Strokes that compose the recognized gesture.
	 * @param selection  Selection the gesture is applied to (can be null).
	 * @param actionId Action identifier as defined in the gesture configuration.
	 */
	boolean selectGesture(GestureType type, GestureGeometry geometry, List<PendingStroke> strokes, Selection selection, String actionId);
	/**
	 * Notifies that a decorate gesture has been recognized.
	 *
	 * @param type Type of recognized gesture.
	 * @param geometry Geometry data associated with recognized gesture.
	 * @param strokes Strokes that compose the recognized gesture.
	 * @param selection Selection the gesture is applied to (can be null).
	 * @param actionId Action identifier as defined in the gesture configuration.
	 */
	boolean decorateGesture(GestureType type, GestureGeometry geometry, List<PendingStroke> strokes, Selection selection, String actionId);
	/**
	 * Notifies that a join gesture has been recognized.
	 *
	 * @param type Type of recognized gesture.
	 * @param geometry Geometry data associated with recognized gesture.
	 * @param strokes Strokes that compose the recognized gesture.
	 * @param start Start of selection the gesture is applied to (can be null).
	 * @param end End of selection the gesture is applied to (can be null).
	 * @param actionId Action identifier as defined in the gesture configuration.
	 */
	boolean joinGesture(GestureType type, GestureGeometry geometry, List<PendingStroke> strokes, Selection start, Selection end, String actionId);
	/**
	 * Notifies that an insert gesture has been recognized.
	 *
	 * @param type Type of recognized gesture.
	 * @param geometry Geometry data associated with recognized gesture.
	 * @param strokes Strokes that compose the recognized gesture.
	 * @param start Start of selection the gesture is applied to (can be null).
	 * @param end End of selection the gesture is applied to (can be null).
	 * @param actionId Action identifier as defined in the gesture configuration.
	 */
	boolean insertGesture(GestureType type, GestureGeometry geometry, List<PendingStroke> strokes, Selection start, Selection end, String actionId);
	/**
	 * Notifies that a tap gesture has been recognized.
	 *
	 * @param type Type of recognized gesture.
	 * @param geometry Geometry data associated with recognized gesture.
	 * @param strokes Strokes that compose the recognized gesture.
	 * @param x Location of the recognized tap gesture (X axis).
	 * @param y Location of the recognized tap gesture (Y axis).
	 * @param actionId Action identifier as defined in the gesture configuration.
	 */
	boolean tapGesture(GestureType type, GestureGeometry geometry, List<PendingStroke> strokes, float x, float y, String actionId);
}
