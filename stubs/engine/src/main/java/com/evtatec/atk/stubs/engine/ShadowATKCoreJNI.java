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
 * Engine stand-in for com.evtatec.atk.core.ATKCoreJNI (package-private, hence named by className):
 * the value objects behind the proxies are kept in {@link Handles} as {@link CoreValues}.
 */
@Implements(className = "com.evtatec.atk.core.ATKCoreJNI", isInAndroidSdk = false)
public class ShadowATKCoreJNI {

    static <T> T get(long handle) {
        return Handles.get(handle);
    }

    static long put(Object object) {
        return object == null ? 0 : Handles.put(object);
    }

    static CoreValues.Point point(long handle) {
        return Handles.get(handle);
    }

    static CoreValues.Path path(long handle) {
        return Handles.get(handle);
    }

    static List<Object> vector(long handle) {
        return Handles.get(handle);
    }

    // ---- CaptureInfo

    @Implementation
    protected static long new_CaptureInfo() {
        return put(new CoreValues.Point(0, 0));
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
    protected static float CaptureInfo_y_get(long jarg1, CaptureInfo jarg1_) {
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

    // ---- Path: points as given

    @Implementation
    protected static long new_Path__SWIG_0() {
        return put(new CoreValues.Path());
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
    protected static void Path_lineTo__SWIG_0(long jarg1, Path jarg1_, long jarg2, CaptureInfo jarg2_) {
        path(jarg1).points.add(point(jarg2).copy());
    }

    @Implementation
    protected static int Path_getLength(long jarg1, Path jarg1_) {
        return path(jarg1).points.size();
    }

    @Implementation
    protected static long Path_get(long jarg1, Path jarg1_, int jarg2) {
        return put(path(jarg1).points.get(jarg2));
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
    protected static void delete_Path(long jarg1) {
        Handles.remove(jarg1);
    }

    // ---- Containers (SWIGVector*): a list of the elements' objects

    @Implementation
    protected static int SWIGVectorCaptureInfo_size(long jarg1, SWIGVectorCaptureInfo jarg1_) {
        return vector(jarg1).size();
    }

    @Implementation
    protected static long SWIGVectorCaptureInfo_at(long jarg1, SWIGVectorCaptureInfo jarg1_, int jarg2) {
        return put(vector(jarg1).get(jarg2));
    }

    @Implementation
    protected static void delete_SWIGVectorCaptureInfo(long jarg1) {
        Handles.remove(jarg1);
    }

    @Implementation
    protected static int SWIGVectorAtkStringType_size(long jarg1, SWIGVectorAtkStringType jarg1_) {
        return Handles.<List<String>>get(jarg1).size();
    }

    @Implementation
    protected static String SWIGVectorAtkStringType_at(long jarg1, SWIGVectorAtkStringType jarg1_, int jarg2) {
        return Handles.<List<String>>get(jarg1).get(jarg2);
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
}
