/*
 * Shows the pen ink on a transparent SurfaceView stacked above the window, while a
 * RenderingRunnable does the drawing on its own thread. Surface creation starts that thread and
 * surface destruction stops it. Each size change hands the runnable a fresh bitmap and canvas to
 * draw into. setState and invalidate pass requests through to the runnable. release stops the
 * thread and drops the runnable, so other calls belong before it.
 */
package com.evtatec.atk.math.widget.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import androidx.annotation.NonNull;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.evtatec.atk.core.Layout;
import com.evtatec.atk.core.Point;
import com.evtatec.atk.core.Renderer;
import com.evtatec.atk.core.ViewTransform;
import com.evtatec.atk.math.widget.debug.Debug;
import com.evtatec.atk.math.widget.listener.IMathAnimationListener;
import com.evtatec.atk.math.widget.listener.OnConfigurationChangedListener;
import com.evtatec.atk.math.widget.utils.RenderingRunnable;

public class InkView extends SurfaceView implements SurfaceHolder.Callback
{
  /**
   * Values go to the runnable through setState; the surface callbacks here set DRAWING on creation
   * and STOPPED on destruction.
   */
  public enum State
  {
    /**
     * Initial state
     *
     * rendering ink layer (incremental if possible)
     */
    DRAWING,

    /**
     * special state for listener notification
     *
     * this state work is the same than DRAWING ones
     */
    DRAWING_NOTIFY,

    /**
     * Exist to clear ink
     *
     * canvas releasing
     */
    CLEARED,

    /**
     * Nothing change
     */
    FROZEN,

    /**
     * stop rendering thread
     *
     * view destruction
     */
    STOPPED,
  }

  private static final boolean DBG = Debug.DBG_ENABLED;

  private static final String TAG = "InkView";

  private OnConfigurationChangedListener mConfigurationChangedListener;

  private ViewTransform mViewTransform;

  private RenderingRunnable mRenderingRunnable;

  private Thread mRenderingThread;

  public InkView(Context context, AttributeSet attrs, IMathAnimationListener animationListener)
  {
    this(context, attrs, animationListener, 0);
  }

  public InkView(Context context, AttributeSet attrs, IMathAnimationListener animationListener, int defStyle)
  {
    super(context, attrs, defStyle);

    if (DBG) Log.d(TAG, "InkView");

    // With the transparent format set below, the surface is drawn above the window, and unpainted
    // pixels let lower content show through.
    setZOrderOnTop(true);

    SurfaceHolder surfaceHolder = getHolder();
    surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
    // Registering the callback is what makes surfaceCreated and surfaceDestroyed start and stop
    // the rendering thread.
    surfaceHolder.addCallback(this);

    /* initializing rendering */
    mRenderingRunnable = new RenderingRunnable(surfaceHolder, animationListener);
  }

  public void setViewTransform(ViewTransform viewTransform)
  {
    if (DBG) Log.d(TAG, "setViewTransform");

    mViewTransform = viewTransform;
  }

  public Renderer configure(@NonNull Layout layout)
  {
    if (DBG) Log.d(TAG, "configure");

    return mRenderingRunnable.configure(layout, mViewTransform);
  }

  public void setState(State state)
  {
    if (DBG) Log.d(TAG, "setState(" + state + ")");

    mRenderingRunnable.setState(state);
  }

  /**
   * Inform view to redraw
   */
  @Override
  public void invalidate()
  {
    // Overridden so that a view redraw request goes to the runnable, with argument 0, instead of
    // the normal view path.
    mRenderingRunnable.invalidate(0);
  }

  public void releaseRenderer()
  {
    if (DBG) Log.d(TAG, "releaseRenderer");

    if (mRenderingRunnable != null)
    {
      mRenderingRunnable.releaseRenderer();
    }
  }

  public void release()
  {
    if (DBG) Log.d(TAG, "release");

    if (mViewTransform != null)
    {
      mViewTransform.delete();
    }

    mConfigurationChangedListener = null;

    // Once the callback is removed, later surface creation or destruction no longer touches this
    // view.
    getHolder().removeCallback(this);

    mRenderingRunnable.release();

    // The thread is joined before the runnable is dropped, so the thread never outlives the object
    // it runs.
    destroyRenderingThread();
    mRenderingRunnable = null;

    if (DBG) Log.d(TAG, "release end");
  }

  public void setOnConfigurationChangedListener(OnConfigurationChangedListener onConfigurationChangedListener)
  {
    mConfigurationChangedListener = onConfigurationChangedListener;
  }

  public Point getCaptureSize()
  {
    // Passes the view's pixel width and height through the transform's imap; setViewTransform must
    // have been called first.
    return mViewTransform.imap(getWidth(), getHeight());
  }

  public Bitmap getBitmap()
  {
    return mRenderingRunnable.getBitmap();
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh)
  {
    if (DBG) Log.d(TAG, "onSizeChanged");

    super.onSizeChanged(w, h, oldw, oldh);

    if (isInEditMode())
    {
      return;
    }

    // A bitmap cannot have a zero width or height.
    if (w <= 0 || h <= 0)
    {
      return;
    }

    // Allocates a new bitmap on every size change at four bytes per pixel, so a 1080 by 720 view
    // takes 3,110,400 bytes.
    Bitmap newBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    Canvas newCanvas = new Canvas(newBitmap);

    // The first valid size initializes the runnable's drawing objects, and later sizes replace
    // them.
    if (mRenderingRunnable.isBitmapCanvasInitialized())
    {
      mRenderingRunnable.updateDrawingObjects(newBitmap, newCanvas);
    }
    else
    {
      mRenderingRunnable.initializeWithDrawingObjects(newBitmap, newCanvas);
    }

    if (mConfigurationChangedListener != null)
    {
      mConfigurationChangedListener.configurationChanged();
    }

    // Requests a redraw so the new bitmap gets filled.
    mRenderingRunnable.invalidate(0);
  }

  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
  {
  }

  @Override
  public void surfaceCreated(SurfaceHolder holder)
  {
    if (DBG) Log.d(TAG, "surfaceCreated");

    // After release the runnable is null, and a surface event must then do nothing.
    if (mRenderingRunnable == null)
    {
      return;
    }

    // Clears the STOPPED left by an earlier surfaceDestroyed before a new thread is started.
    mRenderingRunnable.setState(State.DRAWING);

    mRenderingThread = new Thread(mRenderingRunnable);
    mRenderingThread.start();

    mRenderingRunnable.invalidate(0);
  }

  @Override
  public void surfaceDestroyed(SurfaceHolder holder)
  {
    if (DBG) Log.d(TAG, "surfaceDestroyed");

    if (mRenderingRunnable == null)
    {
      return;
    }

    mRenderingRunnable.setState(State.STOPPED);

    destroyRenderingThread();
  }

  /**
   * Returns only once the thread has ended. If the join itself is interrupted, the loop interrupts
   * and joins again, and it does nothing when no thread exists.
   */
  private void destroyRenderingThread()
  {
    mRenderingRunnable.setState(State.STOPPED);

    while (mRenderingThread != null)
    {
      try
      {
        mRenderingThread.interrupt();
        mRenderingThread.join();
        // Reached only after join completes, which ends the loop.
        mRenderingThread = null;
      }
      catch (InterruptedException e)
      {
      }
    }
  }
}
