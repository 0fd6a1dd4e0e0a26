/*
 * Binds a stylus-core Page and its Document to app-side metadata: an id, title, description, index
 * and last-update time. The id is taken from the clock at construction, and equals and hashCode
 * use only it. Parceling writes the metadata and the document's file path. The receiving side
 * reopens the document through a shared DMSToolkit and rebuilds the Page from document and index.
 */
package com.evtatec.atk.gew.recognition.document;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtatec.atk.styluscore.DMSToolkit;
import com.evtatec.atk.styluscore.Document;
import com.evtatec.atk.styluscore.Page;

public class GWPage implements Parcelable {
	private static DMSToolkit toolkit;
	private Page linkedPage;
	private Document linkedDocument;
	private long id;
	private String title;
	private String description;
	private long lastUpdatedTime;
	private int index;

	/**
	 * Used only by CREATOR. It sets the static toolkit that createFromParcel reads next.
	 */
	private GWPage() {
		toolkit = new DMSToolkit();
	}

	public GWPage(final Document document, final int index) {
		// id and lastUpdatedTime start equal; updateTimestamp later moves only lastUpdatedTime.
		this.id = System.currentTimeMillis();
		this.lastUpdatedTime = this.id;
		this.index = index;
		this.linkedDocument = document;
		this.linkedPage = new Page(document, index);
	}

	public GWPage(final Document document, final Page page, final int index) {
		this.id = System.currentTimeMillis();
		this.lastUpdatedTime = this.id;
		this.index = index;
		this.linkedPage = page;
		this.linkedDocument = document;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order of these writes must match the reads in createFromParcel field for field. The
		// Page object itself is not written, only its index.
		dest.writeLong(this.id);
		dest.writeString(this.title);
		dest.writeString(this.description);
		dest.writeLong(this.lastUpdatedTime);
		dest.writeInt(this.index);
		dest.writeString(this.linkedDocument.filePath());
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof GWPage) {
			if (((GWPage) o).getId() == this.id) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Folds the 64-bit id into an int by XOR of its two halves; for example, id 0x1_00000002
		// gives 1 ^ 2 = 3. This stays consistent with equals because both rely on id alone.
		return (int) (id ^ (id >>> 32));
	}

	public long getId() {
		return id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	public void updateTimestamp() {
		this.lastUpdatedTime = System.currentTimeMillis();
	}

	public long getLastUpdatedTime() {
		return lastUpdatedTime;
	}

	public void setIndex(final int i) {
		this.index = i;
	}

	public int getIndex() {
		return index;
	}

	public Document getLinkedMsatDocument() {
		return this.linkedDocument;
	}

	public Page getLinkedMsatPage() {
		return this.linkedPage;
	}

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		@Override
		public GWPage createFromParcel(Parcel source) {
			GWPage page = new GWPage();
			page.id = source.readLong();
			page.title = source.readString();
			page.description = source.readString();
			page.lastUpdatedTime = source.readLong();
			page.index = source.readInt();
			page.linkedDocument = toolkit.createDocumentWithPath(source.readString());
			// A new Page is built for the stored index rather than restored, so it refers to
			// whatever page sits at that index in the reopened document.
			page.linkedPage = new Page(page.linkedDocument, page.index);
			return page;
		}

		@Override
		public GWPage[] newArray(int size) {
			return new GWPage[size];
		}
	};
}
