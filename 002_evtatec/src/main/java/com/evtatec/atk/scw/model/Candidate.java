/*
 * Represents one recognition candidate as a tree: a label, a completion and child segments whose
 * selected candidates, in order, supply the text of any candidate built from segments. Candidates
 * come from plain text, recognizer iterators, parsed web-service JSON or JSON saved by toJson.
 * Position methods take an absolute position and a length holding the offset where the first
 * segment starts, adding each selected label's length to find the covering segment. Editing
 * methods return Candidate objects instead of changing this one.
 */
package com.evtatec.atk.scw.model;

import android.util.JsonReader;
import android.util.JsonWriter;

import com.evtatec.atk.scw.CandidateInfo;
import com.evtatec.atk.scw.hwr.MSBInput;
import com.evtatec.atk.scw.hwr.webservice.response.CandidateJson;
import com.evtatec.atk.scw.hwr.webservice.response.SegmentJson;
import com.evtatec.prediction.PredictionCandidateFlags;
import com.evtatec.text.CandidateIterator;
import com.evtatec.text.SegmentIterator;

import java.io.IOException;
import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Candidate
{
  /**
   * Tree levels: children are built at level + 1, and every constructor taking a level makes
   * TYPE_CHARACTER a leaf.
   */
  public static final int TYPE_TEXT = 0;
  public static final int TYPE_WORD = 1;
  public static final int TYPE_CHARACTER = 2;

  private final String mLabel;
  private final String mCompletion;
  private final List<Segment> mSegments;
  /**
   * Shared empty candidate, also returned by concat when both sides lack segments.
   */
  private static final Candidate EMPTY = new Candidate();

  public static Candidate emptyCandidate()
  {
    return EMPTY;
  }

  private Candidate()
  {
    mLabel = "";
    mCompletion = "";
    mSegments = Collections.emptyList();
  }

  /**
   * Builds from plain text. At TYPE_TEXT each BreakIterator character becomes a child segment, so
   * "ab" gives "a" and "b" and an empty label gives none; TYPE_WORD wraps the label in one
   * segment; other levels are leaves.
   */
  public Candidate(int level, String label)
  {
    mLabel = label;
    mCompletion = "";

    if (level == TYPE_TEXT)
    {
      mSegments = new ArrayList<>();
      final BreakIterator iterator = BreakIterator.getCharacterInstance();
      iterator.setText(label);
      int begin = iterator.first();
      int end = iterator.next();
      while (end != BreakIterator.DONE)
      {
        mSegments.add(new Segment(level + 1, label.substring(begin, end)));
        begin = end;
        end = iterator.next();
      }
    }
    else if (level == TYPE_WORD)
    {
      mSegments = Collections.singletonList(new Segment(level + 1, label));
    }
    else
    {
      mSegments = Collections.emptyList();
    }
  }

  /**
   * Builds from recognizer iterators: TYPE_CHARACTER makes a leaf, while other levels walk the
   * segments with length tracking where each begins, then rebuild label and completion from those
   * kept.
   */
  public Candidate(int level, CandidateIterator candidate, MSBInput input, int start, int length)
  {
    mSegments = new ArrayList<>();

    if (level == TYPE_CHARACTER)
    {
      // COMPLETED text goes to the completion, so it adds nothing to label-based offsets.
      if (candidate.getFlags().has(PredictionCandidateFlags.COMPLETED))
      {
        mLabel = "";
        mCompletion = candidate.getLabel();
      }
      else
      {
        mLabel = candidate.getLabel();
        mCompletion = "";
      }
    }
    else
    {
      final SegmentIterator segment = candidate.getSegments();
      while (!segment.isAtEnd())
      {
        final int len = getSelectedCandidateLength(segment);

        // Keeps non-empty segments that end after start. Example: start 3, length 0, labels of
        // lengths 2 and 4: the first ends at 2 and is skipped; the second ends at 6 and is kept
        // with offset 2.
        if (len != 0 && length + len > start)
        {
          mSegments.add(new Segment(level + 1, segment, input, start, length));
        }

        length += len;
        segment.next();
      }
      // Disposal must follow the loop, since the iterator is handed to each Segment constructor
      // inside it.
      segment.dispose();
      mLabel = buildLabel(mSegments);
      mCompletion = buildCompletion(mSegments);
    }
  }

  /**
   * Same construction as the iterator version, over a parsed web-service candidate.
   */
  public Candidate(int level, CandidateJson candidate, MSBInput input, int start, int length)
  {
    mSegments = new ArrayList<>();

    if (level == TYPE_CHARACTER)
    {
      if (candidate.hasFlag(CandidateJson.FLAG_COMPLETED))
      {
        mLabel = "";
        mCompletion = candidate.getLabel();
      }
      else
      {
        mLabel = candidate.getLabel();
        mCompletion = "";
      }
    }
    else
    {
      // Requires a non-null children array and a valid selected index in each segment, since the
      // length comes from the selected label.
      for (SegmentJson segment : candidate.getSegments())
      {
        final int len = segment.getSelectedCandidate().getLabel().length();

        if (len != 0 && length + len > start)
        {
          mSegments.add(new Segment(level + 1, segment, input, start, length));
        }

        length += len;
      }
      mLabel = buildLabel(mSegments);
      mCompletion = buildCompletion(mSegments);
    }
  }

  /**
   * Reads the object toJson writes; label, completion and segments default to empty when absent,
   * and strokes is handed to every Segment reader.
   */
  public Candidate(JsonReader reader, List<Stroke> strokes) throws IOException
  {
    String label = "";
    String completion = "";
    List<Segment> segments = Collections.emptyList();
    reader.beginObject();
    while (reader.hasNext())
    {
      final String name = reader.nextName();
      if (name.equals("label"))
      {
        label = reader.nextString();
      }
      else if (name.equals("completion"))
      {
        completion = reader.nextString();
      }
      else if (name.equals("segments"))
      {
        segments = readSegments(reader, strokes);
      }
    }
    reader.endObject();
    mLabel = label;
    mCompletion = completion;
    mSegments = segments;
  }

  private Candidate(String label)
  {
    mLabel = label;
    mCompletion = "";
    mSegments = Collections.emptyList();
  }

  /**
   * Label and completion are the in-order concatenation of each segment's selected candidate.
   */
  private Candidate(List<Segment> segments)
  {
    mLabel = buildLabel(segments);
    mCompletion = buildCompletion(segments);
    mSegments = segments;
  }

  private static String buildLabel(List<Segment> segments)
  {
    final StringBuilder builder = new StringBuilder();
    for (final Segment segment : segments)
    {
      builder.append(segment.getSelectedCandidate().getLabel());
    }
    return builder.toString();
  }

  private static String buildCompletion(List<Segment> segments)
  {
    final StringBuilder builder = new StringBuilder();
    for (final Segment segment : segments)
    {
      builder.append(segment.getSelectedCandidate().getCompletion());
    }
    return builder.toString();
  }

  /**
   * Advances a new iterator to the selected index and returns that label's length, or 0 with no
   * candidates; the iterator is disposed either way.
   */
  public static int getSelectedCandidateLength(SegmentIterator segment)
  {
    int ret;
    final CandidateIterator iterator = segment.getCandidates();
    if (!iterator.isAtEnd())
    {
      int idx = segment.getSelectedCandidateIndex();
      for (int i=0; i<idx; ++i)
      {
        iterator.next();
      }
      ret = iterator.getLabel().length();
    }
    else
    {
      ret = 0;
    }
    iterator.dispose();
    return ret;
  }

  public final String getLabel()
  {
    return mLabel;
  }

  public final String getCompletion()
  {
    return mCompletion;
  }

  public final List<Segment> getSegments()
  {
    return mSegments;
  }

  public final boolean isEmpty()
  {
    return mLabel.isEmpty();
  }

  public final boolean isLeaf()
  {
    return mSegments.isEmpty();
  }

  public final boolean isSpace()
  {
    return mLabel.equals(" ");
  }

  /**
   * Delegates one level down to the segment whose span [length, length + len) holds position,
   * passing its start; null if none does, always for a leaf. Example: "ab", "cd" from 0, position
   * 3 picks "cd" at [2, 4).
   */
  public final CandidateInfo getCandidateInfo(int level, int position, int length)
  {
    for (final Segment segment : mSegments)
    {
      final int len = segment.getSelectedCandidate().getLabel().length();

      if (length <= position && position < length + len)
      {
        return segment.getCandidateInfo(level - 1, position, length);
      }

      length += len;
    }

    return null;
  }

  /**
   * Replaces the first segment covering position with its reselected copy at level - 1 and
   * rebuilds the text; with no match the segments stay as they are.
   */
  public final Candidate select(int level, int position, int length, int index)
  {
    final List<Segment> segments = new ArrayList<>(mSegments);

    for (int i = 0; i < segments.size(); ++i)
    {
      final int len = segments.get(i).getSelectedCandidate().getLabel().length();

      if (length <= position && position < length + len)
      {
        segments.set(i,segments.get(i).selectCandidate(level - 1, position, length, index));
        break;
      }

      length += len;
    }

    return new Candidate(segments);
  }

  /**
   * Same walk as select, delegating to selectCandidateWithCompletion.
   */
  public final Candidate selectWithCompletion(int level, int position, int length, int index)
  {
    final List<Segment> segments = new ArrayList<>(mSegments);

    for (int i = 0; i < segments.size(); ++i)
    {
      final int len = segments.get(i).getSelectedCandidate().getLabel().length();

      if (length <= position && position < length + len)
      {
        segments.set(i,segments.get(i).selectCandidateWithCompletion(level - 1, position, length, index));
        break;
      }

      length += len;
    }

    return new Candidate(segments);
  }

  /**
   * Segments ending at or before position go left, those starting at or after it go right, and a
   * straddling one is split. Example: "ab", "cde" from 0, position 3: "ab" left, "cde" at [2, 5)
   * split.
   */
  public final Candidate[] split(int position, int length)
  {
    final List<Segment> left = new ArrayList<>();
    final List<Segment> right = new ArrayList<>();

    for (final Segment segment : mSegments)
    {
      final int len = segment.getSelectedCandidate().getLabel().length();

      if (length + len <= position)
      {
        left.add(segment);
      }
      else if (position <= length)
      {
        right.add(segment);
      }
      else
      {
        final Segment[] parts = segment.split(position, length);
        left.add(parts[0]);
        right.add(parts[1]);
      }

      length += len;
    }

    return new Candidate[] { new Candidate(left), new Candidate(right) };
  }

  /**
   * A side with no segments is dropped; otherwise this one's last segment and next's first merge
   * through Segment.concat when their selected candidates can be joined, else stay side by side.
   */
  public final Candidate concat(Candidate next, boolean prediction)
  {
    final List<Segment> segments1 = mSegments;
    final List<Segment> segments2 = next.mSegments;

    if (segments1.isEmpty() && segments2.isEmpty())
    {
      return emptyCandidate();
    }
    else if (segments1.isEmpty())
    {
      return next;
    }
    else if (segments2.isEmpty())
    {
      return this;
    }

    final List<Segment> segments = new ArrayList<>();

    for (int i = 0; i < segments1.size() - 1; ++i)
    {
      segments.add(segments1.get(i));
    }

    final Segment segment1 = segments1.get(segments1.size() - 1);
    final Segment segment2 = segments2.get(0);

    if (segment1.getSelectedCandidate().canBeJoinedTo(segment2.getSelectedCandidate(), prediction))
    {
      segments.add(segment1.concat(segment2, prediction));
    }
    else
    {
      segments.add(segment1);
      segments.add(segment2);
    }

    for (int i = 1; i < segments2.size(); ++i)
    {
      segments.add(segments2.get(i));
    }

    return new Candidate(segments);
  }

  /**
   * Only candidates that both have segments join, and only while predicting, so leaves never
   * merge.
   */
  private boolean canBeJoinedTo(Candidate other, boolean prediction)
  {
    return !mSegments.isEmpty() && !other.mSegments.isEmpty() && prediction;
  }

  /**
   * Folds completion into the label: a leaf "he" with completion "llo" becomes "hello"; a
   * candidate with segments completes each one and rebuilds its text.
   */
  public final Candidate complete()
  {
    if (mSegments.isEmpty())
    {
      return new Candidate(mLabel + mCompletion);
    }
    else
    {
      final List<Segment> segments = new ArrayList<>();
      for (final Segment segment : mSegments)
      {
        segments.add(segment.complete());
      }
      return new Candidate(segments);
    }
  }

  /**
   * True if this candidate or any of its segments reports a completion.
   */
  public final boolean hasCompletion()
  {
    if (!mCompletion.isEmpty())
    {
      return true;
    }
    else
    {
      for (final Segment segment : mSegments)
      {
        if (segment.hasCompletion())
        {
          return true;
        }
      }

      return false;
    }
  }

  /**
   * Drops completion text: a leaf keeps its label, otherwise each segment is chopped and the text
   * rebuilt.
   */
  public final Candidate chopCompletion()
  {
    if (mSegments.isEmpty())
    {
      return new Candidate(mLabel);
    }
    else
    {
      final List<Segment> segments = new ArrayList<>();
      for (final Segment segment : mSegments)
      {
        segments.add(segment.chopCompletion());
      }
      return new Candidate(segments);
    }
  }

  /**
   * A leaf is returned as is; otherwise each segment is frozen into a new candidate.
   */
  public final Candidate freeze()
  {
    if (mSegments.isEmpty())
    {
      return this;
    }
    final List<Segment> segments = new ArrayList<>();
    for (final Segment segment : mSegments)
    {
      segments.add(segment.freeze());
    }
    return new Candidate(segments);
  }

  public final boolean isFrozen()
  {
    for (final Segment segment : mSegments)
    {
      if (!segment.isFrozen())
      {
        return false;
      }
    }

    return true;
  }

  /**
   * Writes only non-empty fields, which the JSON constructor restores as empty defaults;
   * allocatedStrokes is passed to every segment.
   */
  public final void toJson(JsonWriter writer, List<Stroke> allocatedStrokes) throws IOException
  {
    writer.beginObject();
    if (!mLabel.isEmpty())
    {
      writer.name("label");
      writer.value(mLabel);
    }
    if (!mCompletion.isEmpty())
    {
      writer.name("completion");
      writer.value(mCompletion);
    }
    if (!mSegments.isEmpty())
    {
      writer.name("segments");
      writeSegments(writer, mSegments, allocatedStrokes);
    }
    writer.endObject();
  }

  private static void writeSegments(JsonWriter writer, List<Segment> segments, List<Stroke> allocatedStrokes) throws IOException
  {
    writer.beginArray();
    for (final Segment segment : segments)
    {
      segment.toJson(writer, allocatedStrokes);
    }
    writer.endArray();
  }

  private static List<Segment> readSegments(JsonReader reader, List<Stroke> strokes) throws IOException
  {
    final List<Segment> list = new ArrayList<>();
    reader.beginArray();
    while (reader.hasNext())
    {
      list.add(new Segment(reader, strokes));
    }
    reader.endArray();
    return list;
  }

  @Override
  public final String toString()
  {
    return getLabel() + getCompletion();
  }
}
