package ca.ralvivio.oscmd;

import java.awt.print.PrinterJob;
import java.util.ArrayList;
import java.util.List;

import javax.print.PrintService;

public class PrintFunction
 {
	
	public void printFiles(List<String> doc, String printer, int nombreDeCopies) {
	
	}

	/**
	 * Despite the name, this lists the names of Java print services, not lpstat output; the list
	 * is empty when no service is found.
	 */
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
