/*
 * Declares the contract of the math widget: styling, engine configuration, result export and
 * import, undo and redo, solver options, and the listener interfaces for configuration,
 * recognition, writing, gesture, timeout, solving and undo-state events. MathWidget implements it
 * as an Android layout that keeps settings until configure() creates its recognition controller,
 * so configuration calls come before result and action methods. The nested enums, gesture
 * constants and Symbol describe values passed through these methods.
 */
package com.evtatec.atk.maw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.DashPathEffect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import java.util.List;

public interface MathWidgetApi {
    /////////////////////////////////
    // Custom Style

    // Apply resources
    public void setTypeface(Typeface typeface);

    public void setItalicTypeface(Typeface typeface);

    public void setTextColor(int color);

    public void setTransientTextColor(int color);

    public void setInkColor(int color);

    /**
     * MathWidget ignores sizes of 0 or less and keeps the previous thickness.
     */
    public void setInkThickness(int size);

    // Apply Background resource
    public void setBackgroundColor(int color);

    public void setBackgroundDrawable(Drawable drawable);

    // Apply paddings
    public void setPaddingRatio(float left, float top, float right, float bottom);

    // Customize baseline
    public void setBaselineColor(int color);

    /**
     * Sizes of 0 or less are ignored by MathWidget.
     */
    public void setBaselineThickness(int size);

    public void setBaselineStyle(DashPathEffect dashPathEffect);

    /////////////////////////////////
    // Engine Configuration

    public void setEnginePath(String path);

    /**
     * Read when configure() runs, so it must be set beforehand to take effect.
     */
    public void setResourcesPath(String path);

    ////////////////////////////////////////////////////////////////////////////////////
    // Configure Listener interface

    public interface OnConfigureListener {
        public void onConfigurationBegin();

        public void onConfigurationEnd(boolean success);
    }

    public void setOnConfigureListener(OnConfigureListener listener);

    /**
     * MathWidget loads the StylusCore library and then passes iniKeys, iniData and length to the
     * controller's loadSettings() together with the resources path.
     */
    public void configure(Context context, String[] iniKeys, byte[] iniData, int length);

    /**
     * Releases the recognizer only if configure() has run; otherwise nothing happens.
     */
    public void release(Context context);

    /**
     * Returns the last error text reported during configuration; it is null again once a new
     * configuration round begins.
     */
    public String getErrorString();

    ////////////////////////////////////////////////////////////////////////////////////
    // Gesture Listener interface

    public interface OnGestureListener {
        public void onEraseGesture(boolean result);
    }

    /**
     * Each nonzero value is a distinct single bit: 1, 2 and 4.
     */
    class AdditionalGestures {
        public static final int NoAdditionalGesture = 0x0000;
        public static final int StrikeGesture = 0x0001;
        public static final int OverwriteGesture = 0x0002;
        public static final int DefaultGestures = 0x0004;
    }

    public void setOnGestureListener(OnGestureListener listener);

    ////////////////////////////////////////////////////////////////////////////////////
    // Recognition Listener interface

    public interface OnRecognitionListener {
        public void onRecognitionBegin();

        public void onRecognitionEnd();
    }

    public void setOnRecognitionListener(OnRecognitionListener listener);

    public String getResultAsText();

    public String getResultAsLaTeX();

    public String getResultAsMathML();

    /**
     * MathWidget decodes imagesStyle as a drawable resource id and uses the bitmap as the snapshot
     * background.
     */
    public Bitmap getResultAsImage(Context context, int imagesStyle);

    /**
     * A raw List; in MathWidget its elements are Symbol instances.
     */
    public List getResultAsSymbolList();

    /**
     * MathWidget passes clearField to addInkField() and turns each character of the label into its
     * own sub-segment.
     */
    public void addSymbol(Symbol value, boolean clearField);

    /**
     * value must hold Symbol objects; MathWidget adds them all as one field.
     */
    public void addSymbols(List value, boolean clearField);
    
    ////////////////////////////////////////////////////////////////////////////////////
    // Recognition Timeout interface
    
    public interface OnTimeoutListener {
    	void onRecognitionTimeout();
    }
    
    public void setOnTimeoutListener(OnTimeoutListener listener);

    /**
     * MathWidget ignores negative values and accepts 0.
     */
    public void setRecognitionTimeout(long timeout);

    ////////////////////////////////////////////////////////////////////////////////////
    // Serialization interface

    public byte[] serialize();

    /**
     * MathWidget passes undoRedo on as the append flag of setInk.
     */
    public boolean unserialize(byte[] srcBytes, boolean undoRedo);

    ////////////////////////////////////////////////////////////////////////////////////
    // Action interface

    public void solve();

    ////////////////////////////////////////////////////////////////////////////////////
    // Writing interface

    public interface OnWritingListener {
        public void onWritingBegin();

        public void onWritingEnd();
    }

    public void setOnWritingListener(OnWritingListener listener);

    /**
     * MathWidget passes isUserAction as the animate flag of clearEquation() and then drops the
     * redo entries.
     */
    public void clear(boolean isUserAction);

    public boolean isEmpty();

    ////////////////////////////////////////////////////////////////////////////////////
    // Undo/Redo interface

    public interface OnUndoRedoListener {
        public void onUndoRedoStateChanged();
    }
    public void setOnUndoRedoListener(OnUndoRedoListener listener);

    public boolean canUndo();

    /**
     * Restores the earlier field of the last conversion; does nothing when the stack yields no
     * entry.
     */
    public void undo();

    public boolean canRedo();

    public void redo();

    ////////////////////////////////////////////////////////////////////////////////////
    // Settings interface

    public void setPalmRejectionEnabled(boolean enabled);

    public void setPalmRejectionLeftHanded(boolean enabled);

    /**
     * MathWidget accepts 0 through 6 inclusive and ignores other values.
     */
    public void setDecimalsCount(int number);

    public void setBeautificationOption(RecognitionBeautification option);

    ////////////////////////////////////////////////////////////////////////////////////
    // Angle interface

    public AngleUnit getAngleUnit();

    /**
     * MathWidget gives the controller 1 for RADIAN and 0 for DEGREE.
     */
    public void setAngleUnit(AngleUnit unit);

    public enum AngleUnit {
        DEGREE, RADIAN
    }

    ////////////////////////////////////////////////////////////////////////////////////
    // RoundingMode interface

    public RoundingMode getRoundingMode();

    public void setRoundingMode(RoundingMode mode);

    /**
     * MathWidget gives the controller 0 for TRUNCATION and 1 for ROUNDING.
     */
    public enum RoundingMode {
        TRUNCATION, ROUNDING
    }

    ////////////////////////////////////////////////////////////////////////////////////
    // Solving interface

    public interface OnSolvingListener {
        public void onUsingAngleUnitChanged(boolean usingAngleUnit);
    }
    public void setOnSolvingListener(OnSolvingListener listener);
    
    ////////////////////////////////////////////////////////////////////////////////////
    // Recognition beautify options

    public enum RecognitionBeautification {
        BeautifyDisabled,
        BeautifyFontify,
        BeautifyFontifyAndSolve
    }

    ////////////////////////////////////////////////////////////////////////////////////
    // status

    public boolean isBusy();

    ////////////////////////////////////////////////////////////////////////////////////
    // Helper classes

    public class Symbol
    {
        /**
         * MathWidget splits the label into one character per equal-width column of boundingBox.
         */
        public String label;
        public RectF boundingBox;
        /**
         * When true, MathWidget adds the characters as string holders under tag 5 instead of char
         * boxes, and getResultAsSymbolList() sets it from that tag range.
         */
        public boolean transitory;

        public Symbol(final String label, final RectF boundingBox, final boolean transitory) {
            this.label = label;
            this.boundingBox = boundingBox;
            this.transitory = transitory;
        }
    }
}
