/*
 * Wraps a native candidate object behind a Java handle: each getter, setter and transform passes
 * the stored native pointer and this wrapper to styluscoreJNI. Ownership is tracked by a flag, so
 * delete frees the native object at most once and only when this wrapper owns it, with finalize
 * calling delete as a fallback. Methods taking Java lists copy them element by element into native
 * list wrappers before the call, and mapped and simplified copy the results back into the caller's
 * lists afterwards. Transforming methods wrap the returned native pointer in a new owning
 * Candidate.
 */
package com.evtatec.atk.styluscore;

import java.util.List;

public class Candidate {
  /**
   * Native address of the wrapped object; set to 0 by delete, after which later calls pass 0 to
   * the native side.
   */
  private long swigCPtr;
  /**
   * When true, delete releases the native object; the public constructors and every method
   * returning a new Candidate pass true.
   */
  protected boolean swigCMemOwn;

  /**
   * cMemoryOwn decides whether this wrapper is responsible for freeing cPtr in delete.
   */
  protected Candidate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null wrapper maps to pointer 0, so callers can pass null arguments without a
   * NullPointerException on the Java side.
   */
  protected static long getCPtr(Candidate obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
protected void finalize() {
    delete();
  }

  /**
   * The owning flag is cleared before the native delete, so a second call, such as finalize after
   * an explicit delete, finds a zero pointer and does nothing; the pointer is zeroed even when not
   * owned.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        styluscoreJNI.delete_Candidate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
 public String toString()
  {
    // Label followed by " *" whenever the flags differ from NoFlag, for example label "a" with
    // MinimumGrafting set gives "a *".
    StringBuilder sb = new StringBuilder();
    sb.append(label());
    if (flags() != Flags.NoFlag)
      sb.append(" *");
    return sb.toString();
  }

  /**
   * Integer codes accepted by setType and returned by type().
   */
  public static final class Type
  {
    public final static int Sentence = 0;
    public final static int Word = 1;
    public final static int Character = 2;
    public final static int TextMaxDepth = 3;
    public final static int Group = 4;
    public final static int Symbol = 5;
    public final static int Number = 6;
    public final static int Fence = 7;
    public final static int Fraction = 8;
    public final static int FractionWithoutNumerator = 9;
    public final static int FractionWithoutDenominator = 10;
    public final static int SquareRoot = 11;
    public final static int Superscript = 12;
    public final static int Subscript = 13;
    public final static int SubSuperscript = 14;
    public final static int Underscript = 15;
    public final static int Overscript = 16;
    public final static int UnderOverscript = 17;
    public final static int PreSuperscript = 18;
    public final static int PreSubscript = 19;
    public final static int PreSubSuperscript = 20;
    public final static int Shape = 21;
    public final static int ShapeDotPrimitive = 22;
    public final static int ShapeLinePrimitive = 23;
    public final static int ShapeArcPrimitive = 24;
    public final static int Constraint = 25;
    public final static int NoType = 26;
  }

  /**
   * Values for setFlags and flags(); toString only tests whether the flags differ from NoFlag.
   */
  public static final class Flags
  {
    public final static int NoFlag = 0;
    public final static int MinimumGrafting = 1;
    public final static int TestFlag = 128;
  }

  @Override
 public boolean equals(Object otherObj) {
    // Objects that are not Candidates give false without a native call; otherwise equality is
    // decided natively by nativeEquals.
    if (otherObj == null || !(otherObj instanceof Candidate))
        return false;
    
    return this.nativeEquals((Candidate)otherObj);
  }

  public Candidate() {
    this(styluscoreJNI.new_Candidate__SWIG_0(), true);
  }

  public Candidate(Candidate other) {
    // Creates a separate native object from other, owned by the new wrapper.
    this(styluscoreJNI.new_Candidate__SWIG_1(Candidate.getCPtr(other), other), true);
  }

  public void setType(int type) {
    styluscoreJNI.Candidate_setType(swigCPtr, this, type);
  }

  public void setLabel(String label) {
    // Encodes with the platform default charset, the same one label() uses to decode, so text
    // round-trips on one platform; a null label throws here.
    styluscoreJNI.Candidate_setLabel(swigCPtr, this, label.getBytes());
  }

  public void setResemblanceScore(float score) {
    styluscoreJNI.Candidate_setResemblanceScore(swigCPtr, this, score);
  }

  public void setNormalizedRecognitionScore(float score) {
    styluscoreJNI.Candidate_setNormalizedRecognitionScore(swigCPtr, this, score);
  }

  public void setFlags(int flags) {
    styluscoreJNI.Candidate_setFlags(swigCPtr, this, flags);
  }

  public void append(Segment segment) {
    styluscoreJNI.Candidate_append(swigCPtr, this, Segment.getCPtr(segment), segment);
  }

  public void setSegments(List<Segment> segments) {
    // The Java list is rebuilt as a native list through native_add, one element at a time, before
    // the native setter sees it.
    ListSegment segments_temp = new ListSegment(segments);
    final int sizesegments_temp = segments.size();
    for (int i = 0; i < sizesegments_temp; i++)
      segments_temp.native_add(segments.get(i));
    styluscoreJNI.Candidate_setSegments(swigCPtr, this, ListSegment.getCPtr(segments_temp), segments_temp);
  }

  public int type() {
    return styluscoreJNI.Candidate_type(swigCPtr, this);
  }

  public String label() {
    return new String(styluscoreJNI.Candidate_label(swigCPtr, this));
  }

  public float resemblanceScore() {
    return styluscoreJNI.Candidate_resemblanceScore(swigCPtr, this);
  }

  public float normalizedRecognitionScore() {
    return styluscoreJNI.Candidate_normalizedRecognitionScore(swigCPtr, this);
  }

  public int flags() {
    return styluscoreJNI.Candidate_flags(swigCPtr, this);
  }

  public List<Segment> segments() {
    // Wrapped with ownership false, so disposing of the returned list does not free the native
    // storage it points at.
    return new ListSegment(styluscoreJNI.Candidate_segments(swigCPtr, this), false);
  }

  public void split(InkRange range, Candidate inside, Candidate around, boolean preferSecondCandidate) {
    // inside and around are passed as native pointers; a null argument becomes pointer 0.
    styluscoreJNI.Candidate_split(swigCPtr, this, InkRange.getCPtr(range), range, Candidate.getCPtr(inside), inside, Candidate.getCPtr(around), around, preferSecondCandidate);
  }

  public Candidate mapped(Transform t, List<InkItem> mappedItems) {
    ListInkItem mappedItems_temp = new ListInkItem(mappedItems);
    final int sizemappedItems_temp = mappedItems.size();
    for (int i = 0; i < sizemappedItems_temp; i++)
      mappedItems_temp.native_add(mappedItems.get(i));
    // The finally block refreshes the caller's list even if the native call throws, and runs after
    // the new Candidate is built.
    try { 
      return new Candidate(styluscoreJNI.Candidate_mapped(swigCPtr, this, Transform.getCPtr(t), t, ListInkItem.getCPtr(mappedItems_temp), mappedItems_temp), true);
    }
    finally
    { 
      // copy the items filled in by the native side back into the caller's list
      mappedItems.clear();
      mappedItems.addAll(mappedItems_temp); 
    }
  }

  public Candidate grafted(Candidate graftCandidate, int depth) {
    // Native result is owned by the returned Candidate; graftCandidate and this remain unchanged
    // on the Java side.
    return new Candidate(styluscoreJNI.Candidate_grafted(swigCPtr, this, Candidate.getCPtr(graftCandidate), graftCandidate, depth), true);
  }

  public Candidate simplified(List<InkItem> simplifiedItems, List<Integer> offsets) {
    ListInkItem simplifiedItems_temp = new ListInkItem(simplifiedItems);
    final int sizesimplifiedItems_temp = simplifiedItems.size();
    for (int i = 0; i < sizesimplifiedItems_temp; i++)
      simplifiedItems_temp.native_add(simplifiedItems.get(i));
    ListInt offsets_temp = new ListInt(offsets);
    final int sizeoffsets_temp = offsets.size();
    for (int i = 0; i < sizeoffsets_temp; i++)
      offsets_temp.native_add(offsets.get(i));
    try { 
      // Both output lists are copied back in the finally block, so the caller sees what the native
      // side left in them, even after an exception.
      return new Candidate(styluscoreJNI.Candidate_simplified(swigCPtr, this, ListInkItem.getCPtr(simplifiedItems_temp), simplifiedItems_temp, ListInt.getCPtr(offsets_temp), offsets_temp), true);
    }
    finally
    { 
      // copy the output lists filled in by the native side back into the caller's lists
      simplifiedItems.clear();
      simplifiedItems.addAll(simplifiedItems_temp); 
      offsets.clear();
      offsets.addAll(offsets_temp); 
    }
  }

  public Candidate normalized(InkRange diacriticsList, List<Integer> diacriticsPositionList, boolean reassignDiacritics) {
    ListInt diacriticsPositionList_temp = new ListInt(diacriticsPositionList);
    final int sizediacriticsPositionList_temp = diacriticsPositionList.size();
    for (int i = 0; i < sizediacriticsPositionList_temp; i++)
      diacriticsPositionList_temp.native_add(diacriticsPositionList.get(i));
    // Unlike mapped and simplified, the position list is not copied back, so the caller's list is
    // left as it was whatever the native side does with the temporary copy.
    return new Candidate(styluscoreJNI.Candidate_normalized__SWIG_0(swigCPtr, this, InkRange.getCPtr(diacriticsList), diacriticsList, ListInt.getCPtr(diacriticsPositionList_temp), diacriticsPositionList_temp, reassignDiacritics), true);
  }

  public Candidate normalized(InkRange diacriticsList, List<Integer> diacriticsPositionList) {
    ListInt diacriticsPositionList_temp = new ListInt(diacriticsPositionList);
    final int sizediacriticsPositionList_temp = diacriticsPositionList.size();
    for (int i = 0; i < sizediacriticsPositionList_temp; i++)
      diacriticsPositionList_temp.native_add(diacriticsPositionList.get(i));
    // Same as the other overload but without reassignDiacritics, so the native side chooses that
    // behaviour.
    return new Candidate(styluscoreJNI.Candidate_normalized__SWIG_1(swigCPtr, this, InkRange.getCPtr(diacriticsList), diacriticsList, ListInt.getCPtr(diacriticsPositionList_temp), diacriticsPositionList_temp), true);
  }

  public Candidate timeShifted(long delay) {
    // delay is passed unchanged to the native side as a long.
    return new Candidate(styluscoreJNI.Candidate_timeShifted(swigCPtr, this, delay), true);
  }

  public Candidate mirrored() {
    // Returns a new owning Candidate; this one is not modified on the Java side.
    return new Candidate(styluscoreJNI.Candidate_mirrored(swigCPtr, this), true);
  }

  public boolean seamlesslyGraftsTo(Candidate other) {
    return styluscoreJNI.Candidate_seamlesslyGraftsTo(swigCPtr, this, Candidate.getCPtr(other), other);
  }

  public boolean isEmpty() {
    return styluscoreJNI.Candidate_isEmpty(swigCPtr, this);
  }

  public boolean isSpace() {
    return styluscoreJNI.Candidate_isSpace(swigCPtr, this);
  }

  public boolean isLineBreak() {
    return styluscoreJNI.Candidate_isLineBreak(swigCPtr, this);
  }

  public boolean isTab() {
    return styluscoreJNI.Candidate_isTab(swigCPtr, this);
  }

  public boolean isWhitespace() {
    return styluscoreJNI.Candidate_isWhitespace(swigCPtr, this);
  }

  public boolean isBidiMarker() {
    return styluscoreJNI.Candidate_isBidiMarker(swigCPtr, this);
  }

  @Override
public int hashCode() {
    // Hash value comes from the native side, the same side that decides equals through
    // nativeEquals.
    return styluscoreJNI.Candidate_hashCode(swigCPtr, this);
  }

  public boolean nativeEquals(Candidate other) {
    return styluscoreJNI.Candidate_nativeEquals(swigCPtr, this, Candidate.getCPtr(other), other);
  }

  /**
   * A separate native call rather than the negation of nativeEquals computed in Java.
   */
  public boolean notEquals(Candidate other) {
    return styluscoreJNI.Candidate_notEquals(swigCPtr, this, Candidate.getCPtr(other), other);
  }

}
