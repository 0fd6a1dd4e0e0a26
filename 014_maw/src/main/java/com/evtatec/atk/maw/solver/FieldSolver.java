/*
 * Reinterprets an ink field through a pluggable CustomSolver: interpretField flattens the
 * top-level segment tree into an InterpretedString, lets the solver rewrite it, then rebuilds one
 * InkField per returned character and grafts them together in order, giving each piece the
 * incoming baseline and midline shift.
 */
package com.evtatec.atk.maw.solver;

import com.evtatec.atk.maw.view.ink.InkFieldUtils;
import com.evtatec.atk.styluscore.Candidate;
import com.evtatec.atk.styluscore.InkField;
import com.evtatec.atk.styluscore.InkItem;
import com.evtatec.atk.styluscore.InkRange;
import com.evtatec.atk.styluscore.InkTag;
import com.evtatec.atk.styluscore.Segment;

import java.util.List;

public final class FieldSolver
{ 
  public FieldSolver(final CustomSolver solver)
  {
    this.solver = solver;
  }
  
  public final InkField interpretField(final InkField incomingField)
  {
    InkField resultField = new InkField();
    final Segment incomingSegment = incomingField.topLevelSegment();
    final float baseLine = incomingSegment.baseline();
    final float mishift  = incomingSegment.midlineShift();
    InterpretedString incomingString = new InterpretedString();
    incomingString.append(toInterpretedString(incomingSegment));
    // A returned character with an ink list reuses that ink; one built from plain text takes the
    // string-holder branch.
    final InterpretedString outIntString = solver.solve(incomingString);
    for(final InterpretedCharacter c: (List<InterpretedCharacter>) outIntString.getChars()){
      InkField outgoingField = null;
      if(c.getInkItemList() != null){
        outgoingField = InkField.fromItemList(c.getInkItemList(), c.asString(), 
            baseLine, 5);
        final Segment segment = outgoingField.topLevelSegment();
        // The shift is written back via setTopLevelSegment so the rebuilt field carries it.
        segment.setMidlineShift(mishift);
        outgoingField.setTopLevelSegment(segment);
      }
      else {
        // Characters without ink get a string-holder item so they can still be grafted
        final Candidate candidate = new Candidate();
        candidate.setType(5);
        candidate.setLabel(c.asString());
        final Segment segment = new Segment();
        segment.append(candidate);
        segment.selectLastCandidate();
        segment.setBaseline(baseLine);
        segment.setMidlineShift(mishift);
        final InkRange range = new InkRange(InkItem.createStringHolder(1L));
        segment.append(range);
        outgoingField = InkField.fromSegment(segment);
        outgoingField = 
            outgoingField.taggedWith(new InkTag(5, range));
      }
      // The first piece replaces the empty starting field instead of being grafted onto it; an
      // empty solver result returns that empty field.
      if (InkFieldUtils.isBlank(resultField))
        resultField = outgoingField;
      else
        resultField = resultField.grafted(outgoingField);
    }
    return resultField;
  }

  private static InterpretedString toInterpretedString(final Segment segment)
  {
    final InterpretedString result = new InterpretedString();
    // Leaf case: each one-character slice of the selected label becomes a character sharing this
    // segment's item list, so "ab" gives two characters with the same ink; otherwise child
    // segments are recursed in order.
    if(segment.selectedCandidate().type() == 5){
      for(int i=0; i<segment.selectedCandidate().label().length(); ++i){
        result.append(new InterpretedCharacter(
            segment.selectedCandidate().label().substring(i,i+1), segment.items()));
      }
    } else {
      for(final Segment s: (List<Segment>) (List) segment.selectedCandidate().segments()){
        result.append(toInterpretedString(s));
      }
    }
    return result;
  }

  private final CustomSolver solver;
}
