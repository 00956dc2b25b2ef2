package ca.ralvivio.oscmd;

import ca.ralvivio.dossier.lib.LibPlugin;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

public class Vnc implements IWorkbenchWindowActionDelegate {
  /**
   * Static so setEnabled can reach the last action handed to any instance; null until
   * selectionChanged first runs.
   */
  private static IAction action;
  
  private static String tvqsName = "tvqs11";

  /**
   * The constructor.
   */
  public Vnc() {
  }

  /**
   * The action has been activated. The argument of the method represents the
   * 'real' action sitting in the workbench UI.
   * 
   * @see IWorkbenchWindowActionDelegate#run
   */
  public void run(IAction action) {
    String[] cmd;
    if (OscmdPlugin.onMac) {
      
      // On Mac the app bundle lives in the home folder, e.g. ~/tvqs11.app.
      String tvFile = System.getProperty("user.home")+"/"+tvqsName+".app";
      File dest = new File(tvFile);
      // Only when the bundle is absent: unpack the archive from the plugin folder into the home
      // folder; later runs reuse what exists.
      if (!dest.exists()){
          System.out.println(dest.getPath()+",   "+dest.getParent());
          String cmdTar = "/usr/bin/tar";
          // Fall back to tar on the PATH when /usr/bin/tar is absent.
          if (!new File(cmdTar).exists())
              cmdTar =  "tar";
          String[] cmdExeS = {cmdTar,"xvzf",OscmdPlugin.getLocation()+tvqsName+".gz","-C",dest.getParent()};
          LibPlugin.getDefault().doProcess(cmdExeS);
      }
      
      cmd = new String[] { tvFile+"/Contents/MacOS/TeamViewerQS", "--Password", "PASSWORD_PLACEHOLDER" };
    } else
      cmd = new String[] { OscmdPlugin.getLocation() + tvqsName+".exe", "-P", "PASSWORD_PLACEHOLDER" };
    try {
      // Launch failures are only logged with the full command; the started process is not waited
      // for.
      Runtime.getRuntime().exec(cmd);
    } catch (IOException e) {
      LibPlugin.log("Runtime Erreur: " + Arrays.toString(cmd),e);
    }
  }

  /**
   * Selection in the workbench has been changed. We can change the state of the
   * 'real' action here if we want, but this can only happen after the delegate
   * has been created.
   * 
   * @see IWorkbenchWindowActionDelegate#selectionChanged
   */
  public void selectionChanged(IAction theAction, ISelection selection) {
    action = theAction;
  }

  /**
   * We can use this method to dispose of any system resources we previously
   * allocated.
   * 
   * @see IWorkbenchWindowActionDelegate#dispose
   */
  public void dispose() {
  }

  /**
   * @see IWorkbenchWindowActionDelegate#init
   */
  public void init(IWorkbenchWindow window) {
  }

  /**
   * Does nothing until selectionChanged has stored an action.
   */
  public static void setEnabled(boolean value) {
    if (action != null)
      action.setEnabled(value);
  }

}
