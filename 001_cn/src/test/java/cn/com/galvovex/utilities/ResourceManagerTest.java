/*
 * Checks the static ResourceManager against files made in a temporary folder: string tables chosen
 * by locale from a base path, and icons read from a jar. ResourceManager keeps what it loads in
 * static state, so each load changes what later lookups in the same test see, and the order of
 * steps matters.
 */
package cn.com.galvovex.utilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ResourceManagerTest {

    @TempDir
    File dir;

    @Test
    void loadsTheLanguageFileElseTheDefaultOne() throws Exception {
        File base = new File(dir, "clientUI");
        Files.write(new File(dir, "clientUI.properties").toPath(), "Word.ok=OK\n".getBytes());
        Files.write(new File(dir, "clientUI_ja.properties").toPath(), "Word.cancel=Cancel ja\n".getBytes());

        // No clientUI_en file exists, so for Locale.US the lookup is expected to fall back to
        // clientUI.properties, which gives "OK".
        ResourceManager.loadStringRes(base.getPath(), Locale.US);
        assertEquals("OK", ResourceManager.getString("Word.ok"));
        // Two lookups of one key must return the very same String instance, not just equal text.
        assertSame(ResourceManager.getString("Word.ok"), ResourceManager.getString("Word.ok"));
        ResourceManager.loadStringRes(base.getPath(), Locale.JAPAN);
        assertEquals("Cancel ja", ResourceManager.getString("Word.cancel"));
        // A base path with no files at all must not throw, and an unknown key then yields null.
        ResourceManager.loadStringRes(new File(dir, "absent").getPath(), Locale.US);
        assertNull(ResourceManager.getString("No.such.key"));
    }

    @Test
    void loadsAnIconFromAJarUnderItsName() throws Exception {
        File jar = new File(dir, "resources.jar");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(jar))) {
            out.putNextEntry(new ZipEntry("icons/logo32.png"));
            ImageIO.write(new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB), "png", out);
        }
        ResourceManager.loadIconRes(jar);
        // The icon is keyed by its entry's file name without folder or ".png", so
        // "icons/logo32.png" is found as "logo32".
        assertEquals(32, ((ImageIcon) ResourceManager.getIcon("logo32")).getIconWidth());
        assertNull(ResourceManager.getIcon("missing16"));
    }
}
