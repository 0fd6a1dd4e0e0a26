/*
 * Routes the core engine's native calls to plain Java objects kept in the Handles table, so a long
 * handle stands for a Core* model object, a CoreValues value, a list or a float array. The put
 * helper turns null into handle 0, and share gives the same object a second handle; each upcast
 * returns the handle it is given, and each delete_* method removes only the one handle passed to
 * it. Pages, layouts, contents, tools, renderers and gesture processors delegate to CorePage,
 * CoreLayout, CoreContent, CoreTool, CoreRenderer and CoreGestures. Layout_resolveStyle tries
 * GeomScene and falls back to MathModel's style-sheet parser. Listener callbacks run
 * synchronously, except Document_save, which calls its listeners from a new thread.
 */
package com.evtatec.atk.stubs.engine;

import android.util.Log;

import com.evtatec.atk.core.*;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Engine stand-in for com.evtatec.atk.core.ATKCoreJNI, the native core engine (context, documents,
 * pages, layouts, contents, tools, rendering, gestures, logger). Each handle is an entry of
 * {@link Handles}; an accessor that returns a new owning proxy gets a new handle to the same
 * object, and delete_* forgets only that handle; upcasts keep the handle. The model lives in the
 * Core* classes of this package. Natives no job reaches keep Robolectric's default answer.
 */
@Implements(className = "com.evtatec.atk.core.ATKCoreJNI", isInAndroidSdk = false)
public class ShadowATKCoreJNI {

    /** The engine's one logger, and the level set on it (Logger.Level value). */
    private static final Object LOGGER = new Object();
    private static long loggerHandle;
    private static int loggerLevel = 1;

    static <T> T get(long handle) {
        return Handles.get(handle);
    }

    static long put(Object object) {
        return object == null ? 0 : Handles.put(object);
    }

    /** A new handle to the object behind a handle (the engine returns a new owning proxy). */
    static long share(long handle) {
        return put(Handles.get(handle));
    }

    static CoreValues.Point point(long handle) {
        return Handles.get(handle);
    }

    static CoreValues.Box box(long handle) {
        return Handles.get(handle);
    }

    static CoreValues.Path path(long handle) {
        return Handles.get(handle);
    }

    static CoreValues.Style style(long handle) {
        return Handles.get(handle);
    }

    static CoreTool tool(long handle) {
        return Handles.get(handle);
    }

    static List<Object> vector(long handle) {
        return Handles.get(handle);
    }

    static List<CoreValues.Point> points(long vectorHandle) {
        List<CoreValues.Point> points = new ArrayList<>();
        for (Object p : vector(vectorHandle)) {
            points.add((CoreValues.Point) p);
        }
        return points;
    }

    static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    static String string(byte[] b) {
        return new String(b, StandardCharsets.UTF_8);
    }

    static long selection(CoreLayout layout, List<CoreItem> items) {
        CoreSelection s = new CoreSelection(layout);
        s.items.addAll(items);
        return put(s);
    }

    static long item(CoreLayout layout, CoreItem item) {
        List<CoreItem> items = new ArrayList<>();
        items.add(item);
        layout.add(item);
        return selection(layout, items);
    }

    static CoreItem line(long p1, long p2) {
        CoreItem item = new CoreItem(CoreItem.Kind.LINE);
        item.path.points.add(point(p1).copy());
        item.path.points.add(point(p2).copy());
        return item;
    }

    static CoreValues.Guide lineSet(int type, float a, float d, int count, int first, float b1, float b2) {
        return new CoreValues.Guide(type, 0, new float[] {a, d, count, first, b1, b2});
    }

    static CoreValues.Guide guide(long lineSet, int purpose) {
        CoreValues.Guide lines = get(lineSet);
        return new CoreValues.Guide(lines.type, purpose, lines.lines.clone());
    }

    // ---- Upcasts: a derived proxy and its base share one handle

    @Implementation
    protected static long Glyph_SWIGUpcast(long jarg1) {
        return jarg1;
    }

    @Implementation
    protected static long LayoutItemStroke_SWIGUpcast(long jarg1) {
        return jarg1;
    }

    @Implementation
    protected static long LayoutItemLine_SWIGUpcast(long jarg1) {
        return jarg1;
    }

    @Implementation
    protected static long LayoutItemArc_SWIGUpcast(long jarg1) {
        return jarg1;
    }

    @Implementation
    protected static long LayoutItemPoint_SWIGUpcast(long jarg1) {
        return jarg1;
    }

    @Implementation
    protected static long LayoutItemGuide_SWIGUpcast(long jarg1) {
        return jarg1;
    }

    @Implementation
    protected static long LayoutItemDecoration_SWIGUpcast(long jarg1) {
        return jarg1;
    }

    @Implementation
    protected static long LayoutItemString_SWIGUpcast(long jarg1) {
        return jarg1;
    }

    @Implementation
    protected static long LayoutItemObject_SWIGUpcast(long jarg1) {
        return jarg1;
    }

    @Implementation
    protected static long Pen_SWIGUpcast(long jarg1) {
        return jarg1;
    }

    @Implementation
    protected static long Selector_SWIGUpcast(long jarg1) {
        return jarg1;
    }

    @Implementation
    protected static long Eraser_SWIGUpcast(long jarg1) {
        return jarg1;
    }

    @Implementation
    protected static long SmartPen_SWIGUpcast(long jarg1) {
        return jarg1;
    }

    // ---- Containers (SWIGVector*): a list of the elements' objects

    @Implementation
    protected static long new_SWIGVectorCaptureInfo() {
        return put(new ArrayList<Object>());
    }

    @Implementation
    protected static long new_SWIGVectorPendingStroke() {
        return put(new ArrayList<Object>());
    }

    @Implementation
    protected static long new_SWIGVectorGlyph() {
        return put(new ArrayList<Object>());
    }

    @Implementation
    protected static void SWIGVectorCaptureInfo_push_back(long jarg1, SWIGVectorCaptureInfo jarg1_, long jarg2, CaptureInfo jarg2_) {
        vector(jarg1).add(get(jarg2));
    }

    @Implementation
    protected static void SWIGVectorPendingStroke_push_back(long jarg1, SWIGVectorPendingStroke jarg1_, long jarg2, PendingStroke jarg2_) {
        vector(jarg1).add(get(jarg2));
    }

    @Implementation
    protected static void SWIGVectorGlyph_push_back(long jarg1, SWIGVectorGlyph jarg1_, long jarg2, Glyph jarg2_) {
        vector(jarg1).add(get(jarg2));
    }

    @Implementation
    protected static int SWIGVectorCaptureInfo_size(long jarg1, SWIGVectorCaptureInfo jarg1_) {
        return vector(jarg1).size();
    }

    @Implementation
    protected static int SWIGVectorPendingStroke_size(long jarg1, SWIGVectorPendingStroke jarg1_) {
        return vector(jarg1).size();
    }

    @Implementation
    protected static int SWIGVectorGlyph_size(long jarg1, SWIGVectorGlyph jarg1_) {
        return vector(jarg1).size();
    }

    @Implementation
    protected static long SWIGVectorCaptureInfo_at(long jarg1, SWIGVectorCaptureInfo jarg1_, int jarg2) {
        return put(vector(jarg1).get(jarg2));
    }

    @Implementation
    protected static long SWIGVectorPendingStroke_at(long jarg1, SWIGVectorPendingStroke jarg1_, int jarg2) {
        return put(vector(jarg1).get(jarg2));
    }

    @Implementation
    protected static long SWIGVectorGlyph_at(long jarg1, SWIGVectorGlyph jarg1_, int jarg2) {
        return put(vector(jarg1).get(jarg2));
    }

    @Implementation
    protected static void delete_SWIGVectorCaptureInfo(long jarg1) {
        Handles.remove(jarg1);
    }

    @Implementation
    protected static void delete_SWIGVectorPendingStroke(long jarg1) {
        Handles.remove(jarg1);
    }

    // ---- Context: the licence check refuses every certificate (0 handle, so getInstance gives null;
    // the engine-handle form's callers expect an EngineError)

    @Implementation
    protected static long Context_getInstance__SWIG_0(byte[] jarg1, long jarg2, Object jarg3) {
        // Rules.acceptsCertificate: no certificate is accepted; the widgets asking with an engine
        // handle (005, 007, 013) take a refusal as the EngineError they catch
        throw new EngineError(0, false);
    }

    @Implementation
    protected static long Context_getInstance__SWIG_1(byte[] jarg1, long jarg2) {
        return 0; // Rules.acceptsCertificate: no certificate is accepted
    }

    @Implementation
    protected static long Context_getUserObjectCount(long jarg1, Context jarg1_) {
        return 0;
    }
    // tests build a Context behind the check with any handle; nothing is kept for it

    @Implementation
    protected static void delete_Context(long jarg1) {
    }

    // ---- Logger: the engine's one logger; print writes to the Android log at or under the level set

    @Implementation
    protected static long Logger_getLogger() {
        synchronized (LOGGER) {
            if (loggerHandle == 0) {
                loggerHandle = put(LOGGER);
            }
            return loggerHandle;
        }
    }

    @Implementation
    protected static void Logger_setLevel(long jarg1, Logger jarg1_, int jarg2) {
        loggerLevel = jarg2;
    }

    @Implementation
    protected static void Logger_print(long jarg1, Logger jarg1_, int jarg2, int jarg3, byte[] jarg4) {
        if (jarg2 > 0 && jarg2 <= loggerLevel) {
            Log.println(jarg2 == 1 ? Log.ERROR : jarg2 == 2 ? Log.INFO : Log.DEBUG, "ATKCore", string(jarg4));
        }
    }

    // ---- CaptureInfo and Point

    @Implementation
    protected static long new_CaptureInfo() {
        return put(new CoreValues.Point(0, 0));
    }

    @Implementation
    protected static long new_Point__SWIG_0() {
        return put(new CoreValues.Point(0, 0));
    }

    @Implementation
    protected static long new_Point__SWIG_1(float jarg1, float jarg2) {
        return put(new CoreValues.Point(jarg1, jarg2));
    }

    @Implementation
    protected static long new_Point__SWIG_2(long jarg1, CaptureInfo jarg1_) {
        return put(point(jarg1).copy());
    }

    @Implementation
    protected static void CaptureInfo_x_set(long jarg1, CaptureInfo jarg1_, float jarg2) {
        point(jarg1).x = jarg2;
    }

    @Implementation
    protected static void CaptureInfo_y_set(long jarg1, CaptureInfo jarg1_, float jarg2) {
        point(jarg1).y = jarg2;
    }

    @Implementation
    protected static void CaptureInfo_f_set(long jarg1, CaptureInfo jarg1_, float jarg2) {
        point(jarg1).f = jarg2;
    }

    @Implementation
    protected static void CaptureInfo_w_set(long jarg1, CaptureInfo jarg1_, float jarg2) {
        point(jarg1).w = jarg2;
    }

    @Implementation
    protected static void CaptureInfo_t_set(long jarg1, CaptureInfo jarg1_, long jarg2) {
        point(jarg1).t = jarg2;
    }

    @Implementation
    protected static float CaptureInfo_x_get(long jarg1, CaptureInfo jarg1_) {
        return point(jarg1).x;
    }

    @Implementation
    protected static float Point_getX(long jarg1, Point jarg1_) {
        return point(jarg1).x;
    }

    @Implementation
    protected static float CaptureInfo_y_get(long jarg1, CaptureInfo jarg1_) {
        return point(jarg1).y;
    }

    @Implementation
    protected static float Point_getY(long jarg1, Point jarg1_) {
        return point(jarg1).y;
    }

    @Implementation
    protected static float CaptureInfo_f_get(long jarg1, CaptureInfo jarg1_) {
        return point(jarg1).f;
    }

    @Implementation
    protected static long CaptureInfo_t_get(long jarg1, CaptureInfo jarg1_) {
        return point(jarg1).t;
    }

    @Implementation
    protected static void delete_CaptureInfo(long jarg1) {
        Handles.remove(jarg1);
    }

    @Implementation
    protected static void delete_Point(long jarg1) {
        Handles.remove(jarg1);
    }

    // ---- Extent and Rectangle: boxes by their bounds

    @Implementation
    protected static long new_Extent__SWIG_0() {
        return put(CoreValues.Box.empty());
    }

    @Implementation
    protected static long new_Extent__SWIG_1(long jarg1) {
        return put(box(jarg1).copy());
    }

    @Implementation
    protected static long new_Extent__SWIG_2(float jarg1, float jarg2, float jarg3, float jarg4) {
        return put(new CoreValues.Box(jarg1, jarg2, jarg3, jarg4));
    }

    @Implementation
    protected static long new_Rectangle__SWIG_0() {
        return put(new CoreValues.Box(0, 0, 0, 0));
    }

    @Implementation
    protected static long new_Rectangle__SWIG_1(float jarg1, float jarg2, float jarg3, float jarg4) {
        return put(new CoreValues.Box(jarg1, jarg2, jarg1 + jarg3, jarg2 + jarg4));
    }

    @Implementation
    protected static void Extent_set__SWIG_0(long jarg1, Extent jarg1_, long jarg2) {
        CoreValues.Box b = box(jarg1), from = box(jarg2);
        b.xMin = from.xMin;
        b.yMin = from.yMin;
        b.xMax = from.xMax;
        b.yMax = from.yMax;
    }

    @Implementation
    protected static void Extent_set__SWIG_1(long jarg1, Extent jarg1_, float jarg2, float jarg3, float jarg4, float jarg5) {
        CoreValues.Box b = box(jarg1);
        b.xMin = jarg2;
        b.yMin = jarg3;
        b.xMax = jarg4;
        b.yMax = jarg5;
    }

    @Implementation
    protected static float Extent_getWidth(long jarg1, Extent jarg1_) {
        return box(jarg1).width();
    }

    @Implementation
    protected static float Rectangle_getWidth(long jarg1, Rectangle jarg1_) {
        return box(jarg1).width();
    }

    @Implementation
    protected static float Extent_getHeight(long jarg1, Extent jarg1_) {
        return box(jarg1).height();
    }

    @Implementation
    protected static float Rectangle_getHeight(long jarg1, Rectangle jarg1_) {
        return box(jarg1).height();
    }

    @Implementation
    protected static float Extent_getXMin(long jarg1, Extent jarg1_) {
        return box(jarg1).xMin;
    }

    @Implementation
    protected static float Rectangle_getLeft(long jarg1, Rectangle jarg1_) {
        return box(jarg1).xMin;
    }

    @Implementation
    protected static float Extent_getYMin(long jarg1, Extent jarg1_) {
        return box(jarg1).yMin;
    }

    @Implementation
    protected static float Rectangle_getTop(long jarg1, Rectangle jarg1_) {
        return box(jarg1).yMin;
    }

    @Implementation
    protected static float Extent_getXMax(long jarg1, Extent jarg1_) {
        return box(jarg1).xMax;
    }

    @Implementation
    protected static float Rectangle_getRight(long jarg1, Rectangle jarg1_) {
        return box(jarg1).xMax;
    }

    @Implementation
    protected static float Extent_getYMax(long jarg1, Extent jarg1_) {
        return box(jarg1).yMax;
    }

    @Implementation
    protected static float Rectangle_getBottom(long jarg1, Rectangle jarg1_) {
        return box(jarg1).yMax;
    }

    @Implementation
    protected static void Extent_add__SWIG_0(long jarg1, Extent jarg1_, long jarg2, Extent jarg2_) {
        box(jarg1).add(box(jarg2));
    }

    @Implementation
    protected static void Extent_add__SWIG_1(long jarg1, Extent jarg1_, float jarg2, float jarg3) {
        box(jarg1).add(jarg2, jarg3);
    }

    @Implementation
    protected static boolean Extent_contains__SWIG_1(long jarg1, Extent jarg1_, float jarg2, float jarg3) {
        return box(jarg1).contains(jarg2, jarg3);
    }

    @Implementation
    protected static boolean Rectangle_contains__SWIG_1(long jarg1, Rectangle jarg1_, float jarg2, float jarg3) {
        return box(jarg1).contains(jarg2, jarg3);
    }

    @Implementation
    protected static boolean Extent_intersects(long jarg1, Extent jarg1_, long jarg2, Extent jarg2_) {
        return box(jarg1).intersects(box(jarg2));
    }

    @Implementation
    protected static boolean Rectangle_intersects(long jarg1, Rectangle jarg1_, long jarg2, Rectangle jarg2_) {
        return box(jarg1).intersects(box(jarg2));
    }

    @Implementation
    protected static boolean Extent_empty(long jarg1, Extent jarg1_) {
        return box(jarg1).width() <= 0 || box(jarg1).height() <= 0;
    }

    @Implementation
    protected static boolean Extent_valid(long jarg1, Extent jarg1_) {
        return box(jarg1).width() >= 0 && box(jarg1).height() >= 0;
    }

    @Implementation
    protected static void delete_Extent(long jarg1) {
        Handles.remove(jarg1);
    }

    @Implementation
    protected static void delete_Rectangle(long jarg1) {
        Handles.remove(jarg1);
    }

    // ---- Path and InkStroke: points as given

    @Implementation
    protected static long new_Path__SWIG_0() {
        return put(new CoreValues.Path());
    }

    @Implementation
    protected static long new_Path__SWIG_1(long jarg1, Path jarg1_) {
        return put(path(jarg1).mapped(new CoreValues.Matrix()));
    }

    @Implementation
    protected static void Path_clear(long jarg1, Path jarg1_) {
        path(jarg1).points.clear();
    }

    @Implementation
    protected static void Path_startAt__SWIG_0(long jarg1, Path jarg1_, long jarg2, CaptureInfo jarg2_) {
        path(jarg1).points.clear();
        path(jarg1).points.add(point(jarg2).copy());
    }

    @Implementation
    protected static void Path_startAt__SWIG_1(long jarg1, Path jarg1_, long jarg2, Point jarg2_) {
        path(jarg1).points.clear();
        path(jarg1).points.add(point(jarg2).copy());
    }

    @Implementation
    protected static void Path_startAt__SWIG_2(long jarg1, Path jarg1_, float jarg2, float jarg3) {
        path(jarg1).points.clear();
        path(jarg1).points.add(new CoreValues.Point(jarg2, jarg3));
    }

    @Implementation
    protected static void Path_moveTo(long jarg1, Path jarg1_, long jarg2, CaptureInfo jarg2_) {
        path(jarg1).points.add(point(jarg2).copy());
    }

    @Implementation
    protected static void Path_lineTo__SWIG_0(long jarg1, Path jarg1_, long jarg2, CaptureInfo jarg2_) {
        path(jarg1).points.add(point(jarg2).copy());
    }

    @Implementation
    protected static void Path_lineTo__SWIG_1(long jarg1, Path jarg1_, long jarg2, Point jarg2_) {
        path(jarg1).points.add(point(jarg2).copy());
    }

    @Implementation
    protected static void Path_endTo__SWIG_0(long jarg1, Path jarg1_, long jarg2, CaptureInfo jarg2_) {
        path(jarg1).points.add(point(jarg2).copy());
    }

    @Implementation
    protected static void Path_endTo__SWIG_1(long jarg1, Path jarg1_, long jarg2, Point jarg2_) {
        path(jarg1).points.add(point(jarg2).copy());
    }

    @Implementation
    protected static void Path_lineTo__SWIG_2(long jarg1, Path jarg1_, float jarg2, float jarg3) {
        path(jarg1).points.add(new CoreValues.Point(jarg2, jarg3));
    }

    @Implementation
    protected static void Path_endTo__SWIG_2(long jarg1, Path jarg1_, float jarg2, float jarg3) {
        path(jarg1).points.add(new CoreValues.Point(jarg2, jarg3));
    }

    @Implementation
    protected static void Path_close(long jarg1, Path jarg1_) {
        path(jarg1).closed = true;
    }

    @Implementation
    protected static boolean Path_closed(long jarg1, Path jarg1_) {
        return path(jarg1).closed;
    }

    @Implementation
    protected static int Path_getLength(long jarg1, Path jarg1_) {
        return path(jarg1).points.size();
    }

    @Implementation
    protected static int InkStroke_getSampleCount(long jarg1, InkStroke jarg1_) {
        return path(jarg1).points.size();
    }

    @Implementation
    protected static long Path_get(long jarg1, Path jarg1_, int jarg2) {
        return put(path(jarg1).points.get(jarg2));
    }

    @Implementation
    protected static long Path_getFront(long jarg1, Path jarg1_) {
        return put(path(jarg1).points.get(0));
    }

    @Implementation
    protected static long Path_getBack(long jarg1, Path jarg1_) {
        return put(path(jarg1).points.get(path(jarg1).points.size() - 1));
    }

    @Implementation
    protected static boolean Path_empty(long jarg1, Path jarg1_) {
        return path(jarg1).points.isEmpty();
    }

    @Implementation
    protected static long Path_getBoundingRect(long jarg1, Path jarg1_) {
        return put(path(jarg1).box());
    }

    @Implementation
    protected static long InkStroke_getPath(long jarg1, InkStroke jarg1_) {
        return share(jarg1);
    }

    @Implementation
    protected static void delete_Path(long jarg1) {
        Handles.remove(jarg1);
    }

    @Implementation
    protected static void delete_InkStroke(long jarg1) {
        Handles.remove(jarg1);
    }

    // ---- InkStyle

    @Implementation
    protected static long new_InkStyle() {
        return put(new CoreValues.Style());
    }

    @Implementation
    protected static void InkStyle_color_set(long jarg1, InkStyle jarg1_, int jarg2) {
        style(jarg1).color = jarg2;
    }

    @Implementation
    protected static int InkStyle_color_get(long jarg1, InkStyle jarg1_) {
        return style(jarg1).color;
    }

    @Implementation
    protected static void InkStyle_fillColor_set(long jarg1, InkStyle jarg1_, int jarg2) {
        style(jarg1).fillColor = jarg2;
    }

    @Implementation
    protected static int InkStyle_fillColor_get(long jarg1, InkStyle jarg1_) {
        return style(jarg1).fillColor;
    }

    @Implementation
    protected static void InkStyle_width_set(long jarg1, InkStyle jarg1_, float jarg2) {
        style(jarg1).width = jarg2;
    }

    @Implementation
    protected static float InkStyle_width_get(long jarg1, InkStyle jarg1_) {
        return style(jarg1).width;
    }

    @Implementation
    protected static void InkStyle_FontSize_set(long jarg1, InkStyle jarg1_, float jarg2) {
        style(jarg1).fontSize = jarg2;
    }

    @Implementation
    protected static float InkStyle_FontSize_get(long jarg1, InkStyle jarg1_) {
        return style(jarg1).fontSize;
    }

    @Implementation
    protected static void InkStyle_setBrush(long jarg1, InkStyle jarg1_, byte[] jarg2) {
        style(jarg1).brush = string(jarg2);
    }

    @Implementation
    protected static byte[] InkStyle_getBrush(long jarg1, InkStyle jarg1_) {
        return bytes(style(jarg1).brush);
    }

    @Implementation
    protected static void InkStyle_setSmoothing(long jarg1, InkStyle jarg1_, byte[] jarg2) {
        style(jarg1).smoothing = string(jarg2);
    }

    @Implementation
    protected static byte[] InkStyle_getSmoothing(long jarg1, InkStyle jarg1_) {
        return bytes(style(jarg1).smoothing);
    }

    @Implementation
    protected static void InkStyle_setFillStyle(long jarg1, InkStyle jarg1_, byte[] jarg2) {
        style(jarg1).fillStyle = string(jarg2);
    }

    @Implementation
    protected static byte[] InkStyle_getFillStyle(long jarg1, InkStyle jarg1_) {
        return bytes(style(jarg1).fillStyle);
    }

    @Implementation
    protected static void InkStyle_setFontFamily(long jarg1, InkStyle jarg1_, byte[] jarg2) {
        style(jarg1).fontFamily = string(jarg2);
    }

    @Implementation
    protected static byte[] InkStyle_getFontFamily(long jarg1, InkStyle jarg1_) {
        return bytes(style(jarg1).fontFamily);
    }

    @Implementation
    protected static void InkStyle_setFontStyle(long jarg1, InkStyle jarg1_, byte[] jarg2) {
        style(jarg1).fontStyle = string(jarg2);
    }

    @Implementation
    protected static byte[] InkStyle_getFontStyle(long jarg1, InkStyle jarg1_) {
        return bytes(style(jarg1).fontStyle);
    }

    @Implementation
    protected static void delete_InkStyle(long jarg1) {
        Handles.remove(jarg1);
    }

    // ---- Transform: x' = sx x + shx y + tx, y' = shy x + sy y + ty

    @Implementation
    protected static long new_Transform__SWIG_0() {
        return put(new CoreValues.Matrix());
    }

    @Implementation
    protected static long new_Transform__SWIG_1(float jarg1, float jarg2, float jarg3, float jarg4) {
        return put(new CoreValues.Matrix(jarg1, jarg2, jarg3, jarg4, 0, 0));
    }

    @Implementation
    protected static long new_Transform__SWIG_2(float jarg1, float jarg2, float jarg3, float jarg4, float jarg5, float jarg6) {
        return put(new CoreValues.Matrix(jarg1, jarg2, jarg3, jarg4, jarg5, jarg6));
    }

    @Implementation
    protected static long Transform_translate__SWIG_0(long jarg1, Transform jarg1_, float jarg2, float jarg3) {
        CoreValues.Matrix m = get(jarg1);
        m.tx += jarg2;
        m.ty += jarg3;
        return jarg1;
    }

    @Implementation
    protected static long Transform_scale(long jarg1, Transform jarg1_, float jarg2, float jarg3) {
        CoreValues.Matrix m = get(jarg1);
        CoreValues.Matrix s = new CoreValues.Matrix(jarg2, jarg3, 0, 0, 0, 0).after(m);
        m.sx = s.sx;
        m.sy = s.sy;
        m.tx = s.tx;
        m.ty = s.ty;
        m.shx = s.shx;
        m.shy = s.shy;
        return jarg1;
    }

    @Implementation
    protected static long Transform_map(long jarg1, Transform jarg1_, float jarg2, float jarg3) {
        CoreValues.Matrix m = get(jarg1);
        return put(new CoreValues.Point(m.mapX(jarg2, jarg3), m.mapY(jarg2, jarg3)));
    }

    @Implementation
    protected static float Transform_xScale(long jarg1, Transform jarg1_) {
        return Handles.<CoreValues.Matrix>get(jarg1).sx;
    }

    @Implementation
    protected static float Transform_yScale(long jarg1, Transform jarg1_) {
        return Handles.<CoreValues.Matrix>get(jarg1).sy;
    }

    @Implementation
    protected static float Transform_xTranslate(long jarg1, Transform jarg1_) {
        return Handles.<CoreValues.Matrix>get(jarg1).tx;
    }

    @Implementation
    protected static float Transform_yTranslate(long jarg1, Transform jarg1_) {
        return Handles.<CoreValues.Matrix>get(jarg1).ty;
    }

    @Implementation
    protected static float Transform_xShear(long jarg1, Transform jarg1_) {
        return Handles.<CoreValues.Matrix>get(jarg1).shx;
    }

    @Implementation
    protected static float Transform_yShear(long jarg1, Transform jarg1_) {
        return Handles.<CoreValues.Matrix>get(jarg1).shy;
    }

    @Implementation
    protected static void delete_Transform(long jarg1) {
        Handles.remove(jarg1);
    }

    // ---- Parallelogram (x, y, ux, uy, vx, vy), InputCharacter (alternates), Glyph

    @Implementation
    protected static long new_Parallelogram() {
        return put(new float[6]);
    }

    @Implementation
    protected static void Parallelogram_x_set(long jarg1, Parallelogram jarg1_, float jarg2) {
        Handles.<float[]>get(jarg1)[0] = jarg2;
    }

    @Implementation
    protected static void Parallelogram_y_set(long jarg1, Parallelogram jarg1_, float jarg2) {
        Handles.<float[]>get(jarg1)[1] = jarg2;
    }

    @Implementation
    protected static void Parallelogram_ux_set(long jarg1, Parallelogram jarg1_, float jarg2) {
        Handles.<float[]>get(jarg1)[2] = jarg2;
    }

    @Implementation
    protected static void Parallelogram_uy_set(long jarg1, Parallelogram jarg1_, float jarg2) {
        Handles.<float[]>get(jarg1)[3] = jarg2;
    }

    @Implementation
    protected static void Parallelogram_vx_set(long jarg1, Parallelogram jarg1_, float jarg2) {
        Handles.<float[]>get(jarg1)[4] = jarg2;
    }

    @Implementation
    protected static void Parallelogram_vy_set(long jarg1, Parallelogram jarg1_, float jarg2) {
        Handles.<float[]>get(jarg1)[5] = jarg2;
    }

    @Implementation
    protected static float Parallelogram_x_get(long jarg1, Parallelogram jarg1_) {
        return Handles.<float[]>get(jarg1)[0];
    }

    @Implementation
    protected static float Parallelogram_y_get(long jarg1, Parallelogram jarg1_) {
        return Handles.<float[]>get(jarg1)[1];
    }

    @Implementation
    protected static float Parallelogram_ux_get(long jarg1, Parallelogram jarg1_) {
        return Handles.<float[]>get(jarg1)[2];
    }

    @Implementation
    protected static float Parallelogram_uy_get(long jarg1, Parallelogram jarg1_) {
        return Handles.<float[]>get(jarg1)[3];
    }

    @Implementation
    protected static float Parallelogram_vx_get(long jarg1, Parallelogram jarg1_) {
        return Handles.<float[]>get(jarg1)[4];
    }

    @Implementation
    protected static float Parallelogram_vy_get(long jarg1, Parallelogram jarg1_) {
        return Handles.<float[]>get(jarg1)[5];
    }

    @Implementation
    protected static void delete_Parallelogram(long jarg1) {
        Handles.remove(jarg1);
    }

    @Implementation
    protected static long new_InputCharacter__SWIG_0() {
        return put(new ArrayList<String>());
    }

    @Implementation
    protected static void InputCharacter_addAlternate(long jarg1, InputCharacter jarg1_, String jarg2, float jarg3) {
        Handles.<List<String>>get(jarg1).add(jarg2);
    }

    @Implementation
    protected static void InputCharacter_clear(long jarg1, InputCharacter jarg1_) {
        Handles.<List<String>>get(jarg1).clear();
    }

    @Implementation
    protected static void delete_InputCharacter(long jarg1) {
        Handles.remove(jarg1);
    }

    @Implementation
    protected static long new_Glyph__SWIG_1(long jarg1, InputCharacter jarg1_, long jarg2, Parallelogram jarg2_, long jarg3, GlyphLines jarg3_, String jarg4) {
        CoreValues.Glyph glyph = new CoreValues.Glyph(jarg4, Handles.<float[]>get(jarg2).clone());
        glyph.alternates.addAll(Handles.<List<String>>get(jarg1));
        return put(glyph);
    }

    @Implementation
    protected static long new_Glyph__SWIG_2(long jarg1, InputCharacter jarg1_, long jarg2, Parallelogram jarg2_, String jarg3) {
        CoreValues.Glyph glyph = new CoreValues.Glyph(jarg3, Handles.<float[]>get(jarg2).clone());
        glyph.alternates.addAll(Handles.<List<String>>get(jarg1));
        return put(glyph);
    }

    @Implementation
    protected static String Glyph_getLabel(long jarg1, Glyph jarg1_) {
        return Handles.<CoreValues.Glyph>get(jarg1).label;
    }

    @Implementation
    protected static long Glyph_getParallelogram(long jarg1, Glyph jarg1_) {
        return put(Handles.<CoreValues.Glyph>get(jarg1).parallelogram);
    }

    @Implementation
    protected static int Glyph_getAlternateCount(long jarg1, Glyph jarg1_) {
        return Handles.<CoreValues.Glyph>get(jarg1).alternates.size();
    }

    @Implementation
    protected static void delete_Glyph(long jarg1) {
        Handles.remove(jarg1);
    }

    // ---- Layout items: stroke (its path), line (its two ends), string (its glyphs)

    @Implementation
    protected static long LayoutItem_getExtent(long jarg1, LayoutItem jarg1_) {
        return put(Handles.<CoreItem>get(jarg1).extent());
    }

    @Implementation
    protected static long LayoutItemStroke_getPath(long jarg1, LayoutItemStroke jarg1_) {
        return put(Handles.<CoreItem>get(jarg1).path);
    }

    @Implementation
    protected static long LayoutItemStroke_getInkStroke(long jarg1, LayoutItemStroke jarg1_) {
        return put(Handles.<CoreItem>get(jarg1).path);
    }

    @Implementation
    protected static long LayoutItemLine_getPath(long jarg1, LayoutItemLine jarg1_) {
        return put(Handles.<CoreItem>get(jarg1).path);
    }

    @Implementation
    protected static long LayoutItemLine_getLineSegment(long jarg1, LayoutItemLine jarg1_) {
        return put(Handles.<CoreItem>get(jarg1).path);
    }

    @Implementation
    protected static long LayoutItemStroke_getStyle(long jarg1, LayoutItemStroke jarg1_) {
        return put(Handles.<CoreItem>get(jarg1).style);
    }

    @Implementation
    protected static long LayoutItemLine_getStyle(long jarg1, LayoutItemLine jarg1_) {
        return put(Handles.<CoreItem>get(jarg1).style);
    }

    @Implementation
    protected static int LayoutItemStroke_getSampleCount(long jarg1, LayoutItemStroke jarg1_) {
        return Handles.<CoreItem>get(jarg1).path.points.size();
    }

    @Implementation
    protected static int LayoutItemLine_getSampleCount(long jarg1, LayoutItemLine jarg1_) {
        return Handles.<CoreItem>get(jarg1).path.points.size();
    }

    @Implementation
    protected static int LayoutItemLine_getFirstDecoration(long jarg1, LayoutItemLine jarg1_) {
        return InkDecorationType.NONE.swigValue();
    }

    @Implementation
    protected static int LayoutItemLine_getLastDecoration(long jarg1, LayoutItemLine jarg1_) {
        return InkDecorationType.NONE.swigValue();
    }

    @Implementation
    protected static long LineSegment_getP1(long jarg1, LineSegment jarg1_) {
        return put(path(jarg1).points.get(0).copy());
    }

    @Implementation
    protected static long LineSegment_getP2(long jarg1, LineSegment jarg1_) {
        return put(path(jarg1).points.get(path(jarg1).points.size() - 1).copy());
    }

    @Implementation
    protected static String LayoutItemString_getLabel(long jarg1, LayoutItemString jarg1_) {
        return Handles.<CoreItem>get(jarg1).label();
    }

    @Implementation
    protected static int LayoutItemString_getGlyphCount(long jarg1, LayoutItemString jarg1_) {
        return Handles.<CoreItem>get(jarg1).glyphs.size();
    }

    @Implementation
    protected static long LayoutItemString_getGlyphAt(long jarg1, LayoutItemString jarg1_, int jarg2) {
        return put(Handles.<CoreItem>get(jarg1).glyphs.get(jarg2));
    }

    @Implementation
    protected static int LayoutItemString_getStyleCount(long jarg1, LayoutItemString jarg1_) {
        return 1;
    }

    @Implementation
    protected static long LayoutItemString_getStyleAt(long jarg1, LayoutItemString jarg1_, int jarg2) {
        return put(Handles.<CoreItem>get(jarg1).style);
    }

    @Implementation
    protected static void delete_LayoutItem(long jarg1) {
        Handles.remove(jarg1);
    }

    @Implementation
    protected static void delete_LayoutItemStroke(long jarg1) {
        Handles.remove(jarg1);
    }

    @Implementation
    protected static void delete_LayoutItemLine(long jarg1) {
        Handles.remove(jarg1);
    }

    @Implementation
    protected static void delete_LayoutItemString(long jarg1) {
        Handles.remove(jarg1);
    }

    @Implementation
    protected static void delete_LineSegment(long jarg1) {
        Handles.remove(jarg1);
    }

    // ---- Document

    @Implementation
    protected static long new_Document__SWIG_0(String jarg1) {
        return put(new CoreDocument(jarg1));
    }

    @Implementation
    protected static long new_Document__SWIG_2() {
        return put(new CoreDocument(null));
    }

    @Implementation
    protected static void Document_addListener(long jarg1, Document jarg1_, IDocumentListener jarg2) {
        Handles.<CoreDocument>get(jarg1).listeners.add(jarg2);
    }

    @Implementation
    protected static void Document_removeListener(long jarg1, Document jarg1_, IDocumentListener jarg2) {
        Handles.<CoreDocument>get(jarg1).listeners.remove(jarg2);
    }

    @Implementation
    protected static String Document_getFilePath(long jarg1, Document jarg1_) {
        return Handles.<CoreDocument>get(jarg1).path;
    }

    @Implementation
    protected static boolean Document_isModified(long jarg1, Document jarg1_) {
        return Handles.<CoreDocument>get(jarg1).modified;
    }

    @Implementation
    protected static int Document_getNumberOfPages(long jarg1, Document jarg1_) {
        return Handles.<CoreDocument>get(jarg1).pages.size();
    }

    @Implementation
    protected static boolean Document_hasPages(long jarg1, Document jarg1_) {
        return !Handles.<CoreDocument>get(jarg1).pages.isEmpty();
    }

    @Implementation
    protected static long Document_getPage__SWIG_0(long jarg1, Document jarg1_, int jarg2) {
        CoreDocument d = get(jarg1);
        return jarg2 >= 0 && jarg2 < d.pages.size() ? put(d.pages.get(jarg2)) : 0;
    }

    @Implementation
    protected static long Document_getPage__SWIG_1(long jarg1, Document jarg1_, String jarg2) {
        return put(Handles.<CoreDocument>get(jarg1).page(jarg2));
    }

    @Implementation
    protected static long Document_addPage(long jarg1, Document jarg1_) {
        return Document_addPageAt(jarg1, jarg1_, Handles.<CoreDocument>get(jarg1).pages.size());
    }

    @Implementation
    protected static long Document_addPageAt(long jarg1, Document jarg1_, int jarg2) {
        CoreDocument d = get(jarg1);
        long page = put(d.addPage(jarg2));
        for (IDocumentListener listener : new ArrayList<>(d.listeners)) {
            listener.documentPageNumberChanged(new Document(share(jarg1), true), d.pages.size(), true);
        }
        return page;
    }

    @Implementation
    protected static int Document_indexOfPage(long jarg1, Document jarg1_, long jarg2, Page jarg2_) {
        return Handles.<CoreDocument>get(jarg1).pages.indexOf(Handles.<CorePage>get(jarg2));
    }

    @Implementation
    protected static void Document_save(long jarg1, Document jarg1_) {
        CoreDocument d = get(jarg1);
        boolean saved = d.path != null && d.save(d.path);
        // the engine reports the save from its own thread, with a new proxy each listener deletes
        List<IDocumentListener> listeners = new ArrayList<>(d.listeners);
        List<Document> documents = new ArrayList<>();
        for (int i = 0; i < listeners.size(); i++) {
            documents.add(new Document(share(jarg1), true));
        }
        new Thread(() -> {
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).documentSaved(documents.get(i), saved);
            }
        }, "document-saved").start();
    }

    @Implementation
    protected static void Document_saveAs(long jarg1, Document jarg1_, String jarg2) {
        CoreDocument d = get(jarg1);
        boolean saved = d.save(jarg2);
        for (IDocumentListener listener : new ArrayList<>(d.listeners)) {
            listener.documentSavedAs(new Document(share(jarg1), true), jarg2, saved);
        }
    }

    @Implementation
    protected static void Document_setStyleSheetFromString(long jarg1, Document jarg1_, String jarg2) {
        Handles.<CoreDocument>get(jarg1).styleSheet = jarg2;
    }

    @Implementation
    protected static String Document_getStyleSheet(long jarg1, Document jarg1_) {
        return Handles.<CoreDocument>get(jarg1).styleSheet;
    }

    @Implementation
    protected static void delete_Document(long jarg1) {
        Handles.remove(jarg1);
    }

    // ---- Page: its layout, content, listeners and undo history

    @Implementation
    protected static long Page_document(long jarg1, Page jarg1_) {
        return put(Handles.<CorePage>get(jarg1).document);
    }

    @Implementation
    protected static void Page_addListener(long jarg1, Page jarg1_, IPageListener jarg2) {
        Handles.<CorePage>get(jarg1).listeners.add(jarg2);
    }

    @Implementation
    protected static void Page_removeListener(long jarg1, Page jarg1_, IPageListener jarg2) {
        Handles.<CorePage>get(jarg1).listeners.remove(jarg2);
    }

    @Implementation
    protected static long Page_getLayout(long jarg1, Page jarg1_) {
        return put(Handles.<CorePage>get(jarg1).layout);
    }

    @Implementation
    protected static long Page_getContent(long jarg1, Page jarg1_) {
        return put(Handles.<CorePage>get(jarg1).content);
    }

    @Implementation
    protected static boolean Page_valid(long jarg1, Page jarg1_) {
        return Handles.get(jarg1) != null;
    }

    @Implementation
    protected static String Page_getId(long jarg1, Page jarg1_) {
        return Handles.<CorePage>get(jarg1).id;
    }

    @Implementation
    protected static boolean Page_save(long jarg1, Page jarg1_) {
        CorePage p = get(jarg1);
        boolean saved = p.document != null && p.document.path != null && p.document.save(p.document.path);
        for (IPageListener listener : new ArrayList<>(p.listeners)) {
            listener.saveCallbackResult(jarg1_, saved);
        }
        return saved;
    }

    @Implementation
    protected static boolean Page_canUndo(long jarg1, Page jarg1_) {
        return Handles.<CorePage>get(jarg1).canUndo();
    }

    @Implementation
    protected static boolean Page_canRedo(long jarg1, Page jarg1_) {
        return Handles.<CorePage>get(jarg1).canRedo();
    }

    @Implementation
    protected static boolean Page_undo(long jarg1, Page jarg1_) {
        return Handles.<CorePage>get(jarg1).undo();
    }

    @Implementation
    protected static boolean Page_redo(long jarg1, Page jarg1_) {
        return Handles.<CorePage>get(jarg1).redo();
    }

    @Implementation
    protected static boolean Page_preventUndo(long jarg1, Page jarg1_) {
        Handles.<CorePage>get(jarg1).preventUndo();
        return true;
    }

    @Implementation
    protected static void delete_Page(long jarg1) {
        Handles.remove(jarg1);
    }

    // ---- Transaction: groups a page's changes into one undo step

    @Implementation
    protected static long new_Transaction__SWIG_0(long jarg1, Page jarg1_, int jarg2) {
        CorePage page = get(jarg1);
        page.begin();
        return put(new CorePage[] {page});
    }

    @Implementation
    protected static long new_Transaction__SWIG_1(long jarg1, Page jarg1_) {
        CorePage page = get(jarg1);
        page.begin();
        return put(new CorePage[] {page});
    }

    @Implementation
    protected static long new_Transaction__SWIG_2(long jarg1, Layout jarg1_, int jarg2) {
        CorePage page = Handles.<CoreLayout>get(jarg1).page;
        page.begin();
        return put(new CorePage[] {page});
    }

    @Implementation
    protected static long new_Transaction__SWIG_3(long jarg1, Layout jarg1_) {
        CorePage page = Handles.<CoreLayout>get(jarg1).page;
        page.begin();
        return put(new CorePage[] {page});
    }

    @Implementation
    protected static long new_Transaction__SWIG_4(long jarg1, Content jarg1_, int jarg2) {
        CorePage page = Handles.<CoreContent>get(jarg1).page;
        page.begin();
        return put(new CorePage[] {page});
    }

    @Implementation
    protected static long new_Transaction__SWIG_5(long jarg1, Content jarg1_) {
        CorePage page = Handles.<CoreContent>get(jarg1).page;
        page.begin();
        return put(new CorePage[] {page});
    }

    @Implementation
    protected static void Transaction_commit(long jarg1, Transaction jarg1_) {
        CorePage[] t = get(jarg1);
        if (t[0] != null) {
            t[0].end(false);
            t[0] = null;
        }
    }

    @Implementation
    protected static void Transaction_commitAsGhost(long jarg1, Transaction jarg1_) {
        CorePage[] t = get(jarg1);
        if (t[0] != null) {
            t[0].end(false);
            t[0] = null;
        }
    }

    @Implementation
    protected static void Transaction_rollback(long jarg1, Transaction jarg1_) {
        CorePage[] t = get(jarg1);
        if (t[0] != null) {
            t[0].end(true);
            t[0] = null;
        }
    }
    // a transaction freed while open ends as it stands

    @Implementation
    protected static void delete_Transaction(long jarg1) {
        CorePage[] t = get(jarg1);
        if (t != null && t[0] != null) {
            t[0].end(false);
        }
        Handles.remove(jarg1);
    }

    // ---- Layout: the ink model

    @Implementation
    protected static long new_Layout__SWIG_0() {
        return put(new CoreLayout(null));
    }

    @Implementation
    protected static long Layout_page(long jarg1, Layout jarg1_) {
        return put(Handles.<CoreLayout>get(jarg1).page);
    }

    @Implementation
    protected static boolean Layout_valid(long jarg1, Layout jarg1_) {
        return Handles.get(jarg1) != null;
    }

    @Implementation
    protected static void Layout_addLayoutListener(long jarg1, Layout jarg1_, ILayoutListener jarg2) {
        Handles.<CoreLayout>get(jarg1).listeners.add(jarg2);
    }

    @Implementation
    protected static void Layout_removeLayoutListener(long jarg1, Layout jarg1_, ILayoutListener jarg2) {
        Handles.<CoreLayout>get(jarg1).listeners.remove(jarg2);
    }

    @Implementation
    protected static void Layout_setViewPort(long jarg1, Layout jarg1_, long jarg2, Rectangle jarg2_) {
        Handles.<CoreLayout>get(jarg1).viewPort = box(jarg2).copy();
    }

    @Implementation
    protected static long Layout_getViewPort(long jarg1, Layout jarg1_) {
        return put(Handles.<CoreLayout>get(jarg1).viewPort.copy());
    }

    @Implementation
    protected static long Layout_addLayoutItem__SWIG_0(long jarg1, Layout jarg1_, long jarg2, LayoutItem jarg2_, String jarg3) {
        return item(get(jarg1), get(jarg2));
    }

    @Implementation
    protected static long Layout_addLayoutItem__SWIG_1(long jarg1, Layout jarg1_, long jarg2, LayoutItem jarg2_) {
        return item(get(jarg1), get(jarg2));
    }

    @Implementation
    protected static long Layout_addStroke__SWIG_0(long jarg1, Layout jarg1_, long jarg2, InkStroke jarg2_, String jarg3, String jarg4) {
        return item(get(jarg1), CoreItem.stroke(path(jarg2).mapped(new CoreValues.Matrix()), new CoreValues.Style()));
    }

    @Implementation
    protected static long Layout_addStroke__SWIG_1(long jarg1, Layout jarg1_, long jarg2, InkStroke jarg2_, String jarg3) {
        return item(get(jarg1), CoreItem.stroke(path(jarg2).mapped(new CoreValues.Matrix()), new CoreValues.Style()));
    }

    @Implementation
    protected static long Layout_makeStroke__SWIG_0(long jarg1, Layout jarg1_, long jarg2, InkStroke jarg2_, String jarg3) {
        return put(CoreItem.stroke(path(jarg2).mapped(new CoreValues.Matrix()), new CoreValues.Style()));
    }

    @Implementation
    protected static long Layout_makeStroke__SWIG_1(long jarg1, Layout jarg1_, long jarg2, Path jarg2_, String jarg3) {
        return put(CoreItem.stroke(path(jarg2).mapped(new CoreValues.Matrix()), new CoreValues.Style()));
    }

    @Implementation
    protected static long Layout_makeLine__SWIG_0(long jarg1, Layout jarg1_, long jarg2, Point jarg2_, long jarg3, Point jarg3_, String jarg4, boolean jarg5, boolean jarg6) {
        return put(line(jarg2, jarg3));
    }

    @Implementation
    protected static long Layout_makeLine__SWIG_1(long jarg1, Layout jarg1_, long jarg2, Point jarg2_, long jarg3, Point jarg3_, String jarg4, boolean jarg5) {
        return put(line(jarg2, jarg3));
    }

    @Implementation
    protected static long Layout_makeLine__SWIG_2(long jarg1, Layout jarg1_, long jarg2, Point jarg2_, long jarg3, Point jarg3_, String jarg4) {
        return put(line(jarg2, jarg3));
    }

    @Implementation
    protected static long Layout_makeString(long jarg1, Layout jarg1_, long jarg2, Glyph jarg2_, String jarg3) {
        CoreItem item = new CoreItem(CoreItem.Kind.STRING);
        item.glyphs.add(get(jarg2));
        return put(item);
    }

    @Implementation
    protected static long Layout_getAllSelection(long jarg1, Layout jarg1_) {
        return selection(get(jarg1), Handles.<CoreLayout>get(jarg1).items());
    }

    @Implementation
    protected static void Layout_erase(long jarg1, Layout jarg1_, long jarg2, Selection jarg2_) {
        Handles.<CoreLayout>get(jarg1).erase(new ArrayList<>(Handles.<CoreSelection>get(jarg2).items));
    }

    @Implementation
    protected static void Layout_transform__SWIG_0(long jarg1, Layout jarg1_, long jarg2, Selection jarg2_, long jarg3, Transform jarg3_) {
        CoreSelection s = get(jarg2);
        List<CoreItem> moved = Handles.<CoreLayout>get(jarg1).transform(new ArrayList<>(s.items), get(jarg3));
        s.items.clear();
        s.items.addAll(moved);
    }

    @Implementation
    protected static void Layout_clear(long jarg1, Layout jarg1_) {
        CoreLayout layout = get(jarg1);
        layout.setItems(new ArrayList<CoreItem>(), CoreValues.Box.empty());
        if (layout.page != null) {
            layout.page.content.process(null); // the ink changed: the page's fields are recognized again
        }
    }

    @Implementation
    protected static void delete_Layout(long jarg1) {
        Handles.remove(jarg1);
    }

    // ---- Selection: items of a layout

    @Implementation
    protected static long new_Selection__SWIG_0(long jarg1, Page jarg1_) {
        return put(new CoreSelection(Handles.<CorePage>get(jarg1).layout));
    }

    @Implementation
    protected static long new_Selection__SWIG_1(long jarg1, Layout jarg1_) {
        return put(new CoreSelection(get(jarg1)));
    }

    @Implementation
    protected static long new_Selection__SWIG_2(long jarg1, Content jarg1_) {
        return put(new CoreSelection(Handles.<CoreContent>get(jarg1).page.layout));
    }

    @Implementation
    protected static long new_Selection__SWIG_3(long jarg1, Selection jarg1_) {
        return put(Handles.<CoreSelection>get(jarg1).copy());
    }

    @Implementation
    protected static long Selection_clone(long jarg1, Selection jarg1_) {
        return put(Handles.<CoreSelection>get(jarg1).copy());
    }

    @Implementation
    protected static long Selection_getLayout(long jarg1, Selection jarg1_) {
        return put(Handles.<CoreSelection>get(jarg1).layout);
    }

    @Implementation
    protected static long Selection_selectNone(long jarg1, Selection jarg1_) {
        Handles.<CoreSelection>get(jarg1).items.clear();
        Handles.<CoreSelection>get(jarg1).geometry.clear();
        return jarg1;
    }

    @Implementation
    protected static long Selection_selectAll(long jarg1, Selection jarg1_) {
        CoreSelection s = get(jarg1);
        s.items.addAll(s.layout.items());
        if (s.layout.page != null) {
            s.geometry.addAll(GeomScene.of(s.layout.page).items);
        }
        return jarg1;
    }

    @Implementation
    protected static long Selection_selectLayoutItem__SWIG_0(long jarg1, Selection jarg1_, long jarg2, LayoutItem jarg2_, int jarg3) {
        Handles.<CoreSelection>get(jarg1).items.add(get(jarg2));
        return jarg1;
    }

    @Implementation
    protected static long Selection_selectLayoutItem__SWIG_1(long jarg1, Selection jarg1_, long jarg2, LayoutItem jarg2_) {
        Handles.<CoreSelection>get(jarg1).items.add(get(jarg2));
        return jarg1;
    }

    @Implementation
    protected static long Selection_selectRectangle__SWIG_0(long jarg1, Selection jarg1_, long jarg2, Rectangle jarg2_, int jarg3) {
        CoreSelection s = get(jarg1);
        for (CoreItem item : s.layout.items()) {
            if (item.box().intersects(box(jarg2))) {
                s.items.add(item);
            }
        }
        return jarg1;
    }

    @Implementation
    protected static long Selection_selectRectangle__SWIG_1(long jarg1, Selection jarg1_, long jarg2, Rectangle jarg2_) {
        CoreSelection s = get(jarg1);
        for (CoreItem item : s.layout.items()) {
            if (item.box().intersects(box(jarg2))) {
                s.items.add(item);
            }
        }
        return jarg1;
    }

    @Implementation
    protected static long Selection_getExtent(long jarg1, Selection jarg1_) {
        return put(Handles.<CoreSelection>get(jarg1).box());
    }

    @Implementation
    protected static boolean Selection_isEmpty(long jarg1, Selection jarg1_) {
        return Handles.<CoreSelection>get(jarg1).live().items.isEmpty();
    }

    @Implementation
    protected static int Selection_getInkItemsCount(long jarg1, Selection jarg1_) {
        return Handles.<CoreSelection>get(jarg1).live().items.size();
    }

    @Implementation
    protected static void delete_Selection(long jarg1) {
        Handles.remove(jarg1);
    }

    // ---- Content: fields, recognition, guides

    @Implementation
    protected static long new_Content() {
        return put(new CoreContent(null));
    }

    @Implementation
    protected static long Content_page(long jarg1, Content jarg1_) {
        return put(Handles.<CoreContent>get(jarg1).page);
    }

    @Implementation
    protected static boolean Content_valid(long jarg1, Content jarg1_) {
        return Handles.get(jarg1) != null;
    }

    @Implementation
    protected static void Content_addListener(long jarg1, Content jarg1_, IContentListener jarg2) {
        Handles.<CoreContent>get(jarg1).listeners.add(jarg2);
    }

    @Implementation
    protected static void Content_removeListener(long jarg1, Content jarg1_, IContentListener jarg2) {
        Handles.<CoreContent>get(jarg1).listeners.remove(jarg2);
    }

    @Implementation
    protected static void Content_addConfigurationSearchDir(long jarg1, Content jarg1_, String jarg2) {
        Handles.<CoreContent>get(jarg1).searchDirs.add(jarg2);
    }

    @Implementation
    protected static void Content_clearSearchPath(long jarg1, Content jarg1_) {
        Handles.<CoreContent>get(jarg1).searchDirs.clear();
    }

    @Implementation
    protected static void Content_configure__SWIG_0(long jarg1, Content jarg1_, String jarg2, String jarg3, String jarg4, String jarg5) {
        Handles.<CoreContent>get(jarg1).configure(jarg2);
    }

    @Implementation
    protected static void Content_configure__SWIG_1(long jarg1, Content jarg1_, String jarg2, String jarg3, String jarg4) {
        Handles.<CoreContent>get(jarg1).configure(jarg2);
    }

    @Implementation
    protected static void Content_configure__SWIG_2(long jarg1, Content jarg1_, String jarg2, String jarg3) {
        Handles.<CoreContent>get(jarg1).configure(jarg2);
    }

    @Implementation
    protected static void Content_configure__SWIG_3(long jarg1, Content jarg1_, String jarg2) {
        Handles.<CoreContent>get(jarg1).configure(null);
    }

    @Implementation
    protected static boolean Content_activeAreaExist(long jarg1, Content jarg1_, String jarg2) {
        return Handles.<CoreContent>get(jarg1).areas.containsKey(jarg2);
    }

    @Implementation
    protected static long Content_addActiveArea(long jarg1, Content jarg1_, long jarg2, String jarg3) {
        CoreValues.Box area = box(jarg2).copy();
        Handles.<CoreContent>get(jarg1).areas.put(jarg3, area);
        return put(area);
    }

    @Implementation
    protected static void delete_ActiveArea(long jarg1) {
        Handles.remove(jarg1);
    }

    @Implementation
    protected static void Content_addContentField(long jarg1, Content jarg1_, String jarg2, int jarg3) {
        Handles.<CoreContent>get(jarg1).fields.put(jarg2, new CoreContent.Field(jarg3));
    }

    @Implementation
    protected static boolean Content_hasContentField(long jarg1, Content jarg1_, String jarg2) {
        return Handles.<CoreContent>get(jarg1).fields.containsKey(jarg2);
    }

    @Implementation
    protected static boolean Content_removeContentField(long jarg1, Content jarg1_, String jarg2) {
        return Handles.<CoreContent>get(jarg1).fields.remove(jarg2) != null;
    }

    @Implementation
    protected static int Content_getFieldCount(long jarg1, Content jarg1_, int jarg2) {
        int count = 0;
        for (CoreContent.Field field : Handles.<CoreContent>get(jarg1).fields.values()) {
            count += field.type == jarg2 ? 1 : 0;
        }
        return count;
    }

    @Implementation
    protected static String Content_getFieldName(long jarg1, Content jarg1_, int jarg2, int jarg3) {
        int i = 0;
        for (java.util.Map.Entry<String, CoreContent.Field> e : Handles.<CoreContent>get(jarg1).fields.entrySet()) {
            if (e.getValue().type == jarg2 && i++ == jarg3) {
                return e.getKey();
            }
        }
        return null;
    }

    @Implementation
    protected static boolean Content_addItems(long jarg1, Content jarg1_, String jarg2, long jarg3, Selection jarg3_) {
        CoreContent.Field field = Handles.<CoreContent>get(jarg1).fields.get(jarg2);
        if (field == null) {
            return false;
        }
        field.items.addAll(Handles.<CoreSelection>get(jarg3).items);
        if (field.type == ContentFieldType.MATH.swigValue()) {
            Handles.<CoreContent>get(jarg1).process(jarg2); // a math field recognizes what it is given
        }
        return true;
    }

    @Implementation
    protected static boolean Content_removeItems(long jarg1, Content jarg1_, String jarg2, long jarg3, Selection jarg3_) {
        CoreContent.Field field = Handles.<CoreContent>get(jarg1).fields.get(jarg2);
        return field != null && field.items.removeAll(Handles.<CoreSelection>get(jarg3).items);
    }

    @Implementation
    protected static boolean Content_clearField(long jarg1, Content jarg1_, String jarg2) {
        CoreContent.Field field = Handles.<CoreContent>get(jarg1).fields.get(jarg2);
        if (field == null) {
            return false;
        }
        field.items.clear();
        return true;
    }

    @Implementation
    protected static long Content_getFieldInput(long jarg1, Content jarg1_, String jarg2) {
        CoreContent c = get(jarg1);
        CoreContent.Field field = c.fields.get(jarg2);
        CoreSelection s = new CoreSelection(c.page == null ? null : c.page.layout);
        if (field != null) {
            s.items.addAll(field.items);
        }
        return put(s);
    }

    @Implementation
    protected static void Content_process(long jarg1, Content jarg1_, String jarg2) {
        Handles.<CoreContent>get(jarg1).process(jarg2);
    }

    @Implementation
    protected static void Content_addGuide__SWIG_0(long jarg1, Content jarg1_, String jarg2, String jarg3, long jarg4, GuideData jarg4_, String jarg5) {
        Handles.<CoreContent>get(jarg1).guides.put(jarg2, get(jarg4));
    }

    @Implementation
    protected static void Content_addGuide__SWIG_1(long jarg1, Content jarg1_, String jarg2, String jarg3, long jarg4, GuideData jarg4_) {
        Handles.<CoreContent>get(jarg1).guides.put(jarg2, get(jarg4));
    }

    @Implementation
    protected static void Content_addGuide__SWIG_2(long jarg1, Content jarg1_, String jarg2, String jarg3, long jarg4, GuideData jarg4_, long jarg5, GuidePositioning jarg5_, String jarg6) {
        Handles.<CoreContent>get(jarg1).guides.put(jarg2, get(jarg4));
    }

    @Implementation
    protected static void Content_addGuide__SWIG_3(long jarg1, Content jarg1_, String jarg2, String jarg3, long jarg4, GuideData jarg4_, long jarg5, GuidePositioning jarg5_) {
        Handles.<CoreContent>get(jarg1).guides.put(jarg2, get(jarg4));
    }

    @Implementation
    protected static boolean Content_hasGuide(long jarg1, Content jarg1_, String jarg2) {
        return Handles.<CoreContent>get(jarg1).guides.containsKey(jarg2);
    }

    @Implementation
    protected static long Content_getGuide(long jarg1, Content jarg1_, String jarg2) {
        return put(Handles.<CoreContent>get(jarg1).guides.get(jarg2));
    }

    @Implementation
    protected static void Content_removeGuide(long jarg1, Content jarg1_, String jarg2) {
        Handles.<CoreContent>get(jarg1).guides.remove(jarg2);
    }

    @Implementation
    protected static boolean Content_addGuide__SWIG_4(long jarg1, Content jarg1_, String jarg2, String jarg3) {
        CoreContent c = get(jarg1);
        CoreContent.Field field = c.fields.get(jarg2);
        if (field == null || !c.guides.containsKey(jarg3)) {
            return false;
        }
        field.guides.add(jarg3);
        return true;
    }

    @Implementation
    protected static void delete_Content(long jarg1) {
        Handles.remove(jarg1);
    }

    // ---- Guides: GuideData and its line sets share one object (type, purpose, the six numbers)

    @Implementation
    protected static long new_HorizontalLineSet(float jarg1, float jarg2, int jarg3, int jarg4, float jarg5, float jarg6) {
        return put(lineSet(GuideType.HORIZONTAL_LINE_SET.swigValue(), jarg1, jarg2, jarg3, jarg4, jarg5, jarg6));
    }

    @Implementation
    protected static long new_VerticalLineSet(float jarg1, float jarg2, int jarg3, int jarg4, float jarg5, float jarg6) {
        return put(lineSet(GuideType.VERTICAL_LINE_SET.swigValue(), jarg1, jarg2, jarg3, jarg4, jarg5, jarg6));
    }

    @Implementation
    protected static float HorizontalLineSet_y0_get(long jarg1, HorizontalLineSet jarg1_) {
        return Handles.<CoreValues.Guide>get(jarg1).lines[0];
    }

    @Implementation
    protected static float VerticalLineSet_x0_get(long jarg1, VerticalLineSet jarg1_) {
        return Handles.<CoreValues.Guide>get(jarg1).lines[0];
    }

    @Implementation
    protected static float HorizontalLineSet_dy_get(long jarg1, HorizontalLineSet jarg1_) {
        return Handles.<CoreValues.Guide>get(jarg1).lines[1];
    }

    @Implementation
    protected static float VerticalLineSet_dx_get(long jarg1, VerticalLineSet jarg1_) {
        return Handles.<CoreValues.Guide>get(jarg1).lines[1];
    }

    @Implementation
    protected static int HorizontalLineSet_count_get(long jarg1, HorizontalLineSet jarg1_) {
        return (int) Handles.<CoreValues.Guide>get(jarg1).lines[2];
    }

    @Implementation
    protected static int VerticalLineSet_count_get(long jarg1, VerticalLineSet jarg1_) {
        return (int) Handles.<CoreValues.Guide>get(jarg1).lines[2];
    }

    @Implementation
    protected static int HorizontalLineSet_first_get(long jarg1, HorizontalLineSet jarg1_) {
        return (int) Handles.<CoreValues.Guide>get(jarg1).lines[3];
    }

    @Implementation
    protected static int VerticalLineSet_first_get(long jarg1, VerticalLineSet jarg1_) {
        return (int) Handles.<CoreValues.Guide>get(jarg1).lines[3];
    }

    @Implementation
    protected static float HorizontalLineSet_x1_get(long jarg1, HorizontalLineSet jarg1_) {
        return Handles.<CoreValues.Guide>get(jarg1).lines[4];
    }

    @Implementation
    protected static float VerticalLineSet_y1_get(long jarg1, VerticalLineSet jarg1_) {
        return Handles.<CoreValues.Guide>get(jarg1).lines[4];
    }

    @Implementation
    protected static float HorizontalLineSet_x2_get(long jarg1, HorizontalLineSet jarg1_) {
        return Handles.<CoreValues.Guide>get(jarg1).lines[5];
    }

    @Implementation
    protected static float VerticalLineSet_y2_get(long jarg1, VerticalLineSet jarg1_) {
        return Handles.<CoreValues.Guide>get(jarg1).lines[5];
    }

    @Implementation
    protected static long new_GuideData__SWIG_0(long jarg1, VerticalLineSet jarg1_) {
        return put(guide(jarg1, 0));
    }

    @Implementation
    protected static long new_GuideData__SWIG_2(long jarg1, HorizontalLineSet jarg1_) {
        return put(guide(jarg1, 0));
    }

    @Implementation
    protected static long new_GuideData__SWIG_1(long jarg1, VerticalLineSet jarg1_, int jarg2) {
        return put(guide(jarg1, jarg2));
    }

    @Implementation
    protected static long new_GuideData__SWIG_3(long jarg1, HorizontalLineSet jarg1_, int jarg2) {
        return put(guide(jarg1, jarg2));
    }

    @Implementation
    protected static int GuideData_type_get(long jarg1, GuideData jarg1_) {
        return Handles.<CoreValues.Guide>get(jarg1).type;
    }

    @Implementation
    protected static int GuideData_purpose_get(long jarg1, GuideData jarg1_) {
        return Handles.<CoreValues.Guide>get(jarg1).purpose;
    }

    @Implementation
    protected static long GuideData_getVerticalLineSet(long jarg1, GuideData jarg1_) {
        return share(jarg1);
    }

    @Implementation
    protected static long GuideData_getHorizontalLineSet(long jarg1, GuideData jarg1_) {
        return share(jarg1);
    }

    @Implementation
    protected static void delete_GuideData(long jarg1) {
        Handles.remove(jarg1);
    }

    @Implementation
    protected static void delete_HorizontalLineSet(long jarg1) {
        Handles.remove(jarg1);
    }

    @Implementation
    protected static void delete_VerticalLineSet(long jarg1) {
        Handles.remove(jarg1);
    }

    // ---- Tools: Pen, SmartPen, Selector, Eraser, and their base Tool (one object per tool)

    @Implementation
    protected static long new_Pen__SWIG_0(long jarg1, Layout jarg1_, long jarg2, ViewTransform jarg2_, long jarg3, Renderer jarg3_) {
        return put(new CoreTool(CoreTool.DRAW_PEN, get(jarg1), get(jarg3)));
    }

    @Implementation
    protected static long new_Pen__SWIG_1(long jarg1, Layout jarg1_, long jarg2, ViewTransform jarg2_) {
        return put(new CoreTool(CoreTool.DRAW_PEN, get(jarg1), null));
    }

    @Implementation
    protected static long new_Pen__SWIG_2(long jarg1, Layout jarg1_) {
        return put(new CoreTool(CoreTool.DRAW_PEN, get(jarg1), null));
    }

    @Implementation
    protected static long new_Selector__SWIG_0(long jarg1, Layout jarg1_, long jarg2, ViewTransform jarg2_, long jarg3, Renderer jarg3_) {
        return put(new CoreTool(CoreTool.SELECTOR, get(jarg1), get(jarg3)));
    }

    @Implementation
    protected static long new_Selector__SWIG_1(long jarg1, Layout jarg1_, long jarg2, ViewTransform jarg2_) {
        return put(new CoreTool(CoreTool.SELECTOR, get(jarg1), null));
    }

    @Implementation
    protected static long new_Selector__SWIG_2(long jarg1, Layout jarg1_) {
        return put(new CoreTool(CoreTool.SELECTOR, get(jarg1), null));
    }

    @Implementation
    protected static long new_Eraser__SWIG_0(long jarg1, Layout jarg1_, long jarg2, ViewTransform jarg2_, long jarg3, Renderer jarg3_) {
        return put(new CoreTool(CoreTool.ERASER, get(jarg1), get(jarg3)));
    }

    @Implementation
    protected static long new_Eraser__SWIG_1(long jarg1, Layout jarg1_, long jarg2, ViewTransform jarg2_) {
        return put(new CoreTool(CoreTool.ERASER, get(jarg1), null));
    }

    @Implementation
    protected static long new_Eraser__SWIG_2(long jarg1, Layout jarg1_) {
        return put(new CoreTool(CoreTool.ERASER, get(jarg1), null));
    }

    @Implementation
    protected static long new_SmartPen__SWIG_0(long jarg1, Layout jarg1_, long jarg2, Content jarg2_, long jarg3, GestureProcessor jarg3_, long jarg4, ViewTransform jarg4_, long jarg5, Renderer jarg5_) {
        CoreTool pen = new CoreTool(CoreTool.SMART_PEN, get(jarg1), get(jarg5));
        pen.gestures = get(jarg3);
        return put(pen);
    }

    @Implementation
    protected static long new_SmartPen__SWIG_1(long jarg1, Layout jarg1_, long jarg2, Content jarg2_, long jarg3, GestureProcessor jarg3_, long jarg4, ViewTransform jarg4_) {
        CoreTool pen = new CoreTool(CoreTool.SMART_PEN, get(jarg1), null);
        pen.gestures = get(jarg3);
        return put(pen);
    }

    @Implementation
    protected static long new_SmartPen__SWIG_2(long jarg1, Layout jarg1_, long jarg2, Content jarg2_, long jarg3, GestureProcessor jarg3_) {
        CoreTool pen = new CoreTool(CoreTool.SMART_PEN, get(jarg1), null);
        pen.gestures = get(jarg3);
        return put(pen);
    }

    @Implementation
    protected static int Tool_getType(long jarg1, Tool jarg1_) {
        return tool(jarg1).kind;
    }

    @Implementation
    protected static int Pen_getType(long jarg1, Pen jarg1_) {
        return tool(jarg1).kind;
    }

    @Implementation
    protected static int Selector_getType(long jarg1, Selector jarg1_) {
        return tool(jarg1).kind;
    }

    @Implementation
    protected static int Eraser_getType(long jarg1, Eraser jarg1_) {
        return tool(jarg1).kind;
    }

    @Implementation
    protected static int SmartPen_getType(long jarg1, SmartPen jarg1_) {
        return tool(jarg1).kind;
    }

    @Implementation
    protected static void Tool_setRenderer(long jarg1, Tool jarg1_, long jarg2, Renderer jarg2_) {
        tool(jarg1).renderer = get(jarg2);
    }

    @Implementation
    protected static void Tool_setLayout(long jarg1, Tool jarg1_, long jarg2, Layout jarg2_) {
        tool(jarg1).layout = get(jarg2);
    }

    @Implementation
    protected static void Selector_setLayout(long jarg1, Selector jarg1_, long jarg2, Layout jarg2_) {
        tool(jarg1).layout = get(jarg2);
    }

    @Implementation
    protected static long Tool_style(long jarg1, Tool jarg1_) {
        return put(tool(jarg1).style);
    }

    @Implementation
    protected static String Tool_getStyleSelector(long jarg1, Tool jarg1_) {
        return tool(jarg1).styleSelector;
    }

    @Implementation
    protected static void Tool_setStyleSelector(long jarg1, Tool jarg1_, String jarg2) {
        tool(jarg1).styleSelector = jarg2;
    }

    @Implementation
    protected static boolean Tool_isPenDown(long jarg1, Tool jarg1_) {
        return tool(jarg1).isPenDown();
    }

    @Implementation
    protected static boolean Tool_penDown(long jarg1, Tool jarg1_, long jarg2, CaptureInfo jarg2_) {
        return tool(jarg1).penDown(point(jarg2));
    }

    @Implementation
    protected static boolean Pen_penDown(long jarg1, Pen jarg1_, long jarg2, CaptureInfo jarg2_) {
        return tool(jarg1).penDown(point(jarg2));
    }

    @Implementation
    protected static boolean Selector_penDown(long jarg1, Selector jarg1_, long jarg2, CaptureInfo jarg2_) {
        return tool(jarg1).penDown(point(jarg2));
    }

    @Implementation
    protected static boolean Tool_penMove__SWIG_0(long jarg1, Tool jarg1_, long jarg2, CaptureInfo jarg2_) {
        List<CoreValues.Point> points = new ArrayList<>();
        points.add(point(jarg2));
        return tool(jarg1).penMove(points);
    }

    @Implementation
    protected static boolean Pen_penMove__SWIG_0(long jarg1, Pen jarg1_, long jarg2, CaptureInfo jarg2_) {
        List<CoreValues.Point> points = new ArrayList<>();
        points.add(point(jarg2));
        return tool(jarg1).penMove(points);
    }

    @Implementation
    protected static boolean Selector_penMove__SWIG_0(long jarg1, Selector jarg1_, long jarg2, CaptureInfo jarg2_) {
        List<CoreValues.Point> points = new ArrayList<>();
        points.add(point(jarg2));
        return tool(jarg1).penMove(points);
    }

    @Implementation
    protected static boolean Tool_penMove__SWIG_1(long jarg1, Tool jarg1_, long jarg2, SWIGVectorCaptureInfo jarg2_) {
        return tool(jarg1).penMove(points(jarg2));
    }

    @Implementation
    protected static boolean Pen_penMove__SWIG_1(long jarg1, Pen jarg1_, long jarg2, SWIGVectorCaptureInfo jarg2_) {
        return tool(jarg1).penMove(points(jarg2));
    }

    @Implementation
    protected static boolean Selector_penMove__SWIG_1(long jarg1, Selector jarg1_, long jarg2, SWIGVectorCaptureInfo jarg2_) {
        return tool(jarg1).penMove(points(jarg2));
    }

    @Implementation
    protected static boolean Tool_penUp(long jarg1, Tool jarg1_, long jarg2, CaptureInfo jarg2_) {
        return tool(jarg1).penUp(point(jarg2));
    }

    @Implementation
    protected static boolean Pen_penUp(long jarg1, Pen jarg1_, long jarg2, CaptureInfo jarg2_) {
        return tool(jarg1).penUp(point(jarg2));
    }

    @Implementation
    protected static boolean Selector_penUp(long jarg1, Selector jarg1_, long jarg2, CaptureInfo jarg2_) {
        return tool(jarg1).penUp(point(jarg2));
    }

    @Implementation
    protected static boolean Eraser_penUp(long jarg1, Eraser jarg1_, long jarg2, CaptureInfo jarg2_) {
        return tool(jarg1).penUp(point(jarg2));
    }

    @Implementation
    protected static boolean SmartPen_penUp(long jarg1, SmartPen jarg1_, long jarg2, CaptureInfo jarg2_) {
        return tool(jarg1).penUp(point(jarg2));
    }

    @Implementation
    protected static boolean Tool_penAbort(long jarg1, Tool jarg1_) {
        return tool(jarg1).penAbort();
    }

    @Implementation
    protected static boolean Pen_penAbort(long jarg1, Pen jarg1_) {
        return tool(jarg1).penAbort();
    }

    @Implementation
    protected static boolean Selector_penAbort(long jarg1, Selector jarg1_) {
        return tool(jarg1).penAbort();
    }

    @Implementation
    protected static void Selector_selectNone(long jarg1, Selector jarg1_) {
        tool(jarg1).selection.items.clear();
    }

    @Implementation
    protected static void Selector_selectAll(long jarg1, Selector jarg1_) {
        tool(jarg1).selection.items.addAll(tool(jarg1).layout.items());
    }

    @Implementation
    protected static void Selector_selectInverse(long jarg1, Selector jarg1_) {
        CoreSelection s = tool(jarg1).selection;
        List<CoreItem> inverse = tool(jarg1).layout.items();
        inverse.removeAll(s.items);
        s.items.clear();
        s.items.addAll(inverse);
    }

    @Implementation
    protected static void Selector_eraseSelection__SWIG_0(long jarg1, Selector jarg1_, boolean jarg2) {
        CoreTool t = tool(jarg1);
        t.layout.erase(new ArrayList<>(t.selection.items));
        t.selection.items.clear();
    }

    @Implementation
    protected static void Selector_eraseSelection__SWIG_1(long jarg1, Selector jarg1_) {
        CoreTool t = tool(jarg1);
        t.layout.erase(new ArrayList<>(t.selection.items));
        t.selection.items.clear();
    }

    @Implementation
    protected static long Selector_selection(long jarg1, Selector jarg1_) {
        return put(tool(jarg1).selection.live());
    }

    @Implementation
    protected static long SmartPen_gestureProcessor(long jarg1, SmartPen jarg1_) {
        return put(tool(jarg1).gestures);
    }

    @Implementation
    protected static void delete_Tool(long jarg1) {
        Handles.remove(jarg1);
    }

    @Implementation
    protected static void delete_Pen(long jarg1) {
        Handles.remove(jarg1);
    }

    @Implementation
    protected static void delete_Selector(long jarg1) {
        Handles.remove(jarg1);
    }

    @Implementation
    protected static void delete_Eraser(long jarg1) {
        Handles.remove(jarg1);
    }

    @Implementation
    protected static void delete_SmartPen(long jarg1) {
        Handles.remove(jarg1);
    }

    // ---- Renderer: keeps the IPageView and calls it back

    @Implementation
    protected static long new_Renderer__SWIG_0(long jarg1, Layout jarg1_, boolean jarg2) {
        return put(new CoreRenderer(get(jarg1)));
    }

    @Implementation
    protected static long new_Renderer__SWIG_1(long jarg1, Layout jarg1_) {
        return put(new CoreRenderer(get(jarg1)));
    }

    @Implementation
    protected static long Renderer_layout(long jarg1, Renderer jarg1_) {
        return put(Handles.<CoreRenderer>get(jarg1).layout);
    }

    @Implementation
    protected static void Renderer_setView(long jarg1, Renderer jarg1_, IPageView jarg2) {
        Handles.<CoreRenderer>get(jarg1).setView(jarg2);
    }

    @Implementation
    protected static long Renderer_draw__SWIG_0(long jarg1, Renderer jarg1_, long jarg2, Extent jarg2_, Object jarg3, long jarg4, SWIGVectorFilter jarg4_) {
        Handles.<CoreRenderer>get(jarg1).draw(jarg3, Handles.<List<GeomScene.Filter>>get(jarg4));
        return 0;
    }

    @Implementation
    protected static long Renderer_draw__SWIG_1(long jarg1, Renderer jarg1_, long jarg2, Extent jarg2_, Object jarg3) {
        Handles.<CoreRenderer>get(jarg1).draw(jarg3, null);
        return 0;
    }

    @Implementation
    protected static void Renderer_drawCapture__SWIG_0(long jarg1, Renderer jarg1_, long jarg2, Extent jarg2_, Object jarg3) {
        Handles.<CoreRenderer>get(jarg1).drawCapture(jarg3);
    }

    @Implementation
    protected static boolean Renderer_hasCaptureStrokes(long jarg1, Renderer jarg1_) {
        return !Handles.<CoreRenderer>get(jarg1).captures.isEmpty();
    }

    @Implementation
    protected static void delete_Renderer(long jarg1) {
        CoreRenderer r = get(jarg1);
        if (r != null && r.layout != null) {
            synchronized (r.layout.renderers) {
                r.layout.renderers.remove(r);
            }
        }
        Handles.remove(jarg1);
    }

    // ---- ViewTransform: the identity (one view unit is one page unit)

    @Implementation
    protected static long new_ViewTransform(float jarg1, float jarg2) {
        return put(new CoreValues.Matrix());
    }

    @Implementation
    protected static float ViewTransform_scaleX(long jarg1, ViewTransform jarg1_) {
        return Handles.<CoreValues.Matrix>get(jarg1).sx;
    }

    @Implementation
    protected static float ViewTransform_scaleY(long jarg1, ViewTransform jarg1_) {
        return Handles.<CoreValues.Matrix>get(jarg1).sy;
    }

    @Implementation
    protected static long ViewTransform_zoomOffset(long jarg1, ViewTransform jarg1_) {
        return put(new CoreValues.Point(0, 0));
    }

    @Implementation
    protected static long ViewTransform_map__SWIG_0(long jarg1, ViewTransform jarg1_, float jarg2, float jarg3) {
        return put(new CoreValues.Point(jarg2, jarg3));
    }

    @Implementation
    protected static long ViewTransform_imap__SWIG_0(long jarg1, ViewTransform jarg1_, float jarg2, float jarg3) {
        return put(new CoreValues.Point(jarg2, jarg3));
    }

    @Implementation
    protected static long ViewTransform_map__SWIG_1(long jarg1, ViewTransform jarg1_, long jarg2, Point jarg2_) {
        return put(point(jarg2).copy());
    }

    @Implementation
    protected static long ViewTransform_imap__SWIG_1(long jarg1, ViewTransform jarg1_, long jarg2, Point jarg2_) {
        return put(point(jarg2).copy());
    }

    @Implementation
    protected static void delete_ViewTransform(long jarg1) {
        Handles.remove(jarg1);
    }

    // ---- GestureProcessor: the gesture rule, reported to the IGestureListener objects

    @Implementation
    protected static long new_GestureProcessor(long jarg1, Layout jarg1_) {
        return put(new CoreGestures(get(jarg1)));
    }

    @Implementation
    protected static void GestureProcessor_addListener(long jarg1, GestureProcessor jarg1_, IGestureListener jarg2) {
        Handles.<CoreGestures>get(jarg1).listeners.add(jarg2);
    }

    @Implementation
    protected static void GestureProcessor_removeListener(long jarg1, GestureProcessor jarg1_, IGestureListener jarg2) {
        Handles.<CoreGestures>get(jarg1).listeners.remove(jarg2);
    }

    @Implementation
    protected static void GestureProcessor_enableType(long jarg1, GestureProcessor jarg1_, int jarg2, int jarg3) {
        Handles.<CoreGestures>get(jarg1).disabled.remove(jarg2);
    }

    @Implementation
    protected static void GestureProcessor_disableType(long jarg1, GestureProcessor jarg1_, int jarg2, int jarg3) {
        Handles.<CoreGestures>get(jarg1).disabled.add(jarg2);
    }

    @Implementation
    protected static long GestureProcessor_layout(long jarg1, GestureProcessor jarg1_) {
        return put(Handles.<CoreGestures>get(jarg1).layout);
    }

    @Implementation
    protected static void delete_GestureProcessor(long jarg1) {
        Handles.remove(jarg1);
    }

    // ---- PendingStroke: a stroke handed to gesture listeners (its path)

    @Implementation
    protected static long PendingStroke_stroke_get(long jarg1, PendingStroke jarg1_) {
        return share(jarg1);
    }

    @Implementation
    protected static void delete_PendingStroke(long jarg1) {
        Handles.remove(jarg1);
    }

    // ---- Glyphs from a label: one glyph per character, in its parallelogram (or its share of the one given)

    @Implementation
    protected static long new_SWIGVectorParallelogram() {
        return put(new ArrayList<Object>());
    }

    @Implementation
    protected static void SWIGVectorParallelogram_push_back(long jarg1, SWIGVectorParallelogram jarg1_, long jarg2, Parallelogram jarg2_) {
        vector(jarg1).add(get(jarg2));
    }

    @Implementation
    protected static int SWIGVectorParallelogram_size(long jarg1, SWIGVectorParallelogram jarg1_) {
        return vector(jarg1).size();
    }

    @Implementation
    protected static long SWIGVectorParallelogram_at(long jarg1, SWIGVectorParallelogram jarg1_, int jarg2) {
        return put(vector(jarg1).get(jarg2));
    }

    @Implementation
    protected static long Layout_createGlyphsFromLabel__SWIG_1(long jarg1, Layout jarg1_, long jarg2, SWIGVectorParallelogram jarg2_, String jarg3) {
        List<Object> paralls = vector(jarg2);
        List<Object> glyphs = new ArrayList<>();
        int n = jarg3.length();
        for (int i = 0; i < n && !paralls.isEmpty(); i++) {
            float[] p = ((float[]) paralls.get(Math.min(i, paralls.size() - 1))).clone();
            if (paralls.size() < n) {
                p[0] += p[2] * i / n;
                p[1] += p[3] * i / n;
                p[2] /= n;
                p[3] /= n;
            }
            glyphs.add(new CoreValues.Glyph(String.valueOf(jarg3.charAt(i)), p));
        }
        return put(glyphs);
    }

    // ---- String lists (SWIGVectorAtkStringType)

    @Implementation
    protected static long new_SWIGVectorAtkStringType() {
        return put(new ArrayList<String>());
    }

    @Implementation
    protected static void SWIGVectorAtkStringType_push_back(long jarg1, SWIGVectorAtkStringType jarg1_, String jarg2) {
        Handles.<List<String>>get(jarg1).add(jarg2);
    }

    @Implementation
    protected static int SWIGVectorAtkStringType_size(long jarg1, SWIGVectorAtkStringType jarg1_) {
        return Handles.<List<String>>get(jarg1).size();
    }

    @Implementation
    protected static String SWIGVectorAtkStringType_at(long jarg1, SWIGVectorAtkStringType jarg1_, int jarg2) {
        return Handles.<List<String>>get(jarg1).get(jarg2);
    }

    @Implementation
    protected static void delete_SWIGVectorAtkStringType(long jarg1) {
        Handles.remove(jarg1);
    }

    // ---- sltw (018): CaptureInfo's width and a Path's points as a vector (ReplayTask, the text widgets)

    @Implementation
    protected static float CaptureInfo_w_get(long jarg1, CaptureInfo jarg1_) {
        return point(jarg1).w;
    }

    @Implementation
    protected static long Path_points(long jarg1, Path jarg1_) {
        return put(new ArrayList<Object>(path(jarg1).points));
    }

    // ---- geometry (006/007): the natives only GeometryWidget's jobs reach (the page's GeomScene)

    /** A style the document's style sheet resolves (GeomScene.resolve); any other is an EngineError. */
    @Implementation
    protected static long Layout_resolveStyle(long jarg1, Layout jarg1_, int jarg2, String jarg3) {
        CoreLayout l = get(jarg1);
        String sheet = l.page == null || l.page.document == null ? "" : l.page.document.styleSheet;
        try {
            return put(GeomScene.resolve(sheet, jarg3));
        } catch (IllegalArgumentException e) {
            if (MathModel.defines(sheet, jarg3)) {
                return put(MathModel.style(sheet, "glyph", "." + jarg3)); // math (012/013): glyph styles
            }
            throw new EngineError(0, false);
        }
    }

    @Implementation
    protected static long new_Filter(long jarg1, long jarg2, Selection jarg2_, int jarg3) {
        return put(new GeomScene.Filter(jarg1, get(jarg2), jarg3));
    }

    @Implementation
    protected static long new_SWIGVectorFilter() {
        return put(new ArrayList<GeomScene.Filter>());
    }

    @Implementation
    protected static void SWIGVectorFilter_push_back(long jarg1, SWIGVectorFilter jarg1_, long jarg2, Filter jarg2_) {
        Handles.<List<GeomScene.Filter>>get(jarg1).add(get(jarg2));
    }

    @Implementation
    protected static long LayoutItemArc_getCenterParametrization(long jarg1, LayoutItemArc jarg1_) {
        return share(jarg1);
    }

    @Implementation
    protected static float CenterEllipticArc_cx_get(long jarg1, CenterEllipticArc jarg1_) {
        return Handles.<GeomScene.Item>get(jarg1).x1;
    }

    @Implementation
    protected static float CenterEllipticArc_cy_get(long jarg1, CenterEllipticArc jarg1_) {
        return Handles.<GeomScene.Item>get(jarg1).y1;
    }

    @Implementation
    protected static float CenterEllipticArc_rx_get(long jarg1, CenterEllipticArc jarg1_) {
        return Handles.<GeomScene.Item>get(jarg1).x2;
    }

    @Implementation
    protected static float CenterEllipticArc_ry_get(long jarg1, CenterEllipticArc jarg1_) {
        return Handles.<GeomScene.Item>get(jarg1).y2;
    }

    @Implementation
    protected static float CenterEllipticArc_phi_get(long jarg1, CenterEllipticArc jarg1_) {
        return 0;
    }

    @Implementation
    protected static float CenterEllipticArc_startAngle_get(long jarg1, CenterEllipticArc jarg1_) {
        return 0;
    }

    @Implementation
    protected static float CenterEllipticArc_sweepAngle_get(long jarg1, CenterEllipticArc jarg1_) {
        return (float) (2 * Math.PI);
    }

    @Implementation
    protected static long LayoutItemPoint_getPoint(long jarg1, LayoutItemPoint jarg1_) {
        GeomScene.Item point = get(jarg1);
        return put(new CoreValues.Point(point.x1, point.y1));
    }

    // ---- diagram (004/005)

    @Implementation
    protected static void Document_setStyleSheet(long jarg1, Document jarg1_, String jarg2) {
        try {
            Handles.<CoreDocument>get(jarg1).styleSheet = new String(
                    java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(jarg2)), StandardCharsets.UTF_8);
        } catch (java.io.IOException | java.nio.file.InvalidPathException e) {
            throw new EngineError(0, false);
        }
    }

    // ---- math (012/013)

    @Implementation
    protected static long ViewTransform_transform(long jarg1, ViewTransform jarg1_) {
        return share(jarg1);
    }

    @Implementation
    protected static long Selection_combine__SWIG_0(long jarg1, Selection jarg1_, long jarg2, Selection jarg2_, int jarg3) {
        CoreSelection to = get(jarg1);
        Set<CoreItem> from = Handles.<CoreSelection>get(jarg2).items;
        switch (jarg3) {
            case 0: // SET
                to.items.clear();
                to.items.addAll(from);
                break;
            case 1: // UNION
                to.items.addAll(from);
                break;
            case 2: // INTERSECTION
                to.items.retainAll(from);
                break;
            default: // DIFFERENCE
                to.items.removeAll(from);
        }
        return jarg1;
    }

    @Implementation
    protected static long Selection_combine__SWIG_1(long jarg1, Selection jarg1_, long jarg2, Selection jarg2_) {
        return Selection_combine__SWIG_0(jarg1, jarg1_, jarg2, jarg2_, 1);
    }
}
