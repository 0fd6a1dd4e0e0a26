package com.evtatec.atk.maw;

import android.graphics.DashPathEffect;
import android.graphics.Typeface;

import com.evtatec.atk.maw.solver.CustomSolver;

/**
 * Settings object holding the behaviour and style parameters of the math widget.
 */
public final class MathWidgetSettings {
  // Behaviour
  private MathWidgetApi.AngleUnit       angleUnit;
  /**
   * The boxed fields stay null until their setter is called, so a null from a getter means the
   * setting was never set.
   */
  private MathWidgetApi.RoundingMode    roundingMode;
  private Integer         roundingPrecision;
  private CustomSolver    solver;
  private Boolean         palmRejectionEnabled;
  private Boolean         palmRejectionLeftHanded;
  private MathWidgetApi.RecognitionBeautification  beautificationMode;
  /**
   * Only this setting and the object-typed ones take a nullable argument and can be cleared back
   * to null; the primitive setters cannot unset a value.
   */
  private Long            timeoutMillis;
  // Style
  private Integer         inkColor;
  private Integer         inkThickness;
  private Integer         textColor;
  private Integer         transientTextColor;
  private Typeface        mainTypeface;
  private Typeface        italicTypeface;
  private Integer         baselineColor;
  private Integer         baselineThickness;
  private DashPathEffect  dashEffect;

  // -1 means the value is not set
  private float paddingRatioTop = -1;
  private float paddingRatioBottom = -1;
  private float paddingRatioRight = -1;
  private float paddingRatioLeft = -1;


  /**
   * Every setting starts unset: null for the boxed and object fields, -1 for the float ones.
   */
  public MathWidgetSettings() {
  }

  /**
   * Returns the decimal places of Numbers outputed by the solver.
   */
  public Integer getPrecision() {
    // Null when setPrecision was never called.
    return roundingPrecision;
  }

  /**
   * Sets the max decimal places for the Numbers outputed by the solver.
   */
  public void setPrecision(int precision) {
    // No range check: a negative value is stored as given.
    this.roundingPrecision = precision;
  }

  /**
   * Returns the recognition beautification setting.
   */
  public MathWidgetApi.RecognitionBeautification getBeautification() {
    return beautificationMode;
  }

  /**
   * Sets the beautification class of the recognition output.
   */
  public void setBeautification(MathWidgetApi.RecognitionBeautification beautification) {
    this.beautificationMode = beautification;
  }

  /**
   * Returns whether palm rejection is enabled.
   */
  public Boolean getPalmRejectionEnabled() {
    // Null until setPalmRejectionEnabled is called, so callers unboxing it must check for null first.
    return palmRejectionEnabled;
  }

  /**
   * Sets whether palm rejection is enabled or not.
   */
 public void setPalmRejectionEnabled(boolean value) {
    this.palmRejectionEnabled = value;
  }


  /**
   * Returns the left-handed palm rejection setting.
   */
  public Boolean getPalmRejectionLeftHanded() {
    return palmRejectionLeftHanded;
  }

  /**
   * Sets whether palm rejection is for a left-handed writer or not.
   */
  public void setPalmRejectionLeftHanded(boolean value) {
    this.palmRejectionLeftHanded = value;
  }

  /**
   * Returns the ink color.
   */
  public Integer getInkColor() {
    return inkColor;
  }

  /**
   * Sets the ink color.
   *
   * @param color an ARGB int value
   */
  public void setInkColor(int color) {
    inkColor = color;
  }

  /**
   * Returns the ink thickness.
   */
  public Integer getInkThickness() {
    return inkThickness;
  }

  /**
   * Sets the ink thickness.
   *
   * @param thickness the thickness
   */
  public void setInkThickness(int thickness) {
    inkThickness = thickness;
  }

  /**
   * Returns the text color.
   */
  public Integer getTextColor() {
    return textColor;
  }

  /**
   * Sets the text color.
   *
   * @param color an ARGB int value
   */
  public void setTextColor(int color) {
    textColor = color;
  }

  /**
   * Returns the transient text color.
   */
  public Integer getTransientTextColor() {
    return transientTextColor;
  }

  /**
   * Sets the transient text color.
   *
   * @param color an ARGB int value
   */
  public void setTransientTextColor(int color) {
    transientTextColor = color;
  }

  /**
   * Returns the main typeface.
   */
  public Typeface getTypeface() {
    return mainTypeface;
  }

  /**
   * Sets the main typeface.
   */
  public void setTypeface(Typeface typeface) {
    mainTypeface = typeface;
  }

  /**
   * Returns the italic typeface.
   */
  public Typeface getItalicTypeface() {
    return italicTypeface;
  }

  /**
   * Sets the italic typeface.
   */
  public void setItalicTypeface(Typeface typeface) {
    italicTypeface = typeface;
  }

  /**
   * Returns the baseline color.
   */
  public Integer getBaselineColor() {
    return baselineColor;
  }

  /**
   * Sets the baseline color.
   *
   * @param color an ARGB int value
   */
  public void setBaselineColor(int color) {
    baselineColor = color;
  }

  /**
   * Returns the baseline thickness.
   */
  public Integer getBaselineThickness() {
    return baselineThickness;
  }

  /**
   * Sets the baseline thickness.
   *
   * @param thickness the thickness
   */
  public void setBaselineThickness(int thickness) {
    baselineThickness = thickness;
  }

  /**
   * Returns the dash effect pattern.
   *
   * @see #setDashEffect
   */
  public DashPathEffect getDashEffect() {
    // Null until setDashEffect is called.
    return dashEffect;
  }

  /**
   * Sets the dash effect pattern.
   *
   * @param dashEffect the effect
   */
  public void setDashEffect(DashPathEffect dashEffect) {
    this.dashEffect = dashEffect;
  }

  /**
   * Returns the top padding ratio.
   *
   * @return the top padding ratio
   * @see #setPaddingRatioTop(float)
   */
  public float getPaddingRatioTop() {
    // -1 when never set; the setter takes any value, so an explicit -1 also reads as unset.
    return paddingRatioTop;
  }

  /**
   * Sets the top padding ratio.
   *
   * @param paddingRatioTop the top padding ratio
   */
  public void setPaddingRatioTop(float paddingRatioTop) {
    this.paddingRatioTop = paddingRatioTop;
  }

  /**
   * Returns the bottom padding ratio.
   *
   * @return the bottom padding ratio
   * @see #setPaddingRatioBottom(float)
   */
  public float getPaddingRatioBottom() {
    return paddingRatioBottom;
  }

  /**
   * Sets the bottom padding ratio.
   *
   * @param paddingRatioBottom the bottom padding ratio
   */
  public void setPaddingRatioBottom(float paddingRatioBottom) {
    this.paddingRatioBottom = paddingRatioBottom;
  }

  /**
   * Returns the right padding ratio.
   *
   * @return the right padding ratio
   * @see #setPaddingRatioRight(float)
   */
  public float getPaddingRatioRight() {
    return paddingRatioRight;
  }

  /**
   * Sets the right padding ratio.
   *
   * @param paddingRatioRight the right padding ratio
   */
  public void setPaddingRatioRight(float paddingRatioRight) {
    this.paddingRatioRight = paddingRatioRight;
  }

  /**
   * Returns the left padding ratio.
   *
   * @return the left padding ratio
   * @see #setPaddingRatioLeft(float)
   */
  public float getPaddingRatioLeft() {
    return paddingRatioLeft;
  }

  /**
   * Sets the left padding ratio.
   *
   * @param paddingRatioLeft the left padding ratio
   */
  public void setPaddingRatioLeft(float paddingRatioLeft) {
    this.paddingRatioLeft = paddingRatioLeft;
  }
  /**
   * Returns the angle unit.
   */
  public MathWidgetApi.AngleUnit getAngleUnit() {
    return angleUnit;
  }

  /**
   * Sets the angle unit.
   *
   * @see MathWidgetApi.AngleUnit
   */
  public void setAngleUnit(MathWidgetApi.AngleUnit angleUnit) {
    this.angleUnit = angleUnit;
  }

  /**
   * Returns the rounding mode, if any.
   *
   * @see #setRoundingMode
   */
  public MathWidgetApi.RoundingMode getRoundingMode() {
    return roundingMode;
  }

  /**
   * Sets the rounding mode.
   *
   * @param roundingMode the rounding mode
   * @see MathWidgetApi.RoundingMode
   */
  public void setRoundingMode(MathWidgetApi.RoundingMode roundingMode) {
    this.roundingMode = roundingMode;
  }

  /**
   * Returns the recognition timeout in milliseconds, if any.
   *
   * @see MathWidgetApi.OnTimeoutListener
   */
  public Long getTimeoutMillis() {
    return timeoutMillis;
  }

  /**
   * Sets the recognition timeout in milliseconds.
   *
   * @see MathWidgetApi.OnTimeoutListener
   */
  public void setTimeoutMillis(Long timeoutMillis) {
    // Null is accepted and returns the timeout to the unset state.
    this.timeoutMillis = timeoutMillis;
  }

  /**
   * Returns the external custom expression evaluation
   */
  public CustomSolver getSolver() {
    return solver;
  }

  /**
   * Sets the external custom expression evaluation.
   *
   * @param solver the solver used to solve expressions
   */
  public void setSolver(CustomSolver solver) {
    this.solver = solver;
  }
}
