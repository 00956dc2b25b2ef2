package cn.com.galvovex.utilities;

import java.awt.Component;

/**
 * The template manager's editing of a job's template: each returns the edited template, or null
 * when the user cancelled.
 */
public interface TemplateInterface {

    TemplateParam configTemplateParam(TemplateParam templateParam, Component comp, boolean isRerip);

    TemplateParam configPrintParam(TemplateParam templateParam, Component comp, boolean isRerip);
}
