package androidx.core.view;

import android.view.MotionEvent;

/**
 * The MotionEventCompat calls the capture views make, answered by MotionEvent's own methods
 * (androidx.core comes as an AAR only).
 */
public final class MotionEventCompat {
  private MotionEventCompat() {
  }

  public static int getActionMasked(MotionEvent event) {
    return event.getActionMasked();
  }

  public static int getActionIndex(MotionEvent event) {
    return event.getActionIndex();
  }

  public static int getPointerCount(MotionEvent event) {
    return event.getPointerCount();
  }

  public static int getPointerId(MotionEvent event, int pointerIndex) {
    return event.getPointerId(pointerIndex);
  }

  public static int findPointerIndex(MotionEvent event, int pointerId) {
    return event.findPointerIndex(pointerId);
  }

  public static float getX(MotionEvent event, int pointerIndex) {
    return event.getX(pointerIndex);
  }

  public static float getY(MotionEvent event, int pointerIndex) {
    return event.getY(pointerIndex);
  }
}
