package ca.ralvivio.oscmd;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ca.ralvivio.oscmd.host.OscmdHost;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.MultiDocPrintService;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.BundleContext;

class OscmdPluginTest {

    static final String PRINTER = "Recording printer";
    /** What the recording printer received: the bytes of each job and its copies. */
    static final List<Object[]> received = new ArrayList<Object[]>();

    @TempDir
    File bundleRoot;

    @BeforeAll
    static void registerPrinter() {
        final PrintService service = (PrintService) Proxy.newProxyInstance(
                OscmdPluginTest.class.getClassLoader(), new Class[] { PrintService.class }, (proxy, method, args) -> {
                    // Any method not named here, such as getAttributes or getSupportedDocFlavors,
                    // returns null from this proxy, and isDocFlavorSupported answers true for
                    // every flavor; a real javax.print PrintService reports its attributes and
                    // flavors and accepts only flavors it can print.
                    switch (method.getName()) {
                    case "getName": return PRINTER;
                    case "equals": return proxy == args[0];
                    case "hashCode": return 1;
                    case "isDocFlavorSupported": return true;
                    case "createPrintJob": return recordingJob();
                    default: return null;
                    }
                });
        PrintServiceLookup.registerServiceProvider(new PrintServiceLookup() {
            // This lookup returns the one proxy service whatever flavor and attributes are asked
            // for, where a real PrintServiceLookup gives only services that match them.
            public PrintService[] getPrintServices(DocFlavor flavor, AttributeSet attributes) {
                return new PrintService[] { service };
            }

            public PrintService[] getPrintServices() {
                return new PrintService[] { service };
            }

            public MultiDocPrintService[] getMultiDocPrintServices(DocFlavor[] flavors, AttributeSet attributes) {
                return new MultiDocPrintService[0];
            }

            public PrintService getDefaultPrintService() {
                return service;
            }
        });
    }

    static DocPrintJob recordingJob() {
        return (DocPrintJob) Proxy.newProxyInstance(OscmdPluginTest.class.getClassLoader(),
                new Class[] { DocPrintJob.class }, (proxy, method, args) -> {
                    // In place of printing, this job keeps the document's bytes and its Copies
                    // value in received, and any other DocPrintJob method returns null.
                    if (method.getName().equals("print")) {
                        Copies copies = (Copies) ((PrintRequestAttributeSet) args[1]).get(Copies.class);
                        received.add(new Object[] { ((Doc) args[0]).getStreamForBytes().readAllBytes(),
                                Integer.valueOf(copies.getValue()) });
                    }
                    return null;
                });
    }

    @Test
    void printsAFileOnTheNamedServiceAndNothingOnAnUnknownName() throws Exception {
        File file = new File(bundleRoot, "page.txt");
        Files.write(file.toPath(), "page one".getBytes());
        received.clear();

        new PrintFunction().printFiles(Arrays.asList(file.getPath()), PRINTER, 2);
        new PrintFunction().printFiles(Arrays.asList(file.getPath()), "No such printer", 1);

        assertEquals(1, received.size());
        assertArrayEquals("page one".getBytes(), (byte[]) received.get(0)[0]);
        assertEquals(2, received.get(0)[1]);
    }

    @Test
    void listsTheRegisteredPrinter() {
        assertTrue(new PrintFunction().getPrintersFromLpstat().contains(PRINTER));
    }

    @Test
    void doShellRunsTheCommand() throws Exception {
        File out = new File(bundleRoot, "out.txt");
        AppleScript.doShell("echo ran > " + out.getPath());
        assertEquals("ran\n", new String(Files.readAllBytes(out.toPath())));
        AppleScript.doShell("echo \"a  b\" > " + out.getPath());
        assertEquals("a  b\n", new String(Files.readAllBytes(out.toPath())));
    }

    @Test
    void vncLaunchesTheProgramFromThePluginFolder() throws Exception {
        File program = new File(bundleRoot, "tvqs11.exe");
        File args = new File(bundleRoot, "args.txt");
        Files.write(program.toPath(), ("#!/bin/sh\necho \"$@\" > " + args.getPath() + ".part && mv "
                + args.getPath() + ".part " + args.getPath() + "\n").getBytes());
        program.setExecutable(true);
        BundleContext context = OscmdHost.createContext(bundleRoot);
        OscmdPlugin plugin = new OscmdPlugin();
        plugin.start(context);
        try {
            assertEquals(bundleRoot.getPath() + "/", OscmdPlugin.getLocation());
            new Vnc().run(null);
            for (int i = 0; i < 100 && !args.exists(); i++)
                Thread.sleep(50);
            assertEquals("-P PASSWORD_PLACEHOLDER\n", new String(Files.readAllBytes(args.toPath())));
        } finally {
            plugin.stop(context);
        }
    }

    @Test
    void aMissingProgramIsLoggedNotThrown() throws Exception {
        BundleContext context = OscmdHost.createContext(bundleRoot);
        OscmdPlugin plugin = new OscmdPlugin();
        plugin.start(context);
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try {
            new Vnc().run(null);
        } finally {
            System.setErr(err);
            plugin.stop(context);
        }
        assertTrue(log.toString().startsWith("Runtime Erreur: [" + bundleRoot.getPath() + "/tvqs11.exe, -P"));
    }
}
