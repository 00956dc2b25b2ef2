/*
 * Builds SystemParameter on a temporary install folder to check how it reads Config/system.cfg,
 * puts out-of-range values back to their defaults, creates the Temp folder and writes settings
 * back with serialize. A second instance on the same folder is how the tests see what was saved.
 */
package cn.com.galvovex.utilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SystemParameterTest {

    @TempDir
    File install;

    @AfterEach
    void clearProxy() {
        // These are JVM-wide properties; clearing them keeps a proxy set during one test from
        // reaching the next.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Test
    void putsAnOutOfRangeValueBackToItsDefault() throws Exception {
        new File(install, "Config").mkdirs();
        Files.write(new File(install, "Config/system.cfg").toPath(),
                "[JobSetting]\ninfowindowbuf=500\nWarnBeepFreq=2500\nJobQueueRefreshTime=2000\n".getBytes());
        SystemParameter param = new SystemParameter(install.getPath());
        assertEquals(SystemParameter.DEFAULTINFOBUFFERSIZE, param.getInfoWindowBufSize());
        assertEquals(SystemParameter.DEFAULTWARNHZ, param.getWarnBeepFreq());
        assertEquals(2000, param.getJobQueueRefreshTime());
        // Constructing the object alone is expected to create a Temp folder under the install
        // folder.
        assertTrue(new File(install, "Temp").isDirectory());
    }

    @Test
    void savesAndLoadsBackTheSameSettings() {
        SystemParameter param = new SystemParameter(install.getPath());
        param.setInfoWindowBufSize(100);
        param.setCurrentLocale(SystemParameter.JAPANESE);
        param.setFinishJobPolicy(1);
        param.setUseProxy(true);
        param.setProxyHost("proxy.local");
        param.setProxyPort(8080);
        // serialize reports success with true; the reload below depends on the file having been
        // written.
        assertTrue(param.serialize());

        SystemParameter loaded = new SystemParameter(install.getPath());
        assertEquals(100, loaded.getInfoWindowBufSize());
        assertEquals(SystemParameter.JAPANESE, loaded.getCurrentLocale());
        assertEquals(1, loaded.getFinishJobPolicy());
        assertTrue(loaded.isUseProxy());
        assertEquals("proxy.local", loaded.getProxyHost());
        assertEquals(8080, loaded.getProxyPort());
    }
}
