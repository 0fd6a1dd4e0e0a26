package com.evtatec.atk.sltw.f.caret;

import android.graphics.RectF;
import android.util.DisplayMetrics;

import com.evtatec.atk.sltw.util2.DisplayMetricsUtils;
import com.evtatec.atk.sltw.field.StylusCoreHelper;
import com.evtatec.atk.sltw.field.SegmentRewriter;
import com.evtatec.atk.sltw.stroke.GuideBox;
import com.evtatec.atk.sltw.stroke.RenderedStroke;
import com.evtatec.atk.sltw.stroke.Word;
import com.evtatec.atk.sltw.stroke.WordLayout;
import com.evtatec.atk.sltw.stroke.layout.SegmentLayout;
import com.evtatec.atk.styluscore.Segment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Holds the state of a text line: its strokes, its elements and the guide boxes,
 * and maps between text offsets, elements and x coordinates.
 */
public final class TextLineModel {
	private ModelListener listener;
	
	private WordLayout store;					// the basic data store
	private float dpScale;					// 25dp in pixels, used for caret placement inside an element
	private Word selected;					// the currently selected element

    public interface ModelListener {
        void onWordSelected(Word element);

        void onGuideBoxSelected(GuideBox guideBox, Word word);
    }

	/* ------------ CONSTRUCTION --------------------------------------- */

	public TextLineModel(WordLayout store, DisplayMetrics m) {
		this.store = store;
		dpScale = DisplayMetricsUtils.dpToPx(25, m);
	}
	
    /* ------------ MODEL TRANSFORM --------------------------------------- */
	
	/**
	 * Replaces element with the helper's candidate for it, then:
	 * - copies the width for spaces and bidi markers
	 * - replaces strokes and element in model
	 */
	public final Word insertElement(Word element, int atIndex, float providedWidth, SegmentLayout helper) {
		Word candidate = helper.selectCandidate(element, atIndex, providedWidth);
		
		if (element.isSpace() || element.isBidiMarker()) {
			candidate.setBounds(element.getBounds().left, element.getBounds().right);			// copy width (for space/empty)
		}
		return replaceElement(element, candidate);													// replaces element and its strokes
	}
	
	/**
	 * Replaces element with a translated copy, then:
	 * - copies the shifted width for spaces and bidi markers
	 * - replaces element and strokes
	 */
	public final Word insertScaledElement(Word element, float dx, float dy, SegmentLayout helper) {
		Word translated = helper.translateLayout(element, dx, dy, store.getGuideBoxes());
																								
		if (translated == null) {
			return null;
		}
		
		if (element.isSpace() || element.isBidiMarker()) {
			translated.setBounds(element.getBounds().left + dx, element.getBounds().right + dx); // copy shifted width (for space/empty)
		}
		return replaceElement(element, translated);											// replaces element and its strokes
	}

	/**
	 * Shifts every element after the given one horizontally by dx.
	 */
	public final void shiftElementsAfter(Word element, float dx, float dy, SegmentLayout helper) {
		int count = store.getWordCount();
		int e0 = 0;
		while (e0 < count) {
			if (element == getElement(e0)) {
				break;
			}
			++e0;
		}
		for (int i = e0 + 1; i < count; ++i) {
			insertScaledElement(getElement(i), dx, 0, helper);
		}
	}


	/**
	 * Joins the element ending at the caret offset with the element starting there, if they connect.
	 * The segments of both are combined into a new element, which replaces the two in the model.
	 */
	public final void replaceElementAt(int index, SegmentLayout helper) {
		Word e1 = findElementForCaret(index);
		Word e2 = findElementByIndex(index);
		
		if (e1 != null && e2 != null && e1.connectsTo(e2)) {
			List<GuideBox> boxes = store.getGuideBoxes();
			
			if (boxes == null) {
				boxes = new ArrayList<GuideBox>();
				for (GuideBox g : e1.getGuideBoxes()) {
					boxes.add(g);
				}
			}
			
			Segment seg = SegmentRewriter.appendSegment(e1.getSegment(), e2.getSegment());
			Word joined = helper.buildSegmentLayout(seg,
													  helper.collectStrokes(seg),
													  StylusCoreHelper.matchCandidates(seg, boxes));
			
			joined.setBidiLevel(e1.getBidiLevel());
			joined.setForced(e1.isSeparator() && e2.isSeparator());
			joined.setIgnored(e1.isIgnored() || e2.isIgnored());
			joined.setVertical(e1.isVertical() || e2.isVertical());
			
			// elements without strokes get their layout recomputed
			Word result = joined.hasStrokes() ? joined : helper.alignLayout(joined);
		
			removeElement(e1);
			replaceElement(e2, result);
		}
	}


	/*
	 * Removes element and all its strokes.
	 */
	public final Word removeElement(Word element) {
		removeStrokes(element.getStrokes());
		removeElementFromModel(element);
		return null;
	}

	/*
	 * Removes old element strokes, adds the replacement strokes, and swaps the model entry.
     */
	public final Word replaceElement(Word oldElement, Word newElement) {
		removeStrokes(oldElement.getStrokes());
		addStrokes(newElement.getStrokes());
		swapElement(oldElement, newElement);
		
		return newElement;
	}

	/*
	 * Loads further guide boxes from the helper when fewer than glyphCount + 10 are loaded.
	 * Returns true if boxes were added.
	 */
	public final boolean extendWithCandidates(int glyphCount, SegmentLayout helper, int fraction) {
		boolean isExtended = false;
		
		int glyphIndex = glyphCount + 10; // last index of guide boxes to load
					
		if (store.getGuideBoxCount() < glyphIndex) {
			int oldCount = store.getGuideBoxCount();
		
			List<GuideBox> newSpans = new ArrayList<GuideBox>(glyphIndex);
			for (int i = oldCount; i <= glyphIndex; i += 1) {
				newSpans.add(helper.getBox(i));
			}

			addGuideBoxes(newSpans);
			
			isExtended = !(newSpans.isEmpty());
		}
		
		return isExtended;
	}


	/*
	 * Removes all strokes and elements, then clears the guide boxes.
	 */
	public final void clearAll() {
		while (store.getStrokeCount() != 0) {
			removeStroke(store.getStroke(0));
		}
		while (store.getWordCount() != 0) {
			removeElementFromModel(store.getWord(0));
		}
		store.clearGuideBoxes();
	}

	/*
	 * Removes all strokes and elements, keeping the guide boxes.
	 */
	public final void clearAllQuietly() {
		while (store.getStrokeCount() != 0) {
			removeStroke(store.getStroke(0));
		}
		while (store.getWordCount() != 0) {
			removeElementFromModel(store.getWord(0));
		}
	}
	
	
    /* ------------ MODEL GUIDE BOXES --------------------------------------- */
    
	
	/**
	 * Returns the loaded guide box at the index.
	 */
	public final GuideBox getSpan(int atIndex) {
		return store.getGuideBoxes().get(atIndex);
	}
	
	/*
	 * Returns number of loaded guide boxes.
	 */
	public final int getStrokeCount() {
		return store.getGuideBoxCount();
	}
	
	/*
	 * Gets a list of all guide boxes.
	 */
	public final List<GuideBox> getSpans() {
		return store.getGuideBoxes();
	}
	
	/*
	 * Returns true when more than one guide box is loaded.
	 */
	public final boolean hasMultipleStrokes() {
		return store.getGuideBoxCount() > 1;
	}
	
	/*
	 * Sorts the new guide boxes and adds them to the store.
	 */
	public final void addGuideBoxes(List<GuideBox> newSpans) {
		Collections.sort(newSpans);
		store.addGuideBoxes(newSpans);
	}
	
	/*
	 * Removes the given guide boxes from the store.
	 */
	public final void removeGuideBoxes(List<GuideBox> newSpans) {
		store.removeGuideBoxes(newSpans);
	}

	/*
	 * Clears the guide boxes without affecting the model.
	 */
	public final void clearGuideBoxes() {
		store.clearGuideBoxes();
	}

	/**
	 * Replaces the loaded guide boxes with newSpans, carrying over the hidden masks by position,
	 * and remaps every element onto the new boxes. Returns false if the boxes are unchanged.
	 */
	public final boolean replaceGuideBoxes(List<GuideBox> newSpans, SegmentLayout helper) {
		List<GuideBox> spans = store.getGuideBoxes();

		if (newSpans.equals(spans)) {
			return false;
		}

        List<GuideBox> oldSpans = new ArrayList<GuideBox>();
        oldSpans.addAll(spans);
        int oldSpanCount = oldSpans.size();
		
		clearGuideBoxes();
		addGuideBoxes(newSpans);

        int newSpanCount = spans.size();
        List<GuideBox> newSpansCopy = new ArrayList<GuideBox>(newSpanCount);
        newSpansCopy.addAll(spans);
        
        HashMap<GuideBox, GuideBox> guideBoxMap = new HashMap<GuideBox, GuideBox>();
        
        for (int j = 0; j < oldSpanCount && j < newSpanCount; j++) {
        	GuideBox newG = newSpansCopy.get(j);
        	GuideBox oldG = oldSpans.get(j);
        	newG.setHiddenMask(oldG.getHiddenMask());									// update mask before using GB in elements
        	guideBoxMap.put(oldG, newG);
        }

        oldSpans.clear();
        newSpansCopy.clear();
		
		int count = store.getWordCount();
		Word[] updatedElements = new Word[count];
		for (int i = 0; i < count; ++i) {
			updatedElements[i] = helper.remapLayout(getElement(i), guideBoxMap);	// computes new element at same index as in store
		}
		
		guideBoxMap.clear();
		
		// do in-place updates after, swaps element and any selection highlight
		for (int i = 0; i < count; ++i) {
			 swapElement(getElement(i), updatedElements[i]);
		}
        
        System.gc();

		return true;
	}
	
	/**
	 * Passes the offsets, relative to each element's start offset, to every element's guide box selection.
	 */
	public final void offsetElements(int ddx, int ddy, boolean doSave) {
		for (int i = 0; i < store.getWordCount(); ++i) {
			Word e = store.getWord(i);
			int site = getElementStartOffset(e);
			e.selectGuideBoxes(ddx - site, ddy - site, doSave);
		}
	}

		
	/* ------------ MODEL STRUCTURE --------------------------------------- */

	/**
	 * Adds stroke to text line.  
	 */
	public final void addStroke(RenderedStroke s) {
		store.addStroke(s);
	}

	/*
	 * Removes stroke from text line.
	 */
	private void removeStroke(RenderedStroke s) {
		store.removeStroke(s);
	}

	/*
	 * Store element at specified index.
	 */
	public final void insertElementAtIndex(Word word, int atIndex){
		store.insertWord(word, atIndex);
	}
	
	/**
	 * Adds element to text line.
	 */
	public final void addElement(Word word) {
		store.addWord(word);
	}

	/**
	 * Removes specified element from text line, no checking for success.
	 */
	public final void removeElementFromModel(Word word) {
		store.removeWord(word);
		
		if (word == selected) {
			setSelected(null);
		}
	}

	/**
	 * Swaps specified element with replacement element.
	 */
	public final void swapElement(Word oldElement, Word newElement) {
		int index = store.indexOfWord(oldElement);
		
		if (index != -1) { 
			store.removeWord(oldElement);
			store.insertWord(newElement, index);
		}
		
		if (oldElement == selected) {
			setSelected(newElement);
		}
	}

	/*
	 * Adds an array of RenderedStrokes.
	 */
	public final void addStrokes(RenderedStroke[] strokes) {
		for (int i = 0; i < strokes.length; i++) {
			addStroke(strokes[i]);
		}
	}

	public final void addStrokeList(List<RenderedStroke> strokes) {
		for (RenderedStroke s : strokes) {
			addStroke(s);
		}
	}

	/*
	 * Removes an array of RenderedStrokes.
	 */
	public final void removeStrokes(RenderedStroke[] strokes) {
		for (int i = 0; i < strokes.length; i++) {
			removeStroke(strokes[i]);
		}
	}
	
	/*
	 * Removes a list of RenderedStrokes.
	 */
	public final void removeStrokeList(List<RenderedStroke> strokes) {
		for (RenderedStroke s : strokes) {
			removeStroke(s);
		}
	}
	
	/*
	 * Removes a list of elements.  Strokes must be dealt with separately.
	 */
	public final void removeElementList(List<Word> elements) {
		for (Word e : elements) {
			removeElementFromModel(e);
		}
	}
	
	

	/* ------------ MODEL INSPECTION --------------------------------------- */
	
	public final boolean isEmpty() {
		return store.getStrokeCount() == 0 && store.getWordCount() == 0;
	}
	
	public final RenderedStroke getStroke(int index) {
		return (index >= 0 && index < store.getStrokeCount()) ? store.getStroke(index) : null;
	}
	
	/**
	 * Returns element at index.
	 */
	public final Word getElement(int index) {
		return (index >= 0 && index < store.getWordCount()) ? store.getWord(index) : null;
	}
	
	public final Word getLastElement() {
		if (store.getWordCount() == 0) {
			return null;
		} else {
			return store.getWord(store.getWordCount() - 1);
		}
	}
	
	
	public final int getStrokeTotal() {		// total number of Strokes in model
		return store.getStrokeCount();
	}
	
	public final int getElementCount() {
		return store.getWordCount();
	}
	
	/**
	 * Gets the concatenated labels of all elements.
	 */
	public final String getText() {
		int count = store.getWordCount();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < count; i++) {
			sb.append(store.getWord(i).getLabel());
		}
		return sb.toString();
	}
	
	public final int getTextLength() {
		int total = 0;
		int count = store.getWordCount();
		for (int i = 0; i < count; i++) {
			total += store.getWord(i).getLabel().length();
		}
		return total;
	}
	
	/**
	 * Returns the left edge of the character at the text offset.
	 */
	public final float getElementTop(int atIndex) {
		Word element = findElementByIndex(atIndex);
		if (element != null) {
			int start = getElementStartOffset(element);
			return element.getLefts()[atIndex - start];
		}
		return 0;
	}
	
	private float getElementBottom(int atIndex) {
		Word element = findElementByIndex(atIndex);
		if (element != null) {
			int start = getElementStartOffset(element);
			return element.getRights()[atIndex - start];
		}
		return 0;
	}

	private float getSpanLeft(int atIndex) {
		List<GuideBox> spans = collectSpans();
		int size = spans.size();
		if (atIndex >= 0 && atIndex < size) {
			return (spans.get(atIndex)).getFrame().left;
		}
		return 0.0f;
	}
	
	private float getSpanRight(int atIndex) {
		List<GuideBox> spans = collectSpans();
		int size = spans.size();
		if (atIndex >= 0 && atIndex < size) {
			return (spans.get(atIndex)).getFrame().right;
		}
		return 0.0f;
	}


	/* ------------ MODEL ANALYSES --------------------------------------- */

	/**
	 * Returns the starting text offset of the element, or 0 if it is not in the model.
	 */
	public final int getElementStartOffset(Word element) {
		int total = 0;
		int count = store.getWordCount();
		
		for (int i = 0; i < count; i++) {
			int length = store.getWord(i).getLabel().length();			
			if (element == store.getWord(i)) {
                return total;
			}
			total += length;
		}
		return 0;
	}

    /**
     * Returns the end text offset of the element, or 0 if it is not in the model.
     */
    public final int getElementEndOffset(Word element) {
        int total = 0;
        int count = store.getWordCount();

        for (int i = 0; i < count; i++) {
            int length = store.getWord(i).getLabel().length();
            if (element == store.getWord(i)) {
                return total + length;
            }
            total += length;
        }
        return 0;
    }

	/**
	 * Finds element whose label range contains the offset, otherwise returns null.
	 */
	public final Word getElementAtOffset(int index) {
		int borderR = 0;
		int borderL = 0;
		int count = store.getWordCount();
		
		for (int i = 0; i < count; i++) {
			int length = store.getWord(i).getLabel().length();
			borderR += length;
			
			if (borderL <= index && index < borderR) {
				return store.getWord(i);
			}
			borderL += length;
		}
		return null;
	}
	
	/**
	 * Finds element which contains the character at the offset.
	 */
	public final Word findElementByIndex(int atIndex) {
		int index = atIndex;
		int count = store.getWordCount();
		
		for (int i = 0; i < count; i++) {
			Word word = store.getWord(i);
			int length = word.getLabel().length();
			if (index < length) {
				return word;
			}
			index -= length;
		}
		return null;
	}
	
	/**
	 * Finds element which contains the offset, including its end.
	 */
	private Word findElementForCaret(int atIndex) {
		int index = atIndex;
		int count = store.getWordCount();
		
		for (int i = 0; i < count; i++) {
			Word word = store.getWord(i);
			int length = word.getLabel().length();
			
			if (index <= length) {
				return word;
			}
			index -= length;
		}
		return null;
	}
	
	/**
	 * Finds element matching specified start and end offsets.
	 */
	public final Word findElementByRange(int locationI, int end) {
		int borderL = 0;
		int count = store.getWordCount();
		
		for (int i = 0; i < count; i++) {
			Word word = store.getWord(i);
			int length = word.getLabel().length();
			if (borderL == locationI && borderL + length == end) {
				return word;
			}
			borderL += length;
		}
		return null;
	}
	
	/**
	 * Returns true if the model stores at least one stroke.
	 */
	public final boolean hasUnrecognizedStrokes() {
		return store.getStrokeCount() != 0;
	}
	
	/**
	 * Returns true if every element has its isSeparator flag set.
	 */
	public final boolean isFullyRecognized() {
		int count = store.getWordCount();
		for (int i = 0; i < count; i++) {
			Word element = store.getWord(i);
			
			if (!element.isSeparator()) {
				return false;
			}
		}
		return true;
	}
	
	public final void markAllWritten() {
		int count = store.getWordCount();
		for (int i = 0; i < count; i++) {
			Word element = store.getWord(i);
			element.setForced(true);
		}
	}

	/*
	 * Returns the number of space elements at the end of the line.
	 */
	public final int getCommittedElementCount() {
		int count = store.getWordCount();
		
		for (int i = 0; i < count; i++) {
			if (!store.getWord(count - i - 1).isSpace()) {
				return i;
			}
		}
		return count;
	}

    /**
     * Returns all guide boxes of the elements in a new list, sorted.
	 */
	private List<GuideBox> collectSpans() {
		List<GuideBox> spans = new ArrayList<GuideBox>();
		for (int i = 0; i < store.getWordCount(); i++) {
			Word element = store.getWord(i);
			if (element.hasGuideBoxes()) {
				spans.addAll(Arrays.asList(element.getGuideBoxes()));
			}
		}
		Collections.sort(spans);
		return spans;
	}
	
	/*
	 * Returns span index based on caret X coordinate.
	 */
	public final int getSpanIndexAtX(float x) {
		if (!(hasMultipleStrokes())) {
			return 0;
		}
						
		List<GuideBox> spans = collectSpans();
	
		float right = 0f;
		int i = 0;
		for (GuideBox g : spans) {
			float left = right;
			right = (g.getFrame()).centerX();
			
			if (left <= x && x < right) {
				return i;
			}
			i++;
		}
		return spans.size();
	}
	
	
	/*
	 * Returns the text offset for an x coordinate, from the guide boxes if twoStrokeBasePath is set,
	 * otherwise from the element bounds.
	 */
	public final int getOffsetAtX(float x, boolean twoStrokeBasePath) {
		if (twoStrokeBasePath) {
			if (!(hasMultipleStrokes())) {
				return 0;
			}
			
			GuideBox previousBox = null;
			int i = -1;							// return this offset, 0 - count
			List<GuideBox> spans = collectSpans();
			int count = spans.size();
			
			if (count > 0 && (spans.get(count - 1)).getFrame().right <= x) {									// right of the last box
				 return count;
			}
			
			for (int k = 0; i < 0 && k < count; ++k) {
				GuideBox box = spans.get(k);
				
				 if (box.containsX(x)) {
					// caret is inside a box
					i = k + 1;
				} else {			// between boxes, endpoints set at midpoint
					if (previousBox != null) {
						if ((previousBox.getFrame()).right <= x && x < (box.getFrame()).left) {
							boolean mag = x <= Math.abs(Math.round(((box.getFrame()).left + (previousBox.getFrame()).right) / 2.0f));				// gap center
							i = mag ? k : k + 1;
						}
					}
				}
				previousBox = box;
			}
			
			if (i == 1) {
				RectF r = spans.get(0).getFrame();
				if (x <= Math.abs(Math.round(r.left + r.width() / 2.0f))) {			// left of center of first box
					i = 0;
				}
			}
			
			if (i == -1) {
				i  = 0;
			}
			return i;
		} else {
			Word element = findElementAtX(x, true);
			
			if (element != null) {
				if (x < element.getBounds().left) {
					return element.isRtl() ? getElementEndOffset(element) : getElementStartOffset(element);

				} else if (x > element.getBounds().right) {
                    return element.isRtl() ? getElementStartOffset(element) : getElementEndOffset(element);
                }
				
				// check each guide box
				if (element.hasGuideBoxes()) {
					int j = 0;							// offset inside the element
					GuideBox previousBox = null;
					
					GuideBox[] boxes = element.getGuideBoxes();
					for (int k = 0; k < boxes.length; ++k) {
						GuideBox box = boxes[k];
						
						if (box.containsX(x)) {
							// caret is inside a box
							j = k;
							break;
	
						} else {			// between boxes, endpoints set at midpoint
							if (previousBox == null) {
								previousBox = box;
							} else {
								if ((previousBox.getFrame()).right < x && x < (box.getFrame()).left) {
									boolean mag = x <= Math.abs(Math.round(((box.getFrame()).left + (previousBox.getFrame()).right) / 2.0f));				// gap center
									j = mag ? k - 1 : k;
									break;
								
								} else {
									previousBox = box;
								}
							}
						}
					}
					int start = element.isRtl() ? getElementEndOffset(element) : getElementStartOffset(element);
					return element.isRtl() ? start - 1 - j : start + j;
	
				} else { // no boxes
					float[] left = element.getLefts();
					float[] right = element.getRights();
					int width = element.getLabel().length();
	
					int kk = 0;		// index
					
					while (kk < width) {
						float l0 = left[kk];
						float r0 = right[kk];
						int node = 1; 				// number of characters sharing these bounds
						
						while (kk + node < width && left[kk + node] == l0 && right[kk + node] == r0) {
							node++;
						}
						
						float quota = (r0 - l0) / 2.0f;			// distance to center
						float cellX = element.isRtl() ? (r0 - Math.min(dpScale, quota)) : (l0 + Math.min(dpScale, quota));
						if (l0 < x && x < cellX) {
							return getElementStartOffset(element) + (element.isRtl() ? kk + node : kk);
	
						} else if (cellX < x && x < r0) {
							return getElementStartOffset(element) + (element.isRtl() ? kk : kk + node);
						}
						kk += node;
					}
				}
			}
			return 0;
		}
	}
	
	
	/**
	 * Returns the x coordinate of the caret at the text offset, or 0 if the offset is out of range.
	 */
	public final float getCaretX(int atIndex) {
		int length = getTextLength();
		
		if (length == 0) {
			return 0;
		}

		if (atIndex < 0 || atIndex > length) {
			return 0;
		}
				
		Word element = (atIndex == length) ? getLastElement() : findElementByIndex(atIndex);
		
		if (hasMultipleStrokes()) {				// guide box path
			if (atIndex == 0) {
				return element.isRtl() ? getSpanRight(0) : getSpanLeft(0);
			}
			
			return element.isRtl() ? getSpanLeft(atIndex - 1) : getSpanRight(atIndex - 1);
		
		} else {
			if (atIndex == length) {	// caret after the last character
				return element.isRtl() ? getElementTop(length - 1) : getElementBottom(length - 1);
			}
			return element.isRtl() ? getElementBottom(atIndex) : getElementTop(atIndex);
		}
	}
	
	/*
	 * Returns the element whose bounds contain x, otherwise the nearest one.
	 * Space elements are only considered if check is set.
	 */
	public final Word findElementAtX(float x, boolean check) {
		Word closest = null;
		float dx = Float.MAX_VALUE;

		int count = store.getWordCount();
		
		for (int i = 0; i < count; i++) {
			Word element = store.getWord(i);
			
			if (!element.isSpace() || check) {
				float left = element.getBounds().left;
				float right = element.getBounds().right;
			
				if (x < left) {
					if (left - x < dx) {
						dx = left - x;
						closest = element;
					}
				} else if (x > right) {
					if (x - right < dx) {
						dx = x - right;
						closest = element;
					}
				} else {
					return element;
				}
			}
		}
		return closest;
	}

	
	public final void setListener(ModelListener l) {
		listener = l;
	}
	
	public final void setListener(WordLayout.Listener l) {
		store.setListener(l);
	}
	
	/**
	 * Selects the element containing the offset.
	 */
	public final void selectAtOffset(int offset) {
		setSelected(findElementForCaret(offset));
	}
	
	/**
	 * Finds the element holding the guide box before index (or the first box for index 0),
	 * stores it as selected and notifies the listener.
	 */
	public final void selectCandidate(int index) {
		if (store.getGuideBoxes().isEmpty() || store.getGuideBoxes().size() <= index){
			return;
		}
		index = index == 0 ? 0 : index - 1;
		GuideBox g = getSpan(index);
		if (selected != null) {
			setElementSelected(selected, false);
		}
		selected = null;
		
		for (int i = 0; i < store.getWordCount(); i++) {
			Word word = store.getWord(i);
			if (word.indexOfGuideBox(g) != -1) {
				selected = word;
				break;
			}
		}
		
		if (selected != null) {
			setElementSelected(selected, true);
		}
		
		if (listener != null && selected != null) {
			listener.onGuideBoxSelected(g, selected);
		}
	}

	public final void setSelected(Word element) {
		if (selected == element) {
			return;
		}

		if (selected != null) {
			setElementSelected(selected, false);
		}

		if (element != null) {
			setElementSelected(element, true);
		}
		
		selected = element;
		
		if (listener != null) {
			listener.onWordSelected(element);
		}
	}
	
	/**
	 * Marks the element and all its strokes as selected or not.
	 */
	private static void setElementSelected(Word element, boolean value) {
		RenderedStroke[] strokes = element.getStrokes();
		
		for (int i = 0; i < strokes.length; i++) {
			strokes[i].setSelected(value);
		}
		element.setAlternate(value);
	}

	@Override
	public final String toString() {
		String s = selected == null ? "none" : selected.getLabel();
		return store.toString() + " selection=\"" + s + "\"";
	}
}
