package com.evtatec.atk.stubs.engine;

import com.evtatec.atk.core.CaptureInfo;
import com.evtatec.atk.core.Path;
import com.evtatec.atk.core.SWIGVectorAtkStringType;
import com.evtatec.atk.core.SWIGVectorCaptureInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Engine stand-in for com.evtatec.atk.core.ATKCoreJNI (package-private, hence named by className).
 */
@Implements(className = "com.evtatec.atk.core.ATKCoreJNI", isInAndroidSdk = false)
public class ShadowATKCoreJNI {

    // ---- sltw (018): capture points, paths and string / point vectors the text widgets reach

    /** A capture point as the engine keeps it. */
    public static final class Point {
        public float x, y, f, w;
        public long t;
        /** Its handle once handed out by a non-owning getter, else 0. */
        long handle;

        Point copy() {
            Point p = new Point();
            p.x = x;
            p.y = y;
            p.f = f;
            p.w = w;
            p.t = t;
            return p;
        }

        long handle() {
            if (handle == 0) {
                handle = Handles.put(this);
            }
            return handle;
        }
    }

    /** A path as the engine keeps it: its points, as given. */
    public static final class PathData {
        public final List<Point> points = new ArrayList<>();

        /** The path as a stroke for the plain rules. */
        public Rules.Stroke stroke() {
            float[] x = new float[points.size()];
            float[] y = new float[points.size()];
            for (int i = 0; i < x.length; i++) {
                x[i] = points.get(i).x;
                y[i] = points.get(i).y;
            }
            return new Rules.Stroke(x, y);
        }
    }

    /** A new owned core Path holding the given points. */
    public static Path newPath(List<Point> points) {
        Path path = new Path();
        PathData data = Handles.get(Path.getCPtr(path));
        for (Point p : points) {
            data.points.add(p.copy());
        }
        return path;
    }

    private static Point point(long handle) {
        return Handles.get(handle);
    }

    private static void add(long path, long point) {
        PathData data = Handles.get(path);
        data.points.add(point(point).copy());
    }

    @Implementation
    protected static long new_CaptureInfo() {
        return Handles.put(new Point());
    }

    @Implementation
    protected static void delete_CaptureInfo(long jarg1) {
        Handles.remove(jarg1);
    }

    @Implementation
    protected static void CaptureInfo_x_set(long jarg1, CaptureInfo jarg1_, float jarg2) {
        point(jarg1).x = jarg2;
    }

    @Implementation
    protected static float CaptureInfo_x_get(long jarg1, CaptureInfo jarg1_) {
        return point(jarg1).x;
    }

    @Implementation
    protected static void CaptureInfo_y_set(long jarg1, CaptureInfo jarg1_, float jarg2) {
        point(jarg1).y = jarg2;
    }

    @Implementation
    protected static float CaptureInfo_y_get(long jarg1, CaptureInfo jarg1_) {
        return point(jarg1).y;
    }

    @Implementation
    protected static void CaptureInfo_f_set(long jarg1, CaptureInfo jarg1_, float jarg2) {
        point(jarg1).f = jarg2;
    }

    @Implementation
    protected static float CaptureInfo_f_get(long jarg1, CaptureInfo jarg1_) {
        return point(jarg1).f;
    }

    @Implementation
    protected static void CaptureInfo_w_set(long jarg1, CaptureInfo jarg1_, float jarg2) {
        point(jarg1).w = jarg2;
    }

    @Implementation
    protected static float CaptureInfo_w_get(long jarg1, CaptureInfo jarg1_) {
        return point(jarg1).w;
    }

    @Implementation
    protected static void CaptureInfo_t_set(long jarg1, CaptureInfo jarg1_, long jarg2) {
        point(jarg1).t = jarg2;
    }

    @Implementation
    protected static long CaptureInfo_t_get(long jarg1, CaptureInfo jarg1_) {
        return point(jarg1).t;
    }

    @Implementation
    protected static long new_Path__SWIG_0() {
        return Handles.put(new PathData());
    }

    @Implementation
    protected static void delete_Path(long jarg1) {
        Handles.remove(jarg1);
    }

    @Implementation
    protected static void Path_clear(long jarg1, Path jarg1_) {
        ((PathData) Handles.get(jarg1)).points.clear();
    }

    @Implementation
    protected static void Path_startAt__SWIG_0(long jarg1, Path jarg1_, long jarg2, CaptureInfo jarg2_) {
        ((PathData) Handles.get(jarg1)).points.clear();
        add(jarg1, jarg2);
    }

    @Implementation
    protected static void Path_lineTo__SWIG_0(long jarg1, Path jarg1_, long jarg2, CaptureInfo jarg2_) {
        add(jarg1, jarg2);
    }

    @Implementation
    protected static boolean Path_empty(long jarg1, Path jarg1_) {
        return ((PathData) Handles.get(jarg1)).points.isEmpty();
    }

    @Implementation
    protected static int Path_getLength(long jarg1, Path jarg1_) {
        return ((PathData) Handles.get(jarg1)).points.size();
    }

    @Implementation
    protected static long Path_get(long jarg1, Path jarg1_, int jarg2) {
        return ((PathData) Handles.get(jarg1)).points.get(jarg2).handle();
    }

    @Implementation
    protected static long Path_getBack(long jarg1, Path jarg1_) {
        List<Point> points = ((PathData) Handles.get(jarg1)).points;
        return points.get(points.size() - 1).handle();
    }

    @Implementation
    protected static long Path_points(long jarg1, Path jarg1_) {
        List<Point> copy = new ArrayList<>();
        for (Point p : ((PathData) Handles.get(jarg1)).points) {
            copy.add(p.copy());
        }
        return Handles.put(copy);
    }

    @Implementation
    protected static int SWIGVectorCaptureInfo_size(long jarg1, SWIGVectorCaptureInfo jarg1_) {
        return ((List<?>) Handles.get(jarg1)).size();
    }

    @Implementation
    protected static long SWIGVectorCaptureInfo_at(long jarg1, SWIGVectorCaptureInfo jarg1_, int jarg2) {
        List<Point> points = Handles.get(jarg1);
        return Handles.put(points.get(jarg2).copy());
    }

    @Implementation
    protected static void delete_SWIGVectorCaptureInfo(long jarg1) {
        Handles.remove(jarg1);
    }

    @Implementation
    protected static int SWIGVectorAtkStringType_size(long jarg1, SWIGVectorAtkStringType jarg1_) {
        return ((List<?>) Handles.get(jarg1)).size();
    }

    @Implementation
    protected static String SWIGVectorAtkStringType_at(long jarg1, SWIGVectorAtkStringType jarg1_, int jarg2) {
        return ((List<String>) Handles.get(jarg1)).get(jarg2);
    }
}
