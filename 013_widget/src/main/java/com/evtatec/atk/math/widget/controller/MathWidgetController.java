package com.evtatec.atk.math.widget.controller;

import android.graphics.Bitmap;
import android.graphics.DashPathEffect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;

import com.evtatec.atk.core.ActiveArea;
import com.evtatec.atk.core.CaptureInfo;
import com.evtatec.atk.core.Content;
import com.evtatec.atk.core.ContentFieldType;
import com.evtatec.atk.core.Context;
import com.evtatec.atk.core.Document;
import com.evtatec.atk.core.EngineError;
import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.GestureContext;
import com.evtatec.atk.core.GestureGeometry;
import com.evtatec.atk.core.GestureProcessor;
import com.evtatec.atk.core.GestureType;
import com.evtatec.atk.core.Glyph;
import com.evtatec.atk.core.IContentListener;
import com.evtatec.atk.core.IDocumentListener;
import com.evtatec.atk.core.IGestureListener;
import com.evtatec.atk.core.ILayoutListener;
import com.evtatec.atk.core.InkSampler;
import com.evtatec.atk.core.InkStyle;
import com.evtatec.atk.core.Layout;
import com.evtatec.atk.core.LayoutItemString;
import com.evtatec.atk.core.Logger;
import com.evtatec.atk.core.ModelLock;
import com.evtatec.atk.core.Page;
import com.evtatec.atk.core.Parallelogram;
import com.evtatec.atk.core.PendingStroke;
import com.evtatec.atk.core.Point;
import com.evtatec.atk.core.Rectangle;
import com.evtatec.atk.core.Selection;
import com.evtatec.atk.core.Transaction;
import com.evtatec.atk.core.VO_INK_T;
import com.evtatec.atk.core.ViewTransform;
import com.evtatec.atk.math.AngleUnit;
import com.evtatec.atk.math.Beautify;
import com.evtatec.atk.math.IMathPenListener;
import com.evtatec.atk.math.IUnitListener;
import com.evtatec.atk.math.MathPen;
import com.evtatec.atk.math.MathSolver;
import com.evtatec.atk.math.MathTree;
import com.evtatec.atk.math.Node;
import com.evtatec.atk.math.OutputFormat;
import com.evtatec.atk.math.RoundingMode;
import com.evtatec.atk.math.SymbolRectangles;
import com.evtatec.atk.math.Update;
import com.evtatec.atk.math.widget.MathWidget;
import com.evtatec.atk.math.widget.MathWidgetApi;
import com.evtatec.atk.math.widget.MathWidgetApi.AdditionalGestures;
import com.evtatec.atk.math.widget.MathWidgetApi.RecognitionBeautification;
import com.evtatec.atk.math.widget.MathWidgetSettings;
import com.evtatec.atk.math.widget.actions.ActionsHandler;
import com.evtatec.atk.math.widget.actions.IMathWidgetActions;
import com.evtatec.atk.math.widget.debug.Debug;
import com.evtatec.atk.math.widget.export.PictureExporter;
import com.evtatec.atk.math.widget.listener.IMathAnimationListener;
import com.evtatec.atk.math.widget.listener.OnConfigurationChangedListener;
import com.evtatec.atk.math.widget.listener.OnTrigonometricFunctionUsed;
import com.evtatec.atk.math.widget.listener.OnUndoRedoActionListener;
import com.evtatec.atk.math.widget.listener.RecoListener;
import com.evtatec.atk.math.widget.listener.SimpleRecoListener;
import com.evtatec.atk.math.widget.model.Export;
import com.evtatec.atk.math.widget.model.UndoRedoState;
import com.evtatec.atk.math.widget.utils.CharacterBoxes;
import com.evtatec.atk.math.widget.utils.FontManager;
import com.evtatec.atk.math.widget.utils.MathTreeManipulator;
import com.evtatec.atk.math.widget.views.MathView;
import com.evtatec.atk.math.widget.views.grid.GridParam;
import com.evtatec.atk.math.widget.views.grid.GridView;
import com.evtatec.atk.math.widget.views.grid.ReferenceLineInfos;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A controller for MathWidget.
 */
public class MathWidgetController implements GridView.GridViewListener,
		IContentListener, IDocumentListener, IGestureListener,
		ILayoutListener, IMathWidgetActions.ActionsListener {

	private static final String TAG = "MathWidgetController";

	/**
	 * Listener of the pen events (real or simulated)
	 */
	public interface OnPrivatePenListener {
		void onPenDown(CaptureInfo captureInfo, boolean isSimulated);

		void onPenMove(CaptureInfo captureInfo, boolean isSimulated);

		void onPenUp(CaptureInfo captureInfo, boolean isSimulated);

		void onPenAbort(boolean isSimulated);
	}

	/**
	 * Rough lifecycle: RELEASED -> REGISTERED -> LOADING_DOCUMENT -> READY_TO_CONFIGURE ->
	 * CONFIGURING -> IDLE. After that the widget cycles through RECOGNIZING, SOLVING, ANIMATING
	 * and CLEARED, returning to IDLE each time.
	 */
	private enum WidgetState {
		RELEASED, REGISTERED, LOADING_DOCUMENT, READY_TO_CONFIGURE, CONFIGURING, IDLE, RECOGNIZING, CLEARED, SOLVING, ANIMATING
	}

	private static final boolean DBG = Debug.DBG_ENABLED;

	private static final int MATH_WIDGET_PRODUCT_ID = 62191308;
	private static final String TMP_FILENAME = "MathWidget"; //$NON-NLS-1$
	private static final String TMP_FILENAME_EXTENSION = ".backup"; //$NON-NLS-1$

	/* message codes handled by the ActionsHandler */
	private static final int MSG_ON_CONFIGURATION_START = 1;
	private static final int MSG_ON_CONFIGURATION_END = 2;
	private static final int MSG_ON_ERROR = 3;
	private static final int MSG_RECOGNIZE = 4;
	private static final int MSG_GESTURE_ERASE = 5;
	private static final int MSG_UNIT_IS_USED = 6;
	private static final int MSG_UPDATE_REFERENCE_LINE = 7;
	private static final int MSG_UPDATE_DEV_OPTIONS = 8;
	private static final int MSG_UNDO_REDO_CHANGE = 10;
	private static final int MSG_SAVE_RESTORE = 11;
	private static final int MSG_ON_RE_IDLE = 12;
	private static final int MSG_CLEAR = 13;
	private static final int MSG_SOLVE = 14;
	private static final int MSG_SOLVE_WITH_DELAY = 15;
	private static final int MSG_APPLY_STYLESHEET = 16;
	private static final int MSG_CONFIGURE = 17;
	private static final int MSG_ON_PEN_DOWN = 18;
	private static final int MSG_ON_PEN_MOVE = 19;
	private static final int MSG_ON_PEN_UP = 20;
	private static final int MSG_ON_PEN_ABORT = 21;
	private static final int MSG_ON_SIMULATE_PEN_DOWN = 22;
	private static final int MSG_ON_SIMULATE_PEN_MOVE = 23;
	private static final int MSG_ON_SIMULATE_PEN_UP = 24;
	private static final int MSG_ON_SIMULATE_PEN_ABORT = 25;

	private MathView mMathView;
	private GridView mGridView;

	/** contains various infos that the grid needs to display */
	private final GridParam mGridParam = new GridParam();

	/** store resources search paths */
	private final List<String> mResourcesPath = new ArrayList<String>();

	/** current bundle path in use */
	private String mBundleName;
	/** current configuration path in use */
	private String mConfig;

	/** store info for baseline */
	private final ReferenceLineInfos mDefaultReferenceLine = new ReferenceLineInfos(
			0f, 0f); // ref of the baseline
	/** store info for current baseline */
	private final ReferenceLineInfos mReferenceLineInfos = new ReferenceLineInfos(
			0f, 0f);

	/** the document used as a buffer between the math pen and the content */
	private Document mDocument;
	/** the math pen used to capture ink on the math view */
	private MathPen mMathPen;

	private ViewTransform mTransform;

	private Context mContext;
	private AtomicReference<WidgetState> mState = new AtomicReference<MathWidgetController.WidgetState>(
			WidgetState.RELEASED);

	private final ActionsHandler mActionsHandler = new ActionsHandler(this);

	/**
	 * All delays are in milliseconds, as passed to sendMessageDelayed.
	 */
	private static final int SHORT_DELAY = 100;
	private static final int LONG_DELAY = 750;
	private static final int SOLVE_DELAY = 750;

	private boolean mSkipRecognitionUpdate = false;
	private boolean mIsWriting = false;
	private boolean mUseUndoRedo = false;

	private boolean mIsSolvedAndBeautified = false;
	private boolean mIsSolveRequested = false;

	private boolean mIsAngleUnitUsed = false;

	private final MathWidgetSettings mSettingsCache = new MathWidgetSettings();

	private Content mContent;
	private Layout mLayout;
	private Page mPage;

	/**
	 * -1 means the gesture processor keeps its defaults. Otherwise this is the bitmask described
	 * in setGesturesEnabled.
	 */
	private int mGesturesEnabled = -1;

	// file synchronization when saving the document
	private final Object mSynchronizationSave = new Object();
	// file synchronization when saving the document to temp
	private final Object mSynchronizationSaveToTemp = new Object();

	/** define the export result */
	private Export mExportResults;

	private android.content.Context mAndroidContext = null;
	private GestureProcessor mGestureProcessor;
	private InkSampler mInkSampler;

	/**
	 * Serializes pen and document teardown against the engine reads in isEmpty, isBusy,
	 * onSettingsChanged and _endDocumentLoading.
	 */
	private final Object mReleaseLock = new Object();

	private UndoRedoState mUndoRedoState = UndoRedoState.CannotUndoRedo;

	/**
	 * Timeout when waiting for the Document to be saved
	 */
	private static final long TIMEOUT_DOCUMENT_SAVE = 2000L;

	/*
	 * WIDGET LISTENERS
	 */

	/** pen listener */
	private OnPrivatePenListener mOnPenListener;

	/** recognizer configuration listener */
	private RecoListener.OnRecognizerConfigureListener mOnRecognizerConfigureListener;

	/** recognizer update listener */
	private RecoListener.OnRecognizerUpdateListener mOnRecognizerUpdateListener;

	/** recognizer gesture listener */
	private RecoListener.OnRecognizerGestureListener mOnRecognizerGestureListener;

	/** trigonometric listener */
	private OnTrigonometricFunctionUsed mOnTrigonometricFunctionUsed;

	/** simple recognition listener */
	private SimpleRecoListener mSimpleRecoListener;

	/** undo/redo action */
	private OnUndoRedoActionListener mOnUndoRedoActionListener;

	/*
	 * CONSTRUCTORS
	 */

	/**
	 * Sets up the ATK code controller.
	 *
	 * @param iContext
	 *            Android Context.
	 * @param iMathWidget
	 *            MathWidget to use in this controller.
	 *
	 */
	public MathWidgetController(@NonNull final android.content.Context iContext,
			@NonNull MathWidget iMathWidget) {
		if (DBG) {
			Log.i(TAG, "constructor");
		}

		Logger.getLogger().setLevel(Logger.Level.Debug);

		mAndroidContext = iContext;

		setState(WidgetState.RELEASED);

		DisplayMetrics metrics = iContext.getResources().getDisplayMetrics();
		mTransform = new ViewTransform(metrics.xdpi, metrics.ydpi);

		_setWidget(iMathWidget);

		_initializeExportResult();
	}

	/*
	 * WIDGET STATE
	 */

	/**
	 * Check if the given state can be set, asynchronous tasks & configuration
	 * are prioritized
	 * 
	 * @param targetState
	 *            to check for
	 * @return true if the state can be set
	 */
	private boolean canChangeStateTo(final WidgetState targetState) {
		// can not cancel document loading
		if (isState(WidgetState.REGISTERED)
				&& targetState != WidgetState.LOADING_DOCUMENT) {
			// Loading a document runs REGISTERED -> LOADING_DOCUMENT -> READY_TO_CONFIGURE without
			// interruption. Any other request made in between is dropped.
			return false;
		}
		// can not cancel configuration
		if (isState(WidgetState.LOADING_DOCUMENT)
				&& targetState != WidgetState.READY_TO_CONFIGURE) {
			return false;
		}
		// can not cancel ready
		if (isState(WidgetState.READY_TO_CONFIGURE)
				&& targetState != WidgetState.CONFIGURING
				&& targetState != WidgetState.IDLE) {
			return false;
		}

		// The transition rules: while REGISTERED only LOADING_DOCUMENT is accepted, while
		// LOADING_DOCUMENT only READY_TO_CONFIGURE, and while READY_TO_CONFIGURE only CONFIGURING
		// or IDLE. Every other current state accepts any target, including a jump straight back to
		// IDLE or RELEASED.
		return true;
	}

	/**
	 * Set the current widget state
	 * 
	 * @param state
	 *            to set
	 */
	private void setState(@NonNull final WidgetState state) {
		// check if the state can be set (if not : will be skipped)
		if (!canChangeStateTo(state)) {
			// A rejected change is silently ignored. The state stays as it was and
			// onStateDidChangedTo is not called, so callers that follow setState with work tied to
			// the new state still run that work.
			if (DBG) {
				Log.d(TAG, "Failed to change state: " + mState.get() + " -> "
						+ state);
			}
			return;
		}

		if (DBG) {
			Log.d(TAG, "Will change state: " + mState.get() + " -> " + state);
		}

		// The read in canChangeStateTo and this write are two separate steps, not one
		// compare-and-set.
		mState.set(state);

		onStateDidChangedTo(state);
	}

	/**
	 * Call after the new state has been set properly
	 * 
	 * @param newState
	 *            new current state
	 */
	private void onStateDidChangedTo(final WidgetState newState) {
		switch (newState) {
		case CONFIGURING:
		case LOADING_DOCUMENT:
		case READY_TO_CONFIGURE:
		case RELEASED:
			// Entering any loading or configuring state, or RELEASED, resets the exported results,
			// so the getters never return text from a previous document.
			_initializeExportResult();

			break;

		default:
			break;
		}

	}

	/**
	 * Check if the state is the same as tested
	 * 
	 * @param state
	 *            to check
	 * @return true if it is
	 */
	private boolean isState(@NonNull final WidgetState state) {
		return state() == state;
	}

	/**
	 * Get the current state
	 * 
	 * @return current state
	 */
	private WidgetState state() {
		return mState.get();
	}

	/**
	 * Set gestures to be enabled in the math pen. This helps disabling
	 * strike-through and scratch-out to avoid any conflict with the subtract sign.
	 *
	 * @param gestures
	 *            gesture enablement as a bitmask (1 : erase, 2 : overwrite,
	 *            4 : all), -1 to keep the defaults.
	 */
	public void setGesturesEnabled(final int gestures) {
		mGesturesEnabled = gestures;
		_applyGestures();
	}

	/**
	 * Change the math pen gesture according to mGesturesEnabled. Change the
	 * fast gesture timeout
	 */
	private void _applyGestures() {
		if (DBG) {
			Log.i(TAG, "_applyGestures");
		}

		// Before the pen exists there is no gesture processor. The mask is stored and applied
		// later from _configureMathPen.
		if (isState(WidgetState.RELEASED) || isState(WidgetState.REGISTERED)
				|| isState(WidgetState.LOADING_DOCUMENT)) {
			if (DBG) {
				Log.i(TAG, "_applyGestures cancelled, unable to proceed inside state: " + state());
			}
			return;
		}

		// -1 leaves the processor's own defaults untouched, including its fast decision delay.
		if (mGesturesEnabled == -1) {
			return;
		}

		// All three are disabled first and then re-enabled from the mask. Examples: 1 enables
		// strike-through and scratch-out, 2 enables overwrite, 3 or 4 enable all three, and 0
		// leaves all three off.
		mGestureProcessor.disableType(GestureType.STRIKE_THROUGH, GestureContext.MATH);
		mGestureProcessor.disableType(GestureType.SCRATCH_OUT, GestureContext.MATH);
		mGestureProcessor.disableType(GestureType.OVERWRITE_STROKES, GestureContext.MATH);

		// test if erase is enabled
		if ((mGesturesEnabled & AdditionalGestures.StrikeGesture) == AdditionalGestures.StrikeGesture || (mGesturesEnabled & AdditionalGestures.DefaultGestures) == AdditionalGestures.DefaultGestures) {

			mGestureProcessor.enableType(GestureType.STRIKE_THROUGH, GestureContext.MATH);
			mGestureProcessor.enableType(GestureType.SCRATCH_OUT, GestureContext.MATH);
		}
		// test if overwrite gesture is enabled
		if ((mGesturesEnabled & AdditionalGestures.OverwriteGesture) == AdditionalGestures.OverwriteGesture || (mGesturesEnabled & AdditionalGestures.DefaultGestures) == AdditionalGestures.DefaultGestures) {

			mGestureProcessor.enableType(GestureType.OVERWRITE_STROKES, GestureContext.MATH);
		}

		// 100 ms, in the same units as the handler delays.
		mGestureProcessor.setGestureFastDecisionDelay(SHORT_DELAY);
	}

	/*
	 * WIDGET LIFE CYCLE
	 */

	/**
	 * Registers certificate and compiles the resources.
	 *
	 * @param iCertificate
	 *            an Array containing the certificate to Activate the ATK.
	 * @return true if the certificate was registered, false if some errors were
	 *         found.
	 */
	public synchronized boolean registerCertificate(
			@NonNull final byte[] iCertificate) {
		if (DBG) {
			Log.i(TAG, "registerCertificate");
		}

		try {
			// create the engine context...
			mContext = Context.getInstance(iCertificate,
					MATH_WIDGET_PRODUCT_ID, mAndroidContext);

			if (isState(WidgetState.RELEASED)) {
				setState(WidgetState.REGISTERED);
			}

			// there's no document yet so we create a new one;
			_open(mAndroidContext, ""); //$NON-NLS-1$

			return true;
		} catch (final EngineError e) {
			Log.e(TAG, "Can not register certificate", e); //$NON-NLS-1$

			return false;
		}
	}

	/**
	 * Clear the search directories, the widget default configuration must be
	 * set again after
	 */
	public void clearSearchDirectory() {
		mResourcesPath.clear();
		if (mContent != null)
			mContent.clearSearchPath();
	}

	/**
	 * Add a directory to the configuration search paths.
	 *
	 * @param iPath
	 *            string representing the path directory
	 */
	public void addSearchDirectory(@NonNull final String iPath) {
		mResourcesPath.add(iPath);

		if (mContent != null) {
			for (final String resourcePath : mResourcesPath) {
				mContent.addConfigurationSearchDir(resourcePath);
			}
		}
	}

	/**
	 * Configures the Math Widget. The configuration is delayed while the
	 * document is not loaded.
	 *
	 * @param iBundleName
	 *            the bundle name
	 * @param iConfig
	 *            name of the configuration
	 */
	@Override
	public void configure(final String iBundleName, final String iConfig) {
		if (DBG) {
			Log.i(TAG, "configure");
		}

		// Only the most recent configure request survives.
		if (mActionsHandler.hasMessages(MSG_CONFIGURE)) {
			mActionsHandler.removeMessages(MSG_CONFIGURE);
		}

		// Before a document exists the request is parked in a message and re-delivered every 100
		// ms until the state allows configuring.
		if (isState(WidgetState.RELEASED) || isState(WidgetState.REGISTERED)
				|| isState(WidgetState.LOADING_DOCUMENT)) {
			final Message msg = mActionsHandler.obtainMessage(MSG_CONFIGURE);
			final Bundle bundle = new Bundle();
			bundle.putString("BUNDLE_NAME", iBundleName); //$NON-NLS-1$
			bundle.putString("CONFIG_NAME", iConfig); //$NON-NLS-1$
			msg.setData(bundle);
			mActionsHandler.sendMessageDelayed(msg, SHORT_DELAY);

			return;
		}

		setState(WidgetState.CONFIGURING);

		mBundleName = iBundleName;
		mConfig = iConfig;
		// The field path must match the one created in _open.
		mContent.configure("MathArea/MathContentField", mBundleName, mConfig); //$NON-NLS-1$
		// Not undo 'configure' action
		mPage.preventUndo();
	}

	/**
	 * Create the {@link MathPen} and initialize the {@link GestureProcessor}.
	 * This method must be called while the document is loaded
	 *
	 * @param iPage
	 *            to get the math pen
	 */
	private void _configureMathPen(@NonNull final Page iPage) {
		if (DBG) {
			Log.i(TAG, "_configureMathPen");
		}

		// Reconfiguring replaces the pen, and the old pen's gesture processor and ink sampler are
		// deleted with it.
		if (mMathPen != null) {
			_releaseMathPen();
		}

		// create the pen with the regular style selector
		mMathPen = new MathPen(iPage, "regularstyle", //$NON-NLS-1$
				mTransform);

		mMathPen.setPenListener(new IMathPenListener() {

			@Override
			public boolean shouldCommitIndividualStrokesInSession() {
				// Strokes are committed one by one only when beautification is disabled. Otherwise
				// a writing session is kept whole.
				return mSettingsCache.getBeautificationOption() == MathWidgetApi.RecognitionBeautification.BeautifyDisabled;
			}

			@Override
			public boolean isStartingWritingSession() {
				return mIsWriting;
			}

			@Override
			public void eraseGesturePerformed() {
				mActionsHandler.sendMessage(mActionsHandler
						.obtainMessage(MSG_GESTURE_ERASE));
			}

		});

		mGestureProcessor = mMathPen.gestureProcessor();

		// The state is READY_TO_CONFIGURE here, so a mask stored earlier is applied to the new
		// processor.
		_applyGestures();

		if (null != mGestureProcessor) {
			mInkSampler = mGestureProcessor.inkSampler();
			mGestureProcessor.addListener(this);
		}
	}

	/**
	 * Release the {@link MathPen} and the {@link GestureProcessor}.
	 */
	private void _releaseMathPen() {
		if (DBG) {
			Log.i(TAG, "_releaseMathPen");
		}

		// Listener removal comes before delete, so no callback reaches a half-deleted processor.
		if (mGestureProcessor != null) {
			mGestureProcessor.removeListener(this);
			mGestureProcessor.delete();
			mGestureProcessor = null;
		}

		// Renderer and listener are detached before delete, so the pen cannot call back into this
		// controller while being destroyed.
		if (mMathPen != null) {
			mMathPen.setRenderer(null);
			mMathPen.setPenListener(null);
			mMathPen.delete();

			mMathPen = null;
		}

		if (mInkSampler != null) {
			mInkSampler.delete();

			mInkSampler = null;
		}

		Log.i(TAG, "_releaseMathPen end");
	}

	/*
	 * LIFE CYCLE
	 */
	@Override
	protected void finalize() throws Throwable {
		if (DBG) {
			Log.i(TAG, "finalize");
		}

		release();

		super.finalize();
	}

	/**
	 * IMPORTANT : This release is mandatory to be called by the user before
	 * quitting to ensure ATK elements are all destroyed.
	 */
	public void release() {
		if (DBG) {
			Log.d(TAG, "release");
		}

		// From REGISTERED, LOADING_DOCUMENT or READY_TO_CONFIGURE the transition is refused and
		// the state stays as it was.
		setState(WidgetState.RELEASED);

		mActionsHandler.release();

		// Pending recognition is synced before the queued messages are dropped.
		if (mContent != null) {
			mContent.sync();
		}
		mActionsHandler.removeMessages();

		// The view is detached from its listeners and transform before the pen and the transform
		// are deleted.
		if (mMathView != null) {
			mMathView.disable();

			mMathView.setOnConfigurationChangedListener(null);
			mMathView.setAnimationListener(null);
			mMathView.setOnPrivatePenListener(null);
			mMathView.setViewTransform(null);

			clear(false); // force delete transient pending strokes

			mMathView.release();
			mMathView = null;
		}

		// The pen was built from the document's page, so it is released before the document.
		_releaseMathPen();
		_deleteDocument();

		if (mGridView != null) {
			mGridView.setListener(null);
		}
		mGridView = null;

		if (mTransform != null) {
			mTransform.delete();
			mTransform = null;
		}

		clearSearchDirectory();

		mBundleName = null;
		mConfig = null;

		mOnUndoRedoActionListener = null;

		mAndroidContext = null;

		// The engine context is deleted last, after every object created from it.
		if (mContext != null) {
			final long uoc = mContext.getUserObjectCount();
			if (DBG) {
				Log.d(TAG,
						"Remaining User Objects alive before releasing the Context: "
								+ uoc);
			}

			mContext.delete();
		}

		mContext = null;
	}

	private void _deleteContent() {
		if (DBG) {
			Log.i(TAG, "_deleteContent");
		}

		if (mContent != null) {
			mContent.removeListener(this);
			mContent.delete();
		}

		mContent = null;
	}

	private void _deleteLayout() {
		if (DBG) {
			Log.i(TAG, "_deleteLayout");
		}

		if (mLayout != null) {
			mLayout.removeLayoutListener(this);
			mLayout.delete();

			mLayout = null;
		}
	}

	private void _deletePage() {
		if (DBG) {
			Log.i(TAG, "_deletePage");
		}

		if (mPage != null) {
			mPage.delete();

			mPage = null;
		}
	}

	/**
	 * Delete content, layout, page & document. The associated listeners are
	 * removed
	 */
	private void _deleteDocument() {
		if (DBG) {
			Log.d(TAG, "_deleteDocument");
		}

		// Content and layout go first. The page and then the document follow, in reverse order of
		// creation.
		_deleteContent();
		_deleteLayout();

		if (mDocument != null) {
			_deletePage();

			// Remove the file
			final File f = mDocument.getFile();

			// The backing file is removed from disk, so cache files created by _open and
			// unserialize do not accumulate.
			if (f != null && f.exists()) {
				f.delete();
			}

			// The listener is removed before remove() and delete(), so no document callback
			// arrives during teardown.
			mDocument.removeListener(this);
			mDocument.remove();
			mDocument.delete();

			mDocument = null;
		}
	}

	/*
	 * EXPORT
	 */

	/**
	 * Get the result of the recognition as Text.
	 *
	 * @return the current result as text.
	 */
	public String getResultAsText() {
		// The getters read mExportResults, which is always replaced as a whole. One Export is
		// never half-updated.
		return mExportResults.sText;
	}

	/**
	 * Get the result of the recognition as MathML.
	 *
	 * @return the current result as MathML.
	 */
	public String getResultAsMathML() {
		return mExportResults.sMathML;
	}

	/**
	 * Get the result of the recognition as LaTeX.
	 *
	 * @return the current result as LaTeX.
	 */
	public String getResultAsLaTeX() {
		return mExportResults.sLaTeX;
	}

	/**
	 * Export the content as a bitmap.
	 *
	 * @return the content data as Bitmap; null if unavailable or empty
	 *         content.
	 */
	public Bitmap getResultAsImage(
			@NonNull final android.content.Context iApplicationContext) {
		if (DBG) {
			Log.d(TAG, "getResultAsImage");
		}

		// Null in the loading states and for an empty page.
		if (isState(WidgetState.RELEASED) || isState(WidgetState.REGISTERED)
				|| isState(WidgetState.LOADING_DOCUMENT)) {
			if (DBG) {
				Log.i(TAG, "getResultAsImage cancelled, unable to proceed inside state: " + state());
			}
			return null;
		}

		if (isEmpty()) {
			return null;
		}

		Bitmap resultBitmap = null;

		// Avoid the current document to be accessed by another thread
		final ModelLock documentLock = new ModelLock(mDocument);

		// Make selection of the layout
		final Selection layoutSelection = new Selection(mLayout);

		try {
			layoutSelection.selectAll();

			// Export as image: original size * margin ratio
			final Extent extent = layoutSelection.getExtent();

			// Get extent min / max in screen coordinates
			Point point = mTransform.map(extent.getXMin(), extent.getYMin());
			float xmin = point.getX();
			float ymin = point.getY();
			point.delete();

			point = mTransform.map(extent.getXMax(), extent.getYMax());
			float xmax = point.getX();
			float ymax = point.getY();
			point.delete();

			float width = xmax - xmin;
			float height = ymax - ymin;

			float margin;

			// Margin is 10 % of the shorter side. Example: a 200 × 50 extent gets a 5 px margin on
			// every side, giving 210 × 60.
			if (width > height) {
				margin = .1f * height;
			} else {
				margin = .1f * width;
			}

			xmin -= margin;
			ymin -= margin;
			xmax += margin;
			ymax += margin;

			// extent with the margin
			final RectF extentWithMarginScreen = new RectF(xmin, ymin, xmax, ymax);

			resultBitmap = PictureExporter.generateData(iApplicationContext,
					extentWithMarginScreen, mMathView.getRootView(),
					mMathView.getInkView().getBitmap());

		} finally {
			// The selection and the lock are released even if the export throws.
			layoutSelection.delete();

			// unlock the document
			documentLock.delete();
		}

		return resultBitmap;
	}

	/**
	 * Get the current sub characters boxes in screen coordinates
	 *
	 * @param iLabel
	 *            to compute
	 * @param iStyle
	 *            used to obtain the font
	 * @param oRect
	 *            represents the char box size when the characters are rescaled
	 *            to their font height
	 * @return the list of character boxes
	 */
	private List<RectF> _getSubCharactersRectForReferenceFontSize(
			@NonNull final String iLabel, @NonNull final InkStyle iStyle,
			@NonNull final RectF oRect) {
		if (DBG) {
			Log.d(TAG, "_getSubCharactersRectForReferenceFontSize");
		}

		final Typeface pFont = FontManager.getTypeface(iStyle.getFontFamily(),
				iStyle.getFontStyle());

		final float size = CharacterBoxes
				.getCharacterBoundingBoxReferenceFontHeight();

		// Boxes are measured at the fixed reference font height. oRect receives the whole label's
		// box at that height.
		return CharacterBoxes.getCharacterBoxes(pFont, iLabel, size, oRect);
	}

	/**
	 * Add the symbol to the document and update the widget
	 *
	 * @param iSymbol
	 *            to add
	 * @param iAllowUndo
	 *            true to allow the user to undo the interaction
	 * @throws IllegalArgumentException
	 *             If a symbol has a null width or height.
	 */
	public void addSymbol(@NonNull final MathWidgetApi.Symbol iSymbol,
			final boolean iAllowUndo) throws IllegalArgumentException {
		if (DBG) {
			Log.d(TAG, "addSymbol");
		}

		final List<MathWidgetApi.Symbol> pSymbols = new ArrayList<MathWidgetApi.Symbol>(
				1);

		pSymbols.add(iSymbol);

		addSymbols(pSymbols, iAllowUndo);
	}

	/**
	 * Add theses symbols to the document and update the widget
	 *
	 * @param iSymbols
	 *            to add
	 * @param iAllowUndo
	 *            true to allow the user to undo the interaction
	 * @throws IllegalArgumentException
	 *             If a symbol has a null width or height.
	 */
	public void addSymbols(
			@NonNull final List<MathWidgetApi.Symbol> iSymbols,
			final boolean iAllowUndo) throws IllegalArgumentException {
		if (DBG) {
			Log.d(TAG, "addSymbols(final List<MathWidgetApi.Symbol> symbols, "
					+ "final boolean allowUndo");
		}

		// Adding symbols ends any undo/redo replay, so the next solve may animate.
		mUseUndoRedo = false;

		// Symbols can be added only once the widget is configured.
		if (isState(WidgetState.RELEASED) || isState(WidgetState.REGISTERED)
				|| isState(WidgetState.LOADING_DOCUMENT) || isState(WidgetState.READY_TO_CONFIGURE) || isState(WidgetState.CONFIGURING)) {
			if (DBG) {
				Log.i(TAG, "addSymbols cancelled, unable to proceed inside state: " + state());
			}
			return;
		}

		setState(WidgetState.RECOGNIZING);

		// Without undo, the history is cut first and the undo/redo view is refreshed.
		if (!iAllowUndo) {
			mPage.preventUndo();

			// Update the undo redo view
			mActionsHandler.sendMessage(mActionsHandler.obtainMessage(MSG_UNDO_REDO_CHANGE));
		}

		// Split the current symbols to only one character per symbol
		final List<MathWidgetApi.Symbol> pSingleCharactersList = new ArrayList<MathWidgetApi.Symbol>();
		final InkStyle pRegularStyle = mLayout.resolveStyle(VO_INK_T.Glyph.swigValue(),
				"regularstyle"); //$NON-NLS-1$
		final InkStyle pTransientStyle = mLayout.resolveStyle(
				VO_INK_T.Glyph.swigValue(), "transientstyle"); //$NON-NLS-1$
		// For each symbols
		for (final MathWidgetApi.Symbol pSymbol : iSymbols) {
			final String pLabel = pSymbol.label;
			// Each character becomes its own symbol. An empty label adds nothing.
			final int pLabelLenght = pLabel.length();

			// Get the sub boxes of each character
			// Set the reference to the baseline in order to be able to compute
			// each character box
			final RectF pBaselineRef = new RectF();
			final List<RectF> pBoxes = _getSubCharactersRectForReferenceFontSize(
					pLabel, pSymbol.transitory ? pTransientStyle
							: pRegularStyle, pBaselineRef);

			// Checked before dividing by the box size. A later invalid symbol throws after the
			// state has already become RECOGNIZING, and nothing from the list has been added yet.
			if (pSymbol.boundingBox.width() == 0 || pSymbol.boundingBox.height() == 0) {
				throw new IllegalArgumentException(
						"A symbol's bounding box cannot have a null width or height.");
			}
			
			// Coefficient to reach the final size of the symbol
			final float pZoomX = pBaselineRef.width()
					/ pSymbol.boundingBox.width();
			final float pZoomY = pBaselineRef.height()
					/ pSymbol.boundingBox.height();

			// For each character create a new symbol
			for (int pCharacterId = 0; pCharacterId < pLabelLenght; ++pCharacterId) {
				// Get the character label
				final String pCharacterLabel = pLabel.substring(pCharacterId,
						pCharacterId + 1);

				// Get the character bounding box
				final RectF pCharacterBoundingBoxRef = pBoxes
						.get(pCharacterId);
				
				// Compute the coordinates of the character
				final float pX = pSymbol.boundingBox.left
						+ pCharacterBoundingBoxRef.left / pZoomX;
				// Each character keeps its vertical offset within the label, scaled the same
				// way, from the symbol's top.
				final float pY = pSymbol.boundingBox.top
						+ (pCharacterBoundingBoxRef.top - pBaselineRef.top) / pZoomY;
				// Reference size divided by zoom gives screen size. Example: a label 100 px wide
				// at reference height drawn into a 50 px box gives zoom 2, so a 40 px reference
				// character becomes 20 px wide. Each character starts at its offset in the label,
				// scaled the same way, from the symbol's left.
				final float pWidth = pCharacterBoundingBoxRef.width() / pZoomX;
				final float pHeight = pCharacterBoundingBoxRef.height()
						/ pZoomY;

				// Compute the bounding box of the character
				final RectF pCharacterBoundingBox = new RectF(pX, pY,
						pX + pWidth, pY + pHeight);

				final MathWidgetApi.Symbol pCharacterSymbol = new MathWidgetApi.Symbol(
						pCharacterLabel, pCharacterBoundingBox,
						pSymbol.transitory);

				pSingleCharactersList.add(pCharacterSymbol);
			}
		}

		// The styles are deleted only after the loop, because every character box above is
		// measured with them.
		pRegularStyle.delete();
		pTransientStyle.delete();

		// Inside a transaction, one undo removes all of the added symbols together.
		if (iAllowUndo) {
			// Get the transaction
			final Transaction pTransaction = new Transaction(mPage);

			_addSymbols(pSingleCharactersList);

			// Commit the transaction
			pTransaction.commit();
			pTransaction.delete();
		} else {
			_addSymbols(pSingleCharactersList);
		}

		// New symbols invalidate any earlier solve.
		mIsSolvedAndBeautified = false;
	}

	/**
	 * Add theses symbols to the document and update the widget. Only one
	 * character per symbol
	 *
	 * @param iSingleCharactersList
	 *            to add
	 */
	private
	void _addSymbols(final List<MathWidgetApi.Symbol> iSingleCharactersList) {
		if (DBG) {
			Log.d(TAG, "_addSymbols( final Page page, final Layout layout, " +
					"final List<MathWidgetApi.Symbol> singleCharactersList)");
		}

		// Avoid the current document to be accessed by another thread
		final ModelLock pDocumentLock = new ModelLock(mDocument);

		// Make selection of the layout
		final Selection pLayoutSelection = new Selection(mLayout);

		// Create the layout items to add
		for (final MathWidgetApi.Symbol pSymbol : iSingleCharactersList) {
			// Convert the symbol bounding box into model coordinates

			final Point pTopLeft = mTransform.imap(pSymbol.boundingBox.left,
					pSymbol.boundingBox.top);
			// Width and height go through the same inverse mapping as a point and become the
			// parallelogram's Ux and Uy.
			final Point pHeightWidth = mTransform.imap(
					pSymbol.boundingBox.width(), pSymbol.boundingBox.height());
			
			// Set the model coordinates of the symbol
			final float pX = pTopLeft.getX();
			final float pY = pTopLeft.getY();
			final float pZoomX = pHeightWidth.getX();
			final float pZoomY = pHeightWidth.getY();

			pTopLeft.delete();
			pHeightWidth.delete();

			// Get the bounding box of the symbol
			final Parallelogram parallelogram = new Parallelogram();
			parallelogram.setX(pX);
			parallelogram.setY(pY);
			parallelogram.setUx(pZoomX);
			parallelogram.setUy(pZoomY);
			// Create its glyph from its label
			final List<Parallelogram> parallelograms = new ArrayList<Parallelogram>();
			parallelograms.add(parallelogram);
			final List<Glyph> glyphs = mLayout.createGlyphsFromLabel(
					parallelograms, pSymbol.label);

			// The parallelogram is deleted directly and again through the list, because it is the
			// list's only element.
			parallelogram.delete();
			for (Parallelogram p : parallelograms) {
				p.delete();
			}
			
			final String pStyleSelector = pSymbol.transitory ? "transientstyle" //$NON-NLS-1$
					: "regularstyle"; //$NON-NLS-1$
			
			final Selection pGlyphSelection = new Selection(mLayout);

			for (int i = 0; i < glyphs.size(); i++) {
				// Create the corresponding layout item
				final LayoutItemString pLayoutString = mLayout.makeString(
						glyphs.get(i), pStyleSelector);
				// Add the layout item to the document
				// Get the layout selection of the new layout item (to push it
				// into the content)
				final Selection selection = mLayout
						.addLayoutItem(pLayoutString);
				pLayoutString.delete();

				pGlyphSelection.combine(selection, Selection.Mode.UNION);
				selection.delete();
			}

			// Transient symbols are put in the layout but not passed to the content field, so they
			// are drawn without being recognized.
			if (!pSymbol.transitory) {
				pLayoutSelection.combine(pGlyphSelection, Selection.Mode.UNION);
			}

			pGlyphSelection.delete();

			for (Glyph glyph : glyphs) {
				glyph.delete();
			}
		}

		// Update the content
		if (null != mContent) {
			// All the symbols go to the content field in one call, under one lock.
			mContent.addItems("MathArea/MathContentField", pLayoutSelection); //$NON-NLS-1$
		}

		pLayoutSelection.delete();

		pDocumentLock.delete();
	}

	/**
	 * Get the latest recognized formula as a symbol list
	 *
	 * @param iApplicationContext
	 *            {@link android.content.Context}
	 * @return the recognized symbols, empty if none
	 */
	@SuppressWarnings("static-method")
	public List<MathWidgetApi.Symbol> getResultAsSymbolList(
			@NonNull final android.content.Context iApplicationContext) {
		return mExportResults.sSymbols;
	}

	/**
	 * Generate the list of symbols from a mathTree
	 *
	 * @param iTree
	 *            to process
	 * @return the list of symbols, empty if none
	 */
	private List<MathWidgetApi.Symbol> _getResultAsSymbolsList(@NonNull final MathTree iTree) {
		if (DBG) {
			Log.d(TAG, "_getResultAsSymbolsList");
		}

		final List<MathWidgetApi.Symbol> pResult = new ArrayList<MathWidgetApi.Symbol>();

		final List<Node> pNodes = iTree.getNodesList();

		final long numNodes = pNodes.size();

		// Empty when there are no nodes or after release, when mTransform is null.
		if (numNodes > 0 && mTransform != null) {
			// Fill the list with all the symbol in the MathTree
			for (int pNodeId = 0; pNodeId < numNodes; ++pNodeId) {
				// Get the current node
				final Node pNode = pNodes.get(pNodeId);

				// Uses the beautified boxes mapped to screen coordinates, so the list matches what
				// is displayed.
				final Rectangle pBoundingBox = pNode.getBoundingBoxBeautified();
				
				final Point pTopLeft = mTransform.map(
						pBoundingBox.getLeft(), pBoundingBox.getTop());
				final Point pRightBottom = mTransform.map(
						pBoundingBox.getRight(), pBoundingBox.getBottom());
				
				final RectF pBBox = new RectF(pTopLeft.getX(),
						pTopLeft.getY(), pRightBottom.getX(),
						pRightBottom.getY());

				// Create the symbol with node information
				final MathWidgetApi.Symbol pSymbol = new MathWidgetApi.Symbol(
						pNode.getLabel(), pBBox, pNode.isTransient());

				pResult.add(pSymbol);

				pTopLeft.delete();
				pRightBottom.delete();
			}
		}

		return pResult;
	}

	/*
	 * Pen & views configuration
	 */

	/**
	 * Set the widget view and setup it listeners
	 *
	 * @param iWidget
	 *            the math widget
	 */
	private void _setWidget(@NonNull final MathWidget iWidget) {
		if (DBG) {
			Log.d(TAG, "_setWidget");
		}

		// The widget layout must contain views tagged equationView and gridView.
		mMathView = (MathView) iWidget.findViewWithTag("equationView"); //$NON-NLS-1$
		mMathView.setViewTransform(mTransform);
		mMathView.setOnPrivatePenListener(new OnPrivatePenListener() {

			@Override
			public void onPenDown(final CaptureInfo iCaptureInfo,
					final boolean iIsSimulated) {
				if (DBG) {
					Log.d(TAG, "onPenDown");
				}

				// Real and simulated input are queued under different message codes, so the
				// handler can tell them apart.
				final Message pMessage = iIsSimulated ? mActionsHandler
						.obtainMessage(MSG_ON_SIMULATE_PEN_DOWN, iCaptureInfo)
						: mActionsHandler.obtainMessage(MSG_ON_PEN_DOWN,
								iCaptureInfo);

				mActionsHandler.sendMessage(pMessage);
			}

			@Override
			public void onPenMove(final CaptureInfo iCaptureInfo,
					final boolean iIsSimulated) {
				if (DBG) {
					Log.d(TAG, "onPenMove");
				}

				final Message pMessage = iIsSimulated ? mActionsHandler
						.obtainMessage(MSG_ON_SIMULATE_PEN_MOVE, iCaptureInfo)
						: mActionsHandler.obtainMessage(MSG_ON_PEN_MOVE,
								iCaptureInfo);

				mActionsHandler.sendMessage(pMessage);
			}

			@Override
			public void onPenUp(final CaptureInfo iCaptureInfo,
					final boolean iIsSimulated) {
				if (DBG) {
					Log.d(TAG, "onPenUp");
				}

				final Message pMessage = iIsSimulated ? mActionsHandler
						.obtainMessage(MSG_ON_SIMULATE_PEN_UP, iCaptureInfo)
						: mActionsHandler.obtainMessage(MSG_ON_PEN_UP,
								iCaptureInfo);

				mActionsHandler.sendMessage(pMessage);
			}

			@Override
			public void onPenAbort(final boolean iIsSimulated) {
				if (DBG) {
					Log.d(TAG, "onPenAbort");
				}

				final Message pMessage = iIsSimulated ? mActionsHandler
						.obtainMessage(MSG_ON_SIMULATE_PEN_ABORT) : mActionsHandler
						.obtainMessage(MSG_ON_PEN_ABORT);

				mActionsHandler.sendMessage(pMessage);
			}

		});
		mMathView.setOnConfigurationChangedListener(new OnConfigurationChangedListener() {

			@Override
			public void configurationChanged() {
				if (DBG) {
					Log.d(TAG, "configurationChanged");
				}

				// Stop the animation
				if (isState(WidgetState.ANIMATING)) {
					// A size or configuration change re-lays out the formula without animation.
					mMathView.stopAnimation();
				}

				// reform the current formula
				solveWithDelay(false);
			}

		});

		mGridView = (GridView) iWidget.findViewWithTag("gridView"); //$NON-NLS-1$
		mGridView.setListener(MathWidgetController.this);
	}

	@Override
	public void clear(final boolean allowUndo) {
		if (DBG) {
			Log.d(TAG, "clear");
		}

		// if pending clear message, remove it
		if (mActionsHandler.hasMessages(MSG_CLEAR)) {
			mActionsHandler.removeMessages(MSG_CLEAR);
		}

		// A clear during animation or pending recognition stops the animation and retries every
		// 100 ms. Since isBusy also reports true before configuration, an early clear keeps
		// retrying until then.
		if (isBusy() || isState(WidgetState.ANIMATING)) {
			mMathView.stopAnimation();

			mActionsHandler.sendMessageDelayed(
					mActionsHandler.obtainMessage(MSG_CLEAR, allowUndo),
					SHORT_DELAY);
			return;
		}

		// Only IDLE, RECOGNIZING, SOLVING or ANIMATING may clear. A clear requested again while
		// CLEARED is dropped.
		if (!(isState(WidgetState.IDLE) || isState(WidgetState.RECOGNIZING)
				|| isState(WidgetState.SOLVING) || isState(WidgetState.ANIMATING))) {
			if (DBG) {
				Log.i(TAG,
						"clear cancelled, unable to proceed inside state: " + state());
			}
			return;
		}

		setState(WidgetState.CLEARED);

		// An already empty page only resets the results and returns to IDLE. No transaction is
		// made, so no empty undo step is recorded.
		if (isEmpty()) {
			_initializeExportResult();
			setState(WidgetState.IDLE);
			return;
		}

		_initializeExportResult();

		// The recognition pass caused by the layout clear below must not republish results.
		mSkipRecognitionUpdate = true;

		// no solve requested nor beautification applied
		mIsSolvedAndBeautified = false;
		mIsSolveRequested = false;

		// Stop the updating pipeline
		cancelDelayedSolve();

		// The clear is one transaction, so a single undo restores the whole formula.
		final ModelLock pDocumentLock = new ModelLock(mPage);

		// Clear all layout items
		final Transaction pTransaction = new Transaction(mPage);

		mLayout.clear();

		// Stop the transaction
		pTransaction.commit();
		pTransaction.delete();

		// Without undo, the history is cut after the clear and the undo/redo view is refreshed.
		if (!allowUndo) {
			mPage.preventUndo();

			// Update the undo redo view
			mActionsHandler.sendMessage(mActionsHandler.obtainMessage(MSG_UNDO_REDO_CHANGE));
		}

		pDocumentLock.delete();

		// Change state to IDLE
		if (mActionsHandler.hasMessages(MSG_ON_RE_IDLE)) {
			mActionsHandler.removeMessages(MSG_ON_RE_IDLE);
		}
		// Only one re-idle message is pending at a time. It runs 750 ms after the latest clear.
		mActionsHandler.sendMessageDelayed(
				mActionsHandler.obtainMessage(MSG_ON_RE_IDLE, allowUndo),
				LONG_DELAY);

		// reset the angle unit usage
		if (mIsAngleUnitUsed) {
			// Listeners hear that the angle unit is no longer used only if it had been reported as
			// used.
			mIsAngleUnitUsed = false;
			mActionsHandler.sendMessage(mActionsHandler.obtainMessage(
					MSG_UNIT_IS_USED, mIsAngleUnitUsed));
		}

	}

	@Override
	public void clearView() {
		mMathView.clear();
	}

	/*
	 * INITIAL DOCUMENT CREATION
	 */

	private boolean _open(@NonNull final android.content.Context iContext,
			@Nullable final Uri iUri) {
		return _open(iContext, iUri == null ? null : iUri.getPath());
	}

	private boolean _open(@NonNull final android.content.Context iContext,
			@Nullable final String iPath) {
		return _open(iContext, iPath == null || iPath == "" ? null //$NON-NLS-1$
				: new File(iPath));
	}

	private boolean _open(
			@NonNull final android.content.Context iContext,
			@Nullable final File iFile) {
		if (DBG) {
			Log.d(TAG, "_open: file = " + iFile);
		}

		// Opening a document ends any undo/redo replay.
		mUseUndoRedo = false;

		// An unregistered widget cannot open documents.
		if (isState(WidgetState.RELEASED)) {
			if (DBG) {
				Log.i(TAG, "_open cancelled, unable to proceed inside state: " + state());
			}
			return false;
		}

		setState(WidgetState.LOADING_DOCUMENT);

		if (iFile == null) {
			if (DBG) {
				Log.d(TAG, "_open: random file");
			}

			// create a temp file which will be automatically deleted on exit
			final StringBuilder builder = new StringBuilder(iContext.getCacheDir().getAbsolutePath());
			builder.append(File.separator).append(MathWidgetController.TMP_FILENAME);
			// The file name is unique per millisecond. deleteOnExit is a fallback, because
			// _deleteDocument also removes the file.
			builder.append("-").append(System.currentTimeMillis()); //$NON-NLS-1$
			builder.append(MathWidgetController.TMP_FILENAME_EXTENSION);
			final String path = builder.toString();

			if (DBG) {
				Log.d(TAG, "_open: path = " + path);
			}

			final File f = new File(path);

			f.deleteOnExit();

			// Create the document
			mDocument = new Document(f);
		} else {
			if (DBG) {
				Log.d(TAG, "_open: path = " + iFile.getAbsolutePath());
			}

			// An existing file's first recognition pass must not republish results.
			mSkipRecognitionUpdate = true;

			// Create the document
			try {
				mDocument = new Document(iFile);
			} catch (EngineError e) {
				Log.d(TAG,
						"Fail to create a Document from specific file ("
								+ iFile.getAbsolutePath() + ")");
				e.printStackTrace();
				// On failure an empty document is opened instead, so the widget stays usable.
				_open(iContext, (File) null);
				return false;
			}
		}

		mDocument.addListener(this);

		// Get or create the current page
		final Page pPage = mDocument.hasPages() ? _getPage() : mDocument
				.addPage();

		// The first page is reused if one exists, otherwise a new page is added.
		mPage = pPage;

		// Configure the layout
		final Layout pLayout = pPage.getLayout();

		mLayout = pLayout;
		pLayout.addLayoutListener(this);

		// Configure input recognition: contents and pipelines
		final Content pContent = pPage.getContent();

		mContent = pContent;

		// Add the active area if needed
		if (!pContent.activeAreaExist("MathArea")) { //$NON-NLS-1$
			// set the extent of the active area
			final float EXTENT_WORLD_XMIN = -Float.MAX_VALUE;
			final float EXTENT_WORLD_YMIN = -Float.MAX_VALUE;
			final float EXTENT_WORLD_XMAX = Float.MAX_VALUE;
			final float EXTENT_WORLD_YMAX = Float.MAX_VALUE;

			final Extent pActiveAreaExtent = new Extent(EXTENT_WORLD_XMIN,
					EXTENT_WORLD_YMIN, EXTENT_WORLD_XMAX, EXTENT_WORLD_YMAX);

			// The active area and field are added only when missing, so reopening a saved document
			// does not duplicate them.
			final ActiveArea pActiveArea = pContent.addActiveArea(
					pActiveAreaExtent, "MathArea"); //$NON-NLS-1$

			pActiveArea.delete();

			pActiveAreaExtent.delete();
		}

		if (!pContent.hasContentField("MathArea/MathContentField")) { //$NON-NLS-1$
			if (DBG) {
				Log.d(TAG, "_configureDocument: add content field to document (MathContentField)"); //$NON-NLS-1$
			}
			try {
				// add the math field into the pipeline
				pContent.addContentField("MathArea/MathContentField", //$NON-NLS-1$
						ContentFieldType.MATH);
			} catch (EngineError e) {
				// Failing to add the field is only logged. Later calls then see no content field
				// and treat the page as empty.
				Log.d(TAG, e.getMessage());
				e.printStackTrace();
			}
		}

		pContent.addListener(this);

		// Must precede _endDocumentLoading, because _applyStyleSheet and _applyGestures refuse to
		// run in LOADING_DOCUMENT.
		setState(WidgetState.READY_TO_CONFIGURE);

		// configure extra-elements and end of document loading
		_endDocumentLoading();

		return true;
	}

	/**
	 * Called when the document is loaded (or unserialized).
	 * <p>
	 * Apply the settings and turn on the math pen
	 */
	private void _endDocumentLoading() {
		if (DBG) {
			Log.d(TAG, "_endDocumentLoading");
		}

		// update the style on the document
		onSettingsChanged();

		// avoid to release the math pen while turning on
		synchronized (mReleaseLock) {
			// The pen is built only while a page and layout exist. After release both are null and
			// this step is skipped.
			if (mPage != null && mLayout != null) {

				// configure (then allocate) the pen
				_configureMathPen(mPage);

				// The baseline follows any formula already in a reopened document.
				_updateBaselinePosition(_getCurrentMathTree());

				mMathView.enable(mLayout, mMathPen);

				// Prevent undoing the document loading
				mPage.preventUndo();

			}
		}

		// The next recognition is treated as the start of a writing session.
		mIsWriting = true;

		// Update the undo redo view
		mActionsHandler.sendMessage(mActionsHandler.obtainMessage(MSG_UNDO_REDO_CHANGE));
	}

	/*
	 * SOLVING AND ANIMATING
	 */

	/**
	 * Solve the {@link MathTree} with the current settings.
	 *
	 * @param tree
	 *            to solve
	 * @return the solved tree, null if the given tree is null or empty or cannot be solved
	 */
	private MathTree _solve(final MathTree tree) {
		if (DBG) {
			Log.d(TAG, "_solve");
		}

		if (tree == null) {
			return null;
		}

		final List<Node> nodes = tree.getNodesList();
		final int numNodes = nodes.size();
		// The size is read before the list is cleared. Clearing only frees the node wrappers, not
		// the tree.
		nodes.clear(); // free swig

		if (numNodes == 0) {
			return null;
		}

		// A new solver is built for every call and deleted in the finally block. Its unit listener
		// is detached first so no callback reaches this controller after deletion.
		final MathSolver solver = new MathSolver();

		// Set the listeners
		solver.setUnitListener(new IUnitListener() {

			@Override
			public void unitChanged() {
			}

			@Override
			public void radianSelected() {
			}

			@Override
			public void degreeSelected() {
			}

			@Override
			public void angleUnitIsUsed(boolean iUsed) {
				// Notifies only when the value flips, so solving the same trigonometric formula
				// twice sends one MSG_UNIT_IS_USED, not two.
				if (mIsAngleUnitUsed != iUsed) {
					mIsAngleUnitUsed = iUsed;
					mActionsHandler.sendMessage(mActionsHandler.obtainMessage(
							MSG_UNIT_IS_USED, mIsAngleUnitUsed));
				}
			}

		});

		// Returned when solve succeeds. If solve throws IndexOutOfBoundsException it is deleted
		// and null is returned.
		final MathTree result = new MathTree();

		try {
			final com.evtatec.atk.math.Node pSolvedTree = solver.solve(tree,
					mSettingsCache.getDecimalsCount(),
					mSettingsCache.getDecimalsSeparator(),
					mSettingsCache.getAngleUnit(),
					mSettingsCache.getRoundingMode());

			result.setNodesTree(pSolvedTree);

			pSolvedTree.delete();
		} catch (final IndexOutOfBoundsException e) {
			Log.d(TAG,
					"IndexOutOfBoundException: May be an incomplete formula"); //$NON-NLS-1$
			result.delete();
			return null;
		} finally {
			solver.setUnitListener(null);

			solver.delete();
		}

		return result;
	}

	/**
	 * Apply the beautification on the tree according to the current
	 * settings
	 *
	 * @param iTree
	 *            to beautify
	 * @return the beautified tree
	 */
	private MathTree _beautify(final MathTree iTree) {
		if (DBG) {
			Log.d(TAG, "_beautify");
		}

		// Beautification runs only inside a solve pass. In any other state the caller receives
		// null and goes back to IDLE.
		if (!isState(WidgetState.SOLVING)) {
			if (DBG) {
				Log.i(TAG,
						"_beautify cancelled, unable to proceed inside state: "
								+ state());
			}
			return null;
		}

		// Lock the document
		final ModelLock pDocumentLock = new ModelLock(mPage);

		// Compute the symbols boxes
		final List<SymbolRectangles> pSymbolsBoxes = MathTreeManipulator
				.computeSymbolBoxes(iTree, mLayout);

		// Unlock the document
		pDocumentLock.delete();

		// Compute the pre-rectangle for beautification
		final Point pCaptureSize = mMathView.getCaptureSize();
		// The symbol boxes were computed under the lock above. The beautify call itself runs
		// without holding it.
		final float PAPER_WIDTH = pCaptureSize.getX();
		final float PAPER_HEIGHT = pCaptureSize.getY();

		pCaptureSize.delete();

		// Each side is inset by ratio × dimension / 4. Example: an 800 × 400 capture with all
		// ratios at 0.5 gives insets of 100 and 50, so the rectangle is at (100, 50) with size 600
		// × 300. A ratio of 0 uses the full edge.
		final float TOP_LEFT_X = mSettingsCache.getPaddingRatioLeft() * PAPER_WIDTH
				/ 4.0f;
		final float TOP_LEFT_Y = mSettingsCache.getPaddingRatioTop() * PAPER_HEIGHT
				/ 4.0f;
		final float BOTTOM_RIGHT_X = PAPER_WIDTH
				- mSettingsCache.getPaddingRatioRight() * PAPER_WIDTH
				/ 4.0f;
		final float BOTTOM_RIGHT_Y = PAPER_HEIGHT
				- mSettingsCache.getPaddingRatioBottom() * PAPER_HEIGHT
				/ 4.0f;

		final Rectangle pRect = new Rectangle(TOP_LEFT_X, TOP_LEFT_Y,
				BOTTOM_RIGHT_X - TOP_LEFT_X, BOTTOM_RIGHT_Y - TOP_LEFT_Y);

		// Apply the beautification
		final Beautify pBeautification = new Beautify();
		MathTree pResult = null;

		// Exception received if the formula is not complete enough
		try {
			pResult = pBeautification.beautifyField(iTree, pSymbolsBoxes, pRect);
		} catch (final IndexOutOfBoundsException iioobe) {
			// Any exception, including Throwable, is turned into a null result, which the caller
			// treats as a failed parse.
			pResult = null;
		} catch (final Throwable t) {
			pResult = null;
		}

		pSymbolsBoxes.clear();
		pBeautification.delete();
		pRect.delete();

		return pResult;
	}

	@Override
	public void solve() {
		if (DBG) {
			Log.d(TAG, "solve");
		}

		// if pending solve message, remove it
		if (mActionsHandler.hasMessages(MSG_SOLVE)) {
			mActionsHandler.removeMessages(MSG_SOLVE);
		}

		// isBusy also returns true before configuration finishes. A solve requested then is
		// re-posted every 750 ms until the widget is configured and idle.
		if (isBusy()) {
			if (DBG) {
				Log.d(TAG, "solve delayed, isBusy");
			}
			mActionsHandler.sendMessageDelayed(mActionsHandler.obtainMessage(MSG_SOLVE), LONG_DELAY);
			return;
		}

		// Do nothing if the current state is not IDLE
		if (!isState(WidgetState.IDLE)) {
			if (DBG) {
				Log.i(TAG, "Solve cancelled, unable to proceed inside state: " + state());
			}
			return;
		}

		setState(WidgetState.SOLVING);

		// Makes later automatic passes in internalSolve keep solving until recoEnd, clear, undo or
		// redo resets it.
		mIsSolveRequested = true;

		_solveAndBeautified(true, true, true);
	}

	@Override
	public void internalSolve(boolean iAnimateTransformation) {
		if (DBG) {
			Log.d(TAG, "internalSolve");
		}

		// Captured before the state is forced to SOLVING. After that line this test would always
		// read SOLVING, and listeners would never get the begin/end pair for a recognition- or
		// animation-triggered solve.
		final boolean pForceLayoutUpdate = isState(WidgetState.RECOGNIZING)
				|| isState(WidgetState.ANIMATING);

		setState(WidgetState.SOLVING);

		// No animation after undo / redo
		if (mUseUndoRedo) {
			// Replaying an undo/redo is shown without animation. The flag is consumed here, so it
			// affects only one solve.
			iAnimateTransformation = false;
			mUseUndoRedo = false;
		}

		// Check if the solving operation is requested
		boolean pIsSolveRequired = mIsSolveRequested;

		// Check if the solving operation is allowed
		final RecognitionBeautification pBeautificationOption = mSettingsCache
				.getBeautificationOption();
		if (pBeautificationOption == RecognitionBeautification.BeautifyFontifyAndSolve
				|| pBeautificationOption == RecognitionBeautification.BeautifyDisabled) {
			// For these two options the solve is always run, whatever mIsSolveRequested holds.
			pIsSolveRequired |= true;
		}

		// Only proceed when beautification is enabled or a solve was applied
		if (pBeautificationOption == RecognitionBeautification.BeautifyFontifyAndSolve
				|| pBeautificationOption == RecognitionBeautification.BeautifyFontify
				|| mIsSolvedAndBeautified) {
			// With BeautifyDisabled this runs only after an earlier explicit solve, that is while
			// mIsSolvedAndBeautified is true. Otherwise the state returns to IDLE.
			_solveAndBeautified(pIsSolveRequired, iAnimateTransformation,
					pForceLayoutUpdate);
		} else {
			setState(WidgetState.IDLE);
		}
	}

	/**
	 * Apply the solving and the beautification to the current formula
	 *
	 * @param iIsSolvingRequested
	 *            true to apply the solve operation
	 * @param iAnimateTransformation
	 *            true to animate the changes after the solve or beautification
	 *            operation
	 * @param iForceLayoutUpdate
	 *            true to notify the recognition update listener around the
	 *            export result update
	 */
	private void _solveAndBeautified(final boolean iIsSolvingRequested,
			final boolean iAnimateTransformation,
			final boolean iForceLayoutUpdate) {
		if (DBG) {
			Log.d(TAG, "_solveAndBeautified");
		}

		if (!isState(WidgetState.SOLVING)) {
			if (DBG) {
				Log.i(TAG,
						"Solve and beautify cancelled, unable to proceed inside state: "
								+ state());
			}
			return;
		}

		// Parse the current layout
		final MathTree pInitialTree = _getCurrentMathTree();

		// An empty page or a failed parse ends the pass in IDLE and publishes reset results. The
		// recognizer update listener still receives its begin/end pair when a layout update was
		// forced.
		if (isEmpty() || pInitialTree == null) {
			if (DBG) {
				Log.d(TAG, "solve canceled: Empty Page"); //$NON-NLS-1$
			}

			setState(WidgetState.IDLE);

			if (iForceLayoutUpdate && mOnRecognizerUpdateListener != null) {
				mOnRecognizerUpdateListener.onRecognitionBegin();
			}
			// post the result
			_updateExportResults(pInitialTree);

			if (iForceLayoutUpdate && mOnRecognizerUpdateListener != null) {
				mOnRecognizerUpdateListener.onRecognitionEnd();
			}

			return;
		}

		MathTree pTreeToBeautify = pInitialTree;

		// Solve the formula, if requested
		if (iIsSolvingRequested) {
			// _solve returns null for an empty tree. The unsolved tree is then beautified as it
			// stands and mIsSolvedAndBeautified is left unchanged.
			final MathTree pTree = _solve(pInitialTree);

			// formula is valid
			if (pTree != null) {
				// Replace the current tree by the solved tree
				pInitialTree.delete();

				// Tree ownership: each tree that is replaced is deleted as soon as its successor
				// exists. pTreeToDisplay is deleted either here or by the animation listener.
				pTreeToBeautify = pTree;

				mIsSolvedAndBeautified = true;
			}
		}

		// Notify the listener around the export update
		if (iForceLayoutUpdate && mOnRecognizerUpdateListener != null) {
			mOnRecognizerUpdateListener.onRecognitionBegin();
		}

		// Results are published twice: once from the solved tree, so listeners see the answer
		// without waiting for beautification, and again from the beautified tree below.
		_updateExportResults(pTreeToBeautify);

		if (iForceLayoutUpdate && mOnRecognizerUpdateListener != null) {
			mOnRecognizerUpdateListener.onRecognitionEnd();
		}

		// Check if the formula has been deleted meanwhile
		if (isEmpty() || pTreeToBeautify == null) {
			if (DBG) {
				Log.d(TAG,
						"solve canceled after solve: Empty Page"); //$NON-NLS-1$
			}
			setState(WidgetState.IDLE);
			return;
		}

		final MathTree pTreeToDisplay = _beautify(pTreeToBeautify);

		// Delete the tree replaced by the beautified result tree
		pTreeToBeautify.delete();

		// Beautification failed or the state changed meanwhile. The document keeps its current
		// layout and the state returns to IDLE.
		if (pTreeToDisplay == null) {
			if (DBG) {
				Log.w(TAG, "Parse failed");
			}

			setState(WidgetState.IDLE);
			return;
		}

		_updateExportResults(pTreeToDisplay);

		// The document update below will trigger a recognition pass of its own. This flag makes
		// recognitionEnd skip re-exporting and re-solving for that pass.
		mSkipRecognitionUpdate = true;

		// update the baseline position
		_updateBaselinePosition(pTreeToDisplay);

		// With animation, the tree now belongs to _animate and the state stays SOLVING until the
		// animation callbacks move it on.
		if (iAnimateTransformation) {
			_animate(pTreeToDisplay);
		} else {
			_updateDocModel(pTreeToDisplay);

			// delete the displayed tree
			pTreeToDisplay.delete();

			// Finish the operation
			setState(WidgetState.IDLE);
		}
	}

	/**
	 * Run the math view animation with the current settings and the given tree.
	 * The tree is deleted once the animation ends or is cancelled.
	 *
	 * @param iTree
	 *            to animate
	 */
	private void _animate(@NonNull final MathTree iTree) {
		if (DBG) {
			Log.d(TAG, "_animate");
		}

		if (mMathView == null) {
			if (DBG) {
				Log.d(TAG, "_animate cancelled, math view is null!");
			}
			iTree.delete();
			return;
		}

		// Posted, not run inline. By the time it runs a pen down, clear or undo may have moved the
		// state, so SOLVING is checked again.
		mActionsHandler.post(new Runnable() {

			@Override
			public void run() {
				if (!isState(WidgetState.SOLVING)) {
					if (DBG) {
						Log.i(TAG,
								"_animate cancelled, unable to proceed inside state: "
										+ state());
					}
					// The tree is deleted on every exit path: cancel here, and onMathAnimationEnd
					// or reset() in the listener.
					iTree.delete();
					return;
				}

				mMathView.setAnimationListener(new IMathAnimationListener() {

					@Override
					public void onMathAnimationStart() {
						// The document model is replaced when the animation starts, not when it
						// ends. So canUndo and canRedo report false during ANIMATING while the
						// model already holds the new formula.
						setState(WidgetState.ANIMATING);

						// update the model
						_updateDocModel(iTree);
					}

					@Override
					public void onMathAnimationCanHide() {
						// Not used by the widget
					}

					@Override
					public void onMathAnimationEnd() {
						// If a pen down or clear changed the state during the animation, the state
						// is left alone and only the tree is freed.
						if (isState(WidgetState.ANIMATING)) {
							setState(WidgetState.IDLE);

							// Update the undo redo
							mActionsHandler.sendMessage(mActionsHandler.obtainMessage(MSG_UNDO_REDO_CHANGE));
						}

						// Delete the animation tree
						if (iTree != null) {
							iTree.delete();
						}
					}

					@Override
					public void reset() {
						if (iTree != null) {
							iTree.delete();
						}
					}
				});

				// Update the undo redo view
				if (mPage.canUndo() || mPage.canRedo()) {
					mActionsHandler.sendMessage(mActionsHandler.obtainMessage(MSG_UNDO_REDO_CHANGE));
				}

				// Set the animation data
				// Acquire the lock
				final ModelLock pDocumentLock = new ModelLock(mPage);

				// The node wrappers are deleted once startAnimation has returned, and the lock is
				// held only for that call.
				final List<Node> pNodes = iTree.getNodesList();

				// Start the animation
				mMathView.startAnimation(mLayout, pNodes);

				for (Node pNode : pNodes) {
					pNode.delete();
				}

				// Unlock the document
				pDocumentLock.delete();
			}

		});
	}

	/**
	 * Replace the formula of the document with the given one
	 *
	 * @param iTree
	 *            to display
	 */
	private void _updateDocModel(final MathTree iTree) {
		if (DBG) {
			Log.d(TAG, "_updateDocModel");
		}

		// skip the ink undo operation when beautification is enabled
		boolean pSkipInkUndo = false;

		final RecognitionBeautification pBeautificationOption = mSettingsCache
				.getBeautificationOption();
		// In the fontify modes the ink erased by the update is excluded from undo, so undo steps
		// between typeset states.
		if (pBeautificationOption == RecognitionBeautification.BeautifyFontifyAndSolve
				|| pBeautificationOption == RecognitionBeautification.BeautifyFontify) {
			pSkipInkUndo = true;
		}

		// update documents model
		final Update pUpdate = new Update(mPage);

		// Lock the document
		final ModelLock pDocumentLock = new ModelLock(mPage);

		try {
			// Update the content field
			pUpdate.updateDocModel(iTree, "MathArea/MathContentField", //$NON-NLS-1$
					pSkipInkUndo);
		} catch (final IndexOutOfBoundsException e) {
			// On failure the update flag is cleared, so the next recognitionEnd re-exports from
			// the document instead of trusting the failed update.
			mSkipRecognitionUpdate = false;

			Log.d(TAG,
					"IndexOutOfBoundException: May be an incomplete formula"); //$NON-NLS-1$
		} catch (final Exception e) {
			mSkipRecognitionUpdate = false;

			Log.d(TAG,
					"Exception: Error while attempting to update the document"); //$NON-NLS-1$
		} finally {
			// Unlock the document
			pDocumentLock.delete();

			pUpdate.delete();

			// Set on every path, success or failure.
			mIsWriting = true;
		}
	}

	/*
	 * EXPORT
	 */

	/**
	 * Update every export result into their corresponding member. If
	 * <code>beautifiedTree</code> is null, the export results are reset
	 *
	 * @param beautifiedTree
	 *            to export
	 */
	private void _updateExportResults(final MathTree beautifiedTree) {
		if (DBG) {
			Log.d(TAG, "_updateExportResults");
		}

		// canceled : not relevant state
		if (isState(WidgetState.RELEASED) || isState(WidgetState.REGISTERED)
				|| isState(WidgetState.REGISTERED)
				|| isState(WidgetState.LOADING_DOCUMENT)
				|| isState(WidgetState.READY_TO_CONFIGURE)
				|| isState(WidgetState.CONFIGURING)) {
			// Results in the pre-configured states are always the empty defaults.
			_initializeExportResult();
			return;
		}

		String latex;
		String mathml;
		String text;
		final List<MathWidgetApi.Symbol> listSymbol;

		// nothing to export
		if (beautifiedTree == null) {
			_initializeExportResult();
		} else {
			final com.evtatec.atk.math.Node pNode = beautifiedTree.getRootNode();

			// Check the empty page
			if (null == pNode) {
				// A tree without a root node resets the results.
				_initializeExportResult();
				return;
			}

			mathml = com.evtatec.atk.math.Export.exportMath(pNode, OutputFormat.MATHML);
			latex = com.evtatec.atk.math.Export.exportMath(pNode, OutputFormat.LATEX);
			text = com.evtatec.atk.math.Export.exportMath(pNode, OutputFormat.TEXT);

			pNode.delete();

			listSymbol = _getResultAsSymbolsList(beautifiedTree);

			// Symbols are rebuilt from the same tree, so all four formats describe one formula.
			mExportResults = new Export(latex, mathml, text, listSymbol);
		}

	}

	/**
	 * Reset every export result
	 */
	private void _initializeExportResult() {

		// add the tag math
		final String defaultMathML = "<math xmlns='http://www.w3.org/1998/Math/MathML'></math>"; //$NON-NLS-1$

		// Defaults: empty text and LaTeX, an empty math element for MathML, and an empty symbol
		// list.
		mExportResults = new Export("", defaultMathML, "",  //$NON-NLS-1$//$NON-NLS-2$
				new ArrayList<MathWidgetApi.Symbol>());
	}

	/*
	 * MATH TREE MANIPULATION
	 */

	/**
	 * Parse the current active field to returns a MathTree.
	 *
	 * @return containing the hierarchical structure of the math expression OR
	 *         null if the parsing fails.
	 */
	private MathTree _getCurrentMathTree() {
		if (DBG) {
			Log.d(TAG, "_getCurrentMathTree");
		}

		// Do nothing if the widget state is not relevant
		if (isState(WidgetState.RELEASED) || isState(WidgetState.REGISTERED)
				|| isState(WidgetState.LOADING_DOCUMENT)) {
			if (DBG) {
				Log.i(TAG,
						"_getCurrentMathTree cancelled, unable to proceed inside state: "
								+ state());
			}
			// The caller owns the returned tree and must delete it. Null is returned on a failed
			// parse, with no page or field, or in the early states.
			return null;
		}

		MathTree pTree = null;

		// Lock the document
		final ModelLock pDocumentLock = new ModelLock(mDocument);

		// Parse the current formula
		if (mPage != null && mContent != null
				&& mContent.hasContentField("MathArea/MathContentField")) { //$NON-NLS-1$
			pTree = new MathTree(mPage);

			final boolean pParseSuccess = pTree.parse("MathArea/MathContentField"); //$NON-NLS-1$

			if (!pParseSuccess) {
				pTree.delete();
				pTree = null;
			}
		}

		// Unlock the document
		pDocumentLock.delete();

		return pTree;
	}

	/*
	 * UNDO & REDO
	 */

	/**
	 * Check if an action can be undone once
	 *
	 * @return true if an action can be undone once
	 */
	public boolean canUndo() {
		// False while registered, animating or without a page.
		final boolean canUndo = !isState(WidgetState.REGISTERED)
				&& !isState(WidgetState.ANIMATING) && mPage != null
				&& mPage.canUndo();

		if (DBG) {
			Log.d(TAG, "canUndo: " + canUndo);
		}

		return canUndo;
	}

	/**
	 * Check if an action can be redone once
	 *
	 * @return true if an action can be redone once
	 */
	public boolean canRedo() {
		final boolean canRedo = !isState(WidgetState.REGISTERED)
				&& !isState(WidgetState.ANIMATING) && mPage != null
				&& mPage.canRedo();

		if (DBG) {
			Log.d(TAG, "canRedo: " + canRedo);
		}

		return canRedo;
	}

	/**
	 * Undo the last action.
	 */
	public void undo() {
		if (DBG) {
			Log.d(TAG, "undo");
		}

		// undo is called while animating or solving -> delay it
		if (isState(WidgetState.ANIMATING) || isState(WidgetState.SOLVING)
				|| isBusy()) {
			// delay action
			mActionsHandler.post(new Runnable() {

				@Override
				public void run() {
					if (DBG) {
						Log.d(TAG, "undo delayed");
					}
					// Re-posted with no delay until the widget is free, so a long solve keeps it
					// looping on the handler.
					undo();

				}
			});
			return;
		}

		// Do nothing if the current state is not IDLE
		if (!isState(WidgetState.IDLE)) {
			if (DBG) {
				Log.i(TAG, "redo cancelled, unable to proceed inside state: "
						+ state());
			}
			return;
		}

		// Only the solving mode lets the recognition after an undo republish results. The other
		// modes keep the current results.
		mSkipRecognitionUpdate = mSettingsCache.getBeautificationOption() != RecognitionBeautification.BeautifyFontifyAndSolve;
		mUseUndoRedo = true;

		mIsSolvedAndBeautified = false;
		mIsSolveRequested = false;

		final ModelLock pDocumentLock = new ModelLock(mPage);

		// Undo the last document action
		mPage.undo();

		pDocumentLock.delete();

		// reset the baseline position
		if (isEmpty()) {
			// Undoing back to an empty page puts the baseline back at its default.
			_resetBaselinePosition();
		}
	}

	/**
	 * Redo the last action.
	 */
	public void redo() {
		if (DBG) {
			Log.d(TAG, "redo");
		}

		// redo is called while animating or solving -> delay it
		if (isState(WidgetState.ANIMATING) || isState(WidgetState.SOLVING)
				|| isBusy()) {
			// delay action
			mActionsHandler.post(new Runnable() {

				@Override
				public void run() {
					if (DBG) {
						Log.d(TAG, "redo delayed");
					}
					redo();
				}
			});
			return;
		}

		// Do nothing if the current state is not IDLE
		if (!isState(WidgetState.IDLE)) {
			if (DBG) {
				Log.i(TAG, "redo cancelled, unable to proceed inside state: "
						+ state());
			}
			return;
		}

		mSkipRecognitionUpdate = mSettingsCache.getBeautificationOption() != RecognitionBeautification.BeautifyFontifyAndSolve;
		mUseUndoRedo = true;

		mIsSolvedAndBeautified = false;
		mIsSolveRequested = false;

		final ModelLock pDocumentLock = new ModelLock(mPage);

		// Redo the last document action
		mPage.redo();

		pDocumentLock.delete();
	}

	/*
	 * SAVE - RESTORE - SERIALIZE - UNSERIALIZE
	 */

	/**
	 * Save the document to its default path
	 *
	 * @return the file in which the content is saved
	 */
	private File _saveAsFile() {
		if (DBG) {
			Log.d(TAG, "_saveAsFile");
		}

		// Saving needs a configured document, so in earlier states null is returned.
		if (isState(WidgetState.RELEASED) || isState(WidgetState.REGISTERED)
				|| isState(WidgetState.LOADING_DOCUMENT)
				|| isState(WidgetState.READY_TO_CONFIGURE)
				|| isState(WidgetState.CONFIGURING)) {
			if (DBG) {
				Log.i(TAG,
						"_saveAsFile cancelled, unable to proceed inside state: "
								+ state());
			}
			return null;
		}

		// Save the document to default
		mDocument.save();
		
		// Synchronize with the document save
		synchronized (mSynchronizationSave) {
			try {
				// Released by documentSaved's notifyAll or after 2000 ms, whichever comes first.
				// The file is returned in both cases.
				mSynchronizationSave.wait(TIMEOUT_DOCUMENT_SAVE);
			} catch (final InterruptedException e) {
				Log.e(TAG,
						"serialize: interrupted exception while waiting for the Document to be saved");
				return null;
			}
		}

		return mDocument.getFile();
	}

	/**
	 * Serialize the document into a bytes [].
	 * 
	 * @param iApplicationContext
	 * @return the data as bytes [],null if fail.
	 */
	@SuppressWarnings({ "resource", "finally" })
	public byte[] serialize(@NonNull final android.content.Context iApplicationContext) {
		if (DBG) {
			Log.d(TAG, "serialize"); //$NON-NLS-1$
		}

		byte[] data = null;

		final File pContentFile = _saveAsFile();

		if (DBG) {
			Log.d(TAG, "serialize: from path = " + pContentFile.getAbsolutePath()); //$NON-NLS-1$
		}

		// readbytes buffer into byte[]
		try {
			final FileInputStream fis = new FileInputStream(pContentFile);
			// The buffer is sized from the file length at this moment and filled with a single
			// read.
			data = new byte[(int) pContentFile.length()];

			try {
				fis.read(data);
			} finally {
				fis.close();
			}
		} catch (final FileNotFoundException e) {

			if (DBG) {
				Log.d(TAG,
						"serialize: Fail to save the content of the Document (file not found)"
								+ ""); //$NON-NLS-1$
			}

			e.printStackTrace();
		} catch (final IOException e) {

			if (DBG) {
				Log.d(TAG,
						"serialize: Fail to write the MathWidget content"
								+ ""); //$NON-NLS-1$
			}

			e.printStackTrace();
		}

		finally {
			if (DBG) {
				Log.d(TAG, "serialize: done"); //$NON-NLS-1$
			}

			// any other failure is swallowed, the data read so far is returned
			return data;
		}
	}

	/**
	 * Unserialize given bytes data to retrieve the content (Page, strokes,
	 * Brushes...).
	 *
	 * @param iApplicationContext
	 * @param iData
	 *            the data previously serialized.
	 * @return true if operation was successful, false otherwise.
	 */
	@SuppressWarnings("resource")
	public boolean unserialize(
			@NonNull final android.content.Context iApplicationContext,
			@NonNull final byte[] iData) {
		if (DBG) {
			Log.d(TAG, "unserialize"); //$NON-NLS-1$
		}

		// Queued handler messages are dropped before the document is torn down, so none of them
		// runs against deleted engine objects.
		if (mContent != null) {
			mContent.sync();
		}

		// otherwise, receive notifications errors
		mActionsHandler.removeMessages();

		// Forcing REGISTERED means canChangeStateTo will only accept the LOADING_DOCUMENT ->
		// READY_TO_CONFIGURE chain driven by _open. The setState(IDLE) further down is then
		// allowed from READY_TO_CONFIGURE.
		if (!isState(WidgetState.RELEASED)) {
			setState(WidgetState.REGISTERED);
		}

		// Avoid to release pen while stopping
		synchronized (mReleaseLock) {
			// Reset the views
			mMathView.disable();

			// This runs under mReleaseLock, so isEmpty, isBusy and _endDocumentLoading cannot
			// touch the pen or the document while they are being deleted.
			_releaseMathPen();

			// delete the document & its related components
			_deleteDocument();
		}

		// The bytes are written to a fresh cache file named MathWidget-<millis>.backup.
		// _deleteDocument removes that file again when this document is later replaced or
		// released.
		final StringBuilder builder = new StringBuilder(iApplicationContext.getCacheDir().getAbsolutePath());
		builder.append(File.separator).append(MathWidgetController.TMP_FILENAME);
		builder.append("-").append(System.currentTimeMillis()); //$NON-NLS-1$
		builder.append(MathWidgetController.TMP_FILENAME_EXTENSION);
		final String path = builder.toString();

		if (DBG) {
			Log.d(TAG, "unserialize: to path = " + path); //$NON-NLS-1$
		}

		final File f = new File(path);

		try {
			final FileOutputStream fos = new FileOutputStream(f);

			try {
				fos.write(iData);
				fos.flush();
			} finally {
				fos.close();
			}

			// _open adds the active area and the content field only when the restored document
			// lacks them.
			final boolean opened = _open(iApplicationContext, f);

			// no update of the restored content; the empty document opened after a failure has
			// none, so the first recognition there is published
			mSkipRecognitionUpdate = opened;

			// add additional configuration from user
			if (mContent != null) {
				// Deleting the document dropped the content's search paths, so every stored path
				// is registered again on the new content.
				for (final String resourcePath : mResourcesPath) {
					mContent.addConfigurationSearchDir(resourcePath);
				}
			}

			// Configuration is not rerun here: the state goes straight from READY_TO_CONFIGURE to
			// IDLE, and the results are rebuilt from the restored layout.
			setState(WidgetState.IDLE);

			// Update the export results
			updateExportResultsFromBeautificationState();

			// A failed _open still reaches here. The state is then whatever _open left, and false
			// is returned.
			return opened;
		} catch (final FileNotFoundException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}

		// Reached only on a file write failure. The old document has already been deleted at this
		// point.
		return false;
	}

	/*
	 * SETTINGS
	 */

	/**
	 * Define a new font for standard (not italic) character
	 *
	 * @param iTypeface
	 *            : the new Typeface, previously instantiated e.g.
	 *            Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
	 */
	public void setTypeface(final Typeface iTypeface) {
		if (DBG) {
			Log.d(TAG, "setTypeface");
		}

		if (iTypeface == null) {
			return;
		}

		// set the new typeface if it has changed
		if (iTypeface != mSettingsCache.getTypeface()) {
			// register the typeface under a new unique name
			final String nemName = "myfont-" + System.currentTimeMillis(); //$NON-NLS-1$

			// The typeface is registered as name + "-Regular". The settings keep the bare name,
			// which goes into the stylesheet.
			FontManager.addTypeface(nemName + "-Regular", iTypeface); //$NON-NLS-1$

			mSettingsCache.setTypeface(iTypeface, nemName);
			_onSettingsChanged();
		}
	}

	/**
	 * Define a new font for italic characters
	 *
	 * @param iTypeface
	 *            : new typeface, previously instantiated e.g. Typeface.create(
	 *            Typeface.SANS_SERIF, Typeface.ITALIC);
	 */
	public void setItalicTypeface(final Typeface iTypeface) {
		if (DBG) {
			Log.d(TAG, "setItalicTypeface");
		}

		if (iTypeface == null) {
			return;
		}

		// set the new typeface if it has changed
		if (iTypeface != mSettingsCache.getItalicTypeface()) {
			// register the typeface under a new unique name
			final String nemName = "myfont-" + System.currentTimeMillis(); //$NON-NLS-1$

			FontManager.addTypeface(nemName + "-Italic", iTypeface); //$NON-NLS-1$

			mSettingsCache.setItalicTypeface(iTypeface, nemName);
			_onSettingsChanged();
		}
	}

	/**
	 * Set the baseline color
	 * 
	 * @param iColor
	 *            the color to use for the baseline, may include alpha, ex
	 *            :0xFFFF0000 for red with alpha = 100%
	 */
	public void setBaselineColor(final int iColor) {
		if (DBG) {
			Log.d(TAG, "setBaselineColor");
		}

		if (mGridView != null) {
			mGridView.setBaselineColor(iColor);
		}
	}

	/**
	 * Set the baseline thickness
	 * 
	 * @param iExtraThickness
	 *            the thickness of the baseline
	 */
	public void setBaselineThickness(final int iExtraThickness) {
		if (DBG) {
			Log.d(TAG, "setBaselineThickness");
		}

		if (mGridView != null) {
			mGridView.setBaselineThickness(iExtraThickness);
		}
	}

	/**
	 * Set the baseline style
	 * 
	 * @param iPathEffect
	 *            the new effect
	 */
	public void setBaselineStyle(final DashPathEffect iPathEffect) {
		if (DBG) {
			Log.d(TAG, "setBaselineStyle");
		}

		if (mGridView != null) {
			mGridView.setBaselineStyle(iPathEffect);
		}
	}

	/**
	 * The color to use while painting text. This color also applies to the
	 * symbols (+, -, /, ...).
	 * 
	 * @param iColor
	 *            the color's integer value
	 */
	public void setTextColor(final int iColor) {
		if (DBG) {
			Log.d(TAG, "setTextColor");
		}

		if (iColor != mSettingsCache.getTextColor()) {
			mSettingsCache.setTextColor(iColor);
			_onSettingsChanged();
		}
	}

	/**
	 * Define the ink color (only the digital ink color)
	 * 
	 * @param iColor
	 *            the color's integer value
	 */
	public void setInkColor(final int iColor) {
		if (DBG) {
			Log.d(TAG, "setInkColor");
		}

		if (iColor != mSettingsCache.getInkColor()) {
			mSettingsCache.setInkColor(iColor);
			_onSettingsChanged();
		}
	}

	/**
	 * Set the transient text color
	 * 
	 * @param iColor
	 *            the color to use
	 */
	public void setTransientTextColor(final int iColor) {
		if (DBG) {
			Log.d(TAG, "setTransientTextColor");
		}

		if (iColor != mSettingsCache.getTransientTextColor()) {
			mSettingsCache.setTransientTextColor(iColor);
			_onSettingsChanged();
		}
	}

	/**
	 * Set the ink thickness
	 * 
	 * @param iThickness
	 *            the thickness to use
	 */
	public void setInkThickness(final int iThickness) {
		if (DBG) {
			Log.d(TAG, "setInkThickness");
		}

		if (iThickness != mSettingsCache.getInkThickness()) {
			mSettingsCache.setInkThickness(iThickness);
			_onSettingsChanged();
		}
	}

	/**
	 * Set the padding ratio
	 * 
	 * @param iLeftRatio
	 *            the left ratio to use
	 * @param iTopRatio
	 *            the top ratio to use
	 * @param iRightRatio
	 *            the right ratio to use
	 * @param iBottomRatio
	 *            the bottom ratio to use
	 */
	public void setPaddingRatio(final float iLeftRatio, final float iTopRatio,
			final float iRightRatio, final float iBottomRatio) {
		if (DBG) {
			Log.d(TAG, "setPaddingRatio");
		}

		// A change to any one ratio rewrites all four, and the grid view is updated with the same
		// values.
		if (iLeftRatio != mSettingsCache.getPaddingRatioLeft()
				|| iTopRatio != mSettingsCache.getPaddingRatioTop()
				|| iRightRatio != mSettingsCache.getPaddingRatioRight()
				|| iBottomRatio != mSettingsCache.getPaddingRatioBottom()) {
			mSettingsCache.setPaddingRatioLeft(iLeftRatio);
			mSettingsCache.setPaddingRatioTop(iTopRatio);
			mSettingsCache.setPaddingRatioRight(iRightRatio);
			mSettingsCache.setPaddingRatioBottom(iBottomRatio);

			mGridView.setPaddingRatioLeft(iLeftRatio);
			mGridView.setPaddingRatioTop(iTopRatio);
			mGridView.setPaddingRatioRight(iRightRatio);
			mGridView.setPaddingRatioBottom(iBottomRatio);

			// new paper box, the formula must be re-calculated
			solveWithDelay(false);
		}

	}

	/**
	 * Set the decimal count for floating point numbers.
	 *
	 * @param decimalCount
	 *            number of decimals
	 */
	public void setDecimalsCount(final int decimalCount) {
		if (DBG) {
			Log.d(TAG, "setDecimalsCount");
		}

		if (decimalCount != mSettingsCache.getDecimalsCount()) {
			mSettingsCache.setDecimalsCount(decimalCount);
			solveWithDelay(false);
		}
	}

	/**
	 * Set the beautification option
	 * 
	 * @param beautificationOption
	 *            represents the beautification option to apply
	 */
	public void setBeautificationOption(
			@NonNull final RecognitionBeautification beautificationOption) {
		if (DBG) {
			Log.d(TAG, "setBeautificationOption");
		}

		if (beautificationOption != mSettingsCache.getBeautificationOption()) {
			mSettingsCache.setBeautificationOption(beautificationOption);
			solveWithDelay(false);
		}

	}

	/**
	 * Get the rounding mode
	 * 
	 * @return the the rounding mode of the current settings
	 */
	public MathWidgetApi.RoundingMode getRoundingMode() {
		final MathWidgetApi.RoundingMode mode = mSettingsCache.getRoundingMode() == RoundingMode.Rounding ? MathWidgetApi.RoundingMode.ROUNDING
				: MathWidgetApi.RoundingMode.TRUNCATION;
		return mode;
	}

	/**
	 * Set the rounding mode
	 * 
	 * @param roundingMode
	 *            the rounding mode
	 */
	public void setRoundingMode(@NonNull final MathWidgetApi.RoundingMode roundingMode) {
		if (DBG) {
			Log.d(TAG, "setRoundingMode");
		}

		// Any mode other than TRUNCATION maps to Rounding.
		final RoundingMode mode = roundingMode == MathWidgetApi.RoundingMode.TRUNCATION ? RoundingMode.Truncation
				: RoundingMode.Rounding;
		if (mode != mSettingsCache.getRoundingMode()) {
			mSettingsCache.setRoundingMode(mode);
			solveWithDelay(false);
		}
	}

	/**
	 * Set the angle unit
	 *
	 * @param angleUnit
	 *            the new unit to use.
	 */
	public void setAngleUnit(@NonNull final MathWidgetApi.AngleUnit angleUnit) {
		if (DBG) {
			Log.d(TAG, "setAngleUnit");
		}

		// Any unit other than RADIAN maps to degrees.
		final AngleUnit unit = angleUnit == MathWidgetApi.AngleUnit.RADIAN ? AngleUnit.AngleRadian
				: AngleUnit.AngleDegree;

		if (unit != mSettingsCache.getAngleUnit()) {
			mSettingsCache.setAngleUnit(unit);
			solveWithDelay(false);
		}
	}

	/**
	 * Get the angle unit from the current settings
	 * 
	 * @return the angle unit
	 */
	public MathWidgetApi.AngleUnit getAngleUnit() {
		final MathWidgetApi.AngleUnit mode = mSettingsCache.getAngleUnit() == AngleUnit.AngleDegree ? MathWidgetApi.AngleUnit.DEGREE
				: MathWidgetApi.AngleUnit.RADIAN;
		return mode;
	}

	/**
	 * Enable or disable palm rejection on screen.
	 * 
	 * @param enabled
	 *            to enable or disable palm rejection
	 */
	public void setPalmRejectionEnabled(final boolean enabled) {
		mMathView.setPalmRejectionEnabled(enabled);
	}

	/**
	 * Set handedness for palm rejection.
	 * <p>
	 * If isLeftHanded equals true, the hand rests at right of the pen.
	 * <p>
	 * If isLeftHanded equals false, the hand rests at left of the pen.
	 * 
	 * @param isLeftHanded
	 *            true for a left-handed user
	 */
	public void setPalmRejectionLeftHanded(final boolean isLeftHanded) {
		mMathView.setPalmRejectionLeftHanded(isLeftHanded);
	}

	/**
	 * Test if the digital ink and the content are empty
	 * 
	 * @return true if they are
	 */
	public boolean isEmpty() {
		if (DBG) {
			Log.d(TAG, "isEmpty");
		}

		// Avoid accessing the engine while releasing
		synchronized (mReleaseLock) {
			if (isState(WidgetState.RELEASED)
					|| isState(WidgetState.REGISTERED)
					|| isState(WidgetState.LOADING_DOCUMENT)
					|| isState(WidgetState.READY_TO_CONFIGURE)
					|| isState(WidgetState.CONFIGURING)) {
				if (DBG) {
					Log.i(TAG, "isEmpty cancelled, unable to proceed inside state: "
							+ state());
				}
				// Before configuration the page reports empty without touching the engine.
				return true;
			}

			return _isEmpty();
		}
	}

	boolean _isEmpty() {
		if (DBG) {
			Log.d(TAG, "_isEmpty");
		}

		// Lock the document
		final ModelLock pDocumentLock = new ModelLock(mPage);

		// Empty requires both no captured strokes and no layout items. Without a sampler only the
		// layout is checked.
		boolean pIsEmpty = true;

		// Check the digital ink layer
		if (mInkSampler != null) {
			pIsEmpty = mInkSampler.getStrokeCount() == 0;
		}

		// Check the layout content
		final Selection pSelection = new Selection(mLayout);

		try {
			pSelection.selectAll();

			pIsEmpty &= pSelection.isEmpty();
		} finally {
			// free resources
			pSelection.delete();

			// Unlock the document
			pDocumentLock.delete();
		}

		return pIsEmpty;
	}

	/**
	 * Test if the status is busy : a gesture or a recognition is pending
	 * 
	 * @return true if something is running
	 */
	public boolean isBusy() {
		if (DBG) {
			Log.d(TAG, "isBusy");
		}

		// Avoid accessing the engine while releasing
		synchronized (mReleaseLock) {
			if (isState(WidgetState.RELEASED)
					|| isState(WidgetState.REGISTERED)
					|| isState(WidgetState.LOADING_DOCUMENT)
					|| isState(WidgetState.READY_TO_CONFIGURE)
					|| isState(WidgetState.CONFIGURING)) {
				if (DBG) {
					Log.i(TAG, "isBusy cancelled, unable to proceed inside state: "
							+ state());
				}
				// Before configuration the widget reports busy, which makes solve, clear, undo and
				// redo wait.
				return true;
			}

			return _isBusy();
		}
	}

	boolean _isBusy() {
		if (DBG) {
			Log.d(TAG, "_isBusy");
		}

		// Lock the document
		final ModelLock pDocumentLock = new ModelLock(mPage);

		boolean pIsBusy = false;

		// Check the gesture engine
		if (mGestureProcessor != null) {
			pIsBusy = mGestureProcessor.isGesturePending();
		}

		// Check the content
		if (mContent.hasContentField("MathArea/MathContentField")) { //$NON-NLS-1$
			try {
				pIsBusy |= mContent.isProcessPending("MathArea/MathContentField"); //$NON-NLS-1$
			} catch (final EngineError e) {
				// An engine error while querying counts as busy, so callers wait instead of
				// acting.
				pIsBusy = true;
			}
		}

		// Unlock the document
		pDocumentLock.delete();

		return pIsBusy;
	}

	/*
	 * Manage settings
	 */

	/**
	 * Called when the external settings have changed
	 */
	private void _onSettingsChanged() {
		if (DBG) {
			Log.d(TAG, "_onSettingsChanged");
		}

		// Cancel any other pending messages
		if (mActionsHandler.hasMessages(MSG_APPLY_STYLESHEET)) {
			mActionsHandler.removeMessages(MSG_APPLY_STYLESHEET);
		}

		// Debounce: a burst of style changes within 750 ms applies a single stylesheet.
		mActionsHandler.sendMessageDelayed(
				mActionsHandler.obtainMessage(MSG_APPLY_STYLESHEET),
				LONG_DELAY);
	}

	/**
	 * Call when settings have been changed
	 */
	@Override
	public void onSettingsChanged() {
		if (DBG) {
			Log.d(TAG, "onSettingsChanged");
		}

		// Values are read before syncing and locking, so the stylesheet built below uses one
		// consistent set.
		final int pInkThickness = mSettingsCache.getInkThickness();
		final int pInkColor = mSettingsCache.getInkColor();
		final int pTextColor = mSettingsCache.getTextColor();
		final int pTransientTextColor = mSettingsCache.getTransientTextColor();
		final String pTypefaceName = mSettingsCache.getTypefaceName();
		final String pItalicTypefaceName = mSettingsCache.getItalicTypefaceName();

		// Synchronize the content
		if (mContent != null) {
			mContent.sync();
		}

		synchronized (mReleaseLock) {
			_applyStyleSheet(pInkThickness, pInkColor, pTextColor,
					pTransientTextColor, pTypefaceName, pItalicTypefaceName);
		}
	}

	/**
	 * Actually apply the stylesheet to the widget
	 *
	 * @param iInkThickness
	 *            the pen width
	 * @param iInkColor
	 *            the color of the ink
	 * @param iTextColor
	 *            the color of the text
	 * @param iTransientColor
	 *            the transient color
	 * @param iTypefaceName
	 *            the current typeface
	 * @param iTypefaceNameItalic
	 *            the current italic typeface
	 */
	private void _applyStyleSheet(final float iInkThickness,
			final int iInkColor, final int iTextColor,
			final int iTransientColor,
			@NonNull final String iTypefaceName,
			@NonNull final String iTypefaceNameItalic) {
		if (DBG) {
			Log.d(TAG, "_applyStyleSheet");
		}

		if (isState(WidgetState.RELEASED) || isState(WidgetState.REGISTERED)
				|| isState(WidgetState.LOADING_DOCUMENT)) {
			if (DBG) {
				Log.i(TAG, "_applyStyleSheet cancelled, unable to proceed into state: " + state()); //$NON-NLS-1$
			}
			return;
		}

		// Alpha is dropped and the colour is written as RGB with a fixed FF suffix. Example:
		// 0x80FF0000 becomes "#FF0000FF".
		final String inkHexColor = String.format("#%06XFF", 0xFFFFFF & iInkColor); //$NON-NLS-1$
		final String textHexColor = String.format("#%06XFF", 0xFFFFFF & iTextColor); //$NON-NLS-1$
		final String transientHexColor = String.format("#%06XFF", 0xFFFFFF & iTransientColor); //$NON-NLS-1$

		// Create the stylesheet
		final StringBuilder s = new StringBuilder();

		// define the style attributes
		s.append("ink { -myscript-pen-width: " + iInkThickness //$NON-NLS-1$
				+ "; -myscript-pen-fill-color: " + inkHexColor + "; } "); //$NON-NLS-1$ //$NON-NLS-2$
		s.append("stroke { -myscript-pen-brush: FeltPen; -myscript-pen-fill-color: " //$NON-NLS-1$
				+ inkHexColor + "; color: " + inkHexColor + "; } "); //$NON-NLS-1$ //$NON-NLS-2$
		s.append("glyph { color: " + textHexColor + ";} "); //$NON-NLS-1$ //$NON-NLS-2$
		s.append(".regularstyle { font-style: normal; font-family: " + iTypefaceName + "; } "); //$NON-NLS-1$
		s.append(".italicstyle { font-style: italic; font-family: " + iTypefaceNameItalic + "; } "); //$NON-NLS-1$
		s.append(".transientstyle { color: " + transientHexColor //$NON-NLS-1$
				+ "; font-style: regular; font-family: " + iTypefaceName + "; } ");//$NON-NLS-1$ //$NON-NLS-2$
		s.append(".invisiblestyle { color: #00000000; } "); //$NON-NLS-1$

		// lock the context for settings change
		final ModelLock pDocumentLock = new ModelLock(mDocument);

		// Apply the stylesheet
		final String pStylesheet = s.toString();

		mDocument.setStyleSheetFromString(pStylesheet);

		// notify the math pen
		if (mMathPen != null) {
			// Reassigning the same selector makes the pen pick up the new stylesheet.
			mMathPen.setStyleSelector(mMathPen.getStyleSelector());
		}

		// unlock the context
		pDocumentLock.delete();
	}

	/*
	 * BASELINE POSITION
	 */

	/**
	 * Get the current page from the document
	 *
	 * @return The first page
	 */
	private Page _getPage() {
		// The widget uses only the first page.
		return mDocument != null && mDocument.hasPages() ? mDocument.getPage(0)
				: null;
	}

	/**
	 * Set the position of the baseline into the grid view. This method can
	 * safely be called inside the touch thread.
	 *
	 * @param iReferenceLine
	 */
	private void _setBaselinePosition(
			@Nullable final ReferenceLineInfos iReferenceLine) {
		// Queued on the handler, so the grid view is updated from the handler's thread.
		mActionsHandler.sendMessage(mActionsHandler.obtainMessage(MSG_UPDATE_REFERENCE_LINE, iReferenceLine));
	}

	/**
	 * Update the baseline position if the tree is not null
	 *
	 * @param iTree
	 *            to use for computing
	 */
	private void _updateBaselinePosition(final MathTree iTree) {
		if (DBG) {
			Log.d(TAG, "_updateBaselinePosition");
		}

		if (iTree != null) {
			// get root node
			final Node pRootNode = iTree.getRootNode();

			if (null == pRootNode) {
				return;
			}

			// use midlineShift to display the baseline
			final Point pTopLeft = mTransform.map(pRootNode.getBaseline(),
					pRootNode.getMidlineShift());

			// The root node's baseline and midline shift are mapped together as one point: x
			// becomes the baseline and y the midline shift.
			final float baseLine = pTopLeft.getX();
			final float midlineShift = pTopLeft.getY();

			pTopLeft.delete();

			pRootNode.delete();

			// update the baseline
			final ReferenceLineInfos referenceLineInfos = new ReferenceLineInfos(
					baseLine, midlineShift);

			_setBaselinePosition(referenceLineInfos);
		}
	}

	/**
	 * Reset the baseline position
	 */
	private void _resetBaselinePosition() {
		_setBaselinePosition(null);
	}

	/*
	 * METHODS
	 */

	/**
	 * Enable or disable the developers option. Developers option displays
	 * additional information for debug purpose
	 *
	 * @param iEnabled
	 *            to enable or disable it
	 */
	public void setDevOption(final boolean iEnabled) {
		mActionsHandler.sendMessage(mActionsHandler.obtainMessage(MSG_UPDATE_DEV_OPTIONS, iEnabled));
	}

	/*
	 * GRIDVIEWLISTENER
	 */

	@Override
	public GridParam buildGrid(final int width, final int height) {
		if (DBG) {
			Log.d(TAG, "buildGrid");
		}

		final boolean res = mGridParam.buildGrid(width, height);

		// The default baseline sits at 3/5 of the height, in integer arithmetic. Example: a height
		// of 500 gives 300 and a height of 7 gives 4.
		if (res) {
			// default baseLine position
			mDefaultReferenceLine.setBaseLine(height * 3 / 5);
			mDefaultReferenceLine.setMidlineshift(0.0f);
			mReferenceLineInfos.setBaseLine(mDefaultReferenceLine.getBaseLine());
			mReferenceLineInfos.setMidlineshift(mDefaultReferenceLine
					.getMidlineshift());
			mGridView.updateBaseline(mReferenceLineInfos.getBaseLine(),
					mReferenceLineInfos.getMidlineshift());
		}

		return mGridParam; // parameters lines to display or not
	}

	/*
	 * CONTENTLISTENER
	 */

	@Override
	public void configurationStart(final Content content,
			final String fieldName) {
		if (DBG) {
			Log.d(TAG, "configurationStart: " + fieldName); //$NON-NLS-1$
		}

		// Each engine wrapper passed into a listener method is deleted before returning. Every
		// callback below follows the same rule.
		if (content != null) {
			content.delete();
		}

		mActionsHandler.sendMessage(mActionsHandler.obtainMessage(MSG_ON_CONFIGURATION_START));
	}

	@Override
	public void configurationEnd(final Content content, final String fieldName) {
		if (DBG) {
			Log.d(TAG, "configurationEnd: " + fieldName); //$NON-NLS-1$
		}

		if (content != null) {
			content.delete();
		}

		// configurationEnd can also arrive outside CONFIGURING, for example after a reconfigure.
		// The state is then left alone.
		if (isState(WidgetState.CONFIGURING)) {
			setState(WidgetState.IDLE);
		}

		// Update the export result since no recognition process was applied
		updateExportResultsFromBeautificationState();

		mActionsHandler.sendMessage(mActionsHandler.obtainMessage(MSG_ON_CONFIGURATION_END));
	}

	/**
	 * Update every export result from the current layout taking into account the
	 * beautification state
	 */
	private void updateExportResultsFromBeautificationState() {
		// Parse the current layout
		MathTree tree = _getCurrentMathTree();

		if (tree != null) {

			final RecognitionBeautification beautificationOption = mSettingsCache.getBeautificationOption();

			// is solving required ?
			if (beautificationOption == RecognitionBeautification.BeautifyFontifyAndSolve) {
				// Only BeautifyFontifyAndSolve exports the solved result here. If solving fails,
				// the parsed tree is exported unchanged.
				final MathTree solveTree = _solve(tree);

				if (solveTree == null) {
					if (DBG) {
						Log.e(TAG, "solve tree is null");
					}
				} else {
					tree.delete();

					// update only if valid
					tree = solveTree;
				}
			}

			// update the results
			_updateExportResults(tree);

			// The caller owns this tree, whichever of the two it ended up being.
			tree.delete();
		} else { // empty case
			// No tree means no content field, no page, or an early state. The results are reset to
			// their empty defaults.
			_initializeExportResult();
		}
	}

	@Override
	public void recognitionStart(final Content content, final String fieldName) {
		if (DBG) {
			Log.d(TAG, "recognitionStart: fieldName = " + fieldName); //$NON-NLS-1$
		}

		if (content != null) {
			content.delete();
		}

		if (!(isState(WidgetState.RECOGNIZING)
				|| isState(WidgetState.IDLE) || isState(WidgetState.CLEARED)
				|| isState(WidgetState.SOLVING) || isState(WidgetState.ANIMATING))) {
			if (DBG) {
				Log.i(TAG, "recognitionStart cancelled, unable to proceed inside state: "
						+ state());
			}
			return;
		}

		// Notify the user the recognition is started
		if (mOnRecognizerUpdateListener != null) {
			mOnRecognizerUpdateListener.onRecognitionBegin();
		}

		// For a pass caused by the widget itself, mIsWriting is left as it was.
		if (mSkipRecognitionUpdate) {
			return;
		}

		mIsWriting = mUseUndoRedo; // a writing session only starts after undo/redo
	}

	@Override
	public void recognitionUpdate(final Content content,
			final String fieldName, final ContentFieldType contentFieldType) {
		if (DBG) {
			Log.d(TAG, "recognitionUpdate: fieldName = " + fieldName); //$NON-NLS-1$
		}

		if (content != null) {
			content.delete();
		}
	}

	@Override
	public void recognitionEnd(final Content content, final String fieldName) {
		if (DBG) {
			Log.d(TAG, "recognitionEnd: fieldName = " + fieldName); //$NON-NLS-1$
		}

		if (content != null) {
			content.delete();
		}

		// Recognition events that arrive while loading or configuring are ignored, including the
		// listener notification.
		if (!(isState(WidgetState.RECOGNIZING)
				|| isState(WidgetState.IDLE) || isState(WidgetState.CLEARED)
				|| isState(WidgetState.SOLVING) || isState(WidgetState.ANIMATING))) {
			if (DBG) {
				Log.i(TAG, "recognitionEnd cancelled, unable to proceed inside state: "
						+ state());
			}
			return;
		}

		// no solve/beautification -> update the export result
		if (!mIsSolvedAndBeautified && !mSkipRecognitionUpdate) {
			// parse the current MathTree
			final MathTree tree = _getCurrentMathTree();

			// update the results
			_updateExportResults(tree);

			// The caller owns the parsed tree. A null tree resets the results.
			if (tree != null) {
				tree.delete();
			}
		}

		// notify the user
		if (mOnRecognizerUpdateListener != null) {
			mOnRecognizerUpdateListener.onRecognitionEnd();
		}

		// Test if a recognition process is pending
		if (_isBusy()) {
			if (DBG) {
				Log.d(TAG, "recognitionEnd cancelled, is busy");
			}

			// More strokes are still pending recognition. The state returns to IDLE and the next
			// recognitionEnd finishes the work.
			setState(WidgetState.IDLE);

			return;
		}

		// switch back to recognizing
		if (!isState(WidgetState.RECOGNIZING)) {
			// recoEnd proceeds only from RECOGNIZING, so an undo or a model update that arrives
			// here in IDLE is moved back to RECOGNIZING first.
			setState(WidgetState.RECOGNIZING);
		}

		// check empty case
		if (_isEmpty()) {
			_resetBaselinePosition();
		} else {
			// update baseline position
			_updateBaselinePosition(_getCurrentMathTree());
		}

		// Update the undo redo view
		mActionsHandler.sendMessage(mActionsHandler.obtainMessage(MSG_UNDO_REDO_CHANGE));

		// early exit if recognition is only a "skipRecognitionUpdate"
		if (mSkipRecognitionUpdate) {
			// pending recognitionUpdate messages should be ignored
			mSkipRecognitionUpdate = false;

			// A pass caused by the widget itself, such as clear, undo, unserialize or a beautify
			// update, stops here and never reaches MSG_RECOGNIZE.
			setState(WidgetState.IDLE);

			return;
		}

		// Trigger the end of recognition processing
		mActionsHandler.sendMessage(mActionsHandler.obtainMessage(MSG_RECOGNIZE));
	}

	@Override
	public void recognitionStart(final Content content,
			final ActiveArea activearea) {
		if (DBG) {
			Log.d(TAG, "recognitionStart: activeArea"); //$NON-NLS-1$
		}

		if (content != null) {
			content.delete();
		}

		if (activearea != null) {
			activearea.delete();
		}
	}

	@Override
	public void recognitionEnd(final Content content, final ActiveArea activearea) {
		if (DBG) {
			Log.d(TAG, "recognitionEnd: activeArea"); //$NON-NLS-1$
		}

		if (content != null) {
			content.delete();
		}

		if (activearea != null) {
			activearea.delete();
		}
	}

	@Override
	public void recognitionStart(final Content content, final Page iPage) {
		if (DBG) {
			Log.d(TAG, "recognitionStart: page"); //$NON-NLS-1$
		}

		if (content != null) {
			content.delete();
		}

		if (iPage != null) {
			iPage.delete();
		}
	}

	@Override
	public void recognitionEnd(final Content content, final Page iPage) {
		if (DBG) {
			Log.d(TAG, "recognitionEnd: page"); //$NON-NLS-1$
		}

		if (content != null) {
			content.delete();
		}

		if (iPage != null) {
			iPage.delete();
		}
	}

	@Override
	public void onError(final Content content, final String fieldName,
			final int error) {
		if (DBG) {
			Log.e(TAG, "onError: " + fieldName + " " + new EngineError(error).getMessage()); //$NON-NLS-1$
		}

		if (content != null) {
			content.delete();
		}

		// Forwarded through the handler as a message string.
		final String errorMessage = new EngineError(error).getMessage();

		mActionsHandler.sendMessage(mActionsHandler.obtainMessage(MSG_ON_ERROR, errorMessage));
	}

	/*
	 * DOCUMENTLISTENER
	 */

	@Override
	public void documentSavedToTemp(final Document document,
			final boolean result) {
		if (DBG) {
			Log.d(TAG, "documentSavedToTemp : success = " + result); //$NON-NLS-1$
		}

		if (document != null) {
			document.delete();
		}

		synchronized (mSynchronizationSaveToTemp) {
			mSynchronizationSaveToTemp.notifyAll();
		}
	}

	@Override
	public void documentSaved(final Document document, final boolean result) {
		if (DBG) {
			Log.d(TAG, "documentSaved : success = " + result); //$NON-NLS-1$
		}

		if (document != null) {
			document.delete();
		}

		// unlock the wait save block
		synchronized (mSynchronizationSave) {
			// Wakes _saveAsFile, which is waiting up to 2000 ms.
			mSynchronizationSave.notifyAll();
		}
	}

	@Override
	public void documentSavedAs(final Document document, final String filename,
			final boolean result) {
		if (DBG) {
			Log.d(TAG, "documentSavedAs : filename = " + filename //$NON-NLS-1$
					+ " success = " + result); //$NON-NLS-1$
		}

		if (document != null) {
			document.delete();
		}
	}

	@Override
	public void documentPageNumberChanged(final Document document,
			final int result, final boolean succes) {
		if (DBG) {
			Log.d(TAG, "documentPageNumberChanged : number = " + result //$NON-NLS-1$
					+ " success = " + succes); //$NON-NLS-1$
		}

		if (document != null) {
			document.delete();
		}
	}

	@Override
	public void documentPageImported(final Document document, final Page page,
			final boolean success) {
		if (DBG) {
			Log.d(TAG, "documentPageImported : success = " + success); //$NON-NLS-1$
		}

		if (page != null) {
			page.delete();
		}

		if (document != null) {
			document.delete();
		}
	}

	@Override
	public void documentPathChanged(final Document document,
			final String filename, final boolean success) {
		if (DBG) {
			Log.d(TAG, "documentPathChanged : path = " + filename //$NON-NLS-1$
					+ " success = " + success); //$NON-NLS-1$
		}

		if (document != null) {
			document.delete();
		}
	}

	@Override
	public void documentError(final Document document, final String filename,
			final int error) {
		if (DBG) {
			Log.e(TAG, "documentError : path = " + filename + " " + new EngineError(error)); //$NON-NLS-1$
		}

		if (document != null) {
			document.delete();
		}
	}

	/*
	 * GESTURELISTENER
	 */

	@Override
	public boolean addStrokesGesture(final GestureType type,
			final GestureGeometry geometry, final List<PendingStroke> strokes,
			final Selection clue, final String label) {
		if (DBG) {
			Log.d(TAG, "addStrokesGesture"); //$NON-NLS-1$
		}

		if (strokes != null) {
			strokes.clear();
		}

		if (clue != null) {
			clue.delete();
		}

		// no acceptation by default
		return false;
	}

	@Override
	public boolean eraseGesture(final GestureType type,
			final GestureGeometry geometry, final List<PendingStroke> strokes,
			final Selection clue, final String label) {
		if (DBG) {
			Log.d(TAG, "eraseGesture"); //$NON-NLS-1$
		}

		// Rejected (false) so the engine applies its own erase, and the erase message is still
		// queued.
		if (strokes != null) {
			for (final PendingStroke stroke : strokes) {
				stroke.delete();
			}
		}

		if (clue != null) {
			clue.delete();
		}

		// launch erased process
		mActionsHandler.sendMessage(mActionsHandler.obtainMessage(MSG_GESTURE_ERASE));

		// no acceptation by default
		return false;
	}

	@Override
	public boolean selectGesture(final GestureType type,
			final GestureGeometry geometry, final List<PendingStroke> strokes,
			final Selection clue, final String label) {
		if (DBG) {
			Log.d(TAG, "selectGesture"); //$NON-NLS-1$
		}

		if (strokes != null) {
			for (final PendingStroke stroke : strokes) {
				stroke.delete();
			}
		}

		if (clue != null) {
			clue.delete();
		}

		// no acceptation by default
		return false;
	}

	@Override
	public boolean decorateGesture(final GestureType type,
			final GestureGeometry geometry, final List<PendingStroke> strokes,
			final Selection clue, final String label) {
		if (DBG) {
			Log.d(TAG, "decorateGesture"); //$NON-NLS-1$
		}

		if (strokes != null) {
			for (final PendingStroke stroke : strokes) {
				stroke.delete();
			}
		}

		if (clue != null) {
			clue.delete();
		}

		// no acceptation by default
		return false;
	}

	@Override
	public boolean joinGesture(final GestureType type,
			final GestureGeometry geometry, final List<PendingStroke> strokes,
			final Selection target1, final Selection target2, final String label) {
		if (DBG) {
			Log.d(TAG, "joinGesture"); //$NON-NLS-1$
		}

		if (strokes != null) {
			for (final PendingStroke stroke : strokes) {
				stroke.delete();
			}
		}

		if (target1 != null) {
			target1.delete();
		}

		if (target2 != null) {
			target2.delete();
		}

		// no acceptation by default
		return false;
	}

	@Override
	public boolean insertGesture(final GestureType type,
			final GestureGeometry geometry, final List<PendingStroke> strokes,
			final Selection target1, final Selection target2, final String label) {
		if (DBG) {
			Log.d(TAG, "insertGesture"); //$NON-NLS-1$
		}

		if (strokes != null) {
			for (final PendingStroke stroke : strokes) {
				stroke.delete();
			}
		}

		if (target1 != null) {
			target1.delete();
		}

		if (target2 != null) {
			target2.delete();
		}

		// no acceptation by default
		return false;
	}

	@Override
	public boolean tapGesture(final GestureType type,
			final GestureGeometry geometry, final List<PendingStroke> strokes,
			final float toX, final float toY, final String label) {
		if (DBG) {
			Log.d(TAG, "tapGesture"); //$NON-NLS-1$
		}

		if (strokes != null) {
			for (final PendingStroke stroke : strokes) {
				stroke.delete();
			}
		}

		// no acceptation by default
		return false;
	}

	/*
	 * LAYOUT LISTENER
	 */

	@Override
	public void modified(final Layout layout, final Extent extent, final int undoRedoContext) {
		if (DBG) {
			Log.d(TAG, "modified(Layout layout, Extent extent, int var3)"); //$NON-NLS-1$
		}

		if (layout != null) {
			layout.delete();
		}

		if (extent != null) {
			extent.delete();
		}
	}

	@Override
	public void modified(final Layout layout, final Extent extent) {
		if (DBG) {
			Log.d(TAG, "modified(Layout layout, Extent extent)"); //$NON-NLS-1$
		}

		if (layout != null) {
			layout.delete();
		}

		if (extent != null) {
			extent.delete();
		}
	}

	@Override
	public void layoutModified() {
		// do nothing
	}

	/**
	 * Pen Down operation performed.
	 */
	@Override
	public void penDownPerformed(final CaptureInfo captureInfo, final boolean isSimulated) {
		if (DBG) {
			Log.d(TAG, "penDownPerformed"); //$NON-NLS-1$
		}

		// New ink stops any animation and cancels a pending solve, so no beautification rewrites
		// the formula mid-stroke.
		mMathView.stopAnimation();
		mUseUndoRedo = false;

		setState(WidgetState.RECOGNIZING);

		// cancel solve
		cancelDelayedSolve();

		if (mOnPenListener != null) {
			mOnPenListener.onPenDown(captureInfo, isSimulated);
		}
	}

	/**
	 * Pen Move operation performed.
	 */
	@Override
	public void penMovePerformed(final CaptureInfo captureInfo,	final boolean isSimulated) {
		if (DBG) {
			Log.d(TAG, "penMovePerformed"); //$NON-NLS-1$
		}

		if (mOnPenListener != null) {
			mOnPenListener.onPenMove(captureInfo, isSimulated);
		}
	}

	/**
	 * Pen Up operation performed.
	 */
	@Override
	public void penUpPerformed(final CaptureInfo captureInfo, final boolean isSimulated) {
		if (DBG) {
			Log.d(TAG, "penUpPerformed"); //$NON-NLS-1$
		}

		// Cleared here so the recognition of this stroke republishes the results.
		mSkipRecognitionUpdate = false;

		if (mOnPenListener != null) {
			mOnPenListener.onPenUp(captureInfo, isSimulated);
		}
	}

	/**
	 * Pen Abort operation performed.
	 */
	@Override
	public void penAbortPerformed(final boolean isSimulated) {
		if (DBG) {
			Log.d(TAG, "penAbortPerformed"); //$NON-NLS-1$
		}

		if (mOnPenListener != null) {
			mOnPenListener.onPenAbort(isSimulated);
		}
	}

	/*
	 * SIMULATION METHODS
	 */

	/** Simulate touch event when the user push the pen down. */
	public void penDown(final CaptureInfo captureInfo) {
		if (DBG) {
			Log.d(TAG, "penDown");  //$NON-NLS-1$
		}

		mMathView.getInkCaptureView().simulateTouchEvent(
				MotionEvent.ACTION_DOWN, captureInfo);
	}

	/** Simulate touch event when the user move the pen. */
	public void penMove(final CaptureInfo captureInfo) {
		if (DBG) {
			Log.d(TAG, "penMove");  //$NON-NLS-1$
		}

		mMathView.getInkCaptureView().simulateTouchEvent(
				MotionEvent.ACTION_MOVE, captureInfo);
	}

	/** Simulate touch event when the user release the pen. */
	public void penUp(final CaptureInfo captureInfo) {
		if (DBG) {
			Log.d(TAG, "penUp");  //$NON-NLS-1$
		}

		mMathView.getInkCaptureView().simulateTouchEvent(MotionEvent.ACTION_UP,
				captureInfo);
	}

	/** Simulate touch event when a touch event is aborted. */
	public void penAbort() {
		if (DBG) {
			Log.d(TAG, "penAbort");  //$NON-NLS-1$
		}

		// ACTION_CANCEL carries an empty CaptureInfo, because no position is needed.
		mMathView.getInkCaptureView().simulateTouchEvent(
				MotionEvent.ACTION_CANCEL, new CaptureInfo());
	}

	/**
	 * Simulate touch events to add a stroke : touch down then touch move and
	 * finally touch up
	 *
	 * @param captureInfos
	 *            the list of capture infos representing the stroke
	 */
	public void addStroke(final List<CaptureInfo> captureInfos) {
		if (DBG) {
			Log.d(TAG, "addStroke");  //$NON-NLS-1$
		}

		// At least three points are needed: one down, at least one move and one up. Example: five
		// points give a down, three moves and an up.
		if (captureInfos.size() < 3) {
			return;
		}

		penDown(captureInfos.get(0));

		for (int i = 1; i < captureInfos.size() - 1; i++) {
			penMove(captureInfos.get(i));
		}

		penUp(captureInfos.get(captureInfos.size() - 1));
	}

	/*
	 * GESTURE LISTENER
	 */

	@Override
	public void erasedGestureDone() {
		if (DBG) {
			Log.d(TAG, "erasedGestureDone"); //$NON-NLS-1$
		}

		mSkipRecognitionUpdate = false;

		// if the content is currently empty, unset the baseline position
		if (isEmpty()) {
			// Erasing the last symbol puts the baseline back at its default.
			_resetBaselinePosition();
		}

		if (mOnRecognizerGestureListener != null) {
			mOnRecognizerGestureListener.onRecognizerGestureErase();
		}
	}

	@Override
	public void onTrigonometricFunctionUsed(final boolean used) {
		if (mOnTrigonometricFunctionUsed != null) {
			mOnTrigonometricFunctionUsed.onTrigonometricFunctionUsed(used);
		}
	}

	/**
	 * Called when the reco configuration is started
	 */
	@Override
	public void recoConfigurationBegin() {
		if (DBG) {
			Log.d(TAG, "recoConfigurationBegin"); //$NON-NLS-1$
		}

		// Cancel this call while transitioning to release
		if (isState(WidgetState.RELEASED) || isState(WidgetState.REGISTERED)) {
			// Configuration callbacks are not forwarded while the widget is released or
			// re-registering.
			if (DBG) {
				Log.i(TAG, "recoConfigurationBegin cancelled, unable to proceed inside state: "
						+ state());
			}

			return;
		}

		if (mOnRecognizerConfigureListener != null) {
			mOnRecognizerConfigureListener.onRecognizerConfigureBegin();
		}
	}

	/**
	 * Called when the reco configuration is finished
	 */
	@Override
	public void recoConfigurationEnd() {
		if (DBG) {
			Log.d(TAG, "recoConfigurationEnd"); //$NON-NLS-1$
		}

		// Cancel this call while transitioning to release
		if (isState(WidgetState.RELEASED) || isState(WidgetState.REGISTERED)) {
			if (DBG) {
				Log.i(TAG, "recoConfigurationEnd cancelled, unable to proceed inside state: "
						+ state());
			}

			return;
		}

		if (mOnRecognizerConfigureListener != null) {
			mOnRecognizerConfigureListener.onRecognizerConfigureEnd();
		}
	}

	/**
	 * Called when the reco configuration is unsuccessful
	 */
	@Override
	public void recoConfigurationError(final String message) {
		if (DBG) {
			Log.d(TAG, "recoConfigurationError : " + message); //$NON-NLS-1$
		}

		// Cancel this call while transitioning to release
		if (isState(WidgetState.RELEASED) || isState(WidgetState.REGISTERED)) {
			if (DBG) {
				Log.d(TAG, "recoConfigurationError cancelled, unable to proceed inside state: "
						+ state());
			}

			return;
		}

		if (mOnRecognizerConfigureListener != null) {
			mOnRecognizerConfigureListener.onRecognizerConfigureError(message);
		}
	}

	@Override
	public void recoEnd() {
		if (DBG) {
			Log.d(TAG, "recoEnd: mSkipRecognitionUpdate = " + mSkipRecognitionUpdate); //$NON-NLS-1$
		}

		// Do not solve or beautify - a writing operation is in progress
		if (isBusy()) {
			// Writing is still in progress. The next recognition end will call this again.
			if (DBG) {
				Log.d(TAG, "recognitionEnd cancelled, isBusy");
			}
			return;
		}

		// Test if the recognition is relevant in the current state
		if (!isState(WidgetState.RECOGNIZING)) {
			// Only a plain recognition pass triggers beautification. Passes caused by solve, undo
			// or clear end in other states.
			if (DBG) {
				Log.d(TAG, "recognitionEnd cancelled, unable to proceed inside state: "
						+ state());
			}

			return;
		}

		final RecognitionBeautification pBeautificationOption = mSettingsCache
				.getBeautificationOption();

		// no solve nor beautification done yet on the new content
		mIsSolvedAndBeautified = false;
		// Any new ink invalidates the previous solve, so the next solve must be explicit unless
		// the option solves automatically.
		mIsSolveRequested = false;

		// auto-solve / beautify
		if (pBeautificationOption == RecognitionBeautification.BeautifyFontifyAndSolve
				|| pBeautificationOption == RecognitionBeautification.BeautifyFontify) {
			// Delay the solve operation
			solveWithDelay(true);
		} else {
			// With BeautifyDisabled no automatic solve runs. The formula stays as recognized until
			// solve() is called.
			setState(WidgetState.IDLE);
		}
	}

	/**
	 * Cancel the current pending solve operation, if any.
	 * <p>
	 * Keep the state
	 */
	private void cancelDelayedSolve() {
		if (mActionsHandler.hasMessages(MSG_SOLVE_WITH_DELAY)) {
			mActionsHandler.removeMessages(MSG_SOLVE_WITH_DELAY);
		}
	}

	/**
	 * Cancel the current pending and trigger a delayed solve operation
	 * <p>
	 * Note : the state is changed when the solve is finished
	 *
	 * @param iAnimateTransformation
	 *            marks if the formula is animated or not
	 */
	private void solveWithDelay(final boolean iAnimateTransformation) {
		// Cancel this call while transitioning
		if (isState(WidgetState.RELEASED)
				|| isState(WidgetState.REGISTERED)
				|| isState(WidgetState.LOADING_DOCUMENT)
				|| isState(WidgetState.READY_TO_CONFIGURE)
				|| isState(WidgetState.CONFIGURING)) {
			// Settings changed before the widget is configured do not queue a solve.
			// configurationEnd rebuilds the results from the current settings anyway.
			if (DBG) {
				Log.d(TAG, "solveWithDelay cancelled, unable to proceed inside state: "
						+ state());
			}

			return;
		}

		cancelDelayedSolve();

		// Debounce: each call replaces the pending one, so only the last request within 750 ms
		// runs. For example, settings changed at t = 0 and t = 500 ms give a single solve at t =
		// 1250 ms.
		mActionsHandler.sendMessageDelayed(
				mActionsHandler.obtainMessage(MSG_SOLVE_WITH_DELAY,
						iAnimateTransformation), LONG_DELAY);
	}

	@Override
	public void updateReferenceLine(final ReferenceLineInfos referenceLine) {
		if (DBG) {
			Log.d(TAG, "updateReferenceLine"); //$NON-NLS-1$
		}

		// A null reference line restores the default from buildGrid.
		final ReferenceLineInfos value = referenceLine == null ? mDefaultReferenceLine
				: referenceLine;

		// update value
		mReferenceLineInfos.setBaseLine(value.getBaseLine());
		mReferenceLineInfos.setMidlineshift(value.getMidlineshift());

		if (mGridView != null) {
			mGridView.updateBaseline(mReferenceLineInfos.getBaseLine(),
					mReferenceLineInfos.getMidlineshift());
		}
	}

	@Override
	public void updateDevOption(final boolean iEnabled) {
		if (DBG) {
			Log.d(TAG, "updateDevOption: enabled = " + iEnabled); //$NON-NLS-1$
		}

		mGridView.setDevOption(iEnabled);

		// redraw the math view
		mMathView.invalidate();
	}

	@Override
	public void undoRedoStateChanged() {
		// Compute the new state
		UndoRedoState pUndoRedoState;

		// The listener is told only when the combined state actually changes.
		if (canUndo() && !canRedo()) {
			pUndoRedoState = UndoRedoState.CanUndo;
		} else if (!canUndo() && canRedo()) {
			pUndoRedoState = UndoRedoState.CanRedo;
		} else if (canUndo() && canRedo()) {
			pUndoRedoState = UndoRedoState.CanUndoRedo;
		} else {
			pUndoRedoState = UndoRedoState.CannotUndoRedo;
		}

		// Notify the listener on undo/redo state changes
		if (pUndoRedoState != mUndoRedoState) {
			mUndoRedoState = pUndoRedoState;

			if (mOnUndoRedoActionListener != null) {
				mOnUndoRedoActionListener.onUndoRedoStateChanged();
			}
		}
	}

	/**
	 * Schedule a save / restore of the content
	 */
	public void sendSaveRestoreMessage() {
		// Only one save/restore is pending at a time. A new request pushes it back by another 500
		// ms.
		if (mActionsHandler.hasMessages(MSG_SAVE_RESTORE)) {
			mActionsHandler.removeMessages(MSG_SAVE_RESTORE);
		}

		mActionsHandler.sendMessageDelayed(
				mActionsHandler.obtainMessage(MSG_SAVE_RESTORE),
				500L);
	}

	@Override
	public void stackSaveRestoreContent() {
		saveRestoreContent();
	}

	@Override
	public void saveRestoreContent() {
		// Wait for the widget to be on idle
		if (!isState(WidgetState.IDLE) || isBusy()) {
			// Retried every 500 ms until the widget is IDLE and nothing is pending.
			sendSaveRestoreMessage();
			return;
		}

		// The content is saved before clearing and reloaded afterwards, so it ends up in a fresh
		// document. The clear is undoable, but the undo history is lost with the old document.
		final byte[] buffer = serialize(mAndroidContext);

		// Clear the formula before restoring it
		if (!isEmpty()) {
			clear(true);
		}

		// A failed serialize leaves the cleared content in place.
		if (buffer != null) {
			unserialize(mAndroidContext, buffer);
		}
	}

	// Listeners
	/**
	 * Set the listener to use for the pen events
	 * 
	 * @param listener
	 *            the new listener to set
	 */
	public void setOnPrivatePenListener(OnPrivatePenListener listener) {
		mOnPenListener = listener;
	}

	/**
	 * Set the listener to use for the reco configure events
	 * 
	 * @param listener
	 *            the new listener to set
	 */
	public void setOnRecognizerConfigureListener(
			RecoListener.OnRecognizerConfigureListener listener) {
		mOnRecognizerConfigureListener = listener;
	}

	/**
	 * Set the listener to use for the reco update events
	 * 
	 * @param listener
	 *            the new listener to set
	 */
	public void setOnRecognizerUpdateListener(
			RecoListener.OnRecognizerUpdateListener listener) {
		mOnRecognizerUpdateListener = listener;
	}

	/**
	 * Set the listener to use for the reco gesture events
	 * 
	 * @param listener
	 *            the new listener to set
	 */
	public void setOnRecognizerGestureListener(
			RecoListener.OnRecognizerGestureListener listener) {
		mOnRecognizerGestureListener = listener;
	}

	/**
	 * Set the listener to use for the trigonometric function events
	 * 
	 * @param listener
	 *            the new listener to set
	 */
	public void setOnTrigonometricFunctionUsed(
			OnTrigonometricFunctionUsed listener) {
		mOnTrigonometricFunctionUsed = listener;
	}

	/**
	 * Set the listener to use for the simple reco events
	 * 
	 * @param listener
	 *            the new listener to set
	 */
	public void setSimpleRecoListener(SimpleRecoListener listener) {
		mSimpleRecoListener = listener;
	}

	/**
	 * Set the listener to use for the undo/redo action events
	 * 
	 * @param listener
	 *            the new listener to set
	 */
	public void setUndoRedoActionListener(OnUndoRedoActionListener listener) {
		mOnUndoRedoActionListener = listener;
	}

}
