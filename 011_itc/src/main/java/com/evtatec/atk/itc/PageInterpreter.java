/*
 * Java proxy around a native page interpreter: it holds the native pointer, forwards every
 * operation to InteractiveTextComponentJNI or InteractiveTextComponentManualJNI, and wraps
 * returned native objects in proxies such as Error and SmartPage. The Context constructor first
 * creates the native object. It then reaches the package-private preConfigure2 by reflection to
 * attach a RuntimeEngineListener, and keeps a reference to it. Native memory is released by
 * delete, called directly or from finalize, and afterwards the pointer is zero.
 */
package com.evtatec.atk.itc;

import android.content.Context;

import com.evtatec.atk.styluscore.RuntimeEngineListener;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class PageInterpreter {
    /**
     * Address of the native object; zero means there is no object or it was already deleted.
     */
    private long swigCPtr;
    /**
     * True when this proxy must free the native object; delete clears it before freeing, so a
     * second delete does nothing.
     */
    protected boolean swigCMemOwn;
    /**
     * Strong reference to the listener handed to native code in the Context constructor, keeping
     * it reachable for as long as this proxy is.
     */
    private RuntimeEngineListener runtimeListenerReference;

    protected PageInterpreter(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    /**
     * Null maps to 0, which is how a null argument reaches native code.
     */
    protected static long getCPtr(PageInterpreter obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    protected void finalize() {
        this.delete();
    }

    /**
     * Synchronized so concurrent delete and finalize calls cannot both free the native object;
     * non-owning proxies only drop the pointer.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                InteractiveTextComponentJNI.delete_PageInterpreter(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

    }

    /**
     * Default Value for freeze timeout in ms
     */
    public final static int FREEZE_TIMEOUT_DEFAULT = 650;

    /**
     * {@link PageInterpreter} creation, pre-configured with a {@link RuntimeEngineListener} for the given context
     */
    public PageInterpreter(Context context) {
        // this() must run first because it allocates the native interpreter, so getCPtr(this) is
        // non-zero when handed to preConfigure2.
        this();
        try {
            runtimeListenerReference = new RuntimeEngineListener(context);
            // preConfigure2 is looked up by name and parameter types. Renaming it or changing its
            // signature makes the lookup throw NoSuchMethodException, which is swallowed below and
            // leaves the listener unattached.
            Method preConfigureMethod = PageInterpreter.class.getDeclaredMethod("preConfigure2", long.class, Object.class);
            preConfigureMethod.setAccessible(true);
            // The method is static, so the invocation target is null.
            preConfigureMethod.invoke(null, getCPtr(this), runtimeListenerReference);
        } catch (NoSuchMethodException ignore) {
            // ignored
        } catch (InvocationTargetException ignore) {
            // ignored
        } catch (IllegalAccessException ignore) {
            // ignored
        }

    }

    public void setPageInterpreterListener(IPageInterpreterListener listener) {
        InteractiveTextComponentManualJNI.PageInterpreter_setPageInterpreterListener(swigCPtr, this, listener);
    }

    public void setPage(SmartPage page) {
        InteractiveTextComponentManualJNI.PageInterpreter_setPage(swigCPtr, this, SmartPage.getCPtr(page));
    }

    public SmartPage getPage() {
        long cptr = InteractiveTextComponentManualJNI.PageInterpreter_getPage(swigCPtr, this);
        // A zero pointer gives null; otherwise each call builds a new proxy that owns the native
        // page and frees it on delete or finalize.
        return (cptr == 0L) ? null : new SmartPage(cptr, true);
    }

    // Package visible
    static void preConfigure(long pid) {
        // Unlike preConfigure2, this is called directly and passes only a long pid.
        InteractiveTextComponentJNI.PageInterpreter_preConfigure(pid);
    }

    // Package visible, invoked through reflection
    static void preConfigure2(long pageInterpreterCPtr, Object runtimeEngineListener) {
        InteractiveTextComponentJNI.PageInterpreter_preConfigure2(pageInterpreterCPtr, runtimeEngineListener);
    }

    public PageInterpreter() {
        this(InteractiveTextComponentJNI.new_PageInterpreter(), true);
    }

    public Error configure(String locale, List<String> resources, List<String> lexicon, byte[] bytes, float dpi, int freezeTimeout) {
        // The Java lists are copied into temporary native string lists, and both the pointer and
        // the proxy are passed. locale is encoded with the platform default charset.
        SWIGListString resources_temp = new SWIGListString(resources);
        SWIGListString lexicon_temp = new SWIGListString(lexicon);
        // The returned native error is wrapped in an owning Error proxy.
        return new Error(InteractiveTextComponentJNI.PageInterpreter_configure__SWIG_0(swigCPtr, this, locale.getBytes(), SWIGListString.getCPtr(resources_temp), resources_temp, SWIGListString.getCPtr(lexicon_temp), lexicon_temp, bytes, dpi, freezeTimeout), true);
    }

    public Error configure(String locale, List<String> resources, List<String> lexicon, byte[] bytes, float dpi) {
        SWIGListString resources_temp = new SWIGListString(resources);
        SWIGListString lexicon_temp = new SWIGListString(lexicon);
        // Same as the six-argument overload but without a freeze timeout, so the value used is
        // chosen by native code.
        return new Error(InteractiveTextComponentJNI.PageInterpreter_configure__SWIG_1(swigCPtr, this, locale.getBytes(), SWIGListString.getCPtr(resources_temp), resources_temp, SWIGListString.getCPtr(lexicon_temp), lexicon_temp, bytes, dpi), true);
    }

    public String saveConfiguration() {
        // Native results arrive as byte arrays and are decoded with the platform default charset.
        return new String(InteractiveTextComponentJNI.PageInterpreter_saveConfiguration(swigCPtr, this));
    }

    public Error restoreConfigurationFromId(String anId) {
        // anId is encoded with the default charset, matching how saveConfiguration decodes.
        return new Error(InteractiveTextComponentJNI.PageInterpreter_restoreConfigurationFromId(swigCPtr, this, anId.getBytes()), true);
    }

    public Error setGuidelines(float firstLinePosition, float gap, int lineCount) {
        return new Error(InteractiveTextComponentJNI.PageInterpreter_setGuidelines(swigCPtr, this, firstLinePosition, gap, lineCount), true);
    }

    public void clearGuidelines() {
        InteractiveTextComponentJNI.PageInterpreter_clearGuidelines(swigCPtr, this);
    }

    public String getLocale() {
        return new String(InteractiveTextComponentJNI.PageInterpreter_getLocale(swigCPtr, this));
    }

    public String getRecognitionErrorString() {
        return new String(InteractiveTextComponentJNI.PageInterpreter_getRecognitionErrorString(swigCPtr, this));
    }

    public Error getRecognitionError() {
        return new Error(InteractiveTextComponentJNI.PageInterpreter_getRecognitionError(swigCPtr, this), true);
    }

    public void setGestureDefaultProcessing(int gestureType, boolean defaultProcessing) {
        InteractiveTextComponentJNI.PageInterpreter_setGestureDefaultProcessing(swigCPtr, this, gestureType, defaultProcessing);
    }

    public void setGestureEnabled(int gestureType, boolean enabled) {
        InteractiveTextComponentJNI.PageInterpreter_setGestureEnabled(swigCPtr, this, gestureType, enabled);
    }

    public boolean isGestureEnabled(int gestureType) {
        return InteractiveTextComponentJNI.PageInterpreter_isGestureEnabled(swigCPtr, this, gestureType);
    }

    /**
     * Static, so it works without any interpreter instance.
     */
    public static String getVersion() {
        return new String(InteractiveTextComponentJNI.PageInterpreter_getVersion());
    }

    public void setEnableIntermediateRecognition(boolean enableIntermediateRecognition) {
        InteractiveTextComponentJNI.PageInterpreter_setEnableIntermediateRecognition(swigCPtr, this, enableIntermediateRecognition);
    }

    public String toString() {
        // The text comes from native code rather than from Java fields.
        return new String(InteractiveTextComponentJNI.PageInterpreter_toString(swigCPtr, this));
    }

    public static void enableDebug(int debugMode) {
        InteractiveTextComponentJNI.PageInterpreter_enableDebug(debugMode);
    }

}
