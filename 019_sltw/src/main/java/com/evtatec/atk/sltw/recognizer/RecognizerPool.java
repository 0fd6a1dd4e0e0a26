/*
 * Lazily created shared pool of handwriting recognizers, keyed by a view id plus an
 * isolated-or-cursive flag, with at most three alive at once in a fixed array. getRecognizer
 * returns a matching entry or fills the first empty slot, building an IsolatedInputMethod or a
 * CursiveInputMethod. setListener stores the listener on the entry and forwards it to the
 * recognizer. release detaches and deletes matching recognizers and frees their slots. Once every
 * slot is empty, release drops the shared instance, so the next getInstance builds a fresh pool.
 */
package com.evtatec.atk.sltw.recognizer;

import android.util.Log;

import com.evtatec.atk.styluscore.CursiveInputMethod;
import com.evtatec.atk.styluscore.InputMethod;
import com.evtatec.atk.styluscore.InputMethodListener;
import com.evtatec.atk.styluscore.IsolatedInputMethod;

public final class RecognizerPool {

	private final class RecognizerEntry {
		public RecognizerEntry(int id, InputMethod input, boolean second) {
			this.viewId = id;
			this.recognizer = input;
			this.listener = null;
			this.isolated = second;
		}

		public int viewId;
		public InputMethod recognizer;
		public InputMethodListener listener;
		public boolean isolated;
	}

	/**
	 * The slot count caps live recognizers. When all slots are taken, createEntry logs and returns
	 * null.
	 */
	private RecognizerEntry[] entries = new RecognizerEntry[3];

	private static RecognizerPool instance = null;

	private RecognizerPool() {
		// empty
	}

	public static RecognizerPool getInstance() {
		if (instance == null) {
			instance = new RecognizerPool();
		}
		return instance;
	}

	/**
	 * Returns null when no slot is free or the recognizer could not be constructed.
	 */
	public final InputMethod getRecognizer(int viewId, boolean isolated) {
		RecognizerEntry entry;
		RecognizerEntry found = findEntry(viewId, isolated);
		if (found == null) {
			found = createEntry(viewId, isolated);
		}
		entry = found;
		if (entry != null) {
			return entry.recognizer;
		}
		return null;
	}

	public final InputMethodListener getListener(int viewId, boolean isolated) {
		RecognizerEntry found = findEntry(viewId, isolated);
		if (found != null) {
			return found.listener;
		}
		return null;
	}

	/**
	 * Does nothing when no entry matches both the id and the flag.
	 */
	public final void setListener(int viewId, InputMethodListener listener,
			boolean isolated) {
		RecognizerEntry found = findEntry(viewId, isolated);
		if (found != null) {
			found.listener = listener;
			found.recognizer.setListener(listener);
		}
	}

	/**
	 * Removes every entry matching both the id and the flag, clearing its listener before deleting
	 * it.
	 */
	public final void release(int viewId, boolean isolated) {

		for (int i = 0; i < entries.length; i++) {
			RecognizerEntry entry = entries[i];
			if (entry == null) {
				continue;
			}

			if (entry.viewId == viewId && entry.isolated == isolated) {
				entry.recognizer.setListener(null);
				entry.recognizer.delete();
				entries[i] = null;
			}
		}

		boolean hasActive = false;
		for (int i = 0; i < entries.length; i++) {
			if (entries[i] != null) {
				hasActive = true;
				break;
			}
		}
		// With no entries left, the shared instance is dropped.
		if (!hasActive) {
			instance = null;
		}
	}

	private RecognizerEntry findEntry(int viewId, boolean isolated) {
		for (int i = 0; i < entries.length; i++) {
			RecognizerEntry entry = entries[i];
			if (entry == null) {
				continue;
			}

			if (entry.viewId == viewId && entry.isolated == isolated) {
				return entry;
			}
		}
		return null;
	}

	/**
	 * Uses the first empty slot only. If construction throws an Error, it is logged and the slot
	 * stays empty, so entries[i] returns null.
	 */
	private RecognizerEntry createEntry(int viewId, boolean isolated) {
		for (int i = 0; i < entries.length; i++) {
			if (entries[i] == null) {
				InputMethod newRecognizer = null;

				try {
					newRecognizer = isolated ? new IsolatedInputMethod()
							: new CursiveInputMethod();
				} catch (Error e) {
					Log.e("RecognizerPool",
							"StylusCore library is not loaded, you must load the StylusCore native library before using this widget.");
				}

				if (newRecognizer != null) {
					entries[i] = new RecognizerEntry(viewId, newRecognizer,
							isolated);
				}
				return entries[i];
			}
		}

		Log.e("RecognizerPool",
				"Cannot create new recognizer for view ID " + viewId
						+ ", maximum " + entries.length
						+ " instances allowed");

		return null;
	}
}
