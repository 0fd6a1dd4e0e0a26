package com.evtatec.atk.maw;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Handler dispatching widget events to the registered listeners.
 */

final class CallbackHandler extends Handler {
  // Listeners
  private MathWidgetApi.OnConfigureListener configureListener;
  private MathWidgetApi.OnRecognitionListener recognitionListener;
  private MathWidgetApi.OnGestureListener gestureListener;
  private MathWidgetApi.OnWritingListener writingListener;
  private MathWidgetApi.OnTimeoutListener timeoutListener;
  private MathWidgetApi.OnSolvingListener solvingListener;
  private MathWidgetApi.OnUndoRedoListener undoRedoListener;

  /**
   * The no-arg Handler binds to the calling thread's Looper, so this must be built on a thread
   * that has one, and every listener runs on that thread.
   */
  protected CallbackHandler() {
    super();
  }

  // forwards the message to the matching listener
  @Override
  public void handleMessage(Message msg) {
    // Each msg.what code maps to one listener call; unknown codes are ignored, and a message for a
    // listener that is not registered is dropped.
    switch (msg.what) {
      case 1:
        if (configureListener != null) {
          configureListener.onConfigurationBegin();
        }
        break;
      case 2:
        if (configureListener != null) {
          // msg.obj must be a Boolean here, or the cast throws ClassCastException on the handler
          // thread.
          configureListener.onConfigurationEnd((Boolean) msg.obj);
        }
        break;
      // Codes 2 and 3 both end up in onConfigurationEnd.
      case 3:
        if (configureListener != null) {
          configureListener.onConfigurationEnd((Boolean) msg.obj);
        }
        break;
      case 4:
        if (recognitionListener != null) {
          recognitionListener.onRecognitionBegin();
        }
        break;
      case 5:
        if (recognitionListener != null) {
          recognitionListener.onRecognitionEnd();
        }
        break;
      case 6:
        if (gestureListener != null) {
          gestureListener.onEraseGesture((Boolean) msg.obj);
        }
        break;
      case 7:
        if (writingListener != null) {
          writingListener.onWritingBegin();
        }
        break;
      case 8:
        if (writingListener != null) {
          writingListener.onWritingEnd();
        }
        break;
      case 9:
        if (timeoutListener != null) {
          timeoutListener.onRecognitionTimeout();
        }
        break;
      case 10:
        boolean callback;
        try {
          // The sender may pass either a Boolean or an AtomicBoolean; an AtomicBoolean is read at
          // dispatch time, not at send time.
          callback = ((Boolean) msg.obj);
        } catch (ClassCastException e) {
          callback = ((AtomicBoolean) msg.obj).get();
        }
        // The value is unboxed before this null check, so a bad or null obj throws even when no
        // listener is registered.
        if (solvingListener != null) {
          solvingListener.onUsingAngleUnitChanged(callback);
        }
        break;
      case 11:
        if (undoRedoListener != null) {
          undoRedoListener.onUndoRedoStateChanged();
        }
        break;
      default:
        break;
    }
  }

  // ///////////////
  // Listeners functions
  // ///////////////

  /**
   * Register an {@link MathWidgetApi.OnConfigureListener OnConfigureListener} to receive notifications
   * when configuration starts and ends.
   */
  public void setConfigureListener(MathWidgetApi.OnConfigureListener listener) {
    // Only one listener per kind is kept; a new call replaces the previous one, and null
    // unregisters it.
    this.configureListener = listener;
  }

  /**
   * Register an {@link MathWidgetApi.OnRecognitionListener OnRecognitionListener} to receive notifications
   * when a recognition starts or ends.
   */
  public void setRecognitionListener(MathWidgetApi.OnRecognitionListener listener) {
    this.recognitionListener = listener;
  }

  /**
   * Register an {@link MathWidgetApi.OnGestureListener OnGestureListener} to receive notifications
   * when an erase gesture is detected.
   */
  public void setGestureListener(MathWidgetApi.OnGestureListener listener) {
    this.gestureListener = listener;
  }

  /**
   * Register an {@link MathWidgetApi.OnWritingListener OnWritingListener} to receive notifications
   * when a writing begins or ends.
   */
  public void setWritingListener(MathWidgetApi.OnWritingListener listener) {
    this.writingListener = listener;
  }

  /**
   * Register an {@link MathWidgetApi.OnTimeoutListener OnTimeoutListener} to receive notifications
   * when the recognition exceeds the specified timeout, if any.
   */
  public void setTimeoutListener(MathWidgetApi.OnTimeoutListener listener) {
    this.timeoutListener = listener;
  }

  /**
   * Register an {@link MathWidgetApi.OnSolvingListener OnSolvingListener} to receive notifications
   * when the use of the angle unit changes.
   */
  public void setSolvingListener(MathWidgetApi.OnSolvingListener listener) {
    this.solvingListener = listener;
  }

  /**
   * Register an {@link MathWidgetApi.OnUndoRedoListener OnUndoRedoListener} to receive notifications
   * when the Undo/Redo stack state changes.
   */
  public void setUndoRedoListener(MathWidgetApi.OnUndoRedoListener listener) {
    this.undoRedoListener = listener;
  }

}
