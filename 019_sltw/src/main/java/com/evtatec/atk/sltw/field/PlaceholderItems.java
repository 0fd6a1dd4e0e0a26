/*
 * Turns placeholder text into a string-holder ink item sized by length(), which counts UTF-16
 * units, so a surrogate pair counts as two.
 */
package com.evtatec.atk.sltw.field;

import com.evtatec.atk.styluscore.InkItem;

public final class PlaceholderItems {

    public static InkItem createPlaceholder(String placeholder) {

        int characterCount = placeholder.length();
        return InkItem.createStringHolder(characterCount);
    }
}
