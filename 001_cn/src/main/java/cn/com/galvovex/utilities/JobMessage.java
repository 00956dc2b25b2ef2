package cn.com.galvovex.utilities;

import java.io.Serializable;
import java.util.StringTokenizer;

/**
 * One message of a job, as the server sends it: "que type id text", where que is 0 for the RIP and
 * 1 for printing, type 1 a warning and 2 an error, id the unsigned decimal message ID, and the text
 * the rest of the line. A missing line gives an empty message.
 */
public class JobMessage implements Serializable, Cloneable {

    private int nMsgQue;
    private int nMsgType;
    private long lMsgID;
    private String strMsg = "";

    public JobMessage(String strLine) {
        if (strLine == null) {
            return;
        }
        StringTokenizer token = new StringTokenizer(strLine, " ");
        if (token.countTokens() < 3) {
            strMsg = strLine;
            return;
        }
        nMsgQue = Integer.parseInt(token.nextToken());
        nMsgType = Integer.parseInt(token.nextToken());
        lMsgID = Long.parseLong(token.nextToken());
        if (token.hasMoreTokens()) {
            strMsg = token.nextToken("").substring(1);
        }
    }

    public int getMsgQue() {
        return nMsgQue;
    }

    public long getMsgID() {
        return lMsgID;
    }

    public String getMsg() {
        return strMsg;
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError();
        }
    }
}
