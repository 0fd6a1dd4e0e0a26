/*
 * Turns integer-coded Android messages into calls on a list of widget listeners, so work posted
 * from any thread runs on the looper this handler is bound to. A sender fills a Message with one
 * of the what codes below and puts the payload in obj, or for CONFIGURE in the data Bundle.
 * handleMessage casts that payload and calls the matching ActionsListener method on every
 * registered listener, in registration order. The listener list is the only shared state and has
 * no locking, so registering and dispatching belong on the looper thread. release empties the list
 * and drops anything still queued.
 */
package com.evtatec.atk.math.widget.actions;

import android.os.Handler;
import android.os.Message;

import com.evtatec.atk.core.CaptureInfo;
import com.evtatec.atk.math.widget.actions.IMathWidgetActions.ActionsListener;
import com.evtatec.atk.math.widget.views.grid.ReferenceLineInfos;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Both constructors use Handler's no-argument constructor, which binds to the Looper of the
 * constructing thread, so an instance must be created on a thread that has one.
 */
public class ActionsHandler extends Handler
{
  /**
   * Message what codes, one per listener callback; the values 1 to 25 are distinct so the switch
   * in handleMessage can tell them apart, and a code it does not list is ignored.
   */
  public final static int RECO_CONFIG_BEGIN         =  1;
  public final static int RECO_CONFIG_END           =  2;
  public final static int RECO_CONFIG_ERROR         =  3;
  public final static int RECO_END                  =  4;
  public final static int RECO_ERASE_GESTURE        =  5;
  public final static int UPDATE_TRIGO_STATE        =  6;
  public final static int UPDATE_REFERENCE_LINE     =  7;
  public final static int UPDATE_DEV_OPTION         =  8;
  public final static int ILAYOUT_MODIFIED          =  9;
  public final static int UNDOREDO_STATE_CHANGED    = 10;
  public final static int SERIALIZE_UNSERIALIZE     = 11;
  public final static int DO_WIDGET_VIEW_CLEAR      = 12;
  public final static int DO_CLEAR                  = 13;
  public final static int SOLVE                     = 14;
  public final static int SOLVE_WITH_DELAY          = 15;
  public final static int SETTINGS_CHANGED          = 16;
  public final static int CONFIGURE                 = 17;
  public final static int PEN_DOWN                  = 18;
  public final static int PEN_MOVE                  = 19;
  public final static int PEN_UP                    = 20;
  public final static int PEN_ABORT                 = 21;
  public final static int SIMULATED_PEN_DOWN        = 22;
  public final static int SIMULATED_PEN_MOVE        = 23;
  public final static int SIMULATED_PEN_UP          = 24;
  public final static int SIMULATED_PEN_ABORT       = 25;

  /**
   * Keys under which a CONFIGURE message carries its two strings in the Message data Bundle rather
   * than in obj.
   */
  public final static String BUNDLE_NAME            = "BUNDLE_NAME";
  public final static String CONFIG_NAME            = "CONFIG_NAME";

  /**
   * Listeners in insertion order; only addListener checks for duplicates, and the one-argument
   * constructor adds to an empty list, where no check is needed.
   */
  private final List<ActionsListener> mListeners    = new ArrayList<ActionsListener>();

  public ActionsHandler()
  {
    super();
  }

  public ActionsHandler(ActionsListener listener)
  {
    super();
    mListeners.add(listener);
  }

  /**
   * Duplicates are judged with equals, so a listener already present is not added again and does
   * not receive each message twice.
   */
  public void addListener(ActionsListener listener)
  {
    if(!mListeners.contains(listener))
    {
      mListeners.add(listener);
    }
  }

  /**
   * Must not be called from inside a listener callback: the dispatch loops walk this ArrayList
   * with a for-each iterator, which throws ConcurrentModificationException when the list changes
   * mid-loop.
   */
  public void removeListener(ActionsListener listener)
  {
    mListeners.remove(listener);
  }

  public void release()
  {
    // clean up
    mListeners.clear();
    // After release the handler can be reused: addListener registers again and newly sent messages
    // are delivered as before.
    removeMessages();
  }

  public void removeMessages()
  {
    // Passing null removes every pending callback and message for this handler, whatever its what
    // code.
    removeCallbacksAndMessages(null);
    removeMessages(RECO_CONFIG_BEGIN);
    removeMessages(RECO_CONFIG_END);
    removeMessages(RECO_CONFIG_ERROR);
    removeMessages(RECO_END);
    removeMessages(RECO_ERASE_GESTURE);
    removeMessages(UPDATE_TRIGO_STATE);
    removeMessages(UPDATE_REFERENCE_LINE);
    removeMessages(UPDATE_DEV_OPTION);
    removeMessages(ILAYOUT_MODIFIED);
    removeMessages(UNDOREDO_STATE_CHANGED);
    removeMessages(SERIALIZE_UNSERIALIZE);
    removeMessages(DO_CLEAR);
    removeMessages(DO_WIDGET_VIEW_CLEAR);
    removeMessages(SOLVE);
    removeMessages(SOLVE_WITH_DELAY);
    removeMessages(SETTINGS_CHANGED);
    removeMessages(PEN_DOWN);
    removeMessages(PEN_MOVE);
    removeMessages(PEN_UP);
    removeMessages(PEN_ABORT);
    removeMessages(SIMULATED_PEN_DOWN);
    removeMessages(SIMULATED_PEN_MOVE);
    removeMessages(SIMULATED_PEN_UP);
    removeMessages(SIMULATED_PEN_ABORT);
  }

  @Override
  public void handleMessage(Message msg)
  {
    // Each case casts msg.obj to the type its callback expects; a payload of another type throws
    // ClassCastException on the looper thread.
    switch(msg.what)
    {
      case RECO_CONFIG_BEGIN:
        for(ActionsListener l : mListeners)
          l.recoConfigurationBegin();
        break;
      case RECO_CONFIG_END:
        for(ActionsListener l : mListeners)
          l.recoConfigurationEnd();
        break;
      case RECO_CONFIG_ERROR:
        for(ActionsListener l : mListeners)
          l.recoConfigurationError((String)msg.obj);
        break;
      case RECO_END:
        for(ActionsListener l : mListeners)
          l.recoEnd();
        break;
      case RECO_ERASE_GESTURE:
        for(ActionsListener l : mListeners)
          l.erasedGestureDone();
        break;
      case UPDATE_TRIGO_STATE:
        for(ActionsListener l : mListeners)
        {
          // the state may be posted either as a Boolean or as an AtomicBoolean
          boolean value;
          try
          {
            value = (Boolean)msg.obj;
          }
          catch(ClassCastException e)
          {
            // Reached only when obj is not a Boolean; any other type makes this cast throw as
            // well.
            value = ((AtomicBoolean)msg.obj).get();
          }
          l.onTrigonometricFunctionUsed(value);
        }
        break;
      case UPDATE_REFERENCE_LINE:
        for(ActionsListener l : mListeners)
          l.updateReferenceLine((ReferenceLineInfos)msg.obj);
        break;
      case UPDATE_DEV_OPTION:
        for(ActionsListener l : mListeners)
          l.updateDevOption((Boolean)msg.obj);
        break;
      case ILAYOUT_MODIFIED:
        for(ActionsListener l : mListeners)
          l.layoutModified();
        break;
      case UNDOREDO_STATE_CHANGED:
        for(ActionsListener l : mListeners)
          l.undoRedoStateChanged();
        break;
      // SERIALIZE_UNSERIALIZE is delivered as stackSaveRestoreContent, not as saveRestoreContent.
      case SERIALIZE_UNSERIALIZE:
        for(ActionsListener l : mListeners)
          l.stackSaveRestoreContent();
        break;
      case DO_CLEAR:
        for(ActionsListener l : mListeners)
          l.clear((Boolean)msg.obj);
        break;
      case DO_WIDGET_VIEW_CLEAR:
        for(ActionsListener l : mListeners)
          l.clearView();
        break;
      case SOLVE:
        for(ActionsListener l : mListeners)
          l.solve();
        break;
      case SOLVE_WITH_DELAY:
        for(ActionsListener l : mListeners)
          l.internalSolve((Boolean)msg.obj);
        break;
      case SETTINGS_CHANGED:
        for(ActionsListener l : mListeners)
          l.onSettingsChanged();
        break;
      case CONFIGURE:
        // Message.getData creates an empty Bundle when none was set, and getString returns null
        // for a missing key, so listeners may receive null names.
        String bundleName = msg.getData().getString(BUNDLE_NAME);
        String configName = msg.getData().getString(CONFIG_NAME);
        for(ActionsListener l : mListeners)
          l.configure(bundleName, configName);
        break;
      // Real pen events pass false as the simulated flag, and the SIMULATED_PEN_* cases below call
      // the same four callbacks with true; for example PEN_UP and SIMULATED_PEN_UP both reach
      // penUpPerformed.
      case PEN_DOWN:
        for(ActionsListener l : mListeners)
          l.penDownPerformed((CaptureInfo) msg.obj, false);
        break;
      case PEN_MOVE:
        for(ActionsListener l : mListeners)
          l.penMovePerformed((CaptureInfo) msg.obj, false);
        break;
      case PEN_UP:
        for(ActionsListener l : mListeners)
          l.penUpPerformed((CaptureInfo) msg.obj, false);
        break;
      case PEN_ABORT:
        for(ActionsListener l : mListeners)
          l.penAbortPerformed(false);
        break;
      case SIMULATED_PEN_DOWN:
        for(ActionsListener l : mListeners)
          l.penDownPerformed((CaptureInfo)msg.obj, true);
        break;
      case SIMULATED_PEN_MOVE:
        for(ActionsListener l : mListeners)
          l.penMovePerformed((CaptureInfo)msg.obj, true);
        break;
      case SIMULATED_PEN_UP:
        for(ActionsListener l : mListeners)
          l.penUpPerformed((CaptureInfo)msg.obj, true);
        break;
      case SIMULATED_PEN_ABORT:
        for(ActionsListener l : mListeners)
          l.penAbortPerformed(true);
        break;
    }
  }
}
