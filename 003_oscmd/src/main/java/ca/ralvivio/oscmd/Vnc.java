/*
 * Launches a remote-support client as a workbench action. On macOS it first unpacks a bundled app
 * archive into the user's home directory if the app is not already there, then starts it with a
 * password argument; on other systems it starts a bundled executable from the plugin location.
 * selectionChanged keeps the action in a static field so setEnabled can toggle it from elsewhere.
 */
package ca.ralvivio.oscmd;

import ca.ralvivio.controls.MsgBox;
import ca.ralvivio.dossier.lib.LibPlugin;

import java.io.File;
import java.io.IOException;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

public class Vnc implements IWorkbenchWindowActionDelegate {
    /**
     * Static, so setEnabled always acts on the action from the most recent selectionChanged call
     * on any instance.
     */
    private static IAction action;
    
	protected MsgBox msg;

    
    /* (non-Javadoc)
     * @see org.eclipse.ui.IWorkbenchWindowActionDelegate#dispose()
     */
    public void dispose() {
    }

    /* (non-Javadoc)
     * @see org.eclipse.ui.IWorkbenchWindowActionDelegate#init(org.eclipse.ui.IWorkbenchWindow)
     */
    public void init(IWorkbenchWindow window) {
    }

    /* (non-Javadoc)
     * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
     */
    public void run(IAction action) {
    	
    	String[] cmd;

		if( OscmdPlugin.onMac ) {
	    	String tvFile = System.getProperty("user.home") + "/TeamViewerQS4.app";
	    	File dest = new File( tvFile );
	    	// Extraction runs only when the app folder is absent, so later runs reuse the unpacked
	    	// copy.
	    	if( ! dest.exists() ) {
	    		
	    		System.out.println(dest.getPath() + ",   " + dest.getParent() );
	    		String basePath = OscmdPlugin.getLocation();
		    	String cmdTar ="/usr/bin/tar";
		    	File cmdExe = new File(cmdTar);
				// Falls back to a bare "tar" resolved through the PATH when the absolute path does
				// not exist.
				if( ! cmdExe.exists() ) cmdTar = "tar";
		    	
		    	// Unpack the bundled TeamViewer QuickSupport app into the user's home directory
		    	String[] cmdExeS = new String[] { cmdTar, "xvzf", basePath + "tvqs4.gz", "-C", dest.getParent() };
				LibPlugin.getDefault().doProcess(cmdExeS);
				
	    	}
	    	

			// Runs the executable inside the app bundle directly instead of opening the bundle.
			cmd = new String[] { tvFile + "/Contents/MacOS/TeamViewerQS", "--Password", "PASSWORD_PLACEHOLDER" };
			
		} else {
		
			String basePath = OscmdPlugin.getLocation();
			cmd = new String[] { basePath + "tvqs5.exe", "-P", "PASSWORD_PLACEHOLDER" };
		
		}
		
		try {
			Runtime.getRuntime().exec(cmd);
		} catch (IOException e) {
			// A launch failure is only logged with the executable path; no message is shown to the
			// user.
			LibPlugin.log("Runtime Erreur: " + cmd[0], e );
		}
    	
    }

    /* (non-Javadoc)
     * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction, org.eclipse.jface.viewers.ISelection)
     */
    public void selectionChanged(IAction theAction, ISelection selection) {
        action = theAction;
    }

	public static void setEnabled( boolean value ) {
		// Does nothing until selectionChanged has supplied an action.
		if( action != null ) action.setEnabled( value );
	}
}
