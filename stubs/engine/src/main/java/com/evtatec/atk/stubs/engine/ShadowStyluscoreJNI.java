package com.evtatec.atk.stubs.engine;

import com.evtatec.atk.stubs.engine.StyluscoreTextField.Cand;
import com.evtatec.atk.stubs.engine.StyluscoreTextField.Field;
import com.evtatec.atk.stubs.engine.StyluscoreTextField.Item;
import com.evtatec.atk.stubs.engine.StyluscoreTextField.Layout;
import com.evtatec.atk.stubs.engine.StyluscoreTextField.Loc;
import com.evtatec.atk.stubs.engine.StyluscoreTextField.Method;
import com.evtatec.atk.stubs.engine.StyluscoreTextField.Range;
import com.evtatec.atk.stubs.engine.StyluscoreTextField.Seg;
import com.evtatec.atk.stubs.engine.StyluscoreTextField.Tag;
import com.evtatec.atk.styluscore.Candidate;
import com.evtatec.atk.styluscore.InkField;
import com.evtatec.atk.styluscore.InkItem;
import com.evtatec.atk.styluscore.InkLayout;
import com.evtatec.atk.styluscore.InkLocation;
import com.evtatec.atk.styluscore.InkRange;
import com.evtatec.atk.styluscore.InkTag;
import com.evtatec.atk.styluscore.InputMethod;
import com.evtatec.atk.styluscore.InputMethodConfig;
import com.evtatec.atk.styluscore.InputMethodListener;
import com.evtatec.atk.styluscore.ListCandidate;
import com.evtatec.atk.styluscore.ListInkField;
import com.evtatec.atk.styluscore.ListInkItem;
import com.evtatec.atk.styluscore.ListInkLocation;
import com.evtatec.atk.styluscore.ListInt;
import com.evtatec.atk.styluscore.ListRect;
import com.evtatec.atk.styluscore.ListSegment;
import com.evtatec.atk.styluscore.Path;
import com.evtatec.atk.styluscore.Point;
import com.evtatec.atk.styluscore.Rect;
import com.evtatec.atk.styluscore.Segment;
import com.evtatec.atk.styluscore.Transform;
import com.evtatec.atk.styluscore.VoTimeStamp;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Engine stand-in for com.evtatec.atk.styluscore.styluscoreJNI. Every proxy object is a handle
 * into {@link Handles}; the listener objects the code hands to an input method are kept and called
 * back. Licence: every certificate is refused ({@link Rules#acceptsCertificate}).
 */
@Implements(className = "com.evtatec.atk.styluscore.styluscoreJNI", isInAndroidSdk = false)
public class ShadowStyluscoreJNI {

    // ---- generic: configuration, geometry and lists

    /** What an InputMethodConfig holds. */
    public static final class Config {
        byte[] certificate;
        float coordinateResolution = 150;
    }

    /** A path: its points as x, y pairs. */
    public static final class PathData {
        public final List<float[]> points = new ArrayList<>();
    }

    private static String string(byte[] bytes) {
        return bytes == null ? "" : new String(bytes, StandardCharsets.UTF_8);
    }

    private static byte[] bytes(String string) {
        return string.getBytes(StandardCharsets.UTF_8);
    }

    @Implementation
    protected static long new_InputMethodConfig__SWIG_0() {
        return Handles.put(new Config());
    }

    @Implementation
    protected static void InputMethodConfig_setCertificate(long config, InputMethodConfig self, byte[] certificate) {
        Config c = Handles.get(config);
        c.certificate = certificate;
    }

    @Implementation
    protected static void InputMethodConfig_setCoordinateResolution(long config, InputMethodConfig self, float resolution) {
        Config c = Handles.get(config);
        c.coordinateResolution = resolution;
    }

    @Implementation
    protected static long new_Point__SWIG_1(float x, float y) {
        return Handles.put(new float[] {x, y});
    }

    @Implementation
    protected static float Point_x(long point, Point self) {
        return Handles.<float[]>get(point)[0];
    }

    @Implementation
    protected static float Point_y(long point, Point self) {
        return Handles.<float[]>get(point)[1];
    }

    /** A rectangle: x, y, width, height. */
    @Implementation
    protected static long new_Rect__SWIG_0() {
        return Handles.put(new float[4]);
    }

    @Implementation
    protected static long new_Rect__SWIG_1(float x, float y, float width, float height) {
        return Handles.put(new float[] {x, y, width, height});
    }

    @Implementation
    protected static long new_Rect__SWIG_2(long rect, Rect other) {
        return Handles.put(Handles.<float[]>get(rect).clone());
    }

    @Implementation
    protected static float Rect_getX(long rect, Rect self) {
        return Handles.<float[]>get(rect)[0];
    }

    @Implementation
    protected static float Rect_getY(long rect, Rect self) {
        return Handles.<float[]>get(rect)[1];
    }

    @Implementation
    protected static float Rect_getLeft(long rect, Rect self) {
        return Handles.<float[]>get(rect)[0];
    }

    @Implementation
    protected static float Rect_getTop(long rect, Rect self) {
        return Handles.<float[]>get(rect)[1];
    }

    @Implementation
    protected static float Rect_getWidth(long rect, Rect self) {
        return Handles.<float[]>get(rect)[2];
    }

    @Implementation
    protected static float Rect_getHeight(long rect, Rect self) {
        return Handles.<float[]>get(rect)[3];
    }

    @Implementation
    protected static float Rect_getRight(long rect, Rect self) {
        float[] r = Handles.get(rect);
        return r[0] + r[2];
    }

    @Implementation
    protected static float Rect_getBottom(long rect, Rect self) {
        float[] r = Handles.get(rect);
        return r[1] + r[3];
    }

    @Implementation
    protected static void Rect_setHeight(long rect, Rect self, float height) {
        Handles.<float[]>get(rect)[3] = height;
    }

    @Implementation
    protected static void Rect_translate(long rect, Rect self, float dx, float dy) {
        float[] r = Handles.get(rect);
        r[0] += dx;
        r[1] += dy;
    }

    @Implementation
    protected static void Rect_clear(long rect, Rect self) {
        java.util.Arrays.fill(Handles.<float[]>get(rect), 0);
    }

    @Implementation
    protected static boolean Rect_intersects(long rect, Rect self, long other, Rect other_) {
        float[] a = Handles.get(rect);
        float[] b = Handles.get(other);
        return a[0] < b[0] + b[2] && b[0] < a[0] + a[2] && a[1] < b[1] + b[3] && b[1] < a[1] + a[3];
    }

    @Implementation
    protected static boolean Rect_contains(long rect, Rect self, long other, Rect other_) {
        float[] a = Handles.get(rect);
        float[] b = Handles.get(other);
        return a[0] <= b[0] && a[1] <= b[1] && b[0] + b[2] <= a[0] + a[2] && b[1] + b[3] <= a[1] + a[3];
    }

    @Implementation
    protected static long new_Path__SWIG_0() {
        return Handles.put(new PathData());
    }

    @Implementation
    protected static void Path_startAt__SWIG_1(long path, Path self, float x, float y) {
        PathData p = Handles.get(path);
        p.points.clear();
        p.points.add(new float[] {x, y});
    }

    @Implementation
    protected static void Path_lineTo__SWIG_1(long path, Path self, float x, float y) {
        PathData p = Handles.get(path);
        p.points.add(new float[] {x, y});
    }

    /** A transform: a, b, c, d, tx, ty. */
    @Implementation
    protected static long new_Transform__SWIG_0() {
        return Handles.put(new float[] {1, 0, 0, 1, 0, 0});
    }

    @Implementation
    protected static long Transform_translate(long transform, Transform self, float x, float y) {
        float[] t = Handles.get(transform);
        t[4] += x;
        t[5] += y;
        return transform;
    }

    /** A time stamp: milliseconds. */
    @Implementation
    protected static long new_VoTimeStamp__SWIG_1() {
        return Handles.put(new long[] {System.currentTimeMillis()});
    }

    @Implementation
    protected static long VoTimeStamp_milliseconds(long stamp, VoTimeStamp self) {
        return Handles.<long[]>get(stamp)[0];
    }

    /** Lists: a Java list of the objects behind the element handles. */
    @Implementation
    protected static long new_ListInkItem__SWIG_0() {
        return Handles.put(new ArrayList<Object>());
    }

    @Implementation
    protected static void ListInkItem_native_add(long list, ListInkItem self, long item, InkItem item_) {
        Handles.<List<Object>>get(list).add(Handles.get(item));
    }

    @Implementation
    protected static int ListInkItem_native_size(long list, ListInkItem self) {
        return Handles.<List<Object>>get(list).size();
    }

    @Implementation
    protected static long ListInkItem_native_at(long list, ListInkItem self, int index) {
        return Handles.put(Handles.<List<Object>>get(list).get(index));
    }

    @Implementation
    protected static long new_ListSegment__SWIG_0() {
        return Handles.put(new ArrayList<Object>());
    }

    @Implementation
    protected static void ListSegment_native_add(long list, ListSegment self, long segment, Segment segment_) {
        Handles.<List<Object>>get(list).add(Handles.get(segment));
    }

    @Implementation
    protected static int ListSegment_native_size(long list, ListSegment self) {
        return Handles.<List<Object>>get(list).size();
    }

    @Implementation
    protected static long ListSegment_native_at(long list, ListSegment self, int index) {
        return Handles.put(Handles.<List<Object>>get(list).get(index));
    }

    @Implementation
    protected static long new_ListCandidate__SWIG_0() {
        return Handles.put(new ArrayList<Object>());
    }

    @Implementation
    protected static void ListCandidate_native_add(long list, ListCandidate self, long candidate, Candidate candidate_) {
        Handles.<List<Object>>get(list).add(Handles.get(candidate));
    }

    @Implementation
    protected static int ListCandidate_native_size(long list, ListCandidate self) {
        return Handles.<List<Object>>get(list).size();
    }

    @Implementation
    protected static long ListCandidate_native_at(long list, ListCandidate self, int index) {
        return Handles.put(Handles.<List<Object>>get(list).get(index));
    }

    @Implementation
    protected static long new_ListInkField__SWIG_0() {
        return Handles.put(new ArrayList<Object>());
    }

    @Implementation
    protected static void ListInkField_native_add(long list, ListInkField self, long field, InkField field_) {
        Handles.<List<Object>>get(list).add(Handles.get(field));
    }

    @Implementation
    protected static int ListInkField_native_size(long list, ListInkField self) {
        return Handles.<List<Object>>get(list).size();
    }

    @Implementation
    protected static long ListInkField_native_at(long list, ListInkField self, int index) {
        return Handles.put(Handles.<List<Object>>get(list).get(index));
    }

    @Implementation
    protected static long new_ListRect__SWIG_0() {
        return Handles.put(new ArrayList<Object>());
    }

    @Implementation
    protected static void ListRect_native_add(long list, ListRect self, long rect, Rect rect_) {
        Handles.<List<Object>>get(list).add(Handles.get(rect));
    }

    @Implementation
    protected static int ListRect_native_size(long list, ListRect self) {
        return Handles.<List<Object>>get(list).size();
    }

    @Implementation
    protected static long ListRect_native_at(long list, ListRect self, int index) {
        return Handles.put(Handles.<List<Object>>get(list).get(index));
    }

    @Implementation
    protected static long new_ListInkLocation__SWIG_0() {
        return Handles.put(new ArrayList<Object>());
    }

    @Implementation
    protected static void ListInkLocation_native_add(long list, ListInkLocation self, long location, InkLocation location_) {
        Handles.<List<Object>>get(list).add(Handles.get(location));
    }

    @Implementation
    protected static int ListInkLocation_native_size(long list, ListInkLocation self) {
        return Handles.<List<Object>>get(list).size();
    }

    @Implementation
    protected static long ListInkLocation_native_at(long list, ListInkLocation self, int index) {
        return Handles.put(Handles.<List<Object>>get(list).get(index));
    }

    @Implementation
    protected static long new_ListInt__SWIG_0() {
        return Handles.put(new ArrayList<Integer>());
    }

    @Implementation
    protected static void ListInt_native_add(long list, ListInt self, int value) {
        Handles.<List<Integer>>get(list).add(value);
    }

    @Implementation
    protected static int ListInt_native_size(long list, ListInt self) {
        return Handles.<List<Integer>>get(list).size();
    }

    @Implementation
    protected static int ListInt_native_at(long list, ListInt self, int index) {
        return Handles.<List<Integer>>get(list).get(index);
    }

    // ---- sltw (019): input methods, ink fields, segments, candidates, items, ranges
    // (the model and its text rule: StyluscoreTextField)

    private static long list(List<?> elements) {
        return Handles.put(new ArrayList<Object>(elements));
    }

    @Implementation
    protected static long new_CursiveInputMethod__SWIG_0() {
        return Handles.put(new Method(false));
    }

    @Implementation
    protected static long CursiveInputMethod_SWIGUpcast(long method) {
        return method;
    }

    @Implementation
    protected static long new_IsolatedInputMethod__SWIG_0() {
        return Handles.put(new Method(true));
    }

    @Implementation
    protected static long IsolatedInputMethod_SWIGUpcast(long method) {
        return method;
    }

    @Implementation
    protected static void InputMethod_setListener(long method, InputMethod self, long listener, InputMethodListener listener_) {
        Method m = Handles.get(method);
        m.listener = listener_;
        m.proxy = self;
    }

    @Implementation
    protected static void InputMethod_setConfig(long method, InputMethod self, long config, InputMethodConfig config_) {
        Config c = Handles.get(config);
        Handles.<Method>get(method).configure(c, c == null ? null : c.certificate);
    }

    @Implementation
    protected static boolean InputMethod_failed(long method, InputMethod self) {
        return Handles.<Method>get(method).failed;
    }

    @Implementation
    protected static int InputMethod_errorCode(long method, InputMethod self) {
        return Handles.<Method>get(method).errorCode;
    }

    @Implementation
    protected static byte[] InputMethod_errorString(long method, InputMethod self) {
        return bytes(Handles.<Method>get(method).error);
    }

    @Implementation
    protected static void InputMethod_enableGestures(long method, InputMethod self, int gestures) {
        Handles.<Method>get(method).gestures |= gestures;
    }

    @Implementation
    protected static void InputMethod_disableGestures(long method, InputMethod self, int gestures) {
        Handles.<Method>get(method).gestures &= ~gestures;
    }

    @Implementation
    protected static void InputMethod_addStroke(long method, InputMethod self, long item, InkItem item_) {
        Method m = Handles.get(method);
        m.proxy = self;
        m.addStroke(Handles.get(item));
    }

    @Implementation
    protected static void InputMethod_setField(long method, InputMethod self, long field, InkField field_) {
        Method m = Handles.get(method);
        m.proxy = self;
        m.setField(Handles.get(field));
    }

    @Implementation
    protected static long InputMethod_field(long method, InputMethod self) {
        return Handles.put(Handles.<Method>get(method).field.copy());
    }

    @Implementation
    protected static long InputMethod_gestureStrokes(long method, InputMethod self) {
        return list(Handles.<Method>get(method).gestureStrokes);
    }

    @Implementation
    protected static int InputMethod_gestureType(long method, InputMethod self) {
        return Handles.<Method>get(method).gestureType;
    }

    @Implementation
    protected static long InputMethod_defaultEraseGesture__SWIG_0(long method, InputMethod self, long field, InkField field_,
            long range, InkRange range_, boolean keepSpaces) {
        return Handles.put(StyluscoreTextField.without(Handles.get(field), Handles.get(range)));
    }

    // InkField

    @Implementation
    protected static long new_InkField__SWIG_0() {
        return Handles.put(new Field());
    }

    @Implementation
    protected static long new_InkField__SWIG_1(long field, InkField other) {
        return Handles.put(Handles.<Field>get(field).copy());
    }

    private static long fromItemList(long list, String label) {
        List<Item> items = new ArrayList<>();
        for (Object o : Handles.<List<Object>>get(list)) {
            items.add((Item) o);
        }
        return Handles.put(StyluscoreTextField.fromItems(items, label));
    }

    @Implementation
    protected static long InkField_fromItemList__SWIG_0(long list, ListInkItem list_, byte[] label, float baseline, int type,
            int flags, float skew, float midline, long positions, ListInt positions_) {
        return fromItemList(list, string(label));
    }

    @Implementation
    protected static long InkField_fromItemList__SWIG_1(long list, ListInkItem list_, byte[] label, float baseline, int type,
            int flags, float skew, float midline) {
        return fromItemList(list, string(label));
    }

    @Implementation
    protected static long InkField_fromItemList__SWIG_6(long list, ListInkItem list_, byte[] label) {
        return fromItemList(list, string(label));
    }

    @Implementation
    protected static long InkField_fromItemList__SWIG_7(long list, ListInkItem list_) {
        return fromItemList(list, "");
    }

    @Implementation
    protected static long InkField_fromItemList__SWIG_8(long list, ListInkItem list_, byte[] label, byte[] segRole, float baseline,
            float skew, float midline, long positions, ListInt positions_) {
        return fromItemList(list, string(label));
    }

    @Implementation
    protected static long InkField_fromItemList__SWIG_9(long list, ListInkItem list_, byte[] label, byte[] segRole, float baseline,
            float skew, float midline) {
        return fromItemList(list, string(label));
    }

    @Implementation
    protected static long InkField_fromItemList__SWIG_12(long list, ListInkItem list_, byte[] label, byte[] segRole) {
        return fromItemList(list, string(label));
    }

    @Implementation
    protected static long InkField_fromItem__SWIG_6(long item, InkItem item_) {
        List<Item> items = new ArrayList<>();
        items.add(Handles.get(item));
        return Handles.put(StyluscoreTextField.fromItems(items, ""));
    }

    @Implementation
    protected static long InkField_fromSegment(long segment, Segment segment_) {
        Seg s = Handles.<Seg>get(segment).copy();
        Field f = new Field();
        f.items.addAll(s.items);
        f.segments.add(s);
        return Handles.put(f);
    }

    @Implementation
    protected static long InkField_grafted__SWIG_2(long list, ListInkField list_, int depth) {
        List<Field> fields = new ArrayList<>();
        for (Object o : Handles.<List<Object>>get(list)) {
            fields.add((Field) o);
        }
        return Handles.put(StyluscoreTextField.grafted(fields));
    }

    @Implementation
    protected static long InkField_fromParts(long list, ListInkField list_, long guideBoxes, ListInkItem guideBoxes_) {
        return InkField_grafted__SWIG_2(list, list_, 0);
    }

    @Implementation
    protected static long InkField_formatted(long field, InkField self, int format) {
        return Handles.put(Handles.<Field>get(field).copy());
    }

    @Implementation
    protected static long InkField_formattedExplicitSpaces(long field, InkField self, long locations, ListInkLocation locations_,
            long counts, ListInt counts_) {
        List<Loc> locs = new ArrayList<>();
        for (Object o : Handles.<List<Object>>get(locations)) {
            locs.add((Loc) o);
        }
        return Handles.put(StyluscoreTextField.withSpaces(Handles.get(field), locs, Handles.get(counts)));
    }

    @Implementation
    protected static long InkField_items(long field, InkField self) {
        return list(Handles.<Field>get(field).items);
    }

    @Implementation
    protected static long InkField_segments__SWIG_1(long field, InkField self) {
        List<Seg> copies = new ArrayList<>();
        for (Seg s : Handles.<Field>get(field).segments) {
            copies.add(s.copy());
        }
        return list(copies);
    }

    @Implementation
    protected static long InkField_pendingStrokes(long field, InkField self) {
        return list(Handles.<Field>get(field).pending);
    }

    @Implementation
    protected static void InkField_setPendingStrokes(long field, InkField self, long list, ListInkItem list_) {
        Field f = Handles.get(field);
        f.pending.clear();
        for (Object o : Handles.<List<Object>>get(list)) {
            f.pending.add((Item) o);
        }
    }

    @Implementation
    protected static byte[] InkField_selectedLabel(long field, InkField self) {
        return bytes(Handles.<Field>get(field).selectedLabel());
    }

    @Implementation
    protected static boolean InkField_isEmpty(long field, InkField self) {
        Field f = Handles.get(field);
        return f.items.isEmpty() && f.pending.isEmpty();
    }

    @Implementation
    protected static long InkField_topLevelSegment(long field, InkField self) {
        return Handles.put(Handles.<Field>get(field).topLevelSegment());
    }

    @Implementation
    protected static long InkField_tagRange(long field, InkField self, int name) {
        Range r = Handles.<Field>get(field).tags.get(name);
        return Handles.put(r == null ? new Range() : new Range(r.items));
    }

    @Implementation
    protected static void InkField_setTag(long field, InkField self, long tag, InkTag tag_) {
        Tag t = Handles.get(tag);
        Handles.<Field>get(field).tags.put(t.name, new Range(t.range.items));
    }

    @Implementation
    protected static long InkField_inkLayout(long field, InkField self) {
        return Handles.put(Handles.<Field>get(field).layout.copy());
    }

    @Implementation
    protected static void InkField_setInkLayout(long field, InkField self, long layout, InkLayout layout_) {
        Handles.<Field>get(field).layout = Handles.<Layout>get(layout).copy();
    }

    @Implementation
    protected static long InkField_getGuideBoxes(long field, InkField self) {
        List<Item> boxes = new ArrayList<>();
        for (Item i : Handles.<Field>get(field).items) {
            if (i.type == StyluscoreTextField.GUIDE_BOX) {
                boxes.add(i);
            }
        }
        return list(boxes);
    }

    // InkLayout

    @Implementation
    protected static void InkLayout_setGuidelines__SWIG_2(long layout, InkLayout self, float guidelines) {
        Handles.<Layout>get(layout).guidelines = guidelines;
    }

    @Implementation
    protected static void InkLayout_setMidlineShift(long layout, InkLayout self, float shift) {
        Handles.<Layout>get(layout).midlineShift = shift;
    }

    @Implementation
    protected static float InkLayout_midlineShift(long layout, InkLayout self) {
        return Handles.<Layout>get(layout).midlineShift;
    }

    @Implementation
    protected static void InkLayout_setModifiers(long layout, InkLayout self, int modifiers) {
        Handles.<Layout>get(layout).modifiers = modifiers;
    }

    @Implementation
    protected static int InkLayout_modifiers(long layout, InkLayout self) {
        return Handles.<Layout>get(layout).modifiers;
    }

    // InkTag

    @Implementation
    protected static long new_InkTag__SWIG_1(int name, long range, InkRange range_) {
        Tag t = new Tag();
        t.name = name;
        t.range = new Range(Handles.<Range>get(range).items);
        return Handles.put(t);
    }

    // Segment

    @Implementation
    protected static float Segment_baselineUndefined_get() {
        return StyluscoreTextField.BASELINE_UNDEFINED;
    }

    @Implementation
    protected static long new_Segment__SWIG_0() {
        return Handles.put(new Seg());
    }

    @Implementation
    protected static long new_Segment__SWIG_1(long segment, Segment other) {
        return Handles.put(Handles.<Seg>get(segment).copy());
    }

    @Implementation
    protected static long Segment_candidates(long segment, Segment self) {
        return list(Handles.<Seg>get(segment).candidates);
    }

    @Implementation
    protected static long Segment_selectedCandidate(long segment, Segment self) {
        return Handles.put(Handles.<Seg>get(segment).selectedCandidate().copy());
    }

    @Implementation
    protected static int Segment_selectedIndex(long segment, Segment self) {
        return Handles.<Seg>get(segment).selected;
    }

    @Implementation
    protected static boolean Segment_select(long segment, Segment self, int index) {
        Seg s = Handles.get(segment);
        if (index < 0 || index >= s.candidates.size()) {
            return false;
        }
        s.selected = index;
        return true;
    }

    @Implementation
    protected static boolean Segment_selectLastCandidate(long segment, Segment self) {
        Seg s = Handles.get(segment);
        return Segment_select(segment, self, s.candidates.size() - 1);
    }

    @Implementation
    protected static long Segment_items(long segment, Segment self) {
        return list(Handles.<Seg>get(segment).items);
    }

    @Implementation
    protected static long Segment_inkRange(long segment, Segment self) {
        return Handles.put(new Range(Handles.<Seg>get(segment).items));
    }

    @Implementation
    protected static boolean Segment_isEmpty(long segment, Segment self) {
        return Handles.<Seg>get(segment).items.isEmpty();
    }

    @Implementation
    protected static float Segment_baseline(long segment, Segment self) {
        return Handles.<Seg>get(segment).baseline;
    }

    @Implementation
    protected static void Segment_setBaseline(long segment, Segment self, float baseline) {
        Handles.<Seg>get(segment).baseline = baseline;
    }

    @Implementation
    protected static float Segment_baselineSkew(long segment, Segment self) {
        return Handles.<Seg>get(segment).baselineSkew;
    }

    @Implementation
    protected static void Segment_setBaselineSkew(long segment, Segment self, float skew) {
        Handles.<Seg>get(segment).baselineSkew = skew;
    }

    @Implementation
    protected static float Segment_midlineShift(long segment, Segment self) {
        return Handles.<Seg>get(segment).midlineShift;
    }

    @Implementation
    protected static void Segment_setMidlineShift(long segment, Segment self, float shift) {
        Handles.<Seg>get(segment).midlineShift = shift;
    }

    @Implementation
    protected static long Segment_timeStamp(long segment, Segment self) {
        return Handles.put(new long[] {Handles.<Seg>get(segment).time});
    }

    @Implementation
    protected static boolean Segment_nativeEquals(long segment, Segment self, long other, Segment other_) {
        return Handles.<Seg>get(segment).sameAs(Handles.get(other));
    }

    @Implementation
    protected static int Segment_hashCode(long segment, Segment self) {
        return Handles.<Seg>get(segment).label().hashCode();
    }

    @Implementation
    protected static long Segment_mapped(long segment, Segment self, long transform, Transform transform_, long mapped,
            ListInkItem mapped_) {
        float[] t = Handles.get(transform);
        Seg s = Handles.<Seg>get(segment).copy();
        List<Item> moved = new ArrayList<>();
        for (Item i : s.items) {
            moved.add(i.translated(t[4], t[5]));
        }
        s.items.clear();
        s.items.addAll(moved);
        return Handles.put(s);
    }

    /** The segment typeset: each character of the selected candidate gets its char box. */
    @Implementation
    protected static long Segment_fontified(long segment, Segment self, long boxes, ListRect boxes_, float baseline,
            float midlineShift) {
        Seg s = Handles.<Seg>get(segment).copy();
        List<Object> rects = Handles.get(boxes);
        List<Seg> chars = s.selectedCandidate().segments;
        s.items.clear();
        for (int i = 0; i < chars.size() && i < rects.size(); i++) {
            float[] r = (float[]) rects.get(i);
            Item box = new Item(StyluscoreTextField.CHAR_BOX);
            box.x = r[0];
            box.y = r[1];
            box.w = r[2];
            box.h = r[3];
            chars.get(i).items.clear();
            chars.get(i).items.add(box);
            s.items.add(box);
        }
        s.baseline = baseline;
        s.midlineShift = midlineShift;
        return Handles.put(s);
    }

    private static long location(List<Item> items, boolean end) {
        return Handles.put(new Loc(items.isEmpty() ? null : items.get(end ? items.size() - 1 : 0), end));
    }

    @Implementation
    protected static long Segment_begin(long segment, Segment self) {
        return location(Handles.<Seg>get(segment).items, false);
    }

    @Implementation
    protected static long Segment_end(long segment, Segment self) {
        return location(Handles.<Seg>get(segment).items, true);
    }

    @Implementation
    protected static long InkRange_begin(long range, InkRange self) {
        return location(Handles.<Range>get(range).items, false);
    }

    @Implementation
    protected static long InkRange_end(long range, InkRange self) {
        return location(Handles.<Range>get(range).items, true);
    }

    @Implementation
    protected static long new_InkRange__SWIG_2(long item, InkItem item_) {
        Range r = new Range();
        r.items.add(Handles.get(item));
        return Handles.put(r);
    }

    // Candidate

    @Implementation
    protected static long new_Candidate__SWIG_0() {
        return Handles.put(new Cand());
    }

    @Implementation
    protected static byte[] Candidate_label(long candidate, Candidate self) {
        return bytes(Handles.<Cand>get(candidate).label);
    }

    @Implementation
    protected static void Candidate_setLabel(long candidate, Candidate self, byte[] label) {
        Handles.<Cand>get(candidate).label = string(label);
    }

    @Implementation
    protected static long Candidate_segments(long candidate, Candidate self) {
        return list(Handles.<Cand>get(candidate).segments);
    }

    @Implementation
    protected static boolean Candidate_isSpace(long candidate, Candidate self) {
        return Handles.<Cand>get(candidate).label.equals(" ");
    }

    @Implementation
    protected static boolean Candidate_isEmpty(long candidate, Candidate self) {
        return Handles.<Cand>get(candidate).label.isEmpty();
    }

    @Implementation
    protected static int Candidate_flags(long candidate, Candidate self) {
        return Handles.<Cand>get(candidate).flags;
    }

    @Implementation
    protected static void Candidate_setFlags(long candidate, Candidate self, int flags) {
        Handles.<Cand>get(candidate).flags = flags;
    }

    @Implementation
    protected static int Candidate_type(long candidate, Candidate self) {
        return Handles.<Cand>get(candidate).type;
    }

    @Implementation
    protected static void Candidate_setType(long candidate, Candidate self, int type) {
        Handles.<Cand>get(candidate).type = type;
    }

    @Implementation
    protected static void Candidate_append(long candidate, Candidate self, long segment, Segment segment_) {
        Cand c = Handles.get(candidate);
        Seg s = Handles.<Seg>get(segment).copy();
        c.segments.add(s);
    }

    // InkItem

    private static Item box(int type, long rect) {
        float[] r = Handles.get(rect);
        Item i = new Item(type);
        i.x = r[0];
        i.y = r[1];
        i.w = r[2];
        i.h = r[3];
        return i;
    }

    @Implementation
    protected static long InkItem_createGuideBox__SWIG_1(long rect, Rect rect_) {
        return Handles.put(box(StyluscoreTextField.GUIDE_BOX, rect));
    }

    @Implementation
    protected static long InkItem_createCharBox__SWIG_1(long rect, Rect rect_) {
        return Handles.put(box(StyluscoreTextField.CHAR_BOX, rect));
    }

    @Implementation
    protected static long InkItem_createFlowMarker__SWIG_1(int marker) {
        Item i = new Item(StyluscoreTextField.FLOW_MARKER);
        i.marker = marker;
        return Handles.put(i);
    }

    @Implementation
    protected static long InkItem_createStringHolder__SWIG_1(long length) {
        Item i = new Item(StyluscoreTextField.STRING_HOLDER);
        i.length = length;
        return Handles.put(i);
    }

    @Implementation
    protected static long InkItem_createStroke__SWIG_0(long path, Path path_, long start, VoTimeStamp start_, long end,
            VoTimeStamp end_) {
        PathData p = Handles.get(path);
        Item i = new Item(StyluscoreTextField.STROKE);
        i.xs = new float[p.points.size()];
        i.ys = new float[p.points.size()];
        for (int k = 0; k < i.xs.length; k++) {
            i.xs[k] = p.points.get(k)[0];
            i.ys[k] = p.points.get(k)[1];
        }
        i.time = Handles.<long[]>get(start)[0];
        i.duration = Handles.<long[]>get(end)[0] - i.time;
        return Handles.put(i);
    }

    @Implementation
    protected static boolean InkItem_is(long item, InkItem self, int type) {
        return Handles.<Item>get(item).type == type;
    }

    @Implementation
    protected static int InkItem_type(long item, InkItem self) {
        return Handles.<Item>get(item).type;
    }

    @Implementation
    protected static long InkItem_boundingRect__SWIG_0(long item, InkItem self) {
        return Handles.put(Handles.<Item>get(item).rect());
    }

    @Implementation
    protected static long InkItem_barycenter__SWIG_0(long item, InkItem self) {
        float[] r = Handles.<Item>get(item).rect();
        return Handles.put(new float[] {r[0] + r[2] / 2, r[1] + r[3] / 2});
    }

    @Implementation
    protected static boolean InkItem_nativeEquals(long item, InkItem self, long other, InkItem other_) {
        return Handles.get(item) == Handles.get(other);
    }

    @Implementation
    protected static int InkItem_hashCode(long item, InkItem self) {
        return System.identityHashCode(Handles.get(item));
    }

    @Implementation
    protected static long InkItem_timeStamp(long item, InkItem self) {
        return Handles.put(new long[] {Handles.<Item>get(item).time});
    }

    // InkRange

    @Implementation
    protected static long new_InkRange__SWIG_0() {
        return Handles.put(new Range());
    }

    @Implementation
    protected static long new_InkRange__SWIG_1(long range, InkRange other) {
        return Handles.put(new Range(Handles.<Range>get(range).items));
    }

    @Implementation
    protected static long InkRange_append__SWIG_2(long range, InkRange self, long other, InkRange other_) {
        Range r = Handles.get(range);
        for (Item i : Handles.<Range>get(other).items) {
            if (!r.contains(i)) {
                r.items.add(i);
            }
        }
        return range;
    }

    @Implementation
    protected static long InkRange_substracted(long range, InkRange self, long other, InkRange other_) {
        Range o = Handles.get(other);
        Range r = new Range();
        for (Item i : Handles.<Range>get(range).items) {
            if (!o.contains(i)) {
                r.items.add(i);
            }
        }
        return Handles.put(r);
    }

    @Implementation
    protected static boolean InkRange_intersects(long range, InkRange self, long other, InkRange other_) {
        Range o = Handles.get(other);
        for (Item i : Handles.<Range>get(range).items) {
            if (o.contains(i)) {
                return true;
            }
        }
        return false;
    }

    @Implementation
    protected static boolean InkRange_contains__SWIG_1(long range, InkRange self, long other, InkRange other_) {
        Range r = Handles.get(range);
        for (Item i : Handles.<Range>get(other).items) {
            if (!r.contains(i)) {
                return false;
            }
        }
        return true;
    }

    @Implementation
    protected static boolean InkRange_has(long range, InkRange self, int type) {
        for (Item i : Handles.<Range>get(range).items) {
            if (i.type == type) {
                return true;
            }
        }
        return false;
    }

    @Implementation
    protected static boolean InkRange_isEmpty(long range, InkRange self) {
        return Handles.<Range>get(range).items.isEmpty();
    }

    @Implementation
    protected static int InkRange_length(long range, InkRange self) {
        return Handles.<Range>get(range).items.size();
    }

    @Implementation
    protected static long InkRange_boundingRect(long range, InkRange self) {
        return Handles.put(Handles.<Range>get(range).boundingRect());
    }

    @Implementation
    protected static boolean InkRange_nativeEquals(long range, InkRange self, long other, InkRange other_) {
        return StyluscoreTextField.sameItems(Handles.<Range>get(range).items, Handles.<Range>get(other).items);
    }

    // StringUtils

    /** The start of each character of the text, as grapheme positions. */
    @Implementation
    protected static long StringUtils_graphemesPositions(byte[] text) {
        List<Integer> positions = new ArrayList<>();
        String s = string(text);
        for (int i = 0; i < s.length(); i++) {
            positions.add(i);
        }
        return Handles.put(positions);
    }
}
