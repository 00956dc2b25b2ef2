/*
 * Runs a background loop that repeatedly fetches job queue snapshots and device status and hands
 * the parsed job arrays to the JobManager. The data comes either from a web page requested once
 * per queue or, in fake mode, from .dat files in the install's Temp directory. Each cycle,
 * refreshJobQue fills the four array fields, pushes the non-null ones into the manager and then
 * sets them to null, so the fields carry data only within one cycle. The Device section of the
 * same INI data updates the print and printed progress panes along the way. Pausing, resuming and
 * the timed sleep share this object's monitor with refreshJobQue.
 */
package cn.com.galvovex.jobmanager;

import cn.com.galvovex.framework.Framework;
import cn.com.galvovex.utilities.AccessUrl;
import cn.com.galvovex.utilities.BaseSimpleJob;
import cn.com.galvovex.utilities.INIFileAccessor;
import cn.com.galvovex.utilities.ServerPageConstants;
import cn.com.galvovex.utilities.UrlGetKeyPair;

import java.io.File;
import java.io.StringReader;
import java.util.LinkedList;

/**
 * 刷新当前作业队列的线程
 */
public class RefreshJobQueThread extends Thread {

    /**
     * Set true when run starts and false when the loop exits; isAliveThread reports it.
     */
    private boolean isAlive = false; //线程存活标记

    /**
     * Milliseconds passed to wait between refresh cycles while the thread is not suspended.
     */
    private long lWaitTime; //刷新作业队列的时间间隔

    /**
     * Checked only inside fauxWait, so a suspend takes effect after the current refresh finishes;
     * while it is set, the thread waits with no timeout until fauxResume notifies it.
     */
    private boolean isSuspend = false; //线程暂停标志

    private boolean isAborted = false; //线程中止标记

    private Framework framework; //框架引用

    private JobManager jobManager; //作业管理器引用

    /**
     * A null array means the queue was not updated this cycle, while an empty array means the
     * server listed no jobs.
     */
    private BaseSimpleJob[] ripJobs; //RIP队列作业

    private BaseSimpleJob[] printJobs; //打印队列作业

    private BaseSimpleJob[] printedJobs; //完成队列作业

    /**
     * Filled only in fake mode, since getJobQue() does not request a trap queue.
     */
    private BaseSimpleJob[] trapJobs; //TRAP队列作业

    /**
     * 构造函数
     * 
     * @param jobManager
     *            作业管理器
     * @param waitTime
     *            刷新作业队列的时间间隔
     */
    public RefreshJobQueThread(JobManager jobManager, long waitTime) {
        super("Refresh Job Queue Thread"); //$NON-NLS-1$

        lWaitTime   = waitTime;
        this.jobManager = jobManager;
        // The manager's framework must already be set, because it is copied here once and used for
        // every later request.
        framework   = jobManager.framework;
    }

    /**
     * 设置终止线程标志
     */
    public void setAbort() {
        // Does not notify, so a thread suspended in wait(0) keeps waiting until fauxResume; a
        // running thread stops once its current wait ends.
        isAborted = true;
    }

    /**
     * 判断线程是否暂停
     * 
     * @return 暂停返回true,否则返回false
     */
    public boolean isSuspend() {
        return isSuspend;
    }

    /**
     * 暂停线程
     */
    public void fauxSuspend() {
        isSuspend = true;
    }

    /**
     * 唤醒暂停中的线程
     */
    public void fauxResume() {
        // The monitor is needed for notify to reach a thread in fauxWait; if a refresh is running,
        // this blocks until refreshJobQue returns, since both use the same lock.
        synchronized (this) {
            isSuspend = false;
            notify();
        }
    }

    /**
     * 得到线程的状态
     * 
     * @return 存活状态为true,否则为false
     */
    public boolean isAliveThread() {
        return isAlive;
    }

    /**
     * 运行线程
     */
    public void run() {
        isAlive = true;
        while (isAlive) {
            try {//刷新作业队列
                // Any exception, including parse errors in the returned data, is dropped, and the
                // loop goes on to the next cycle.
                refreshJobQue();
            } catch (Exception e) {//忽略异常，继续下一次刷新
            }
            try {
                fauxWait();
            } catch (Exception e) {
            }

            // The abort flag is checked only after the wait, so stopping can lag by up to
            // lWaitTime.
            if (isAborted) {//如果需要终止线程则跳出
                break;
            }
        }

        isAlive = false;

    }

    /**
     * 实际处理作业刷新
     */
    protected synchronized void refreshJobQue() {
        // In fake mode all four queues, including trap, are read from files; otherwise three
        // queues are fetched over HTTP.
        if (framework.getFakeMode()) { //如果框架为假设模式
            fakeGetJobQue();
        } else {
            getJobQue();
        }
        if (ripJobs != null) {
            jobManager.addRipJob2Que(ripJobs);
        }
        if (printJobs != null) {
            jobManager.addPrintJob2Que(printJobs);
        }
        if (printedJobs != null) {
            jobManager.addPrintedJob2Que(printedJobs);
        }
        if (trapJobs != null) {
            jobManager.addTrapJob2Que(trapJobs);
        }
        //清空队列作业数据
        ripJobs = null;
        // Clearing means a field left unassigned in the next cycle, such as trapJobs outside fake
        // mode, is not pushed again.
        printJobs = null;
        printedJobs = null;
        trapJobs = null;
    }

    /**
     * 获取RIP、打印及完成队列的作业
     */
    void getJobQue() {
        // Queue ids 0, 1 and 2 select the RIP, print and printed queues; each call is a separate
        // request and may return null on its own.
        ripJobs = getJobQue(0);
        printJobs   = getJobQue(1);
        printedJobs = getJobQue(2);
    }

    /**
     * 假设模式下从临时目录中的文件加载作业队列数据
     */
    void fakeGetJobQue() {
        INIFileAccessor iniFile = null;
        // Each file is read as INI data in the same layout the page returns, so doWithDeviceInfo
        // and loadJobQue handle both sources alike.
        File tempDir = new File(framework.getInstalledPath(), "Temp"); //$NON-NLS-1$

        iniFile = new INIFileAccessor(new File(tempDir, "ripjob.dat")); //RIP加工作业
        // Ids 0 and 3 return early in doWithDeviceInfo, so only the print and printed files update
        // progress panes.
        doWithDeviceInfo(iniFile, 0);
        ripJobs = loadJobQue(iniFile);

        iniFile = new INIFileAccessor(new File(tempDir, "printjob.dat")); //打印加工作业
        doWithDeviceInfo(iniFile, 1);
        printJobs = loadJobQue(iniFile);

        iniFile = new INIFileAccessor(new File(tempDir, "printedjob.dat")); //打印完成
        doWithDeviceInfo(iniFile, 2);
        printedJobs = loadJobQue(iniFile);

        iniFile = new INIFileAccessor(new File(tempDir, "trapjob.dat")); //TRAP作业
        doWithDeviceInfo(iniFile, 3);
        trapJobs = loadJobQue(iniFile);
    }

    /**
     * 调用fpsWebServer/getJobList.aspx页面获取指定队列下的所有作业
     * 
     * @param queueid
     *            指定的队列
     * @return 作业信息
     */
    private BaseSimpleJob[] getJobQue(int queueid) {
        INIFileAccessor iniFile = null;
        BaseSimpleJob[] jobs = null;
        //建立请求作业列表的链接
        AccessUrl accessUrl = new AccessUrl();
        // The query carries the action, the queue id and the framework's combine ID, and
        // getUrlParam builds the page URL from these and the server address.
        LinkedList<UrlGetKeyPair> list = new LinkedList<UrlGetKeyPair>();
        //要请求的作业列表队列
        UrlGetKeyPair actionKeyPair = new UrlGetKeyPair("action", "getjoblist"); //$NON-NLS-1$
        list.add(actionKeyPair);
        //获取指定队列的作业
        UrlGetKeyPair queIDKeyPair = new UrlGetKeyPair("queueid", String
                .valueOf(queueid));
        list.add(queIDKeyPair);
        UrlGetKeyPair idKeyPair = new UrlGetKeyPair("id", String
                .valueOf(framework.getCombineID()));
        list.add(idKeyPair);

        //获取得到的作业
        String strUrl = ServerPageConstants.getUrlParam(framework.getServerIPAddress(),
                "fpsWebServer/getJobList.aspx", list);
        String strRet = accessUrl.ReadUrl(strUrl, true);
        //获取访问链接返回的状态信息
        long lRet = accessUrl.getAccessResult();

        // The decoded URL is traced before the result is checked, so it is printed even when the
        // request fails.
        if (framework.getTraceMode()) {//如果为调试模式
            //得到网站请求作业队列的模式为指定作业队列的sppollist,printlist等等
            if ((queueid == 0
                    && framework.getTraceOptionParam().isTraceJM_SpoolList())
                    || (queueid == 1 && framework.getTraceOptionParam()
                            .isTraceJM_PrintList())
                    || (queueid == 2 && framework.getTraceOptionParam()
                            .isTraceJM_PrintedList())
                    || (queueid == 3 && framework.getTraceOptionParam()
                            .isTraceJM_TrapList())) {
                StringBuffer strTraceBuf = new StringBuffer();
                String strDecodeUrl = ServerPageConstants.decodeUrl(strUrl);
                strTraceBuf.append(framework.getResString("Trace.url")).append("  ").append( //$NON-NLS-1$ //$NON-NLS-2$
                        strDecodeUrl);
                framework.printInfo(strTraceBuf.toString());
            }
        }

        // The access result is compared with the value this code treats as a successful read; any
        // other value goes to the branch at the end.
        if (lRet == 4294901825L) {//如果访问连接成功
            //获取状态码
            String strStatus = strRet.substring(strRet.indexOf("=") + 1); //$NON-NLS-1$

            String strIniSegment = null;
            //如果页面返回的是INI格式数据
            int nNextIndex = strStatus.indexOf("="); //$NON-NLS-1$
            if (nNextIndex != -1) {
                strIniSegment = strStatus.substring(nNextIndex + 1);
                strStatus = strStatus.substring(0,strStatus.indexOf("&")); //$NON-NLS-1$
            }
            // Non-numeric status text throws NumberFormatException, which run swallows, so the
            // remaining queues are not fetched this cycle.
            long lStatus = Long.parseLong(strStatus);

            if (framework.getTraceMode()) {//调试模式下响应项目
                //得到网站请求作业队列的模式为指定作业队列的sppollist,printlist等等
                if ((queueid == 0 && framework.getTraceOptionParam()
                        .isTraceJM_SpoolList())
                        || (queueid == 1 && framework.getTraceOptionParam()
                                .isTraceJM_PrintList())
                        || (queueid == 2 && framework
                                .getTraceOptionParam().isTraceJM_PrintedList())
                        || (queueid == 3 && framework.getTraceOptionParam()
                                .isTraceJM_TrapList())) {
                    StringBuffer strTraceBuf = new StringBuffer();
                    // For example, a status of 255 is traced as "FF".
                    String strStatusID = Long.toString(lStatus, 16); //16进制状态值
                    strStatusID = strStatusID.toUpperCase(); //状态ID字符串
                    strTraceBuf.append(framework.getResString("Trace.statuscode")).append("  ") //$NON-NLS-1$//$NON-NLS-2$
                            .append(strStatusID);
                    framework.printInfo(strTraceBuf.toString());
                }
            }

            //状态码为0xFFFFFFFE且带有INI数据时加载作业
            if (lStatus == 4294967294L && strIniSegment != null) {
                // The INI text is parsed in memory; its Device section feeds the panes and its
                // JobList section the jobs.
                iniFile = new INIFileAccessor(new StringReader(strIniSegment));
                doWithDeviceInfo(iniFile, queueid);
                //加载作业
                jobs = loadJobQue(iniFile);
                if (framework.getTraceMode()) {//调试模式下的作业列表
                    //得到网站请求作业队列的模式为指定作业队列的sppollist,printlist等等
                    if ((queueid == 0 && framework.getTraceOptionParam()
                            .isTraceJM_SpoolList())
                            || (queueid == 1 && framework
                                    .getTraceOptionParam().isTraceJM_PrintList())
                            || (queueid == 2 && framework
                                    .getTraceOptionParam().isTraceJM_PrintedList())
                            || (queueid == 3 && framework.getTraceOptionParam()
                                    .isTraceJM_TrapList())) {
                        framework.printInfo(strIniSegment);
                    }
                }
            } else if (queueid == 0) {		//请求无效时清空进度显示
                // Only the RIP request resets the panes, so a rejected reply is reported once per
                // cycle rather than once per queue.
                DeviceProgressPane progressPane = null;

                progressPane = jobManager.jobManagerPane.printQuePane.getProgressPane();
                progressPane.setProgress("");
                progressPane.setAnimatingProgress(false, "", 0); //$NON-NLS-1$

                progressPane = jobManager.jobManagerPane.printedQuePane.getProgressPane();
                progressPane.setProgress("");
                progressPane.setPrinterStatus(-1, ""); //$NON-NLS-1$
                //设备作业队列无法响应
                String strInvalidAction = framework.getResString("Job.que.request.invalid"); //$NON-NLS-1$
                framework.printInfo(strInvalidAction, 2);
            }
        } else if (queueid == 0) { //访问失败时清空进度显示
            // Same pane reset as above, but printed with the request-error message and a different
            // second argument.
            DeviceProgressPane progressPane = null;

            progressPane = jobManager.jobManagerPane.printQuePane.getProgressPane();
            progressPane.setProgress("");
            progressPane.setAnimatingProgress(false, "", 0);

            progressPane = jobManager.jobManagerPane.printedQuePane.getProgressPane();
            progressPane.setProgress("");
            progressPane.setPrinterStatus(-1, ""); //$NON-NLS-1$

            String strInvalidRequest = framework.getResString("Job.que.request.err"); //$NON-NLS-1$
            framework.printInfo(strInvalidRequest, 3);
        }
        // Null here means either a failed request or an unchanged queue; refreshJobQue skips
        // pushing in both cases.
        return jobs;
    }

    /**
     * 进行设备状态信息处理
     * 
     */
    private void doWithDeviceInfo(INIFileAccessor iniFile, int deviceType) {
        DeviceProgressPane progressPane = null;

        // Type 1 is the print queue pane and type 2 the printed pane; any other type, including 0
        // and 3, leaves the panes untouched.
        if (deviceType == 1) {

            progressPane = jobManager.jobManagerPane.printQuePane.getProgressPane();

        } else if (deviceType == 2) {

            progressPane = jobManager.jobManagerPane.printedQuePane.getProgressPane();

        } else {

            return;
        }
		//ProcessStatus	作业处理状态，0表示空闲
        int nProcessStatus = Integer.parseInt(iniFile.get("Device","ProcessStatus", "0"));

        //IsSwitchOn	打印开关的状态（0:关;1:开）
        boolean isSwitchOn = (iniFile.get("Device", "IsSwitchOn", "0").equals("1") ? true : false);

        //作业名
        String processMsg = iniFile.get("Device","ProcessMsg", "");

        //PageNumber		作业的页码等信息
        String strPageNumber = iniFile.get("Device","PageNumber", "");

        //ExtraMsg 额外的信息
        iniFile.get("Device","ExtraMsg", "");

        //进度条下文字提示信息
        String progressMsg = iniFile.get("Device","ProgressMsg", "");

        //进度条的进度
        int progressPersent = Integer.parseInt(iniFile.get("Device","Progress", "0"));

        //打印开关状态
        progressPane.setIsSwitchOn(isSwitchOn);

        // For ProcessMsg "A" and PageNumber "3" the pane shows "A / 3"; an empty ProcessMsg clears
        // both texts.
        if (processMsg.length() > 0) {

            StringBuffer strProgressBuf = new StringBuffer();
            strProgressBuf.append(processMsg).append(" / ").append(strPageNumber); //$NON-NLS-1$

            progressPane.setProgress(strProgressBuf.toString());

        } else {

            progressPane.setProgress("", ""); //$NON-NLS-1$ //$NON-NLS-2$
        }

        //进度条动画效果
        if (deviceType == 1) {

            // Animation runs whenever ProcessStatus is non-zero, with ProgressMsg as the caption
            // and Progress as the bar value.
            progressPane.setAnimatingProgress(nProcessStatus != 0, progressMsg, progressPersent);

        } else if (deviceType == 2) {

            //StatusID：设备状态id，用来设定图标
            int nGroupID = Integer.parseInt(iniFile.get("Device","StatusID", "-1"));

            //SubStatusID：设备状态子项id
            int nItemID = Integer.parseInt(iniFile.get("Device","SubStatusID", "-1"));

            //ItemDetail原因码
            int nItemDetail = Integer.parseInt(iniFile.get("Device","ItemDetail", "-1"));

            //获取设备状态字符串
            StringBuffer strStatus = new StringBuffer();

            // If the item string is "X" and the group string is "G", the pane shows "X / G"; with
            // no item string only "G" is shown.
            String strItem = framework.getDeviceStatusItemString(nGroupID,nItemID,nItemDetail);
            if (strItem != null && strItem.length() > 0) {
                strStatus.append(strItem);
                strStatus.append(" / ");
            }

            // When the item string is exactly "Unknown", the ten characters of "Unknown / " are
            // removed, so only the group string remains.
            if(strStatus.toString().equals("Unknown / ")){
                strStatus.delete(0,10);
            }

            strStatus.append(framework.getDeviceStatusGroupString(nGroupID));

            // Status ids default to -1 when absent, which falls to the default case and gives icon
            // 0.
            int nStatus = getDeviceStatusIconIndex(nGroupID);
            progressPane.setPrinterStatus(nStatus, strStatus.toString());
        }

    }

    /**
     * 获取设备状态对应的图标索引
     * 
     * @param nGroupID
     *            设备状态
     * @return 设备状态对应的图标索引
     */
    private int getDeviceStatusIconIndex(int nGroupID) {
        // Group 32 gives icon 0; 33 to 36 and 39 give 1; 40 to 45 and 47 give 2; 37, 38 and 75
        // give 3. Any other id, such as 46, gives 0.
        int nRet = 0;

        switch (nGroupID) {
            case 32: {
                nRet = 0;
                break;
            }
            case 33: {
                nRet = 1;
                break;
            }
            case 34: {
                nRet = 1;
                break;
            }
            case 35: {
                nRet = 1;
                break;
            }
            case 36: {
                nRet = 1;
                break;
            }
            case 37: {
                nRet = 3;
                break;
            }
            case 38: {
                nRet = 3;
                break;
            }
            case 39: {
                nRet = 1;
                break;
            }
            case 40: {
                nRet = 2;
                break;
            }
            case 41: {
                nRet = 2;
                break;
            }
            case 42: {
                nRet = 2;
                break;
            }
            case 43: {
                nRet = 2;
                break;
            }
            case 44: {
                nRet = 2;
                break;
            }
            case 45: {
                nRet = 2;
                break;
            }
            case 47: {
                nRet = 2;
                break;
            }
            case 75: {
                nRet = 3;
                break;
            }
            default: {
                nRet = 0;
            }
        }

        return nRet;
    }

    /**
     * 将INIFileAccesor中的作业队列信息加载到作业封装对象
     * 
     * @param iniFile
     *            保存作业队列文件的访问指针
     * @return 指定队列种的所有作业封装对象,如果作业队列没有更新则返回null
     */
    private BaseSimpleJob[] loadJobQue(INIFileAccessor iniFile) {

        //进行作业刷新判断,0则不更新
        if (iniFile.get("JobList", "IsUpdate", "1").equals("0")) { //$NON-NLS-1$ //$NON-NLS-2$
            // IsUpdate defaults to "1", so data without the key is loaded; only an explicit "0"
            // returns null, and nothing is pushed for this queue.
            return null;
        }

        //指定队列中作业的个数
        int number = Integer.parseInt(iniFile.get("JobList", "Number", "0")); //$NON-NLS-1$ //$NON-NLS-2$

        // A missing Number gives an empty array, which, unlike null, is still passed to the
        // manager.
        BaseSimpleJob[] jobs = new BaseSimpleJob[number];

        String strNumber;

        //将作业信息加载到Job中
        for (int i = 0; i < number; i++) {
            // Jobs are read under the names Number0, Number1 and so on; with Number=2 the names
            // are Number0 and Number1.
            strNumber = "Number"; //$NON-NLS-1$
            strNumber = new StringBuffer(strNumber).append(String.valueOf(i))
                    .toString();

            jobs[i] = new BaseSimpleJob();
            jobs[i].loadSavedInstance(iniFile, strNumber);

        }

        return jobs;
    }

    
    /**
     * 按照指定时间间隔等待
     * 
     * @throws InterruptedException
     *             异常
     */
    private void fauxWait() throws InterruptedException {
        // Any return from wait, including a spurious wakeup, starts the next cycle; if the thread
        // is still suspended, it refreshes once more and then waits again.
        synchronized (this) {
            if (isSuspend) {
                wait(0);
            } else {
                wait(lWaitTime);
            }

        }
    }
}
