/*
 * Delivers widget notifications to the registered pen, diagram and undo-redo listeners on the
 * thread of the Looper this Handler is bound to. handleMessage reads a NOTIFY_ code from
 * Message.what, expects a CaptureInfo in obj for pen-position codes and an errorMessage string in
 * the data bundle for configuration errors, and calls the matching listener with the widget as
 * source. The widget is held weakly, so messages handled after it is collected or after release()
 * are dropped.
 */
package com.evtatec.atk.diagram.widget;

import android.os.Handler;
import android.os.Message;

import com.evtatec.atk.core.CaptureInfo;

import java.lang.ref.WeakReference;

/**
 * <p>
 * Internal handler forwarding widget notifications to its listeners.
 * </p>
 */
class NotificationHandler extends Handler
{
  /**
   * Message.what codes; NOTIFY_RECO_TIMEOUT has no case in handleMessage and falls to the default
   * branch.
   */
  protected static final int NOTIFY_CONFIG_ERROR = 1;
  protected static final int NOTIFY_SESSION_START = 2;
  protected static final int NOTIFY_SESSION_END = 3;
  protected static final int NOTIFY_SELECTION_MODIFIED = 4;
  protected static final int NOTIFY_RECO_TIMEOUT = 5;
  protected static final int NOTIFY_PEN_UP = 6;
  protected static final int NOTIFY_PEN_DOWN = 7;
  protected static final int NOTIFY_PEN_MOVE = 8;
  protected static final int NOTIFY_PEN_ABORT = 9;
  protected static final int NOTIFY_UNDOREDO_STATECHANGED = 10;

  /**
   * Listeners start null, and each callback is skipped while its listener is unset.
   */
  private DiagramWidgetApi.OnPenListener mOnPenListener;
  private DiagramWidgetApi.DiagramListener mOnDiagramEventListener;
  private DiagramWidgetApi.OnUndoRedoListener mOnUndoRedoListener;

  /** Weak reference to tie the Handler lifecycle to the {@link DiagramWidgetApi} lifecycle */
  private WeakReference<DiagramWidgetApi> mSource;

  /**
   * <p>
   * Creates a handler to manage the forwarding of notification to the observers of the widget
   * </p>
   */
  protected NotificationHandler(DiagramWidgetApi source)
  {
    // Only a weak reference is kept, so a queued message does not keep the widget reachable.
    mSource = new WeakReference<DiagramWidgetApi>(source);
  }

  /**
   * After this, handleMessage returns at its mSource null check, so queued messages reach no
   * listener.
   */
  protected void release()
  {
    mSource = null;
    mOnDiagramEventListener = null;
    mOnUndoRedoListener = null;
  }

  /**
   * Builds a new CaptureInfo with x, y, w, t and f copied one by one, so the listener gets its own
   * object rather than the one held by the message.
   */
  private CaptureInfo copyCaptureInfo(CaptureInfo point)
  {
    CaptureInfo copy = new CaptureInfo();
    copy.setX(point.getX());
    copy.setY(point.getY());
    copy.setW(point.getW());
    copy.setT(point.getT());
    copy.setF(point.getF());
    return copy;
  }

  @Override
  public void handleMessage(final Message msg)
  {
    if (mSource == null)
    {
      return;
    }
    
    DiagramWidgetApi source = mSource.get();
    // The widget may already have been garbage collected; the message is then dropped.
    if (source == null) return;
    switch (msg.what)
    {
      case NOTIFY_CONFIG_ERROR:
        if (mOnDiagramEventListener != null)
        {
          // getString gives null when the bundle has no errorMessage key, so onError may receive
          // null.
          mOnDiagramEventListener.onError(source, msg.getData().getString("errorMessage"));
        }
        break;
      case NOTIFY_SESSION_START:
        if (mOnDiagramEventListener != null)
        {
          mOnDiagramEventListener.onSessionStart(source);
        }
        break;
      case NOTIFY_SESSION_END:
        if (mOnDiagramEventListener != null)
        {
          mOnDiagramEventListener.onSessionEnd(source);
        }
        break;
      case NOTIFY_SELECTION_MODIFIED:
        if (mOnDiagramEventListener != null)
        {
          mOnDiagramEventListener.onSelectionModified(source);
        }
        break;
      case NOTIFY_PEN_UP:
        if (mOnPenListener != null)
        {
          // obj must hold a CaptureInfo for the up, down and move codes; another type fails the
          // cast, and a null obj fails in copyCaptureInfo.
          mOnPenListener.onPenUp(source, copyCaptureInfo((CaptureInfo) msg.obj));
        }
        break;
      case NOTIFY_PEN_DOWN:
        if (mOnPenListener != null)
        {
          mOnPenListener.onPenDown(source, copyCaptureInfo((CaptureInfo) msg.obj));
        }
        break;
      case NOTIFY_PEN_MOVE:
        if (mOnPenListener != null)
        {
          mOnPenListener.onPenMove(source, copyCaptureInfo((CaptureInfo) msg.obj));
        }
        break;
      case NOTIFY_PEN_ABORT:
        if (mOnPenListener != null)
        {
          mOnPenListener.onPenAbort(source);
        }
        break;
      case NOTIFY_UNDOREDO_STATECHANGED:
        if (mOnUndoRedoListener != null)
        {
          mOnUndoRedoListener.onUndoRedoStateChanged(source);
        }
        break;
      // Unknown codes, NOTIFY_RECO_TIMEOUT among them, are ignored.
      default:
        break;
    }
  }

  public DiagramWidgetApi.DiagramListener getOnDiagramEventListener()
  {
    return mOnDiagramEventListener;
  }

  /**
   * Setters only replace the field; a message already queued goes to whichever listener is set
   * when it is handled.
   */
  public void setOnDiagramEventListener(DiagramWidgetApi.DiagramListener onDiagramEventListener)
  {
    this.mOnDiagramEventListener = onDiagramEventListener;
  }

  public DiagramWidgetApi.OnUndoRedoListener getOnUndoRedoListener()
  {
    return mOnUndoRedoListener;
  }

  public void setOnUndoRedoListener(DiagramWidgetApi.OnUndoRedoListener undoRedoListener)
  {
    this.mOnUndoRedoListener = undoRedoListener;
  }


  public DiagramWidgetApi.OnPenListener getOnPenListener()
  {
    return mOnPenListener;
  }

  public void setOnPenListener(DiagramWidgetApi.OnPenListener onPenListener)
  {
    this.mOnPenListener = onPenListener;
  }

}
