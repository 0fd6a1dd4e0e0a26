package com.evtatec.atk.stubs.engine;

import java.util.ArrayList;
import java.util.List;

/**
 * Engine stand-in: the small value objects behind com.evtatec.atk.core's value proxies (Point and
 * CaptureInfo, Extent and Rectangle, Path and InkStroke, InkStyle, Transform, Parallelogram, Glyph,
 * GuideData, the SWIGVector* containers), as ATKCoreJNI's natives keep them in {@link Handles}.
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

    /** A box by its bounds (Extent, Rectangle). */
    public static final class Box {
        public float xMin, yMin, xMax, yMax;

        public Box(float xMin, float yMin, float xMax, float yMax) {
            this.xMin = xMin;
            this.yMin = yMin;
            this.xMax = xMax;
            this.yMax = yMax;
        }

        /** The empty box, which adding to widens. */
        public static Box empty() {
            return new Box(Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE);
        }

        public void add(float x, float y) {
            xMin = Math.min(xMin, x);
            yMin = Math.min(yMin, y);
            xMax = Math.max(xMax, x);
            yMax = Math.max(yMax, y);
        }

        public void add(Box b) {
            xMin = Math.min(xMin, b.xMin);
            yMin = Math.min(yMin, b.yMin);
            xMax = Math.max(xMax, b.xMax);
            yMax = Math.max(yMax, b.yMax);
        }

        public float width() {
            return xMax - xMin;
        }

        public float height() {
            return yMax - yMin;
        }

        public boolean intersects(Box b) {
            return xMin <= b.xMax && b.xMin <= xMax && yMin <= b.yMax && b.yMin <= yMax;
        }

        public boolean contains(float x, float y) {
            return x >= xMin && x <= xMax && y >= yMin && y <= yMax;
        }

        public Box copy() {
            return new Box(xMin, yMin, xMax, yMax);
        }

        /** This box widened by d on every side. */
        public Box grown(float d) {
            return new Box(xMin - d, yMin - d, xMax + d, yMax + d);
        }
    }

    /** A path of points as given (Path, InkStroke, PendingStroke). */
    public static final class Path {
        public final List<Point> points = new ArrayList<>();
        public boolean closed;

        public Box box() {
            Box box = Box.empty();
            for (Point p : points) {
                box.add(p.x, p.y);
            }
            return box;
        }

        public Rules.Stroke stroke() {
            float[] x = new float[points.size()];
            float[] y = new float[points.size()];
            for (int i = 0; i < x.length; i++) {
                x[i] = points.get(i).x;
                y[i] = points.get(i).y;
            }
            return new Rules.Stroke(x, y);
        }

        public Path mapped(Matrix m) {
            Path path = new Path();
            for (Point p : points) {
                Point q = p.copy();
                q.x = m.mapX(p.x, p.y);
                q.y = m.mapY(p.x, p.y);
                path.points.add(q);
            }
            path.closed = closed;
            return path;
        }
    }

    /** An ink style (InkStyle): what PageView reads to draw. */
    public static final class Style {
        public int color = 0xFF000000;
        public int fillColor;
        public float width = 2;
        public float fontSize = 16;
        public String brush = "FeltPen";
        public String smoothing = "None";
        public String fillStyle = "none";
        public String fontFamily = "sans-serif";
        public String fontStyle = "normal";

        public Style copy() {
            Style s = new Style();
            s.color = color;
            s.fillColor = fillColor;
            s.width = width;
            s.fontSize = fontSize;
            s.brush = brush;
            s.smoothing = smoothing;
            s.fillStyle = fillStyle;
            s.fontFamily = fontFamily;
            s.fontStyle = fontStyle;
            return s;
        }
    }

    /** An affine transform (Transform): x' = sx x + shx y + tx, y' = shy x + sy y + ty. */
    public static final class Matrix {
        public float sx = 1, sy = 1, tx, ty, shx, shy;

        public Matrix() {
        }

        public Matrix(float sx, float sy, float tx, float ty, float shx, float shy) {
            this.sx = sx;
            this.sy = sy;
            this.tx = tx;
            this.ty = ty;
            this.shx = shx;
            this.shy = shy;
        }

        public float mapX(float x, float y) {
            return sx * x + shx * y + tx;
        }

        public float mapY(float x, float y) {
            return shy * x + sy * y + ty;
        }

        /** This transform applied after m. */
        public Matrix after(Matrix m) {
            return new Matrix(sx * m.sx + shx * m.shy, shy * m.shx + sy * m.sy,
                    sx * m.tx + shx * m.ty + tx, shy * m.tx + sy * m.ty + ty,
                    sx * m.shx + shx * m.sy, shy * m.sx + sy * m.shy);
        }
    }

    /** A glyph of a string item (Glyph): its label, box and alternates. */
    public static final class Glyph {
        public String label;
        /** x, y, ux, uy, vx, vy of its parallelogram. */
        public float[] parallelogram = new float[6];
        public final List<String> alternates = new ArrayList<>();

        public Glyph(String label, float[] parallelogram) {
            this.label = label;
            this.parallelogram = parallelogram;
        }

        public Box box() {
            float[] p = parallelogram;
            Box box = Box.empty();
            box.add(p[0], p[1]);
            box.add(p[0] + p[2] + p[4], p[1] + p[3] + p[5]);
            return box;
        }
    }

    /** A guide (GuideData): a horizontal or vertical line set, kept as its numbers. */
    public static final class Guide {
        public int type;
        public int purpose;
        /** y0/x0, dy/dx, count, first, x1/y1, x2/y2 as given. */
        public final float[] lines;

        public Guide(int type, int purpose, float[] lines) {
            this.type = type;
            this.purpose = purpose;
            this.lines = lines;
        }
    }
}
