package com.evtatec.atk.stubs.engine;

import com.evtatec.atk.styluscore.Archive;
import com.evtatec.atk.styluscore.ArcPrimitive;
import com.evtatec.atk.styluscore.Brush;
import com.evtatec.atk.styluscore.Color;
import com.evtatec.atk.styluscore.Component;
import com.evtatec.atk.styluscore.ComponentListener;
import com.evtatec.atk.styluscore.GeometryComponent;
import com.evtatec.atk.styluscore.GeometryUserParamsListener;
import com.evtatec.atk.styluscore.IRendererDelegate;
import com.evtatec.atk.styluscore.InkItemUserParamsListener;
import com.evtatec.atk.styluscore.InputMethodConfig;
import com.evtatec.atk.styluscore.ItemInfo;
import com.evtatec.atk.styluscore.ItemLength;
import com.evtatec.atk.styluscore.LinePrimitive;
import com.evtatec.atk.styluscore.ParameterizedBrush;
import com.evtatec.atk.styluscore.Path;
import com.evtatec.atk.styluscore.Point;
import com.evtatec.atk.styluscore.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Engine stand-in for com.evtatec.atk.styluscore.styluscoreJNI. Every proxy object is a handle
 * into {@link Handles}; the listener and delegate objects the code hands to a component are kept
 * and called back. Licence: every certificate is refused ({@link Rules#acceptsCertificate}).
 */
@Implements(className = "com.evtatec.atk.styluscore.styluscoreJNI", isInAndroidSdk = false)
public class ShadowStyluscoreJNI {

    // ---- generic: the engine objects kept per handle

    /** Error code of a component whose configuration carried a refused certificate. */
    public static final int CERTIFICATE_REFUSED = 1;

    /** What an InputMethodConfig holds. */
    public static final class Config {
        byte[] certificate;
        float coordinateResolution = 150;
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
            if (Rules.acceptsCertificate(config == null ? null : config.certificate)) {
                error = "";
                return 0;
            }
            error = "Invalid certificate";
            return CERTIFICATE_REFUSED;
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

    /** A path: its points as x, y pairs. */
    public static final class PathData {
        public final List<float[]> points = new ArrayList<>();
    }

    private static float channel(long rgba, int shift) {
        return ((rgba >> shift) & 0xFF) / 255f;
    }

    @Implementation
    protected static long new_InputMethodConfig__SWIG_0() {
        return Handles.put(new Config());
    }

    @Implementation
    protected static void InputMethodConfig_setCertificate(long config, InputMethodConfig self, byte[] certificate) {
        Config c = Handles.get(config);
        c.certificate = certificate;
    }

    @Implementation
    protected static void InputMethodConfig_setCoordinateResolution(long config, InputMethodConfig self, float resolution) {
        Config c = Handles.get(config);
        c.coordinateResolution = resolution;
    }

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

    @Implementation
    protected static long new_Point__SWIG_1(float x, float y) {
        return Handles.put(new float[] {x, y});
    }

    @Implementation
    protected static float Point_x(long point, Point self) {
        return Handles.<float[]>get(point)[0];
    }

    @Implementation
    protected static float Point_y(long point, Point self) {
        return Handles.<float[]>get(point)[1];
    }

    /** A rectangle: x, y, width, height. */
    @Implementation
    protected static long new_Rect__SWIG_1(float x, float y, float width, float height) {
        return Handles.put(new float[] {x, y, width, height});
    }

    @Implementation
    protected static float Rect_getX(long rect, Rect self) {
        return Handles.<float[]>get(rect)[0];
    }

    @Implementation
    protected static float Rect_getY(long rect, Rect self) {
        return Handles.<float[]>get(rect)[1];
    }

    @Implementation
    protected static float Rect_getRight(long rect, Rect self) {
        float[] r = Handles.get(rect);
        return r[0] + r[2];
    }

    @Implementation
    protected static float Rect_getBottom(long rect, Rect self) {
        float[] r = Handles.get(rect);
        return r[1] + r[3];
    }

    @Implementation
    protected static long new_Path__SWIG_0() {
        return Handles.put(new PathData());
    }

    @Implementation
    protected static void Path_startAt__SWIG_1(long path, Path self, float x, float y) {
        PathData p = Handles.get(path);
        p.points.clear();
        p.points.add(new float[] {x, y});
    }

    @Implementation
    protected static void Path_lineTo__SWIG_1(long path, Path self, float x, float y) {
        PathData p = Handles.get(path);
        p.points.add(new float[] {x, y});
    }

    @Implementation
    protected static int Path_elementCount(long path, Path self) {
        return Handles.<PathData>get(path).points.size();
    }

    @Implementation
    protected static long Path_elementAt(long path, Path self, int index) {
        return Handles.put(Handles.<PathData>get(path).points.get(index));
    }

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

    /** An archive: its bytes. */
    @Implementation
    protected static long new_Archive_bytes(byte[] bytes) {
        return Handles.put(bytes.clone());
    }

    @Implementation
    protected static byte[] Archive_getBytes(long archive, Archive self) {
        return Handles.<byte[]>get(archive).clone();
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
        return Handles.put(Handles.<StyluscoreGeometry>get(component).state());
    }

    @Implementation
    protected static void GeometryComponent_setState(long component, GeometryComponent self, long archive, Archive archive_, long listener, InkItemUserParamsListener listener_) {
        Handles.<StyluscoreGeometry>get(component).setState(Handles.get(archive));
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
}
