/*
 * Wraps a pooled handwriting recognizer instance behind asynchronous configuration and recognition
 * tasks, and reports their outcomes to one listener. Configuration requests go through a static
 * queue shared by every LocalRecognizer: the head task runs, and its onPostExecute removes it and
 * starts the next one. A recognition pass feeds an MSBInput to the instance, builds before,
 * handwriting and after result models, filters gestures, then moves or hides older recognized
 * text. segment and concat use the instance's synchronous recognizer under a non-blocking pool
 * permit, and fall back to plain text models when no permit or ready instance is available.
 */
package com.evtatec.atk.scw.hwr;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;

import com.evtatec.atk.scw.CandidateInfo;
import com.evtatec.atk.scw.model.Candidate;
import com.evtatec.atk.scw.model.ResultModel;
import com.evtatec.atk.scw.model.Segment;
import com.evtatec.atk.scw.model.Stroke;
import com.evtatec.atk.scw.model.util.GestureDetector;
import com.evtatec.atk.scw.timing.TimerManager;
import com.evtatec.engine.FloatStructuredInput;
import com.evtatec.engine.InputUnit;
import com.evtatec.text.CandidateIterator;
import com.evtatec.text.RecognitionResult;
import com.evtatec.text.SegmentIterator;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutionException;

public class LocalRecognizer implements RecognizerService {

	private static final boolean DBG = false;
	private static final String TAG = "LocalRecognizer";

	private RecognizerService.RecognizerServiceListener mListener;
	private Context mContext;
	private ConfigurationTask mConfigurationTask;
	private RecognitionTask mRecognitionTask;
	/**
	 * Zero after a successful configuration, otherwise the failure code set in
	 * ConfigurationTask.doInBackground; isReady requires zero.
	 */
	private int mErrorCode;
	private float mDpi;
	/**
	 * Set by configuration from the language prefix; selects the default engine settings and which
	 * context-trimming path recognition uses.
	 */
	private boolean mIsCJK;
	private GestureDetector mGestureDetector;
	
	/**
	 * Obtained from the pool during configuration and stays null until that succeeds; recognition
	 * tasks, segment and concat all use it.
	 */
	private RecognizerInstance mRecognizerInstance;

	public LocalRecognizer(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// Average of horizontal and vertical density, for example xdpi 400 and ydpi 420 give 410;
		// each recognition pass passes it as the input's coordinate resolution.
		mDpi = (metrics.xdpi + metrics.ydpi) / 2;
		mGestureDetector = new GestureDetector();
		mContext = context;

		// Debug
		mInputDumpEnabled = false;
	}

	public void setListener(RecognizerService.RecognizerServiceListener listener) {
		mListener = listener;
	}

	private void notifyConfigured(boolean success) {
		if (mListener != null)
			mListener.onRecognizerServiceConfigured(success);
	}

	private void notifyRecognitionResult(RecognizerServiceResult result) {
		if (mListener != null)
			mListener.onRecognizerServiceResult(result);
	}

	private void notifyRecognitionCancel() {
		if (mListener != null)
			mListener.onRecognizerServiceCancel();
	}

	/**
	 * Static, so it is shared by every LocalRecognizer; its head is the task currently running,
	 * and while it is non-empty isConfiguring reports true.
	 */
	private static ConcurrentLinkedQueue<ConfigurationTask> mConfigurationQueue = new ConcurrentLinkedQueue<ConfigurationTask>();

	private class ConfigurationTask extends AsyncTask<Void, Void, Boolean> {

		private int mId;
		private boolean mAutoSpaceEnable;
		private boolean mCompletion;
		private int mSpeedQualityCompromise;
		private int mMaxResourcesSize;
		private int mMaxWordCandidates;
		private String mLanguage;
		private String[] mPaths;
		private String[] mUserLexicon;
		private byte[] mCertificate;

		public ConfigurationTask(int id, boolean autoSpaceEnable, boolean completion, int maxWordCandidates,
			int speedQualityCompromise, String[] userLexicon, int maxResourcesSize, String language, String[] paths,
			byte[] certificate) {
			mId = id;
			mAutoSpaceEnable = autoSpaceEnable;
			mCompletion = completion;
			mSpeedQualityCompromise = speedQualityCompromise;
			mUserLexicon = userLexicon;
			mMaxResourcesSize = maxResourcesSize;
			mLanguage = language;
			mPaths = paths;
			mCertificate = certificate;
			mMaxWordCandidates = maxWordCandidates;
		}

		@Override
		protected void onPreExecute() {
			// Runs on the thread that calls execute and blocks there until a pool permit is free;
			// onPostExecute gives the permit back.
			RecognizerPool.acquireUninterruptibly();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			RecognizerPool pool = RecognizerPool.getInstance(mContext, mCertificate);
			if (pool == null) {
				mErrorCode = 1;
				return false;
			}

			// -1 leaves the cache's current size limit unchanged.
			if (mMaxResourcesSize != -1) {
				pool.getResourceCache().setMaxResourcesSize(mMaxResourcesSize);
			}
			
			// The check is on the language prefix only, so "ja_JP" or "zh_TW" count as CJK.
			if (mLanguage.startsWith("zh") || 
				mLanguage.startsWith("ja") ||
				mLanguage.startsWith("ko"))
				mIsCJK = true;
			else
				mIsCJK = false;

			// With completion off the mode is -1; with it on, the mode is 3 for CJK and 2
			// otherwise.
			int completionMode = mCompletion ? (mIsCJK ? 3
				: 2)
				: -1;
			// -1 picks a default, 10 candidates for CJK and 3 otherwise, so "en" with -1 gets 3.
			int maxCandidates = mMaxWordCandidates == -1 ? (mIsCJK ? 10 : 3) : mMaxWordCandidates;
			// For non-CJK languages a -1 value is passed through unchanged.
			int compromise = mSpeedQualityCompromise == -1 ? (mIsCJK ? 221 : -1)
				: mSpeedQualityCompromise;
			mRecognizerInstance = pool.getRecognizerInstance(mId, mAutoSpaceEnable, completionMode, maxCandidates, compromise);
			if (mRecognizerInstance == null) {
				mErrorCode = 4;
				return false;
			}

			ArrayList<String> paths = new ArrayList<String>();
			Collections.addAll(paths, mPaths);

			// The user lexicon becomes one more resource, and its path is appended after the
			// caller's paths.
			if (mUserLexicon != null && mUserLexicon.length > 0) {
				MSBResource userLexiconResource = pool.getResourceCache().getUserLexiconResource(mUserLexicon);
				if (userLexiconResource == null) {
					mErrorCode = 6;
					return false;
				} else {
					paths.add(userLexiconResource.getPath());
				}
			}
			
			String[] allPaths = new String[paths.size()];
			paths.toArray(allPaths);
			
			// Resources are detached and reloaded only when shouldConfigure returns true for the
			// combined paths; otherwise the instance keeps the ones it has.
			if (mRecognizerInstance.shouldConfigure(allPaths)) {
				mRecognizerInstance.detachResources();
				MSBResource[] resources = pool.getResourceCache().getResources(allPaths);
				if (resources == null) {
					mErrorCode = 3;
					return false;
				}
				// A nonzero instance error code after loading becomes this recognizer's error
				// code.
				if (mRecognizerInstance.getErrorCode() != 0) {
					mErrorCode = mRecognizerInstance.getErrorCode();
					return false;
				}
				mRecognizerInstance.attachResources(resources);
			}

			mGestureDetector.setLanguage(mLanguage);

			mErrorCode = 0;
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// The listener is notified before the permit is released. A queued task then leaves the
			// queue head, and the next queued task, if any, is started.
			notifyConfigured(result);
			RecognizerPool.release();
			// remove returns false for a task started by configureSync, which is never queued, so
			// such a task never starts the next queued one.
			if (mConfigurationQueue.remove(this) && !mConfigurationQueue.isEmpty()) {
				mConfigurationTask = mConfigurationQueue.peek();
				mConfigurationTask.execute(new Void[0]);
			}
		}
	}

	/**
	 * When the queue is empty the task starts at once and is then added as the head; otherwise it
	 * waits until the tasks ahead of it finish in onPostExecute.
	 */
	public void configureAsync(int id, boolean autoSpaceEnable, boolean completion, int maxWordCandidates,
		int speedQualityCompromise, String[] userLexicon, int maxResourcesSize, String language, String[] paths,
		byte[] certificate) {
		ConfigurationTask task = new ConfigurationTask(id, autoSpaceEnable, completion, maxWordCandidates,
			speedQualityCompromise, userLexicon, maxResourcesSize, language, paths, certificate);
		if (mConfigurationQueue.isEmpty()) {
			mConfigurationTask = task;
			mConfigurationTask.execute(new Void[0]);
		}
		mConfigurationQueue.add(task);
	}

	/**
	 * Uses fixed settings: auto-space and completion on, default compromise, no user lexicon and
	 * the cache limit unchanged. It blocks until the task finishes and is not queued, so
	 * isConfiguring ignores it. Interruption or a task exception is only printed; the outcome is
	 * visible through getErrorCode and the listener.
	 */
	public void configureSync(int id, String language, String[] paths, byte[] certificate, int maxWordCandidates) {
		try {
			ConfigurationTask task = new ConfigurationTask(id, 
				true,
				true,
				maxWordCandidates,
				-1,
				null,
				-1,
				language,
				paths,
				certificate);
			task.execute(new Void[0]).get();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Because the queue is static, this is true while any LocalRecognizer has a queued
	 * configuration.
	 */
	private boolean isConfiguring() {
		if (!mConfigurationQueue.isEmpty())
			return true;
		return false;
	}

	public boolean isCJK() {
		return mIsCJK;
	}
	
	private boolean mInputDumpEnabled;

	public void setEnableInputDump(boolean enable) {
		mInputDumpEnabled = enable;
	}
	
	/**
	 * Performs one recognition pass over an MSBInput and yields a RecognizerServiceResult holding
	 * the before, handwriting and after models plus the strokes to remove and to hide.
	 */
	private class RecognitionTask extends AsyncTask<Void, Void, RecognizerServiceResult> {

		private MSBInput mInput;
		private ResultModel mResultModelBefore;
		private ResultModel mResultModelHwr;
		private ResultModel mResultModelAfter;
		private List<Stroke> mRemovedStrokes;
		private List<Stroke> mStrokesToHide;
		/**
		 * Shadows the outer flag; runAsync and runSync copy the outer value here before execute.
		 */
		private boolean mInputDumpEnabled;

		public RecognitionTask(MSBInput input) {
			mInput = input;
			mInputDumpEnabled = false;
		}

		@Override
		protected RecognizerServiceResult doInBackground(Void... params) {

			TimerManager.getInstance().startTimer(TimerManager.SCWTimer.RECOGNITION);

			// The shared input is cleared and given the resolution before this input's components
			// are added, so nothing from an earlier pass is recognized again.
			mRecognizerInstance.getInput().clear(true);
			mRecognizerInstance.getInput().setCoordinateResolution(mDpi);
			mInput.addTo(mRecognizerInstance.getInput());
			
			if (mInputDumpEnabled) {
				dumpInput();
			}

			mRecognizerInstance.getRecognizer().run();
			TimerManager.getInstance().addStepToTimer(TimerManager.SCWTimer.RECOGNITION, "run");
			
			RecognitionResult result = mRecognizerInstance.getRecognizer().getResult();
			mResultModelBefore = mInput.getResultBefore();
			mResultModelAfter = mInput.getResultAfter().chopCompletion();
			// The pre-context length is passed so that the handwriting model's positions follow
			// the text already before the input.
			mResultModelHwr = new ResultModel(result, mInput, mInput.getPreContext().length());

			TimerManager.getInstance().addStepToTimer(TimerManager.SCWTimer.RECOGNITION, "getResult");

			// The engine result is disposed and the recognizer cleared only after the ResultModel
			// has been built from it.
			result.dispose();
			mRecognizerInstance.getRecognizer().clear(false);

			// When text follows the input, completion is chopped from the handwriting model as
			// well.
			if (!mResultModelAfter.isEmpty()) {
				mResultModelHwr = mResultModelHwr.chopCompletion();
			}
			// Both stroke lists are filled by the gesture and context steps that follow.
			mRemovedStrokes = new ArrayList<Stroke>();
			mStrokesToHide = new ArrayList<Stroke>();

			processGestures();

			TimerManager.getInstance().addStepToTimer(TimerManager.SCWTimer.RECOGNITION, "processGestures");

			if (mIsCJK) {
				processHandwritingContextCJK();
			} else {
				processHandwritingContext();
			}

			TimerManager.getInstance().addStepToTimer(TimerManager.SCWTimer.RECOGNITION, "processHandwritingContext");
			TimerManager.getInstance().dumpTimer(TimerManager.SCWTimer.RECOGNITION);

			return new RecognizerServiceResult(mResultModelBefore, mResultModelHwr, mResultModelAfter, mRemovedStrokes, mStrokesToHide);
		}

		public void setEnableInputDump(boolean enable) {
			mInputDumpEnabled = enable;
		}
		
		private void dumpInput() {
			// The name is external storage plus "SingleCharWidget-", the date as yyyyMMdd and
			// ".input", so dumps from the same day share one file name.
			StringBuilder filename = new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath());
			filename.append(File.separator);
			filename.append("SingleCharWidget-");
			filename.append(new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date()));
			filename.append(".input");

			FloatStructuredInput input = mRecognizerInstance.getInput();
			input.store(filename.toString());
			Log.d(TAG, "Input file dump to " + filename.toString());
		}

		@Override
		protected void onPostExecute(RecognizerServiceResult result) {
			notifyRecognitionResult(result);
		}

		@Override
		protected void onCancelled() {
			// After cancel the listener gets a cancel notice instead of a result.
			notifyRecognitionCancel();
		}

		/**
		 * Gesture strokes found by the detector are filtered out of the handwriting model and
		 * reported as removed.
		 */
		private void processGestures() {
			mResultModelHwr = mGestureDetector.filterResultModel(mResultModelHwr);
			mRemovedStrokes.addAll(mGestureDetector.getGestureStrokes());
		}

		/**
		 * Walks segments from the end, counting non-space ones until maxCount is reached, then
		 * returns the character offset of the earliest segment kept. With segments "the","
		 * ","quick"," ","brown"," ","fox" and maxCount 3, the walk stops at "quick" (index 2), and
		 * the offset is 3 + 1 = 4.
		 */
		private int computeStartIndexOfContextWindow(int maxCount) {
			List<Segment> segments = mResultModelHwr.getTopLevelSegment().getSelectedCandidate().getSegments();

			int count = 0;
			int startIndex = 0;

			for (int i = segments.size() - 1; 0 <= i; i--) {
				if (count >= maxCount)
					break;
				Segment segment = segments.get(i);
				startIndex = i;
				if (!segment.getSelectedCandidate().isSpace()) {
					count++;
				}
			}

			int index = 0;
			for (int i = 0; i < startIndex; i++) {
				index += segments.get(i).getSelectedCandidate().getLabel().length();
			}
			return index;
		}

		/**
		 * Non-CJK handwriting keeps at most three words: earlier text is split off, appended to
		 * the before model, and its strokes are reported as removed.
		 */
		private void processHandwritingContext() {
			List<Segment> segments = mResultModelHwr.getTopLevelSegment().getSelectedCandidate().getSegments();
			final int MAX_WORD_CONTEXT_COUNT = 3;
			if (segments.size() > MAX_WORD_CONTEXT_COUNT) {
				int index = computeStartIndexOfContextWindow(MAX_WORD_CONTEXT_COUNT);

				// An offset of zero means the window starts at the first segment.
				if (index == 0) {
					// no need to split as the whole result model fits into the
					// context window
					return;
				}

				ResultModel[] results = mResultModelHwr.split(index);
				List<Stroke> hwrContext = results[0].getInkRange().getStrokes();
				// This concat is the outer LocalRecognizer.concat, so the join runs through the
				// synchronous recognizer when a permit is free.
				mResultModelBefore = concat(mResultModelBefore, results[0]).freeze();
				mResultModelHwr = results[1];
				mRemovedStrokes.addAll(hwrContext);
			}
		}

		/**
		 * Labels longer than 5 characters keep only their last 5 in the handwriting result.
		 * Strokes before the character at length - 3 are then hidden, and length is the length
		 * measured after any split.
		 */
		private void processHandwritingContextCJK() {
			int length = mResultModelHwr.getSelectedLabel().length();

			if (length > 5) {
				CandidateInfo candidate = mResultModelHwr.getCharacterCandidateInfo(length - 5);
				// A start of zero means the last five characters already begin the model, so
				// nothing is split off.
				if (candidate.start != 0) {
					ResultModel[] results = mResultModelHwr.split(candidate.start);
					List<Stroke> hwrContext = results[0].getInkRange().getStrokes();
					mResultModelBefore = concat(mResultModelBefore, results[0]).freeze();
					mResultModelHwr = results[1];
					mRemovedStrokes.addAll(hwrContext);
					// Length is measured again so that the second step works on the trimmed model;
					// a label of 8 characters becomes 5 here, and the strokes of its first 2
					// characters are then hidden.
					length = mResultModelHwr.getSelectedLabel().length();
				}
			}

			CandidateInfo candidate = mResultModelHwr.getCharacterCandidateInfo(length - 3);
			// Null means there is no character at length - 3, so no strokes are hidden.
			if (candidate == null) {
				// no need to split as the whole result model fits into the
				// context window
				return;
			}

			// This split only finds the strokes to hide; the handwriting model itself is kept
			// whole.
			ResultModel[] results = mResultModelHwr.split(candidate.start);
			List<Stroke> hwrContext = results[0].getInkRange().getStrokes();
			mStrokesToHide.addAll(hwrContext);			
		}
	}

	/**
	 * Replaces mRecognitionTask, so cancel and isRecognizing concern only the latest asynchronous
	 * pass.
	 */
	public void runAsync(MSBInput input) {
		mRecognitionTask = new RecognitionTask(input);
		mRecognitionTask.setEnableInputDump(mInputDumpEnabled);
		mRecognitionTask.execute(new Void[0]);
	}

	/**
	 * Blocks until the pass ends and returns null if it was interrupted or threw; the task is not
	 * stored, so isRecognizing ignores it.
	 */
	public RecognizerServiceResult runSync(MSBInput input) {
		RecognizerServiceResult result = null;
		try {
			RecognitionTask task = new RecognitionTask(input);
			task.setEnableInputDump(mInputDumpEnabled);
			result = task.execute(new Void[0]).get();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
		return result;
	}

	public void cancel() {
		if (isRecognizing()) {
			// With false, a running doInBackground is not interrupted; it finishes, and
			// onCancelled then reports the cancellation instead of the result.
			mRecognitionTask.cancel(false);
		}
	}

	private boolean isRecognizing() {
		if (mRecognitionTask != null && mRecognitionTask.getStatus() != AsyncTask.Status.FINISHED)
			return true;
		return false;
	}

	public int getGestureCount() {
		return mGestureDetector.getGestureCount();
	}

	public int getGestureType() {
		return mGestureDetector.getGestureType();
	}
	
	public RecognizerInstance getRecognizerInstance() {
		return mRecognizerInstance;
	}

	public int getErrorCode() {
		return mErrorCode;
	}

	/**
	 * Ready means a successful configuration with an instance, no queued configuration anywhere
	 * and no pending asynchronous recognition.
	 */
	public boolean isReady() {
		if (mErrorCode == 0 && mRecognizerInstance != null && !isConfiguring() && !isRecognizing())
			return true;
		return false;
	}

	public boolean isSuperimposed() {
		if (mRecognizerInstance != null && mRecognizerInstance.isSuperimposed())
			return true;
		return false;
	}

	public MSBResource getAlphabetKnowledgeResource() {
		if (mRecognizerInstance == null)
			return null;
		return mRecognizerInstance.getAlphabetKnowledgeResource();
	}

	public MSBResource getSubsetKnowledgeResource() {
		if (mRecognizerInstance == null)
			return null;
		return mRecognizerInstance.getSubsetKnowledgeResource();
	}

	/**
	 * Feeds the text as one single-line text unit to the synchronous recognizer; the caller must
	 * dispose the result and clear the recognizer.
	 */
	private RecognitionResult recognitionResultWithText(String text) {
		FloatStructuredInput input = mRecognizerInstance.getInputSync();
		input.clear(true);
		input.startInputUnit(InputUnit.SINGLE_LINE_TEXT);
		input.addString(text);
		input.endInputUnit(InputUnit.SINGLE_LINE_TEXT);
		mRecognizerInstance.getRecognizerSync().run();
		RecognitionResult result = mRecognizerInstance.getRecognizerSync().getResult();
		return result;
	}

	/**
	 * Recognizes only the pre-context tail of the string, token by token, with space models
	 * between tokens, then adds the leading rest and any unconsumed tail as plain text. If the
	 * pre-context of "see the cat" were "the cat", the result would be "see " as text, then "the",
	 * a space and "cat". With an empty string, no free permit or no ready instance, the whole
	 * string is returned as one text model.
	 */
	public synchronized ResultModel segment(String string) {
		ResultModel segResults = null;

		if (!string.isEmpty() && RecognizerPool.tryAcquire()) {

			if (mErrorCode == 0 && mRecognizerInstance != null
				&& mRecognizerInstance.getRecognizerSync() != null && mRecognizerInstance.getInputSync() != null) {

				String preContext = MSBInput.buildPreContext(string, getAlphabetKnowledgeResource(), getSubsetKnowledgeResource(), "\n");

				if (!preContext.isEmpty()) {
					// Consecutive spaces give empty tokens, which contribute only a space model.
					String[] tokens = preContext.split(" ");

					for (String token : tokens) {
						if (segResults == null)
							segResults = ResultModel.emptyResultModel();
						else
							segResults = segResults.concat(ResultModel.spaceResultModel(), false);
						if (!token.isEmpty()) {
							RecognitionResult result = recognitionResultWithText(token);
							segResults = segResults.concat(new ResultModel(result, null, 0), false);
							result.dispose();
							mRecognizerInstance.getRecognizerSync().clear(false);
						}
					}

					// add context part of the resultmodel
					segResults = ResultModel.createTextResultModel(string.substring(0, string.length() - preContext.length())).concat(segResults, false);

					// check if string entirety has been consumed
					int remaining = string.length() - segResults.getSelectedLabel().length();
					if (remaining > 0) {
						segResults = segResults.concat(ResultModel.createTextResultModel(string.substring(string.length() - remaining, string.length())), false);
					}
				}
			}

			// The permit is released on every path that acquired it.
			RecognizerPool.release();
		}

		if (segResults == null)
			segResults = ResultModel.createTextResultModel(string);

		return segResults;
	}

	/**
	 * Joins models using the recognizer's segmentation of the pre-context tail of all labels. Each
	 * join's flag for ResultModel.concat is true only when the join lies inside that tail and is
	 * not at a segment edge. If no permit or ready instance is available, the models are
	 * concatenated with false.
	 */
	public synchronized ResultModel concat(ResultModel... results) {

		ResultModel combinedResults = null;
		String allLabels = "";
		for (ResultModel result : results)
			allLabels += result.getSelectedLabel();

		if (!allLabels.isEmpty() && RecognizerPool.tryAcquire()) {

			if (mErrorCode == 0 && mRecognizerInstance != null
				&& mRecognizerInstance.getRecognizerSync() != null && mRecognizerInstance.getInputSync() != null) {

				String preContext = MSBInput.buildPreContext(allLabels, getAlphabetKnowledgeResource(), getSubsetKnowledgeResource(), "\n");

				if (!preContext.isEmpty()) {

					RecognitionResult result = recognitionResultWithText(preContext);

					// end index of the results combined so far
					int endIndex = 0;
					// Offset where the pre-context begins in allLabels; joins are converted to
					// positions in the recognized text by subtracting it.
					int contextIndex = allLabels.length() - preContext.length();
					for (int i = 0; i < results.length; i++) {
						if (i == 0) {
							combinedResults = results[i];
						} else {
							boolean space = endIndex >= contextIndex && !isAtWordBoundary(result, endIndex - contextIndex);
							combinedResults = combinedResults.concat(results[i], space);
						}
						endIndex += results[i].getSelectedLabel().length();
					}

					result.dispose();

					mRecognizerInstance.getRecognizerSync().clear(false);
					
					// Any part of allLabels not covered by the combined models is prepended as
					// plain text.
					combinedResults = ResultModel.createTextResultModel(allLabels.substring(0, allLabels.length() - combinedResults.getSelectedLabel().length())).concat(combinedResults, false);
				}
			}

			RecognizerPool.release();
		}

		if (combinedResults == null) {
			combinedResults = ResultModel.emptyResultModel();
			for (ResultModel r : results)
				combinedResults = combinedResults.concat(r, false);
		}

		return combinedResults;
	}

	/**
	 * Walks the segments of the first candidate, adding up selected lengths, and returns true when
	 * endIndex equals a segment's start or end. For segments "hello", " ", "world", index 5 gives
	 * true and index 3 gives false. No candidates or a position past every segment also gives
	 * false. The iterators are disposed on every exit.
	 */
	private boolean isAtWordBoundary(RecognitionResult result, int endIndex) {
		CandidateIterator coit = result.getCandidates();
		if (coit.isAtEnd()) {
			coit.dispose();
			return false;
		}

		SegmentIterator sit = coit.getSegments();
		int currentEndIndex = 0;

		while (!sit.isAtEnd()) {
			int currentStartIndex = currentEndIndex;
			currentEndIndex += Candidate.getSelectedCandidateLength(sit);
			if (endIndex == currentStartIndex || endIndex == currentEndIndex) {
				sit.dispose();
				coit.dispose();
				return true;
			}
			if (currentStartIndex < endIndex && endIndex < currentEndIndex) {
				sit.dispose();
				coit.dispose();
				return false;
			}
			sit.next();
		}
		sit.dispose();
		coit.dispose();

		return false;
	}
}
