/*
 * Stacks four child views in one FrameLayout, drawn in the order they are added, from the
 * StaticView at the bottom to the InkCaptureView on top. It wires the three drawing views into a
 * PageRendererListener that the Renderer reports to. configure builds a Layout and a Renderer from
 * a page and hands them, with the tool, to the children. release and delete unhook the listener
 * and the tool, tear the children down and delete the Layout and Renderer.
 */
package com.evtatec.atk.geometry.widget.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.evtatec.atk.core.Layout;
import com.evtatec.atk.core.Page;
import com.evtatec.atk.core.Point;
import com.evtatec.atk.core.Renderer;
import com.evtatec.atk.geom.GeometryComponent;
import com.evtatec.atk.geometry.widget.GeometryWidget;

/**
 * Composite widget including
 * - a background view ({@link StaticView}),
 * - a foreground view displaying selected ink ({@link InkView}),
 * - a foreground view displaying constraints hints ({@link ImplicitView})
 * - a foreground view capturing the ink ({@link InkCaptureView})
 */
public class GeometryView extends FrameLayout
{
  private static final boolean DBG = false;
  private static final String TAG = "GeometryView";

  private InkCaptureView mInkCaptureView;
  private Layout mLayout;

  private StaticView mStaticView;
  private ImplicitView mImplicitView;
  private InkView mInkView;
  /**
   * This is the listener passed to Renderer.setView; configure and enableImplicitView reassign its
   * view and tool fields, and release and delete clear them.
   */
  private PageRendererListener mPageRenderer;

  private GeometryComponent mTool;

  private Renderer mRenderer;
  private PageRendererListener mPageRendererListener;


  public GeometryView(Context context)
  {
    this(context, null, 0);
  }

  public GeometryView(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }

  public GeometryView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);

    mPageRenderer = new PageRendererListener(context);

    mStaticView = new StaticView(context, attrs);
    // Index −1 appends, so each later child draws above the earlier ones, and the capture view,
    // added last, is the first to receive touches.
    addView(mStaticView, -1);

    mImplicitView = new ImplicitView(context, attrs);
    addView(mImplicitView, -1);

    mInkView = new InkView(context, attrs);
    addView(mInkView, -1);

    mInkCaptureView = new InkCaptureView(context, attrs);
    addView(mInkCaptureView, -1);

    // Setting these here gives the listener its drawing views even before configure runs.
    mPageRenderer.mStaticView = mStaticView;
    mPageRenderer.mImplicitView = mImplicitView;
    mPageRenderer.mInkView = mInkView;

  }

  public void enableImplicitView(boolean enable)
  {
    if (mPageRenderer != null)
    {
      // Disabling removes both the implicit view and the static view from the listener and leaves
      // only the ink view; enabling restores the same two instances.
      if (enable)
      {
        mPageRenderer.mImplicitView = mImplicitView;
        mPageRenderer.mStaticView = mStaticView;
      }
      else
      {
        mPageRenderer.mImplicitView = null;
        mPageRenderer.mStaticView = null;
      }
    }
  }

  public void configure(Page page, GeometryComponent tool)
  {
    mLayout = page.getLayout();
    // The Renderer is built on the page's Layout, and the tool receives it before the child views
    // are configured with it.
    mRenderer = new Renderer(mLayout);
    mTool = tool;
    mTool.setRenderer(mRenderer);

    mRenderer.setView(mPageRenderer);


    // Keep this "order" to have first static view, then implicit view, then ink view
    mStaticView.configure(mTool, mLayout, mRenderer);
    mImplicitView.configure(mTool, mLayout, mRenderer);
    mInkView.configure(mTool, mLayout, mRenderer);

    mInkCaptureView.setTool(mTool);

    // These are reassigned because release or enableImplicitView(false) may have cleared them;
    // invalidate(0) is called last, once all of them are set.
    mPageRenderer.mStaticView = mStaticView;
    mPageRenderer.mImplicitView = mImplicitView;
    mPageRenderer.mInkView = mInkView;
    mPageRenderer.mTool = mTool;

    mPageRenderer.invalidate(0);
  }

  /**
   * Unlike delete, release keeps the child view fields, so setPalmRejection, getCaptureSize and
   * the other delegating methods still reach their views.
   */
  public void release()
  {
    if (mPageRenderer != null)
    {
      mPageRenderer.mInkView = null;
      mPageRenderer.mImplicitView = null;
      mPageRenderer.mStaticView = null;
      mPageRenderer.mTool = null;
    }
    mTool = null;
    if (mInkCaptureView != null)
    {
      mInkCaptureView.setTool(null);
    }

    if (mStaticView != null)
    {
      mStaticView.release();
    }
    if (mImplicitView != null)
    {
      mImplicitView.release();
    }
    if (mInkView != null)
    {
      mInkView.release();
    }

    if(mLayout != null)
    {
      mLayout.delete();
      mLayout = null;
    }

    if(mRenderer != null)
    {
      // The Renderer is detached from the listener before it is deleted.
      mRenderer.setView(null);
      mRenderer.delete();
      mRenderer = null;
    }
  }

  public void delete()
  {
    if (mPageRenderer != null)
    {
      mPageRenderer.mInkView = null;
      mPageRenderer.mImplicitView = null;
      mPageRenderer.mStaticView= null;
      mPageRenderer.mTool = null;
    }
    mTool = null;
    if (mInkCaptureView != null)
    {
      mInkCaptureView.setTool(null);
    }
    if (mStaticView != null)
    {
      mStaticView.delete();
    }
    if (mImplicitView != null)
    {
      mImplicitView.delete();
    }
    if (mInkView != null)
    {
      mInkView.delete();
    }

    if(mLayout != null)
    {
      mLayout.delete();
      mLayout = null;
    }

    if(mRenderer != null)
    {
      mRenderer.setView(null);
      mRenderer.delete();
      mRenderer = null;
    }
    // After this, methods that dereference the child views, such as setPalmRejection or
    // fadeOutImplicitConstraints, throw a NullPointerException; setImplicitViewAlpha and release
    // check for null.
    mInkCaptureView = null;
    mImplicitView = null;
    mStaticView = null;
    mInkView = null;

  }

  // ---------------------
  // --- configuration ---
  // ---------------------

  public void setPalmRejection(boolean enabled, boolean leftHanded)
  {
    mInkCaptureView.setPalmRejection(enabled, leftHanded);
  }

  // --------------------
  // --- capture view ---
  // --------------------

  public Point getCaptureSize()
  {
    return mStaticView.getCaptureSize();
  }

  public InkCaptureView getInkCaptureView()
  {
    return mInkCaptureView;
  }

  public void setOnPrivatePenListener(GeometryWidget.OnPrivatePenListener listener)
  {
    mInkCaptureView.setOnPrivatePenListener(listener);
  }

  public void setImplicitViewAlpha(float alpha)
  {
    if(mImplicitView != null)
    {
      mImplicitView.setAlpha(alpha);
    }
  }

  public void fadeOutImplicitConstraints()
  {
    Animation animationFadeOut = new AlphaAnimation(1.0f, 0.0f);
    animationFadeOut.setAnimationListener(new Animation.AnimationListener()
    {
      @Override
      public void onAnimationStart(Animation animation)
      {
        mImplicitView.setAlpha(1.0f);
      }

      @Override
      public void onAnimationEnd(Animation animation)
      {
        // Setting alpha at start and at end keeps the view hidden after the fade, because an
        // AlphaAnimation without fillAfter does not keep its effect once it finishes.
        mImplicitView.setAlpha(0.0f);
      }

      @Override
      public void onAnimationRepeat(Animation animation)
      {
      }
    });
    // setAnimation attaches the 2-second fade as the view's next animation rather than starting it
    // at once the way startAnimation would.
    animationFadeOut.setDuration(2000L);
    mImplicitView.setAnimation(animationFadeOut);
  }

}
