/*
 * Pressure stroker with pressure type 2 and an eraser pressure simulator; it ignores stylus
 * changes and reports the eraser type.
 */
package com.evtatec.atk.inw.stroker;

import com.evtatec.atk.inw.stroker.pressure.EraserPressureSimulator;

public final class EraserStroker extends PressureStroker {

    public EraserStroker() {
        super(2, new EraserPressureSimulator());
    }

    @Override
    public void setStylus(boolean isStylus) {
    }

    @Override
    public Stroker.StrokerType strokerType() {
        return Stroker.StrokerType.StrokerTypeEraser;
    }
}
