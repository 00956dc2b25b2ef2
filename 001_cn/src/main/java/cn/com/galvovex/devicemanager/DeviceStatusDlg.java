/*
 * Shows one device's status as name/value rows in a modal dialog. showDialog builds the dialog on
 * first use, then calls QueryStatus. QueryStatus requests the status page from the server, or uses
 * a canned reply in fake mode, and passes the INI part of the reply to fillStatusTable, which
 * refills the table model's list. The dialog opens only when that query succeeds. Refresh repeats
 * the query and fires a data-change event, while OK records the result and disposes the dialog. In
 * trace mode the URL, status code and INI text are printed through the framework.
 */
package cn.com.galvovex.devicemanager;

import cn.com.galvovex.framework.Framework;
import cn.com.galvovex.utilities.AccessUrl;
import cn.com.galvovex.utilities.DeviceStatusObject;
import cn.com.galvovex.utilities.DialogPane;
import cn.com.galvovex.utilities.FZFlowLayout;
import cn.com.galvovex.utilities.INIFileAccessor;
import cn.com.galvovex.utilities.ServerPageConstants;
import cn.com.galvovex.utilities.UrlGetKeyPair;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.StringReader;
import java.util.LinkedList;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.Icon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class DeviceStatusDlg extends JPanel {
	/**
	 * Created on the first showDialog and reused afterwards, since dispose does not clear it.
	 */
	private JDialog parent;

	private String strTitle;

	// layout
	private JPanel contentPane;

	private JPanel titlePane;

	private JLabel titleLb;

	private JButton refreshBtn;

	private JScrollPane scrollPane;

	private StatusTableModel statusTableModel;

	private JTable statusTable;

	private JPanel actionPane;

	private JButton okBtn;

	Framework framework;

	/**
	 * Reset to 1 by each showDialog and set to JOptionPane.OK_OPTION (0) only by the OK button, so
	 * any other way of leaving keeps 1.
	 */
	int nReturnFlag;

	/**
	 * An exception from jbInit is printed but not rethrown, so the panel may be left only partly
	 * built.
	 */
	public DeviceStatusDlg(Framework framework) {
		this.framework = framework;
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Both dialog variants are modal, so show blocks until the dialog closes and the returned flag
	 * reflects whether OK was pressed. If QueryStatus fails the dialog never opens and the method
	 * returns 1.
	 */
	public int showDialog() {
		nReturnFlag = 1;
		if (parent == null) {
			if (framework.isMacOSX_Aqua() == true) {
				JOptionPane optionPane = new JOptionPane();
				parent = optionPane.createDialog(framework, strTitle);
			} else
				parent = new JDialog(framework, strTitle, true);
			parent.setContentPane(this);
			parent.pack();
			Dimension dSizeParent = framework.getSize();
			Dimension dSize = parent.getSize();
			Point point = new Point();
			// Centres over the frame. For a frame 800 wide at x 0 and a dialog 500 wide, x is
			// 150. abs keeps the offsets non-negative when the dialog is larger than the frame.
			point.x = framework.getX() + Math.abs((dSizeParent.width - dSize.width) / 2);
			point.y = framework.getY() + Math.abs((dSizeParent.height - dSize.height) / 2);
			parent.setLocation(point);
			parent.setResizable(false);
			parent.addWindowListener(new WindowAdapter() {
				public void windowOpened(WindowEvent e) {
					okBtn.requestFocus();
				}
			});
		}
		boolean isRet = QueryStatus();
		if (isRet == true) {
			// Making OK the default button lets Enter close the dialog through
			// okBtn_actionPerformed.
			parent.getRootPane().setDefaultButton(okBtn);
			parent.show();
		}
		return nReturnFlag;
	}

	/**
	 * Hides and releases the dialog but keeps the reference, so a later showDialog displays the
	 * same JDialog again.
	 */
	public void dispose() {
		if (parent != null)
			parent.dispose();
	}

	public int getReturnFlag() {
		return nReturnFlag;
	}

	/**
	 * Lays out a title row holding the label and Refresh button, the table in a scroll pane, and a
	 * bottom row with OK, at a preferred size of 500 by 260. The fixed texts set here are replaced
	 * by setLocalization at the end.
	 */
	private void jbInit() throws Exception {
		contentPane = new JPanel(new BorderLayout(5, 5));
		contentPane.setPreferredSize(new Dimension(500, 260));

		// ////////////////////////////////
		titlePane = new JPanel();
		titlePane.setLayout(new GridBagLayout());
		titleLb = new JLabel();
		titleLb.setText("Engine Status");
		refreshBtn = new JButton();
		refreshBtn.setText("Refresh");
		refreshBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				refreshBtn_actionPerformed(e);
			}
		});

		// The label gets all the extra width (weightx 1.0) while Refresh stays right-aligned at
		// its natural size.
		titlePane.add(titleLb,
				new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
						new Insets(5, 8, 0, 8), 0, 0));

		titlePane.add(refreshBtn,
				new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5,
						8, 0, 8), 0, 0));

		// ////////////////////////////////

		statusTableModel = new StatusTableModel(this);
		statusTable = new JTable(statusTableModel);
		scrollPane = new JScrollPane(statusTable);

		statusTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		statusTable.setRowHeight(20);
		statusTable.setOpaque(false);
		statusTable.setIntercellSpacing(new Dimension(0, 0));
		statusTable.setRowMargin(2);
		statusTable.setShowVerticalLines(false);
		statusTable.setShowHorizontalLines(false);
		statusTable.getTableHeader().setReorderingAllowed(false);
		// The cast assumes the header renderer is a DefaultTableCellRenderer. Both macOS branches
		// top-align header text and fix the header at 18 pixels high; only the Aqua branch adds
		// light grey horizontal lines.
		if (framework.isMacOSX_Aqua() == true) {
			statusTable.setFont(new Font("Dialog", Font.PLAIN, 12));
			statusTable.getTableHeader().setFont(new Font("Dialog", Font.PLAIN, 12));
			TableCellRenderer headerRender = statusTable.getTableHeader().getDefaultRenderer();
			DefaultTableCellRenderer defaultHeaderRender = (DefaultTableCellRenderer) headerRender;
			defaultHeaderRender.setVerticalAlignment(JLabel.TOP);
			Dimension dimension = statusTable.getTableHeader().getPreferredSize();
			dimension.setSize(dimension.getWidth(), 18.0);
			statusTable.getTableHeader().setPreferredSize(dimension);
			statusTable.setShowHorizontalLines(true);
			statusTable.setGridColor(Color.LIGHT_GRAY);
		} else if (framework.isMacOSX_JPN_Locale() == true) {
			statusTable.getTableHeader().setFont(new Font("Dialog", Font.PLAIN, 12));
			statusTable.setFont(new Font("Dialog", Font.PLAIN, 14));
			TableCellRenderer headerRender = statusTable.getTableHeader().getDefaultRenderer();
			DefaultTableCellRenderer defaultHeaderRender = (DefaultTableCellRenderer) headerRender;
			defaultHeaderRender.setVerticalAlignment(JLabel.TOP);
			Dimension dimension = statusTable.getTableHeader().getPreferredSize();
			dimension.setSize(dimension.getWidth(), 18.0);
			statusTable.getTableHeader().setPreferredSize(dimension);
		} else {
			statusTable.getTableHeader().setFont(new Font("SansSerif", Font.PLAIN, 14));
			statusTable.setFont(new Font("SansSerif", Font.PLAIN, 14));
		}

		StatusColorRenderer colorRenderer = new StatusColorRenderer();
		// Only the value column (index 1) uses StatusColorRenderer; the name column keeps the
		// default renderer.
		TableColumn col = statusTable.getColumnModel().getColumn(1);
		col.setCellRenderer(colorRenderer);

		actionPane = new JPanel(new FZFlowLayout(true, 10));
		okBtn = new JButton();
		okBtn.setText("Ok");
		okBtn.putClientProperty("IsRectButton", Boolean.TRUE);
		okBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				okBtn_actionPerformed(e);
			}
		});
		actionPane.add(okBtn);

		contentPane.add(titlePane, BorderLayout.NORTH);
		contentPane.add(scrollPane, BorderLayout.CENTER);
		contentPane.add(actionPane, BorderLayout.SOUTH);

		setLayout(new BorderLayout());
		add(contentPane, BorderLayout.NORTH);

		// Both calls come last because they use the components created above.
		addKeyActionCommand();
		setLocalization();
	}

	private void setLocalization() {
		Icon okIcon = framework.getResIcon("ok16");
		Icon refreshIcon = framework.getResIcon("refresh16");
		okBtn.setIcon(okIcon);
		refreshBtn.setIcon(refreshIcon);
		okBtn.setText(framework.getResString("Worddevice.ok"));
		strTitle = framework.getResString("DM.status.title");
		titleLb.setText(framework.getResString("DM.enginestatus"));
		refreshBtn.setText(framework.getResString("DM.refresh"));
		refreshBtn.setToolTipText(framework.getResString("DM.status.refresh.tip"));
	}

	/**
	 * Clears the model's list in place and adds six rows in a fixed order: device name, state
	 * (green for online, red for offline), jobs in queue, status group, sub-status and extra
	 * message, the last three in blue. The group, item and detail IDs are narrowed from long to
	 * int for the framework lookups. It always returns true and fires no table event, so callers
	 * must refresh the view.
	 */
	private boolean fillStatusTable(INIFileAccessor iniFile) {
		boolean isRet = false;

		LinkedList list = statusTableModel.getData();
		list.clear();

		DeviceStatusObject statusObject = new DeviceStatusObject();
		statusObject.loadSavedInstance(iniFile);

		DevcieStatusProperty property = null;
		property = new DevcieStatusProperty(framework.getResString("DM.status.devicename"), statusObject.getDeviceName());
		list.add(property);
		boolean isOnline = statusObject.isOnline();
		String strValue = isOnline ? framework.getResString("DM.status.online") : framework
				.getResString("DM.status.offline");
		property = new DevcieStatusProperty(framework.getResString("DM.status.state"), strValue, isOnline ? Color.GREEN
				: Color.RED);
		list.add(property);

		int nJobinque = statusObject.getJobInQue();
		strValue = String.valueOf(nJobinque);
		property = new DevcieStatusProperty(framework.getResString("DM.status.jobinque"), strValue);
		list.add(property);

		long lGroupID = statusObject.getGroupID();
		strValue = framework.getDeviceStatusGroupString((int) lGroupID);
		property = new DevcieStatusProperty(framework.getResString("DM.status.status"), strValue, Color.BLUE);
		list.add(property);

		long lItemID = statusObject.getItemID();
		long lItemDetail = statusObject.getItemDetail();
		strValue = framework.getDeviceStatusItemString((int) lGroupID, (int) lItemID, (int) lItemDetail);
		property = new DevcieStatusProperty(framework.getResString("DM.status.statussub"), strValue, Color.BLUE);
		list.add(property);

		property = new DevcieStatusProperty(framework.getResString("DM.status.extramsg"), statusObject.getExtraMsg(),
				Color.BLUE);
		list.add(property);

		isRet = true;
		return isRet;
	}

	/**
	 * Requests printerManager.aspx on the server with action=devicestatus and id set to the
	 * combine ID. A readable reply is expected as "status=<code>&value=<INI text>". Only the
	 * success code fills the table and returns true. The unknown-request code and a failed read
	 * each show an error dialog, and any other code returns false without a message.
	 */
	private boolean QueryStatus() {
		boolean isRet = false;
		AccessUrl accessUrl = new AccessUrl();
		LinkedList list = new LinkedList();
		UrlGetKeyPair keyPair = new UrlGetKeyPair("action", "devicestatus");
		list.add(keyPair);

		keyPair = new UrlGetKeyPair("id", String.valueOf(framework.getCombineID()));
		list.add(keyPair);

		String strUrl = ServerPageConstants.getUrlParam(framework.getServerIPAddress(), "fpsWebServer/printerManager.aspx",
				list);

		String strRet = "";
		// access result code meaning the page was read successfully
		long lRet = 4294901825L;
		if (framework.getFakeMode() == true) {
			strRet = fakeMethod();
			// In fake mode the read result is forced to the success value so the same parsing path
			// runs on the canned reply.
			lRet = 4294901825L;
		} else {
			strRet = accessUrl.ReadUrl(strUrl, true);
			lRet = accessUrl.getAccessResult();
		}

		// DM PM OP TRACE
		if (framework.getTraceMode() == true && framework.getTraceOptionParam().isTraceDM_GetStatus()) {
			StringBuffer strTraceBuf = new StringBuffer();
			String strDecodeUrl = ServerPageConstants.decodeUrl(strUrl);
			strTraceBuf.append(framework.getResString("Trace.url")).append("  ").append(strDecodeUrl);
			framework.printInfo(strTraceBuf.toString());
		}

		if (lRet == 4294901825L) {
			// For the fake reply this step yields "4294967294&value=[DeviceStatus]...". The next
			// "=" is the one after value, so strIniSegment starts at "[DeviceStatus]" and
			// strStatus is cut at "&" to "4294967294". With no second "=" the whole remainder is
			// parsed as the code and strIniSegment stays null.
			String strStatus = strRet.substring(strRet.indexOf("=") + 1);
			String strIniSegment = null;
			int nNextIndex = strStatus.indexOf("=");
			if (nNextIndex != -1) {
				strIniSegment = strStatus.substring(nNextIndex + 1);
				strStatus = strStatus.substring(0, strStatus.indexOf("&"));
			}
			// A code that is not a plain decimal number throws NumberFormatException out of this
			// method.
			long lStatus = Long.parseLong(strStatus);

			// DM PM OP TRACE
			if (framework.getTraceMode() == true && framework.getTraceOptionParam().isTraceDM_GetStatus()) {
				StringBuffer strTraceBuf = new StringBuffer();
				// The trace shows the code in upper-case hexadecimal.
				String strStatusID = Long.toString(lStatus, 16);
				strStatusID = strStatusID.toUpperCase();
				strTraceBuf.append(framework.getResString("Trace.statuscode")).append("  ").append(strStatusID);
				framework.printInfo(strTraceBuf.toString());
			}

			// status code of a successful device status query
			if (lStatus == 4294967294L) {
				INIFileAccessor iniFile = new INIFileAccessor(new StringReader(strIniSegment));
				fillStatusTable(iniFile);

				// DM PM OP TRACE
				if (framework.getTraceMode() == true && framework.getTraceOptionParam().isTraceDM_GetStatus()) {
					framework.printInfo(strIniSegment);
				}
				isRet = true;
			} else {
				long errCode = lStatus;
				// status code of an unknown request
				if (errCode == 4294967295L) {
					DialogPane.showMessageDialog(framework, framework.getResString("Word.web.req.unknown"), framework
							.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);
				}
			}
		} else {
			DialogPane.showMessageDialog(framework, framework.getResString("Word.web.connect.err"), framework
					.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);
		}
		return isRet;
	}

	/**
	 * The event is fired even when the query fails; in that case fillStatusTable is not called and
	 * the previous rows stay.
	 */
	private void refreshBtn_actionPerformed(ActionEvent e) {
		// need refresh status table
		QueryStatus();
		statusTableModel.fireTableDataChanged();
	}

	final void okBtn_actionPerformed(ActionEvent e) {
		nReturnFlag = JOptionPane.OK_OPTION;
		dispose();
	}

	/**
	 * The binding uses WHEN_FOCUSED, so it applies only while this panel itself holds focus, and
	 * the bound action has an empty body.
	 */
	private void addKeyActionCommand() {
		InputMap inputMap = getInputMap(WHEN_FOCUSED);
		ActionMap actionMap = getActionMap();

		// add KeyStroke to the InputMap
		int noModifyKey = 0;
		KeyStroke escapeKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, noModifyKey);
		String escCommand = "Escape";
		AbstractAction escapeAction = new AbstractAction() {
			public void actionPerformed(ActionEvent actionEvent) {
			}
		};

		inputMap.put(escapeKeyStroke, escCommand);
		actionMap.put(escCommand, escapeAction);
	}

	/**
	 * Builds a reply in the same "status=...&value=..." shape as the server page, with the success
	 * code and a [DeviceStatus] section, so QueryStatus and fillStatusTable can run without a
	 * server.
	 */
	private String fakeMethod() {
		StringBuffer strBuf = new StringBuffer();
		strBuf.append("status").append('=');
		strBuf.append(String.valueOf(4294967294L));
		strBuf.append('&').append("value").append('=');
		strBuf.append("[DeviceStatus]\n");
		strBuf.append("DeviceName=FakeOne\n");
		strBuf.append("Online=0\n");
		strBuf.append("JobInQue=0\n");
		strBuf.append("GroupID=44\n");
		strBuf.append("ItemID=1\n");
		strBuf.append("ExtraMsg=\n");
		return strBuf.toString();
	}
}
