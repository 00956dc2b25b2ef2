package cn.com.galvovex.utilities;

/**
 * A network failure with the status code that goes with it.
 */
public class NetworkException extends Exception {

	private long lErrorCode;

	public NetworkException(String strMessage, long lErrorCode) {
		super(strMessage);
		this.lErrorCode = lErrorCode;
	}

	public String toString() {
		return super.toString() + " (0x" + Long.toHexString(lErrorCode).toUpperCase() + ")";
	}
}
