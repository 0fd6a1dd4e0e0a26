package com.evtatec.atk.stubs.engine;

/**
 * Engine stand-in: the layout of a page (ATKCoreJNI's Layout_* natives), the ink model.
 */
public final class CoreLayout {

    public final CorePage page;

    public CoreLayout(CorePage page) {
        this.page = page;
    }
}
