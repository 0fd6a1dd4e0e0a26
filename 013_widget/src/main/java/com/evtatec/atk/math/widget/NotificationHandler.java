/*
 * Turns numbered Android messages into calls on the widget's listener interfaces. Callbacks run on
 * the thread of the Looper this Handler is bound to, whichever thread posted the message. Code
 * elsewhere posts a message with a notification code in what and, for some codes, a payload in
 * obj. handleMessage then looks up the widget through a weak reference and calls the matching
 * listener if one is registered. The setters and release change the listener fields, and
 * handleMessage reads them when each message is handled, not when it is posted.
 */
package com.evtatec.atk.math.widget;

import android.os.Handler;
import android.os.Message;

import com.evtatec.atk.core.CaptureInfo;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

class NotificationHandler extends Handler {

	/**
	 * Held weakly so queued messages do not keep the widget alive. Once it has been collected,
	 * every pending message is dropped without a callback.
	 */
	private final WeakReference<MathWidgetApi> mSource;
	private MathWidgetApi.OnConfigureListener mOnConfigureListener;
	private MathWidgetApi.OnRecognitionListener mOnRecognitionListener;
	private MathWidgetApi.OnGestureListener mOnGestureListener;
	private MathWidgetApi.OnPenListener mOnPenListener;
	private MathWidgetApi.OnSolvingListener mOnSolvingListener;
	private MathWidgetApi.OnUndoRedoListener mOnUndoRedoListener;

	// Notification codes.
	protected static final int NOTIFY_CONFIG_BEGIN = 1;
	protected static final int NOTIFY_CONFIG_END = 2;
	protected static final int NOTIFY_CONFIG_ERROR = 3;
	protected static final int NOTIFY_RECO_BEGIN = 4;
	protected static final int NOTIFY_RECO_END = 5;
	protected static final int NOTIFY_GESTURE_ERASE = 6;

	protected static final int NOTIFY_PEN_UP = 7;
	protected static final int NOTIFY_PEN_DOWN = 8;
	protected static final int NOTIFY_PEN_MOVE = 9;
	protected static final int NOTIFY_PEN_ABORT = 10;

	protected static final int NOTIFY_SOLVER_UNITCHANGED = 12;

	protected static final int NOTIFY_UNDOREDO_STATECHANGED = 13;

	/**
	 * After this, queued messages are still handled, but every case finds a null listener and
	 * calls nothing. Setting a listener again brings back its callbacks.
	 */
	protected void release() {
		mOnConfigureListener = null;
		mOnRecognitionListener = null;
		mOnGestureListener = null;
		mOnPenListener = null;
		mOnSolvingListener = null;
		mOnUndoRedoListener = null;
	}

	/**
	 * The implicit super() call binds this Handler to the Looper of the constructing thread.
	 * Construction must therefore happen on a thread that has a Looper, which Android's Handler
	 * requires.
	 */
	protected NotificationHandler(MathWidgetApi source) {
		mSource = new WeakReference<>(source);
	}

	/**
	 * Builds a new CaptureInfo from the five getter values of the posted point. The listener
	 * receives its own object, and the message's object is not handed out.
	 */
	private CaptureInfo copyCaptureInfo(CaptureInfo point) {
		CaptureInfo copy = new CaptureInfo();
		copy.setX(point.getX());
		copy.setY(point.getY());
		copy.setW(point.getW());
		copy.setT(point.getT());
		copy.setF(point.getF());

		return copy;
	}

	/**
	 * The widget is looked up first, and then msg.what picks one listener call.
	 */
	@Override
	public void handleMessage(Message msg) {
		MathWidgetApi source = mSource.get();
		if (source == null) {
			return;
		}

		// There is no default branch, so a code that no case lists is ignored.
		switch (msg.what) {
			case NOTIFY_CONFIG_BEGIN:
				if (mOnConfigureListener != null) {
					mOnConfigureListener.onConfigureBegin(source);
				}
				break;
			case NOTIFY_CONFIG_END:
				if (mOnConfigureListener != null) {
					mOnConfigureListener.onConfigureEnd(source, true);

				}
				break;
			// The error code reuses onConfigureEnd with false, so the listener sees success and
			// failure through one method.
			case NOTIFY_CONFIG_ERROR:
				if (mOnConfigureListener != null) {
					mOnConfigureListener.onConfigureEnd(source, false);
				}
				break;
			case NOTIFY_RECO_BEGIN:
				if (mOnRecognitionListener != null) {
					mOnRecognitionListener.onRecognitionBegin(source);
				}
				break;
			case NOTIFY_RECO_END:
				if (mOnRecognitionListener != null) {
					mOnRecognitionListener.onRecognitionEnd(source);
				}
				break;
			case NOTIFY_GESTURE_ERASE:
				if (mOnGestureListener != null) {
					// msg.obj must be a Boolean here. A null obj fails at unboxing with a
					// NullPointerException, and another type fails with a ClassCastException.
					mOnGestureListener.onEraseGesture(source, (Boolean) msg.obj);
				}
				break;
			case NOTIFY_PEN_UP:
				if (mOnPenListener != null) {
					mOnPenListener.onPenUp(source, copyCaptureInfo((CaptureInfo) msg.obj));
				}
				break;
			case NOTIFY_PEN_DOWN:

				if (mOnPenListener != null) {
					mOnPenListener.onPenDown(source, copyCaptureInfo((CaptureInfo) msg.obj));
				}
				break;
			case NOTIFY_PEN_MOVE:
				if (mOnPenListener != null) {
					mOnPenListener.onPenMove(source, copyCaptureInfo((CaptureInfo) msg.obj));
				}
				break;
			case NOTIFY_PEN_ABORT:
				if (mOnPenListener != null) {
					mOnPenListener.onPenAbort(source);
				}
				break;
			case NOTIFY_SOLVER_UNITCHANGED:
				boolean usingAngleUnit = false;
				try {
					// The Boolean cast is tried first. If obj is an AtomicBoolean instead, the
					// catch reads its value at handling time, not at posting time. A payload of
					// any other type makes the second cast throw out of the catch. A null obj
					// passes the Boolean cast and then fails at unboxing, which this catch does
					// not handle.
					usingAngleUnit = (Boolean) msg.obj;
				} catch (ClassCastException e) {
					usingAngleUnit = ((AtomicBoolean) msg.obj).get();
				}
				if (mOnSolvingListener != null) {
					mOnSolvingListener.onUsingAngleUnitChanged(source, usingAngleUnit);
				}
				break;
			case NOTIFY_UNDOREDO_STATECHANGED:
				if (mOnUndoRedoListener != null) {
					mOnUndoRedoListener.onUndoRedoStateChanged(source);
				}
				break;
		}
	}

	public MathWidgetApi.OnConfigureListener getOnConfigureListener() {
		return mOnConfigureListener;
	}

	public void setOnConfigureListener(MathWidgetApi.OnConfigureListener onConfigureListener) {
		mOnConfigureListener = onConfigureListener;
	}

	public MathWidgetApi.OnRecognitionListener getOnRecognitionListener() {
		return mOnRecognitionListener;
	}

	public void setOnRecognitionListener(MathWidgetApi.OnRecognitionListener onRecognitionListener) {
		mOnRecognitionListener = onRecognitionListener;
	}

	public MathWidgetApi.OnGestureListener getOnGestureListener() {
		return mOnGestureListener;
	}

	public void setOnGestureListener(MathWidgetApi.OnGestureListener onGestureListener) {
		mOnGestureListener = onGestureListener;
	}

	public MathWidgetApi.OnSolvingListener getOnSolvingListener() {
		return mOnSolvingListener;
	}

	public void setOnSolvingListener(MathWidgetApi.OnSolvingListener onSolvingListener) {
		mOnSolvingListener = onSolvingListener;
	}

	public MathWidgetApi.OnUndoRedoListener getOnUndoRedoListener() {
		return mOnUndoRedoListener;
	}

	public void setOnUndoRedoListener(MathWidgetApi.OnUndoRedoListener undoRedoListener) {
		mOnUndoRedoListener = undoRedoListener;
	}

	public MathWidgetApi.OnPenListener getOnPenListener() {
		return mOnPenListener;
	}

	public void setOnPenListener(MathWidgetApi.OnPenListener onPenListener) {
		mOnPenListener = onPenListener;
	}
}
