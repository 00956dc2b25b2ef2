/*
 * Checks INIFileAccessor on its own: parsing from a reader, lookups with and without defaults,
 * adding keys and saving in order, and a round trip through a file whose folder does not yet
 * exist.
 */
package cn.com.galvovex.utilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class INIFileAccessorTest {

    @TempDir
    File dir;

    @Test
    void parsesSectionsAndValuesAfterTheFirstEquals() {
        // Mixes CRLF and LF endings. It also includes an empty section and a line with no equals
        // sign, and only the asserted lookups are checked.
        INIFileAccessor ini = new INIFileAccessor(new StringReader(
                "[Server]\r\nName=rip\r\nPassword=a=b \r\n[Empty]\nbroken line\n"));
        assertEquals("rip", ini.get("Server", "Name"));
        // The value is everything after the first equals sign, so "a=b " keeps its inner equals
        // sign and trailing space.
        assertEquals("a=b ", ini.get("Server", "Password", "x"));
        assertEquals("x", ini.get("Server", "Missing", "x"));
        assertNull(ini.get("Server", "Missing"));
        assertNull(ini.get("Nowhere", "Name"));
    }

    @Test
    void addReplacesAnExistingKeyAndKeepsTheOrder() throws Exception {
        INIFileAccessor ini = new INIFileAccessor();
        ini.add("B", "one", "1");
        ini.add("A", "two", "2");
        // Adding one again replaces 1 with 11 in place. The output keeps B before A, the order in
        // which the sections were first added, and uses LF endings.
        ini.add("B", "one", "11");
        ini.add("B", "three", "3");
        StringWriter out = new StringWriter();
        ini.save(out);
        assertEquals("[B]\none=11\nthree=3\n[A]\ntwo=2\n", out.toString());
    }

    @Test
    void savesToItsFileAndLoadsBack() throws Exception {
        // Neither the Config folder nor the file exists yet, so the default "0" is returned. The
        // file is expected to be created by save.
        File file = new File(dir, "Config/startup.cfg");
        INIFileAccessor missing = new INIFileAccessor(file);
        assertEquals("0", missing.get("WinParam", "Width", "0"));
        missing.add("WinParam", "Width", "790");
        missing.save();

        INIFileAccessor loaded = new INIFileAccessor(file.getPath());
        assertEquals("790", loaded.get("WinParam", "Width"));
    }
}
