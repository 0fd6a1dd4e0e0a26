/*
 * Finds the earliest run of backspace or return marker strings in a recognition result's selected
 * label and cuts the result there. filterResultModel first resets the gesture state and then fills
 * it. getGestureIndex, getGestureCount, getGestureType and getGestureStrokes report that state
 * until the next call. The language set through setLanguage decides which pair of marker strings
 * is searched, the right-to-left pair or the left-to-right pair.
 */
package com.evtatec.atk.scw.model.util;

import com.evtatec.atk.scw.model.ResultModel;
import com.evtatec.atk.scw.model.Stroke;

import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GestureDetector {
	public final static int GESTURE_NONE = 0;
	public final static int GESTURE_BACKSPACE = 1;
	public final static int GESTURE_RETURN = 2;

	/**
	 * Each marker literal is two chars long, which is why run lengths are divided by 2 below.
	 */
	public final static String BACKSPACE_LTR = "\udb80\udc02";
	public final static String BACKSPACE_RTL = "\udb80\udc03";
	public final static String RETURN_LTR = "\udb80\udc04";
	public final static String RETURN_RTL = "\udb80\udc08";

	private String mLanguage;

	/**
	 * Each pattern matches one or more consecutive copies of its marker.
	 */
	private Pattern mBackspaceLTRPattern = Pattern.compile("(" + BACKSPACE_LTR
			+ ")+");
	private Pattern mBackspaceRTLPattern = Pattern.compile("(" + BACKSPACE_RTL
			+ ")+");
	private Pattern mReturnLTRPattern = Pattern.compile("(" + RETURN_LTR
			+ ")+");
	private Pattern mReturnRTLPattern = Pattern.compile("(" + RETURN_RTL
			+ ")+");

	private int mGestureIndex;
	private int mGestureCount;
	private int mGestureType;
	private List<Stroke> mGestureStrokes;
    
	public GestureDetector() {
	}

	public void setLanguage(String language) {
		this.mLanguage = language;
	}

	public String getLanguage() {
		return mLanguage;
	}

	public ResultModel filterResultModel(ResultModel result) {
		// With no gesture found, the state stays at index -1, count 0, type GESTURE_NONE and an
		// empty stroke list.
		mGestureIndex = -1;
		mGestureCount = 0;
		mGestureType = GESTURE_NONE;
		mGestureStrokes = Collections.emptyList();

		String label = result.getSelectedLabel();

		boolean isRTL = isLanguageRTL(mLanguage);
        
		if (!isRTL) {
			Matcher m1 = mBackspaceLTRPattern.matcher(label);
			if (m1.find()) {
				int start = m1.start();
				int end = m1.end();
				if (mGestureIndex == -1 || mGestureIndex > start) {
					mGestureIndex = start;
					// Counts repeats: a run from index 4 to 10 spans 6 chars, so it holds three
					// gestures.
					mGestureCount = (end - start) / 2;
					mGestureType = GESTURE_BACKSPACE;
				}
			}
		}
        
		if (isRTL) {
			Matcher m1 = mBackspaceRTLPattern.matcher(label);
			if (m1.find()) {
				int start = m1.start();
				int end = m1.end();
				if (mGestureIndex == -1 || mGestureIndex > start) {
					mGestureIndex = start;
					mGestureCount = (end - start) / 2;
					mGestureType = GESTURE_BACKSPACE;
				}
			}
		}

		if (!isRTL) {
			Matcher m2 = mReturnLTRPattern.matcher(label);
			if (m2.find()) {
				int start = m2.start();
				int end = m2.end();
				// A return run replaces a backspace run found above only if it starts earlier, so
				// the earliest gesture in the label is kept.
				if (mGestureIndex == -1 || mGestureIndex > start) {
					mGestureIndex = start;
					mGestureCount = (end - start) / 2;            
					mGestureType = GESTURE_RETURN;
				}
			}
		}
        
        if (isRTL) {
            Matcher m2 = mReturnRTLPattern.matcher(label);
            if (m2.find()) {
                int start = m2.start();
                int end = m2.end();
                if (mGestureIndex == -1 || mGestureIndex > start) {
                mGestureIndex = start;
                mGestureCount = (end - start) / 2;
                mGestureType = GESTURE_RETURN;
                }
            }
        }

		if (mGestureType != GESTURE_NONE) {
            // pair[0] holds everything before the gesture and is returned. The strokes come from
            // pair[1], which starts at the gesture.
            ResultModel[] pair = result.split(mGestureIndex);
            mGestureStrokes = pair[1].getInkRange().getStrokes();
            return pair[0];
		}
		
		return result;
	}

	public int getGestureIndex() {
		return mGestureIndex;
	}

	public int getGestureCount() {
		return mGestureCount;
	}

	public int getGestureType() {
		return mGestureType;
	}

	public List<Stroke> getGestureStrokes() {
		return mGestureStrokes;
	}

	/**
	 * A null language, or any value not listed here, counts as left-to-right.
	 */
	private static boolean isLanguageRTL(String language) {
		return "ar".equals(language) || "fa_IR".equals(language)
				|| "he_IL".equals(language) || "ur_PK".equals(language);
	}

}
