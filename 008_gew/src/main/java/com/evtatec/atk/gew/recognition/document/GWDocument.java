/*
 * Wraps a stylus-core Document together with a short display name, and lets it cross Android
 * Parcel boundaries. Only the document's file path and the name are written; the receiving side
 * reopens the document from that path through a shared DMSToolkit. Page calls go straight through
 * to the wrapped Document.
 */
package com.evtatec.atk.gew.recognition.document;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtatec.atk.styluscore.DMSToolkit;
import com.evtatec.atk.styluscore.Document;
import com.evtatec.atk.styluscore.Page;

public class GWDocument implements Parcelable {
	private static DMSToolkit toolkit;
	private Document document;
	private String simpleName;

	/**
	 * Used only by CREATOR. It sets the static toolkit that createFromParcel reads next, so this
	 * constructor must run before that read.
	 */
	private GWDocument() {
		toolkit = new DMSToolkit();
		return;
	}

	public GWDocument(Document toAssign, String simpleName) {
		this.document = toAssign;
		this.simpleName = simpleName;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		// The write order must match the reads in createFromParcel: path first, then name.
		dest.writeString(this.document.filePath());
		dest.writeString(this.simpleName);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public Document getDocument() {
		return document;
	}

	public String getSimpleName() {
		return this.simpleName;
	}

	public boolean addPage() {
		return this.document.addPage();
	}

	public Page getPageAtIndex(int pageIndex) {
		return this.document.page(pageIndex);
	}

	public int getPageCount() {
		return this.document.numberOfPages();
	}

	/**
	 * Calls removeFirstPage on the wrapped document until getPageCount reports zero, so every page
	 * is removed; an already empty document is left untouched.
	 */
	public void removeFirstPage() {
		while (getPageCount() > 0) {
			this.document.removeFirstPage();
		}
	}

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		public GWDocument createFromParcel(Parcel source) {
			GWDocument page = new GWDocument();

			page.document = toolkit.createDocumentWithPath(source.readString());

			page.simpleName = source.readString();

			return page;
		}

		public GWDocument[] newArray(int size) {
			return new GWDocument[size];
		}
	};
}
