/*
 * Wraps a shared handwriting-recognition engine: it configures an InputMethod from a
 * RecognizerPool, feeds it strokes and fields, and reports field changes and gestures to optional
 * listeners. configure() runs applyConfig, which picks an engine, builds an InputMethodConfig and
 * either finishes at once (when the config is unchanged) or starts a ConfigTask that applies it on
 * a background thread. Until onConfigured marks the recognizer started, setField and addStroke
 * store their input, and onConfigured then hands it to the engine. While a task runs, further
 * configure calls wait in a static queue, and each completion runs the next one. EngineListener
 * records a gesture when the engine reports it and passes it on at the next update, after the
 * field change.
 */
package com.evtatec.atk.sltw.recognizer;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.evtatec.atk.sltw.field.FieldBuilder;
import com.evtatec.atk.sltw.field.StylusCoreHelper;
import com.evtatec.atk.sltw.stroke.GuideBox;
import com.evtatec.atk.sltw.stroke.RenderedStroke;
import com.evtatec.atk.styluscore.InkField;
import com.evtatec.atk.styluscore.InkItem;
import com.evtatec.atk.styluscore.InkLayout;
import com.evtatec.atk.styluscore.InkLocation;
import com.evtatec.atk.styluscore.InkRange;
import com.evtatec.atk.styluscore.InputMethod;
import com.evtatec.atk.styluscore.InputMethodConfig;
import com.evtatec.atk.styluscore.InputMethodListener;
import com.evtatec.atk.styluscore.Point;
import com.evtatec.atk.styluscore.Rect;
import com.evtatec.atk.styluscore.RuntimeEngineListener;
import com.evtatec.atk.styluscore.Transform;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Calls that arrive before configuration has finished are kept in field and pendingItems rather
 * than lost, except penDown and penUp, which are ignored.
 */
public final class HandwritingRecognizer
{
  public interface StrokeSource
  {
    List<GuideBox> getStrokeParts();
  }
  
  public interface StateListener
  {
    void onFieldRefresh();
    void onConfigured(boolean status);
  }
  
  public interface FieldListener
  {
    void onFieldChanged(InkField field);
    void onFlow(int first);
  }
  
  public interface GestureListener
  {
    void onSingleTap(float x);
    void onInsert(float x);
    void onJoin(float x);
    void onReturn(float x);
    void onErase();
    void onOverwrite();
    void onSelection(float x);
    void onUnderline(float x);
  }
  
  /**
   * Gesture callbacks only record the gesture's type and the barycenter of its first stroke.
   * update() reports it later, so listeners always see the changed field before the gesture that
   * caused it.
   */
  private final class EngineListener extends InputMethodListener
  {
    private int gestureType;  // 1=singleTap, 2=insert, 3=join, 4=return, 5=erase, 6=overwrite, 7=selection, 8=underline
    private float gestureX;
    private float gestureY;
    
    /**
     * The ak-iso mode this listener was created under; update() compares it with the recognizer's
     * current mode.
     */
    private final boolean akIso;
    
    public EngineListener(boolean akIso)
    {
      this.akIso = akIso;
    }
    
    public final void update(InputMethod inputMethod)
    {
      final InkField field = inputMethod.field();
      // If the recognizer's mode has changed since this listener was made, nothing is reported and
      // the saved gesture is kept.
      if (this.akIso == HandwritingRecognizer.this.akIso)
      {
        if (HandwritingRecognizer.this.fieldListener != null)
        {
          HandwritingRecognizer.this.fieldListener.onFieldChanged(field);
        }
        
        if (HandwritingRecognizer.this.gestureListener != null)
        {
          if (this.gestureType == 1)
          {
            HandwritingRecognizer.this.gestureListener.onSingleTap(this.gestureX);
          }
          else if (this.gestureType == 2)
          {
            HandwritingRecognizer.this.gestureListener.onInsert(this.gestureX);
          }
          else if (this.gestureType == 3)
          {
            HandwritingRecognizer.this.gestureListener.onJoin(this.gestureX);
          }
          else if (this.gestureType == 4)
          {
            HandwritingRecognizer.this.gestureListener.onReturn(this.gestureX);
          }
          else if (this.gestureType == 5)
          {
            HandwritingRecognizer.this.gestureListener.onErase();
          }
          else if (this.gestureType == 6)
          {
            HandwritingRecognizer.this.gestureListener.onOverwrite();
          }
          else if (this.gestureType == 7)
          {
            HandwritingRecognizer.this.gestureListener.onSelection(this.gestureX);
          }
          else if (this.gestureType == 8)
          {
            HandwritingRecognizer.this.gestureListener.onUnderline(this.gestureX);
          }
        }
        
        // Resetting to 0 makes each saved gesture fire once; later updates with no new gesture
        // report only the field.
        this.gestureType = 0;
      }
    }
    
    public final void flowSync(InputMethod inputMethod, int first)
    {
      // We don't check if this is the active listener
      if (HandwritingRecognizer.this.fieldListener != null)
      {
        HandwritingRecognizer.this.fieldListener.onFlow(first);
      }
    }
    
    public final void singleTapGesture(InputMethod inputMethod, InkLocation location)
    {
      // Save the tap to trigger it later
      final Point point = inputMethod.gestureStrokes().get(0).barycenter();
      this.gestureX = point.x();
      this.gestureY = point.y();
      this.gestureType = 1;
    }
    
    public final void insertGesture(InputMethod inputMethod, InkLocation location)
    {
      // Save the insert gesture
      final Point point = inputMethod.gestureStrokes().get(0).barycenter();
      this.gestureX = point.x();
      this.gestureY = point.y();
      this.gestureType = 2;
    }
    
    public final void joinGesture(InputMethod inputMethod, InkLocation location)
    {
      // Save the join gesture
      if (inputMethod.gestureType() == 16)
      {
        final Point point = inputMethod.gestureStrokes().get(0).barycenter();
        this.gestureX = point.x();
        this.gestureY = point.y();
        this.gestureType = 3;
      }
    }
    
    public final void returnGesture(InputMethod inputMethod, InkLocation location)
    {
      // Save the return gesture
      // Don't trigger a return if the field contains a pending stroke
      if (HandwritingRecognizer.this.isAkIso())
      {
        final InkField field = inputMethod.field();
        if (field.pendingStrokes().size() > 0)
        {
          return;
        }
      }
      
      final Point point = inputMethod.gestureStrokes().get(0).barycenter();
      this.gestureX = point.x();
      this.gestureY = point.y();
      this.gestureType = 4;
    }
    
    /**
     * In ak-iso mode the field is cut around the range and stitched back together by hand, keeping
     * the original guide-box count; other modes use the engine's default erase.
     */
    public final void eraseGesture(InputMethod inputMethod, InkRange range)
    {
      // Erase the targeted part, then save the erase gesture
      
      final InkField field = inputMethod.field();
      InkField newField = null;
      
      if (HandwritingRecognizer.this.akIso)
      {
        // The code takes index 1 as the part containing the gesture and the final entry as the
        // part after it, so the list must hold at least two entries.
        List<InkField> fieldParts = field.cutAround(range);
        // Drop the part containing the gesture
        fieldParts.remove(1);
        
        // Take out the last part of the field
        InkField completePart2 = fieldParts.remove(fieldParts.size()-1);

        if (completePart2.getGuideBoxes().size() > 0)
        {
          // The first part's guide-box count is also the index of the first guide box the
          // following part must start in. For example, with 3 boxes before the range, the last
          // part is aligned to box 3 of the whole field.
          final int completePart1GuideBoxesCount = fieldParts.get(0).getGuideBoxes().size();
          
          // Get the guide box of the whole field that follows the first part
          final InkItem completePart0GB = field.getGuideBoxes().get(completePart1GuideBoxesCount);
          
          // Get the first guidebox of the last part
          final InkItem completePart2GB = completePart2.getGuideBoxes().get(0);
          
          // Horizontal shift only. If box 3 of the field starts at x=120 and the last part's first
          // box at x=200, xOffset is -80 and the last part moves 80 units left to close the gap.
          final float xOffset = completePart0GB.boundingRect().getX() - completePart2GB.boundingRect().getX(); 
          
          // Translate the last part to position it behind the first part
          final Transform completePart2Transform = completePart2.transform();
          completePart2Transform.translate(xOffset, 0.0f);
          completePart2 = completePart2.mapped(completePart2Transform);
        }

        // Rebuild the field
        fieldParts.add(completePart2);
        final InkField rebuiltField;
        
        // Count the guide boxes
        int fieldPartsGuideBoxesCount = 0;
        for (InkField fieldPart : fieldParts)
        {
          fieldPartsGuideBoxesCount += fieldPart.getGuideBoxes().size();
        }
        
        // Add empty guide boxes for the missing ones
        final int guideboxesToAdd = (field.getGuideBoxes().size() - fieldPartsGuideBoxesCount);
        for (int i = 0 ; i < guideboxesToAdd ; i++)
        {
          fieldParts.add(InkField.fromItem(InkItem.createGuideBox(new Rect())));
        }
        
        List<InkField> fieldPartsClean = new ArrayList<InkField>();
        boolean spaceRemoved = false;
        
        // Remove zero-width spaces inside parts
        for (InkField part : fieldParts)
        {
          final List<InkItem> items = new ArrayList<InkItem>();
          for (InkItem item : part.items())
          {
            // keep only non-spaces
            if (!item.is(2) || item.boundingRect().getWidth() != 0.0f)
            {
              items.add(item);
            }
            else
            {
              spaceRemoved = true;
            }
          }
          if (spaceRemoved)
          {
            fieldPartsClean.add(InkField.fromItemList(items, " "));
          }
          else
          {
            fieldPartsClean.add(part);
          }
        }
        
        rebuiltField = InkField.fromParts(fieldPartsClean, field.getGuideBoxes());
        newField = rebuiltField;
      }
      else
      {
        newField = inputMethod.defaultEraseGesture(field, range, false);
      }
      
      // The rebuilt field replaces the engine's field before the erase is recorded, so the next
      // update reports the field after the erase.
      inputMethod.setField(newField);
      this.gestureType = 5;
    }
    
    @Override
    public final void overwriteGesture(InputMethod inputMethod, InkRange range)
    {
      // The engine's default overwrite handling runs first; only the type is saved, so onOverwrite
      // takes no position.
      super.overwriteGesture(inputMethod, range);
      this.gestureType = 6;
    }
    
    public final void selectionGesture(InputMethod inputMethod, InkRange range)
    {
      // Save the selection gesture
      final Point point = inputMethod.gestureStrokes().get(0).barycenter();
      this.gestureX = point.x();
      this.gestureY = point.y();
      this.gestureType = 7;
    }
    
    public final void underlineGesture(InputMethod inputMethod, InkRange range)
    {
      if (HandwritingRecognizer.this.isAkIso())
      {
        // Don't trigger an underline if the field contains a pending stroke
        final InkField field = inputMethod.field();
        if (field.pendingStrokes().size() > 0)
        {
          return;
        }
      }
      
      // Save the underline gesture
      final Point point = inputMethod.gestureStrokes().get(0).barycenter();
      this.gestureX = point.x();
      this.gestureY = point.y();
      this.gestureType = 8;
    }
  }
  
  /**
   * Applies an InputMethodConfig off the UI thread and reports success back through onConfigured,
   * either from onPostExecute or early through deliverResult.
   */
  private final class ConfigTask extends AsyncTask<InputMethodConfig, Void, Boolean>
  {
    /**
     * True from onPreExecute until onPostExecute; isConfiguring() relies on it to decide whether
     * calls must be held back or queued.
     */
    private boolean running;
    /**
     * Set once deliverResult has reported the result, so onPostExecute does not report it a second
     * time.
     */
    private boolean started;
    
    public final boolean isRunning()
    {
      return this.running;
    }
    
    protected final void onPreExecute()
    {
      this.running = true;
      
      // Refresh the field before the engine is reconfigured
      HandwritingRecognizer.this.refreshField();
    }
    
    /**
     * Blocks on get() until doInBackground finishes, then reports the result at once. release()
     * uses it so a configuration is finished before the engine is handed back.
     */
    public final void deliverResult()
    {
      try
      {
        this.started = true;
        final Boolean status = this.get();
        HandwritingRecognizer.this.onConfigured(status);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    
    protected final void onPostExecute(final Boolean status)
    {
      if (!this.started)
      {
        this.running = false;
        HandwritingRecognizer.this.onConfigured(status);
      }
    }
    
    protected final Boolean doInBackground(final InputMethodConfig... config)
    {
      HandwritingRecognizer.this.inputMethod.setConfig(config[0]);
      // Success is simply that the engine did not enter a failed state after setConfig.
      return !HandwritingRecognizer.this.inputMethod.failed();
    }
  }
  
  /**
   * Passed to FieldBuilder whenever a field is built from stroke parts.
   */
  private final float scale;
  /**
   * Sent to the engine as its coordinate resolution on each configuration.
   */
  private final float resolution;
  
  private StrokeSource strokeSource;
  private StateListener stateListener;
  private FieldListener fieldListener;
  private GestureListener gestureListener;
  
  private InkField field;
  /**
   * Strokes received before the engine was ready; onConfigured appends them to the field's pending
   * strokes and then clears the list.
   */
  private ArrayList<InkItem> pendingItems;
  
  private int engineId;
  private boolean akIso;
  private boolean prefixRecognition;
  private InputMethod inputMethod;
  private InputMethodListener listener;
  private ConfigTask configTask;
  
  private String locale;
  private String[] resources;
  private byte[] certificate;
  
  /**
   * Set when a configuration switches ak-iso mode on a started recognizer, so refreshField builds
   * a new field instead of reusing the engine's.
   */
  private boolean needsNewField;
  /**
   * True only after a successful onConfigured, and reset by refreshField and release; most input
   * methods check it first.
   */
  private boolean started;
  
  /**
   * Static and synchronized, so the queue is shared by every instance: configure calls made while
   * a task runs are stored here, and each onConfigured runs the oldest one.
   */
  private static List<Runnable> pendingActions = Collections.synchronizedList(new LinkedList<Runnable>());
  
  public HandwritingRecognizer(float scale, float resolution)
  {
    this.scale = scale;
    this.resolution = resolution;
    // Empty until the first configuration, so getLocale never returns null before then.
    this.locale = "";
    this.started = false;
  }
  
  public final void setStrokeSource(StrokeSource source)
  {
    this.strokeSource = source;
  }
  
  public final void setStateListener(StateListener listener)
  {
    this.stateListener = listener;
  }
  
  public final void setFieldListener(FieldListener listener)
  {
    this.fieldListener = listener;
  }
  
  public final void setGestureListener(GestureListener listener)
  {
    this.gestureListener = listener;
  }
  
  /**
   * Only has an effect in ak-iso mode with a stroke source. Builds a new field from the source's
   * parts, carrying one flow marker as its only pending item, and passes it through setField,
   * which stores it if the engine is not yet ready.
   */
  public final void insertFlowMarker(int flowMarker)
  {
    if (akIso && this.strokeSource != null)
    {
      final InkField flowField = FieldBuilder.createField(this.scale, this.strokeSource.getStrokeParts());
      final ArrayList<InkItem> pendingItems = new ArrayList<InkItem>();
      pendingItems.add(InkItem.createFlowMarker(flowMarker));
      flowField.setPendingStrokes(pendingItems);
      
      this.setField(flowField);
    }
  }
  
  private List<GuideBox> getSourceParts()
  {
    // Null outside ak-iso mode or without a source; FieldBuilder receives that null directly.
    return (akIso && this.strokeSource != null ? this.strokeSource.getStrokeParts() : null);
  }
  
  public final boolean isAkIso()
  {
    return this.akIso;
  }
  
  public final int getStatusCode()
  {
    // NOTE: numbers in this switch-statement are not sequential.
    if (this.inputMethod == null)
    {
      // 2 means no engine was obtained.
      return 2;
    }
    
    // Engine codes 1 to 8 map to 3 to 10 and engine code 10 maps to 11. Any other code, such as 9,
    // becomes 1.
    switch (this.inputMethod.errorCode())
    {
      case 0: { return 0; }
      case 1: { return 3; }
      case 2: { return 4; }
      case 3: { return 5; }
      case 4: { return 6; }
      case 5: { return 7; }
      case 6: { return 8; }
      case 7: { return 9; }
      case 8: { return 10; }
      case 10: { return 11; }
      default:
      {
        return 1;
      }
    }
  }
  
  public final String getStatusMessage()
  {
    if (this.inputMethod == null)
    {
      return "StylusCore library is not loaded";
    }
    return this.inputMethod.errorString();
  }
  
  public final String getLocale()
  {
    return this.locale;
  }
  
  private void refreshField()
  {
    // A new field is built from the source parts when the mode changed. Otherwise, on a started
    // engine the engine's current field is kept, so ink survives a reconfiguration.
    if (this.needsNewField)
    {
      this.field = FieldBuilder.createField(this.scale, this.getSourceParts());
    }
    else if (this.started && this.inputMethod != null)
    {
      this.field = this.inputMethod.field();
    }
    
    this.needsNewField = false;
    // Clearing started here makes setField and addStroke store their input until onConfigured
    // runs.
    this.started = false;
    
    if (this.stateListener != null)
    {
      this.stateListener.onFieldRefresh();
    }
  }
  
  /**
   * Runs on every path that ends a configuration: the early return, the unchanged-config shortcut,
   * the ConfigTask result and release().
   */
  private void onConfigured(final boolean status)
  {
    this.configTask = null;
    
    if (status && this.inputMethod != null)
    {
      InkField field = this.field;
      
      if (this.akIso)
      {
        // In ak-iso mode the saved field may need grafting onto the current stroke source before
        // it goes back to the engine.
        field = FieldBuilder.graftIfNeeded(field, this.scale, this.getSourceParts());
      }
      
      // Merges strokes buffered while the engine was busy into the field's own pending strokes, so
      // one setField call delivers both.
      final List<InkItem> pendingStrokes = field.pendingStrokes();
      pendingStrokes.addAll(this.pendingItems);
      field.setPendingStrokes(pendingStrokes);
      this.inputMethod.setField(field);
      this.pendingItems.clear();
    }
    else
    {
      Log.e("RecognizerService", "Error configuring handwriting recognition engine (" + this.getStatusMessage() + ")");
    }
    
    this.started = status;
    
    if (this.stateListener != null)
    {
      this.stateListener.onConfigured(status);
    }
    
    // Runs only the oldest queued configuration; if it starts another task, that task's
    // onConfigured runs the next one.
    if (!pendingActions.isEmpty())
    {
      final Runnable action = pendingActions.remove(0);
      action.run();
    }
  }
  
  public final void configure(final int engineId, final String locale, final String[] resources, final String[] lexicon, final byte[] certificate, final int timeout, final boolean prefixRecognition, final Context context)
  {
    // While a task runs, the arguments are captured in a Runnable and queued. Otherwise any stale
    // queue is dropped and the configuration is applied at once.
    if (this.isConfiguring())
    {
      final Runnable action = new Runnable()
      {
        public final void run()
        {
          HandwritingRecognizer.this.applyConfig(engineId, locale, resources, lexicon, certificate, timeout, prefixRecognition, context);
        }
      };
      
      pendingActions.add(action);
    }
    else
    {
      pendingActions.clear();
      this.applyConfig(engineId, locale, resources, lexicon, certificate, timeout, prefixRecognition, context);
    }
  }
  
  private void applyConfig(final int engineId, final String locale, final String[] resources, final String[] lexicon, final byte[] certificate, final int timeout, final boolean prefixRecognition, final Context context)
  {
    this.engineId = engineId;
    this.locale = locale;
    this.prefixRecognition = prefixRecognition;
    
    // Null resources or certificate keep the values from the previous call, so later configure
    // calls may omit them.
    if (resources != null)
    {
      this.resources = resources;
    }
    if (certificate != null)
    {
      this.certificate = certificate;
    }
    
    // Get an input method and attach a new listener to it
    final RecognizerPool pool = RecognizerPool.getInstance();
    // containsToken matches substrings, so a resource named like "tamil-ak-iso" or
    // "devanagari-ak-iso" also turns ak-iso mode on.
    final boolean akIso = HandwritingRecognizer.containsAkIso(this.resources);
    final boolean devanagari = HandwritingRecognizer.containsDevanagariAkIso(this.resources) && !locale.startsWith("mr");
    // Compares the new mode with the old one before this.akIso is overwritten below.
    this.needsNewField = (akIso != this.akIso && this.started);
    this.inputMethod = pool.getRecognizer(engineId, akIso);
    
    // Without an engine the recognizer stays unstarted and listeners receive onConfigured(false).
    if (this.inputMethod == null)
    {
      this.refreshField();
      this.onConfigured(false);
      return;
    }
    
    this.akIso = akIso;
    
    if (this.field == null)
    {
      this.field = FieldBuilder.createField(this.scale, this.getSourceParts());
    }
    
    if (this.pendingItems == null)
    {
      this.pendingItems = new ArrayList<InkItem>();
    }
    
    // A new listener per configuration; it captures the new mode, which lets update() recognise
    // listeners made under an earlier mode.
    this.listener = new EngineListener(this.akIso);
    pool.setListener(engineId, this.listener, this.akIso);
    // All gestures are switched off first, then only the set for the chosen mode is switched on.
    this.inputMethod.disableGestures(65535);
    
    int gestures; 
    // The devanagari check comes first because a devanagari resource also sets akIso.
    if (devanagari)
    {
      gestures = 488;
    }
    else if (akIso)
    {
      gestures = 4;
    }
    else
    {
      gestures = 1532;
    }
    this.inputMethod.enableGestures(gestures);
    
    final InputMethodConfig config = new InputMethodConfig();

    // The language is the part before the first underscore: "zh_CN" gives "zh", and an empty
    // locale gives "", which takes the defaults.
    final String language = this.locale.split("_")[0];
    int candidatesListSize = 1;
    if ((language.equals("zh")) || (language.equals("ja") ) || (devanagari))
      candidatesListSize = 5;
    
    // Defaults
    int freezeThreshold = 650;
    int unfreezeWordCount = 1;
    if (language.equals("zh"))
    {
      freezeThreshold = 2600;
      unfreezeWordCount = 3;
    }
    else if (language.equals("ko"))
    {
      freezeThreshold = 2600;
      unfreezeWordCount = 3;
    }
    else if (language.equals("ja"))
    {
      freezeThreshold = 2600;
      unfreezeWordCount = 3;
    }
    else if (language.equals("hi"))
    {
      freezeThreshold = 2600;
      unfreezeWordCount = 3;
    }
    
    // The timeout caps the threshold: "zh" with timeout 1000 uses 1000, while "en" with 1000 keeps
    // 650.
    freezeThreshold = Math.min(freezeThreshold, timeout);
    
    config.setProtectionListener(new RuntimeEngineListener(context));
    config.setProductID(48096004);
    config.setLocale(this.locale);
    config.setSpeedQualityCompromise(221);
    config.setCandidateListSize(1, 5L);
    config.setCandidateListSize(2, candidatesListSize);
    config.setFreezeTimeout(freezeThreshold);
    config.setUnfreezeWordCount(unfreezeWordCount);
    config.setCoordinateResolution(this.resolution);
    config.setStrictAlienCharacters(true);
    config.setPrefixRecognition(this.prefixRecognition);
    
    if (this.resources != null)
    {
      for (final String resource : this.resources)
      {
        if (resource != null)
        {
          config.addResource(resource);
        }
      }
    }
    
    if (lexicon != null)
    {
      for (final String word : lexicon)
      {
        config.addLexiconEntry(word);
      }
    }
    
    if (this.certificate != null)
    {
      config.setCertificate(this.certificate);
    }
    
    // When the engine already holds an identical config and has not failed, no task is started,
    // and the configuration completes at once unless another task is still running.
    if (config.equals(this.inputMethod.config()) && !this.inputMethod.failed())
    {
      if (!this.isConfiguring())
      {
        this.refreshField();
        this.onConfigured(true);
      }
    }
    else
    {
      this.configTask = new ConfigTask();
      this.configTask.execute(config);
    }
  }
  
  private boolean isConfiguring()
  {
    return (this.configTask != null && this.configTask.isRunning());
  }
  
  /**
   * The pool holds one listener per engine and mode, so another recognizer configuring the same
   * engine makes this one inactive.
   */
  public final boolean isActive()
  {
    final RecognizerPool pool = RecognizerPool.getInstance();
    return (pool.getListener(this.engineId, this.akIso) == this.listener);
  }
  
  public final void release()
  {
    // Clears the shared queue, which also drops configurations queued by other instances.
    pendingActions.clear();
    
    if (this.isConfiguring())
    {
      // Finishes the running task now, so its onConfigured runs before the state below is cleared;
      // onPostExecute then skips its own report.
      this.configTask.deliverResult();
      this.configTask = null;
    }
    
    this.started = false;
    this.field = null;
    this.pendingItems = null;
    this.inputMethod = null;
    this.listener = null;
    
    // Uses the current engineId and akIso, which must still match the last configuration.
    RecognizerPool.getInstance().release(this.engineId, this.akIso);
  }
  
  public static boolean containsAkIso(final String[] resources)
  {
    return HandwritingRecognizer.containsToken(resources, "ak-iso");
  }

  /**
   * Case-sensitive substring test; a null array or null entries count as no match.
   */
  private static boolean containsToken(final String[] resources, String term)
  {
    if (resources != null)
    {
      for (final String resource : resources)
      {
        if (resource != null && resource.contains(term))
        {
          return true;
        }
      }
    }
    
    return false;
  }
  
  public static boolean containsTamilAkIso(final String[] resources)
  {
    return HandwritingRecognizer.containsToken(resources, "tamil-ak-iso");
  }
  
  public static boolean containsDevanagariAkIso(final String[] resources)
  {
    return HandwritingRecognizer.containsToken(resources, "devanagari-ak-iso");
  }
  
  /**
   * Compares only the stroke count and the selected label of the stored field and the engine's
   * field; it returns false when any of them is missing.
   */
  public final boolean hasFieldChanged()
  {
    if (this.field != null && this.inputMethod != null && this.inputMethod.field() != null)
    {
      final boolean sameNbOfStrokes = StylusCoreHelper.countStrokes(this.inputMethod.field()) == StylusCoreHelper.countStrokes(this.field);
      final boolean selectedLabelChanged = !this.field.selectedLabel().equals(this.inputMethod.field().selectedLabel());
      
      if (!sameNbOfStrokes || selectedLabelChanged)
      {
        return true;
      }
      return false;
    }
    return false;
  }
  
  public final void setField(final InkField field)
  {
    InkLayout layout = field.inkLayout();
    // Turns on the 0x10 modifier bit of the field's layout whether the field is applied now or
    // stored.
    layout.setModifiers(layout.modifiers() | 0x10);
    field.setInkLayout(layout);
    
    // Stored fields become the field that onConfigured later sends to the engine, replacing any
    // field stored earlier.
    if (!this.started || this.isConfiguring() || this.inputMethod == null)
    {
      // We have to wait before using it
      this.field = field;
      return;
    }
    
    // Refilter pending strokes
    final List<InkItem> pendingStrokes = field.pendingStrokes();
    
    final List<InkItem> newPendingStrokes = new ArrayList<InkItem>();
    // Removes duplicate pending strokes, keeping each item's first position; contains makes this
    // quadratic in the number of strokes.
    for (InkItem item : pendingStrokes)
    {
      if (!newPendingStrokes.contains(item))
      {
        newPendingStrokes.add(item);
      }
    }
    field.setPendingStrokes(newPendingStrokes);
    
    this.inputMethod.setField(field);
  }
  
  /**
   * The stroke is buffered until configuration finishes, then forwarded unchanged; the buffer is
   * created on demand in case configure has not run.
   */
  public final void addStroke(final RenderedStroke stroke)
  {
    if (this.pendingItems == null)
    {
      this.pendingItems = new ArrayList<InkItem>();
    }
    
    if (!this.started || this.isConfiguring() || this.inputMethod == null)
    {
      // We have to wait before using it
      this.pendingItems.add(stroke.getItem());
      return;
    }
    
    this.inputMethod.addStroke(stroke.getItem());
  }
  
  public final void penDown()
  {
    // Pen events arriving before the engine is ready are dropped, not buffered.
    if (this.started && !this.isConfiguring() && this.inputMethod != null)
    {
      this.inputMethod.penDown();
    }
  }
  
  public final void penUp()
  {
    if (this.started && !this.isConfiguring() && this.inputMethod != null)
    {
      this.inputMethod.penUp();
    }
  }
  
  /**
   * Before the engine is ready only buffered strokes count; afterwards the engine's field is
   * asked.
   */
  public final boolean hasPendingInput()
  {
    if (!this.started || this.isConfiguring() || this.inputMethod == null)
    {
      // We have to wait before using it
      return (this.pendingItems != null && !this.pendingItems.isEmpty());
    }
    
    return StylusCoreHelper.hasPendingStrokes(this.inputMethod.field());
  }
  
  public final InputMethodConfig getConfig()
  {
    // Asks the pool again using the last engineId and mode rather than the stored inputMethod, so
    // it can run after release().
    return RecognizerPool.getInstance().getRecognizer(this.engineId, this.akIso).config();
  }
}
