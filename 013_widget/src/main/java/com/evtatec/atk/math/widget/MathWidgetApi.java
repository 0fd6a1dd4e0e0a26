/*
 * Declares the contract for a handwriting math widget. It covers styling setters, engine setup (a
 * certificate, a search path and key/value pairs), and results as text, LaTeX, MathML, a bitmap or
 * a list of positioned symbols. It also covers byte-array save and restore, solver options,
 * undo/redo, raw pen events and whole strokes. Nested listener interfaces carry callbacks, and
 * each callback receives the widget as its source. In this package, NotificationHandler holds one
 * listener of each kind and calls them from Android messages.
 */
package com.evtatec.atk.math.widget;

import android.graphics.Bitmap;
import android.graphics.DashPathEffect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import com.evtatec.atk.core.CaptureInfo;

import java.util.List;

public interface MathWidgetApi {
	/**
	 * The non-zero constants sit on separate bits (1, 2, 4), so OR-ing StrikeGesture and
	 * OverwriteGesture gives 3 without matching any other constant. These are plain ints, not an
	 * enum, to suit the int parameter of setGesturesEnabled.
	 */
	public class AdditionalGestures {
		public static final int NoAdditionalGesture = 0;
		public static final int StrikeGesture = 1; // Enable the strike out gesture
		public static final int OverwriteGesture = 2; // Enable the overwrite gesture
		public static final int DefaultGestures = 4; // This is the default additional gestures
	}

	/**
	 * This enum and RoundingMode below are nested in this interface. MathWidgetSettings stores
	 * same-named enums from com.evtatec.atk.math instead, so values of these two are not
	 * assignable to its fields without a mapping.
	 */
	public enum AngleUnit {
		DEGREE, RADIAN,
	}

	public enum RoundingMode {
		TRUNCATION, ROUNDING,
	}

	public enum RecognitionBeautification {
		BeautifyDisabled, BeautifyFontify, BeautifyFontifyAndSolve
	}

	public class Symbol {
		/**
		 * The constructor keeps the given RectF reference rather than a copy, so later changes to
		 * that rectangle show through boundingBox. All three fields are public and stay mutable
		 * after construction.
		 */
		public Symbol(String label, RectF bbox, boolean isTransient) {
			this.label = label;
			this.boundingBox = bbox;
			this.transitory = isTransient;
		}

		public String label;
		public RectF boundingBox;
		public boolean transitory;
	}

	// Configuration
	public void setTypeface(Typeface typeface);

	public void setItalicTypeface(Typeface italicTypeface);

	public void setTextColor(int color);

	public void setTransientTextColor(int color);

	public void setInkColor(int color);

	public void setInkThickness(int thickness);

	public void setBackgroundColor(int color);

	public void setBackgroundDrawable(Drawable d);

	public void setPaddingRatio(float paddingTop, float paddingBottom, float paddingRight, float paddingLeft);

	public void setBaselineColor(int baselineColor);

	public void setBaselineThickness(int baselineThickness);

	public void setBaselineStyle(DashPathEffect baselineStyle);

	public void setOnConfigureListener(OnConfigureListener listener);

	public String getErrorString();

	public void setGesturesEnabled(int enabled);

	public boolean registerCertificate(byte[] bytes);

	public void addSearchDir(String path);

	public void clearSearchPath();

	public void configure(String key, String value);

	public void release();

	// Result
	public void setOnRecognitionListener(OnRecognitionListener listener);

	public String getResultAsText();

	public String getResultAsLaTeX();

	public String getResultAsMathML();

	public Bitmap getResultAsImage();

	public List<Symbol> getResultAsSymbolList();

	/**
	 * IllegalArgumentException is unchecked, so this throws clause only documents the case and
	 * callers are not forced to catch it.
	 */
	public void addSymbol(Symbol symbol, boolean clear) throws IllegalArgumentException;

	public void addSymbols(List<Symbol> symbols, boolean clear) throws IllegalArgumentException;

	// Save and restore result
	public byte[] serialize();
	
	/**
	 * Takes bytes from serialize and returns a boolean, which lets a caller tell whether the
	 * restore succeeded instead of catching an exception.
	 */
	public boolean unserialize(byte[] previousSerializedData);

	public void setOnSolvingListener(OnSolvingListener listener);

	public void setDecimalsCount(int decimalsCount);

	public void setBeautificationOption(RecognitionBeautification beautificationOption);

	// Solving
	public AngleUnit getAngleUnit();

	public void setAngleUnit(AngleUnit mode);

	public void solve();

	public RoundingMode getRoundingMode();

	public void setRoundingMode(RoundingMode roundingMode);

	// Add or remove input data
	public void clear(boolean clearTransientInk);

	public boolean isEmpty();

	// gesture + undo/redo
	public void setPalmRejectionEnabled(boolean enable);

	public void setPalmRejectionLeftHanded(boolean isLeftHanded);

	public void setOnGestureListener(OnGestureListener onGestureListener);

	public void setOnUndoRedoListener(OnUndoRedoListener onUndoRedoListener);

	public boolean canUndo();

	public void undo();

	public boolean canRedo();

	public void redo();

	public boolean isBusy();

	public void saveRestoreContent();

	// pen
	public void penDown(CaptureInfo point);

	public void penUp(CaptureInfo point);

	public void penMove(CaptureInfo point);

	public void penAbort();

	// Add a stroke
	public void addStroke(List<CaptureInfo> stroke);

	public void setOnPenListener(OnPenListener listener);

	// Aux listener interfaces
	public interface OnPenListener {
		/**
		 * The four callbacks pair with penDown, penUp, penMove and penAbort. NotificationHandler
		 * passes each point as a freshly built CaptureInfo, so a listener that keeps or changes it
		 * does not touch the message's object.
		 */
		public void onPenDown(MathWidgetApi source, CaptureInfo point);

		public void onPenUp(MathWidgetApi source, CaptureInfo point);

		public void onPenMove(MathWidgetApi source, CaptureInfo point);

		public void onPenAbort(MathWidgetApi source);
	}

	public interface OnUndoRedoListener {
		public void onUndoRedoStateChanged(MathWidgetApi source);
	}

	public interface OnGestureListener {
		/**
		 * isOverwriteMode is unboxed from the Boolean carried by NotificationHandler's erase
		 * message.
		 */
		public void onEraseGesture(MathWidgetApi source, boolean isOverwriteMode);
	}

	public interface OnSolvingListener {
		/**
		 * NotificationHandler reads usingAngleUnit from either a Boolean or an AtomicBoolean
		 * message object before calling this.
		 */
		public void onUsingAngleUnitChanged(MathWidgetApi source, boolean usingAngleUnit);
	}

	public interface OnRecognitionListener {
		public void onRecognitionBegin(MathWidgetApi source);

		public void onRecognitionEnd(MathWidgetApi source);
	}

	public interface OnConfigureListener {
		public void onConfigureBegin(MathWidgetApi source);

		/**
		 * success is true for NotificationHandler's end message and false for its error message;
		 * both outcomes arrive through this one method.
		 */
		public void onConfigureEnd(MathWidgetApi source, boolean success);
	}
}
