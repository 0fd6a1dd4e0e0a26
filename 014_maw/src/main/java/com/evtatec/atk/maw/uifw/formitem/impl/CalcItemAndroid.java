/*
 * Draws one short string, usually a single glyph, inside a cell rectangle and animates it from a
 * start rectangle to an end rectangle. setText must come first: it sets the text, colours and
 * typeface on the shared textPaint, and it creates itemRect. setBounds then sets the start
 * rectangle, and setEndBounds the end one. refresh fits the text to the end rectangle and flags an
 * animation, which the next onLayout builds and starts. While the animation runs, selected is
 * true; applyItems samples the current rectangle, stops the animation and reports per-glyph
 * rectangles. onDraw draws "√", "-" and "." as geometry and anything else as scaled text.
 */
package com.evtatec.atk.maw.uifw.formitem.impl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.util.Log;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

import com.evtatec.atk.maw.uifw.formitem.api.FormItemView;
import com.evtatec.atk.maw.uifw.formview.impl.ViewDefaults;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a character in its cell in the view
 */
public class CalcItemAndroid extends ItemWidget implements Animation.AnimationListener, FormItemView
{
  private FormItemView.Callback listener;

  /**
   * Static, so the last typeface passed to setText by any instance is kept for all of them. A null
   * argument clears it and puts the paint back on the default typeface.
   */
  private static Typeface typeface;
  /**
   * Built by onLayout and kept after the animation ends. applyItems and getBounds2 sample it to
   * learn where the item currently is.
   */
  private AnimationSet animationSet = null;
  private final Paint debugPaint;

  /**
   * Duration in ms of the scale and translate parts; the fade has its own fadeDuration.
   */
  private long animationDuration;
  /**
   * Set through setLocked; when true, onDraw outlines each glyph rectangle and the whole view.
   */
  private boolean debugOverlay;
  private int textColor;
  /**
   * Used instead of textColor whenever visible is true.
   */
  private int transientTextColor;

  /**
   * Canvas scale factors from fitTextToBounds that map the union of glyph bounds at the fitted
   * size into the cell, less a 2 px margin; buildGlyphRects reuses them so its rectangles match
   * the drawn text.
   */
  private float scaleX2;
  private float scaleY2;
  /**
   * Scratch objects reused by fitTextToBounds and onDraw; textPathBounds keeps the whole-text path
   * bounds at the fitted size, which onDraw and buildGlyphRects use as the drawing offset.
   */
  private final Rect textRect = new Rect();
  private final RectF textPathBounds = new RectF();
  private final RectF unionBounds = new RectF();
  private final RectF charBounds = new RectF();
  private final Path textPath = new Path();
  private final Matrix transformMatrix = new Matrix();
  /**
   * Set by fitTextToBounds: for "-" it is the measured dash height times the fit scale; otherwise
   * it is height/12 clamped to 3..8. For example a height of 60 gives 5, 24 gives 3 and 120 gives
   * 8.
   */
  private float strokeWidth;

  /**
   * Optional fade added by onLayout; a fadeDuration of 0 or less leaves it out.
   */
  private float startAlpha = 0.0f, endAlpha = 1.0f;
  private RectF startBounds, endBounds;
  private long fadeDuration = 200, fadeOffset = 0;
  /**
   * Set by refresh and consumed by the next onLayout when transform is non-null. Clearing it
   * afterwards, and in applyItems, keeps later layouts from restarting the animation.
   */
  private boolean layoutAnimationPending;
  private long duration = 0;
  private Matrix contentMatrix;
  private Matrix inverseTransform;

  /**
   * visible picks transientTextColor and enables the drawing rules in onDraw; inverted turns the
   * "√" path into a flat bar and the debug colour to green.
   */
  private boolean visible;
  private boolean flagged;
  private boolean inverted;

  /**
   * @param context
   *          Context for the view
   */
  public CalcItemAndroid(final Context context)
  {
    super(context);

    debugPaint = new Paint();
    debugPaint.setAntiAlias(true);
    debugPaint.setDither(true);
    debugPaint.setColor(ViewDefaults.defaultColor);
    debugPaint.setStrokeWidth(2.0f);
    debugPaint.setStyle(Paint.Style.STROKE);

    this.layoutAnimationPending = false;
    this.animationDuration = 800;

    this.visible = false;
    this.inverted = false;
  }

  /**
   * Turns the debug overlay drawn by onDraw on or off.
   */
  public final void setLocked(final boolean pDebugOverlay)
  {
    this.debugOverlay = pDebugOverlay;
  }

  public final void setCallback(final FormItemView.Callback pListener)
  {
    this.listener = pListener;
  }

  /**
   * pText must be non-null and non-empty, because it is regex-matched and measured. Call this
   * before setBounds, since setBounds writes into the itemRect created here.
   */
  public final void setText(final String pText, final Typeface pTextTypeface, final Typeface pFallbackTypeface,
      final int pTextColor, final int pTransientTextColor)
  {
    this.text = pText;
    this.textColor = pTextColor;
    this.transientTextColor = pTransientTextColor;

    // The shared static ends equal to pTextTypeface; the assignment is skipped only when the two
    // are already equal.
    if (typeface == null || !typeface.equals(pTextTypeface)) {
      typeface = pTextTypeface;
    }
    // A null typeface resets the reused paint, so no fallback typeface from an earlier call stays.
    this.textPaint.setTypeface(typeface);

    // matches tests the whole string: either one letter plus any combining marks, or "d" followed
    // by such a letter. For example "x" and "dx" match, while "2" and "xy" do not.
    final boolean skew = pText.matches("\\p{L}\\p{M}*|^d\\p{L}\\p{M}*$");
    // The paint is reused, so the skew from an earlier slanted letter is cleared first.
    this.textPaint.setTextSkewX(0.0f);
    if (skew) {
      if (pFallbackTypeface != null) {
        this.textPaint.setTypeface(pFallbackTypeface);
      } else {
        /* fake-skew slanted letters */
        this.textPaint.setTextSkewX(-0.25f);
      }
    }

    this.textPaint.setColor(this.textColor);
    // Measures at the reference size 100; getTextAscent later returns the top of this measurement.
    this.textPaint.setTextSize(100.0f);
    this.textPaint.getTextBounds(pText, 0, pText.length(), this.textPadding);
    // For example, if "=" has top -50 and height 30, its middle is -35; a dash of height 8 then
    // gets top -39 and bottom -31, which centres it where "=" sits.
    if (pText.equals("-")) {
      /* centre "-" in equivalent "=" bounds */
      this.textPaint.getTextBounds("=", 0, 1, textRect);
      final int top = this.textRect.top + this.textRect.height() / 2 - this.textPadding.height() / 2;
      final int height = this.textPadding.height();
      this.textPadding.top = top;
      this.textPadding.bottom = top + height;
    }
    // Grows the measured bounds by 1 px on each side. setBounds and setEndBounds later overwrite
    // the values in this object.
    this.itemRect = new RectF(this.textPadding);
    this.itemRect.inset(-1.0f, -1.0f);

    // Switches to software rendering only on API levels above 11.
    if (Build.VERSION.SDK_INT > 11)
      setLayerType(LAYER_TYPE_SOFTWARE, null);
  }

  public final String getText()
  {
    return this.text;
  }

  @Override
  public final void moveTo(final float pLeft, final float pTop)
  {
    super.moveTo(pLeft, pTop);
  }

  /**
   * Builds an animation that runs from the start rectangle to the final layout at endBounds. Scale
   * and translate both end at identity, so the view ends exactly at its laid-out place. For start
   * (0,0,50,50) and end (100,100,200,200), the scale runs 0.5→1 and the translation -100→0 on both
   * axes.
   */
  @Override
  protected void onLayout(final boolean pChanged, final int pLeft, final int pTop, final int pRight,
      final int pBottom)
  {
    super.onLayout(pChanged, pLeft, pTop, pRight, pBottom);

    if (this.layoutAnimationPending && this.transform != null) {
      // setBounds and setEndBounds must both precede refresh, or this throws.
      if (this.startBounds == null || this.endBounds == null) {
        throw new IllegalStateException();
      }

      final float startScaleX = this.startBounds.width() / this.endBounds.width();
      final float startScaleY = this.startBounds.height() / this.endBounds.height();
      final Animation scale = new ScaleAnimation(startScaleX, 1.0f, startScaleY, 1.0f);
      scale.setDuration(this.animationDuration);

      final float startLeft = this.startBounds.left - this.endBounds.left;
      final float startTop = this.startBounds.top - this.endBounds.top;
      final Animation translate = new TranslateAnimation(startLeft, 0.0f, startTop, 0.0f);
      translate.setDuration(this.animationDuration);

      // true makes the children share the set's interpolator.
      this.animationSet = new AnimationSet(true);
      this.animationSet.setAnimationListener(this);

      this.animationSet.addAnimation(scale);
      this.animationSet.addAnimation(translate);

      if (this.fadeDuration > 0) {
        final Animation alpha = new AlphaAnimation(this.startAlpha, this.endAlpha);
        alpha.setDuration(this.fadeDuration);
        alpha.setStartOffset(this.fadeOffset);
        this.animationSet.addAnimation(alpha);
      }
      // fillAfter keeps the final state. Setting the start time to now makes the animation run
      // from the next frame.
      this.animationSet.setFillAfter(true);
      this.animationSet.setStartTime(AnimationUtils.currentAnimationTimeMillis());

      this.startAnimation(this.animationSet);
      this.layoutAnimationPending = false;
    }
  }

  @Override
  protected void onDraw(final Canvas pCanvas)
  {
    // debug
    if (this.debugOverlay) {
      this.debugPaint.setAntiAlias(false);
      if (this.inverted) {
        this.debugPaint.setColor(Color.GREEN);
      } else {
        this.debugPaint.setColor(Color.RED);
      }
      this.debugPaint.setAlpha(100);

      // buildGlyphRects returns parent coordinates offset by itemRect, so each rectangle is
      // shifted back into view-local space before drawing.
      final List<RectF> glyphRects = buildGlyphRects();

      for (final RectF rect : glyphRects) {
        rect.offset(-this.itemRect.left, -this.itemRect.top);
        pCanvas.drawRect(rect, this.debugPaint);
      }
      this.debugPaint.setColor(Color.BLUE);
      this.debugPaint.setAlpha(100);
      pCanvas.drawRect(new RectF(0, 0, getWidth(), getHeight()), this.debugPaint);
      this.debugPaint.setAntiAlias(true);
      this.debugPaint.setAlpha(255);
    }

    // Nothing is drawn while selected and visible are both true.
    if (this.selected && this.visible) {
      return;
    }
    // When visible is set and no animation runs, draw only if itemRect equals endBounds, so
    // endBounds must be set here.
    if (!this.selected && this.visible
        && (!this.itemRect.contains(this.endBounds) || !this.endBounds.contains(this.itemRect))) {
      return;
    }

    final int color = (this.visible ? this.transientTextColor : this.textColor);

    // Draws the radical as a stroked polyline in a 100×100 unit space. The canvas matrix is
    // rebuilt with the uniform scale scaleY, so x is divided by aspect = scaleY/scaleX to make up
    // for it. With scaleX 2 and scaleY 1, aspect is 0.5; the width w becomes 2w units at scale 1,
    // the same on screen as w at scale 2.
    if ("√".equals(this.text)) {
      /*
       * draw it manually as a path
       */
      final Matrix m = pCanvas.getMatrix();
      final float[] data = new float[9];
      m.getValues(data);
      final float scaleX = data[Matrix.MSCALE_X];
      final float scaleY = data[Matrix.MSCALE_Y];
      final float dx = data[Matrix.MTRANS_X];
      final float dy = data[Matrix.MTRANS_Y];

      pCanvas.save();

      this.transformMatrix.setTranslate(dx, dy);
      this.transformMatrix.preScale(scaleY, scaleY);

      pCanvas.setMatrix(this.transformMatrix);

      this.transformMatrix.reset();
      this.textPath.reset();
      final float aspect = scaleY / scaleX;
      // Inverted is a bar along the top. Otherwise the stroke goes from (0,75) down to (50,100),
      // up to (80,0), then across to (100,0). The half-stroke offset keeps the stroke edge inside
      // the cell.
      if (this.inverted) {
        this.textPath.moveTo(0, 0);
        this.textPath.lineTo(100, 0);
        this.transformMatrix.setTranslate(0, this.strokeWidth / 2);
      } else {
        this.textPath.moveTo(0, 75);
        this.textPath.lineTo(50, 100);
        this.textPath.lineTo(80, 0);
        this.textPath.lineTo(100, 0);
        this.transformMatrix.setTranslate(this.strokeWidth / 2, this.strokeWidth / 2);
      }

      /* unit path */
      this.transformMatrix.preScale((this.itemRect.width() / aspect - this.strokeWidth / 2) / 100.f,
          (this.itemRect.height() - this.strokeWidth) / 100.f);
      // The width and height given to the path are reduced by the stroke so the stroked outline
      // stays within itemRect.
      this.textPath.transform(this.transformMatrix);

      this.textPaint.setStyle(Paint.Style.STROKE);
      this.textPaint.setStrokeWidth(this.strokeWidth);
      this.textPaint.setColor(color);
      pCanvas.drawPath(this.textPath, this.textPaint);

      pCanvas.restore();
    } else if ("-".equals(this.text) || ".".equals(this.text)) {
      this.textPath.reset();

      this.textPath.moveTo(0, this.itemRect.height() / 2);
      this.textPath.lineTo(this.itemRect.width(), this.itemRect.height() / 2);

      final float strokeWidth = this.itemRect.height();
      this.textPaint.setColor(color);
      this.textPaint.setStyle(Paint.Style.STROKE);
      this.textPaint.setStrokeWidth(strokeWidth);

      if (this.text.equals(".")) {
        this.textPath.reset();
        this.textPath.moveTo(this.itemRect.width() / 2 - strokeWidth / 2, this.itemRect.height() / 2);
        this.textPath.lineTo(this.itemRect.width() / 2 + strokeWidth / 2, this.itemRect.height() / 2);
        this.textPaint.setStyle(Paint.Style.FILL);
        pCanvas.drawCircle(this.itemRect.width() / 2, this.itemRect.height() / 2,
            Math.min(Math.min(this.itemRect.width() / 2, this.itemRect.height() / 2), strokeWidth), this.textPaint);
      } else {
        this.textPaint.setStrokeWidth(Math.min(strokeWidth, this.strokeWidth));
        pCanvas.drawPath(this.textPath, this.textPaint);
      }
    } else {
      // Scales the canvas, then shifts the text so the top-left of its path bounds lands 1
      // unscaled pixel inside the view; 1/scale converts that pixel into scaled units.
      this.textPaint.setColor(color);
      pCanvas.save();
      pCanvas.scale(this.scaleX2, this.scaleY2);
      /* baseline */
      pCanvas.translate(-this.textPathBounds.left + 1.0f / this.scaleX2,
          -this.textPathBounds.top + 1.0f / this.scaleY2);
      pCanvas.drawText(this.text, 0, 0, this.textPaint);
      pCanvas.restore();
    }
  }

  /**
   * Scale the text to fit within the bounds
   *
   * @param pWidth
   *          Maximum width for the text
   * @param pHeight
   *          Maximum height for the text
   */
  private void fitTextToBounds(final float pWidth, final float pHeight)
  {
    // Chooses a text size by comparing aspect ratios at reference size 100. A text that is
    // relatively taller than the box is fitted to the height, otherwise to the width. For example,
    // bounds of 50×70 (ratio 1.4) in a 100×100 box (ratio 1.0) give scale 100/70 ≈ 1.43, so the
    // size is about 143.
    final int width = Math.round(pWidth);
    final int height = Math.round(pHeight);

    this.textRect.setEmpty();

    this.textPaint.setTextSize(100.0f);
    this.textPaint.getTextBounds(this.text, 0, this.text.length(), this.textRect);

    final float scale;
    if ((float) this.textRect.height() / this.textRect.width() > (float) height / width) {
      scale = (float) height / this.textRect.height();
    } else {
      scale = (float) width / this.textRect.width();
    }

    this.textPaint.setTextSize(100.0f * scale);
    this.textPath.reset();
    // Bounds of the whole string at the fitted size; onDraw and buildGlyphRects use them as the
    // drawing offset.
    this.textPaint.getTextPath(this.text, 0, this.text.length(), 0.0f, 0.0f, this.textPath);
    this.textPathBounds.setEmpty();
    this.textPath.computeBounds(this.textPathBounds, true);
    this.unionBounds.setEmpty();
    float advance = 0.0f;

    final float[] widths = new float[this.text.length()];
    this.textPaint.getTextWidths(this.text, widths);

    // Unions each character's ink bounds, shifted by the running advance. The scale factors come
    // from this union, not from the whole-path bounds.
    for (int c = 0; c < this.text.length(); ++c) {
      final String character = this.text.substring(c, c + 1);
      this.textPaint.getTextPath(character, 0, 1, 0.0f, 0.0f, this.textPath);
      this.textPath.computeBounds(this.charBounds, true);
      this.charBounds.set(this.charBounds.left + advance, this.charBounds.top + 0.0f,
          this.charBounds.right + advance, this.charBounds.bottom + 0.0f);
      this.unionBounds.union(this.charBounds);

      advance += widths[c];
    }

    // Keeps a 2 px margin and caps the horizontal scale at 0.98. A width of 100 with a union width
    // of 80 gives 0.98; a height of 100 with a union height of 120 gives 0.825.
    this.scaleX2 = Math.min(0.98f, (width - 2) / this.unionBounds.width());
    this.scaleY2 = (height - 2) / this.unionBounds.height();

    if ("-".equals(this.text)) {
      this.textPaint.getTextBounds(this.text, 0, 1, this.textRect);
      this.strokeWidth = this.textRect.height() * scale;
    } else {
      this.strokeWidth = Math.max(Math.min(height / 12.0f, 8.0f), 3.0f);
    }
  }

  public final void setAnimationDuration(final long pAnimationDuration)
  {
    this.animationDuration = pAnimationDuration;
  }

  /**
   * Keeps a reference to pStartRect, so later changes the caller makes to it reach onLayout;
   * itemRect only takes its values. setText must have run first so that itemRect exists.
   */
  public final void setBounds(final RectF pStartRect)
  {
    super.moveTo(pStartRect.left, pStartRect.top);
    this.startBounds = pStartRect;
    this.itemRect.set(this.startBounds);

    fitTextToBounds(this.startBounds.width(), this.startBounds.height());
  }

  /**
   * Stores a copy of pEndRect, so the caller's rectangle can change without affecting the
   * animation target.
   */
  public final void setEndBounds(final RectF pEndRect)
  {
    this.endBounds = new RectF(pEndRect);
    this.itemRect.set(this.endBounds);
  }

  /**
   * Refits the text to endBounds and flags the animation; requestLayout causes the onLayout that
   * starts it.
   */
  @Override
  public final void refresh()
  {
    if (this.itemRect != null) {
      this.itemRect.set(this.endBounds);
      fitTextToBounds(this.itemRect.width(), this.itemRect.height());
      this.layoutAnimationPending = true;
      this.dirty = true;
      this.requestLayout();
    } else {
      throw new IllegalStateException();
    }
  }

  /**
   * While an animation runs, takes a snapshot of the current rectangle by applying the sampled
   * scale and translation to endBounds. For example, end (100,100,200,200) with scale 0.75 and
   * translation -50 gives left 150 and width 75. It then always stops the animation and appends
   * the glyph rectangles to pRects. It returns true only when a snapshot was taken.
   */
  @Override
  public final boolean applyItems(final List pRects)
  {
    boolean changed = false;
    if (this.selected && this.animationSet != null && this.endBounds != null && this.startBounds != null
        && this.transform != null) {
      final Transformation outTransform = new Transformation();
      final long now = this.getDrawingTime();
      if (this.animationSet.getTransformation(now, outTransform)) {
        final float[] data = new float[9];
        outTransform.getMatrix().getValues(data);

        final float width = this.endBounds.width() * data[Matrix.MSCALE_X];
        final float height = this.endBounds.height() * data[Matrix.MSCALE_Y];
        final float left = this.endBounds.left + data[Matrix.MTRANS_X];
        final float top = this.endBounds.top + data[Matrix.MTRANS_Y];
        this.itemRect = new RectF(left, top, left + width, top + height);
        fitTextToBounds(this.itemRect.width(), this.itemRect.height());
        this.dirty = true;
        this.requestLayout();
        changed = true;
      }
    }
    this.layoutAnimationPending = false;
    this.selected = false;
    this.clearAnimation();

    if (pRects != null) {
      pRects.addAll(buildGlyphRects());
    }

    return changed;
  }

  /**
   * selected doubles as the "animation running" flag that isAnimating returns.
   */
  @Override
  public void onAnimationStart(final Animation a)
  {
    this.selected = true;
  }

  @Override
  public void onAnimationEnd(final Animation a)
  {
    if (this.visible && this.selected) {
      invalidate();
    }
    this.selected = false;
    final ViewGroup.LayoutParams params = getLayoutParams();
    params.height = (int) this.endBounds.height();
    params.width = (int) this.endBounds.width();
    setLayoutParams(params);
  }

  @Override
  public void onAnimationRepeat(final Animation a)
  {
    /* do nothing */
  }

  /**
   * When no animation runs, returns itemRect itself, not a copy. Otherwise it computes the
   * animated rectangle the same way applyItems does.
   */
  public final RectF getBounds2()
  {
    RectF bounds2;
    if (!this.selected) {
      bounds2 = this.itemRect;
    } else {
      final Transformation outTransform = new Transformation();
      final long now = this.getDrawingTime();
      this.animationSet.getTransformation(now, outTransform);
      final float[] data = new float[9];
      outTransform.getMatrix().getValues(data);

      final float width = this.endBounds.width() * data[Matrix.MSCALE_X];
      final float height = this.endBounds.height() * data[Matrix.MSCALE_Y];
      final float left = this.endBounds.left + data[Matrix.MTRANS_X];
      final float top = this.endBounds.top + data[Matrix.MTRANS_Y];
      bounds2 = new RectF(left, top, left + width, top + height);
    }
    return bounds2;
  }

  /**
   * Invalidates so the new colour shows on the next draw.
   */
  public final void setTextColor(final int textColor)
  {
    Log.d("CalcItemAndroid", "method  setTextColor");
    this.textColor = textColor;
    invalidate();
  }

  public final void setTransientTextColor(final int textColor)
  {
    Log.d("CalcItemAndroid", "method setTransientTextColor");
    this.transientTextColor = textColor;
    invalidate();
  }

  @Override
  public final boolean isEditable()
  {
    return false;
  }

  @Override
  public final boolean isSelectable()
  {
    return true;
  }

  @Override
  public final RectF getBounds()
  {
    return getBounds2();
  }

  public final void setTransform(final Matrix pTransform)
  {
    this.contentMatrix = pTransform;
  }

  public final void setInverseTransform(final Matrix pInverseTransform)
  {
    this.inverseTransform = pInverseTransform;
  }

  public final boolean isFlagged()
  {
    return this.flagged;
  }

  public final void setFlagged(final boolean pFlagged)
  {
    this.flagged = pFlagged;
  }

  public final boolean isVisible()
  {
    return this.visible;
  }

  public final void setVisible(final boolean pVisible)
  {
    this.visible = pVisible;
  }

  public final boolean isLocked()
  {
    return this.inverted;
  }

  public final void setInverted(final boolean pInverted)
  {
    this.inverted = pInverted;
  }

  /**
   * The top of the text bounds measured at size 100 in setText. It is negative above the baseline
   * and, for "-", is the re-centred value.
   */
  @Override
  final protected float getTextAscent()
  {
    return this.textPadding.top;
  }

  public final boolean isAnimating()
  {
    return this.selected;
  }

  /**
   * Builds one rectangle per character, offset the same way onDraw offsets the text and scaled by
   * scaleX2/scaleY2. It then moves their union to itemRect's top-left, stretches it to fill
   * itemRect and clamps each rectangle into it. Finally it pins the first and last rectangles to
   * itemRect's corners, so together they span the cell. The text must be non-empty, because get(0)
   * is read.
   */
  private List<RectF> buildGlyphRects()
  {
    final List<RectF> rects = new ArrayList<RectF>();

    final RectF charBounds = new RectF();
    final Path charPath = new Path();
    float advance = 0.0f;

    final float[] widths = new float[this.text.length()];
    this.textPaint.getTextWidths(this.text, widths);

    for (int c = 0; c < this.text.length(); ++c) {
      final String character = this.text.substring(c, c + 1);
      this.textPaint.getTextPath(character, 0, 1, advance - this.textPathBounds.left + 1.0f, -this.textPathBounds.top
          + 1.0f, charPath);
      charPath.computeBounds(charBounds, true);
      final RectF scaledCharBounds = new RectF(charBounds);
      scaleRect(scaledCharBounds, this.scaleX2, this.scaleY2);
      scaledCharBounds.offset(this.itemRect.left, this.itemRect.top);
      rects.add(scaledCharBounds);

      advance += widths[c];
    }

    /* scale and translate to fit */
    /* union bounds */
    final RectF union = new RectF();
    for (final RectF r : rects) {
      if (union.isEmpty()) {
        union.set(r);
      } else {
        union.union(r);
      }
    }

    // The shift is applied before the stretch, so the stretch works on rectangles already aligned
    // with itemRect's top-left.
    final float dx = this.itemRect.left - union.left;
    final float dy = this.itemRect.top - union.top;

    final float sx = this.itemRect.width() / union.width();
    final float sy = this.itemRect.height() / union.height();

    for (final RectF r : rects) {
      r.offset(dx, dy);
    }

    for (final RectF r : rects) {
      scaleRect(r, sx, sy);
    }

    for (final RectF r : rects) {
      if (r.left < this.itemRect.left) {
        r.left = this.itemRect.left;
      }
      if (r.top < this.itemRect.top) {
        r.top = this.itemRect.top;
      }
      if (r.right > this.itemRect.right) {
        r.right = this.itemRect.right;
      }
      if (r.bottom > this.itemRect.bottom) {
        r.bottom = this.itemRect.bottom;
      }
    }

    rects.get(0).left = this.itemRect.left;
    rects.get(0).top = this.itemRect.top;
    rects.get(rects.size() - 1).right = this.itemRect.right;
    rects.get(rects.size() - 1).bottom = this.itemRect.bottom;

    return rects;
  }

  /**
   * Multiplies only right and bottom and leaves left and top as they are; for example
   * (10,10,20,20) with factor 2 becomes (10,10,40,40).
   */
  private static void scaleRect(final RectF rect, final float sx, final float sy)
  {
    rect.set(rect.left, rect.top, rect.right * sx, rect.bottom * sy);
  }

  /**
   * The fade settings are read only when onLayout next builds a set, so they do not alter an
   * animation already running.
   */
  public final void setStartAlpha(final float pAlpha)
  {
    this.startAlpha = pAlpha;
  }

  public final void setEndAlpha(final float pAlpha)
  {
    this.endAlpha = pAlpha;
  }

  public final void setFadeDuration(final long pDuration)
  {
    this.fadeDuration = pDuration;
  }

  public final void setFadeOffset(final long pOffset)
  {
    this.fadeOffset = pOffset;
  }

  public final long getDuration()
  {
    return this.duration;
  }

  public final void setDuration(final long pDuration)
  {
    this.duration = pDuration;
  }
}
