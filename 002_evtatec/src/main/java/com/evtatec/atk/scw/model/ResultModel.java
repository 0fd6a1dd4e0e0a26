/*
 * Wraps one top-level Segment that holds the recognition candidates for a piece of ink. Selecting,
 * completing, splitting, joining and freezing each return a new ResultModel built on the Segment
 * that the matching Segment method returns. The integer passed down names the tree level: 1 for
 * words and 2 for characters. In JSON the model writes the strokes its ink range uses, then the
 * segment tree, which refers to that stroke list.
 */
package com.evtatec.atk.scw.model;

import android.util.JsonReader;
import android.util.JsonWriter;

import com.evtatec.atk.scw.CandidateInfo;
import com.evtatec.atk.scw.hwr.MSBInput;
import com.evtatec.atk.scw.hwr.webservice.response.ResultJson;
import com.evtatec.text.RecognitionResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ResultModel
{
  // ============================================================================================ //
  // Static initialization
  // ============================================================================================ //

  private static final ResultModel EMPTY = new ResultModel();
  /**
   * Built during static initialization, after EMPTY, as one level-0 candidate labelled with a
   * single space.
   */
  private static final ResultModel SPACE = ResultModel.createTextResultModel(" ");
  
  public static ResultModel emptyResultModel()
  {
    return EMPTY;
  }
  
  public static ResultModel spaceResultModel()
  {
    return SPACE;
  }
  
  public static ResultModel createTextResultModel(String text)
  {
    // The segment has one candidate at level 0 and no ink range.
    return new ResultModel(new Segment(0, text));
  }
  
  // ============================================================================================ //
  // Instance variables
  // ============================================================================================ //
  
  private final Segment mTopLevelSegment;
  
  // ============================================================================================ //
  // Constructors
  // ============================================================================================ //

  private ResultModel()
  {
    mTopLevelSegment = Segment.emptySegment();
  }

  public ResultModel(RecognitionResult result, MSBInput inputModel, int word_level)
  {


      // A null result gives the same shared empty segment as emptyResultModel.
      if (result == null) {
          // The result is null, create an empty segment.
          mTopLevelSegment = Segment.emptySegment();
      } else {
          mTopLevelSegment = new Segment(result, inputModel, word_level);
      }
  }
  
  public ResultModel(ResultJson result, MSBInput inputModel, int word_level)
  {
    // No null check here; a null result would fail inside the Segment constructor.
    mTopLevelSegment = new Segment(result, inputModel, word_level);
  }
  
  public ResultModel(JsonReader in) throws IOException
  {
    // Both stay null if their keys are missing, so a document without "topLevelSegment" leaves the
    // model with a null segment.
    Segment topLevel = null;
    List<Stroke> strokes = null;

    in.beginObject();
    {
      while(in.hasNext()) {
        String name = in.nextName();
        // The segment reads with whatever stroke list has been read so far, so "strokes" must come
        // before "topLevelSegment" in the object, as toJson writes it.
        if (name.equals("strokes"))
          strokes = readStrokes(in);
        else if (name.equals("topLevelSegment"))
          topLevel = new Segment(in, strokes);
      }
    }
    in.endObject();
    
    mTopLevelSegment = topLevel;
  }
  
  private ResultModel(Segment topLevelSegment)
  {
    mTopLevelSegment = topLevelSegment;
  }
  
  // ============================================================================================ //
  // Accessors
  // ============================================================================================ //

  public final Segment getTopLevelSegment()
  {
    return mTopLevelSegment;
  }
  
  public final String getSelectedLabel()
  {
    // Throws if the segment's selected index is outside its candidate list, e.g. -1 after a JSON
    // read that had no "selectedIndex".
    return mTopLevelSegment.getSelectedCandidate().getLabel();
  }
  
  public final InkRange getInkRange()
  {
    return mTopLevelSegment.getInkRange();
  }

  public final boolean isEmpty()
  {
    return mTopLevelSegment.isEmpty();
  }
  
  // ============================================================================================ //
  // Input recognition
  // ============================================================================================ //

  public final CandidateInfo getWordCandidateInfo(int offset)
  {
    final int wordStroke = 1;
    // Level 1 asks the segment tree for word-level candidates.
    return mTopLevelSegment.getCandidateInfo(wordStroke, offset, 0);
  }
  
  public final CandidateInfo getCharacterCandidateInfo(int strokeIndex)
  {
    final int charStroke = 2;
    // Level 2 asks the segment tree for character-level candidates.
    return mTopLevelSegment.getCandidateInfo(charStroke, strokeIndex, 0);
  }
  
  // ============================================================================================ //
  // Editing
  // ============================================================================================ //

  public final ResultModel selectWordCandidateWithCompletion(int strokeIndex, int candidateIndex)
  {
    final int wordStroke = 1;
    return new ResultModel(mTopLevelSegment.selectCandidateWithCompletion(wordStroke, strokeIndex, 0, candidateIndex));
  }
  
  public final ResultModel selectWordCandidate(int strokeIndex, int candidateIndex)
  {
    final int wordStroke = 1;
    return new ResultModel(mTopLevelSegment.selectCandidate(wordStroke, strokeIndex, 0, candidateIndex));
  }
  
  public final ResultModel selectCharacterCandidate(int strokeIndex, int candidateIndex)
  {
    final int charStroke = 2;
    return new ResultModel(mTopLevelSegment.selectCandidate(charStroke, strokeIndex, 0, candidateIndex));
  }
  
  public final boolean hasCompletion()
  {
    return mTopLevelSegment.hasCompletion();
  }
  
  public final ResultModel chopCompletion()
  {
    return new ResultModel(mTopLevelSegment.chopCompletion());
  }
  
  public final ResultModel[] split(int stroke)
  {
    Segment[] split = mTopLevelSegment.split(stroke, 0);
    // Both halves wrap segments that keep the original selected index.
    return new ResultModel[] { new ResultModel(split[0]), new ResultModel(split[1]) };
  }
  
  public final ResultModel concat(ResultModel other, boolean endWord)
  {
    return new ResultModel(mTopLevelSegment.concat(other.mTopLevelSegment, endWord));
  }
  
  public final ResultModel freeze()
  {
    return new ResultModel(mTopLevelSegment.freeze());
  }

  // ============================================================================================ //
  // Json I/O
  // ============================================================================================ //
  
  public final void toJson(JsonWriter out) throws IOException
  {
    // Only strokes reachable from the selected candidates are written; the same list object is
    // passed to the segment so each range can be written against it.
    List<Stroke> strokes = getInkRange().getStrokes();
    
    out.beginObject();
    {
      out.name("strokes");
      writeStrokes(out, strokes);
      
      out.name("topLevelSegment");
      mTopLevelSegment.toJson(out, strokes);
    }
    out.endObject();
  }
  
  private static void writeStrokes(JsonWriter out, List<Stroke> strokes) throws IOException
  {
    out.beginArray();
    {
      for (Stroke stroke : strokes)
        stroke.toJson(out);
    }
    out.endArray();
  }
  
  private static List<Stroke> readStrokes(JsonReader in) throws IOException
  {
    List<Stroke> strokes = new ArrayList<Stroke>();
    
    in.beginArray();
    {
      while (in.hasNext())
        strokes.add(new Stroke(in));
    }
    in.endArray();
    
    return strokes;
  }
  
  // ============================================================================================ //
  // Inherited methods from Object
  // ============================================================================================ //
  
  @Override
  public final String toString()
  {
    // A null Locale makes String.format apply no localization.
    String str = String.format((java.util.Locale) null,
        "result model \"%s\"", getSelectedLabel());
    return str;
  }
}
