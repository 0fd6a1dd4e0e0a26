/*
 * Groups a plain Handler subclass with a callback interface for receiving Handler messages.
 */
package com.evtatec.atk.sltw.util;

import android.os.Handler;
import android.os.Message;

public final class HandlerTypes {
    static class BaseHandler extends Handler { }

    public interface MessageCallback {
        void handleMessage(Message msg);
    }
}
