/*
 * Measures text for layout through one anti-aliased Android Paint and caches two values derived
 * from it, the midline shift and the space width. Both caches are computed in the constructor and
 * again whenever setTextSize or setTypeFace changes the paint. Text arrives either as a String,
 * where the third argument is a count added to start, or as a list of Char. A Char list is first
 * flattened to a char array and its third argument is an end index.
 */
package com.evtatec.atk.itc;

import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.List;

public class CharBoxFactory implements ICharBoxFactory {
	/**
	 * Distance from the baseline to the top of "x", taken as the negated top of its text bounds.
	 */
	private float mMidlineShift;
	/**
	 * Twice the measured width of a single space.
	 */
	private float mSpaceWidth;
	private Paint mPaint;
	
	public CharBoxFactory() {
		super();
		
		// The paint must be set up before the two compute calls, since both measure text with it.
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setTypeface(Typeface.DEFAULT);
		
		computeMidlineShift();
		computeSpaceWidth();
	}

	public void setTextSize(float textSize) {
		mPaint.setTextSize(textSize);
		
		// Both caches depend on size and typeface, so they are recomputed after every change made
		// through these setters.
		computeMidlineShift();
		computeSpaceWidth();
	}

	public void setTypeFace(Typeface f)
	{
		mPaint.setTypeface(f);
		
		computeMidlineShift();
		computeSpaceWidth();
	}
	
	/**
	 * Getter for the Paint definition
	 * @return Paint
	 */
	public Paint getPaint()
	{
		// Changes made directly on the returned Paint do not reach the cached midline shift or
		// space width until setTextSize or setTypeFace runs.
		return mPaint;
	}
	
	private void computeMidlineShift() {
		float ascent = -getTextBounds("x", 0, 1).getTop();
		
		mMidlineShift = ascent;
	}

	private void computeSpaceWidth() {
		float spaceWidth = getMeasureText(" ", 0, 1);
		
		// Example: a space that measures 6 pixels gives a space width of 12.
		mSpaceWidth = spaceWidth * 2;
	}

	@Override
	public float getAscent() {
		return mPaint.ascent();
	}

	@Override
	public Rect getTextBounds(String text, int start, int end) {
		android.graphics.Rect bound = new android.graphics.Rect();
		// Passes start + end as the end index, so end acts as a count: start 2 and end 3 bound
		// characters 2, 3 and 4.
		mPaint.getTextBounds(text, start, start + end, bound);
		// Rebuilt as left, top, width and height rather than Android's left, top, right and
		// bottom.
		return new Rect(bound.left, bound.top, bound.width(), bound.height());
	}
	
	@Override
	public float getMeasureText(String text, int start, int end) {
		return mPaint.measureText(text, start, start + end);
	}

	@Override
	public Rect getTextBounds(List<Char> text, int start, int end) {
		android.graphics.Rect bound = new android.graphics.Rect();
		// The char array overload takes a count, so end - start converts the end index: start 2
		// and end 5 bound characters 2, 3 and 4.
		mPaint.getTextBounds(convertUTF8CharToUTF16(text), start, end - start, bound);
		// Shifts the box vertically by the paint ascent, which Android reports as negative, so the
		// box moves up; the String overload does not apply this shift.
		bound.offset(0, (int) mPaint.ascent());
		return new Rect(bound.left, bound.top, bound.width(), bound.height());
	}

	@Override
	public float getMeasureText(List<Char> text, int start, int end) {
		return mPaint.measureText(convertUTF8CharToUTF16(text), start, end - start);
	}
	
	@Override
	public float getMidlineShift() {
		return mMidlineShift;
	}
	
	@Override
	public float getSpaceWidth() {
		return mSpaceWidth;
	}
	
	private char[] convertUTF8CharToUTF16(List<Char> utf8_chars) {
		final int utf8_charsSize = utf8_chars.size();
		final char[] chars = new char[utf8_charsSize];
		for (int i=0; i<utf8_charsSize; i++) {
			// The cast keeps the low 16 bits of each unicode value and gives one char per Char, so
			// array indices match list indices.
			chars[i] = (char) utf8_chars.get(i).unicode();
		}
		return chars;
	}
}
