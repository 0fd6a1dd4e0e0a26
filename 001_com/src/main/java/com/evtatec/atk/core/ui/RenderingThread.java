/*
 * Keeps two off-screen bitmaps the size of the surface, a document layer and a temporary layer,
 * and runs a loop that redraws them through a Renderer and copies them onto the SurfaceHolder.
 * Callers configure the thread with a view transform and a renderer, then report dirty areas
 * through the invalidate methods, which grow a shared pending extent and signal the condition the
 * loop waits on. Each pass takes that extent, redraws under mHolderLock, then posts the document
 * bitmap and the temporary bitmap on top under mBitmapsLock. The state set by setState drives the
 * loop: DRAWING redraws, CLEARED blanks the surface, FROZEN draws nothing and STOPPED ends the
 * loop.
 */
package com.evtatec.atk.core.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.view.SurfaceHolder;

import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.InvalidateType;
import com.evtatec.atk.core.Point;
import com.evtatec.atk.core.Renderer;
import com.evtatec.atk.core.ViewTransform;
import com.evtatec.atk.core.ui.utils.AtkConvertor;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class RenderingThread extends Thread implements IUpdatableRendering {

  private final static String TAG = RenderingThread.class.getSimpleName();
  private final static boolean DBG = false;
  private Renderer mRenderer;
  private PageView mPageView;
  /**
   * Starts as STOPPED, so if the thread is started before configure or setState changes this, run
   * returns at once.
   */
  private DocumentRenderingView.State mState = DocumentRenderingView.State.STOPPED;
  /**
   * Chooses which canvas updateBitmap saves and restores around a redraw; it is written by both
   * invalidate methods.
   */
  private InvalidateType mInvalidateType = InvalidateType.DOCUMENT;
  private final ReentrantLock mStateLock = new ReentrantLock();
  private final Condition mStateCondition = mStateLock.newCondition();
  private ViewTransform mViewTransform;
  /**
   * Pending dirty area, in the coordinates given by ViewTransform.imap; it also serves as the
   * monitor that guards its own updates.
   */
  private final Extent mDrawExtent = new Extent();
  private Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private Matrix mZoomMatrixInverted = new Matrix();
  private Bitmap mDocumentBitmap;
  private Bitmap mTemporaryBitmap;
  /**
   * Held while bitmaps are recycled or replaced and while they are posted to the surface, so a
   * post never reads a recycled bitmap.
   */
  private final Object mBitmapsLock = new Object();
  private Canvas mDocumentCanvas;
  private Canvas mTemporaryCanvas;
  private final WeakReference<SurfaceHolder> mHolder;
  /**
   * Serializes renderer use in updateBitmap with renderer deletion and with canvas replacement.
   */
  private final Object mHolderLock = new Object();

  /**
   * Reads the canvases and renderer without a lock, then rechecks the bitmaps under mBitmapsLock,
   * since release and updateCanvasSize recycle them there.
   */
  private boolean canDraw() {

    if (mState == DocumentRenderingView.State.STOPPED) {
      return false;
    }
    if (mDocumentCanvas == null) {
      return false;
    }
    if (mTemporaryCanvas == null) {
      return false;
    }
    if (mRenderer == null) {
      return false;
    }
    synchronized (mBitmapsLock) {
      if (mDocumentBitmap == null) {
        return false;
      }
      if (mDocumentBitmap.isRecycled()) {
        return false;
      }
      if (mTemporaryBitmap == null) {
        return false;
      }
      if (mTemporaryBitmap.isRecycled()) {
        return false;
      }
      return true;
    }
  }

  public RenderingThread(SurfaceHolder holder) {

    super();
    mHolder = new WeakReference<>(holder);
    // Locks the surface once only to learn its size, so both bitmaps match the surface; the canvas
    // is posted back after clearing.
    Canvas tmpCanvas = holder.lockCanvas();
    mDocumentBitmap = Bitmap.createBitmap(tmpCanvas.getWidth(), tmpCanvas.getHeight(), Bitmap.Config.ARGB_8888);
    mTemporaryBitmap = Bitmap.createBitmap(tmpCanvas.getWidth(), tmpCanvas.getHeight(), Bitmap.Config.ARGB_8888);
    mDocumentCanvas = new Canvas(mDocumentBitmap);
    mTemporaryCanvas = new Canvas(mTemporaryBitmap);
    mDocumentCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
    mTemporaryCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
    holder.unlockCanvasAndPost(tmpCanvas);
  }

  public void setState(DocumentRenderingView.State state) {

    mStateLock.lock();
    try {
      mState = state;
      // Wakes the run loop if it is waiting, so a change to STOPPED ends it and a change to
      // DRAWING starts a pass.
      mStateCondition.signal();
    }
    finally {
      mStateLock.unlock();
    }
  }

  public Renderer configure(ViewTransform vTransform, Renderer renderer) {

    // FROZEN keeps the loop from drawing while the transform and renderer are swapped.
    setState(DocumentRenderingView.State.FROZEN);
    mViewTransform = vTransform;
    Point offset = vTransform.zoomOffset();
    Matrix matrix = new Matrix();
    // Translate then scale: with zoom offset (10, 20) and scale 2, (0, 0) maps to (20, 40), and
    // the inverted matrix maps (20, 40) back to (0, 0).
    matrix.postTranslate(offset.getX(), offset.getY());
    matrix.postScale(vTransform.scaleX(), vTransform.scaleY());
    mZoomMatrixInverted = new Matrix();
    matrix.invert(mZoomMatrixInverted);
    Renderer newRenderer = renderer;
    try {
      mPageView = new PageView(this);
      newRenderer.setView(mPageView);
      synchronized (mHolderLock) {
        // The old renderer is detached and deleted under mHolderLock, so it is not deleted in the
        // middle of an updateBitmap pass.
        if (mRenderer != null) {
          mRenderer.setView(null);
          mRenderer.delete();
        }
        mRenderer = newRenderer;
      }
    }
    catch (NullPointerException e) {
      newRenderer.delete();
      // On this path the state stays FROZEN and the renderer held before is kept.
      return null;
    }
    setState(DocumentRenderingView.State.DRAWING);
    return mRenderer;
  }

  public void updateCanvasSize(int width, int height) {

    // mHolderLock first, as in updateBitmap, so a pass drawing into the old canvases ends first.
    synchronized (mHolderLock) {
    synchronized (mBitmapsLock) {
      Bitmap newDocumentBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      mDocumentCanvas = new Canvas(newDocumentBitmap);
      if (mDocumentBitmap != null) {
        // Old contents are copied at the origin, so growing keeps the picture in the top-left
        // corner and shrinking crops it.
        mDocumentCanvas.drawBitmap(mDocumentBitmap, 0f, 0f, mBitmapPaint);
        mDocumentBitmap.recycle();
        mDocumentBitmap = null;
      }
      mDocumentBitmap = newDocumentBitmap;
      Bitmap newTemporaryBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      mTemporaryCanvas = new Canvas(newTemporaryBitmap);
      if (mTemporaryBitmap != null) {
        mTemporaryCanvas.drawBitmap(mTemporaryBitmap, 0f, 0f, mBitmapPaint);
        mTemporaryBitmap.recycle();
        mTemporaryBitmap = null;
      }
      mTemporaryBitmap = newTemporaryBitmap;
    }
    }
  }

  public void releaseRenderer() {

    // Held under mHolderLock so the renderer is not deleted while updateBitmap is using it.
    synchronized (mHolderLock) {
      if (mRenderer != null) {
        mRenderer.setView(null);
        mRenderer.delete();
        mRenderer = null;
      }
    }
  }

  public void release() {

    // Clearing the weak reference makes later passes skip both drawing onto the surface and
    // updateBitmap.
    mHolder.clear();
    setState(DocumentRenderingView.State.STOPPED);
    synchronized (mHolderLock) {
    synchronized (mBitmapsLock) {
      mDocumentCanvas = null;
      mTemporaryCanvas = null;
      if (mDocumentBitmap != null) {
        mDocumentBitmap.recycle();
        mDocumentBitmap = null;
      }
      if (mTemporaryBitmap != null) {
        mTemporaryBitmap.recycle();
        mTemporaryBitmap = null;
      }
    }
    }
    mViewTransform = null;
    mDrawExtent.delete();
  }

  public PageView getPageView() {

    return mPageView;
  }

  public ViewTransform getViewTransform() {

    return mViewTransform;
  }

  @Override
  public void run() {

    Extent area = new Extent();
    // Thread.interrupted() clears the interrupt flag as it reads it, so an interrupt ends the loop
    // at this check.
    while (mState != DocumentRenderingView.State.STOPPED && !Thread.interrupted()) {
      if (canDraw()) {
        SurfaceHolder holder = mHolder.get();
        switch (mState) {
          case DRAWING:
            synchronized (mDrawExtent) {
              // The pending extent is copied and reset to inverted bounds in one step under its
              // monitor, so areas added during the redraw go into the next pass instead of being
              // lost.
              area.set(mDrawExtent.getXMin(), mDrawExtent.getYMin(), mDrawExtent.getXMax(), mDrawExtent.getYMax());
              mDrawExtent.set(Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE);
            }
            if (area.getWidth() > 0) {
              updateBitmap(area);
              area.set(Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE);
            }
            if (holder != null) {
              Canvas canvas = holder.lockCanvas();
              try {
                // canDraw is checked again under mBitmapsLock because a resize or release could
                // have recycled the bitmaps after the first check.
                synchronized (mBitmapsLock) {
                  if (canvas != null && canDraw()) {
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    // The temporary layer is drawn after the document layer, so strokes in
                    // progress appear on top of the page.
                    canvas.drawBitmap(mDocumentBitmap, 0f, 0f, mBitmapPaint);
                    canvas.drawBitmap(mTemporaryBitmap, 0f, 0f, mBitmapPaint);
                  }
                }
              }
              finally {
                if (canvas != null) {
                  holder.unlockCanvasAndPost(canvas);
                }
              }
            }
            break;
          case CLEARED:
            if (holder != null) {
              Canvas canvas = holder.lockCanvas();
              if (canvas != null) {
                try {
                  canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                }
                finally {
                  holder.unlockCanvasAndPost(canvas);
                }
              }
            }
            break;
        }
      }
      mStateLock.lock();
      try {
        boolean doAwait = true;
        // In DRAWING the loop skips waiting when an area arrived during the pass, since that
        // signal may have come before await and would otherwise be missed.
        if (mState == DocumentRenderingView.State.DRAWING) {
          synchronized (mDrawExtent) {
            doAwait = mDrawExtent.getWidth() <= 0f;
          }
        }
        if (doAwait && mState != DocumentRenderingView.State.STOPPED && !Thread.interrupted()) {
          mStateCondition.await();
        }
      }
      catch (InterruptedException e) {
        // Restores the interrupt flag so the loop condition sees it and the loop ends.
        Thread.currentThread().interrupt();
      }
      finally {
        mStateLock.unlock();
      }
    }
    area.delete();
  }

  /**
   * The returned bitmap is recycled by release and replaced by updateCanvasSize, so a caller
   * should not keep it across those calls.
   */
  public Bitmap getBitmap() {

    return mDocumentBitmap;
  }

  private void updateBitmap(Extent rect) {

    if (!canDraw()) {
      return;
    }
    final SurfaceHolder holder = mHolder.get();
    if (holder == null) {
      return;
    }

    synchronized (mHolderLock) {
      // Checked again inside the lock because releaseRenderer or release may have run between the
      // first check and taking the lock.
      if (!canDraw()) {
        return;
      }

      Canvas canvas;
      if (mInvalidateType == InvalidateType.DOCUMENT) {
        canvas = mDocumentCanvas;
      } else {
        canvas = mTemporaryCanvas;
      }
      // Both canvases get the inverted zoom matrix, so the renderer draws in document coordinates.
      mDocumentCanvas.setMatrix(mZoomMatrixInverted);
      mTemporaryCanvas.setMatrix(mZoomMatrixInverted);
      canvas.save();
      // Both layers are cleared fully before every pass, so the document layer is always redrawn
      // over the whole canvas extent and not only over rect.
      mDocumentCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
      mTemporaryCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

      final Extent extent = new Extent(0f, 0f, mDocumentCanvas.getWidth(), canvas.getHeight());

      CustomContext context = new CustomContext();
      context.canvas = mDocumentCanvas;
      context.extent = extent;
      context.needCanvasRestore = false;
      // The renderer sets needCanvasRestore when it leaves a save on the canvas; each such flag is
      // undone at once so saves do not pile up across the three draw calls.
      mRenderer.commitDraw(mRenderer.draw(extent, context));
      if (context.needCanvasRestore) {
        context.canvas.restore();
        context.needCanvasRestore = false;
      }

      // Temporaries and the capture both go to the temporary canvas and are limited to the dirty
      // rect.
      context.canvas = mTemporaryCanvas;
      context.extent = rect;
      mRenderer.drawTemporaries(rect, context);
      if (context.needCanvasRestore) {
        context.canvas.restore();
        context.needCanvasRestore = false;
      }

      mRenderer.drawCapture(rect, context);
      if (context.needCanvasRestore) {
        context.canvas.restore();
        context.needCanvasRestore = false;
      }

      canvas.restore();
      extent.delete();
    }
  }

  public void setInvalidateType(InvalidateType invalidateType) {

    mInvalidateType = invalidateType;
  }

  @Override
  public void invalidate(int invalidateType) {

    synchronized (mDrawExtent) {
      setInvalidateType(AtkConvertor.toInvalidateType(invalidateType));
      if (mDocumentBitmap == null || !canDraw()) {
        return;
      }
      // The full bitmap size is mapped through imap into document coordinates, so the next pass
      // repaints the whole view.
      Point point = mViewTransform.imap(mDocumentBitmap.getWidth(), mDocumentBitmap.getHeight());
      mDrawExtent.set(0f, 0f, point.getX(), point.getY());
    }
    if (mState == DocumentRenderingView.State.DRAWING) {
      mStateLock.lock();
      try {
        mStateCondition.signal();
      }
      finally {
        mStateLock.unlock();
      }
    }
  }

  @Override
  public void invalidate(Extent area, int invalidateType) {

    if (area == null || !canDraw()) {
      return;
    }
    synchronized (mDrawExtent) {
      mDrawExtent.add(area);
    }
    // The area passed in is deleted here, so the caller must not use it after this call, even
    // though it was merged into the pending extent.
    area.delete();
    setInvalidateType(AtkConvertor.toInvalidateType(invalidateType));
    if (mState == DocumentRenderingView.State.DRAWING) {
      mStateLock.lock();
      try {
        mStateCondition.signal();
      }
      finally {
        mStateLock.unlock();
      }
    }
  }
}
