/*
 * Replaces the hand-declared natives of InteractiveTextComponentManualJNI with Java code over the
 * same Handles table. The constructors register Page, Stroke, StrokeFactory and WordFactory
 * objects and return their handles, and the setters store the given listener and factory objects
 * on them for ItcEngine. Setting an interpreter's page also points that page back at the
 * interpreter, unless the page handle is 0.
 */
package com.evtatec.atk.stubs.engine;

import com.evtatec.atk.itc.ICharBoxFactory;
import com.evtatec.atk.itc.IPageInterpreterListener;
import com.evtatec.atk.itc.ISmartPageChangeListener;
import com.evtatec.atk.itc.ISmartPageGestureListener;
import com.evtatec.atk.itc.ISmartPageRecognitionListener;
import com.evtatec.atk.itc.IStrokeUserParamsFactory;
import com.evtatec.atk.itc.PageInterpreter;
import com.evtatec.atk.itc.SWIGVectorChar;
import com.evtatec.atk.itc.SmartPage;
import com.evtatec.atk.itc.SmartStroke;
import com.evtatec.atk.itc.StrokeFactory;
import com.evtatec.atk.itc.WordFactory;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;

/**
 * Engine stand-in: the hand-declared natives of 011_itc (InteractiveTextComponentManualJNI). The
 * listeners and factories handed over are kept and called back by {@link ItcEngine}.
 */
@Implements(className = "com.evtatec.atk.itc.InteractiveTextComponentManualJNI", isInAndroidSdk = false)
public class ShadowInteractiveTextComponentManualJNI {

    private static final String LIST_FLOAT = "com.evtatec.atk.itc.SWIGListFloat";

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static void PageInterpreter_setPageInterpreterListener(long p, PageInterpreter self, IPageInterpreterListener listener) {
        Handles.<ItcEngine.Interpreter>get(p).listener = listener;
    }

    @Implementation
    protected static void PageInterpreter_setPage(long p, PageInterpreter self, long page) {
        Handles.<ItcEngine.Interpreter>get(p).page = page;
        if (page != 0) {
            Handles.<ItcEngine.Page>get(page).interpreter = p;
        }
    }

    @Implementation
    protected static long PageInterpreter_getPage(long p, PageInterpreter self) {
        return Handles.<ItcEngine.Interpreter>get(p).page;
    }

    @Implementation
    protected static long SmartPage_ctor1(long wordFactory) {
        ItcEngine.Page page = new ItcEngine.Page();
        page.wordFactory = wordFactory;
        return Handles.put(page);
    }

    @Implementation
    protected static long SmartPage_ctor2(long wordFactory, long bytes, SWIGVectorChar vector) {
        ItcEngine.Page page = new ItcEngine.Page();
        page.wordFactory = wordFactory;
        StringBuilder chars = Handles.get(bytes);
        byte[] data = new byte[chars.length()];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) chars.charAt(i);
        }
        ItcEngine.load(page, data);
        return Handles.put(page);
    }

    @Implementation
    protected static void SmartPage_setSmartPageChangeListener(long p, SmartPage self, ISmartPageChangeListener listener) {
        Handles.<ItcEngine.Page>get(p).changeListener = listener;
    }

    @Implementation
    protected static void SmartPage_setSmartPageRecognitionListener(long p, SmartPage self, ISmartPageRecognitionListener listener) {
        Handles.<ItcEngine.Page>get(p).recognitionListener = listener;
    }

    @Implementation
    protected static void SmartPage_setSmartPageGestureListener(long p, SmartPage self, ISmartPageGestureListener listener) {
        Handles.<ItcEngine.Page>get(p).gestureListener = listener;
    }

    @Implementation
    protected static int SmartStroke_getUserParams(long p, SmartStroke self) {
        return ItcEngine.stroke(p).upId;
    }

    @Implementation
    protected static long StrokeFactory_ctor(IStrokeUserParamsFactory userParamsFactory) {
        ItcEngine.StrokeFactory f = new ItcEngine.StrokeFactory();
        f.userParamsFactory = userParamsFactory;
        return Handles.put(f);
    }

    @Implementation
    protected static long StrokeFactory_createStroke(long f, StrokeFactory self, long x, @ClassName(LIST_FLOAT) Object xs,
            long y, @ClassName(LIST_FLOAT) Object ys, long start, long end, int type, int upId) {
        List<Object> xl = ShadowInteractiveTextComponentJNI.list(x);
        List<Object> yl = ShadowInteractiveTextComponentJNI.list(y);
        ItcEngine.Stroke s = new ItcEngine.Stroke();
        s.x = new float[xl.size()];
        s.y = new float[yl.size()];
        for (int i = 0; i < s.x.length; i++) {
            s.x[i] = (Float) xl.get(i);
            s.y[i] = (Float) yl.get(i);
        }
        s.start = start;
        s.end = end;
        s.type = type;
        s.upId = upId;
        return Handles.put(s);
    }

    @Implementation
    protected static long WordFactory_ctor1(long strokeFactory) {
        ItcEngine.WordFactory f = new ItcEngine.WordFactory();
        f.strokeFactory = strokeFactory;
        return Handles.put(f);
    }

    @Implementation
    protected static void WordFactory_setCharBoxFactory(long f, WordFactory self, ICharBoxFactory factory) {
        Handles.<ItcEngine.WordFactory>get(f).charBoxFactory = factory;
    }

    @Implementation
    protected static ICharBoxFactory WordFactory_getCharBoxFactory(long f, WordFactory self) {
        return Handles.<ItcEngine.WordFactory>get(f).charBoxFactory;
    }
}
