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
  private Boolean         solverEnabled;
  private Boolean         beautifyEnabled;
  private MathWidgetApi.RecognitionBeautification  beautificationMode;
  /**
   * Only this setting and the object-typed ones take a nullable argument and can be cleared back
   * to null; the primitive setters cannot unset a value.
   */
  private Long            timeoutMillis;
  // Style
  private Integer         lineColor;
  private Integer         fillColor;
  private Integer         penColor;
  private Integer         highlightColor;
  private Typeface        mainTypeface;
  /**
   * Holds the fallback typeface read and written by getFallbackTypeface and setFallbackTypeface.
   */
  private Typeface        beautification;
  private Integer         gridColor;
  private Integer         backgroundColor;
  private DashPathEffect  dashEffect;

  // -1 means the value is not set
  private float textSize = -1;
  private float lineWidth = -1;
  /**
   * Holds the stroke width used by getStrokeWidth and setStrokeWidth; it is a float, not a
   * Typeface.
   */
  private float typeface = -1;
  private float padding = -1;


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
   * Returns whether the solver is enabled.
   */
  public Boolean getSolverEnabled() {
    // Null until setSolverEnabled is called, so callers unboxing it must check for null first.
    return solverEnabled;
  }

  /**
   * Sets whether the solver is enabled or not.
   */
 public void setSolverEnabled(boolean value) {
    this.solverEnabled = value;
  }


  /**
   * Returns the auto beautification setting.
   */
  public Boolean getBeautifyEnabled() {
    return beautifyEnabled;
  }

  /**
   * Sets whether to use auto beautification or not.
   */
  public void setBeautifyEnabled(boolean value) {
    this.beautifyEnabled = value;
  }

  /**
   * Returns the color for shapes' outlines.
   */
  public Integer getLineColor() {
    return lineColor;
  }

  /**
   * Sets the color for shapes' outlines.
   *
   * @param color an ARGB int value
   */
  public void setLineColor(int color) {
    lineColor = color;
  }

  /**
   * Returns the color for shape fill.
   */
  public Integer getFillColor() {
    return fillColor;
  }

  /**
   * Sets the color for shape fill.
   *
   * @param color an ARGB int value
   */
  public void setFillColor(int color) {
    fillColor = color;
  }

  /**
   * Returns the color used when drawing.
   */
  public Integer getPenColor() {
    return penColor;
  }

  /**
   * Sets the color used when drawing.
   *
   * @param color an ARGB int value
   */
  public void setPenColor(int color) {
    penColor = color;
  }

  /**
   * Returns the color used to highlight elements.
   */
  public Integer getHighlightColor() {
    return highlightColor;
  }

  /**
   * Sets the color used to highlight elements.
   *
   * @param color an ARGB int value
   */
  public void setHighlightColor(int color) {
    highlightColor = color;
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
   * Returns the Fallback typeface.
   */
  public Typeface getFallbackTypeface() {
    return beautification;
  }

  /**
   * Sets the Fallback typeface.
   */
  public void setFallbackTypeface(Typeface typeface) {
    beautification = typeface;
  }

  /**
   * Returns the color used for the background grid.
   */
  public Integer getGridColor() {
    return gridColor;
  }

  /**
   * Sets the color used for the background grid.
   *
   * @param color an ARGB int value
   */
  public void setGridColor(int color) {
    gridColor = color;
  }

  /**
   * Returns the color used for the background.
   */
  public Integer getBackgroundColor() {
    return backgroundColor;
  }

  /**
   * Sets the color used for the background.
   *
   * @param color an ARGB int value
   */
  public void setBackgroundColor(int color) {
    backgroundColor = color;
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
   * Returns the text size.
   *
   * @return the text size
   * @see #setTextSize(float)
   */
  public float getTextSize() {
    // -1 when never set; the setter takes any value, so an explicit -1 also reads as unset.
    return textSize;
  }

  /**
   * Sets the text size.
   *
   * @param textSize the text size
   */
  public void setTextSize(float textSize) {
    this.textSize = textSize;
  }

  /**
   * Returns the main line width.
   *
   * @return the width
   * @see #setLineWidth(float)
   */
  public float getLineWidth() {
    return lineWidth;
  }

  /**
   * Sets the line width.
   *
   * @param lineWidth the width
   */
  public void setLineWidth(float lineWidth) {
    this.lineWidth = lineWidth;
  }

  /**
   * Returns the stroke width.
   *
   * @return the stroke width
   * @see #setStrokeWidth(float)
   */
  public float getStrokeWidth() {
    return typeface;
  }

  /**
   * Sets the stroke setting.
   *
   * @param typeface the stroke width
   */
  public void setStrokeWidth(float typeface) {
    this.typeface = typeface;
  }

  /**
   * Returns the padding.
   *
   * @return the padding
   * @see #setPadding(float)
   */
  public float getPadding() {
    return padding;
  }

  /**
   * Sets the padding.
   *
   * @param padding the padding
   */
  public void setPadding(float padding) {
    this.padding = padding;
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
