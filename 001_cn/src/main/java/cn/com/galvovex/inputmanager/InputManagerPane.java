/*
 * Shows the input sources in a table and lets the user add, edit, delete and enable them through
 * requests to a server page. fillInputList reads the template names and input definitions from an
 * INI accessor into the table model's own list, sorts that list and then reapplies the cell
 * renderers. The add, edit and delete actions share one lazily created property dialog. Each of
 * them, and EnableInput, sends key/value pairs in a URL, or uses a canned success reply in fake
 * mode, and parses the numeric status after '='. The model changes only when that status is the
 * success value; any other status shows an error message chosen by its code. Every action finds
 * its row by using the table's selected row as an index into the model list, so the view order
 * must match the list order.
 */
package cn.com.galvovex.inputmanager;

import cn.com.galvovex.framework.Framework;
import cn.com.galvovex.utilities.AccessUrl;
import cn.com.galvovex.utilities.DialogPane;
import cn.com.galvovex.utilities.FZFlowLayout;
import cn.com.galvovex.utilities.INIFileAccessor;
import cn.com.galvovex.utilities.InputObject;
import cn.com.galvovex.utilities.ServerPageConstants;
import cn.com.galvovex.utilities.StatusLabelRenderer;
import cn.com.galvovex.utilities.UrlGetKeyPair;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.LinkedList;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class InputManagerPane extends JPanel 
{
	/**
	 * Owning manager; the framework reference is taken from it in the constructor.
	 */
	InputManager inputManager;
	/**
	 * Source of resource strings and icons, the server address, the combine ID, the fake and trace
	 * modes, and the parent for every message dialog.
	 */
	Framework framework;
	private Icon addIcon;
	private Icon editIcon;
	private Icon deleteIcon;

	private JLabel titleLabel;
	private JScrollPane scrollPane;
	/**
	 * Its getData() list is the backing store for the table rows; the methods here read and mutate
	 * it directly by row index.
	 */
	InputTableModel inputTableModel;
	private JTable inputListTable;
	/**
	 * Stays null until the first add or edit, then is reused for both, so its title and edit flag
	 * are reset before each use.
	 */
	private InputPropertyDlg inputPropertyDlg;
	
	private JPanel actionPane;
	private JButton addBtn;
	private JButton editBtn;
	private JButton deleteBtn;	
	
	/**
	 * Template names in INI order, rebuilt on every fillInputList call and handed out through
	 * getTemplateList.
	 */
	private LinkedList templateList;
	
	public InputManagerPane(InputManager inputManager)
	{
		super();
	    
		// Both references must be set before jbInit runs, because jbInit and setLocalization call
		// framework for fonts, icons and strings.
		this.inputManager = inputManager;
		this.framework = inputManager.framework;
		
		templateList = new LinkedList();
		inputPropertyDlg = null;
			    	
		try 
		{
			// Any exception here, such as a failed renderer cast or a missing column index, is
			// only printed, which leaves the pane partly built.
			jbInit();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Replaces the table contents with the inputs described in the INI data, then sorts them and
	 * restyles the columns; it does not fire a model change event itself.
	 */
	void fillInputList(INIFileAccessor iniFile)
	{
		//填充输入源列表				
		LinkedList list = inputTableModel.getData();
		// Both lists are cleared first so that a repeated call replaces the previous contents
		// instead of appending to them.
		list.clear();
		templateList.clear();
		
		//得到信号源模板列表
		int nNumber = Integer.parseInt(iniFile.get("TemplateList", "Number", "0"));        
		for(int i = 0; i < nNumber; i++)
		{		        	
			String strNumber = "Template";
			// Builds the key name, e.g. i = 1 gives "Template1" in section TemplateList.
			strNumber = new StringBuffer(String.valueOf(strNumber)).append(String.valueOf(i)).toString();
			String strTemplateName = iniFile.get("TemplateList", strNumber, "");
			templateList.add(strTemplateName);
		}
		
		//得到信号源列表
		nNumber = Integer.parseInt(iniFile.get("InputList", "Number", "0"));        
		for(int i = 0; i < nNumber; i++)
		{		        	
			String strNumber = "Number";
			// Each input lives in its own section named by index, e.g. i = 0 reads section
			// "Number0".
			strNumber = new StringBuffer(String.valueOf(strNumber)).append(String.valueOf(i)).toString();
			
			//得到信号源名称				
			String strInputName = iniFile.get(strNumber, "Name", "");
			
			//得到信号源模板名称		
			String strTemplateName = iniFile.get(strNumber, "Template", "");
			
			//得到直接模式
			boolean isDirectMode;			
			// Flags count as true only when the stored text parses to exactly 1; missing keys take
			// the defaults given, so DirectMode, SharePrinter and Enable default to false, while
			// OverrideTPLSet and HFOverrideTPLSet default to true.
			isDirectMode = (Integer.parseInt(iniFile.get(strNumber, "DirectMode", "0")) == 1);
			
			//得到独占模式
			int nHoldMode;			
			// The numeric fields fall back to HoldMode 1, Owner 0, Priority 3, FileType 5,
			// FinishType 0, ErrorType 0 and ThirdPartyType 0 when their key is absent.
			nHoldMode = Integer.parseInt(iniFile.get(strNumber, "HoldMode", "1"));
			
			//得到所有者
			int nOwner;			
			nOwner = Integer.parseInt(iniFile.get(strNumber, "Owner", "0"));
			
			//得到共享打印机
			boolean isSharePrinter;			
			isSharePrinter = (Integer.parseInt(iniFile.get(strNumber, "SharePrinter", "0")) == 1);
			
			//得到是否优先使用装订作业模板设置
			boolean isOverrideTPLSet;			
			isOverrideTPLSet = (Integer.parseInt(iniFile.get(strNumber, "OverrideTPLSet", "1")) == 1);
			
			//得到是否优先使用页眉页脚模板设置
			boolean isHFOverrideTPLSet;			
			isHFOverrideTPLSet = (Integer.parseInt(iniFile.get(strNumber, "HFOverrideTPLSet", "1")) == 1);
				
			//得到开始采集
			boolean isEnable;			
			isEnable = (Integer.parseInt(iniFile.get(strNumber, "Enable", "0")) == 1);
			
			//得到优先级	
			int nPriority;			
			nPriority = Integer.parseInt(iniFile.get(strNumber, "Priority", "3"));
			
			//得到别名路径		
			String strAliasFolder = iniFile.get(strNumber, "AliasFolder", "");
			
			//得到别名打印机		
			String strAliasPrinter = iniFile.get(strNumber, "AliasPrinter", "");
					
			//得到文件类型
			int nFileType;			
			nFileType = Integer.parseInt(iniFile.get(strNumber, "FileType", "5"));	
			
			//得到完成文件采集
			int nFinishType;			
			nFinishType = Integer.parseInt(iniFile.get(strNumber, "FinishType", "0"));
         		
			//得到错误文件采集
			int nErrorType;			
			nErrorType = Integer.parseInt(iniFile.get(strNumber, "ErrorType", "0"));

			//得到第三方作业
			int nThirdPartyType;			
			nThirdPartyType = Integer.parseInt(iniFile.get(strNumber, "ThirdPartyType", "0"));
			
			//得到采集超时时长
			int nOvertimeValue;
			// The default timeout is 60, passed as text because get takes a String default; the
			// stored key is spelled "OverTimeValue".
			nOvertimeValue = Integer.parseInt(iniFile.get(strNumber, "OverTimeValue", Integer.toString(60)));
						
			InputObject inputObject = new InputObject(strInputName, strTemplateName, isDirectMode, nHoldMode, nOwner, 
					isSharePrinter, isOverrideTPLSet, isHFOverrideTPLSet, isEnable, nPriority, strAliasFolder, strAliasPrinter, 
					nFileType, nFinishType, nErrorType, nThirdPartyType, nOvertimeValue);
			
			list.add(inputObject);		
		}
		
		// Sorting uses InputObject's natural ordering, so the row order no longer follows the INI
		// index order.
		Collections.sort(list);
		
		// The renderers are reapplied after every reload so that the owner-based colouring covers
		// the new rows.
		makeFace(this.inputListTable);
	}
	
	/**
	 * Sets the column renderers: column 0 keeps plain default rendering, and the columns from 1 up
	 * to but not including getColumnCount() - 2 colour each row by its owner.
	 */
	public void makeFace(JTable l)
	{
		try
        {
        	DefaultTableCellRenderer render = new DefaultTableCellRenderer()
        	{
        	    public Component getTableCellRendererComponent(JTable table, Object value,
        	            boolean isSelected, boolean hasFocus, int row, int column)
        	    { 	    		    
        	    	setHorizontalAlignment(SwingConstants.LEFT);
            		// The view row is used directly as the list index, which holds only while the
            		// table is neither sorted nor filtered; rows with owner 0 are drawn in red and
            		// all others in black.
            		if(((InputObject)inputTableModel.getData().get(row)).getOwner() == 0)
            			setForeground(Color.RED);
            		else
            			setForeground(Color.BLACK);
            			            		            		            		
        	        return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        	    }
        	};
        	
        	DefaultTableCellRenderer render1 = new DefaultTableCellRenderer()
        	{
        	    public Component getTableCellRendererComponent(JTable table, Object value,
        	            boolean isSelected, boolean hasFocus, int row, int column)
        	    {
            		return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        	    }
        	};
        	
            // Columns are looked up through their header names, so getColumn needs those names to
            // be distinct.
            l.getColumn(l.getColumnName(0)).setCellRenderer(render1);
            
            // With 6 columns, for example, the loop styles columns 1, 2 and 3 and leaves the last
            // two columns alone.
            for(int i = 1;i < l.getColumnCount() - 2;i ++)
            {
            	l.getColumn(l.getColumnName(i)).setCellRenderer(render);
            }
        }
        catch(Exception ex)
        {
        	// Failures while setting renderers are only printed, so the table keeps whatever
        	// renderers it already had.
        	ex.printStackTrace();
        }
        	        
	}

	
	LinkedList getTemplateList()
	{
		return templateList;
	}
	
	InputTableModel getInputTableModel()
	{
		return inputTableModel;
	}
		
	/**
	 * Precondition check shared by edit and delete: there must be a selected row, and its input
	 * must not be enabled; each failure shows a warning and returns false.
	 */
	boolean validateAction()
	{
		boolean bRet = true;
		int nRowIndex = inputListTable.getSelectedRow();
		if(nRowIndex < 0)
		{
            DialogPane.showMessageDialog(framework, framework.getResString("Table.actionwarn"), 
            		                       framework.getResString("Message.Warn"), JOptionPane.WARNING_MESSAGE);	
			
			return false;
		}
		
		// An enabled input is refused here, so a running input can be neither edited nor deleted.
		InputObject inputObject = (InputObject)inputTableModel.getData().get(nRowIndex);
		if(inputObject.isEnable())
		{
			DialogPane.showMessageDialog(framework, framework.getResString("InputManager.enablewarn"), 
                     framework.getResString("Message.Warn"), JOptionPane.WARNING_MESSAGE);	

			return false;
		}
		
		return bRet;
	}
	
	/**
	 * Opens the property dialog on a blank object and, if the user accepts, asks the server to add
	 * the input; the new row is added to the table only after the server reports success.
	 */
	void addInput(ActionEvent e)
	{
		if(inputPropertyDlg == null)
		{
			// The dialog is created on first use; the title passed here is set again just below on
			// every call anyway.
			inputPropertyDlg = new InputPropertyDlg(this, framework.getResString("InputDlg.title.add"));
		}
		
		inputPropertyDlg.setTitle(framework.getResString("InputDlg.title.add"));
		// The dialog is shared with editInput, so the edit flag and the object must be reset on
		// every call.
		inputPropertyDlg.setEdit(false);
		InputObject inputObject = new InputObject();		
		inputPropertyDlg.setInputObject(inputObject);	
		inputPropertyDlg.updateData(false);
		
		int nRet = inputPropertyDlg.showDialog();
		// Only a dialog return of 0 continues; any other value drops the entered data without
		// contacting the server.
		if(nRet == 0)
		{
			inputObject = inputPropertyDlg.getInputObject();					
		   	AccessUrl accessUrl = new AccessUrl();
			LinkedList list = new LinkedList();
			
			UrlGetKeyPair keyPair;
			keyPair = new UrlGetKeyPair("action", "addinput");
			list.add(keyPair);
			
			// The whole object is sent in its toString form as the value, next to its name and the
			// framework's combine ID.
			keyPair = new UrlGetKeyPair("inputname", inputObject.getInputName());
			list.add(keyPair);
			
			keyPair = new UrlGetKeyPair("value", inputObject.toString());
			list.add(keyPair);
			
			keyPair = new UrlGetKeyPair("id", String.valueOf(framework.getCombineID()));
			list.add(keyPair);
								
			String strUrl = ServerPageConstants.getUrlParam(framework.getServerIPAddress(), "fpsWebServer/inputManager.aspx", list);
			String strRet = "";
			// 4294901825L 表示访问服务器成功
			long lRet = 4294901825L;
			
			// Fake mode skips the network and treats the request as reaching the server, using a
			// canned status reply.
			if( framework.getFakeMode() )			
			{
				strRet = fakeMethod(0);
				lRet = 4294901825L;
			}
			else
			{
				// ReadUrl returns the reply text, and getAccessResult reports whether the server
				// could be reached at all.
				strRet = accessUrl.ReadUrl(strUrl, false);
				lRet = accessUrl.getAccessResult();	
			}
			
			// 输出Trace信息
			if( framework.getTraceMode() && framework.getTraceOptionParam().isTraceIM_Add() )	// 输出URL信息
			{				
				StringBuffer strTraceBuf = new StringBuffer();
				String strDecodeUrl = ServerPageConstants.decodeUrl(strUrl);
				strTraceBuf.append(framework.getResString("Trace.url")).append("  ").append(strDecodeUrl);				
				framework.printInfo(strTraceBuf.toString());
			}
			
			// When the server could not be reached, the reply text is ignored and a connection
			// error is shown.
			if(lRet == 4294901825L)
			{	
				// Takes the text after the first '=', e.g. "status=4294967294" gives "4294967294";
				// with no '=' the whole reply is parsed, and non-numeric text throws
				// NumberFormatException.
				String strStatus = strRet.substring(strRet.indexOf("=") + 1);
				long lStatus = Long.parseLong(strStatus);
				
				// 输出Trace信息
				if( framework.getTraceMode() && framework.getTraceOptionParam().isTraceIM_Add() )		// 输出状态码
				{				
					StringBuffer strTraceBuf = new StringBuffer();
					// The status is traced in uppercase hexadecimal rather than in the decimal
					// form used for comparisons.
					String strStatusID = Long.toString(lStatus, 16);
					strStatusID = strStatusID.toUpperCase();
					strTraceBuf.append(framework.getResString("Trace.statuscode")).append("  ").append(strStatusID);				
					framework.printInfo(strTraceBuf.toString());
				}
				
				// 4294967294L 表示服务器处理成功
				if(lStatus == 4294967294L)
				{						
					// The size is read before adding, so it equals the index of the appended row;
					// the new row goes at the end and is not sorted in.
					int nRowIndex = inputTableModel.getData().size();
					inputTableModel.getData().add(inputObject.clone());
					inputTableModel.fireTableRowsInserted(nRowIndex, nRowIndex);							
				}
				else
				{
					// Each known add failure code maps to its own resource message, and anything
					// else shows the generic unknown-request message; the table is left unchanged.
					long errCode = lStatus;
					if(errCode == 4294902017L)
					{
                        DialogPane.showMessageDialog(framework, framework.getResString("IM.name.exist.err"), 
			                                         framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);	
					}
					else if(errCode == 4294902018L)
					{
                        DialogPane.showMessageDialog(framework, framework.getResString("IM.folder.exist.err"), 
			                                         framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);	
					}
					else if(errCode == 4294902019L)
					{
                        DialogPane.showMessageDialog(framework, framework.getResString("IM.print.exist.err"), 
			                                         framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);	
					}
					else if(errCode == 4294902020L)
					{
                        DialogPane.showMessageDialog(framework, framework.getResString("IM.print.share.exist.err"), 
			                                         framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);	
					}
					else if(errCode == 4294902021L)
					{
                        DialogPane.showMessageDialog(framework, framework.getResString("IM.create.folder.err"), 
			                                         framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);	
					}
					else if(errCode == 4294902022L)
					{
                        DialogPane.showMessageDialog(framework, framework.getResString("IM.share.err"), 
			                                         framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);	
					}					
					else if(errCode == 4294902024L)
					{
                        DialogPane.showMessageDialog(framework, framework.getResString("IM.port.err"), 
			                                         framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);	
					}
					else if(errCode == 4294902025L)
					{
                        DialogPane.showMessageDialog(framework, framework.getResString("IM.driver.err"), 
			                                         framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);	
					}
					else if(errCode == 4294902026L)
					{
                        DialogPane.showMessageDialog(framework, framework.getResString("IM.add.print.err"), 
			                                         framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);	
					}
					else if(errCode == 4294902028L)
					{
                        DialogPane.showMessageDialog(framework, framework.getResString("IM.add.unit.err"), 
			                                         framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);	
					}
					else if(errCode == 4294902031L)
					{
                        // The code 4294902031L applies only to add; editInput checks a different
                        // set of codes.
                        DialogPane.showMessageDialog(framework, framework.getResString("IM.add.unit.maxreached"), 
			                                         framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);
					}
					else
					{
						DialogPane.showMessageDialog(framework, framework.getResString("Word.web.req.unknown"), 
				                                     framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE );	
					}
				}
			}
			else
			{
				DialogPane.showMessageDialog(framework, framework.getResString("Word.web.connect.err"), 
                                             framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE );	
			}						
		}
	}
	
	/**
	 * Edits the selected input through the shared dialog and sends the new settings to the server
	 * under the input's old name; the table row is updated in place only when the server reports
	 * success.
	 */
	void editInput(ActionEvent e)
	{
		if(validateAction())
		{
			if(this.inputPropertyDlg == null)
			{
				this.inputPropertyDlg = new InputPropertyDlg(this, framework.getResString("InputDlg.title.edit"));
			}
			
			this.inputPropertyDlg.setTitle(framework.getResString("InputDlg.title.edit"));
			this.inputPropertyDlg.setEdit(true);
			// The row index is captured before the dialog opens and reused afterwards to update
			// the same row; validateAction has already made sure it is not negative.
			int nRowIndex = inputListTable.getSelectedRow();
			InputObject inputObject = (InputObject)inputTableModel.getData().get(nRowIndex);
			// The dialog works on a clone, so cancelling or a server failure leaves the table row
			// unchanged.
			inputPropertyDlg.setInputObject((InputObject)inputObject.clone());
			inputPropertyDlg.updateData(false);
			
			int nRet = inputPropertyDlg.showDialog();
			if(nRet == 0)
			{		
				// The original name is kept before inputObject is replaced by the dialog's result,
				// because the request identifies the input by the name it had before editing.
				String strInputName = inputObject.getInputName();
				inputObject = inputPropertyDlg.getInputObject();						
		    	AccessUrl accessUrl = new AccessUrl();
		    				
				LinkedList list = new LinkedList();
				
				UrlGetKeyPair keyPair;
				keyPair = new UrlGetKeyPair("action", "editinput");
				list.add(keyPair);
				
				keyPair = new UrlGetKeyPair("inputname", strInputName);
				list.add(keyPair);
				
				keyPair = new UrlGetKeyPair("value", inputObject.toString());
				list.add(keyPair);
				
				keyPair = new UrlGetKeyPair("id", String.valueOf(framework.getCombineID()));
				list.add(keyPair);
									
				String strUrl = ServerPageConstants.getUrlParam(framework.getServerIPAddress(), "fpsWebServer/inputManager.aspx", list);
				String strRet = "";
				long lRet = 4294901825L;
				
				if( framework.getFakeMode() )			
				{
					strRet = fakeMethod(1);
					lRet = 4294901825L;
				}
				else
				{
					strRet = accessUrl.ReadUrl(strUrl, false);
					lRet = accessUrl.getAccessResult();
				}
				
				// 输出Trace信息
				if( framework.getTraceMode() && framework.getTraceOptionParam().isTraceIM_Edit() )	// 输出URL信息
				{				
					StringBuffer strTraceBuf = new StringBuffer();
					String strDecodeUrl = ServerPageConstants.decodeUrl(strUrl);
					strTraceBuf.append(framework.getResString("Trace.url")).append("  ").append(strDecodeUrl);				
					framework.printInfo(strTraceBuf.toString());
				}
				
				if(lRet == 4294901825L)
				{	
					String strStatus = strRet.substring(strRet.indexOf("=") + 1);
					long lStatus = Long.parseLong(strStatus);
					
					// 输出Trace信息
					if( framework.getTraceMode() && framework.getTraceOptionParam().isTraceIM_Edit() )		// 输出状态码
					{				
						StringBuffer strTraceBuf = new StringBuffer();
						String strStatusID = Long.toString(lStatus, 16);
						strStatusID = strStatusID.toUpperCase();
						strTraceBuf.append(framework.getResString("Trace.statuscode")).append("  ").append(strStatusID);				
						framework.printInfo(strTraceBuf.toString());
					}
					
					if(lStatus == 4294967294L)
					{
						// The new values are copied into the existing row object, so its position
						// in the list and any other references to it stay valid.
						InputObject inputObjectOld = (InputObject)inputTableModel.getData().get(nRowIndex);
						inputObjectOld.copyObject(inputObject);
						inputTableModel.fireTableRowsUpdated(nRowIndex, nRowIndex);							
					}
					else
					{
						// Edit checks one set of codes: it includes 4294902030L but not the unit
						// codes checked by add.
						long errCode = lStatus;
						if(errCode == 4294902017L)
						{
                            DialogPane.showMessageDialog(framework, framework.getResString("IM.name.exist.err"), 
			                                             framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);	
						}
						else if(errCode == 4294902018L)
						{
                            DialogPane.showMessageDialog(framework, framework.getResString("IM.folder.exist.err"), 
			                                             framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);	
						}
						else if(errCode == 4294902019L)
						{
                            DialogPane.showMessageDialog(framework, framework.getResString("IM.print.exist.err"), 
			                                             framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);	
						}
						else if(errCode == 4294902020L)
						{
                            DialogPane.showMessageDialog(framework, framework.getResString("IM.print.share.exist.err"), 
			                                             framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);	
						}
						else if(errCode == 4294902021L)
						{
                            DialogPane.showMessageDialog(framework, framework.getResString("IM.create.folder.err"), 
			                                             framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);	
						}
						else if(errCode == 4294902022L)
						{
                            DialogPane.showMessageDialog(framework, framework.getResString("IM.share.err"), 
			                                             framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);	
						}
						else if(errCode == 4294902024L)
						{
                            DialogPane.showMessageDialog(framework, framework.getResString("IM.port.err"), 
			                                             framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);	
						}
						else if(errCode == 4294902025L)
						{
                            DialogPane.showMessageDialog(framework, framework.getResString("IM.driver.err"), 
			                                             framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);	
						}
						else if(errCode == 4294902026L)
						{
                            DialogPane.showMessageDialog(framework, framework.getResString("IM.add.print.err"), 
			                                             framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);	
						}
						else if(errCode == 4294902030L)
						{
                            DialogPane.showMessageDialog(framework, framework.getResString("IM.modify.unit.err"), 
			                                             framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);	
						}
						else
						{
							DialogPane.showMessageDialog(framework, framework.getResString("Word.web.req.unknown"), 
					                                     framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE );	
						}
					}
				}
				else
				{
					DialogPane.showMessageDialog(framework, framework.getResString("Word.web.connect.err"), 
                                                 framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE );	
				}
			}
		}
	}
	
	/**
	 * Asks the server to start or stop the selected input and returns true only on a success
	 * status; it does not change the row's own enable flag or fire any table event.
	 */
	boolean EnableInput(boolean isEnable)
	{
		boolean isRet = true;
		int nRowIndex = inputListTable.getSelectedRow();
		if(nRowIndex < 0)
		{
			DialogPane.showMessageDialog(framework, framework.getResString("Table.actionwarn"), 
                     framework.getResString("Message.Warn"), JOptionPane.WARNING_MESSAGE);	
			return false;
		}
		
		// The row's current enable state is not checked, so a request is sent even when the input
		// is already in the requested state.
		InputObject inputObject = (InputObject)inputTableModel.getData().get(nRowIndex);				
	   	AccessUrl accessUrl = new AccessUrl();
	    				
		LinkedList list = new LinkedList();
		
		UrlGetKeyPair keyPair;
		keyPair = new UrlGetKeyPair("action", "startinput");
		list.add(keyPair);
		
		keyPair = new UrlGetKeyPair("inputname", inputObject.getInputName());
		list.add(keyPair);
		
		// The requested state goes as the text "1" or "0" under the action "startinput".
		keyPair = new UrlGetKeyPair("value", isEnable ? "1" : "0");
		list.add(keyPair);
		
		keyPair = new UrlGetKeyPair("id", String.valueOf(framework.getCombineID()));
		list.add(keyPair);
							
		String strUrl = ServerPageConstants.getUrlParam(framework.getServerIPAddress(), "fpsWebServer/inputManager.aspx", list);
		String strRet = "";
		long lRet = 4294901825L;
		
		if( framework.getFakeMode() )			
		{
			strRet = fakeMethod(3);
			lRet = 4294901825L;
		}
		else
		{
			strRet = accessUrl.ReadUrl(strUrl, false);
			lRet = accessUrl.getAccessResult();
		}	
		
		// 输出Trace信息
		if( framework.getTraceMode() && framework.getTraceOptionParam().isTraceIM_Switch() )	// 输出URL信息
		{				
			StringBuffer strTraceBuf = new StringBuffer();
			String strDecodeUrl = ServerPageConstants.decodeUrl(strUrl);
			strTraceBuf.append(framework.getResString("Trace.url")).append("  ").append(strDecodeUrl);				
			framework.printInfo(strTraceBuf.toString());
		}
		
		if(lRet == 4294901825L)
		{
			String strStatus = strRet.substring(strRet.indexOf("=") + 1);
			long lStatus = Long.parseLong(strStatus);
			
			// 输出Trace信息
			if( framework.getTraceMode() && framework.getTraceOptionParam().isTraceIM_Switch() )		// 输出状态码
			{				
				StringBuffer strTraceBuf = new StringBuffer();
				String strStatusID = Long.toString(lStatus, 16);
				strStatusID = strStatusID.toUpperCase();
				strTraceBuf.append(framework.getResString("Trace.statuscode")).append("  ").append(strStatusID);				
				framework.printInfo(strTraceBuf.toString());
			}
			
			if(lStatus == 4294967294L)
			{
				isRet = true;
			}
			else
			{
				// Any status other than success returns false after showing a message, whether the
				// code is known or not.
				isRet = false;
				long errCode = lStatus;
				if(errCode == 4294967293L)
				{
                    DialogPane.showMessageDialog(framework, framework.getResString("Word.web.req.fail"), 
		                                     framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);
				}
				else if(errCode == 4294902020L)
				{
                    DialogPane.showMessageDialog(framework, framework.getResString("IM.print.share.exist.err"), 
			                                     framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);	
				}
				else if(errCode == 4294902030L)
				{
                    DialogPane.showMessageDialog(framework, framework.getResString("IM.modify.unit.err"), 
			                                     framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);	
				}
				else
				{
					DialogPane.showMessageDialog(framework, framework.getResString("Word.web.req.unknown"), 
			                                     framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE );	
				}
			}
		}
		else
		{
			// An unreachable server also returns false, so a caller can tell failure from success
			// by the return value alone.
			isRet = false;
			DialogPane.showMessageDialog(framework, framework.getResString("Word.web.connect.err"), 
                                         framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE );	
		}
		
		return isRet;
	}
	
	/**
	 * Deletes the selected input after validation, an ownership check and a user confirmation, and
	 * removes the row from the table only when the server reports success.
	 */
	void deleteInput(ActionEvent e)
	{
		if(validateAction())
		{
			int nRowIndex = inputListTable.getSelectedRow();
			InputObject inputObject = (InputObject)inputTableModel.getData().get(nRowIndex);
			// Inputs with owner 0 cannot be deleted; this matches setAddAndDelStatus, which
			// disables the delete button for those rows.
			if(inputObject.getOwner() == 0)
			{
                JOptionPane.showMessageDialog(framework, framework.getResString("Table.inputwarn"), 
                                              framework.getResString("Message.Warn"), JOptionPane.WARNING_MESSAGE);
				return;	
			}
			
			// The confirm dialog returns the index of the chosen button, so 0 means the first
			// button, the "Word.ok" one.
			String[] objectBtn = new String[]{framework.getResString("Word.ok"), framework.getResString("Word.cancel")};
     	    int nRet = DialogPane.showConfirmDialog(framework, framework.getResString("Table.delwarn"), 
                    framework.getResString("Message.Warn"), JOptionPane.WARNING_MESSAGE, objectBtn);
     	    if(nRet == 0)
     	    {
     	    	AccessUrl accessUrl = new AccessUrl();
				LinkedList list = new LinkedList();
				
				UrlGetKeyPair keyPair;
				keyPair = new UrlGetKeyPair("action", "deleteinput");
				list.add(keyPair);
				
				// Delete sends only the name and the combine ID, with no value pair.
				keyPair = new UrlGetKeyPair("inputname", inputObject.getInputName());
				list.add(keyPair);
				keyPair = new UrlGetKeyPair("id", String.valueOf(framework.getCombineID()));
				list.add(keyPair);
									
				String strUrl = ServerPageConstants.getUrlParam(framework.getServerIPAddress(), "fpsWebServer/inputManager.aspx", list);
				String strRet = "";
				long lRet = 4294901825L;
				
				if( framework.getFakeMode() )	
				{
					strRet = fakeMethod(2);
					lRet = 4294901825L;
				}
				else
				{
					strRet = accessUrl.ReadUrl(strUrl, false);
					lRet = accessUrl.getAccessResult();
				}
				
				// 输出Trace信息
				if( framework.getTraceMode() && framework.getTraceOptionParam().isTraceIM_Del() )	// 输出URL信息
				{				
					StringBuffer strTraceBuf = new StringBuffer();
					String strDecodeUrl = ServerPageConstants.decodeUrl(strUrl);
					strTraceBuf.append(framework.getResString("Trace.url")).append("  ").append(strDecodeUrl);				
					framework.printInfo(strTraceBuf.toString());
				}
				
				if(lRet == 4294901825L)
				{
					String strStatus = strRet.substring(strRet.indexOf("=") + 1);
					long lStatus = Long.parseLong(strStatus);
					
					// 输出Trace信息
					if( framework.getTraceMode() && framework.getTraceOptionParam().isTraceIM_Del() )		// 输出状态码
					{				
						StringBuffer strTraceBuf = new StringBuffer();
						String strStatusID = Long.toString(lStatus, 16);
						strStatusID = strStatusID.toUpperCase();
						strTraceBuf.append(framework.getResString("Trace.statuscode")).append("  ").append(strStatusID);				
						framework.printInfo(strTraceBuf.toString());
					}
					
					if(lStatus == 4294967294L)
					{
						// remove(Object) drops the first list element equal to the selected
						// object, and the event reports the originally selected row index.
						inputTableModel.getData().remove(inputObject);
						inputTableModel.fireTableRowsDeleted(nRowIndex, nRowIndex);
					}
					else
					{
						long errCode = lStatus;
						// Only two delete-specific codes have their own messages; any other code
						// shows the generic unknown-request message.
						if(errCode == 4294902023L)
						{
	                        DialogPane.showMessageDialog(framework, framework.getResString("IM.del.folder.err"), 
				                                         framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);	
						}						
						else if(errCode == 4294902027L)
						{
	                        DialogPane.showMessageDialog(framework, framework.getResString("IM.del.print.err"), 
				                                         framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE);	
						}	
						else
						{
							DialogPane.showMessageDialog(framework, framework.getResString("Word.web.req.unknown"), 
					                                     framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE );	
						}
					}
				}
				else
				{
					DialogPane.showMessageDialog(framework, framework.getResString("Word.web.connect.err"), 
                                                 framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE );	
				}
     	    }
		}
	}
	
	/**
	 * Builds the table and its styling, the three action buttons and the layout: the title goes
	 * north, the scrolling table in the centre and the buttons south. Localised text and icons are
	 * applied last.
	 */
	private void jbInit() throws Exception
	{
	    inputTableModel = new InputTableModel(this);
        inputListTable = new JTable(inputTableModel);
        scrollPane = new JScrollPane(inputListTable);
        scrollPane.setPreferredSize(new Dimension(450, 200));
      
        // The adapter updates the button states on click and opens the edit dialog on
        // double-click.
        inputListTable.addMouseListener( new InputTableMouseAdapter(this));
       
        // Single selection means getSelectedRow names the one row every action works on.
        inputListTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        inputListTable.setOpaque(false);
        inputListTable.setIntercellSpacing(new Dimension(0, 0));
        inputListTable.setRowHeight(26);
        inputListTable.setRowMargin(2);
        inputListTable.setShowVerticalLines(false);
        inputListTable.getTableHeader().setReorderingAllowed(false);
                
        TableCellRenderer headerRender;
	    DefaultTableCellRenderer defaultHeaderRender;
	    	    	    
	    // Fonts, header height and grid differ on Mac Aqua, on Mac with a Japanese locale, and
	    // everywhere else.
	    if( framework.isMacOSX_Aqua() )
	    {
	    	inputListTable.setFont(new Font("Dialog", Font.PLAIN, 12));	    	    
	    	inputListTable.getTableHeader().setFont(new Font("Dialog", Font.PLAIN, 12));
			
			headerRender = inputListTable.getTableHeader().getDefaultRenderer();
			// This cast assumes the look and feel's header renderer is a DefaultTableCellRenderer;
			// if it is not, the exception escapes to the constructor's catch.
			defaultHeaderRender = (DefaultTableCellRenderer)headerRender;
			defaultHeaderRender.setVerticalAlignment(SwingConstants.TOP);    		
			
			Dimension dimension = inputListTable.getTableHeader().getPreferredSize();
			dimension.setSize(dimension.getWidth(),18);
			inputListTable.getTableHeader().setPreferredSize(dimension);	    		
	    	
	    	inputListTable.setShowHorizontalLines(true);
	    	inputListTable.setGridColor(Color.LIGHT_GRAY);
	    	// Caps column 5 at 70 pixels, which requires the model to have at least six columns.
	    	TableColumn column = inputListTable.getColumnModel().getColumn(5);	    		    
			column.setMaxWidth(70);
	    }
	    else if( framework.isMacOSX_JPN_Locale() )
	    {
	    	inputListTable.getTableHeader().setFont(new Font("Dialog", Font.PLAIN, 14));	    	
	    	inputListTable.setFont(new Font("Dialog", Font.PLAIN, 14));
			
			headerRender = inputListTable.getTableHeader().getDefaultRenderer();
			defaultHeaderRender = (DefaultTableCellRenderer)headerRender;
			defaultHeaderRender.setVerticalAlignment(SwingConstants.TOP);    		
			
			Dimension dimension = inputListTable.getTableHeader().getPreferredSize();
			dimension.setSize(dimension.getWidth(),20);
			inputListTable.getTableHeader().setPreferredSize(dimension);			
			
			TableColumn column = inputListTable.getColumnModel().getColumn(5);
			column.setMaxWidth(70);
	    }
	    else
	    {
	    	inputListTable.getTableHeader().setFont(new Font("SansSerif", Font.PLAIN, 14));	    	
	    	inputListTable.setFont(new Font("SansSerif", Font.PLAIN, 14));
	    	
	    	inputListTable.getTableHeader().setForeground(Color.WHITE);
	    	
	    	headerRender = inputListTable.getTableHeader().getDefaultRenderer();
	        defaultHeaderRender = (DefaultTableCellRenderer)headerRender;
	        defaultHeaderRender.setHorizontalAlignment(SwingConstants.LEFT);
	    }	    
	    
	    // Column 4 uses the status label renderer, left-aligned.
	    StatusLabelRenderer statusRenderer = new StatusLabelRenderer();
		TableColumn col = inputListTable.getColumnModel().getColumn(4);
		statusRenderer.setHorizontalAlignment(SwingConstants.LEFT);
		col.setCellRenderer(statusRenderer);		
				
		actionPane = new JPanel(new FZFlowLayout(true, 5));		
		addBtn = new JButton();
		// This placeholder text is replaced by setLocalization at the end of jbInit.
		addBtn.setText("Add");
		addBtn.addActionListener(new ActionListener()
		{  
			 public void actionPerformed(ActionEvent evt)
		     {
				 addInput(evt);
		     }
		});
		
		editBtn = new JButton();
		editBtn.setText("Edit");
		editBtn.addActionListener(new ActionListener()
		{  
			 public void actionPerformed(ActionEvent evt)
		     {
				 editInput(evt);
		     }
		});
		
		deleteBtn = new JButton();		
		deleteBtn.setText("Delete");
		deleteBtn.addActionListener(new ActionListener()
		{  
			 public void actionPerformed(ActionEvent evt)
		     {
				 deleteInput(evt);
		     }
		});
		
		actionPane.add(addBtn, null);
		actionPane.add(editBtn, null);
		actionPane.add(deleteBtn, null);	
		
		titleLabel = new JLabel();
		titleLabel.setBackground(SystemColor.info);
    	titleLabel.setFont(new Font("SansSerif", 0, 16));
    	titleLabel.setOpaque(true);    	
    	titleLabel.setText("Input List");
    	
    	// This later background colour overrides the SystemColor.info set above.
    	titleLabel.setBackground(new Color(0xED, 0xED, 0xED));
    	
    	CompoundBorder border = new CompoundBorder(new BevelBorder(BevelBorder.LOWERED), new LineBorder(new Color(0x66, 0x66, 0x66), 1, true));
    	scrollPane.setBorder(border);
    	actionPane.setBackground(new Color(0xED, 0xED, 0xED));
		
		this.setLayout(new BorderLayout());
		
		this.add(titleLabel, BorderLayout.NORTH);
		this.add(scrollPane, BorderLayout.CENTER);
		this.add(actionPane, BorderLayout.SOUTH);
		
		// Must run last, because it sets icons and text on buttons and a label that are created
		// above.
		setLocalization();
	}
	
	private void setLocalization()
	{
		// Icons and strings come from the framework's resources, so the on-screen text follows its
		// locale.
		addIcon = framework.getResIcon("add24");
		editIcon = framework.getResIcon("edit24");
		deleteIcon = framework.getResIcon("delete24");
		
		addBtn.setIcon(addIcon);
		editBtn.setIcon(editIcon);
		deleteBtn.setIcon(deleteIcon);
		
		addBtn.setText(framework.getResString("InputManager.add"));
		editBtn.setText(framework.getResString("InputManager.edit"));
		deleteBtn.setText(framework.getResString("InputManager.delete"));
		
		titleLabel.setText(framework.getResString("InputManager.pane.label"));		
	}
	
	// 模拟服务器返回的成功状态
	private String fakeMethod(int nType)
	{
		// Produces a reply in the same "name=value" form the callers parse, carrying the success
		// status so fake requests take the success path.
		StringBuffer strBuf = new StringBuffer();

		strBuf.append("status").append('=');
		strBuf.append(String.valueOf(4294967294L));			

		return strBuf.toString();
	}
	
	// 根据所选输入源的所有者和名称控制添加、删除按钮的可用状态
	private void setAddAndDelStatus(int selRowIndex)
	{
		// Assumes a valid row index; the only caller checks for -1 first.
		InputObject inputObject = (InputObject)inputTableModel.getData().get(selRowIndex);
		if(inputObject.getOwner() == 0)
		{
			deleteBtn.setEnabled(false);
		}
		else
		{
			deleteBtn.setEnabled(true);
		}
		
		// Add is disabled while the selected row has this exact name, and enabled again when a row
		// with another name is clicked.
		if( inputObject.getInputName().equals("JMF") )
		{
			addBtn.setEnabled(false);
		}
		else
		{
			addBtn.setEnabled(true);
		}
	}
	
	/**
	 * Keeps a reference to the pane so it can read the table selection and call the pane's
	 * package-level methods.
	 */
	static class InputTableMouseAdapter extends MouseAdapter
	{		
		final InputManagerPane pane;
		
		InputTableMouseAdapter(InputManagerPane pane)
		{
	        this.pane = pane;
	    } 
		
		/**
		 * A click that leaves a row selected refreshes the add and delete button states for that
		 * row; getSelectedRow returns -1 when nothing is selected.
		 */
		public void mouseClicked(MouseEvent e)
		{
			int selRowIndex = pane.inputListTable.getSelectedRow();
			if( selRowIndex != -1 )
			{
				pane.setAddAndDelStatus(selRowIndex);	 
			}
		}
		
		public void mouseReleased(MouseEvent evt)
		{
			// Releases that trigger a popup menu are skipped, so only an ordinary double-click
			// opens the editor.
			if(evt.isPopupTrigger() == false)
			{
				if(evt.getClickCount() == 2)
				{
					int nRowIndex = pane.inputListTable.getSelectedRow();
					if(nRowIndex != -1)
					{
						// A null event is passed, which is harmless because editInput never reads
						// its event; editInput still runs validateAction, so double-clicking an
						// enabled input only shows a warning.
						pane.editInput(null);
					}
				}
			}
		}		 
	}
	
}
