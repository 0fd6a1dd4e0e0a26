package com.evtatec.atk.stubs.engine;

import com.evtatec.atk.styluscore.Archive;
import com.evtatec.atk.styluscore.ArcPrimitive;
import com.evtatec.atk.styluscore.Brush;
import com.evtatec.atk.styluscore.CalcInputMethod;
import com.evtatec.atk.styluscore.Candidate;
import com.evtatec.atk.styluscore.Char;
import com.evtatec.atk.styluscore.Color;
import com.evtatec.atk.styluscore.Component;
import com.evtatec.atk.styluscore.ComponentListener;
import com.evtatec.atk.styluscore.GeometryComponent;
import com.evtatec.atk.styluscore.GeometryUserParamsListener;
import com.evtatec.atk.styluscore.IRendererDelegate;
import com.evtatec.atk.styluscore.InkField;
import com.evtatec.atk.styluscore.InkItem;
import com.evtatec.atk.styluscore.InkItemUserParamsListener;
import com.evtatec.atk.styluscore.InkLayout;
import com.evtatec.atk.styluscore.InkRange;
import com.evtatec.atk.styluscore.InkTag;
import com.evtatec.atk.styluscore.InputMethod;
import com.evtatec.atk.styluscore.InputMethodConfig;
import com.evtatec.atk.styluscore.InputMethodListener;
import com.evtatec.atk.styluscore.ItemInfo;
import com.evtatec.atk.styluscore.ItemLength;
import com.evtatec.atk.styluscore.LinePrimitive;
import com.evtatec.atk.styluscore.ListInkField;
import com.evtatec.atk.styluscore.ListInkItem;
import com.evtatec.atk.styluscore.ListRect;
import com.evtatec.atk.styluscore.ListSegment;
import com.evtatec.atk.styluscore.ParameterizedBrush;
import com.evtatec.atk.styluscore.Path;
import com.evtatec.atk.styluscore.Point;
import com.evtatec.atk.styluscore.Rect;
import com.evtatec.atk.styluscore.Segment;
import com.evtatec.atk.styluscore.VoTimeStamp;
import com.evtatec.atk.styluscore.styluscore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Engine stand-in for com.evtatec.atk.styluscore.styluscoreJNI: the natives the widgets' jobs
 * reach. Every proxy object is a handle into {@link Handles}; the listener and delegate objects the
 * code hands to a component or an input method are kept and called back. Licence: every
 * certificate is refused ({@link Rules#acceptsCertificate}). The generic part (configuration,
 * listeners, values) comes first, then one section per widget; natives no job reaches keep
 * Robolectric's default answer.
 */
@Implements(className = "com.evtatec.atk.styluscore.styluscoreJNI", isInAndroidSdk = false)
public class ShadowStyluscoreJNI {

    // ---- generic: the engine objects kept per handle

    /** Error code a component or input method reports when its certificate is refused. */
    public static final int CERTIFICATE_REFUSED = 1;

    /** What an InputMethodConfig holds. */
    public static final class Config {
        byte[] certificate;
        float coordinateResolution = 150;
    }

    /** Licence: 0 when the configuration's certificate is accepted, else the refusal code. */
    static int configure(Config config) {
        return Rules.acceptsCertificate(config == null ? null : config.certificate) ? 0 : CERTIFICATE_REFUSED;
    }

    /** A component: the listener and renderer delegate the code hands to it, and its error. */
    public static class EngineComponent {
        public ComponentListener listener;
        public IRendererDelegate delegate;
        public String error = "";

        public void penDown(float x, float y) {
        }

        public void penMove(float x, float y) {
        }

        /** Licence: 0 when the configuration's certificate is accepted, else the refusal code. */
        public int configure(Config config) {
            int code = ShadowStyluscoreJNI.configure(config);
            error = code == 0 ? "" : "Invalid certificate";
            return code;
        }
    }

    /** An input method: the listener the code hands to it. */
    public static class EngineInputMethod {
        public InputMethodListener listener;
    }

    /** A point. */
    public static final class PointData {
        public float x, y;

        public PointData(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }

    /** A rectangle: x, y, width, height. */
    public static final class RectData {
        public float x, y, w, h;

        public RectData(float x, float y, float w, float h) {
            this.x = x;
            this.y = y;
            this.w = w;
            this.h = h;
        }

        public RectData(RectData o) {
            this(o.x, o.y, o.w, o.h);
        }

        public float right() {
            return x + w;
        }

        public float bottom() {
            return y + h;
        }

        public boolean isNull() {
            return w == 0 && h == 0;
        }

        public RectData united(RectData o) {
            if (isNull()) {
                return new RectData(o);
            }
            if (o.isNull()) {
                return new RectData(this);
            }
            float l = Math.min(x, o.x), t = Math.min(y, o.y);
            return new RectData(l, t, Math.max(right(), o.right()) - l, Math.max(bottom(), o.bottom()) - t);
        }

        public boolean intersects(RectData o) {
            return x <= o.right() && o.x <= right() && y <= o.bottom() && o.y <= bottom();
        }

        public boolean contains(RectData o) {
            return o.x >= x && o.right() <= right() && o.y >= y && o.bottom() <= bottom();
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof RectData && ((RectData) o).x == x && ((RectData) o).y == y && ((RectData) o).w == w && ((RectData) o).h == h;
        }

        @Override
        public int hashCode() {
            return Float.hashCode(x) * 31 + Float.hashCode(y) * 17 + Float.hashCode(w) * 7 + Float.hashCode(h);
        }
    }

    /** A path, a polyline: interleaved x, y. */
    public static final class PathData {
        public final List<Float> xy = new ArrayList<>();

        public PathData() {
        }

        public PathData(PathData o) {
            xy.addAll(o.xy);
        }

        public void add(float x, float y) {
            xy.add(x);
            xy.add(y);
        }

        public int count() {
            return xy.size() / 2;
        }

        public RectData bounds() {
            if (xy.isEmpty()) {
                return new RectData(0, 0, 0, 0);
            }
            float l = Float.MAX_VALUE, t = Float.MAX_VALUE, r = -Float.MAX_VALUE, b = -Float.MAX_VALUE;
            for (int i = 0; i < xy.size(); i += 2) {
                l = Math.min(l, xy.get(i));
                r = Math.max(r, xy.get(i));
                t = Math.min(t, xy.get(i + 1));
                b = Math.max(b, xy.get(i + 1));
            }
            return new RectData(l, t, r - l, b - t);
        }

        public Rules.Stroke stroke() {
            float[] a = new float[xy.size()];
            for (int i = 0; i < a.length; i++) {
                a[i] = xy.get(i);
            }
            return Rules.Stroke.ofXY(a);
        }
    }

    /** A brush: its style (Brush.Style, 5 = dash). */
    public static final class BrushData {
        public int style;
    }

    /** A parameterized brush: RGBA colour, width and brush. */
    public static final class BrushParams {
        public long rgba = 0x000000FFL;
        public float width = 1;
        public final BrushData brush = new BrushData();

        public BrushParams copy() {
            BrushParams copy = new BrushParams();
            copy.rgba = rgba;
            copy.width = width;
            copy.brush.style = brush.style;
            return copy;
        }
    }

    /** An archive: the bytes written or read. */
    public static final class ArchiveData {
        byte[] data;

        ArchiveData(byte[] data) {
            this.data = data;
        }
    }

    static <T> T o(long handle) {
        return Handles.get(handle);
    }

    static long keep(Object object) {
        return object == null ? 0 : Handles.put(object);
    }

    /** A Java proxy of the given class over a handle, as the SWIG code builds them. */
    static <T> T wrap(Class<T> type, long handle) {
        try {
            Constructor<T> c = type.getDeclaredConstructor(long.class, boolean.class);
            c.setAccessible(true);
            return c.newInstance(handle, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static float channel(long rgba, int shift) {
        return ((rgba >> shift) & 0xFF) / 255f;
    }

    // configuration

    @Implementation
    protected static long new_InputMethodConfig__SWIG_0() {
        return Handles.put(new Config());
    }

    @Implementation
    protected static void InputMethodConfig_setCertificate(long config, InputMethodConfig self, byte[] certificate) {
        Config c = Handles.get(config);
        if (c != null) {
            c.certificate = certificate;
        }
    }

    @Implementation
    protected static void InputMethodConfig_setCoordinateResolution(long config, InputMethodConfig self, float resolution) {
        Config c = Handles.get(config);
        c.coordinateResolution = resolution;
    }

    // components

    @Implementation
    protected static void Component_setComponentListener(long component, Component self, long listener, ComponentListener listener_) {
        EngineComponent c = Handles.get(component);
        c.listener = listener_;
    }

    @Implementation
    protected static void Component_setRendererDelegate(long component, Component self, long delegate, IRendererDelegate delegate_) {
        EngineComponent c = Handles.get(component);
        c.delegate = delegate_;
    }

    @Implementation
    protected static byte[] Component_errorString(long component, Component self) {
        EngineComponent c = Handles.get(component);
        return c.error.getBytes(StandardCharsets.UTF_8);
    }

    @Implementation
    protected static void Component_penDown(long component, Component self, float x, float y) {
        EngineComponent c = Handles.get(component);
        c.penDown(x, y);
    }

    @Implementation
    protected static void Component_penMove(long component, Component self, float x, float y) {
        EngineComponent c = Handles.get(component);
        c.penMove(x, y);
    }

    // input methods

    static InputMethodListener listener(long inputMethod) {
        EngineInputMethod m = Handles.get(inputMethod);
        return m == null ? null : m.listener;
    }

    @Implementation
    protected static void InputMethod_setListener(long self, InputMethod im, long listenerPtr, InputMethodListener listener) {
        EngineInputMethod m = Handles.get(self);
        if (m != null) {
            m.listener = listener;
        }
    }

    /** The configuration is checked here: the listener hears configured() with the refusal. */
    @Implementation
    protected static void InputMethod_setConfig(long self, InputMethod im, long configPtr, InputMethodConfig config) {
        int error = configure(Handles.get(configPtr));
        InputMethodListener listener = listener(self);
        if (listener != null) {
            listener.configured(im, error);
        }
    }

    @Implementation
    protected static void delete_InputMethod(long self) {
        Handles.remove(self);
    }

    // points, rectangles and paths

    @Implementation
    protected static long new_Point__SWIG_1(float x, float y) {
        return Handles.put(new PointData(x, y));
    }

    @Implementation
    protected static void delete_Point(long self) {
        Handles.remove(self);
    }

    @Implementation
    protected static float Point_x(long point, Point self) {
        return Handles.<PointData>get(point).x;
    }

    @Implementation
    protected static float Point_y(long point, Point self) {
        return Handles.<PointData>get(point).y;
    }

    @Implementation
    protected static long new_Rect__SWIG_0() {
        return Handles.put(new RectData(0, 0, 0, 0));
    }

    @Implementation
    protected static long new_Rect__SWIG_1(float x, float y, float width, float height) {
        return Handles.put(new RectData(x, y, width, height));
    }

    @Implementation
    protected static long new_Rect__SWIG_2(long other, Rect otherObject) {
        return Handles.put(new RectData(rect(other)));
    }

    @Implementation
    protected static void delete_Rect(long self) {
        Handles.remove(self);
    }

    static RectData rect(long self) {
        return Handles.get(self);
    }

    @Implementation
    protected static void Rect_setX(long self, Rect r, float v) {
        rect(self).x = v;
    }

    @Implementation
    protected static void Rect_setY(long self, Rect r, float v) {
        rect(self).y = v;
    }

    @Implementation
    protected static void Rect_setWidth(long self, Rect r, float v) {
        rect(self).w = v;
    }

    @Implementation
    protected static void Rect_setHeight(long self, Rect r, float v) {
        rect(self).h = v;
    }

    @Implementation
    protected static float Rect_getX(long self, Rect r) {
        return rect(self).x;
    }

    @Implementation
    protected static float Rect_getY(long self, Rect r) {
        return rect(self).y;
    }

    @Implementation
    protected static float Rect_getWidth(long self, Rect r) {
        return rect(self).w;
    }

    @Implementation
    protected static float Rect_getHeight(long self, Rect r) {
        return rect(self).h;
    }

    @Implementation
    protected static float Rect_getLeft(long self, Rect r) {
        return rect(self).x;
    }

    @Implementation
    protected static float Rect_getTop(long self, Rect r) {
        return rect(self).y;
    }

    @Implementation
    protected static float Rect_getRight(long self, Rect r) {
        return rect(self).right();
    }

    @Implementation
    protected static float Rect_getBottom(long self, Rect r) {
        return rect(self).bottom();
    }

    @Implementation
    protected static boolean Rect_isNull(long self, Rect r) {
        return rect(self).isNull();
    }

    @Implementation
    protected static long Rect_united(long self, Rect r, long otherPtr, Rect other) {
        return keep(rect(self).united(rect(otherPtr)));
    }

    @Implementation
    protected static boolean Rect_nativeEquals(long self, Rect r, long otherPtr, Rect other) {
        return rect(self).equals(rect(otherPtr));
    }

    @Implementation
    protected static int Rect_hashCode(long self, Rect r) {
        return rect(self).hashCode();
    }

    @Implementation
    protected static long new_Path__SWIG_0() {
        return Handles.put(new PathData());
    }

    @Implementation
    protected static void delete_Path(long self) {
        Handles.remove(self);
    }

    @Implementation
    protected static void Path_startAt__SWIG_1(long path, Path self, float x, float y) {
        PathData p = Handles.get(path);
        p.xy.clear();
        p.add(x, y);
    }

    @Implementation
    protected static void Path_lineTo__SWIG_1(long path, Path self, float x, float y) {
        Handles.<PathData>get(path).add(x, y);
    }

    @Implementation
    protected static int Path_elementCount(long path, Path self) {
        return Handles.<PathData>get(path).count();
    }

    @Implementation
    protected static long Path_elementAt(long path, Path self, int index) {
        PathData p = Handles.get(path);
        return keep(new PointData(p.xy.get(2 * index), p.xy.get(2 * index + 1)));
    }

    // colours and brushes

    /** A colour: its packed RGBA value. */
    @Implementation
    protected static long new_Color__SWIG_2(long rgba) {
        return Handles.put(rgba);
    }

    @Implementation
    protected static float Color_red(long color, Color self) {
        return channel(Handles.get(color), 24);
    }

    @Implementation
    protected static float Color_green(long color, Color self) {
        return channel(Handles.get(color), 16);
    }

    @Implementation
    protected static float Color_blue(long color, Color self) {
        return channel(Handles.get(color), 8);
    }

    @Implementation
    protected static float Color_alpha(long color, Color self) {
        return channel(Handles.get(color), 0);
    }

    @Implementation
    protected static long new_ParameterizedBrush__SWIG_0() {
        return Handles.put(new BrushParams());
    }

    @Implementation
    protected static void ParameterizedBrush_setBrushColor(long brush, ParameterizedBrush self, long color, Color color_) {
        Handles.<BrushParams>get(brush).rgba = Handles.<Long>get(color);
    }

    @Implementation
    protected static void ParameterizedBrush_setWidth(long brush, ParameterizedBrush self, float width) {
        Handles.<BrushParams>get(brush).width = width;
    }

    @Implementation
    protected static long ParameterizedBrush_color(long brush, ParameterizedBrush self) {
        return Handles.put(Handles.<BrushParams>get(brush).rgba);
    }

    @Implementation
    protected static float ParameterizedBrush_width(long brush, ParameterizedBrush self) {
        return Handles.<BrushParams>get(brush).width;
    }

    /** The brush inside a parameterized brush, so that setting its style changes the owner. */
    @Implementation
    protected static long ParameterizedBrush_brush(long brush, ParameterizedBrush self) {
        return Handles.put(Handles.<BrushParams>get(brush).brush);
    }

    @Implementation
    protected static int Brush_getStyle(long brush, Brush self) {
        return Handles.<BrushData>get(brush).style;
    }

    @Implementation
    protected static void Brush_setStyle(long brush, Brush self, int style) {
        Handles.<BrushData>get(brush).style = style;
    }

    // archives

    @Implementation
    protected static long new_Archive_empty() {
        return Handles.put(new ArchiveData(new byte[0]));
    }

    @Implementation
    protected static long new_Archive_bytes(byte[] bytes) {
        return Handles.put(new ArchiveData(bytes == null ? new byte[0] : bytes.clone()));
    }

    @Implementation
    protected static void delete_Archive(long self) {
        Handles.remove(self);
    }

    @Implementation
    protected static byte[] Archive_getBytes(long archive, Archive self) {
        return Handles.<ArchiveData>get(archive).data.clone();
    }

    // ---- gew (008): the geometry component (StyluscoreGeometry) and its primitives

    @Implementation
    protected static long new_GeometryComponent__SWIG_0() {
        return Handles.put(new StyluscoreGeometry());
    }

    /** The Component base of a geometry component is the same object. */
    @Implementation
    protected static long GeometryComponent_SWIGUpcast(long component) {
        return component;
    }

    /** Licence: the component answers its listener's configured with the refusal. */
    @Implementation
    protected static void GeometryComponent_setConfig(long component, GeometryComponent self, long config, InputMethodConfig config_) {
        StyluscoreGeometry g = Handles.get(component);
        Config c = Handles.get(config);
        if (c != null) {
            g.coordinateResolution = c.coordinateResolution;
        }
        int error = g.configure(c);
        if (g.listener != null) {
            g.listener.configured(self, error);
        }
    }

    @Implementation
    protected static void GeometryComponent_penUpWithUserParams(long component, GeometryComponent self, float x, float y, int userParams, long listener, GeometryUserParamsListener listener_) {
        Handles.<StyluscoreGeometry>get(component).penUp(x, y);
    }

    @Implementation
    protected static void GeometryComponent_drawFrame(long component, GeometryComponent self) {
        Handles.<StyluscoreGeometry>get(component).render();
    }

    @Implementation
    protected static void GeometryComponent_clearPage(long component, GeometryComponent self) {
        Handles.<StyluscoreGeometry>get(component).clear();
    }

    @Implementation
    protected static boolean GeometryComponent_canUndo(long component, GeometryComponent self) {
        return Handles.<StyluscoreGeometry>get(component).canUndo();
    }

    @Implementation
    protected static boolean GeometryComponent_undo(long component, GeometryComponent self) {
        return Handles.<StyluscoreGeometry>get(component).undo();
    }

    @Implementation
    protected static boolean GeometryComponent_canRedo(long component, GeometryComponent self) {
        return Handles.<StyluscoreGeometry>get(component).canRedo();
    }

    @Implementation
    protected static boolean GeometryComponent_redo(long component, GeometryComponent self) {
        return Handles.<StyluscoreGeometry>get(component).redo();
    }

    @Implementation
    protected static void GeometryComponent_clearUndoRedo(long component, GeometryComponent self) {
        Handles.<StyluscoreGeometry>get(component).clearUndoRedo();
    }

    @Implementation
    protected static long GeometryComponent_currentState(long component, GeometryComponent self) {
        return Handles.put(new ArchiveData(Handles.<StyluscoreGeometry>get(component).state()));
    }

    @Implementation
    protected static void GeometryComponent_setState(long component, GeometryComponent self, long archive, Archive archive_, long listener, InkItemUserParamsListener listener_) {
        Handles.<StyluscoreGeometry>get(component).setState(Handles.<ArchiveData>get(archive).data);
    }

    @Implementation
    protected static boolean GeometryComponent_select(long component, GeometryComponent self, long itemId) {
        return Handles.<StyluscoreGeometry>get(component).select(self, itemId);
    }

    @Implementation
    protected static void GeometryComponent_deselect(long component, GeometryComponent self) {
        Handles.<StyluscoreGeometry>get(component).deselect(self);
    }

    @Implementation
    protected static long new_ItemInfo__SWIG_1(byte[] label, boolean displayValue) {
        return Handles.put(new StyluscoreGeometry.Info(new String(label), displayValue, true));
    }

    @Implementation
    protected static byte[] ItemInfo_getLabel(long info, ItemInfo self) {
        return Handles.<StyluscoreGeometry.Info>get(info).label().getBytes();
    }

    @Implementation
    protected static boolean ItemInfo_getDisplayValue(long info, ItemInfo self) {
        return Handles.<StyluscoreGeometry.Info>get(info).displayValue();
    }

    @Implementation
    protected static boolean ItemInfo_valid(long info, ItemInfo self) {
        return Handles.<StyluscoreGeometry.Info>get(info).valid();
    }

    @Implementation
    protected static boolean GeometryComponent_setItemInfo(long component, GeometryComponent self, long itemId, long info, ItemInfo info_) {
        return Handles.<StyluscoreGeometry>get(component).setInfo(itemId, Handles.get(info));
    }

    @Implementation
    protected static long GeometryComponent_getItemInfo(long component, GeometryComponent self, long itemId) {
        return Handles.put(Handles.<StyluscoreGeometry>get(component).info(itemId));
    }

    /** An item length: its value (the widget gives millimetres). */
    @Implementation
    protected static long new_ItemLength__SWIG_1(float value, byte[] unit) {
        return Handles.put(value);
    }

    @Implementation
    protected static float ItemLength_getValue(long length, ItemLength self) {
        return Handles.<Float>get(length);
    }

    @Implementation
    protected static boolean GeometryComponent_setItemLength(long component, GeometryComponent self, long itemId, long length, ItemLength length_) {
        return Handles.<StyluscoreGeometry>get(component).setLength(itemId, Handles.<Float>get(length));
    }

    @Implementation
    protected static long GeometryComponent_getItemLength(long component, GeometryComponent self, long itemId) {
        return Handles.put(Handles.<StyluscoreGeometry>get(component).length(itemId));
    }

    @Implementation
    protected static long GeometryComponent_getRectForInfoDisplay(long component, GeometryComponent self, long itemId, float width, float height) {
        return Handles.put(Handles.<StyluscoreGeometry>get(component).infoRect(itemId, width, height));
    }

    @Implementation
    protected static void GeometryComponent_enableImplicitDetection(long component, GeometryComponent self, int constraints) {
        Handles.<StyluscoreGeometry>get(component).constraints[0] |= constraints;
    }

    @Implementation
    protected static void GeometryComponent_disableImplicitDetection(long component, GeometryComponent self, int constraints) {
        Handles.<StyluscoreGeometry>get(component).constraints[0] &= ~constraints;
    }

    @Implementation
    protected static int GeometryComponent_implicitDetected(long component, GeometryComponent self) {
        return Handles.<StyluscoreGeometry>get(component).constraints[0];
    }

    @Implementation
    protected static void GeometryComponent_enableExplicitDetection(long component, GeometryComponent self, int constraints) {
        Handles.<StyluscoreGeometry>get(component).constraints[1] |= constraints;
    }

    @Implementation
    protected static void GeometryComponent_disableExplicitDetection(long component, GeometryComponent self, int constraints) {
        Handles.<StyluscoreGeometry>get(component).constraints[1] &= ~constraints;
    }

    @Implementation
    protected static int GeometryComponent_explicitDetected(long component, GeometryComponent self) {
        return Handles.<StyluscoreGeometry>get(component).constraints[1];
    }

    @Implementation
    protected static void GeometryComponent_enableImplicitDisplay(long component, GeometryComponent self, int constraints) {
        Handles.<StyluscoreGeometry>get(component).constraints[2] |= constraints;
    }

    @Implementation
    protected static void GeometryComponent_disableImplicitDisplay(long component, GeometryComponent self, int constraints) {
        Handles.<StyluscoreGeometry>get(component).constraints[2] &= ~constraints;
    }

    @Implementation
    protected static int GeometryComponent_implicitDisplayed(long component, GeometryComponent self) {
        return Handles.<StyluscoreGeometry>get(component).constraints[2];
    }

    @Implementation
    protected static void GeometryComponent_enableExplicitDisplay(long component, GeometryComponent self, int constraints) {
        Handles.<StyluscoreGeometry>get(component).constraints[3] |= constraints;
    }

    @Implementation
    protected static void GeometryComponent_disableExplicitDisplay(long component, GeometryComponent self, int constraints) {
        Handles.<StyluscoreGeometry>get(component).constraints[3] &= ~constraints;
    }

    @Implementation
    protected static int GeometryComponent_explicitDisplayed(long component, GeometryComponent self) {
        return Handles.<StyluscoreGeometry>get(component).constraints[3];
    }

    @Implementation
    protected static void GeometryComponent_setBooleanValue(long component, GeometryComponent self, int param, boolean value) {
        Handles.<StyluscoreGeometry>get(component).booleans.put(param, value);
    }

    @Implementation
    protected static boolean GeometryComponent_booleanValue(long component, GeometryComponent self, int param) {
        return Handles.<StyluscoreGeometry>get(component).booleans.getOrDefault(param, false);
    }

    @Implementation
    protected static boolean GeometryComponent_setFloatValue(long component, GeometryComponent self, int param, float value) {
        Handles.<StyluscoreGeometry>get(component).floats.put(param, value);
        return true;
    }

    @Implementation
    protected static float GeometryComponent_floatValue(long component, GeometryComponent self, int param) {
        return Handles.<StyluscoreGeometry>get(component).floats.getOrDefault(param, 0f);
    }

    @Implementation
    protected static void GeometryComponent_setBrushValue(long component, GeometryComponent self, int param, long brush, ParameterizedBrush brush_) {
        Handles.<StyluscoreGeometry>get(component).brushes.put(param, Handles.<BrushParams>get(brush).copy());
    }

    @Implementation
    protected static long GeometryComponent_brushValue(long component, GeometryComponent self, int param) {
        return Handles.put(Handles.<StyluscoreGeometry>get(component).brush(param).copy());
    }

    @Implementation
    protected static void GeometryComponent_setBrushColor(long component, GeometryComponent self, long color, Color color_) {
        Handles.<StyluscoreGeometry>get(component).brush(StyluscoreGeometry.CURRENT_BRUSH).rgba = Handles.<Long>get(color);
    }

    @Implementation
    protected static void GeometryComponent_setBrushWidth(long component, GeometryComponent self, float width) {
        Handles.<StyluscoreGeometry>get(component).brush(StyluscoreGeometry.CURRENT_BRUSH).width = width;
    }

    @Implementation
    protected static void GeometryComponent_setBrushDashed(long component, GeometryComponent self, boolean dashed) {
        Handles.<StyluscoreGeometry>get(component).brush(StyluscoreGeometry.CURRENT_BRUSH).brush.style =
                dashed ? StyluscoreGeometry.DASH : 0;
    }

    /** A line primitive: x1, y1, x2, y2. */
    @Implementation
    protected static long new_LinePrimitive__SWIG_0(float x1, float y1, boolean firstArrow, float x2, float y2, boolean lastArrow) {
        return Handles.put(new float[] {x1, y1, x2, y2});
    }

    @Implementation
    protected static long LinePrimitive_path__SWIG_1(long line, LinePrimitive self) {
        return Handles.put(StyluscoreGeometry.linePath(Handles.get(line)));
    }

    /** An arc primitive: centre, radii, orientation, start and sweep angles. */
    @Implementation
    protected static long new_ArcPrimitive__SWIG_0(float cx, float cy, float rx, float ry, float phi, float a0, float da) {
        return Handles.put(new float[] {cx, cy, rx, ry, phi, a0, da});
    }

    @Implementation
    protected static long ArcPrimitive_path__SWIG_1(long arc, ArcPrimitive self) {
        return Handles.put(StyluscoreGeometry.arcPath(Handles.get(arc)));
    }

    // ---- maw (014)
    // the calculator input method, its ink model, Formatter and Archive (state and rules in StyluscoreCalc)

    private static List<Object> list(long handle) {
        List<Object> l = Handles.get(handle);
        return l == null ? new ArrayList<>() : l;
    }

    private static StyluscoreCalc.Field field(long handle) {
        StyluscoreCalc.Field f = Handles.get(handle);
        return f == null ? new StyluscoreCalc.Field() : f;
    }

    /** Tells the listener what the input method's field now holds: flowSync, then update. */
    private static void notifyUpdate(long self, InputMethod im, Integer marker) {
        StyluscoreCalc.post(() -> {
            InputMethodListener listener = listener(self);
            if (listener == null || Handles.get(self) == null) {
                return;
            }
            if (marker != null) {
                listener.flowSync(im, marker);
            }
            listener.update(im);
        });
    }

    // input method

    @Implementation
    protected static long new_CalcInputMethod__SWIG_0() {
        return Handles.put(new StyluscoreCalc.InputMethod());
    }

    @Implementation
    protected static long CalcInputMethod_SWIGUpcast(long handle) {
        return handle;
    }

    @Implementation
    protected static void delete_CalcInputMethod(long self) {
        Handles.remove(self);
    }

    @Implementation
    protected static void InputMethod_enableGestures(long self, InputMethod im, int mask) {
        StyluscoreCalc.InputMethod m = o(self);
        m.gestures |= mask;
    }

    @Implementation
    protected static void InputMethod_disableGestures(long self, InputMethod im, int mask) {
        StyluscoreCalc.InputMethod m = o(self);
        m.gestures &= ~mask;
    }

    @Implementation
    protected static void InputMethod_penDown(long self, InputMethod im) {
        StyluscoreCalc.InputMethod m = o(self);
        m.stroke = new PathData();
    }

    @Implementation
    protected static void InputMethod_penMove(long self, InputMethod im, long pointPtr, Point point) {
        StyluscoreCalc.InputMethod m = o(self);
        PointData p = o(pointPtr);
        if (m.stroke != null && p != null) {
            m.stroke.xy.add(p.x);
            m.stroke.xy.add(p.y);
        }
    }

    @Implementation
    protected static void InputMethod_penUpWithUserParams(long self, InputMethod im, int userParams, long listenerPtr, InkItemUserParamsListener listener) {
        penUp(self, im, userParams);
    }

    @Implementation
    protected static void InputMethod_penUp(long self, InputMethod im) {
        penUp(self, im, -1);
    }

    private static void penUp(long self, InputMethod im, int userParams) {
        StyluscoreCalc.InputMethod m = o(self);
        StyluscoreCalc.Range erased = StyluscoreCalc.penUp(m, userParams);
        if (erased != null) {
            long range = Handles.put(erased);
            StyluscoreCalc.post(() -> {
                InputMethodListener listener = listener(self);
                if (listener != null) {
                    listener.eraseGesture(im, wrap(InkRange.class, range));
                }
            });
            return;
        }
        notifyUpdate(self, im, StyluscoreCalc.recognize(m.field, m.field));
    }

    @Implementation
    protected static void InputMethod_penAbort(long self, InputMethod im) {
        StyluscoreCalc.InputMethod m = o(self);
        m.stroke = null;
    }

    @Implementation
    protected static void InputMethod_setField(long self, InputMethod im, long fieldPtr, InkField field) {
        StyluscoreCalc.InputMethod m = o(self);
        StyluscoreCalc.Field previous = m.field;
        m.field = new StyluscoreCalc.Field(field(fieldPtr));
        notifyUpdate(self, im, StyluscoreCalc.recognize(m.field, previous));
    }

    @Implementation
    protected static long InputMethod_field(long self, InputMethod im) {
        StyluscoreCalc.InputMethod m = o(self);
        return keep(new StyluscoreCalc.Field(m.field));
    }

    @Implementation
    protected static long InputMethod_defaultEraseGesture__SWIG_0(long self, InputMethod im, long fieldPtr, InkField field, long rangePtr, InkRange range, boolean b) {
        return keep(StyluscoreCalc.erased(field(fieldPtr), o(rangePtr)));
    }

    @Implementation
    protected static long InputMethod_defaultEraseGesture__SWIG_1(long self, InputMethod im, long fieldPtr, InkField field, long rangePtr, InkRange range) {
        return keep(StyluscoreCalc.erased(field(fieldPtr), o(rangePtr)));
    }

    /** The math rule; decimals, rounding, angle unit and separator change nothing for integers. */
    @Implementation
    protected static long CalcInputMethod_solve(long self, CalcInputMethod im, long fieldPtr, InkField field, int decimalMode, Object angleUnit, int decimals, long separatorPtr, Char separator, int radix) {
        return keep(StyluscoreCalc.solve(field(fieldPtr)));
    }

    // field

    @Implementation
    protected static long new_InkField__SWIG_0() {
        return Handles.put(new StyluscoreCalc.Field());
    }

    @Implementation
    protected static long new_InkField__SWIG_1(long other, InkField otherObject) {
        return Handles.put(new StyluscoreCalc.Field(field(other)));
    }

    @Implementation
    protected static void delete_InkField(long self) {
        Handles.remove(self);
    }

    @Implementation
    protected static void InkField_setTopLevelSegment(long self, InkField f, long segPtr, Segment seg) {
        StyluscoreCalc.Seg s = o(segPtr);
        field(self).top = s == null ? new StyluscoreCalc.Seg() : new StyluscoreCalc.Seg(s);
    }

    @Implementation
    protected static long InkField_topLevelSegment(long self, InkField f) {
        return keep(new StyluscoreCalc.Seg(field(self).top));
    }

    @Implementation
    protected static long InkField_pendingStrokes(long self, InkField f) {
        return keep(new ArrayList<Object>(field(self).pending));
    }

    @Implementation
    protected static void InkField_setPendingStrokes(long self, InkField f, long listPtr, ListInkItem items) {
        StyluscoreCalc.Field field = field(self);
        field.pending.clear();
        for (Object i : list(listPtr)) {
            field.pending.add((StyluscoreCalc.Item) i);
        }
    }

    @Implementation
    protected static long InkField_inkLayout(long self, InkField f) {
        return keep(new StyluscoreCalc.Layout(field(self).layout));
    }

    @Implementation
    protected static void InkField_setInkLayout(long self, InkField f, long layoutPtr, InkLayout layout) {
        StyluscoreCalc.Layout l = o(layoutPtr);
        field(self).layout = l == null ? new StyluscoreCalc.Layout() : new StyluscoreCalc.Layout(l);
    }

    @Implementation
    protected static long InkField_segments__SWIG_0(long self, InkField f, int type) {
        List<Object> segments = new ArrayList<>();
        if (type == StyluscoreCalc.CHARACTER) {
            segments.addAll(field(self).top.characters());
        }
        return keep(segments);
    }

    @Implementation
    protected static long InkField_tagRange(long self, InkField f, int name) {
        return keep(field(self).tagRange(name));
    }

    @Implementation
    protected static long InkField_items(long self, InkField f) {
        return keep(new ArrayList<Object>(field(self).items()));
    }

    @Implementation
    protected static boolean InkField_isEmpty(long self, InkField f) {
        return field(self).items().isEmpty();
    }

    @Implementation
    protected static byte[] InkField_selectedLabel(long self, InkField f) {
        return field(self).top.label().getBytes();
    }

    @Implementation
    protected static long InkField_taggedWith__SWIG_0(long self, InkField f, long tagPtr, InkTag tag, boolean united) {
        return InkField_taggedWith__SWIG_1(self, f, tagPtr, tag);
    }

    @Implementation
    protected static long InkField_taggedWith__SWIG_1(long self, InkField f, long tagPtr, InkTag tag) {
        StyluscoreCalc.Field r = new StyluscoreCalc.Field(field(self));
        StyluscoreCalc.Tag t = o(tagPtr);
        if (t != null) {
            r.tags.add(new StyluscoreCalc.Tag(t.name, new StyluscoreCalc.Range(t.range)));
        }
        return keep(r);
    }

    @Implementation
    protected static long InkField_grafted__SWIG_0(long self, InkField f, long graftPtr, InkField graft, int depth) {
        return InkField_grafted__SWIG_1(self, f, graftPtr, graft);
    }

    @Implementation
    protected static long InkField_grafted__SWIG_1(long self, InkField f, long graftPtr, InkField graft) {
        List<StyluscoreCalc.Field> fields = new ArrayList<>();
        fields.add(field(self));
        fields.add(field(graftPtr));
        return keep(StyluscoreCalc.grafted(fields));
    }

    @Implementation
    protected static long InkField_grafted__SWIG_2(long listPtr, ListInkField grafts, int depth) {
        List<StyluscoreCalc.Field> fields = new ArrayList<>();
        for (Object f : list(listPtr)) {
            fields.add((StyluscoreCalc.Field) f);
        }
        return keep(StyluscoreCalc.grafted(fields));
    }

    @Implementation
    protected static long InkField_fromSegment(long segPtr, Segment segment) {
        StyluscoreCalc.Seg s = o(segPtr);
        return keep(StyluscoreCalc.fromSegment(s == null ? new StyluscoreCalc.Seg() : s));
    }

    @Implementation
    protected static long InkField_fromItemList__SWIG_4(long listPtr, ListInkItem items, byte[] label, float baseline, int type) {
        List<StyluscoreCalc.Item> list = new ArrayList<>();
        for (Object i : list(listPtr)) {
            list.add((StyluscoreCalc.Item) i);
        }
        return keep(StyluscoreCalc.fromItems(list, new String(label), baseline, type));
    }

    // segment

    @Implementation
    protected static long new_Segment__SWIG_0() {
        return Handles.put(new StyluscoreCalc.Seg());
    }

    @Implementation
    protected static long new_Segment__SWIG_1(long other, Segment otherObject) {
        StyluscoreCalc.Seg s = o(other);
        return Handles.put(s == null ? new StyluscoreCalc.Seg() : new StyluscoreCalc.Seg(s));
    }

    @Implementation
    protected static void delete_Segment(long self) {
        Handles.remove(self);
    }

    @Implementation
    protected static void Segment_append__SWIG_1(long self, Segment s, long rangePtr, InkRange range) {
        StyluscoreCalc.Seg seg = o(self);
        seg.range.append(o(rangePtr));
    }

    @Implementation
    protected static void Segment_append__SWIG_2(long self, Segment s, long candPtr, Candidate candidate) {
        StyluscoreCalc.Seg seg = o(self);
        seg.candidates.add(new StyluscoreCalc.Cand((StyluscoreCalc.Cand) o(candPtr)));
    }

    @Implementation
    protected static boolean Segment_selectLastCandidate(long self, Segment s) {
        StyluscoreCalc.Seg seg = o(self);
        seg.selected = seg.candidates.size() - 1;
        return seg.selected >= 0;
    }

    @Implementation
    protected static long Segment_selectedCandidate(long self, Segment s) {
        StyluscoreCalc.Seg seg = o(self);
        return keep(seg.selectedCandidate());
    }

    @Implementation
    protected static long Segment_inkRange(long self, Segment s) {
        StyluscoreCalc.Seg seg = o(self);
        return keep(new StyluscoreCalc.Range(seg.range));
    }

    @Implementation
    protected static long Segment_items(long self, Segment s) {
        StyluscoreCalc.Seg seg = o(self);
        return keep(new ArrayList<Object>(seg.range.items));
    }

    @Implementation
    protected static float Segment_baseline(long self, Segment s) {
        StyluscoreCalc.Seg seg = o(self);
        return seg.baseline;
    }

    @Implementation
    protected static void Segment_setBaseline(long self, Segment s, float baseline) {
        StyluscoreCalc.Seg seg = o(self);
        seg.baseline = baseline;
    }

    @Implementation
    protected static float Segment_midlineShift(long self, Segment s) {
        StyluscoreCalc.Seg seg = o(self);
        return seg.midline;
    }

    @Implementation
    protected static void Segment_setMidlineShift(long self, Segment s, float shift) {
        StyluscoreCalc.Seg seg = o(self);
        seg.midline = shift;
    }

    @Implementation
    protected static long Segment_timeStamp(long self, Segment s) {
        StyluscoreCalc.Seg seg = o(self);
        return keep(new StyluscoreCalc.Stamp(seg.range.time()));
    }

    @Implementation
    protected static boolean Segment_isEmpty(long self, Segment s) {
        StyluscoreCalc.Seg seg = o(self);
        return seg.isEmpty();
    }

    @Implementation
    protected static float Segment_baselineUndefined_get() {
        return StyluscoreCalc.UNDEFINED;
    }

    @Implementation
    protected static float Segment_midlineShiftUndefined_get() {
        return StyluscoreCalc.UNDEFINED;
    }

    // candidate

    @Implementation
    protected static long new_Candidate__SWIG_0() {
        return Handles.put(new StyluscoreCalc.Cand());
    }

    @Implementation
    protected static void delete_Candidate(long self) {
        Handles.remove(self);
    }

    @Implementation
    protected static void Candidate_setType(long self, Candidate c, int type) {
        StyluscoreCalc.Cand cand = o(self);
        cand.type = type;
    }

    @Implementation
    protected static int Candidate_type(long self, Candidate c) {
        StyluscoreCalc.Cand cand = o(self);
        return cand.type;
    }

    @Implementation
    protected static void Candidate_setLabel(long self, Candidate c, byte[] label) {
        StyluscoreCalc.Cand cand = o(self);
        cand.label = new String(label);
    }

    @Implementation
    protected static byte[] Candidate_label(long self, Candidate c) {
        StyluscoreCalc.Cand cand = o(self);
        if (cand.segments.isEmpty()) {
            return cand.label.getBytes();
        }
        StringBuilder label = new StringBuilder();
        for (StyluscoreCalc.Seg s : cand.segments) {
            label.append(s.label());
        }
        return label.toString().getBytes();
    }

    @Implementation
    protected static void Candidate_setFlags(long self, Candidate c, int flags) {
        StyluscoreCalc.Cand cand = o(self);
        cand.flags = flags;
    }

    @Implementation
    protected static void Candidate_append(long self, Candidate c, long segPtr, Segment segment) {
        StyluscoreCalc.Cand cand = o(self);
        cand.segments.add(new StyluscoreCalc.Seg((StyluscoreCalc.Seg) o(segPtr)));
    }

    @Implementation
    protected static long Candidate_segments(long self, Candidate c) {
        StyluscoreCalc.Cand cand = o(self);
        return keep(new ArrayList<Object>(cand.segments));
    }

    @Implementation
    protected static boolean Candidate_isSpace(long self, Candidate c) {
        StyluscoreCalc.Cand cand = o(self);
        return " ".equals(cand.label);
    }

    @Implementation
    protected static boolean Candidate_isLineBreak(long self, Candidate c) {
        StyluscoreCalc.Cand cand = o(self);
        return "\n".equals(cand.label);
    }

    // items

    private static StyluscoreCalc.Item item(int type, long stampPtr) {
        StyluscoreCalc.Item item = new StyluscoreCalc.Item(type);
        StyluscoreCalc.Stamp stamp = o(stampPtr);
        item.time = stamp == null ? StyluscoreCalc.now() : stamp.ms;
        return item;
    }

    @Implementation
    protected static long InkItem_createStroke__SWIG_1(long pathPtr, Path path, long stampPtr, VoTimeStamp stamp) {
        StyluscoreCalc.Item item = item(StyluscoreCalc.STROKE, stampPtr);
        item.path = new PathData((PathData) o(pathPtr));
        return keep(item);
    }

    @Implementation
    protected static long InkItem_createCharBox__SWIG_0(long rectPtr, Rect rect, long stampPtr, VoTimeStamp stamp) {
        StyluscoreCalc.Item item = item(StyluscoreCalc.CHAR_BOX, stampPtr);
        item.box = new RectData((RectData) o(rectPtr));
        return keep(item);
    }

    @Implementation
    protected static long InkItem_createStringHolder__SWIG_1(long count) {
        return keep(item(StyluscoreCalc.STRING_HOLDER, 0));
    }

    @Implementation
    protected static long InkItem_createFlowMarker__SWIG_1(int marker) {
        StyluscoreCalc.Item item = item(StyluscoreCalc.FLOW_MARKER, 0);
        item.marker = marker;
        return keep(item);
    }

    @Implementation
    protected static void delete_InkItem(long self) {
        Handles.remove(self);
    }

    @Implementation
    protected static int InkItem_type(long self, InkItem i) {
        StyluscoreCalc.Item item = o(self);
        return item.type;
    }

    @Implementation
    protected static boolean InkItem_is(long self, InkItem i, int type) {
        StyluscoreCalc.Item item = o(self);
        return item.type == type;
    }

    @Implementation
    protected static int InkItem_flowMarker(long self, InkItem i) {
        StyluscoreCalc.Item item = o(self);
        return item.marker;
    }

    @Implementation
    protected static long InkItem_path(long self, InkItem i) {
        StyluscoreCalc.Item item = o(self);
        return keep(new PathData(item.path));
    }

    @Implementation
    protected static long InkItem_boundingRect__SWIG_0(long self, InkItem i) {
        StyluscoreCalc.Item item = o(self);
        return keep(new RectData(item.bounds()));
    }

    @Implementation
    protected static long InkItem_timeStamp(long self, InkItem i) {
        StyluscoreCalc.Item item = o(self);
        return keep(new StyluscoreCalc.Stamp(item.time));
    }

    @Implementation
    protected static void InkItem_setUserParams(long self, InkItem i, int userParams, long listenerPtr, InkItemUserParamsListener listener) {
        StyluscoreCalc.Item item = o(self);
        item.userParams = userParams;
    }

    @Implementation
    protected static int InkItem_getUserParams(long self, InkItem i) {
        StyluscoreCalc.Item item = o(self);
        return item.userParams;
    }

    // ranges and tags

    @Implementation
    protected static long new_InkRange__SWIG_0() {
        return Handles.put(new StyluscoreCalc.Range());
    }

    @Implementation
    protected static long new_InkRange__SWIG_1(long other, InkRange otherObject) {
        StyluscoreCalc.Range r = o(other);
        return Handles.put(r == null ? new StyluscoreCalc.Range() : new StyluscoreCalc.Range(r));
    }

    @Implementation
    protected static long new_InkRange__SWIG_2(long itemPtr, InkItem item) {
        StyluscoreCalc.Range r = new StyluscoreCalc.Range();
        r.items.add(o(itemPtr));
        return Handles.put(r);
    }

    @Implementation
    protected static void delete_InkRange(long self) {
        Handles.remove(self);
    }

    @Implementation
    protected static long InkRange_append__SWIG_2(long self, InkRange r, long otherPtr, InkRange other) {
        StyluscoreCalc.Range range = o(self);
        range.append(o(otherPtr));
        return keep(range);
    }

    @Implementation
    protected static boolean InkRange_isEmpty(long self, InkRange r) {
        StyluscoreCalc.Range range = o(self);
        return range.items.isEmpty();
    }

    @Implementation
    protected static boolean InkRange_contains__SWIG_1(long self, InkRange r, long otherPtr, InkRange other) {
        StyluscoreCalc.Range range = o(self);
        return range.contains(o(otherPtr));
    }

    @Implementation
    protected static boolean InkRange_intersects(long self, InkRange r, long otherPtr, InkRange other) {
        StyluscoreCalc.Range range = o(self);
        return range.intersects(o(otherPtr));
    }

    @Implementation
    protected static boolean InkRange_is(long self, InkRange r, int type) {
        StyluscoreCalc.Range range = o(self);
        return range.is(type);
    }

    @Implementation
    protected static long InkRange_boundingRect(long self, InkRange r) {
        StyluscoreCalc.Range range = o(self);
        return keep(range.bounds());
    }

    @Implementation
    protected static long InkRange_barycenter(long self, InkRange r) {
        StyluscoreCalc.Range range = o(self);
        RectData b = range.bounds();
        return keep(new PointData(b.x + b.w / 2, b.y + b.h / 2));
    }

    @Implementation
    protected static boolean InkRange_nativeEquals(long self, InkRange r, long otherPtr, InkRange other) {
        StyluscoreCalc.Range range = o(self);
        return range.equals(o(otherPtr));
    }

    @Implementation
    protected static long new_InkTag__SWIG_1(int name, long rangePtr, InkRange range) {
        StyluscoreCalc.Range r = o(rangePtr);
        return keep(new StyluscoreCalc.Tag(name, r == null ? new StyluscoreCalc.Range() : new StyluscoreCalc.Range(r)));
    }

    @Implementation
    protected static void delete_InkTag(long self) {
        Handles.remove(self);
    }

    // layout

    @Implementation
    protected static long new_InkLayout__SWIG_0() {
        return Handles.put(new StyluscoreCalc.Layout());
    }

    @Implementation
    protected static void delete_InkLayout(long self) {
        Handles.remove(self);
    }

    @Implementation
    protected static int InkLayout_modifiers(long self, InkLayout l) {
        StyluscoreCalc.Layout layout = o(self);
        return layout.modifiers;
    }

    @Implementation
    protected static void InkLayout_setModifiers(long self, InkLayout l, int modifiers) {
        StyluscoreCalc.Layout layout = o(self);
        layout.modifiers = modifiers;
    }

    // time

    @Implementation
    protected static long new_VoTimeStamp__SWIG_1() {
        return Handles.put(new StyluscoreCalc.Stamp(StyluscoreCalc.now()));
    }

    @Implementation
    protected static long new_VoTimeStamp__SWIG_2(long ms) {
        return Handles.put(new StyluscoreCalc.Stamp(ms));
    }

    @Implementation
    protected static void delete_VoTimeStamp(long self) {
        Handles.remove(self);
    }

    @Implementation
    protected static long VoTimeStamp_shifted(long self, VoTimeStamp t, long delay) {
        StyluscoreCalc.Stamp stamp = o(self);
        return keep(new StyluscoreCalc.Stamp(stamp.ms + delay));
    }

    @Implementation
    protected static long VoTimeStamp_milliseconds(long self, VoTimeStamp t) {
        StyluscoreCalc.Stamp stamp = o(self);
        return stamp.ms;
    }

    @Implementation
    protected static boolean VoTimeStamp_nativeEquals(long self, VoTimeStamp t, long otherPtr, VoTimeStamp other) {
        StyluscoreCalc.Stamp a = o(self), b = o(otherPtr);
        return b != null && a.ms == b.ms;
    }

    // lists: java.util.List of the objects behind the handles

    @Implementation
    protected static long new_ListInkItem__SWIG_0() {
        return Handles.put(new ArrayList<Object>());
    }

    @Implementation
    protected static void delete_ListInkItem(long self) {
        Handles.remove(self);
    }

    @Implementation
    protected static void ListInkItem_native_add(long self, ListInkItem l, long itemPtr, InkItem item) {
        list(self).add(o(itemPtr));
    }

    @Implementation
    protected static int ListInkItem_native_size(long self, ListInkItem l) {
        return list(self).size();
    }

    @Implementation
    protected static long ListInkItem_native_at(long self, ListInkItem l, int i) {
        return keep(list(self).get(i));
    }

    @Implementation
    protected static long new_ListSegment__SWIG_0() {
        return Handles.put(new ArrayList<Object>());
    }

    @Implementation
    protected static void delete_ListSegment(long self) {
        Handles.remove(self);
    }

    @Implementation
    protected static void ListSegment_native_add(long self, ListSegment l, long segPtr, Segment segment) {
        list(self).add(o(segPtr));
    }

    @Implementation
    protected static int ListSegment_native_size(long self, ListSegment l) {
        return list(self).size();
    }

    @Implementation
    protected static long ListSegment_native_at(long self, ListSegment l, int i) {
        return keep(list(self).get(i));
    }

    @Implementation
    protected static long new_ListInkField__SWIG_0() {
        return Handles.put(new ArrayList<Object>());
    }

    @Implementation
    protected static void delete_ListInkField(long self) {
        Handles.remove(self);
    }

    @Implementation
    protected static void ListInkField_native_add(long self, ListInkField l, long fieldPtr, InkField field) {
        list(self).add(o(fieldPtr));
    }

    @Implementation
    protected static int ListInkField_native_size(long self, ListInkField l) {
        return list(self).size();
    }

    @Implementation
    protected static long ListInkField_native_at(long self, ListInkField l, int i) {
        return keep(list(self).get(i));
    }

    @Implementation
    protected static long new_ListRect__SWIG_0() {
        return Handles.put(new ArrayList<Object>());
    }

    @Implementation
    protected static void delete_ListRect(long self) {
        Handles.remove(self);
    }

    @Implementation
    protected static void ListRect_native_add(long self, ListRect l, long rectPtr, Rect rect) {
        list(self).add(new RectData(rect(rectPtr)));
    }

    @Implementation
    protected static int ListRect_native_size(long self, ListRect l) {
        return list(self).size();
    }

    @Implementation
    protected static long ListRect_native_at(long self, ListRect l, int i) {
        return keep(list(self).get(i));
    }

    // formatter and archive

    @Implementation
    protected static long Formatter_fontifyCalculationField(long fieldPtr, InkField field, long rectsPtr, ListRect rects, long areaPtr, Rect area) {
        List<RectData> glyphs = new ArrayList<>();
        for (Object r : list(rectsPtr)) {
            glyphs.add((RectData) r);
        }
        return keep(StyluscoreCalc.fontify(field(fieldPtr), glyphs));
    }

    @Implementation
    protected static byte[] Formatter_formatCalcOutput__SWIG_0(long fieldPtr, InkField field, int format) {
        return StyluscoreCalc.format(field(fieldPtr), format).getBytes();
    }

    @Implementation
    protected static byte[] Formatter_formatCalcOutput__SWIG_1(long fieldPtr, InkField field) {
        return Formatter_formatCalcOutput__SWIG_0(fieldPtr, field, 0);
    }

    @Implementation
    protected static long Archive_getVersion(long self, Archive a) {
        ArchiveData b = o(self);
        return StyluscoreCalc.version(b.data);
    }

    @Implementation
    protected static long Archive_getMaxSupportedVersion() {
        return StyluscoreCalc.maxVersion();
    }

    @Implementation
    protected static void Archive_writeInkField(long self, Archive a, long fieldPtr, InkField field) {
        ArchiveData b = o(self);
        b.data = StyluscoreCalc.write(field(fieldPtr));
    }

    @Implementation
    protected static long Archive_readInkField(long self, Archive a, long listenerPtr, InkItemUserParamsListener listener) {
        ArchiveData b = o(self);
        StyluscoreCalc.Field f = StyluscoreCalc.read(b.data);
        return keep(f == null ? new StyluscoreCalc.Field() : f);
    }

    // ---- scw (002): EngineFactory's native engine creation, the licence check

    /** The stand-in knows no runtime-protected certificate: every one takes the certificate path. */
    @Implementation
    protected static boolean isDynamicProtection(byte[] certificate) {
        return false;
    }

    /** Licence: every certificate is refused (0 handle); an accepted one would give an engine. */
    @Implementation
    protected static long createCertificateEngine(byte[] certificate, int nativeNodePoolMaxSize) {
        return Rules.acceptsCertificate(certificate) ? keep(new Config()) : 0;
    }

    /** Licence: as createCertificateEngine; the listener is not asked for licence data. */
    @Implementation
    protected static long createRuntimeEngine(byte[] certificate, int nativeNodePoolMaxSize, styluscore.IRuntimeEngineListener listener) {
        return createCertificateEngine(certificate, nativeNodePoolMaxSize);
    }
}
