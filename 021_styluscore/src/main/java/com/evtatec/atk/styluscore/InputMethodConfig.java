package com.evtatec.atk.styluscore;

import java.util.List;

/**
 * Java-side handle to a native configuration. Ownership and delete follow the same rules as
 * InputMethod.
 */
public class InputMethodConfig {
	private long swigCPtr;
	protected boolean swigCMemOwn;

	protected InputMethodConfig(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	protected static long getCPtr(InputMethodConfig obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	/**
	 * Synchronized and idempotent. The ownership flag is cleared before the native delete, so the
	 * address is never freed twice.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				styluscoreJNI.delete_InputMethodConfig(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	/** Default constructor. */
	public InputMethodConfig() {
		this(styluscoreJNI.new_InputMethodConfig__SWIG_0(), true);
	}

	/**
	 * Add a StylusCore resource by name.
	 */
	public void addResource(String akn) {
		// All String arguments in this class are encoded with the platform default charset. A null
		// string throws NullPointerException before the native call.
		styluscoreJNI.InputMethodConfig_addResource(swigCPtr, this,
				akn.getBytes());
	}

	/**
	 * Add a resource directory.
	 */
	public void addResourceDir(String directory) {
		styluscoreJNI.InputMethodConfig_addResourceDir(swigCPtr, this,
				directory.getBytes());
	}

	/**
	 * Set the locale name required by this configuration.
	 */
	public void setLocale(String locale) {
		styluscoreJNI
				.InputMethodConfig_setLocale(swigCPtr, this, locale.getBytes());
	}

	/**
	 * Set the speed/quality compromise.
	 */
	public void setSpeedQualityCompromise(int tradeoff) {
		styluscoreJNI
				.InputMethodConfig_setSpeedQualityCompromise(swigCPtr, this,
						tradeoff);
	}

	/**
	 * Set the freeze timeout.
	 */
	public void setFreezeTimeout(int milliseconds) {
		styluscoreJNI.InputMethodConfig_setFreezeTimeout(swigCPtr, this,
				milliseconds);
	}

	/**
	 * Set the unfreeze word count.
	 */
	public void setUnfreezeWordCount(int maxWordNumber) {
		styluscoreJNI.InputMethodConfig_setUnfreezeWordCount(swigCPtr, this,
				maxWordNumber);
	}

	/**
	 * Toggle whether words are unfrozen across lines.
	 */
	public void setUnfreezeWordsAccrossLines(boolean value) {
		styluscoreJNI
				.InputMethodConfig_setUnfreezeWordsAccrossLines(swigCPtr, this,
						value);
	}

	/**
	 * Toggle the prefix recognition flag.
	 */
	public void setPrefixRecognition(boolean value) {
		styluscoreJNI.InputMethodConfig_setPrefixRecognition(swigCPtr, this,
				value);
	}

	/**
	 * Toggle the strictAlienCharacters flag.
	 */
	public void setStrictAlienCharacters(boolean value) {
		styluscoreJNI.InputMethodConfig_setStrictAlienCharacters(swigCPtr,
				this, value);
	}

	/**
	 * Set the ISO preference.
	 */
	public void setAutoIso(boolean value) {
		styluscoreJNI.InputMethodConfig_setAutoIso(swigCPtr, this, value);
	}

	/**
	 * Set the size of candidate list for the given level.
	 */
	public void setCandidateListSize(int level, long size) {
		// size is a long on the Java side. Each level keeps its own size.
		styluscoreJNI.InputMethodConfig_setCandidateListSize(swigCPtr, this,
				level, size);
	}

	/**
	 * Add a list of words to the lexicon.
	 */
	public void addLexicon(List<String> words) {
		// Each word is added in list order. The size is read once, so the list must not change
		// during the call.
		ListString words_temp = new ListString(words);
		int sizewords_temp = words.size();
		for (int i = 0; i < sizewords_temp; i++)
			words_temp.native_add(words.get(i));
		styluscoreJNI.InputMethodConfig_addLexicon(swigCPtr, this,
				ListString.getCPtr(words_temp), words_temp);
	}

	/**
	 * Update the lexicon with a new word list.
	 */
	public void updateLexicon(List<String> new_words) {
		// Same conversion as addLexicon, but the result goes to updateLexicon.
		ListString new_words_temp = new ListString(new_words);
		int sizenew_words_temp = new_words.size();
		for (int i = 0; i < sizenew_words_temp; i++)
			new_words_temp.native_add(new_words.get(i));
		styluscoreJNI.InputMethodConfig_updateLexicon(swigCPtr, this,
				ListString.getCPtr(new_words_temp), new_words_temp);
	}

	/**
	 * Add a single entry to the lexicon.
	 */
	public void addLexiconEntry(String word) {
		styluscoreJNI.InputMethodConfig_addLexiconEntry(swigCPtr, this,
				word.getBytes());
	}

	/**
	 * Set the certificate passed as a byte buffer.
	 */
	public void setCertificate(byte[] certificateFIle) {
		// The byte array is passed as is, with no charset conversion, unlike the String setters.
		styluscoreJNI
				.InputMethodConfig_setCertificate(swigCPtr, this, certificateFIle);
	}

	/**
	 * Set the IRuntimeEngineListener used for protection.
	 */
	public void setProtectionListener(
			styluscore.IRuntimeEngineListener engineListener) {
		styluscoreJNI.InputMethodConfig_setProtectionListener(swigCPtr, this,
				engineListener);
	}

	/**
	 * Set the product ID.
	 */
	public void setProductID(int productID) {
		styluscoreJNI.InputMethodConfig_setProductID(swigCPtr, this, productID);
	}

	/**
	 * Set the coordinate resolution.
	 */
	public void setCoordinateResolution(float value) {
		styluscoreJNI.InputMethodConfig_setCoordinateResolution(swigCPtr, this,
				value);
	}

	/**
	 * Set the "chinese chars as words" flag.
	 */
	public void setChineseCharsAsWords(boolean value) {
		styluscoreJNI.InputMethodConfig_setChineseCharsAsWords(swigCPtr, this,
				value);
	}

	/** All resource names. */
	public List<String> resources() {
		return new ListString(styluscoreJNI.InputMethodConfig_resources(
				swigCPtr, this), true);
	}

	/**
	 * Return the names of missing resources.
	 */
	public List<String> missingResources() {
		return new ListString(styluscoreJNI.InputMethodConfig_missingResources(
				swigCPtr, this), true);
	}

	/**
	 * Supplementary lexicon provided by client.
	 */
	public List<String> supplementaryLexicon() {
		return new ListString(
				styluscoreJNI.InputMethodConfig_supplementaryLexicon(swigCPtr,
						this), true);
	}

	/**
	 * Return the speed/quality compromise.
	 */
	public int speedQualityCompromise() {
		return styluscoreJNI.InputMethodConfig_speedQualityCompromise(swigCPtr,
				this);
	}

	/**
	 * Return the freeze timeout.
	 */
	public int freezeTimeout() {
		return styluscoreJNI.InputMethodConfig_freezeTimeout(swigCPtr, this);
	}

	/**
	 * Return the unfreeze word count.
	 */
	public int unfreezeWordCount() {
		return styluscoreJNI.InputMethodConfig_unfreezeWordCount(swigCPtr, this);
	}

	/**
	 * Return whether words are unfrozen across lines.
	 */
	public boolean unfreezeWordsAccrossLines() {
		return styluscoreJNI.InputMethodConfig_unfreezeWordsAccrossLines(
				swigCPtr, this);
	}

	/**
	 * Get the prefix recognition flag.
	 */
	public boolean isPrefixRecognition() {
		return styluscoreJNI.InputMethodConfig_isPrefixRecognition(swigCPtr,
				this);
	}

	/**
	 * Get the strictAlienCharacters.
	 */
	public boolean strictAlienCharacters() {
		return styluscoreJNI.InputMethodConfig_strictAlienCharacters(swigCPtr,
				this);
	}

	/**
	 * Retrieve the ISO preference.
	 */
	public boolean autoIso() {
		return styluscoreJNI.InputMethodConfig_autoIso(swigCPtr, this);
	}

	/**
	 * Get the text direction of the locale.
	 */
	public int localeTextDirection() {
		return styluscoreJNI.InputMethodConfig_localeTextDirection(swigCPtr,
				this);
	}

	/**
	 * The locale name required by this configuration.
	 */
	public String locale() {
		return new String(styluscoreJNI.InputMethodConfig_locale(swigCPtr, this));
	}

	/**
	 * Return the size of candidate list for the given level.
	 */
	public long candidateListSize(int level) {
		return styluscoreJNI.InputMethodConfig_candidateListSize(swigCPtr,
				this, level);
	}

	/**
	 * Return the certificate as a byte buffer.
	 */
	public VectorChar certificate() {
		// The returned wrapper does not own its native buffer, so delete on it only clears its
		// pointer and never frees the certificate.
		return new VectorChar(styluscoreJNI.InputMethodConfig_certificate(
				swigCPtr, this), false);
	}

	/**
	 * Return the IRuntimeEngineListener used for protection.
	 */
	public styluscore.IRuntimeEngineListener protectionListener() {
		return styluscoreJNI.InputMethodConfig_protectionListener(swigCPtr,
				this);
	}

	/**
	 * Return the product ID.
	 */
	public int productID() {
		return styluscoreJNI.InputMethodConfig_productID(swigCPtr, this);
	}

	/**
	 * Return the coordinate resolution.
	 */
	public float coordinateResolution() {
		return styluscoreJNI.InputMethodConfig_coordinateResolution(swigCPtr,
				this);
	}

	/**
	 * Get the "chinese chars as words" flag.
	 */
	public boolean chineseCharsAsWords() {
		return styluscoreJNI
				.InputMethodConfig_chineseCharsAsWords(swigCPtr, this);
	}

	/**
	 * Resolve one resource from its name.
	 */
	public String searchResource(String partialName) {
		// The result is decoded with the platform default charset.
		return new String(styluscoreJNI.InputMethodConfig_searchResource(
				swigCPtr, this, partialName.getBytes()));
	}

	/**
	 * Compares native contents, not Java identity, and does not override Object.equals. A null
	 * other passes address 0.
	 */
	public boolean nativeEquals(InputMethodConfig other) {
		return styluscoreJNI.InputMethodConfig_nativeEquals(swigCPtr, this,
				InputMethodConfig.getCPtr(other), other);
	}

	public boolean notEquals(InputMethodConfig other) {
		return styluscoreJNI.InputMethodConfig_notEquals(swigCPtr, this,
				InputMethodConfig.getCPtr(other), other);
	}

	/**
	 * Copy constructor.
	 */
	public InputMethodConfig(InputMethodConfig another) {
		// The new wrapper owns a native copy of another. A null another passes address 0.
		this(styluscoreJNI.new_InputMethodConfig__SWIG_1(
				InputMethodConfig.getCPtr(another), another), true);
	}

}
