package cn.com.galvovex.utilities;

import java.awt.Component;
import java.util.Vector;

/**
 * The template manager's editing of a job's template: each config method returns the edited
 * template, or null when the user cancelled. The others fetch the template list and a template
 * from the server for the job file chooser; null, after the error is shown, when that fails.
 */
public interface TemplateInterface {

    Vector getTemplateNames();

    TemplateParam getTemplateParam(String strTemplateName);

    TemplateParam configTemplateParam(TemplateParam templateParam, Component comp, boolean isRerip);

    TemplateParam configPrintParam(TemplateParam templateParam, Component comp, boolean isRerip);
}
