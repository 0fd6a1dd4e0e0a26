/*
 * Holds one ink stroke as an array of points and, optionally, the rendering state captured when it
 * was drawn: frame, path, caps with their matrices, renderer and fade-out timings. The point array
 * feeds the recognition interface through getPointCount, getX and getY. It is also the only part
 * that survives JSON: toJson writes it, and the JsonReader constructor rebuilds it through
 * readInkPoints, leaving every rendering field null or zero. draw hands the path to the stored
 * renderer, so only strokes built with the full constructor carry what drawing needs.
 */
package com.evtatec.atk.scw.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.JsonReader;
import android.util.JsonWriter;

import com.evtatec.atk.inw.InkPoint;
import com.evtatec.atk.inw.renderer.MarkerRenderer;
import com.evtatec.atk.inw.renderer.Renderer;
import com.evtatec.engine.IFloatStroke;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class Stroke implements IFloatStroke
{

    /**
     * getPoints returns this array itself rather than a copy, so a caller that edits it changes
     * the stroke.
     */
    private final InkPoint[] mPoints;
    private final RectF mFrame;
    private final Path mPath;
    private final boolean mPointSize;
    /**
     * The caps and their matrices are read only by the MarkerRenderer branch of draw; other
     * renderers never see them.
     */
    private final Bitmap mStartCap;
    private final Bitmap mEndCap;
    private final Matrix mStartMatrix;
    private final Matrix mEndMatrix;
    private final Renderer mRenderer;
    /**
     * The fade timings are only stored and returned here; nothing in this class acts on them.
     */
    private final int mFadeOutDelay;
    private final int mFadeOutDuration;

    public Stroke(InkPoint[] points, RectF frame, Path path, boolean isPointSize, Bitmap startCap,
            Bitmap endCap, Matrix startMatrix, Matrix endMatrix, Renderer renderer, int fadeOutDelay,
            int fadeOutDuration)
    {
        mPoints = points;
        mFrame = frame;
        mPath = path;
        mPointSize = isPointSize;
        mStartCap = startCap;
        mEndCap = endCap;
        mStartMatrix = startMatrix;
        mEndMatrix = endMatrix;
        mRenderer = renderer;
        mFadeOutDelay = fadeOutDelay;
        mFadeOutDuration = fadeOutDuration;
    }

    /**
     * Builds a points-only stroke: frame, path, caps, matrices and renderer are null, and both
     * fade values are 0.
     */
    public Stroke(InkPoint[] points)
    {
        mPoints = points;
        mFrame = null;
        mPath = null;
        mPointSize = false;
        mStartCap = null;
        mEndCap = null;
        mStartMatrix = null;
        mEndMatrix = null;
        mRenderer = null;
        mFadeOutDelay = 0;
        mFadeOutDuration = 0;
    }

    /**
     * Consumes one JSON object of the shape written by toJson and keeps only the coordinates.
     */
    public Stroke(JsonReader reader) throws IOException
    {
        this(readInkPoints(reader));
    }

    @Override
    public final int getPointCount()
    {
        return mPoints.length;
    }

    @Override
    public final float getX(int pointIndex)
    {
        return mPoints[pointIndex].x;
    }

    @Override
    public final float getY(int pointIndex)
    {
        return mPoints[pointIndex].y;
    }

    public final InkPoint[] getPoints()
    {
        return mPoints;
    }

    public final Renderer getRenderer()
    {
        return mRenderer;
    }

    public final RectF getFrame()
    {
        return mFrame;
    }

    public final Path getPath()
    {
        return mPath;
    }

    public final boolean isPointSize()
    {
        return mPointSize;
    }

    public final Bitmap getStartCap()
    {
        return mStartCap;
    }

    public final Matrix getStartMatrix()
    {
        return mStartMatrix;
    }

    public final Bitmap getEndCap()
    {
        return mEndCap;
    }

    public final Matrix getEndMatrix()
    {
        return mEndMatrix;
    }

    public final int getFadeOutDelay()
    {
        return mFadeOutDelay;
    }

    public final int getFadeOutDuration()
    {
        return mFadeOutDuration;
    }

    /**
     * Writes the coordinates as parallel arrays; for example, points (1,2) and (3,4) become
     * {"x":[1.0,3.0],"y":[2.0,4.0]}.
     */
    public final void toJson(JsonWriter writer) throws IOException
    {
        writeInkPoints(writer, mPoints);
    }

    private static void writeInkPoints(JsonWriter writer, InkPoint[] points)
            throws IOException
    {
        float[] x = new float[points.length];
        float[] y = new float[points.length];
        for (int i = 0; i < points.length; ++i)
        {
            x[i] = points[i].x;
            y[i] = points[i].y;
        }
        writer.beginObject();
        writer.name("x");
        writeFloatValues(writer, x);
        writer.name("y");
        writeFloatValues(writer, y);
        writer.endObject();
    }

    private static void writeFloatValues(JsonWriter writer, float[] values)
            throws IOException
    {
        writer.beginArray();
        for (float value : values)
        {
            writer.value(value);
        }
        writer.endArray();
    }

    private static InkPoint[] readInkPoints(JsonReader reader)
            throws IOException
    {
        float[] x = null;
        float[] y = null;
        reader.beginObject();
        while (reader.hasNext())
        {
            String name = reader.nextName();
            if (name.equals("x"))
            {
                x = readFloatValues(reader);
            }
            else if (name.equals("y"))
            {
                y = readFloatValues(reader);
            }
        }
        reader.endObject();
        // The point count comes from the x array, and each point pairs x[i] with the y value at
        // the same index.
        InkPoint[] points = new InkPoint[x.length];
        for (int i = 0; i < points.length; ++i)
        {
            points[i] = new InkPoint(x[i], y[i]);
        }
        return points;
    }

    private static float[] readFloatValues(JsonReader reader) throws IOException
    {
        List<Float> values = new ArrayList<Float>();
        reader.beginArray();
        while (reader.hasNext())
        {
            // Each value is read as a double and narrowed to float, the type the arrays were
            // written from.
            values.add(Float.valueOf((float) reader.nextDouble()));
        }
        reader.endArray();
        float[] ret = new float[values.size()];
        for (int i = 0; i < ret.length; ++i)
        {
            ret[i] = values.get(i).floatValue();
        }
        return ret;
    }

    public final void draw(Canvas c)
    {
        // A MarkerRenderer also receives the start and end caps with their placement matrices; any
        // other renderer gets only the path and the point-size flag.
        if (mRenderer instanceof MarkerRenderer)
        {
            MarkerRenderer r = (MarkerRenderer) mRenderer;
            r.draw(c, mPath, mPointSize, mStartCap, mEndCap, mStartMatrix, mEndMatrix);
        }
        else
        {
            mRenderer.draw(c, mPath, mPointSize);
        }
    }

    @Override
    public final String toString()
    {
        // A null Locale makes format apply no localization, so the count prints the same whatever
        // the device locale.
        return String.format((java.util.Locale) null, "stroke (%d points)", mPoints.length);
    }
}
