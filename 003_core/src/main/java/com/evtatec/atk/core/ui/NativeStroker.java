/*
 * Shares the native stroking call and its drawing opcodes among strokers and maps stroking modes
 * to fill behaviour and to names. Subclasses supply getStroking(); isFill switches on it.
 */
package com.evtatec.atk.core.ui;

/**
 * Native stroker's class hold common native calls.
 */
abstract class NativeStroker<T> implements IStroker<T> {
    /**
     * Opcodes in the flat float array from strokeBuffered; each is followed by 2 coordinates for
     * move and line, 4 for quad and none for close. Example: [0,10,20,1,30,40,3] gives
     * moveTo(10,20), lineTo(30,40), close.
     */
    protected final static int ACTION_MOVE_TO = 0;
    protected final static int ACTION_LINE_TO = 1;
    protected final static int ACTION_QUAD_TO = 2;
    protected final static int ACTION_CLOSE = 3;

    @Override
    public boolean isFill() {
        // Only POLYLINE and QUAD_BEZIER fall to the default and return false.
        switch (getStroking()) {
            case DYNAMIC_ENVELOPE:
            case FELT_PEN:
            case FOUNTAIN_PEN:
            case CALLIGRAPHIC_QUILL:
            case CALLIGRAPHIC_BRUSH:
            case QALAM:
                return true;
            default:
                return false;
        }
    }

    /**
     * s is the native pointer of the input path, as AndroidStroker passes it; stroking is the enum
     * ordinal, so reordering Stroking changes what the native side receives.
     */
    protected native static float[] strokeBuffered(long s, float width, int stroking);

    @Override
    public Stroking getStroking(String strokingString) {
        // Matching ignores case, so "qalam" gives QALAM; null or any unknown name gives FELT_PEN.
        IStroker.Stroking DEFAULT_STROKER = IStroker.Stroking.FELT_PEN;
        if (IStroker.Stroking.DYNAMIC_ENVELOPE.name().equalsIgnoreCase(strokingString)) {
            return IStroker.Stroking.DYNAMIC_ENVELOPE;
        } else if (IStroker.Stroking.QUAD_BEZIER.name().equalsIgnoreCase(strokingString)) {
            return IStroker.Stroking.QUAD_BEZIER;
        } else if (IStroker.Stroking.POLYLINE.name().equalsIgnoreCase(strokingString)) {
            return IStroker.Stroking.POLYLINE;
        } else if (IStroker.Stroking.FELT_PEN.name().equalsIgnoreCase(strokingString)) {
            return IStroker.Stroking.FELT_PEN;
        } else if (IStroker.Stroking.FOUNTAIN_PEN.name().equalsIgnoreCase(strokingString)) {
            return IStroker.Stroking.FOUNTAIN_PEN;
        } else if (IStroker.Stroking.CALLIGRAPHIC_QUILL.name().equalsIgnoreCase(strokingString)) {
            return IStroker.Stroking.CALLIGRAPHIC_QUILL;
        } else if (IStroker.Stroking.CALLIGRAPHIC_BRUSH.name().equalsIgnoreCase(strokingString)) {
            return IStroker.Stroking.CALLIGRAPHIC_BRUSH;
        } else if (IStroker.Stroking.QALAM.name().equalsIgnoreCase(strokingString)) {
            return IStroker.Stroking.QALAM;
        } else {
            return DEFAULT_STROKER;
        }
    }
}
