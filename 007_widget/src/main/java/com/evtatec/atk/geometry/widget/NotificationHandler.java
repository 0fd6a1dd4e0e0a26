package com.evtatec.atk.geometry.widget;

import android.graphics.PointF;
import android.os.Handler;
import android.os.Message;

import com.evtatec.atk.core.CaptureInfo;
import com.evtatec.atk.geometry.widget.GeometryWidgetApi.OnConfigureListener;
import com.evtatec.atk.geometry.widget.GeometryWidgetApi.OnEditingListener;
import com.evtatec.atk.geometry.widget.GeometryWidgetApi.OnPenListener;
import com.evtatec.atk.geometry.widget.GeometryWidgetApi.OnRecognitionListener;
import com.evtatec.atk.geometry.widget.GeometryWidgetApi.OnUndoRedoListener;

import java.lang.ref.WeakReference;

/**
 * A handler used to forward notifications to the thread it is bound to.
 * The notifications are typically forwarded from worker threads. Often the message will be enqueued
 * on a queue and processed later.
 * 
 * Since the handler processes itself the messages, it can hold references and ensures they are not lost
 */
class NotificationHandler extends Handler {
	
	private OnConfigureListener mOnConfigureListener;
	private OnRecognitionListener mOnRecognitionListener;
	private OnPenListener mOnPenListener;
	private OnUndoRedoListener mOnUndoRedoListener;
	private OnEditingListener mOnEditingListener;
	
	/**
	 * Held weakly so pending messages do not keep the widget reachable; once it is collected,
	 * handleMessage discards every message.
	 */
	private final WeakReference<GeometryWidgetApi> mSource;
	
	/**
	 * Values of msg.what; the sender and the switch in handleMessage must agree on these codes and
	 * on the type of msg.obj each one carries.
	 */
	protected static final int NOTIFY_CONFIG_BEGIN = 1;
	protected static final int NOTIFY_CONFIG_END = 2;
	protected static final int NOTIFY_CONFIG_ERROR = 3;
	protected static final int NOTIFY_RECO_BEGIN = 4;
	protected static final int NOTIFY_RECO_END = 5;
    protected static final int NOTIFY_PEN_UP = 7;
    protected static final int NOTIFY_PEN_DOWN = 8;
    protected static final int NOTIFY_PEN_MOVE = 9;
    protected static final int NOTIFY_PEN_ABORT = 10;
    protected static final int NOTIFY_RECO_TIMEOUT = 11;
    protected static final int NOTIFY_UNDOREDO_STATECHANGED = 12;
    protected static final int NOTIFY_EDIT_LEGNTH_VALUE = 13;
    protected static final int NOTIFY_EDIT_ANGLE_VALUE = 14;
    protected static final int NOTIFY_EDIT_LABEL = 15;
    
	protected NotificationHandler(GeometryWidgetApi source) {
		// The no-argument Handler constructor binds to the Looper of the calling thread, so this
		// must be built on a thread that has one, and all listener calls run on that thread.
		super();
		
		mSource = new WeakReference<GeometryWidgetApi>(source);
	}
	
	/**
	 * Clears listeners only. Messages already queued are still handled but find no listener and
	 * are dropped. The weak source reference is kept.
	 */
	protected void release() {
		mOnConfigureListener = null;
		mOnRecognitionListener = null;
		mOnUndoRedoListener = null;
		mOnPenListener = null;
		mOnEditingListener = null;
	}	
	/**
	 * Copies x, y, w, t and f into a new object, so a listener that changes its point does not
	 * alter the one carried by the message.
	 */
	private CaptureInfo copyCaptureInfo(CaptureInfo point) {
		CaptureInfo copyPoint = new CaptureInfo();
		copyPoint.setX(point.getX());
		copyPoint.setY(point.getY());
		copyPoint.setW(point.getW());
		copyPoint.setT(point.getT());
		copyPoint.setF(point.getF());
		
		return copyPoint;
	}
	@Override
	public void handleMessage(Message msg) {
		// Resolved once per message; a null source means the widget has been collected and the
		// message is discarded.
		GeometryWidgetApi source = mSource.get();
		if (source == null) {
			return;
		}
		
		switch (msg.what) {
		case NOTIFY_CONFIG_BEGIN:
			if (mOnConfigureListener != null) {
				mOnConfigureListener.onConfigurationBegin(source);
			}
			break;
			case NOTIFY_CONFIG_END:
			if (mOnConfigureListener != null) {
				// msg.obj must be a Boolean here; a null would be unboxed and throw
				// NullPointerException.
				mOnConfigureListener.onConfigurationEnd(source, (Boolean) msg.obj);
			}
			break;
			// An error is reported through onConfigurationEnd as well, with its result taken from
			// msg.obj in the same way.
			case NOTIFY_CONFIG_ERROR:
			if (mOnConfigureListener != null) {
				mOnConfigureListener.onConfigurationEnd(source, (Boolean) msg.obj);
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
        case NOTIFY_PEN_DOWN:
        	if (mOnPenListener != null) {
        		// Pen messages must carry a CaptureInfo in msg.obj; the listener receives a copy
        		// of it.
        		mOnPenListener.onPenDown(source, copyCaptureInfo((CaptureInfo) msg.obj));
        	}
        	break;
        case NOTIFY_PEN_UP:
        	if (mOnPenListener != null) {
        		mOnPenListener.onPenUp(source, copyCaptureInfo((CaptureInfo) msg.obj));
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
		case NOTIFY_UNDOREDO_STATECHANGED:
			if (mOnUndoRedoListener != null) {
				mOnUndoRedoListener.onUndoRedoStateChanged(source);
			}
			break;
        // The braces give each editing case its own scope, so the local names can repeat across
        // cases.
        case NOTIFY_EDIT_LEGNTH_VALUE :
        {
        	if ( mOnEditingListener != null) {
        		// msg.obj must be an EditValueParam, or the cast throws ClassCastException.
        		GeometryWidget.EditValueParam editBaseParam = (GeometryWidget.EditValueParam)msg.obj;
        		// The listener gets a new PointF built from the coordinates, not the position
        		// object held by the param.
        		PointF pos = new PointF(editBaseParam.mPosition.getX(),editBaseParam.mPosition.getY());
        		mOnEditingListener.onEditingLengthValue(source, editBaseParam.mExistingValue, pos, editBaseParam.mId);
        	}
        }
        	break;
        case NOTIFY_EDIT_ANGLE_VALUE	:
        {
        	if ( mOnEditingListener != null) {
        		GeometryWidget.EditValueParam editBaseParam = (GeometryWidget.EditValueParam)msg.obj;
        		PointF pos = new PointF(editBaseParam.mPosition.getX(),editBaseParam.mPosition.getY());
        		mOnEditingListener.onEditingAngleValue(source, editBaseParam.mExistingValue, pos, editBaseParam.mId);
        	}
        }
        	break;
        case NOTIFY_EDIT_LABEL :
        {
        	if ( mOnEditingListener != null) {
        		// Label edits carry an EditLabelParam instead, with the same position and id
        		// fields.
        		GeometryWidget.EditLabelParam editLabelParam = (GeometryWidget.EditLabelParam)msg.obj;
        		PointF pos = new PointF(editLabelParam.mPosition.getX(),editLabelParam.mPosition.getY());
        		mOnEditingListener.onEditingLabel(source,editLabelParam.mExistingLabel, pos, editLabelParam.mId);
        	}
        }
        	break;
		default :
		break;
		}
	}
	
	/**
	 * Get the underlying configuration listener
	 * 
	 * @return OnConfigureListener the configuration listener or null if not set
	 */
	public OnConfigureListener getOnConfigureListener() {
		return mOnConfigureListener;
	}
	
	/**
	 * Set the underlying configuration listener
	 * If not set, the handler will not forward any configuration events
	 * 
	 * @param onConfigureListener Listener to install or null to unset any existing one
	 */
	public void setOnConfigureListener(OnConfigureListener onConfigureListener) {
		this.mOnConfigureListener = onConfigureListener;
	}
	
	/**
	 * Get the underlying recognition listener.
	 * 
	 * @return OnRecognitionListener the recognition listener or null if not set
	 */
	public OnRecognitionListener getOnRecognitionListener() {
		return mOnRecognitionListener;
	}
	
	/**
	 * Set the underlying recognition listener
	 * If not set, the handler will not forward any recognition events
	 * 
	 * @param onRecognitionListener Listener to install or null to unset any existing one
	 */
	public void setOnRecognitionListener(OnRecognitionListener onRecognitionListener) {
		this.mOnRecognitionListener = onRecognitionListener;
	}
	
	/**
	 * Get the underlying pen event listener.
	 * 
	 * @return OnPenListener the pen listener or null if not set
	 */
	public OnPenListener getOnPenListener() {
		return mOnPenListener;
	}
	
	/**
	 * Set the underlying pen event listener.
	 * If not set, the handler will not forward any pen event.
	 * 
	 * @param onPenListener Listener to install or null to unset any existing one
	 */
	public void setOnPenListener(OnPenListener onPenListener) {
		this.mOnPenListener = onPenListener;
	}
	
	/**
	 * Get the underlying Undo/Redo listener
	 * 
	 * @return OnUndoRedoListener the Undo/Redo listener or null if not set
	 */
	public OnUndoRedoListener getOnUndoRedoListener() {
		return mOnUndoRedoListener;
	}
	
	/**
	 * Set the underlying Undo/Redo listener
	 * If not set, the handler will not forward any Undo/Redo events
	 * 
	 * @param undoRedoListener Listener to install or null to unset any existing one
	 */
	public void setOnUndoRedoListener(OnUndoRedoListener undoRedoListener) {
		this.mOnUndoRedoListener = undoRedoListener;
	}
	
	/**
	 * Get the underlying editing listener
	 * 
	 * @return OnEditingListener the editing listener or null if not set
	 */
	public OnEditingListener getOnEditingListener() {
		return mOnEditingListener;
	}
	
	/**
	 * Set the underlying editing listener.
	 * If not set, the handler will not forward any editing events
	 * 
	 * @param editingListener Listener to install or null to unset any existing one
	 */
	public void setOnEditingListener(OnEditingListener editingListener) {
		this.mOnEditingListener = editingListener;
	}
	
}
