/*
 * Derives pressure from v: zero stroke length gives 0.2 so a lone dot still has a size, zero v
 * gives 0.7, and otherwise a larger v lowers pressure.
 */
package com.evtatec.atk.inw.stroker.pressure;

import com.evtatec.atk.inw.stroker.PressureStroker;

import java.util.List;

public class PressureSimulator implements PressureService {

   private static final float PRESSURE_FIRST_POINT = 0.2f;
   private static final float PRESSURE_LAST_POINT = 0.2f;

   private static final float DEFAULT_PRESSURE = 0.7f;

   private float mFactor;

   public PressureSimulator() {
       setFactor(1.0f);
   }

   public PressureSimulator(float factor) {
       setFactor(factor);
   }

   @Override
   public float getFactor() {
       return mFactor;
   }

   @Override
   public void setFactor(float factor) {
       mFactor = factor;
   }

   @Override
   public void computePressure(PressureStroker.Point currentPoint, List<PressureStroker.Point> previousPoints, float strokeLength) {
       if (strokeLength == 0.0f) {
           currentPoint.p = PRESSURE_FIRST_POINT; //we display a point so it is important to define first point pressure
       } else if (currentPoint.v == 0.0f) {
           currentPoint.p = DEFAULT_PRESSURE;
       } else {
           // Example with factor 1: v 4 gives 1 - 0.3·2 = 0.4; v 16 would fall below zero and is
           // clamped to 0.1; a larger factor softens the drop.
           currentPoint.p = Math.max(0.1f, 1.0f - 0.3f * (float) Math.sqrt(currentPoint.v / mFactor));
       }
   }

   @Override
   public void computePressureLastPoint(PressureStroker.Point currentPoint, float strokeLength) {
       // The last point gets 1.0 for a zero-length stroke and 0.2 otherwise.
       if (strokeLength == 0.0f) {
           currentPoint.p = 1.0f;
       } else {
           currentPoint.p = PRESSURE_LAST_POINT;
       }
   }

}
