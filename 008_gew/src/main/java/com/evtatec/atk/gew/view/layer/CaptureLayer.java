/*
 * Captures pen input as ink and reports each stroke's lifecycle to a CaptureLayerListener. The
 * base widget asks shouldBeginDraw before a stroke starts, and optional palm rejection filters
 * touches there. It then calls onStrokeDrawBegin, onStrokeDraw for each point, and finally
 * onStrokeDrawEnd or onStrokeDrawCancel. A new StrokeItem with ID -1 is created at begin, filled
 * point by point, and handed to penDown, penMove and penUp; it is given this layer's stroker and
 * renderer. Every drawn point resets the palm-rejection touches, so the filter only judges touches
 * before drawing proceeds.
 */
package com.evtatec.atk.gew.view.layer;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.evtatec.atk.gew.view.item.StrokeItem;
import com.evtatec.atk.gew.view.utils.Utils;
import com.evtatec.atk.inw.InkWidget;
import com.evtatec.atk.inw.InkWidgetApi;
import com.evtatec.atk.inw.config.Config;
import com.evtatec.atk.inw.factory.StrokerFactory;
import com.evtatec.atk.inw.renderer.SimpleRenderer;
import com.evtatec.atk.inw.stroker.Stroker;

public class CaptureLayer extends InkWidget implements InkWidgetApi.OnStrokeDrawListener
{
    private StrokeItem currentStroke = null;
    private CaptureLayerListener inkViewListener;
    private boolean palmRejectionEnabled = false;
    private boolean palmRejectionLeftHanded = false;
    /**
     * Touch held by palm rejection; a pointerId of -1 means no touch is pending.
     */
    Touch pendingTouch = new Touch();
    /**
     * Reference touch for the speed test in shouldBeginDraw; it is only ever assigned an empty
     * Touch, at (0,0) with time 0.
     */
    Touch lastTouch = new Touch();

    public interface CaptureLayerListener
    {
        public void penDown(StrokeItem stroke);

        public void penMove(StrokeItem stroke);

        public void penUp(StrokeItem stroke);

        public void penCancel();
    };

    /**
     * Snapshot of one touch: its pointer, position and time stamp.
     */
    private class Touch
    {
        int pointerId = -1;
        float x, y;
        long timeMillis;

        public Touch()
        {
            pointerId = -1;
            x = y = 0;
            timeMillis = 0;
        }

        public Touch(int pointerId, float x, float y, long timeMillis)
        {
            this.pointerId = pointerId;
            this.x = x;
            this.y = y;
            this.timeMillis = timeMillis;
        }
    }

    public void setInkViewListener(CaptureLayerListener inkViewListener)
    {
        this.inkViewListener = inkViewListener;
    }

    public CaptureLayer(Context context)
    {
        super(context);
        initialize();
    }

    public CaptureLayer(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initialize();
    }

    public CaptureLayer(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initialize();
    }

    /**
     * Every constructor ends here, so each instance registers itself for stroke callbacks and gets
     * a simple stroker and renderer.
     */
    private void initialize()
    {
        setOnStrokeDrawListener(this);
        setStroker(getNewStroker());
        setRenderer(new SimpleRenderer());
    }

    protected Stroker getNewStroker()
    {
        Stroker s = StrokerFactory.createStroker(Stroker.StrokerType.StrokerTypeSimple);
        s.setWidth(getDefaultInkWidth());
        s.setFactor(computeFactor());
        return s;
    }

    /**
     * Passes a width of 5 together with the screen's display metrics to Config.getDimension.
     */
    protected float getDefaultInkWidth()
    {
        return Config.getDimension(5.0f,
                getResources().getDisplayMetrics());
    }

    @Override
    public boolean shouldBeginDraw(InkWidget view, float x, float y,
            int pointerId, long timeStamp, boolean active)
    {
        boolean begin = true;
        if (isPalmRejectionEnabled())
        {
            // With no pending touch, the new touch becomes pending and is accepted only if its
            // distance from lastTouch is below 2000 times the elapsed time. For example, a touch
            // at (30,40) lies 50 from (0,0): it passes when the elapsed time is 1 (limit 2000) but
            // fails at 0 (limit 0). A failure also clears the pending touch.
            if (pendingTouch.pointerId == -1)
            {
                pendingTouch = new Touch(pointerId, x, y, timeStamp);

                {
                    PointF p1 = new PointF(pendingTouch.x, pendingTouch.y);
                    PointF p2 = new PointF(lastTouch.x, lastTouch.y);
                    float v = 2000L
                            * (pendingTouch.timeMillis - lastTouch.timeMillis);
                    double pointDistance = Utils.pointDistance(p1, p2);
                    begin = (pointDistance < v);
                    if (!begin)
                        pendingTouch = new Touch();
                }
            }
            else
            {
                // A touch is already pending. The same pointer is always refused. Another pointer
                // is accepted only to the left of the pending touch when not left-handed, or to
                // its right when left-handed. An accepted touch replaces the pending one.
                PointF p1 = new PointF(x, y);
                PointF p2 = new PointF(pendingTouch.x, pendingTouch.y);
                if (isPalmRejectionLeftHanded())
                {
                    begin = (p1.x > p2.x && pointerId != pendingTouch.pointerId);
                    if (begin)
                        pendingTouch = new Touch(pointerId, x, y, timeStamp);
                }
                else
                {
                    begin = (p1.x < p2.x && pointerId != pendingTouch.pointerId);
                    if (begin)
                        pendingTouch = new Touch(pointerId, x, y, timeStamp);
                }
            }
        }
        return begin;
    }

    @Override
    public void onStrokeDrawBegin(InkWidget view)
    {
        // Each new stroke starts with ID -1 and is given the layer's current stroker and renderer.
        currentStroke = new StrokeItem(-1);
        currentStroke.setStroker(getStroker());
        currentStroke.setRenderer(getRenderer());
        if (inkViewListener != null)
        {
            inkViewListener.penDown(currentStroke);
        }
    }

    @Override
    public void onStrokeDrawEnd(InkWidget view)
    {
        // penUp fires only after a begin or a cancel has created a stroke.
        if (inkViewListener != null && currentStroke != null)
        {
            inkViewListener.penUp(currentStroke);
        }
    }

    @Override
    public void onStrokeDrawCancel(InkWidget view)
    {
        // Cancel swaps in a fresh empty stroke rather than nulling the field, so a later
        // onStrokeDraw or onStrokeDrawEnd still has a stroke to work on.
        currentStroke = new StrokeItem(-1);
        currentStroke.setStroker(getStroker());
        currentStroke.setRenderer(getRenderer());
        if (inkViewListener != null)
        {
            inkViewListener.penCancel();
        }
    }

    @Override
    public void onStrokeDraw(InkWidget view, float x, float y)
    {
        if (currentStroke != null)
        {
            currentStroke.addPoint(x, y, 1.0f);
            if (inkViewListener != null)
            {
                inkViewListener.penMove(currentStroke);
            }
        }
        // Drawing has begun, so both palm-rejection touches are reset for the next stroke.
        pendingTouch = new Touch();
        lastTouch = new Touch();
    }

    public RectF getStrokeRect()
    {
        if (currentStroke != null)
        {
            return currentStroke.getFrameRect();
        }
        else
        {
            // No stroke has been captured yet, so an empty rect is returned.
            return new RectF();
        }
    }

    @Override
    public void clear()
    {
        super.clear();
    }

    public boolean isPalmRejectionEnabled()
    {
        return palmRejectionEnabled;
    }

    public boolean isPalmRejectionLeftHanded()
    {
        return palmRejectionLeftHanded;
    }

    /**
     * Both flags are set together; the handedness only matters while rejection is enabled.
     */
    public void setPalmRejectionEnabled(boolean palmRejectionEnabled,
            boolean palmRejectionLeftHanded)
    {
        this.palmRejectionEnabled = palmRejectionEnabled;
        this.palmRejectionLeftHanded = palmRejectionLeftHanded;
    }
}
