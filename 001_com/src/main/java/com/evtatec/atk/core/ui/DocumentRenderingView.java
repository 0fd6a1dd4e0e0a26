/*
 * A transparent SurfaceView drawn on top, whose drawing is done by a RenderingThread that exists
 * only while the surface exists. The thread is configured and started once both a view transform
 * and a renderer are known, by whichever of surfaceCreated or setPage runs last, and
 * mIsRenderingConfigured keeps this from happening twice. Surface size changes go to the thread's
 * canvas and to the layout's viewport. Destroying the surface stops, joins and discards the thread
 * but keeps the page components, so a recreated surface gets a fresh thread configured from them.
 */
package com.evtatec.atk.core.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.evtatec.atk.core.IPageView;
import com.evtatec.atk.core.Layout;
import com.evtatec.atk.core.Page;
import com.evtatec.atk.core.Rectangle;
import com.evtatec.atk.core.Renderer;
import com.evtatec.atk.core.ViewTransform;

// Do not forget to call release method when you are done with the object
public class DocumentRenderingView extends SurfaceView implements SurfaceHolder.Callback
{
  public enum State
  {
    DRAWING,
    STOPPED,
    FROZEN,
    CLEARED
  }

  // View's rendering
  private RenderingThread mRenderingLoop;
  /**
   * True once the current thread has been configured and started; reset whenever that thread is
   * discarded.
   */
  private boolean mIsRenderingConfigured;

  // Potential page's components
  private Renderer mRenderer;
  private ViewTransform mViewTransform;
  private Layout mLayout;

  public DocumentRenderingView(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }

  public DocumentRenderingView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);

    setZOrderOnTop(true);
    SurfaceHolder holder = getHolder();
    holder.addCallback(this);
    holder.setFormat(PixelFormat.RGBA_8888);

    setWillNotDraw(false);
  }

  @Override
  public void surfaceCreated(SurfaceHolder holder)
  {
    // Initialize view's rendering
    mRenderingLoop = new RenderingThread(getHolder());
    mRenderingLoop.setState(State.DRAWING);

    // Configure rendering when page components are set
    if (!mIsRenderingConfigured && mViewTransform != null && mRenderer != null)
    {
      mRenderingLoop.configure(mViewTransform, mRenderer);
      mIsRenderingConfigured = true;
      mRenderingLoop.start();
    }

    Canvas canvas = getHolder().lockCanvas();
    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
    getHolder().unlockCanvasAndPost(canvas);

    // Request the first view rendering
    mRenderingLoop.invalidate(1);
    canvas = null;
  }

  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
  {
    // Relies on Android calling surfaceCreated before this, so the thread exists.
    mRenderingLoop.updateCanvasSize(width, height);
    if (mLayout != null)
    {
      mLayout.setViewPort(new Rectangle(0, 0, width, height));
    }
  }

  @Override
  public void surfaceDestroyed(SurfaceHolder holder)
  {
    if (mRenderingLoop != null)
    {
      mRenderingLoop.setState(State.STOPPED);
      try
      {
        mRenderingLoop.join();
      }
      catch (InterruptedException e)
      {
        e.printStackTrace();
      }
      finally
      {
        mIsRenderingConfigured = false;
        mRenderingLoop.release();
        mRenderingLoop = null;
      }
    }
  }

  /**
   * Initialize rendering when page components are set
   */
  public void setPage(Page pPage, ViewTransform pViewTransform, Renderer pRenderer)
  {
    // Backup page components
    mLayout = pPage.getLayout();
    mViewTransform = pViewTransform;
    mRenderer = pRenderer;

    // Initialize layout view port
    Rectangle viewPort = new Rectangle(0, 0, getWidth(), getHeight());
    mLayout.setViewPort(viewPort);

    // Configure rendering when page components are set
    if (!mIsRenderingConfigured && mRenderingLoop != null && mViewTransform != null && mRenderer != null)
    {
      mRenderingLoop.configure(mViewTransform, mRenderer);
      mIsRenderingConfigured = true;
      mRenderingLoop.start();
    }
  }

  public IPageView<CustomContext> getRenderingView()
  {
    // Valid only while a surface exists; between surfaceDestroyed and the next surfaceCreated the
    // thread is null.
    return mRenderingLoop.getPageView();
  }

  /**
   * Returns the bitmap of the rendering thread
   */
  public Bitmap getBitmap()
  {
    return mRenderingLoop.getBitmap();
  }

  /**
   * Call this method each time you have finished using this class
   */
  public void release()
  {
    if (mRenderingLoop != null)
    {
      try
      {
        mRenderingLoop.setState(State.STOPPED);
        // Unlike surfaceDestroyed, this also interrupts the thread, releases its renderer and
        // drops the stored transform and renderer, so setPage must be called again before a new
        // surface starts rendering.
        mRenderingLoop.interrupt();
        mRenderingLoop.join();
        mRenderingLoop.release();
        mRenderingLoop.releaseRenderer();
        mRenderingLoop = null;
      }
      catch (InterruptedException e)
      {
        e.printStackTrace();
      }
    }
    mRenderer = null;
    mViewTransform = null;
    mIsRenderingConfigured = false;
  }
}
