package cn.com.galvovex;

import cn.com.galvovex.framework.Framework;
import cn.com.galvovex.jobmanager.JobManager;
import cn.com.galvovex.utilities.JNIWrapper;
import cn.com.galvovex.utilities.SystemParameter;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiConsumer;
import java.util.function.BooleanSupplier;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import ripserver.RipServer;

/**
 * What the client's tests share: the stand-in server, an install folder with the shipped Config
 * files, a Framework over it, and ways to reach the Swing components of the dialogs.
 */
public class ClientFixture {

    public static RipServer startServer() throws Exception {
        RipServer server = new RipServer(0, Paths.get("../stubs/ripserver/data"));
        System.setProperty("ServerPort", String.valueOf(server.getPort()));
        System.setProperty("DiscoveryGroup", "127.0.0.1");
        return server;
    }

    /** A fresh install folder holding the Config files that the build assembled. */
    public static File createInstallFolder() throws Exception {
        Path install = Files.createTempDirectory("client-install");
        Path config = Files.createDirectories(install.resolve("Config"));
        try (var files = Files.list(Paths.get("target/Config"))) {
            for (Path file : (Iterable<Path>) files::iterator)
                Files.copy(file, config.resolve(file.getFileName()), StandardCopyOption.REPLACE_EXISTING);
        }
        return install.toFile();
    }

    /** A Framework over the install folder, as Startup builds it. */
    public static Framework createFramework(File install) throws Exception {
        return onEdt(() -> new Framework(new JNIWrapper(), new SystemParameter(install.getPath()), false));
    }

    /**
     * The client as Startup builds it, the Job Manager at the root and the nodes that addNodes adds
     * under it, logged in as the administrator on this machine's server; the refresh thread does
     * not run, so the tests refresh the queues themselves.
     */
    public static Framework createClient(File install, BiConsumer<Framework, DefaultMutableTreeNode> addNodes)
            throws Exception {
        Framework framework = createFramework(install);
        onEdt(() -> {
            DefaultMutableTreeNode root = new DefaultMutableTreeNode(new JobManager(framework));
            if (addNodes != null)
                addNodes.accept(framework, root);
            framework.setControlTreeRoot(root);
            framework.initialFramework();
            framework.setCombineID(65537);
            framework.setServerIPAddress("127.0.0.1", "RIPServer", "Administrator");
        });
        return framework;
    }

    public static <T> T onEdt(Callable<T> task) throws Exception {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Exception> failure = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(task.call());
            } catch (Exception e) {
                failure.set(e);
            }
        });
        if (failure.get() != null)
            throw failure.get();
        return result.get();
    }

    public static void onEdt(Runnable task) throws Exception {
        SwingUtilities.invokeAndWait(task);
    }

    /** Runs a task that blocks, a modal dialog say, on the event thread without waiting for it. */
    public static void later(Runnable task) {
        SwingUtilities.invokeLater(task);
    }

    public static void waitFor(String what, BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!onEdt(condition::getAsBoolean)) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out waiting for " + what);
            Thread.sleep(50);
        }
    }

    /** The showing dialog with this title, once it shows. */
    public static JDialog dialog(String title) throws Exception {
        AtomicReference<JDialog> found = new AtomicReference<>();
        StringBuilder showing = new StringBuilder();
        for (Window window : Window.getWindows())
            if (window instanceof JDialog && window.isShowing())
                showing.append(" [").append(((JDialog) window).getTitle()).append(']');
        waitFor("dialog " + title + " (showing before:" + showing + ")", () -> {
            for (Window window : Window.getWindows())
                if (window instanceof JDialog && window.isShowing() && title.equals(((JDialog) window).getTitle()))
                    found.set((JDialog) window);
            return found.get() != null;
        });
        return found.get();
    }

    /** The message of the showing message box with this title; the box is closed. */
    public static String closeMessage(String title) throws Exception {
        JDialog box = dialog(title);
        return onEdt(() -> {
            String message = String.valueOf(find(box, JOptionPane.class).get(0).getMessage());
            box.dispose();
            return message;
        });
    }

    /** The components of a type under a container, in the order of the component tree. */
    public static <T> List<T> find(Container container, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component component : container.getComponents()) {
            if (type.isInstance(component))
                found.add(type.cast(component));
            if (component instanceof Container)
                found.addAll(find((Container) component, type));
        }
        return found;
    }

    /** The button of a container whose text or tool tip is the resource text of the key. */
    public static javax.swing.AbstractButton button(Framework framework, Container container, String key) {
        String text = framework.getResString(key);
        for (javax.swing.AbstractButton button : find(container, javax.swing.AbstractButton.class))
            if (text.equals(button.getText()) || text.equals(button.getToolTipText()))
                return button;
        throw new AssertionError("no button " + text);
    }

    /** A private field of an object, for the dialogs that keep their controls to themselves. */
    public static <T> T field(Object object, String name) throws Exception {
        java.lang.reflect.Field field = object.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(object);
    }

    public static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null)
            for (File child : children)
                deleteTree(child);
        file.delete();
    }
}
