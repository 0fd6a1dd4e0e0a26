/*
 * Wraps a native ink field behind a Java object that holds only a long handle, and forwards each
 * operation to a static styluscoreJNI function along with that handle. Construction either creates
 * a new native object or adopts a handle together with an ownership flag. delete, which finalize
 * also runs, frees the object once when it is owned and then zeroes the handle. Methods that
 * produce a field, range, segment or list return it as a new owning wrapper, while the setters,
 * remove and split return nothing. Java lists are copied element by element into list wrappers
 * before their handles are passed down.
 */
package com.evtatec.atk.styluscore;

import java.util.List;

public class InkField {
  /**
   * The native handle; 0 means the wrapper refers to nothing, as after delete.
   */
  private long swigCPtr;
  /**
   * When true, delete frees the native object; a wrapper built with false never frees it.
   */
  protected boolean swigCMemOwn;

  /**
   * Adopts an existing handle without any native call; every public constructor and factory in
   * this class passes true, so the objects they return are freed by delete.
   */
  protected InkField(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Lets the calls here pass another field's handle; a null field becomes 0, so split(range, null,
   * around) sends 0 for inside.
   */
  protected static long getCPtr(InkField obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Finalization runs the same release as an explicit delete, so a field that is never deleted by
   * hand is still freed, only at an unpredictable time.
   */
  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that a manual delete racing finalization cannot free the same handle twice;
   * after the first call the handle is 0, so later calls do nothing.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        // The flag is cleared before the native free, so even if delete_InkField throws, a later
        // delete zeroes the handle without freeing it again.
        swigCMemOwn = false;
        styluscoreJNI.delete_InkField(swigCPtr);
      }
      // Zeroed whether or not this wrapper owned the object, so a non-owning wrapper also stops
      // referring to it after delete.
      swigCPtr = 0;
    }
  }

  /**
   * Creates an empty native field and owns it.
   */
  public InkField() {
    this(styluscoreJNI.new_InkField__SWIG_0(), true);
  }

  /**
   * Copies other on the native side and owns the copy; the Java object is passed next to its
   * handle, which keeps other reachable, and so not finalized, while the call runs.
   */
  public InkField(InkField other) {
    this(styluscoreJNI.new_InkField__SWIG_1(getCPtr(other), other), true);
  }

  /**
   * Replaces this field's top-level segment in place; like the other setters it returns nothing.
   */
  public void setTopLevelSegment(Segment newTopLevel) {
    styluscoreJNI.InkField_setTopLevelSegment(swigCPtr, this, Segment.getCPtr(newTopLevel), newTopLevel);
  }

  /**
   * Copies strokes into a ListInkItem by index before passing its handle; an empty list skips the
   * loop, and a null list fails with NullPointerException before InkField_setPendingStrokes is
   * reached.
   */
  public void setPendingStrokes(List<InkItem> strokes) {
    ListInkItem strokes_temp = new ListInkItem(strokes);
    int sizestrokes_temp = strokes.size();
    for (int i = 0; i < sizestrokes_temp; i++) {
      strokes_temp.native_add(strokes.get(i));
    }

    // strokes_temp is also passed as an object, so the temporary list stays reachable until the
    // native setter returns.
    styluscoreJNI.InkField_setPendingStrokes(swigCPtr, this, ListInkItem.getCPtr(strokes_temp), strokes_temp);
  }

  public void setTransform(Transform newTransform) {
    styluscoreJNI.InkField_setTransform(swigCPtr, this, Transform.getCPtr(newTransform), newTransform);
  }

  public void setTag(InkTag newTag) {
    styluscoreJNI.InkField_setTag(swigCPtr, this, InkTag.getCPtr(newTag), newTag);
  }

  public void setInkLayout(InkLayout newInkLayout) {
    styluscoreJNI.InkField_setInkLayout(swigCPtr, this, InkLayout.getCPtr(newInkLayout), newInkLayout);
  }

  /**
   * Each getter wraps the returned handle with ownership, so every call yields a separate wrapper
   * that must be freed on its own, by delete or by finalization.
   */
  public Segment topLevelSegment() {
    return new Segment(styluscoreJNI.InkField_topLevelSegment(swigCPtr, this), true);
  }

  /**
   * Returned as a ListInkItem, the list wrapper around a native handle, not as a plain Java
   * collection built here.
   */
  public List<InkItem> pendingStrokes() {
    return new ListInkItem(styluscoreJNI.InkField_pendingStrokes(swigCPtr, this), true);
  }

  public Transform transform() {
    return new Transform(styluscoreJNI.InkField_transform(swigCPtr, this), true);
  }

  public List<InkTag> tags() {
    return new ListInkTag(styluscoreJNI.InkField_tags(swigCPtr, this), true);
  }

  public InkLayout inkLayout() {
    return new InkLayout(styluscoreJNI.InkField_inkLayout(swigCPtr, this), true);
  }

  /**
   * Changes this field in place, unlike cutAround and cutAt, which hand their pieces back as a
   * list of new fields.
   */
  public void remove(InkRange range) {
    styluscoreJNI.InkField_remove(swigCPtr, this, InkRange.getCPtr(range), range);
  }

  public List<InkField> cutAround(InkRange range) {
    return new ListInkField(styluscoreJNI.InkField_cutAround(swigCPtr, this, InkRange.getCPtr(range), range), true);
  }

  public List<InkField> cutAt(InkLocation loc) {
    return new ListInkField(styluscoreJNI.InkField_cutAt(swigCPtr, this, InkLocation.getCPtr(loc), loc), true);
  }

  /**
   * Returns nothing, so any output can reach the caller only through the inside and around objects
   * passed by handle; a null for either sends 0.
   */
  public void split(InkRange range, InkField inside, InkField around) {
    styluscoreJNI.InkField_split(swigCPtr, this, InkRange.getCPtr(range), range, getCPtr(inside), inside, getCPtr(around), around);
  }

  /**
   * The result comes back as a new owning wrapper, which the caller must keep or delete.
   */
  public InkField mapped(Transform t) {
    return new InkField(styluscoreJNI.InkField_mapped(swigCPtr, this, Transform.getCPtr(t), t), true);
  }

  /**
   * depth is forwarded as given; the one-argument overload below leaves it out and calls a
   * separate native entry point.
   */
  public InkField grafted(InkField graft, int depth) {
    return new InkField(styluscoreJNI.InkField_grafted__SWIG_0(swigCPtr, this, getCPtr(graft), graft, depth), true);
  }

  public InkField grafted(InkField graft) {
    return new InkField(styluscoreJNI.InkField_grafted__SWIG_1(swigCPtr, this, getCPtr(graft), graft), true);
  }

  public InkField simplified() {
    return new InkField(styluscoreJNI.InkField_simplified(swigCPtr, this), true);
  }

  /**
   * normalized() with no argument reaches a different native function, so its handling of
   * diacritics is decided there, not here.
   */
  public InkField normalized(boolean reassignDiacritics) {
    return new InkField(styluscoreJNI.InkField_normalized__SWIG_0(swigCPtr, this, reassignDiacritics), true);
  }

  public InkField normalized() {
    return new InkField(styluscoreJNI.InkField_normalized__SWIG_1(swigCPtr, this), true);
  }

  public InkField lineBreaksNormalized() {
    return new InkField(styluscoreJNI.InkField_lineBreaksNormalized(swigCPtr, this), true);
  }

  /**
   * delay is a long passed through unchanged, in whatever unit InkField_timeShifted expects.
   */
  public InkField timeShifted(long delay) {
    return new InkField(styluscoreJNI.InkField_timeShifted(swigCPtr, this, delay), true);
  }

  /**
   * newTag goes down by handle, so a null tag sends 0; united is forwarded as is.
   */
  public InkField taggedWith(InkTag newTag, boolean united) {
    return new InkField(styluscoreJNI.InkField_taggedWith__SWIG_0(swigCPtr, this, InkTag.getCPtr(newTag), newTag, united), true);
  }

  public InkField taggedWith(InkTag newTag) {
    return new InkField(styluscoreJNI.InkField_taggedWith__SWIG_1(swigCPtr, this, InkTag.getCPtr(newTag), newTag), true);
  }

  /**
   * Bit flags for formatted. Each constant after NoSpecificFormatting sets one distinct bit, from
   * bit 0 up to bit 17, so they combine with |. For example, Normalize | RemoveLineBreaks = 1 |
   * 128 = 129.
   */
  public static final class FormattingOption {
    /**
     * Zero, meaning no bit is set; combining it with other flags changes nothing.
     */
    public final static int NoSpecificFormatting  = 0;
    public final static int Normalize                        = 1<<0;
    public final static int EmptySpacingForm                 = 1<<1;
    public final static int StringHolderWhitespaceForm       = 1<<2;
    public final static int AddTrailingSpace                 = 1<<3;
    public final static int TrimTrailingWhitespaces          = 1<<4;
    public final static int TrimLeadingWhitespaces           = 1<<5;
    public final static int RemoveDuplicateWhitespaces       = 1<<6;
    public final static int RemoveLineBreaks                 = 1<<7;
    public final static int WithCJKFullSizePunct             = 1<<8;
    public final static int WithMirroredSymbols              = 1<<9;
    public final static int UseFrenchFormatting              = 1<<10;
    public final static int EraseReplacementChar             = 1<<11;
    public final static int TrimLeadingSpace                 = 1<<12;
    public final static int TrimTrailingSpace                = 1<<13;
    public final static int TrimLeadingBackspace             = 1<<14;
    public final static int RemoveDuplicatedCandidates       = 1<<15;
    public final static int RecomputeSingleDashesBaselines   = 1<<16;
    public final static int NormalizeBracket                 = 1<<17;
  }

  /**
   * formatting is a plain int, so the Java side accepts any mix of FormattingOption bits, or
   * NoSpecificFormatting alone, without checks.
   */
  public InkField formatted(int formatting) {
    return new InkField(styluscoreJNI.InkField_formatted(swigCPtr, this, formatting), true);
  }

  /**
   * Both lists are copied the same way as in setPendingStrokes; the Java side does not check that
   * they have equal lengths, so pairing locations with counts is left to the native call.
   */
  public InkField formattedExplicitSpaces(List<InkLocation> spaceLocations, List<Integer> spaceCounts) {
    ListInkLocation spaceLocations_temp = new ListInkLocation(spaceLocations);
    int sizespaceLocations_temp = spaceLocations.size();
    for (int i = 0; i < sizespaceLocations_temp; i++) {
      spaceLocations_temp.native_add(spaceLocations.get(i));
    }

    ListInt spaceCounts_temp = new ListInt(spaceCounts);
    int sizespaceCounts_temp = spaceCounts.size();
    for (int i = 0; i < sizespaceCounts_temp; i++) {
      spaceCounts_temp.native_add(spaceCounts.get(i));
    }

    return new InkField(styluscoreJNI.InkField_formattedExplicitSpaces(swigCPtr, this, ListInkLocation.getCPtr(spaceLocations_temp), spaceLocations_temp, ListInt.getCPtr(spaceCounts_temp), spaceCounts_temp), true);
  }

  /**
   * Static counterpart of grafted that combines a whole list of fields; an empty list still
   * reaches the native call, as an empty ListInkField.
   */
  public static InkField grafted(List<InkField> grafts, int depth) {
    ListInkField grafts_temp = new ListInkField(grafts);
    int sizegrafts_temp = grafts.size();
    for (int i = 0; i < sizegrafts_temp; i++) {
      grafts_temp.native_add(grafts.get(i));
    }

    return new InkField(styluscoreJNI.InkField_grafted__SWIG_2(ListInkField.getCPtr(grafts_temp), grafts_temp, depth), true);
  }

  /**
   * Each static factory passes only the handles of its arguments, with no swigCPtr of its own, and
   * wraps the new native field with ownership.
   */
  public static InkField fromSegment(Segment segment) {
    return new InkField(styluscoreJNI.InkField_fromSegment(Segment.getCPtr(segment), segment), true);
  }

  public static InkField fromCandidate(Candidate candidate) {
    return new InkField(styluscoreJNI.InkField_fromCandidate(Candidate.getCPtr(candidate), candidate), true);
  }

  /**
   * label is encoded with the platform default charset through getBytes, so a null label throws
   * NullPointerException before the native call; type and flags are forwarded as raw ints.
   */
  public static InkField fromLabel(String label, int type, int flags) {
    return new InkField(styluscoreJNI.InkField_fromLabel__SWIG_0(label.getBytes(), type, flags), true);
  }

  public static InkField fromLabel(String label, int type) {
    return new InkField(styluscoreJNI.InkField_fromLabel__SWIG_1(label.getBytes(), type), true);
  }

  /**
   * The shorter fromLabel overloads leave type and flags out entirely; they pass no defaults from
   * Java.
   */
  public static InkField fromLabel(String label) {
    return new InkField(styluscoreJNI.InkField_fromLabel__SWIG_2(label.getBytes()), true);
  }

  /**
   * Each shorter fromItem overload drops trailing arguments and calls its own numbered native
   * function; none of them fills in values on the Java side.
   */
  public static InkField fromItem(InkItem item, String label, float baseline, int leafType, int leafFlags, float baselineSkew, float midlineShift) {
    return new InkField(styluscoreJNI.InkField_fromItem__SWIG_0(InkItem.getCPtr(item), item, label.getBytes(), baseline, leafType, leafFlags, baselineSkew, midlineShift), true);
  }

  public static InkField fromItem(InkItem item, String label, float baseline, int leafType, int leafFlags, float baselineSkew) {
    return new InkField(styluscoreJNI.InkField_fromItem__SWIG_1(InkItem.getCPtr(item), item, label.getBytes(), baseline, leafType, leafFlags, baselineSkew), true);
  }

  public static InkField fromItem(InkItem item, String label, float baseline, int leafType, int leafFlags) {
    return new InkField(styluscoreJNI.InkField_fromItem__SWIG_2(InkItem.getCPtr(item), item, label.getBytes(), baseline, leafType, leafFlags), true);
  }

  public static InkField fromItem(InkItem item, String label, float baseline, int leafType) {
    return new InkField(styluscoreJNI.InkField_fromItem__SWIG_3(InkItem.getCPtr(item), item, label.getBytes(), baseline, leafType), true);
  }

  public static InkField fromItem(InkItem item, String label, float baseline) {
    return new InkField(styluscoreJNI.InkField_fromItem__SWIG_4(InkItem.getCPtr(item), item, label.getBytes(), baseline), true);
  }

  public static InkField fromItem(InkItem item, String label) {
    return new InkField(styluscoreJNI.InkField_fromItem__SWIG_5(InkItem.getCPtr(item), item, label.getBytes()), true);
  }

  public static InkField fromItem(InkItem item) {
    return new InkField(styluscoreJNI.InkField_fromItem__SWIG_6(InkItem.getCPtr(item), item), true);
  }

  /**
   * In every fromItemList overload, itemList is first copied into a ListInkItem, so a null list
   * fails before the native call; this variant and its locale counterpart also copy
   * graphemesPositions into a ListInt.
   */
  public static InkField fromItemList(List<InkItem> itemList, String label, float baseline, int type, int flags, float baselineSkew, float midlineShift, List<Integer> graphemesPositions) {
    ListInkItem itemList_temp = new ListInkItem(itemList);
    int sizeitemList_temp = itemList.size();
    for (int i = 0; i < sizeitemList_temp; i++) {
      itemList_temp.native_add(itemList.get(i));
    }

    ListInt graphemesPositions_temp = new ListInt(graphemesPositions);
    int sizegraphemesPositions_temp = graphemesPositions.size();
    for (int i = 0; i < sizegraphemesPositions_temp; i++) {
      graphemesPositions_temp.native_add(graphemesPositions.get(i));
    }

    return new InkField(styluscoreJNI.InkField_fromItemList__SWIG_0(ListInkItem.getCPtr(itemList_temp), itemList_temp, label.getBytes(), baseline, type, flags, baselineSkew, midlineShift, ListInt.getCPtr(graphemesPositions_temp), graphemesPositions_temp), true);
  }

  public static InkField fromItemList(List<InkItem> itemList, String label, float baseline, int type, int flags, float baselineSkew, float midlineShift) {
    ListInkItem itemList_temp = new ListInkItem(itemList);
    int sizeitemList_temp = itemList.size();
    for (int i = 0; i < sizeitemList_temp; i++) {
      itemList_temp.native_add(itemList.get(i));
    }

    return new InkField(styluscoreJNI.InkField_fromItemList__SWIG_1(ListInkItem.getCPtr(itemList_temp), itemList_temp, label.getBytes(), baseline, type, flags, baselineSkew, midlineShift), true);
  }

  public static InkField fromItemList(List<InkItem> itemList, String label, float baseline, int type, int flags, float baselineSkew) {
    ListInkItem itemList_temp = new ListInkItem(itemList);
    int sizeitemList_temp = itemList.size();
    for (int i = 0; i < sizeitemList_temp; i++) {
      itemList_temp.native_add(itemList.get(i));
    }

    return new InkField(styluscoreJNI.InkField_fromItemList__SWIG_2(ListInkItem.getCPtr(itemList_temp), itemList_temp, label.getBytes(), baseline, type, flags, baselineSkew), true);
  }

  public static InkField fromItemList(List<InkItem> itemList, String label, float baseline, int type, int flags) {
    ListInkItem itemList_temp = new ListInkItem(itemList);
    int sizeitemList_temp = itemList.size();
    for (int i = 0; i < sizeitemList_temp; i++) {
      itemList_temp.native_add(itemList.get(i));
    }

    return new InkField(styluscoreJNI.InkField_fromItemList__SWIG_3(ListInkItem.getCPtr(itemList_temp), itemList_temp, label.getBytes(), baseline, type, flags), true);
  }

  public static InkField fromItemList(List<InkItem> itemList, String label, float baseline, int type) {
    ListInkItem itemList_temp = new ListInkItem(itemList);
    int sizeitemList_temp = itemList.size();
    for (int i = 0; i < sizeitemList_temp; i++) {
      itemList_temp.native_add(itemList.get(i));
    }

    return new InkField(styluscoreJNI.InkField_fromItemList__SWIG_4(ListInkItem.getCPtr(itemList_temp), itemList_temp, label.getBytes(), baseline, type), true);
  }

  public static InkField fromItemList(List<InkItem> itemList, String label, float baseline) {
    ListInkItem itemList_temp = new ListInkItem(itemList);
    int sizeitemList_temp = itemList.size();
    for (int i = 0; i < sizeitemList_temp; i++) {
      itemList_temp.native_add(itemList.get(i));
    }

    return new InkField(styluscoreJNI.InkField_fromItemList__SWIG_5(ListInkItem.getCPtr(itemList_temp), itemList_temp, label.getBytes(), baseline), true);
  }

  public static InkField fromItemList(List<InkItem> itemList, String label) {
    ListInkItem itemList_temp = new ListInkItem(itemList);
    int sizeitemList_temp = itemList.size();
    for (int i = 0; i < sizeitemList_temp; i++) {
      itemList_temp.native_add(itemList.get(i));
    }

    return new InkField(styluscoreJNI.InkField_fromItemList__SWIG_6(ListInkItem.getCPtr(itemList_temp), itemList_temp, label.getBytes()), true);
  }

  public static InkField fromItemList(List<InkItem> itemList) {
    ListInkItem itemList_temp = new ListInkItem(itemList);
    int sizeitemList_temp = itemList.size();
    for (int i = 0; i < sizeitemList_temp; i++) {
      itemList_temp.native_add(itemList.get(i));
    }

    return new InkField(styluscoreJNI.InkField_fromItemList__SWIG_7(ListInkItem.getCPtr(itemList_temp), itemList_temp), true);
  }

  /**
   * The locale overloads take no type or flags; locale is encoded with getBytes like label, so
   * both must be non-null.
   */
  public static InkField fromItemList(List<InkItem> itemList, String label, String locale, float baseline, float baselineSkew, float midlineShift, List<Integer> graphemesPositions) {
    ListInkItem itemList_temp = new ListInkItem(itemList);
    int sizeitemList_temp = itemList.size();
    for (int i = 0; i < sizeitemList_temp; i++) {
      itemList_temp.native_add(itemList.get(i));
    }

    ListInt graphemesPositions_temp = new ListInt(graphemesPositions);
    int sizegraphemesPositions_temp = graphemesPositions.size();
    for (int i = 0; i < sizegraphemesPositions_temp; i++) {
      graphemesPositions_temp.native_add(graphemesPositions.get(i));
    }

    return new InkField(styluscoreJNI.InkField_fromItemList__SWIG_8(ListInkItem.getCPtr(itemList_temp), itemList_temp, label.getBytes(), locale.getBytes(), baseline, baselineSkew, midlineShift, ListInt.getCPtr(graphemesPositions_temp), graphemesPositions_temp), true);
  }

  public static InkField fromItemList(List<InkItem> itemList, String label, String locale, float baseline, float baselineSkew, float midlineShift) {
    ListInkItem itemList_temp = new ListInkItem(itemList);
    int sizeitemList_temp = itemList.size();
    for (int i = 0; i < sizeitemList_temp; i++) {
      itemList_temp.native_add(itemList.get(i));
    }

    return new InkField(styluscoreJNI.InkField_fromItemList__SWIG_9(ListInkItem.getCPtr(itemList_temp), itemList_temp, label.getBytes(), locale.getBytes(), baseline, baselineSkew, midlineShift), true);
  }

  public static InkField fromItemList(List<InkItem> itemList, String label, String locale, float baseline, float baselineSkew) {
    ListInkItem itemList_temp = new ListInkItem(itemList);
    int sizeitemList_temp = itemList.size();
    for (int i = 0; i < sizeitemList_temp; i++) {
      itemList_temp.native_add(itemList.get(i));
    }

    return new InkField(styluscoreJNI.InkField_fromItemList__SWIG_10(ListInkItem.getCPtr(itemList_temp), itemList_temp, label.getBytes(), locale.getBytes(), baseline, baselineSkew), true);
  }

  public static InkField fromItemList(List<InkItem> itemList, String label, String locale, float baseline) {
    ListInkItem itemList_temp = new ListInkItem(itemList);
    int sizeitemList_temp = itemList.size();
    for (int i = 0; i < sizeitemList_temp; i++) {
      itemList_temp.native_add(itemList.get(i));
    }

    return new InkField(styluscoreJNI.InkField_fromItemList__SWIG_11(ListInkItem.getCPtr(itemList_temp), itemList_temp, label.getBytes(), locale.getBytes(), baseline), true);
  }

  public static InkField fromItemList(List<InkItem> itemList, String label, String locale) {
    ListInkItem itemList_temp = new ListInkItem(itemList);
    int sizeitemList_temp = itemList.size();
    for (int i = 0; i < sizeitemList_temp; i++) {
      itemList_temp.native_add(itemList.get(i));
    }

    return new InkField(styluscoreJNI.InkField_fromItemList__SWIG_12(ListInkItem.getCPtr(itemList_temp), itemList_temp, label.getBytes(), locale.getBytes()), true);
  }

  /**
   * Builds a field from a list of segments copied into a ListSegment; the native call also
   * receives the temporary list object, which keeps it reachable.
   */
  public static InkField fromWordSegmentList(List<Segment> segmentList) {
    ListSegment segmentList_temp = new ListSegment(segmentList);
    int sizesegmentList_temp = segmentList.size();
    for (int i = 0; i < sizesegmentList_temp; i++) {
      segmentList_temp.native_add(segmentList.get(i));
    }

    return new InkField(styluscoreJNI.InkField_fromWordSegmentList(ListSegment.getCPtr(segmentList_temp), segmentList_temp), true);
  }

  public List<InkItem> getGuideBoxes() {
    return new ListInkItem(styluscoreJNI.InkField_getGuideBoxes(swigCPtr, this), true);
  }

  /**
   * Combines part fields with a list of guide boxes, each copied into its own list wrapper;
   * getGuideBoxes returns the same ListInkItem type.
   */
  public static InkField fromParts(List<InkField> inparts, List<InkItem> guideBoxes) {
    ListInkField inparts_temp = new ListInkField(inparts);
    int sizeinparts_temp = inparts.size();
    for (int i = 0; i < sizeinparts_temp; i++) {
      inparts_temp.native_add(inparts.get(i));
    }

    ListInkItem guideBoxes_temp = new ListInkItem(guideBoxes);
    int sizeguideBoxes_temp = guideBoxes.size();
    for (int i = 0; i < sizeguideBoxes_temp; i++) {
      guideBoxes_temp.native_add(guideBoxes.get(i));
    }

    return new InkField(styluscoreJNI.InkField_fromParts(ListInkField.getCPtr(inparts_temp), inparts_temp, ListInkItem.getCPtr(guideBoxes_temp), guideBoxes_temp), true);
  }

  /**
   * tagName is a raw int forwarded as is; the result is a new owning InkRange.
   */
  public InkRange tagRange(int tagName) {
    return new InkRange(styluscoreJNI.InkField_tagRange(swigCPtr, this, tagName), true);
  }

  public InkRange getCircledCharactersRange() {
    return new InkRange(styluscoreJNI.InkField_getCircledCharactersRange(swigCPtr, this), true);
  }

  public List<InkRange> lineRangesFromLineBreaks() {
    return new ListInkRange(styluscoreJNI.InkField_lineRangesFromLineBreaks(swigCPtr, this), true);
  }

  /**
   * The count comes straight from the native side with no wrapper, so nothing needs freeing.
   */
  public int lineBreaksCount() {
    return styluscoreJNI.InkField_lineBreaksCount(swigCPtr, this);
  }

  /**
   * segments() without a type calls a separate native function; it does not pass a default
   * searchedType.
   */
  public List<Segment> segments(int searchedType) {
    return new ListSegment(styluscoreJNI.InkField_segments__SWIG_0(swigCPtr, this, searchedType), true);
  }

  public List<Segment> segments() {
    return new ListSegment(styluscoreJNI.InkField_segments__SWIG_1(swigCPtr, this), true);
  }

  public List<InkItem> items() {
    return new ListInkItem(styluscoreJNI.InkField_items(swigCPtr, this), true);
  }

  public int direction() {
    return styluscoreJNI.InkField_direction(swigCPtr, this);
  }

  /**
   * Primitive results such as this one need no ownership handling.
   */
  public boolean isEmpty() {
    return styluscoreJNI.InkField_isEmpty(swigCPtr, this);
  }

  /**
   * The native bytes are decoded with the platform default charset, the same charset getBytes uses
   * when the factories send labels down.
   */
  public String selectedLabel() {
    return new String(styluscoreJNI.InkField_selectedLabel(swigCPtr, this));
  }

}
