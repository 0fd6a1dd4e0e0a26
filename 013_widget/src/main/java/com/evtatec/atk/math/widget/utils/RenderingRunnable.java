/*
 * Renders a page layout into an offscreen bitmap on a dedicated thread, then copies that bitmap to
 * a SurfaceHolder. Other threads call invalidate to add dirty regions to mDrawExtent. The run loop
 * takes a snapshot of that region, clears it, redraws it into the bitmap through the Renderer in
 * updateBitmap, and then blits the bitmap to the surface. setState drives a small state machine
 * guarded by a lock and condition, and the loop sleeps on that condition between passes. configure
 * must install a renderer and initializeWithDrawingObjects must supply the bitmap before anything
 * is drawn, and most IPageView callbacks release the native objects they receive.
 */
package com.evtatec.atk.math.widget.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import androidx.annotation.NonNull;
import android.util.Log;
import android.view.SurfaceHolder;

import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.Glyph;
import com.evtatec.atk.core.GlyphSlices;
import com.evtatec.atk.core.GuideData;
import com.evtatec.atk.core.IPageView;
import com.evtatec.atk.core.InkStroke;
import com.evtatec.atk.core.InkStyle;
import com.evtatec.atk.core.Layout;
import com.evtatec.atk.core.LayoutGroup;
import com.evtatec.atk.core.LayoutItemArc;
import com.evtatec.atk.core.LayoutItemDecoration;
import com.evtatec.atk.core.LayoutItemLine;
import com.evtatec.atk.core.LayoutItemObject;
import com.evtatec.atk.core.LayoutItemPoint;
import com.evtatec.atk.core.LayoutItemString;
import com.evtatec.atk.core.LayoutItemStroke;
import com.evtatec.atk.core.Parallelogram;
import com.evtatec.atk.core.Point;
import com.evtatec.atk.core.Rectangle;
import com.evtatec.atk.core.Renderer;
import com.evtatec.atk.core.Transform;
import com.evtatec.atk.core.ViewTransform;
import com.evtatec.atk.core.ui.AndroidStroker;
import com.evtatec.atk.core.ui.IStroker;
import com.evtatec.atk.core.ui.IStroker.Stroking;
import com.evtatec.atk.math.widget.debug.Debug;
import com.evtatec.atk.math.widget.listener.IMathAnimationListener;
import com.evtatec.atk.math.widget.views.InkView;
import com.evtatec.atk.math.widget.views.SquareRootPathBuilder;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class RenderingRunnable implements Runnable, IPageView<Canvas>
{
  private static final boolean DBG = Debug.DBG_ENABLED;
  private static final String TAG = "RenderingRunnable";

  // State
  private InkView.State mState = InkView.State.STOPPED;
  /**
   * mStateLock guards writes to mState, and mStateCondition is where the run loop sleeps until
   * setState or invalidate signals it; other reads of mState happen without the lock.
   */
  private final ReentrantLock mStateLock = new ReentrantLock();
  private final Condition mStateCondition = mStateLock.newCondition();

  // Default style and extent
  private static final IStroker.Stroking DEFAULT_STROKER = IStroker.Stroking.FELT_PEN;
  /**
   * Pending dirty region, guarded by synchronizing on the object itself; once consumed it is set
   * to inverted bounds (min at Float.MAX_VALUE, max at -Float.MAX_VALUE) so the width checks in
   * run() see no pending work until more is added.
   */
  private final Extent mDrawExtent = new Extent();

  // Drawing objects
  private final AndroidStroker mAndroidStroker = new AndroidStroker(0.0f, DEFAULT_STROKER);
  /**
   * Reused output path for stroked ink; the private draw resets it after every use.
   */
  private final Path mAndroidPath = new Path();
  private final Paint mBrushPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  /**
   * mPath and mPathMatrix are scratch objects reused by _drawStandardGlyph for the glyph outline
   * and its fitting matrix.
   */
  private final Path mPath = new Path();
  private final Matrix mPathMatrix = new Matrix();
  /**
   * Holds the view transform's scale, shear and translation as an affine Matrix; updateBitmap
   * installs it on the bitmap canvas so layout coordinates land on bitmap pixels.
   */
  private final Matrix mZoomMatrixInverted = new Matrix();

  /**
   * Offscreen buffer and its canvas; they are swapped or released under mHolderLock so the
   * rendering thread never draws into a half-replaced pair.
   */
  private Bitmap mBitmap;
  private Canvas mBitmapCanvas;

  // View transform & renderer
  private ViewTransform mViewTransform;
  /**
   * Replaced or deleted only under mHolderLock, because updateBitmap uses it on the rendering
   * thread.
   */
  private Renderer mRenderer;

  // Surface
  private final WeakReference<SurfaceHolder> mHolder;
  /**
   * Guards the bitmap, its canvas, the renderer and mZoomMatrixInverted across the UI-side calls
   * and the rendering thread.
   */
  private final Object mHolderLock = new Object();

  // Listener
  private IMathAnimationListener mListener;

  // Debug
  private final Paint mDebugPaint = new Paint();
  /**
   * While false, the debug paint stays unconfigured and glyph bounding boxes are not drawn;
   * setting it to true turns on both.
   */
  private boolean mDisplayOuterRectangle = false;

  public RenderingRunnable(final SurfaceHolder surfaceHolder, final IMathAnimationListener listener)
  {
    // A weak reference, so this runnable does not keep the surface holder alive; every later get()
    // is null-checked.
    mHolder = new WeakReference<>(surfaceHolder);
    mListener = listener;

    if (mDisplayOuterRectangle)
    {
      mDebugPaint.setColor(0x99AAFFAA);
      mDebugPaint.setStyle(Paint.Style.FILL);
    }
  }

  /**
   * Reads state without locks, so callers that draw check it again inside mHolderLock before
   * touching the bitmap or renderer.
   */
  private boolean canDraw()
  {
    return mState != InkView.State.STOPPED && mBitmap != null && mBitmapCanvas != null &&
        mRenderer != null && !mBitmap.isRecycled();
  }

  public void setState(final InkView.State state)
  {
    mStateLock.lock();
    try
    {
      if (DBG)
      {
        // Debug logs
        switch (state)
        {
          case STOPPED:
            Log.d(TAG, "state changed to Stopped");
            break;
          case DRAWING:
            Log.d(TAG, "state changed to Drawing");
            break;
          case DRAWING_NOTIFY:
            Log.d(TAG, "state changed to Drawing (with notification)");
            break;
          case CLEARED:
            Log.d(TAG, "state changed to Cleared");
            break;
          case FROZEN:
            Log.d(TAG, "state changed to Frozen");
            break;
          default:
            break;
        }
      }

      mState = state;
      // Wakes the run loop's await so it re-evaluates the new state; for STOPPED the loop
      // condition then ends the thread.
      mStateCondition.signal();
    }
    finally
    {
      mStateLock.unlock();
    }
  }

  /**
   * Freezes drawing, stores the view transform, builds the bitmap matrix and installs a new
   * Renderer with this object as its view; it returns that renderer, or null if attaching it
   * failed.
   */
  public Renderer configure(@NonNull final Layout layout, final ViewTransform viewTransform)
  {
    if (DBG) Log.d(TAG, "configure");

    // FROZEN makes the loop skip drawing while the renderer and matrix are swapped; a caller must
    // set a drawing state again to resume.
    setState(InkView.State.FROZEN);

    // Store the view transform
    mViewTransform = viewTransform;

    // Prepare matrices
    final Transform transform = mViewTransform.transform();
    // Android's 3x3 layout with perspective row 0, 0, 1, so the matrix is affine; with xScale 2,
    // xTranslate 10 and no shear, layout x 5 maps to pixel x 20.
    final float[] m = new float[9];
    m[Matrix.MSCALE_X] = transform.xScale();
    m[Matrix.MSCALE_Y] = transform.yScale();
    m[Matrix.MTRANS_X] = transform.xTranslate();
    m[Matrix.MTRANS_Y] = transform.yTranslate();
    m[Matrix.MSKEW_X] = transform.xShear();
    m[Matrix.MSKEW_Y] = transform.yShear();
    m[Matrix.MPERSP_0] = 0;
    m[Matrix.MPERSP_1] = 0;
    m[Matrix.MPERSP_2] = 1.0f;

    // Locked because updateBitmap reads this matrix on the rendering thread.
    synchronized (mHolderLock)
    {
      mZoomMatrixInverted.setValues(m);
    }

    // Create renderer from layout and set current view
    final Renderer renderer = new Renderer(layout);
    try
    {
      // If setView throws NullPointerException, the catch deletes only the new renderer and
      // returns null, leaving any previous renderer installed.
      renderer.setView(this);

      // Only now delete the previous renderer if everything went well.
      synchronized (mHolderLock)
      {
        // The old renderer is detached from this view before deletion, so it no longer calls back
        // into this object.
        if (mRenderer != null)
        {
          mRenderer.setView(null);
          mRenderer.delete();
        }
        // Save current renderer
        mRenderer = renderer;
      }
    }
    catch (final NullPointerException e)
    {
      // Previous renderer has not been removed as view has been disposed.
      renderer.delete();
      return null;
    }

    return mRenderer;
  }

  /**
   * Detaches and deletes the current renderer under the lock; it is set to null afterwards, so a
   * second call does nothing.
   */
  public void releaseRenderer()
  {
    synchronized (mHolderLock)
    {
      if (mRenderer != null)
      {
        mRenderer.setView(null);
        mRenderer.delete();
        mRenderer = null;
      }
    }
  }

  /**
   * Tears down in order: listener, holder, STOPPED state, bitmap, transform, renderer, extent.
   * After this canDraw() fails, so later invalidate calls return before touching the deleted
   * extent.
   */
  public void release()
  {
    if (DBG) Log.d(TAG, "release");

    // Drop listener
    mListener = null;

    // Release surface holder
    mHolder.clear();

    // Changing state to stopped will cancel the onMathAnimationCanHide signaling is required
    setState(InkView.State.STOPPED);

    // Delete bitmap and canvas
    synchronized (mHolderLock)
    {
      // The canvas is cleared before the bitmap is recycled, inside the lock, so a concurrent
      // canDraw() check under mHolderLock sees the pair as gone.
      mBitmapCanvas = null;
      if (mBitmap != null)
      {
        mBitmap.recycle();
        mBitmap = null;
      }
    }

    if (mViewTransform != null)
    {
      mViewTransform.delete();
    }
    mViewTransform = null;
    releaseRenderer();
    // Delete other components
    mDrawExtent.delete();
  }

  /**
   * Checks only the bitmap, not its canvas.
   */
  public boolean isBitmapCanvasInitialized()
  {
    return mBitmap != null;
  }

  /**
   * Assigns without taking mHolderLock; updateDrawingObjects dereferences the existing bitmap, so
   * this must run before it.
   */
  public void initializeWithDrawingObjects(final Bitmap bitmap, final Canvas canvas)
  {
    if (DBG) Log.d(TAG, "initializeWithDrawingObjects");

    // Store the bitmap and its canvas
    mBitmap = bitmap;
    mBitmapCanvas = canvas;
  }

  /**
   * Swaps the pair under the lock and recycles the old bitmap only afterwards; since the rendering
   * thread draws only under mHolderLock, it never sees the recycled bitmap.
   */
  public void updateDrawingObjects(final Bitmap bitmap, final Canvas canvas)
  {
    if (DBG) Log.d(TAG, "updateDrawingObjects");

    final Bitmap tmpBitmap;

    tmpBitmap = mBitmap;
    synchronized (mHolderLock)
    {
      mBitmap = bitmap;
      mBitmapCanvas = canvas;
    }
    tmpBitmap.recycle();
  }

  @Override
  public void run()
  {
    SurfaceHolder holder;
    final Extent extent;
    Canvas canvas;

    if (DBG) Log.d(TAG, "rendering thread loop started");

    // One Extent is created per thread run and reused for every pass, then deleted when the loop
    // exits.
    extent = new Extent();

    // Loop until canvas/thread interrupted
    while (mState != InkView.State.STOPPED && !Thread.interrupted())
    {
      // The surface is ready to be drawn
      if (canDraw())
      {
        // May be null once release() has cleared the reference or the holder was collected; both
        // drawing paths then skip the surface.
        holder = mHolder.get();

        // Handle the current state
        switch (mState)
        {
          case DRAWING:
          case DRAWING_NOTIFY:
            if (DBG) Log.d(TAG, "drawing step");

            // The snapshot and reset happen under one monitor, so regions invalidated during the
            // drawing below accumulate for the next pass instead of being lost.
            synchronized (mDrawExtent)
            {
              //Attempt to reuse
              extent.set(mDrawExtent.getXMin(), mDrawExtent.getYMin(), mDrawExtent.getXMax(), mDrawExtent.getYMax());
              mDrawExtent.set(Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE);
            }

            // Update bitmap
            if (extent.getWidth() > 0)
            {
              updateBitmap(extent);

              // Reset extent to reuse
              extent.set(Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE);
            }

            // Lock the canvas and draw bitmap
            if (holder != null)
            {
              // lockCanvas can return null, and then both the drawing and the unlockCanvasAndPost
              // are skipped.
              canvas = holder.lockCanvas();
              try
              {
                synchronized (mHolderLock)
                {
                  // Rechecked under the lock because the bitmap may have been swapped or released
                  // since the check at the top of the loop.
                  if (canvas != null && canDraw())
                  {
                    // Draw background
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    // Draw strokes bitmap
                    canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);
                  }
                }
              }
              finally
              {
                if (canvas != null)
                {
                  holder.unlockCanvasAndPost(canvas);
                }
              }
            }

            // Fires once per pass; the wait below only skips waiting in DRAWING, so in
            // DRAWING_NOTIFY the loop then sleeps until the next signal.
            if (mState == InkView.State.DRAWING_NOTIFY && mListener != null)
            {
              mListener.onMathAnimationCanHide();
            }
            break;

          // Wipes the surface to transparent but leaves the offscreen bitmap untouched, so a later
          // drawing state can show it again.
          case CLEARED:
            if (DBG) Log.d(TAG, "cleared step");

            // Lock the canvas and clear
            if (holder != null)
            {
              canvas = holder.lockCanvas();
              try
              {
                // Clear the canvas
                if (canvas != null)
                {
                  canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                }
              }
              finally
              {
                if (canvas != null)
                {
                  holder.unlockCanvasAndPost(canvas);
                }
              }
            }

            break;

          case FROZEN:
            if (DBG) Log.d(TAG, "frozen step");
            // Nothing to do...
            break;

          default:
            break;
        }
      }

      // Wait...
      mStateLock.lock();
      try
      {
        boolean done = true;
        if (mState == InkView.State.DRAWING)
        {
          done = false;
          synchronized (mDrawExtent)
          {
            // Check if there was a drawing step to perform before waiting
            if (mDrawExtent.getWidth() <= 0)
            {
              // If not, we should wait before drawing again
              done = true;
            }
          }
        }

        // Additional protection against wake ups on await() method
        if (done)
        {
          // await releases mStateLock while sleeping; a spurious wake-up only causes one extra
          // pass through the loop.
          mStateCondition.await();
        }
      }
      catch (final InterruptedException e)
      {
        // Restore the flag so the loop condition ends the thread
        Thread.currentThread().interrupt();
      }
      finally
      {
        mStateLock.unlock();
      }
    }

    // Clear last extent before leaving
    extent.delete();

    if (DBG) Log.d(TAG, "rendering thread loop finished");
  }

  /**
   * Applies the style to the shared paint and stroker, turns the core path into mAndroidPath
   * through the stroker, paints it, then deletes the path, style and transform it was given.
   */
  private void draw(final com.evtatec.atk.core.Path path, final InkStyle inkStyle, final int[] notes, final Canvas canvas,
                    final Transform transform)
  {
    if (DBG) Log.d(TAG, "draw path");

    // Update the brush
    _preparePaint(inkStyle, mBrushPaint, false);

    // Create and draw the path
    mAndroidStroker.stroke(path, mAndroidPath);

    // Draw the path
    canvas.drawPath(mAndroidPath, mBrushPaint);

    // Reset so the shared path carries nothing into the next draw call.
    mAndroidPath.reset();

    // Delete objects that are no longer used
    if (path != null)
    {
      path.delete();
    }
    if (inkStyle != null)
    {
      inkStyle.delete();
    }
    if (transform != null)
    {
      transform.delete();
    }
  }

  @Override
  public void draw(final int color, final Canvas canvas)
  {
    if (DBG) Log.d(TAG, "draw color #" + Integer.toHexString(color).toUpperCase());

    canvas.drawColor(color);
  }

  @Override
  public void draw(final InkStroke inkStroke, final InkStyle inkStyle, final int[] notes,
                   final Canvas result, final Transform transform)
  {
    if (DBG) Log.d(TAG, "draw ink stroke");

    try
    {
      draw(inkStroke.getPath(), inkStyle, notes, result, transform);
    }
    finally
    {
      // Delete objects that are no longer used
      if (inkStroke != null)
      {
        inkStroke.delete();
      }
      if (inkStyle != null)
      {
        inkStyle.delete();
      }
      if (transform != null)
      {
        transform.delete();
      }
    }
  }

  @Override
  public void draw(final LayoutItemStroke item, final InkStyle inkStyle, final int[] notes,
                   final Canvas result, final Transform transform)
  {
    if (DBG) Log.d(TAG, "draw layout item stroke");

    try
    {
      draw(item.getPath(), inkStyle, notes, result, transform);
    }
    finally
    {
      if (item != null)
      {
        item.delete();
      }
      if (inkStyle != null)
      {
        inkStyle.delete();
      }
      if (transform != null)
      {
        transform.delete();
      }
    }
  }

  @Override
  public void draw(final LayoutItemLine item, final InkStyle inkStyle, final int[] notes,
                   final Canvas result, final Transform transform)
  {
    // Delete objects that are no longer used
    if (item != null)
    {
      item.delete();
    }
    if (inkStyle != null)
    {
      inkStyle.delete();
    }
    if (transform != null)
    {
      transform.delete();
    }
  }

  @Override
  public void draw(final LayoutItemArc item, final InkStyle inkStyle, final int[] notes,
                   final Canvas result, final Transform transform)
  {
    // Delete objects that are no longer used
    if (item != null)
    {
      item.delete();
    }
    if (inkStyle != null)
    {
      inkStyle.delete();
    }
    if (transform != null)
    {
      transform.delete();
    }
  }

  @Override
  public void draw(final LayoutItemPoint item, final InkStyle inkStyle, final int[] notes,
                   final Canvas result, final Transform transform)
  {
    // Delete objects that are no longer used
    if (item != null)
    {
      item.delete();
    }
    if (inkStyle != null)
    {
      inkStyle.delete();
    }
    if (transform != null)
    {
      transform.delete();
    }
  }

  /**
   * Draws the item's first glyph with its first style through _draw; the glyph and style lists
   * passed in are released in the finally block either way.
   */
  @Override
  public void draw(final LayoutItemString item, final List<Glyph> glyphs, final List<InkStyle> styles,
                   final int[] notes, final Canvas result, final Transform transform)
  {
    if (DBG) Log.d(TAG, "draw layout item string");

    final Glyph glyph;
    final InkStyle inkStyle;

    try
    {
      // With no glyph or no style there is nothing to pair, so it logs and returns; the finally
      // block still releases all arguments.
      if (item.getGlyphCount() == 0 || item.getStyleCount() == 0)
      {
        Log.e(TAG, "Failed to draw LayoutItemString because of inconsistency of parameters");
        return;
      }

      // Try to draw the current glyph
      inkStyle = item.getStyleAt(0);
      glyph = item.getGlyphAt(0);

      _draw(glyph, inkStyle, result);
    }
    finally
    {
      // Delete objects
      if (item != null)
      {
        item.delete();
      }
      if (glyphs != null)
      {
        // Release all glyphs
        for (final Glyph g : glyphs)
        {
          g.delete();
        }
      }
      if (styles != null)
      {
        // Release all styles
        for (final InkStyle s : styles)
        {
          s.delete();
        }
      }
      if (transform != null)
      {
        transform.delete();
      }
    }
  }

  @Override
  public void draw(final LayoutItemObject item, final String uri, final String type,
                   final Rectangle rect, final Transform transform, final Canvas canvas)
  {
    // Delete currently used objects
    if (item != null)
    {
      item.delete();
    }
    if (rect != null)
    {
      rect.delete();
    }
    if (transform != null)
    {
      transform.delete();
    }
  }

  @Override
  public void draw(final Rectangle rect, final InkStyle inkStyle, final int[] notes, final Canvas result)
  {
    if (DBG) Log.d(TAG, "draw rectangle");

    // Prepare the current paint
    _preparePaint(inkStyle, mBrushPaint, false);

    // Draw the rectangle to the canvas
    final RectF boxRect = AtkConvertor.toRectF(rect);
    result.drawRect(boxRect, mBrushPaint);

    if (inkStyle != null)
    {
      inkStyle.delete();
    }
    if (rect != null)
    {
      rect.delete();
    }
  }

  @Override
  public void draw(final GuideData data, final InkStyle inkStyle, final Canvas result)
  {
    // Delete objects that are no longer used
    if (data != null)
    {
      data.delete();
    }
    if (inkStyle != null)
    {
      inkStyle.delete();
    }
  }

  @Override
  public void draw(final LayoutItemDecoration item, final InkStyle inkStyle, final int[] notes,
                   final Canvas result, final Transform transform)
  {
    // Delete objects that are no longer used
    if (item != null)
    {
      item.delete();
    }
    if (inkStyle != null)
    {
      inkStyle.delete();
    }
    if (transform != null)
    {
      transform.delete();
    }
  }

  @Override
  public void drawSelection(final com.evtatec.atk.core.Path path, final Canvas result)
  {
    if (path != null)
    {
      path.delete();
    }
  }

  /**
   * Builds an axis-aligned box from the parallelogram origin plus its Ux and Vy; for x 10, y 20,
   * Ux 30, Vy 40 the box runs from (10, 20) to (40, 60). It then draws the glyph into that box and
   * deletes the glyph and style.
   */
  private void _draw(final Glyph glyph, final InkStyle style, final Canvas canvas)
  {
    if (DBG) Log.d(TAG, "draw glyph");

    final Parallelogram parallelogram = glyph.getParallelogram();

    final float glyphX = parallelogram.getX();
    final float glyphY = parallelogram.getY();
    final float glyphWidth = glyphX + parallelogram.getUx();
    final float glyphHeight = glyphY + parallelogram.getVy();
    parallelogram.delete();

    final RectF glyphBoundingBox = new RectF(glyphX, glyphY, glyphWidth, glyphHeight);

    if (mDisplayOuterRectangle)
    {
      canvas.drawRect(glyphBoundingBox, mDebugPaint);
    }

    // The square-root sign is drawn as a built path instead of font text, and only the text branch
    // needs the typeface and text size forced onto the paint.
    if ("\u221A".equals(glyph.getLabel()))
    {
      // Handle square roots separately
      _preparePaint(style, mBrushPaint, false);
      _drawSquareRoot(glyph, glyphBoundingBox, canvas);
    }
    else
    {
      // Handle all glyphs the same way
      _preparePaint(style, mBrushPaint, true);
      _drawStandardGlyph(glyph, glyphBoundingBox, canvas);
    }

    glyph.delete();
    if (style != null)
    {
      style.delete();
    }
  }

  /**
   * Reads the left slice position from the glyph and builds the radical path from it and the box.
   */
  private void _drawSquareRoot(final Glyph glyph, final RectF glyphRect, final Canvas canvas)
  {
    final GlyphSlices slices = glyph.getSlices();
    final float horizontalLeft = slices.getLeft();
    final Path squarePath = SquareRootPathBuilder.getSquareRootPath(glyphRect, horizontalLeft);
    slices.delete();

    // Draw the path
    canvas.drawPath(squarePath, mBrushPaint);
  }

  /**
   * Takes the label's outline from the current typeface at the origin, then stretches its bounds
   * onto the glyph box. FILL scales each axis independently: a path box 20 wide and 30 tall fitted
   * into a box 30 by 40 scales x by 1.5 and y by about 1.33.
   */
  private void _drawStandardGlyph(final Glyph glyph, final RectF glyphRect, final Canvas canvas)
  {
    final String label = glyph.getLabel();

    // Retrieve the font path
    mPath.reset();
    mBrushPaint.getTextPath(label, 0, label.length(), 0f, 0f, mPath);

    // Compute the rendering matrix
    final RectF pathBox = new RectF();
    mPath.computeBounds(pathBox, true);

    mPathMatrix.reset();
    mPathMatrix.setRectToRect(pathBox, glyphRect, Matrix.ScaleToFit.FILL);
    mPath.transform(mPathMatrix);

    // Draw the path
    canvas.drawPath(mPath, mBrushPaint);
  }

  /**
   * Replaces the pending region with the whole bitmap area, using mViewTransform.imap on the
   * bitmap's pixel size for the lower-right corner.
   */
  public void invalidate(final int invalidateMask /* unused for now */)
  {
    if (DBG) Log.d(TAG, "invalidate global");

    synchronized (mDrawExtent)
    {
      if (mBitmap == null || !canDraw())
      {
        if (DBG) Log.d(TAG, "invalidate global cancelled");
        return;
      }

      // TODO: optim, do not update the entire extent each time!
      final Point lowerRightCorner =
          mViewTransform.imap(mBitmap.getWidth(), mBitmap.getHeight());
      mDrawExtent.set(0, 0, lowerRightCorner.getX(), lowerRightCorner.getY());
      lowerRightCorner.delete();
    }

    // Notifying rendering thread, only if required
    if (mState == InkView.State.DRAWING)
    {
      mStateLock.lock();
      try
      {
        mStateCondition.signal();
      }
      finally
      {
        mStateLock.unlock();
      }
    }
  }

  /**
   * Adds the given region to the pending one and deletes the passed extent, so callers must not
   * use it afterwards; when it returns early, the extent is not deleted.
   */
  public void invalidate(final Extent extent, final int invalidateMask /* unused for now */)
  {
    if (DBG) Log.d(TAG, "invalidate specific");

    // Check if parameters are correct and thread is ready
    if (extent == null || !canDraw())
    {
      if (DBG) Log.d(TAG, "invalidate specific cancelled");
      return;
    }

    // Add the extent to current drawing step
    synchronized (mDrawExtent)
    {
      mDrawExtent.add(extent);
    }
    extent.delete();

    // Notifying rendering thread, only if required
    if (mState == InkView.State.DRAWING)
    {
      mStateLock.lock();
      try
      {
        mStateCondition.signal();
      }
      finally
      {
        mStateLock.unlock();
      }
    }
  }

  @Override
  public void groupChanged(final LayoutGroup group, final Canvas canvas)
  {
    group.delete();
  }

  /**
   * Returns the current buffer without taking mHolderLock, so it may be swapped or recycled right
   * after.
   */
  public Bitmap getBitmap()
  {
    return mBitmap;
  }

  /**
   * Matches the brush name to a stroking mode case-insensitively, so "quad_bezier" gives
   * QUAD_BEZIER; a null or unknown name falls back to FELT_PEN, because equalsIgnoreCase(null) is
   * false.
   */
  private IStroker.Stroking _getStroking(final String brush)
  {
    if (Stroking.DYNAMIC_ENVELOPE.name().equalsIgnoreCase(brush))
    {
      return Stroking.DYNAMIC_ENVELOPE;
    }
    if (Stroking.QUAD_BEZIER.name().equalsIgnoreCase(brush))
    {
      return Stroking.QUAD_BEZIER;
    }
    if (Stroking.POLYLINE.name().equalsIgnoreCase(brush))
    {
      return Stroking.POLYLINE;
    }
    if (Stroking.FELT_PEN.name().equalsIgnoreCase(brush))
    {
      return Stroking.FELT_PEN;
    }
    if (Stroking.FOUNTAIN_PEN.name().equalsIgnoreCase(brush))
    {
      return Stroking.FOUNTAIN_PEN;
    }
    if (Stroking.CALLIGRAPHIC_QUILL.name().equalsIgnoreCase(brush))
    {
      return Stroking.CALLIGRAPHIC_QUILL;
    }
    if (Stroking.CALLIGRAPHIC_BRUSH.name().equalsIgnoreCase(brush))
    {
      return Stroking.CALLIGRAPHIC_BRUSH;
    }
    if (Stroking.QALAM.name().equalsIgnoreCase(brush))
    {
      return Stroking.QALAM;
    }

    return DEFAULT_STROKER;
  }

  /**
   * Dereferences inkStyle directly, so it must be non-null; it sets the shared stroker's width and
   * mode, then the paint's style, font when asked, stroke width and color.
   */
  private void _preparePaint(final InkStyle inkStyle, final Paint brushPaint, final boolean forceUpdateFontFamily)
  {
    mAndroidStroker.setWidth(inkStyle.getWidth());
    final Stroking stroking = _getStroking(inkStyle.getBrush());
    mAndroidStroker.setStroking(stroking);
    // QUAD_BEZIER and POLYLINE paths are painted as outlines of the style's width, and the listed
    // envelope and pen modes are painted filled.
    switch (stroking)
    {
      default:
      case QUAD_BEZIER:
      case POLYLINE:
        brushPaint.setStyle(Paint.Style.STROKE);
        break;
      case DYNAMIC_ENVELOPE:
      case FELT_PEN:
      case FOUNTAIN_PEN:
      case CALLIGRAPHIC_QUILL:
      case CALLIGRAPHIC_BRUSH:
      case QALAM:
        brushPaint.setStyle(Paint.Style.FILL);
        break;
    }

    // Font changes are applied only when forced, which _draw does for text glyphs, so strokes keep
    // whatever typeface was set last.
    if (forceUpdateFontFamily)
    {
      brushPaint.setTypeface(FontManager.getTypeface(inkStyle.getFontFamily(), inkStyle.getFontStyle()));
      brushPaint.setTextSize(inkStyle.getFontSize());
    }

    brushPaint.setStrokeWidth(inkStyle.getWidth());
    brushPaint.setColor(inkStyle.getColor());
  }

  /**
   * Redraws one region of the offscreen bitmap: it clips to the extent, clears it, then paints the
   * renderer's content, temporaries and capture in that order.
   */
  private void updateBitmap(final Extent extent)
  {
    if (!canDraw())
    {
      if (DBG) Log.d(TAG, "draw extent cancelled");
      return;
    }
    if (DBG)
    {
      Log.d(TAG, "draw extent [" + extent.getXMin() + "," + extent.getYMin() + "," +
          extent.getXMax() + "," + extent.getYMax() + "]");
    }

    // Holder must exists
    final SurfaceHolder holder = mHolder.get();
    if (holder == null)
    {
      return;
    }

    synchronized (mHolderLock)
    {
      // Cancel operation if we can no longer draw
      if (!canDraw())
      {
        if (DBG) Log.d(TAG, "draw extent cancelled");
        return;
      }

      // setMatrix replaces rather than concatenates, so transforms never pile up across passes;
      // the clip below is given in layout coordinates, and with scale 2 an extent of 0 to 100
      // clips pixels 0 to 200.
      mBitmapCanvas.setMatrix(mZoomMatrixInverted);

      // save and the later restore undo only the clip; the matrix was set before save and is set
      // again at the next pass anyway.
      mBitmapCanvas.save();

      // Clearing and redrawing stay inside this clip, so the rest of the bitmap keeps its earlier
      // content.
      mBitmapCanvas.clipRect(extent.getXMin(), extent.getYMin(), extent.getXMax(), extent.getYMax());

      // Clean the drawing
      mBitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

      // Draw the observed part
      mRenderer.commitDraw(mRenderer.draw(extent, mBitmapCanvas));
      // Temporaries and capture are drawn after the committed content, so they appear on top of it
      // within the same clip.
      mRenderer.drawTemporaries(extent, mBitmapCanvas);

      mRenderer.drawCapture(extent, mBitmapCanvas);

      // Revert the clip
      mBitmapCanvas.restore();
    }
  }

}
