/*
 * Stand-in for the Eclipse workbench that loads the oscmd plug-in. No workbench runs here, so this does
 * the host's part and no more: it starts the plug-in with a bundle whose root is a plug-in folder, hands
 * the Vnc action an action, prints with PrintFunction, runs a shell command and stops the plug-in.
 */
package ca.ralvivio.oscmd.host;

import ca.ralvivio.oscmd.AppleScript;
import ca.ralvivio.oscmd.OscmdPlugin;
import ca.ralvivio.oscmd.PrintFunction;
import ca.ralvivio.oscmd.Vnc;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.action.IAction;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

public class OscmdHost {

    /** A bundle context whose bundle is the plug-in folder bundleRoot. */
    public static BundleContext createContext(final File bundleRoot) {
        final Bundle bundle = (Bundle) proxy(Bundle.class, new InvocationHandler() {
            public Object invoke(Object proxy, Method method, Object[] args) throws Exception {
                if (method.getName().equals("getEntry"))
                    return new File(bundleRoot, (String) args[0]).toURI().toURL();
                if (method.getName().equals("getSymbolicName"))
                    return "ca.ralvivio.oscmd";
                return defaultValue(method);
            }
        });
        return (BundleContext) proxy(BundleContext.class, new InvocationHandler() {
            public Object invoke(Object proxy, Method method, Object[] args) {
                return method.getName().equals("getBundle") ? bundle : defaultValue(method);
            }
        });
    }

    /** The workbench's action: it prints what the plug-in does to it. */
    public static IAction createAction() {
        return (IAction) proxy(IAction.class, new InvocationHandler() {
            public Object invoke(Object proxy, Method method, Object[] args) {
                System.out.println("IAction." + method.getName() + (args == null ? "()" : Arrays.toString(args)));
                return defaultValue(method);
            }
        });
    }

    private static Object proxy(Class type, InvocationHandler handler) {
        return Proxy.newProxyInstance(OscmdHost.class.getClassLoader(), new Class[] { type }, handler);
    }

    private static Object defaultValue(Method method) {
        Class type = method.getReturnType();
        if (type == boolean.class)
            return Boolean.FALSE;
        if (type == int.class)
            return Integer.valueOf(0);
        if (type == long.class)
            return Long.valueOf(0);
        return null;
    }

    /** Arguments: the files to print on the first print service; -Doscmd.bundle names the plug-in folder. */
    public static void main(String[] args) throws Exception {
        File bundleRoot = new File(System.getProperty("oscmd.bundle", "bundle")).getAbsoluteFile();
        BundleContext context = createContext(bundleRoot);
        OscmdPlugin plugin = new OscmdPlugin();
        plugin.start(context);
        System.out.println("getLocation() = " + OscmdPlugin.getLocation());

        Vnc vnc = new Vnc();
        vnc.init(null);
        IAction action = createAction();
        vnc.selectionChanged(action, null);
        Vnc.setEnabled(true);
        vnc.run(action);
        vnc.dispose();

        PrintFunction printFunction = new PrintFunction();
        List<String> printers = printFunction.getPrintersFromLpstat();
        System.out.println("printers: " + printers);
        if (args.length > 0 && !printers.isEmpty()) {
            printFunction.printFiles(Arrays.asList(args), printers.get(0), 1);
            System.out.println("printed " + Arrays.toString(args) + " on " + printers.get(0));
        }

        File shellOut = File.createTempFile("oscmd", ".txt");
        AppleScript.doShell("echo doShell ran > " + shellOut.getPath());
        System.out.print("doShell: " + new String(Files.readAllBytes(shellOut.toPath())));
        shellOut.delete();

        plugin.stop(context);
        System.out.println("stopped, getDefault() = " + OscmdPlugin.getDefault());
    }
}
