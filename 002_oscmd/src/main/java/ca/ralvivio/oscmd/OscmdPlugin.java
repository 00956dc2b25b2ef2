/*
 * Eclipse UI plugin activator whose constructor stores the instance in a static field that stop
 * clears, so getDefault returns null outside the bundle's active life. It also exposes a Mac flag,
 * loads images by this plugin's id, and resolves the bundle root to a local path, which needs
 * getDefault to be non-null.
 */
package ca.ralvivio.oscmd;

import ca.ralvivio.dossier.lib.LibPlugin;

import java.io.IOException;
import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

public class OscmdPlugin extends AbstractUIPlugin {
  private static OscmdPlugin plugin;
  /**
   * True when os.name contains "mac" in any case; for example "Mac OS X" lowercases to "mac os x",
   * found at index 0.
   */
  public final static boolean onMac = System.getProperty("os.name").toLowerCase().indexOf("mac") > -1;
  
  public OscmdPlugin() {
	plugin = this;    
  }

  public void start ( BundleContext context ) throws Exception {
	super.start(context);
	System.out.println("OscmdPlugin started");
  }
  public void stop ( BundleContext context ) throws Exception {
	super.stop(context);
	plugin = null;
  }

  static public OscmdPlugin getDefault() {
	return plugin;
  }

  static public ImageDescriptor getImageDescriptor(String path) {
	return AbstractUIPlugin.imageDescriptorFromPlugin("ca.ralvivio.oscmd", path);
  }
  
  public static String getLocation() {
    String location = "";
    try {
        Bundle bundle = OscmdPlugin.getDefault().getBundle();
        URL locationUrl = FileLocator.find(bundle, new Path("/"), null);
        // Convert the URL to the file in the local file system
        URL fileUrl = FileLocator.toFileURL(locationUrl);
        location = fileUrl.getFile();
    } catch (IOException e) {
    	// An IOException leaves location as the empty string.
    	LibPlugin.log("getLocation()",e);
    }
    return location;
  }

  
}
