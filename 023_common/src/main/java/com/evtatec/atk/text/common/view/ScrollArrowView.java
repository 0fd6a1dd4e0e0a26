package com.evtatec.atk.text.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Subclass used to provide touch listener to the scroll arrow.
 */
public class ScrollArrowView extends ImageView
{
    /**
     * Interface definition of a callback to be invoked when a touch event is dispatched to the scroll arrow view.
     */
    public interface OnScrollArrowTouchListener
    {
        /**
         * Called when a touch-down event is dispatched to the scroll arrow view.
         * 
         * @param view The view
         * @return true if the listener consumed the touch down event. If this is true, the following touch up event should also be consumed, since we
         *         want to execute the required action only if we can also consume the touch down event, thus letting the user know that the action is
         *         potentially available.
         */
        public boolean onScrollArrowTouchDown(ScrollArrowView view);

        /**
         * Called when a touch-up event is dispatched to the scroll arrow view.
         * 
         * @param view The view
         * @return true if the listener consumed the touch up event
         */
        public boolean onScrollArrowTouchUp(ScrollArrowView view);
    }

    /**
     * Without a listener, every touch is left unhandled.
     */
    private OnScrollArrowTouchListener mListener;

    /**
     * Creates an instance of ScrollArrowView.
     * 
     * @param context The application context
     */
    public ScrollArrowView(Context context)
    {
        super(context);
    }

    /**
     * Creates an instance of ScrollArrowView.
     * 
     * @param context The application context
     * @param attrs The attributes
     */
    public ScrollArrowView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * Creates an instance of ScrollArrowView.
     * 
     * @param context The application context
     * @param attrs The attributes
     * @param defStyle The style resources
     */
    public ScrollArrowView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    /**
     * Sets the touch listener.
     * 
     * @param listener The new listener implemented
     */
    public void setOnScrollArrowTouchListener(OnScrollArrowTouchListener listener)
    {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Returning false for ACTION_DOWN makes Android stop delivering the gesture to this view.
        // So the touch-up callback is reached only after a consumed touch-down.
        boolean eventHandled = false;
        if (mListener != null)
        {
            switch (event.getActionMasked())
            {
                case MotionEvent.ACTION_DOWN:
                {
                    if ((eventHandled = mListener.onScrollArrowTouchDown(this)) == true)
                    {
                        // The pressed look is shown only when the listener accepts the touch,
                        // signalling that the action is available.
                        setPressed(true);
                    }
                    break;
                }
                case MotionEvent.ACTION_UP:
                {
                    if ((eventHandled = mListener.onScrollArrowTouchUp(this)) == true)
                    {
                        setPressed(false);
                    }
                    break;
                }
                case MotionEvent.ACTION_CANCEL:
                {
                    setPressed(false);
                    break;
                }
            }
        }
        // Moves and all other actions are not consumed.
        return eventHandled;
    }

}
