package com.evtatec.internal.text;

import com.evtatec.text.Resource;

/**
 * Stand-in for the outside recognition SDK's alphabet knowledge look-up. The stand-in loads no
 * alphabet from resource files, so no symbol is found.
 */
public final class IAlphabetInvoker {

    public int findSymbol(Resource alphabet, String symbol) {
        return -1;
    }
}
