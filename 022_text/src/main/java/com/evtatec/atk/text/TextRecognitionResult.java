/*
 * Wraps a native text recognition result that is reached through a raw pointer, and forwards every
 * query and edit to a static ATKTextJNI call that takes the pointer together with this object. The
 * memoryOwned flag decides whether delete frees the native object, and finalize calls delete as a
 * fallback. Cursor-based methods map a cursor position to word or character data. Candidate
 * lookups return CandidateInfo wrappers, and candidate changes return Selection wrappers, each
 * owning its own native memory.
 */
package com.evtatec.atk.text;

import com.evtatec.atk.core.Content;
import com.evtatec.atk.core.Selection;

public class TextRecognitionResult
{
  /**
   * When true, delete frees the native object. It is cleared before the free, so a later call
   * cannot free the object twice.
   */
  protected transient boolean memoryOwned;
  /**
   * Becomes 0 once delete has run, which marks the wrapper as released.
   */
  private transient long nativePointer;

  public TextRecognitionResult(long cPtr, boolean cMemoryOwn)
  {
    this.memoryOwned = cMemoryOwn;
    this.nativePointer = cPtr;
  }

  /**
   * Returns 0 for a null wrapper, otherwise the raw pointer; ownership stays with the wrapper.
   */
  public static long getCPtr(TextRecognitionResult obj)
  {
    if (obj == null)
      return 0L;
    return obj.nativePointer;
  }

  /**
   * Lets garbage collection free owned native memory when delete was never called explicitly.
   */
  protected void finalize()
  {
    delete();
  }

  /**
   * Synchronized so an explicit delete and finalize cannot both free the object. For example, an
   * owned wrapper clears the flag, frees the object and zeroes the pointer, so a second call finds
   * 0 and does nothing.
   */
  public synchronized void delete()
  {
    if (this.nativePointer != 0L)
    {
      if (this.memoryOwned)
      {
        this.memoryOwned = false;
        ATKTextJNI.delete_TextRecognitionResult(this.nativePointer);
      }
      this.nativePointer = 0L;
    }
  }

  /**
   * The wrapper owns the newly created native object. Passing content alongside its pointer keeps
   * that Java object reachable during the native call.
   */
  public TextRecognitionResult(String fieldName, Content content)
  {
    this(ATKTextJNI.new_TextRecognitionResult(fieldName, Content.getCPtr(content), content), true);
  }

  public String getFieldName()
  {
    return ATKTextJNI.TextRecognitionResult_getFieldName(this.nativePointer, this);
  }

  public String getLabel()
  {
    return ATKTextJNI.TextRecognitionResult_getLabel__SWIG_0(this.nativePointer, this);
  }

  /**
   * The interval is sent as both its pointer and its wrapper.
   */
  public String getLabel(IntInterval interval)
  {
    return ATKTextJNI.TextRecognitionResult_getLabel__SWIG_1(this.nativePointer, this, IntInterval.getCPtr(interval), interval);
  }

  public int getWordCount()
  {
    return ATKTextJNI.TextRecognitionResult_getWordCount(this.nativePointer, this);
  }

  public int charCount()
  {
    return ATKTextJNI.TextRecognitionResult_charCount(this.nativePointer, this);
  }

  /**
   * Converts an editing cursor position into the index of the word that holds it.
   */
  public int wordIndexForCursorIndex(int cursorIndex)
  {
    return ATKTextJNI.TextRecognitionResult_wordIndexForCursorIndex(this.nativePointer, this, cursorIndex);
  }

  public int charIndexForCursorIndex(int cursorIndex)
  {
    return ATKTextJNI.TextRecognitionResult_charIndexForCursorIndex(this.nativePointer, this, cursorIndex);
  }

  public int cursorIndexForCharIndex(int charIndex)
  {
    return ATKTextJNI.TextRecognitionResult_cursorIndexForCharIndex(this.nativePointer, this, charIndex);
  }

  /**
   * Each returned CandidateInfo owns its native result, so it is released independently of this
   * wrapper.
   */
  public CandidateInfo getWordCandidates(int wordIndex)
  {
    return new CandidateInfo(ATKTextJNI.TextRecognitionResult_getWordCandidates(this.nativePointer, this, wordIndex), true);
  }

  public CandidateInfo characterCandidates(int charIndex)
  {
    return new CandidateInfo(ATKTextJNI.TextRecognitionResult_characterCandidates(this.nativePointer, this, charIndex), true);
  }

  public CandidateInfo getWordCandidatesAtCursor(int cursorIndex)
  {
    return new CandidateInfo(ATKTextJNI.TextRecognitionResult_getWordCandidatesAtCursor(this.nativePointer, this, cursorIndex), true);
  }

  public CandidateInfo getCharacterCandidatesAtCursor(int cursorIndex)
  {
    return new CandidateInfo(ATKTextJNI.TextRecognitionResult_getCharacterCandidatesAtCursor(this.nativePointer, this, cursorIndex), true);
  }

  /**
   * The returned Selection is owned and freed by its own wrapper.
   */
  public Selection changeWordCandidate(int wordIndex, int candidateIndex)
  {
    return new Selection(ATKTextJNI.TextRecognitionResult_changeWordCandidate(this.nativePointer, this, wordIndex, candidateIndex), true);
  }

  public Selection changeCharacterCandidate(int charIndex, int candidateIndex)
  {
    return new Selection(ATKTextJNI.TextRecognitionResult_changeCharacterCandidate(this.nativePointer, this, charIndex, candidateIndex), true);
  }

  public Selection changeWordCandidateAtCursor(int cursorIndex, int candidateIndex)
  {
    return new Selection(ATKTextJNI.TextRecognitionResult_changeWordCandidateAtCursor(this.nativePointer, this, cursorIndex, candidateIndex), true);
  }

  public Selection changeCharacterCandidateAtCursor(int cursorIndex, int candidateIndex)
  {
    return new Selection(ATKTextJNI.TextRecognitionResult_changeCharacterCandidateAtCursor(this.nativePointer, this, cursorIndex, candidateIndex), true);
  }
}
