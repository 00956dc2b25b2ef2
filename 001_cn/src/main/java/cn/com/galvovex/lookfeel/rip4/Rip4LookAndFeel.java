package cn.com.galvovex.lookfeel.rip4;

import javax.swing.UIDefaults;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * The client's look and feel: Metal with dark table headers, under the white header text that
 * the client's panes set.
 */
public class Rip4LookAndFeel extends MetalLookAndFeel {

    public String getName() {
        return "Rip4";
    }

    public String getID() {
        return "Rip4";
    }

    public String getDescription() {
        return "Metal with dark table headers";
    }

    protected void initComponentDefaults(UIDefaults table) {
        super.initComponentDefaults(table);
        table.put("TableHeader.background", new ColorUIResource(96, 96, 96));
        table.put("TableHeader.foreground", new ColorUIResource(255, 255, 255));
    }
}
