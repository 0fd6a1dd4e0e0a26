/*
 * Maps a stroker type to a new stroker for simple, pressure, eraser, marker and straight strokes.
 * The pressure case uses a static creation method instead of a constructor, so it gets a stroker
 * with simulated pressure. Types without a case return null, and a null type throws
 * NullPointerException at the switch.
 */
package com.evtatec.atk.inw.factory;

import com.evtatec.atk.inw.stroker.EraserStroker;
import com.evtatec.atk.inw.stroker.MarkerStroker;
import com.evtatec.atk.inw.stroker.PressureStroker;
import com.evtatec.atk.inw.stroker.SimpleStroker;
import com.evtatec.atk.inw.stroker.StraightStroker;
import com.evtatec.atk.inw.stroker.Stroker;

public class StrokerFactory
{
    static public Stroker createStroker(Stroker.StrokerType strokerType)
    {
        Stroker stroker = null;
        switch (strokerType) {
            case StrokerTypeSimple:
                stroker = new SimpleStroker();
                break;
            case StrokerTypePressure:
                stroker = PressureStroker.createSimulatedPressureStroker();
                break;
            case StrokerTypeEraser:
                stroker = new EraserStroker();
                break;
            case StrokerTypeMarker:
                stroker = new MarkerStroker();
                break;
            case StrokerTypeStraight:
                stroker = new StraightStroker();
                break;
            default:
                break;
        }
        return stroker;
    }
}
