package com.ralvavex;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

/**
 * Reads the full font name (name ID 4) from the naming table of a TrueType or OpenType file.
 */
public class TTFAnalyzer {
  private static final int NAME_TAG = 0x6E616D65; // "name"
  private static final int FULL_FONT_NAME = 4;

  /**
   * @return the font's full name, or null if the file can't be read or holds no such name.
   */
  public String getTtfFontName(String fontFilename) {
    try (RandomAccessFile file = new RandomAccessFile(fontFilename, "r")) {
      file.seek(4);
      int numTables = file.readUnsignedShort();
      file.seek(12);
      for (int i = 0; i < numTables; i++) {
        int tag = file.readInt();
        file.readInt(); // checksum
        long offset = file.readInt() & 0xFFFFFFFFL;
        file.readInt(); // length
        if (tag == NAME_TAG) {
          return readFullName(file, offset);
        }
      }
    } catch (IOException e) {
      // an unreadable or short file has no name
    }
    return null;
  }

  private static String readFullName(RandomAccessFile file, long tableOffset) throws IOException {
    file.seek(tableOffset + 2);
    int count = file.readUnsignedShort();
    long strings = tableOffset + file.readUnsignedShort();
    for (int i = 0; i < count; i++) {
      int platformId = file.readUnsignedShort();
      file.readUnsignedShort(); // encoding
      file.readUnsignedShort(); // language
      int nameId = file.readUnsignedShort();
      int length = file.readUnsignedShort();
      int offset = file.readUnsignedShort();
      if (nameId == FULL_FONT_NAME && (platformId == 1 || platformId == 3)) {
        byte[] bytes = new byte[length];
        file.seek(strings + offset);
        file.readFully(bytes);
        // Macintosh names are single-byte, Windows names UTF-16 big-endian.
        return new String(bytes, platformId == 3 ? StandardCharsets.UTF_16BE : StandardCharsets.ISO_8859_1);
      }
    }
    return null;
  }
}
