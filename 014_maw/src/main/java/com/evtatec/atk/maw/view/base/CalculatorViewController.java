/*
 * Connects a handwriting form view and a grid view to a recognizer that is created on first use
 * and can be released and recreated later. Pen events from the form view reach the recognizer
 * point by point: onPenDown sends the first point, onPenMove sends only points not yet forwarded,
 * and onPenUp sends the last point with the widths, so the three must come in that order for one
 * stroke. Recognizer events are passed on to optional listeners and callbacks. Recognition results
 * arrive in onListUpdated, which matches them against the tracked items and replaces, moves or
 * fades their views. Settings come from the individual setters or all at once from applySettings,
 * and a background RecognitionTask loads the configuration until one load succeeds.
 */
package com.evtatec.atk.maw.view.base;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;
import android.widget.FrameLayout;

import com.evtatec.atk.maw.MathWidgetApi;
import com.evtatec.atk.maw.MathWidgetSettings;
import com.evtatec.atk.maw.conversion.ConversionPair;
import com.evtatec.atk.maw.listener.FlagListener;
import com.evtatec.atk.maw.listener.HistoryListener;
import com.evtatec.atk.maw.listener.Marker;
import com.evtatec.atk.maw.debug.BuildFlags;
import com.evtatec.atk.maw.rendering.snapshot.ViewSnapshot;
import com.evtatec.atk.maw.recognition.ItemTracker;
import com.evtatec.atk.maw.recognition.RecognitionBeautifier;
import com.evtatec.atk.maw.recognition.RecognitionItem;
import com.evtatec.atk.maw.recognition.RecognitionListenerHolder;
import com.evtatec.atk.maw.recognition.RecognitionState;
import com.evtatec.atk.maw.recognition.RecognitionTask;
import com.evtatec.atk.maw.recognition.RecognizerCore;
import com.evtatec.atk.maw.recognition.StylusListener.InputCallback;
import com.evtatec.atk.maw.recognition.StylusListener.ReadyCallback;
import com.evtatec.atk.maw.recognition.StylusListener.ResultCallback;
import com.evtatec.atk.maw.solver.CustomSolver;
import com.evtatec.atk.maw.uifw.formitem.api.FormItemFrame;
import com.evtatec.atk.maw.uifw.formitem.api.FormItemGrid;
import com.evtatec.atk.maw.uifw.formitem.api.FormItemGroup;
import com.evtatec.atk.maw.uifw.formitem.api.FormItemProvider;
import com.evtatec.atk.maw.uifw.formitem.api.FormItemView;
import com.evtatec.atk.maw.uifw.formview.api.FormView;
import com.evtatec.atk.maw.uifw.util.FontSizer;
import com.evtatec.atk.maw.uifw.util.ScriptRecorder;
import com.evtatec.atk.maw.uifw.util.stroke.StrokePoint;
import com.evtatec.atk.maw.view.grid.GridCache;
import com.evtatec.atk.maw.view.grid.GridView;
import com.evtatec.atk.maw.view.grid.GuideLayout;
import com.evtatec.atk.maw.view.grid.Point2D;
import com.evtatec.atk.maw.view.ink.InkFieldUtils;
import com.evtatec.atk.styluscore.InkField;
import com.evtatec.atk.styluscore.InkLayout;
import com.evtatec.atk.styluscore.InkRange;
import com.evtatec.atk.styluscore.Segment;

import java.util.ArrayList;
import java.util.List;

/**
 * Controller for the calculator view. Holds the result and solver observers and all the setters
 * and getters related to the customization of the ink view settings.
 */
public final class CalculatorViewController extends FormElement implements RecognitionListenerHolder.RecognitionListener,
RecognitionTask.TaskCallback, FormItemView.Callback, FormItemFrame.Callback, FormItemGroup.Callback, FormView.FormViewListener, GridView.LayoutProvider {
	
	/**
	 * Read once from BuildFlags when the class loads; every tracing log call in the class is
	 * guarded by it.
	 */
	@SuppressWarnings("unused")
    private static final boolean debug = BuildFlags.enableTracing;

	/**
	 * Static, so it is shared by all controllers. It holds a System.nanoTime value and is written
	 * only in onPenUp, and only when BuildFlags.strictMode is set.
	 */
	static public long lastPenUpTime;
	

	// Used to load the configuration
    private RecognitionTask loadTask;

    // Solverview and Baseline management
    private FormView equationView;
    /**
     * Found by tag in the constructor. It draws the baseline and the debug rectangles, and it gets
     * its layout from computeLayout.
     */
    private GridView gridView;
    private final FontSizer fontSizer;
    /**
     * Named after the app version followed by "Calculator", and installed as the equation view's
     * touch listener.
     */
    private final ScriptRecorder styleSettings;

    // Layout management
    private final GuideLayout grid;
    private final GridCache gridBuilder;
    private final List<Segment> segments;
    private final Context context;
    /**
     * Supplies a fresh FormItemView for each recognized text state in onListUpdated.
     */
    private final FormItemProvider itemFactory;
    private final List<FormItemGrid> pendingItems;
    private final ArrayList<FormItemGrid> selectedItems;
    /**
     * Tracks the shown items with their segments. The recognizer receives it on each pen down,
     * onListUpdated reconciles it, and clearEquation resets it.
     */
    private final ItemTracker itemManager;
    /**
     * The points of the current stroke that have already gone to the recognizer; its size tells
     * onPenMove where the new points begin. It is cleared on pen down, pen up and aborted touches.
     */
    private final List<StrokePoint> strokes;
    
	private Marker resultObserver;
	/**
	 * Receives onRedo after each stroke, onUndo on clear, solved status changes and conversion
	 * results.
	 */
	private HistoryListener solverObserver;
	
	private SparseArray tagMap;

    // Custom colors
    private Integer textColor;
    /**
     * Null makes onListUpdated fall back to its default transient color.
     */
    private Integer transientTextColor;

    // Current grid style
    private Point2D currentGridStyle;
    /**
     * Rebuilt by every computeLayout as a baseline at three fifths of the height. onGridCell falls
     * back to it when it is given no style.
     */
    private Point2D defaultGridStyle;

    // Whether the grid is shown
    private boolean gridVisible;

    // Hierarchy objects used for writing and displaying
    private FrameLayout layout;
    /**
     * Holds "Calculator" only after a load has succeeded; while it does, configureRecognizer
     * starts no new load.
     */
    private String configName;
    private boolean penDown = false;
    /**
     * Null only after releaseRecognizer. hasRecognizer and isRecognizerReady test it without
     * creating one; getRecognizer creates one when it is missing.
     */
    private RecognizerCore recognizer;
    private FlagListener flagListener;
    private ResultCallback resultCallback;


	private ReadyCallback readyCallback;

	private InputCallback inputCallback;
	private ViewListener listener;

    /**
     * onPenDown is called at the start of every pen down; onPenUp is called only for a pen up that
     * the recognizer still saw as down.
     */
    public interface ViewListener {
        public void onPenUp();
        public void onPenDown();
    }

    /*****************************************************************************************************
     * Initialization
     ****************************************************************************************************/
    public CalculatorViewController(Context ctx, FrameLayout layout, Observer observer) {
		pendingItems = new ArrayList<FormItemGrid>();
		selectedItems = new ArrayList<FormItemGrid>();
    	segments = new ArrayList<Segment>();
    	strokes = new ArrayList<StrokePoint>();

    	if (debug) Log.i("CalculatorViewController", "Notebook contructor");

        // The version is versionName.versionCode, or "unknown" when the package lookup fails. For
        // example, name "1.2" with code 34 gives a recorder named "1.2.34Calculator".
        String version = "";
        try {
            PackageInfo pInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            version = pInfo.versionName + "." + pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            version = "unknown";
        }

        this.styleSettings = new ScriptRecorder(ctx, BuildFlags.profilingMode, version + "Calculator");

        context = ctx;
        this.observer = null;
        this.layout = layout;
        // The layout must hold views tagged "equationView" and "gridView" of these types.
        // Otherwise the cast throws, or the next call is made on null and throws.
        equationView = (FormView) layout.findViewWithTag("equationView");
        equationView.setListener(this);
        equationView.setTouchListener(styleSettings);
        // This first getRecognizer call creates the recognizer and gives it the form view's bounds
        // as its draw area; onViewSizeChanged replaces that area later.
        getRecognizer(context).setDrawArea(equationView.getViewBounds());

        gridView = (GridView) layout.findViewWithTag("gridView");
        gridView.setListener(this);

        fontSizer = new FontSizer(ctx);
        grid = new GuideLayout();
        gridBuilder = new GridCache();
        itemFactory = equationView.createItemFactory();
        itemManager = new ItemTracker(equationView);
        getRecognizer(ctx).setCallback(this);
    }

    public void setResultObserver(Marker observer) {
        resultObserver = observer;
    }

    public void setSolverObserver(HistoryListener observer) {
        solverObserver = observer;
    }

    /**
     * Always returns true after handing a new InkField to the recognizer.
     */
    public boolean initialize() {
    	if (debug) Log.i("CalculatorViewController", "initialize");
        InkField field = new InkField();
        getRecognizer(context).initField(field);
        return true;
    }

    /**
     * onStarted fires first, so the result callback hears onCompleted before anything loads. The
     * load runs in the background, so true only means it was scheduled or skipped, not that it
     * finished.
     */
    public boolean loadSettings(final String field0, final String[] field1, final byte[] data, int beautification) {
    	if (debug) Log.i("CalculatorViewController", "loadSettings");
        onStarted();
        configureRecognizer(beautification, field0, field1, data);
        return true;
    }

    /** Configures the recognizer with a new solving mode configuration. */
    private void configureRecognizer(int flags, final String field0, final String[] field1, final byte[] data) {
    	if (debug) Log.i("CalculatorViewController", "configureRecognizer: Calculator");
        // Skipped once a load has succeeded. A load that is still running is cancelled before the
        // replacement task is created.
        if (configName == null || !configName.equals("Calculator")) {
            if (loadTask != null) {
                loadTask.cancel(true);
            }

            // Configure the recognizer in background.
            loadTask = new RecognitionTask(getRecognizer(context), this, field0, field1, data, flags);
            // From API 11 the task runs on the thread pool executor instead of the default serial
            // executor. Older versions only offer execute.
            if (Build.VERSION.SDK_INT >= 11) {
                loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[] {});
            } else {
                loadTask.execute(new Void[] {});
            }
        }
    }

    /**
     * getText, getMathML and getLatex each read one output format from the recognizer, and each
     * creates a recognizer if none exists.
     */
    public String getText() {
        return getRecognizer(context).getCalcOutput();
    }

    public String getMathML() {
        return getRecognizer(context).getHtmlOutput();
    }

    public String getLatex() {
        return getRecognizer(context).getLatexOutput();
    }

    /**
     * Starts from the ink bounds and unions in the bounding rectangle of every tracked item's
     * segment, so items outside the raw strokes are part of the snapshot.
     */
    public Bitmap createSnapshot(Context c, BitmapDrawable appLogo) {
    	RectF rect = equationView.getInkBounds();

    	for(RecognitionItem i : (List<RecognitionItem>) itemManager.getEntries()) {
    		RectF r = ItemTracker.toRectF(i.segment.inkRange().boundingRect());
    		rect.union(r);
    	}
    	return ViewSnapshot.snapshot(c, rect, equationView, appLogo);
    }

    /*****************************************************************************************************
     * Actions
     ****************************************************************************************************/

    /** Handle pen down event */
    @Override
    public void onPenDown(FormItemGrid item) {
        if (debug)  Log.i("CalculatorViewController", "penDown");

        // Emptying strokes makes onPenMove treat every point of the new stroke as unseen.
        strokes.clear();
		getRecognizer(context).resetFlowState();

        if(listener != null) {
            listener.onPenDown();
        }

		// The local flag is set here and stays set after pen up until onPenOver, whereas the
		// recognizer's own pen state follows penUp.
		penDown = true;
		getRecognizer(context).setPenDown(true);

		// The item must hold at least one point; an empty list would throw here. This first point
		// also starts the stroke in the recognizer.
		StrokePoint s = (StrokePoint) item.getPoints().get(0);
		equationView.removeCompletedItems(s, false);
		
        // Stop animation if it is happening
        gridView.cancelAnimation();

        // The tracked items go to the recognizer before the stroke's first point does.
        getRecognizer(context).applyFormItems(itemManager);

        getRecognizer(context).penDown(new PointF(s.x, s.y));
    }

    /** Handle pen move event */
    @Override
    public void onPenMove(FormItemGrid item) {
        if(debug) Log.d("CalculatorViewController", "penMove");
        // Points flow only while the recognizer reports the pen as down; any other move is ignored
        // apart from the snapshot update.
        if (getRecognizer(context).isPenDown()) {
			List<StrokePoint> rows = item.getPoints();
			
            // Only points past the count already seen are forwarded. For example, if strokes holds
            // 5 points and the item now has 8, indexes 5, 6 and 7 go to penMove; with 5 or fewer
            // nothing is sent.
            if(rows.size() > strokes.size()) {
            	for(int r = strokes.size(); r < rows.size(); r++) {
                    StrokePoint s = rows.get(r);

                    // Handle flow of new points
    				getRecognizer(context).penMove(new PointF(s.x, s.y));
                }
            }
            // The snapshot is replaced by the full point list, so the next move compares against
            // this new size.
            strokes.clear();
            strokes.addAll(rows);
        }
    }

    /** Handle pen up event */
    @Override
    public void onPenUp(FormItemGrid item) {
        if(debug) Log.i("CalculatorViewController", "penUp");

        if (BuildFlags.strictMode) {
            lastPenUpTime = System.nanoTime();
        }
        
        // Everything in this block needs the recognizer to still have the pen down, so a pen up
        // after an abort notifies no one.
        boolean down = getRecognizer(context).isPenDown();
        if (down) {
            // The solver observer hears onRedo for each finished stroke, before the last point
            // reaches the recognizer.
            if(solverObserver != null){
                solverObserver.onRedo();
            }

            List<StrokePoint> rows = item.getPoints();
            // The last point and the item's widths close the stroke. An empty item skips penUp but
            // still notifies the listener and the input callback.
            if(!rows.isEmpty()) {
                StrokePoint s = rows.get(rows.size()-1);
                getRecognizer(context).penUp(new PointF(s.x, s.y), item.getWidths());
            }

            if(listener != null) {
                listener.onPenUp();
            }
			if(inputCallback != null) {
				inputCallback.onStart();
    		}
		}
		// Cleared whether or not the pen was down.
		strokes.clear();
	}

    /** Handle aborted touches */
    public void onTouchesAborted() {
        if(debug) Log.d("CalculatorViewController", "Touches Abort");
        getRecognizer(context).abortPen();
        // An UPDATE pass is requested only when the recognizer is not listening, which leaves a
        // recognition already in progress alone.
        if (!hasPendingRecognition()) {
            setRecognitionTypes(RecognitionBeautifier.UPDATE);
        }
        strokes.clear();
    }

    @Override
    public void onFieldChanged(InkField field) {
        if(debug) Log.i("CalculatorViewController", "onRecognitionEnd()");
        if(inputCallback != null) {
            inputCallback.onFieldChanged(field);
        }
    }

    @Override
    public void onCleared() {
    	if (debug) Log.i("CalculatorViewController", "recognitionStopTimer()");
        getRecognizer(context).cancelFlow();
    }

    @Override
    public void onCompleted() {
        if (debug) Log.i("CalculatorViewController", "recognitionTimedOut()");
        if(inputCallback != null) {
            inputCallback.onFinished();
        }
    }

    @Override
    public void onEraseGesture(InkRange erasedRange) {
        if(debug) Log.i("CalculatorViewController", "erasedGestureDone");
        if(readyCallback != null) {
            readyCallback.onReady();
    	}
	}

	/**
	 * Sizes the guide to w by h and chooses the baseline. A stored style with both baseline and
	 * midline shift defined sets both; one with only a baseline uses a zero shift; otherwise the
	 * default is taken. The default is 3/5 of h in integer arithmetic, for example h = 501 gives
	 * 1503 / 5 = 300. Whichever baseline is chosen is then animated in the grid view.
	 */
	@Override
    public GuideLayout computeLayout(int w, int h) {
        if(debug) Log.d("CalculatorViewController", "buildGrid");
        grid.updateGuide(w, h);
        // A static call, so it clears the shared cache on every layout.
        GridCache.clear();

        // Default grid style baseline of 60% of the height
        defaultGridStyle = new Point2D(h * 3 / 5, 0);

        if (currentGridStyle != null) {
        	if(currentGridStyle.getX() != Segment.getBaselineUndefined() && currentGridStyle.getY() != Segment.getMidlineShiftUndefined()) {
        		grid.updateLine(w, currentGridStyle.getX(), currentGridStyle.getY());
        	}
        	else {
        		if(currentGridStyle.getX() != Segment.getBaselineUndefined()) {
        			grid.updateLine(w, currentGridStyle.getX(), 0.f);
				}
				else {
					currentGridStyle = defaultGridStyle;
				}
			}
		}
		else {
			currentGridStyle = defaultGridStyle;

        }
        gridView.animateBaseline(currentGridStyle.getX());
        return grid;
    }

    /*****************************************************************************************************
     * Configuration callbacks
     ****************************************************************************************************/

    @Override
    public void onTaskComplete(boolean success) {
        // Clearing the task lets a later configureRecognizer start a new one. A failed load leaves
        // configName unchanged, so the next call tries again.
        loadTask = null;

        if (success) {
            configName = "Calculator";
        }
    }

    /****************************************************************************************************
     * Result callbacks
     ****************************************************************************************************/

	@Override
    public void onStarted() {
        // Passed on as onCompleted to the result callback. loadSettings calls this before it
        // schedules the load.
        if(resultCallback != null) {
            resultCallback.onCompleted();
        }
    }

	@Override
    public void onBooleanChanged(boolean res) {
        if(resultCallback != null) {
            resultCallback.onStatusChanged(res);
        }
    }

	@Override
    public void onTextChanged(String res) {
        if(resultCallback != null) {
            resultCallback.onText(res);
        }
    }
	
	@Override
	public void onPenOver() {
    	if(debug) Log.i("CalculatorViewController", "penOver");
        // The only place the local pen flag is cleared.
        penDown = false;
    }

    /*****************************************************************************************************
     * Recognition state
     ****************************************************************************************************/

    public boolean isEmpty() {
        return getRecognizer(context).isEmpty();
    }

    /**
     * Pending means the recognizer is listening. This is the same test as isRecognizerReady, but
     * this method creates a recognizer when none exists.
     */
    public boolean hasPendingRecognition() {
        return getRecognizer(context).isListening();
    }

    /**
     * Order: the debug rectangles and the recognizer content go first, then the tracked items,
     * then a redraw is posted. The local lists are emptied, and the solver observer hears onUndo
     * last.
     */
    public void clearEquation(boolean full) {
    	if (debug) Log.v("Erasing", "Clear equation view");
        gridView.clearRects();
        getRecognizer(context).clear(full);
        itemManager.reset();
        gridView.postInvalidate();
        if(pendingItems != null) {
        	pendingItems.clear();
        }
        if(selectedItems != null) {
        	selectedItems.clear();
        }
        if(segments != null) {
        	segments.clear();
        }
        if(tagMap != null) {
        	tagMap.clear();
        }
        
        if(solverObserver != null) {
            solverObserver.onUndo();
        }
    }

    public void addInkField(InkField field, boolean addAllStrokes) {
        getRecognizer(context).addSymbols(field, addAllStrokes);
    }
    
    /**
     * getInk and setInk pass the bytes straight through the recognizer's serialize and
     * deserialize; setInk returns whatever deserialize reports.
     */
    public byte[] getInk() {
        return getRecognizer(context).serialize();
    }

    public boolean setInk(byte[] data, boolean endOfLine) {
        return getRecognizer(context).deserialize(data, endOfLine);
    }
    
    public InkField getInkField() {
        return getRecognizer(context).getInkField();
    }

    public void typeText(String s) {
        getRecognizer(context).typeText(s);
    }

    /*****************************************************************************************************
     * View settings
     ****************************************************************************************************/

    public void onViewSizeChanged(int w, int h) {
        // The draw area becomes the full new size at the origin, replacing the bounds set in the
        // constructor, and the recognizer's forced fontification is then launched.
        getRecognizer(context).setDrawArea(new RectF(0, 0, w, h));
        getRecognizer(context).launchFontificationForced(true, 0L, true, 0L);
	}

    /**
     * Every listener and callback set here may be null, and each place that uses one checks for
     * null first.
     */
    public void setListener(ViewListener observer) {
        this.listener = observer;
    }

	public void setResultCallback(ResultCallback callback) {
        this.resultCallback = callback;
	}

	public void setInputCallback(InputCallback callback) {
		this.inputCallback = callback;
	}

	public void setReadyCallback(ReadyCallback callback) {
		this.readyCallback = callback;
	}
	
	public void setFlagListener(FlagListener listener) {
		flagListener = listener;
	}

	/*****************************************************************************************************
     * Solve presets
     ****************************************************************************************************/

	@Override
    public void onFlagChanged(boolean status) {
        if(flagListener != null) {
            flagListener.onFlagChanged(status);
        }
    }

    /**
     * While no recognizer exists, this getter returns 0 and the matching setter does nothing;
     * getRoundingMode and setRoundingMode behave the same way.
     */
    public int getAngleUnit() {
        return (hasRecognizer()) ? getRecognizer(context).getSolveFlags() : 0;
    }

    public void setAngleUnit(int angleUnit) {
        if (hasRecognizer()) {
            getRecognizer(context).setSolveFlags(angleUnit);
        }
    }

    public int getRoundingMode() {
        return (hasRecognizer()) ? getRecognizer(context).getSolveOption() : 0;
    }

    public void setRoundingMode(int roundingMode) {
        if(hasRecognizer()) {
            getRecognizer(context).setSolveOption(roundingMode);
        }
    }

    /**
     * Ignored while no recognizer exists.
     */
    public void setSolveLevel(int level) {
        if (hasRecognizer()) {
            getRecognizer(context).setSolveLevel(level);
        }
    }

    /**
     * Maps the enum to fontify modes 1, 2 and 6; default sits on the BeautifyDisabled case, so any
     * other value gets mode 1. If there is content, a pass follows: SOLVE_UPDATE when bit 0x4 of
     * the mode is set, which of these three modes only 6 has, and UPDATE otherwise. For example, 6
     * & 4 = 4 gives SOLVE_UPDATE, while 2 & 4 = 0 gives UPDATE.
     */
    public void setBeautification(MathWidgetApi.RecognitionBeautification beautification, boolean force) {
    	if (hasRecognizer()) {
        	switch (beautification) {
        	default:
        	case BeautifyDisabled : getRecognizer(context).setFontifyMode(1); break;
        	case BeautifyFontify  : getRecognizer(context).setFontifyMode(2); break;
        	case BeautifyFontifyAndSolve: getRecognizer(context).setFontifyMode(6); break;
        	}
        }
        if (!isEmpty()) {
        	int flags = (getRecognizer(context).getFontifyMode() & 0x4) > 0 ? RecognitionBeautifier.SOLVE_UPDATE : RecognitionBeautifier.UPDATE;
        	setRecognitionTypes(flags);
        }
    }
    
    public void setPalmRejection(boolean enabled, boolean leftHanded) {
        if (equationView != null) {
        	equationView.setPalmRejection(enabled, leftHanded);
        }
    }

    public void setTypeface(Typeface typeface) {
        if (hasRecognizer()) {
            getRecognizer(context).setTypeface(typeface);
        }
        // isEmpty goes through getRecognizer, so it creates the recognizer if none exists yet.
        if (!isEmpty()) {
            setRecognitionTypes(RecognitionBeautifier.UPDATE);
        }
    }

    public void setItalicTypeface(Typeface typeface) {
        if (hasRecognizer()) {
            getRecognizer(context).setItalicTypeface(typeface);
        }
        if (!isEmpty()) {
            setRecognitionTypes(RecognitionBeautifier.UPDATE);
        }
    }

    /*****************************************************************************************************
     * View hierarchy. Grid, style and color management
     ****************************************************************************************************/

    @Override
    public void onGridCell(Point2D gridStyle) {
        // A null style falls back to the default built in computeLayout. The baseline animates
        // only when the style differs by equals, so repeating the same cell starts no animation.
        Point2D style = gridStyle != null ? gridStyle : defaultGridStyle;

        // Animate the grid if needed
        if (currentGridStyle == null || !currentGridStyle.equals(style)) {
            currentGridStyle = style;
            gridView.animateBaseline(currentGridStyle.getX());
        }
    }

    public void setInkColor(int color) {
        if (equationView != null) {
        	equationView.setInkColor(color);
        }
        // The ink color becomes the text color only if no text color was set before.
        if (textColor == null) {
        	textColor = color;
        }
    }

    public void setBaselineColor(int color) {
        if (gridView != null) {
            gridView.setBaselineColor(color);
        }
    }

    public void setBaselineStrokeWidth(int width) {
        if (gridView != null) {
            gridView.setBaselineStrokeWidth(width);
        }
    }

    public void setDashEffect(DashPathEffect dash) {
        if (gridView != null) {
            gridView.setBaselineDashEffect(dash);
        }
    }

    /**
     * Unlike setInkColor, this overwrites any earlier text color and recolors every tracked item
     * at once. Views created later read textColor in onListUpdated.
     */
    public void setTextColor(int color) {
    	textColor = color;
    	itemManager.setAllTextColors(color);
    }

    public void setTransientTextColor(int color) {
    	// Recolors every tracked item's transient text at once; views created later use this value
    	// instead of the default gray.
    	transientTextColor = color;
    	itemManager.setAllTransientTextColors(color);
    }

    /**
     * One value sets both the ink width and the stroke width, as applySettings does.
     */
    public void setInkThickness(int thickness) {
        if (equationView != null) {
        	equationView.setInkWidth(thickness);
        	equationView.setStrokeWidth(thickness);
        }
    }

    /**
     * Each padding setter changes one recognizer margin as a ratio and then, if there is content,
     * requests an UPDATE pass so the existing content is processed again with the new margin.
     */
    public void setPaddingTop(float ratio) {
        if (hasRecognizer()) {
            getRecognizer(context).setMarginTop(ratio);
        }
        if (!isEmpty()) {
            setRecognitionTypes(RecognitionBeautifier.UPDATE);
        }
    }

    public void setPaddingBottom(float ratio) {
        if (hasRecognizer()) {
            getRecognizer(context).setMarginBottom(ratio);
        }
        if (!isEmpty()) {
            setRecognitionTypes(RecognitionBeautifier.UPDATE);
        }
    }

    public void setPaddingLeft(float ratio) {
        if (hasRecognizer()) {
            getRecognizer(context).setMarginLeft(ratio);
        }
        if (!isEmpty()) {
            setRecognitionTypes(RecognitionBeautifier.UPDATE);
        }
    }

    public void setPaddingRight(float ratio) {
        if (hasRecognizer()) {
            getRecognizer(context).setMarginRight(ratio);
        }
        if (!isEmpty()) {
            setRecognitionTypes(RecognitionBeautifier.UPDATE);
        }
    }

    public void setTimeout(long millis) {
        if (hasRecognizer()) {
            getRecognizer(context).setTimeout(millis);
        }
    }

    /**
     * Both methods wrap the int in a RecognitionBeautifier. Flags go to applyStrokeFlags2 and
     * types to applyStrokeFlags; every reprocessing request inside this class goes through
     * setRecognitionTypes.
     */
    public void setRecognitionFlags(int flags) {
        getRecognizer(context).applyStrokeFlags2(new RecognitionBeautifier(flags));
    }

    public void setRecognitionTypes(int types) {
        getRecognizer(context).applyStrokeFlags(new RecognitionBeautifier(types));
    }

    /**
     * Recognizes a given field again. SOLVE is added to RECOGNIZE when the fontify mode has bit
     * 0x4 set, or when fontify is true. For example, mode 2 with fontify false gives plain
     * RECOGNIZE, while mode 6 gives RECOGNIZE | SOLVE whatever fontify says.
     */
    public void restoreField(InkField field, boolean fontify) {
        RecognizerCore recognizer = getRecognizer(context);

        boolean langForced = ((recognizer.getFontifyMode() & 0x4) > 0);

        boolean doSolve = (langForced || fontify);

        InkLayout inkLayout = field.inkLayout();
        if (!InkFieldUtils.isBlank(field)) {
            inkLayout.setModifiers(64);
        }
        field.setInkLayout(inkLayout);

        RecognitionBeautifier options = new RecognitionBeautifier(RecognitionBeautifier.RECOGNIZE);
        if (doSolve) {
            options.setFlags(options.getFlags() | RecognitionBeautifier.SOLVE);
        }

        recognizer.recognize(field, options, false);
	}

	@Override
	public void onFieldCleared(InkField field) {
	}

	@Override
	public void onFlagReady(Boolean status) {
		if (solverObserver != null) {
	        solverObserver.onSolvedChanged(status);
	    }
	}

	/*****************************************************************************************************
     * Recognizer management
     ****************************************************************************************************/

    private RecognizerCore getRecognizer(Context c) {
        // Creates the recognizer on first use, and again after releaseRecognizer; c is only read
        // when a new instance is built.
        if (recognizer == null) {
            recognizer = new RecognizerCore(c);
        }
        return recognizer;
    }

    private boolean hasRecognizer() {
        // True exactly when a recognizer exists; unlike getRecognizer, it never creates one.
        boolean status = false;
        if (recognizer != null) {
            status = recognizer != null;
        }
        return status;
    }

    public boolean isRecognizerReady() {
        // False when no recognizer exists; otherwise the listening state, without creating a
        // recognizer.
        return (recognizer != null) ? getRecognizer(context).isListening() : false;
    }

    public void releaseRecognizer() {
        if(recognizer != null) {
            // The field is nulled after release, so the next getRecognizer call builds a new
            // instance.
            recognizer.release();
            recognizer = null;
        }
	}

    @Override
    public void onTextRecognized(String text) {
        if(debug) {
        	Log.d(text, "debugTrace: ");
        }
        itemManager.refreshItems(text);
    }

    /*****************************************************************************************************
     * System Application Program Interface
     ****************************************************************************************************/

	public void setGridVisible(boolean visible) {
		// The stored flag also locks every view created later in onListUpdated, and locking
		// changes how those views are matched against the existing ones.
		gridView.setShowGrid(visible);
        gridVisible = visible;
        equationView.invalidate();
    }
	
	public void setSolver(CustomSolver solver) {
    	// Ignored while no recognizer exists; applySettings sets the solver without this check.
    	if (hasRecognizer()) {
            getRecognizer(context).setCustomSolver(solver);
        }
    }
	
	@Override
	public void onResult(ConversionPair cp) {
		boolean isLandscape = layout.getHeight() > layout.getWidth();
		cp.setTrigoSolved(isLandscape);
		
		if(solverObserver != null) {
        	solverObserver.onConversionChanged(cp);
        }
	}

	@Override
	public void onListUpdated(List<RecognitionState> segments) {
        if(debug) Log.i("CalculatorViewController", "handleNewItemsFromRecoResult");

		// No more text to process: remove all items.
	    if(segments.isEmpty()) {
	        // An empty list removes every tracked entry, and nothing else happens in this call.
	        itemManager.clearEntries();
	    }
	    else {
	    	// The text views shown before this update. The whole list goes to removeItems at the
	    	// end, after the new views are shown.
	    	List<FormItemView> renderItems = itemManager.getCheckItems();
	    	// The stroke items already tracked, which the candidates below are matched against.
	    	List<FormItemGrid> currentSampleViews = itemManager.getListItems();
	    	// The stroke items to keep: matched old ones plus newly added ones.
	    	List<FormItemGrid> updatedItems = new ArrayList<FormItemGrid>();
	    	// Old text views that a new view matched; they are removed before the rest of
	    	// renderItems.
	    	List<FormItemView> delta = new ArrayList<FormItemView>();
	        List<FormItemView> expiredItems = new ArrayList<FormItemView>();
	    	// Each new text view paired with its segment; they are shown and registered only after
	    	// the loop.
	    	List<Pair<FormItemView, Segment> > valid = new ArrayList<Pair<FormItemView, Segment> >();
	
	        // First search for all item that are not modified and update their contents or mark their position.
	        for(RecognitionState var : segments) {
	        	// A state with candidates carries stroke items rather than text. It is handled
	        	// entirely here, and continue skips the text path, even when the candidate list is
	        	// empty.
	        	if(var.getCandidates() != null) {
            		for(FormItemGrid i : (List<FormItemGrid>) var.getCandidates()) {
	            		FormItemGrid u = null;
    	                // Search in current items without deleting them.
	
                        for(FormItemGrid v : currentSampleViews) {
                        	// An old stroke matches a candidate when both have the same point
                        	// count and, with two or more points, the same first and last
                        	// coordinates. For example, two 12-point strokes that both run from
                        	// (10,20) to (40,25) match. A candidate with fewer than two points
                        	// matches the first old item of the same size, wherever it lies. The
                        	// first match found wins.
                        	if(v.getPoints().size() == i.getPoints().size()) {
                        		if(i.getPoints().size() < 2) {
                        			u = v;
                        			updatedItems.add(v);
                            		break;
                        		}
                        		if(i.getPoints().size() >= 2) {
                        			int first = 0;
                        			int last = v.getPoints().size()-1;
		                            if(((StrokePoint) v.getPoints().get(first)).x == ((StrokePoint) i.getPoints().get(first)).x && ((StrokePoint) v.getPoints().get(first)).y == ((StrokePoint) i.getPoints().get(first)).y &&
		                            		((StrokePoint) v.getPoints().get(last)).x == ((StrokePoint) i.getPoints().get(last)).x && ((StrokePoint) v.getPoints().get(last)).y == ((StrokePoint) i.getPoints().get(last)).y) {
		                                u = v;
		                                updatedItems.add(v);
		                                break;
		                            }
                        		}
	                        }
	                    }
	
	                    // An unmatched candidate is a new stroke: it is tracked, rendered with its
	                    // segment and kept.
	                    if(u == null) {
	                        itemManager.addEntryAndRender(i, var.getSegment());
	                        updatedItems.add(i);
	                    }
	                }
	                continue;
	            }
	
                if(debug) Log.i("CalculatorViewController", "handleNewItemsFromRecoResult");
	
                if(debug) Log.d("CalculatorViewController", "Recognized word segment boundingRect " + var.getPreviewBounds().toString());
	
                // Each text state gets a fresh view that is timed, shown or hidden by its active
                // state, and locked while the grid is visible.
                FormItemView b = itemFactory.getView();
                b.setDuration(var.getTimestamp());
                b.setVisible(var.getActive());
                b.setLocked(gridVisible);

                // Unset colors default to opaque black for the text and opaque gray for the
                // transient text.
                int fg = textColor != null ? textColor : 0xff000000;
                int bg = transientTextColor != null ? transientTextColor : 0xff888888;
                b.setText(var.getText(), var.getTypeface(), var.getFallbackTypeface(), fg, bg);
                b.setCallback(this);
                b.setFocusable(var.getLocked());
	
	            // Area to display
	            final RectF previewRect = var.getPreviewBounds();
	            if(debug) {
	            	Log.d("CalculatorViewController", "New recoItem rect " + previewRect.toString());
	            }
	
	            // Copied before any setBounds call, so later bound changes leave it untouched; the
	            // scale factors below map this rectangle onto the target.
	            RectF clip = new RectF(b.getBounds2());

	            // Each preview rectangle is drawn on the grid view as a debug rectangle;
	            // clearEquation removes these with clearRects.
	            gridView.addRect(previewRect, 0xffff0000);

                boolean down = getRecognizer(context).isPenDown();
                // The item is treated as written live if either the recognizer reports the pen
                // down or the local flag is still set. The local flag is set on pen down and
                // cleared only in onPenOver.
                down |= penDown;
                if (down) {
                	if(debug) Log.d("CalculatorViewController", "WRITING");
                	RectF rect = var.getPreviewBounds();
                    b.setBounds(rect);
                    b.setEndBounds(rect);

	                // While writing, the view sits at the preview rectangle with no animation. The
	                // inverse transform scales clip, then translates to the preview's top-left
	                // corner. For example, a 100×50 clip and a 200×50 preview at (30,40) give sx 2
	                // and sy 1, so the clip point (10,10) maps to (50,50).
	                float sx = rect.width() / clip.width();
	                float sy = rect.height() / clip.height();

                    Matrix inverseTransform = new Matrix();
	                inverseTransform.setTranslate(rect.left, rect.top);
	                inverseTransform.preScale(sx, sy);

                    Matrix viewTransform = new Matrix();
                    b.setTransform(viewTransform);
	                b.setInverseTransform(inverseTransform);

	                b.setAnimationDuration(0);
                }
                else {
                    // Otherwise the view starts at the final bounds and animates toward the
                    // preview rectangle over the state's duration, using the same preview-based
                    // inverse transform.
                    RectF rect = var.getBounds();
	                gridView.addRect(rect, 0xff00ff00);
	                b.setBounds(rect);

	                float sx = previewRect.width() / clip.width();
	                float sy = previewRect.height() / clip.height();

                    Matrix inverseTransform = new Matrix();
	                inverseTransform.setTranslate(previewRect.left, previewRect.top);
	                inverseTransform.preScale(sx, sy);

                    Matrix viewTransform = new Matrix();
                    b.setTransform(viewTransform);
                    b.setInverseTransform(inverseTransform);

                    b.setEndBounds(previewRect);
                    b.setAnimationDuration(var.getDuration());
                }

	            boolean isFirstWrite = true;
	
	            // Search in already added views if one matches.
	            for(FormItemView p : renderItems) {
	                RectF clipRect = p.getBounds2();
	                RectF boundRect = var.getBounds();
	
	                // Ensure that fontification results and multiple writings are not deleted.
	                boolean isMultipleWriting = "√".equals(b.getText()) && "√".equals(p.getText());
	                boolean isFontified = b.isLocked() && p.isLocked();
	                boolean matchingBounds = false;
	
	                if(!isMultipleWriting && !isFontified) {
	                    matchingBounds = clipRect.left == boundRect.left && clipRect.top == boundRect.top
	                    && clipRect.right == boundRect.right && clipRect.bottom == boundRect.bottom;
	                }
	                else if(isFontified) {
	                    matchingBounds = Math.abs(clipRect.right - boundRect.right) <= 1 && clipRect.top == boundRect.top;
	                }
	                else {
	                    matchingBounds = clipRect.left == boundRect.left && clipRect.top == boundRect.top;
	                }
	
	                if(!isMultipleWriting && !isFontified && matchingBounds && p.getText().equals(b.getText())) {
                        isFirstWrite = false;
                        delta.add(p);
                        break;
                    }
                    else if((isMultipleWriting || isFontified) && matchingBounds && p.getText().equals(b.getText())
                    		&& p.isLocked() == b.isLocked()) {
                        isFirstWrite = false;

                        // In the locked or √ case the new view takes the old view's bounds, so it
                        // appears exactly where the old one stood.
                        RectF bd = p.getBounds2();
                        b.setBounds(bd);

                        delta.add(p);
                        break;
                    }
                }

                // Every new view is kept, whether or not it matched an old one.
                valid.add(new Pair<FormItemView, Segment>(b, var.getSegment()));
	
	            // Add the text as fade-in if necessary
	            if(var.getActive()) {
	                b.setStartAlpha(0);
	                b.setEndAlpha(1);
	                b.setFadeDuration(200);
	                b.setFadeOffset(var.getDuration());
	            }
	            else if(isFirstWrite) {
	                b.setStartAlpha(0);
	                b.setEndAlpha(1);
	                b.setFadeDuration(200);
	                b.setFadeOffset(0);
	            }
	            else {
	                b.setStartAlpha(1);
	                b.setEndAlpha(1);
	                b.setFadeDuration(0);
	            }
	
	            // Items whose bounds changed are refreshed at the end.
	            if(var.getBounds() != var.getPreviewBounds()) {
	                expiredItems.add(b);
	            }
	        }

            itemManager.updateCheckStates(updatedItems);

            if(debug) Log.d("CalculatorViewController", "Remove unidentified strokes");
            // The log names this step as removing unidentified strokes; updatedItems is the set of
            // strokes that are kept.
            itemManager.syncItems(updatedItems, false);

            /* Add all valid items */
            for(Pair<FormItemView, Segment> pair : valid) {
                // Order: all new views are shown and registered before any old view is removed.
                equationView.showItem(pair.first);
	            itemManager.addEntry(pair.first, pair.second);
            }

            // Remove multiple writings
            itemManager.removeItems(delta, false);
            itemManager.removeItems(renderItems, true);

            for (FormItemView view : expiredItems) {
                view.refresh();
            }
        }
    }

	public void applySettings(MathWidgetSettings settings) {
		// Settings the input compatible options
		// If there is none of the two, we must disable palm rejection
		if(settings.getPalmRejectionEnabled() == null && settings.getPalmRejectionLeftHanded() == null) {
			equationView.setPalmRejection(false, false);
		} else {
			boolean enabled = settings.getPalmRejectionEnabled() != null && settings.getPalmRejectionEnabled();
			// If either palm rejection setting is present, rejection is on unless enabled is
			// explicitly false. For example, enabled null with left-handed true gives (true,
			// true), and enabled false gives (false, left-handed).
			boolean all = enabled | settings.getPalmRejectionEnabled() == null;
			boolean leftHanded = settings.getPalmRejectionLeftHanded() != null && settings.getPalmRejectionLeftHanded();
			
			equationView.setPalmRejection(all, leftHanded);
		}
		if (settings.getInkColor() != null) {
			equationView.setInkColor(settings.getInkColor());
		}
		// The width defaults to 10 unless getInkThickness supplies a value. The same width goes to
		// both the ink width and the stroke width.
		int lineWidth = 10;
		if (settings.getInkThickness() != null) {
			lineWidth = settings.getInkThickness();
		}
		equationView.setInkWidth(lineWidth);
		equationView.setReadOnly(1);

		// The ink color, when present, sets both the ink color and the stroke color.
		if(settings.getInkColor() != null) {
			equationView.setStrokeColor(settings.getInkColor());
		}
		equationView.setStrokeWidth(lineWidth);
		if (settings.getTimeoutMillis() != null) {
			getRecognizer(context).setTimeout(settings.getTimeoutMillis());
		}
		// The text color takes precedence, and the ink color is used only when no text color is
		// set.
		if (settings.getTextColor() != null) {
			textColor = settings.getTextColor();
		}
		else if (settings.getInkColor() != null) {
			textColor = settings.getInkColor();
		}
		if(settings.getTransientTextColor() != null) {
			transientTextColor = settings.getTransientTextColor();
        }

        RecognizerCore recognizer = getRecognizer(context);
        // A padding ratio of -1 means not set; any other value, 0 included, replaces the margin.
        // Unlike the padding setters, this requests no UPDATE pass.
        if(settings.getPaddingRatioTop() != -1) recognizer.setMarginTop(settings.getPaddingRatioTop());
        if(settings.getPaddingRatioBottom() != -1) recognizer.setMarginBottom(settings.getPaddingRatioBottom());
        if(settings.getPaddingRatioLeft() != -1) recognizer.setMarginLeft(settings.getPaddingRatioLeft());
        if(settings.getPaddingRatioRight() != -1) recognizer.setMarginRight(settings.getPaddingRatioRight());
		
		// Set baseline color
		if(settings.getBaselineColor() != null) {
			gridView.setBaselineColor(settings.getBaselineColor());
		}
		if(settings.getBaselineThickness() != null) {
			gridView.setBaselineStrokeWidth(settings.getBaselineThickness());
		}
		if(settings.getDashEffect() != null) {
			gridView.setBaselineDashEffect(settings.getDashEffect());
		}
		
		// No beautification selects mode 6, the same as BeautifyFontifyAndSolve; default again
		// falls through to mode 1.
		if(settings.getBeautification() != null) {
			MathWidgetApi.RecognitionBeautification beautification = settings.getBeautification();

			switch (beautification) {
				default:
				case BeautifyDisabled: getRecognizer(context).setFontifyMode(1); break;
				case BeautifyFontify: getRecognizer(context).setFontifyMode(2); break;
				case BeautifyFontifyAndSolve: getRecognizer(context).setFontifyMode(6); break;
			}
		} else {
			getRecognizer(context).setFontifyMode(6);
		}
		
		if(settings.getPrecision() != null) {
			// The precision value goes to the recognizer as its solve level.
			getRecognizer(context).setSolveLevel(settings.getPrecision());
		}
		
		if(settings.getTypeface() != null) {
			getRecognizer(context).setTypeface(settings.getTypeface());
		}
		if(settings.getItalicTypeface() != null) {
			getRecognizer(context).setItalicTypeface(settings.getItalicTypeface());
		}
		
		if(settings.getAngleUnit() != null) {
			int angleUnit = 0;
			// RADIAN maps to 1 and any other unit maps to 0. The recognizer already exists
			// here because it was created a few lines above, so setAngleUnit is not skipped.
			if(settings.getAngleUnit() == MathWidgetApi.AngleUnit.RADIAN) {
				angleUnit = 1;
			}
			setAngleUnit(angleUnit);
		}
		
		if(settings.getRoundingMode() != null) {
			int option = 0;
			// ROUNDING maps to 1 and any other mode maps to 0. As with the angle unit, the
			// recognizer already exists here, so setRoundingMode is not skipped.
			if(settings.getRoundingMode() == MathWidgetApi.RoundingMode.ROUNDING) {
				option = 1;
			}
			setRoundingMode(option);
		}
		
		if(settings.getSolver() != null) {
			// The solver is set directly on the recognizer, which exists at this point.
			getRecognizer(context).setCustomSolver(settings.getSolver());
		}
	}
}
