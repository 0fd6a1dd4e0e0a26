/*
 * Drives handwriting recognition of a calculator-style ink field. Pen events and field edits go
 * into a CalcInputMethod, and each result comes back through recoDone, which checks it against the
 * current flow marker, may solve it, fontifies it and posts items, layout and undo steps to
 * listeners through a CallbackDispatcher. Each request tags the field's pending strokes with a
 * flow marker registered in flowTracker under key 0, and setFlowMarker records the marker the
 * engine has reached. referenceField holds the last handled field and undoField the last undo
 * snapshot, and both are replaced under lock. loadResources must run before pen or field calls,
 * because it creates the listener and the configuration.
 */
package com.evtatec.atk.maw.recognition;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.Log;

import com.evtatec.atk.maw.MathWidgetApi.AdditionalGestures;
import com.evtatec.atk.maw.debug.BuildFlags;
import com.evtatec.atk.maw.solver.CustomSolver;
import com.evtatec.atk.maw.solver.FieldSolver;
import com.evtatec.atk.maw.uifw.formitem.api.FormItem;
import com.evtatec.atk.maw.uifw.formitem.api.FormItemGrid;
import com.evtatec.atk.maw.uifw.formitem.api.FormItemView;
import com.evtatec.atk.maw.uifw.formitem.impl.StrokeItem;
import com.evtatec.atk.maw.uifw.util.stroke.StrokePoint;
import com.evtatec.atk.maw.conversion.ConversionPair;
import com.evtatec.atk.maw.util.SegmentTimeComparator;
import com.evtatec.atk.maw.util.SymbolNormalizer;
import com.evtatec.atk.maw.util.TextMeasure;
import com.evtatec.atk.maw.view.grid.Point2D;
import com.evtatec.atk.maw.view.ink.InkFieldUtils;
import com.evtatec.atk.maw.view.ink.InkGroup;
import com.evtatec.atk.styluscore.Archive;
import com.evtatec.atk.styluscore.CalcInputMethod;
import com.evtatec.atk.styluscore.Candidate;
import com.evtatec.atk.styluscore.Char;
import com.evtatec.atk.styluscore.Formatter;
import com.evtatec.atk.styluscore.InkField;
import com.evtatec.atk.styluscore.InkItem;
import com.evtatec.atk.styluscore.InkLayout;
import com.evtatec.atk.styluscore.InkRange;
import com.evtatec.atk.styluscore.InputMethodConfig;
import com.evtatec.atk.styluscore.ItemRange;
import com.evtatec.atk.styluscore.Path;
import com.evtatec.atk.styluscore.Point;
import com.evtatec.atk.styluscore.Rect;
import com.evtatec.atk.styluscore.RuntimeEngineListener;
import com.evtatec.atk.styluscore.Segment;
import com.evtatec.atk.styluscore.Transform;
import com.evtatec.atk.styluscore.VoTimeStamp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Core implementation of the recognizer.
 */
public class RecognizerCore extends RecognitionListenerHolder implements DelayedTrigger.TriggerCallback
{
	
	/**
	 * Compile-time tracing switch; when false, every debug log line and every debug-only post of
	 * message 12 is skipped.
	 */
	private final static boolean debug = BuildFlags.enableTracing;
	
	/** Callback handler posting messages */
	private final CallbackDispatcher handler;
	/** Calculator method */
	private CalcInputMethod calcInputMethod;
	/** Configuration */
	private InputMethodConfig config;
	/**
	 * Created by the first loadResources call and reused by later calls; release clears it, and
	 * isListening reads its configuring state.
	 */
	private StylusListener listener;
	/**
	 * The reference field of the last handled recognition
	 */
	private InkField referenceField;
	private final List strokeBuffer = new ArrayList();
	/**
	 * Scheduled with timeout on each pen up and by recognize when cancelFlow is set, and cancelled
	 * by penDown and cancelFlow(); when it fires, onTrigger posts message 9.
	 */
	private final DelayedTrigger flowSync;
	/**
	 * Delay passed to flowSync.scheduleTrigger; it stays 0 until setTimeout is called.
	 */
	private long timeout;
	/**
	 * Last flow id reported by setFlowMarker or created by configurationEnd; recoDone drops any
	 * result whose registered request id differs from it.
	 */
	private final AtomicInteger flowMarker;

	/**
	 * Guards replacement of referenceField and undoField, and the read, modify and recognize
	 * sequences on the input method's field.
	 */
	private final Object lock = new Object();

	/* input method context */
	private final Context context;

	/**
	 * Set from outside through setPenDown and cleared by penUp and abortPen. While it is true,
	 * results are not handled, fontification is skipped and new items get no animation duration.
	 */
	private boolean penDown;

	/**
	 * Snapshot compared with referenceField after fontification to decide whether an undo step is
	 * emitted; it starts as an empty field.
	 */
	private InkField undoField = new InkField();
	/**
	 * Incremented for each erase-flagged pushUndoStep and reset to 0 when handleRecognitionResult
	 * adds an undo step.
	 */
	private int undoCount;

	/**
	 * Bit mask read in three places: value 1 enables fitting the ink into drawArea in
	 * launchFontificationForced, value 2 allows simple fontification and applyStrokeFlags2, and
	 * value 4 requests solving in handleRecognitionResult.
	 */
	private int fontifyMode;
	private int solveLevel = 3;
	private int solveFlags = 0;
	/**
	 * solveLevel, solveFlags and solveOption are passed unchanged to calcInputMethod.solve;
	 * solveFlags is also recorded as the angle unit of each undo step.
	 */
	private int solveOption = 0;
	private int previousFlag = 0;
	/**
	 * Updated by each built-in solve and posted with message 13; erase gestures and clear reset it
	 * to false.
	 */
	private boolean solverDirty;

	/**
	 * Passed to TextMeasure and to every RecognitionState; typeface also sets the font for the
	 * cached digit height.
	 */
	private Typeface typeface, italicTypeface;

	/**
	 * View area set by setDrawArea; computeDrawRect insets it by the margins, and
	 * launchFontificationForced fits ink into it.
	 */
	private RectF drawArea = new RectF();
	/**
	 * Each margin is a fraction of a quarter of the area's size, so 0.1 removes 2.5% of the width
	 * or height per side.
	 */
	private float marginTop = 0.1F;
	private float marginBottom = 0.1F;
	private float marginLeft = 0.1F;
	private float marginRight = 0.1F;
	/**
	 * Cached glyph height from getDefaultTwoHeight; -1 means not yet measured, and after the first
	 * measurement later typeface changes leave it as it is.
	 */
	private float twoHeight = -1F;
	
	/**
	 * Holds the current request under key 0: its RecognitionBeautifier with the flags and its flow
	 * id.
	 */
	private RequestRegistry flowTracker = new RequestRegistry();
	
	/**
	 * When set, it takes the place of calcInputMethod.solve in handleRecognitionResult.
	 */
	private FieldSolver customSolver;

	/**
	 * Static timestamp read in strict mode to log the time from pen up to recognition; no code in
	 * this class assigns it.
	 */
	public static long penUpTimeNanos;


	// -----------------------------------------------------------------------------------------------------------------
	// Initialization
	// -----------------------------------------------------------------------------------------------------------------

	/**
	 * Constructor
	 * @param parentContext context of the parent apk
	 */
	public RecognizerCore(Context parentContext)
	{
		if (debug) Log.d("Recognizer", "Recognizer constructor");
		// The context is later handed to RuntimeEngineListener in loadResources, so a null value
		// is rejected here.
		if (parentContext == null) throw new IllegalArgumentException("Context parameter invalid");
		this.context = parentContext;
		handler = new CallbackDispatcher();
		// The input method is created here rather than in loadResources, so every load can
		// reconfigure the same instance.
		calcInputMethod = new CalcInputMethod();
		flowSync = new DelayedTrigger(this);
		flowMarker = new AtomicInteger(0);
	}

	/**
	 * A null callback unregisters the current one and deletes the input method, which ends
	 * recognition for this instance. A non-null callback is added without removing an earlier
	 * registered one.
	 */
	@Override
	public final void setCallback(RecognitionListener callback)
	{
		if (callback == null) 
		{
			handler.removeListener(this.callback);
			this.callback = null;
			if (calcInputMethod != null)
			{
				calcInputMethod.delete();
				calcInputMethod = null;
			}
			System.gc();
		}
		else
		{
			this.callback = callback;
			handler.addListener(callback);
		}
	}


	/**
	 * Builds a fresh configuration on each call and sets gestures from the mode bits. Each
	 * resource name is joined to resourcePath with exactly one separator: path /res with name
	 * /a.bin gives location /res/, the leading separator is dropped, and the result is /res/a.bin.
	 * Returns true on every path.
	 */
	public final boolean loadResources(String resourcePath, String[] resources, byte[] certificate, int mode)
	{
		if (debug) Log.d("Recognizer", "Load recognizer resources");
		// Only the first load creates the listener and attaches it to the input method; later
		// loads reuse it.
		boolean needInitialization = (listener == null);
		if (needInitialization) listener = new StylusListener(this);
		// The configuring mark is set before the new configuration is applied, and isListening
		// reports this state.
		listener.markConfiguring();
		config = new InputMethodConfig();
		config.setProductID(62191308);
		config.setCertificate(certificate);
		config.setProtectionListener(new RuntimeEngineListener(context));
		for (String resource : resources) 
		{
			String location = ((resourcePath.endsWith(File.separator)) ? resourcePath : (resourcePath + File.separator));
			String absolutePath = (resource.startsWith(File.separator)) 
									? (location + resource.substring(1)) 
									: (location + resource);
			config.addResource(absolutePath);
		}
		config.setLocale("Calculator");
		config.setFreezeTimeout(750);
		// All gestures are disabled first, then StrikeGesture or DefaultGestures enable the erase
		// gesture and OverwriteGesture or DefaultGestures enable the overwrite gesture;
		// DefaultGestures enables both.
		calcInputMethod.disableGestures(CalcInputMethod.Gesture.AllGestures);
		// Each test needs all bits of the constant, so a composite constant matches only when
		// every one of its bits is present in mode.
		if (((mode & AdditionalGestures.StrikeGesture) == AdditionalGestures.StrikeGesture) || ((mode & AdditionalGestures.DefaultGestures) == AdditionalGestures.DefaultGestures))
		{
			calcInputMethod.enableGestures(CalcInputMethod.Gesture.EraseGesture);
		}
		if (((mode & AdditionalGestures.OverwriteGesture) == AdditionalGestures.OverwriteGesture) || ((mode & AdditionalGestures.DefaultGestures) == AdditionalGestures.DefaultGestures))
		{
			calcInputMethod.enableGestures(CalcInputMethod.Gesture.OverwriteGesture);
		}
		if (needInitialization) calcInputMethod.setListener(listener);

		// The configuration is applied last, after the gestures and the listener are in place.
		calcInputMethod.setConfig(config);
		return true;
	}

	/**
	 * Release all resources.
	 */
	public final void release()
	{
		// The listener is detached before the input method is deleted. A second release skips this
		// block through the null check, and listener is cleared on every call.
		if(calcInputMethod != null)
		{
			calcInputMethod.setListener(null);
			calcInputMethod.delete();
			calcInputMethod = null;
			config = null;
			System.gc();
		}
		listener = null;
	}


	// -----------------------------------------------------------------------------------------------------------------
	// InkField handling 
	// -----------------------------------------------------------------------------------------------------------------

	public final void initField(InkField inkField) 
	{
        if (debug) Log.d("Recognizer", "initRecoInkField");
        syncFlowMarker(inkField, new RecognitionBeautifier());
		referenceField = new InkField(inkField);
	}

	/**
	 * Synchronize flow markers for an incoming InkField
	 * @param field InkField to check for flow markers
	 */
	private void syncFlowMarker(InkField field, RecognitionBeautifier beautifier) 
	{
		boolean hasFlowMarker = false;
		List pending = field.pendingStrokes();
		int flowState = 0;
		if (!pending.isEmpty())
		{
			for (int i = pending.size() - 1; i >=0 ; i--) 
			{
				InkItem item = (InkItem) pending.get(i);
				if(item.type() == 0) 
				{
					flowState = item.flowMarker();
					hasFlowMarker = true;
					break;
				}
			}
		}
		if(!hasFlowMarker)
		{
			int flowId = flowTracker.registerRequest(0, beautifier);
			if(debug) Log.d("Recognizer", "Request recognizer flow sync (" + flowId + ")");
			InkItem flowMarker = InkItem.createFlowMarker(flowId);
			pending = field.pendingStrokes();
			pending.add(flowMarker);
			field.setPendingStrokes(pending);
		}
		else
		{
			if(debug) Log.i("Recognizer", "Re use current recognizer flow marker number ("+flowState+")");
			flowTracker.storeRequest(0, beautifier, flowState);
			// Read back only for the debug log that follows.
			IdentifiedRequest validation = flowTracker.getRequest(0);
			if(validation != null && debug) 
			{
				Log.i("Recognizer", "Verify (state: " + validation.getRequestId() + ") and RecognizerFlowMarker(" + flowMarker.intValue() + ")");
			}
		}
	}

	/**
	 * Ignored once the input method has been released or configuration failed. syncFlowMarker runs
	 * before setField, so the field the engine receives already carries the marker that recoDone
	 * checks.
	 */
	public final void recognize(InkField field, RecognitionBeautifier beautifier, boolean cancelFlow) 
	{
		if (calcInputMethod != null)
		{
			// cancelFlow schedules the trigger with the current timeout before the field is set.
			if (cancelFlow) flowSync.scheduleTrigger(timeout);
			syncFlowMarker(field, beautifier);
			calcInputMethod.setField(field);
		}
	}

	/**
	 * Sets the flow marker for further synchronization checks
	 * @param flowId FlowMarker id
	 */
	public final void setFlowMarker(int flowId) 
	{
		if(debug) Log.i("Recognizer", "Flow marker synchronization ("+flowId+")");
		flowMarker.set(flowId);
	}


	// -----------------------------------------------------------------------------------------------------------------
	// Calc Input Method Listener
	// -----------------------------------------------------------------------------------------------------------------


	public final void recoDone(InkField field, boolean beautified) 
	{

		if (debug) Log.i("Recognizer", "recoDone");

		// Fallback used when nothing is registered under key 0; in that case the marker check is
		// skipped.
		RecognitionBeautifier recognitionBeautifier = new RecognitionBeautifier();
		IdentifiedRequest currentFlowState = flowTracker.getRequest(0);
		if (currentFlowState != null) 
		{
			recognitionBeautifier = currentFlowState.getRequest();
			if (currentFlowState.getRequestId() != flowMarker.intValue()) 
			{
				if (debug) Log.i("Recognizer", "Flow sync pending, update canceled (state: " + currentFlowState.getRequestId() + ", recognizer:" + flowMarker.intValue() + ")");
				return;
			}
		}
		
		if(BuildFlags.strictMode) Log.d("TIME_BENCHMARKING", "Time beetween last penup and reco:" + (System.nanoTime() - RecognizerCore.penUpTimeNanos));

		boolean persistedFlow = false;
		// Example: FLAG_ERASE set with beautified true gives persistedFlow true and cancelableFlow
		// false; with beautified false, both stay false.
		persistedFlow = ((recognitionBeautifier.getFlags() & RecognitionBeautifier.FLAG_ERASE) > 0 && beautified) ? true : persistedFlow;
		boolean cancelableFlow = false;
		cancelableFlow = ((recognitionBeautifier.getFlags() & RecognitionBeautifier.FLAG_ERASE) <= 0 && beautified) ? true : cancelableFlow;

		// Message 10 is posted for every result that passes the marker check, whether it is then
		// handled or not.
		handler.sendMessage(handler.obtainMessage(10, null));

		if (debug)
		{
			Log.d("Recognizer", "Before fontification, Current InkField: $" + referenceField.selectedLabel() + ", New InkField: $" + field.selectedLabel() + ", Recognizer flow marker: " + flowMarker.intValue());
			Log.d("Recognizer", "Reference fontified: " + InkFieldUtils.hasPendingEdits(referenceField));
			Log.d("Recognizer", "Result fontified: " + InkFieldUtils.hasPendingEdits(field));
			Log.d("Recognizer", "Has changed: " + hasChanged(field, referenceField));
		}
		// handle the result only if the field changed or an erase or undo reset is pending
		if (!cancelableFlow
				&&
				(
						hasChanged(field, referenceField) 
						||
						(recognitionBeautifier.getFlags() & RecognitionBeautifier.FLAG_ERASE) > 0 
						|| 
						(recognitionBeautifier.getFlags() & RecognitionBeautifier.FLAG_UNDO_RESET) > 0)) 
		{
			// A result arriving while a pen is down is dropped, not queued.
			if (!penDown) 
			{
				handleRecognitionResult(recognitionBeautifier, field, persistedFlow);
			} 
			else 
			{
				if (debug) Log.d("Recognizer", "There is a pending write");
			}
		} 
		else 
		{
			if (debug) Log.d("Recognizer", "New recognition result ignored");
		}
		if (debug) Log.d("Recognizer", "Before fontification, Current InkField: $" + referenceField.selectedLabel() + ", New InkField: $" + field.selectedLabel() + "$");
		if(BuildFlags.strictMode) Log.d("TIME_BENCHMARKING", "Time beetween reco and reco handling(end of):" + (System.nanoTime() - RecognizerCore.penUpTimeNanos));
	}



	/**
	 * Returns true on any difference in segment count, in selected label, or in the is(2) or is(4)
	 * range tests; for segments that are not spaces or line breaks and lie outside both tag
	 * ranges, a timestamp difference also counts. Two blank fields are equal, and fields with zero
	 * segments each compare equal. Example: labels [1,+,2] against [1,+,3] differ at index 2 and
	 * return true.
	 */
	private static boolean hasChanged(final InkField left, final InkField right)
	{
		if (InkFieldUtils.isBlank(right) && InkFieldUtils.isBlank(left)) return false;

		final List rightSegments = right.segments(5);
		final List leftSegments = left.segments(5);

		final int count = leftSegments.size();
		if (count != rightSegments.size()) return true;

		if (count > 0)
		{
			final InkRange rightLabel = right.tagRange(5);
			final InkRange leftLabel = left.tagRange(5);

			for (int i = 0; i < count; i++)
			{
				final Segment leftSegment = (Segment)leftSegments.get(i);
				boolean leftIn = leftLabel.contains(leftSegment.inkRange());
				final Segment rightSegment = (Segment)rightSegments.get(i);
				boolean rightIn = rightLabel.contains(rightSegment.inkRange());
				// True only when the segment lies outside the tag range in both fields, so only
				// such segments are compared by timestamp.
				boolean inRange = !leftIn && !rightIn;

				Candidate leftSelected = leftSegment.selectedCandidate();
				if (   (inRange && (!leftSelected.isLineBreak() && !leftSelected.isSpace()) && !leftSegment.timeStamp().equals(rightSegment.timeStamp()))
						|| !leftSelected.label().equals(rightSegment.selectedCandidate().label())
						|| leftSegment.inkRange().is(2) != rightSegment.inkRange().is(2)
						|| leftSegment.inkRange().is(4) != rightSegment.inkRange().is(4)) return true;
			}
		}

		return false;
	}

	/**
	 * Handle possible fontification and publish the resulting items.
	 */
	private boolean pushUndoStep(InkField field, boolean isWrite, RecognitionBeautifier recognitionBeautifier, boolean forceDuration, long duration, boolean forceDurationY, long durationY)
	{
		// Chooses a fontification path from isWrite, fontifyMode and the flags. With the pen still
		// up, it then updates the undo cache, replaces referenceField, sends the field again
		// unless erasing, and posts the items. penDown is checked again after fontify, so a stroke
		// started during fontification skips the update.
		if (debug) Log.i("Recognizer", "launchFontification");
		
		boolean fontified = false;

		if (!penDown)
		{
			InkField fontifiedField = new InkField(field);

			// Simple fontification needs a non-write result, fontifyMode value 2, and none of
			// erase, clear-items, undo-reset, stroke-change or force-refresh.
			boolean simpleFontification = (!isWrite && ((fontifyMode & 2) > 0) && (recognitionBeautifier.getFlags() & RecognitionBeautifier.FLAG_ERASE) <= 0 && (recognitionBeautifier.getFlags() & RecognitionBeautifier.FLAG_CLEAR_ITEMS) <= 0 && (recognitionBeautifier.getFlags() & RecognitionBeautifier.FLAG_UNDO_RESET) <= 0 && (recognitionBeautifier.getFlags() & RecognitionBeautifier.FLAG_STROKE_CHANGE) <= 0 && (recognitionBeautifier.getFlags() & RecognitionBeautifier.FLAG_FORCE_REFRESH) <= 0) ? true : false;
			boolean undoFontification = (((fontifyMode & 4) <= 0) && (recognitionBeautifier.getFlags() & RecognitionBeautifier.FLAG_CLEAR_ITEMS) > 0) && (simpleFontification == false);
			boolean fontifySymbol	= isWrite && !simpleFontification  && !undoFontification && ((recognitionBeautifier.getFlags() & RecognitionBeautifier.FLAG_STROKE_CHANGE) > 0 || (recognitionBeautifier.getFlags() & RecognitionBeautifier.FLAG_FORCE_REFRESH) > 0) && ((recognitionBeautifier.getFlags() & RecognitionBeautifier.FLAG_ERASE) <= 0);
			boolean fontifyMath 	= !isWrite && !simpleFontification && !undoFontification && !fontifySymbol && ((recognitionBeautifier.getFlags() & RecognitionBeautifier.FLAG_STROKE_CHANGE) > 0 || (recognitionBeautifier.getFlags() & RecognitionBeautifier.FLAG_FORCE_REFRESH) > 0) && ((recognitionBeautifier.getFlags() & RecognitionBeautifier.FLAG_ERASE) <= 0);
			boolean undoResetFontification = !simpleFontification && !fontifySymbol && !fontifyMath && (recognitionBeautifier.getFlags() & RecognitionBeautifier.FLAG_UNDO_RESET) > 0;
			// Example: isWrite true with only FLAG_STROKE_CHANGE gives fontifySymbol and so a full
			// fontify. The same flags with isWrite false give fontifyMath, which leads to no
			// fontify call here.
			boolean fullFontification = simpleFontification || fontifySymbol || (undoFontification && !undoResetFontification) || (undoResetFontification && isWrite);
			
			if(fullFontification)
			{
				fontifiedField = fontify(field, recognitionBeautifier);
			}

			if (!penDown)
			{
				synchronized (lock)
				{
					// Erase steps are counted here; handleRecognitionResult resets the count when
					// it adds an undo step.
					if ((recognitionBeautifier.getFlags() & RecognitionBeautifier.FLAG_ERASE) > 0) undoCount++;
					if (isWrite)
					{
						if (debug) Log.d("Recognizer", "Update beautified undo cache with: " + fontifiedField.topLevelSegment().selectedCandidate().label());
						// Only write results refresh the undo cache here; for the others,
						// handleRecognitionResult compares and updates it afterwards.
						undoField = new InkField(fontifiedField);
					}

					referenceField = new InkField(fontifiedField);
					// The fontified field goes back to the input method with the same beautifier
					// and is tagged with a flow marker again; erase results skip this.
					if ((recognitionBeautifier.getFlags() & RecognitionBeautifier.FLAG_ERASE) <= 0) recognize(fontifiedField, recognitionBeautifier, false);
					// field, the result before fontification, is the previous layout: with the pen
					// up, each item gets its old box as bounds and its fontified box as preview
					// bounds.
					buildFontifiedField(fontifiedField, field, forceDuration, duration);

					fontified = true;
				}
				// Layout is posted from the input method's current field after the lock is
				// released, and only for non-erase results.
				if ((recognitionBeautifier.getFlags() & RecognitionBeautifier.FLAG_ERASE) <= 0) postLayout(calcInputMethod.field());
			}
		}
		return fontified;
	}

	/**
	 * Called only from recoDone with the pen up. Runs the optional solver, fontifies through
	 * pushUndoStep and emits undo steps. It then clears the one-shot erase and undo-reset flags on
	 * the registered request. Last, it posts the raw field with message 6, or waits for a
	 * persisted erase flow instead.
	 */
	private void handleRecognitionResult(RecognitionBeautifier recognitionBeautifier, 
			InkField field, boolean persistedFlow) 
	{
		if (debug) Log.i("Recognizer", "Handle recognition result");
		
		if (debug)
		{
			Log.d("Recognizer", "Will update interface based on result inkField and recoItem list :\n");
			handler.sendMessage(handler.obtainMessage(12, "Recognizer"));
			Log.d("Recognizer", "handleRecognitionResult selected candidate : " + field.topLevelSegment().selectedCandidate().label());
		}


		InkField solverResult = field;

		boolean modifiedUsingSolver = InkFieldUtils.hasPendingEdits(field);
		boolean computeVerticalRange = false;
		boolean computeSolvedFontifiedField = false;

		// Solving is considered only for a non-blank field whose tag range is empty, and only with
		// the pen up.
		if (!penDown 
				&& !InkFieldUtils.isBlank(field) 
				&& field.tagRange(5).isEmpty() )
			computeVerticalRange = true;


		// Solving is requested when fontifyMode has value 4 set or the beautifier carries
		// FLAG_CLEAR_ITEMS.
		if (((fontifyMode & 4) > 0) || ((recognitionBeautifier.getFlags() & RecognitionBeautifier.FLAG_CLEAR_ITEMS) > 0) 
				|| 
				((recognitionBeautifier.getFlags() & RecognitionBeautifier.FLAG_UNDO_RESET) > 0 && ((fontifyMode & 4) > 0)) 
				||
				((recognitionBeautifier.getFlags() & RecognitionBeautifier.FLAG_FORCE_REFRESH) > 0 && ((fontifyMode & 4) > 0))) {
			computeSolvedFontifiedField = true;
		}


		if (computeSolvedFontifiedField   
				&& computeVerticalRange
				&& !persistedFlow
				&& calcInputMethod != null) 
		{
			boolean doSolve = true;

			// An undo reset without clear-items solves again only a field that already has pending
			// edits; otherwise editable state is posted as false.
			if((recognitionBeautifier.getFlags() & RecognitionBeautifier.FLAG_UNDO_RESET) > 0 && (recognitionBeautifier.getFlags() & RecognitionBeautifier.FLAG_CLEAR_ITEMS) <= 0){
				doSolve = InkFieldUtils.hasPendingEdits(field);
			}

			if(doSolve){

				if(this.customSolver!= null )
				{

					// A custom solver takes precedence and leaves solverDirty and the editable
					// message unchanged.
					solverResult = customSolver.interpretField(field);
				}
				else
				{

					// The current dirty state goes in and the solver's updated value comes back
					// through the AtomicBoolean; it is then posted with message 13.
					AtomicBoolean updated = new AtomicBoolean(solverDirty);

					solverResult = calcInputMethod.solve(field, solveOption, updated, solveLevel, new Char("."), solveFlags);

					solverDirty = updated.get();

					postEditable(solverDirty);
				}
			}
			else
			{
				postEditable(false);
			}
		}
		else if (computeVerticalRange)
		{
			postEditable(false);
		}

		if (debug) Log.d("Recognizer", "Solver result: " + solverResult.topLevelSegment().selectedCandidate().label());

		final RecognitionBeautifier undoStep = new RecognitionBeautifier(recognitionBeautifier);
		// The copy carries FLAG_ERASE exactly when the flow is persisted, so pushUndoStep counts
		// it as an erase and does not send it again; the registered request keeps its own flags.
		undoStep.setFlags((persistedFlow) ? (undoStep.getFlags() | RecognitionBeautifier.FLAG_ERASE) : (undoStep.getFlags() & ~RecognitionBeautifier.FLAG_ERASE));

		boolean isForcedDuration = false;
		boolean isForcedDurationY = false;
		// Undo-reset, stroke-change and force-refresh results force a duration of 0, so their
		// items get no computed animation.
		if((recognitionBeautifier.getFlags() & RecognitionBeautifier.FLAG_UNDO_RESET) > 0 || (recognitionBeautifier.getFlags() & RecognitionBeautifier.FLAG_STROKE_CHANGE) > 0 || (recognitionBeautifier.getFlags() & RecognitionBeautifier.FLAG_FORCE_REFRESH) > 0){
			isForcedDuration = true;
			isForcedDurationY = true;
		}

		boolean isWrite = false;
		// A write is a stroke change, a force refresh, or an undo reset on a field that had
		// pending edits before solving.
		if((recognitionBeautifier.getFlags() & RecognitionBeautifier.FLAG_STROKE_CHANGE) > 0
				|| (recognitionBeautifier.getFlags() & RecognitionBeautifier.FLAG_FORCE_REFRESH) > 0
				||  ((recognitionBeautifier.getFlags() & RecognitionBeautifier.FLAG_UNDO_RESET) > 0 && modifiedUsingSolver)){
			isWrite = true;
		}
		boolean fontified = pushUndoStep(solverResult, isWrite, undoStep, isForcedDuration, 0L, isForcedDurationY, 0L);


		if (fontified) 
		{
			if (!persistedFlow)
			{
				InkField directCopy;
				// undoField is copied before the lock is taken and compared with the updated
				// referenceField; only a difference in segments or in pending edits produces an
				// undo step.
				directCopy= new InkField(undoField);
				synchronized (lock)
				{
					if (hasChanged(referenceField, directCopy) || InkFieldUtils.hasPendingEdits(referenceField) != InkFieldUtils.hasPendingEdits(directCopy)) 
					{
						// Undo-reset results refresh the cache without emitting a step.
						if ((recognitionBeautifier.getFlags() & RecognitionBeautifier.FLAG_UNDO_RESET) <= 0) 
						{
							addUndoStep(undoField, referenceField, recognitionBeautifier);
							undoCount = 0;
						}
						if (debug) Log.d("Recognizer", "Update undo cache with: " + referenceField.topLevelSegment().selectedCandidate().label());
						undoField = new InkField(referenceField);
					}
				}
			}

			// Posted only when pushUndoStep ran its update with the pen up.
			handler.sendMessage(handler.obtainMessage(17, referenceField));
		}

		final IdentifiedRequest identification = flowTracker.getRequest(0);
		if(identification == null)
		{
			if(debug) Log.i("Recognizer", "handleRecognitionResult unable to identify current context");
		}
		// A consumed erase flag is cleared from the registered request, so the next result is not
		// treated as an erase; message 18 reports whether the field still holds ink.
		if (((recognitionBeautifier.getFlags() & RecognitionBeautifier.FLAG_ERASE) > 0) && !persistedFlow) 
		{
			handler.sendMessage(handler.obtainMessage(18, !InkFieldUtils.isBlank(field)));
			if (identification != null) 
			{
				identification.getRequest().setFlags(identification.getRequest().getFlags() & ~RecognitionBeautifier.FLAG_ERASE);
				flowTracker.updateRequest(0, identification.getRequest());
			}
		}
		if (identification != null) 
		{
			// Undo reset is one-shot too, cleared after the first handled result.
			if ((identification.getRequest().getFlags() & RecognitionBeautifier.FLAG_UNDO_RESET) > 0) 
			{
				identification.getRequest().setFlags(identification.getRequest().getFlags() & ~RecognitionBeautifier.FLAG_UNDO_RESET);
				flowTracker.updateRequest(0, identification.getRequest());
			}

		}
		if (debug) 
		{
			Log.d("Recognizer", "CalcItem after update interface : ");
			handler.sendMessage(handler.obtainMessage(12, "Recognizer"));
		}

		// A persisted erase flow blocks this thread for about one second or until a pen goes down,
		// and posts no message 6.
		if(persistedFlow)
		{
			waitForFlow(1000);
		}
		else
		{
			handler.sendMessage(handler.obtainMessage(6, field));
		}
	}

	/**
	 * Perform fontification of the field's label segments.
	 * @return fontified field 
	 */
	private InkField fontify(InkField fontifiedField, RecognitionBeautifier recognitionBeautifier) {
		final int recoHeight = 100;
		if (debug) 
		{
			Log.d("Recognizer", "Fontify InkField: " + fontifiedField.selectedLabel());
			handler.sendMessage(handler.obtainMessage(12, "Recognizer"));
		}
		final Rect drawRect = computeDrawRect();
		// Example: a 600 by 400 inset rect gives 500, so divide = 500 / 30, about 16.7, becomes
		// the minimum midline shift.
		final float inputMethodHeight = (drawRect.getHeight()+drawRect.getWidth())/2;
		final float divide = inputMethodHeight / 30f;

		// This local shadows the field of the same name and holds the cached value returned.
		float twoHeight = getDefaultTwoHeight("2");

		// Example: a measured height of 70 gives averageXHeight 35, so a box 70 wide becomes 2
		// units.
		float averageXHeight = twoHeight / 2;


		final List segments = fontifiedField.segments(5);
		if (segments.size() > 0) 
		{
			final Iterator it = segments.iterator();
			List<Rect> segIt = new ArrayList<Rect>();
			while (it.hasNext()) 
			{
				final Segment segment = (Segment)it.next();
				final Candidate candidate = segment.selectedCandidate();
				String label = SymbolNormalizer.normalize(candidate.label());
				float startingPoint=0;
				if((recognitionBeautifier.getFlags() & RecognitionBeautifier.FLAG_ERASE) > 0)
				{
					Rect inkRange=segment.inkRange().boundingRect();
					startingPoint=inkRange.getLeft();
				}
				List<RectF> fontedRange = TextMeasure.getCharacterBoxes(this.typeface, this.italicTypeface, label, recoHeight);
				// A minus is centred on the first box of an equals sign and keeps its own height.
				// Example: an equals box with top 40 and height 20 and a minus of height 6 give
				// top 40 + 10 - 3 = 47.
				if(label.compareTo("-") == 0)
				{
					List<RectF> fontedRange2 = TextMeasure.getCharacterBoxes(this.typeface, this.italicTypeface, "=", recoHeight);

					float top = fontedRange2.get(0).top+ (fontedRange2.get(0).height()/2) - (fontedRange.get(0).height()/2);

					float nbCh = fontedRange.get(0).height();
					fontedRange.get(0).top = top;
					fontedRange.get(0).bottom = top+nbCh;						
				}
				// A label with no measured boxes adds no rect to segIt.
				if(fontedRange.size() > 0)
				{

					Iterator it2 = fontedRange.iterator();
					if(it2.hasNext())
					{
						Rect all = ItemTracker.toRect(((RectF)it2.next()));
						while(it2.hasNext())
						{
							Rect adding = ItemTracker.toRect(((RectF)it2.next()));     
							all = all.united(adding);
						}
						segIt.add(all);       
					}
				}
			}


			List<Rect> cognito = new ArrayList<Rect>();
			final Rect drawArea2 = computeDrawRect();


			// Dividing by averageXHeight expresses the boxes in units of half the digit height,
			// both measured at size 100.
			for (final Rect dumboIt : segIt) {
				Rect alpha = new Rect();
				alpha.setX((float)dumboIt.getLeft()/averageXHeight);
				alpha.setY((float)dumboIt.getTop()/averageXHeight);
				alpha.setWidth((float)dumboIt.getWidth()/averageXHeight);
				alpha.setHeight((float)dumboIt.getHeight()/averageXHeight);		      
				cognito.add(alpha);
			}

			InkField result = new InkField(fontifiedField);

			if (!penDown) 
			{
				Segment top=result.topLevelSegment();
				// The midline shift is only raised, never lowered.
				if(top.midlineShift() < divide){            	
					top.setMidlineShift(divide);
					result.setTopLevelSegment(top);
				}

				result =  Formatter.fontifyCalculationField(result, cognito, drawArea2);
			}

			return result;
		}

		return fontifiedField;
	}

	/**
	 * Create the recognition items for the fontified field and post them.
	 * @param field fontified field
	 * @param previous field before fontification, may be null
	 * @param forceDurationX use durationX instead of a computed animation duration
	 * @param durationX forced animation duration
	 */
	private void buildFontifiedField(InkField field, InkField previous, boolean forceDurationX, long durationX) {
		// Walks the fontified segments and previous by the same index, so previous must have at
		// least as many segments. Text segments, those whose range passes is(2), get one
		// RecognitionState each, and a square root gets two. Other segments get one stroke state
		// per item passing is(4). The whole list is posted with message 16.
		if (debug) Log.i("Recognizer", "Building fontified field, recognizer flow marker: " + flowMarker.intValue());
		List previousSegmentIt = null;

		if (previous != null)
		{
			previousSegmentIt = previous.segments(5);
		}

		List segments = field.segments(5);
		InkRange range = field.tagRange(5);
		List recognitionItems = new ArrayList();
		int segCount = segments.size();

		for (int s = 0; s < segCount; s++) 
		{
			final Segment segIt = (Segment)segments.get(s);
			Segment previousIt = null;

			if (previousSegmentIt != null) 
			{
				previousIt = (Segment)previousSegmentIt.get(s);
			}

			long smartDuration = 0;
			// The computed duration covers the whole field and is recomputed on each pass, so
			// every segment gets the same value.
			if (!forceDurationX)
			{
				smartDuration = calculateAnimationDuration(field, previous);
			}
			else
			{
				smartDuration = durationX;
			}

			if (segIt.inkRange().is(2)) 
			{
				if ("√".equals(segIt.selectedCandidate().label())) 
				{
					Rect oldBox = previousIt.inkRange().boundingRect();


					// By default the radical sign takes 25% of the box width and the radicand the
					// rest. With two ink ranges, the split comes from their widths: 20 and 80 give
					// 25, while 80 and 20 give 100 - 25 = 75.
					float proportion = 25;
					Rect box1 = segIt.inkRange().boundingRect();
					box1.setWidth((proportion * box1.getWidth()) / 100);
					Rect box2 = segIt.inkRange().boundingRect();
					Rect box3 = new Rect(box1.getRight() + 1, box2.getTop(), box2.getRight() - (box1.getRight() + 1), box2.getHeight());

					if ((segIt.inkRange().ranges()).size() > 1) 
					{
						ItemRange range1a = (ItemRange) segIt.inkRange().ranges().get(0);
						box1 = range1a.item().boundingRect();
						ItemRange range2a = (ItemRange) segIt.inkRange().ranges().get(1);
						box3 = range2a.item().boundingRect();
						if(box3.getWidth() != 0){
							if (box1.getWidth() <= box3.getWidth()) 
							{
								proportion = (box1.getWidth() / box3.getWidth()) * 100;
							}
							else
							{
								proportion = 100 - ( box3.getWidth()/ box1.getWidth() ) * 100;
							}
						}

					}			  


				    // Example: an old box 120 wide at proportion 25 gives w1 = 30, so b1 is 30
				    // wide and b2 starts at left + 29 with width 90.
				    float w1 = (oldBox.getWidth() * proportion) / 100;

					Rect b1 = new Rect(oldBox.getLeft(), oldBox.getTop(), w1, oldBox.getHeight());
					Rect b2 = new Rect((oldBox.getLeft() + w1) - 1.0f, oldBox.getTop(), (oldBox.getWidth() * (100 - proportion)) / 100, oldBox.getWidth());

					Rect b1_bis = new Rect(b1.getLeft(), b1.getTop(), b1.getWidth(), b1.getHeight());
					Rect b2_bis = new Rect(b2.getLeft(), b2.getTop(), b2.getWidth(), b1.getHeight());


					Rect step1_box1 = new Rect(box1.getLeft(), box1.getTop(), box1.getWidth(), box1.getHeight());
					Rect step1_box2 = new Rect(box3.getLeft() - 1, box3.getTop(), box3.getWidth(), box3.getHeight());

					final RecognitionState recoItem = new RecognitionState();

					recoItem.setActive(range.contains(segIt.inkRange()));
					recoItem.setText(segIt.selectedCandidate().label());
					recoItem.setTimestamp(previousIt.timeStamp().milliseconds());
					recoItem.setTypeface(this.typeface);
					recoItem.setFallbackTypeface(this.italicTypeface);
					// Both halves come from the same template; the second is marked locked, and
					// applyFormItems uses that mark to join them into one square root group.
					recognitionItems.add(handleNewItem(recoItem, segIt, false, b1_bis, step1_box1, smartDuration));
					recognitionItems.add(handleNewItem(recoItem, segIt, true, b2_bis, step1_box2, smartDuration));
				} 
				else 
				{
					String customChar = segIt.selectedCandidate().label();
					// The variant phi code point is replaced with the other phi before
					// normalization.
					if (customChar.equals("\u03d5")) 
					{
						customChar = "\u03c6";
					}

					final RecognitionState recoItem = new RecognitionState();
					recoItem.setActive(range.contains(segIt.inkRange()));
					recoItem.setText(SymbolNormalizer.normalize(customChar));
					recoItem.setTimestamp(previousIt.timeStamp().milliseconds());
					recoItem.setTypeface(this.typeface);
					recoItem.setFallbackTypeface(this.italicTypeface);
					recognitionItems.add(handleNewItem(recoItem, segIt, false, previousIt.inkRange().boundingRect(), segIt.inkRange().boundingRect(), smartDuration));
				}
			} 
			else 
			{
				for (final InkItem it : (List<InkItem>) segIt.items()) 
				{
					List strokePoints = new ArrayList();
					// Only items passing is(4) become strokes; user params are read as per-point
					// pressures when they are a list, and a point without one gets -1.
					if(it.is(4))
					{
						List<Float> pressures = null;
						if(it.getUserParams() != null && (it.getUserParams() instanceof List))
						{
							pressures = (List<Float>)it.getUserParams();
						}
						List stylusPoints = new ArrayList();
						Path path = it.path();
						for(int i = 0; i < path.elementCount(); i++)
						{
							Point p = path.elementAt(i);
							float pressure = -1f;
							if(pressures != null && i<pressures.size())
							{
								pressure = pressures.get(i);
							}
							StrokePoint point = new StrokePoint(p.x(), p.y(), pressure);
							stylusPoints.add(point);
						}
						StrokeItem stylusStroke = new StrokeItem();
						stylusStroke.setPoints(stylusPoints);
						strokePoints.add(stylusStroke);



						final RecognitionState recoItem = new RecognitionState();

						recoItem.setTimestamp(previousIt.timeStamp().milliseconds());
						recoItem.setCandidates(strokePoints);

						recognitionItems.add(handleNewItem(recoItem, segIt, false, previousIt.inkRange().boundingRect(), segIt.inkRange().boundingRect(), smartDuration));
					}

				}
			}
		}
		handler.sendMessage(handler.obtainMessage(16, recognitionItems));
	}

	/**
	 * Creates a RecognitionState from a template and computes its bounds according to pen status.
	 * @param recoItem template state
	 * @param segIt recognized segment
	 * @param isMinusLabel locked flag of the new state
	 * @param finalRect rectangle used as bounds
	 * @param boundingRect rectangle used as preview bounds while no pen is down
	 * @param smartDuration animation duration for the item
	 * @return a new Recognition State
	 */
	private RecognitionState handleNewItem(final RecognitionState recoItem, final Segment segIt, boolean isMinusLabel, final Rect finalRect, final Rect boundingRect, long smartDuration)
	{
		// A new state is built from the template for each call. Both branches set bounds to
		// finalRect; only with the pen up do the preview bounds and the duration differ.
		RecognitionState item = new RecognitionState(recoItem);

		if (debug) 
		{
			Log.i("Recognizer", "handleNewItemsFromRecoResult");
			Log.d("Recognizer", "Recognized word segment boundingRect " + segIt.inkRange().boundingRect().toString());
		}
		item.setSegment(segIt);
		item.setLocked(isMinusLabel);
		final RectF rectf = ItemTracker.toRectF(finalRect);
		final RectF boundingRectf = ItemTracker.toRectF(boundingRect);
		if (debug) Log.d("Recognizer", "New recoItem rect " + boundingRectf.toString());
		if (!penDown) 
		{
			item.setBounds(rectf);
			item.setPreviewBounds(boundingRectf);
			item.setDuration(smartDuration);

		}
		else 
		{
			item.setBounds(rectf);
			item.setPreviewBounds(rectf);
			item.setDuration(0L);
		}
		return item;
	}


	/**
	 * Animation duration based on delta between new and previous labels
	 * @param currentField current field
	 * @param previousField previous field, may be null
	 * @return animation duration
	 */
	private static long calculateAnimationDuration(InkField currentField, InkField previousField) 
	{
		if (debug) Log.i("Recognizer", "calculateBestAnimationDuration");
		// Returns the largest duration over segments outside the tag range that have a counterpart
		// in previousField, or 0 when there are none. Each value averages the barycenter shifts in
		// x and y and the width and height changes, multiplies by 15 and clamps to 400..600.
		// Example: deltas 10, 20, 6 and 4 average 10, giving 150, which is raised to 400.
		long smartDuration = 0;
		List currentSegIt=currentField.segments(5);
		List previousSegIt=null;
		if(previousField!=null)
		{
			previousSegIt=previousField.segments(5);
		}
		final int size = currentSegIt.size(); 
		final InkRange drawn = currentField.tagRange(5);

		for (int n = 0; n < size; n++) 
		{
			Segment currentIt=(Segment)currentSegIt.get(n);
			Segment previsousIt = null;

			if(previousSegIt!=null)
			{
				previsousIt=((Segment)previousSegIt.get(n));

			}
			final boolean animated = drawn.contains(currentIt.inkRange());

			if((null != previsousIt) && !animated) 
			{
				Point p1 = currentIt.inkRange().barycenter();
				Point p2 = previsousIt.inkRange().barycenter();
				Rect b1 = currentIt.inkRange().boundingRect();
				Rect b2 = previsousIt.inkRange().boundingRect();

				float maxDelta = (float) (15.0f * ((Math.abs(p1.x() - p2.x()) + Math.abs(p1.y() - p2.y()) + Math.abs(b1.getWidth() - b2.getWidth()) + Math.abs(b1.getHeight() - b2.getHeight())) / 4.0f));
				float duration = Math.min(600.0f, Math.max(400.0f, maxDelta));
				smartDuration = Math.max(smartDuration, (long) duration);
			}
		}
		return smartDuration;
	}


	/**
	 * Appends field to the current one and sends the result with cancelFlow set. When the current
	 * top segment is empty, field is used alone. A non-beautified insert carries FLAG_UNDO_RESET,
	 * so it produces no undo step.
	 */
	public final void addSymbols(InkField field, boolean beautified)
	{
		if (debug) Log.d("Recognizer", "addSymbols(InkField field)");
		if (calcInputMethod != null) 
		{
			synchronized(lock)
			{


				InkField oldField =new InkField(calcInputMethod.field());
				List pending = oldField.pendingStrokes();
				// Pending strokes are set aside so they are not part of the graft, and then
				// reattached to the new field.
				oldField.setPendingStrokes(new ArrayList());
				InkField newField;
				if (oldField.topLevelSegment().isEmpty()) 
				{
					newField = field;
				} 
				else 
				{
					newField = oldField.grafted(field);
				}

				newField.setPendingStrokes(pending);

				InkLayout layout = newField.inkLayout();
				// Layout modifiers are set to 64 before sending, as in applyStrokeFlags and
				// applyStrokeFlags2.
				layout.setModifiers(64);
				newField.setInkLayout(layout);
				recognize(newField, new RecognitionBeautifier(beautified ? 0 : RecognitionBeautifier.FLAG_UNDO_RESET), true);
			}
		}
	}



	/**
	 * Returns an empty array when the input method has been released.
	 */
	public final byte[] serialize() 
	{
		final ByteArrayOutputStream state = new ByteArrayOutputStream();
		final Archive recoField =  new Archive();
		if (calcInputMethod != null) 
		{
			synchronized (lock) 
			{
				recoField.writeInkField(calcInputMethod.field());
				try 
				{
					state.write(recoField.getBytes());
				}
				catch (IOException e) 
				{
					if (debug) Log.d("Recognizer", "Unable to serialize field");
					e.printStackTrace();
				}
			}
		}
		return state.toByteArray();
	}


	/**
	 * Rejects archives newer than the supported version without changing state; otherwise the
	 * stored field replaces the current one through recognize. isFlow false adds FLAG_UNDO_RESET,
	 * so restoring emits no undo step.
	 */
	public final boolean deserialize(byte[] serializedState, boolean isFlow) 
	{
		final Archive recoField =  new Archive(serializedState);
		if (recoField.getVersion() > Archive.getMaxSupportedVersion()) return false;

		InkField newField = recoField.readInkField(null);

		synchronized (lock) 
		{
			recognize(newField, new RecognitionBeautifier(isFlow ? 0 : RecognitionBeautifier.FLAG_UNDO_RESET), false);
		}
		return true;
	}

	/**
	 * Sends an empty field and then posts message 6 with it and message 13 with false directly,
	 * without waiting for recoDone; the layout is posted as null.
	 */
	public final void clear(boolean isFlow) 
	{
		if (debug) Log.d("Recognizer", "clear");
		InkField emptyField = new InkField();
		synchronized (lock)
		{
			recognize(emptyField, new RecognitionBeautifier(isFlow ? 0 : RecognitionBeautifier.FLAG_UNDO_RESET), false);
		}
		handler.sendMessage(handler.obtainMessage(6, emptyField));
		handler.sendMessage(handler.obtainMessage(13, false));
		solverDirty = false;
		postLayout(null);
	}

	/**
	 * Returns false, not true, once the input method has been released.
	 */
	public final boolean isEmpty()
	{
		boolean isEmpty = false;
		if (calcInputMethod != null)
		{
			isEmpty = InkFieldUtils.isBlank(calcInputMethod.field());
		}
		return isEmpty;
	}

	public final boolean isListening()
	{
		boolean isListening = false;
		if (listener != null)
		{
			isListening = listener.isConfiguring();
		}
		return isListening;
	}


	// -----------------------------------------------------------------------------------------------------------------
	// Configuration Listener
	// -----------------------------------------------------------------------------------------------------------------	

	/**
	 * Notify application of erased strokes
	 * @param erasedRanges indicates erased stroke ranges
	 */
	protected final void erasedGestureDone(InkRange erasedRanges)
	{
		if (debug) Log.i("Recognizer", "erasedGestureDone");
		// Applies the engine's default erase to the ranges and sends the result again. The
		// registered request gains FLAG_ERASE, so the next beautified result is treated as a
		// persisted flow. Without a registered request, the field is sent with a null beautifier.
		synchronized (lock)
		{

			InkField field = calcInputMethod.field();
			InkField updatedField = calcInputMethod.defaultEraseGesture(field, erasedRanges);

			IdentifiedRequest currentFlowState = flowTracker.getRequest(0);
			if(currentFlowState == null)
			{
				recognize(updatedField, null, false);
				if(debug) Log.i("Recognizer", "Erase gesture unable to identify current context");
			}
			else
			{
				currentFlowState.getRequest().setFlags(currentFlowState.getRequest().getFlags() | RecognitionBeautifier.FLAG_ERASE);
				recognize(updatedField, currentFlowState.getRequest(), false);
			}
			solverDirty = false;
			handler.sendMessage(handler.obtainMessage(7, erasedRanges));
		}
	}

	/**
	 * A fresh request id becomes the flow marker, so the first result after configuration passes
	 * the marker check; message 2 with true reports success.
	 */
	protected final void configurationEnd(boolean signed)
	{
		if (debug) Log.d("Recognizer", "configuration end");
		final int marker = flowTracker.createRequest(0);
		flowMarker.set(marker);
		
		handler.sendMessage(handler.obtainMessage(2, true));
	}

	/**
	 * Message 2 with false follows the error text. Dropping the reference turns later null-checked
	 * calls into no-ops.
	 */
	protected final void configurationError()
	{
		if (debug) Log.d("Recognizer", "configurationError");
		handler.sendMessage(handler.obtainMessage(3, "Configuration listener forwards an error"));
		handler.sendMessage(handler.obtainMessage(2, false));
		calcInputMethod = null;
	}

	private void postEditable(boolean ret)
	{
		handler.sendMessage(handler.obtainMessage(13, ret));
	}

	// -----------------------------------------------------------------------------------------------------------------
	// Accessors
	// -----------------------------------------------------------------------------------------------------------------

	public final InkField getInkField() 
	{
		synchronized (lock)
		{
			return referenceField;
		}
	}

	public final String getCalcOutput()
	{
		// Each output format is built from the input method's current field; an empty string is
		// returned after release.
		if(calcInputMethod != null)
		{
			return Formatter.formatCalcOutput(calcInputMethod.field(), Formatter.CalcOutputFormat.Text);
		}
		return new String();
	}
	
	public final String getHtmlOutput()
	{
		if(calcInputMethod != null)
		{
			return Formatter.formatCalcOutput(calcInputMethod.field(), Formatter.CalcOutputFormat.Html);
		}
		return new String();
	}
	
	public final String getLatexOutput()
	{
		if(calcInputMethod != null)
		{
			return Formatter.formatCalcOutput(calcInputMethod.field(), Formatter.CalcOutputFormat.Latex);
		}
		return new String();
	}

	/**
	 * segments(8), then segments(12), take precedence over segments(5), but only to decide whether
	 * anything is posted. The baseline and midline shift come from the top-level segment. A null
	 * field or no segments posts message 15 with null.
	 */
	private void postLayout(InkField field)
	{
		if (field !=null)
		{
			List segmentIt = field.segments(5);

			if(!field.segments(8).isEmpty())
			{
				segmentIt = field.segments(8);
			}
			else if(!field.segments(12).isEmpty())
			{
				segmentIt = field.segments(12);
			}

			if(segmentIt.size() != 0)
			{
				Segment segment = field.topLevelSegment();


				float baseline = segment.baseline();
				float midline  = segment.midlineShift();
				Point2D point2D = new Point2D(baseline,midline);
				handler.sendMessage(handler.obtainMessage(15, point2D));
			}
			else
			{
				handler.sendMessage(handler.obtainMessage(15, null));
			}
		}
		else
		{
			handler.sendMessage(handler.obtainMessage(15, null));
		}
	}



	public final void setSolveLevel(int solveLevel)
	{
		this.solveLevel = solveLevel;
	}

	public final int getFontifyMode()
	{
		return fontifyMode;
	}

	public final void setFontifyMode(int fontify)
	{
		this.fontifyMode = fontify;
	}

	public final void setSolveFlags(int solveFlags)
	{
		this.solveFlags = solveFlags;
	}

	public final int getSolveFlags()
	{
		return solveFlags;
	}

	public final void setSolveOption(int solveOption)
	{
		this.solveOption = solveOption;
	}

	public final int getSolveOption()
	{
		return solveOption;
	}

	public final boolean isPenDown()
	{
		return penDown;
	}

	public final void setPenDown(boolean penDown)
	{
		this.penDown = penDown;
	}

	public final void setTypeface(Typeface typeface) 
	{
		this.typeface = typeface;
	}

	public final void setItalicTypeface(Typeface typeface) 
	{
		this.italicTypeface = typeface;
	}

	/**
	 * Example: a 400 by 800 area with 0.1 margins gives side margins of 10 and vertical margins of
	 * 20, so the rect starts at (10, 20) and is 380 by 760.
	 */
	private Rect computeDrawRect()
	{
		float fullWidth = drawArea.width(), fullHeight = drawArea.height();
		float intermediateWidth = (fullWidth/4f);
		float intermediateHeight = (fullHeight/4f);
		float topMargin = intermediateHeight * marginTop;
		float bottomMargin = intermediateHeight * marginBottom;
		float leftMargin = intermediateWidth * marginLeft;
		float rightMargin = intermediateWidth * marginRight;

		return new Rect(leftMargin, topMargin, fullWidth - leftMargin - rightMargin, fullHeight - topMargin - bottomMargin);
	}

	/**
	 * The RectF is stored as passed, so later changes to it by the caller take effect here.
	 */
	public final void setDrawArea(RectF area)
	{
		this.drawArea = area;
	}

	public final void setMarginTop(float top) 
	{
		this.marginTop = top;
	}

	public final void setMarginBottom(float bottom) 
	{
		this.marginBottom = bottom;
	}

	public final void setMarginLeft(float left) 
	{
		this.marginLeft = left;   
	}
	
	/**
	 * Keeps only FLAG_ERASE of the registered request and drops every other flag; with nothing
	 * registered it does nothing.
	 */
	public final void resetFlowState()
	{
		IdentifiedRequest currentFlowState = flowTracker.getRequest(0);
		if (currentFlowState != null) 
		{
			RecognitionBeautifier recognitionBeautifier;
			recognitionBeautifier = currentFlowState.getRequest();
			RecognitionBeautifier replace = new RecognitionBeautifier(recognitionBeautifier.getFlags() & RecognitionBeautifier.FLAG_ERASE);
			flowTracker.updateRequest(0, replace);
		}
	}

	public final void setMarginRight(float right) 
	{
		this.marginRight = right;    
	}


	/**
	 * Measures the first character of baseString at text size 100 once and caches it. A single
	 * letter with marks, or d followed by a letter, counts as italic: it uses a serif italic face,
	 * or skews the text by -0.25 when no italic typeface is set. Example: "2" is not a letter, so
	 * the regular typeface is used.
	 */
	private float getDefaultTwoHeight(String baseString)
	{
		if(debug) Log.d("Recognizer", "getDefaultTwoHeight for " + baseString);

		if(twoHeight == -1)
		{
			Paint defaultPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			if(typeface != null)
			{
				defaultPaint.setTypeface(typeface);
			}

			boolean italic = baseString.matches("\\p{L}\\p{M}*|^d\\p{L}\\p{M}*$");
			if(italic)
			{
				if(italicTypeface != null)
				{
					defaultPaint.setTypeface(italicTypeface);
					defaultPaint.setTypeface(Typeface.create(Typeface.SERIF, Typeface.ITALIC));
				}
				else
				{
					defaultPaint.setTextSkewX(-0.25F);
				}
			}

			defaultPaint.setTextSize(100F);
			android.graphics.Rect bounds = new android.graphics.Rect();

			int len = 1;
			defaultPaint.getTextBounds(baseString, 0, len, bounds);
			twoHeight = bounds.height();
		}

		return twoHeight;
	}

	/**
	 * Builds a field from text without ink. Spaces are removed and the text is lower-cased before
	 * it is split into elements. Each element becomes a labelled segment with a square char box,
	 * with timestamps 10 apart; all of them go under one candidate in a top segment, which is sent
	 * with cancelFlow. Example: "2 sin x" becomes [2, sin, x].
	 */
	public final void typeText(String string)
	{
		String entry = new String(string).toLowerCase();
		entry = entry.replace(" ", "");


		// Example: an area 500 high gives a gap of 50, a midline at 200, and boxes 50 square with
		// their top at 250.
		final float recoVGap = (drawArea.height() / 10f);    
		final float midLine = (drawArea.height() / 2f) - recoVGap;
		final float descender = recoVGap;

		// hGap uses the original length including spaces, and xOffset is truncated to a whole
		// number each step. Example: "2 sin x" in an area 700 wide gives 350 / 7 = 50 per element.
		float hGap = (((drawArea.width() / 2f)) / (float) string.length());
		long timeStamp = 0L;
		long xOffset = 0L;
		List boxes = new ArrayList();
		List segments = new ArrayList();
		String entry2 = new String(entry);
		while (entry2.length() > 0) 
		{
			String element = entry2.substring(0, 1);
			// function names are taken as a single element
			if ((entry2.indexOf("arccos")==0) || (entry2.indexOf("arcsin")==0) || (entry2.indexOf("arctan")==0))
			{element = entry2.substring(0, 6);}
			else {if ((entry2.indexOf("acos")==0) || (entry2.indexOf("asin")==0) || (entry2.indexOf("atan")==0))
			{element = entry2.substring(0, 4);}
			else {if ((entry2.indexOf("cos")==0) || (entry2.indexOf("sin")==0) || (entry2.indexOf("tan")==0))
			{element = entry2.substring(0, 3);}
			else {if ((entry2.indexOf("ln")==0) || (entry2.indexOf("pi")==0) )
			{element = entry2.substring(0, 2);}       }}}


			final Segment segment = new Segment();
			final Candidate candidate = new Candidate();


			candidate.setLabel(element);

			candidate.setType(5);
			segment.append(candidate);
			segment.selectLastCandidate();

			Rect boxElement =  new Rect(xOffset, midLine+ descender, recoVGap, recoVGap);
			InkItem inkBox = InkItem.createCharBox(boxElement, new VoTimeStamp().shifted(timeStamp));

			segment.append(new InkRange(inkBox));
			boxes.add(inkBox);
			xOffset = (long) (xOffset + hGap);
			segments.add(segment);
			entry2 = entry2.substring(element.length(), entry2.length());
			timeStamp += 10L;           
		}

		// Every element segment becomes a child of one candidate; the top segment holds it and
		// every box, with the baseline at midLine.
		final Candidate candidate = new Candidate();
		candidate.setType(4);
		for (Object sunshine : segments) {
			candidate.append((Segment)sunshine);
		}

		final Segment segment = new Segment();
		segment.append(candidate);
		segment.selectLastCandidate();
		segment.setBaseline(midLine);
		segment.setMidlineShift(recoVGap);
		for (final InkItem resultItem : (List<InkItem>) boxes) 
		{
			segment.append(new InkRange(resultItem));
		}
		final InkField field = InkField.fromSegment(segment);

		recognize(field, new RecognitionBeautifier(), true);
	}

	public final void cancelFlow()
	{
		flowSync.cancelTrigger();
	}


	/**
	 * Called by flowSync when its delay passes; it posts message 9.
	 */
	public final void onTrigger()
	{
		handler.sendMessage(handler.obtainMessage(9, null));
	}

	public final void setTimeout(long timeout)
	{
		this.timeout = timeout;

	}

	/**
	 * Builds a field from checked form items. Hidden, disabled selectable items become labelled
	 * groups of char boxes, and a square root followed by a locked item merges both boxes and
	 * skips that item. Unlocked grids of required items become pending strokes. The groups are
	 * grafted, given referenceField's baseline and midline shift, and sent with FLAG_FORM_INPUT.
	 * Nothing is sent when no item is checked or collectResults returns false.
	 */
	public final void applyFormItems(ItemTracker tracker)
	{

		InkField generatedField = new InkField();
		synchronized (lock)
		{
			boolean anyChecked = tracker.hasAnyChecked();
			if(anyChecked)
			{
				List checkedItems = new ArrayList();
				if(tracker.collectResults(checkedItems))
				{
					List calcGroups = new ArrayList();
					List gridItems = new ArrayList();

					for(int i=0; i<checkedItems.size(); i++)
					{

						ItemResult checkedResult = (ItemResult)checkedItems.get(i);
						RecognitionItem checkedItem = checkedResult.getItem();
						FormItem formItem = checkedItem.formItem;

						if(formItem.isSelectable())
						{
							FormItemView itemView = (FormItemView)formItem;
							List strokes = checkedResult.getCandidates();

							if(!itemView.isEnabled() && !itemView.isVisible())
							{
								// The look-ahead pairs the two halves posted for a square root,
								// the second of which was marked locked in buildFontifiedField.
								boolean hasNext = (i+1<checkedItems.size());
								boolean sqrt = (hasNext && (((ItemResult)checkedItems.get(i+1)).getItem().formItem.isSelectable()) && ((FormItemView)((ItemResult)checkedItems.get(i+1)).getItem().formItem).isLocked());
								InkGroup group = new InkGroup();
								if(hasNext && sqrt && ("√".equals(itemView.getText())))
								{
									List strokes2 = ((ItemResult)checkedItems.get(i+1)).getCandidates();
									group.setLabel(itemView.getText());
									for(RectF s : (List<RectF>) strokes) group.addBounds(s);
									for(RectF s : (List<RectF>) strokes2) group.addBounds(s);
									i++;
								}
								else
								{
									group.setLabel(itemView.getText());
									group.setStrokes(strokes);
								}

								group.setTimestamp(itemView.getDuration());
								calcGroups.add(group);
							}
						}
						else if(formItem.isRequired())
						{
							FormItemGrid grid = formItem.getLayout();
							if(!grid.isLocked())
							{
								// Each unlocked grid becomes one stroke with a fresh timestamp.
								gridItems.add(createStrokeItem(grid, new VoTimeStamp()));
							}
						}	
					}

					if(calcGroups.size() > 0)
					{

						Iterator it = calcGroups.iterator();
						while(it.hasNext())
						{

							InkGroup child = (InkGroup)it.next();
							List generatedGlyphs= new ArrayList();
							String label = child.getLabel();
							Iterator it3 = child.getStrokes().iterator();
							while(it3.hasNext())
							{
								RectF bounds = (RectF)it3.next();
								generatedGlyphs.add(InkItem.createCharBox(ItemTracker.toRect(bounds), new VoTimeStamp(child.getTimestamp())));
							}

							if(debug) Log.d("Recognizer", "label = " + label);
							Candidate candidate = new Candidate();
							candidate.setType(5);
							candidate.setLabel(label);
							Segment segment = new Segment();
							segment.append(candidate);
							segment.selectLastCandidate();

							for(final InkItem resultItem : (List<InkItem>) generatedGlyphs) 
							{
								segment.append(new InkRange(resultItem));
							}


							generatedField = generatedField.grafted(InkField.fromSegment(segment));
						}  
						if(debug)
						{
							Log.d("Recognizer", "Input Method InkField  = " + calcInputMethod.field().topLevelSegment().selectedCandidate().label());
						}
					}

					// If no group was built, this is the top segment of the empty field created
					// above, and it still receives the reference metrics.
					Segment topLevelGeneratedSegment = generatedField.topLevelSegment();

					topLevelGeneratedSegment.setBaseline(referenceField.topLevelSegment().baseline());
					topLevelGeneratedSegment.setMidlineShift(referenceField.topLevelSegment().midlineShift());


					generatedField = InkField.fromSegment(topLevelGeneratedSegment);

					if(gridItems.size() > 0)
					{
						generatedField.setPendingStrokes(gridItems);
					}
					final RecognitionBeautifier beautifier = new RecognitionBeautifier(RecognitionBeautifier.FLAG_FORM_INPUT);
					recognize(generatedField, beautifier, true);
				}
			}
		}


		return;

	}



	/**
	 * Sends the current field again with the caller's flags. referenceField is emptied first, so
	 * hasChanged counts any result with segments as changed.
	 */
	public final void applyStrokeFlags(RecognitionBeautifier flags)
	{
		synchronized (lock)
		{
			
			if(calcInputMethod == null)
			{
				return;
			}
			InkField fontifiedField = new InkField(calcInputMethod.field());

			InkLayout layout = fontifiedField.inkLayout();

			// reset the layout unless the field only holds gesture ink
			if(!InkFieldUtils.isBlank(fontifiedField) && !fontifiedField.tagRange(1).equals(fontifiedField.topLevelSegment().inkRange()))
			{
				layout.setModifiers(64);
			}

			fontifiedField.setInkLayout(layout);

			referenceField = new InkField();

			recognize(fontifiedField, flags, false);
		}
	}


	/**
	 * Acts only on a non-blank field, and only when fontifyMode has value 2 set or when cleared
	 * holds: value 4 clear, pending edits, and a non-empty tag range. Segments that do not
	 * intersect the tag range are kept and sent again. The caller's flags object is changed in
	 * place when cleared adds FLAG_CLEAR_ITEMS.
	 */
	public final void applyStrokeFlags2(RecognitionBeautifier flags)
	{	

		if(calcInputMethod == null)
		{
			return;
		}


		synchronized ( lock)
		{
			InkField fontifiedField = new InkField(calcInputMethod.field());
			if(InkFieldUtils.isBlank(fontifiedField))
			{
				return;
			}

			boolean undoFontification = ((fontifyMode & 4) > 0) == false;
			boolean modifiedUsingSolver = InkFieldUtils.hasPendingEdits(fontifiedField);
			// Here the name means the tag range is not empty, the opposite of its use in
			// handleRecognitionResult.
			boolean computeVerticalRange = !fontifiedField.tagRange(5).isEmpty();
			boolean cleared = (undoFontification && modifiedUsingSolver && computeVerticalRange);

			if(cleared || ((this.fontifyMode & 2) != 0))
			{
				InkField workingField;


				/* keep the segments outside the label range */
				List segments = new ArrayList();
				
				List tagSegments = fontifiedField.segments(5);
				InkRange mathfulRange = fontifiedField.tagRange(5);
				Iterator it = tagSegments.iterator();
				while(it.hasNext())
				{
					Segment segment=(Segment)it.next();
					if(!mathfulRange.intersects(segment.inkRange()))
					{
						segments.add(InkField.fromSegment(segment));
					}
				}

				workingField=InkField.grafted(segments,0);



				if(cleared)
				{
					flags.setFlags(flags.getFlags() | RecognitionBeautifier.FLAG_CLEAR_ITEMS);
				}

				InkLayout layout = fontifiedField.inkLayout();
				layout.setModifiers(64);
				workingField.setInkLayout(layout);


				// When cleared, referenceField keeps the full field for comparison in recoDone;
				// otherwise it is emptied, so the result counts as changed.
				if(cleared)
				{
					referenceField = new InkField(fontifiedField);
				}
				else
				{
					referenceField = new InkField();
				}

				recognize(workingField, flags, false);
			}
		}

	}

	/**
	 * Fits the current field into the draw area if needed, then launches fontification.
	 */
	public final void launchFontificationForced(boolean computeVerticalRange, long vDuration, boolean computeHorizontalRange, long hDuration)
	{
		if (debug) Log.i("Recognizer", "launchFontificationForceDuration");
		// Returns early when the type-1 tag range differs from the top segment's range. With
		// fontifyMode value 1, ink larger than drawArea is scaled by the smaller fitting ratio and
		// then shifted left and up by its overflow past the right or bottom edge. It then runs
		// pushUndoStep directly with FLAG_STROKE_CHANGE, without solving.
		InkField correctedField = null;



		synchronized (lock)
		{
			correctedField = new InkField(calcInputMethod.field());

			if(!correctedField.tagRange(1).equals(correctedField.topLevelSegment().inkRange()))
			{
				Log.i("Recognizer", "Abort launchFontificationForceDuration");
				return;
			}

		}

		if((this.fontifyMode & 1) > 0)
		{	
			RecognizerCore guiProxy = this;
			RectF guiArea = guiProxy.drawArea;
			Rect bounds = correctedField.topLevelSegment().inkRange().boundingRect();

			if(bounds.getWidth() != 0 && bounds.getHeight() != 0)
			{
				float left = bounds.getLeft();
				float top = bounds.getTop();
				float right = bounds.getRight();
				float bottom = bounds.getBottom();

				RectF inkRect = new RectF(left, top, right, bottom);

				float rectWidth = guiArea.width();
				float rectHeight = guiArea.height();

				float width = bounds.getWidth();
				float height = bounds.getHeight();

				// scale down if too big
				if(!guiArea.contains(inkRect))
				{
					float ratioWidth = 1;
					float ratioHeight = 1;
					if(width > rectWidth)
					{
						ratioWidth = rectWidth/width;
					}
					if(height > rectHeight)
					{
						ratioHeight = rectHeight/height;
					}

					// Example: ink 800 by 300 in a 400 by 400 area gives ratios 0.5 and 1, so both
					// axes are scaled by 0.5 to keep the aspect.
					float ratio = Math.min(ratioWidth, ratioHeight);
					Transform scaling = new Transform(ratio, ratio, 0, 0);

					correctedField = correctedField.mapped(scaling);

				}


				Rect scaledBounds = correctedField.topLevelSegment().inkRange().boundingRect();

				float sLeft = scaledBounds.getLeft();
				float sTop = scaledBounds.getTop();
				float sRight = scaledBounds.getRight();
				float sBottom = scaledBounds.getBottom();

				RectF renderRect = new RectF(sLeft, sTop, sRight, sBottom);

				// shift back into the area if it overflows
				if(!guiArea.contains(renderRect))
				{
					float shiftBottom = 0;
					float shiftRight = 0;
					float max = guiArea.left + guiArea.width();
					float may = guiArea.top + guiArea.height();
					if(scaledBounds.getRight() > max)
					{
						shiftRight = scaledBounds.getRight() - max;
					}

					if(scaledBounds.getBottom() > may)
					{
						shiftBottom = scaledBounds.getBottom() - may;
					}

					// Only overflow past the right or bottom edge is corrected; the shift is the
					// overflow amount, with no scaling.
					correctedField = correctedField.mapped(new Transform(1, 1, -shiftRight, -shiftBottom));
					if(debug) Log.d("Recognizer", "Transform " + scaledBounds.getRight() + " " + max + " / " + scaledBounds.getBottom() + " " + may);
					if(debug) Log.d("Recognizer", "Transform -" + shiftRight + " -" + shiftBottom);
				}
			}
		}		

		RecognitionBeautifier beautifier = new RecognitionBeautifier(RecognitionBeautifier.FLAG_STROKE_CHANGE);
		// isWrite comes from the pending edits on the corrected field.
		pushUndoStep(correctedField, InkFieldUtils.hasPendingEdits(correctedField), beautifier, computeVerticalRange, vDuration, computeHorizontalRange, hDuration);
	}

	/**
	 * Turns one change from oldField to newField into undo messages (14). Both fields' segments
	 * are sorted by time. New segments no newer than the old field's last segment form baseField,
	 * and newer ones are the remaining segments. Each remaining segment is then added in its own
	 * step. With no remaining segments, a single old-to-new step is sent.
	 */
	private void addUndoStep(InkField oldField, InkField newField, RecognitionBeautifier recognitionBeautifier)
	{

		if (debug) Log.d("Recognizer", "Add an undo redo step from: " + oldField.topLevelSegment().selectedCandidate().label() + " to: " + newField.topLevelSegment().selectedCandidate().label());

		oldField.segments(5);
		List oldSegments = InkFieldUtils.getSortedSegments(oldField);
		Collections.sort(oldSegments, new SegmentTimeComparator());
		int oldSegCount = oldSegments.size();
			newField.segments(5);
		final List newSegments = InkFieldUtils.getSortedSegments(newField);
		Collections.sort(newSegments, new SegmentTimeComparator());
		final int segCount = newSegments.size();
		final int currentUsedNoSolverFlag = previousFlag;
		final int currentUsedSolverFlag = solveFlags;

		boolean fromSolved = !oldField.tagRange(5).isEmpty() ? true : false;
		boolean toSolved = !newField.tagRange(5).isEmpty() ? true : false;

		List beetweenSegments = new ArrayList();
		InkField baseField = new InkField();
		List remainingSegments = new ArrayList();
		for (int s = 0; s < segCount; s++) 
		{
			final Segment newSeg = (Segment) newSegments.get(s);
			if (oldSegCount > 0
					&& newSeg.timeStamp().milliseconds() <= ((Segment) oldSegments.get(oldSegments.size() - 1)).timeStamp().milliseconds()) 
			{
				beetweenSegments.add(InkField.fromSegment((Segment) newSegments.get(s)));
				continue;
			}
			remainingSegments.add(newSegments.get(s));
		}

		baseField = InkField.grafted(beetweenSegments, 0);
		int remainingSegCount = remainingSegments.size();

		// True when baseField has fewer segments than oldField.
		boolean mark = ((baseField.segments(5).size() < oldSegCount ? true : false));



		// With remaining segments and mark set, flags other than exactly FLAG_ERASE send one
		// old-to-new step and return. Flags equal to FLAG_ERASE send one step to baseField and
		// continue with the per-segment steps.
		if ((remainingSegCount > 0) && mark &&  (recognitionBeautifier.getFlags()!=RecognitionBeautifier.FLAG_ERASE)) 
		{
			ConversionPair moveEvol = new ConversionPair();
			moveEvol.setFrom(oldField);
			moveEvol.setTo(newField);
			moveEvol.setFromSolved(fromSolved);
			moveEvol.setToSolved(false);
			moveEvol.setAngleUnit(currentUsedSolverFlag);
			moveEvol.setTrigoSolved(false);

			handler.sendMessage(handler.obtainMessage(14, moveEvol));
			previousFlag = solveFlags;
			return;
		}
		else if ((remainingSegCount > 0) && (mark))   
		{
			ConversionPair moveEvol = new ConversionPair();
			moveEvol .setFrom(oldField);
			moveEvol .setTo(baseField);
			moveEvol .setFromSolved(fromSolved);
			moveEvol .setToSolved(false);
			moveEvol .setAngleUnit(currentUsedSolverFlag);
			moveEvol .setTrigoSolved(false);

			handler.sendMessage(handler.obtainMessage(14, moveEvol));
			previousFlag = solveFlags;

		}

		if(remainingSegCount > 0)
		{	

			for (int i = 0; i < remainingSegCount; i++) 
			{
				InkField addingSegment = InkField.fromSegment((Segment) remainingSegments.get(i));
				InkField oldStep = new InkField(baseField);
				baseField = baseField.grafted(addingSegment);
				InkField newStep= new InkField(baseField);            

				ConversionPair moveEvol = new ConversionPair();
				moveEvol.setFrom(oldStep);
				moveEvol.setTo(newStep);
				// Only the first step can start solved, and only when mark is false; only the last
				// can end solved. Example: three remaining segments give steps base+1, base+2 and
				// base+3, with toSolved on the third.
				moveEvol.setFromSolved((!mark && i == 0) ? fromSolved : false);
				moveEvol.setToSolved((i == remainingSegCount - 1) ? toSolved : false);
				moveEvol.setAngleUnit(currentUsedSolverFlag);
				moveEvol.setTrigoSolved(false);

				handler.sendMessage(handler.obtainMessage(14, moveEvol));
				previousFlag = solveFlags;
				previousFlag = currentUsedSolverFlag;
				previousFlag = currentUsedSolverFlag;
			}
		} 
		else if (remainingSegCount == 0) 
		{
			ConversionPair moveEvol = new ConversionPair();
			moveEvol .setFrom(oldField);
			moveEvol .setTo(newField);
			moveEvol .setFromSolved(fromSolved);
			moveEvol .setToSolved(toSolved);
			moveEvol .setAngleUnit(currentUsedSolverFlag);
			moveEvol .setTrigoSolved(false);
			handler.sendMessage(handler.obtainMessage(14, moveEvol ));
			previousFlag = solveFlags;
		}
	}

	/**
	 * Resets the registered request to its erase flag alone, starts a stroke at p and cancels the
	 * pending trigger. A NullPointerException, as after release, is logged instead of thrown. It
	 * does not set the penDown field, which setPenDown controls.
	 */
	public final void penDown(PointF p)
	{
		if (debug) Log.d("Recognizer", "penDown");
		try
		{
			IdentifiedRequest currentFlowState = flowTracker.getRequest(0);
			if (currentFlowState != null) 
			{
				RecognitionBeautifier recognitionBeautifier;
				recognitionBeautifier = currentFlowState.getRequest();
				flowTracker.updateRequest(0, new RecognitionBeautifier(recognitionBeautifier.getFlags() & RecognitionBeautifier.FLAG_ERASE));
			}
			
			calcInputMethod.penDown();
			calcInputMethod.penMove(new Point(p.x, p.y));
			flowSync.cancelTrigger();
		}
		catch(NullPointerException ex)
		{
			Log.e("Recognizer", ex.getMessage(), ex);
		}
	}

	/**
	 * Ignored unless setPenDown(true) was called before.
	 */
	public final void penMove(PointF point) 
	{
		if (penDown) 
		{
			calcInputMethod.penMove(new Point(point.x, point.y));
		}
	}

	/**
	 * Does nothing unless penDown is set. It adds the final point and clears penDown before the
	 * stroke ends, so the coming result is not blocked by it. The pressures go to the engine as
	 * user params, the read that buildFontifiedField does later.
	 */
	public final void penUp(PointF point, List pressures) 
	{
		if (penDown) 
		{
			calcInputMethod.penMove(new Point(point.x, point.y));
			penDown = false;

			calcInputMethod.penUpWithUserParams(pressures, null);

			// Every pen up schedules the trigger with the current timeout; the next penDown
			// cancels it.
			flowSync.scheduleTrigger(timeout);

			listener.markConfiguring(); 
		}

	}

	/**
	 * Clears penDown after the engine drops the current stroke.
	 */
	public final void abortPen() 
	{
		calcInputMethod.penAbort();
		penDown = false;
	}

	/**
	 * Waits while no pen is down, for at most 1000 one-millisecond sleeps.
	 * @param timeout not used
	 */
	private void waitForFlow(int timeout)
	{
		// Each sleep counts one tick even when interrupted, so the wait is bounded at about 1000
		// ms plus scheduling delay.
		long currentTick = 0;
		while (!penDown && currentTick < 1000L)
		{
			try
			{
				Thread.sleep(1);
			}
			catch(InterruptedException e)
			{
				e.printStackTrace();
			}
			currentTick++;
		}
	}


	private static InkItem createStrokeItem(FormItemGrid grid, VoTimeStamp voTimeStamp) 
	{
		// Create a path (symbol) using the given points (strokes)
		Path path = new Path();
		// The point list must not be empty, since its first element is read directly.
		List points = grid.getPoints();
		StrokePoint first = (StrokePoint)points.get(0);
		if(debug) Log.d("Recognizer", "Started point (" + String.valueOf(first.x) + ", " + String.valueOf(first.y) + ")");
		path.startAt(first.x, first.y);
		for (int i = 0; i < points.size(); i++)
		{
			StrokePoint p = (StrokePoint)points.get(i);
			if(debug) Log.d("Recognizer", "Added point (" + String.valueOf(p.x) + ", " + String.valueOf(p.y) + ")");
			path.lineTo(p.x, p.y);
		}

		InkItem strokeItem =  InkItem.createStroke(path, voTimeStamp);
		// Grid widths become the stroke's user params, which buildFontifiedField reads back as
		// per-point pressures.
		List pressures = grid.getWidths();
		strokeItem.setUserParams(pressures, null);
		return strokeItem;
	}

	/**
	 * Once set, every later solve in handleRecognitionResult goes through this wrapper instead of
	 * calcInputMethod.solve.
	 */
	public final void setCustomSolver(CustomSolver customSolver)
	{
		this.customSolver = new FieldSolver(customSolver);
	}
}
