/*
 * Marks a span of point indices within one stroke and serializes it as {stroke, start, end}, where
 * stroke is the position of that stroke in a list the caller supplies. Writing and reading must
 * use lists in the same order, because only the index is stored.
 */
package com.evtatec.atk.scw.model;

import android.util.JsonReader;
import android.util.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class StrokeRange
{

    private final Stroke mStroke;
    private final int mStart;
    private final int mEnd;

    public StrokeRange(Stroke stroke, int start, int end)
    {
        mStroke = stroke;
        mStart = start;
        mEnd = end;
    }

    /**
     * Without an end, the span runs to the stroke's point count; for example, start 5 on a
     * 12-point stroke gives [5-12].
     */
    public StrokeRange(Stroke stroke, int start)
    {
        mStroke = stroke;
        mStart = start;
        mEnd = stroke.getPointCount();
    }

    public StrokeRange(Stroke stroke)
    {
        mStroke = stroke;
        mStart = 0;
        mEnd = stroke.getPointCount();
    }

    public StrokeRange(JsonReader reader, List<Stroke> strokes)
            throws IOException
    {
        Stroke stroke = null;
        int start = -1;
        int end = -1;
        reader.beginObject();
        while (reader.hasNext())
        {
            String name = reader.nextName();
            if (name.equals("stroke"))
            {
                // Resolves the stored index against the given list. Keys absent from the object
                // leave stroke null and start or end at -1.
                stroke = strokes.get(reader.nextInt());
            }
            else if (name.equals("start"))
            {
                start = reader.nextInt();
            }
            else if (name.equals("end"))
            {
                end = reader.nextInt();
            }
        }
        reader.endObject();
        mStroke = stroke;
        mStart = start;
        mEnd = end;
    }

    public final Stroke getStroke()
    {
        return mStroke;
    }

    public final int getStart()
    {
        return mStart;
    }

    public final int getEnd()
    {
        return mEnd;
    }

    public final void toJson(JsonWriter writer, List<Stroke> strokes)
            throws IOException
    {
        writer.beginObject();
        writer.name("stroke");
        // indexOf compares with equals, which Stroke does not override, so this exact stroke
        // instance must be in the list.
        writer.value(strokes.indexOf(mStroke));
        writer.name("start");
        writer.value(mStart);
        writer.name("end");
        writer.value(mEnd);
        writer.endObject();
    }

    @Override
    public final String toString()
    {
        return String.format((java.util.Locale) null, "%s [%d-%d]", mStroke, mStart, mEnd);
    }
}
