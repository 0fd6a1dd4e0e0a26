/*
 * Presents a native list of prompter words through the java.util.ArrayList type. get, size and
 * iteration read the native list through ATKSharedUIJNI, and push_back appends to it. Like the
 * other handles, it keeps an address and an ownership flag and frees the list in delete() only
 * when it owns it. PrompterBox.words() returns instances of it.
 */
package com.evtatec.atk.ui;

public class SWIGPrompterWordList extends java.util.ArrayList<PrompterWord> {

  private static final long serialVersionUID = 1L;

  private transient long swigCPtr;
  protected boolean swigCMemOwn;

  public SWIGPrompterWordList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SWIGPrompterWordList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Starts from an empty owned native list, then appends each element in iteration order.
   */
  public SWIGPrompterWordList(Iterable<PrompterWord> initialElements_) {
    this();
    for (final PrompterWord e : initialElements_) {
      push_back(e);
    }
  }

  public PrompterWord get(int index) {
    return at(index);
  }

  public java.util.Iterator<PrompterWord> iterator() {
    return new Itr();
  }

  /**
   * Reads the size once at creation, so words pushed during iteration are not visited. next() past
   * that size throws NoSuchElementException, and remove is unsupported.
   */
  private class Itr implements java.util.Iterator<PrompterWord> {
    int cursor;
    int mSize;

    public Itr() {
      mSize = size();
    }

    public boolean hasNext() {
      return (cursor != mSize);
    }

    public PrompterWord next() {
      if (cursor >= mSize) {
        throw new java.util.NoSuchElementException();
      } else {
        return get(cursor++);
      }
    }

    public void remove() {
      throw new UnsupportedOperationException();
    }
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees the native list only when owned, then zeroes the address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKSharedUIJNI.delete_SWIGPrompterWordList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void push_back(PrompterWord element) {
    ATKSharedUIJNI.SWIGPrompterWordList_push_back(swigCPtr, this, PrompterWord.getCPtr(element), element);
  }

  public int size() {
    return ATKSharedUIJNI.SWIGPrompterWordList_size(swigCPtr, this);
  }

  /**
   * A 0 address from the native call becomes null; any other address becomes an owning
   * PrompterWord.
   */
  public PrompterWord at(int index) {
    long cPtr = ATKSharedUIJNI.SWIGPrompterWordList_at(swigCPtr, this, index);
    return (cPtr == 0) ? null : new PrompterWord(cPtr, true);
  }

  public SWIGPrompterWordList() {
    this(ATKSharedUIJNI.new_SWIGPrompterWordList(), true);
  }

}
