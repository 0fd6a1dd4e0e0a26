/*
 * Declares the public contract of a single-line ink text widget: setting and editing text,
 * switching between insertion and correction modes, scrolling and moving the cursor by character
 * index, engine configuration and error reporting, and the look of text, ink, boxes, handles and
 * scrollbar. Each event kind has a nested listener interface that the client implements and passes
 * to the matching set...Listener method. The int constants at the end name the error code values
 * and the ink effect values.
 */
package com.evtatec.atk.sltw;

import android.content.res.ColorStateList;
import android.graphics.Typeface;

public interface SingleLineTextWidgetApi {
    
    /**
     * Interface methods are implicitly public and abstract, so the public modifier on each
     * declaration here has no effect.
     */
    public void setOnTextChangedListener(OnTextChangedListener listener);

    public void setText(String text);

    public void replaceCharacters(int start, int end, String newText);

    public boolean setInsertionMode(int index);

    public void setCorrectionMode();

    public boolean isInsertionMode();
    
    public boolean isIsolatedMode();

    public int getInsertIndex();
    
    public void setOnInsertionWindowListener(OnInsertionWindowListener listener);

    public void smoothScrollToCursor();

    public void scrollToCursor();

    public void smoothScrollTo(int index);

    public void scrollTo(int index);

    public void smoothCenterTo(int index);

    public void centerTo(int index);

    public void setOnUserScrollListener(OnUserScrollListener listener);

    public boolean isUserScrolling();

    public void setCursorIndex(int index);

    public int getCursorIndex();

    public boolean moveCursorToVisibleIndex();

    public void setOnCursorHandleDragListener(OnCursorHandleDragListener listener);

    public boolean isCursorHandleDragging();

    public void setOnInsertHandleClickedListener(OnInsertHandleClickedListener listener);
    
    public void setOnInsertHandleDragListener(OnInsertHandleDragListener listener);
    
    public boolean isInsertHandleDragging();
    
    public void setOnSelectionChangedListener(OnSelectionChangedListener listener);

    public void setOnConfigureListener(OnConfigureListener listener);

    /**
     * Takes a certificate file path, an array of resource paths, an array of begin and end
     * resource names, and the certificate as raw bytes; OnConfigureListener, declared below, has a
     * begin callback and an end callback that carries a success flag.
     */
    public void configure(String certificatePath, String[] resourcesPaths, String[] beginEndResourcesName, byte[] certificateData);

    public void releaseEngine();
    
    /**
     * Returns an int, and getErrorString returns a String; the ERROR_* constants at the end of
     * this interface are the ints 0 (NO_ERROR) through 11.
     */
    public int getErrorCode();

    public String getErrorString();
    
    public void setOnRecognitionListener(OnRecognitionListener listener);

    public void setOnGestureListener(OnGestureListener listener);

    public void setTypeface(Typeface typeface);

    public void setTextSize(float dpSize);

    public void setTextSizes(float[] inputDpSizes);

    public void setTextColor(int textColor);

    public void setTextColor(ColorStateList color);

    public void setWritingAreaBackgroundColor(int color);

    public void setWritingAreaBackgroundResource(int resid);

    public void setBoxMask(int boxWidth, int boxHeight, boolean enable);

    /**
     * IllegalArgumentException is unchecked, so this throws clause only documents the case and
     * does not force callers to catch it.
     */
    public void setBoxesResource(int resid) throws IllegalArgumentException;

    public void setBoxesConfiguration(int color, int baselineColor, int marginLine, int verticalSpacing, int startingIndex);

    public void setCursorMargins(float top, float bottom);

    public void setCursorResource(int resId);

    public void setCursorHandleResource(int resId);

    public void setInsertHandleResource(int resId);
    
    public void setScrollbarResource(int resid);

    public void setScrollbarMask(int height);

    public void setScrollbarBackground(int color);

    public void setScrollArrowLeftResource(int resid);

    public void setScrollArrowRightResource(int resid);

    public void setInkColor(int inkColor);

    public void setInkColor(ColorStateList color);

    public void setInkWidth(float inkWidth);

    /**
     * Takes an int; the INK_EFFECT_* constants below are 0 for none, 1 for pressure and 2 for
     * marker.
     */
    public void setInkEffect(int inkEffect);
    
    public void setInkCapResources(int startCapResId, int endCapResId);

    public void setBaselinePosition(float baselinePosition);

    public void setBaselineThickness(float baselineThickness);

    public void setBaselineColor(int color);

    public void setAutoHideHandleEnabled(boolean enable);
    
    public void setAutoHideHandleDelay(int delayMs);

    public void setAutoScrollMargin(float margin);

    public void setAutoScrollEnabled(boolean enable);
    
    public void setAutoScrollDelay(int delayMs);

    public void setAutoScrollDelays(int initialScrollDelayMs, int repeatScrollDelayMs);

    public void setAutoTypesetEnabled(boolean enable);

    public void setAutoTypesetDelay(int delay);

    /**
     * A final on an interface method parameter has no effect on implementers, who may declare
     * their own parameters final or not.
     */
    public void setAutoTypesetDelays(final int delayResize, final int delayAddedviation);

    public void setHoverEnabled(boolean enable);
    
    public void setTransientSpaceEnabled(boolean enable);
    
    public void setTransientSpaceVisibleWhenEmpty(boolean visibleWhenEmpty);

    public void setInsertWindowColor(int color);


    public interface OnTextChangedListener {
        /**
         * Receives the whole new text as one String rather than the changed range, plus a boolean
         * flag.
         */
        public void onTextChanged(String newText, boolean uncomplete);
    }

    public interface OnInsertionWindowListener {
        public void onInsertionWindowDidClosed();
    }

    public interface OnUserScrollListener {
        public void onUserScrollBegin();
        public void onUserScroll();
        public void onUserScrollEnd(boolean userFinished);
    }

    public interface OnCursorHandleDragListener {
        public void onCursorHandleDragBegin();
        public void onCursorHandleDrag(int cursorIndex);
        public void onCursorHandleDragEnd(boolean userFinished);
    }

    public interface OnInsertHandleClickedListener {
        void onInsertHandleClicked();
    }

    public interface OnInsertHandleDragListener {
        void onInsertHandleDragBegin();
        void onInsertHandleDragEnd(boolean userFinished);
    }

    public interface OnSelectionChangedListener {
        /**
         * Reports the selected range as start and end indexes together with an array of candidate
         * strings and the cursor index.
         */
        void onSelectionChanged(int start, int end, String[] candidates, int cursorIndex);
    }

    public interface OnConfigureListener {
        void onConfigureBegin();
        void onConfigureEnd(boolean success);
    }

    public interface OnRecognitionListener {
        void onRecognitionBegin();
        void onRecognitionEnd();
    }

    public interface OnGestureListener {
        void onSingleTapGesture(int cursorIndex);
        void onInsertGesture(int cursorIndex);
        void onJoinGesture(int cursorIndex);
        void onReturnGesture(int cursorIndex);
        /**
         * Selection and underline gestures report a first and last index, the pinch gesture
         * reports no position, and the other gestures report a single cursor index.
         */
        void onSelectionGesture(int firstIndex, int lastIndex);
        void onUnderlineGesture(int firstIndex, int lastIndex);
        void onPinchGesture();
    }

    /**
     * Interface fields are implicitly public static final, so these are compile-time constants
     * that get copied into calling code; changing a value requires recompiling the callers.
     */
    public final static int NO_ERROR                           =  0;
    public final static int ERROR_UNKNOWN                      =  1;
    public final static int ERROR_ENGINE_NOT_LOADED            =  2;
    public final static int ERROR_CANNOT_LOAD_ENGINE           =  3;
    public final static int ERROR_CANNOT_INITIALIZE_ENGINE     =  4;
    public final static int ERROR_MISSING_CERTIFICATE          =  5;
    public final static int ERROR_MISSING_CONFIG               =  6;
    public final static int ERROR_UNSUITABLE_CONFIG            =  7;
    public final static int ERROR_CANNOT_LOAD_RESOURCE         =  8;
    public final static int ERROR_MISSING_AK_RESOURCE          =  9;
    public final static int ERROR_UNSUITABLE_AK_RESOURCE       = 10;
    public final static int ERROR_INVALID_CERTIFICATE          = 11;

    public final static int INK_EFFECT_NONE                    =  0;
    public final static int INK_EFFECT_PRESSURE                =  1;
    public final static int INK_EFFECT_MARKER                  =  2;

}
