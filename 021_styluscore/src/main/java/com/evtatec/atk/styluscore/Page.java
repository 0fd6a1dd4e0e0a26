package com.evtatec.atk.styluscore;

/**
 * The Page class gives access to a page structure built upon a journal table of
 * contents.
 * 
 */
public class Page {
    /**
     * This is zero after delete(). Later calls then pass a zero pointer to native code.
     */
    private long swigCPtr;
    protected boolean swigCMemOwn;

    protected Page(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    protected static long getCPtr(Page obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    /**
     * Clearing ownership before the native delete and zeroing the pointer makes repeat calls and
     * finalize harmless.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                styluscoreJNI.delete_Page(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    /**
     * Page constructor
     * 
     * @param aDocument
     *            a reference to the Document object this Page belongs to
     * @param aPageNumber
     *            the indice of the page in the journal
     */
    public Page(Document aDocument, int aPageNumber) {
        // Both the raw pointer and aDocument itself are passed, which keeps the Document reachable
        // while the native call runs.
        this(styluscoreJNI.new_Page__SWIG_0(Document.getCPtr(aDocument),
                aDocument, aPageNumber), true);
    }

    /**
     * Page default constructor
     */
    public Page() {
        this(styluscoreJNI.new_Page__SWIG_1(), true);
    }

    /**
     * Sets the creation date of the page
     * 
     * @param aCreationDate
     * @return true if succeeded
     */
    public boolean setCreationDate(double aCreationDate) {
        // Failure is reported only through the returned boolean. Nothing is thrown here, so
        // callers must check it.
        return styluscoreJNI.Page_setCreationDate(swigCPtr, this, aCreationDate);
    }

    /**
     * Returns the creation date of the page
     * 
     * @return the creation date
     */
    public double creationDate() {
        return styluscoreJNI.Page_creationDate(swigCPtr, this);
    }

    /**
     * Sets the last modification date of the page
     * 
     * @param aModificationDate
     * @return true if succeeded
     */
    public boolean setModificationDate(double aModificationDate) {
        return styluscoreJNI.Page_setModificationDate(swigCPtr, this,
                aModificationDate);
    }

    /**
     * Returns the last modification date of the page
     * 
     * @return the last modification date
     */
    public double modificationDate() {
        return styluscoreJNI.Page_modificationDate(swigCPtr, this);
    }

    /**
     * Sets the last read date of the page
     * 
     * @param aReadDate
     * @return true if succeeded
     */
    public boolean setReadDate(double aReadDate) {
        return styluscoreJNI.Page_setReadDate(swigCPtr, this, aReadDate);
    }

    /**
     * Returns the last read date of the page
     * 
     * @return the last read date
     */
    public double readDate() {
        return styluscoreJNI.Page_readDate(swigCPtr, this);
    }

    /**
     * Sets the width of the page
     * 
     * @param aWidth
     */
    public void setWidth(float aWidth) {
        styluscoreJNI.Page_setWidth(swigCPtr, this, aWidth);
    }

    /**
     * Returns the width of the page
     * 
     * @return the width of the page
     */
    public float width() {
        return styluscoreJNI.Page_width(swigCPtr, this);
    }

    /**
     * Sets the height of the page
     * 
     * @param aHeight
     */
    public void setHeight(float aHeight) {
        styluscoreJNI.Page_setHeight(swigCPtr, this, aHeight);
    }

    /**
     * Returns the height of the page
     * 
     * @return the height of the page
     */
    public float height() {
        return styluscoreJNI.Page_height(swigCPtr, this);
    }

    /**
     * Returns the number of strokes of the page
     * 
     * @return the number of strokes of the page
     */
    public int strokeCount() {
        return styluscoreJNI.Page_strokeCount(swigCPtr, this);
    }

    /**
     * Save the page into a temporary archive
     * 
     * @return true if save succeeded
     */
    public boolean saveToTemp() {
        // Failure is reported only by the boolean result. No exception is raised here.
        return styluscoreJNI.Page_saveToTemp(swigCPtr, this);
    }

    /**
     * Save the page into an archive
     * 
     * @return true if save succeeded
     */
    public boolean save() {
        return styluscoreJNI.Page_save(swigCPtr, this);
    }

    /**
     * Can undo notification
     * 
     * @return true, if the pages stroke caches have something to undo
     */
    public boolean canUndo() {
        return styluscoreJNI.Page_canUndo(swigCPtr, this);
    }

    /**
     * Perform an undo operation on the stroke caches.
     * 
     * @return true if operation has succeeded.
     */
    public boolean undo() {
        return styluscoreJNI.Page_undo(swigCPtr, this);
    }

    /**
     * Can redo notification
     * 
     * @return true, if the pages stroke caches have something to redo
     */
    public boolean canRedo() {
        return styluscoreJNI.Page_canRedo(swigCPtr, this);
    }

    /**
     * Perform a redo operation on the stroke caches.
     * 
     * @return true if operation has succeeded.
     */
    public boolean redo() {
        return styluscoreJNI.Page_redo(swigCPtr, this);
    }

    /**
     * Close current page, release resources
     */
    public boolean close() {
        // The wrapper keeps its pointer after close(). Calling delete() is still what frees the
        // native Page.
        return styluscoreJNI.Page_close(swigCPtr, this);
    }

    public void setBackgroundColor(Color aColor) {
        // aColor is passed as a pointer together with the object. A null Color sends a zero
        // pointer.
        styluscoreJNI.Page_setBackgroundColor(swigCPtr, this, Color.getCPtr(aColor), aColor);
    }

    /**
     * aPixels is a raw native pointer. Nothing here checks that the buffer matches aWidth by
     * aHeight.
     */
    public void setBackgroundImage(int aWidth, int aHeight, SWIGTYPE_p_void aPixels) {
        styluscoreJNI.Page_setBackgroundImage(swigCPtr, this, aWidth, aHeight, SWIGTYPE_p_void.getCPtr(aPixels));
    }

    public String addObject(String aObjectName, String aObjectPath) {
        // Both strings are encoded with the default charset, and the result is decoded with it
        // too. A null name or path throws NullPointerException.
        return new String(styluscoreJNI.Page_addObject(swigCPtr, this, aObjectName.getBytes(), aObjectPath.getBytes()));
    }

    public Page(Page other) {
        // The copy is owned by the new wrapper. A null other sends a zero pointer.
        this(styluscoreJNI.new_Page__SWIG_2(Page.getCPtr(other), other), true);
    }

}
