/*
 * Turns handwriting drawn on an ink widget into editable text and keeps that text in three result
 * models: before the cursor, the not-yet-frozen handwriting, and after the cursor, whose selected
 * labels concatenated form the text. Each finished stroke is added to the ink model and its view;
 * a local or remote recognizer then runs asynchronously and reports back through the listener
 * callbacks, which replace the three models. Handler timers drive auto-commit (isolated mode),
 * auto-freeze (superimposed mode) and long-press detection. Work requested while a stroke is being
 * drawn or the recognizer is busy is recorded as pending and reposted by processPendingEvents. The
 * editing calls drop the ink, freeze the text and re-split it at the insert index.
 */
package com.evtatec.atk.scw.controller;

import android.content.Context;
import android.graphics.RectF;
import android.os.Handler;
import android.util.DisplayMetrics;

import com.evtatec.atk.inw.InkWidget;
import com.evtatec.atk.inw.InkWidgetApi;
import com.evtatec.atk.scw.CandidateInfo;
import com.evtatec.atk.scw.SingleCharWidgetApi;
import com.evtatec.atk.scw.config.Config;
import com.evtatec.atk.scw.hwr.LocalRecognizer;
import com.evtatec.atk.scw.hwr.MSBInput;
import com.evtatec.atk.scw.hwr.MSBResource;
import com.evtatec.atk.scw.hwr.RecognizerService;
import com.evtatec.atk.scw.hwr.RecognizerServiceResult;
import com.evtatec.atk.scw.hwr.webservice.RemoteRecognizer;
import com.evtatec.atk.scw.model.InkModel;
import com.evtatec.atk.scw.model.ResultModel;
import com.evtatec.atk.scw.model.Stroke;
import com.evtatec.atk.scw.model.factory.StrokeFactory;
import com.evtatec.atk.scw.model.util.ResultModelEditor;
import com.evtatec.atk.scw.timing.TimerManager;
import com.evtatec.atk.scw.view.InkModelView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Master class orchestrating all the components of the Single Char Widget.
 * 
 */
public class MainController implements InkWidgetApi.OnStrokeDrawListener, PinchController.PinchControllerListener, RecognizerService.RecognizerServiceListener
{
	/** 
	 * DEBUGGING
	 */
	
	private static final String TAG = MainController.class.getSimpleName();
	
	private static final boolean DBG = false;
	
	/** 
	 * STATIC 
	 */
	
	private static final String[] SPACE_CANDIDATES = {" ", "-", "_"};
	
	/** 
	 * SUBSYSTEMS 
	 */
	
	/** Needs to be initialized at construction.*/
	private StrokeFactory mStrokeFactory;
	
	/** Needs to be initialized at construction.*/
	private InkWidget mInkWidget;
	
	/** Needs to be initialized at construction.*/
	private InkModelView mInkModelView;
	
	/** Needs to be initialized at construction.*/
	private InkModel mInkModel;
	
	/** Needs to be initialized at construction.*/
	private PinchController mPinchController;

	/** Needs to be initialized at construction.*/
	private ResultModel mResultModelBefore, mResultModelAfter, mResultModelHwr;
	
	/** Needs to be initialized at construction.*/
	private float mPointSizeWidth, mPointSizeHeight;
	
	/** 
	 * RECOGNIZERS 
	 */
	
	private LocalRecognizer mLocalRecognizer;
	
	/**
	 * Both recognizers are built in the constructor; mRecognizer points at whichever one
	 * configureLocal or configureRemote selected last.
	 */
	private RemoteRecognizer mRemoteRecognizer;
	
	/** 
	 * CONFIGURATION 
	 */
	
	private boolean mAutoSpaceEnabled;
	/**
	 * Like mAutoSpaceEnabled above, these values are handed to the local recognizer only inside
	 * configureLocal, so a setter takes effect at the next configureLocal call; the ints stay -1
	 * until a setter is called.
	 */
	private boolean mCompletionEnabled;
	private int mSpeedQualityCompromise;
	private String[] mUserLexicon;
	private int mMaxResourcesSize;
	/**
	 * Read on every stroke end, long press, pinch and space-candidate lookup, and by
	 * configureLocal to decide whether to append the gestures-disabled resource name.
	 */
	private boolean mGestureEnabled;
	
	/** 
	 * STATE 
	 */
	
	private Handler mHandler;
	/**
	 * Active recognizer, the local one at first; configureLocal and configureRemote cancel it
	 * before switching.
	 */
	private RecognizerService mRecognizer;
	/**
	 * Set when recognize, freeze or commit is refused because a stroke is in progress or the
	 * recognizer is not ready; processPendingEvents then reposts the matching callback, which
	 * clears the flag once it gets to run.
	 */
	private boolean mRecognitionPending;
	private boolean mAutoFreezePending;
	private boolean mAutoCommitPending;
	/**
	 * True between onStrokeDrawBegin and onStrokeDrawEnd or onStrokeDrawCancel; it blocks
	 * recognize, commit and freeze, and the long-press callback acts only while it is true.
	 */
	private boolean mWriting;
	/**
	 * -1 selects the defaults returned by getAutoFreezeDelay and getAutoCommitDelay.
	 */
	private int mAutoFreezeDelay;
	private int mAutoCommitDelay;
	private int mMaxWordCandidatesCount;
	/**
	 * Passed to the active recognizer at the start of each recognize call.
	 */
	private boolean mInputDumpEnabled;
	
	/** 
	 * LISTENERS
	 */
	
	private SingleCharWidgetApi.OnTextChangedListener mOnTextChangedListener;
	/**
	 * Any listener may be null; each notify method checks before calling it.
	 */
	private SingleCharWidgetApi.OnGestureListener mOnGestureListener;
	private SingleCharWidgetApi.OnConfigureListener mOnConfigureListener;
	private SingleCharWidgetApi.OnRecognitionListener mOnRecognitionListener;
	
	/**
	 * Last text and intermediate flag sent to the text listener. mPreviousText starts null, so the
	 * first notifyTextChanged always reports.
	 */
	private String mPreviousText;
	private boolean mPreviousIntermediate;
	/**
	 * Guards that pair begin and end notifications: a second begin before an end is swallowed, and
	 * an end with no begin pending is dropped.
	 */
	private boolean mConfigureInProgress;
	private boolean mRecognitionInProgress;
	
	/**
	 * Class Constructor, initializes the Main Controller.
	 * @param context A context from which the Android display parameters will be retrieved.
	 */
	public MainController(Context context)
	{	
		mStrokeFactory = new StrokeFactory();
		
		// The pinch controller receives the ink widget's touch events, and this controller listens
		// to both, so strokes and pinches both arrive here.
		mPinchController = new PinchController(context);
		mPinchController.setListener(this);
		
		mInkWidget = new InkWidget(context);
		mInkWidget.setOnStrokeDrawListener(this);
		mInkWidget.setOnTouchListener(mPinchController);
		
		mInkModelView = new InkModelView(context);
		mInkModel = new InkModel();
		
		// Text starts empty, with all three parts empty.
		mResultModelBefore = ResultModel.emptyResultModel();
		mResultModelAfter = ResultModel.emptyResultModel();
		mResultModelHwr = ResultModel.emptyResultModel();
		
		// Both recognizers report configuration, results and cancellation to this controller's
		// RecognizerServiceListener methods.
		mLocalRecognizer = new LocalRecognizer(context);
		mLocalRecognizer.setListener(this);
		
		mRemoteRecognizer = new RemoteRecognizer();
		mRemoteRecognizer.setListener(this);
		
		mAutoSpaceEnabled = false;
		mCompletionEnabled = true;
		mSpeedQualityCompromise = -1;
		mMaxResourcesSize = -1;
		mGestureEnabled = true;
		
		// The no-argument Handler binds to the constructing thread's looper, so every timer and
		// pending callback runs on that thread.
		mHandler = new Handler();
		mRecognizer = mLocalRecognizer;
		
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		
		// A stroke frame smaller than these limits in both width and height counts as a tap-sized
		// point (see isPointSize); 20.0 is scaled with the display metrics.
		mPointSizeWidth = Config.getDimension(20.0F, displayMetrics);
		mPointSizeHeight = Config.getDimension(20.0F, displayMetrics);
		
		mAutoFreezeDelay = -1;
		mAutoCommitDelay = -1;
		mMaxWordCandidatesCount = -1;
		mInputDumpEnabled = false; 
	}

	public InkWidget getInkWidget()
	{
		return mInkWidget;
	}
	
	public InkModelView getInkModelView()
	{
		return mInkModelView;
	}
	
	public void setMaxWordCandidatesCount(int maxWordCandidatesCount)
	{
		mMaxWordCandidatesCount = maxWordCandidatesCount;
	}
	
	public void setGesturesEnabled(boolean enabled)
	{
		mGestureEnabled = enabled;
	}
	
	public void setAutoSpaceEnabled(boolean autoSpaceEnabled)
	{
		mAutoSpaceEnabled = autoSpaceEnabled;
	}
	
	public void setCompletionEnabled(boolean completionEnabled)
	{
		mCompletionEnabled = completionEnabled;
	}
	
	public void setSpeedQualityCompromise(int speedQualityCompromise)
	{
		mSpeedQualityCompromise = speedQualityCompromise;
	}
	
	/**
	 * Read at every recognize call, so a change applies to the next recognition.
	 */
	public void setEnableInputDump(boolean enable)
	{
		mInputDumpEnabled = enable;
	}
	
	public void setUserLexicon(String[] userLexicon)
	{
		mUserLexicon = userLexicon;
	}
	
	public void setMaxResourcesSize(int maxResourcesSize)
	{
		mMaxResourcesSize = maxResourcesSize;
	}
	
	public void setFadeOutDelay(int fadeOutDelay)
	{
		mStrokeFactory.setFadeOutDelay(fadeOutDelay);
	}
	
	public void setFadeOutDuration(int fadeOutDuration)
	{
		mStrokeFactory.setFadeOutDuration(fadeOutDuration);
	}
	
	/**
	 * Read when triggerAutoCommitTimer posts the callback, so a commit that is already posted
	 * keeps its old delay; -1 restores the default.
	 */
	public void setAutoCommitDelay(int autoCommitDelay)
	{
		mAutoCommitDelay = autoCommitDelay;
	}
	
	public void setAutoFreezeDelay(int autoFreezeDelay)
	{
		mAutoFreezeDelay = autoFreezeDelay;
	}

	public void setOnTextChangedListener(SingleCharWidgetApi.OnTextChangedListener listener)
	{
		mOnTextChangedListener = listener;
	}
	
	public void setOnGestureListener(SingleCharWidgetApi.OnGestureListener listener)
	{
		mOnGestureListener = listener;
	}
	
	public void setOnConfigureListener(SingleCharWidgetApi.OnConfigureListener listener)
	{
		mOnConfigureListener = listener;
	}
	
	public void setOnRecognitionListener(SingleCharWidgetApi.OnRecognitionListener listener)
	{
		mOnRecognitionListener = listener;
	}
	
	/**
	 * Starts an asynchronous local configuration. msbResourceNames must not be null because it is
	 * iterated. The configuration end is handled in onRecognizerServiceConfigured, which calls
	 * notifyConfigureEnd and then replays pending events.
	 */
	public void configureLocal(int segmenterResId, String projectDirPath, String[] msbResourceNames, byte[] configKey)
	{
		boolean isGestureFilePresent = false;
		String [] msbResNamesBis = msbResourceNames;
		// A name ending in ".sk" or containing "-sk.res" counts as a gesture resource.
		for (String str : msbResNamesBis)
		{
			if (str.endsWith(".sk") || str.indexOf("-sk.res") != -1)
			{
				isGestureFilePresent = true;  
			}				
		}   					
		// With gestures disabled and no gesture resource given, a copy one entry longer is made,
		// so {"a.res"} becomes {"a.res", tag + ".sk"}; the caller's array is left unchanged.
		if (isGestureFilePresent == false && !mGestureEnabled)
		{
			msbResNamesBis = Arrays.copyOf(msbResourceNames, msbResourceNames.length + 1);
			msbResNamesBis[msbResourceNames.length] = Config.GESTURES_DISABLED_TAG + ".sk";
		}			
		// Folds pending handwriting into the before-part without notifying, or only marks a freeze
		// pending if a stroke is in progress or the recognizer is busy.
		freeze(false);
		notifyConfigureBegin();
		cancelAutoFreezeTimer();
		cancelAutoCommitTimer();
		// The old recognizer is cancelled before mRecognizer is switched, so this cancel reaches
		// it rather than the new one.
		mRecognizer.cancel();
		mRecognizer = mLocalRecognizer;
		mLocalRecognizer.configureAsync(segmenterResId,
				mAutoSpaceEnabled, mCompletionEnabled, mMaxWordCandidatesCount, 
				mSpeedQualityCompromise, mUserLexicon, mMaxResourcesSize, 
				projectDirPath, msbResNamesBis, configKey);
	}

	/**
	 * Unlike configureLocal, this discards all text and ink through clear() first instead of
	 * freezing it.
	 */
	public void configureRemote(int projectId, String login, String password, String server)
	{
		clear();
		notifyConfigureBegin();
		cancelAutoFreezeTimer();
		cancelAutoCommitTimer();
		mRecognizer.cancel();
		// The editing and candidate methods still call mLocalRecognizer for segment and concat,
		// whichever recognizer is active.
		mRecognizer = mRemoteRecognizer;
		mRemoteRecognizer.configureSync(projectId, login, password, server);
	}

	public int getErrorCode()
	{		
		return mRecognizer.getErrorCode();
	}

	/**
	 * Empties text and ink without notifying the text listener and without cancelling posted
	 * timers.
	 */
	public void clear()
	{
		mRecognizer.cancel();
		mInkModel.clear();
		mInkModelView.clear(false);
		mResultModelBefore = ResultModel.emptyResultModel();
		mResultModelAfter = ResultModel.emptyResultModel();
		mResultModelHwr = ResultModel.emptyResultModel();
	}
	
	/**
	 * Does nothing but timing when the text is equal and no ink is pending. Otherwise the ink is
	 * dropped, and the text is re-segmented if it changed, or frozen as it stands. The result is
	 * split at the insert index taken before the change: current "abc" with index 2, then
	 * setText("xyz"), gives before "xy" and after "z".
	 */
	public void setText(String text)
	{
		TimerManager.getInstance().startTimer(TimerManager.SCWTimer.SET_TEXT);
		TimerManager.getInstance().addStepToTimer(TimerManager.SCWTimer.SET_TEXT, "clear model");
		// Compared against the full text, handwritten labels included.
		boolean textChanged = !getText().equals(text);
		if(textChanged || !mInkModel.isEmpty())
		{	
			mRecognizer.cancel();
			mInkModel.clear();
			mInkModelView.clear(false);
			TimerManager.getInstance().addStepToTimer(TimerManager.SCWTimer.SET_TEXT, "build model");
			int position = getInsertIndex();
			ResultModel text_model;
			if (textChanged)
			{
				text_model = mLocalRecognizer.segment(text);  			
			}
			else // Text unchanged: freeze the current results instead of re-segmenting.
			{
				text_model = mLocalRecognizer.concat(mResultModelBefore, mResultModelHwr, mResultModelAfter).freeze();
			}				
			ResultModel[] text_model_parts = text_model.split(position);
			mResultModelBefore = text_model_parts[0];
			mResultModelAfter = text_model_parts[1];
			mResultModelHwr = ResultModel.emptyResultModel();
			TimerManager.getInstance().addStepToTimer(TimerManager.SCWTimer.SET_TEXT, "notifyTextChanged");
			notifyTextChanged();
		}
		TimerManager.getInstance().dumpTimer(TimerManager.SCWTimer.SET_TEXT);
	}

	public String getText()
	{		
		return mResultModelBefore.getSelectedLabel() +
				mResultModelHwr.getSelectedLabel() +
				mResultModelAfter.getSelectedLabel();
	}
	
	/**
	 * Moving the cursor freezes all handwriting: ink is cleared, the whole text is frozen and
	 * re-split at index, and the handwritten part emptied. The same index does nothing, so pending
	 * ink survives.
	 */
	public void setInsertIndex(int index)
	{		
		if(getInsertIndex() != index)
		{
			mRecognizer.cancel();
			mInkModel.clear();
			mInkModelView.clear(false);
			ResultModel[] text_model_parts = mLocalRecognizer.concat(
					mResultModelBefore, mResultModelHwr, mResultModelAfter).freeze().split(index);
			mResultModelBefore = text_model_parts[0];
			mResultModelAfter = text_model_parts[1];
			mResultModelHwr = ResultModel.emptyResultModel();
			notifyTextChanged();
		}
	}

	/**
	 * The cursor sits after the handwritten part: before "ab" plus hwr "c" gives 3.
	 */
	public int getInsertIndex()
	{
		return mResultModelBefore.getSelectedLabel().length() +
				mResultModelHwr.getSelectedLabel().length();
	}
	
	/**
	 * Requires 0 <= start <= end <= text length, since substring throws otherwise. A replacement
	 * equal to the current range changes nothing, and even the ink is kept.
	 */
	public void replaceCharacters(int start, int end, String replacement)
	{
		TimerManager.getInstance().startTimer(TimerManager.SCWTimer.REPLACE_CHARACTERS);
		
		boolean textChanged = !getText().substring(start, end).equals(replacement);
		
		if(textChanged)
		{		
			mRecognizer.cancel();
			mInkModel.clear();
			mInkModelView.clear(false);
			// The cursor shifts by the length difference d = replacement.length() - (end - start).
			// In "abcdef" with cursor 5, replacing (1,4) by "x" gives d = -2 and 5 > 2, so the
			// cursor moves to 3. With cursor 4, replacing (1,2) by "xyz" gives d = 2 and 4 >= 2,
			// so it moves to 6.
			int position = getInsertIndex();
			if(position > start + replacement.length() && replacement.length() - (end - start) < 0)
			{
				position += replacement.length() - (end - start);
			}
			else if(position >= end && replacement.length() - (end - start) > 0)
			{
				position += replacement.length() - (end - start);
			}
			// The edit is applied to the unfrozen concatenation, which is frozen and split only
			// afterwards.
			ResultModel model = mLocalRecognizer.concat(mResultModelBefore, mResultModelHwr, mResultModelAfter);
			ResultModel[] text_model_parts = new ResultModelEditor(model, mLocalRecognizer).
					replaceCharacters(start, end, replacement).getResultModel().freeze().
					split(position);
			mResultModelBefore = text_model_parts[0];
			mResultModelAfter = text_model_parts[1];
			mResultModelHwr = ResultModel.emptyResultModel();
			TimerManager.getInstance().addStepToTimer(TimerManager.SCWTimer.REPLACE_CHARACTERS, "notifyTextChanged");
			notifyTextChanged();
		}
		
		TimerManager.getInstance().dumpTimer(TimerManager.SCWTimer.REPLACE_CHARACTERS);
	}
	
	/**
	 * Returns null when the combined model has no word candidates at index. Otherwise duplicates
	 * are removed first, then the space variants are applied.
	 */
	public CandidateInfo getWordCandidates(int index)
	{
		CandidateInfo info = mLocalRecognizer.
				concat(mResultModelBefore, mResultModelHwr, mResultModelAfter)
				.getWordCandidateInfo(index);
		if (info == null) {
			return null;
		} else {
			return enhanceSpaceCandidate(filterUniqueCandidates(info));
		}
	}

	public CandidateInfo getCharacterCandidates(int index)
	{
		CandidateInfo info = mLocalRecognizer.
				concat(mResultModelBefore, mResultModelHwr, mResultModelAfter)
				.getCharacterCandidateInfo(index);
		if (info == null) {
			return null;
		} else {
			return enhanceSpaceCandidate(filterUniqueCandidates(info));
		}
	}
	
	/**
	 * intermediate is true while strokes remain in the ink model. The listener is called only when
	 * the text or that flag differs from the last report, so repeated calls after no change are
	 * silent.
	 */
	private void notifyTextChanged()
	{
		String text = getText();
		boolean intermediate = !mInkModel.isEmpty();
		boolean textChanged = text.equals(mPreviousText) && intermediate == mPreviousIntermediate?
				false:
				true;
		
		if (textChanged)
		{
			mPreviousText = text;
			mPreviousIntermediate = intermediate;
			if (mOnTextChangedListener != null)
			{
				mOnTextChangedListener.onTextChanged(text, intermediate);
			}
		}
	}
	
	/**
	 * Without a listener this returns false, so a tap is kept as ink.
	 */
	private boolean notifySingleTapGesture(float point_x, float point_y)
	{
		if (mOnGestureListener != null)
		{
			return mOnGestureListener.onSingleTapGesture(point_x, point_y);
		}
		return false;
	}
	
	private void notifyBackspaceGesture(int selectedCount)
	{
		if (mOnGestureListener != null)
		{
			mOnGestureListener.onBackspaceGesture(selectedCount);
		}
	}
	
	private void notifyReturnGesture()
	{
		if (mOnGestureListener != null)
		{
			mOnGestureListener.onReturnGesture();
		}
	}
	
	private void notifyPinchGesture(float point_x, float point_y)
	{
		if (mOnGestureListener != null)
		{
			mOnGestureListener.onPinchGesture(point_x, point_y);
		}
	}
	
	private boolean notifyLongPressGesture(float point_x, float point_y)
	{
		if (mOnGestureListener != null)
		{
			return mOnGestureListener.onLongPressGesture(point_x, point_y);
		}
		return false;
	}
	
	private void notifyConfigureBegin()
	{
		if (!mConfigureInProgress)
		{
			TimerManager.getInstance().startTimer(TimerManager.SCWTimer.CONFIGURATION);
			mConfigureInProgress = true;
			if (mOnConfigureListener != null)
			{
				mOnConfigureListener.onConfigureBegin();
			}
		}
	}
	
	private void notifyConfigureEnd(boolean success)
	{
		if (mConfigureInProgress)
		{
			TimerManager.getInstance().dumpTimer(TimerManager.SCWTimer.CONFIGURATION);
			mConfigureInProgress = false;
			if (mOnConfigureListener != null)
			{
				mOnConfigureListener.onConfigureEnd(success);
			}
		}
		// Runs whether or not a configure was in progress, re-segmenting any existing text with
		// the local recognizer.
		updateExistingTextSegmentation();
	}
	
	/**
	 * Re-segments the full text, handwriting included, and splits it at the insert index computed
	 * from the old models; the handwritten part ends up empty. Empty text is skipped.
	 */
	private void updateExistingTextSegmentation()
	{
		String text = getText();
		if (!text.isEmpty())
		{
			ResultModel text_model = mLocalRecognizer.segment(getText());
			ResultModel[] text_model_parts = text_model.split(getInsertIndex());
			mResultModelBefore = text_model_parts[0];
			mResultModelAfter = text_model_parts[1];
			mResultModelHwr = ResultModel.emptyResultModel();
			notifyTextChanged();
		}
	}
	
	/**
	 * Called on every stroke begin, but only the first call before an end reaches the listener.
	 */
	private void notifyRecognitionBegin()
	{
		if (!mRecognitionInProgress)
		{
			mRecognitionInProgress = true;
			if (mOnRecognitionListener != null)
			{
				mOnRecognitionListener.onRecognitionBegin();
			}
		}
	}
	
	private void notifyRecognitionEnd()
	{
		// The end is reached from processPendingEvents once no stroke is in progress and no
		// recognition is pending.
		if (mRecognitionInProgress)
		{
			mRecognitionInProgress = false;
			if (mOnRecognitionListener != null)
			{
				mOnRecognitionListener.onRecognitionEnd();
			}
		}
	}
	
	@Override
	public boolean shouldBeginDraw(InkWidget view, float x, float y, int pointerId, long timestamp, boolean superimposedMode)
	{
		return true;
	}
	
	@Override
	public void onStrokeDrawBegin(InkWidget view)
	{
		mWriting = true;
		if (mGestureEnabled)
		{
			// The long-press timer is armed only with gestures enabled, and is cancelled on stroke
			// end or cancel.
			triggerLongPressTimer();
		}
		notifyRecognitionBegin();
	}
	
	@Override
	public void onStrokeDraw(InkWidget view, float x, float y)
	{
	}

	/**
	 * A tap is consumed only with gestures enabled, no ink shown, a point-size frame and a
	 * listener that returns true. Otherwise the stroke, a point stroke if tap-sized, goes into
	 * both model and view. In superimposed mode it fades out, is recognized at once and restarts
	 * the auto-freeze timer. In isolated mode only the auto-commit timer restarts, and recognition
	 * waits for commit.
	 */
	@Override
	public void onStrokeDrawEnd(InkWidget view)
	{
		mWriting = false;
		cancelLongPressTimer();
		
		RectF rect = view.getStrokeFrame();
		// Short-circuit order matters: the listener is called only when all earlier conditions
		// hold.
		boolean consumed = mGestureEnabled &&
				mInkModelView.isEmpty() &&
				isPointSize(rect) &&
				notifySingleTapGesture(rect.centerX(), rect.centerY());
		
		if (!consumed)
		{			
			Stroke stroke = isPointSize(rect) ?
					mStrokeFactory.createPointStrokeFromInkWidget(view, mLocalRecognizer.isCJK()) :
					mStrokeFactory.createStrokeFromInkWidget(view, mLocalRecognizer.isCJK());
			// This timer gets steps from recognize and the result callbacks, and is dumped in
			// onRecognizerServiceResult or onRecognizerServiceCancel.
			TimerManager.getInstance().startTimer(TimerManager.SCWTimer.STROKE_DRAW_END);
			mInkModel.addStroke(stroke);
			mInkModelView.addStroke(stroke);
			
			if (mRecognizer.isSuperimposed())
			{	
				mInkModelView.fadeOutStroke(stroke);
				recognize();
				triggerAutoFreezeTimer();
			}
			else
			{
				triggerAutoCommitTimer();
			}
		}
		else
		{
			// No recognition was started for a consumed tap, so pending work and the recognition
			// end are handled here.
			processPendingEvents();
		}
		// Comes after the stroke factory calls, which are given this view to build the stroke.
		view.clear();
	}
	
	@Override
	public void onStrokeDrawCancel(InkWidget view)
	{
		mWriting = false;
		cancelLongPressTimer();
		// No stroke is added, but work held back while writing is replayed.
		processPendingEvents();
	}
	
	@Override
	public void onRecognizerServiceConfigured(boolean success)
	{
		notifyConfigureEnd(success);
		processPendingEvents();
	}
	
	@Override
	public void onRecognizerServiceResult(RecognizerServiceResult result)
	{
		TimerManager.getInstance().addStepToTimer(TimerManager.SCWTimer.STROKE_DRAW_END, "onRecognizerServiceResult");
		TimerManager.getInstance().addStepToTimer(TimerManager.SCWTimer.STROKE_DRAW_END, "remove strokes");
		
		// Removed strokes leave both model and view, so the two stay in step; hidden strokes are
		// hidden only in the view and remain in the model.
		mInkModel.removeStrokes(result.getRemovedStrokes());
		mInkModelView.removeStrokes(result.getRemovedStrokes());
		mInkModelView.hideStrokes(result.getStrokesToHide());
		
		TimerManager.getInstance().addStepToTimer(TimerManager.SCWTimer.STROKE_DRAW_END, "update models");
		
		// All three parts are replaced wholesale by the recognizer's result.
		mResultModelBefore = result.getResultBefore();
		mResultModelHwr = result.getResultHwr();
		mResultModelAfter = result.getResultAfter();

		TimerManager.getInstance().addStepToTimer(TimerManager.SCWTimer.STROKE_DRAW_END, "notifyTextChanged");
		
		notifyTextChanged();
		
		TimerManager.getInstance().addStepToTimer(TimerManager.SCWTimer.STROKE_DRAW_END, "notifyGesture");
		
		// 1: backspace gesture, 2: return gesture
		switch(mRecognizer.getGestureType())
		{
			case 1:
				notifyBackspaceGesture(mRecognizer.getGestureCount());
				break;
			case 2:
				notifyReturnGesture();
				break;
			default:
				break;
		}
		
		TimerManager.getInstance().addStepToTimer(TimerManager.SCWTimer.STROKE_DRAW_END, "processPendingEvents");
		
		processPendingEvents();
		
		TimerManager.getInstance().dumpTimer(TimerManager.SCWTimer.STROKE_DRAW_END);
	}

	@Override
	public void onRecognizerServiceCancel()
	{
		TimerManager.getInstance().addStepToTimer(TimerManager.SCWTimer.STROKE_DRAW_END, "recognizer cancel");
		TimerManager.getInstance().addStepToTimer(TimerManager.SCWTimer.STROKE_DRAW_END, "process pending events");
		processPendingEvents();
		TimerManager.getInstance().dumpTimer(TimerManager.SCWTimer.STROKE_DRAW_END);
	}
	
	private int getAutoCommitDelay()
	{
		// When unset (-1) the default is 500 ms; any other value, including 0, is used as given.
		if(mAutoCommitDelay == -1)
		{
			return mLocalRecognizer.isCJK()? 500 : 500;
		}
		else
		{
			return mAutoCommitDelay;
		}
	}

	/**
	 * Posted by triggerAutoCommitTimer and, for a deferred commit, by processPendingEvents.
	 */
	private Runnable mAutoCommitCallback = new Runnable()
	{
		@Override
		public void run()
		{
			commit();
		}
	};

	/**
	 * Removing the posted callback first keeps one commit queued, timed from the latest stroke
	 * end. With strokes 300 ms apart and the 500 ms default, commit runs 500 ms after the last
	 * stroke.
	 */
	private void triggerAutoCommitTimer()
	{
		mAutoCommitPending = false;
		mHandler.removeCallbacks(mAutoCommitCallback);
		mHandler.postDelayed(mAutoCommitCallback, getAutoCommitDelay());
	}
	
	private void cancelAutoCommitTimer()
	{
		mHandler.removeCallbacks(mAutoCommitCallback);
	}
	
	/**
	 * Deferred while writing or while the recognizer is busy. recognize builds its input from
	 * mInkModel before addBox is called on it, then the view is cleared.
	 */
	private void commit()
	{
		if (mWriting || !mRecognizer.isReady())
		{
			mAutoCommitPending = true;
			return;
		}
		mAutoCommitPending = false;
		mHandler.removeCallbacks(mAutoCommitCallback);
		recognize();
		mInkModel.addBox();
		mInkModelView.clear(true);
	}
	
	private int getAutoFreezeDelay()
	{
		if(mAutoFreezeDelay == -1)
		{
			// The defaults are 800 ms when the local recognizer is CJK and 3000 ms otherwise.
			return mLocalRecognizer.isCJK()? 800 : 3000;
		}
		else
		{
			return mAutoFreezeDelay;
		}
	}

	private Runnable mAutoFreezeCallback = new Runnable()
	{
		@Override
		public void run()
		{
			freeze(true);
		}
	};
	
	/**
	 * Each superimposed stroke restarts this timer, so freezing happens only after a pause of the
	 * full delay.
	 */
	private void triggerAutoFreezeTimer()
	{
		mAutoFreezePending = false;
		mHandler.removeCallbacks(mAutoFreezeCallback);
		mHandler.postDelayed(mAutoFreezeCallback, getAutoFreezeDelay());
	}
	
	private void cancelAutoFreezeTimer()
	{
		mHandler.removeCallbacks(mAutoFreezeCallback);
	}
	
	/**
	 * Moves the handwritten part into the before-part and drops the ink; the after-part is
	 * untouched, so before "ab" plus hwr "c" becomes before "abc" and the insert index stays 3. A
	 * deferred freeze is replayed through mAutoFreezeCallback, that is, as freeze(true).
	 */
	private void freeze(boolean notify)
	{
		if (mWriting || !mRecognizer.isReady())
		{
			mAutoFreezePending = true;
			return;
		}
		mAutoFreezePending = false;
		mHandler.removeCallbacks(mAutoFreezeCallback);
		mInkModel.clear();
		mInkModelView.clear(false);
		mResultModelBefore = mLocalRecognizer.concat(mResultModelBefore, mResultModelHwr);
		mResultModelHwr = ResultModel.emptyResultModel();
		if (notify)
		{
			notifyTextChanged();
		}
	}
	
	/**
	 * Posted by processPendingEvents when a recognize call was deferred.
	 */
	private Runnable mRecognizeCallback = new Runnable()
	{
		@Override
		public void run()
		{
			recognize();
		}
	};

	/**
	 * Builds a superimposed or isolated input from the current ink, the before and after parts and
	 * the local recognizer's knowledge resources, then starts the active recognizer. Its result
	 * arrives in onRecognizerServiceResult or onRecognizerServiceCancel.
	 */
	private void recognize()
	{
		if (mWriting || !mRecognizer.isReady())
		{
			mRecognitionPending = true;
			return;
		}
		
		// Steps go to both timers, since recognize is reached from stroke end and commit paths.
		TimerManager.getInstance().addStepToTimer(TimerManager.SCWTimer.STROKE_DRAW_END, "recognize");
		TimerManager.getInstance().addStepToTimer(TimerManager.SCWTimer.REPLACE_CHARACTERS, "recognize");
		
		mRecognitionPending = false;
		MSBResource alphabetKnowledgeResource = mLocalRecognizer.getAlphabetKnowledgeResource();
		MSBResource subsetKnowledgeResource = mLocalRecognizer.getSubsetKnowledgeResource();
		MSBInput recognizerInput = mRecognizer.isSuperimposed() ?
					MSBInput.createSuperimposedInput(mInkModel, mResultModelBefore, mResultModelAfter, alphabetKnowledgeResource, subsetKnowledgeResource) :
					MSBInput.createIsolatedInput(mInkModel, mResultModelBefore, mResultModelAfter, alphabetKnowledgeResource, subsetKnowledgeResource);
		mRecognizer.setEnableInputDump(mInputDumpEnabled);
		mRecognizer.runAsync(recognizerInput);
	}
	
	/**
	 * Runs 500 ms after a stroke begins. While the stroke is still in progress, a tap-sized frame
	 * with no ink shown is offered to the listener as a long press, and the ink widget's stroke is
	 * cancelled if the listener consumes it.
	 */
	private Runnable mLongPressCallback = new Runnable()
	{
		@Override
		public void run()
		{
			if (mWriting)
			{
				RectF rect = mInkWidget.getStrokeFrame();			
				boolean consumed = mInkModelView.isEmpty() &&
						isPointSize(rect) &&
						notifyLongPressGesture(rect.centerX(), rect.centerY());
				if (consumed)
				{
					mInkWidget.cancel();
				}
			}
		}
	};
	
	private void triggerLongPressTimer()
	{
		mHandler.removeCallbacks(mLongPressCallback);
		mHandler.postDelayed(mLongPressCallback, 500L);
	}
	
	private void cancelLongPressTimer()
	{
		mHandler.removeCallbacks(mLongPressCallback);
	}
	
	/**
	 * Callbacks are posted rather than called, so they run after the current callback returns.
	 * Each one re-checks mWriting and readiness and may set its pending flag again.
	 */
	private void processPendingEvents()
	{
		if (!mWriting && !mRecognitionPending)
		{
			notifyRecognitionEnd();
		}
		
		if (mRecognitionPending)
		{
			mHandler.post(mRecognizeCallback);
		}
		if (mAutoCommitPending)
		{
			mHandler.post(mAutoCommitCallback);
		}
		if (mAutoFreezePending)
		{
			mHandler.post(mAutoFreezeCallback);
		}
	}
	
	/**
	 * Strict comparison: a single-touch frame of 0 by 0 is a point, while a frame exactly at the
	 * limit is not.
	 */
	private boolean isPointSize(RectF rect)
	{
		return rect.width() < mPointSizeWidth && rect.height() < mPointSizeHeight;
	}
	
	/**
	 * Keeps the first occurrence of each label and completion pair, in order. Labels [a, b, a]
	 * with selected index 2 give [a, b] with selected index 0, because index 2 maps to its
	 * duplicate at 0.
	 */
	private CandidateInfo filterUniqueCandidates(CandidateInfo info)
	{
		int count = 0;
		int selectedIndex = -1;
		
		List<String> labels = new ArrayList<String>();
		List<String> completions = new ArrayList<String>();
		
		// completions must have at least labels.length entries, since it is indexed in step with
		// labels.
		for (int i = 0; i < info.labels.length; i++)
		{
			String label = info.labels[i];
			String completion = info.completions[i];
			
			boolean hasDuplicate = false;
			int duplicateIndex = -1;
			// count always equals labels.size(). Only pairs equal in both label and completion are
			// duplicates, so "ab" with completions "c" and "d" stays as two entries.
			for(int j = 0; j < count; j++)
			{
				if (labels.get(j).equals(label) && completions.get(j).equals(completion))
				{
					hasDuplicate = true;
					duplicateIndex = j;
					break;
				}
			}
			
			// The result maps info.selectedIndex to its position in the unique list when it lies
			// in 0..labels.length-1, and otherwise -1.
			if (selectedIndex == -1 && info.selectedIndex == i)
			{
				selectedIndex = hasDuplicate ? duplicateIndex : count;
			}
			
			if (!hasDuplicate)
			{
				count++;
				labels.add(label);
				completions.add(completion);
			}
		}
		
		String[] labelsArray = new String[labels.size()];
		labels.toArray(labelsArray);
		String[] completionsArray = new String[completions.size()];
		completions.toArray(completionsArray);
		
		return new CandidateInfo(info.start, info.end, selectedIndex, labelsArray, completionsArray);
	}
	
	/**
	 * With gestures enabled and the info's string form equal to " " or the other fixed string, the
	 * three space candidates move to the front in fixed order with empty completions, and index 0
	 * is selected. Labels [x, "-", " "] become [" ", "-", "_", x]. Other infos are returned
	 * unchanged.
	 */
	private CandidateInfo enhanceSpaceCandidate(CandidateInfo info)
	{
		CandidateInfo spaceVariant = info;
		String candidateString = spaceVariant.toString();
		if (mGestureEnabled && (candidateString.equals(" ") || candidateString.equals("\udb80\udc03")))
		{
			List<String> labels = new ArrayList<String>(Arrays.asList(spaceVariant.labels));
			List<String> completions = new ArrayList<String>(Arrays.asList(spaceVariant.completions));
			for (int i = 0; i < SPACE_CANDIDATES.length; i++)
			{
				int index;
				// Only the first occurrence of each space candidate is removed before re-adding.
				if ((index = labels.indexOf(SPACE_CANDIDATES[i])) != -1) {
					labels.remove(index);
					completions.remove(index);
				}
			}
			for (int i = 0; i < SPACE_CANDIDATES.length; i++)
			{
				labels.add(i, SPACE_CANDIDATES[i]);
				completions.add(i, "");
			}
			String[] labelsArray = new String[labels.size()];
			labels.toArray(labelsArray);
			String[] completionsArray = new String[completions.size()];
			completions.toArray(completionsArray);
			spaceVariant = new CandidateInfo(spaceVariant.start, spaceVariant.end, 0, labelsArray, completionsArray);
		}
		return spaceVariant;
	}

	@Override
	public void onPinchIn(float x, float y)
	{
		// Pinch-in cancels the current stroke and reports the gesture; pinch-out only cancels.
		// Both are ignored with gestures disabled.
		if (mGestureEnabled)
		{
			mInkWidget.cancel();
			notifyPinchGesture(x, y);
		}
	}

	@Override
	public void onPinchOut(float x, float y)
	{
		if (mGestureEnabled)
		{
			mInkWidget.cancel();
		}
	}

	/**
	 * Clears everything without notifying, replaces the ink model with one parsed from reader and
	 * commits it for recognition. If parsing throws, clear has already run, so the previous text
	 * and ink are gone.
	 */
	public void readItf(BufferedReader reader) throws IOException
	{
		clear();
		mInkModel = new InkModel(reader);
		commit();
	}

	/**
	 * Only the ink model is written; the three result models are not.
	 */
	public void writeItf(OutputStream stream) throws IOException
	{
		mInkModel.toItf(stream);
	}
}
