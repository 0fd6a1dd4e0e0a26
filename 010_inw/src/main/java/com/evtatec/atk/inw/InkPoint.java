package com.evtatec.atk.inw;

import java.util.Locale;

/**
 * An ink point represents a point in a path stroke.
 */
public class InkPoint {

    /**
     * The abscissa.
     */
    public float x;

    /**
     * The ordinate.
     */
    public float y;

    /**
     * The pressure.
     */
    public float p;

    /**
     * The timestamp in milliseconds.
     */
    public long t;

    /**
     * Constructs a new ink point.
     */
    public InkPoint() {
        set(0.f, 0.f, 0.f, 0);
    }

    /**
     * Constructs a new ink point.
     *
     * @param x The abscissa.
     * @param y The ordinate.
     */
    public InkPoint(float x, float y) {
        set(x, y, 0.f, 0);
    }

    /**
     * Constructs a new ink point.
     *
     * @param x The abscissa.
     * @param y The ordinate.
     * @param p The pressure.
     */
    public InkPoint(float x, float y, float p) {
        set(x, y, p, 0);
    }

    /**
     * Constructs a new ink point.
     *
     * @param x The abscissa.
     * @param y The ordinate.
     * @param p The pressure.
     * @param t The timestamp.
     */
    public InkPoint(float x, float y, float p, long t) {
        set(x, y, p, t);
    }

    /**
     * Constructs a new ink point by copying other ink point.
     *
     * @param p The other ink point to copy.
     */
    public InkPoint(InkPoint p) {
        set(p.x, p.y, p.p, p.t);
    }

    /**
     * Sets the point.
     *
     * @param x The abscissa.
     * @param y The ordinate.
     */
    public void set(float x, float y) {
        set(x, y, 0.f, 0);
    }

    /**
     * Sets the point.
     *
     * @param x The abscissa.
     * @param y The ordinate.
     * @param p The pressure.
     */
    public void set(float x, float y, float p) {
        set(x, y, p, 0);
    }

    /**
     * Sets the point.
     *
     * @param p The point to copy.
     */
    public void set(InkPoint p) {
        set(p.x, p.y, p.p, p.t);
    }

    /**
     * Sets the point.
     *
     * @param x The abscissa.
     * @param y The ordinate.
     * @param p The pressure.
     * @param t The timestamp in milliseconds.
     */
    public void set(float x, float y, float p, long t) {
        // Every constructor and setter ends here, so the overloads without pressure or timestamp
        // reset those fields to zero instead of keeping earlier values.
        this.x = x;
        this.y = y;
        this.p = p;
        this.t = t;
    }

    /**
     * Returns true if the point is equal to the specified point, false otherwise.
     *
     * @param other The point to compare.
     * @return True if the point is equal to the specified point, false otherwise.
     */
    public boolean equals(InkPoint other) {
        // This overloads equals(Object) rather than overriding it, so calls through an Object
        // reference, including collection lookups, still compare identity. Float == means a NaN
        // field never matches, and a null other throws NullPointerException.
        return (other.x == x) && (other.y == y) && (other.p == p) && (other.t == t);
    }

    @Override
    public String toString() {
        // A null Locale applies no localization, so the decimal separator is always a dot, e.g.
        // "x=1.500000 y=2.000000 p=0.000000 t=0".
        return String.format((Locale) null, "x=%f y=%f p=%f t=%d", x, y, p, t);
    }
}
