/*
 * Callback contract for document events: save, save-to-temp, save-as, page, import and path events
 * report a boolean flag, and errors report a message and a code.
 */
package com.evtatec.atk.core;

public interface IDocumentListener {

	void documentSavedToTemp(Document document, boolean flag);

	void documentSaved(Document document, boolean flag);

	void documentSavedAs(Document document, String path, boolean flag);

	void documentPageNumberChanged(Document document, int pageNumber, boolean flag);

	void documentPageImported(Document document, Page page, boolean flag);

	void documentPathChanged(Document document, String path, boolean flag);

	void documentError(Document document, String message, int code);
	
}
