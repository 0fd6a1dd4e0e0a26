package com.evtatec.atk.core;

public final class TransformUtils {
    /**
     * The private constructor keeps this class from being instantiated.
     */
    private TransformUtils() {} // non instanciable.

    /**
     Apply a transform to a Point.
     */
    public static Point mapped(Point input, Transform t) {
        // Every overload delegates to ATKCore.mapped, and the result has the same type as the
        // input.
        return ATKCore.mapped(input, t);
    }

    /**
     Apply a transform to a CaptureInfo
     */
    public static CaptureInfo mapped(CaptureInfo input, Transform t) {
        return ATKCore.mapped(input, t);
    }

    /**
     Apply a transformation to a line and return a new transformed line
     */
    public static Line mapped(Line input, Transform t) {
        return ATKCore.mapped(input, t);
    }

    /**
     Map a rectangle by the transform.
     */
    public static Rectangle mapped(Rectangle input, Transform t) {
        return ATKCore.mapped(input, t);
    }

    /**
     Map a path by the transform.
     */
    public static Path mapped(Path input, Transform t) {
        return ATKCore.mapped(input, t);
    }

    /**
     Map a figure by the transform.
     */
    public static Extent mapped(Extent input, Transform t) {
        return ATKCore.mapped(input, t);
    }
}
