package com.evtatec.atk.text.common.controller;

import android.os.Handler;

import com.evtatec.atk.core.CaptureInfo;
import com.evtatec.atk.core.Path;
import com.evtatec.atk.text.CandidateInfo;

import java.util.List;

public class TextController
{

    static
    {
        System.loadLibrary("c++_shared");
        System.loadLibrary("MyScriptEngine.CPP");
        System.loadLibrary("MyScriptInk.CPP");
        System.loadLibrary("MyScriptDocument.CPP");
        System.loadLibrary("MyScriptGesture.CPP");
        System.loadLibrary("MyScriptPrediction.CPP");
        System.loadLibrary("MyScriptText.CPP");

        System.loadLibrary("ATKCore");
        System.loadLibrary("ATKText");
        System.loadLibrary("ATKImCommon");
    }

    private static final String TAG = "TextController";
    protected Handler mHandler = new Handler();

    public interface OnStrokeAddedListener
    {
        void onStrokeAdded(TextController controller, int strokeId, Path strokePath);
    }

    public interface OnStrokeRemovedListener
    {
        void onStrokeRemoved(TextController controller, int strokeId);
    }

    public interface OnStrokeFadeOutListener
    {
        void onStrokeFadeOut(TextController controller, int strokeId, float toAlpha, int fadeOutDelay, int fadeOutDuration);
    }

    public interface OnTextChangedListener
    {
        void onTextChanged(TextController controller, String text, boolean intermediate);
    }

    public interface OnSingleTapGestureListener
    {
        boolean onSingleTapGesture(TextController controller, float x, float y);
    }

    public interface OnLongPressGestureListener
    {
        boolean onLongPressGesture(TextController controller, float x, float y);
    }

    public interface OnBackspaceGestureListener
    {
        void onBackspaceGesture(TextController controller, int index, int length);
    }

    public interface OnReturnGestureListener
    {
        void onReturnGesture(TextController controller, int index);
    }

    public interface OnEraseGestureListener
    {
        void onEraseGesture(TextController controller, int begin, int end);
    }

    public interface OnSelectGestureListener
    {
        void onSelectGesture(TextController controller, int begin, int end);
    }

    public interface OnUnderlineGestureListener
    {
        void onUnderlineGesture(TextController controller, int begin, int end);
    }

    public interface OnJoinGestureListener
    {
        void onJoinGesture(TextController controller, int begin, int end);
    }

    public interface OnInsertGestureListener
    {
        void onInsertGesture(TextController controller, int index);
    }

    public interface OnOverwriteGestureListener
    {
        void onOverwriteGesture(TextController controller, int begin, int end);
    }

    public interface OnConfiguredListener
    {
        void onConfigured(TextController controller, boolean success);
    }

    public interface OnPenDownListener
    {
        void onPenDown(TextController controller, CaptureInfo point);
    }

    public interface OnPenUpListener
    {
        void onPenUp(TextController controller, CaptureInfo point);
    }

    public interface OnPenMoveListener
    {
        void onPenMove(TextController controller, CaptureInfo point);
    }

    public interface OnPenAbortListener
    {
        void onPenAbort(TextController controller);
    }

    private OnStrokeAddedListener mOnStrokeAddedListener;
    private OnStrokeRemovedListener mOnStrokeRemovedListener;
    private OnStrokeFadeOutListener mOnStrokeFadeOutListener;
    private OnTextChangedListener mOnTextChangedListener;
    private OnSingleTapGestureListener mOnSingleTapGestureListener;
    private OnLongPressGestureListener mOnLongPressGestureListener;
    private OnBackspaceGestureListener mOnBackspaceGestureListener;
    private OnReturnGestureListener mOnReturnGestureListener;
    private OnEraseGestureListener mOnEraseGestureListener;
    private OnSelectGestureListener mOnSelectGestureListener;
    private OnUnderlineGestureListener mOnUnderlineGestureListener;
    private OnJoinGestureListener mOnJoinGestureListener;
    private OnInsertGestureListener mOnInsertGestureListener;
    private OnOverwriteGestureListener mOnOverwriteGestureListener;
    private OnConfiguredListener mOnConfiguredListener;
    private OnPenDownListener mOnPenDownListener;
    private OnPenUpListener mOnPenUpListener;
    private OnPenMoveListener mOnPenMoveListener;
    private OnPenAbortListener mOnPenAbortListener;

    protected void onStrokeAddedCallback(final int strokeId, final Path strokePath)
    {
        final TextController self = this;
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (mOnStrokeAddedListener != null)
                {
                    mOnStrokeAddedListener.onStrokeAdded(self, strokeId, strokePath);
                }
            }
        });
    }

    protected void onStrokeRemovedCallback(final int strokeId)
    {
        final TextController self = this;
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (mOnStrokeRemovedListener != null)
                {
                    mOnStrokeRemovedListener.onStrokeRemoved(self, strokeId);
                }
            }
        });
    }

    protected void onStrokeFadeOutCallback(final int strokeId, final float toAlpha, final int fadeOutDelay, final int fadeOutDuration)
    {
        final TextController self = this;
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (mOnStrokeFadeOutListener != null)
                {
                    mOnStrokeFadeOutListener.onStrokeFadeOut(self, strokeId, toAlpha, fadeOutDelay, fadeOutDuration);
                }
            }
        });
    }

    protected void onTextChangedCallback(final String text, final boolean intermediate)
    {
        final TextController self = this;
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (mOnTextChangedListener != null)
                {
                    mOnTextChangedListener.onTextChanged(self, text, intermediate);
                }
            }
        });
    }

    protected boolean onSingleTapGestureCallback(float x, float y)
    {
        if (mOnSingleTapGestureListener != null)
        {
            return mOnSingleTapGestureListener.onSingleTapGesture(this, x, y);
        }
        return false;
    }

    protected boolean onLongPressGestureCallback(float x, float y)
    {
        if (mOnLongPressGestureListener != null)
        {
            return mOnLongPressGestureListener.onLongPressGesture(this, x, y);
        }
        return false;
    }

    protected void onBackspaceGestureCallback(final int index, final int length)
    {
        final TextController self = this;
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (mOnBackspaceGestureListener != null)
                {
                    mOnBackspaceGestureListener.onBackspaceGesture(self, index, length);
                }
            }
        });
    }

    protected void onReturnGestureCallback(final int index)
    {
        final TextController self = this;
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (mOnReturnGestureListener != null)
                {
                    mOnReturnGestureListener.onReturnGesture(self, index);
                }
            }
        });
    }

    protected void onEraseGestureCallback(final int begin, final int end)
    {
        final TextController self = this;
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (mOnEraseGestureListener != null)
                {
                    mOnEraseGestureListener.onEraseGesture(self, begin, end);
                }
            }
        });
    }

    protected void onSelectGestureCallback(final int begin, final int end)
    {
        final TextController self = this;
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (mOnSelectGestureListener != null)
                {
                    mOnSelectGestureListener.onSelectGesture(self, begin, end);
                }
            }
        });
    }

    protected void onUnderlineGestureCallback(final int begin, final int end)
    {
        final TextController self = this;
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (mOnUnderlineGestureListener != null)
                {
                    mOnUnderlineGestureListener.onUnderlineGesture(self, begin, end);
                }
            }
        });
    }

    protected void onJoinGestureCallback(final int begin, final int end)
    {
        final TextController self = this;
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (mOnJoinGestureListener != null)
                {
                    mOnJoinGestureListener.onJoinGesture(self, begin, end);
                }
            }
        });
    }

    protected void onInsertGestureCallback(final int index)
    {
        final TextController self = this;
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (mOnInsertGestureListener != null)
                {
                    mOnInsertGestureListener.onInsertGesture(self, index);
                }
            }
        });
    }

    protected void onOverwriteGestureCallback(final int begin, final int end)
    {
        final TextController self = this;
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (mOnOverwriteGestureListener != null)
                {
                    mOnOverwriteGestureListener.onOverwriteGesture(self, begin, end);
                }
            }
        });
    }

    protected void onConfiguredCallback(final boolean success)
    {
        final TextController self = this;
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (mOnConfiguredListener != null)
                {
                    mOnConfiguredListener.onConfigured(self, success);
                }
            }
        });
    }

    protected void onPenDownCallback(final CaptureInfo point)
    {
        final TextController self = this;
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (mOnPenDownListener != null)
                {
                    mOnPenDownListener.onPenDown(self, point);
                }
            }
        });
    }

    protected void onPenUpCallback(final CaptureInfo point)
    {
        final TextController self = this;
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (mOnPenUpListener != null)
                {
                    mOnPenUpListener.onPenUp(self, point);
                }
            }
        });
    }

    protected void onPenMoveCallback(final CaptureInfo point)
    {
        final TextController self = this;
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (mOnPenMoveListener != null)
                {
                    mOnPenMoveListener.onPenMove(self, point);
                }
            }
        });
    }

    protected void onPenAbortCallback()
    {
        final TextController self = this;
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (mOnPenAbortListener != null)
                {
                    mOnPenAbortListener.onPenAbort(self);
                }
            }
        });
    }

    public void setOnStrokeAddedListener(OnStrokeAddedListener l)
    {
        mOnStrokeAddedListener = l;
    }

    public void setOnStrokeRemovedListener(OnStrokeRemovedListener l)
    {
        mOnStrokeRemovedListener = l;
    }

    public void setOnStrokeFadeOutListener(OnStrokeFadeOutListener l)
    {
        mOnStrokeFadeOutListener = l;
    }

    public void setOnTextChangedListener(OnTextChangedListener l)
    {
        mOnTextChangedListener = l;
    }

    public void setOnSingleTapGestureListener(OnSingleTapGestureListener l)
    {
        mOnSingleTapGestureListener = l;
    }

    public void setOnLongPressGestureListener(OnLongPressGestureListener l)
    {
        mOnLongPressGestureListener = l;
    }

    public void setOnBackspaceGestureListener(OnBackspaceGestureListener l)
    {
        mOnBackspaceGestureListener = l;
    }

    public void setOnReturnGestureListener(OnReturnGestureListener l)
    {
        mOnReturnGestureListener = l;
    }

    public void setOnEraseGestureListener(OnEraseGestureListener l)
    {
        mOnEraseGestureListener = l;
    }

    public void setOnSelectGestureListener(OnSelectGestureListener l)
    {
        mOnSelectGestureListener = l;
    }

    public void setOnUnderlineGestureListener(OnUnderlineGestureListener l)
    {
        mOnUnderlineGestureListener = l;
    }

    public void setOnJoinGestureListener(OnJoinGestureListener l)
    {
        mOnJoinGestureListener = l;
    }

    public void setOnInsertGestureListener(OnInsertGestureListener l)
    {
        mOnInsertGestureListener = l;
    }

    public void setOnOverwriteGestureListener(OnOverwriteGestureListener l)
    {
        mOnOverwriteGestureListener = l;
    }

    public void setOnConfiguredListener(OnConfiguredListener l)
    {
        mOnConfiguredListener = l;
    }

    public void setOnPenDownListener(OnPenDownListener l)
    {
        mOnPenDownListener = l;
    }

    public void setOnPenUpListener(OnPenUpListener l)
    {
        mOnPenUpListener = l;
    }

    public void setOnPenMoveListener(OnPenMoveListener l)
    {
        mOnPenMoveListener = l;
    }

    public void setOnPenAbortListener(OnPenAbortListener l)
    {
        mOnPenAbortListener = l;
    }

    protected long cptr;

    protected static native long native_engine();

    protected static native void native_destroy(long ptr);

    protected static native void native_setResolution(long ptr, float xdpi, float ydpi);

    protected static native void native_setViewportSize(long ptr, int width, int height);

    protected static native void native_setWordCandidateListSize(long ptr, int size);

    protected static native void native_setWordCompletionCandidateListSize(long ptr, int size);

    protected static native void native_setWordPredictionCandidateListSize(long ptr, int size);

    protected static native void native_setCharacterCandidateListSize(long ptr, int size);

    protected static native void native_setSpeedQualityCompromise(long ptr, int value);

    protected static native void native_setUserLexicon(long ptr, List<String> wordList);

    protected static native void native_enableGesture(long ptr, int gesture);

    protected static native void native_disableGesture(long ptr, int gesture);

    protected static native float native_resolutionX(long ptr);

    protected static native float native_resolutionY(long ptr);

    protected static native int native_viewportWidth(long ptr);

    protected static native int native_viewportHeight(long ptr);

    protected static native int native_wordCandidateListSize(long ptr);

    protected static native int native_wordCompletionCandidateListSize(long ptr);

    protected static native int native_wordPredictionCandidateListSize(long ptr);

    protected static native int native_characterCandidateListSize(long ptr);

    protected static native int native_speedQualityCompromise(long ptr);

    protected static native List<String> native_userLexicon(long ptr);

    protected static native boolean native_gestureEnabled(long ptr, int gesture);

    protected static native void native_clearSearchPath(long ptr);

    protected static native void native_addSearchDir(long ptr, String directory);

    protected static native void native_configure(long ptr, String engineConf, String languageConf);

    protected static native int native_errorCode(long ptr);

    protected static native String native_errorString(long ptr);

    protected static native void native_penDown(long ptr, float x, float y, float f, float timestamp, long nanotime);

    protected static native void native_penMove(long ptr, float x, float y, float f, float timestamp, long nanotime);

    protected static native void native_penUp(long ptr, float x, float y, float f, float timestamp, long nanotime);

    protected static native void native_penAbort(long ptr);

    protected static native void native_addStroke(long ptr, List<CaptureInfo> capture);

    protected static native void native_clear(long ptr);

    protected static native void native_setText(long ptr, String text);

    protected static native String native_text(long ptr);

    protected static native CandidateInfo native_getWordCandidateInfo(long ptr, int index);

    protected static native CandidateInfo native_getCharacterCandidateInfo(long ptr, int index);

    protected static native boolean native_replaceCharacters(long ptr, int start, int length, String replacement);

    protected static native int native_userObjectCount(long ptr);

    protected static native int native_userObjectLimit(long ptr);

    protected static native void native_setUserObjectCountLimit(long ptr, int objectCount);

    protected static native int native_userHandwritingContextCount(long ptr);

    protected static native int native_userHandwritingContextLimit(long ptr);

    protected static native void native_setUserHandwritingContextCountLimit(long ptr, int objectCount);

    @Override
    protected void finalize()
    {
        if (cptr != 0)
        {
            dispose();
        }
    }

    public void dispose()
    {
        native_destroy(cptr);
        cptr = 0;
    }

    public void setResolution(float xdpi, float ydpi)
    {
        native_setResolution(cptr, xdpi, ydpi);
    }

    public void setViewportSize(int width, int height)
    {
        native_setViewportSize(cptr, width, height);
    }

    public void setWordCandidateListSize(int size)
    {
        native_setWordCandidateListSize(cptr, size);
    }

    public void setWordCompletionCandidateListSize(int size)
    {
        native_setWordCompletionCandidateListSize(cptr, size);
    }

    public void setWordPredictionCandidateListSize(int size)
    {
        native_setWordPredictionCandidateListSize(cptr, size);
    }

    public void setCharacterCandidateListSize(int size)
    {
        native_setCharacterCandidateListSize(cptr, size);
    }

    public void setSpeedQualityCompromise(int value)
    {
        native_setSpeedQualityCompromise(cptr, value);
    }

    public void setUserLexicon(List<String> wordList)
    {
        if (wordList == null)
            throw new NullPointerException();
        native_setUserLexicon(cptr, wordList);
    }
    
    public void enableGesture(int gesture)
    {
        native_enableGesture(cptr, gesture);
    }

    public void disableGesture(int gesture)
    {
        native_disableGesture(cptr, gesture);
    }

    public boolean isGestureEnabled(int gesture)
    {
        return native_gestureEnabled(cptr, gesture);
    }

    public float getResolutionX()
    {
        return native_resolutionX(cptr);
    }

    public float getResolutionY()
    {
        return native_resolutionY(cptr);
    }

    public int getViewportWidth()
    {
        return native_viewportWidth(cptr);
    }

    public int getViewportHeight()
    {
        return native_viewportHeight(cptr);
    }

    public int getWordCandidateListSize()
    {
        return native_wordCandidateListSize(cptr);
    }

    public int getWordCompletionCandidateListSize()
    {
        return native_wordCompletionCandidateListSize(cptr);
    }

    public int getWordPredictionCandidateListSize()
    {
        return native_wordPredictionCandidateListSize(cptr);
    }

    public int getCharacterCandidateListSize()
    {
        return native_characterCandidateListSize(cptr);
    }

    public int getSpeedQualityCompromise()
    {
        return native_speedQualityCompromise(cptr);
    }

    public List<String> getUserLexicon()
    {
        return native_userLexicon(cptr);
    }

    public void clearSearchPath()
    {
        native_clearSearchPath(cptr);
    }

    public void addSearchDir(String folderName)
    {
        if (folderName == null)
            throw new NullPointerException();
        native_addSearchDir(cptr, folderName);
    }

    public void configure(String engineConf, String languageConf)
    {
        if (engineConf == null || languageConf == null)
            throw new NullPointerException();
        native_configure(cptr, engineConf, languageConf);
    }

    public int getErrorCode()
    {
        return native_errorCode(cptr);
    }

    public String getErrorString()
    {
        return native_errorString(cptr);
    }

    public void penDown(float x, float y, float f, float timestamp, long nanotime)
    {
        native_penDown(cptr, x, y, f, timestamp, nanotime);
    }

    public void penMove(float x, float y, float f, float timestamp, long nanotime)
    {
        native_penMove(cptr, x, y, f, timestamp, nanotime);
    }

    public void penUp(float x, float y, float f, float timestamp, long nanotime)
    {
        native_penUp(cptr, x, y, f, timestamp, nanotime);
    }

    public void penAbort()
    {
        native_penAbort(cptr);
    }

    public void addStroke(List<CaptureInfo> capture)
    {
        if (capture == null)
            throw new NullPointerException();
        native_addStroke(cptr, capture);
    }

    public void clear()
    {
        native_clear(cptr);
    }

    public void setText(String text)
    {
        if (text == null)
            text = "";
        if (text.contains("\0"))
        {
            throw new IllegalArgumentException("Cannot handle the character '\\u0000' ");
        }
        native_setText(cptr, text);
    }

    public String getText()
    {
        return native_text(cptr);
    }

    public CandidateInfo getWordCandidateInfo(int index)
    {
        return native_getWordCandidateInfo(cptr, index);
    }

    public CandidateInfo getCharacterCandidateInfo(int index)
    {
        return native_getCharacterCandidateInfo(cptr, index);
    }

    public boolean replaceCharacters(int start, int length, String replacement)
    {
        if (replacement == null)
            replacement = "";
        if (replacement.contains("\0"))
        {
            throw new IllegalArgumentException("Cannot handle the character '\\u0000' ");
        }
        return native_replaceCharacters(cptr, start, length, replacement);
    }

    public int getUserObjectCount()
    {
        return native_userObjectCount(cptr);
    }

    public int getUserObjectLimit()
    {
        return native_userObjectLimit(cptr);
    }

    public void setUserObjectCountLimit(int objectCount)
    {
        native_setUserObjectCountLimit(cptr, objectCount);
    }

    public int getUserHandwritingContextCount()
    {
        return native_userHandwritingContextCount(cptr);
    }

    public int getUserHandwritingContextLimit()
    {
        return native_userHandwritingContextLimit(cptr);
    }

    public void setUserHandwritingContextCountLimit(int objectCount)
    {
        native_setUserHandwritingContextCountLimit(cptr, objectCount);
    }

    public static long getEngine()
    {
        return native_engine();
    }
}
