/*
 * Models one recognized word: its segment, candidate labels, strokes, per-character boxes and
 * edges, optional guide boxes and a bidi level. The constructor derives display spans that group
 * each base character with its following Arabic marks. It then merges a three-character ending
 * accepted by ArabicShaper, or a Thai combining mark followed by U+0E33, into single spans.
 * Guide-box hidden masks serve as per-box selection, and the alternate and vertical flags choose
 * the level getEffectiveLevel reports. Layout code reads edges and advances and may move space or
 * bidi-marker words through adjustBounds, centerSpace and setBounds; a BoundsListener hears
 * alternate and guide-box selection changes.
 */
package com.evtatec.atk.sltw.stroke;

import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.Log;

import com.evtatec.atk.sltw.field.StylusCoreHelper;
import com.evtatec.atk.sltw.layout.SegmentLayout;
import com.evtatec.atk.sltw.util.ArabicShaper;
import com.evtatec.atk.styluscore.Char;
import com.evtatec.atk.styluscore.Segment;
import com.evtatec.atk.styluscore.VoString;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class Word {

	public interface BoundsListener {

		void onAlternateChanged(final Word word);

		void onSelectionChanged(final Word word);
	}

	private final Segment segment; // the underlying recognized word segment
	private final Paint paint;
	private final int baseLevel; // base level
	private final int alternateLevel; // alternate level
	private final int verticalLevel;
	private final int index;
	private final String[] labels;
	private final char[] chars;
	private final RenderedStroke[] strokes;
	/**
	 * Indexed by segment position in computeSpans, while lefts and rights are indexed by character
	 * offset.
	 */
	private final RectF[] boxes;
	private final float[] lefts;
	private final float[] rights;
	private final float top;
	private final float bottom;
	private final long stamp;
	/**
	 * Each box's hidden mask doubles as its selection flag in this class.
	 */
	private final GuideBox[] guideBoxes;

	/**
	 * Replaced by setBounds, which also rewrites the lefts and rights arrays in place.
	 */
	private RectF bounds;
	private List<Span> spans;
	private boolean alternate;
	private byte bidiLevel;
	private boolean vertical;
	private boolean forced;
	private boolean ignored;

	private BoundsListener listener;

	private static Float zero = Float.valueOf(0);

	public final class Span {

		/**
		 * Start x of the span, taken from lefts at its first character; offset and length index
		 * into chars.
		 */
		public float left;
		public int offset;
		public int length;
	}

	public Word(final Segment segment, final Paint paint, final int baseLevel, final int alternateLevel,
			final int verticalLevel, final int index, final String[] labels, final RenderedStroke[] strokes,
			final RectF[] boxes, final float[] lefts, final float[] rights, final char[] chars, final float top,
			final float bottom, final RectF bounds, final long stamp, final GuideBox[] guideBoxes) {
		this.segment = segment;
		this.paint = paint;
		this.baseLevel = baseLevel;
		this.alternateLevel = alternateLevel;
		this.verticalLevel = verticalLevel;
		this.index = index;
		this.labels = labels;
		this.strokes = strokes;
		this.boxes = boxes;
		this.lefts = lefts;
		this.rights = rights;
		this.chars = chars;
		this.top = top;
		this.bottom = bottom;
		this.bounds = bounds;
		this.stamp = stamp;
		this.guideBoxes = guideBoxes;

		// Null or empty guide-box arrays are accepted, but a null entry inside a non-empty one is
		// rejected.
		if ((this.guideBoxes != null) && (this.guideBoxes.length > 0)) {
			for (final GuideBox b : this.guideBoxes) {
				if (b == null) {
					throw new IllegalArgumentException("Non empty guide boxes list contains null guide box");
				}
			}
		}

		// Runs last because it reads chars, boxes, lefts and the segment assigned above.
		computeSpans();
	}

	/**
	 * Walks chars and the segments of the selected candidate together, adding each segment label's
	 * length to the current span until the next character is a non-zero, non-mark base character.
	 * Example: chars a, mark, b with one-character segments give spans (offset 0, length 2) and
	 * (offset 2, length 1).
	 */
	private void computeSpans() {
		this.spans = new ArrayList<Span>();

		final List<Segment> segments = StylusCoreHelper.segmentsOfCandidate(this.segment.selectedCandidate());

		int offset = 0;
		int index = 0;
		while (offset < chars.length) {
			int length = 0;
			int count = 0;
			boolean zeroWidth = false;
			while (((offset + length) < chars.length) && ((index + count) < segments.size())) {
				final char c = this.chars[offset + length];
				if ((length > 0) && (c != '\0') && (!ArabicShaper.isArabicMark(c))) {
					// Stop consuming characters for this span.
					break;
				}

				final RectF box = boxes[index + count];
				final Segment segment = segments.get(index + count);
				length += segment.selectedCandidate().label().length();
				++count;
				// A span touching any empty box is dropped below, yet offset and index still
				// advance past it.
				if (box.isEmpty()) {
					zeroWidth = true;
				}
			}

			if (!zeroWidth) {
				this.spans.add(newSpan(lefts[offset], offset, length));
			}

			offset += length;
			index += count;
		}

		// Stays 0 unless a merge happened; only then does the merged list replace the basic spans.
		int type = 0;

		final List<Span> list = new ArrayList<Span>();
		if (this.spans.size() == 3) {
			// Exactly three spans over three characters that ArabicShaper accepts become one span
			// of length 3 at the third span's left.
			if ((this.chars.length == 3) && ArabicShaper.isThree(this.chars[0], this.chars[1], this.chars[2])) {
				final Span span = newSpan(this.spans.get(2).left, 0, 3);
				list.add(span);
				type = 3;
			}
		} else if (this.spans.size() >= 4) {
			type = addTripleSpan(list, this.chars.length, this.spans.size());
		}

		// The U+0E33 merge is tried only when no triple merge occurred and only on API levels
		// above 17.
		if ((this.spans.size() > 1) && (Build.VERSION.SDK_INT > 17) && (type == 0)) {
			type = addThaiAmSpans(list);
		}

		if (type > 0) {
			this.spans = list;
		}
	}

	public final GuideBox[] getGuideBoxes() {
		return this.guideBoxes;
	}

	public final int indexOfGuideBox(final GuideBox box) {
		if (!hasGuideBoxes()) {
			return -1;
		}
		for (int i = 0; i < this.guideBoxes.length; i++) {
			final GuideBox gb = this.guideBoxes[i];
			if (gb.getFrame().contains(box.getFrame()) && box.getFrame().contains(gb.getFrame())) {
				return i;
			}
		}
		return -1;
	}

	public final boolean hasGuideBoxes() {
		return (this.guideBoxes != null) && (this.guideBoxes.length > 0);
	}

	public final void selectGuideBoxes(final int from, final int to, final boolean selected) {
		if (!hasGuideBoxes()) {
			return;
		}

		boolean changed = false;
		for (int i = 0; i < this.guideBoxes.length; i++) {
			final GuideBox box = this.guideBoxes[i];
			final boolean newMask = (i >= from && i <= to) ? selected : !selected;
			if (newMask != box.getHiddenMask()) {
				box.setHiddenMask(newMask);
				changed = true;
			}
		}

		if (changed && (this.listener != null)) {
			this.listener.onSelectionChanged(this);
		}
	}

	public final boolean hasSelectedGuideBox() {
		if (hasGuideBoxes()) {
			for (final GuideBox guideBox : this.guideBoxes) {
				if (guideBox.getHiddenMask()) {
					return true;
				}
			}
		}
		return false;
	}

	public final boolean isGuideBoxSelected(final int box) {
		if (!hasGuideBoxes() || box >= this.guideBoxes.length) {
			return false;
		}
		final GuideBox gb = this.guideBoxes[box];
		return gb.getHiddenMask();
	}

	/**
	 * With guide boxes, ignores rtl and direction and returns the distance from the first box's
	 * left to the last box's right plus diff: boxes 10..30 and 40..60 with diff 2 give 52.
	 * Otherwise a space returns direction unchanged and other words return their bounds width,
	 * negated for right-to-left.
	 */
	public final float getAdvance(final boolean rtl, final float direction, final int diff) {
		if (hasGuideBoxes()) {
			// Width spanned from the first to the last guide box.
			float computedWidth;
			if (!hasGuideBoxes()) {
				computedWidth = 0;
			} else {
				final GuideBox first = this.guideBoxes[0];
				final GuideBox last = this.guideBoxes[this.guideBoxes.length - 1];
				computedWidth = last.getFrame().right - first.getFrame().left;
			}

			return computedWidth + diff;
		}
		if (isSpace()) {
			return direction;
		} else if (rtl) {
			return -this.bounds.width();
		} else {
			return this.bounds.width();
		}
	}

	/**
	 * The edge where the word begins in reading order: right for right-to-left, left otherwise.
	 */
	public final float getEdgeX(final boolean rtl) {
		if (rtl) {
			return this.bounds.right;
		} else {
			return this.bounds.left;
		}
	}

	public final float getOppositeEdgeX(final boolean rtl) {
		if (rtl) {
			return this.bounds.left;
		} else {
			return this.bounds.right;
		}
	}

	/**
	 * True when the leading edge lies before value in reading order: left-to-right, a left edge of
	 * 5 against value 10 is misplaced.
	 */
	public final boolean isMisplaced(final boolean rtl, final float value) {
		if (rtl) {
			if (getEdgeX(rtl) > value) {
				return true;
			}
		} else {
			if (getEdgeX(rtl) < value) {
				return true;
			}
		}
		return false;
	}

	public final void setVerticalRendering(final boolean value) {
		// Hides or shows every stroke together with setting vertical, which makes
		// getEffectiveLevel report the vertical level.
		for (final RenderedStroke s : this.strokes) {
			s.setHidden(value);
		}
		this.vertical = value;
	}

	/**
	 * Right-to-left takes the largest right edge and left-to-right the smallest left edge; an
	 * empty array returns the starting sentinel, and a null array returns 0.
	 */
	public final float getExtremeX(final boolean rightToLeft) {
		float current;
		if (this.guideBoxes == null) {
			return zero;
		}

		if (rightToLeft) {
			current = Float.MIN_VALUE;
		} else {
			current = Float.MAX_VALUE;
		}
		for (final GuideBox box : this.guideBoxes) {
			if (rightToLeft) {
				current = Math.max(current, box.getFrame().right);
			} else {
				current = Math.min(current, box.getFrame().left);
			}
		}
		return current;
	}

	public final List<Span> getSpans() {
		return this.spans;
	}

	public final Segment getSegment() {
		return this.segment;
	}

	public final Paint getPaint() {
		return this.paint;
	}

	/**
	 * Vertical takes priority over alternate, which takes priority over the base level.
	 */
	public final int getEffectiveLevel() {
		if (this.vertical) {
			return this.verticalLevel;
		} else if (this.alternate) {
			return this.alternateLevel;
		} else {
			return this.baseLevel;
		}
	}

	public final int getBaseLevel() {
		return this.baseLevel;
	}

	public final int getAlternateLevel() {
		return this.alternateLevel;
	}

	public final int indexOfLabel(final String label) {
		for (int i = 0; i < this.labels.length; i++) {
			if (this.labels[i].equals(label)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Searches the candidate labels of the segment at offset, as returned by getLabelsAt; no
	 * labels there gives -1.
	 */
	public final int indexOfLabelAt(final int offset, final String label) {
		final String[] lab = getLabelsAt(offset);
		if (lab == null) {
			return -1;
		}
		for (int i = 0; i < lab.length; i++) {
			final String l = lab[i];
			if (l.equals(label)) {
				return i;
			}
		}
		return -1;
	}

	public final int getIndex() {
		return this.index;
	}

	public final String getLabel() {
		return this.labels[this.index];
	}

	public final String[] getLabels() {
		return this.labels;
	}

	public final RenderedStroke[] getStrokes() {
		return this.strokes;
	}

	public final float[] getLefts() {
		return this.lefts;
	}

	public final float[] getRights() {
		return this.rights;
	}

	public final char[] getChars() {
		return this.chars;
	}

	public final float getTop() {
		return this.top;
	}

	public final float getBottom() {
		return this.bottom;
	}

	public final RectF getBounds() {
		return this.bounds;
	}

	public final Char getLastChar() {
		return new VoString(getLabel()).lastChar();
	}

	public final void setBidiLevel(final byte level) {
		this.bidiLevel = level;
	}

	public final byte getBidiLevel() {
		return this.bidiLevel;
	}

	/**
	 * Odd bidi levels are right-to-left, as in the Unicode bidirectional algorithm.
	 */
	public final boolean isRtl() {
		return this.bidiLevel % 2 == 1;
	}

	public final boolean isInsertable(final boolean dir) {
		// Only levels 0 and 1 can qualify, level 0 when dir is false and level 1 when dir is true,
		// so a level 2 word returns false either way.
		return (!dir && (this.bidiLevel == 0) || (dir && (this.bidiLevel == 1)));
	}

	public final void setBoundsListener(final BoundsListener listener) {
		this.listener = listener;
	}

	public final void setAlternate(final boolean alternate) {
		if (this.alternate == alternate) {
			return;
		}

		this.alternate = alternate;
		if (this.listener != null) {
			this.listener.onAlternateChanged(this);
		}
	}

	public final void setForced(final boolean forced) {
		this.forced = forced;
	}

	public final boolean isSeparator() {
		return this.forced || isSpace();
	}

	public final void setIgnored(final boolean ignored) {
		this.ignored = ignored;
	}

	public final boolean isIgnored() {
		// Spaces are never reported as ignored, even when the flag is set.
		return this.ignored && !isSpace();
	}

	public final void setVertical(final boolean vertical) {
		this.vertical = vertical;
	}

	public final boolean isVertical() {
		return this.vertical;
	}

	public final boolean isEmptyLabel() {
		return getLabel().equals("");
	}

	public final boolean isSpace() {
		return getLabel().equals(" ");
	}

	public final boolean isSpaceOrBreak() {
		return getLabel().equals(" ") || getLabel().equals(SegmentLayout.getPlaceholderString());
	}

	public final boolean isBidiMarker() {
		return (getLabel().length() == 1) && SegmentLayout.isBidiControl(getLabel().charAt(0));
	}

	public final boolean hasStrokes() {
		return this.strokes.length != 0;
	}

	/**
	 * Returns false for itself, when either side of the junction is a CJK full-size or Thai
	 * character, or when either word has no sub-segments; otherwise the last sub-segment candidate
	 * of this word decides whether it grafts seamlessly onto the first of next.
	 */
	public final boolean connectsTo(final Word next) {
		if (next == this) {
			return false;
		}

		final Char thisChar = new VoString(this.segment.selectedCandidate().label()).lastChar();
		final Char thatChar = new VoString(next.segment.selectedCandidate().label()).firstChar();
		if (thisChar.isCJKFullSizeCharacter() || thatChar.isCJKFullSizeCharacter()) {
			return false;
		}

		if (thisChar.isThaiLetter() || thatChar.isThaiLetter()) {
			return false;
		}

		final List<Segment> thisSegments = this.segment.selectedCandidate().segments();
		final List<Segment> nextSegments = next.segment.selectedCandidate().segments();

		if (thisSegments.isEmpty() || nextSegments.isEmpty()) {
			return false;
		}

		return thisSegments.get(thisSegments.size() - 1).selectedCandidate()
				.seamlesslyGraftsTo(nextSegments.get(0).selectedCandidate());
	}

	public final void adjustBounds(final float left, final boolean rightToLeft, final float currentWidth,
			final float computedWidth, final boolean forceCenter) {

		// forceCenter delegates to centerSpace; otherwise setBounds gets left and left +
		// computedWidth, swapped for right-to-left: left 100 and width 20 give (100, 120) or (120,
		// 100). Only spaces and bidi markers accept the change.
		if (forceCenter) {
			// Compute the center bound of the space.
			centerSpace(currentWidth);
		} else if (rightToLeft) {
			setBounds(left + computedWidth, left);
		} else {
			setBounds(left, left + computedWidth);
		}
	}

	public final void adjustBoundsIfWide(final float left, final int current, final boolean rightToLeft,
			final float currentWidth, final float computedWidth, final boolean forceCenter) {

		if (this.bounds.width() < currentWidth) {
			adjustBounds(left, rightToLeft, currentWidth, computedWidth, forceCenter);
		}
	}

	public final void centerSpace(final float currentWidth) {
		// Applies only to a space with exactly one guide box.
		if (!isSpace() || (this.guideBoxes == null) || (this.guideBoxes.length != 1)) {
			return;
		}

		final GuideBox box = this.guideBoxes[0];
		final float boxWidth = box.getFrame().width();
		// Centers currentWidth inside the box with a rounded offset: a box from 0 to 50 and width
		// 10 give offset 20 and bounds 20 to 30; a 15-wide box gives round(2.5) = 3.
		final float offset = Math.round((boxWidth - currentWidth) / 2f);
		final float start = box.getFrame().left + offset;
		final float end = start + currentWidth;
		setBounds(start, end);
	}

	public final void setBounds(final float left, final float right) {
		if (!isSpace() && !isBidiMarker()) {
			Log.e("VOWord", "Unable to set bounds of a non-space or a non-Bidi marker word");
			return;
		}
		// Every entry is overwritten in place, so arrays obtained from getLefts or getRights see
		// the new values.
		for (int i = 0; i < this.lefts.length; i++) {
			this.lefts[i] = left;
		}
		for (int i = 0; i < this.rights.length; i++) {
			this.rights[i] = right;
		}
		this.bounds = new RectF(left, this.top, right, this.top);
	}

	/**
	 * Because count always equals i, this returns the candidate labels of the segment at index
	 * offset when offset is below both the label length and the segment count. Offset equal to the
	 * segment count falls back to the last segment, and anything else yields null. With three
	 * segments and a three-character label, offset 1 gives segment 1, offset 3 gives segment 2 and
	 * offset 5 gives null.
	 */
	public final String[] getLabelsAt(final int offset) {
		String[] labels = null;

		final int length = this.segment.selectedCandidate().label().length();
		int count = 0;

		final List<Segment> segments = this.segment.selectedCandidate().segments();
		final List<Segment> s = segments;

		for (int i = 0; i < length; i++) {
			if (s.size() > i) {
				if (count == offset) {
					labels = StylusCoreHelper.candidateLabels(s.get(i));
					break;
				}
			}
			count++;
		}
		if (segments.size() == offset) {
			labels = StylusCoreHelper.candidateLabels(segments.get(segments.size() - 1));
		}

		return labels;
	}

	/**
	 * Same indexing as getLabelsAt, but returns the selected candidate's label, or an empty string
	 * when offset matches nothing.
	 */
	public final String getLabelAt(final int offset) {
		String label = "";

		final int length = this.segment.selectedCandidate().label().length();
		int count = 0;

		final List<Segment> segments = this.segment.selectedCandidate().segments();
		final List<Segment> s = segments;

		for (int i = 0; i < length; i++) {
			if (s.size() > i) {
				if (count == offset) {
					final Segment segment = s.get(i);
					label = segment.selectedCandidate().label();
					break;
				}
			}
			count++;
		}
		if (segments.size() == offset) {
			label = segments.get(segments.size() - 1).selectedCandidate().label();
		}

		return label;
	}

	@Override
	public final String toString() {
		if (isBidiMarker()) {
			// A null Locale turns off localization, so decimals print with a period.
			return String.format((Locale) null, "[%.1f-%.1f] (Bidi marker)", this.bounds.left, this.bounds.right);
		}
		return String.format((Locale) null, "\"%s\" [%.1f-%.1f] (level %d)", getLabel(), this.bounds.left,
				this.bounds.right, this.bidiLevel);
	}

	/**
	 * When a span ends in a Thai combining mark followed by U+0E33, the span grows by one to take
	 * that character, and the next span drops its first character, or disappears if it had only
	 * one. Example: span (0, 2) with chars[2] = U+0E33 becomes (0, 3), and a following span (2, 1)
	 * is removed. Returns how many spans grew.
	 */
	private int addThaiAmSpans(final List<Span> list) {
		boolean insideAm = false;
		int amCount = 0;

		for (int i = 0; i < this.spans.size(); ++i) {
			final Span span = this.spans.get(i);

			Span newSpan = null;
			final int end = span.offset + span.length;
			if ((end < this.chars.length) && ArabicShaper.isThaiCombiningMark(this.chars[end - 1])
					&& (this.chars[end] == 0x0E33)) {
				newSpan = newSpan(span.left, span.offset, span.length + 1);
				++amCount;
				insideAm = true;
			} else if (insideAm) {
				if (span.length > 1) {
					newSpan = newSpan(span.left, span.offset + 1, span.length - 1);
				}

				insideAm = false;
			} else {
				newSpan = newSpan(span.left, span.offset, span.length);
			}

			if (newSpan != null) {
				list.add(newSpan);
			}
		}

		return amCount;
	}

	/**
	 * If there are at least four characters and the last three pass ArabicShaper.isThree, copies
	 * all but the last three spans and appends one length-3 span starting where the last copied
	 * span ends, using the final span's left. For example, 5 spans give spans 0 and 1 plus the
	 * merged one. Returns 3 on a merge, else 0 with list untouched.
	 */
	private int addTripleSpan(final List<Span> list, final int count, final int size) {
		int type = 0;
		int offset = 0;
		if ((count >= 4) && ArabicShaper.isThree(this.chars[count - 3], this.chars[count - 2], this.chars[count - 1])) {

			for (int i = 0; i < (size - 3); i++) {
				list.add(this.spans.get(i));
				offset = this.spans.get(i).offset + this.spans.get(i).length;
			}

			final Span span = newSpan(this.spans.get(size - 1).left, offset, 3);
			list.add(span);

			type = 3;
		}
		return type;
	}

	private Span newSpan(final float left, final int offset, final int length) {
		final Span s = new Span();
		s.left = left;
		s.offset = offset;
		s.length = length;
		return s;
	}
}
