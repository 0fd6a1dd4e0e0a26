package com.evtatec.atk.stubs.engine;

import com.evtatec.atk.core.IPageListener;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Engine stand-in: a page of a native document (ATKCoreJNI's Page_* natives): its layout (the
 * ink), its content (recognition fields and guides) and the Java listeners handed to it.
 */
public final class CorePage {

    public String id = UUID.randomUUID().toString();
    public CoreDocument document;
    public final CoreLayout layout = new CoreLayout(this);
    public final CoreContent content = new CoreContent(this);
    public String styleSheet = "";
    public final List<IPageListener> listeners = new ArrayList<>();

    public CorePage(CoreDocument document) {
        this.document = document;
    }
}
