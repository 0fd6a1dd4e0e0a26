/*
 * Keeps a process-wide static map from font names to Typeface objects. registerFont fills it from
 * a font file and initializeFromAssets fills it from an asset folder, "fonts" by default. The
 * getTypeface overloads read it, so a lookup only finds a font registered earlier. copyFontAssets
 * separately copies .ttf and .otf assets into a folder on disk. The map is a plain HashMap with no
 * synchronization.
 */
package com.evtatec.atk.core.ui.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * A helper class which manages the fonts that can be used by the SDK
 */
public final class FontManager {
  private static final String TAG = "FontManager";
  private static final boolean DBG = false;

  private static final String FONTS_FOLDER = "fonts";

  private static Map<String, Typeface> typefaces = new HashMap();

  private FontManager() {
  }

  /**
   * On a cache miss it asks the system for the family in normal style and returns that without
   * storing it, so this overload does not return null for an unknown name.
   */
  public static Typeface getTypeface(String fontFamily) {
    Typeface t = typefaces.get(fontFamily);
    if (t == null) {
      t = Typeface.create(fontFamily, 0);
    }
    return t;
  }

  /**
   * "italic" selects ITALIC and "normal" or "regular" select NORMAL; any other string passes -1,
   * which adds no suffix and so looks up only the bare family name.
   */
  public static Typeface getTypeface(@NonNull String fontFamily, @NonNull String fontStyle) {
    if ("italic".equals(fontStyle)) {
      return getTypeface(fontFamily, Typeface.ITALIC);
    } else if ("normal".equals(fontStyle) || "regular".equals(fontStyle)) {
      return getTypeface(fontFamily, Typeface.NORMAL);
    }
    else return getTypeface(fontFamily, -1);
  }

  /**
   * The key is the family plus a style suffix, so ("Roboto", ITALIC) looks up "Roboto-Italic";
   * BOLD and other styles add no suffix. Unlike the one-argument overload, this returns null when
   * neither key is registered.
   */
  public static Typeface getTypeface(@NonNull String fontFamily, @NonNull int style) {
    String fontName = fontFamily;
    switch (style) {
      case Typeface.NORMAL:
        fontName += "-Regular";
        break;
      case Typeface.ITALIC:
        fontName += "-Italic";
        break;
      default:
        break;
    }
    Typeface t = typefaces.get(fontName);
    if (t == null) {
      // fall back to the plain family name
      t = typefaces.get(fontFamily);
    }
    return t;
  }

  public static void copyFontAssets(Context context, String source, File targetFolder) throws IOException {
    AssetManager mgr = context.getAssets();
    // A single 1 KB buffer is reused for every file copied.
    byte[] buffer = new byte[1024];
    String[] files = mgr.list(source);
    for (String fontName : files) {
      if (fontName.endsWith(".ttf") || fontName.endsWith(".otf")) {
        // The target folder is created only once a matching font is found, so a source with no
        // fonts leaves the disk untouched.
        if (!targetFolder.isDirectory()) {
          targetFolder.mkdirs();
        }
        InputStream in = mgr.open(source + File.separatorChar + fontName);
        // Both streams are closed even if a copy fails; the IOException propagates and the
        // remaining files are skipped.
        try {
          OutputStream out = new BufferedOutputStream(new FileOutputStream(new File(targetFolder, fontName)));
          try {
            int n;
            while ((n = in.read(buffer)) != -1) {
              out.write(buffer, 0, n);
            }
            out.flush();
          } finally {
            out.close();
          }
        } finally {
          in.close();
        }
      }
    }
  }

  public static void registerFont(String fontPath, String fontName) {
    // The first registration of a name wins, and later calls with another path are ignored.
    if (typefaces.containsKey(fontName)) {
      return;
    }
    Typeface t = Typeface.createFromFile(fontPath);
    if (t != null) {
      typefaces.put(fontName, t);
    }
  }

  public static void initializeFromAssets(Context context) {
    initializeFromAssets(context, FONTS_FOLDER);
  }

  public static void initializeFromAssets(Context context, String source) {
    AssetManager mgr = context.getResources().getAssets();
    String[] files = null;
    try {
      files = mgr.list(source);
      for (String fontName : files) {
        String file = source + File.separatorChar + fontName;
        Typeface t = Typeface.createFromAsset(context.getAssets(), file);
        if (t != null) {
          // The key is the name up to its first dot, so "Roboto-Italic.ttf" maps to
          // "Roboto-Italic", matching the keys built by getTypeface. Unlike registerFont, this
          // replaces any existing entry and does not filter by extension.
          String key = fontName.substring(0, fontName.indexOf('.'));
          typefaces.put(key, t);
        }
      }
    } catch (IOException e) {
      // A failure to list the folder is only logged, and nothing from that folder is registered.
      Log.e(TAG, "Fail to list fonts from " + source, e);
    }
  }

}
