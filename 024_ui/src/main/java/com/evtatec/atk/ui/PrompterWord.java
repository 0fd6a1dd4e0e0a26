/*
 * Wraps a native prompter word, held by address plus an ownership flag, with each accessor
 * forwarding to ATKSharedUIJNI. It covers the label, the alternative labels, the selected label
 * index, the timestamps, the word index and the state. A Java label list crosses over by building
 * a temporary SWIGVectorAtkStringType from it before construction or updateWord. labels() returns
 * a new owning vector on each call. state() and setState convert through PrompterWordState codes.
 */
package com.evtatec.atk.ui;

import com.evtatec.atk.core.SWIGVectorAtkStringType;

import java.util.List;

public class PrompterWord {
  /**
   * Native address; 0 after delete().
   */
  private transient long swigCPtr;
  /**
   * True only while this handle must free the native word.
   */
  private transient boolean swigCMemOwn;

  public PrompterWord(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null word maps to address 0, for example when passed to PrompterBox.addWord.
   */
  public static long getCPtr(PrompterWord obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees the native word only when owned, then zeroes the address. A second call does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKSharedUIJNI.delete_PrompterWord(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * A static helper, because the label vector must be built before this(...), which has to be the
   * constructor's first statement. labels_temp stays referenced until the native call returns.
   */
  private static long SwigConstructPrompterWord(int wordIndex, String label, List<String> labels, int selectedLabelIndex, long beginTimestamp, long endTimestamp, int spaceCountBefore) {
    SWIGVectorAtkStringType labels_temp = new SWIGVectorAtkStringType(labels);
    return ATKSharedUIJNI.new_PrompterWord(wordIndex, label, SWIGVectorAtkStringType.getCPtr(labels_temp), labels_temp, selectedLabelIndex, beginTimestamp, endTimestamp, spaceCountBefore);
  }

  /**
   * Creates an owned word from the given fields; only the label list needs conversion first.
   */
  public PrompterWord(int wordIndex, String label, List<String> labels, int selectedLabelIndex, long beginTimestamp, long endTimestamp, int spaceCountBefore) {
    this(SwigConstructPrompterWord(wordIndex, label, labels, selectedLabelIndex, beginTimestamp, endTimestamp, spaceCountBefore), true);
  }

  /**
   * Replaces the word's fields in one call using a freshly built label vector. The boolean result
   * comes straight from the native call.
   */
  public boolean updateWord(int wordIndex, String label, List<String> labels, int selectedLabelIndex, long startTimestamp, long endTimestamp, int spaceCountBefore) {
    SWIGVectorAtkStringType labels_temp = new SWIGVectorAtkStringType(labels);
    return ATKSharedUIJNI.PrompterWord_updateWord(swigCPtr, this, wordIndex, label, SWIGVectorAtkStringType.getCPtr(labels_temp), labels_temp, selectedLabelIndex, startTimestamp, endTimestamp, spaceCountBefore);
  }

  public int id() {
    return ATKSharedUIJNI.PrompterWord_id(swigCPtr, this);
  }

  public long beginTimestamp() {
    return ATKSharedUIJNI.PrompterWord_beginTimestamp(swigCPtr, this);
  }

  public void setBeginTimestamp(long newBeginTimestamp) {
    ATKSharedUIJNI.PrompterWord_setBeginTimestamp(swigCPtr, this, newBeginTimestamp);
  }

  public long endTimestamp() {
    return ATKSharedUIJNI.PrompterWord_endTimestamp(swigCPtr, this);
  }

  public void setEndTimestamp(long newEndTimestamp) {
    ATKSharedUIJNI.PrompterWord_setEndTimestamp(swigCPtr, this, newEndTimestamp);
  }

  public PrompterWordState state() {
    // A native code outside 0 to 3 makes swigToEnum throw IllegalArgumentException.
    return PrompterWordState.swigToEnum(ATKSharedUIJNI.PrompterWord_state(swigCPtr, this));
  }

  public void setState(PrompterWordState newState) {
    ATKSharedUIJNI.PrompterWord_setState(swigCPtr, this, newState.swigValue());
  }

  public int wordIndex() {
    return ATKSharedUIJNI.PrompterWord_wordIndex(swigCPtr, this);
  }

  public void setWordIndex(int wordIndex) {
    ATKSharedUIJNI.PrompterWord_setWordIndex(swigCPtr, this, wordIndex);
  }

  public String label() {
    return ATKSharedUIJNI.PrompterWord_label(swigCPtr, this);
  }

  public String labelWithSpace() {
    return ATKSharedUIJNI.PrompterWord_labelWithSpace(swigCPtr, this);
  }

  /**
   * Each call wraps a new owning vector, which the caller's handle frees on delete().
   */
  public List<String> labels() {
    return new SWIGVectorAtkStringType(ATKSharedUIJNI.PrompterWord_labels(swigCPtr, this), true);
  }

  public int selectedLabelIndex() {
    return ATKSharedUIJNI.PrompterWord_selectedLabelIndex(swigCPtr, this);
  }

}
