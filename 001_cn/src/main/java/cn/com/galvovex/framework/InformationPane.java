/*
 * Appends each message to a read-only styled text pane and records it with its style in a list, so
 * the two stay in step. Trimming removes the oldest message's text from the start of the document
 * together with its list entry. The limit is read from the framework's system parameter on every
 * add, so a changed setting applies from the next message. serialize writes the whole list to
 * strFilePath, and deSerialize replays it through add, which applies the current limit again.
 */
package cn.com.galvovex.framework;

import java.awt.Color;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.LinkedList;

import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

/**
 * The information pane at the bottom of the main window: the latest messages, at most the
 * Information Window Buffer Size of the system configuration, each in its style (0 and 1 normal, 2 warning, 3 error). serialize keeps them in a
 * file and deSerialize shows them again at the next start.
 */
public class InformationPane extends JScrollPane {

    /**
     * Indexed by message style. A style at or beyond the array's length falls back to index 0.
     */
    private static final Color[] STYLE_COLORS = { Color.BLACK, Color.BLACK, new Color(176, 96, 0), Color.RED };

    private Framework framework;
    private String strFilePath;
    private JTextPane textPane = new JTextPane();
    /** The messages shown, oldest first: each { text, style }. */
    private LinkedList messages = new LinkedList();

    public InformationPane(Framework framework, int nBufferSize, String strFilePath) {
        this.framework = framework;
        this.strFilePath = strFilePath;
        textPane.setEditable(false);
        setViewportView(textPane);
    }

    public void add(String strMsg) {
        add(strMsg, 0);
    }

    public synchronized void add(String strMsg, int nMsgStyle) {
        StyledDocument doc = textPane.getStyledDocument();
        SimpleAttributeSet style = new SimpleAttributeSet();
        // For example, style 2 gives the brown warning colour and style 7 gives black.
        StyleConstants.setForeground(style, STYLE_COLORS[nMsgStyle < STYLE_COLORS.length ? nMsgStyle : 0]);
        try {
            doc.insertString(doc.getLength(), strMsg, style);
            messages.add(new Object[] { strMsg, Integer.valueOf(nMsgStyle) });
            // A loop, so a lowered limit trims several messages at once. For example, with a limit
            // of 3 and four messages, the first is removed: its stored text gives the number of
            // characters to cut.
            while (messages.size() > framework.getSystemParameter().getInfoWindowBufSize()) {
                doc.remove(0, ((String) ((Object[]) messages.removeFirst())[0]).length());
            }
        } catch (BadLocationException e) {
            e.printStackTrace();
        }
        // Keeps the view scrolled to the newest message.
        textPane.setCaretPosition(doc.getLength());
    }

    public synchronized void serialize() {
        try {
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(strFilePath));
            try {
                out.writeObject(messages);
            } finally {
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deSerialize() {
        // With no saved file there is nothing to show.
        if (!new File(strFilePath).isFile()) {
            return;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new FileInputStream(strFilePath));
            try {
                LinkedList saved = (LinkedList) in.readObject();
                for (int i = 0; i < saved.size(); i++) {
                    Object[] msg = (Object[]) saved.get(i);
                    add((String) msg[0], ((Integer) msg[1]).intValue());
                }
            } finally {
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
