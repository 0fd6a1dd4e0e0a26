/*
 * Represents one node of a recognition tree: a list of alternative candidates with one selected by
 * index, where a candidate that is not a leaf holds child segments. Only level-2 segments built
 * from recognizer output with an input model get their own ink range. A non-leaf segment's ink is
 * gathered from the children of its selected candidate. The editing methods return new segments;
 * the private constructors used by most of them set the segment's own ink range to empty. That is
 * why a frozen leaf is one with no own ink range.
 */
package com.evtatec.atk.scw.model;

import android.util.JsonReader;
import android.util.JsonWriter;

import com.evtatec.atk.scw.CandidateInfo;
import com.evtatec.atk.scw.hwr.MSBInput;
import com.evtatec.atk.scw.hwr.webservice.response.CandidateJson;
import com.evtatec.atk.scw.hwr.webservice.response.ResultJson;
import com.evtatec.atk.scw.hwr.webservice.response.SegmentJson;
import com.evtatec.text.CandidateIterator;
import com.evtatec.text.RecognitionResult;
import com.evtatec.text.SegmentIterator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Segment
{
  // ============================================================================================ //
  // Debugging
  // ============================================================================================ //
  
  private final static String       TAG                                   = "Segment";
  private final static boolean      DBG                                   = false;

  // ============================================================================================ //
  // Static initialization
  // ============================================================================================ //

  private static final Segment EMPTY = new Segment();
  
  public static Segment emptySegment()
  {
    return EMPTY;
  }
  
  // ============================================================================================ //
  // Instance variables
  // ============================================================================================ //
  
  private final int           mSelectedIndex;
  /**
   * The segment's own ink; callers usually go through getInkRange, which ignores this field for
   * non-leaf selections.
   */
  private final InkRange      mInkRange;
  /**
   * Alternatives in recognizer order. Nothing checks that mSelectedIndex is a valid index into
   * this list.
   */
  private final List<Candidate>    mCandidates;
  
  // ============================================================================================ //
  // Constructors
  // ============================================================================================ //

  private Segment()
  {
    mInkRange = InkRange.emptyInkRange();
    mSelectedIndex = 0;
    // A singleton list with one empty candidate gives getSelectedCandidate a valid index 0.
    mCandidates = Collections.singletonList(Candidate.emptyCandidate());
  }
  
  public Segment(int level, String label)
  {
    mInkRange = InkRange.emptyInkRange();
    mSelectedIndex = 0;
    mCandidates = Collections.singletonList(new Candidate(level, label));
  }

  public Segment(RecognitionResult result, MSBInput inputModel, int word_level)
  {
    final int level = 0;
    final int position = 0;
    
    mInkRange = InkRange.emptyInkRange();
    mSelectedIndex = 0;
    
    // Only the iterator's current candidate is turned into a Candidate, so the segment has exactly
    // one alternative.
    CandidateIterator candidates = result.getCandidates();
    if (candidates.isAtEnd())
    {
      mCandidates = Collections.singletonList(Candidate.emptyCandidate());
    }
    else
    {
      mCandidates = Collections.singletonList(new Candidate(level, candidates, inputModel, word_level, position));
    }
    // Reached on both branches, so the iterator is disposed even when it had no candidates.
    candidates.dispose();

  }

  public Segment(ResultJson result, MSBInput inputModel, int word_level)
  {
    final int level = 0;
    final int position = 0;
    
    mInkRange = InkRange.emptyInkRange();
    mSelectedIndex = 0;
    
    // Like the RecognitionResult constructor, this keeps only the selected candidate of the
    // top-level segment.
    if (result.getTopLevelSegment().isEmpty())
    {
      mCandidates = Collections.singletonList(Candidate.emptyCandidate());
    }
    else {
      mCandidates = Collections.singletonList(new Candidate(level, result.getTopLevelSegment().getSelectedCandidate(), inputModel, word_level, position));
    }
  }

  public Segment(int level, SegmentIterator segment, MSBInput inputModel, int strokeIndex, int position)
  {
    // Ink is attached only at level 2, and only when an input model is present to map the
    // segment's input range to stroke ranges.
    if (level == 2 && inputModel != null) {
        mInkRange = new InkRange(inputModel.getStrokeRanges(segment.getInputRange()));
    } else {
      mInkRange = InkRange.emptyInkRange();
    }

    mSelectedIndex = segment.getSelectedCandidateIndex();
    
    CandidateIterator candidates = segment.getCandidates();

    mCandidates = new ArrayList<Candidate>();
    
    // One Candidate is built per iterator position before advancing, so list order follows the
    // recognizer's order.
    while(!candidates.isAtEnd())
    {
      mCandidates.add(new Candidate(level, candidates, inputModel, strokeIndex, position));
      candidates.next();
    }
    
    candidates.dispose();
  }

  public Segment(int level, SegmentJson segment, MSBInput inputModel, int strokeIndex, int position)
  {
    // Unlike the iterator form, this does not check inputModel for null at level 2.
    if (level == 2) {
        mInkRange = new InkRange(inputModel.getStrokeRanges(segment.getInkRanges()));
    } else {
      mInkRange = InkRange.emptyInkRange();
    }

    mSelectedIndex = segment.getSelectedIndex();
    
    mCandidates = new ArrayList<Candidate>();
    
    CandidateJson[] candidates = segment.getCandidates();
    for (CandidateJson candidate : candidates)
    {
      mCandidates.add(new Candidate(level, candidate, inputModel, strokeIndex, position));
    }
  }

  public Segment(JsonReader in, List<Stroke> strokes) throws IOException
  {
    InkRange inkRange = InkRange.emptyInkRange();
    // Defaults used when a key is absent: no ink, which matches toJson leaving out an empty ink
    // range; index -1; and a null candidate list.
    int selectedIndex = -1;
    List<Candidate> candidates = null;

    in.beginObject();
    {
      while(in.hasNext()) {
        String name = in.nextName();
        if (name.equals("inkRange"))
          inkRange = new InkRange(in, strokes);
        else if (name.equals("selectedIndex"))
          selectedIndex = in.nextInt();
        else if (name.equals("candidates"))
          candidates = readCandidates(in, strokes);
      }
    }
    in.endObject();
    
    mInkRange = inkRange;
    mSelectedIndex = selectedIndex;
    mCandidates = candidates;
  }
  
  /**
   * Shares the given list and index, and always starts with an empty own ink range.
   */
  private Segment(int selectedIndex, List<Candidate> candidates)
  {
    mInkRange = InkRange.emptyInkRange();
    mSelectedIndex = selectedIndex;
    mCandidates = candidates;

  }
  
  private Segment(Candidate candidate)
  {
    mInkRange = InkRange.emptyInkRange();
    mSelectedIndex = 0;
    mCandidates = Collections.singletonList(candidate);
  }

  // ============================================================================================ //
  // Accessors
  // ============================================================================================ //
  
  public final List<Candidate> getCandidates()
  {
    return mCandidates;
  }
  
  public final Candidate getSelectedCandidate()
  {
    return mCandidates.get(mSelectedIndex);
  }
  
  public final int getSelectedIndex()
  {
    return mSelectedIndex;
  }
  
  public final InkRange getInkRange()
  {
   // A leaf answers with its own ink range; a non-leaf gathers ink from the children of its
   // selected candidate only.
   if (getSelectedCandidate().isLeaf())
   {
     return mInkRange;
   }

   List<Segment> children = getSelectedCandidate().getSegments();
   InkRange inkRange = InkRange.emptyInkRange();
   // Joins child ranges in child order; concat returns its operand while the total is empty, e.g.
   // children [], [r1], [r2] give [r1] without copying, then a new [r1, r2].
   for (Segment child : children)
     inkRange = inkRange.concat(child.getInkRange());
   return inkRange;
 }

  public final boolean hasInk()
  {
    // Same walk as getInkRange, but it stops at the first child with ink and builds no list.
    if (getSelectedCandidate().isLeaf())
    {
      if (!mInkRange.isEmpty())
        return true;
    }
    else
    {
      List<Segment> children = getSelectedCandidate().getSegments();
      
      for (Segment child : children)
      {
        if (child.hasInk())
          return true;
      }
    }
    return false;
  }
  
  public final boolean isEmpty()
  {
    return getSelectedCandidate().isEmpty();
  }
  
  // ============================================================================================ //
  // Operations
  // ============================================================================================ //

  public final CandidateInfo getCandidateInfo(int level, int strokeIndex, int offset)
  {
    // Level 0 means this segment: the text span runs from offset for the selected label's length,
    // e.g. offset 3 with label "cat" gives 3 to 6. Labels and completions are listed for every
    // candidate, index for index.
    if (level == 0) {
      final int start = offset;
      final int end = start + getSelectedCandidate().getLabel().length();
      String labels[] = new String[mCandidates.size()];
      for (int i = 0; i < labels.length; i++)
        labels[i] = mCandidates.get(i).getLabel();
      String completions[] = new String[mCandidates.size()];
      for (int i = 0; i < completions.length; i++)
        completions[i] = mCandidates.get(i).getCompletion();

      return new CandidateInfo(start, end, mSelectedIndex, labels, completions);
    } else
      return getSelectedCandidate().getCandidateInfo(level, strokeIndex, offset);
  }

  public final Segment selectCandidate(int level, int strokeIndex, int offset, int candidateIndex)
  {
    if (level == 0) {
        // Shares the candidate list and changes only the index. An index outside the list is not
        // checked here and fails on a later getSelectedCandidate.
        return new Segment(candidateIndex, mCandidates);
    } else
      return new Segment(getSelectedCandidate().select(level, strokeIndex, offset, candidateIndex));
  }

  public final Segment selectCandidateWithCompletion(int level, int strokeIndex, int offset, int candidateIndex)
  {
      if (level == 0) {
          // Every alternative is completed, not only the chosen one, so the lists stay the same
          // length.
          List<Candidate> newCandidates = new ArrayList<Candidate>();
          for (Candidate candidate : mCandidates) {
              newCandidates.add(candidate.complete());
          }
          return new Segment(candidateIndex, newCandidates);
      } else
          return new Segment(getSelectedCandidate().selectWithCompletion(level, strokeIndex, offset, candidateIndex));
  }
  
  public final Segment[] split(int stroke, int offset)
  {
    List<Candidate> left = new ArrayList<Candidate>();
    List<Candidate> right = new ArrayList<Candidate>();
    // Each candidate is split at the same stroke, so both halves keep one entry per original
    // candidate and the selected index stays valid in both.
    for (Candidate candidate : mCandidates) {
        Candidate splitCandidates[] = candidate.split(stroke, offset);
        left.add(splitCandidates[0]);
        right.add(splitCandidates[1]);
    }
    return new Segment[] { new Segment(mSelectedIndex, left), new Segment(mSelectedIndex, right) };
  }
  
  public final Segment concat(Segment next, boolean endWord)
  {
    boolean thisHasInk = this.hasInk();
    boolean nextHasInk = next.hasInk();

    // When only next has ink, next's alternatives and its selection are kept and this segment's
    // selected candidate is joined in front of each.
    if (!thisHasInk && nextHasInk)
    {
      List<Candidate> newCandidates = new ArrayList<Candidate>();
      for (Candidate candidate : next.mCandidates) {
          newCandidates.add(getSelectedCandidate().concat(candidate, endWord));
      }
      return new Segment(next.mSelectedIndex, newCandidates);
    }

    // When only this has ink, this segment's alternatives and selection are kept and next's
    // selected candidate is joined after each.
    if (thisHasInk && !nextHasInk)
    {
      List<Candidate> newCandidates = new ArrayList<Candidate>();
      for (Candidate candidate : mCandidates) {
          newCandidates.add(candidate.concat(next.getSelectedCandidate(), endWord));
      }
      return new Segment(mSelectedIndex, newCandidates);
    }

    // When both or neither have ink, alternatives are joined pairwise only if the two lists match
    // in size and selection, e.g. 3 and 3 candidates with index 1 selected in both give 3 joined
    // candidates.
    if (mSelectedIndex == next.mSelectedIndex && mCandidates.size() == next.mCandidates.size())
    {
        List<Candidate> newCandidates = new ArrayList<Candidate>();
        for (int i = 0, l = mCandidates.size(); i < l; i++) {
            newCandidates.add(mCandidates.get(i).concat(next.mCandidates.get(i), endWord));
        }
        return new Segment(mSelectedIndex, newCandidates);
    }
    
    // Otherwise only the two selected candidates are joined, leaving one alternative.
    return new Segment(getSelectedCandidate().concat(next.getSelectedCandidate(), endWord));
  }
  
  public final Segment complete()
  {
    // Returns this unchanged when no candidate has a completion, so no copy is made.
    if (!hasCompletion())
    {
      return this;
    }
    
    List<Candidate> newCandidates = new ArrayList<Candidate>();
    for (Candidate candidate : mCandidates) {
        newCandidates.add(candidate.complete());
    }
    return new Segment(mSelectedIndex, newCandidates);
  }

  public final boolean hasCompletion()
  {
    for (Candidate candidate : mCandidates) {
      if (candidate.hasCompletion()) {
        return true;
      }
    }
    return false;
  }
  
 public final Segment chopCompletion()
  {
    // Same shortcut as complete: with nothing to chop, the same segment is returned.
    if (!hasCompletion())
    {
      return this;
    }
    
    List<Candidate> newCandidates = new ArrayList<Candidate>();
    for (Candidate candidate : mCandidates) {
        newCandidates.add(candidate.chopCompletion());
    }
    return new Segment(mSelectedIndex, newCandidates);
  }
  
  public final Segment freeze()
  {
    if (getSelectedCandidate().isLeaf())
    {
      // The candidates and index are kept, but the private constructor drops the own ink range, so
      // the result counts as frozen.
      return new Segment(mSelectedIndex, mCandidates);
    }
    List<Candidate> newCandidates = new ArrayList<Candidate>();
    for (Candidate candidate : mCandidates) {
      // A non-leaf freezes every alternative, not only the selected one.
      newCandidates.add(candidate.freeze());
    }
    return new Segment(mSelectedIndex, newCandidates);
  }
  
  public final boolean isFrozen()
  {
    if (getSelectedCandidate().isLeaf())
    {
      // A leaf is frozen when it holds no ink of its own, which is the state freeze gives it.
      return mInkRange.isEmpty();
    }
    return getSelectedCandidate().isFrozen();
  }

  // ============================================================================================ //
  // Json I/O
  // ============================================================================================ //

  public final void toJson(JsonWriter out, List<Stroke> strokes) throws IOException
  {
    out.beginObject();
    {
      // An empty ink range is left out; the JSON constructor falls back to the empty range when
      // the key is missing.
      if (!mInkRange.isEmpty())
      {
        out.name("inkRange");
        mInkRange.toJson(out, strokes);
      }
      
      out.name("selectedIndex");
      out.value(mSelectedIndex);
      
      out.name("candidates");
      writeCandidates(out, mCandidates, strokes);
    }
    out.endObject();
  }
  
  private static void writeCandidates(JsonWriter out, List<Candidate> candidates, List<Stroke> strokes) throws IOException
  {
    out.beginArray();
    {
      for (Candidate child : candidates)
        child.toJson(out, strokes);
    }
    out.endArray();
  }
  
  private static List<Candidate> readCandidates(JsonReader in, List<Stroke> strokes) throws IOException
  {
    List<Candidate> candidates = new ArrayList<Candidate>();
    
    in.beginArray();
    {
      while (in.hasNext())
        candidates.add(new Candidate(in, strokes));
    }
    in.endArray();
    
    return candidates;
  }
  
  // ============================================================================================ //
  // Inherited methods from Object
  // ============================================================================================ //
  
  @Override
  public final String toString()
  {
    List<String> sCandidates = new ArrayList<String>();
    for (int i = 0; i < mCandidates.size(); i++) {
      final String selected = mCandidates.get(i).getLabel();
      final String completion = mCandidates.get(i).getCompletion();
      // Each entry shows label plus completion, and the selected one is marked with "(*)".
      sCandidates.add("\"" + selected + completion + "\"" + (i == mSelectedIndex ? " (*)" : ""));
    }   
    if (mInkRange.isEmpty())
      return "labels=" + sCandidates;
    else
      return "labels=" + sCandidates + ", ink range=" + mInkRange;
  }

}
