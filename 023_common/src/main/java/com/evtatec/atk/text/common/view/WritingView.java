package com.evtatec.atk.text.common.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.evtatec.atk.core.Path;
import com.evtatec.atk.core.ui.AndroidStroker;
import com.evtatec.atk.core.ui.IStroker;
import com.evtatec.atk.text.common.config.Config;
import com.evtatec.atk.text.common.controller.TextController;
import com.evtatec.atk.text.common.util.DimensionHelper;
import com.evtatec.atk.text.common.util.TypesetInfo;

/**
 * The <code>WritingView</code> is a FrameLayout that holds the following components:
 * <ul>
 * <li>A writing line drawn by a {@link BaselineView};
 * <li>The digital ink captured by an {@link InkCaptureView} and rendered by an {@link InkView};
 * <li>The typeset text displayed by a {@link GlyphView} on top of the baseline;
 * <li>A {@link CursorView}.
 * </ul>
 *
 * Two public initializers are given :
 * <ul>
 * <li><code>initForSingleCharWidget</code> : which only adds the ink components.
 * <li><code>initForSingleLineWidget</code> : which adds the ink components, the baseline, the glyph view and the cursor.
 * </ul>
 *
 * Each initializer sets default values for the parameters of the subcomponents, which can then be changed through the
 * properties of the <code>WritingView</code> or through the components obtained with the public getters.
 */
public class WritingView extends FrameLayout implements TextController.OnStrokeAddedListener,
    TextController.OnStrokeRemovedListener, TextController.OnStrokeFadeOutListener
{
  // Log
  /** Log identifier */
  private static final String TAG = "WritingView";

  // WritingView size listener
  /**
   * The <code>OnWritingViewSizeChangedListener</code> may be used to be notified of a change of the <code>WritingView</code> size.
   */
  public interface OnWritingViewSizeChangedListener
  {
    /**
     * Callback method which is called when the <code>WritingView</code> size is changed.
     * 
     * @param writingView
     *        The WritingView which has been modified
     * @param newWidth
     *        The new writing view width
     * @param newHeight
     *        The new writing view height
     */
    public void onWritingViewSizeChanged(WritingView writingView, int newWidth, int newHeight);
  }

  // Baseline components
  /** The baseline */
  private BaselineView mBaselineView;

  /** The cursor */
  private CursorView mCursorView;

  // Cursor margins
  private float mCursorTopMargin;
  private float mCursorBottomMargin;

  // Paint
  /** The paint used to render the ink */
  private Paint mPaint;

  /** The stroker used to render the ink */
  private AndroidStroker mStroker;

  // Ink components
  /** The view which captures the user's strokes */
  private InkCaptureView mInkCaptureView;

  /** The view which displays the added strokes */
  private InkView mInkView;

  // Glyph components
  /** To display the writing line content */
  private GlyphView mGlyphView;

  // Other information
  /**
   * <code>WritingView</code> size listener provided by user. See
   * {@link #setOnWritingViewSizeChangedListener(OnWritingViewSizeChangedListener)}.
   */
  private OnWritingViewSizeChangedListener mOnWritingViewSizeChangedListener;

  /**
   * Creates a new <code>WritingView</code>.
   * 
   * @param context
   */
  public WritingView(Context context)
  {
    super(context);
  }

  /**
   * Creates a new <code>WritingView</code>.
   * 
   * @param context
   * @param attrs
   */
  public WritingView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }


  /**
   * Creates a new <code>WritingView</code>.
   * 
   * @param context
   * @param attrs
   * @param defStyle
   */
  public WritingView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }

  /**
   * Private function called by the both public initializers for common parts.
   * 
   * @param context as the application context to get the resources
   */
  private void init(Context context)
  {
    // Access to configuration
    DisplayMetrics dm = context.getResources().getDisplayMetrics();

    // Init stroker
    float width = DimensionHelper.getDimension(5.0F, dm);
    // All ink fields are created here. setInkColor, setInkWidth, setInkEffect, clearInkView and
    // the stroke callbacks dereference them, so one initializer must run before any of those. The
    // width is converted with the display metrics and then passed through setInkWidth below for
    // range checking.
    mStroker = new AndroidStroker(width, Config.INK_EFFECT);

    // Init paint for the ink painting
    mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mPaint.setStrokeCap(Paint.Cap.ROUND);
    mPaint.setStrokeJoin(Paint.Join.ROUND);
    mPaint.setStyle(Paint.Style.FILL);

    // Create and initialize InkCaptureView
    mInkCaptureView = new InkCaptureView(context);
    // Both ink views receive the same stroker and paint instances, so a change made through the
    // setters is seen by both.
    mInkCaptureView.setStroker(mStroker);
    mInkCaptureView.setPaint(mPaint);
    // Layer type 0 is View.LAYER_TYPE_NONE. It is applied the same way to both ink views and to
    // this view.
    mInkCaptureView.setLayerType(0, null);

    // Create and initialize InkView
    mInkView = new InkView(context);
    mInkView.setStroker(mStroker);
    mInkView.setPaint(mPaint);
    mInkView.setLayerType(0, null);

    // Other default values
    setInkWidth(width);
    // The defaults go through the public setters so they update the shared paint and stroker for
    // both views. This color is the same value used for selected text in initForSingleLineWidget.
    setInkColor(-13388315);
    setInkEffect(Config.INK_EFFECT);
    setLayerType(0, null);
  }

  /**
   * Initializes the <code>WritingView</code> with the ink components only.
   * 
   * @param context
   */
  public void initForSingleCharWidget(Context context)
  {
    // Specific initialization
    init(context);

    // Add InkView to the WritingView
    addView(mInkView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

    // Add InkCaptureView to the WritingView
    addView(mInkCaptureView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
  }

  /**
   * Initializes the <code>WritingView</code> with the ink components, the baseline, the glyph view and the cursor.
   * 
   * @param context
   */
  public void initForSingleLineWidget(Context context)
  {
    // Access to configuration
    DisplayMetrics dm = context.getResources().getDisplayMetrics();

    // Specific initialization
    init(context);

    // Create GlyphView
    mGlyphView = new GlyphView(context);

    // Create baseline
    mBaselineView = new BaselineView(context);

    // Create cursor, hidden by default
    mCursorView = new CursorView(context);
    // Hidden until it is shown through getCursorView(). The addView calls below stack the children
    // in drawing order, so the capture view, added last, draws on top and receives touches first.
    mCursorView.setVisibility(View.GONE);

    // Add the baseline into the WritingView
    addView(mBaselineView, LayoutParams.MATCH_PARENT, DimensionHelper.getDimensionPixelSize(10.0F, dm));

    // Add GlyphView for text display
    addView(mGlyphView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

    // Add InkView to the WritingView
    addView(mInkView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

    // Add cursor view to the WritingView
    addView(mCursorView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

    // Add InkCaptureView to the WritingView
    addView(mInkCaptureView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

    // Other default values
    setBaselinePosition(DimensionHelper.getDimension(105.0F, dm));
    // These defaults run after the addView calls, because setBaselinePosition above reads the
    // baseline's layout params, which exist only once the view has been added.
    setBaselineThickness(2.0F);
    setBaselineColor(-7039852);
    // One color for selected text, another one for the rest
    ColorStateList colorStateList = new ColorStateList(new int[][] {SELECTED_STATE_SET, EMPTY_STATE_SET}, new int[] {
        -13388315, -16777216});
    // SELECTED_STATE_SET comes first because a ColorStateList uses the first matching entry.
    // EMPTY_STATE_SET matches every state, so if it came first the selected color would never
    // apply.
    setTextColors(colorStateList);
    setCursorMargins(DimensionHelper.getDimension(2.0F, dm), DimensionHelper.getDimension(
        15.0F, dm));
  }

  /**
   * @return the internal {@link InkCaptureView} instance.
   */
  public InkCaptureView getInkCaptureView()
  {
    return mInkCaptureView;
  }

  /**
   * @return the internal {@link InkView} instance.
   */
  public InkView getInkView()
  {
    return mInkView;
  }

  /**
   * @return the internal {@link GlyphView} instance.
   */
  public GlyphView getGlyphView()
  {
    return mGlyphView;
  }

  /**
   * @return the internal {@link BaselineView} instance.
   */
  public BaselineView getBaselineView()
  {
    return mBaselineView;
  }

  /**
   * @return the internal {@link CursorView} instance.
   */
  public CursorView getCursorView()
  {
    return mCursorView;
  }


  /**
   * Sets the <code>OnWritingViewSizeChangedListener</code> to be notified as soon as the <code>WritingView</code> modifies its size.
   * 
   * @param listener
   *        The <code>OnWritingViewSizeChangedListener</code> to notify
   */
  public void setOnWritingViewSizeChangedListener(OnWritingViewSizeChangedListener listener)
  {
    mOnWritingViewSizeChangedListener = listener;
  }

  /**
   * Set the ink color to use to render captured ink.
   * 
   * @param color
   *        being any 8-bits-per-word ARGB value.
   * @see #getInkColor()
   */
  public void setInkColor(int color)
  {
    // Set paint color
    mPaint.setColor(color);

    // Update InkView and InkCaptureView
    mInkView.setPaint(mPaint);
    // The paint was changed in place, and handing it to both views again keeps them in step.
    mInkCaptureView.setPaint(mPaint);
  }

  /**
   * Return the ink color to use to render captured ink as a color value in the form <code>0xAARRGGBB</code>.
   * See {@link #setInkColor(int)} to get more details.
   * 
   * @return The color used to render ink (32 bits ARGB color)
   * @see #setInkColor(int)
   */
  public int getInkColor()
  {
    return mPaint.getColor();
  }

  /**
   * Set the width of the drawn lines to the specified value, validated against the range [1, 25].
   * 
   * @param inkWidth
   *        The ink width
   * @see #getInkWidth()
   */
  public void setInkWidth(float inkWidth)
  {
    // Check ink width
    Context context = WritingView.this.getContext();
    DisplayMetrics dm = context.getResources().getDisplayMetrics();
    // The stroker receives the validated value rather than inkWidth itself, so getInkWidth can
    // differ from the argument.
    float validateWidth = DimensionHelper.validate("Ink width", inkWidth, 1.0F, 25.0F, dm);

    // Set ink width in both InkView and InkCaptureView
    this.mStroker.setWidth(validateWidth);
    // The width is set on the shared stroker, which is then handed to both views again.
    this.mInkView.setStroker(mStroker);
    this.mInkCaptureView.setStroker(mStroker);
  }

  /**
   * Return the width of the drawn lines.
   * <p/>
   * See {@link #setInkWidth(float)} to get more details.
   * 
   * @return the width of the drawn line
   * @see #setInkWidth(float)
   */
  public float getInkWidth()
  {
    return mStroker.getWidth();
  }

  /**
   * Set the stroke drawing effect to use to simulate the pen type used for digital inking.
   * <p/>
   * You can use the following stroking techniques :
   * <ul>
   * <li>Stroking.FOUNTAIN_PEN</li>
   * <li>Stroking.FELT_PEN</li>
   * <li>Stroking.QALAM</li>
   * <li>Stroking.CALLIGRAPHIC_BRUSH</li>
   * <li>Stroking.CALLIGRAPHIC_QUILL</li>
   * </ul>
   * Any other value is logged as invalid and ignored.
   * 
   * @param inkEffect
   * @see IStroker.Stroking
   * @see #getInkEffect()
   */
  public void setInkEffect(IStroker.Stroking inkEffect)
  {
    // Check provided ink effect
    switch (inkEffect)
    {
      // Every listed constant is accepted. Any other value is only logged, and the stroker keeps
      // its current effect. A null argument throws NullPointerException at the switch.
      case FELT_PEN:
      case FOUNTAIN_PEN:
      case CALLIGRAPHIC_QUILL:
      case CALLIGRAPHIC_BRUSH:
      case QALAM:
        // The ink effect is correct, set stroker ink effect in both InkView and InkCaptureView
        mStroker.setStroking(inkEffect);
        mInkView.setStroker(mStroker);
        mInkCaptureView.setStroker(mStroker);
        break;

      default:
        Log.e(TAG, "Invalid ink effect type " + inkEffect);
        break;
    }
  }

  /**
   * Return the stroke drawing effect to use to simulate the pen type used for digital inking.
   * See {@link #setInkEffect(IStroker.Stroking)} to get more details.
   * 
   * @return A <code>Stroking</code> which describes the pen type used (or emulated)
   * @see IStroker.Stroking
   * @see #setInkEffect(com.evtatec.atk.core.ui.IStroker.Stroking)
   */
  public IStroker.Stroking getInkEffect()
  {
    return mStroker.getStroking();
  }

  /**
   * Set the drawing thickness of the baseline, validated against the range [1, 5].
   * 
   * @param thickness
   *        The thickness to apply
   * @see #getBaselineThickness()
   */
  public void setBaselineThickness(float thickness)
  {
    // Without a baseline view (the single-char setup) the call is ignored, and the baseline
    // getters return 0.
    if (mBaselineView != null)
    {
      // Validate param
      float validate = DimensionHelper.validate("Baseline thickness", thickness, 1.0F, 5.0F, null);

      // Set the thickness
      mBaselineView.setThickness(validate);
    }
  }

  /**
   * Return the drawing thickness of the baseline.<br/>
   * See {@link #setBaselineThickness(float)} to get more details.
   * 
   * @return the baseline thickness
   * @see #setBaselineThickness(float)
   */
  public float getBaselineThickness()
  {
    if (mBaselineView != null)
    {
      return mBaselineView.getThickness();
    }
    else
    {
      return 0.0f;
    }
  }

  /**
   * Set the color to use to draw the baseline.
   * 
   * @param color
   *        The color in 8-bit ARGB format
   * @see #getBaselineColor()
   */
  public void setBaselineColor(int color)
  {
    if (mBaselineView != null)
    {
      mBaselineView.setColor(color);
    }
  }

  /**
   * Return the color used to draw the baseline as a color value in the form <code>0xAARRGGBB</code>.<br/>
   * See {@link #setBaselineColor(int)} to get more details.
   * 
   * @return A 8-bit ARGB value
   * @see #setBaselineColor(int)
   */
  public int getBaselineColor()
  {
    if (mBaselineView != null)
    {
      return mBaselineView.getColor();
    }
    else
    {
      return 0;
    }
  }

  /**
   * Set the BaselineView's top margin to vertically adjust the position of the baseline.
   * 
   * @param position
   *        The position of the baseline
   * @see #getBaselinePosition()
   */
  public void setBaselinePosition(float position)
  {
    // The cast needs the baseline view to be a child of this FrameLayout, which holds only after
    // initForSingleLineWidget. In the single-char setup the call does nothing.
    if (mBaselineView != null)
    {
      // Set baseline position and request layout
      FrameLayout.LayoutParams layoutParams = (LayoutParams) mBaselineView.getLayoutParams();
      // Truncated to int, so 105.7 becomes 105. Setting the params requests a layout, and onLayout
      // then realigns the glyph and cursor views to the new baseline.
      layoutParams.topMargin = (int) position;
      mBaselineView.setLayoutParams(layoutParams);
    }
  }

  /**
   * Return the top of the BaselineView, which is the vertical position of the baseline.<br/>
   * See {@link #setBaselinePosition(float)} to get more details.
   * 
   * @return the baseline position in pixel
   * @see #setBaselinePosition(float)
   */
  public float getBaselinePosition()
  {
    if (mBaselineView != null)
    {
      // Reads the laid-out top, so a value given to setBaselinePosition is returned only after the
      // next layout pass. Before the first layout this is 0.
      return mBaselineView.getTop();
    }
    else
    {
      return 0.0f;
    }
  }

  /**
   * Set the spaces marked on the baseline.
   * 
   * @param spaces
   *        The spaces to mark
   * @param margin
   *        The start value passed to the baseline
   * @param width
   *        The end value passed to the baseline
   * @see BaselineView
   */
  public void setBaselineSpaces(float[] spaces, float margin, float width)
  {
    if (mBaselineView != null)
    {
      mBaselineView.setSpaces(spaces, margin, width);
    }
  }

  /**
   * Sets the <code>GlyphView</code> typeface.
   * 
   * See {@link android.widget.TextView#setTypeface(android.graphics.Typeface)} to know more.
   * 
   * @param typeface
   *        The <code>Typeface</code> to set.
   */
  public void setTypeface(Typeface typeface)
  {
    if (mGlyphView != null)
    {
      mGlyphView.setTypeface(typeface);
    }
  }

  /**
   * Return the <code>GlyphView</code> typeface.
   * 
   * See {@link android.widget.TextView#getTypeface()} to know more.
   * 
   * @return the <code>Typeface</code> used by the <code>GlyphView</code>.
   */
  public Typeface getTypeface()
  {
    if (mGlyphView != null)
    {
      return mGlyphView.getTypeface();
    }
    else
    {
      return null;
    }
  }

  /**
   * Set text color for recognized content displayed on <code>WritingView</code>.
   * 
   * @param colors
   *        as a <code>ColorStateList</code> for recognized text
   * @see #getTextColors()
   */
  public void setTextColors(ColorStateList colors)
  {
    if (mGlyphView != null)
    {
      // Set text color in GlyphView
      mGlyphView.setTextColor(colors);
    }
  }

  /**
   * @return the recognized text color
   * @see #setTextColors(ColorStateList)
   */
  public ColorStateList getTextColors()
  {
    if (mGlyphView != null)
    {
      return mGlyphView.getTextColors();
    }
    else
    {
      return null;
    }
  }

  /**
   * Erase the content of <code>InkView</code> so that the previously captured strokes are no longer visible.
   * 
   * @see InkView#clear()
   */
  public void clearInkView()
  {
    mInkView.clear();
  }

  /**
   * Set the GlyphView text, size, margins and alignment from the specified <code>TypesetInfo</code>.
   * 
   * @param typesetInfo
   *        Information to typeset
   */
  public void setGlyphViewText(TypesetInfo typesetInfo)
  {
    // Without a glyph view (the single-char setup) the call is ignored, and the glyph getters
    // return null.
    if (mGlyphView != null)
    {
      // Extract required information
      float fontSize = typesetInfo.getTextSize();
      float margin = typesetInfo.getTextMargin();
      boolean rightAligned = typesetInfo.isRightAligned();

      // Modify margin and layout in order to align properly the TextView
      FrameLayout.LayoutParams layoutParams = (LayoutParams) mGlyphView.getLayoutParams();
      // Only the margin on the aligned side is kept. The other side is reset to 0 so that
      // switching alignment leaves no stale margin. A margin of 12.9 becomes 12.
      layoutParams.leftMargin = rightAligned ? 0 : (int) margin;
      layoutParams.rightMargin = rightAligned ? (int) margin : 0;
      mGlyphView.setLayoutParams(layoutParams);

      // Set text, text size and alignment
      mGlyphView.setText(typesetInfo);
      // The size from TypesetInfo is applied as pixels, so no density scaling is added.
      mGlyphView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
      mGlyphView.setGravity(rightAligned ? Gravity.RIGHT : Gravity.LEFT);
    }
  }

  /**
   * Set the GlyphView glyph states in the specified range.
   * 
   * @param rangeBegin
   *        The begin index of the range
   * @param rangeEnd
   *        The end index of the range
   * @param state
   *        The new state
   */
  public void setGlyphViewRangeState(int rangeBegin, int rangeEnd, int state)
  {
    if (mGlyphView != null)
    {
      // Update the glyphs in range with the new state
      mGlyphView.setGlyphRangeState(rangeBegin, rangeEnd, state);
    }
  }

  /**
   * Returns the GlyphView Paint object used to draw the glyphs.
   * 
   * @return A paint used to draw the glyphs, or null when there is no GlyphView.
   * @see #setGlyphViewText(TypesetInfo)
   */
  public TextPaint getGlyphViewPaint()
  {
    if (mGlyphView != null)
    {
      return mGlyphView.getPaint();
    }
    else
    {
      return null;
    }
  }

  /**
   * Sets the background drawable of the <code>WritingView</code>. A bitmap drawable is tiled in both directions.
   * 
   * @param backgroundDrawable
   */
  public void setWritingBackgroundDrawable(Drawable backgroundDrawable)
  {
    if (backgroundDrawable instanceof BitmapDrawable)
    {
      // The tile mode is set on the caller's drawable object itself.
      BitmapDrawable bgDrawable = (BitmapDrawable) backgroundDrawable;

      // Set tile mode to REPEAT for both x and y
      bgDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

      // Set this background drawable onto the WritingView
      setBackgroundDrawable(bgDrawable);
    }
    else
    {
      // Set this background drawable onto the WritingView
      setBackgroundDrawable(backgroundDrawable);
    }
  }

  /**
   * Sets top and bottom margins for the {@link CursorView}, manually adjust the cursor height.
   * 
   * @param topMargin
   *        The top margin for the cursor
   * @param bottomMargin
   *        The bottom margin for the cursor
   * @see #getCursorTopMargin()
   * @see #getCursorBottomMargin()
   */
  public void setCursorMargins(float topMargin, float bottomMargin)
  {
    // Check new margins
    DisplayMetrics dm = getResources().getDisplayMetrics();
    // The allowed range is [-100, 100]. Negative values make the cursor shorter than ascent plus
    // baseline.
    mCursorTopMargin = DimensionHelper.validate("Cursor top margin", topMargin, -100.0F, 100.0F, dm);
    mCursorBottomMargin = DimensionHelper.validate("Cursor bottom margin", bottomMargin, -100.0F, 100.0F,
        dm);
    // The margins are read only in onLayout, so a new layout is needed before they take effect.
    requestLayout();
  }

  /**
   * Gets the top margin of the {@link CursorView}, manually adjusting the cursor height
   * 
   * @return the cursor top margin
   * @see #setCursorMargins(float, float)
   */
  public float getCursorTopMargin()
  {
    return mCursorTopMargin;
  }

  /**
   * Gets the bottom margin of the {@link CursorView}, manually adjusting the cursor height
   * 
   * @return the cursor bottom margin
   * @see #setCursorMargins(float, float)
   */
  public float getCursorBottomMargin()
  {
    return mCursorBottomMargin;
  }

  /**
   * Sets left margin for the {@link CursorView}.
   * 
   * @param position
   *        The position of the cursor
   * @see #getCursorPosition()
   */
  public void setCursorPosition(float position)
  {
    if (mCursorView != null)
    {
      // Set cursor position
      FrameLayout.LayoutParams layoutParams = (LayoutParams) mCursorView.getLayoutParams();
      layoutParams.leftMargin = (int) position;
      mCursorView.setLayoutParams(layoutParams);
    }
  }

  /**
   * Gets the horizontal position of the {@link CursorView}
   * 
   * @return the cursor position
   * @see #setCursorPosition(float)
   */
  public float getCursorPosition()
  {
    if (mCursorView != null)
    {
      // Reads the laid-out left, so a new setCursorPosition value shows up only after the next
      // layout pass.
      return mCursorView.getLeft();
    }
    else
    {
      return 0.0f;
    }
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom)
  {
    // Must come first, because it sets the baseline view's top, which the placement below reads.
    super.onLayout(changed, left, top, right, bottom);

    // Runs only in the single-line setup, where all three views exist. It repositions the glyph
    // and cursor views after FrameLayout has placed them, replacing the placement FrameLayout
    // derived from their layout params.
    if ((mBaselineView != null) && (mGlyphView != null) && (mCursorView != null))
    {
      // Align the glyph baseline on the baseline view
      FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mGlyphView.getLayoutParams();
      // The horizontal position comes from the leftMargin set by setGlyphViewText.
      int l = lp.leftMargin;
      int r = l + mGlyphView.getMeasuredWidth();
      // Shifts the glyph view up by its own baseline offset so the text baseline lands on the
      // baseline view's top. For example, a baseline top of 105 and a glyph baseline of 40 give t
      // = 65.
      int t = mBaselineView.getTop() - mGlyphView.getBaseline();
      int b = t + mGlyphView.getMeasuredHeight();
      mGlyphView.layout(l, t, r, b);

      // Cursor spans from above the text ascent to below the baseline, adjusted by the margins
      lp = (FrameLayout.LayoutParams) mCursorView.getLayoutParams();
      // The horizontal position comes from the leftMargin set by setCursorPosition.
      l = lp.leftMargin;
      r = l + mCursorView.getMeasuredWidth();
      // The cursor top sits the text ascent plus the top margin above the baseline, and the bottom
      // sits the bottom margin below it. For example, a baseline top of 105, an ascent of 30 and
      // margins of 2 and 15 give t = 73 and b = 120. Negative margins shorten the cursor, and the
      // float result is truncated to int.
      t = (int) (mBaselineView.getTop() - mGlyphView.getTextAscent() - mCursorTopMargin);
      b = (int) (mBaselineView.getTop() + mCursorBottomMargin);
      mCursorView.layout(l, t, r, b);
    }
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh)
  {
    super.onSizeChanged(w, h, oldw, oldh);

    // The listener is notified only on an actual change, and only when one has been set.
    if (((w != oldw) || (h != oldh)) && (mOnWritingViewSizeChangedListener != null))
    {
      // Notify for size changed
      mOnWritingViewSizeChangedListener.onWritingViewSizeChanged(WritingView.this, w, h);
    }
  }

  @Override
  public void onStrokeAdded(TextController ctrl, int strokeId, Path strokePath)
  {
    // The finished stroke is handed to InkView before the capture view is cleared, so InkView
    // takes over drawing it.
    mInkView.addStroke(strokeId, strokePath);

    // Clear InkCaptureView
    mInkCaptureView.clear();
  }

  @Override
  public void onStrokeFadeOut(TextController ctrl, int strokeId, float toAlpha, int fadeOutDelay, int fadeOutDuration)
  {
    mInkView.fadeOutStroke(strokeId, toAlpha, fadeOutDelay, fadeOutDuration);
  }

  @Override
  public void onStrokeRemoved(TextController ctrl, int strokeId)
  {
    mInkView.removeStroke(strokeId);
  }
}
