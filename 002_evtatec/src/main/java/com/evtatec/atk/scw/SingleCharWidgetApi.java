package com.evtatec.atk.scw;

/**
 * SingleCharWidget API interface.
 */
public interface SingleCharWidgetApi {
	/**
	 * Listener called upon text modifications.
	 */
	public interface OnTextChangedListener {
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
	 * Receives gestures detected on the widget. It is set through setOnGestureListener, which
	 * accepts null to unset it, and gesture interpretation can be switched off with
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
	 * onRecognitionEnd when it finishes. Register with setOnRecognitionListener.
	 */
	public interface OnRecognitionListener {
		void onRecognitionBegin();
		void onRecognitionEnd();
	}
	
	/**
	 * Listener for SingleCharWidgetApi#configure(String, String[], byte[]).
	 */
	public interface OnConfigureListener {
		
		/**
		 * This callback is called when the configuration starts.
		 * 
		 * @see SingleCharWidgetApi#configure(String, String[], byte[])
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
	 * Ink rendering effect. 
	 */
	public static final int INK_EFFECT_NONE = 0b0000;

	/**
	 * Ink rendering effect. 
	 */
	public static final int INK_EFFECT_PRESSURE = 0b0001;
	
	/**
	 * Ink rendering effect.
	 */
	public static final int INK_EFFECT_MARKER = 0b0010;
	
	/** No error */
	public static final int NO_ERROR = 0;

	/** Invalid certificate */
	public static final int ERROR_INVALID_CERTIFICATE = 1;

	/** Invalid ApiKey */
	public static final int ERROR_INVALID_API_KEY = 2;

	/** Cannot load one or more resources. */
	public static final int ERROR_CANNOT_LOAD_RESOURCE = 3;

	/** Too many instances of SingleCharWidgets. */
	public static final int ERROR_TOO_MANY_INSTANCES = 4;
	
	/** Network error */
	public static final int ERROR_NETWORK = 5;

	/** Cannot create user lexicon resource. */
	public static final int ERROR_CANNOT_CREATE_USER_LEXICON_RESOURCE = 6;
	
	/**
	 * Set the ink color used to draw strokes.
	 *
	 * @param color - ARGB color.
	 */
	void setInkColor(int color);

	/**
	 * Set the ink width used to draw strokes.
	 *
	 * @param width - Ink width (in pixels).
	 */
	void setInkWidth(float width);

	/**
	 * Set the ink effect used to draw strokes.
	 *
	 * @param effect - {@link SingleCharWidgetApi#INK_EFFECT_NONE}, {@link SingleCharWidgetApi#INK_EFFECT_PRESSURE} or {@link SingleCharWidgetApi#INK_EFFECT_MARKER}
	 */
	void setInkEffect(int effect);

	/**
	 * Set the ink caps used to draw strokes.
	 *
	 * @param startCap - Start cap resource.
	 * @param endCap - End cap resource.
	 */
	void setInkCapResources(int startCap, int endCap);

	/**
	 * Set the ink fade out delay.
	 *
	 * @param ms - The fade out delay in ms.
	 */
	void setInkFadeOutDelay(int ms);

	/**
	 * Set the ink fade out duration.
	 *
	 * @param ms - The fade out duration in ms.
	 */
	void setInkFadeOutDuration(int ms);

	/**
	 * Set the auto-commit delay used to commit the current selection before recognizing the next incoming strokes.
	 *
	 * @param ms - Auto-commit delay, in ms.
	 */
	void setAutoCommitDelay(int ms);

	/**
	 * Set the auto-freeze delay used to recognize the strokes already on the widget before next incoming strokes.
	 *
	 * @param ms - Auto-freeze delay, in ms.
	 */
	void setAutoFreezeDelay(int ms);

	/**
	 * Set the maximum number of word candidates used for recognition and word completion.
	 *
	 * @param count - Maximum number of word candidates.
	 */
	void setMaxWordCandidatesCount(int count);
	
	/**
	 * Enable/disable gestures interpretation.
	 * 
	 * @param enable - Set true to enable gestures interpretation, false to disable the use of gestures.
	 */
	void setGesturesEnabled(boolean enable);
	
	/**
	 * Enable/disable auto completion.
	 * 
	 * @param enable - Set true to enable auto completion, false to disable auto completion.
	 */
	void setCompletionEnabled(boolean enable);
	
	/**
	 * Configure the speed-versus-quality compromise model used by the recognizer to process the current input.
	 * Use this parameter to prioritize recognition speed (provides lowest latency but at a lower quality) over recognition quality (provides maximum precision but always takes longest time to process).
	 *  
	 * @param compromise - The speed-versus-quality compromise value.
	 */
	void setSpeedQualityCompromise(int compromise);
	
	/**
	 * Set the user lexicon resource.
	 *
	 * @param words - Array of user words to set in the user lexicon.
	 */
	void setUserLexicon(String[] words);

	/**
	 * Set the maximum resources cache size.
	 *
	 * @param size - Maximum resources cache size in bytes.
	 */
	void setMaxResourcesSize(int size);
	
	/**
	 * Clear the whole widget content.
	 * 
	 * @see OnTextChangedListener#onTextChanged(String, boolean)
	 */
	void clear();
	
	/**
	 * Sets the widget content by replacing already edited text with given one.
	 * 
	 * @param text - Text to set in input widget
	 * @see OnTextChangedListener#onTextChanged(String, boolean)
	 */
	void setText(String text);

	/**
	 * Get the current widget content as a string.
	 * 
	 * @see OnTextChangedListener#onTextChanged(String, boolean)
	 */
	String getText();
	
	/**
	 * Set the {@link OnTextChangedListener} listener.
	 * 
	 * @param listener - may be null to unset the listener
	 */
	void setOnTextChangedListener(OnTextChangedListener listener);
	
	/**
	 * Set the {@link OnGestureListener} listener.
	 * 
	 * @param listener - may be null to unset the listener
	 */
	void setOnGestureListener(OnGestureListener listener);
	
	/**
	 * Overwrite a range of characters. 
	 * A common use of this method is to replace a wrong recognition by the expected word.
	 *
	 * @param position - Start position index of the characters range to replace.
	 * @param count - Number of characters to replace.
	 * @param text - Text that will overwrite the given range.
	 * 
	 * @see OnTextChangedListener#onTextChanged(String, boolean)
	 */
	void replaceCharacters(int position, int count, String text);
	
	/**
	 * Access to the word candidates.
	 * 
	 * @return The word candidates.
	 */
	CandidateInfo getWordCandidates(int index);
	
	/**
	 * Access to the character candidates.
	 * 
	 * @param index - The character position (starting at 0).
	 * @return The character candidates.
	 */
	CandidateInfo getCharacterCandidates(int index);

	/**
	 * Position the insertion index cursor (i.e. set the current edited character).
	 * 
	 * @param index - The index of the character targeted by the next input.
	 */
	void setInsertIndex(int index);
	
	/**
	 * Retrieve the insertion index cursor (i.e. current edited character index).
	 *
	 * @return The index of the current edited character.
	 */
	int getInsertIndex();
	
	/**
	 * Starts configuration from a certificate, a list of resource files and a user key. The
	 * outcome is reported through OnConfigureListener: onConfigureBegin first, then onConfigureEnd
	 * with a status. When the status is false, getErrorCode gives one of the ERROR_ constants and
	 * getErrorString gives details or null. ERROR_TOO_MANY_INSTANCES relates to the instance cap
	 * in Config.MAX_INSTANCES (3).
	 */
	void configure(String certificate, String[] resources, byte[] userKey);
	
	/**
	 * Configuration variant that takes an application key, an HMAC key and a language instead of a
	 * certificate and a resource list.
	 */
	void configureRemote(String applicationKey, String hmacKey, String language);

	/**
	 * Registers the listener for the begin and end callbacks of configure. Set it before calling
	 * configure, since onConfigureBegin reports the start of that call.
	 */
	void setOnConfigureListener(OnConfigureListener listener);
	
	/**
	 * Get the error code.
	 * 
	 * @return the error code
	 * 
	 * @see SingleCharWidgetApi#NO_ERROR
	 * @see SingleCharWidgetApi#ERROR_INVALID_CERTIFICATE
	 * @see SingleCharWidgetApi#ERROR_INVALID_API_KEY
	 * @see SingleCharWidgetApi#ERROR_CANNOT_LOAD_RESOURCE
	 * @see SingleCharWidgetApi#ERROR_TOO_MANY_INSTANCES
	 * @see SingleCharWidgetApi#ERROR_NETWORK
	 * @see SingleCharWidgetApi#ERROR_CANNOT_CREATE_USER_LEXICON_RESOURCE
	 * @see OnConfigureListener#onConfigureEnd(boolean)
	 */
	int getErrorCode();
	
	/**
	 * Get the detailed error message.
	 * 
	 * @return the detailed error message or null.
	 * 
	 * @see OnConfigureListener#onConfigureEnd(boolean)
	 */
	String getErrorString();
	
	/**
	 * Registers the listener told when recognition begins and ends.
	 */
	void setOnRecognitionListener(OnRecognitionListener mOnRecognitionListener);
}
