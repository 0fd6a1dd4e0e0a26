/*
 * Animates recognized math glyphs from where they were written to their typeset place. For each
 * node, initialize maps the node's boxes through the ViewTransform and adds a CharacterView, or
 * one view per character when the node has several beautified sub-boxes. Each view gets a
 * ViewPropertyAnimator: a typeset glyph starts at its ink box, scaled to the ink size, and moves
 * and rescales to its beautified box, while a transient glyph fades in at its beautified box.
 * Every animator reports to one shared CompositeAnimationListener, which turns their callbacks
 * into a single start and a single end notice. setViewTransform must be called before initialize.
 */
package com.evtatec.atk.math.widget.views;

import android.animation.Animator;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import com.evtatec.atk.core.InkStyle;
import com.evtatec.atk.core.Layout;
import com.evtatec.atk.core.Point;
import com.evtatec.atk.core.Rectangle;
import com.evtatec.atk.core.VO_INK_T;
import com.evtatec.atk.core.ViewTransform;
import com.evtatec.atk.math.Node;
import com.evtatec.atk.math.widget.listener.IMathAnimationListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Math animation view to animate ink nodes
 */
public class AnimationView extends RelativeLayout {

    private static final String TAG = "AnimationView";

    /**
     * Every animator created since the last cancel; cancel walks this list to stop them, and when
     * it is empty cancel returns early and sends no end notice.
     */
    private final List<ViewPropertyAnimator> mAnimators = new ArrayList<>();

    // animation properties

    private static int GLYPH_MOVE_ANIMATION_DURATION = 450;

    /**
     * Transient glyphs wait TRANSIENT_ANIMATION_DELAY ms and then fade in over
     * TRANSIENT_ANIMATION_DURATION ms, so each is fully shown 500 ms after its animation begins.
     */
    private static int TRANSIENT_ANIMATION_DURATION = 250;
    private static int TRANSIENT_ANIMATION_DELAY = 250;

    private IMathAnimationListener mMathAnimationListener;

    /**
     * One instance is shared by every animator, so its counters see the start and end of all glyph
     * animations in a run.
     */
    private final CompositeAnimationListener mCompositeAnimationListener = new CompositeAnimationListener();

    private ViewTransform mTransform;

    /**
     * Turns many per-glyph callbacks into one start and one end notice by counting them, comparing
     * the end count with the total that initialize passes to setAnimationCount.
     */
    class CompositeAnimationListener implements Animator.AnimatorListener {

        // number of animations expected to end
        private int mAnimationCount;

        /**
         * Starts received since the last reset; only the first one triggers a notice.
         */
        private int mStartCounter;

        /**
         * Compared with mAnimationCount after each end: with a total of 4 the notice fires on the
         * fourth end only, and with a total of 0 it never fires, since the counter is at least 1
         * when compared.
         */
        private int mEndCounter;

        /**
         * Resets both counters so each run is counted from zero.
         */
        public void setAnimationCount(final int animationCount) {
            mAnimationCount = animationCount;
            mStartCounter = 0;
            mEndCounter = 0;
        }

        @Override
        synchronized public void onAnimationStart(final Animator animation) {
            mStartCounter++;
            // The start notice is posted through a Handler on the current thread's looper, so the
            // listener runs after this callback returns rather than inside it.
            if (1 == mStartCounter) {
                // notify once, when the first animation starts
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (mMathAnimationListener != null) {
                            mMathAnimationListener.onMathAnimationStart();
                        }
                    }
                });
            }
        }

        @Override
        synchronized public void onAnimationEnd(final Animator animation) {
            mEndCounter++;
            // Unlike the start, the end notice is delivered directly inside the animator callback.
            if (mEndCounter == mAnimationCount) {
                // notify once, when the last animation ends
                if (mMathAnimationListener != null) {
                    mMathAnimationListener.onMathAnimationEnd();
                }
            }
        }

        /**
         * Cancel and repeat are not counted; only start and end callbacks drive the notices.
         */
        @Override
        synchronized public void onAnimationCancel(final Animator animation) {
        }

        @Override
        synchronized public void onAnimationRepeat(final Animator animation) {
        }
    }

    public AnimationView(final Context context) {
        super(context);
    }

    /**
     * Maps node coordinates to view pixels; initialize returns without adding anything until one
     * is set.
     */
    public void setViewTransform(final ViewTransform transform) {
        mTransform = transform;
    }

    /**
     * Releasing only cancels: running animations stop and the glyph views are removed.
     */
    synchronized public void release() {
        cancel();
    }

    /**
     * Styles are chosen per node in this order: transient first, then variable (italic), else
     * regular. The animator counts are summed. Example: a node "xy" with two beautified sub-boxes,
     * a transient node and a node "3" give 2 + 1 + 1 = 4 expected end callbacks.
     */
    synchronized public void initialize(final Layout layout, final List<Node> nodes) {

        if (mTransform == null) {
            return;
        }

        int animationCount = 0;

        final InkStyle regularStyle = layout.resolveStyle(VO_INK_T.Glyph.swigValue(), "regularstyle");
        final InkStyle italicStyle = layout.resolveStyle(VO_INK_T.Glyph.swigValue(), "italicstyle");
        final InkStyle transientStyle = layout.resolveStyle(VO_INK_T.Glyph.swigValue(), "transientstyle");

        for (final Node node : nodes) {
            InkStyle style = regularStyle;
            if (node.isTransient()) {
                style = transientStyle;
            } else if (node.isVariable()) {
                style = italicStyle;
            }
            final int count = _addNode(node, style);
            animationCount += count;
        }

        // The resolved styles are released only after every node has been added, because _addNode
        // reads font values from them.
        regularStyle.delete();
        italicStyle.delete();
        transientStyle.delete();

        // The total is set after the views are added; the listener compares against it only when
        // end callbacks arrive.
        mCompositeAnimationListener.setAnimationCount(animationCount);
    }

    /**
     * Stops every recorded animator, drops all glyph views and reports an end to the animation
     * listener.
     */
    synchronized public void cancel() {
        if (mAnimators.isEmpty()) {
            return;
        }

        for (final ViewPropertyAnimator animator : mAnimators) {
            animator.cancel();
        }
        mAnimators.clear();
        removeAllViews();

        if (mMathAnimationListener != null) {
            mMathAnimationListener.onMathAnimationEnd();
        }
    }

    /**
     * Returns the number of animators added for the node: the label length when each character
     * gets its own view, 1 otherwise. initialize adds these up as the expected number of end
     * callbacks.
     */
    synchronized private int _addNode(final Node node, final InkStyle style) {
        final Rectangle beautifiedBBox = node.getBoundingBoxBeautified();

        // Position and size go through the same map call; this beautified box is the typeset
        // target for the whole node.
        final Point beautifiedPosition = mTransform.map(beautifiedBBox.getLeft(), beautifiedBBox.getTop());
        final Point beautifiedSize = mTransform.map(beautifiedBBox.getWidth(), beautifiedBBox.getHeight());

        final float slice = node.getSlice();
        final String label = node.getLabel();

        // A transient node is not moved: its view is placed directly at the beautified box, and
        // only its opacity animates.
        if (node.isTransient()) {
            // display it by a fading label view
            final ViewPropertyAnimator animator = _addTransientView(style, label, slice, beautifiedPosition.getX(),
                    beautifiedPosition.getY(), beautifiedSize.getX(), beautifiedSize.getY(),
                    mCompositeAnimationListener);

            mAnimators.add(animator);
            beautifiedPosition.delete();
            beautifiedSize.delete();
            return 1;

        } else {

            final int labelSize = node.getLabelLength();

            final List<Rectangle> subBBoxes = node.subBBoxes();
            final List<Rectangle> beautifiedSubBBoxes = node.beautifiedSubBBoxes();

            final int beautifiedSubBBoxesSize = beautifiedSubBBoxes.size();

            // With more than one beautified sub-box, each character is animated on its own. The
            // loop reads index i from both sub-box lists, so each list needs at least labelSize
            // entries.
            if (beautifiedSubBBoxesSize > 1) {

                for (int i = 0; i < labelSize; i++) {
                    // One-character substring, e.g. label "ab" yields "a" and then "b".
                    final String charLabel = label.substring(i, i + 1);

                    final Rectangle subBBox = subBBoxes.get(i);
                    final Rectangle subBeautifiedBBox = beautifiedSubBBoxes.get(i);

                    // Each character starts from its own ink box and ends at its own beautified
                    // box.
                    final Point position = mTransform.map(subBBox.getLeft(), subBBox.getTop());
                    final Point size = mTransform.map(subBBox.getWidth(), subBBox.getHeight());

                    final Point beautifiedNodePosition = mTransform.map(subBeautifiedBBox.getLeft(),
                            subBeautifiedBBox.getTop());
                    final Point beautifiedNodeSize = mTransform.map(subBeautifiedBBox.getWidth(),
                            subBeautifiedBBox.getHeight());

                    final ViewPropertyAnimator animator = _addTypesetView(style, charLabel, slice,
                            position.getX(), position.getY(), size.getX(), size.getY(), beautifiedNodePosition.getX(),
                            beautifiedNodePosition.getY(),
                            beautifiedNodeSize.getX(),
                            beautifiedNodeSize.getY(), mCompositeAnimationListener);

                    mAnimators.add(animator);

                    // The mapped points are released once their coordinates have been passed on.
                    beautifiedNodePosition.delete();
                    beautifiedNodeSize.delete();
                    position.delete();
                    size.delete();
                }
            } else {

                // Otherwise the whole label becomes one view, going from the node's ink box to its
                // beautified box.
                final Rectangle bbox = node.getBoundingBox();

                final Point position = mTransform.map(bbox.getLeft(), bbox.getTop());
                final Point size = mTransform.map(bbox.getWidth(), bbox.getHeight());

                final ViewPropertyAnimator animator = _addTypesetView(style, label, slice,
                        position.getX(), position.getY(), size.getX(), size.getY(), beautifiedPosition.getX(),
                        beautifiedPosition.getY(),
                        beautifiedSize.getX(),
                        beautifiedSize.getY(), mCompositeAnimationListener);

                mAnimators.add(animator);

                position.delete();
                size.delete();
            }

            beautifiedPosition.delete();
            beautifiedSize.delete();
            // Must equal the number of animators added above, since the composite listener waits
            // for exactly that many end callbacks.
            return beautifiedSubBBoxesSize > 1 ? labelSize : 1;
        }
    }

    // Transient and Glyph view animation

    private ViewPropertyAnimator _addTransientView(final InkStyle style, final String label, final float slice,
            final float beautifiedNodeX, final float beautifiedNodeY,
            final float beautifiedNodeWidth, final float beautifiedNodeHeight,
            final CompositeAnimationListener listener) {

        // The transient view takes the beautified box as both its position and its size.
        final View characterView = _addView(style, label, slice, beautifiedNodeX, beautifiedNodeY,
                beautifiedNodeWidth, beautifiedNodeHeight);
        return _addTransientFadeOutAnimation(characterView, listener);
    }

    private ViewPropertyAnimator _addTypesetView(final InkStyle style, final String label, final float slice,
            final float nodeX, final float nodeY, final float nodeWidth, final float nodeHeight,
            final float beautifiedNodeX, final float beautifiedNodeY,
            final float beautifiedNodeWidth, final float beautifiedNodeHeight,
            final CompositeAnimationListener listener) {

        // The view is laid out at the ink position but with the beautified size, and the starting
        // scale makes it look as large as the ink box. Example: ink width 60 and beautified width
        // 40 give a starting scaleX of 1.5, which animates down to 1 while the view moves to the
        // beautified position.
        final View characterView = _addView(style, label, slice, nodeX, nodeY, beautifiedNodeWidth,
                beautifiedNodeHeight);
        return _addTranslationAndScaleAnimation(characterView, beautifiedNodeX, beautifiedNodeY, nodeWidth
                / beautifiedNodeWidth, nodeHeight
                / beautifiedNodeHeight, listener);
    }

    /**
     * Adds a character view at the given position with the given size.
     */
    private View _addView(final InkStyle style, final String label, final float slice, final float x, final float y,
            final float width,
            final float height) {

        final CharacterView characterView = new CharacterView(getContext());
        characterView.configure(label, slice, style.getFontFamily(), style.getFontStyle(), style.getFontSize(),
                style.getWidth(), style.getColor());

        // A pivot at the top-left corner keeps x and y on the box corner while the view is scaled,
        // so the scaled glyph stays anchored there.
        characterView.setPivotX(0);
        characterView.setPivotY(0);
        characterView.setX(x);
        characterView.setY(y);

        // The layout size is truncated to whole pixels, e.g. 40.7 becomes 40.
        addView(characterView, (int) width, (int) height);
        return characterView;
    }

    private static float MOVE_ACCELERATION_FACTOR = 2.0f;
    /**
     * Both interpolators use factor 2.0: moves slow down sharply near their target, and fades
     * speed up toward full opacity.
     */
    private AccelerateInterpolator mAccelerateInterpolator = new AccelerateInterpolator(MOVE_ACCELERATION_FACTOR);

    private DecelerateInterpolator mDecelerateInterpolator = new DecelerateInterpolator(MOVE_ACCELERATION_FACTOR);

    private ViewPropertyAnimator _addTranslationAndScaleAnimation(final View characterView, final float toX,
            final float toY, final float fromScaleX, final float fromScaleY,
            final CompositeAnimationListener listener) {

        // The scale is applied before animate() so the first frame already matches the ink size.
        characterView.setScaleX(fromScaleX);
        characterView.setScaleY(fromScaleY);

        // creates the animator, add duration, start time and ending transformations
        ViewPropertyAnimator animator = characterView.animate();
        // There is no start() call, because a ViewPropertyAnimator starts by itself once
        // configured; the returned animator is kept only so cancel can stop it.
        animator.setInterpolator(mDecelerateInterpolator);
        animator = animator.setDuration(GLYPH_MOVE_ANIMATION_DURATION);
        animator = animator.x(toX).y(toY);
        animator = animator.scaleX(1f).scaleY(1f);
        // Hooks this animation into the shared start and end counting.
        animator.setListener(listener);

        return animator;
    }

    private ViewPropertyAnimator _addTransientFadeOutAnimation(final View characterView,
            final CompositeAnimationListener listener) {

        // The glyph starts fully transparent and rises to full opacity after the delay.
        characterView.setAlpha(0);

        // creates the animator, add duration, start time and ending transformations
        ViewPropertyAnimator animator = characterView.animate();
        animator.setInterpolator(mAccelerateInterpolator);
        animator = animator.setDuration(TRANSIENT_ANIMATION_DURATION);
        animator = animator.setStartDelay(TRANSIENT_ANIMATION_DELAY);
        animator = animator.alpha(1f);
        animator.setListener(listener);

        return animator;
    }

    /**
     * Receives one start and one end per initialized run, plus an end from cancel whenever
     * animators are recorded.
     */
    public void setAnimationListener(final IMathAnimationListener listener) {
        mMathAnimationListener = listener;
    }

}
