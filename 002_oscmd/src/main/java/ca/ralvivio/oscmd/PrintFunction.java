/*
 * Sends files to a named print service and lists the names of available services, both through the
 * javax.print lookup. printFiles resolves the service once, then submits one job per file with the
 * same copy count.
 */
package ca.ralvivio.oscmd;

import ca.ralvivio.dossier.lib.LibPlugin;

import java.awt.print.PrinterJob;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;

public class PrintFunction
 {
	
	/**
	 * Prints each named file, nombreDeCopies copies, on the print service called printer; nothing is
	 * printed when no service has that name.
	 */
	public void printFiles(List<String> doc, String printer, int nombreDeCopies) {
		PrintService service = null;
		// There is no break, so if several services share the name, the last one wins.
		for (PrintService candidate : PrintServiceLookup.lookupPrintServices(null, null)) {
			if (candidate.getName().equals(printer))
				service = candidate;
		}
		if (service == null)
			return;

		PrintRequestAttributeSet attributes = new HashPrintRequestAttributeSet();
		// Copies rejects values below one with IllegalArgumentException, which reaches the caller
		// before any file is opened.
		attributes.add(new Copies(nombreDeCopies));
		for (String file : doc) {
			try {
				InputStream in = new FileInputStream(file);
				try {
					service.createPrintJob().print(new SimpleDoc(in, DocFlavor.INPUT_STREAM.AUTOSENSE, null), attributes);
				} finally {
					// Closing in finally releases the stream even when printing throws.
					in.close();
				}
			} catch (Exception e) {
				// A failing file is logged, and the loop goes on with the next file.
				LibPlugin.log("printFiles: " + file, e);
			}
		}
	}

	public List<String> getPrintersFromLpstat() {
		PrintService[] services = PrinterJob.lookupPrintServices();
		List<String> printers = new ArrayList<String>();

		if (services != null)
		{
			   for (PrintService service : services) {
			       printers.add(service.getName());
			   }
			   return printers;
		}
		else
			return printers;
		
	}
	
}
