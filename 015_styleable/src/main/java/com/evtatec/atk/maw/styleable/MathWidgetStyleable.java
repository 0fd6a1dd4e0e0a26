/*
 * Reads the widget's MAW attributes from its XML markup when the widget is built. Each value, or a
 * fixed default when the attribute is absent, is passed to the matching setter inherited from
 * MathWidget. All three constructors lead to the three-argument one. It lets the superclass
 * initialize first and then calls init, so every setter runs on a fully constructed widget. Every
 * step in init reads from one shared TypedArray, which is recycled only after the last read.
 */
package com.evtatec.atk.maw.styleable;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.evtatec.atk.maw.MathWidget;
import com.evtatec.atk.maw.MathWidgetApi;

/**
 * A styleable widget for mathematics equations.
 * This class is identical to {@link com.evtatec.atk.maw.MathWidget}, except that
 * parameters which are defined as an attribute can be set in the xml markup.
 *  <br/><br/>
 * <p><b>XML attributes</b></p>
 * <p>See {@link R.styleable#MAW MAW Attributes}.
 * </p>
 */
public final class MathWidgetStyleable extends MathWidget
{
  private static final boolean DBG = false;

  private static final String TAG = "MathWidgetStyleable";

  //@formatter:off
  private static final String DEFAULT_FONT_NAME                    = "STIXGeneral.ttf";
  private static final String DEFAULT_ITALIC_FONT_NAME             = "";
  private static final int    DEFAULT_TEXT_COLOR                   = Color.parseColor("#FF4B5775");
  private static final int    DEFAULT_TRANSIENT_COLOR              = Color.parseColor("#FFAAAAAA");
  private static final int    DEFAULT_INK_COLOR                    = Color.parseColor("#FF4B5775");
  private static final int    DEFAULT_INK_THICKNESS                = 10;
  private static final int    DEFAULT_BACKGROUND_COLOR             = Color.WHITE;
  private static final int    DEFAULT_PADDING_RATIO                = 10;
  private static final int    DEFAULT_BASELINE_COLOR               = Color.parseColor("#FFAAAAAA");
  private static final int    DEFAULT_BASELINE_THICKNESS           = 2;
  private static final int    DEFAULT_RECO_TIMEOUT                 = 7000;
  private static final int    DEFAULT_DECIMALS_COUNT               = 3;
  //@formatter:on

  public MathWidgetStyleable(Context context)
  {
    this(context, null);
  }

  public MathWidgetStyleable(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }

  public MathWidgetStyleable(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    // init must run after super, because its setters act on state that the superclass constructor
    // sets up.
    init(context, attrs);
  }

  private void init(Context context, AttributeSet attrs)
  {
    Resources r = context.getResources();
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MAW);

    // In the layout editor preview no fonts are loaded and neither typeface setter is called, so
    // the widget keeps the superclass's typefaces there.
    if(!isInEditMode())
    {
      String fontName = DEFAULT_FONT_NAME;
      if (a.hasValue(R.styleable.MAW_fontName))
      {
        fontName = a.getString(R.styleable.MAW_fontName);
      }
      Typeface face = null;
      // Only names ending in ".ttf" are loaded from the app's assets. For a null name, any other
      // suffix, or a load that throws a RuntimeException, face stays null, and that null is what
      // setTypeface receives.
      if (fontName != null && fontName.endsWith(".ttf"))
      {
        try
        {
          face = Typeface.createFromAsset(context.getAssets(), fontName);
        } catch (RuntimeException ex)
        {
          // set to null
        }
      }
      setTypeface(face);

      String italicFontName = DEFAULT_ITALIC_FONT_NAME;
      if (a.hasValue(R.styleable.MAW_italicFontName))
      {
        italicFontName = a.getString(R.styleable.MAW_italicFontName);
      }
      Typeface italicFace = null;
      // Same rule as the regular font: a null or non-".ttf" name, or a failed asset load, passes
      // null to setItalicTypeface.
      if (italicFontName != null && italicFontName.endsWith(".ttf"))
      {
        try
        {
          italicFace = Typeface.createFromAsset(context.getAssets(), italicFontName);
        } catch (RuntimeException ex)
        {
          // set to null
        }
      }
      setItalicTypeface(italicFace);
    }

    int textColor = a.getColor(R.styleable.MAW_textColor, DEFAULT_TEXT_COLOR);
    setTextColor(textColor);

    int transientColor = a.getColor(R.styleable.MAW_transientColor, DEFAULT_TRANSIENT_COLOR);
    setTransientTextColor(transientColor);

    int inkColor = a.getColor(R.styleable.MAW_inkColor, DEFAULT_INK_COLOR);
    setInkColor(inkColor);

    int inkThickness = a.getInteger(R.styleable.MAW_inkThickness, DEFAULT_INK_THICKNESS);
    setInkThickness(inkThickness);

    int backgroundColor = a.getColor(R.styleable.MAW_backgroundColor, DEFAULT_BACKGROUND_COLOR);
    setBackgroundColor(backgroundColor);

    // The library's millimeter_background drawable is the default. It is replaced only when the
    // markup supplies a backgroundDrawable, and it is applied after the background color.
    Drawable backgroundDrawable = r.getDrawable(R.drawable.millimeter_background);
    if(a.hasValue(R.styleable.MAW_backgroundDrawable))
    {
      backgroundDrawable = a.getDrawable(R.styleable.MAW_backgroundDrawable);
    }
    setBackgroundDrawable(backgroundDrawable);

    // padding ratios are given in percent
    float paddingRatioTop = (float)a.getInteger(R.styleable.MAW_paddingRatioTop, DEFAULT_PADDING_RATIO) / 100;
    float paddingRatioBottom = (float)a.getInteger(R.styleable.MAW_paddingRatioBottom, DEFAULT_PADDING_RATIO) / 100;
    float paddingRatioLeft = (float)a.getInteger(R.styleable.MAW_paddingRatioLeft, DEFAULT_PADDING_RATIO) / 100;
    float paddingRatioRight = (float)a.getInteger(R.styleable.MAW_paddingRatioRight, DEFAULT_PADDING_RATIO) / 100;
    // Note the argument order is left, top, right, bottom, not the order in which the four values
    // were read.
    setPaddingRatio(paddingRatioLeft, paddingRatioTop, paddingRatioRight, paddingRatioBottom);

    int baselineColor = a.getColor(R.styleable.MAW_baselineColor, DEFAULT_BASELINE_COLOR);
    setBaselineColor(baselineColor);

    int baselineThickness = a.getInteger(R.styleable.MAW_baselineThickness, DEFAULT_BASELINE_THICKNESS);
    setBaselineThickness(baselineThickness);

    // Palm rejection defaults to enabled. Handedness is set only when it is enabled: orientation 1
    // means left-handed, any other value means right-handed, and a missing attribute also means
    // right-handed. When it is disabled, the handedness setter is never called.
    boolean palmRejectionEnabled = a.getBoolean(R.styleable.MAW_isPalmRejectionEnabled, true);
    setPalmRejectionEnabled(palmRejectionEnabled);
    if(palmRejectionEnabled)
    {
      if (a.hasValue(R.styleable.MAW_palmRejectionOrientation))
      {
        int index = a.getInt(R.styleable.MAW_palmRejectionOrientation, 1);
        setPalmRejectionLeftHanded(index == 1);
      }
      else
      {
        setPalmRejectionLeftHanded(false);
      }
    }

    // The integer attribute is widened to long for setRecognitionTimeout; the default 7000 is
    // passed on unchanged.
    long timeout = a.getInteger(R.styleable.MAW_recognitionTimeout, DEFAULT_RECO_TIMEOUT);
    setRecognitionTimeout(timeout);

    // When this attribute is absent, no beautification setter is called and the superclass setting
    // stays. For example, a value of 2 selects fontify, while 0 or 5 both fall through to fontify
    // and solve.
    if(a.hasValue(R.styleable.MAW_beautificationOption))
    {
      // 1: disabled, 2: fontify, anything else: fontify and solve
      int beautificationOption = a.getInteger(R.styleable.MAW_beautificationOption, 3);
      if (beautificationOption == 1)
      {
        setBeautificationOption(MathWidgetApi.RecognitionBeautification.BeautifyDisabled);
      }
      else if (beautificationOption == 2)
      {
        setBeautificationOption(MathWidgetApi.RecognitionBeautification.BeautifyFontify);
      }
      else
      {
        setBeautificationOption(MathWidgetApi.RecognitionBeautification.BeautifyFontifyAndSolve);
      }
    }

    int decimalsCount = a.getInteger(R.styleable.MAW_decimalsCount, DEFAULT_DECIMALS_COUNT);
    setDecimalsCount(decimalsCount);

    // Only the value 1 selects degrees; any other value selects radians. A missing attribute also
    // gives degrees, set explicitly here rather than left to the superclass.
    if(a.hasValue(R.styleable.MAW_angleUnit))
    {
      int angleUnit = a.getInt(R.styleable.MAW_angleUnit, 1);
      if (angleUnit == 1)
      {
        setAngleUnit(MathWidgetApi.AngleUnit.DEGREE);
      }
      else
      {
        setAngleUnit(MathWidgetApi.AngleUnit.RADIAN);
      }
    }
    else
    {
      setAngleUnit(MathWidgetApi.AngleUnit.DEGREE);
    }

    // Recycling hands the TypedArray back for reuse, so it must stay after the last attribute
    // read; any new attribute must be read above this call.
    a.recycle();
  }
}
