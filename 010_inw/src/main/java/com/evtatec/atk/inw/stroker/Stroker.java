/*
 * Contract for turning pointer input into a drawable stroke: a caller runs startAt, moveTo for
 * each later point and end, then reads the path, points and rects; resetDirtyRect starts a new
 * dirty region. StrokerType names the kind an implementation reports.
 */
package com.evtatec.atk.inw.stroker;

import android.graphics.Path;
import android.graphics.RectF;

import com.evtatec.atk.inw.InkPoint;

public interface Stroker {

    enum StrokerType {
        StrokerTypeSimple, StrokerTypePressure, StrokerTypeMarker, StrokerTypeEraser, StrokerTypeStraight
    }

    public StrokerType strokerType();

    public void setStylus(boolean stylus);

    public void setWidth(float width);

    public float getWidth();

    public float getFactor();

    public void setFactor(float factor);

    public Path getPath();

    public InkPoint[] getPoints();

    public int getPointCount();

    public boolean isPointSize();

    public void clear();

    public void startAt(float x, float y, float pressure, long timestamp);

    public void moveTo(float x, float y, float pressure, long timestamp, boolean lastPoint);

    public void end();

    public RectF getBoundingRect();

    public RectF getDirtyRect();

    public void resetDirtyRect();
}
