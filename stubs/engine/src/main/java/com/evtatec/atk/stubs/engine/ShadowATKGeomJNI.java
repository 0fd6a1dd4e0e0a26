package com.evtatec.atk.stubs.engine;

import com.evtatec.atk.core.CaptureInfo;
import com.evtatec.atk.core.Page;
import com.evtatec.atk.core.Point;
import com.evtatec.atk.core.Renderer;
import com.evtatec.atk.geom.GeometryComponent;
import com.evtatec.atk.geom.GeometryParameters;
import com.evtatec.atk.geom.IGeometryListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Engine stand-in for com.evtatec.atk.geom.ATKGeomJNI, the native geometry engine: parameter sets
 * ({@link GeomComponent.Parameters}), geometry components ({@link GeomComponent}) on a page's
 * {@link GeomScene}, and sampled arcs. Natives no job reaches keep Robolectric's default answer.
 */
@Implements(className = "com.evtatec.atk.geom.ATKGeomJNI", isInAndroidSdk = false)
public class ShadowATKGeomJNI {

    private static GeomComponent.Parameters params(long handle) {
        return Handles.get(handle);
    }

    private static GeomComponent component(long handle) {
        return Handles.get(handle);
    }

    // ---- GeometryParameters

    @Implementation
    protected static long new_GeometryParameters() {
        return Handles.put(new GeomComponent.Parameters());
    }

    @Implementation
    protected static void delete_GeometryParameters(long jarg1) {
        Handles.remove(jarg1);
    }

    @Implementation
    protected static void GeometryParameters_enableImplicitDetection(long jarg1, GeometryParameters jarg1_, int jarg2) {
        params(jarg1).masks[0] |= jarg2;
    }

    @Implementation
    protected static void GeometryParameters_disableImplicitDetection(long jarg1, GeometryParameters jarg1_, int jarg2) {
        params(jarg1).masks[0] &= ~jarg2;
    }

    @Implementation
    protected static int GeometryParameters_implicitDetected(long jarg1, GeometryParameters jarg1_) {
        return params(jarg1).masks[0];
    }

    @Implementation
    protected static void GeometryParameters_enableExplicitDetection(long jarg1, GeometryParameters jarg1_, int jarg2) {
        params(jarg1).masks[1] |= jarg2;
    }

    @Implementation
    protected static void GeometryParameters_disableExplicitDetection(long jarg1, GeometryParameters jarg1_, int jarg2) {
        params(jarg1).masks[1] &= ~jarg2;
    }

    @Implementation
    protected static int GeometryParameters_explicitDetected(long jarg1, GeometryParameters jarg1_) {
        return params(jarg1).masks[1];
    }

    @Implementation
    protected static void GeometryParameters_enableImplicitDisplay(long jarg1, GeometryParameters jarg1_, int jarg2) {
        params(jarg1).masks[2] |= jarg2;
    }

    @Implementation
    protected static void GeometryParameters_disableImplicitDisplay(long jarg1, GeometryParameters jarg1_, int jarg2) {
        params(jarg1).masks[2] &= ~jarg2;
    }

    @Implementation
    protected static int GeometryParameters_implicitDisplayed(long jarg1, GeometryParameters jarg1_) {
        return params(jarg1).masks[2];
    }

    @Implementation
    protected static void GeometryParameters_enableExplicitDisplay(long jarg1, GeometryParameters jarg1_, int jarg2) {
        params(jarg1).masks[3] |= jarg2;
    }

    @Implementation
    protected static void GeometryParameters_disableExplicitDisplay(long jarg1, GeometryParameters jarg1_, int jarg2) {
        params(jarg1).masks[3] &= ~jarg2;
    }

    @Implementation
    protected static int GeometryParameters_explicitDisplayed(long jarg1, GeometryParameters jarg1_) {
        return params(jarg1).masks[3];
    }

    @Implementation
    protected static void GeometryParameters_setValue__SWIG_0(long jarg1, GeometryParameters jarg1_, int jarg2, boolean jarg3) {
        params(jarg1).booleans[jarg2] = jarg3;
    }

    @Implementation
    protected static boolean GeometryParameters_setValue__SWIG_1(long jarg1, GeometryParameters jarg1_, int jarg2, float jarg3) {
        params(jarg1).floats[jarg2] = jarg3;
        return true;
    }

    @Implementation
    protected static boolean GeometryParameters_value__SWIG_0(long jarg1, GeometryParameters jarg1_, int jarg2) {
        return params(jarg1).booleans[jarg2];
    }

    @Implementation
    protected static float GeometryParameters_value__SWIG_1(long jarg1, GeometryParameters jarg1_, int jarg2) {
        return params(jarg1).floats[jarg2];
    }

    @Implementation
    protected static void GeometryParameters_clearPrimitiveStyles(long jarg1, GeometryParameters jarg1_) {
        params(jarg1).primitiveStyles.clear();
    }

    @Implementation
    protected static void GeometryParameters_addPrimitiveStyles(long jarg1, GeometryParameters jarg1_, String jarg2) {
        params(jarg1).primitiveStyles.add(jarg2);
    }

    @Implementation
    protected static void GeometryParameters_clearSameConstraintsColors(long jarg1, GeometryParameters jarg1_) {
        params(jarg1).sameConstraintsColors.clear();
    }

    @Implementation
    protected static void GeometryParameters_addSameConstraintsColors(long jarg1, GeometryParameters jarg1_, String jarg2) {
        params(jarg1).sameConstraintsColors.add(jarg2);
    }

    // ---- GeometryComponent

    @Implementation
    protected static long new_GeometryComponent(long jarg1, Page jarg1_) {
        CorePage page = Handles.get(jarg1);
        return Handles.put(new GeomComponent(page));
    }

    @Implementation
    protected static void delete_GeometryComponent(long jarg1) {
        GeomComponent c = component(jarg1);
        if (c != null && c.renderer != null && c.renderer.geometry == c) {
            c.renderer.geometry = null;
        }
        Handles.remove(jarg1);
    }

    @Implementation
    protected static void GeometryComponent_setRenderer(long jarg1, GeometryComponent jarg1_, long jarg2, Renderer jarg2_) {
        GeomComponent c = component(jarg1);
        CoreRenderer r = Handles.get(jarg2);
        c.renderer = r;
        if (r != null) {
            r.geometry = c;
        }
    }

    @Implementation
    protected static String GeometryComponent_CONTENT_FIELD() {
        return "geometry";
    }

    @Implementation
    protected static String GeometryComponent_DEFAULT_ACTIVE_AREA() {
        return "geometryArea";
    }

    @Implementation
    protected static void GeometryComponent_setParameters(long jarg1, GeometryComponent jarg1_, long jarg2, GeometryParameters jarg2_) {
        component(jarg1).setParameters(params(jarg2));
    }

    @Implementation
    protected static long GeometryComponent_parameters(long jarg1, GeometryComponent jarg1_) {
        return Handles.put(component(jarg1).parameters.copy());
    }

    @Implementation
    protected static void GeometryComponent_penDown(long jarg1, GeometryComponent jarg1_, long jarg2, CaptureInfo jarg2_) {
        component(jarg1).penDown(jarg2_.getX(), jarg2_.getY());
    }

    @Implementation
    protected static void GeometryComponent_penUp(long jarg1, GeometryComponent jarg1_, long jarg2, CaptureInfo jarg2_) {
        component(jarg1).penUp(jarg2_.getX(), jarg2_.getY());
    }

    @Implementation
    protected static void GeometryComponent_penMove__SWIG_0(long jarg1, GeometryComponent jarg1_, long jarg2, CaptureInfo jarg2_) {
        component(jarg1).penMove(jarg2_.getX(), jarg2_.getY());
    }

    @Implementation
    protected static void GeometryComponent_penAbort(long jarg1, GeometryComponent jarg1_) {
        component(jarg1).penAbort();
    }

    @Implementation
    protected static void GeometryComponent_setValue(long jarg1, GeometryComponent jarg1_, long jarg2, float jarg3) {
        component(jarg1).setValue(jarg2, jarg3);
    }

    @Implementation
    protected static void GeometryComponent_setLabel(long jarg1, GeometryComponent jarg1_, long jarg2, String jarg3) {
        component(jarg1).setLabel(jarg2, jarg3);
    }

    @Implementation
    protected static void GeometryComponent_setListener(long jarg1, GeometryComponent jarg1_, IGeometryListener jarg2) {
        component(jarg1).listener = jarg2;
    }

    @Implementation
    protected static void GeometryComponent_clear__SWIG_0(long jarg1, GeometryComponent jarg1_, boolean jarg2) {
        component(jarg1).clear(jarg2);
    }

    @Implementation
    protected static void GeometryComponent_clear__SWIG_1(long jarg1, GeometryComponent jarg1_) {
        component(jarg1).clear(true);
    }

    @Implementation
    protected static void GeometryComponent_undo(long jarg1, GeometryComponent jarg1_) {
        component(jarg1).undo();
    }

    @Implementation
    protected static void GeometryComponent_redo(long jarg1, GeometryComponent jarg1_) {
        component(jarg1).redo();
    }

    @Implementation
    protected static boolean GeometryComponent_canUndo(long jarg1, GeometryComponent jarg1_) {
        return component(jarg1).scene.canUndo();
    }

    @Implementation
    protected static boolean GeometryComponent_canRedo(long jarg1, GeometryComponent jarg1_) {
        return component(jarg1).scene.canRedo();
    }

    @Implementation
    protected static boolean GeometryComponent_isEmpty(long jarg1, GeometryComponent jarg1_) {
        return component(jarg1).scene.items.isEmpty();
    }

    /** Primitive: every item of the page; the constraint selections are empty (none is drawn). */
    @Implementation
    protected static long GeometryComponent_getSelection(long jarg1, GeometryComponent jarg1_, int jarg2) {
        GeomComponent c = component(jarg1);
        CoreSelection selection = new CoreSelection(c.page.layout);
        if (jarg2 == GeometryComponent.GeometrySelectionType.Primitive.swigValue()) {
            selection.geometry.addAll(c.scene.items);
        }
        return Handles.put(selection);
    }

    // ---- PathUtils

    /**
     * The arc sampled into a path: the Java side passes the centre, orientation, the two radii,
     * start and sweep angles (radians) and the longest segment wanted.
     */
    @Implementation
    protected static long PathUtils_addSampledArc(long path, Point jarg2_, float center_x, float center_y, float radiusX,
                                                  float radiusY, float angle1, float angle2) {
        float cx = jarg2_.getX(), cy = jarg2_.getY();
        float phi = center_x, rx = center_y, ry = radiusX, start = radiusY, sweep = angle1, step = angle2;
        double length = Math.abs(sweep) * Math.max(rx, ry);
        int n = (int) Math.min(720, Math.max(8, Math.ceil(length / Math.max(step, 1e-3f))));
        CoreValues.Path sampled = new CoreValues.Path();
        double cos = Math.cos(phi), sin = Math.sin(phi);
        for (int i = 0; i <= n; i++) {
            double a = start + sweep * i / n;
            double ex = rx * Math.cos(a), ey = ry * Math.sin(a);
            sampled.points.add(new CoreValues.Point((float) (cx + ex * cos - ey * sin), (float) (cy + ex * sin + ey * cos)));
        }
        return Handles.put(sampled);
    }
}
