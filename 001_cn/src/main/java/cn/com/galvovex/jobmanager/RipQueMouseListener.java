/*
 * Drives the RIP queue table's mouse handling: a right-click shows a popup menu of job actions,
 * and a double-click opens job information. The constructor builds the menu once. Each time the
 * menu is triggered, the jobs selected in the JobManager go through setPopMenuEnable, which sets
 * each item's enabled state before the menu is shown. Every menu item forwards to a JobManager
 * device method with nJobType, so actions apply to the JobManager's current selection rather than
 * to a clicked row. Guest sessions get neither the menu nor the double-click action.
 */
package cn.com.galvovex.jobmanager;

import cn.com.galvovex.framework.Framework;
import cn.com.galvovex.utilities.BaseSimpleJob;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JPopupMenu;
import javax.swing.JTable;

public class RipQueMouseListener extends java.awt.event.MouseAdapter
{
	private JTable ripQue;

	private RipQueModel ripQueModel;

	private JobManager jobManager;

	private Framework framework;

	// JPopupMenu
	private javax.swing.JPopupMenu popupMenu;

	private javax.swing.JMenuItem menuItemAbout;

	private javax.swing.JMenuItem menuItemConfig;

	private javax.swing.JMenuItem menuItemMoveFirst;

	private javax.swing.JMenuItem menuItemMoveLast;

	private javax.swing.JMenuItem menuItemHold;

	private javax.swing.JMenuItem menuItemRedo;

	private javax.swing.JMenuItem menuItemDelete;

	private javax.swing.JMenuItem menuItemDeleteAll;

	/**
	 * Private and never reassigned after construction, so every JobManager call from this listener
	 * passes type 0.
	 */
	private int nJobType = 0;

	public RipQueMouseListener(JTable ripQue, RipQueModel ripQueModel, JobManager jobMgr)
	{
		this.ripQue = ripQue;
		this.ripQueModel = ripQueModel;
		this.jobManager = jobMgr;
		// The framework comes from jobMgr, so jobMgr must be non-null, and this assignment must
		// come before createPopMenu, which loads every icon and label through framework.
		this.framework = jobMgr.framework;
		this.nJobType = 0;
		this.createPopMenu();
	}

	@Override
	public void mouseReleased(MouseEvent e)
	{
		// Guests are stopped here before any click handling, so they get neither the popup nor the
		// job information.
		if (framework.isGuest())
			return;

		int nClickCount = e.getClickCount();
		boolean isMacOSX = framework.isMacOSX();
		if (nClickCount == 1 || nClickCount == 0)
		{
			// A release reporting zero clicks is dropped except on Mac OS X, where it still goes
			// on to the popup-trigger check.
			if (nClickCount == 0 && !isMacOSX)
				return;

			if (framework.isPopupTrigger(e))
			{
				Object[] objRows = jobManager.getSelectedJobs(nJobType);
				// The menu appears only with at least one job selected, and its item states are
				// recomputed from that selection on every showing.
				if (objRows != null && objRows.length > 0)
				{
					setPopMenuEnable(objRows);
					JPopupMenu pm = popupMenu;

					pm.show(e.getComponent(), e.getX(), e.getY());
				}

			}

		}
		// double click shows the job information
		else if (nClickCount == 2 && !framework.isPopupTrigger(e))
		{
			// rowAtPoint gives -1 below the last row; the extra check against the queue size keeps
			// getDataAt within the model's queue.
			int clickRow = ripQue.rowAtPoint(e.getPoint());
			if (clickRow != -1 && clickRow < ripQueModel.getQueueSize())
			{
				BaseSimpleJob pausedjob;
				pausedjob = (BaseSimpleJob) ripQueModel.getDataAt(clickRow);
				if (pausedjob != null)
				{
					// Double-clicking a paused job does nothing; otherwise deviceAbout acts on the
					// current selection of type nJobType, not on clickRow directly.
					if (!pausedjob.ispausedjob())
					{
						jobManager.deviceAbout(nJobType);
					}
				}
			}

		}
	}

	@Override
	public void mouseExited(MouseEvent e)
	{
		// Under Aqua the menu is left alone when the mouse exits.
		if (framework.isMacOSX_Aqua())
			return;
		Rectangle visibleR = ripQue.getVisibleRect();
		// The event point and the visible rectangle are both in table coordinates, so leaving the
		// visible part of the table hides an open menu.
		if (!visibleR.contains(e.getPoint()))
		{
			if (popupMenu.isShowing())
			{
				popupMenu.setVisible(false);
			}

		}

	}

	// add menuitems to popupmenu
	protected void createPopMenu()
	{
		Icon iconAbout = framework.getResIcon("device_information16");
		Icon iconConfig = framework.getResIcon("device_setup16");
		Icon iconMoveFirst = framework.getResIcon("device_ascend16");
		Icon iconMoveLast = framework.getResIcon("device_descend16");
		Icon iconHold = framework.getResIcon("device_hold16");
		Icon iconRedo = framework.getResIcon("device_redo16");
		Icon iconDel = framework.getResIcon("device_delete16");
		Icon iconDelall = framework.getResIcon("device_deleteall16");

		// The menu order is About, separator, Config, separator, Move First, Move Last, Hold,
		// Redo, Delete, Delete All; the items are built once and later only have their enabled
		// state changed.
		popupMenu = new JPopupMenu();

		menuItemAbout = new javax.swing.JMenuItem(framework.getResString("Word.aboutjob"));
		menuItemAbout.setIcon(iconAbout);
		// add menuitem to popupmenu
		popupMenu.add(menuItemAbout);

		// add action listener to the menuitem
		menuItemAbout.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent e)
			{
				about();
			}
		});

		popupMenu.addSeparator();

		menuItemConfig = new javax.swing.JMenuItem(framework.getResString("Job.queue.ripsetup"));
		menuItemConfig.setIcon(iconConfig);

		menuItemConfig.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent e)
			{
				config();
			}
		});

		// add menuitem to popupmenu
		popupMenu.add(menuItemConfig);

		popupMenu.addSeparator();

		// add menuitem to popupmenu
		menuItemMoveFirst = new javax.swing.JMenuItem(framework.getResString("Job.queue.movefirst"));
		menuItemMoveFirst.setIcon(iconMoveFirst);
		menuItemMoveFirst.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				moveJobFirst();
			}
		});
		popupMenu.add(menuItemMoveFirst);

		// add menuitem to popupmenu
		menuItemMoveLast = new javax.swing.JMenuItem(framework.getResString("Job.queue.movelast"));
		menuItemMoveLast.setIcon(iconMoveLast);
		menuItemMoveLast.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				moveJobLast();
			}
		});
		popupMenu.add(menuItemMoveLast);

		menuItemHold = new javax.swing.JMenuItem(framework.getResString("Job.queue.hold"));
		menuItemHold.setIcon(iconHold);
		menuItemHold.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent e)
			{
				hold();
			}
		});

		// add menuitem to popupmenu
		popupMenu.add(menuItemHold);

		// add menuitem to popupmenu
		menuItemRedo = new javax.swing.JMenuItem(framework.getResString("Job.queue.reprocess"));
		menuItemRedo.setIcon(iconRedo);
		menuItemRedo.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent e)
			{
				redo();
			}
		});

		popupMenu.add(menuItemRedo);
		// add menuitem to popupmenu
		menuItemDelete = new javax.swing.JMenuItem(framework.getResString("Job.queue.delete"));
		menuItemDelete.setIcon(iconDel);
		menuItemDelete.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent e)
			{
				delete();
			}
		});
		popupMenu.add(menuItemDelete);

		// add menuitem to popupmenu
		menuItemDeleteAll = new javax.swing.JMenuItem(framework.getResString("Job.queue.deleteall"));
		menuItemDeleteAll.setIcon(iconDelall);
		menuItemDeleteAll.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent e)
			{
				deleteAll();
			}
		});
		popupMenu.add(menuItemDeleteAll);
	}

	/**
	 * 设置Popmenu菜单项的可用状态
	 * 
	 * @param rows 选中的任务
	 */
	protected void setPopMenuEnable(Object[] rows)
	{
		BaseSimpleJob job = null;
		boolean enableAbout = false, enableRedo = false, // 重新处理
				enableConfig = false, enableHold = false, // 设置暂停
				enableMove = false, // 移动位置
				enableDeleteAll = false, enableDelete = false, processingjob = false;

		// With several jobs selected, About and Config start off, the other items start on, and
		// each job can switch items off: Move needs every job at the first job's status, Hold
		// needs every job at status 1 and not in direct mode, and Redo needs isEnableProcess on
		// all of them. For example, jobs at statuses 1 and 2 turn off both Move and Hold.
		if (rows.length > 1)
		{
			enableAbout = false;
			enableConfig = false;
			enableHold = true;
			enableMove = true;
			enableRedo = true;
			enableDeleteAll = true;
			enableDelete = true;
			job = (BaseSimpleJob) rows[0];
			int status = job.getJobStatus();
			for (int i = 0; i < rows.length; i++)
			{
				job = (BaseSimpleJob) rows[i];
				enableRedo &= job.isEnableProcess();
				if (job.getJobStatus() != status)
					enableMove = false;

				if (job.getJobStatus() != 1)
					enableHold = false;

				if (job.isDirectMode())
				{
					enableHold = false;
					enableRedo = false;
				}

				// Any job at status 0 sets processingjob, which later disables every item except
				// About.
				if (job.getJobStatus() == 0)
				{
					enableDelete = false;
					enableDeleteAll = false;
					processingjob = true;
				}
				
				// A paused job turns off every item for the whole selection.
				if(job.ispausedjob())
				{
					enableHold = false;
					enableDeleteAll = false;
					enableDelete = false;
					enableAbout=false;
					enableConfig = false;
					enableMove = false;
					enableRedo = false;
				}
				// A rush job not at status 1 blocks Hold and both deletes; a rush job at status 1
				// blocks Hold and Redo instead.
				if (job.isRushjob() && job.getJobStatus() != 1)
				{
					enableHold = false;
					enableDeleteAll = false;
					enableDelete = false;
				} else if (job.isRushjob() && job.getJobStatus() == 1)
				{
					enableHold = false;
					enableRedo = false;
				} else if (job.isRushjob() && job.isDirectMode())
				{
					enableAbout = true;
					enableHold = true;
					enableMove = true;
					enableDeleteAll = true;
					enableDelete = true;

					enableConfig = false;
					enableRedo = false;
				}

			}

		} else
		{
			// With one job, Hold is enabled only at status 1 outside direct mode, and deletion is
			// allowed only when the status is not 0.
			enableAbout = true;
			enableRedo = true;
			enableConfig = true;
			enableMove = true;
			job = (BaseSimpleJob) rows[0];
			enableRedo = job.isEnableProcess();
			if ((job.getJobStatus() == 1) && !job.isDirectMode())
				enableHold = true;

			if (job.getJobStatus() == 0)
			{
				enableDeleteAll = false;
				enableDelete = false;
				processingjob = true;
			} else
			{
				enableDeleteAll = true;
				enableDelete = true;
			}
			if (job.isDirectMode())
			{
				enableConfig = false;
				enableRedo = false;
			}
			/* 不允许RIP设置的任务不能进行设置 */
			if (!job.isEnableRIPSetting())
			{
				enableConfig = false;
			}
			
			if (job.ispausedjob())
			{
				enableHold = false;
				enableDeleteAll = false;
				enableDelete = false;
				enableAbout=false;
				enableRedo = false;
				enableConfig = false;
				enableMove = false;
			}
			if (job.isRushjob() && job.getJobStatus() != 1)
			{
				enableHold = false;
				enableDeleteAll = false;
				enableDelete = false;
			} else if (job.isRushjob() && job.getJobStatus() == 1)
			{
				enableHold = false;
				enableRedo = false;
			} else if (job.isRushjob() && job.isDirectMode())
			{
				enableAbout = true;
				enableHold = true;
				enableMove = true;
				enableDeleteAll = true;
				enableDelete = true;

				enableConfig = false;
				enableRedo = false;
			}
			// A job at status 1 never keeps Redo, whatever the earlier branches set.
			if (job.getJobStatus() == 1)
			{
				enableRedo = false;
			}
		}
		// Applied last, so a status-0 job overrides every earlier flag except About.
		if (processingjob)
		{
			enableConfig = false;
			enableRedo = false;
			enableHold = false;
			enableMove = false;
			enableDeleteAll = false;
			enableDelete = false;
		}
		// Move First and Move Last share one flag, as do the two delete items.
		menuItemAbout.setEnabled(enableAbout);
		menuItemConfig.setEnabled(enableConfig);
		menuItemRedo.setEnabled(enableRedo);
		menuItemHold.setEnabled(enableHold);

		menuItemMoveFirst.setEnabled(enableMove);
		menuItemMoveLast.setEnabled(enableMove);

		menuItemDeleteAll.setEnabled(enableDeleteAll);
		menuItemDelete.setEnabled(enableDelete);
	}

	protected void about()
	{
		jobManager.deviceAbout(nJobType);
	}

	protected void moveJobFirst()
	{
		jobManager.deviceMoveFirst(nJobType);
	}

	protected void moveJobLast()
	{
		jobManager.deviceMoveLast(nJobType);
	}

	protected void hold()
	{
		jobManager.deviceHold(nJobType);
	}

	protected void redo()
	{
		// Both JobManager flags are set before the call, so deviceRedo runs with them already
		// true.
		jobManager.iswaiting = true;
		jobManager.isripque = true;
		jobManager.deviceRedo(this.nJobType);
	}

	protected void delete()
	{
		jobManager.deviceRemoveSelection(this.nJobType);
	}

	protected void deleteByKey()
	{
		// The selection is read afresh here, not taken from the menu flags, so key deletion
		// applies its own status and pause rules.
		Object[] objRows = jobManager.getSelectedJobs(nJobType);
		if (objRows != null && objRows.length > 0)
		{
			// Deletion by key goes ahead only if no selected job is at status 0 and no selected
			// job is paused.
			BaseSimpleJob pausedjob, job = (BaseSimpleJob) objRows[0];
			boolean ispausejob = false;
			for (int i = 0; i < objRows.length; i++)
			{
				pausedjob = (BaseSimpleJob) objRows[i];
				if (pausedjob.ispausedjob() || pausedjob.getJobStatus() == 0)
					ispausejob = true;
			}
			if (job.getJobStatus() != 0 && !ispausejob)
			{
				jobManager.deviceRemoveSelection(this.nJobType);
			}
		}
	}

	protected void deleteAll()
	{
		jobManager.deviceRemoveAll(this.nJobType);
	}

	protected void config()
	{
		// Opens the template configuration for this queue, then calls deviceRedo with 0, the same
		// value nJobType holds.
		jobManager.isripque = true;
		jobManager.configTemplateParam(this.nJobType, true);
		jobManager.deviceRedo(0);
	}

	private Point getPreferredMenuLocation(JPopupMenu pMenu, MouseEvent evt, Component parent)
	{
		// Computes a spot for the menu in the event's component coordinates, shifted so the menu
		// does not run past the screen's right or bottom edge.
		Dimension screensize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension menusize = pMenu.getPreferredSize();

		int posX = evt.getX();
		int posY = evt.getY();

		Point p = evt.getPoint();
		// Starting from parent, each ancestor's location is added to the event point to
		// approximate its screen position; getPoint returns a new Point, so the event itself is
		// not changed.
		for (Component comp = parent; comp != null; comp = comp.getParent())
		{
			Point cp = comp.getLocation();
			p.translate(cp.x, cp.y);
		}


		// For example, on a 1920-wide screen with the click at screen x 1850 and a 200-wide menu,
		// 1850 + 200 exceeds 1920, so posX moves left by 200 and the menu opens to the left of the
		// pointer.
		if (p.x + menusize.width > screensize.width)
		{
			posX -= menusize.width;
		}
		if (p.y + menusize.height > screensize.height)
		{
			posY -= menusize.height;
		}

		return new Point(posX, posY);
	}
}
