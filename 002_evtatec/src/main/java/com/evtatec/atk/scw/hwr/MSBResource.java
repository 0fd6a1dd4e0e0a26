/*
 * Wraps one loaded recognition resource together with its file path, byte size, optional string of
 * enabled characters, attach count and last-use time. attachTo and detachFrom update the count and
 * timestamp along with recognizer attachment. The cache relies on isUsed and on the compareTo
 * order (least recently used first) to pick which resources to dispose, and hasSymbol tells
 * MSBInput whether a grapheme is covered when it builds context.
 */
package com.evtatec.atk.scw.hwr;

import com.evtatec.internal.engine.Library;
import com.evtatec.internal.engine.Pointer;
import com.evtatec.internal.engine.UInt8;
import com.evtatec.internal.text.IAlphabetInvoker;
import com.evtatec.text.AlphabetKnowledge;
import com.evtatec.text.Resource;
import com.evtatec.text.StructuredInputRecognizer;

public class MSBResource implements Comparable<MSBResource>
{

  private static IAlphabetInvoker mIAlphabetInvoker = new IAlphabetInvoker();
  private static int OBS_SPACING_GESTURE = 140455499;

  private Resource mResource;
  private String mSk;
  private String mPath;
  private long mSize;
  private int mRefCount;
  private long mLastTimeUsed;


  public MSBResource(Resource resource, String sk, String path, long size)
  {
    mResource = resource;
    mSk = sk;
    mPath = path;
    mSize = size;
    mRefCount = 0;
    mLastTimeUsed = 0;

    // For paths containing "ak-iso", the native library sets the engine property identified by
    // OBS_SPACING_GESTURE to 1 on this resource.
    if (path.contains("ak-iso"))
    {
      UInt8 space_gesture_value = new UInt8();
      space_gesture_value.set(1);
      
      // access to native part for properties setting
      Library.setProperty(mResource.getEngine().getNativeReference(), mResource.getNativeReference(),
                            OBS_SPACING_GESTURE, new Pointer(space_gesture_value));
    }
  }

  public void dispose()
  {
    // After this the resource and path are null, so the object must not be attached, compared or
    // queried again.
    mResource.dispose();
    mResource = null;
    mSk = null;
    mPath = null;
    mSize = 0;
    mRefCount = 0;
    mLastTimeUsed = 0;
  }

  public String getPath()
  {
    return mPath;
  }

  public long getSize()
  {
    return mSize;
  }

  public boolean isAlphabetKnowledge()
  {
    return mResource instanceof AlphabetKnowledge;
  }

  public boolean isSubsetKnowledge()
  {
    return mSk != null;
  }

  public boolean isSuperimposed()
  {
    return mPath.contains("superimposed");
  }

  public void attachTo(StructuredInputRecognizer recognizer)
  {
    recognizer.attach(mResource);
    mRefCount++;
    mLastTimeUsed = System.currentTimeMillis();
  }

  public void detachFrom(StructuredInputRecognizer recognizer)
  {
    recognizer.detach(mResource);
    mRefCount--;
    mLastTimeUsed = System.currentTimeMillis();
  }

  public boolean isUsed()
  {
    return mRefCount != 0;
  }

  public boolean hasSymbol(String symbol)
  {
    // Alphabet knowledge is checked by native symbol lookup, where -1 means not found. Subset
    // knowledge is checked by substring search in its enabled characters. Any other resource, such
    // as a lexicon, reports false, which makes buildPreContext stop at the last grapheme.
    if (isAlphabetKnowledge())
    {
      return mIAlphabetInvoker != null && mIAlphabetInvoker.findSymbol(mResource, symbol) != -1;
    }
    if (isSubsetKnowledge())
    {
      return mSk.indexOf(symbol) != -1;
    }
    return false;
  }

  @Override
  public int compareTo(MSBResource o)
  {
    // Older last use sorts first, and ties fall back to path order.
    if (mLastTimeUsed < o.mLastTimeUsed)
    {
      return -1;
    }
    if (mLastTimeUsed > o.mLastTimeUsed)
    {
      return 1;
    }
    return mPath.compareTo(o.mPath);
  }

  @Override
  public String toString()
  {
    return String.format(null, "%s (%d bytes, %d refs)", new Object[] { mPath, mSize, mRefCount });
  }
}
