package com.evtatec.atk.stubs.engine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;

/**
 * Engine stand-in for com.evtatec.atk.core.ui.NativeStroker (package-private, hence named by
 * className): strokes a core Path into the float stream AndroidStroker decodes (0 move, 1 line,
 * 3 close). Ink is rendered back as given: each point a small square of the ink width and each
 * segment a band of that width around it, all filled with the winding rule.
 */
@Implements(className = "com.evtatec.atk.core.ui.NativeStroker", isInAndroidSdk = false)
public class ShadowNativeStroker {

    private static final float MOVE = 0, LINE = 1, CLOSE = 3;

    @Implementation
    protected static float[] strokeBuffered(long inputPtr, float width, boolean smooth, int stroke) {
        CoreValues.Path path = Handles.get(inputPtr);
        if (path == null || path.points.isEmpty()) {
            return new float[0];
        }
        List<CoreValues.Point> points = path.points;
        float r = Math.max(width, 1) / 2;
        float[] out = new float[points.size() * 26];
        int n = 0;
        for (int i = 0; i < points.size(); i++) {
            CoreValues.Point p = points.get(i);
            n = polygon(out, n, p.x - r, p.y - r, p.x + r, p.y - r, p.x + r, p.y + r, p.x - r, p.y + r);
            if (i > 0) {
                CoreValues.Point q = points.get(i - 1);
                float dx = p.x - q.x, dy = p.y - q.y;
                float len = (float) Math.hypot(dx, dy);
                if (len > 0) {
                    float nx = -dy / len * r, ny = dx / len * r;
                    n = polygon(out, n, q.x + nx, q.y + ny, p.x + nx, p.y + ny, p.x - nx, p.y - ny, q.x - nx, q.y - ny);
                }
            }
        }
        float[] result = new float[n];
        System.arraycopy(out, 0, result, 0, n);
        return result;
    }

    /** A closed quadrilateral: move, three lines, close (13 floats). */
    private static int polygon(float[] out, int n, float... xy) {
        out[n++] = MOVE;
        out[n++] = xy[0];
        out[n++] = xy[1];
        for (int i = 2; i < 8; i += 2) {
            out[n++] = LINE;
            out[n++] = xy[i];
            out[n++] = xy[i + 1];
        }
        out[n++] = CLOSE;
        return n;
    }
}
