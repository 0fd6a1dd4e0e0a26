/*
 * Hosts a geometry drawing editor inside an Android layout. It owns an engine Document whose page
 * 0 holds a Content with one shape field, a GeometryComponent bound to that page, and a
 * GeometryView child that captures pen input and draws. configure and unserialize both go through
 * _open, which closes any previous document, then creates or loads a file-backed Document, makes
 * sure the default active area and content field exist, registers this object as content listener,
 * starts configuration, and binds the component and view to the page. Engine callbacks become
 * numbered messages on a NotificationHandler, which passes them to the listeners stored through
 * the setters; some are first posted to the main thread. release reverses all of this and deletes
 * the engine context that registerCertificate created, but only when no user objects remain.
 */
package com.evtatec.atk.geometry.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.evtatec.atk.core.ActiveArea;
import com.evtatec.atk.core.CaptureInfo;
import com.evtatec.atk.core.Content;
import com.evtatec.atk.core.ContentFieldType;
import com.evtatec.atk.core.Document;
import com.evtatec.atk.core.EngineError;
import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.IContentListener;
import com.evtatec.atk.core.IDocumentListener;
import com.evtatec.atk.core.InkStyle;
import com.evtatec.atk.core.Layout;
import com.evtatec.atk.core.ModelLock;
import com.evtatec.atk.core.Page;
import com.evtatec.atk.core.Point;
import com.evtatec.atk.core.Rectangle;
import com.evtatec.atk.core.Selection;
import com.evtatec.atk.core.VO_INK_T;
import com.evtatec.atk.core.ViewTransform;
import com.evtatec.atk.geom.GeometryComponent;
import com.evtatec.atk.geom.GeometryParameters;
import com.evtatec.atk.geom.IGeometryListener;
import com.evtatec.atk.geometry.widget.export.PictureExporter;
import com.evtatec.atk.geometry.widget.utils.FontManager;
import com.evtatec.atk.geometry.widget.views.GeometryView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves callers through the widget API and receives engine callbacks. In _open the same instance
 * is registered both as listener on page 0's content and as listener of the GeometryComponent.
 */
public class GeometryWidget extends RelativeLayout implements GeometryWidgetApi,
                                                              IContentListener,
                                                              IGeometryListener
{
  private final static boolean DBG = false;

  private static final String TAG = "GeometryWidget";

  private final static boolean ENABLE_REPLAY = false;

  private final static boolean RECORD_VS_REPLAY = true;

  /**
   * Prefix and suffix of the cache files that back each Document; _open and unserialize build
   * paths like <cacheDir>/.GeometryWidget-<millis>.backup.
   */
  private static final String TMP_FILENAME = ".GeometryWidget";

  private static final String TMP_FILENAME_EXTENSION = ".backup";

  // Product id
  private static final int GEOMETRY_WIDGET_PRODUCT_ID = 40395910;

  /**
   * Created by registerCertificate and deleted by release, but only when its user object count has
   * dropped to zero.
   */
  private com.evtatec.atk.core.Context mEngineContext;

  /**
   * Bound to page 0 of mDocument. It is recreated by every _open and deleted by _close, so it is
   * null before configure and after release.
   */
  private GeometryComponent mGeometryComponent;

  /**
   * Defaults filled once in construct and given to each new component in _open. The parameter
   * setters below change the component's own parameters, not this object.
   */
  private GeometryParameters mParams;

  /**
   * Only the parameter getters and setters synchronize on this lock.
   */
  private Object mLock;

  /**
   * Runs posted work on the main looper of the context passed at construction.
   */
  private Handler mMainHandler;

  /**
   * Child view that fills the layout. release deletes it and sets it to null; _open builds a new
   * one when it is missing.
   */
  private GeometryView mGeometryView;

  /**
   * File-backed engine document; only page 0 is ever read or written.
   */
  private Document mDocument;

  /**
   * Content of page 0, kept so search dirs added after configure reach it at once; each _open
   * deletes the previous wrapper and replaces it.
   */
  private Content mContent;

  /**
   * Makes registerCertificate return early once it has succeeded; release resets it.
   */
  private boolean mCertificateRegistered = false;

  private Context mContext;

  /**
   * Search directories without duplicates. _open replays them onto each new content, so dirs added
   * before configure still apply.
   */
  private final List<String> mResourcesPath;

  /**
   * Bundle and configuration names passed to content.configure on every _open.
   */
  private String mBundleName;

  private String mConfig;

  /**
   * Last configuration outcome: null while configuring, "no error" after configurationEnd, the
   * engine message after onError, or a note when _open ran with no search dirs.
   */
  private String mErrorString;

  /**
   * Style class names, stored only after page 0's layout has resolved them; applyPrimitiveStyles
   * hands them to the component.
   */
  private String mInkColor;

  private String mInkThickness;

  private boolean mInkDashed = false;

  /**
   * Both palm rejection flags are always sent to the view as a pair.
   */
  private boolean mPalmRejection = false;

  private boolean mPalmRejectionLeftHanded = false;

  /**
   * Dispatches numbered messages to the stored listeners. release sets it to null, and _open
   * creates a new one when it is missing.
   */
  private NotificationHandler mNotifyHandler;

  /**
   * Kept so that a view recreated in _open gets the same pen listener.
   */
  private OnPrivatePenListener mPrivatePenListener;

  /**
   * Listener references kept here; the actual dispatch happens in mNotifyHandler, which receives
   * each one in its setter.
   */
  private GeometryWidgetApi.OnConfigureListener mOnConfigureListener;

  private GeometryWidgetApi.OnRecognitionListener mOnRecognitionListener;

  private GeometryWidgetApi.OnUndoRedoListener mOnUndoRedoListener;

  private GeometryWidgetApi.OnEditingListener mOnEditingListener;

  /**
   * Rebuilds the component's primitive style list from scratch, adding the dashed brush, then the
   * color, then the thickness, and skipping null or empty values. For example, dashed with color
   * "red" and no thickness gives ["primitiveDashedBrush", "red"]. Does nothing before the first
   * _open, when the component is null.
   */
  protected void applyPrimitiveStyles()
  {
    if (mGeometryComponent == null) {
      return;
    }
    GeometryParameters params = mGeometryComponent.parameters();

    // Clearing first keeps earlier style classes from piling up each time one setter changes a
    // single value.
    params.clearPrimitiveStyles();

    if (mInkDashed)
      params.addPrimitiveStyles("primitiveDashedBrush");

    if ((mInkColor != null) && (mInkColor.length() > 0))
      params.addPrimitiveStyles(mInkColor);

    if ((mInkThickness != null) && (mInkThickness.length() > 0))
      params.addPrimitiveStyles(mInkThickness);

    // The edited parameters are written back so the component picks up the new style list.
    mGeometryComponent.setParameters(params);
  }

  /**
   * Accepts a style name only if page 0's layout can resolve it for ink strokes, then stores it
   * and reapplies all primitive styles. Returns false for null, for an invalid page or layout, or
   * when resolveStyle throws EngineError; the stored color stays as it was in those cases. Reads
   * mDocument, so a document must already be open.
   */
  public boolean setInkColor(String color)
  {
    if (color == null)
      return false;
    if (mInkColor != color) {
      Page page = mDocument.getPage(0);
      // Each early return deletes the engine wrappers obtained up to that point.
      if (!page.valid()) {
        page.delete();
        return false;
      }

      Layout layout = page.getLayout();
      if (!layout.valid()) {
        layout.delete();
        page.delete();
        return false;
      }

      // resolveStyle throws EngineError for a style it cannot resolve. The finally block deletes
      // both wrappers whether or not it throws.
      try {
        layout.resolveStyle(VO_INK_T.InkStroke.swigValue(), color);
      } catch (EngineError e) {
        return false;
      } finally {
        layout.delete();
        page.delete();
      }
      // Reached only after a successful resolve, so an invalid name is never stored.
      mInkColor = color;
      applyPrimitiveStyles();
    }
    return true;
  }

  /**
   * Validates the thickness class against ink stroke styles exactly as setInkColor does, then
   * stores it and reapplies the primitive styles.
   */
  public boolean setInkThickness(String thickness)
  {
    if (thickness == null)
      return false;
    if (mInkThickness != thickness) {
      Page page = mDocument.getPage(0);
      if (!page.valid()) {
        page.delete();
        return false;
      }

      Layout layout = page.getLayout();
      if (!layout.valid()) {
        layout.delete();
        page.delete();
        return false;
      }

      try {
        layout.resolveStyle(VO_INK_T.InkStroke.swigValue(), thickness);
      } catch (EngineError e) {
        return false;
      } finally {
        layout.delete();
        page.delete();
      }
      mInkThickness = thickness;
      applyPrimitiveStyles();
    }
    return true;
  }

  /**
   * No layout check is made, because the dashed class name is fixed in applyPrimitiveStyles.
   * Styles are reapplied only when the flag actually changes.
   */
  public void setInkDashed(boolean dashed)
  {
    if (mInkDashed != dashed) {
      mInkDashed = dashed;
      applyPrimitiveStyles();
    }
  }


  /**
   * Constructor for the view
   */
  public GeometryWidget(Context context)
  {
    this(context, null);
  }

  public GeometryWidget(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }

  /**
   * Layout editors (isInEditMode) skip engine setup so a preview can render. mResourcesPath is
   * created in every case because it is final and the search-dir methods use it.
   */
  public GeometryWidget(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    mResourcesPath = new ArrayList<String>();
    if (!isInEditMode()) {
      construct(context);
    }
  }

  /**
   * Builds everything that does not need a document: the view, the handlers, the default
   * parameters and the pen listener. The document and component come later, in _open.
   */
  @TargetApi(11)
  private void construct(Context context)
  {
    mLock = new Object();

    mNotifyHandler = new NotificationHandler(this);

    mContext = context;

    mGeometryView = new GeometryView(context);

    addView(mGeometryView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

    // setLayerType exists from API 11, which the annotation declares; the call itself runs only
    // from API 14 on.
    if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
      setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    mMainHandler = new Handler(context.getMainLooper());

    mParams = new GeometryParameters();

    // General draw configuration
    mParams.setValue(GeometryParameters.FloatParameter.TapDetectionDelay, 200);
    mParams.setValue(GeometryParameters.FloatParameter.EllipseRadiusRatio, 1.5f);
    mParams.setValue(GeometryParameters.FloatParameter.SameLengthMarkerAngle, 45);

    // Classification detection default configuration
    mParams.setValue(GeometryParameters.BooleanParameter.DotRecognition, true);
    mParams.setValue(GeometryParameters.FloatParameter.MinimumStrokeSize, 5.5f);
    mParams.setValue(GeometryParameters.FloatParameter.PointDiameter, 2);
    mParams.setValue(GeometryParameters.FloatParameter.AngleMarkerRadius, 8);
    mParams.setValue(GeometryParameters.FloatParameter.AngleMarkerRadiusDifference, 1.5f);
    mParams.setValue(GeometryParameters.FloatParameter.SameLengthMarkerSize, 3.5F);
    mParams.setValue(GeometryParameters.FloatParameter.PerpendicularityMarkerSize, 3.0F);
    mParams.setValue(GeometryParameters.FloatParameter.ParallelismMarkerSize, 2.75F);
    mParams.setValue(GeometryParameters.FloatParameter.JunctionMarkerSize, 2.5F);

    // Constraints detection default configuration
    mParams.enableImplicitDetection(GeometryParameters.ConstraintName.AngleAttraction.swigValue());
    mParams.enableImplicitDetection(GeometryParameters.ConstraintName.AngleEquality.swigValue());
    mParams.enableImplicitDetection(GeometryParameters.ConstraintName.LengthEquality.swigValue());
    mParams.enableImplicitDetection(GeometryParameters.ConstraintName.MidLengthEquality.swigValue());

    // Add color for the same constraints
    mParams.addSameConstraintsColors("sameConstraintsColor1");
    mParams.addSameConstraintsColors("sameConstraintsColor2");
    mParams.addSameConstraintsColors("sameConstraintsColor3");
    mParams.addSameConstraintsColors("sameConstraintsColor4");
    mParams.addSameConstraintsColors("sameConstraintsColor5");
    mParams.addSameConstraintsColors("sameConstraintsColor6");
    mParams.addSameConstraintsColors("sameConstraintsColor7");
    mParams.addSameConstraintsColors("sameConstraintsColor8");
    mParams.addSameConstraintsColors("sameConstraintsColor9");

    // Forwards pen events to the user's pen listener through the handler, but only when a listener
    // is set and the event is not simulated. Down and up also switch the implicit view off and on,
    // even for simulated events.
    OnPrivatePenListener onCaptureListener = new OnPrivatePenListener() {
      @Override
      public void onPenDown(CaptureInfo captureInfo, boolean simulated) {
        if (!simulated && mNotifyHandler.getOnPenListener() != null) {
          mNotifyHandler.sendMessage(
              mNotifyHandler.obtainMessage(8, captureInfo));
        }

        // Implicit constraint display is hidden while a stroke is being drawn; onPenUp shows it
        // again.
        mGeometryView.enableImplicitView(false);
      }

      @Override
      public void onPenMove(CaptureInfo captureInfo, boolean simulated) {
        if (!simulated && mNotifyHandler.getOnPenListener() != null) {
          mNotifyHandler.sendMessage(
              mNotifyHandler.obtainMessage(9, captureInfo));
        }
      }

      @Override
      public void onPenUp(CaptureInfo captureInfo, boolean simulated) {
        if (!simulated && mNotifyHandler.getOnPenListener() != null) {
          mNotifyHandler.sendMessage(
              mNotifyHandler.obtainMessage(7, captureInfo));
        }

        mGeometryView.enableImplicitView(true);
      }

      @Override
      public void onPenAbort(boolean simulated) {
        if (!simulated && mNotifyHandler.getOnPenListener() != null) {
          mNotifyHandler.sendMessage(
              mNotifyHandler.obtainMessage(10));
        }
      }
    };

    mGeometryView.setOnPrivatePenListener(onCaptureListener);
    mPrivatePenListener = onCaptureListener;
  }

  /**
   * Only the geometry shape field, named <default area>/<content field>, counts; callbacks for
   * other fields are ignored. Clears the error string, so getErrorString returns null while
   * configuration runs. The content wrapper is deleted on every path.
   */
  @Override
  public void configurationStart(Content content,
                                 String name) {
    try {
      String geometryFielName = GeometryComponent.DEFAULT_ACTIVE_AREA() + "/" + GeometryComponent.CONTENT_FIELD();
      if (name.equals(geometryFielName)) {
        mErrorString = null;
        mNotifyHandler.sendMessage(mNotifyHandler.obtainMessage(1, null));
      }
    } finally {
      if (content != null) {
        content.delete();
      }
    }
  }

  /**
   * For the geometry field, records "no error" and sends two messages that both carry true.
   */
  @Override
  public void configurationEnd(Content content,
                               String name) {
    try {
      if (content != null) {
        content.delete();
      }

      String geometryFielName = GeometryComponent.DEFAULT_ACTIVE_AREA() + "/" + GeometryComponent.CONTENT_FIELD();
      if (name.equals(geometryFielName)) {
        mErrorString = "no error";
        boolean success = true;
        mNotifyHandler.sendMessage(mNotifyHandler.obtainMessage(2, success));
        mNotifyHandler.sendMessage(mNotifyHandler.obtainMessage(12, success));
      }
    } finally {
      if (content != null) {
        content.delete();
      }
    }
  }

  /**
   * Reports a configuration failure of the geometry field. It turns the engine code into a message
   * for getErrorString and sends the same two messages as configurationEnd, this time with false.
   * Here the field name arrives as blockId.
   */
  @Override
  public void onError(Content content, String blockId, int error) {
    try {
      String geometryFielName = GeometryComponent.DEFAULT_ACTIVE_AREA() + "/" + GeometryComponent.CONTENT_FIELD();
      if (blockId.equals(geometryFielName)) {
        EngineError engineError = new EngineError(error);
        mErrorString = engineError.getMessage();
        boolean success = false;
        mNotifyHandler.sendMessage(mNotifyHandler.obtainMessage(2, success));
        mNotifyHandler.sendMessage(mNotifyHandler.obtainMessage(12, success));
      }
    } finally {
      if (content != null) {
        content.delete();
      }
    }
  }

  // not used in GeometryWidget
  @Override
  public void recognitionStart(Content content,
                               String name) {
    if (content != null) {
      content.delete();
    }
  }

  /**
   * Only deletes the content wrapper the callback receives.
   */
  @Override
  public void recognitionUpdate(Content content,
                                String name,
                                ContentFieldType type) {
    if (content != null) {
      content.delete();
    }
  }

  @Override
  public void recognitionEnd(Content content, String name)
  {
    if (content != null) {
      content.delete();
    }
  }

  // Just delete the content and the active area
  @Override
  public void recognitionStart(Content content, ActiveArea area) {
    if (content != null) {
      content.delete();
    }
    if (area != null)
      area.delete();
  }

  @Override
  public void recognitionEnd(Content content, ActiveArea area) {
    if (content != null) {
      content.delete();
    }
    if (area != null)
      area.delete();
  }


  // Just delete the content and the page
  @Override
  public void recognitionStart(Content content, Page page)
  {
    if (content != null) {
      content.delete();
    }
    if (page != null)
      page.delete();
  }

  @Override
  public void recognitionEnd(Content content, Page page)
  {
    if (content != null) {
      content.delete();
    }
    if (page != null)
      page.delete();
  }

  /**
   * The handler does the dispatch; this field only keeps the reference.
   */
  public void setOnConfigureListener(OnConfigureListener listener) {
    mOnConfigureListener = listener;
    mNotifyHandler.setOnConfigureListener(mOnConfigureListener);
  }

  /**
   * Creates the engine context once per widget; later calls return true without looking at the
   * certificate again. An EngineError leaves the widget unregistered and returns false. Right
   * after creation, the user object count limit is set to 0.
   */
  public boolean	registerCertificate(byte[] certificate) {
    if(mCertificateRegistered) {
      return true;
    }
    try {
      mEngineContext = com.evtatec.atk.core.Context.getInstance(certificate, GEOMETRY_WIDGET_PRODUCT_ID, mContext);
      mCertificateRegistered = true;
      mEngineContext.setUserObjectCountLimit(0);
      return true;
    } catch (EngineError e) {
    }
    return false;
  }

  /**
   * Stores the bundle and configuration names, then opens a fresh empty document, which discards
   * the current drawing. The result of configuration comes back through configurationEnd or
   * onError.
   */
  public void configure(String bundleName, String conf) {

    mBundleName = bundleName;
    mConfig = conf;

    _open(null);
  }

  /**
   * Ignores null, empty and already-listed dirs. When a content exists the dir is added to it at
   * once, and _open replays the whole list on later opens. For example, adding "/a" twice stores
   * it only once.
   */
  public void	addSearchDir(String searchDir) {
    if (searchDir != null && !searchDir.isEmpty()) {
      boolean found = false;

      for (String pathValue : mResourcesPath) {
        if (pathValue.equals(searchDir))
          found = true;
      }

      if (!found) {
        if (mContent != null) {
          mContent.addConfigurationSearchDir(searchDir);
        }
        mResourcesPath.add(searchDir);
      }
    }
  }

  /**
   * Clears both the live content's search path and the list that _open would replay.
   */
  public void clearSearchPath() {
    if (mContent != null) {
      mContent.clearSearchPath();
    }
    mResourcesPath.clear();
  }

  /**
   * Tears down in order: document and component, then the handler (so listeners stop hearing
   * messages), then the view. It then forces GC, and deletes the engine context only when no user
   * objects are left. The widget is marked unregistered in either case.
   */
  @Override
  public void	release() {
    _close();

    if (mNotifyHandler != null) {
      mNotifyHandler.release();
      mNotifyHandler = null;
    }

    mResourcesPath.clear();

    removeView(mGeometryView);
    mGeometryView.delete();
    mGeometryView = null;

    // Call GC and finalization to delete all dangling objects before checking the user object count
    System.gc();
    System.runFinalization();

    // When objects remain, the context is left alive and nothing is logged.
    long uoc = mEngineContext.getUserObjectCount();
    if (uoc == 0) {
      try {
        mEngineContext.delete();
      } catch (EngineError e) {
        Log.e(TAG, "Can't release engine (" + uoc + " User Objects alive)", e);
      }
    }
    mCertificateRegistered = false;
  }

  @SuppressWarnings("javadoc")
  public String getErrorString()
  {
    return mErrorString;
  }


  public void	setOnRecognitionListener(OnRecognitionListener listener) {
    mOnRecognitionListener = listener;
    mNotifyHandler.setOnRecognitionListener(mOnRecognitionListener);
  }

  /** @return Serialized Document, or null in case of error. */
  public byte[] serialize() {
    // Saves the document and blocks the calling thread until documentSaved notifies or
    // TIMEOUT_DOCUMENT_SAVE (2000 ms) passes, then returns the backing file's bytes. Returns null
    // when interrupted or when the file cannot be opened.
    byte[] data = null;
    final Object saveMonitor = new Object();
    // Every callback deletes the document wrapper it receives; only documentSaved wakes the
    // waiting thread.
    IDocumentListener l = new IDocumentListener() {
      @Override
      public void documentSavedToTemp(Document document, boolean success) {
        if (document != null) {
          document.delete();
        }
      }
      @Override
      public void documentSaved(Document document, boolean success) {
        try {
          synchronized(saveMonitor) {
            saveMonitor.notifyAll();
          }
        } finally {
          document.delete();
        }
      }

      @Override
      public void documentSavedAs(Document document, String path, boolean success) {
        if (document != null) {
          document.delete();
        }
      }

      @Override
      public void documentPageNumberChanged(Document document, int pageNumber, boolean success) {
        if (document != null) {
          document.delete();
        }
      }

      @Override
      public void documentPageImported(Document document, Page page, boolean success) {
        if (document != null) {
          document.delete();
        }
      }

      @Override
      public void documentPathChanged(Document document, String path, boolean success) {
        if (document != null) {
          document.delete();
        }
      }

      @Override
      public void documentError(Document document, String message, int error) {
        if (document != null) {
          document.delete();
        }
      }
    };
    // Registered before save so the save callback reaches it, and removed after the wait.
    mDocument.addListener(l);

    mDocument.save();

    synchronized(saveMonitor) {
      try {
        saveMonitor.wait(TIMEOUT_DOCUMENT_SAVE);
      } catch (InterruptedException e) {
        Log.e(TAG, "serialize: interrupted exception while waiting for the Document to be saved");
        return data;
      }
    }

    mDocument.removeListener(l);

    File file = mDocument.getFile();
    try {
      try {
        FileInputStream is = new FileInputStream(file);
        try {
          // The buffer is sized from the file length and filled by a single read call.
          data = new byte[(int) file.length()];
          is.read(data);
        } finally {
          is.close();
        }
      } catch (FileNotFoundException e) {
        e.printStackTrace();
      } catch (IOException e) {
        e.printStackTrace();
      }
    } catch (Throwable e) {
      // Any other failure returns what has been read so far
    }
    return data;
  }

  /**
   * @return return true if the set of data has been loaded i.e. no valid data in input of this method will return false.
   */
  public boolean unserialize(byte[] data) {
    // Writes the bytes to a new timestamped cache file and opens that file as the document, which
    // closes the current drawing. Returns false when the file cannot be written or when _open
    // rejects it.
    StringBuilder builtPath = new StringBuilder(getContext().getCacheDir().getAbsolutePath());
    builtPath.append(File.separator).append(TMP_FILENAME);
    builtPath.append("-").append(System.currentTimeMillis());
    builtPath.append(TMP_FILENAME_EXTENSION);
    String path = builtPath.toString();

    File f = new File(path);
    try {
      FileOutputStream fos = new FileOutputStream(f);
      try {
        fos.write(data, 0, data.length);
        fos.flush();
      } finally {
        fos.close();
      }

    } catch (FileNotFoundException e) {
      e.printStackTrace();
      return false;
    } catch (IOException e) {
      e.printStackTrace();
      return false;
    }

    return _open(f);
  }

  /**
   * Releases what _open set up: the view's use of the page, the component, this listener's
   * registration on page 0's content, the backing file, and finally the engine document. Each step
   * is skipped when its object is already null.
   */
  private void _close() {
    if (mGeometryView != null) {
      mGeometryView.release();
    }

    if (mGeometryComponent != null) {
      mGeometryComponent.delete();
      mGeometryComponent = null;
    }

    if (mDocument != null) {
      Page page = mDocument.getPage(0);
      if (page != null) {
        Content content = page.getContent();
        content.removeListener(this);
        content.delete();
        page.delete();
      }

      // The backing file is removed from disk before remove() and delete() release the engine
      // document.
      File f = mDocument.getFile();
      if ((f != null) && f.exists()) {
        f.delete();
      }
      mDocument.remove();
      mDocument.delete();
      mDocument = null;
    }
  }

  /**
   * Always closes first, so only one document is open at a time. With null it creates an empty
   * document in a timestamped cache file and applies the bundled css/styles.css asset; with a file
   * it loads it and returns false if the engine throws. It then ensures page 0, the default area
   * and the shape field, applies search dirs, registers this object as listener, starts
   * configuration, and binds a new component and the view to the page.
   */
  private boolean _open(File file) {
    _close();

    if (file == null) {
      StringBuilder builtPath = new StringBuilder(getContext().getCacheDir().getAbsolutePath());
      builtPath.append(File.separator).append(TMP_FILENAME);
      builtPath.append("-").append(System.currentTimeMillis());
      builtPath.append(TMP_FILENAME_EXTENSION);
      String path = builtPath.toString();

      File f = new File(path);
      // Marked deleteOnExit; _close also deletes it explicitly.
      f.deleteOnExit();
      mDocument = new Document(f);

      try {
        AssetManager assetManager = getContext().getAssets();
        // A missing or unreadable stylesheet asset is only logged, and the document is still used.
        InputStream s = assetManager.open("css/styles.css");
        mDocument.setStyleSheet(s);
        s.close();
  } catch (IOException e) {
        Log.e(TAG, "Fail to set default stylesheet to the document");
        e.printStackTrace();
      }
    } else {
      // the ATK will throw an exception if it cannot create a document.
      try {
        mDocument = new Document(file);
      } catch (EngineError e) {
        Log.e(TAG, "Fail to create a Document from specific file (" + file.getAbsolutePath() + ")");
        e.printStackTrace();

        return false;
      }
    }


    // A new document has no pages; a loaded one keeps its existing first page.
    if (!mDocument.hasPages()) {
      mDocument.addPage();
    }

    Page page = mDocument.getPage(0);
    Content content = page.getContent();

    // Set before configure runs; configurationStart then overwrites it with null if the geometry
    // field starts configuring.
    if (mResourcesPath.size() == 0) {
      mErrorString = "No path Resources available.";
    }

    for (String path : mResourcesPath) {
      content.addConfigurationSearchDir(path);
    }

    // Skipped for a loaded document that already contains the area, so its saved extent is kept.
    if (!content.activeAreaExist(GeometryComponent.DEFAULT_ACTIVE_AREA())) {
      // The default active area spans from -Float.MAX_VALUE to Float.MAX_VALUE on both axes. The
      // extent and area wrappers are deleted once the area exists in the content.
      Extent extent = new Extent(-Float.MAX_VALUE, -Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE);

      ActiveArea aa = content.addActiveArea(extent, GeometryComponent.DEFAULT_ACTIVE_AREA());
      aa.delete();
      extent.delete();
    }

    // Uses the same <default area>/<content field> name that the configuration callbacks match. A
    // failure to add the field is only logged.
    if (!content.hasContentField(GeometryComponent.DEFAULT_ACTIVE_AREA() + "/" + GeometryComponent.CONTENT_FIELD())) {
      try {
        content.addContentField(GeometryComponent.DEFAULT_ACTIVE_AREA() + "/" +GeometryComponent.CONTENT_FIELD(),ContentFieldType.SHAPE);
      } catch (EngineError e) {
        Log.e(TAG, e.getMessage());
        e.printStackTrace();
      }
    }

    // Registered before configure, so the configuration callbacks for this field reach this
    // object.
    content.addListener(this);

    content.configure(GeometryComponent.DEFAULT_ACTIVE_AREA() + "/" + GeometryComponent.CONTENT_FIELD(), mBundleName, mConfig);

    // Deletes the wrapper kept from the previous open; _close deleted only its own separate
    // wrapper.
    if (mContent != null) {
      mContent.delete();
    }

    mContent = content;

    // Defaults from mParams are applied after init, and applyPrimitiveStyles then adds the ink
    // style classes on top.
    mGeometryComponent = new GeometryComponent(page);
    mGeometryComponent.setListener(this);
    mGeometryComponent.init();
    mGeometryComponent.setParameters(mParams);

    applyPrimitiveStyles();

    // After release the view is null, so a new one is created here and given the saved pen
    // listener.
    if (mGeometryView == null) {
      mGeometryView = new GeometryView(mContext);
      addView(mGeometryView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
      mGeometryView.setOnPrivatePenListener(mPrivatePenListener);
    }


    if (mNotifyHandler == null) {
      mNotifyHandler = new NotificationHandler(this);
    }

    mGeometryView.configure(page, mGeometryComponent);

    page.preventUndo();
    // The local page wrapper is released once the component and view have been given the page.
    page.delete();

    return true;
  }


  /**
   * Thin delegates to the component. They need an open document, because the component is null
   * before configure and after release.
   */
  public void setValue(long id, float value) {
    mGeometryComponent.setValue(id, value);
  }

  public void setLabel(long id, String label) {
    mGeometryComponent.setLabel(id, label);
  }

  public void	setOnEditingListener(OnEditingListener listener) {
    mOnEditingListener = listener;
    mNotifyHandler.setOnEditingListener(mOnEditingListener);
  }

  /**
   * historyEnabled is passed to the component unchanged.
   */
  public void	clear(boolean historyEnabled) {
    mGeometryComponent.clear(historyEnabled);
  }

  public boolean isEmpty() {
    return mGeometryComponent.isEmpty();
  }

  /**
   * Returns early when nothing changes; otherwise sends the new flag together with the current
   * left-handed flag.
   */
  public void	setPalmRejectionEnabled(boolean enabled) {
    if (mPalmRejection == enabled)
      return;

    mPalmRejection = enabled;

    mGeometryView.setPalmRejection(mPalmRejection, mPalmRejectionLeftHanded);
  }

  public void	setPalmRejectionLeftHanded(boolean enabled) {
    if (mPalmRejectionLeftHanded == enabled)
      return;

    mPalmRejectionLeftHanded = enabled;

    // force update of value
    mGeometryView.setPalmRejection(mPalmRejection, mPalmRejectionLeftHanded);
  }

  public void setOnUndoRedoListener(OnUndoRedoListener listener) {
    mOnUndoRedoListener = listener;
    mNotifyHandler.setOnUndoRedoListener(mOnUndoRedoListener);
  }


  public boolean canUndo() {
    return mGeometryComponent.canUndo();
  }

  public void undo() {
    mGeometryComponent.undo();
  }

  public boolean canRedo() {
    return mGeometryComponent.canRedo();
  }

  public void	redo(){
    mGeometryComponent.redo();
  }

  /**
   * Maps the API enum to the engine enum by ordinal, so both enums must list their values in the
   * same order. Returns false when no component exists.
   */
  public boolean getBooleanValueForParameter(BooleanParameter key) {
    synchronized (mLock) {
      if (mGeometryComponent != null) {
        GeometryParameters parameters = mGeometryComponent.parameters();
        return parameters.value(GeometryParameters.BooleanParameter.swigToEnum(key.ordinal()));
      }
      return false;
    }
  }

  /**
   * Writes the value back, then reads ImplicitDisplayPersistency and posts an alpha update for the
   * implicit view to the main thread: 1 when persistent, 0 otherwise. This happens whichever key
   * was changed.
   */
  public void setBooleanValueForParameter(BooleanParameter key, boolean boolValue) {
    synchronized (mLock) {
      if (mGeometryComponent != null) {
        GeometryParameters parameters = mGeometryComponent.parameters();
        parameters.setValue(GeometryParameters.BooleanParameter.swigToEnum(key.ordinal()), boolValue);
        mGeometryComponent.setParameters(parameters);
        final boolean implicitDisplayPersistency =  mGeometryComponent.parameters().value(GeometryParameters.BooleanParameter.ImplicitDisplayPersistency);
        Runnable myRunnable = new Runnable(){
          @Override
          public void run() {
            // set the opacity of the implicit view depending on the persistency
            if (implicitDisplayPersistency)
              mGeometryView.setImplicitViewAlpha(1.f);
            else
              mGeometryView.setImplicitViewAlpha(0.f);
          }
        };
        mMainHandler.post(myRunnable);
      }
    }
  }

  /**
   * Same ordinal mapping as the boolean getter; returns 0.0f when no component exists.
   */
  public float getFloatValueForParameter(FloatParameter key) {
    synchronized (mLock) {
      if (mGeometryComponent != null) {
        GeometryParameters parameters = mGeometryComponent.parameters();
        return parameters.value(GeometryParameters.FloatParameter.swigToEnum(key.ordinal()));
      }
      return 0.0f;
    }
  }

  public void setFloatValueForParameter(FloatParameter key, float floatValue) {
    synchronized (mLock) {
      if (mGeometryComponent != null) {
        GeometryParameters parameters = mGeometryComponent.parameters();
        parameters.setValue(GeometryParameters.FloatParameter.swigToEnum(key.ordinal()), floatValue);
        mGeometryComponent.setParameters(parameters);
      }
    }
  }

  /**
   * Returns the constraint mask for one behavior. It returns 0 when no component exists and the
   * NoConstraints value for an unrecognised behavior.
   */
  public int getEnabledConstraints(ConstraintBehavior behavior) {
    synchronized (mLock) {
      if (mGeometryComponent != null) {
        GeometryParameters parameters = mGeometryComponent.parameters();
        switch (behavior)
        {
          case ImplicitDetection:
            return parameters.implicitDetected();
          case ExplicitDetection:
            return parameters.explicitDetected();
          case ImplicitDisplay:
            return parameters.implicitDisplayed();
          case ExplicitDisplay:
            return parameters.explicitDisplayed();
          default:
            return GeometryWidgetApi.Constraint.NoConstraints.getValue();
        }
      }
      return 0;
    }
  }

  /**
   * Enables or disables the masked constraints for one behavior only and writes the parameters
   * back. An unrecognised behavior still writes them back unchanged.
   */
  public void setEnabledConstraints(boolean enabled, int constraintsMask, ConstraintBehavior behavior) {
    synchronized (mLock) {
      if (mGeometryComponent != null) {
        GeometryParameters parameters = mGeometryComponent.parameters();
        switch (behavior)
        {
          case ImplicitDetection:
            if (enabled)
              parameters.enableImplicitDetection(constraintsMask);
            else
              parameters.disableImplicitDetection(constraintsMask);
            break;
          case ExplicitDetection:
            if (enabled)
              parameters.enableExplicitDetection(constraintsMask);
            else
              parameters.disableExplicitDetection(constraintsMask);
            break;
          case ImplicitDisplay:
            if (enabled)
              parameters.enableImplicitDisplay(constraintsMask);
            else
              parameters.disableImplicitDisplay(constraintsMask);
            break;
          case ExplicitDisplay:
            if (enabled)
              parameters.enableExplicitDisplay(constraintsMask);
            else
              parameters.disableExplicitDisplay(constraintsMask);
            break;

          default:
            break;
        }

        mGeometryComponent.setParameters(parameters);
      }
    }
  }

  public void undoRedoState()
  {
    //forces GC and finalization to avoid dangling objects to accumulate, falsely increasing the user object count
    System.gc();
    System.runFinalization();
    // The message carries no payload.
    mNotifyHandler.sendMessage(mNotifyHandler.obtainMessage(12));
  }

  /**
   * Packs the current value, its position and the item id for the editing listener; setValue takes
   * the same id back.
   */
  public void startEditLengthValue(float value, Point position, long id)
  {
    EditValueParam editValueParam = new EditValueParam(value, position, id);
    mNotifyHandler.sendMessage(mNotifyHandler.obtainMessage(13, editValueParam));
  }

  public void startEditAngleValue(float value, Point position, long id)
  {
    EditValueParam editValueParam = new EditValueParam(value, position, id);
    mNotifyHandler.sendMessage(mNotifyHandler.obtainMessage(14, editValueParam));
  }

  /**
   * Same packing as the value editors, carrying the existing label; setLabel takes the id back.
   */
  public void startEditLabel(String label, Point position, long id)
  {
    EditLabelParam editLabelParam = new EditLabelParam(label, position, id);
    mNotifyHandler.sendMessage(mNotifyHandler.obtainMessage(15, editLabelParam));
  }

  /**
   * Measures each character's outline alone in the style's font, then spreads the difference
   * between the whole string's width and the sum of character widths evenly between characters.
   * Example: "AB" with a 30-wide whole outline and glyphs 12 and 14 wide gives gap = (30 - 26) / 1
   * = 4, so the boxes start at x = 0 and x = 16. Each box keeps its glyph's own top and height. An
   * empty label gives an empty list.
   */
  public List<Rectangle> getCharacterBoundingBoxes(String label, InkStyle style)
  {
    List<Rectangle> charBoxes = new ArrayList<Rectangle>();
    if (label.equals(""))
      return charBoxes;

    // Create paint
    Paint brushPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    brushPaint.setTypeface(FontManager.getTypeface(style.getFontFamily()));
    brushPaint.setTextSize(style.getFontSize());
    brushPaint.setStyle(Paint.Style.FILL);
    brushPaint.setColor(style.getColor());

    float xOffset = 0;

    Path temp;

    float gap = 0;
    float charWidthSum = 0;
    RectF charBox;
    RectF globalBox = new RectF();
    List<RectF> charBoxes2 = new ArrayList<RectF>();

    // Get size of whole string
    temp = new Path();
    brushPaint.getTextPath(label, 0, label.length(), 0, 0, temp);
    temp.computeBounds(globalBox, true);

    // Get size of each character
    for (int i = 0; i < label.length(); i++) {
      String c = label.substring(i, i + 1);
      Path path = new Path();
      brushPaint.getTextPath(c, 0, 1, 0, 0, path);
      charBox = new RectF();
      path.computeBounds(charBox, true);
      charBoxes2.add(charBox);
      charWidthSum += charBox.width();
    }

    // Compute gap
    gap = (globalBox.width() - charWidthSum) / Math.max(1, label.length() - 1);

    // Compute final bounding boxes
    xOffset = 0;
    for (int i = 0; i < label.length(); i++) {
      charBox = charBoxes2.get(i);
      Rectangle charBoxe = new Rectangle(xOffset, charBox.top,
                                         charBox.width(), charBox.height());
      charBoxes.add(charBoxe);
      xOffset += charBox.width() + gap;
    }

    return charBoxes;
  }

  /**
   * Injects a touch event into the capture view, so the stroke takes the same path as real touch
   * input.
   */
  public void penDown(CaptureInfo captureInfo) {
    mGeometryView.getInkCaptureView().simulateTouchEvent(MotionEvent.ACTION_DOWN, captureInfo);
  }

  public void penUp(CaptureInfo captureInfo) {
    mGeometryView.getInkCaptureView().simulateTouchEvent(MotionEvent.ACTION_UP, captureInfo);
  }

  public void penMove(CaptureInfo captureInfo) {
    mGeometryView.getInkCaptureView().simulateTouchEvent(MotionEvent.ACTION_MOVE, captureInfo);
  }


  /**
   * An abort needs no position, so an empty CaptureInfo is passed.
   */
  public void penAbort() {
    mGeometryView.getInkCaptureView().simulateTouchEvent(MotionEvent.ACTION_CANCEL, new CaptureInfo());
  }

  /**
   * Needs at least three points: the first becomes pen down, the last pen up, and every point
   * between them a move. Shorter lists are ignored. For example, 5 points give one down, 3 moves
   * and one up.
   */
  public void addStroke(List<CaptureInfo> captureInfoList) {
    if (captureInfoList.size() < 3) {
      return;
    }

    penDown(captureInfoList.get(0));

    for (int i = 1; i < captureInfoList.size() - 1; i++) {
      penMove(captureInfoList.get(i));
    }
    penUp(captureInfoList.get(captureInfoList.size() - 1));
  }

  public void  setOnPenListener(OnPenListener listener) {
    mNotifyHandler.setOnPenListener(listener);
  }

  /**
   * The message is sent from the main thread through mMainHandler.
   */
  public void recognitionBegin() {
    Runnable myRunnable = new Runnable(){
      @Override
      public void run() {
        mNotifyHandler.sendMessage(mNotifyHandler.obtainMessage(4));
      }
    };
    mMainHandler.post(myRunnable);
  }

  /**
   * On the main thread, either shows implicit constraints at full opacity or fades them out,
   * depending on ImplicitDisplayPersistency, and then sends the end message.
   */
  public void recognitionEnd() {
    Runnable myRunnable = new Runnable(){
      @Override
      public void run() {
        final boolean implicitDisplayPersistency = mGeometryComponent.parameters().value(GeometryParameters.BooleanParameter.ImplicitDisplayPersistency);
        if (implicitDisplayPersistency) {
          // set the opacity of the implicit view
          mGeometryView.setImplicitViewAlpha(1.f);
        }
        else
        {
          // in case the view is displaying the implicit constraints, start the fade out animation
          mGeometryView.fadeOutImplicitConstraints();
        }
        mNotifyHandler.sendMessage(mNotifyHandler.obtainMessage(5));
      }
    };
    mMainHandler.post(myRunnable);
  }

  /**
   * Renders the drawing to a bitmap. It locks the model, selects everything on page 0, maps the
   * selection extent through a screen-dpi transform, pads every side by 10% of the smaller
   * dimension, and has PictureExporter draw that rectangle. Example: a mapped extent of 200 by 100
   * gets 10 of padding on each side, giving 220 by 120. Returns null when the drawing is empty.
   */
  public Bitmap getResultAsImage() {
    Bitmap bitmap = null;

    if (isEmpty())
      return bitmap;

    Page page = mDocument.getPage(0);
    Layout layout = page.getLayout();
    // The lock is held through measuring and export; the finally block deletes every wrapper
    // whether or not export throws.
    ModelLock modellock = new ModelLock(page);
    Selection selection = new Selection(layout);

    DisplayMetrics metrics = getResources().getDisplayMetrics();

    ViewTransform trans = new ViewTransform(metrics.xdpi, metrics.ydpi);

    try {
      selection.selectAll();
      Extent selectionExtent = selection.getExtent();

      Point lt = trans.map(selectionExtent.getXMin(), selectionExtent.getYMin());
      float left = lt.getX();
      float top = lt.getY();
      lt.delete();

      Point br = trans.map(selectionExtent.getXMax(), selectionExtent.getYMax());
      float right =  br.getX();
      float bottom = br.getY();
      br.delete();
      selectionExtent.delete();

      final float WIDTH = right - left;
      final float HEIGHT = bottom - top;
      float offset = 0.f;
      if (WIDTH  > HEIGHT)
        offset =   HEIGHT * 0.10f;
      else
        offset =   WIDTH * 0.10f;

      left -= offset;
      top -= offset;

      right +=  offset;
      bottom +=  offset;

      RectF boundingBoxRectF = new RectF(left, top, right, bottom);
      bitmap = PictureExporter.generateData(getContext(), boundingBoxRectF, this);

    } finally {
      if (selection != null)
        selection.delete();
      if (modellock != null)
        modellock.delete();
      if (layout != null)
        layout.delete();
      if (page != null)
        page.delete();
    }

    return bitmap;
  }

  /**
   * Message payload for the value editors; the id identifies the item the answer must refer to.
   */
  public class EditValueParam {
    public float mExistingValue;

    public Point mPosition;

    public long mId;

    public EditValueParam(float existingValue, Point position, long id) {
      mExistingValue = existingValue;
      mPosition = position;
      mId = id;
    }
  }

  public class EditLabelParam {
    public String mExistingLabel;

    public Point mPosition;

    public long mId;

    public EditLabelParam(String existingLabel, Point position, long id) {
      mExistingLabel = existingLabel;
      mPosition = position;
      mId = id;
    }
  }

  /**
   * The widget's own implementation forwards only events whose simulated flag is false to the
   * public pen listener.
   */
  public interface OnPrivatePenListener {
    void onPenDown(CaptureInfo captureInfo, boolean simulated);

    void onPenMove(CaptureInfo captureInfo, boolean simulated);

    void onPenUp(CaptureInfo captureInfo, boolean simulated);

    void onPenAbort(boolean simulated);
  }

  /** Timeout for the document save. */
  private static final long TIMEOUT_DOCUMENT_SAVE = 2000;
}
