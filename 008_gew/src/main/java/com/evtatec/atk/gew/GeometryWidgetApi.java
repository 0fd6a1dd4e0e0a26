package com.evtatec.atk.gew;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.evtatec.atk.gew.GeometryWidgetApiDefines.GWBoolParameter;
import com.evtatec.atk.gew.GeometryWidgetApiDefines.GWBrushParameter;
import com.evtatec.atk.gew.GeometryWidgetApiDefines.GWConstraintBehavior;
import com.evtatec.atk.gew.GeometryWidgetApiDefines.GWFloatParameter;

/**
 * Android GeometryWidget component Geometry Recognition.
 * <p/>
 * The GeometryWidget allows to use the Geometry recognition engine.
 * <p/>
 * Android geometry support capability details about shapes, primitives, and constraints recognition geometry user interface.
 */
public interface GeometryWidgetApi {

  /**
   * GeometryWidget indexes values() with the recognizer's type code, so the constant order is part
   * of the contract with the engine.
   */
  public static enum PrimitiveType {
    Line, Arc, Point, Constraint, Stroke, Other, None
  }

  /**
   * Geometry recognizer configuration listener object interface.
   */
  public static interface OnConfigureListener {

    /**
     * Event notification that recognizer configuration is starting.
     */
    public void onConfigurationBegin();


    /**
     * Event notification that recognizer configuration has ended.
     *
     * @param success True if configuration succeeded, False otherwise
     */
    public void onConfigurationEnd(boolean success);
  }

  /**
   * Geometry recognition listener object interface.
   */
  public static interface OnRecognitionListener {
    /**
     * Event notification that recognition is starting.
     */
    public void onRecognitionBegin();

    /**
     * Event notification that recognition is ending.
     */
    public void onRecognitionEnd();

    /**
     * Event notification that recognition items have been updated.
     */
    public void onRecognitionItemsUpdated();
  }

  /**
   * Geometry gesture listener object interface.
   */
  public static interface OnGestureListener {
    /**
     * Event notification that erase gesture recognition has succeeded.
     *
     * @param found True if erase gesture succeeded, False otherwise
     */
    public void onEraseGesture(boolean found);
  }


  /**
   * Callbacks forwarded from the view controller's writing start and end notifications.
   */
  public static interface OnWritingListener {

    public void onWritingBegin();
    public void onWritingEnd();

  }

  /**
   * GeometryWidget fires this after every recognition display update, whether or not undo/redo
   * availability changed. Query canUndo and canRedo to get the actual state.
   */
  public static interface OnUndoRedoListener {
    public void onUndoRedoStateChanged();
  }

  /**
   * Item IDs match those accepted by select, titleForItem and the other per-item methods.
   */
  public static interface OnSelectionListener  {
    /**
     * pt is a new PointF built from the selection point, and primitiveType is derived from the
     * recognizer's type code.
     */
    public void onItemSelected(long itemID, PointF pt, PrimitiveType primitiveType);
    public void onItemDeselected(long itemID, PrimitiveType primitiveType);
  }


  /**
   * GeometryWidget hands this listener to the current controller and to every controller a later
   * configure creates.
   */
  public static interface OnLabelViewCreatedListener {
    public View onLabelViewCreated(long itemId);
  }

  /**
   * Set the ink color rendered on the geometry widget.
   *
   * @param inkColor the ink color
   */
  public void setInkColor(int inkColor);

  /**
   * Set the ink thickness rendered on the geometry widget.
   *
   * @param inkThickness the ink thickness
   */
  public void setInkThickness(int inkThickness);

  /**
   * Stored in the widget settings and also applied by configure when called before it.
   */
  public void setInkDashed(boolean inkDashed);

  /**
   * Set the background color of the geometry widget.
   *
   * @param color the background color
   */
  public void setBackgroundColor(int color);

  /**
   * Set the background drawable of the geometry widget.
   * @param d the background drawable
   */
  public void setBackgroundDrawable(Drawable d);

  /**
   * Load the geometry recognition engine library from the given location.
   *
   * @param enginePath the library file or its folder
   */
  public void setEnginePath(String enginePath);

  /**
   * Set the resources assets location on the local file system.
   *
   * @param resourcesPath the resources assets path
   */
  public void setResourcesPath(String resourcesPath);

  /**
   * Set the geometry recognizer configuration listener object.
   *
   * @param listener the configuration listener
   */
  public void setOnConfigureListener(OnConfigureListener listener);

  /**
   * Set the configuration asset files to be loaded by the geometry recognition engine.
   *
   * @param context                the current context. Should be the activity
   * @param configurationFiles     the list of configuration files relative to the (pre-set) resources path
   * @param configurationResources the content of the resources configured as asset
   */
  public void configure(Context context, String[] configurationFiles, byte[] configurationResources);

  /**
   * Release geometry recognition engine.
   */
  public void release(Context context);

  //--------------------------------------- Erreur -------------------------------------//

  /**
   * The string describing the last error of the geometry widget
   *
   * @return the latest error string
   */
  public String getErrorString();

  /**
   * Set the geometry recognition listener object.
   *
   * @param listener the geometry recognition listener
   */
  public void setOnRecognitionListener(OnRecognitionListener listener);

  /**
   * Retrieve the current geometry recognition result as Bitmap image.
   * If background is null, the widget background will be used.
   *
   * @param background the optional image background
   * @return the recognition result image, null if failed
   */
  public Bitmap getResultAsImage(Context context, Drawable background);

  /**
   * Set the geometry gesture recognition listener object.
   *
   * @param listener the geometry gesture listener
   */
  public void setOnGestureListener(OnGestureListener listener);

  /**
   * Set the writing listener object.
   *
   * @param listener the writing listener
   */
  public void setOnWritingListener(OnWritingListener listener);

  /**
   * Clear the geometry recognition inputs and results.
   */
  public void clear(boolean layerOnly);

  /**
   * Test whether the recognition result is empty.
   *
   * @return true if the result is empty, false otherwise
   */
  public boolean isEmpty();

  /**
   * Enable palm rejection.
   *
   * @param enabled the palm rejection activation setting
   */
  public void setPalmRejectionEnabled(boolean enabled);

  /**
   * Set the hand orientation used by palm-rejection.
   *
   * @param isLeftHanded the hand orientation setting
   */
  public void setPalmRejectionLeftHanded(boolean isLeftHanded);

  /**
   * Set the undo redo listener object.
   *
   * @param listener the undo redo listener
   */
  public void setOnUndoRedoListener(OnUndoRedoListener listener);

  /**
   * Test if Geometry can undo last action.
   *
   * @return true if you can undo
   */
  public boolean canUndo();

  /**
   * Undo the latest user action
   */
  public void undo();

  /**
   * Test if Geometry can redo last action.
   *
   * @return true if you can redo
   */
  public boolean canRedo();

  /**
   * Redo the latest user action
   */
  public void redo();

  /**
   * Test if Geometry recognizer is busy.
   *
   * @return true if Geometry recognizer is busy
   */
  public boolean isBusy();

  /**
   * Set the geometry selection listener object.
   *
   * @param listener the geometry selection listener
   */
  public void setOnSelectionListener(OnSelectionListener listener);

  /**
   * Select an item by it ID.
   * @param itemID the item ID
   */
  public void select(long itemID);

  /**
   * Deselect a selected item.
   */
  public void deselect();

  /**
   * Set the item title view listener object.
   *
   * @param listener the item title view listener
   */
  public void setOnLabelViewCreatedListener(OnLabelViewCreatedListener listener);

  /**
   * Retrieve the item bounding box.
   * @param itemID the item ID
   * @return the item bounding box
   */
  public RectF boundingBoxForItem(long itemID);

  /**
   * Retrieve the item title.
   * @param itemID the item ID
   * @return the item title, may be null
   */
  public String titleForItem(long itemID);

  /**
   * Set the item title.
   */
  public boolean setTitleForItem(String title, long itemID);

  /**
   * Test if the item value is displayed.
   * @param itemID the item ID
   * @return true if the item value is displayed
   */
  public boolean displayValueForItem(long itemID);

  /**
   * Change the item value visibility.
   */
  public boolean setDisplayValueForItem(boolean displayValue, long itemID);

  /**
   * Retrieve the item value.
   * @param itemID the item ID
   * @return the item value
   */
  public float valueForItem(long itemID);

  /**
   * Set the item value.
   * @param value the new value
   */
  public boolean setValue(float value, long itemID);

  /**
   * Return the label view for a primitive item.
   * @return the label view
   */
  public View annotationViewForItem(long itemID);

  /**
   * Set the label view for a primitive item.
   *
   * @param view the new label view
   */
  public void setAnnotationView(View view, long itemID);

  /**
   * Return enabled constraints for a given configuration.
   *
   * @param behaviour the given configuration
   * @return the enabled constraint flags
   */
  public int getEnabledConstraints(GWConstraintBehavior behaviour);

  /**
   * Activate (or deactivate) a set of constraints for a given configuration.
   *
   * @param active true to activate, false to deactivate
   * @param flags the flags to activate
   * @param behaviour the given configuration
   */
  public void setEnabledConstraints(boolean active, int flags, GWConstraintBehavior behaviour);

  /**
   * Return the boolean value for given {@link GWBoolParameter} parameter.
   * @param parameter a {@link GWBoolParameter}
   * @return the boolean value
   */
  public boolean getBooleanValueForParameter(GWBoolParameter parameter);

  /**
   * Set the boolean value for given {@link GWBoolParameter} parameter.
   * @param value the boolean value
   * @param parameter the {@link GWBoolParameter} parameter
   */
  public void setBooleanValueForParameter(GWBoolParameter parameter, boolean value);

  /**
   * Return the float value for given {@link GWFloatParameter} parameter.
   * @param parameter a {@link GWFloatParameter}
   * @return the float value
   */
  public float getFloatValueForParameter(GWFloatParameter parameter);

  /**
   * Set the float value for given {@link GWFloatParameter} parameter.
   * @param value the float value
   * @param parameter the {@link GWFloatParameter} parameter
   */
  public void setFloatValueForParameter(GWFloatParameter parameter, float value);

  /**
   * Return the brush for given {@link GWBrushParameter} parameter.
   * @param parameter a {@link GWBrushParameter}
   * @return the brush
   */
  public GWBrush getBrushForParameter(GWBrushParameter parameter);

  /**
   * Set the brush for given {@link GWBrushParameter} parameter.
   * @param brush the brush to set
   * @param parameter the {@link GWBrushParameter} parameter
   */
  public void setBrushForParameter(GWBrushParameter parameter, GWBrush brush);

  /**
   * Store the current geometry widget context.
   *
   * @return The byte array containing the serialized structure.
   */
  public byte[] serialize();

  /**
   * Load the previously stored geometry widget context (and clear current state).
   *
   * @param data The byte array containing the previously serialized context
   * @return True on success
   */
  public boolean unserialize(byte[] data);
}
