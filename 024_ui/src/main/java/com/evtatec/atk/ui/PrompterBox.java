/*
 * Wraps a native prompter box, held as a long address plus an ownership flag, and forwards each
 * instance method to a static ATKSharedUIJNI call that receives that address together with this
 * object. Words go in through addWord or insertWord as PrompterWord handles. They come back
 * through words(), an owning SWIGPrompterWordList, or prompterWordForId, a non-owning
 * PrompterWord. After delete() the address is 0, and later calls pass that 0 on to ATKSharedUIJNI.
 */
package com.evtatec.atk.ui;

import com.evtatec.atk.core.Extent;
import com.evtatec.atk.text.CandidateInfo;

import java.util.List;

public class PrompterBox {
  /**
   * Address of the native box; 0 once delete() has run or when the object was built from a 0
   * address.
   */
  private transient long swigCPtr;
  /**
   * True only while this object must free the native box; it is cleared before the free call.
   */
  private transient boolean swigCMemOwn;

  public PrompterBox(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null box maps to address 0 rather than being dereferenced.
   */
  public static long getCPtr(PrompterBox obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Runs delete() when the object is finalized, so an owned native box is still freed if delete()
   * was never called.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees the native box only when owned, then zeroes the address either way, so a second call
   * finds 0 and does nothing. Synchronized so a direct call and the finalizer cannot both reach
   * the free call.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKSharedUIJNI.delete_PrompterBox(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Creates a new native box for the given prompter id, owned by this object.
   */
  public PrompterBox(String prompterId) {
    this(ATKSharedUIJNI.new_PrompterBox__SWIG_0(prompterId), true);
  }

  /**
   * Builds a new owned native box from obj's address; a null obj passes address 0.
   */
  public PrompterBox(PrompterBox obj) {
    this(ATKSharedUIJNI.new_PrompterBox__SWIG_1(PrompterBox.getCPtr(obj), obj), true);
  }

  public void addWord(PrompterWord newWord) {
    ATKSharedUIJNI.PrompterBox_addWord(swigCPtr, this, PrompterWord.getCPtr(newWord), newWord);
  }

  public void insertWord(int index, PrompterWord newWord) {
    ATKSharedUIJNI.PrompterBox_insertWord(swigCPtr, this, index, PrompterWord.getCPtr(newWord), newWord);
  }

  public boolean removeWord(int index) {
    return ATKSharedUIJNI.PrompterBox_removeWord(swigCPtr, this, index);
  }

  public void setRemoveState(int index) {
    ATKSharedUIJNI.PrompterBox_setRemoveState(swigCPtr, this, index);
  }

  public void updateWord(int index, CandidateInfo candidateInfo, long startTimestamp, long endTimestamp, int spaceBeforeCount) {
    ATKSharedUIJNI.PrompterBox_updateWord(swigCPtr, this, index, CandidateInfo.getCPtr(candidateInfo), candidateInfo, startTimestamp, endTimestamp, spaceBeforeCount);
  }

  public List<PrompterWord> words() {
    // The returned list owns the native list it wraps and frees it on its own delete() or
    // finalization.
    return new SWIGPrompterWordList(ATKSharedUIJNI.PrompterBox_words(swigCPtr, this), true);
  }

  public long lastEndTimestamp() {
    return ATKSharedUIJNI.PrompterBox_lastEndTimestamp(swigCPtr, this);
  }

  public void setLastEndTimestamp(long newLastEndTimestamp) {
    ATKSharedUIJNI.PrompterBox_setLastEndTimestamp(swigCPtr, this, newLastEndTimestamp);
  }

  public PrompterWord prompterWordForId(int wordId) {
    long cPtr = ATKSharedUIJNI.PrompterBox_prompterWordForId(swigCPtr, this, wordId);
    // A 0 address comes back as null. Any other address is wrapped in a non-owning handle, as the box owns the word.
    return (cPtr == 0) ? null : new PrompterWord(cPtr, false);
  }

  public int styleType() {
    return ATKSharedUIJNI.PrompterBox_styleType(swigCPtr, this);
  }

  public void setStyleType(int styleType) {
    ATKSharedUIJNI.PrompterBox_setStyleType(swigCPtr, this, styleType);
  }

  public String prompterId() {
    return ATKSharedUIJNI.PrompterBox_prompterId(swigCPtr, this);
  }

  public String contentFieldId() {
    return ATKSharedUIJNI.PrompterBox_contentFieldId(swigCPtr, this);
  }

  public void updateContentFieldId(String contentFieldId) {
    ATKSharedUIJNI.PrompterBox_updateContentFieldId(swigCPtr, this, contentFieldId);
  }

  public Extent currentExtent() {
    // Wrapped as owning, so the returned Extent frees its native value on its own delete().
    return new Extent(ATKSharedUIJNI.PrompterBox_currentExtent(swigCPtr, this), true);
  }

  public void setCurrentExtent(Extent extent) {
    // A null extent passes address 0.
    ATKSharedUIJNI.PrompterBox_setCurrentExtent(swigCPtr, this, Extent.getCPtr(extent), extent);
  }

}
