/*
 * Creates note documents under a fixed folder on external storage and keeps the current document
 * and page, reporting each change to an optional listener. The constructor makes the folder if it
 * is missing. newDocument creates a file from a random short name, wraps it, empties it and adds a
 * single first page.
 */
package com.evtatec.atk.gew.recognition.document;

import android.os.Environment;

import com.evtatec.atk.gew.recognition.utils.FileUtils;
import com.evtatec.atk.styluscore.DMSToolkit;
import com.evtatec.atk.styluscore.Document;
import com.evtatec.atk.styluscore.Page;

import java.io.File;

public class GWDocumentModel {
	private String storagePath = Environment.getExternalStorageDirectory() + "/Geometry/Document";
	private DMSToolkit toolkit;
	private GWDocument document;
	private GWPage currentPage;
	private GWDocumentModelListener listener;

	public GWDocumentModel() {
		File file = new File(storagePath);
		if (!file.exists()) {
			file.mkdirs();
		}

		toolkit = new DMSToolkit();

		return;
	}

	public void newDocument() {
		String shortFileName = FileUtils.getRandomFileName();
		// Example: short name tempVoFilesab12cd34 gives storagePath/tempVoFilesab12cd34.notes. The
		// short name, without folder or extension, becomes the document's simple name.
		String path = storagePath + '/' + shortFileName + ".notes";

		Document createdDocument = toolkit.createDocumentWithPath(path);

		document = new GWDocument(createdDocument, shortFileName);

		// The listener hears of the new document before its pages are cleared and before
		// onCurrentPageChanged, so it cannot count on a page existing yet.
		if (listener != null) {
			listener.onCurrentDocumentChanged(document);
		}

		// start from a document without pages.

		if (document.getPageCount() != 0) {
			document.removeFirstPage();
		}

		// If addPage fails, currentPage keeps its previous value and no page change is reported.
		if (document.addPage()) {
			Page createdPage = document.getPageAtIndex(0);
			currentPage = new GWPage(document.getDocument(), createdPage, 0);

			if (listener != null) {
				listener.onCurrentPageChanged(currentPage);
			}
		}

		return;
	}

	public void setListener(GWDocumentModelListener listener) {
		this.listener = listener;
	}

	public interface GWDocumentModelListener {
		void onCurrentDocumentChanged(GWDocument currentDocument);

		void onCurrentPageChanged(GWPage currentPage);
	}
}
