package com.evtatec.atk.math.widget.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import com.evtatec.atk.core.Layout;
import com.evtatec.atk.core.Point;
import com.evtatec.atk.core.Renderer;
import com.evtatec.atk.core.ViewTransform;
import com.evtatec.atk.math.MathPen;
import com.evtatec.atk.math.Node;
import com.evtatec.atk.math.widget.controller.MathWidgetController;
import com.evtatec.atk.math.widget.debug.Debug;
import com.evtatec.atk.math.widget.listener.IMathAnimationListener;
import com.evtatec.atk.math.widget.listener.OnConfigurationChangedListener;

import java.util.List;

/**
 * Encapsulates the different inner views
 * of the widget.
 *
 * It allows seamless interaction between these views.
 */
public class MathView extends FrameLayout implements IMathAnimationListener
{

  private static final boolean DBG = Debug.DBG_ENABLED;

  private static final String TAG = "MathView";

  /**
   * The Pen data are drawn on this view.
   */
  private InkView mInkView;

  /**
   * Captures the Pen data.
   */
  private InkCaptureView mInkCaptureView;

  /**
   * Layer used to draw animation.
   */
  private AnimationView mAnimationView;

  /**
   * An optional animation listener.
   */
  private IMathAnimationListener mAnimationListener;

  /**
   * Construct a MathView for the provided context. Used by Java code.
   */
  public MathView(Context context)
  {
    this(context, null, 0);
  }

  /**
   * Construct a view of the provided context configured according to the given attributes. Used by layout resource.
   */
  public MathView(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }

  /**
   * Construct a view of the provided context configured according to the given attributes and default style definition. Used by layout resource.
   */
  public MathView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);

    // This view is the animation listener handed to the ink rendering runnable.
    mInkView = new InkView(context, attrs, this);
    addView(mInkView, FrameLayout.LayoutParams.MATCH_PARENT);

    mInkCaptureView = new InkCaptureView(context, attrs);
    addView(mInkCaptureView, FrameLayout.LayoutParams.MATCH_PARENT);

    mAnimationView = new AnimationView(context);
    mAnimationView.setAnimationListener(this);
    addView(mAnimationView, FrameLayout.LayoutParams.MATCH_PARENT);
  }

  /**
   * Set a ViewTransform on the different layer of the view.
   *
   * @param viewTransform transformation that should be use
   */
  public void setViewTransform(ViewTransform viewTransform)
  {
    mAnimationView.setViewTransform(viewTransform);
    mInkView.setViewTransform(viewTransform);
  }

  public InkCaptureView getInkCaptureView()
  {
    return mInkCaptureView;
  }

  /**
   * Enables the ink layer taking into account the provided layout and the requirements of the provided tool.
   *
   * @param layout The layout of the content for which edition is setup.
   * @param tool the pen
   */
  public void enable(Layout layout, MathPen tool)
  {
    // setViewTransform must come first, since configure uses the stored transform. The renderer
    // must exist before the tool receives it and capture starts. layout and tool must be non-null.
    Renderer renderer = mInkView.configure(layout);
    tool.setRenderer(renderer);
    mInkCaptureView.setTool(tool);
    mInkView.setState(InkView.State.DRAWING);
    mInkView.invalidate();
  }

  /**
   * Disables edition features such as ink capture
   * and brush release.
   */
  public void disable()
  {
    // Null checks let this run after release has cleared the fields.
    if (mInkCaptureView != null)
    {
      mInkCaptureView.setTool(null);
    }

    if (mInkView != null)
    {
      mInkView.setState(InkView.State.CLEARED);
      mInkView.releaseRenderer();
    }
  }

  /**
   * Call once: stopAnimation dereferences the animation view, which is null after the first call.
   * Animation is stopped and its listener detached before anything is released, so no callback
   * reaches a half-released ink view. disable runs before the ink view is released, because it
   * still needs the renderer.
   */
  public void release()
  {
    stopAnimation();

    if (mAnimationView != null)
    {
      mAnimationView.setAnimationListener(null);
      mAnimationView.release();
      mAnimationView = null;
    }

    disable();

    mInkCaptureView = null;

    if (mInkView != null)
    {
      mInkView.release();
      mInkView = null;
    }

    removeAllViews();
  }

  /**
   * Enables palm rejection for ink capture.
   *
   * @param palmRejectionEnabled true to enable palm rejection
   */
  public void setPalmRejectionEnabled(boolean palmRejectionEnabled)
  {
    mInkCaptureView.setPalmRejectionEnabled(palmRejectionEnabled);
  }

  /**
   * Enables left handed mode for palm rejection.
   *
   * @param leftHanded true to enable left handed palm
   *                   rejection
   */
  public void setPalmRejectionLeftHanded(boolean leftHanded)
  {
    mInkCaptureView.setPalmRejectionLeftHanded(leftHanded);
  }

  /**
   * Tells whether palm rejection is enabled or not.
   *
   * @return true if palm rejection is enabled, false otherwise.
   */
  public boolean isPalmRejectionEnabled()
  {
    return mInkCaptureView.isPalmRejectionEnabled();
  }

  /**
   * Tells whether left handed mode is set or not
   *
   * @return true if left handed mode is set, false otherwise.
   */
  public boolean isPalmRejectionLeftHanded()
  {
    return mInkCaptureView.isPalmRejectionLeftHanded();
  }

  /**
   * Starts animating the given nodes of the layout.
   *
   * @param layout the layout holding the nodes.
   * @param nodes the nodes to animate.
   */
  public void startAnimation(Layout layout, List<Node> nodes)
  {
    if (DBG) Log.d(TAG, "animation start request");

    // Any running animation is cancelled before the new one is set up.
    mAnimationView.cancel();
    mAnimationView.setVisibility(VISIBLE);
    mAnimationView.initialize(layout, nodes);
  }

  /**
   * Removes all animated elements.
   */
  public void stopAnimation()
  {
    if (DBG) Log.d(TAG, "animations stop request");
    mAnimationView.cancel();
  }

  /**
   * Convert view screen coordinates into capture saved coordinates (in function of resolution)
   */
  public Point getCaptureSize()
  {
    return mInkView.getCaptureSize();
  }

  public void clear()
  {
    mAnimationView.cancel();
    // This invalidates the frame layout itself, not the ink view's rendering.
    invalidate();
  }

  public void setOnConfigurationChangedListener(OnConfigurationChangedListener onConfigurationChangedListener)
  {
    mInkView.setOnConfigurationChangedListener(onConfigurationChangedListener);
  }

  public void setAnimationListener(IMathAnimationListener animationListener)
  {
    // The previous listener is reset before it stops receiving callbacks.
    if (mAnimationListener != null)
    {
      mAnimationListener.reset();
    }
    mAnimationListener = animationListener;
  }

  public void setOnPrivatePenListener(MathWidgetController.OnPrivatePenListener eraserListener)
  {
    mInkCaptureView.setOnPrivatePenListener(eraserListener);
  }

  @Override
  public void onMathAnimationStart()
  {
    // Animation callbacks may arrive after release has nulled the views.
    if ((mInkView == null) || (mAnimationView == null))
    {
      return;
    }

    if (DBG) Log.d(TAG, "animation on start");

    // Ink is cleared while the animation plays.
    mInkView.setState(InkView.State.CLEARED);

    if (mAnimationListener != null)
    {
      mAnimationListener.onMathAnimationStart();
    }
  }

  @Override
  public void onMathAnimationEnd()
  {
    if ((mInkView == null) || (mAnimationView == null))
    {
      return;
    }

    if (DBG) Log.d(TAG, "animation on end");

    // The outer listener is not told here. Its end notification is sent from
    // onMathAnimationCanHide.
    mInkView.setState(InkView.State.DRAWING_NOTIFY);
  }

  @Override
  public void onMathAnimationCanHide()
  {
    // Posted so the state and visibility changes run on the UI thread, whichever thread invokes
    // this callback.
    post(new Runnable()
    {
      @Override
      public void run()
      {
        // Checked again, because release may run between posting and execution.
        if ((mInkView == null) || (mAnimationView == null))
        {
          return;
        }

        if (DBG) Log.d(TAG, "animation on can hide");

        mInkView.setState(InkView.State.DRAWING);

        mAnimationView.setVisibility(INVISIBLE);

        if (mAnimationListener != null)
        {
          mAnimationListener.onMathAnimationEnd();
        }
      }
    });
  }

  @Override
  public void reset()
  {
    // nothing to do here
  }

  public InkView getInkView()
  {
    return mInkView;
  }
}
