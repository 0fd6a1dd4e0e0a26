/*
 * Keeps a Context across re-creation of the parent Activity by retaining this fragment.
 * setCertificate obtains the Context, onDestroy sets expectDeletion for callers to check, and
 * delete() releases the Context. delete() logs the user object count, runs a GC and finalization
 * pass when that count is nonzero, then deletes the Context. An EngineError is printed to standard
 * error and leaves ctx set.
 */
package com.evtatec.atk.core;

import android.app.Fragment;
import android.util.Log;

/**
 * Class to retain the Engine between the lifecycle of its parent Activity.
 */
public class MyScriptFragment extends Fragment {

  private static final String TAG = "MyScriptFragment";
  public final static String MYSCRIPT_FRAGMENT_TAG = "MyScript_Context";

  private Context ctx;
  private boolean expectDeletion = false;

  public MyScriptFragment() {
    // A retained instance is not destroyed on configuration changes, so ctx outlives the Activity
    // instance.
    setRetainInstance(true);
  }

  public void setCertificate(byte[] certificate, long productId) {
    this.ctx = Context.getInstance(certificate, productId);
  }

  @Override
  public void onDestroy() {
    expectDeletion = true;
    super.onDestroy();
  }

  public boolean expectDeletion() {
    return expectDeletion;
  }

  public void delete() {
    if (ctx == null) {
      // Having no context here is expected only after onDestroy has run.
      assert (expectDeletion);
      return;
    }

    if (ctx != null) {
      long uoc = ctx.getUserObjectCount();
      String logMsgRoot;
      try {
        logMsgRoot = "UOC before release: " + uoc;
        if (uoc == 0)
          Log.d(TAG, logMsgRoot);
        else
          Log.e(TAG, logMsgRoot);

        if (uoc > 0) {
          // Last chance to release engine
          System.gc();
          System.runFinalization();
          long remaining = ctx.getUserObjectCount();
          logMsgRoot = "UOC after a last chance GC: " + remaining;
          if (remaining == 0)
            Log.d(TAG, logMsgRoot);
          else
            Log.e(TAG, logMsgRoot);
        }

        ctx.delete();
        ctx = null;
      } catch (EngineError err) {
        System.err.println("Wasn't able to release engine (" + uoc + " user objects) " + err.getMessage());
      }
    }

    System.gc();
    System.runFinalization();
  }

  public Context getMyScriptContext() {
    return ctx;
  }
}
