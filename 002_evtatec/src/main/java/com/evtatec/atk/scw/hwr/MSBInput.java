/*
 * Builds the recognizer input from ink strokes plus a short text context taken from the end of the
 * previously selected result, and maps recognized input ranges back to stroke ranges. An instance
 * comes from one of two static factories: the superimposed form puts the context and the last
 * box's strokes into one single-line unit, while the isolated form makes one character unit per
 * context grapheme and one per box. The unit list is filled during the factory call. After that,
 * addTo replays it into a FloatStructuredInput, and the getStrokeRanges methods walk it using
 * unit, component and item indexes that point into that same list.
 */
package com.evtatec.atk.scw.hwr;

import com.evtatec.atk.scw.model.Box;
import com.evtatec.atk.scw.model.InkModel;
import com.evtatec.atk.scw.model.ResultModel;
import com.evtatec.atk.scw.model.Stroke;
import com.evtatec.atk.scw.model.StrokeRange;
import com.evtatec.engine.FloatStructuredInput;
import com.evtatec.engine.InputUnit;
import com.evtatec.text.InputItemLocator;
import com.evtatec.text.InputRange;
import com.evtatec.text.InputRangeElement;

import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.List;

public final class MSBInput
{
  private final ResultModel mResultBefore;
  private final ResultModel mResultAfter;
  private final List<MSBInputUnit> mUnits;
  private final String mPreContext;

  private MSBInput(ResultModel resultBefore, ResultModel resultAfter,
    MSBResource res1, MSBResource res2, String preContextDelimiters)
  {
    mResultBefore = resultBefore;
    mResultAfter = resultAfter;
    // With no resources, the whole selected label is used as context with no delimiter or symbol
    // filtering. Otherwise buildPreContext keeps only the trailing run of accepted graphemes.
    if (res1 == null && res2 == null)
    {
      mPreContext = mResultBefore.getSelectedLabel();
    }
    else
    {
      mPreContext = buildPreContext(mResultBefore.getSelectedLabel(), res1, res2,
        preContextDelimiters);
    }
    mUnits = new ArrayList<MSBInputUnit>();
  }

  private void add(MSBInputUnit unit)
  {
    mUnits.add(unit);
  }

  public static MSBInput createSuperimposedInput(InkModel inkModel,
    ResultModel resultBefore, ResultModel resultAfter, MSBResource res1, MSBResource res2)
  {
    // The delimiters are only period and newline, so space does not stop the context and it can
    // span several words.
    MSBInput input = new MSBInput(resultBefore, resultAfter, res1, res2, ".\n");
    MSBInputUnit multilineInputUnit = new MSBInputUnit(InputUnit.SINGLE_LINE_TEXT);
    // An empty context adds no string component, so the stroke components then start at component
    // index 0.
    if (!input.getPreContext().isEmpty())
    {
      multilineInputUnit.addString(input.getPreContext());
    }
    if (!inkModel.isEmpty())
    {
      List<Stroke> strokes = inkModel.getLastBox().getStrokes();
      // Strokes are capped at 1000, so a box with 1200 strokes contributes only its first 1000.
      if (strokes.size() < 1000)
      {
        multilineInputUnit.addStrokes(strokes);
      }
      else
      {
        multilineInputUnit.addStrokes(strokes.subList(0, 1000));
      }
    }
    input.add(multilineInputUnit);
    return input;
  }

  public static MSBInput createIsolatedInput(InkModel inkModel,
    ResultModel resultBefore, ResultModel resultAfter, MSBResource res1, MSBResource res2)
  {
    // Space is a delimiter here, so the context stops at the last word boundary.
    MSBInput input = new MSBInput(resultBefore, resultAfter, res1, res2, ".\n ");
    if (!input.getPreContext().isEmpty())
    {
      // Character break iteration keeps a surrogate pair or combining sequence together in one
      // CHAR unit.
      BreakIterator iterator = BreakIterator.getCharacterInstance();
      iterator.setText(input.getPreContext());
      int start = iterator.first();
      for (int end = iterator.next(); end != BreakIterator.DONE; start = end, end = iterator.next())
      {
        MSBInputUnit charInputUnit = new MSBInputUnit(InputUnit.CHAR);
        charInputUnit.addCharacter(input.getPreContext().substring(start, end));
        input.add(charInputUnit);
      }
    }
    int strokesCount = 0;
    for (Box box : inkModel.getBoxes())
    {
      List<Stroke> strokes = box.getStrokes();
      // Whole boxes are added in order until the next one would push the total past 1000. That box
      // and every later one are dropped, never split. For boxes of 600 and 500 strokes, the second
      // gives 1100 > 1000, so only the first is added.
      if (strokesCount + strokes.size() > 1000)
      {
        break;
      }
      MSBInputUnit charInputUnit = new MSBInputUnit(InputUnit.CHAR);
      charInputUnit.addStrokes(box.getStrokes());
      input.add(charInputUnit);
      strokesCount += strokes.size();
    }
    return input;
  }

  public final void addTo(FloatStructuredInput input)
  {
    for (MSBInputUnit unit : mUnits)
    {
      unit.addTo(input);
    }
  }

  public final List<MSBInputUnit> getUnits()
  {
    return mUnits;
  }

  public final ResultModel getResultBefore()
  {
    return mResultBefore;
  }

  public final ResultModel getResultAfter()
  {
    return mResultAfter;
  }

  public final String getPreContext()
  {
    return mPreContext;
  }

  public final List<StrokeRange> getStrokeRanges(InputRange range)
  {
    List<StrokeRange> result = new ArrayList<StrokeRange>();
    InputRangeElement[] elements = range.getElements();
    for (int i = 0; i < elements.length; i++)
    {
      InputItemLocator first = elements[i].getFirst();
      InputItemLocator last = elements[i].getLast();
      filterStrokeRanges(result,
        first.getUnitIndex(), first.getComponentIndex(), first.getItemIndex(),
        last.getUnitIndex(), last.getComponentIndex(), last.getItemIndex());
    }
    return result;
  }

  public final List<StrokeRange> getStrokeRanges(String inputRangeString)
  {
    List<StrokeRange> result = new ArrayList<StrokeRange>();
    if (inputRangeString != null)
    {
      // Expects the form "u-c-i:u-c-i" for the first and last locators; for example, "0-2-5:1-0-3"
      // is unit 0, component 2, item 5 through unit 1, component 0, item 3. A null string gives an
      // empty list.
      String[] range = inputRangeString.split(":");
      String[] first = range[0].split("-");
      String[] last = range[1].split("-");
      filterStrokeRanges(result,
        Integer.parseInt(first[0]), Integer.parseInt(first[1]), Integer.parseInt(first[2]),
        Integer.parseInt(last[0]), Integer.parseInt(last[1]), Integer.parseInt(last[2]));
    }
    return result;
  }

  private void filterStrokeRanges(List<StrokeRange> result,
    int firstUnitIndex, int firstComponentIndex, int firstItemIndex,
    int lastUnitIndex, int lastComponentIndex, int lastItemIndex)
  {
    // With no units, any range yields nothing instead of indexing an empty list.
    if (mUnits.isEmpty())
    {
      return;
    }
    // Units from first to last inclusive are visited. The first unit is cut at its starting
    // component and item, the last is taken from its start up to the last component and item, and
    // units in between give all their stroke components. For units 1 to 3, unit 2 is taken whole.
    for (int ui = firstUnitIndex; ui <= lastUnitIndex; ui++)
    {
      MSBInputUnit unit = mUnits.get(ui);
      if (ui == firstUnitIndex && ui == lastUnitIndex)
      {
        unit.filterStrokeRanges(result,
          firstComponentIndex, firstItemIndex,
          lastComponentIndex, lastItemIndex);
      }
      else if (ui == firstUnitIndex)
      {
        unit.filterStrokeRanges(result,
          firstComponentIndex, firstItemIndex);
      }
      else if (ui == lastUnitIndex)
      {
        unit.filterStrokeRanges(result,
          0, 0, lastComponentIndex, lastItemIndex);
      }
      else
      {
        unit.filterStrokeRanges(result);
      }
    }
  }

  public static String buildPreContext(String context, MSBResource res1, MSBResource res2, String delimiters)
  {
    BreakIterator iterator = BreakIterator.getCharacterInstance();
    iterator.setText(context);
    // Graphemes are walked backward from the end, stopping at the first one that is a delimiter or
    // is rejected by either given resource. For "Hi. yo" with delimiters ".\n", where both
    // resources accept letters and space, the walk accepts "o", "y" and " ", then stops at "." and
    // returns "yo".
    int previousEnd = iterator.last();
    for (int start = iterator.previous(); start != BreakIterator.DONE; start = iterator.previous())
    {
      String symbol = context.substring(start, previousEnd);
      if ((delimiters != null && delimiters.contains(symbol))
        || (res1 != null && !res1.hasSymbol(symbol))
        || (res2 != null && !res2.hasSymbol(symbol)))
      {
        break;
      }
      previousEnd = start;
    }
    return trimLeadingSpaces(context.substring(previousEnd));
  }

  private static String trimLeadingSpaces(String s)
  {
    // Only the space character is stripped, not tabs or other whitespace, and an all-space string
    // gives "".
    for (int i = 0, l = s.length(); i < l; i++)
    {
      char c = s.charAt(i);
      if (c != ' ')
      {
        return s.substring(i);
      }
    }
    return "";
  }
}
