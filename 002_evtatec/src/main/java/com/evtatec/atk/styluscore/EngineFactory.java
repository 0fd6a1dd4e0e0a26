/*
 * Builds an Engine from a certificate through native calls. It picks the runtime variant with a
 * listener when the native check on the certificate says so, and the certificate variant
 * otherwise. A native handle of 0 means creation failed, and the caller gets null; releaseEngine
 * asks the native side to release the engine.
 */
package com.evtatec.atk.styluscore;

import android.content.Context;
import android.util.Log;

import com.evtatec.engine.Engine;
import com.evtatec.engine.EngineWrapper;

public class EngineFactory {
    private static final String TAG = "EngineFactory";

    public static Engine createEngine(final Context context, final byte[] certificate, final int nativeNodePoolMaxSize) {
        long peerHandle;

        if (styluscoreJNI.isDynamicProtection(certificate)) {
            RuntimeEngineListener listener = new RuntimeEngineListener(context);
            peerHandle = styluscoreJNI.createRuntimeEngine(certificate, nativeNodePoolMaxSize, listener);
        } else {
            peerHandle = styluscoreJNI.createCertificateEngine(certificate, nativeNodePoolMaxSize);
        }

        if (peerHandle != 0) {
            return EngineWrapper.wrap(peerHandle);
        } else {
            Log.e(TAG, "Unable to create MyScript Handwriting engine because certificate is invalid!");
            return null;
        }
    }

    public static void releaseEngine() {
        styluscoreJNI.releaseEngine();

    }
}
