/*
 * Connects one GeometryComponent recognition engine to the app. Pen input, item edits, brush
 * settings, undo and redo, and archive bytes are forwarded to that component. The engine's results
 * come back through the protected callback methods, which post them as messages on a
 * ListenerDispatchHandler. That handler delivers them to the current RecognizerListener on the
 * thread that built this object. configure creates the component listener that penUp marks busy,
 * so it must run before strokes are sent. After unload, the dispatcher and component are null: the
 * callbacks stop posting, isBusy returns false, and the brush setters, select and deselect do
 * nothing.
 */
package com.evtatec.atk.gew.recognition;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Log;

import com.evtatec.atk.gew.GWBrush;
import com.evtatec.atk.gew.debug.Debug;
import com.evtatec.atk.gew.recognition.document.GWDocument;
import com.evtatec.atk.gew.recognition.document.GWPage;
import com.evtatec.atk.gew.renderer.RendererDelegate;
import com.evtatec.atk.gew.view.item.IStrokeItem;
import com.evtatec.atk.gew.view.item.params.StrokeUserParamsListener;
import com.evtatec.atk.gew.view.utils.Utils;
import com.evtatec.atk.inw.InkPoint;
import com.evtatec.atk.styluscore.Archive;
import com.evtatec.atk.styluscore.Color;
import com.evtatec.atk.styluscore.GeometryComponent;
import com.evtatec.atk.styluscore.GeometryRendererDelegate;
import com.evtatec.atk.styluscore.InkRange;
import com.evtatec.atk.styluscore.InputMethodConfig;
import com.evtatec.atk.styluscore.ItemInfo;
import com.evtatec.atk.styluscore.ItemLength;
import com.evtatec.atk.styluscore.Page;
import com.evtatec.atk.styluscore.ParameterizedBrush;
import com.evtatec.atk.styluscore.Point;
import com.evtatec.atk.styluscore.Rect;
import com.evtatec.atk.styluscore.RuntimeEngineListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.List;

public class RecognizerCore extends AbstractRecognizer {
	/**
	 * Gates every Log call in this class except the TIME_BENCHMARKING lines, which depend on
	 * Debug.viewDebug instead.
	 */
	private final static boolean logEnabled = Debug.forcedOff;

	/** Time stamp of the most recent pen up event. */
	public static long penUpTime;

	/** Android application context. */
	private final Context context;

	/** Centralized dispatch of the recognition engine events. */
	private ListenerDispatchHandler listenerDispatcher;

	/** Recognition engine geometry component. */
	private GeometryComponent geometry;
	/**
	 * Created together with componentListener on the first configure and attached to the engine
	 * only then.
	 */
	private GeometryRendererDelegate rendererDelegate;
	/**
	 * Null until the first configure, and configure uses that null to detect its first call;
	 * unload sets it back to null.
	 */
	private ComponentListener componentListener;

	/** Current recognizer page */
	private Page page;

	/** True if handwriting state is on i.e. touches in the Screen represent ink drawing. */
	private boolean writing;
	/**
	 * True from penDown until the next penMove, so the engine's pen down can be sent with the
	 * first move's coordinates.
	 */
	private boolean penIsDown;

	/**
	 * Handed to the engine with every restored archive in unserialize.
	 */
	private StrokeUserParamsListener strokeParamsListener = new StrokeUserParamsListener();

	public RecognizerCore(Context context) {
		super();
		if (logEnabled)
			Log.d("Recognizer", "RecognizerCore constructor");
		// The context is needed later, because every configure passes it to a new
		// RuntimeEngineListener.
		if (context == null)
			throw new IllegalArgumentException("Context parameter invalid");

		this.context = context;
		// The no-argument Handler constructor binds to the calling thread's Looper, so this
		// constructor must run on a thread with a Looper, and all listener callbacks run on that
		// thread.
		this.listenerDispatcher = new ListenerDispatchHandler();
		this.geometry = new GeometryComponent();
	}

	/**
	 * Keeps at most one listener registered through this method: the previous listener is removed
	 * before the new one is added, and null only removes. Removing a listener that was never
	 * registered is harmless.
	 */
	@Override
	public void setListener(RecognizerListener newListener) {
		if (newListener == null) {
			listenerDispatcher.removeListener(listener);
			listener = null;
			System.gc();
			return;
		}

		listenerDispatcher.removeListener(listener);
		listener = newListener;
		listenerDispatcher.addListener(listener);
	}

	@Override
	public boolean configure(String resourcesDirectory, String[] resourceArchives, byte[] certificate) {
		if (logEnabled)
			Log.d("Recognizer", "Configuring geometry component");
		final boolean firstInit = componentListener == null;
		if (firstInit) {
			componentListener = new com.evtatec.atk.gew.recognition.ComponentListener(this);
			rendererDelegate = new RendererDelegate(this);
		}
		componentListener.setRecognizerBusy();

		InputMethodConfig config = new InputMethodConfig();
		config.setFreezeTimeout(250);
		config.setProductID(40395910);
		config.setProtectionListener(new RuntimeEngineListener(context));
		config.setCertificate(certificate);
		// Joins directory and archive name with exactly one separator. For example, "/res" with
		// "/a.res" and "/res/" with "a.res" both give "/res/a.res". Only one leading separator is
		// stripped, and a null array or null entry throws NullPointerException.
		for (String resourceArchive : resourceArchives) {
			String archive = resourcesDirectory;
			if (!resourcesDirectory.endsWith(File.separator)) {
				archive += File.separator;
			}
			if (resourceArchive.startsWith(File.separator)) {
				archive += resourceArchive.substring(1);
			} else {
				archive += resourceArchive;
			}
			config.addResource(archive);
		}
		config.setCoordinateResolution(150.0f);

		// listener and renderer are only attached on the first configuration
		if (firstInit) {
			geometry.setComponentListener(componentListener);
			geometry.setRendererDelegate(rendererDelegate);
		}
		// The engine is initialized and given tool 0 before the config is applied.
		geometry.initialize();
		geometry.setCurrentTool(0);
		geometry.setConfig(config);
		// The result is always true. Success or failure reaches listeners later, through the
		// RECOGNIZER_CONFIGURATION_END message posted by configurationEnd or configurationError.
		return true;
	}

	protected void configurationEnd(boolean cfgStatus)
	{
		if (logEnabled)
			Log.d("Recognizer", "Configuration end");

		// Boxed because Message.obj is an Object and the handler unboxes it as a Boolean.
		Boolean statusObject = cfgStatus;
		if (listenerDispatcher != null)
			listenerDispatcher.sendMessage(listenerDispatcher.obtainMessage(ListenerDispatchHandler.RECOGNIZER_CONFIGURATION_END, statusObject));
	}

	protected void configurationError() {
		if (logEnabled)
			Log.d("Recognizer", "Configuration error");

		// The certificate exception is posted before the false configuration end. Messages sent at
		// the same moment are handled in queue order, so listeners see the error string first.
		String errorStringParam = geometry.errorString();
		if (listenerDispatcher != null)
			listenerDispatcher.sendMessage(listenerDispatcher.obtainMessage(ListenerDispatchHandler.RECOGNIZER_CERTIFICATE_EXCEPTION, errorStringParam));

		Boolean statusError = false;
		if (listenerDispatcher != null)
			listenerDispatcher.sendMessage(listenerDispatcher.obtainMessage(ListenerDispatchHandler.RECOGNIZER_CONFIGURATION_END, statusError));
	}

	@Override
	public void unload() {
		if (logEnabled)
			Log.d("Recognizer", "unload");
		// Clearing listeners first means any messages already queued are still handled but reach
		// no listener.
		listenerDispatcher.clearListeners();

		if (geometry != null) {
			// The component listener is detached before the engine is deleted.
			geometry.setComponentListener(null);
		}
		componentListener = null;
		geometry.delete();
		geometry = null;
		listenerDispatcher = null;
		if (page != null) page.delete();
		page = null;
	}

	@Override
	public void updateResult(List convertedItems) {
		if (logEnabled)
			Log.i("Recognizer", "Update result");

		if(Debug.viewDebug){
			long time = System.nanoTime();
			Log.d("TIME_BENCHMARKING", "Time beetween last penup and reco:" + (time - penUpTime));
		}

		// The converted items are posted before the end event, so each listener gets
		// addConvertedViews before onRecognitionEnd.
		if (listenerDispatcher != null)
			listenerDispatcher.sendMessage(listenerDispatcher.obtainMessage(ListenerDispatchHandler.RECOGNIZER_RECO_END, convertedItems));

		if (listenerDispatcher != null)
			listenerDispatcher.sendMessage(listenerDispatcher.obtainMessage(ListenerDispatchHandler.RECOGNIZER_RECO_END_EVENT));

		if(Debug.viewDebug){
			long time = System.nanoTime();
			Log.d("TIME_BENCHMARKING", "Time beetween reco and reco handling(end of):" + (time - penUpTime));
		}
	}

	protected void eraseGestureDone(InkRange erasedRange) {
		if (logEnabled)
			Log.i("Recognizer", "Erased gesture done");

		boolean erasedAll = !isEmpty();
		if (listenerDispatcher != null)
			listenerDispatcher.sendMessage(listenerDispatcher.obtainMessage(ListenerDispatchHandler.RECOGNIZER_ERASE_GESTURE_DONE, Boolean.valueOf(erasedAll)));
	}

	@Override
	public void clear(boolean clearAfterUndo) {
		if (logEnabled)
			Log.d("Recognizer", "Clear");

		// Posts only the end event, so listeners get onRecognitionEnd without an addConvertedViews
		// call.
		geometry.clearPage();

		if (listenerDispatcher != null)
			listenerDispatcher.sendMessage(listenerDispatcher.obtainMessage(ListenerDispatchHandler.RECOGNIZER_RECO_END_EVENT));
	}

	@Override
	public boolean isEmpty() {
		return false;
	}

	@Override
	public boolean isBusy() {
		boolean busy = false;
		if (geometry != null)
			busy = geometry.isBusy();
		return busy;
	}

	/**
	 * Only the width and height of boundingBox reach the engine. The engine Rect's x, y, right and
	 * bottom become the RectF's left, top, right and bottom.
	 */
	public RectF annotationRectFormItem(long itemID, RectF boundingBox) {
		Rect annotationRect = geometry.getRectForInfoDisplay(itemID, boundingBox.width(), boundingBox.height());
		RectF annotationRectF = new RectF(annotationRect.getX(), annotationRect.getY(), annotationRect.getRight(), annotationRect.getBottom());
		return annotationRectF;
	}

	public float valueForItem(long itemID) {
		return geometry.getItemLength(itemID).getValue();
	}

	/**
	 * The value is always sent in millimetres, and the engine's boolean result is returned
	 * unchanged.
	 */
	public boolean setValue(float value, long itemID) {
		ItemLength currItemLength = new ItemLength(value, "mm");
		return geometry.setItemLength(itemID, currItemLength);
	}

	public boolean setTitleForItem(String title, long itemID) {
		// Each call builds a new ItemInfo that keeps the other half (display flag here, label
		// in setDisplayValueForItem) from the item's current info. Both always return true.
		ItemInfo currItemInfo = new ItemInfo(title, geometry.getItemInfo(itemID).getDisplayValue());
		geometry.setItemInfo(itemID, currItemInfo);
		return true;
	}

	public boolean setDisplayValueForItem(boolean displayValue, long itemID) {
		ItemInfo currItemInfo = new ItemInfo(geometry.getItemInfo(itemID).getLabel(), displayValue);
		geometry.setItemInfo(itemID, currItemInfo);
		return true;
	}

	public void select(long itemID) {
		if (geometry != null) {
			geometry.select(itemID);
		}
	}

	public void deselect() {
		if (geometry != null) {
			geometry.deselect();
		}
	}

	/**
	 * The selection point travels with the event; deselected uses the two-argument constructor, so
	 * its payload's point is null.
	 */
	protected void selected(Point pt, long itemID, int type) {
		if (logEnabled)
			Log.i("Recognizer", "Item selected");

		SelectionItemInfos selectionItemInfos = new SelectionItemInfos(pt, itemID, type);
		if (listenerDispatcher != null)
			listenerDispatcher.sendMessage(listenerDispatcher.obtainMessage(ListenerDispatchHandler.RECOGNIZER_ITEM_SELECTED, selectionItemInfos));
	}

	protected void deselected(long itemID, int type) {
		if (logEnabled)
			Log.i("Recognizer", "Item deselected");

		SelectionItemInfos selectionItemInfos = new SelectionItemInfos(itemID, type);
		if (listenerDispatcher != null)
			listenerDispatcher.sendMessage(listenerDispatcher.obtainMessage(ListenerDispatchHandler.RECOGNIZER_ITEM_DESELECTED, selectionItemInfos));
	}
	

	public void invalidateDisplay() {
		if (logEnabled)
			Log.i("Recognizer", "Invalidate display");

		this.geometry.drawFrame();
	}

	public boolean canUndo() {
		return geometry.canUndo();
	}

	public void undo() {
		geometry.undo();
	}

	public boolean canRedo() {
		return geometry.canRedo();
	}

	public void redo() {
		geometry.redo();
	}

	@Override
	public void penDown() {
		if (logEnabled)
			Log.d("Recognizer", "penDown");
		penIsDown = true;
		setWriting(true);
	}

	@Override
	public void penMove(PointF point) {
		if (logEnabled)
			Log.d("Recognizer", "penMove");
		if (isWriting()) {
			final float x = point.x, y = point.y;
			// the engine's pen down is deferred to the first move
			if (penIsDown) {
				geometry.penDown(x, y);
			}
			geometry.penMove(x, y);
		}
		// Cleared even when not writing, so only the first move after penDown can start an engine
		// stroke.
		penIsDown = false;
	}

	/**
	 * Uses the stroke item's last point as the pen-up position and passes its observer's user
	 * params and listener to the engine. An empty point list sends nothing and leaves the busy
	 * flag alone, but writing and penIsDown are reset either way.
	 */
	@Override
	public void penUp(IStrokeItem strokeItem) {
		if (logEnabled)
			Log.d("Recognizer", "penUp");

		if (isWriting()) {
			List points = strokeItem.getPoints();
			if (!points.isEmpty()) {
				InkPoint lastPoint = (InkPoint) points.get(points.size() - 1);
				float x = lastPoint.x;
				float y = lastPoint.y;

				geometry.penUpWithUserParams(x, y, strokeItem.getObserver().getUserParams(), strokeItem.getObserver().getListener());
				
				// componentListener is only created by configure, so this line needs configure to
				// have run.
				componentListener.setRecognizerBusy();
			}
		}
		setWriting(false);
		penIsDown = false;
	}

	@Override
	public void penAbort() {
		 penIsDown = false;
	}

	public void setCurrentDocument(GWDocument currentDocument) {
	}

	public void setCurrentPage(GWPage gwPage) {
		if (logEnabled)
			Log.d("Recognizer", "setCurrentPage");
		// The page reference is kept so that unload can delete it.
		page = gwPage.getLinkedMsatPage();
		geometry.setPage(page);
	}

	public String titleForItem(long itemId) {
		ItemInfo itemInfo = geometry.getItemInfo(itemId);
		// An invalid item info yields null here and false in displayValueForItem.
		if (!itemInfo.valid())
			return null;
		return itemInfo.getLabel();
	}

	public boolean displayValueForItem(long itemId) {
		ItemInfo itemInfo = geometry.getItemInfo(itemId);
		if (!itemInfo.valid())
			return false;
		return itemInfo.getDisplayValue();
	}


	public int implicitDetected() {
		return geometry.implicitDetected();
	}

	public int explicitDetected() {
		return geometry.explicitDetected();
	}

	public int implicitDisplayed() {
		return geometry.implicitDisplayed();
	}

	public int explicitDisplayed() {
		return geometry.explicitDisplayed();
	}

	public void enableImplicitDetection(int implicitMode) {
		this.geometry.enableImplicitDetection(implicitMode);
	}

	public void disableImplicitDetection(int implicitMode) {
		this.geometry.disableImplicitDetection(implicitMode);
	}
	public void enableExplicitDetection(int explicitMode) {
		this.geometry.enableExplicitDetection(explicitMode);
	}

	public void disableExplicitDetection(int explicitMode) {
		this.geometry.disableExplicitDetection(explicitMode);
	}

	public void enableImplicitDisplay(int implicitMode) {
		this.geometry.enableImplicitDisplay(implicitMode);
	}

	public void disableImplicitDisplay(int implicitMode) {
		this.geometry.disableImplicitDisplay(implicitMode);
	}

	public void enableExplicitDisplay(int explicitMode) {
		this.geometry.enableExplicitDisplay(explicitMode);
	}

	public void disableExplicitDisplay(int explicitMode) {
		this.geometry.disableExplicitDisplay(explicitMode);
	}

	public void setInkColor(int rgbValue) {
		if (this.geometry != null) {
			// Android colours are ARGB ints, while the engine's Color takes an RGBA value, so the
			// channels are converted first.
			long rgbaValue = Utils.argbColorTorgba(rgbValue);
			this.geometry.setBrushColor(new Color(rgbaValue));
		}
	}

	public void setInkThickness(float inkThickness) {
		if (this.geometry != null)
			this.geometry.setBrushWidth(inkThickness);
	}

	public void setInkDashed(boolean inkDashed) {
		if (this.geometry != null)
			this.geometry.setBrushDashed(inkDashed);
	}

	public boolean getBooleanValueForParameter(int parameter) {
		return this.geometry.booleanValue(parameter);
	}

	public void setBooleanValueForParameter(int parameter, boolean boolValue) {
		this.geometry.setBooleanValue(parameter, boolValue);
	}

	public float getFloatValueForParameter(int parameter) {
		return this.geometry.floatValue(parameter);
	}

	public void setFloatValueForParameter(int parameter, float floatValue) {
		this.geometry.setFloatValue(parameter, floatValue);
	}

	public GWBrush getBrushForParameter(int parameter) {
		ParameterizedBrush parameterizedBrush = this.geometry.brushValue(parameter);
		float inkThickness = parameterizedBrush.width();
		// Each engine channel is multiplied by 255 and truncated, so 0.5 becomes 127.
		int inkColor = android.graphics.Color.argb((int) (255 * parameterizedBrush.color().alpha()),
				(int) (255 * parameterizedBrush.color().red()),
				(int) (255 * parameterizedBrush.color().green()),
				(int) (255 * parameterizedBrush.color().blue()));
		// brush style 5 is the dashed style
		boolean isDashed = (parameterizedBrush.brush().getStyle() == 5 ? true : false);
		return new GWBrush(inkColor, inkThickness, isDashed);
	}

	public void setBrushForParameter(int parameter, GWBrush gwBrush) {
		ParameterizedBrush parameterizedBrush = new ParameterizedBrush();

		// brush style 5 is dashed, 0 is solid
		int inkStyle = (gwBrush.getInkDashed() ? 5 : 0);
		parameterizedBrush.setWidth(gwBrush.getInkWidth());

		long rgbaValue = Utils.argbColorTorgba(gwBrush.getInkColorARGB());
		parameterizedBrush.setBrushColor(new Color(rgbaValue));

		parameterizedBrush.brush().setStyle(inkStyle);
		this.geometry.setBrushValue(parameter, parameterizedBrush);
	}


	/**
	 * With keepHistory false, the undo and redo history is cleared on the live engine, not only in
	 * the returned bytes.
	 */
	public byte[] serialize(boolean keepHistory) {
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		if (!keepHistory) {
			geometry.clearUndoRedo();
		}

		Archive archive = geometry.currentState();
		// ByteArrayOutputStream writes to memory and does not throw here; the catch only satisfies
		// the checked exception declared by OutputStream.write.
		try {
			outputStream.write(archive.getBytes());
		} catch (IOException e) {
			if (logEnabled)
				Log.d("Recognizer", "Unable to serialize field");
			e.printStackTrace();
		}
		return outputStream.toByteArray();
	}

	public boolean unserialize(byte[] data) {
		Archive archive = new Archive(data);
		archive.getVersion();
		// The archive is restored with strokeParamsListener attached, and the method returns true
		// whatever setState does.
		geometry.setState(archive, strokeParamsListener);
		return true;
	}

	////////////////
	// Accessors //
	////////////////

	public GeometryComponent getComponent() {
		return geometry;
	}

	/**
	 * Set by penDown and cleared by penUp. penMove and penUp act on the engine only while it is
	 * true.
	 */
	public boolean isWriting() {
		return writing;
	}

	public void setWriting(boolean writing) {
		this.writing = writing;
	}

}
