/*
 * Registers one font file with FontManager and checks that three lookups return the same Typeface
 * instance: by family and style name, by family and Typeface style constant, and by the registered
 * name. A style that was not registered returns null. The file is a font bundled with the Android
 * framework, copied into a temporary folder.
 */
package com.evtatec.atk.core.ui.utils;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Typeface;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FontManagerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void registeredFontIsReturnedByFamilyAndStyle() throws Exception {
        // one of the Android system's own fonts, as a font file the app was given
        File file = new File(folder.getRoot(), "Arvo-Regular.ttf");
        try (InputStream in = Typeface.class.getClassLoader().getResourceAsStream("fonts/Arvo-Regular.ttf")) {
            Files.copy(in, file.toPath());
        }
        FontManager.initializeFromAssets(RuntimeEnvironment.getApplication());
        FontManager.registerFont(file.getAbsolutePath(), "Arvo-Regular");

        Typeface regular = FontManager.getTypeface("Arvo", "normal");
        assertNotNull(regular);
        assertSame(regular, FontManager.getTypeface("Arvo", Typeface.NORMAL));
        assertSame(regular, FontManager.getTypeface("Arvo-Regular"));
        // Only the regular face was registered, so an italic lookup in the same family gives null
        // instead of that face.
        assertNull(FontManager.getTypeface("Arvo", "italic"));
    }
}
