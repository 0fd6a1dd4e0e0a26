package com.evtatec.atk.core;

/**
 * <p>(MB)  interface defining the document event methods.
 */
public interface IDocumentListener {
	/**
	 * <p>Callback called after the latest saveToTemp() operation.
	 * @param object Document concerned by this callback
	 * @param status if true the save to temp operation went fine. if false, there were errors.
	*/
	void documentSavedToTemp(Document object, boolean status);
	/**
	 * <p>Callback called after the latest save() operation.
	 * @param object Document concerned by this callback
	 * @param status if true the save operation went fine. if false, there were errors.
	*/
	void documentSaved(Document object, boolean status);
	/**
	 * <p>Callback called after the latest saveAs operation.
	 * @param object Document concerned by this callback
	 * @param path New document path.
	 * @param status if true the save operation went fine. if false, there were errors.
	*/
	void documentSavedAs(Document object, String path, boolean status);
	/**
         * <p>Callback called after the previous pageNumberChanged operation.
         * @param object Document concerned by this callback
         * @param pageNumber New page number.
         * @param status if true the page number change operation went fine. if false, there were errors.
        */
	void documentPageNumberChanged(Document object, int pageNumber, boolean status);
	/**
     * <p>Callback called after a new page has been imported for this document.
     * @param object Document concerned by this callback
     * @param page New page created.
     * @param status if true the save operation went fine. if false, there were errors.
    */
	void documentPageImported(Document object, Page page, boolean status);
	/**
     * <p>Callback called after the previous setPath ended.
     * @param object Document concerned by this callback
     * @param path Document new path.
     * @param status if true the save operation went fine. if false, there were errors.
    */
	void documentPathChanged(Document object, String path, boolean status);
}
