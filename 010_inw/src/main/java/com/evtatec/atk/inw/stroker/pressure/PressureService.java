/*
 * Strategy that writes pressure into PressureStroker points during a stroke and for its last
 * point; the TYPE constants number the raw, simulated and eraser kinds.
 */
package com.evtatec.atk.inw.stroker.pressure;

import com.evtatec.atk.inw.stroker.PressureStroker;

import java.util.List;

public interface PressureService {

	public final static int TYPE_RAW = 0;
	public final static int TYPE_SIMULATED = 1;
	public final static int TYPE_ERASER = 2;

	public float getFactor();

	public void setFactor(float factor);

	public void computePressure(PressureStroker.Point currentPoint, List<PressureStroker.Point> previousPoints, float strokeLength);

	public void computePressureLastPoint(PressureStroker.Point currentPoint, float strokeLength);
}
