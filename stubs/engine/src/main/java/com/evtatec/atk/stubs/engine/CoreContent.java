package com.evtatec.atk.stubs.engine;

/**
 * Engine stand-in: the content of a page (ATKCoreJNI's Content_* natives): recognition fields,
 * guides and the Java listeners handed to it.
 */
public final class CoreContent {

    public final CorePage page;

    public CoreContent(CorePage page) {
        this.page = page;
    }
}
