package com.evtatec.atk.stubs.engine;

import com.evtatec.atk.stubs.engine.StyluscoreTextField.Cand;
import com.evtatec.atk.stubs.engine.StyluscoreTextField.Field;
import com.evtatec.atk.stubs.engine.StyluscoreTextField.Item;
import com.evtatec.atk.stubs.engine.StyluscoreTextField.Layout;
import com.evtatec.atk.stubs.engine.StyluscoreTextField.Loc;
import com.evtatec.atk.stubs.engine.StyluscoreTextField.Method;
import com.evtatec.atk.stubs.engine.StyluscoreTextField.Range;
import com.evtatec.atk.stubs.engine.StyluscoreTextField.Seg;
import com.evtatec.atk.stubs.engine.StyluscoreTextField.Tag;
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
import com.evtatec.atk.styluscore.InkLocation;
import com.evtatec.atk.styluscore.InkRange;
import com.evtatec.atk.styluscore.InkTag;
import com.evtatec.atk.styluscore.InputMethod;
import com.evtatec.atk.styluscore.InputMethodConfig;
import com.evtatec.atk.styluscore.InputMethodListener;
import com.evtatec.atk.styluscore.ItemInfo;
import com.evtatec.atk.styluscore.ItemLength;
import com.evtatec.atk.styluscore.LinePrimitive;
import com.evtatec.atk.styluscore.ListCandidate;
import com.evtatec.atk.styluscore.ListInkField;
import com.evtatec.atk.styluscore.ListInkItem;
import com.evtatec.atk.styluscore.ListInkLocation;
import com.evtatec.atk.styluscore.ListInt;
import com.evtatec.atk.styluscore.ListRect;
import com.evtatec.atk.styluscore.ListSegment;
import com.evtatec.atk.styluscore.ParameterizedBrush;
import com.evtatec.atk.styluscore.Path;
import com.evtatec.atk.styluscore.Point;
import com.evtatec.atk.styluscore.Rect;
import com.evtatec.atk.styluscore.Segment;
import com.evtatec.atk.styluscore.Transform;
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
        if (isText(self, configPtr)) {
            text_InputMethod_setConfig(self, im, configPtr, config);
            return;
        }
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
        if (isText(self)) {
            text_InputMethod_enableGestures(self, im, mask);
            return;
        }
        StyluscoreCalc.InputMethod m = o(self);
        m.gestures |= mask;
    }

    @Implementation
    protected static void InputMethod_disableGestures(long self, InputMethod im, int mask) {
        if (isText(self)) {
            text_InputMethod_disableGestures(self, im, mask);
            return;
        }
        StyluscoreCalc.InputMethod m = o(self);
        m.gestures &= ~mask;
    }

    @Implementation
    protected static void InputMethod_penDown(long self, InputMethod im) {
        if (isText(self)) {
            return;
        }
        StyluscoreCalc.InputMethod m = o(self);
        m.stroke = new PathData();
    }

    @Implementation
    protected static void InputMethod_penMove(long self, InputMethod im, long pointPtr, Point point) {
        if (isText(self)) {
            return;
        }
        StyluscoreCalc.InputMethod m = o(self);
        PointData p = o(pointPtr);
        if (m.stroke != null && p != null) {
            m.stroke.xy.add(p.x);
            m.stroke.xy.add(p.y);
        }
    }

    @Implementation
    protected static void InputMethod_penUpWithUserParams(long self, InputMethod im, int userParams, long listenerPtr, InkItemUserParamsListener listener) {
        if (isText(self)) {
            return;
        }
        penUp(self, im, userParams);
    }

    @Implementation
    protected static void InputMethod_penUp(long self, InputMethod im) {
        if (isText(self)) {
            return;
        }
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
        if (isText(self)) {
            return;
        }
        StyluscoreCalc.InputMethod m = o(self);
        m.stroke = null;
    }

    @Implementation
    protected static void InputMethod_setField(long self, InputMethod im, long fieldPtr, InkField field) {
        if (isText(self, fieldPtr)) {
            text_InputMethod_setField(self, im, fieldPtr, field);
            return;
        }
        StyluscoreCalc.InputMethod m = o(self);
        StyluscoreCalc.Field previous = m.field;
        m.field = new StyluscoreCalc.Field(field(fieldPtr));
        notifyUpdate(self, im, StyluscoreCalc.recognize(m.field, previous));
    }

    @Implementation
    protected static long InputMethod_field(long self, InputMethod im) {
        if (isText(self)) {
            return text_InputMethod_field(self, im);
        }
        StyluscoreCalc.InputMethod m = o(self);
        return keep(new StyluscoreCalc.Field(m.field));
    }

    @Implementation
    protected static long InputMethod_defaultEraseGesture__SWIG_0(long self, InputMethod im, long fieldPtr, InkField field, long rangePtr, InkRange range, boolean b) {
        if (isText(self, fieldPtr, rangePtr)) {
            return text_InputMethod_defaultEraseGesture__SWIG_0(self, im, fieldPtr, field, rangePtr, range, b);
        }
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
        if (isText(other)) {
            return text_new_InkField__SWIG_1(other, otherObject);
        }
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
        if (isText(self)) {
            return text_InkField_topLevelSegment(self, f);
        }
        return keep(new StyluscoreCalc.Seg(field(self).top));
    }

    @Implementation
    protected static long InkField_pendingStrokes(long self, InkField f) {
        if (isText(self)) {
            return text_InkField_pendingStrokes(self, f);
        }
        return keep(new ArrayList<Object>(field(self).pending));
    }

    @Implementation
    protected static void InkField_setPendingStrokes(long self, InkField f, long listPtr, ListInkItem items) {
        if (isText(self, listPtr)) {
            text_InkField_setPendingStrokes(self, f, listPtr, items);
            return;
        }
        StyluscoreCalc.Field field = field(self);
        field.pending.clear();
        for (Object i : list(listPtr)) {
            field.pending.add((StyluscoreCalc.Item) i);
        }
    }

    @Implementation
    protected static long InkField_inkLayout(long self, InkField f) {
        if (isText(self)) {
            return text_InkField_inkLayout(self, f);
        }
        return keep(new StyluscoreCalc.Layout(field(self).layout));
    }

    @Implementation
    protected static void InkField_setInkLayout(long self, InkField f, long layoutPtr, InkLayout layout) {
        if (isText(self, layoutPtr)) {
            text_InkField_setInkLayout(self, f, layoutPtr, layout);
            return;
        }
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
        if (isText(self)) {
            return text_InkField_tagRange(self, f, name);
        }
        return keep(field(self).tagRange(name));
    }

    @Implementation
    protected static long InkField_items(long self, InkField f) {
        if (isText(self)) {
            return text_InkField_items(self, f);
        }
        return keep(new ArrayList<Object>(field(self).items()));
    }

    @Implementation
    protected static boolean InkField_isEmpty(long self, InkField f) {
        if (isText(self)) {
            return text_InkField_isEmpty(self, f);
        }
        return field(self).items().isEmpty();
    }

    @Implementation
    protected static byte[] InkField_selectedLabel(long self, InkField f) {
        if (isText(self)) {
            return text_InkField_selectedLabel(self, f);
        }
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
        if (isText(listPtr)) {
            return text_InkField_grafted__SWIG_2(listPtr, grafts, depth);
        }
        List<StyluscoreCalc.Field> fields = new ArrayList<>();
        for (Object f : list(listPtr)) {
            fields.add((StyluscoreCalc.Field) f);
        }
        return keep(StyluscoreCalc.grafted(fields));
    }

    @Implementation
    protected static long InkField_fromSegment(long segPtr, Segment segment) {
        if (isText(segPtr)) {
            return text_InkField_fromSegment(segPtr, segment);
        }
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
        if (isText(other)) {
            return text_new_Segment__SWIG_1(other, otherObject);
        }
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
        if (isText(self)) {
            return text_Segment_selectLastCandidate(self, s);
        }
        StyluscoreCalc.Seg seg = o(self);
        seg.selected = seg.candidates.size() - 1;
        return seg.selected >= 0;
    }

    @Implementation
    protected static long Segment_selectedCandidate(long self, Segment s) {
        if (isText(self)) {
            return text_Segment_selectedCandidate(self, s);
        }
        StyluscoreCalc.Seg seg = o(self);
        return keep(seg.selectedCandidate());
    }

    @Implementation
    protected static long Segment_inkRange(long self, Segment s) {
        if (isText(self)) {
            return text_Segment_inkRange(self, s);
        }
        StyluscoreCalc.Seg seg = o(self);
        return keep(new StyluscoreCalc.Range(seg.range));
    }

    @Implementation
    protected static long Segment_items(long self, Segment s) {
        if (isText(self)) {
            return text_Segment_items(self, s);
        }
        StyluscoreCalc.Seg seg = o(self);
        return keep(new ArrayList<Object>(seg.range.items));
    }

    @Implementation
    protected static float Segment_baseline(long self, Segment s) {
        if (isText(self)) {
            return text_Segment_baseline(self, s);
        }
        StyluscoreCalc.Seg seg = o(self);
        return seg.baseline;
    }

    @Implementation
    protected static void Segment_setBaseline(long self, Segment s, float baseline) {
        if (isText(self)) {
            text_Segment_setBaseline(self, s, baseline);
            return;
        }
        StyluscoreCalc.Seg seg = o(self);
        seg.baseline = baseline;
    }

    @Implementation
    protected static float Segment_midlineShift(long self, Segment s) {
        if (isText(self)) {
            return text_Segment_midlineShift(self, s);
        }
        StyluscoreCalc.Seg seg = o(self);
        return seg.midline;
    }

    @Implementation
    protected static void Segment_setMidlineShift(long self, Segment s, float shift) {
        if (isText(self)) {
            text_Segment_setMidlineShift(self, s, shift);
            return;
        }
        StyluscoreCalc.Seg seg = o(self);
        seg.midline = shift;
    }

    @Implementation
    protected static long Segment_timeStamp(long self, Segment s) {
        if (isText(self)) {
            return text_Segment_timeStamp(self, s);
        }
        StyluscoreCalc.Seg seg = o(self);
        return keep(new StyluscoreCalc.Stamp(seg.range.time()));
    }

    @Implementation
    protected static boolean Segment_isEmpty(long self, Segment s) {
        if (isText(self)) {
            return text_Segment_isEmpty(self, s);
        }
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
        if (isText(self)) {
            text_Candidate_setType(self, c, type);
            return;
        }
        StyluscoreCalc.Cand cand = o(self);
        cand.type = type;
    }

    @Implementation
    protected static int Candidate_type(long self, Candidate c) {
        if (isText(self)) {
            return text_Candidate_type(self, c);
        }
        StyluscoreCalc.Cand cand = o(self);
        return cand.type;
    }

    @Implementation
    protected static void Candidate_setLabel(long self, Candidate c, byte[] label) {
        if (isText(self)) {
            text_Candidate_setLabel(self, c, label);
            return;
        }
        StyluscoreCalc.Cand cand = o(self);
        cand.label = new String(label);
    }

    @Implementation
    protected static byte[] Candidate_label(long self, Candidate c) {
        if (isText(self)) {
            return text_Candidate_label(self, c);
        }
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
        if (isText(self)) {
            text_Candidate_setFlags(self, c, flags);
            return;
        }
        StyluscoreCalc.Cand cand = o(self);
        cand.flags = flags;
    }

    @Implementation
    protected static void Candidate_append(long self, Candidate c, long segPtr, Segment segment) {
        if (isText(self, segPtr)) {
            text_Candidate_append(self, c, segPtr, segment);
            return;
        }
        StyluscoreCalc.Cand cand = o(self);
        cand.segments.add(new StyluscoreCalc.Seg((StyluscoreCalc.Seg) o(segPtr)));
    }

    @Implementation
    protected static long Candidate_segments(long self, Candidate c) {
        if (isText(self)) {
            return text_Candidate_segments(self, c);
        }
        StyluscoreCalc.Cand cand = o(self);
        return keep(new ArrayList<Object>(cand.segments));
    }

    @Implementation
    protected static boolean Candidate_isSpace(long self, Candidate c) {
        if (isText(self)) {
            return text_Candidate_isSpace(self, c);
        }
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
        if (isText(self)) {
            return text_InkItem_type(self, i);
        }
        StyluscoreCalc.Item item = o(self);
        return item.type;
    }

    @Implementation
    protected static boolean InkItem_is(long self, InkItem i, int type) {
        if (isText(self)) {
            return text_InkItem_is(self, i, type);
        }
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
        if (isText(self)) {
            return text_InkItem_boundingRect__SWIG_0(self, i);
        }
        StyluscoreCalc.Item item = o(self);
        return keep(new RectData(item.bounds()));
    }

    @Implementation
    protected static long InkItem_timeStamp(long self, InkItem i) {
        if (isText(self)) {
            return text_InkItem_timeStamp(self, i);
        }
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
        if (isText(other)) {
            return text_new_InkRange__SWIG_1(other, otherObject);
        }
        StyluscoreCalc.Range r = o(other);
        return Handles.put(r == null ? new StyluscoreCalc.Range() : new StyluscoreCalc.Range(r));
    }

    @Implementation
    protected static long new_InkRange__SWIG_2(long itemPtr, InkItem item) {
        if (isText(itemPtr)) {
            return text_new_InkRange__SWIG_2(itemPtr, item);
        }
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
        if (isText(self, otherPtr)) {
            return text_InkRange_append__SWIG_2(self, r, otherPtr, other);
        }
        StyluscoreCalc.Range range = o(self);
        range.append(o(otherPtr));
        return keep(range);
    }

    @Implementation
    protected static boolean InkRange_isEmpty(long self, InkRange r) {
        if (isText(self)) {
            return text_InkRange_isEmpty(self, r);
        }
        StyluscoreCalc.Range range = o(self);
        return range.items.isEmpty();
    }

    @Implementation
    protected static boolean InkRange_contains__SWIG_1(long self, InkRange r, long otherPtr, InkRange other) {
        if (isText(self, otherPtr)) {
            return text_InkRange_contains__SWIG_1(self, r, otherPtr, other);
        }
        StyluscoreCalc.Range range = o(self);
        return range.contains(o(otherPtr));
    }

    @Implementation
    protected static boolean InkRange_intersects(long self, InkRange r, long otherPtr, InkRange other) {
        if (isText(self, otherPtr)) {
            return text_InkRange_intersects(self, r, otherPtr, other);
        }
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
        if (isText(self)) {
            return text_InkRange_boundingRect(self, r);
        }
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
        if (isText(self, otherPtr)) {
            return text_InkRange_nativeEquals(self, r, otherPtr, other);
        }
        StyluscoreCalc.Range range = o(self);
        return range.equals(o(otherPtr));
    }

    @Implementation
    protected static long new_InkTag__SWIG_1(int name, long rangePtr, InkRange range) {
        if (isText(rangePtr)) {
            return text_new_InkTag__SWIG_1(name, rangePtr, range);
        }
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
        if (isText(self)) {
            return text_InkLayout_modifiers(self, l);
        }
        StyluscoreCalc.Layout layout = o(self);
        return layout.modifiers;
    }

    @Implementation
    protected static void InkLayout_setModifiers(long self, InkLayout l, int modifiers) {
        if (isText(self)) {
            text_InkLayout_setModifiers(self, l, modifiers);
            return;
        }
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

    // ---- sltw (019): input methods, ink fields, segments, candidates, items, ranges
    // (the model and its text rule: StyluscoreTextField). The natives above that the calculator
    // shares hand the text widget's objects on to the text_ methods here; an object one of the
    // shared constructors made is taken into the text model the first time the text widget uses it.

    /**
     * Whether one of the handles holds an object of the text model (or a list of them). The text
     * widget's input methods take their strokes whole (addStroke): the pen natives do nothing there.
     */
    static boolean isText(long... handles) {
        for (long h : handles) {
            Object o = Handles.get(h);
            if (StyluscoreTextField.owns(o) || o instanceof List && ((List<?>) o).stream().anyMatch(StyluscoreTextField::owns)) {
                return true;
            }
        }
        return false;
    }

    /** The text model's object behind a handle (taken over from the calculator model, once). */
    static <T> T take(long handle) {
        Object object = Handles.get(handle);
        T taken = StyluscoreTextField.adopt(object);
        if (taken != object) {
            Handles.replace(handle, taken);
        }
        return taken;
    }

    private static RectData rectData(float[] r) {
        return new RectData(r[0], r[1], r[2], r[3]);
    }

    private static String string(byte[] bytes) {
        return bytes == null ? "" : new String(bytes, StandardCharsets.UTF_8);
    }

    private static byte[] bytes(String string) {
        return string.getBytes(StandardCharsets.UTF_8);
    }

    private static long list(List<?> elements) {
        return Handles.put(new ArrayList<Object>(elements));
    }

    @Implementation
    protected static long new_CursiveInputMethod__SWIG_0() {
        return Handles.put(new Method(false));
    }

    @Implementation
    protected static long CursiveInputMethod_SWIGUpcast(long method) {
        return method;
    }

    @Implementation
    protected static long new_IsolatedInputMethod__SWIG_0() {
        return Handles.put(new Method(true));
    }

    @Implementation
    protected static long IsolatedInputMethod_SWIGUpcast(long method) {
        return method;
    }


    private static void text_InputMethod_setConfig(long method, InputMethod self, long config, InputMethodConfig config_) {
        Config c = Handles.get(config);
        Method m = take(method);
        m.proxy = self;
        m.configure(c, c == null ? null : c.certificate);
    }

    @Implementation
    protected static boolean InputMethod_failed(long method, InputMethod self) {
        return ShadowStyluscoreJNI.<Method>take(method).failed;
    }

    @Implementation
    protected static int InputMethod_errorCode(long method, InputMethod self) {
        return ShadowStyluscoreJNI.<Method>take(method).errorCode;
    }

    @Implementation
    protected static byte[] InputMethod_errorString(long method, InputMethod self) {
        return bytes(ShadowStyluscoreJNI.<Method>take(method).error);
    }

    private static void text_InputMethod_enableGestures(long method, InputMethod self, int gestures) {
        ShadowStyluscoreJNI.<Method>take(method).gestures |= gestures;
    }

    private static void text_InputMethod_disableGestures(long method, InputMethod self, int gestures) {
        ShadowStyluscoreJNI.<Method>take(method).gestures &= ~gestures;
    }

    @Implementation
    protected static void InputMethod_addStroke(long method, InputMethod self, long item, InkItem item_) {
        Method m = take(method);
        m.proxy = self;
        m.addStroke(take(item));
    }

    private static void text_InputMethod_setField(long method, InputMethod self, long field, InkField field_) {
        Method m = take(method);
        m.proxy = self;
        m.setField(take(field));
    }

    private static long text_InputMethod_field(long method, InputMethod self) {
        return Handles.put(ShadowStyluscoreJNI.<Method>take(method).field.copy());
    }

    @Implementation
    protected static long InputMethod_gestureStrokes(long method, InputMethod self) {
        return list(ShadowStyluscoreJNI.<Method>take(method).gestureStrokes);
    }

    @Implementation
    protected static int InputMethod_gestureType(long method, InputMethod self) {
        return ShadowStyluscoreJNI.<Method>take(method).gestureType;
    }

    private static long text_InputMethod_defaultEraseGesture__SWIG_0(long method, InputMethod self, long field, InkField field_,
            long range, InkRange range_, boolean keepSpaces) {
        return Handles.put(StyluscoreTextField.without(take(field), take(range)));
    }

    // InkField


    private static long text_new_InkField__SWIG_1(long field, InkField other) {
        return Handles.put(ShadowStyluscoreJNI.<Field>take(field).copy());
    }

    private static long fromItemList(long list, String label) {
        List<Item> items = new ArrayList<>();
        for (Object o : Handles.<List<Object>>get(list)) {
            items.add(StyluscoreTextField.adopt(o));
        }
        return Handles.put(StyluscoreTextField.fromItems(items, label));
    }

    @Implementation
    protected static long InkField_fromItemList__SWIG_0(long list, ListInkItem list_, byte[] label, float baseline, int type,
            int flags, float skew, float midline, long positions, ListInt positions_) {
        return fromItemList(list, string(label));
    }

    @Implementation
    protected static long InkField_fromItemList__SWIG_1(long list, ListInkItem list_, byte[] label, float baseline, int type,
            int flags, float skew, float midline) {
        return fromItemList(list, string(label));
    }

    @Implementation
    protected static long InkField_fromItemList__SWIG_6(long list, ListInkItem list_, byte[] label) {
        return fromItemList(list, string(label));
    }

    @Implementation
    protected static long InkField_fromItemList__SWIG_7(long list, ListInkItem list_) {
        return fromItemList(list, "");
    }

    @Implementation
    protected static long InkField_fromItemList__SWIG_8(long list, ListInkItem list_, byte[] label, byte[] segRole, float baseline,
            float skew, float midline, long positions, ListInt positions_) {
        return fromItemList(list, string(label));
    }

    @Implementation
    protected static long InkField_fromItemList__SWIG_9(long list, ListInkItem list_, byte[] label, byte[] segRole, float baseline,
            float skew, float midline) {
        return fromItemList(list, string(label));
    }

    @Implementation
    protected static long InkField_fromItemList__SWIG_12(long list, ListInkItem list_, byte[] label, byte[] segRole) {
        return fromItemList(list, string(label));
    }

    @Implementation
    protected static long InkField_fromItem__SWIG_6(long item, InkItem item_) {
        List<Item> items = new ArrayList<>();
        items.add(take(item));
        return Handles.put(StyluscoreTextField.fromItems(items, ""));
    }

    private static long text_InkField_fromSegment(long segment, Segment segment_) {
        Seg s = ShadowStyluscoreJNI.<Seg>take(segment).copy();
        Field f = new Field();
        f.items.addAll(s.items);
        f.segments.add(s);
        return Handles.put(f);
    }

    private static long text_InkField_grafted__SWIG_2(long list, ListInkField list_, int depth) {
        List<Field> fields = new ArrayList<>();
        for (Object o : Handles.<List<Object>>get(list)) {
            fields.add(StyluscoreTextField.adopt(o));
        }
        return Handles.put(StyluscoreTextField.grafted(fields));
    }

    @Implementation
    protected static long InkField_fromParts(long list, ListInkField list_, long guideBoxes, ListInkItem guideBoxes_) {
        return InkField_grafted__SWIG_2(list, list_, 0);
    }

    @Implementation
    protected static long InkField_formatted(long field, InkField self, int format) {
        return Handles.put(ShadowStyluscoreJNI.<Field>take(field).copy());
    }

    @Implementation
    protected static long InkField_formattedExplicitSpaces(long field, InkField self, long locations, ListInkLocation locations_,
            long counts, ListInt counts_) {
        List<Loc> locs = new ArrayList<>();
        for (Object o : Handles.<List<Object>>get(locations)) {
            locs.add((Loc) o);
        }
        return Handles.put(StyluscoreTextField.withSpaces(take(field), locs, take(counts)));
    }

    private static long text_InkField_items(long field, InkField self) {
        return list(ShadowStyluscoreJNI.<Field>take(field).items);
    }

    @Implementation
    protected static long InkField_segments__SWIG_1(long field, InkField self) {
        List<Seg> copies = new ArrayList<>();
        for (Seg s : ShadowStyluscoreJNI.<Field>take(field).segments) {
            copies.add(s.copy());
        }
        return list(copies);
    }

    private static long text_InkField_pendingStrokes(long field, InkField self) {
        return list(ShadowStyluscoreJNI.<Field>take(field).pending);
    }

    private static void text_InkField_setPendingStrokes(long field, InkField self, long list, ListInkItem list_) {
        Field f = take(field);
        f.pending.clear();
        for (Object o : Handles.<List<Object>>get(list)) {
            f.pending.add(StyluscoreTextField.adopt(o));
        }
    }

    private static byte[] text_InkField_selectedLabel(long field, InkField self) {
        return bytes(ShadowStyluscoreJNI.<Field>take(field).selectedLabel());
    }

    private static boolean text_InkField_isEmpty(long field, InkField self) {
        Field f = take(field);
        return f.items.isEmpty() && f.pending.isEmpty();
    }

    private static long text_InkField_topLevelSegment(long field, InkField self) {
        return Handles.put(ShadowStyluscoreJNI.<Field>take(field).topLevelSegment());
    }

    private static long text_InkField_tagRange(long field, InkField self, int name) {
        Range r = ShadowStyluscoreJNI.<Field>take(field).tags.get(name);
        return Handles.put(r == null ? new Range() : new Range(r.items));
    }

    @Implementation
    protected static void InkField_setTag(long field, InkField self, long tag, InkTag tag_) {
        Tag t = take(tag);
        ShadowStyluscoreJNI.<Field>take(field).tags.put(t.name, new Range(t.range.items));
    }

    private static long text_InkField_inkLayout(long field, InkField self) {
        return Handles.put(ShadowStyluscoreJNI.<Field>take(field).layout.copy());
    }

    private static void text_InkField_setInkLayout(long field, InkField self, long layout, InkLayout layout_) {
        ShadowStyluscoreJNI.<Field>take(field).layout = ShadowStyluscoreJNI.<Layout>take(layout).copy();
    }

    @Implementation
    protected static long InkField_getGuideBoxes(long field, InkField self) {
        List<Item> boxes = new ArrayList<>();
        for (Item i : ShadowStyluscoreJNI.<Field>take(field).items) {
            if (i.type == StyluscoreTextField.GUIDE_BOX) {
                boxes.add(i);
            }
        }
        return list(boxes);
    }

    // InkLayout

    @Implementation
    protected static void InkLayout_setGuidelines__SWIG_2(long layout, InkLayout self, float guidelines) {
        ShadowStyluscoreJNI.<Layout>take(layout).guidelines = guidelines;
    }

    @Implementation
    protected static void InkLayout_setMidlineShift(long layout, InkLayout self, float shift) {
        ShadowStyluscoreJNI.<Layout>take(layout).midlineShift = shift;
    }

    @Implementation
    protected static float InkLayout_midlineShift(long layout, InkLayout self) {
        return ShadowStyluscoreJNI.<Layout>take(layout).midlineShift;
    }

    private static void text_InkLayout_setModifiers(long layout, InkLayout self, int modifiers) {
        ShadowStyluscoreJNI.<Layout>take(layout).modifiers = modifiers;
    }

    private static int text_InkLayout_modifiers(long layout, InkLayout self) {
        return ShadowStyluscoreJNI.<Layout>take(layout).modifiers;
    }

    // InkTag

    private static long text_new_InkTag__SWIG_1(int name, long range, InkRange range_) {
        Tag t = new Tag();
        t.name = name;
        t.range = new Range(ShadowStyluscoreJNI.<Range>take(range).items);
        return Handles.put(t);
    }

    // Segment



    private static long text_new_Segment__SWIG_1(long segment, Segment other) {
        return Handles.put(ShadowStyluscoreJNI.<Seg>take(segment).copy());
    }

    @Implementation
    protected static long Segment_candidates(long segment, Segment self) {
        return list(ShadowStyluscoreJNI.<Seg>take(segment).candidates);
    }

    private static long text_Segment_selectedCandidate(long segment, Segment self) {
        return Handles.put(ShadowStyluscoreJNI.<Seg>take(segment).selectedCandidate().copy());
    }

    @Implementation
    protected static int Segment_selectedIndex(long segment, Segment self) {
        return ShadowStyluscoreJNI.<Seg>take(segment).selected;
    }

    @Implementation
    protected static boolean Segment_select(long segment, Segment self, int index) {
        Seg s = take(segment);
        if (index < 0 || index >= s.candidates.size()) {
            return false;
        }
        s.selected = index;
        return true;
    }

    private static boolean text_Segment_selectLastCandidate(long segment, Segment self) {
        Seg s = take(segment);
        return Segment_select(segment, self, s.candidates.size() - 1);
    }

    private static long text_Segment_items(long segment, Segment self) {
        return list(ShadowStyluscoreJNI.<Seg>take(segment).items);
    }

    private static long text_Segment_inkRange(long segment, Segment self) {
        return Handles.put(new Range(ShadowStyluscoreJNI.<Seg>take(segment).items));
    }

    private static boolean text_Segment_isEmpty(long segment, Segment self) {
        return ShadowStyluscoreJNI.<Seg>take(segment).items.isEmpty();
    }

    private static float text_Segment_baseline(long segment, Segment self) {
        return ShadowStyluscoreJNI.<Seg>take(segment).baseline;
    }

    private static void text_Segment_setBaseline(long segment, Segment self, float baseline) {
        ShadowStyluscoreJNI.<Seg>take(segment).baseline = baseline;
    }

    @Implementation
    protected static float Segment_baselineSkew(long segment, Segment self) {
        return ShadowStyluscoreJNI.<Seg>take(segment).baselineSkew;
    }

    @Implementation
    protected static void Segment_setBaselineSkew(long segment, Segment self, float skew) {
        ShadowStyluscoreJNI.<Seg>take(segment).baselineSkew = skew;
    }

    private static float text_Segment_midlineShift(long segment, Segment self) {
        return ShadowStyluscoreJNI.<Seg>take(segment).midlineShift;
    }

    private static void text_Segment_setMidlineShift(long segment, Segment self, float shift) {
        ShadowStyluscoreJNI.<Seg>take(segment).midlineShift = shift;
    }

    private static long text_Segment_timeStamp(long segment, Segment self) {
        return Handles.put(new StyluscoreCalc.Stamp(ShadowStyluscoreJNI.<Seg>take(segment).time));
    }

    @Implementation
    protected static boolean Segment_nativeEquals(long segment, Segment self, long other, Segment other_) {
        return ShadowStyluscoreJNI.<Seg>take(segment).sameAs(take(other));
    }

    @Implementation
    protected static int Segment_hashCode(long segment, Segment self) {
        return ShadowStyluscoreJNI.<Seg>take(segment).label().hashCode();
    }

    @Implementation
    protected static long Segment_mapped(long segment, Segment self, long transform, Transform transform_, long mapped,
            ListInkItem mapped_) {
        float[] t = Handles.get(transform);
        Seg s = ShadowStyluscoreJNI.<Seg>take(segment).copy();
        translate(s, t, new java.util.IdentityHashMap<>());
        return Handles.put(s);
    }

    /** Moves the segment's items and those of its candidates' segments, each item to one copy. */
    private static void translate(Seg s, float[] t, java.util.Map<Item, Item> moved) {
        s.items.replaceAll(i -> moved.computeIfAbsent(i, k -> k.translated(t[4], t[5])));
        for (Cand c : s.candidates) {
            for (Seg child : c.segments) {
                translate(child, t, moved);
            }
        }
    }

    /** The segment split: the part over the range's items into the first, the rest into the second. */
    @Implementation
    protected static void Segment_split(long segment, Segment self, long range, InkRange range_, long inside, Segment inside_,
            long outside, Segment outside_) {
        Seg s = take(segment);
        Range r = take(range);
        Handles.replace(inside, part(s, r, true));
        Handles.replace(outside, part(s, r, false));
    }

    /** The segment with only the items on one side of the range; each candidate keeps those characters. */
    private static Seg part(Seg s, Range range, boolean inside) {
        Seg p = s.copy();
        p.items.removeIf(i -> range.contains(i) != inside);
        for (Cand c : p.candidates) {
            if (!c.segments.isEmpty()) {
                c.segments.removeIf(child -> !child.items.stream().allMatch(i -> range.contains(i) == inside));
                c.label = c.segments.stream().map(Seg::label).collect(java.util.stream.Collectors.joining());
            }
        }
        return p;
    }

    /** The segment followed by the graft: their items, and their selected readings one after the other. */
    @Implementation
    protected static long Segment_grafted(long segment, Segment self, long graft, Segment graft_, int depth) {
        Seg a = take(segment);
        Seg b = take(graft);
        if (a.items.isEmpty() || b.items.isEmpty()) {
            return Handles.put((a.items.isEmpty() ? b : a).copy());
        }
        Seg g = new Seg();
        g.items.addAll(a.items);
        g.items.addAll(b.items);
        Cand c = a.selectedCandidate().copy();
        c.label += b.label();
        for (Seg child : b.selectedCandidate().segments) {
            c.segments.add(child.copy());
        }
        g.candidates.add(c);
        g.baseline = a.baseline;
        g.baselineSkew = a.baselineSkew;
        g.midlineShift = a.midlineShift;
        g.time = a.time;
        return Handles.put(g);
    }

    /** The segments here are already flat: simplifying gives a copy. */
    @Implementation
    protected static long Segment_simplified(long segment, Segment self, long items, ListInkItem items_, long positions,
            ListInt positions_) {
        return Handles.put(ShadowStyluscoreJNI.<Seg>take(segment).copy());
    }

    /** The segment typeset: each character of the selected candidate gets its char box (and keeps its guide box). */
    @Implementation
    protected static long Segment_fontified(long segment, Segment self, long boxes, ListRect boxes_, float baseline,
            float midlineShift) {
        Seg s = ShadowStyluscoreJNI.<Seg>take(segment).copy();
        List<Object> rects = take(boxes);
        List<Seg> chars = s.selectedCandidate().segments;
        s.items.clear();
        for (int i = 0; i < chars.size() && i < rects.size(); i++) {
            RectData r = (RectData) rects.get(i);
            Item box = new Item(StyluscoreTextField.CHAR_BOX);
            box.x = r.x;
            box.y = r.y;
            box.w = r.w;
            box.h = r.h;
            chars.get(i).items.removeIf(item -> item.type != StyluscoreTextField.GUIDE_BOX);
            chars.get(i).items.add(box);
            s.items.add(box);
        }
        s.baseline = baseline;
        s.midlineShift = midlineShift;
        return Handles.put(s);
    }

    private static long location(List<Item> items, boolean end) {
        return Handles.put(new Loc(items.isEmpty() ? null : items.get(end ? items.size() - 1 : 0), end));
    }

    @Implementation
    protected static long Segment_begin(long segment, Segment self) {
        return location(ShadowStyluscoreJNI.<Seg>take(segment).items, false);
    }

    @Implementation
    protected static long Segment_end(long segment, Segment self) {
        return location(ShadowStyluscoreJNI.<Seg>take(segment).items, true);
    }

    @Implementation
    protected static long InkRange_begin(long range, InkRange self) {
        return location(ShadowStyluscoreJNI.<Range>take(range).items, false);
    }

    @Implementation
    protected static long InkRange_end(long range, InkRange self) {
        return location(ShadowStyluscoreJNI.<Range>take(range).items, true);
    }

    private static long text_new_InkRange__SWIG_2(long item, InkItem item_) {
        Range r = new Range();
        r.items.add(take(item));
        return Handles.put(r);
    }

    // Candidate


    private static byte[] text_Candidate_label(long candidate, Candidate self) {
        return bytes(ShadowStyluscoreJNI.<Cand>take(candidate).label);
    }

    private static void text_Candidate_setLabel(long candidate, Candidate self, byte[] label) {
        ShadowStyluscoreJNI.<Cand>take(candidate).label = string(label);
    }

    private static long text_Candidate_segments(long candidate, Candidate self) {
        return list(ShadowStyluscoreJNI.<Cand>take(candidate).segments);
    }

    private static boolean text_Candidate_isSpace(long candidate, Candidate self) {
        return ShadowStyluscoreJNI.<Cand>take(candidate).label.equals(" ");
    }

    @Implementation
    protected static boolean Candidate_isEmpty(long candidate, Candidate self) {
        return ShadowStyluscoreJNI.<Cand>take(candidate).label.isEmpty();
    }

    @Implementation
    protected static int Candidate_flags(long candidate, Candidate self) {
        return ShadowStyluscoreJNI.<Cand>take(candidate).flags;
    }

    private static void text_Candidate_setFlags(long candidate, Candidate self, int flags) {
        ShadowStyluscoreJNI.<Cand>take(candidate).flags = flags;
    }

    private static int text_Candidate_type(long candidate, Candidate self) {
        return ShadowStyluscoreJNI.<Cand>take(candidate).type;
    }

    private static void text_Candidate_setType(long candidate, Candidate self, int type) {
        ShadowStyluscoreJNI.<Cand>take(candidate).type = type;
    }

    private static void text_Candidate_append(long candidate, Candidate self, long segment, Segment segment_) {
        Cand c = take(candidate);
        Seg s = ShadowStyluscoreJNI.<Seg>take(segment).copy();
        c.segments.add(s);
    }

    // InkItem

    private static Item box(int type, long rect) {
        RectData r = Handles.get(rect);
        Item i = new Item(type);
        i.x = r.x;
        i.y = r.y;
        i.w = r.w;
        i.h = r.h;
        return i;
    }

    @Implementation
    protected static long InkItem_createGuideBox__SWIG_1(long rect, Rect rect_) {
        return Handles.put(box(StyluscoreTextField.GUIDE_BOX, rect));
    }

    @Implementation
    protected static long InkItem_createCharBox__SWIG_1(long rect, Rect rect_) {
        return Handles.put(box(StyluscoreTextField.CHAR_BOX, rect));
    }



    @Implementation
    protected static long InkItem_createStroke__SWIG_0(long path, Path path_, long start, VoTimeStamp start_, long end,
            VoTimeStamp end_) {
        PathData p = Handles.get(path);
        Item i = new Item(StyluscoreTextField.STROKE);
        i.xs = new float[p.count()];
        i.ys = new float[p.count()];
        for (int k = 0; k < i.xs.length; k++) {
            i.xs[k] = p.xy.get(2 * k);
            i.ys[k] = p.xy.get(2 * k + 1);
        }
        i.time = Handles.<StyluscoreCalc.Stamp>get(start).ms;
        i.duration = Handles.<StyluscoreCalc.Stamp>get(end).ms - i.time;
        return Handles.put(i);
    }

    private static boolean text_InkItem_is(long item, InkItem self, int type) {
        return ShadowStyluscoreJNI.<Item>take(item).type == type;
    }

    private static int text_InkItem_type(long item, InkItem self) {
        return ShadowStyluscoreJNI.<Item>take(item).type;
    }

    private static long text_InkItem_boundingRect__SWIG_0(long item, InkItem self) {
        return Handles.put(rectData(ShadowStyluscoreJNI.<Item>take(item).rect()));
    }

    @Implementation
    protected static long InkItem_barycenter__SWIG_0(long item, InkItem self) {
        float[] r = ShadowStyluscoreJNI.<Item>take(item).rect();
        return Handles.put(new PointData(r[0] + r[2] / 2, r[1] + r[3] / 2));
    }

    @Implementation
    protected static boolean InkItem_nativeEquals(long item, InkItem self, long other, InkItem other_) {
        return take(item) == take(other);
    }

    @Implementation
    protected static int InkItem_hashCode(long item, InkItem self) {
        return System.identityHashCode(take(item));
    }

    private static long text_InkItem_timeStamp(long item, InkItem self) {
        return Handles.put(new StyluscoreCalc.Stamp(ShadowStyluscoreJNI.<Item>take(item).time));
    }

    // InkRange


    private static long text_new_InkRange__SWIG_1(long range, InkRange other) {
        return Handles.put(new Range(ShadowStyluscoreJNI.<Range>take(range).items));
    }

    private static long text_InkRange_append__SWIG_2(long range, InkRange self, long other, InkRange other_) {
        Range r = take(range);
        for (Item i : ShadowStyluscoreJNI.<Range>take(other).items) {
            if (!r.contains(i)) {
                r.items.add(i);
            }
        }
        return range;
    }

    @Implementation
    protected static long InkRange_substracted(long range, InkRange self, long other, InkRange other_) {
        Range o = take(other);
        Range r = new Range();
        for (Item i : ShadowStyluscoreJNI.<Range>take(range).items) {
            if (!o.contains(i)) {
                r.items.add(i);
            }
        }
        return Handles.put(r);
    }

    private static boolean text_InkRange_intersects(long range, InkRange self, long other, InkRange other_) {
        Range o = take(other);
        for (Item i : ShadowStyluscoreJNI.<Range>take(range).items) {
            if (o.contains(i)) {
                return true;
            }
        }
        return false;
    }

    private static boolean text_InkRange_contains__SWIG_1(long range, InkRange self, long other, InkRange other_) {
        Range r = take(range);
        for (Item i : ShadowStyluscoreJNI.<Range>take(other).items) {
            if (!r.contains(i)) {
                return false;
            }
        }
        return true;
    }

    @Implementation
    protected static boolean InkRange_has(long range, InkRange self, int type) {
        for (Item i : ShadowStyluscoreJNI.<Range>take(range).items) {
            if (i.type == type) {
                return true;
            }
        }
        return false;
    }

    private static boolean text_InkRange_isEmpty(long range, InkRange self) {
        return ShadowStyluscoreJNI.<Range>take(range).items.isEmpty();
    }

    @Implementation
    protected static int InkRange_length(long range, InkRange self) {
        return ShadowStyluscoreJNI.<Range>take(range).items.size();
    }

    private static long text_InkRange_boundingRect(long range, InkRange self) {
        return Handles.put(rectData(ShadowStyluscoreJNI.<Range>take(range).boundingRect()));
    }

    private static boolean text_InkRange_nativeEquals(long range, InkRange self, long other, InkRange other_) {
        return StyluscoreTextField.sameItems(ShadowStyluscoreJNI.<Range>take(range).items, ShadowStyluscoreJNI.<Range>take(other).items);
    }

    // StringUtils

    /** The start of each character of the text, as grapheme positions. */
    @Implementation
    protected static long StringUtils_graphemesPositions(byte[] text) {
        List<Integer> positions = new ArrayList<>();
        String s = string(text);
        for (int i = 0; i < s.length(); i++) {
            positions.add(i);
        }
        return Handles.put(positions);
    }

    // value natives the text widget reaches that the parts above do not

    @Implementation
    protected static void Rect_translate(long rect, Rect self, float dx, float dy) {
        RectData r = rect(rect);
        r.x += dx;
        r.y += dy;
    }

    @Implementation
    protected static void Rect_clear(long rect, Rect self) {
        RectData r = rect(rect);
        r.x = r.y = r.w = r.h = 0;
    }

    @Implementation
    protected static boolean Rect_intersects(long rect, Rect self, long other, Rect other_) {
        RectData a = rect(rect);
        RectData b = rect(other);
        return a.x < b.right() && b.x < a.right() && a.y < b.bottom() && b.y < a.bottom();
    }

    @Implementation
    protected static boolean Rect_contains(long rect, Rect self, long other, Rect other_) {
        return rect(rect).contains(rect(other));
    }

    /** A transform: a, b, c, d, tx, ty. */
    @Implementation
    protected static long new_Transform__SWIG_0() {
        return Handles.put(new float[] {1, 0, 0, 1, 0, 0});
    }

    @Implementation
    protected static long Transform_translate(long transform, Transform self, float x, float y) {
        float[] t = Handles.get(transform);
        t[4] += x;
        t[5] += y;
        return transform;
    }

    @Implementation
    protected static long new_ListCandidate__SWIG_0() {
        return Handles.put(new ArrayList<Object>());
    }

    @Implementation
    protected static void ListCandidate_native_add(long list, ListCandidate self, long candidate, Candidate candidate_) {
        Handles.<List<Object>>get(list).add(take(candidate));
    }

    @Implementation
    protected static int ListCandidate_native_size(long list, ListCandidate self) {
        return Handles.<List<Object>>get(list).size();
    }

    @Implementation
    protected static long ListCandidate_native_at(long list, ListCandidate self, int index) {
        return Handles.put(Handles.<List<Object>>get(list).get(index));
    }

    @Implementation
    protected static long new_ListInkLocation__SWIG_0() {
        return Handles.put(new ArrayList<Object>());
    }

    @Implementation
    protected static void ListInkLocation_native_add(long list, ListInkLocation self, long location, InkLocation location_) {
        Handles.<List<Object>>get(list).add(take(location));
    }

    @Implementation
    protected static int ListInkLocation_native_size(long list, ListInkLocation self) {
        return Handles.<List<Object>>get(list).size();
    }

    @Implementation
    protected static long ListInkLocation_native_at(long list, ListInkLocation self, int index) {
        return Handles.put(Handles.<List<Object>>get(list).get(index));
    }

    @Implementation
    protected static long new_ListInt__SWIG_0() {
        return Handles.put(new ArrayList<Integer>());
    }

    @Implementation
    protected static void ListInt_native_add(long list, ListInt self, int value) {
        Handles.<List<Integer>>get(list).add(value);
    }

    @Implementation
    protected static int ListInt_native_size(long list, ListInt self) {
        return Handles.<List<Integer>>get(list).size();
    }

    @Implementation
    protected static int ListInt_native_at(long list, ListInt self, int index) {
        return Handles.<List<Integer>>get(list).get(index);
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
