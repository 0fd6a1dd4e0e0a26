package com.evtatec.atk.diagram.widget;

import android.graphics.Bitmap;

import com.evtatec.atk.core.CaptureInfo;
import com.evtatec.atk.diagram.DiagramConfiguration;

import java.io.FileNotFoundException;
import java.util.List;

/**
 * Contract of the diagram widget. Calls made after release() give unpredictable results, so
 * release() must be the last call on an instance. NotificationHandler can forward this widget's
 * listener callbacks, and it holds the widget only weakly.
 */
public interface DiagramWidgetApi
{
  /**
   * <p>
   * To tell the recognizer the type of tool to use to draw on the diagram widget.<br>
   * One tool can be enable at a time.
   * </p>
   */
  public enum DiagramTool
  {
    /**
     * Only one tool is active at a time. setTool switches it and getTool reports it.
     */
    SMART_PEN,
    ERASER
  }

  /**
   * 
   * To notify the diagram widget about the state of the current session.<br>
   * Should implement the method to handle the error message and more thing ...
   * 
   */
  public interface DiagramListener
  {
    /**
     * When forwarded by NotificationHandler, each callback runs on that handler's looper thread
     * after a queue hop. It is skipped if the widget has been collected or the handler released.
     */
    public void onSessionStart(DiagramWidgetApi diagramWidgetApi);

    /**
     * No session data is passed, so read any state from the given widget.
     */
    public void onSessionEnd(DiagramWidgetApi diagramWidgetApi);

    /**
     * No selection data is passed; query hasSelection() on the given widget for the current state.
     */
    public void onSelectionModified(DiagramWidgetApi diagramWidgetApi);

    /**
     * Raised for NOTIFY_CONFIG_ERROR. error comes from the "errorMessage" entry of the message
     * data and is null when that entry is missing.
     */
    public void onError(DiagramWidgetApi diagramWidgetApi, String error);
  }

  /**
   * 
   * To be notify when the state of the Undo-Redo stack changes.
   * 
   */
  public interface OnUndoRedoListener
  {
    /**
     * To be notify when the canUndo and/or the canRedo value has change Do not use the diagram edition method in
     * this call back.<br>
     * callBack running on the UI thread
     */
    public void onUndoRedoStateChanged(DiagramWidgetApi widget);
  }

  /**
   * <p>
   * Will contain the Diagram Session Configuration object.
   * </p>
   */
  public DiagramConfiguration configuration();

  /**
   * <p>
   * Add a search directory to look for shapes model libraries within a session configuration.<br>
   * 
   * Note about the path : <br>
   * - Location for external storage.<br>
   * { Context.getExternalFilesDir() for column 0 == '@' , System.getenv("EXTERNAL_STORAGE") for the other case}<br>
   * - Location for internal storage. {Context.getFilesDir()}<br>
   * - Relative path from /assets directory of the app.<br>
   * - No other place on the file system accepted as storage.
   * </p>
   * <p>
   * The recognizer use the embedded model libraries to recognize shapes entities.<br>
   * <b>Default if not set : at build time shape recognition mode will be set to "text with no shape".</b>
   * </p>
   * 
   * @param model_libraries_search_dir Path were new model libraries to add are located.
   */
  public void addSearchDir(String model_libraries_search_dir);

  /**
   * <p>
   * Empty shape libraries search path, shape model libraries cannot be found in all default installation directories.<br>
   * The recognition on the shape is disable, do the Default recognition : no shape, text only.
   * </p>
   */
  public void clearSearchPath();

  /**
   * <p>
   * Set the value of a keyed parameter within a diagram Session Configuration object.<br>
   * Refer to the Diagram documentation for a non exhaustive list of possible configuration parameters.<br>
   * </p>
   * 
   * @param key
   *          The key indicate which parameters want to be modified.
   * @param value
   *          The value in string format to be applied at the key indicated.
   * 
   * @return If te key and the value are correctly set return true; otherwise return false.
   */
  public boolean configure(String key, String value);

  /**
   * <p>
   * Same as above with an additional string argument.
   * </p>
   * 
   * @return If te key and the value are correctly set return true; otherwise return false.
   * 
   * @see #configure(String, String)
   */
  public boolean configure(String key, String value, String more);

  /**
   * <p>
   * Register a certificate
   * </p>
   * 
   * @param certificate
   *          array of the certificate
   * @return return true if the certificate has been register , false in other case
   */
  public boolean registerCertificate(byte[] certificate);

  /**
   * <p>Sets default style sheet for this Diagram Editor</p>
   * <p>You should ensure that the stylesheet is compliant beforehand</p>
   * @param stylesheet The String describing the stylesheet in CSS format.
   */
  public void setStyleSheet(String stylesheet) throws FileNotFoundException;
  
  /**
   * <p>Returns the current stylesheet of the engine</p>
   */
  public String getStylesheet();
  
  /**
   * <p>Sets the writing style for this Diagram Editor</p>
   * @param writingStyle AN XML containing the writing style.
   */
  public void setWritingStyle(String writingStyle);
  
  /**
   * <p>Returns the current writing style of the engine</p>
   */
  public String getWritingStyle();
  
  /**
   * <p>Returns true if you can carry out one or several undo in the Undo-Redo stack.</p>
   */
  public boolean canUndo();

  /**
   * <p>Revoke the latest action.</p>
   */
  public void undo();

  /**
   * <p>Returns true if you can carry out one or several redo in the Undo-Redo stack.</p>
   */
  public boolean canRedo();

  /**
   * <p>Reapply the latest revoked action.</p>
   */
  public void redo();

  /**
   * <p>Export the current content of the diagram as an image.</p>
   * @return the Diagram Editor content printed in an image.
   */
  public Bitmap exportAsImage();

  /**
   * <p>Export the current content of the Diagram Editor to GraphML.</p>
   * <p>The GraphML contains the Graph of Symbols with their Positioning and their Label.</p>
   * @return the content of the Diagram Editor as a Graph.
   */
  public String exportAsGraphML();

  /**
   * <p>Export the current content of the Diagram Editor to SVG.</p>
   * <p>The SVG describes a drawn version of the Symbol structure as GraphML.</p>
   * @return the content of the Diagram Editor as SVG.
   */
  public String exportAsSVG();

  /**
   * <p>
   * Release the underlying C/C++ objects of this object. If one uses any the DiagramWidgetApi after this call, i.e., any of
   * its export method, an unpredictable result may occur.
   * </p>
   */
  public void release();

  /**
   * <p>Reset the diagram writing area</p>
   */
  public void clear();

  /**
   * <p>
   * Clear the current selection of the diagram widget.
   * </p>
   */
  public void clearSelection();

  /**
   * <p>
   * Beautify what's inside the diagram writing area.
   * </p>
   */
  public void beautify();

  /**
   * <p>
   * Beautify the current selection
   * </p>
   */
  public void beautifySelection();

  /**
   * <p>
   * Requests the engine to perform recognition on the inserted strokes.
   * </p>
   */
  public void recognize();

  /**
   * <p>
   * Returns true if so far, from current session creation, edit or recognition of the widget does not occur.
   * </p>
   */
  public boolean isEmpty();

  /**
   * <p>
   * Return true if there is a selection in progress, otherwise return false
   * </p>
   */
  public boolean hasSelection();

  /**
   * <p>
   * Save the current diagram session data.
   * </p>
   * 
   * @return Data representing the session.
   */
  public byte[] serialize();

  /**
   * <p>
   * Load saved session data.
   * </p>
   * 
   * @param data
   *          A previously serialized session.
   * @return Returns true if the data have been successfuly unserialized, otherwise return false.
   */
  public boolean unserialize(byte[] data);

  /**
   * <p>
   * Clears the undo stack.
   * </p>
   */
  public void clearUndoStack();

  /**
   * <p>
   * Sets the current tooltype.
   * </p>
   * 
   * @param tool
   *          Specify which tool we want to execute.
   */
  public void setTool(DiagramTool tool);

  /**
   * <p>
   * Get the current Tool.
   * </p>
   * 
   * @return The Actual tool as a DiagramWidgetApi.DiagramTool
   */
  public DiagramTool getTool();

  /**
   * <p>
   * Allows enabling or disabling the smart-guide in the diagram.
   * </p>
   * <p>
   * If enablePrompter is set as true, it will be displayed; otherwise if enablePrompter is set as false, it will not
   * appear.
   * </p>
   * 
   * @param enablePrompter
   *          true to display the smart-guide, false to hide it
   */
  public void enablePrompter(boolean enablePrompter);

  /**
   * <p>
   * Allows enabling or disabling the palm rejection.
   * </p>
   * 
   * @param enablePalmRejection
   *          true to enable the palm rejection, false to disable it
   */
  public void setPalmRejection(boolean enablePalmRejection);

  /**
   * <p>
   * Sets whether the palm rejection works for a left-handed user.
   * </p>
   * 
   * @param leftHanded
   *          true for a left-handed user
   */
  public void setPalmRejectionLeftHanded(boolean leftHanded);

  /**
   * Callbacks forwarded by NotificationHandler receive a new CaptureInfo copied field by field (x,
   * y, w, t, f). A listener may keep it, since it is not the object held by the message.
   */
  public interface OnPenListener
  {
    /**
     * called when the pen or the tool is down
     */
    public void onPenDown(DiagramWidgetApi source, CaptureInfo point);

    /**
     * Called when the pen or the tool is up
     */
    public void onPenUp(DiagramWidgetApi source, CaptureInfo point);

    /**
     * called when the pen or the tool is move and the tool is down
     */
    public void onPenMove(DiagramWidgetApi source, CaptureInfo point);

    /**
     * Called when the current stroke should be abort.
     */
    public void onPenAbort(DiagramWidgetApi source);
  }

  /**
   * sets the object that observes pen motion
   * 
   * @param penListener
   *          the pen listener
   */
  public void setOnPenListener(OnPenListener penListener);

  /**
   * <p>
   * Sets an observer for the {@link DiagramWidgetApi} editor to receive diagram session update notifications.
   * </p>
   * 
   * @param onDiagramEventListener
   *          the diagram listener
   * @see DiagramListener
   */
  public void setDiagramListener(DiagramListener onDiagramEventListener);

  /**
   * <p>
   * Sets an observer for the {@link OnUndoRedoListener} State to receive undo-redo stack state change notifications.
   * </p>
   * 
   * @param onUndoRedoStateListener
   *          the undo-redo listener
   * @see OnUndoRedoListener
   */
  public void setOnUndoRedoListener(OnUndoRedoListener onUndoRedoStateListener);

  /**
   * A stroke is fed as one penDown, any number of penMove calls, then penUp. penAbort ends the
   * stroke in progress without completing it.
   */
  public void penDown(CaptureInfo captureInfo);

  public void penMove(CaptureInfo captureInfo);

  public void penUp(CaptureInfo captureInfo);

  public void penAbort();

  /**
   * add a stroke into the {@link DiagramWidgetApi}.
   * 
   * @param pointList
   *          list of {@link CaptureInfo} corresponding to a stroke
   */
  public void addStroke(List<CaptureInfo> pointList);
}
