/*
 * Java handle to a native document of pages, metadata, style sheet and embedded objects. Nearly
 * every method passes the stored native pointer and this object to an ATKCoreJNI function. The
 * File, InputStream and URL overloads first turn their argument into a path or string, then call
 * the String-based methods. The native memory is freed once, by delete or by finalization, and
 * only when this handle owns it.
 */
package com.evtatec.atk.core;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

public class Document {
	/**
	 * Native address of the document; it is zero after delete and is then passed as zero to later
	 * native calls.
	 */
	private transient long swigCPtr;
	/**
	 * When true, delete frees the native document; the public constructors below set it to true.
	 */
	protected transient boolean swigCMemOwn;

	public Document(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	/**
	 * Gives 0 for a null document, so native calls receive a null pointer instead of a
	 * NullPointerException.
	 */
	public static long getCPtr(Document obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@Override
	protected void finalize() {
		delete();
	}

	/**
	 * Synchronized so that two callers, such as finalize and an explicit call, cannot free the
	 * same memory twice. Ownership is cleared before the native delete, and the pointer is zeroed
	 * even for non-owning handles.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				ATKCoreJNI.delete_Document(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public Document(File file) {
		// Converts to an absolute path so the native side does not resolve a relative name against
		// its own working directory.
		this(file.getAbsolutePath());
	}

	public void saveAs(File file) {
		saveAs(file.getAbsolutePath());
	}

	public boolean move(File toFile) {
		return move(toFile.getAbsolutePath());
	}

	/**
	 * Return the document file.
	 * @return file built from the document file path
	 */
	public File getFile() {
		return new File(getFilePath());
	}

	/**
	 * Adds style content for use in the document.
	 *
	 * @param file
	 *            styles sheet file
	 * @throws FileNotFoundException
	 *             if the file does not exist
	 */
	public void setStyleSheet(File file) throws FileNotFoundException {
		// Checks existence before the native call so a missing file is reported as
		// FileNotFoundException.
		if (!file.exists())
			throw new FileNotFoundException();
		setStyleSheet(file.getAbsolutePath());
	}

	/**
	 * Like {@link #setStyleSheet(File)}, but for use with an
	 * {@link InputStream}.
	 *
	 * @see #setStyleSheet(File)
	 * @param stylesStream
	 *            styles sheet content, closed after reading
	 * @throws IOException
	 *             if reading the stream fails
	 */
	public void setStyleSheet(InputStream stylesStream) throws IOException {
		// Collects the whole sheet in memory, because the native setter takes one string.
		StringBuilder buffer = new StringBuilder();
		// Decodes with the platform default charset. readLine drops line terminators, so each line
		// is followed by a line feed.
		BufferedReader in = new BufferedReader(
				new InputStreamReader(stylesStream));
		try {
			String line;
			while ((line = in.readLine()) != null)
				buffer.append(line).append('\n');
		} finally {
			// Closing the reader also closes stylesStream, even when readLine throws.
			in.close();
		}
		// Because lines are rejoined with line feeds, a stream holding "a\r\nb" reaches the native
		// side as "a\nb\n".
		setStyleSheetFromString(buffer.toString());
	}

	/**
	 * Like {@link #setStyleSheet(File)}, but for use with an {@link URL}.
	 *
	 * @see #setStyleSheet(File)
	 * @param stylesURL
	 *            location of the styles sheet
	 * @throws IOException
	 *             if the URL cannot be read
	 */
	public void setStyleSheet(URL stylesURL) throws IOException {
		// The stream from openStream is closed by the InputStream overload once it has been read.
		setStyleSheet(stylesURL.openStream());
	}

	public Document(String filePath) {
		// The native constructor receives the path, and the new handle owns the resulting native
		// document.
		this(ATKCoreJNI.new_Document__SWIG_0(filePath), true);
	}

	public Document(Document document) {
		// Builds a separate native document from the given one; the new handle owns it and the
		// source stays valid.
		this(ATKCoreJNI.new_Document__SWIG_1(Document
				.getCPtr(document), document), true);
	}

	public Document() {
		this(ATKCoreJNI.new_Document__SWIG_2(), true);
	}

	public void addListener(IDocumentListener listener) {
		ATKCoreJNI.Document_addListener(swigCPtr, this, listener);
	}

	public void removeListener(IDocumentListener listener) {
		ATKCoreJNI.Document_removeListener(swigCPtr, this, listener);
	}

	public Json getMetadata() {
		// Each call wraps a new owning Json handle, so the caller should delete it to release
		// native memory before finalization.
		return new Json(
				ATKCoreJNI.Document_getMetadata(swigCPtr, this), true);
	}

	public void setMetadata(Json json) {
		ATKCoreJNI.Document_setMetadata(swigCPtr, this, Json
				.getCPtr(json), json);
	}

	public String getFilePath() {
		return ATKCoreJNI.Document_getFilePath(swigCPtr, this);
	}

	public boolean isModified() {
		return ATKCoreJNI.Document_isModified(swigCPtr, this);
	}

	public int getNumberOfPages() {
		return ATKCoreJNI.Document_getNumberOfPages(swigCPtr, this);
	}

	public boolean hasPages() {
		return ATKCoreJNI.Document_hasPages(swigCPtr, this);
	}

	public Page getPage(int index) {
		// Every call returns a new owning Page handle, even for the same index; compare pages with
		// indexOfPage, not with ==.
		return new Page(ATKCoreJNI.Document_getPage__SWIG_0(swigCPtr, this, index), true);
	}

	public Page getPage(String id) {
		return new Page(ATKCoreJNI.Document_getPage__SWIG_1(swigCPtr, this, id), true);
	}

	public Page addPage() {
		return new Page(ATKCoreJNI.Document_addPage(swigCPtr, this), true);
	}

	public Page addPageAt(int index) {
		return new Page(ATKCoreJNI.Document_addPageAt(swigCPtr, this, index), true);
	}

	public void movePage(int fromIndex, int toIndex) {
		ATKCoreJNI.Document_movePage(swigCPtr, this, fromIndex, toIndex);
	}

	public boolean removeFirstPage() {
		return ATKCoreJNI.Document_removeFirstPage(swigCPtr, this);
	}

	public boolean removePageAt(int index) {
		return ATKCoreJNI.Document_removePageAt(swigCPtr, this, index);
	}

	public boolean removeLastPage() {
		return ATKCoreJNI.Document_removeLastPage(swigCPtr, this);
	}

	public int indexOfPage(Page page) {
		// Passing a null page sends pointer 0 to the native lookup.
		return ATKCoreJNI.Document_indexOfPage(swigCPtr, this, Page.getCPtr(page), page);
	}

	public void importPage(Page page) {
		ATKCoreJNI.Document_importPage(swigCPtr, this, Page.getCPtr(page), page);
	}

	public void save() {
		ATKCoreJNI.Document_save(swigCPtr, this);
	}

	public void saveAs(String filepath) {
		ATKCoreJNI.Document_saveAs(swigCPtr, this, filepath);
	}

	public void saveToTemp() {
		ATKCoreJNI.Document_saveToTemp(swigCPtr, this);
	}

	public boolean move(String toPath) {
		return ATKCoreJNI.Document_move(swigCPtr, this, toPath);
	}

	public void discardUnSavedChanges() {
		ATKCoreJNI.Document_discardUnSavedChanges(swigCPtr, this);
	}

	public boolean existsOnFileSystem() {
		return ATKCoreJNI.Document_existsOnFileSystem(swigCPtr, this);
	}

	public boolean remove() {
		return ATKCoreJNI.Document_remove(swigCPtr, this);
	}

	public void setStyleSheet(String filename) {
		ATKCoreJNI.Document_setStyleSheet(swigCPtr, this, filename);
	}

	public void setStyleSheetFromString(String stylesheet) {
		ATKCoreJNI.Document_setStyleSheetFromString(swigCPtr, this, stylesheet);
	}

	public String getStyleSheet() {
		return ATKCoreJNI.Document_getStyleSheet(swigCPtr, this);
	}

	public boolean callbackPending() {
		return ATKCoreJNI.Document_callbackPending(swigCPtr, this);
	}

	public void sync() {
		ATKCoreJNI.Document_sync(swigCPtr, this);
	}

	public void setAutoCleanUp(boolean enableAutoCleanUp) {
		ATKCoreJNI.Document_setAutoCleanUp(swigCPtr, this, enableAutoCleanUp);
	}

	public void addObject(String url, String filename, boolean replaceIfExist) {
		ATKCoreJNI.Document_addObject(swigCPtr, this, url, filename, replaceIfExist);
	}

	public void removeObject(String url) {
		ATKCoreJNI.Document_removeObject(swigCPtr, this, url);
	}

	public boolean containsObject(String url) {
		return ATKCoreJNI.Document_containsObject(swigCPtr, this, url);
	}

	public void extractObject(String url, String filename) {
		ATKCoreJNI.Document_extractObject(swigCPtr, this, url, filename);
	}

}
