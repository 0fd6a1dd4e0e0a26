package com.evtatec.atk.stubs.engine;

import com.evtatec.atk.core.IDocumentListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Engine stand-in: the native document of com.evtatec.atk.core (ATKCoreJNI's Document_* natives).
 * Holds its pages in order, its file path, style sheet and the Java listeners handed to it.
 */
public final class CoreDocument {

    public String path;
    public String styleSheet = "";
    public boolean modified;
    public final List<CorePage> pages = new ArrayList<>();
    public final List<IDocumentListener> listeners = new ArrayList<>();

    public CoreDocument(String path) {
        this.path = path;
    }

    /** Adds a new page at index (the end when index is the page count). */
    public CorePage addPage(int index) {
        CorePage page = new CorePage(this);
        pages.add(index, page);
        modified = true;
        return page;
    }

    /** The page with that id, or null. */
    public CorePage page(String id) {
        for (CorePage page : pages) {
            if (page.id.equals(id)) {
                return page;
            }
        }
        return null;
    }
}
