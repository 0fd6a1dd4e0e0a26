package com.evtatec.atk.stubs.engine;

import com.evtatec.atk.core.Content;
import com.evtatec.atk.core.Context;
import com.evtatec.atk.core.Document;
import com.evtatec.atk.core.IDocumentListener;
import com.evtatec.atk.core.IPageListener;
import com.evtatec.atk.core.Layout;
import com.evtatec.atk.core.Page;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Engine stand-in for com.evtatec.atk.core.ATKCoreJNI, the native core engine (context, documents,
 * pages, layouts, contents, tools, rendering). Each handle is an entry of {@link Handles}; an
 * accessor that returns a new owning proxy gets a new handle to the same object, and delete_*
 * forgets only that handle. Natives no job reaches keep Robolectric's default answer.
 */
@Implements(className = "com.evtatec.atk.core.ATKCoreJNI", isInAndroidSdk = false)
public class ShadowATKCoreJNI {

    /** A new handle to the object behind a handle (the engine returns a new owning proxy). */
    static long share(long handle) {
        Object object = Handles.get(handle);
        return object == null ? 0 : Handles.put(object);
    }

    // ---- Context: the licence check refuses every certificate (0 handle, so getInstance gives null)

    @Implementation
    protected static long Context_getInstance__SWIG_0(byte[] certificate, long size, Object engineHandle) {
        return 0; // Rules.acceptsCertificate: no certificate is accepted
    }

    @Implementation
    protected static long Context_getInstance__SWIG_1(byte[] certificate, long size) {
        return 0; // Rules.acceptsCertificate: no certificate is accepted
    }

    @Implementation
    protected static long Context_getUserObjectCount(long context, Context context_) {
        return 0;
    }

    @Implementation
    protected static void delete_Context(long context) {
        // tests build a Context behind the check with any handle; nothing is kept for it
    }

    // ---- Document

    @Implementation
    protected static long new_Document__SWIG_0(String path) {
        return Handles.put(new CoreDocument(path));
    }

    @Implementation
    protected static long new_Document__SWIG_2() {
        return Handles.put(new CoreDocument(null));
    }

    @Implementation
    protected static void Document_addListener(long document, Document document_, IDocumentListener listener) {
        CoreDocument d = Handles.get(document);
        d.listeners.add(listener);
    }

    @Implementation
    protected static void Document_removeListener(long document, Document document_, IDocumentListener listener) {
        CoreDocument d = Handles.get(document);
        d.listeners.remove(listener);
    }

    @Implementation
    protected static String Document_getFilePath(long document, Document document_) {
        CoreDocument d = Handles.get(document);
        return d.path;
    }

    @Implementation
    protected static boolean Document_isModified(long document, Document document_) {
        CoreDocument d = Handles.get(document);
        return d.modified;
    }

    @Implementation
    protected static int Document_getNumberOfPages(long document, Document document_) {
        CoreDocument d = Handles.get(document);
        return d.pages.size();
    }

    @Implementation
    protected static boolean Document_hasPages(long document, Document document_) {
        return Document_getNumberOfPages(document, document_) > 0;
    }

    @Implementation
    protected static long Document_getPage__SWIG_0(long document, Document document_, int index) {
        CoreDocument d = Handles.get(document);
        return index >= 0 && index < d.pages.size() ? Handles.put(d.pages.get(index)) : 0;
    }

    @Implementation
    protected static long Document_getPage__SWIG_1(long document, Document document_, String id) {
        CoreDocument d = Handles.get(document);
        CorePage page = d.page(id);
        return page == null ? 0 : Handles.put(page);
    }

    @Implementation
    protected static long Document_addPage(long document, Document document_) {
        CoreDocument d = Handles.get(document);
        return Document_addPageAt(document, document_, d.pages.size());
    }

    @Implementation
    protected static long Document_addPageAt(long document, Document document_, int index) {
        CoreDocument d = Handles.get(document);
        long page = Handles.put(d.addPage(index));
        for (IDocumentListener listener : d.listeners.toArray(new IDocumentListener[0])) {
            listener.documentPageNumberChanged(document_, d.pages.size(), true);
        }
        return page;
    }

    @Implementation
    protected static int Document_indexOfPage(long document, Document document_, long page, Page page_) {
        CoreDocument d = Handles.get(document);
        return d.pages.indexOf(Handles.<CorePage>get(page));
    }

    @Implementation
    protected static void delete_Document(long document) {
        Handles.remove(document);
    }

    // ---- Page

    @Implementation
    protected static long Page_document(long page, Page page_) {
        CorePage p = Handles.get(page);
        return p.document == null ? 0 : Handles.put(p.document);
    }

    @Implementation
    protected static void Page_addListener(long page, Page page_, IPageListener listener) {
        CorePage p = Handles.get(page);
        p.listeners.add(listener);
    }

    @Implementation
    protected static void Page_removeListener(long page, Page page_, IPageListener listener) {
        CorePage p = Handles.get(page);
        p.listeners.remove(listener);
    }

    @Implementation
    protected static long Page_getLayout(long page, Page page_) {
        CorePage p = Handles.get(page);
        return Handles.put(p.layout);
    }

    @Implementation
    protected static long Page_getContent(long page, Page page_) {
        CorePage p = Handles.get(page);
        return Handles.put(p.content);
    }

    @Implementation
    protected static boolean Page_valid(long page, Page page_) {
        return Handles.get(page) != null;
    }

    @Implementation
    protected static String Page_getId(long page, Page page_) {
        CorePage p = Handles.get(page);
        return p.id;
    }

    @Implementation
    protected static void delete_Page(long page) {
        Handles.remove(page);
    }

    // ---- Layout

    @Implementation
    protected static long new_Layout__SWIG_0() {
        return Handles.put(new CoreLayout(null));
    }

    @Implementation
    protected static long Layout_page(long layout, Layout layout_) {
        CoreLayout l = Handles.get(layout);
        return l.page == null ? 0 : Handles.put(l.page);
    }

    @Implementation
    protected static boolean Layout_valid(long layout, Layout layout_) {
        return Handles.get(layout) != null;
    }

    @Implementation
    protected static void delete_Layout(long layout) {
        Handles.remove(layout);
    }

    // ---- Content

    @Implementation
    protected static long new_Content() {
        return Handles.put(new CoreContent(null));
    }

    @Implementation
    protected static void delete_Content(long content) {
        Handles.remove(content);
    }
}
