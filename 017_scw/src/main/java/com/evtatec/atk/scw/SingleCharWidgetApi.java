package com.evtatec.atk.scw;

import com.evtatec.atk.core.CaptureInfo;
import com.evtatec.atk.core.ui.IStroker;
import com.evtatec.atk.text.CandidateInfo;

import java.util.List;

/**
 * API of the single character widgets.
 */
public interface SingleCharWidgetApi
{
	/**
	 * Automatic ink fade-out mode.
	 *
	 * @see #setInkFadeOutEffect(int)
	 */
	static final int INK_FADE_OUT_AUTO = 0;
	/**
	 * Prevent any type of fading.
	 *
	 * @see #setInkFadeOutEffect(int)
	 */
	static final int INK_FADE_OUT_NONE = 1;
	/**
	 * Ink fades out after a delay.
	 *
	 * @see #setInkFadeOutDelay(int)
	 */
	static final int INK_FADE_OUT_AFTER_DELAY = 2;
	/**
	 * Ink fades out on pen up.
	 *
	 * @see #setInkFadeOutEffect(int)
	 */
	static final int INK_FADE_OUT_ON_PEN_UP = 3;
	/**
	 * @see #enableGesture(int)
	 * @see #disableGesture(int)
	 * @see #isGestureEnabled(int)
	 */
	static final int ALL_GESTURES = -1;
	/**
	 * @see #enableGesture(int)
	 * @see #disableGesture(int)
	 * @see #isGestureEnabled(int)
	 */
	static final int GESTURE_SINGLE_TAP = 1;
	/**
	 * @see #enableGesture(int)
	 * @see #disableGesture(int)
	 * @see #isGestureEnabled(int)
	 */
	static final int GESTURE_LONG_PRESS = 2;
	/**
	 * @see #enableGesture(int)
	 * @see #disableGesture(int)
	 * @see #isGestureEnabled(int)
	 */
	static final int GESTURE_BACKSPACE = 4;
	/**
	 * @see #enableGesture(int)
	 * @see #disableGesture(int)
	 * @see #isGestureEnabled(int)
	 */
	static final int GESTURE_RETURN = 8;
	/**
	 * @see #enableGesture(int)
	 * @see #disableGesture(int)
	 * @see #isGestureEnabled(int)
	 */
	static final int GESTURE_SPACE = 16;
	/**
	 * Automatic recognition mode.
	 * 
	 * @see #setRecognitionMode(int)
	 * @see #getRecognitionMode()
	 */
	static final int RECOGNITION_MODE_AUTO = 0;
	/**
	 * Superimposed recognition mode.
	 * 
	 * @see #setRecognitionMode(int)
	 * @see #getRecognitionMode()
	 */
	static final int RECOGNITION_MODE_SUPERIMPOSED = 1;
	/**
	 * Isolated recognition mode.
	 * 
	 * @see #setRecognitionMode(int)
	 * @see #getRecognitionMode()
	 */
	static final int RECOGNITION_MODE_ISOLATED = 2;
	/**
	 * Cursive recognition mode.
	 * 
	 * @see #setRecognitionMode(int)
	 * @see #getRecognitionMode()
	 * @see #RECOGNITION_MODE_AUTO
	 */
	static final int RECOGNITION_MODE_CURSIVE = 3;
	/**
	 * Returned by {@link #getErrorCode()} when no error occurred.
	 */
	static final int NO_ERROR = 0;
	/**
	 * The certificate is invalid.
	 */
	static final int ERROR_INVALID_CERTIFICATE = 1;
	/**
	 * The API key is invalid.
	 */
	static final int ERROR_INVALID_API_KEY = 2;
	/**
	 * Can't load the resources. Check the path you used with {@link #addSearchDir(String)}.
	 */
	static final int ERROR_CANNOT_LOAD_RESOURCE = 3;
	/**
	 * Can't create the user lexicon resource.
	 */
	static final int ERROR_CANNOT_CREATE_USER_LEXICON_RESOURCE = 4;
	/**
	 * Can't create the subset knowledge resource.
	 */
	static final int ERROR_CANNOT_CREATE_SUBSET_KNOWLEDGE_RESOURCE = 5;
	/**
	 * Can't set widget property.
	 */
	static final int ERROR_CANNOT_SET_PROPERTY = 6;
	/**
	 * Notified when the text changes.
	 * <p>
	 * @see #setOnTextChangedListener(OnTextChangedListener)
	 */
	interface OnTextChangedListener
	{
		/**
		 * Called when the text is changed.
		 * 
		 * @param widget
		 * @param text
		 * @param userInteraction true if the change was caused by a user interaction
		 */
		void onTextChanged(SingleCharWidgetApi widget, String text, boolean userInteraction);

		/**
		 * This callback is called upon text modifications.
		 * <p>
		 * Those modifications may come from user input but also from programmatic calls like {@link SingleCharWidgetApi#clear()}/{@link SingleCharWidgetApi#setText(String)}/{@link SingleCharWidgetApi#replaceCharacters(int, int, String)}.
		 * 
		 * @param text - The current text content.
		 * @param snapshot - true if a new text snapshot has been taken in the undo/redo history.
		 */
		void onTextChanged(String text, boolean snapshot);
	}

	/**
	 * Notified when a single tap gesture occurs on the component.
	 * <p>
	 * @see #setOnSingleTapGestureListener(OnSingleTapGestureListener)
	 */
	interface OnSingleTapGestureListener
	{
		/**
		 * Called when a single tap gesture occurs on the component.
		 * 
		 * @param widget
		 * @param x coordinate of the single tap
		 * @param y coordinate of the single tap
		 * @return true if event is handled, false otherwise
		 */
		boolean onSingleTapGesture(SingleCharWidgetApi widget, float x, float y);
	}

	/**
	 * Notified when a long press gesture occurs on the component.
	 * <p>
	 * @see #setOnLongPressGestureListener(OnLongPressGestureListener)
	 */
	interface OnLongPressGestureListener
	{
		/**
		 * Called when a long press gesture occurs on the component.
		 * 
		 * @param widget
		 * @param x coordinate of the long press
		 * @param y coordinate of the long press
		 * @return true if event is handled, false otherwise
		 */
		boolean onLongPressGesture(SingleCharWidgetApi widget, float x, float y);
	}

	/**
	 * Notified when a backspace gesture occurs on the component.
	 * <p>
	 * @see #setOnBackspaceGestureListener(OnBackspaceGestureListener)
	 */
	interface OnBackspaceGestureListener
	{
		/**
		 * Called when a backspace gesture occurs on the component.
		 * 
		 * @param widget
		 * @param index character in the text to delete
		 * @param count number of characters to delete
		 */
		void onBackspaceGesture(SingleCharWidgetApi widget, int index, int count);
	}

	/**
	 * Notified when a return gesture occurs on the component.
	 * <p>
	 * @see #setOnReturnGestureListener(OnReturnGestureListener)
	 */
	interface OnReturnGestureListener
	{
		/**
		 * Called when a return gesture occurs on the component.
		 *  
		 * @param widget
		 * @param index after which the "\n" character must be inserted
		 */
		void onReturnGesture(SingleCharWidgetApi widget, int index);
	}
	/**
	 * Notified when the component has been configured.
	 * <p>
	 * @see #setOnConfiguredListener(OnConfiguredListener)
	 */
	interface OnConfiguredListener
	{
		/**
		 * Called when the component is configured.
		 * 
		 * @param widget
		 * @param isFirstTime true if the configuration was performed for the first time
		 */
		void onConfigured(SingleCharWidgetApi widget, boolean isFirstTime);
	}

	/**
	 * Notified when a pen down occurs on the component.
	 * <p>
	 * @see #setOnPenDownListener(OnPenDownListener)
	 */
	interface OnPenDownListener
	{
		/**
		 * Called when a pen down occurs on the component.
		 * 
		 * @param widget
		 * @param captureInfo
		 */
		void onPenDown(SingleCharWidgetApi widget, CaptureInfo captureInfo);
	}

	/**
	 * Notified when a pen up occurs on the component.
	 * <p>
	 * @see #setOnPenUpListener(OnPenUpListener)
	 */
	interface OnPenUpListener
	{
		/**
		 * Called when a pen up occurs on the component.
		 * 
		 * @param widget
		 * @param captureInfo
		 */
		void onPenUp(SingleCharWidgetApi widget, CaptureInfo captureInfo);
	}

	/**
	 * Notified when a pen move occurs on the component.
	 * <p>
	 * @see #setOnPenMoveListener(OnPenMoveListener)
	 */
	interface OnPenMoveListener
	{
		/**
		 * Called when a pen move occurs on the component.
		 * 
		 * @param widget
		 * @param captureInfo
		 */
		void onPenMove(SingleCharWidgetApi widget, CaptureInfo captureInfo);
	}

	/**
	 * Notified when the component aborts a stroke.
	 * <p>
	 * @see #setOnPenAbortListener(OnPenAbortListener)
	 */
	interface OnPenAbortListener
	{
		/**
		 * Called when the component aborts a stroke.
		 * 
		 * @param widget
		 */
		void onPenAbort(SingleCharWidgetApi widget);
	}

	/**
	 * Receives gestures detected on 002's MainController. It is set through its setOnGestureListener,
	 * which accepts null to unset it, and gesture interpretation can be switched off with its
	 * setGesturesEnabled.
	 */
	public interface OnGestureListener {
	    boolean onSingleTapGesture(float x, float y);
	    boolean onLongPressGesture(float x, float y);
	    /**
	     * The backspace gesture reports a length rather than coordinates, unlike the tap,
	     * long-press and pinch callbacks.
	     */
	    void onBackspaceGesture(int length);
		void onReturnGesture();
		void onPinchGesture(float x, float y);
	}
	
	/**
	 * Paired callbacks around a recognition pass: onRecognitionBegin when it starts and
	 * onRecognitionEnd when it finishes. Register with 002's MainController.setOnRecognitionListener.
	 */
	public interface OnRecognitionListener {
		void onRecognitionBegin();
		void onRecognitionEnd();
	}
	
	/**
	 * Listener for the configuration of 002's MainController (configureLocal, configureRemote).
	 */
	public interface OnConfigureListener {
		
		/**
		 * This callback is called when the configuration starts.
		 */
		void onConfigureBegin();
		
		/**
		 * This callback is called when the configuration succeeds or fails.
		 * 
		 * @param status - true if the configuration was successful, false otherwise.
		 * 
		 * @see SingleCharWidgetApi#getErrorCode()
		 * @see SingleCharWidgetApi#getErrorString()
		 */
		void onConfigureEnd(boolean status);
	}

	/**
	 * Registers the certificate that will be used at run-time.
	 * 
	 * @param certificate byte[] containing the certificate
	 * @return true if the registration succeeded
	 * 
	 * @see #getErrorCode()
	 * @see #getErrorString()
	 */
	boolean registerCertificate(byte[] certificate);

	/**
	 * Sets the stroke layer type.
	 * 
	 * @param layerType
	 * 
	 * @see #getStrokeLayerType()
	 */
	void setStrokeLayerType(int layerType);

	/**
	 * Returns the stroke layer type.
	 * 
	 * @return the stroke layer type
	 * 
	 * @see #setStrokeLayerType(int)
	 */
	int getStrokeLayerType();

	/**
	 * Sets the color used for strokes to be drawn.
	 * 
	 * @param color
	 * 
	 * @see #getInkColor()
	 */
	void setInkColor(int color);

	/**
	 * Returns the current color used to draw strokes.
	 * 
	 * @return the ink color
	 * 
	 * @see #setInkColor(int)
	 */
	int getInkColor();

	/**
	 * Sets the stroke width for strokes to be drawn.
	 * 
	 * @param lineWidth
	 * 
	 * @see #getInkWidth()
	 */
	void setInkWidth(float lineWidth);

	/**
	 * Returns the stroke width.
	 * 
	 * @return the stroke width
	 * 
	 * @see #setInkWidth(float)
	 */
	float getInkWidth();

	/**
	 * Sets how the strokes are filled.
	 * 
	 * @param effect
	 * 
	 * @see #getInkEffect()
	 */
	void setInkEffect(IStroker.Stroking effect);

	/**
	 * Returns the {@link IStroker.Stroking} used for the strokes.
	 * 
	 * @return the {@link IStroker.Stroking} object
	 * 
	 * @see #setInkEffect(IStroker.Stroking)
	 */
	IStroker.Stroking getInkEffect();

	/**
	 * Sets the fading effect on the ink.
	 * 
	 * @param mode {@link #INK_FADE_OUT_NONE}, {@link #INK_FADE_OUT_AUTO},
	 * {@link #INK_FADE_OUT_AFTER_DELAY} or {@link #INK_FADE_OUT_ON_PEN_UP}.
	 * 
	 * @see #getInkFadeOutEffect()
	 */
	void setInkFadeOutEffect(int mode);

	/**
	 * Returns how the ink does fade out.
	 * 
	 * @return the fade out effect
	 * 
	 * @see #setInkFadeOutEffect(int)
	 */
	int getInkFadeOutEffect();

	/**
	 * Sets the delay before the fade-out starts, in milliseconds.
	 * 
	 * @param delay in milliseconds
	 * 
	 * @see #getInkFadeOutDelay()
	 */
	void setInkFadeOutDelay(int delay);

	/**
	 * Returns the delay, in milliseconds, before the fade-out starts.
	 * 
	 * @return the fade out delay in milliseconds.
	 * 
	 * @see #setInkFadeOutDelay(int)
	 */
	int getInkFadeOutDelay();

	/**
	 * Sets the ink fade-out duration.
	 * 
	 * @param duration
	 * 
	 * @see #getInkFadeOutDuration()
	 */
	void setInkFadeOutDuration(int duration);

	/**
	 * Returns the ink fade-out duration.
	 * 
	 * @return the fade out effect duration
	 * 
	 * @see #setInkFadeOutDuration(int)
	 */
	int getInkFadeOutDuration();

	/**
	 * Sets the alpha value to fade to (float from 0.0 to 1.0).
	 * 
	 * @param alpha
	 * 
	 * @see #getInkFadeOutTo()
	 */
	void setInkFadeOutTo(float alpha);

	/**
	 * Returns the alpha value to fade to (float from 0.0 to 1.0).
	 * 
	 * @return the fade out alpha value
	 * 
	 * @see #setInkFadeOutTo(float)
	 */
	float getInkFadeOutTo();

	/**
	 * Sets the alpha increment per fade-out step.
	 * 
	 * @param alpha
	 * 
	 * @see #getInkFadeOutStep()
	 */
	void setInkFadeOutStep(float alpha);

	/**
	 * Returns the alpha increment per step.
	 * 
	 * @return the alpha increment
	 * 
	 * @see #setInkFadeOutStep(float)
	 */
	float getInkFadeOutStep();

	/**
	 * Enables or disables automatic commit.
	 * 
	 * @param enable true to enable, false to disable automatic commit.
	 * 
	 * @see #setAutoCommitDelay(int)
	 * @see #isAutoCommitEnabled()
	 */
	void setAutoCommitEnabled(boolean enable);

	/**
	 * Returns true if automatic commit is enabled.
	 * 
	 * @return true if auto-commit is enabled
	 * 
	 * @see #setAutoCommitEnabled(boolean)
	 */
	boolean isAutoCommitEnabled();

	/**
	 * Sets the delay in milliseconds before performing automatic commit.
	 * 
	 * @param delay in milliseconds
	 * 
	 * @see #isAutoCommitEnabled()
	 * @see #setAutoCommitEnabled(boolean)
	 * @see #getAutoCommitDelay()
	 */
	void setAutoCommitDelay(int delay);

	/**
	 * Returns the auto-commit delay in milliseconds.
	 * 
	 * @return the auto-commit delay in milliseconds
	 * 
	 * @see #setAutoCommitDelay(int)
	 */
	int getAutoCommitDelay();

	/**
	 * Sets the delay in milliseconds before performing automatic freeze.
	 * 
	 * @param delay in milliseconds
	 * 
	 * @see #setAutoCommitDelay(int)
	 * @see #getAutoFreezeDelay()
	 */
	void setAutoFreezeDelay(int delay);

	/**
	 * Returns the auto-freeze delay in milliseconds.
	 * 
	 * @return the auto-freeze delay in milliseconds
	 * 
	 * @see #setAutoFreezeDelay(int)
	 * @see #getAutoCommitDelay()
	 */
	int getAutoFreezeDelay();

	/**
	 * Sets the delay in milliseconds for a long press.
	 * 
	 * @param delay the long-press delay in milliseconds
	 * 
	 * @see #getLongPressDelay()
	 */
	void setLongPressDelay(int delay);

	/**
	 * Returns the delay in milliseconds for a long press.
	 * 
	 * @return the long-press delay in milliseconds
	 * 
	 * @see #setLongPressDelay(int)
	 */
	int getLongPressDelay();

	/**
	 * Sets the maximum number of candidates returned by {@link #getWordCandidates(int)}.
	 * 
	 * @param count
	 * 
	 * @see #getWordCandidateListSize()
	 */
	void setWordCandidateListSize(int count);

	/**
	 * Returns the maximum number of candidates returned by {@link #getWordCandidates(int)}.
	 * 
	 * @return the number of candidates
	 * 
	 * @see #setWordCandidateListSize(int)
	 */
	int getWordCandidateListSize();

	/**
	 * Sets the maximum number of word completion candidates.
	 * 
	 * @param count
	 * 
	 * @see #getWordCompletionCandidateListSize()
	 */
	void setWordCompletionCandidateListSize(int count);

	/**
	 * Returns the maximum number of word completion candidates.
	 * 
	 * @return the number of completion candidates
	 * 
	 * @see #setWordCompletionCandidateListSize(int)
	 */
	int getWordCompletionCandidateListSize();

	/**
	 * Sets the maximum number of word prediction candidates.
	 * 
	 * @param count
	 * 
	 * @see #getWordPredictionCandidateListSize()
	 */
	void setWordPredictionCandidateListSize(int count);

	/**
	 * Returns the maximum number of word prediction candidates.
	 * 
	 * @return the number of prediction candidates
	 * 
	 * @see #setWordPredictionCandidateListSize(int)
	 */
	int getWordPredictionCandidateListSize();

	/**
	 * Sets the maximum number of candidates provided by
	 * {@link #getCharacterCandidates(int)}.
	 * 
	 * @param count
	 * 
	 * @see #getCharacterCandidates(int)
	 * @see #getCharacterCandidateListSize()
	 */
	void setCharacterCandidateListSize(int count);

	/**
	 * Returns the maximum number of candidates provided by
	 * {@link #getCharacterCandidates(int)}.
	 * 
	 * @return the number of candidates
	 * 
	 * @see #setCharacterCandidateListSize(int)
	 */
	int getCharacterCandidateListSize();

	/**
	 * Sets the recognition speed/quality compromise.
	 * 
	 * @param speedQualityCompromise
	 * 
	 * @see #getSpeedQualityCompromise()
	 */
	void setSpeedQualityCompromise(int speedQualityCompromise);

	/**
	 * Returns the current speed/quality compromise.
	 * 
	 * @return the speedQualityCompromise
	 * 
	 * @see #setSpeedQualityCompromise(int)
	 */
	int getSpeedQualityCompromise();

	/**
	 * Sets the user lexicon.
	 * 
	 * @param list
	 * 
	 * @see #getUserLexicon()
	 */
	void setUserLexicon(List<String> list);

	/**
	 * Returns the user lexicon.
	 * 
	 * @return the words of the user lexicon
	 * 
	 * @see #setUserLexicon(List)
	 */
	List<String> getUserLexicon();

	/**
	 * Enables or disables the automatic insertion of a space after a word.
	 * 
	 * @param enable true if automatic spacing should be performed
	 * 
	 * @see #isAutoSpaceEnabled()
	 */
	void setAutoSpaceEnabled(boolean enable);

	/**
	 * Returns true if the automatic insertion of a space after a word is activated.
	 * 
	 * @return true if auto-space is enabled
	 * 
	 * @see #setAutoSpaceEnabled(boolean)
	 */
	boolean isAutoSpaceEnabled();

	/**
	 * Enables or disables transliteration.
	 * 
	 * @param enable
	 * 
	 * @see #isTransliterationEnabled()
	 */
	void setTransliterationEnabled(boolean enable);

	/**
	 * Returns true if transliteration is enabled.
	 * 
	 * @return true if transliteration is enabled
	 * 
	 * @see #setTransliterationEnabled(boolean)
	 */
	boolean isTransliterationEnabled();

	/**
	 * Enables the specified gestures.
	 * 
	 * @param gesture
	 * 
	 * @see #disableGesture(int)
	 * @see #isGestureEnabled(int)
	 */
	void enableGesture(int gesture);

	/**
	 * Disables the specified gestures.
	 * 
	 * @param gesture
	 * 
	 * @see #enableGesture(int)
	 * @see #isGestureEnabled(int)
	 */
	void disableGesture(int gesture);

	/**
	 * Indicates whether the specified gestures are enabled.
	 * 
	 * @param gesture
	 * @return true if the gesture is enabled, false otherwise
	 * 
	 * @see #enableGesture(int)
	 * @see #disableGesture(int)
	 */
	boolean isGestureEnabled(int gesture);

	/**
	 * Changes the recognition mode.
	 * 
	 * @param recoMode {@link #RECOGNITION_MODE_AUTO}, {@link #RECOGNITION_MODE_SUPERIMPOSED},
	 * {@link #RECOGNITION_MODE_ISOLATED} or {@link #RECOGNITION_MODE_CURSIVE}.
	 * 
	 * @see #getRecognitionMode()
	 */
	void setRecognitionMode(int recoMode);

	/**
	 * Returns the current recognition mode.
	 * 
	 * @return the recognition mode
	 * 
	 * @see #setRecognitionMode(int)
	 */
	int getRecognitionMode();

	/**
	 * Clears the component.
	 * 
	 * @see #setText(String)
	 */
	void clear();

	/**
	 * Sets the text in the component.
	 * 
	 * @param string
	 * 
	 * @see #getText()
	 */
	void setText(String string);

	/**
	 * Returns the text of the component.
	 * 
	 * @return the text
	 * 
	 * @see #setText(String)
	 */
	String getText();

	/**
	 * Replaces characters of the text.
	 * 
	 * @param startIndex
	 * @param length
	 * @param correction
	 * @return true if the replacement succeeded, false otherwise
	 */
	boolean replaceCharacters(int startIndex, int length, String correction);

	/**
	 * Retrieves the word candidates.
	 * 
	 * @param nSelect the selected word
	 * @return the candidates
	 * @see #getCharacterCandidates(int)
	 */
	CandidateInfo getWordCandidates(int nSelect);

	/**
	 * Retrieves the character candidates.
	 * 
	 * @param nSelect the selected character
	 * @return the candidates
	 * @see #getWordCandidates(int)
	 */
	CandidateInfo getCharacterCandidates(int nSelect);

	/**
	 * Adds a stroke.
	 * 
	 * @param list captured points of the stroke.
	 * @see #penDown(CaptureInfo)
	 * @see #penUp(CaptureInfo)
	 * @see #penMove(CaptureInfo)
	 */
	void addStroke(List<CaptureInfo> list);

	/**
	 * Instructs the component that a pen down occurs.
	 * 
	 * @param captureInfo
	 * @see #penUp(CaptureInfo)
	 * @see #penMove(CaptureInfo)
	 * @see #addStroke(List)
	 */
	void penDown(CaptureInfo captureInfo);

	/**
	 * Instructs the component that a pen up occurs.
	 * 
	 * @param captureInfo
	 * @see #penDown(CaptureInfo)
	 * @see #penMove(CaptureInfo)
	 * @see #addStroke(List)
	 */
	void penUp(CaptureInfo captureInfo);

	/**
	 * Instructs the component that a pen move occurs.
	 * 
	 * @param captureInfo
	 * @see #penDown(CaptureInfo)
	 * @see #penUp(CaptureInfo)
	 * @see #addStroke(List)
	 */
	void penMove(CaptureInfo captureInfo);

	/**
	 * Instructs the component that the stroke being drawn has to be discarded.
	 * 
	 * @see #penDown(CaptureInfo)
	 * @see #penMove(CaptureInfo)
	 * @see #addStroke(List)
	 */
	void penAbort();

	/**
	 * Commits the current input.
	 * 
	 * @param endOfSegmentation
	 */
	void commit(boolean endOfSegmentation);

	/**
	 * Specifies the insertion index.
	 * 
	 * @param index starting at <code>0</code>
	 * 
	 * @see #getInsertIndex()
	 */
	void setInsertIndex(int index);

	/**
	 * Returns the current insertion index.
	 * 
	 * @return the insertion index
	 * 
	 * @see #setInsertIndex(int)
	 */
	int getInsertIndex();

	/**
	 * Inserts a string at insertion index.
	 * 
	 * @param string the string to insert
	 * 
	 * @see #setInsertIndex(int)
	 * @see #getInsertIndex()
	 */
	void insertString(String string);

	/**
	 * Clears the search path.
	 * 
	 * @see #addSearchDir(String)
	 */
	void clearSearchPath();

	/**
	 * Adds a new directory path in search path.
	 * 
	 * @param path the directory path
	 * 
	 * @see #clearSearchPath()
	 */
	void addSearchDir(String path);

	/**
	 * Configures the component.
	 * 
	 * @param parameter the configuration parameter
	 * @param value the configuration value
	 * 
	 * @see #addSearchDir(String)
	 * @see #getErrorCode()
	 * @see #getErrorString()
	 */
	void configure(String parameter, String value);

	/**
	 * Returns the last error that occurred.
	 * 
	 * @return The error code.
	 */
	int getErrorCode();

	/**
	 * Returns the last error that occurred.
	 * 
	 * @return The error string.
	 */
	String getErrorString();

	/**
	 * Disposes the component.
	 */
	void dispose();

	/**
	 * Returns true if the widget is disposed.
	 * 
	 * @return true if disposal was performed
	 */
	boolean isDisposed();

	/**
	 * Sets the callback on changes of the text.
	 * 
	 * @param listener the listener to be notified.
	 */
	void setOnTextChangedListener(OnTextChangedListener listener);

	/**
	 * Sets the callback on single tap gestures.
	 * 
	 * @param listener the listener to be notified.
	 */
	void setOnSingleTapGestureListener(OnSingleTapGestureListener listener);

	/**
	 * Sets the callback on long press gestures.
	 * 
	 * @param listener the listener to be notified.
	 */
	void setOnLongPressGestureListener(OnLongPressGestureListener listener);

	/**
	 * Sets the callback on backspace gestures.
	 * 
	 * @param listener the listener to be notified.
	 */
	void setOnBackspaceGestureListener(OnBackspaceGestureListener listener);

	/**
	 * Sets the callback on return gestures.
	 * 
	 * @param listener the listener to be notified.
	 */
	void setOnReturnGestureListener(OnReturnGestureListener listener);

	/**
	 * Sets the callback notified when the component is configured.
	 * 
	 * @param listener the listener to be notified.
	 */
	void setOnConfiguredListener(OnConfiguredListener listener);

	/**
	 * Sets the callback on pen down events.
	 * 
	 * @param listener the listener to be notified.
	 */
	void setOnPenDownListener(OnPenDownListener listener);

	/**
	 * Sets the callback on pen up events.
	 * 
	 * @param listener the listener to be notified.
	 */
	void setOnPenUpListener(OnPenUpListener listener);

	/**
	 * Sets the callback on pen move events.
	 * 
	 * @param listener the listener to be notified.
	 */
	void setOnPenMoveListener(OnPenMoveListener listener);

	/**
	 * Sets the callback on stroke abortion by the component.
	 * 
	 * @param listener the listener to be notified.
	 */
	void setOnPenAbortListener(OnPenAbortListener listener);
}
