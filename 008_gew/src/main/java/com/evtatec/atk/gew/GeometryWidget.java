/*
 * Android view that wraps a geometry recognition engine behind the GeometryWidgetApi calls,
 * delegating nearly all work to a GeometryViewController. The controller exists only between
 * configure and release, and every call that touches it holds the private lock, so before
 * configure or after release these calls do nothing and return false, null or 0. Ink, background
 * and palm-rejection values are first stored in a GeometryWidgetSettings object, and configure
 * applies them to each new controller, so values set before configuration are kept. The controller
 * reports back through the listener interfaces this class implements, and each callback is
 * forwarded to whichever public listener was registered, if any.
 */
package com.evtatec.atk.gew;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.evtatec.atk.gew.GeometryWidgetApiDefines.GWBoolParameter;
import com.evtatec.atk.gew.GeometryWidgetApiDefines.GWBrushParameter;
import com.evtatec.atk.gew.GeometryWidgetApiDefines.GWConstraint;
import com.evtatec.atk.gew.GeometryWidgetApiDefines.GWConstraintBehavior;
import com.evtatec.atk.gew.GeometryWidgetApiDefines.GWFloatParameter;
import com.evtatec.atk.gew.debug.Debug;
import com.evtatec.atk.gew.recognition.ComponentListener;
import com.evtatec.atk.gew.recognition.SelectionItemInfos;
import com.evtatec.atk.gew.view.ContentView;
import com.evtatec.atk.gew.view.LayersView;
import com.evtatec.atk.gew.view.controller.GeometryViewController;
import com.evtatec.atk.gew.view.item.AnnotationItem;

/**
 * Android GeometryWidget component Geometry Recognition.
 * <p/>
 * The GeometryWidget allows to use the Geometry recognition engine.
 * <p/>
 * Android geometry support capability details about shapes primitives and constraints recognition geometry user interface.
 */
public class GeometryWidget extends RelativeLayout implements GeometryWidgetApi, ComponentListener.OnRecognizerConfigureListener, ComponentListener.OnRecognizerGestureListener, ComponentListener.OnRecognizerSelectionListener, ComponentListener.OnRecognizerUpdateListener, GeometryViewController.OnPrivateWritingListener {
  /**
   * Compile-time switch for the debug logging below; each Log.d call is wrapped in a check of it.
   */
  private final static boolean logEnabled = Debug.forcedOff;

  /**
   * Guards every read and write of viewController, so configure, release and the delegating calls
   * never see a controller that is half set up or already released.
   */
  private Object lock = new Object();
  private GeometryWidgetApi.OnConfigureListener configureListener;
  private GeometryWidgetApi.OnRecognitionListener recognitionListener;
  private GeometryWidgetApi.OnGestureListener gestureListener;
  private GeometryWidgetApi.OnSelectionListener selectionListener;

  private GeometryViewController viewController;
  /**
   * Keeps the last ink, background and palm-rejection values so configure can re-apply them
   * through applySettings to a freshly created controller.
   */
  private final GeometryWidgetSettings settings = new GeometryWidgetSettings();
  private LayersView layersView;
  /**
   * Directory handed to the controller on each configure call; defaults to the app's files
   * directory and can be replaced with setResourcesPath.
   */
  private String resourcesPath;
  /**
   * Filled by onRecognizerConfigureError and cleared when a new configuration begins, so
   * getErrorString reports only the last configuration attempt.
   */
  private String errorMessage;
  private GeometryWidgetApi.OnWritingListener writingListener;
  private GeometryWidgetApi.OnUndoRedoListener undoRedoListener;
  private final Handler handler;
  /**
   * Kept here as well as on the controller because configure builds a new controller and must
   * register this listener on it again.
   */
  private GeometryWidgetApi.OnLabelViewCreatedListener labelViewCreatedListener;

  /**
   * Constructor only with context parameter
   *
   * @param context See {@link Context}
   */
  public GeometryWidget(Context context) {
    this(context, null);
  }

  /**
   * Constructor with all mandatory parameters
   *
   * @param context See {@link Context}
   * @param attrs   See {@link AttributeSet}
   */
  public GeometryWidget(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Constructor with all mandatory parameters and attribute style
   *
   * @param context      See {@link Context}
   * @param attrset      See {@link AttributeSet}
   * @param defStyleAttr defStyle Attribute
   */
  public GeometryWidget(Context context, AttributeSet attrset, int defStyleAttr) {
    super(context, attrset, defStyleAttr);
    // Layout editors run views in edit mode, where no app files directory is available, so the
    // default path is set only at run time.
    if (!isInEditMode()) {
      resourcesPath = context.getFilesDir().getPath();
    }
    handler = new Handler();
    ContentView contentView = new ContentView(context);
    layersView = contentView.getLayersView();
    // The content view fills the widget, and its layers view is kept so configuration callbacks
    // can hide and show it.
    addView(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

    // From API 14 the widget draws in a software layer rather than a hardware one.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
      setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setInkColor(int inkColor) {
    // The value is stored before the lock is taken so it still applies if the controller is
    // created later by configure.
    settings.setInkColor(inkColor);
    synchronized (lock) {
    if (viewController != null) {
      viewController.setInkColor(inkColor);
    }
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setInkThickness(int inkThickness) {
    // A zero or negative thickness is ignored entirely, so the stored setting and the controller
    // keep their previous value; for example setInkThickness(0) returns here and changes nothing.
    if (inkThickness <= 0) {
      if (logEnabled) {
        Log.d("GeometryWidget", "Invalid thickness value then use default");
      }
      return;
    }

    settings.setInkThickness(inkThickness);
    synchronized (lock) {
    if (viewController != null) {
      viewController.setInkThickness(inkThickness);
    }
    }
  }

  @Override
  public void setInkDashed(boolean inkDashed) {
    settings.setInkDashed(inkDashed);
    synchronized (lock) {
      if (viewController != null) {
        viewController.setInkDashed(inkDashed);
      }
    }
  }

  @Override
  public void setBackgroundColor(int color) {
    // Storing the colour lets setBackgroundDrawable(null) restore it later.
    settings.setBackgroundColor(color);
    super.setBackgroundColor(color);
  }

  @Override
  public void setBackgroundDrawable(Drawable d) {
    super.setBackgroundDrawable(d);
    // Clearing the drawable with null falls back to the last colour passed to setBackgroundColor,
    // if there was one; with no stored colour the background simply stays cleared.
    if (d == null) {
      if (settings.getBackgroundColor() != null) {
        setBackgroundColor(settings.getBackgroundColor());
      }
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setEnginePath(String resourcesPath) {
    if (logEnabled) {
      Log.d("GeometryWidget",
              "Load engine from path "+resourcesPath);
    }
    // A path ending in ".so" is taken as the library file itself; any other path is treated as a
    // folder, so "/data/libs" loads "/data/libs/libStylusCore.so". System.load needs an absolute
    // path.
    if (resourcesPath.endsWith(".so")) {
      System.load(resourcesPath);
    } else {
      System.load(resourcesPath + "/libStylusCore.so");
    }
  }

  @Override
  public void setResourcesPath(String resourcesPath) {
    if (logEnabled) {
      Log.d("GeometryWidget", "Load resources path from");
    }
    // Only the field changes; the new path takes effect at the next configure call, which passes
    // it to the controller.
    this.resourcesPath = resourcesPath;
  }


  @Override
  public void setOnConfigureListener(OnConfigureListener listener) {
    configureListener = listener;
  }

  @Override
  public void configure(Context context, String[] configurationFilenames, byte[] configurationContent) {
    if (logEnabled) {
      Log.d("GeometryWidget", "Configure View controller");
    }
    
    // Loads the engine library by name from the app's native library path before the controller is
    // built.
    System.loadLibrary("StylusCore");
    // The controller draws into the child tagged "geometryFrameView", which is looked up by tag
    // and cast to FrameLayout.
    FrameLayout parent = (FrameLayout) findViewWithTag("geometryFrameView");
    // The whole setup runs under the lock, so other calls wait until the controller is
    // initialized, configured and has its settings. Any previous controller has its recognizer
    // released before it is replaced.
    synchronized (lock) {
    if (viewController != null) {
      viewController.releaseRecognizer(context);
    }
    viewController = new GeometryViewController(context, parent);
    viewController.setOnRecognizerConfigureListener(this);
    viewController.setOnRecognizerUpdateListener(this);
    viewController.setOnRecognizerGestureListener(this);
    viewController.setOnRecognizerSelectionListener(this);
    viewController.setOnPrivateWritingListener(this);
    viewController.setOnLabelViewCreatedListener(labelViewCreatedListener);
    viewController.initialize();
    viewController.configure(resourcesPath, configurationFilenames, configurationContent);
    // Applied last, after configure, so stored ink, background and palm-rejection values override
    // whatever the new controller starts with.
    viewController.applySettings(settings);
    }
  }

  @Override
  public void release(Context context) {
    if (logEnabled) {
      Log.d("GeometryWidget", "Release geometry recognition engine");
    }
    synchronized (lock) {
      if (viewController != null) {
        viewController.releaseRecognizer(context);
      }
      // Clearing the reference makes every later delegating call a no-op until configure is called
      // again.
      viewController = null;
    }
  }

  @Override
  public String getErrorString() {
    return errorMessage;
  }


  @Override
  public void onRecognizerConfigureBegin() {
    if (logEnabled) {
      Log.d("GeometryWidget", "Recognizer service configuration begin");
    }
    // A new attempt drops the previous error text so a success does not leave a stale message
    // behind.
    errorMessage = null;
    // The drawing layers stay hidden while the engine configures and are shown again in
    // onRecognizerConfigureEnd only if configuration succeeds; after a failure they remain hidden.
    if (layersView != null) {
      layersView.setVisibility(GONE);
    }
    if (configureListener != null) {
      configureListener.onConfigurationBegin();
    }
  }

  @Override
  public void onRecognizerConfigureEnd(boolean success) {
    if (logEnabled) {
      if (success) {
        Log.d("GeometryWidget", "Recognizer service configuration succeeded");
      } else {
        // errorMessage here is the text stored by onRecognizerConfigureError, or null if no error
        // was reported.
        Log.d("GeometryWidget", "Recognizer service configuration failed (" + errorMessage + ")");
      }
    }
    if (success && layersView != null) {
      layersView.setVisibility(VISIBLE);
    }
    if (configureListener != null) {
      configureListener.onConfigurationEnd(success);
    }
  }

  @Override
  public void onRecognizerConfigureError(String errorMessage) {
    if (logEnabled) {
      Log.d("GeometryWidget", "New configuration error message notification " + errorMessage);
    }
    // Only stores the message; listeners learn of the failure through
    // onRecognizerConfigureEnd(false) and can read it with getErrorString.
    this.errorMessage = errorMessage;
  }

  @Override
  public void setOnRecognitionListener(OnRecognitionListener listener) {
    recognitionListener = listener;
  }

  @Override
  public void onRecognitionBegin() {
    if (logEnabled) {
      Log.d("GeometryWidget", "Recognize begin");
    }
    if (recognitionListener != null) {
      recognitionListener.onRecognitionBegin();
    }
  }

  @Override
  public void onRecognitionEnd() {
    if (logEnabled) {
      Log.d("GeometryWidget", "Recognize end");
    }
    if (recognitionListener != null) {
      recognitionListener.onRecognitionEnd();
    }
  }

  @Override
  public void onRecognitionDisplayUpdateEnd() {
    if (logEnabled) {
      Log.d("GeometryWidget", "Recognizer result items updated");
    }
    // A display update also notifies the undo/redo listener so callers can query canUndo and
    // canRedo again after the items change.
    if (recognitionListener != null) {
      recognitionListener.onRecognitionItemsUpdated();
    }
    if (undoRedoListener != null) {
      undoRedoListener.onUndoRedoStateChanged();
    }
  }

  @Override
  public Bitmap getResultAsImage(Context context, Drawable background) {
    // The fallback is resolved outside the lock; a null argument uses the widget's current
    // background, which may itself be null.
    final Drawable bg = ((background != null) ? background : getBackground());
    synchronized (lock) {
      if (viewController == null) {
        return null;
      }

      return viewController.getResultAsImage(context, bg);
    }
  }

  @Override
  public void setOnGestureListener(OnGestureListener listener) {
    gestureListener = listener;
  }

  @Override
  public void onRecognizerGestureErase(boolean result) {
    if (logEnabled) {
      Log.d("GeometryWidget", "Recognizer erase gesture");
    }

    if (gestureListener != null) {
      gestureListener.onEraseGesture(result);
    }
  }

  @Override
  public void onStartWriting() {
    if (logEnabled) {
      Log.d("GeometryWidget", "On start writing");
    }

    if (writingListener != null) {
      writingListener.onWritingBegin();
    }
  }

  @Override
  public void onEndWriting() {
    if (logEnabled) {
      Log.d("GeometryWidget", "On end writing");
    }

    if (writingListener != null) {
      writingListener.onWritingEnd();
    }
  }

  @Override
  public void setOnWritingListener(OnWritingListener listener) {
    writingListener = listener;
  }

  @Override
  public void clear(boolean layerOnly) {
    synchronized (lock) {
      if (viewController != null) {
        viewController.clear(layerOnly);
      }
    }
  }

  @Override
  public boolean isEmpty() {
    synchronized (lock) {
      if (viewController == null) {
        // With no controller the widget reports itself as not empty, so callers cannot read false
        // here as proof that content exists.
        return false;
      }

      return viewController.isEmpty();
    }
  }

  @Override
  public void setPalmRejectionEnabled(boolean enabled) {
    settings.setPalmRejection(enabled);
    synchronized (lock) {
      if (viewController != null) {
        // Uses the stored handedness when one was set, otherwise defaults to left-handed (true).
        boolean leftHanded = settings.isPalmRejectionLeftHanded() != null ? settings
                .isPalmRejectionLeftHanded() : true;
        viewController.setPalmRejection(enabled, leftHanded);
      }
    }
  }

  @Override
  public void setPalmRejectionLeftHanded(boolean isLeftHanded) {
    settings.setPalmRejectionLeftHanded(isLeftHanded);
    synchronized (lock) {
      if (viewController != null) {
        // The controller call always passes true for enabled, while the stored palm-rejection flag
        // in settings is left unchanged.
        viewController.setPalmRejection(true, isLeftHanded);
      }
    }
  }

  @Override
  public void setOnUndoRedoListener(OnUndoRedoListener listener) {
    undoRedoListener = listener;
  }


  @Override
  public boolean canUndo() {
    synchronized (lock) {
      if (viewController == null) {
        return false;
      }
      return viewController.canUndo();
    }
  }

  @Override
  public void undo() {
    synchronized (lock) {
      if (viewController != null) {
        viewController.undo();
      }
    }
  }

  @Override
  public boolean canRedo() {
    synchronized (lock) {
      if (viewController == null) {
        return false;
      }
      return viewController.canRedo();
    }
  }

  @Override
  public void redo() {
    synchronized (lock) {
      if (viewController != null) {
        viewController.redo();
      }
    }
  }

  @Override
  public boolean isBusy() {
    synchronized (lock) {
      if (viewController == null) {
        return false;
      }
      return viewController.isRecognizerBusy();
    }
  }

  @Override
  public void setOnSelectionListener(OnSelectionListener listener) {
    selectionListener = listener;
  }

  @Override
  public void select(final long itemID) {
    synchronized (lock) {
      if (viewController != null) {
        viewController.select(itemID);
      }
    }
  }

  @Override
  public void deselect() {
    synchronized (lock) {
      if (viewController != null) {
        viewController.deselect();
      }
    }
  }

  @Override
  public void setOnLabelViewCreatedListener(OnLabelViewCreatedListener listener) {
    // Stored first so a later configure can pass it to the new controller, then forwarded to the
    // current controller if there is one.
    this.labelViewCreatedListener = listener;
    synchronized (lock) {
      if (viewController != null) {
        viewController.setOnLabelViewCreatedListener(listener);
      }
    }
  }

  @Override
  public void onItemSelected(SelectionItemInfos infos) {
    if (logEnabled) {
      Log.d("GeometryWidget", "onItemSelected");
    }

    if (selectionListener != null) {
      // The engine's integer type is mapped to PrimitiveType by ordinal, so type 2 becomes Point;
      // a value outside 0 to 6 throws ArrayIndexOutOfBoundsException, and reordering the enum
      // changes the mapping.
      selectionListener.onItemSelected(infos.getItemID(), new PointF(infos.getPt().x(), infos.getPt().y()), PrimitiveType.values()[infos.getType()]);
    }
  }

  @Override
  public void onItemDeselected(SelectionItemInfos infos) {
    if (logEnabled) {
      Log.d("GeometryWidget", "onItemDeselected");
    }
    
    if (selectionListener != null) {
      // Same ordinal mapping as onItemSelected; the deselect event carries no point.
      selectionListener.onItemDeselected(infos.getItemID(), PrimitiveType.values()[infos.getType()]);
    }
  }

  @Override
  public RectF boundingBoxForItem(long itemID) {
    synchronized (lock) {
      if (viewController == null) {
        return null;
      }
      return viewController.boundingBoxForItem(itemID);
    }
  }

  @Override
  public String titleForItem(long itemID) {
    synchronized (lock) {
      if (viewController == null) {
        return null;
      }
      return viewController.titleForItem(itemID);
    }
  }


  @Override
  public boolean setTitleForItem(String title, long itemID) {
    synchronized (lock) {
      if (viewController == null) {
        return false;
      }
      return viewController.setTitleForItem(title, itemID);
    }
  }

  @Override
  public boolean displayValueForItem(long itemID) {
    synchronized (lock) {
      if (viewController == null) {
        return false;
      }
      return viewController.displayValueForItem(itemID);
    }
  }

  @Override
  public boolean setDisplayValueForItem(boolean displayValue, long itemID) {
    synchronized (lock) {
      if (viewController == null) {
        return false;
      }
      return viewController.setDisplayValueForItem(displayValue, itemID);
    }
  }

  @Override
  public float valueForItem(long itemID) {
    synchronized (lock) {
      if (viewController == null) {
        return 0;
      }
      return viewController.valueForItem(itemID);
    }
  }

  @Override
  public boolean setValue(float value, long itemID) {
    synchronized (lock) {
      if (viewController == null) {
        return false;
      }
      return viewController.setValue(value, itemID);
    }
  }

  @Override
  public View annotationViewForItem(long itemID) {
    synchronized (lock) {
      if (viewController == null) {
        return null;
      }
      // The controller holds AnnotationItem wrappers; only the wrapped View is returned, and null
      // is returned when the item has none.
      AnnotationItem annotation = viewController.annotationViewForItem(itemID);
      if (annotation == null) {
        return null;
      }
      return annotation.getView();
    }
  }

  @Override
  public void setAnnotationView(View annotationView, long itemID) {
    synchronized (lock) {
      if (viewController != null) {
        // The caller's View is wrapped in a new AnnotationItem each time before the controller
        // stores it.
        viewController.setAnnotationView(new AnnotationItem(annotationView), itemID);
      }
    }
  }

  @Override
  public int getEnabledConstraints(GWConstraintBehavior behaviour) {
    synchronized (lock) {
      if (viewController == null) {
        return 0;
      }
      // Each behaviour reads its own flag set from the controller, so detection and display
      // settings are kept apart.
      switch (behaviour) {
        case GWConstraintBehaviorImplicitDetection:
          return viewController.implicitDetected();
        case GWConstraintBehaviorExplicitDetection:
          return viewController.explicitDetected();
        case GWConstraintBehaviorImplicitDisplay:
          return viewController.implicitDisplayed();
        case GWConstraintBehaviorExplicitDisplay:
          return viewController.explicitDisplayed();
        default:
          // Any other behaviour returns the value of GWConstraintNoConstraints instead of asking
          // the controller.
          return GWConstraint.GWConstraintNoConstraints.getValue();
      }
    }
  }

  @Override
  public void setEnabledConstraints(boolean enabled, int flags, GWConstraintBehavior behaviour) {
    synchronized (lock) {
      if (viewController != null) {
        // Picks the enable or disable call for the given behaviour and passes the flags unchanged;
        // a behaviour outside the four listed cases does nothing.
        switch (behaviour) {
          case GWConstraintBehaviorImplicitDetection:
            if (enabled) {
              viewController.enableImplicitDetection(flags);
            } else {
              viewController.disableImplicitDetection(flags);
            }
            break;
          case GWConstraintBehaviorExplicitDetection:
            if (enabled) {
              viewController.enableExplicitDetection(flags);
            } else {
              viewController.disableExplicitDetection(flags);
            }
            break;
          case GWConstraintBehaviorImplicitDisplay:
            if (enabled) {
              viewController.enableImplicitDisplay(flags);
            } else {
              viewController.disableImplicitDisplay(flags);
            }
            break;
          case GWConstraintBehaviorExplicitDisplay:
            if (enabled) {
              viewController.enableExplicitDisplay(flags);
            } else {
              viewController.disableExplicitDisplay(flags);
            }
            break;
        }
      }
    }
  }

  @Override
  public boolean getBooleanValueForParameter(GWBoolParameter parameter) {
    synchronized (lock) {
      if (viewController == null) {
        return false;
      }
      // The enum constant is passed to the controller as its ordinal, so the order of
      // GWBoolParameter constants must match the indices the controller expects; the float and
      // brush parameter calls below work the same way.
      return viewController.getBooleanValueForParameter(parameter.ordinal());
    }
  }

  @Override
  public void setBooleanValueForParameter(GWBoolParameter parameter, boolean value) {
    synchronized (lock) {
      if (viewController != null) {
        viewController.setBooleanValueForParameter(parameter.ordinal(), value);
      }
    }
  }

  @Override
  public float getFloatValueForParameter(GWFloatParameter parameter) {
    synchronized (lock) {
      if (viewController == null) {
        return 0.0f;
      }
      return viewController.getFloatValueForParameter(parameter.ordinal());
    }
  }

  @Override
  public void setFloatValueForParameter(GWFloatParameter parameter, float value) {
    synchronized (lock) {
      if (viewController != null) {
        viewController.setFloatValueForParameter(parameter.ordinal(), value);
      }
    }
  }

  @Override
  public GWBrush getBrushForParameter(GWBrushParameter parameter) {
    synchronized (lock) {
      if (viewController == null) {
        return null;
      }
      // Returns whatever brush the controller builds for that index, or null when no controller
      // exists.
      return viewController.getBrushForParameter(parameter.ordinal());
    }
  }

  @Override
  public void setBrushForParameter(GWBrushParameter parameter, GWBrush brush) {
    synchronized (lock) {
      if (viewController != null) {
        viewController.setBrushForParameter(parameter.ordinal(), brush);
      }
    }
  }

  @Override
  public byte[] serialize() {
    synchronized (lock) {
      if (viewController == null) {
        return null;
      }
      return viewController.serialize(true);
    }
  }

  @Override
  public boolean unserialize(byte[] datas) {
    synchronized (lock) {
      if (viewController == null) {
        return false;
      }
      // With no controller this returns false and the data is not loaded.
      return viewController.unserialize(datas);
    }
  }

  public void _setDevOptionEnabled(boolean active, boolean devOptActive) {
    // Debug.enabled is a static field, so this switches debug output for the whole process, while
    // the developer option is set only on this widget's controller.
    Debug.enabled = active;
    synchronized (lock) {
      if (viewController != null) {
        viewController.setDevOption(devOptActive);
      }
    }
  }
}
