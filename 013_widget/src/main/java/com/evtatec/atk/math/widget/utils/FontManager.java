/*
 * Caches typefaces in a static map keyed by name. initializeFromAssets registers each file under
 * assets/fonts by its name up to the first dot, and addTypeface adds single entries. The
 * getTypeface methods look up a style-suffixed key before falling back to the bare family. release
 * empties the map, so lookups return null until fonts are registered again.
 */
package com.evtatec.atk.math.widget.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import androidx.annotation.NonNull;
import android.util.Log;

import com.evtatec.atk.math.widget.debug.Debug;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public abstract class FontManager {

    private static final String TAG = "FontManager";
    private static final boolean DBG = Debug.DBG_ENABLED;

    private static final String FONTS_FOLDER = "fonts";

    private static final HashMap<String, Typeface> typefaceMap = new HashMap<>();

    public static Typeface getTypeface(@NonNull String family, @NonNull String style) {
        // Style strings map to Typeface constants; anything other than italic, normal or regular
        // becomes -1, which matches no case in the switch and so looks up the family without a
        // suffix.
        if ("italic".equals(style)) {
            return getTypeface(family, Typeface.ITALIC);
        } else if ("normal".equals(style) || "regular".equals(style)) {
            return getTypeface(family, Typeface.NORMAL);
        }
        return getTypeface(family, Typeface.NORMAL - 1);
    }

    public static Typeface getTypeface(@NonNull String family, @NonNull int style) {
        String fullFontName = null;
        Typeface typeface = null;

        if (DBG) {
            Log.i(TAG, "getTypeface for: " + family);
        }

        // Load the requested font
        fullFontName = family;
        // Only ITALIC and NORMAL add a suffix, while BOLD and BOLD_ITALIC also fall to the default
        // case. For example, family Foo with ITALIC gives the key Foo-Italic.
        switch (style) {
            case Typeface.ITALIC:
                fullFontName += "-Italic";
                break;
            case Typeface.NORMAL:
                fullFontName += "-Regular";
                break;
            default:
                break;
        }
        typeface = typefaceMap.get(fullFontName);

        if (typeface == null) {
            if (DBG) {
                Log.d(TAG, "Fail to load the font: " + fullFontName);
            }
            // Fall back on the plain family name
            typeface = typefaceMap.get(family);

            if (typeface == null) {
                if (DBG) {
                    Log.d(TAG, "Fail to load the font or a replacement for the family: " + family);
                }
            }
        }

        return typeface;
    }

    public static void addTypeface(String familyName, Typeface typeface) {
        // Null names or typefaces are ignored; adding an existing name replaces its typeface.
        if (familyName != null && typeface != null) {
            typefaceMap.put(familyName, typeface);
        }
    }

    public static void initializeFromAssets(@NonNull final Context context) {
        // Loading all the fonts from the assets to the typeface manager
        AssetManager assetManager = context.getResources().getAssets();
        String assetList[];
        try {
            assetList = assetManager.list(FONTS_FOLDER);
            for (String fileName : assetList) {
                // Add the filename to the assets folder to access it
                String fontPath = FONTS_FOLDER + File.separatorChar + fileName;
                // For each file, add the corresponding typeface to the list
                Typeface typeFace = Typeface.createFromAsset(context.getAssets(), fontPath);
                if (typeFace != null) {
                    // A file named Foo-Italic.ttf is stored under Foo-Italic, which matches the
                    // keys built in getTypeface.
                    String familyName = fileName.substring(0, fileName.indexOf('.'));
                    FontManager.addTypeface(familyName, typeFace);
                }
            }
        } catch (IOException e) {
            // A listing failure is only logged and leaves the map as it was.
            if (DBG) {
                Log.d(TAG, "Fail to list fonts");
            }
        }
    }

    public static void release() {
        typefaceMap.clear();
    }
}
