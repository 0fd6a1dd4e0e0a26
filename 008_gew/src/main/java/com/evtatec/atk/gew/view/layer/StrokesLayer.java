/*
 * Draws a list of ink strokes kept in unit coordinates. transUnitToPixel maps them to pixels, and
 * its inverse converts strokes captured in pixels. Strokes are drawn in list order, so later ones
 * appear on top. Selecting a stroke marks it, draws it blue and one pixel wider, and moves it to
 * the end. Display changes go through onStrokeDisplayChanged, which invalidates only the stroke's
 * pixel bounds, while layout and transform changes redraw everything. Removal can be immediate or
 * batched behind a 200 ms fade of the whole view.
 */
package com.evtatec.atk.gew.view.layer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.evtatec.atk.gew.debug.Debug;
import com.evtatec.atk.gew.view.item.IStrokeItem;
import com.evtatec.atk.gew.view.item.StrokeItem;
import com.evtatec.atk.gew.view.utils.Utils;
import com.evtatec.atk.inw.factory.RendererFactory;
import com.evtatec.atk.inw.factory.StrokerFactory;
import com.evtatec.atk.inw.renderer.Renderer;
import com.evtatec.atk.inw.stroker.Stroker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StrokesLayer extends View implements StrokeItem.StrokeItemAndroidListener
{
    private static final boolean debugEnabled = Debug.forcedOff;

    /**
     * Display list in drawing order; later entries draw over earlier ones.
     */
    private final ArrayList<IStrokeItem> strokes;
    /**
     * Strokes waiting for the running fade to end before they leave the list.
     */
    private final ArrayList<IStrokeItem> pendingRemovals;
    /**
     * Maps stored unit coordinates to view pixels; it stays paired with its inverse in
     * transPixelToUnit, since both change only together.
     */
    private final Matrix transUnitToPixel;
    private final Matrix transPixelToUnit;

    /**
     * True from the fade's start to its end; while it is set, further animated removals only
     * queue.
     */
    private boolean fadingOut;

    public StrokesLayer(Context context)
    {
        super(context);

        strokes = new ArrayList<IStrokeItem>();
        pendingRemovals = new ArrayList<IStrokeItem>();
        transUnitToPixel = new Matrix();
        transPixelToUnit = new Matrix();
        fadingOut = false;
    }

    private RectF frameRect = new RectF();
    /**
     * Reused on each draw to receive the canvas clip bounds.
     */
    private Rect clipRect = new Rect();

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
            int bottom)
    {
        if (debugEnabled)
            Log.d("StrokesLayer", "onLayout " + left + "," + top + "-" + right
                    + "," + bottom);
        // Any layout pass simply redraws every stroke.
        updateAllStrokes();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        if (debugEnabled)
            Log.d("StrokesLayer", "onDraw " + strokes.size());
        for (IStrokeItem stroke : strokes)
        {
            if (!stroke.isVisible())
                continue;
            // Stroke bounds are mapped into pixels so they can be tested against the clip; strokes
            // wholly outside it are skipped.
            frameRect = stroke.getFrameRect();
            transUnitToPixel.mapRect(frameRect);

            canvas.getClipBounds(clipRect);

            if (!frameRect.intersects(clipRect.left, clipRect.top,
                    clipRect.right, clipRect.bottom))
                continue;

            Stroker stroker = stroke.getStroker();
            Renderer renderer = stroke.getRenderer();

            // A stroke missing its stroker or renderer cannot produce a path, so it is not drawn.
            if (stroker == null || renderer == null)
            {
                continue;
            }
            // The renderer keeps colour and width between draws, so the selected look is undone
            // after drawing to leave the stroke's own style intact.
            int oldColor = renderer.getColor();
            float oldWidth = renderer.getWidth();

            // Display selected strokes thicker and blue
            if (stroke.getSelected())
            {
                renderer.setColor(Color.rgb(0x15, 0xa4, 0xfc));
                renderer.setWidth(oldWidth + 1);
            }

            // A single point is drawn filled
            boolean isFilled = stroker.getPoints().length == 1;

            renderer.draw(canvas, stroker.getPath(), isFilled);

            if (stroke.getSelected())
            {
                renderer.setColor(oldColor);
                renderer.setWidth(oldWidth);
            }
        }
    }

    /**
     * Animated removal queues the stroke and starts one fade unless a fade is already running. The
     * stroke stays in the list, and keeps being drawn, until the fade ends. In both paths, a
     * stroke no longer in the list is skipped without invalidation.
     */
    public void clearStroke(IStrokeItem stroke, boolean animation)
    {
        if (debugEnabled)
            Log.d("StrokesLayer", "clearStroke");
        if (animation == true)
        {
            pendingRemovals.add(stroke);

            if (!fadingOut)
            {
                AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                alphaAnimation.setDuration(200);
                alphaAnimation
                        .setAnimationListener(new Animation.AnimationListener()
                        {
                            @Override
                            public final void onAnimationStart(
                                    Animation animation)
                            {
                                fadingOut = true;
                            }

                            @Override
                            public final void onAnimationRepeat(
                                    Animation animation)
                            {
                            }

                            @Override
                            public final void onAnimationEnd(
                                    Animation animation)
                            {
                                Iterator<IStrokeItem> iterator = pendingRemovals
                                        .iterator();
                                while (iterator.hasNext())
                                {
                                    IStrokeItem subStroke = iterator.next();
                                    // Only strokes still present are invalidated, so a stroke
                                    // removed in the meantime is skipped.
                                    if (strokes.remove(subStroke))
                                        onStrokeDisplayChanged(subStroke);
                                }
                                pendingRemovals.clear();
                                fadingOut = false;
                            }
                        });
                this.startAnimation(alphaAnimation);
            }
        }
        else
        {
            if (strokes.remove(stroke))
                onStrokeDisplayChanged(stroke);
        }
    }

    public void selectStroke(long strokeId)
    {
        if (debugEnabled)
            Log.d("StrokesLayer", "selectStroke");
        IStrokeItem s = null;
        Iterator<IStrokeItem> iterator = strokes.iterator();
        while (iterator.hasNext())
        {
            IStrokeItem subStroke = iterator.next();
            if (subStroke.getStrokeId() == strokeId)
            {
                subStroke.setSelected(true);
                s = subStroke;
                break;
            }
        }
        if (s != null)
        {
            // A selected stroke with ID -1 is removed at once instead of being raised.
            if (s.getStrokeId() == -1)
            {
                clearStroke(s, false);
            }
            else
            {
                // Moving the stroke to the end of the list draws it above all others.
                strokes.remove(s);
                strokes.add(s);
            }
            // Invalidates the stroke's area, either to show the selection colour or to erase it
            // after removal.
            onStrokeDisplayChanged(s);
        }
    }

    /**
     * Only the first stroke with this ID is deselected, and the list order is left unchanged.
     */
    public void deselectStroke(long strokeId)
    {
        if (debugEnabled)
            Log.d("StrokesLayer", "deselectStroke");
        IStrokeItem s = null;
        Iterator<IStrokeItem> iterator = strokes.iterator();
        while (iterator.hasNext())
        {
            IStrokeItem subStroke = iterator.next();
            if (subStroke.getStrokeId() == strokeId)
            {
                s = subStroke;
                break;
            }
        }
        if (s != null)
        {
            s.setSelected(false);
            onStrokeDisplayChanged(s);
        }
    }

    public void removeAllStrokesExcept(List selection,
            boolean animation)
    {
        // Strokes are collected first because clearStroke may remove from strokes, which would
        // break an iterator still walking the list. Membership is decided by the selection's
        // contains.
        List<StrokeItem> toRemove = new ArrayList<StrokeItem>();
        {
            Iterator<IStrokeItem> iterator = strokes.iterator();
            while (iterator.hasNext())
            {
                IStrokeItem subStroke = iterator.next();
                if (!selection.contains(subStroke))
                    toRemove.add((StrokeItem) subStroke);
            }
        }
        {
            Iterator<StrokeItem> iterator = toRemove.iterator();
            while (iterator.hasNext())
            {
                IStrokeItem subStroke = iterator.next();
                clearStroke(subStroke, animation);
            }
        }
    }

    public void clearAllStrokes()
    {
        if (debugEnabled)
            Log.d("StrokesLayer", "clearAllStrokes");
        // Each stroke's area is invalidated before the list is emptied, because the strokes are no
        // longer reachable afterwards.
        Iterator<IStrokeItem> iterator = strokes.iterator();
        while (iterator.hasNext())
        {
            IStrokeItem subStroke = iterator.next();
            onStrokeDisplayChanged(subStroke);
        }
        strokes.clear();
    }

    public RectF getStrokesRect()
    {
        // RectF.union ignores empty rects and replaces an empty target, so this yields the true
        // union in unit coordinates. For example, (0,0,1,1) and (2,2,3,4) give (0,0,3,4). With no
        // strokes the result stays empty.
        RectF rect = new RectF();
        Iterator<IStrokeItem> iterator = strokes.iterator();
        while (iterator.hasNext())
        {
            IStrokeItem subStroke = iterator.next();
            rect.union(subStroke.getFrameRect());
        }
        return rect;
    }

    /**
     * Retrieve selected strokeID
     *
     * @return selected strokeID. -1 if none was found
     */
    public long getSelectedStroke()
    {
        // When several strokes are selected, the first one in list order wins.
        long id = -1;
        Iterator<IStrokeItem> iterator = strokes.iterator();
        while (iterator.hasNext())
        {
            IStrokeItem subStroke = iterator.next();
            if (subStroke.getSelected())
            {
                id = subStroke.getStrokeId();
                break;
            }
        }
        return id;
    }

    // Listeners

    @Override
    public void onStrokeDisplayChanged(IStrokeItem stroke)
    {
        // The unit bounds are mapped to pixels and rounded outward so the dirty rect covers
        // partial pixels. For example, (1.2,3.5,4.1,6.0) becomes (1,3,5,6).
        RectF rectF = stroke.getFrameRect();
        transUnitToPixel.mapRect(rectF);
        Rect rect = new Rect();
        rectF.roundOut(rect);
        this.invalidate(rect);
    }

    /**
     * Converts a stroke captured in pixels into unit coordinates and keeps it only if it is not
     * empty. The converted copy is returned even when empty, and no invalidation happens here.
     */
    public StrokeItem addStrokeOnPenUp(StrokeItem stroke)
    {
        if (debugEnabled)
            Log.d("StrokesLayer", "addStrokeOnPenUp");
        StrokeItem transformedStroke = transformPathUnitsCoord(stroke);
        transformedStroke.setListener(this);
        if (transformedStroke.isEmpty() == false)
        {
            strokes.add(transformedStroke);
        }
        if (debugEnabled)
            Log.d("StrokesLayer", "Number of strokes = " + strokes.size());
        return transformedStroke;
    }

    public void addStroke(IStrokeItem stroke)
    {
        if (debugEnabled)
            Log.d("StrokesLayer", "addStroke");
        // A stroke already in the list is ignored, so adding it twice neither duplicates it nor
        // redraws it.
        if (!strokes.contains(stroke))
        {
            if (stroke.getStroker() == null)
            {
                StrokeItem inkItem = (StrokeItem) stroke;
                inkItem.setListener(this);

                Stroker inkStroker1 = stroke.getStroker();
                Stroker inkStroker2 = StrokerFactory.createStroker(inkStroker1
                        .strokerType());
                stroke.setStroker(inkStroker2);

                Renderer inkRenderer1 = stroke.getRenderer();
                Renderer inkRenderer2 = RendererFactory
                        .createRenderer(inkRenderer1.rendererType());
                stroke.setRenderer(inkRenderer2);

                stroke.setWidth(stroke.getStroker().getWidth());
                stroke.setColor(stroke.getRenderer().getColor());
                stroke.setDashed(stroke.getRenderer().getDashed());
            }

            // Once added, the layer becomes the stroke's listener and invalidates the stroke's
            // area so it appears.
            strokes.add(stroke);
            StrokeItem is2 = (StrokeItem) stroke;
            is2.setListener(this);
            onStrokeDisplayChanged(stroke);
        }
    }

    /**
     * Builds a copy through transPixelToUnit, giving it a fresh stroker and renderer of the same
     * types so it shares no drawing objects with the captured stroke. It then copies width, colour
     * and dash style, and replays the source points into the copy.
     */
    public StrokeItem transformPathUnitsCoord(StrokeItem stroke)
    {
        if (debugEnabled)
            Log.d("StrokesLayer", "transformPathUnitsCoord");
        StrokeItem transformedStroke = new StrokeItem(stroke, transPixelToUnit);
        Stroker inkStroker1 = stroke.getStroker();
        Stroker inkStroker2 = StrokerFactory.createStroker(inkStroker1
                .strokerType());
        transformedStroke.setStroker(inkStroker2);
        Renderer inkRenderer1 = stroke.getRenderer();
        Renderer inkRenderer2 = RendererFactory.createRenderer(inkRenderer1
                .rendererType());
        transformedStroke.setRenderer(inkRenderer2);
        transformedStroke.setWidth(stroke.getWidth());
        transformedStroke.setColor(stroke.getColor());
        transformedStroke.setDashed(stroke.getDashed());
        Utils.replayStrokePoints(stroke, transformedStroke);
        return transformedStroke;
    }

    public void setTransUnitToPixel(Matrix trans)
    {
        if (debugEnabled)
            Log.d("StrokesLayer", "setTransUnitToPixel");
        // The new transform is taken only if it is invertible. Matrix.invert leaves its output
        // untouched otherwise, so both matrices stay consistent and nothing is redrawn.
        if (trans.invert(transPixelToUnit))
        {
            transUnitToPixel.set(trans);
            updateAllStrokes();
        }
    }

    public void updateAllStrokes()
    {
        if (debugEnabled)
            Log.d("StrokesLayer", "updateAllStrokes");
        // Invalidates the whole view; strokes are mapped to pixels at draw time, so no per-stroke
        // update is needed.
        invalidate();
    }

    /**
     * Returns the bounds of the first stroke with this ID, or an empty rect when none matches.
     */
    public RectF boundingBoxForItem(long itemId)
    {
        RectF rect = new RectF();
        Iterator<IStrokeItem> iterator = strokes.iterator();
        while (iterator.hasNext())
        {
            IStrokeItem subStroke = iterator.next();
            if (subStroke.getStrokeId() == itemId)
            {
                rect = subStroke.getFrameRect();
                break;
            }
        }
        return rect;
    }
}
