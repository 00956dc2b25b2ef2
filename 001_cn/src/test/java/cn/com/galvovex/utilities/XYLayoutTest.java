/*
 * Checks that XYLayout places each child at its XYConstraints and sizes the panel to fit them all.
 */
package cn.com.galvovex.utilities;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

class XYLayoutTest {

    @Test
    void placesEachComponentAtItsConstraints() {
        JPanel panel = new JPanel(new XYLayout());
        JButton fixed = new JButton("a");
        JButton preferred = new JButton("b");
        preferred.setPreferredSize(new Dimension(70, 22));
        panel.add(fixed, new XYConstraints(10, 20, 100, 25));
        // A width and height of -1 take the component's preferred size, here 70 by 22.
        panel.add(preferred, new XYConstraints(150, 60, -1, -1));

        // The preferred size reaches the furthest right and bottom edges: max(10+100, 150+70) =
        // 220 and max(20+25, 60+22) = 82.
        assertEquals(new Dimension(220, 82), panel.getPreferredSize());
        panel.setSize(panel.getPreferredSize());
        panel.doLayout();
        assertEquals(new Rectangle(10, 20, 100, 25), fixed.getBounds());
        assertEquals(new Rectangle(150, 60, 70, 22), preferred.getBounds());
    }
}
