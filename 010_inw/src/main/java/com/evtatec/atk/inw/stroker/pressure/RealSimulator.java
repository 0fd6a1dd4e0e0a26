/*
 * Pressure service that changes nothing: both compute methods leave p as it is, getFactor reports
 * -1 and setFactor ignores its value.
 */
package com.evtatec.atk.inw.stroker.pressure;

import com.evtatec.atk.inw.stroker.PressureStroker;

import java.util.List;

public class RealSimulator implements PressureService {

   @Override
   public float getFactor() {
       return -1.0f;
   }

   @Override
   public void setFactor(float factor) {

   }

   @Override
   public void computePressure(PressureStroker.Point currentPoint, List<PressureStroker.Point> previousPoints, float strokeLength) {

   }

   @Override
   public void computePressureLastPoint(PressureStroker.Point currentPoint, float strokeLength) {

   }
}
