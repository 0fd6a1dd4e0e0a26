package com.evtatec.atk.itc;

import java.util.List;

/**
* A smart page.
* 
* A smart page is the root level of a document. It is a set of words and strokes.
* 
* Some of these words can have been computed from a recognition of strokes. Others can be words added by external users. Strokes can be pending
* on the recognizer. Words and strokes that have been computed from a recognition process are recognized at the next recognition of the page.
* 
* By convention, word ranges and stroke ranges allow to handle words and strokes as interval. The word range (0, 4) contains all computed words
* with characters index 0, 1, 2 and 3. The word range (3, 5) contains one word and the word range (3, 4) is an empty range that separates the
* first and the second characters. It also can represent the caret placed between these two characters. The stroke range (0, 4) contains all
* computed strokes wtih stroke index 0, 1, 2 and 3. The stroke range (3, 5) contains two stroke and the stroke range (3, 3) is an empty range
* that separates the 3rd and the 4th stroke. It also can represent the caret placed between these two strokes.
* 
* @see WordFactory
* @see WordRange
* @see StrokeFactory
* @see StrokeRange
 */
public class SmartPage {
	/**
	 * Native page address, 0 after delete(). Every method passes it to native code as-is.
	 */
	private long swigCPtr;
	protected boolean swigCMemOwn;
	
  protected SmartPage(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SmartPage obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings({
    "deprecation",
    "unused"
  })
  protected void finalize() {
    delete();
  }

  /**
   * Can be called more than once. Only an owning proxy frees the native page, and the pointer is
   * zeroed in every case.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
  			 swigCMemOwn = false;
  			 InteractiveTextComponentJNI.delete_SmartPage(swigCPtr);
    		}
    		 swigCPtr = 0;
    }
  }
  
  /**
   * Instantiate a smart page using a word factory.
   * 
   * @param F the word factory used to create words
   * @see WordFactory
   */
  public SmartPage(WordFactory F) {
 	this(InteractiveTextComponentManualJNI.SmartPage_ctor1(WordFactory.getCPtr(F)), true);
  }

  /**
   * Create a smart page from a byte array.
   * 
   * @param F a word factory used to create words
   * @param jiix  the page data
   * @see WordFactory
   * @see #toByteArray()
   */
  public SmartPage(WordFactory F, byte[] jiix) {
	  this(SwigConstructSmartPage(F, jiix), true);
  }

  /**
   * This is a static helper because the constructor must call this(...) first. The temporary
   * vector proxy is passed alongside its pointer so it stays reachable, and is not finalized,
   * while the native call runs.
   */
  private static long SwigConstructSmartPage(WordFactory F, byte[] jiix) {
	  SWIGVectorChar jiix_temp = InteractiveTextComponent.proxifyVectorChar(jiix);
	  return InteractiveTextComponentManualJNI.SmartPage_ctor2(WordFactory.getCPtr(F), SWIGVectorChar.getCPtr(jiix_temp), jiix_temp);
  }
    
    /**
     * Register a smart page change listener.
     *
     * @param smartPageChangeListener the smart page change listener to add
     */
    public void setSmartPageChangeListener(ISmartPageChangeListener smartPageChangeListener) {
    	// Native code receives both the page pointer and this proxy along with the listener.
    	InteractiveTextComponentManualJNI.SmartPage_setSmartPageChangeListener(getCPtr(this), this, smartPageChangeListener);
    }

    /**
     * Register a smart page recognition listener.
     *
     * @param smartPageRecognitionListener the smart page recognition listener to add
     */
    public void setSmartPageRecognitionListener(ISmartPageRecognitionListener smartPageRecognitionListener) {
    	InteractiveTextComponentManualJNI.SmartPage_setSmartPageRecognitionListener(getCPtr(this), this, smartPageRecognitionListener);
    }

    /**
     * Register a smart page gesture listener.
     *
     * @param smartPageGestureListener the smart page gesture listener to add
     */
    public void setSmartPageGestureListener(ISmartPageGestureListener smartPageGestureListener) {
    	InteractiveTextComponentManualJNI.SmartPage_setSmartPageGestureListener(getCPtr(this), this, smartPageGestureListener);
    }

  /**
   * Obtain a string representation of this page.
   * @return a string representation of this page
   */
  @Override
 public String toString() {
    return new String(InteractiveTextComponentJNI.SmartPage_toString(swigCPtr, this));
  }  
    
	@Override
	public boolean equals(java.lang.Object obj) {
	    // An identical reference returns true without a native call. Non-SmartPage arguments,
	    // including null, give false.
	    if ((obj != null) && (obj instanceof SmartPage)) {
	        if(this == obj)
	            return true;
	        return nativeEquals( (SmartPage)obj );
	    }
	    return false;
	}
  
  /**
   * Compare this page with another page.
   * @param smartPage a smart page
   * @return true if the native side considers both smart pages equal
   */
 public boolean nativeEquals(SmartPage smartPage) {
    return InteractiveTextComponentJNI.SmartPage_nativeEquals(swigCPtr, this, SmartPage.getCPtr(smartPage), smartPage);
  }

  public int hashCode() {
		return InteractiveTextComponentJNI.SmartPage_hashCode(swigCPtr, this);
	}


  /**
   * Obtain the text figuring in this smart page.
   */
  public String getText() {
    return new String(InteractiveTextComponentJNI.SmartPage_getText(swigCPtr, this));
  }

  /**
   * Obtain the strokes figuring in this smart page.
   * @see SmartStroke
   */
  public List<SmartStroke> getStrokes() {
    return new SWIGListSmartStroke(InteractiveTextComponentJNI.SmartPage_getStrokes(swigCPtr, this), true);
  }

  /**
   * Obtain the drawing strokes figuring in this smart page.
   * @see SmartStroke
   */
  public List<SmartStroke> getDrawingStrokes() {
    return new SWIGListSmartStroke(InteractiveTextComponentJNI.SmartPage_getDrawingStrokes(swigCPtr, this), true);
  }

  /**
   * Obtain the strokes that are not recognized yet in this smart page.
   * @see SmartStroke
   */
  public List<SmartStroke> getPendingStrokes() {
    return new SWIGListSmartStroke(InteractiveTextComponentJNI.SmartPage_getPendingStrokes(swigCPtr, this), true);
  }
  
  /**
   * Obtain the strokes of computed words in this smart page.
   * 
   * <p>Note: if you want to know which word a stroke belongs to, you can access the smart words using
   * {@link #getWords()}.
   * 
   * @see SmartStroke
   * @see SmartWord
   */
  public List<SmartStroke> getRecognizedStrokes() {
    return new SWIGListSmartStroke(InteractiveTextComponentJNI.SmartPage_getRecognizedStrokes(swigCPtr, this), true);
  }
  
  /**
   * Obtain the time stamps of strokes in this smart page.
   * For all index i, the time stamp represents when the stroke at the same index i start.
   * 
   * @see SmartStroke
   */
  public long[] getTimeStamps() {
	  // The native list is copied into a plain array, filling from the last index down to 0. An
	  // empty list yields an empty array.
	  SWIGListLong timeStampsList = new SWIGListLong(InteractiveTextComponentJNI.SmartPage_getTimeStamps(swigCPtr, this), true);
	  int size = timeStampsList.size();
	  long[] timeStampsArray = new long[size];
	  while (--size >= 0)
		  timeStampsArray[size] = timeStampsList.get(size);
	  return timeStampsArray;
  }

  /**
   * Obtain the strokes which intersect with the word range in this page.
   * 
   * <p>Note: to know what is affected by this range, you can use the
   * {@link #getWordRange(StrokeRange, boolean)} method.
   *
   * @param rng the word range in this page
   * @return the stroke range in this page
   * @see StrokeRange
   */
  public StrokeRange getStrokeRange(WordRange rng) {
    // The range follows the class convention: its end is exclusive.
    return new StrokeRange(InteractiveTextComponentJNI.SmartPage_getStrokeRange__SWIG_0(swigCPtr, this, WordRange.getCPtr(rng), rng), true);
  }

  /**
   * Obtain the strokes which intersect with the word range in this page.
   * 
   * <p>Note: to know what is affected by this range, you can use the
   * {@link #getWordRange(StrokeRange, boolean)} method.
   * 
   * @param wordBegin the word index of the first word value
   * @param wordEnd the word index after the last word value
   * @return the stroke range in this page
   * @see StrokeRange
   */
  public StrokeRange getStrokeRange(int wordBegin, int wordEnd) {
    // wordEnd is exclusive, so (3, 3) is an empty range.
    return new StrokeRange(InteractiveTextComponentJNI.SmartPage_getStrokeRange__SWIG_1(swigCPtr, this, wordBegin, wordEnd), true);
  }

  /**
   * Get the word range of a recognized word at specified coordinates of a page.
   *
   * @param x the x coordinate relative to this page
   * @param y the y coordinate relative to this page
   * @see WordRange
   */
  public WordRange getWordRangeAt(float x, float y) {
    return new WordRange(InteractiveTextComponentJNI.SmartPage_getWordRangeAt(swigCPtr, this, x, y), true);
  }

  /**
   * Get the word range that corresponds to a stroke range of this page.
   * 
   * @param strokeRange a stroke range
   * @param allowPartialCharacter true to allow partial characters in the word range, false otherwise
   * @return the word range
   * @see WordRange
   * @see StrokeRange
   */
  public WordRange getWordRange(StrokeRange strokeRange, boolean allowPartialCharacter) {
    return new WordRange(InteractiveTextComponentJNI.SmartPage_getWordRange(swigCPtr, this, StrokeRange.getCPtr(strokeRange), strokeRange, allowPartialCharacter), true);
  }

  /**
   * Get the number line at which the word range lies in this page.
   *
   * <p>For illustration, see the methods
   * {@link #getLineCount()} and
   * {@link #getWordsAtLineNumber(int)}.
   *
   * @param rng a word range in this page
   * @return a line number
   * @see WordRange
   * @see SmartPage#getWordsAtLineNumber(int)
   */
  public int getLineNumber(WordRange rng) {
    return InteractiveTextComponentJNI.SmartPage_getLineNumber(swigCPtr, this, WordRange.getCPtr(rng), rng);
  }

  /**
   * Return the words that lie at the specified line number in this page.
   * 
   * <p>For illustration, see the {@link #getLineCount()} and {@link #getLineNumber(WordRange)} methods.
   * 
   * @param lineNumber a line number starting from 0 to the line count
   * @return the words at the specified line in this page
   * @see SmartPage#getLineCount()
   * @see SmartPage#getLineNumber(WordRange)
   * @see com.evtatec.atk.itc.SmartWord
   */
  public List<SmartWord> getWordsAtLineNumber(int lineNumber) {
	  return new SWIGListSmartWord(InteractiveTextComponentJNI.SmartPage_getWordsAtLineNumber(swigCPtr, this, lineNumber), true);
  }

  /**
   * Return the number of line figuring in this page.
   * 
   * <p>For illustration, see the {@link #getLineNumber(WordRange)} method.
   * 
   * @return the number of lines
   * @see SmartPage#getLineNumber(WordRange)
   * @see SmartPage#getWordsAtLineNumber(int)
   */
  public int getLineCount() {
    return InteractiveTextComponentJNI.SmartPage_getLineCount(swigCPtr, this);
  }

  /**
   * Add a stroke into this page.
   *
   * @param stroke a stroke to add in this page
   * @see StrokeFactory
   */
  public void addStroke(SmartStroke stroke) {
    InteractiveTextComponentJNI.SmartPage_addStroke(swigCPtr, this, SmartStroke.getCPtr(stroke), stroke);
  }

  /**
   * Add strokes into this page.
   *
   * @param strokes a list of stroke to add
   * @see StrokeFactory
   */
  public void addStrokes(List<SmartStroke> strokes) {
    // The caller's list is copied into a native list. Afterwards, even if the call throws, the
    // caller's list is rewritten from that native list, so it reflects the native contents. The
    // list passed in must therefore support clear() and addAll().
    SWIGListSmartStroke strokes_temp = new SWIGListSmartStroke(strokes);
    try {
    	InteractiveTextComponentJNI.SmartPage_addStrokes(swigCPtr, this, SWIGListSmartStroke.getCPtr(strokes_temp), strokes_temp);
    }
    finally {
    	strokes.clear();
    	strokes.addAll(strokes_temp);
    }
  }

  /**
   * Remove a stroke from this page.
   *
   * @param stroke a stroke to remove from this page
   * @see StrokeFactory
   */
  public void removeStroke(SmartStroke stroke) {
    InteractiveTextComponentJNI.SmartPage_removeStroke(swigCPtr, this, SmartStroke.getCPtr(stroke), stroke);
  }

  /**
   * Remove strokes from this page.
   *
   * @param strokes a list of stroke to remove
   * @see StrokeFactory
   */
  public void removeStrokes(List<SmartStroke> strokes) {
    // The caller's list is rewritten from the native copy afterwards, as in addStrokes, so it must
    // be modifiable.
    SWIGListSmartStroke strokes_temp = new SWIGListSmartStroke(strokes);
    try {
    	InteractiveTextComponentJNI.SmartPage_removeStrokes(swigCPtr, this, SWIGListSmartStroke.getCPtr(strokes_temp), strokes_temp);
    }
    finally {
    	strokes.clear();
    	strokes.addAll(strokes_temp);
    }
  }

  /**
   * Clear this page.
   */
  public void clear() {
    InteractiveTextComponentJNI.SmartPage_clear(swigCPtr, this);
  }

  /**
   * Return true if this page is empty.
   *
   * @return true if this page is empty, false otherwise
   */
  public boolean isEmpty() {
    return InteractiveTextComponentJNI.SmartPage_isEmpty(swigCPtr, this);
  }

  /**
   * Get the unordered words figuring in this page.
   *
   * <p>Unlike {@link #getWords()}, this method returns the words without ordering them.
   *
   * @return the words figuring in this page
   * @see com.evtatec.atk.itc.SmartWord
   * @see SmartPage#getWords()
   */
  public List<SmartWord> getUnorderedWords() {
    return new SWIGListSmartWord(InteractiveTextComponentJNI.SmartPage_getUnorderedWords(swigCPtr, this), true);
  }

  /**
   * Get the words figuring in this page.
   *
   * @return the words figuring in this page
   * @see com.evtatec.atk.itc.SmartWord
   */
  public List<SmartWord> getWords() {
    return new SWIGListSmartWord(InteractiveTextComponentJNI.SmartPage_getWords(swigCPtr, this), true);
  }

  /**
   * Add a word in this page.
   *
   * @param word a word to add in this page
   * @see com.evtatec.atk.itc.SmartWord
   */
  public void addWord(SmartWord word) {
    InteractiveTextComponentJNI.SmartPage_addWord(swigCPtr, this, SmartWord.getCPtr(word), word);
  }

  /**
   * Add words in this page.
   *
   * @param words a list of words to add
   * @see com.evtatec.atk.itc.SmartWord
   */
  public void addWords(List<SmartWord> words) {
    // The caller's list is rewritten from the native copy afterwards, even on failure, so it must
    // be modifiable.
    SWIGListSmartWord words_temp = new SWIGListSmartWord(words);
    try {
    	InteractiveTextComponentJNI.SmartPage_addWords(swigCPtr, this, SWIGListSmartWord.getCPtr(words_temp), words_temp);
    }
    finally {
    	words.clear();
    	words.addAll(words_temp);
    }
  }

  /**
   * Remove a word from this page.
   *
   * @param word a word to remove from this page
   * @see com.evtatec.atk.itc.SmartWord
   */
  public void removeWord(SmartWord word) {
    InteractiveTextComponentJNI.SmartPage_removeWord(swigCPtr, this, SmartWord.getCPtr(word), word);
  }

  /**
   * Remove words from this page.
   *
   * @param words a list of words to remove
   * @see com.evtatec.atk.itc.SmartWord
   */
  public void removeWords(List<SmartWord> words) {
    // The caller's list is rewritten from the native copy afterwards, as in addWords.
    SWIGListSmartWord words_temp = new SWIGListSmartWord(words);
    try {
    	InteractiveTextComponentJNI.SmartPage_removeWords(swigCPtr, this, SWIGListSmartWord.getCPtr(words_temp), words_temp);
    }
    finally {
    	words.clear();
    	words.addAll(words_temp);
    }
  }

  /**
   * Replace oldWord with newWord.
   *
   * @param oldWord a word to remove
   * @param newWord a word to add
   * @see com.evtatec.atk.itc.SmartWord
   */
  public void replaceWord(SmartWord oldWord, SmartWord newWord) {
    InteractiveTextComponentJNI.SmartPage_replaceWord(swigCPtr, this, SmartWord.getCPtr(oldWord), oldWord, SmartWord.getCPtr(newWord), newWord);
  }

  /**
   * Replace oldWords with newWords.
   *
   * @param oldWords a list of words to remove
   * @param newWords a list of words to add
   * @see com.evtatec.atk.itc.SmartWord
   */
  public void replaceWords(List<SmartWord> oldWords, List<SmartWord> newWords) {
    // Both lists are copied before the call. Both are rewritten from their native copies
    // afterwards, old words first, even on failure.
    SWIGListSmartWord oldWords_temp = new SWIGListSmartWord(oldWords);
    SWIGListSmartWord newWords_temp = new SWIGListSmartWord(newWords);
    try {
    	InteractiveTextComponentJNI.SmartPage_replaceWords(swigCPtr, this, SWIGListSmartWord.getCPtr(oldWords_temp), oldWords_temp, SWIGListSmartWord.getCPtr(newWords_temp), newWords_temp);
    }
    finally {
    	oldWords.clear();
    	oldWords.addAll(oldWords_temp);
    	newWords.clear();
    	newWords.addAll(newWords_temp);    	
    }
  }
  
  /**
   * Notify this page that the pen went down.
   */
  public void penDown() {
    InteractiveTextComponentJNI.SmartPage_penDown(swigCPtr, this);
  }

  /**
   * Notify this page that the current pen stroke is aborted.
   *
   * @see #penDown()
   */
  public void penAbort() {
    InteractiveTextComponentJNI.SmartPage_penAbort(swigCPtr, this);
  }

  /**
   * Return the word factory related to this page.
   * 
   * @see WordFactory
   */
  public WordFactory getWordFactory() {
	    // Each call returns a new owning wrapper.
	    return new WordFactory(InteractiveTextComponentJNI.SmartPage_getWordFactory(swigCPtr, this), true);
  }

  /**
   * Return the stroke factory related to this page.
   *
   * @see StrokeFactory
   */
  public StrokeFactory getStrokeFactory() {
	    // Each call returns a new owning wrapper.
	    return new StrokeFactory(InteractiveTextComponentJNI.SmartPage_getStrokeFactory(swigCPtr, this), true);
  }

  /**
   * Export this page as a byte array.
   * 
   * @return a byte array representing this page
   * @see #SmartPage(WordFactory, byte[])
   */
  public byte[] toByteArray() {
	  // The native size is truncated to int. Each char is narrowed to its low 8 bits, so a value
	  // of 200 becomes the byte -56.
	  SWIGVectorChar v = new SWIGVectorChar(InteractiveTextComponentJNI.SmartPage_toByteArray(swigCPtr, this), true);
	  int size = (int) v.size();
	  byte[] byteArray = new byte[size];
	  while (--size >= 0)
		  byteArray[size] = (byte) v.get(size);
	  return byteArray;
  }

  /**
   * Read and import an ITF file into this page.
   * 
   * @param filepath the path of the ITF file
   * @param isGesture  true to load gesture strokes
   * @return true if the import was successfully performed
   */
  public boolean loadITF(String filepath, boolean isGesture) {
    // The path is sent as bytes in the platform default charset.
    return InteractiveTextComponentJNI.SmartPage_loadITF(swigCPtr, this, filepath.getBytes(), isGesture);
  }

  /**
   * Save this page as an ITF.
   * 
   * @param filename  a file path
   * @return the error status
   * @see Error
   */
  public Error saveITF(String filename) {
    // The status comes back as an owning Error wrapper.
    return new Error(InteractiveTextComponentJNI.SmartPage_saveITF(swigCPtr, this, filename.getBytes()), true);
  }

  
}
