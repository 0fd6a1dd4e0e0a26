package com.evtatec.atk.scw.hwr;

import com.evtatec.atk.scw.model.Stroke;
import com.evtatec.atk.scw.model.StrokeRange;
import com.evtatec.engine.FloatStructuredInput;
import com.evtatec.engine.InputUnit;

import java.util.ArrayList;
import java.util.List;

/**
 * An input unit made of components.
 */
public final class MSBInputUnit
{

  /** Debug. */
  private static final boolean DBG = false;

  /** The Constant TAG. */
  private static final String TAG = "MSBInputUnit";

  /** Type of the unit. */
  private final InputUnit mType;

  /** The components. */
  private final List<MSBComponent> mComponents;

  /**
   * Instantiates a new input unit.
   *
   * @param type the type
   */
  public MSBInputUnit(InputUnit type)
  {
    mType = type;
    mComponents = new ArrayList<MSBComponent>();
  }

  /**
   * Adds a string component.
   *
   * @param content the string
   */
  public final void addString(String content)
  {
    mComponents.add(MSBComponent.createStringComponent(content));
  }

  /**
   * Adds a character component.
   *
   * @param content the character
   */
  public final void addCharacter(String content)
  {
    mComponents.add(MSBComponent.createCharacterComponent(content));
  }

  /**
   * Adds a stroke component.
   *
   * @param content the strokes
   */
  public final void addStrokes(List<Stroke> content)
  {
    // Each stroke is its own component, so a component index equals the stroke's position here.
    for (Stroke stroke : content)
    {
      mComponents.add(MSBComponent.createStrokeComponent(stroke));
    }
  }

  /**
   * Gets the components.
   *
   * @return the components
   */
  public final List<MSBComponent> getComponents()
  {
    return mComponents;
  }

  /**
   * Adds the unit to a FloatStructuredInput.
   *
   * @param input the target input
   */
  public final void addTo(FloatStructuredInput input)
  {
    // Components must sit between the start and end calls, in the order they were added. Range
    // indices rely on that order.
    input.startInputUnit(mType);

    for (MSBComponent component : mComponents)
    {
      component.addTo(input);
    }

    input.endInputUnit(mType);
  }

  /**
   * Whole unit: every stroke in full.
   */
  public final void filterStrokeRanges(List<StrokeRange> result)
  {
    for (int i = 0; i < mComponents.size(); i++)
    {
      MSBComponent component = mComponents.get(i);
      // type 0 is a stroke component
      if (component.getType() == 0)
      {
        result.add(new StrokeRange(component.getStroke()));
      }
    }
  }

  /**
   * From a position to the end of the unit. Only the first component is clipped, starting at point
   * firstItemIndex.
   */
  public final void filterStrokeRanges(List<StrokeRange> result,
    int firstComponentIndex, int firstItemIndex)
  {
    for (int ci = firstComponentIndex; ci < mComponents.size(); ci++)
    {
      MSBComponent component = mComponents.get(ci);
      if (component.getType() == 0)
      {
        Stroke stroke = component.getStroke();
        if (ci == firstComponentIndex)
        {
          result.add(new StrokeRange(stroke, firstItemIndex));
        }
        else
        {
          result.add(new StrokeRange(stroke));
        }
      }
    }
  }

  /**
   * Inclusive bounds in both directions. If a bound falls on a non-stroke component, nothing is
   * clipped there.
   */
  public final void filterStrokeRanges(List<StrokeRange> result,
    int firstComponentIndex, int firstItemIndex,
    int lastComponentIndex, int lastItemIndex)
  {
    if (mComponents.isEmpty())
    {
      return;
    }
    for (int ci = firstComponentIndex; ci <= lastComponentIndex; ci++)
    {
      MSBComponent component = mComponents.get(ci);
      if (component.getType() == 0)
      {
        Stroke stroke = component.getStroke();
        if (ci == firstComponentIndex && ci == lastComponentIndex)
        {
          // lastItemIndex is inclusive, while the range end is exclusive. Items 2..5 give
          // StrokeRange(stroke, 2, 6).
          result.add(new StrokeRange(stroke, firstItemIndex, lastItemIndex + 1));
        }
        else if (ci == firstComponentIndex)
        {
          // The range runs to the stroke's last point.
          result.add(new StrokeRange(stroke, firstItemIndex, stroke.getPointCount()));
        }
        else if (ci == lastComponentIndex)
        {
          result.add(new StrokeRange(stroke, 0, lastItemIndex + 1));
        }
        else
        {
          result.add(new StrokeRange(stroke));
        }
      }
    }
  }

  /**
   * Gets the string representation of an input type.
   *
   * @param type the input type
   * @return the corresponding string
   */
  private static final String getInputTypeName(InputUnit type)
  {
    if (type == InputUnit.SINGLE_LINE_TEXT) return "SINGLE_LINE_TEXT";
    else if (type == InputUnit.CHAR) return "CHAR";
    else return null;
  }
}
