package com.evtatec.atk.stubs.engine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;

/**
 * Engine stand-in for com.evtatec.atk.core.ui.NativeStroker's native strokeBuffered: turns a core
 * Path (a handle of the core stand-in) into the path commands AndroidStroker decodes (0 move-to,
 * 1 line-to, 3 close, each followed by its coordinates). Fill strokings get a closed outline half
 * the width wide on each side of the points; the others get the polyline through the points.
 */
@Implements(className = "com.evtatec.atk.core.ui.NativeStroker", isInAndroidSdk = false)
public class ShadowNativeStroker {

    private static final float MOVE_TO = 0, LINE_TO = 1, CLOSE = 3;

    /** IStroker.Stroking ordinals of the fill strokings (NativeStroker.isFill). */
    private static boolean isFill(int stroking) {
        return stroking <= 4 || stroking == 6;
    }

    @Implementation
    protected static float[] strokeBuffered(long inputPtr, float width, boolean smooth, int stroke) {
        CoreValues.Path path = Handles.get(inputPtr);
        if (path == null || path.points.isEmpty()) {
            return new float[0];
        }
        List<CoreValues.Point> p = path.points;
        int n = p.size();
        if (!isFill(stroke)) {
            float[] out = new float[3 * n];
            for (int i = 0; i < n; i++) {
                out[3 * i] = i == 0 ? MOVE_TO : LINE_TO;
                out[3 * i + 1] = p.get(i).x;
                out[3 * i + 2] = p.get(i).y;
            }
            return out;
        }
        float h = Math.max(width / 2, 0.5f);
        int k = 0;
        if (n == 1) {
            // a dot: a small square around the point
            float x = p.get(0).x, y = p.get(0).y;
            float[][] corners = {{x - h, y - h}, {x + h, y - h}, {x + h, y + h}, {x - h, y + h}};
            float[] out = new float[13];
            for (int i = 0; i < 4; i++) {
                out[k++] = i == 0 ? MOVE_TO : LINE_TO;
                out[k++] = corners[i][0];
                out[k++] = corners[i][1];
            }
            out[k] = CLOSE;
            return out;
        }
        float[] out = new float[6 * n + 1];
        // one side forward, the other back, each point moved along the stroke's normal
        for (int pass = 0; pass < 2; pass++) {
            for (int j = 0; j < n; j++) {
                int i = pass == 0 ? j : n - 1 - j;
                CoreValues.Point a = p.get(Math.max(i - 1, 0)), b = p.get(Math.min(i + 1, n - 1));
                float dx = b.x - a.x, dy = b.y - a.y;
                float len = (float) Math.hypot(dx, dy);
                float nx = len == 0 ? 0 : -dy / len * h, ny = len == 0 ? h : dx / len * h;
                float side = pass == 0 ? 1 : -1;
                out[k] = k == 0 ? MOVE_TO : LINE_TO;
                k++;
                out[k++] = p.get(i).x + side * nx;
                out[k++] = p.get(i).y + side * ny;
            }
        }
        out[k] = CLOSE;
        return out;
    }
}
