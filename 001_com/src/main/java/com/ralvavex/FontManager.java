package com.ralvavex;

import java.io.File;
import java.io.FilenameFilter;
import java.util.HashMap;
import java.util.Map;

public class FontManager {
  // Quick'n'dirty filename filter
  private static final FilenameFilter FONT_FILEFILTER = new FilenameFilter() {
    @Override
    public boolean accept(File file, String filename) {
      return filename.endsWith(".ttf") || filename.endsWith(".otf");
    }
  };

  /**
   * This method enumerates all TrueType and OpenType fonts and returns them as a Map<filename, fontname>,
   * or null if none were found.
   * Please note that the method enumerates only a subset of the installed fonts, e.g. system fonts
   */
  public static Map<String, String> enumerateFonts() {
    String[] fontdirs = {
        "/system/fonts",
        "/system/font",
        "/data/fonts"
    };

    Map<String, String> fonts = new HashMap<String, String>();
    for (String fontdir : fontdirs) {
      enumerateFonts(new File(fontdir), fonts);
    }

    // Callers get null, not an empty map, when no directory yields a font.
    return fonts.isEmpty() ? null : fonts;
  }

  public static void enumerateFonts(File dir, Map<String, String> fonts) {
    TTFAnalyzer analyzer = new TTFAnalyzer();

    if (!dir.exists()) {
      return;
    }
    File[] files = dir.listFiles(FONT_FILEFILTER);
    // This is null when the path cannot be listed as a directory.
    if (files == null) {
      return;
    }

    for (File file : files) {
      String fontname = analyzer.getTtfFontName(file.getAbsolutePath());
      if (fontname != null) {
        // Keys are absolute paths, so directories never collide; files without a name are left
        // out.
        fonts.put(file.getAbsolutePath(), fontname);
      }
    }
  }
}
