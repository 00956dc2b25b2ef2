/*
 * Uploads a list of job files to the server's submitJob.aspx on a thread started by go(), one POST
 * per file with the raw bytes as the body and the job settings in the URL query. The caller sets
 * the files with setFiles, calls go, then polls getProgress, getMessage and done from another
 * thread, and reads getTaskStatus once done is true; reset clears the state for reuse. The shared
 * fields are volatile so those readers see the worker's latest values. The loop stops at the first
 * file whose status is not OK, and abort disconnects the current connection so a blocked write
 * ends.
 */
package cn.com.galvovex.jobmanager;

import cn.com.galvovex.framework.Framework;
import cn.com.galvovex.utilities.INIFileAccessor;
import cn.com.galvovex.utilities.ServerPageConstants;
import cn.com.galvovex.utilities.TemplateParam;
import cn.com.galvovex.utilities.UrlGetKeyPair;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedList;

/**
 * Sends job files to the server on a background thread, one POST to submitJob.aspx per file with
 * the file's bytes as the body. The first file that fails ends the upload. The getters are read
 * by the event thread while the upload runs.
 */
public class UploadFileTask {

    /** Bytes read from a file and written at a time, between two abort checks. */
    private static final int BUFFER_SIZE = 32768;

    private Framework framework;

    private File[] files;
    private TemplateParam templateParam;
    private boolean isDirectMode;
    private int nHoldMode;
    private int isOverrideTPLSet;

    private volatile boolean isDone;
    private volatile boolean isAbort;
    /** One of JobManager.UPLOAD_OK, UPLOAD_ABORT, UPLOAD_FAIL, UPLOAD_EXCCEDJOBS. */
    private volatile int nTaskStatus;
    private volatile String strMessage;
    private volatile long lTotalBytes;
    /**
     * Only the upload thread adds to it; fake mode adds a whole file length at once, real mode one
     * chunk at a time.
     */
    private volatile long lSentBytes;
    /** The connection of the file being sent, disconnected by abort. */
    private volatile HttpURLConnection connection;

    public UploadFileTask(JobManager jobManager) {
        this.framework = jobManager.framework;
        reset();
    }

    /**
     * Needed before reusing the object; it does not stop a running upload and leaves isDirectMode,
     * nHoldMode and isOverrideTPLSet as they were.
     */
    public void reset() {
        files = null;
        templateParam = null;
        isDone = false;
        isAbort = false;
        nTaskStatus = JobManager.UPLOAD_OK;
        strMessage = "";
        lTotalBytes = 0;
        lSentBytes = 0;
        connection = null;
    }

    public void setFiles(File[] files, TemplateParam templateParam, boolean isDirectMode, int nHoldMode,
            int isOverrideTPLSet) {
        this.files = files;
        this.templateParam = templateParam;
        this.isDirectMode = isDirectMode;
        this.nHoldMode = nHoldMode;
        this.isOverrideTPLSet = isOverrideTPLSet;
        // Shows the first file's name before go() runs; a null or empty array leaves the message
        // as it was.
        if (files != null && files.length > 0) {
            strMessage = files[0].getName();
        }
    }

    /**
     * Starts the upload and returns at once.
     */
    public void go() {
        // The thread is not kept; completion is seen only through done() and getTaskStatus().
        Thread thread = new Thread() {
            public void run() {
                upload();
            }
        };
        thread.start();
    }

    /** The name of the file being sent. */
    public String getMessage() {
        return strMessage;
    }

    /** Bytes sent so far over the bytes of all files, 0..100. */
    public int getProgress() {
        long lTotal = lTotalBytes;
        // With no total yet, or only empty files, progress is 0 until done and then 100. Example:
        // files of 30000 and 70000 bytes give a total of 100000; after the first file and one
        // 32768-byte chunk of the second, sent is 62768 and the result is 62.
        if (lTotal <= 0) {
            return isDone ? 100 : 0;
        }
        return (int) (lSentBytes * 100 / lTotal);
    }

    /**
     * Stops the upload after the current chunk; the file being sent is cut off.
     */
    public void abort() {
        // The flag is set before the connection is read, and postFile checks the flag after
        // storing its connection, so an abort that races with opening a connection is still seen
        // by one side.
        isAbort = true;
        HttpURLConnection conn = connection;
        if (conn != null) {
            conn.disconnect();
        }
    }

    /** True once the upload has succeeded, failed or been aborted. */
    public boolean done() {
        return isDone;
    }

    public int getTaskStatus() {
        return nTaskStatus;
    }

    private void upload() {
        int nStatus = JobManager.UPLOAD_OK;
        try {
            // Null or empty files skip the loop and end with UPLOAD_OK, and progress then reads
            // 100.
            if (files != null && files.length > 0) {
                long lTotal = 0;
                for (int i = 0; i < files.length; i++) {
                    lTotal += files[i].length();
                }
                lTotalBytes = lTotal;

                // The template is serialised once and the same text goes into every file's
                // request.
                INIFileAccessor templateIni = new INIFileAccessor();
                StringWriter stringWriter = new StringWriter(4096);
                TemplateParam.saveCurrentInstance(templateIni, templateParam);
                templateIni.save(stringWriter);
                String strTemplate = stringWriter.toString();

                for (int i = 0; i < files.length; i++) {
                    // Abort is checked here between files; within a file postFile checks it before
                    // each chunk.
                    if (isAbort) {
                        nStatus = JobManager.UPLOAD_ABORT;
                        break;
                    }
                    strMessage = files[i].getName();
                    nStatus = uploadFile(files[i], strTemplate);
                    if (nStatus != JobManager.UPLOAD_OK) {
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // An exception from template saving or elsewhere counts as a failure, unless abort was
            // requested, in which case it counts as an abort.
            nStatus = isAbort ? JobManager.UPLOAD_ABORT : JobManager.UPLOAD_FAIL;
        } finally {
            connection = null;
            // Status is stored before isDone; both are volatile, so a reader that sees done() true
            // also reads this status, and the finally block sets them on success, failure and
            // abort alike.
            nTaskStatus = nStatus;
            isDone = true;
        }
    }

    /**
     * Sends one file; returns the task status it leads to.
     */
    private int uploadFile(File file, String strTemplate) {
        // Tracing needs both the global trace mode and the upload trace option.
        boolean isTraceParam = framework.getTraceMode() && framework.getTraceOptionParam().isTraceJM_Upload();
        LinkedList list = new LinkedList();
        // Each pair becomes one query parameter of the URL; the whole template text travels in
        // value, and id comes from the framework.
        UrlGetKeyPair keyPair = new UrlGetKeyPair("action", "upload");
        list.add(keyPair);
        keyPair = new UrlGetKeyPair("filename", file.getName());
        list.add(keyPair);
        keyPair = new UrlGetKeyPair("erroroption", String.valueOf(framework.getSystemParameter().getErrorJobPolicy()));
        list.add(keyPair);
        keyPair = new UrlGetKeyPair("finishoption", String.valueOf(framework.getSystemParameter().getFinishJobPolicy()));
        list.add(keyPair);
        keyPair = new UrlGetKeyPair("directmode", isDirectMode ? "1" : "0");
        list.add(keyPair);
        keyPair = new UrlGetKeyPair("holdmode", String.valueOf(nHoldMode));
        list.add(keyPair);
        keyPair = new UrlGetKeyPair("OverrideTPLSet", String.valueOf(isOverrideTPLSet));
        list.add(keyPair);
        keyPair = new UrlGetKeyPair("value", strTemplate);
        list.add(keyPair);
        keyPair = new UrlGetKeyPair("id", String.valueOf(framework.getCombineID()));
        list.add(keyPair);
        String strUrl = ServerPageConstants.getUrlParam(framework.getServerIPAddress(),
                "fpsWebServer/submitJob.aspx", list);

        if (isTraceParam) {
            StringBuffer strTraceBuf = new StringBuffer();
            String strDecodeUrl = ServerPageConstants.decodeUrl(strUrl);
            strTraceBuf.append(framework.getResString("Trace.url")).append("  ").append(strDecodeUrl);
            framework.printInfo(strTraceBuf.toString());
        }

        String strRet = null;
        // Fake mode sends nothing, credits the whole file to progress at once and parses a canned
        // OK reply.
        if (framework.getFakeMode()) {
            strRet = fakeUploadMethod();
            lSentBytes += file.length();
        } else {
            try {
                strRet = postFile(strUrl, file);
            } catch (IOException ie) {
                // A disconnect caused by abort reaches here as an IOException; it is reported as
                // an abort, not as a connection error.
                if (isAbort) {
                    return JobManager.UPLOAD_ABORT;
                }
                ie.printStackTrace();
                printError(file, "Word.web.connect.err");
                return JobManager.UPLOAD_FAIL;
            }
            // postFile returns null only when it saw the abort flag.
            if (strRet == null) {
                return JobManager.UPLOAD_ABORT;
            }
        }

        // The reply is "status=<decimal>".
        String strStatus = strRet.substring(strRet.indexOf("=") + 1);
        // Takes the text after the first '=' up to any '&'; for example "status=42&x=1" becomes
        // "42". With no '=' the whole reply is parsed, since indexOf returns -1.
        if (strStatus.indexOf("&") != -1) {
            strStatus = strStatus.substring(0, strStatus.indexOf("&"));
        }
        long lStatus;
        try {
            // A missing or non-numeric value fails the file with the unknown-request message.
            lStatus = Long.parseLong(strStatus.trim());
        } catch (NumberFormatException ne) {
            printError(file, "Word.web.req.unknown");
            return JobManager.UPLOAD_FAIL;
        }
        if (isTraceParam) {
            StringBuffer strTraceBuf = new StringBuffer();
            // The trace shows the status in upper-case hexadecimal.
            String strStatusID = Long.toHexString(lStatus);
            strStatusID = strStatusID.toUpperCase();
            strTraceBuf.append(framework.getResString("Trace.statuscode")).append("  ").append(strStatusID);
            framework.printInfo(strTraceBuf.toString());
        }
        // Only these two codes are recognised; any other value is reported as an unknown reply and
        // fails the upload.
        if (lStatus == 4294967294L) {
            return JobManager.UPLOAD_OK;
        } else if (lStatus == 4294902075L) {
            return JobManager.UPLOAD_EXCCEDJOBS;
        }
        printError(file, "Word.web.req.unknown");
        return JobManager.UPLOAD_FAIL;
    }

    /**
     * POSTs the file's bytes to strUrl and returns the reply, or null when aborted.
     */
    private String postFile(String strUrl, File file) throws IOException {
        // The connection is published before any I/O so abort() can disconnect it; the flag check
        // right after covers an abort that came before it was published.
        HttpURLConnection conn = (HttpURLConnection) new URL(strUrl).openConnection();
        connection = conn;
        if (isAbort) {
            return null;
        }
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "application/octet-stream");
        // Fixed-length streaming sends the body without buffering it all in memory, and the bytes
        // written must match this declared length.
        conn.setFixedLengthStreamingMode(file.length());

        InputStream in = new FileInputStream(file);
        try {
            OutputStream out = conn.getOutputStream();
            byte[] buffer = new byte[BUFFER_SIZE];
            int n;
            // The abort flag is checked before each chunk, so at most the chunk already being
            // written goes out after abort.
            while ((n = in.read(buffer)) > 0) {
                if (isAbort) {
                    conn.disconnect();
                    return null;
                }
                out.write(buffer, 0, n);
                lSentBytes += n;
            }
            out.close();
        } finally {
            in.close();
        }

        StringBuffer strBuf = new StringBuffer();
        Reader reader = null;
        try {
            // The reply body is decoded as UTF-8, and the connection is disconnected whether or
            // not the reading succeeds.
            reader = new InputStreamReader(conn.getInputStream(), "UTF-8");
            char[] chars = new char[1024];
            int n;
            while ((n = reader.read(chars)) > 0) {
                strBuf.append(chars, 0, n);
            }
        } finally {
            if (reader != null) {
                reader.close();
            }
            conn.disconnect();
        }
        // Line breaks are removed so the reply parses as one line.
        return strBuf.toString().replaceAll("[\r\n]", "");
    }

    /** A failed file is told in the information pane; the caller shows no message for it. */
    private void printError(File file, String strKey) {
        StringBuffer strBuf = new StringBuffer();
        strBuf.append(file.getName()).append(": ").append(framework.getResString(strKey));
        framework.printInfo(strBuf.toString(), 3);
    }

    /**
     * Builds a reply that the OK branch of uploadFile accepts, so fake uploads succeed.
     */
    private String fakeUploadMethod() {
        StringBuffer strBuf = new StringBuffer();
        strBuf.append("status").append("=");
        strBuf.append(String.valueOf(4294967294L));
        return strBuf.toString();
    }
}
