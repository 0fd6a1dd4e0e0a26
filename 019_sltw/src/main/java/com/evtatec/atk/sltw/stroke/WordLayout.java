/*
 * Keeps ordered lists of strokes, words and guide boxes and reports each add, insert, remove or
 * clear to one optional listener after the list has changed. Guide boxes are re-sorted by left
 * edge after every add and remove, while strokes and words keep insertion order.
 */
package com.evtatec.atk.sltw.stroke;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class WordLayout {

	public interface Listener {

		void onWordAdded(final Word word);

		void onWordRemoved(final Word word);

		void onStrokeAdded(final RenderedStroke stroke);

		void onStrokeRemoved(final RenderedStroke stroke);

		void onGuideBoxesAdded(final List<GuideBox> boxes);

		void onGuideBoxesRemoved(final List<GuideBox> boxes);

		void onGuideBoxesCleared();
	}

	private List<RenderedStroke> strokes = new ArrayList<RenderedStroke>();
	private List<Word> words = new ArrayList<Word>();
	private List<GuideBox> guideBoxes = new ArrayList<GuideBox>();
	private Listener listener;

	public final List<GuideBox> getGuideBoxes() {
		// A read-only view that still reflects later changes to the list.
		return Collections.unmodifiableList(this.guideBoxes);
	}

	public final int getGuideBoxCount() {
		return this.guideBoxes.size();
	}

	public final void addGuideBoxes(final List<GuideBox> boxes) {
		// Duplicates are kept; the listener receives the argument list, not the sorted result.
		this.guideBoxes.addAll(boxes);
		Collections.sort(this.guideBoxes);
		if (this.listener != null) {
			this.listener.onGuideBoxesAdded(boxes);
		}
	}

	public final void removeGuideBoxes(final List<GuideBox> boxes) {
		// removeAll drops every box equal by frame coordinates, duplicates included, and the
		// listener is called even if nothing matched.
		this.guideBoxes.removeAll(boxes);
		Collections.sort(this.guideBoxes);
		if (this.listener != null) {
			this.listener.onGuideBoxesRemoved(boxes);
		}
	}

	public final void clearGuideBoxes() {
		this.guideBoxes.clear();
		if (this.listener != null) {
			this.listener.onGuideBoxesCleared();
		}
	}

	public final void addStroke(final RenderedStroke stroke) {
		this.strokes.add(stroke);
		if (this.listener != null) {
			this.listener.onStrokeAdded(stroke);
		}
	}

	public final void removeStroke(final RenderedStroke stroke) {
		// RenderedStroke keeps Object identity for equals, so only the first occurrence of this
		// exact instance is removed; the listener fires even when it was absent.
		this.strokes.remove(stroke);
		if (this.listener != null) {
			this.listener.onStrokeRemoved(stroke);
		}
	}

	public final void insertWord(final Word word, final int index) {
		// The index must lie between 0 and the word count inclusive, otherwise
		// IndexOutOfBoundsException is thrown before the listener runs.
		this.words.add(index, word);
		if (this.listener != null) {
			this.listener.onWordAdded(word);
		}
	}

	public final void addWord(final Word word) {
		this.words.add(word);
		if (this.listener != null) {
			this.listener.onWordAdded(word);
		}
	}

	public final void removeWord(final Word word) {
		// Word also uses identity equality; the listener fires whether or not the word was
		// present.
		this.words.remove(word);
		if (this.listener != null) {
			this.listener.onWordRemoved(word);
		}
	}

	public final void setListener(final Listener l) {
		this.listener = l;
	}

	public final RenderedStroke getStroke(final int index) {
		return this.strokes.get(index);
	}

	public final Word getWord(final int index) {
		return this.words.get(index);
	}

	public final int getStrokeCount() {
		return this.strokes.size();
	}

	public final int getWordCount() {
		return this.words.size();
	}

	public final int indexOfWord(final Word word) {
		return this.words.indexOf(word);
	}

	@Override
	public final String toString() {
		final StringBuilder sb = new StringBuilder();
		for (final Word w : WordLayout.this.words) {
			sb.append(w.getLabel());
		}
		return String.format((Locale) null, "\"%s\" (%d strokes, %d words, %d boxes)", sb.toString(), strokes.size(),
				words.size(), guideBoxes.size());
	}
}
