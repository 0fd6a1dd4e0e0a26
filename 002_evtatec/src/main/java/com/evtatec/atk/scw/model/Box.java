/*
 * Keeps the ordered strokes of one box and writes them in two forms: toItf emits plain text with
 * an "AddStroke" line per stroke followed by one "x y" line per point, and toJson writes a JSON
 * array of stroke objects that the JsonReader constructor reads back.
 */
package com.evtatec.atk.scw.model;

import android.util.JsonReader;
import android.util.JsonWriter;

import com.evtatec.atk.inw.InkPoint;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Box
{
  private List<Stroke> mStrokes = new ArrayList<>();

  public Box()
  {
  }

  public Box(JsonReader reader) throws IOException
  {
    this();
    mStrokes.addAll(readStrokes(reader));
  }

  public List<Stroke> getStrokes()
  {
    return mStrokes;
  }

  public void addStroke(Stroke stroke)
  {
    mStrokes.add(stroke);
  }

  public void removeStrokes(List<Stroke> strokes)
  {
    // Removes every stored occurrence of each listed stroke, compared with equals.
    mStrokes.removeAll(strokes);
  }

  public boolean isEmpty()
  {
    return mStrokes.isEmpty();
  }

  public void toItf(OutputStream os) throws IOException
  {
    writeStrokes(os, mStrokes);
  }

  private static void writeStrokes(OutputStream os, List<Stroke> strokes) throws IOException
  {
    for (final Stroke stroke : strokes)
    {
      os.write("AddStroke\n".getBytes());
      for (final InkPoint p : stroke.getPoints())
      {
        os.write((p.x + " " + p.y + "\n").getBytes());
      }
    }
  }

  public void toJson(JsonWriter writer) throws IOException
  {
    writeStrokes(writer, mStrokes);
  }

  private static void writeStrokes(JsonWriter writer, List<Stroke> strokes) throws IOException
  {
    writer.beginArray();
    for (final Stroke stroke : strokes)
    {
      stroke.toJson(writer);
    }
    writer.endArray();
  }

  private static List<Stroke> readStrokes(JsonReader reader) throws IOException
  {
    final List<Stroke> list = new ArrayList<>();
    // The reader must be positioned at an array; each element goes to the Stroke constructor.
    reader.beginArray();
    while (reader.hasNext())
    {
      list.add(new Stroke(reader));
    }
    reader.endArray();
    return list;
  }

  @Override
  public String toString()
  {
    // A null Locale makes String.format apply no localization, so the count prints as plain
    // digits.
    return String.format((Locale) null, "box (%d strokes)", mStrokes.size());
  }
}
