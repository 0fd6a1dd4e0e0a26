package com.evtatec.atk.stubs.engine;

import java.util.ArrayList;
import java.util.List;

/**
 * Engine stand-in: the small value objects behind com.evtatec.atk.core's value proxies, as
 * ATKCoreJNI's natives keep them in {@link Handles} (here the two the text widgets reach: Point /
 * CaptureInfo and Path).
 */
public final class CoreValues {

    private CoreValues() {
    }

    /** A point, or a captured sample (Point, CaptureInfo). */
    public static final class Point {
        public float x, y, f, w;
        public long t;

        public Point(float x, float y) {
            this.x = x;
            this.y = y;
        }

        public Point copy() {
            Point p = new Point(x, y);
            p.f = f;
            p.w = w;
            p.t = t;
            return p;
        }
    }

    /** A path of points as given (Path). */
    public static final class Path {
        public final List<Point> points = new ArrayList<>();
    }
}
