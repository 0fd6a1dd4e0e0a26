/*
 * Checks that FontManager.enumerateFonts scans a folder and fills a map from each font file's
 * absolute path to its full name. Minimal font bytes are built in memory and written under a JUnit
 * temporary folder. An empty .ttf and a .txt holding valid font bytes are written beside them, and
 * the test expects neither to end up in the map.
 */
package com.ralvavex;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FontManagerTest {
  /**
   * TemporaryFolder makes a fresh directory before each test and deletes it afterwards.
   */
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /** A font file holding only a naming table with a family name (ID 1) and a full name (ID 4). */
  private static byte[] font(String family, String fullName) throws IOException {
    // UTF-16BE takes two bytes per character for these ASCII names, so "Test Sans" gives 18 bytes.
    byte[] f = family.getBytes(StandardCharsets.UTF_16BE);
    byte[] n = fullName.getBytes(StandardCharsets.UTF_16BE);
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(bytes);
    out.writeInt(0x00010000);
    out.writeShort(1);
    out.writeShort(16);
    out.writeShort(0);
    out.writeShort(0);
    out.writeBytes("name");
    out.writeInt(0);
    // Offset 28 is the 12-byte header (one int and four shorts) plus one 16-byte table record (tag
    // and three ints).
    out.writeInt(28);
    // The table length is its 30-byte header and records plus both strings.
    out.writeInt(30 + f.length + n.length);
    out.writeShort(0);
    out.writeShort(2);
    // String storage begins at 30 bytes into the table: a 6-byte header plus two 12-byte records.
    out.writeShort(30);
    // Each row gives a name ID, the string's byte length and its offset into string storage. The
    // full name starts right after the family name.
    for (int[] r : new int[][] {{1, f.length, 0}, {4, n.length, f.length}}) {
      out.writeShort(3);
      out.writeShort(1);
      out.writeShort(0x409);
      out.writeShort(r[0]);
      out.writeShort(r[1]);
      out.writeShort(r[2]);
    }
    out.write(f);
    out.write(n);
    return bytes.toByteArray();
  }

  @Test
  public void enumerateFontsNamesEachFontFileByItsFullName() throws IOException {
    File named = folder.newFile("named.ttf");
    Files.write(named.toPath(), font("Test Sans", "Test Sans Bold"));
    Files.write(folder.newFile("other.otf").toPath(), font("Other", "Other Italic"));
    folder.newFile("broken.ttf");
    Files.write(folder.newFile("notes.txt").toPath(), font("Text", "Not A Font"));

    Map<String, String> fonts = new HashMap<>();
    FontManager.enumerateFonts(folder.getRoot(), fonts);

    // Only the .ttf and .otf files with readable names are counted.
    assertEquals(2, fonts.size());
    assertEquals("Test Sans Bold", fonts.get(named.getAbsolutePath()));
    assertEquals("Other Italic", fonts.get(new File(folder.getRoot(), "other.otf").getAbsolutePath()));
  }
}
