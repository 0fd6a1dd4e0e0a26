package com.evtatec.atk.scw.controller;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.evtatec.atk.scw.config.Config;

/**
 * Touch listener that turns scale events into single pinch notifications. A pinch-in needs the
 * fingers to start wider than the max threshold and then close below the min threshold. A
 * pinch-out needs the reverse. At density 1.5 the thresholds are 150 px and 300 px, so a gesture
 * starting at a 320 px span and shrinking to 140 px fires onPinchIn once.
 */
public class PinchController implements View.OnTouchListener {

	public interface PinchControllerListener {
		void onPinchIn(float x, float y);
		void onPinchOut(float x, float y);
	}
	
	private static final int STATE_IDLE = 0;
	private static final int STATE_TRACKING_PINCH_IN = 1;
	private static final int STATE_TRACKING_PINCH_OUT = 2;
	/**
	 * Terminal state for a gesture: once reached, onScale ignores further events until onScaleEnd
	 * resets to idle, so each gesture notifies at most once.
	 */
	private static final int STATE_PINCH_GESTURE_DETECTED = 3;
	
	private PinchControllerListener mListener;
	
	private ScaleGestureDetector mScaleDetector;

	private int mPinchGestureState;
	private float mPinchSpanThresholdMin;
	private float mPinchSpanThresholdMax;
	
	public PinchController(Context context) {
		mScaleDetector = new ScaleGestureDetector(context, new ScaleListener());
		
		// Thresholds are converted to pixels once, at construction, from the display metrics at
		// that time.
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		mPinchSpanThresholdMin = Config.getDimension(Config.PINCH_GESTURE_SPAN_THRESHOLD_MIN, metrics);
		mPinchSpanThresholdMax = Config.getDimension(Config.PINCH_GESTURE_SPAN_THRESHOLD_MAX, metrics);
	}
	
	public void setListener(PinchControllerListener listener) {
        mListener = listener;
	}
	
    @Override
	public boolean onTouch(View view, MotionEvent event) {
		// The detector's return value is ignored and false is returned, so the view's own touch
		// handling still receives every event.
		mScaleDetector.onTouchEvent(event);

        // Let event go through
		return false;
	}

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

		@Override
		public boolean onScaleBegin(ScaleGestureDetector detector) {
			// A gesture starting between the two thresholds is not tracked; returning false tells
			// the detector to stop following it.
			final float span = detector.getCurrentSpan();
			if (span > mPinchSpanThresholdMax) {
				mPinchGestureState = STATE_TRACKING_PINCH_IN;
			}
			else if (span < mPinchSpanThresholdMin) {
				mPinchGestureState = STATE_TRACKING_PINCH_OUT;
			}
			else {
				mPinchGestureState = STATE_IDLE;
			}
			return mPinchGestureState != STATE_IDLE;
		}
		
		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			final float span = detector.getCurrentSpan();
			switch (mPinchGestureState) {
			case STATE_TRACKING_PINCH_IN:
				if (span < mPinchSpanThresholdMin) {
					// The state is switched before notifying, so a listener that triggers more
					// scale events cannot fire a second notification.
					mPinchGestureState = STATE_PINCH_GESTURE_DETECTED;
					if (mListener != null) {
						mListener.onPinchIn(detector.getFocusX(), detector.getFocusY());
					}
				}
				break;
			case STATE_TRACKING_PINCH_OUT:
				if (span > mPinchSpanThresholdMax) {
					mPinchGestureState = STATE_PINCH_GESTURE_DETECTED;
					if (mListener != null) {
						mListener.onPinchOut(detector.getFocusX(), detector.getFocusY());
					}
				}
				break;
			}
			return true;
		}

		@Override
		public void onScaleEnd(ScaleGestureDetector detector) {
			// Reset so the next gesture is classified afresh in onScaleBegin.
			mPinchGestureState = STATE_IDLE;
		}
		
	}
	
}
