/*
 * Turns recognised handwriting segments into Word layouts and rebuilds those layouts after edits.
 * The class keeps pixel metrics and colours, which the constructor derives from display metrics
 * and the setters can change. It hands text placement, bounds and direction to the engine object.
 * Stroke snapshots come from the attached InkWidget, so setWidget must be called before
 * collectStrokes or toStrokeSnapshot. Every edit method builds a new Segment and ends in
 * buildSegmentLayout. Most of them copy the bidi level, separator, ignored and vertical flags from
 * the source Word onto the result.
 */
package com.evtatec.atk.sltw.stroke.layout;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.text.BidiFormatter;
import android.util.DisplayMetrics;

import com.evtatec.atk.inw.InkPoint;
import com.evtatec.atk.inw.InkWidget;
import com.evtatec.atk.inw.renderer.Renderer;
import com.evtatec.atk.inw.stroker.MarkerStroker;
import com.evtatec.atk.inw.stroker.PressureStroker;
import com.evtatec.atk.inw.stroker.SimpleStroker;
import com.evtatec.atk.inw.stroker.Stroker;
import com.evtatec.atk.sltw.util2.DisplayMetricsUtils;
import com.evtatec.atk.sltw.field.RectUtils;
import com.evtatec.atk.sltw.field.SegmentRewriter;
import com.evtatec.atk.sltw.field.StylusCoreHelper;
import com.evtatec.atk.sltw.stroke.GuideBox;
import com.evtatec.atk.sltw.stroke.RenderedStroke;
import com.evtatec.atk.sltw.stroke.Word;
import com.evtatec.atk.styluscore.Candidate;
import com.evtatec.atk.styluscore.InkItem;
import com.evtatec.atk.styluscore.InkRange;
import com.evtatec.atk.styluscore.Path;
import com.evtatec.atk.styluscore.Rect;
import com.evtatec.atk.styluscore.Segment;
import com.evtatec.atk.styluscore.Transform;
import com.evtatec.atk.styluscore.VoTimeStamp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SegmentLayout {

	/**
	 * Layout engine that places characters and measures bounds for every candidate here; it shares
	 * this class's simple name, so its type is written fully qualified.
	 */
	private com.evtatec.atk.sltw.layout.SegmentLayout engine;

	private float strokeWidth;
	private int strokeColor;
	private int textColor;
	private int selectedStrokeColor;

	private int highlightTextColor;
	private int highlightColor;
	private int highlightStrokeColor;

	/**
	 * Pixel metrics read by getBox to place the row of guide boxes; viewWidth is used only to
	 * mirror that row for right-to-left text.
	 */
	private int leftMargin;
	private int topMargin;
	private int gap;
	private int itemWidth;
	private int height;
	private int viewWidth;

	/**
	 * Converted from dp in the constructor and only exposed through getPadding in this class.
	 */
	private float padding;

	private Bitmap startCap;
	private Bitmap endCap;

	/**
	 * Chooses the stroker that applyStroker installs: 0 gives a simple stroker, 1 (the default) a
	 * simulated-pressure stroker, 2 a marker stroker, and any other value leaves it null.
	 */
	private int strokerType;

	/**
	 * Source of the current stroke geometry read by toStrokeSnapshot and, through it, by
	 * collectStrokes.
	 */
	private InkWidget widget;

	public void setWidget(InkWidget w) {
		widget = w;
	}

	public float getPadding() {
		return padding;
	}

	public int getGap() {
		return gap;
	}

	public int getItemWidth() {
		return itemWidth;
	}

	public int getHeight() {
		return height;
	}

	public int getTopMargin() {
		return topMargin;
	}

	public int getLeftMargin() {
		return leftMargin;
	}

	public void setHeight(int h) {
		height = h;
	}

	public void setItemWidth(int iw) {
		itemWidth = iw;
	}

	public void setGap(int g) {
		gap = g;
	}

	public void setTopMargin(int tm) {
		topMargin = tm;
	}

	public void setLeftMargin(int lm) {
		leftMargin = lm;
	}

	public void setStrokeWidth(float s) {
		strokeWidth = s;
	}

	public void setStrokeColors(int text, int stroke) {
		textColor = text;
		strokeColor = stroke;
	}

	public void setStrokerType(int type) {
		strokerType = type;
	}

	public void setStrokeCaps(Bitmap start, Bitmap end) {
		startCap = start;
		endCap = end;
	}

	public void setHighlightColors(int text, int stroke) {
		highlightTextColor = text;
		highlightColor = stroke;
	}

	public SegmentLayout(com.evtatec.atk.sltw.layout.SegmentLayout e, DisplayMetrics dm, int vw) {
		engine = e;
		strokeWidth = DisplayMetricsUtils.dpToPx(5.0F, dm);
		viewWidth = vw;
		textColor = 0xFF000000;
		strokeColor = 0xFF33B5E5;

		selectedStrokeColor = 0xFF807F80;

		highlightTextColor = 0xFF000000;
		highlightColor = 0xFF33B5E5;
		highlightStrokeColor = 0xFF807F80;

		// Margins and sizes are given in dp and rounded to whole pixels for the display. Setting
		// leftMargin to gap gives the first box the same offset from the edge as the space between
		// boxes.
		topMargin = Math.round(DisplayMetricsUtils.dpToPx(10.0F, dm));
		gap = Math.round(DisplayMetricsUtils.dpToPx(20.0F, dm));
		leftMargin = gap;

		itemWidth = Math.round(DisplayMetricsUtils.dpToPx(100.0F, dm));
		height = Math.round(DisplayMetricsUtils.dpToPx(150.0F, dm));

		padding = DisplayMetricsUtils.dpToPx(10.0F, dm);

		strokerType = 1;
	}

	/**
	 * Builds a new stroker on every call and pushes it to the widget together with the current
	 * width, colour and caps; a null widget makes the call a no-op.
	 */
	public void applyStroker(InkWidget w) {
		Stroker stroker = null;

		if (strokerType == 1)
			stroker = PressureStroker.createSimulatedPressureStroker();

		else if (strokerType == 2)
			stroker = new MarkerStroker();
		else if (strokerType == 0) {
			stroker = new SimpleStroker();
		}

		if (w != null) {
			w.setStroker(stroker);
			w.setStrokeWidth(strokeWidth);
			w.setStrokeColor(strokeColor);
			w.setStrokeCaps(startCap, endCap);
		}
	}

	/**
	 * Caps a point array at 2000 entries by sampling index i*length/2000 with integer division;
	 * 5000 points give indices 0, 2, 5, 7, 10 and so on up to 4997. Arrays of 2000 or fewer are
	 * returned as the same array.
	 */
	private static InkPoint[] downsamplePoints(InkPoint[] pts) {
		if (pts.length > 2000) {
			InkPoint[] ds = new InkPoint[2000];
			for (int i = 0; i < ds.length; i++)
				ds[i] = pts[i * pts.length / ds.length];
			return ds;
		}
		return pts;
	}

	/**
	 * Snapshots the widget's finished stroke. It builds a polyline Path from the sampled points,
	 * starting at the first point and then drawing lines to the rest, and wraps it in a stroke
	 * InkItem spanning the two timestamps. An empty point array gives an empty path.
	 */
	public static RenderedStroke fromWidget(InkWidget w, VoTimeStamp tStart, VoTimeStamp tEnd) {
		InkPoint[] points = downsamplePoints(w.getStrokePoints());

		Path scPath = new Path();
		for (int i = 0; i < points.length; i++) {
			if (i == 0)
				scPath.startAt(points[i].x, points[i].y);
			else
				scPath.lineTo(points[i].x, points[i].y);
		}
		InkItem ink = InkItem.createStroke(scPath, tStart, tEnd);

		android.graphics.Path renderedPath = new android.graphics.Path();
		// Frame, path and cap matrices are copied into new Android objects, so later changes to
		// the widget's stroke do not alter this snapshot.
		RectF frame = new RectF(w.getStrokeFrame());
		renderedPath.set(w.getStrokePath());

		// Absent cap matrices stay null rather than becoming identity matrices.
		Matrix startTransform = null;
		Matrix endTransform = null;
		if (w.getStrokeStartMatrix() != null)
			startTransform = new Matrix(w.getStrokeStartMatrix());
		if (w.getStrokeEndMatrix() != null)
			endTransform = new Matrix(w.getStrokeEndMatrix());

		Object renderer = w.getRenderer();

		return new RenderedStroke(ink, points, frame, renderedPath, w.isStrokePointSize(),
		        w.getStrokeStartCap(), w.getStrokeEndCap(), (Renderer) renderer, startTransform,
		        endTransform, true);
	}

	/**
	 * Same capture as fromWidget, but it pairs a caller-supplied ink item with the widget's
	 * current stroke and passes false for the last flag. Each call reads whatever stroke the
	 * widget holds at that moment.
	 */
	public RenderedStroke toStrokeSnapshot(InkItem ink) {
		InkPoint[] points = downsamplePoints(widget.getStrokePoints());

		android.graphics.Path renderedPath = new android.graphics.Path();
		RectF frame = new RectF(widget.getStrokeFrame());
		renderedPath.set(widget.getStrokePath());

		Matrix startTransform = null;
		Matrix endTransform = null;
		if (widget.getStrokeStartMatrix() != null)
			startTransform = new Matrix(widget.getStrokeStartMatrix());
		if (widget.getStrokeEndMatrix() != null)
			endTransform = new Matrix(widget.getStrokeEndMatrix());

		Object renderer = widget.getRenderer();

		return new RenderedStroke(ink, points, frame, renderedPath, widget.isStrokePointSize(),
		        widget.getStrokeStartCap(), widget.getStrokeEndCap(), (Renderer) renderer,
		        startTransform, endTransform, false);
	}

	/**
	 * Keeps only the items that match kind 4, in segment order, and snapshots each one; a segment
	 * with none gives a zero-length array.
	 */
	public RenderedStroke[] collectStrokes(Segment seg) {
		List<InkItem> items = seg.items();
		List<InkItem> strokes = new ArrayList<InkItem>();

		for (InkItem i : items)
			if (i.is(4))
				strokes.add(i);

		RenderedStroke[] snapshots = new RenderedStroke[strokes.size()];
		for (int i = 0; i < snapshots.length; i++)
			snapshots[i] = toStrokeSnapshot(strokes.get(i));
		return snapshots;
	}

	public Word buildSegmentLayout(Segment seg, RenderedStroke[] strokes, GuideBox[] boxes) {

		// A null stroke array is replaced so the Word always receives an array.
		if (strokes == null) {
			strokes = new RenderedStroke[0];
		}

		// join kinds 2 (on older platforms) and 3 are rewritten before layout
		int joinType = SegmentRewriter.detectJoinKind(seg);
		if ((joinType == 2 && Build.VERSION.SDK_INT <= 17)
		        || joinType == 3)
			seg = SegmentRewriter.applyJoin(seg, joinType);

		String[] candLabels = StylusCoreHelper.candidateTexts(seg);
		int idx = seg.selectedIndex();

		// Child segments of the selected candidate; each one gets its own bounding box below.
		List<Segment> segs = StylusCoreHelper.segmentsOfCandidate(seg.selectedCandidate());

		RectF[] bboxes = new RectF[segs.size()];
		for (int i = 0; i < bboxes.length; i++) {
			RectF boundingBox = null;

			List<InkItem> items = segs.get(i).items();
			// When several items match kind 2, the last one's rectangle wins; a child with none
			// gets an empty RectF so the array has no null entries.
			for (InkItem ink : items)
				if (ink.is(2))
					boundingBox = StylusCoreHelper.toRectF(ink.boundingRect());

			if (boundingBox == null)
				bboxes[i] = new RectF();
			else
				bboxes[i] = boundingBox;
		}

		char[] placeholders;
		float[] startpos;
		float[] endpos;

		// A selected index past the candidate labels yields no placeholders. Otherwise the
		// position arrays are sized to match the placeholder count, so computeBounds can fill one
		// start and one end per placeholder.
		if (idx < candLabels.length) {
			placeholders = engine.applyPlaceholders(candLabels[idx], segs);

			startpos = new float[placeholders.length];
			endpos = new float[placeholders.length];
		} else {
			placeholders = new char[0];
			startpos = new float[0];
			endpos = new float[0];
		}

		// Fills startpos and endpos in place; the bounds logic below depends on those values.
		engine.computeBounds(segs, bboxes, placeholders, startpos, endpos);

		// Starts from the ink's own bounding rectangle and widens it to cover the text positions.
		RectF bounds = StylusCoreHelper.toRectF(seg.inkRange().boundingRect());

		// For join kind 3 only the first start and the last end matter. If the ink starts to the
		// right of the text, the left edge moves out to the text. If the ink starts further left,
		// that gap becomes the extra padding past the last end. Example: left 10, startpos[0] 25
		// gives padding 15, so endpos 200 against right 180 sets right to 215.
		if (joinType == 3) {
			float extraPadding = 1.0F;
			int lastIdx = placeholders.length - 1;

			if (bounds.left > startpos[0])
				bounds.left = startpos[0];
			else if (bounds.left < startpos[0])
				extraPadding = startpos[0] - bounds.left;

			if (bounds.right < endpos[lastIdx])
				bounds.right = endpos[lastIdx] + extraPadding;
		} else {
			for (int i = 0; i < placeholders.length; i++) {
				// Bidi control placeholders are skipped so they do not stretch the bounds.
				if (com.evtatec.atk.sltw.layout.SegmentLayout.isBidiControl(placeholders[i])) {
					continue;
				}
				if (bounds.left > startpos[i])
					bounds.left = startpos[i];
				if (bounds.right < endpos[i])
					bounds.right = endpos[i];
			}
		}

		seg.baseline();
		float svgHeight = seg.midlineShift();

		long t = seg.timeStamp().milliseconds();

		float yshift = engine.getVerticalOffset();

		// The engine's paint is copied, so the Word gets its own Paint object that later engine
		// changes do not touch.
		Paint p = new Paint(engine.getPaint());

		Word w = new Word(seg, p, highlightTextColor, highlightColor, highlightStrokeColor, idx,
		        candLabels, strokes, bboxes, startpos, endpos, placeholders, yshift, svgHeight,
		        bounds, t, boxes);

		// Kind 2 words are marked ignored whether or not the platform check rewrote them.
		if (joinType == 2)
			w.setIgnored(true);

		return w;
	}

	/**
	 * Moves a word by (dx, dy) and rebuilds it with fresh stroke snapshots. Returns null when old
	 * boxes exist but none match the moved segment.
	 */
	public Word translateLayout(Word w, float dx, float dy, List<GuideBox> oldBoxes) {
		Segment seg = w.getSegment();
		Transform affine = new Transform();
		affine.translate(dx, dy);
		Segment newSeg = seg.mapped(affine, new ArrayList());

		// When the move is vertical, each key box is the old frame shifted by dx and dy, which is
		// where the moved segment's box now sits. Its value is the frame shifted by dx only, so
		// replaceGuideBoxes swaps the moved box for one that keeps its row. Hidden masks and the
		// view flag are carried over.
		if (dy != 0.0F) {
			Map<GuideBox, GuideBox> mapping = new HashMap<GuideBox, GuideBox>();

			for (GuideBox b : oldBoxes) {
				RectF frame = new RectF(b.getFrame());
				frame.offset(dx, 0.0F);

				RectF ink = new RectF(frame);
				ink.offset(0.0F, dy);

				GuideBox shiftedBox = new GuideBox(ink, b.getHasView());
				GuideBox shiftedInk = new GuideBox(frame, b.getHasView());
				shiftedBox.setHiddenMask(b.getHiddenMask());
				shiftedInk.setHiddenMask(b.getHiddenMask());
				mapping.put(shiftedBox, shiftedInk);
			}
			newSeg = SegmentRewriter.replaceGuideBoxes(newSeg, mapping);
		}

		GuideBox[] newBoxes = StylusCoreHelper.matchCandidates(newSeg, oldBoxes);
		if ((newBoxes == null) && (oldBoxes.size() > 0))
			return null;
		Word r = buildSegmentLayout(newSeg, collectStrokes(newSeg), newBoxes);
		r.setBidiLevel(w.getBidiLevel());
		r.setForced(w.isSeparator());
		r.setIgnored(w.isIgnored());
		r.setVertical(w.isVertical());

		return r;
	}

	/**
	 * Re-targets a word to new guide boxes. The mapping's keys are the old boxes; matched old
	 * boxes are turned into their new counterparts, and no match leaves the boxes null. Strokes
	 * are collected from the segment before its boxes are replaced.
	 */
	public Word remapLayout(Word w, Map<GuideBox, GuideBox> mapping) {
		Segment seg = w.getSegment();

		List<GuideBox> oldBoxes = new ArrayList<GuideBox>(mapping.keySet());
		GuideBox[] match = StylusCoreHelper.matchCandidates(seg, oldBoxes);
		GuideBox[] boxes = null;
		if (match != null) {
			boxes = new GuideBox[match.length];
			for (int i = 0; i < boxes.length; i++) {
				boxes[i] = ((GuideBox) mapping.get(match[i]));
			}
		}
		RenderedStroke[] strokes = collectStrokes(seg);
		Segment newSeg = SegmentRewriter.replaceGuideBoxes(seg, mapping);
		Word r = buildSegmentLayout(newSeg, strokes, boxes);
		r.setBidiLevel(w.getBidiLevel());
		r.setForced(w.isSeparator());
		r.setIgnored(w.isIgnored());
		r.setVertical(w.isVertical());
		return r;
	}

	public Word selectCandidate(Word toEdit, int cidx, float startX) {
		Candidate c;
		// An index past the last candidate falls back to the first candidate when the label is
		// taken for direction detection.
		if (cidx > toEdit.getSegment().candidates().size() - 1) {
			c = (Candidate) toEdit.getSegment().candidates().get(0);
		} else
			c = (Candidate) toEdit.getSegment().candidates().get(cidx);

		String label = StylusCoreHelper.joinLabels(c.segments());

		byte direction;
		// BidiFormatter in android.text exists only above API 17. On older platforms the word
		// keeps its existing bidi level instead of detecting it from the label.
		if (Build.VERSION.SDK_INT > 17) {
			BidiFormatter bf = BidiFormatter.getInstance();
			direction = bf.isRtl(label) ? (byte) 1 : (byte) 0;
		} else
			direction = toEdit.getBidiLevel();

		RectF[] layout = engine.layoutCandidate(toEdit.getSegment(), direction, cidx, startX, toEdit.getGuideBoxes());
		float yshift = engine.getVerticalOffset();
		float fs = engine.getCurrentAscent();

		Segment newSeg = toEdit.getSegment();
		List<Rect> boxes = new ArrayList<Rect>(layout.length);
		for (RectF b : layout)
			boxes.add(RectUtils.toRect(b));

		// The selection is applied to a new Segment built from the original, and then fontified
		// with the engine's boxes, vertical offset and ascent.
		Segment updated = new Segment(newSeg);
		updated.select(cidx);

		Word r = buildSegmentLayout(updated.fontified(boxes, yshift, fs), null, toEdit.getGuideBoxes());

		r.setBidiLevel(direction);
		r.setForced(toEdit.isSeparator());
		r.setIgnored(toEdit.isIgnored());
		r.setVertical(toEdit.isVertical());

		return r;
	}

	/**
	 * Removes the characters from startPos to endPos by walking the selected candidate's children
	 * with a running character offset, segStart. A child with endPos strictly inside it, or with
	 * startPos strictly inside it, is rebuilt with only the substring that falls in the range.
	 * Children lying wholly inside the range have their ink gathered for splitting. Example:
	 * children "ab", "cde", "f" with range 1 to 4 give "b" from the first child and "cd" from the
	 * second.
	 */
	public Word splitLayout(Word orig, int startPos, int endPos, List<GuideBox> matchBoxes) {
		Segment toEdit = orig.getSegment();

		InkRange toSplit = new InkRange();

		Segment prefix = null;
		Segment suffix = null;

		String label = toEdit.selectedCandidate().label();
		List<Segment> segs = toEdit.selectedCandidate().segments();

		for (int i = 0, segStart = 0; i < segs.size(); i++) {
			Segment child = segs.get(i);
			int childLabel = child.selectedCandidate().label().length();
			int childEnd = endPos;

			boolean isPrefix = (segStart < childEnd) && (childEnd < segStart + childLabel);
			boolean isSuffix = (segStart < startPos) && (startPos < segStart + childLabel);

			if ((isPrefix) || (isSuffix)) {
				String childText = label.substring(Math.max(startPos, segStart),
				        Math.min(endPos, segStart + childLabel));

				Candidate chosen = new Candidate();
				chosen.setLabel(childText);

				Segment refactored = new Segment();
				refactored.append(child.inkRange());
				refactored.append(chosen);
				refactored.selectLastCandidate();
				refactored.setBaseline(child.baseline());
				refactored.setBaselineSkew(child.baselineSkew());
				refactored.setMidlineShift(child.midlineShift());

				if (isPrefix) {
					Segment tmp = refactored.promoted();
					prefix = tmp;
				}
				if (isSuffix) {
					Segment tmp = refactored.promoted();
					suffix = tmp;
				}
			} else if ((startPos <= segStart) && (segStart + childLabel <= childEnd)) {
				toSplit.append(child.inkRange());
			}

			segStart += childLabel;
		}

		Segment retained = new Segment();
		Segment orphaned = new Segment();

		// Splits the gathered ink off, then grafts the rebuilt partial children back in at
		// position 0 before simplifying the segment and matching it to boxes.
		toEdit.split(toSplit, retained, orphaned);

		if (suffix != null)
			retained = suffix.grafted(retained, 0);
		if (prefix != null) {
			retained = retained.grafted(prefix, 0);
		}
		Segment merged = retained;

		Segment simplified = merged.simplified(new ArrayList(), new ArrayList());

		GuideBox[] matched = StylusCoreHelper.matchCandidates(simplified, matchBoxes);

		Word r = buildSegmentLayout(simplified, collectStrokes(simplified), matched);

		r.setBidiLevel(orig.getBidiLevel());
		r.setForced(orig.isSeparator());
		r.setIgnored(orig.isIgnored());
		r.setVertical(orig.isVertical());

		// A result without strokes is re-laid out from its bounds edge through alignLayout.
		if (r.hasStrokes())
			return r;
		return alignLayout(r);
	}

	/**
	 * Lays out a replacement with the engine from start, then builds one candidate from the kind-2
	 * children that applySelection picks between start and end. The candidate's text joins those
	 * children's own labels, scored 1.0, and the labels argument only feeds the engine's box
	 * layout. The result is always forced and ignored.
	 */
	public Word relabelLayout(Word orig, int start, int end, String labels, float startX) {
		RectF[] boxes = engine.layoutReplacement(orig.getSegment(), orig.getBidiLevel(), start,
		        labels, startX, orig.getGuideBoxes());
		float yshift = engine.getVerticalOffset();
		float fs = engine.getCurrentAscent();

		Segment toUpdate = orig.getSegment();

		int len = orig.getLabel().length();

		List<Rect> replacementBoxes = new ArrayList<Rect>(boxes.length);
		for (RectF b : boxes) {
			replacementBoxes.add(RectUtils.toRect(b));
		}

		Segment target = toUpdate;

		List<Segment> toReplace = StylusCoreHelper.applySelection(target.segmentsOfType(2), start,
		        end, len);

		Candidate replacement = new Candidate();
		StringBuilder buf = new StringBuilder();
		for (Segment s : toReplace)
			buf.append(s.selectedCandidate().label());
		replacement.setLabel(buf.toString());
		replacement.setResemblanceScore(1.0F);
		if (toReplace != null) {
			for (Segment s : toReplace) {
				replacement.append(s);
			}
		}

		Segment newSeg = new Segment();
		newSeg.append(replacement);
		newSeg.selectLastCandidate();
		int n = replacement.segments().size();
		for (int i = 0; i < n; i++) {
			newSeg.append(((Segment) replacement.segments().get(i)).inkRange());
		}

		Word r = buildSegmentLayout(newSeg.fontified(replacementBoxes, yshift, fs), null,
		        orig.getGuideBoxes());
		r.setBidiLevel(orig.getBidiLevel());
		r.setForced(true);
		r.setIgnored(true);
		r.setVertical(orig.isVertical());

		return r;
	}

	/**
	 * Re-lays the current candidate from the bounds edge where reading begins: the right edge for
	 * right-to-left text, otherwise the left edge.
	 */
	public Word alignLayout(Word orig) {
		float newX;
		if (engine.isRightToLeft())
			newX = orig.getBounds().right;
		else {
			newX = orig.getBounds().left;
		}
		return selectCandidate(orig, orig.getIndex(), newX);
	}

	/**
	 * Places box i in a single row. Example left to right, with leftMargin 40, itemWidth 200 and
	 * gap 40: box 2 spans 520 to 720. Right to left, with viewWidth 1080, it spans 360 to 560. The
	 * top and height are the same for every box.
	 */
	public GuideBox getBox(int i) {
		float right;
		float left;
		if (engine.isRightToLeft()) {
			right = viewWidth - (leftMargin + i * (itemWidth + gap));
			left = right - itemWidth;
		} else {
			left = leftMargin + i * (itemWidth + gap);
			right = left + itemWidth;
		}
		float top = topMargin;
		float bottom = topMargin + height;
		RectF frame = new RectF(left, top, right, bottom);
		return new GuideBox(frame, true);
	}

	// always lays out 50 boxes, whatever count is passed
	public List<GuideBox> getBoxes(int n) {
		List<GuideBox> r = new ArrayList<GuideBox>(50);
		for (int i = 0; i < 50; i++) {
			r.add(getBox(i));
		}
		return r;
	}

	/**
	 * Returns null for a null item or an item with no bounding rectangle; otherwise it builds the
	 * box from the item itself.
	 */
	public static GuideBox boxFor(InkItem item) {
		if (item == null) {
			return null;
		}
		com.evtatec.atk.styluscore.Rect box = item.boundingRect();
		if (box == null) {
			return null;
		}
		return new GuideBox(item);
	}

}
