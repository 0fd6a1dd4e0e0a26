/*
 * Holds the widget's appearance and solver settings as plain fields with getters and setters, each
 * starting at a fixed default. No setter validates or clamps its argument, and no setter notifies
 * anyone, so a change has effect only when some reader calls the matching getter again. Fonts are
 * kept twice: as a Typeface object and as a family name string, and both are set together through
 * one setter.
 */
package com.evtatec.atk.math.widget;

import android.graphics.DashPathEffect;
import android.graphics.Typeface;

import com.evtatec.atk.math.AngleUnit;
import com.evtatec.atk.math.RoundingMode;

public class MathWidgetSettings {

	/**
	 * Both sentinels mark an unset value. The font one is simply null, so a null check on
	 * getTypeface detects it. The color one is -1, the same int as 0xFFFFFFFF.
	 */
	public static final Typeface FONT_NOT_DEFINED = null;
	public static final int COLOR_NOT_DEFINED = -1;

	public static final int DEFAULT_THICKNESS = 1;
	public static final float DEFAULT_PADDING = 0f;

  public static final DashPathEffect DEFAULT_PATH_EFFECT = null;

	// Configuration
	private Typeface mTypeface = FONT_NOT_DEFINED; // "direct" font setter
	/**
	 * The name is paired with mTypeface, but the two fields are independent. A null Typeface
	 * leaves getTypeface returning FONT_NOT_DEFINED while getTypefaceName still returns whatever
	 * name was stored.
	 */
	private String mTypefaceName = "STIXGeneral"; // "indirect" font name setter for text engine call
	private Typeface mItalicTypeface = FONT_NOT_DEFINED; // "direct" font setter
	private String mItalicTypefaceName = "STIX"; // "indirect" font name setter for text engine call

	/**
	 * These color defaults hold only RGB bytes; the top byte of each int is zero. They are not
	 * COLOR_NOT_DEFINED, so a check against that sentinel treats them as set.
	 */
	private int mTextColor = 0x4B5775;
	private int mTransientTextColor = 0xA8A8A8;	
	private int mInkColor = 0x4B5775;
	private int mInkThickness = 1;
		
	private float mPaddingRatioTop = DEFAULT_PADDING;
	private float mPaddingRatioBottom = DEFAULT_PADDING;
	private float mPaddingRatioRight = DEFAULT_PADDING;
	private float mPaddingRatioLeft = DEFAULT_PADDING;
	
  // Solving settings
	private Long mRecognitionTimeout = 5000L; 
	private MathWidgetApi.RecognitionBeautification mBeautificationOption = MathWidgetApi.RecognitionBeautification.BeautifyFontifyAndSolve;
	/**
	 * Boxed Integer fields accept only int through their setters, so they cannot become null that
	 * way. The getters return the boxed objects.
	 */
	private Integer mDecimalsCount = 3;
	private String mDecimalsSeparator = ".";
	/**
	 * These are the com.evtatec.atk.math enums, not MathWidgetApi.AngleUnit or RoundingMode,
	 * which share the names but are separate types.
	 */
	private AngleUnit mAngleUnit = AngleUnit.AngleRadian;
	private RoundingMode mRoundingMode = RoundingMode.Truncation;
	
	public Integer getDecimalsCount() {
		return mDecimalsCount;
	}

	public String getDecimalsSeparator() {
		return mDecimalsSeparator;
	}

	public void setDecimalsCount(int decimalsCount) {
		this.mDecimalsCount = decimalsCount;
	}
	
	public void setDecimalsSeparator(String separator) {
		this.mDecimalsSeparator = separator;
	}
	
		
	public MathWidgetApi.RecognitionBeautification getBeautificationOption() {
		return mBeautificationOption;
	}

	public void setBeautificationOption(MathWidgetApi.RecognitionBeautification beautificationOption) {
		this.mBeautificationOption = beautificationOption;
	}
	
	public Integer getInkColor() {
		return mInkColor;
	}

	public void setInkColor(int inkColor) {
		this.mInkColor = inkColor;
	}

	public Integer getInkThickness() {
		return mInkThickness;
	}

	public void setInkThickness(int inkThickness) {
		this.mInkThickness = inkThickness;
	}

	public Integer getTextColor() {
		return mTextColor;
	}

	public void setTextColor(int textColor) {
		this.mTextColor = textColor;
	}

	public Integer getTransientTextColor() {
		return mTransientTextColor;
	}

	public void setTransientTextColor(int transientTextColor) {
		this.mTransientTextColor = transientTextColor;
	}

	public Typeface getTypeface() {
		return mTypeface;
	}

	public String getTypefaceName() {
		return mTypefaceName;
	}

	/**
	 * The object and its name are replaced in one call, so a caller cannot change one without also
	 * supplying the other.
	 */
	public void setTypeface(Typeface typeface, String typefaceName) {
		this.mTypeface = typeface;
		this.mTypefaceName = typefaceName;
	}

	public Typeface getItalicTypeface() {
		return mItalicTypeface;
	}
	
	public String getItalicTypefaceName() {
		return mItalicTypefaceName;
	}

	public void setItalicTypeface(Typeface italicTypeface, String italicTypefaceName) {
		this.mItalicTypeface = italicTypeface;
		this.mItalicTypefaceName = italicTypefaceName;
	}
	
  public float getPaddingRatioTop() {
		return mPaddingRatioTop;
	}

	/**
	 * Any float is stored as given, including negative values or values above 1. Each of the four
	 * sides starts at DEFAULT_PADDING, which is zero.
	 */
	public void setPaddingRatioTop(float paddingRatioTop) {
		this.mPaddingRatioTop = paddingRatioTop;
	}

	public float getPaddingRatioBottom() {
		return mPaddingRatioBottom;
	}

	public void setPaddingRatioBottom(float paddingRatioBottom) {
		this.mPaddingRatioBottom = paddingRatioBottom;
	}

	public float getPaddingRatioRight() {
		return mPaddingRatioRight;
	}

	public void setPaddingRatioRight(float paddingRatioRight) {
		this.mPaddingRatioRight = paddingRatioRight;
	}

	public float getPaddingRatioLeft() {
		return mPaddingRatioLeft;
	}

	public void setPaddingRatioLeft(float paddingRatioLeft) {
		this.mPaddingRatioLeft = paddingRatioLeft;
	}

	public AngleUnit getAngleUnit() {
		return mAngleUnit;
	}

	public void setAngleUnit(AngleUnit angleUnit) {
		this.mAngleUnit = angleUnit;
	}

	public RoundingMode getRoundingMode() {
		return mRoundingMode;
	}

	public void setRoundingMode(RoundingMode roundingMode) {
		this.mRoundingMode = roundingMode;
	}
	
  public Long getRecognitionTimeout() {
		return mRecognitionTimeout;
	}

	/**
	 * This setter takes a boxed Long, so null can be stored and is returned by
	 * getRecognitionTimeout. A caller that unboxes that null into a long gets a
	 * NullPointerException.
	 */
	public void setRecognitionTimeout(Long timeout) {
		this.mRecognitionTimeout = timeout;
	}

}
