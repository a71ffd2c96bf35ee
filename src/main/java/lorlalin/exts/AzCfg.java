/*
 * Holds the key under which a pay result carries its status, and the values that status can take.
 * 0 is success, and every other value is negative.
 */
package lorlalin.exts;

/** The pay status that Anzhi's own pay callback reads from the SDK's result. */
public class AzCfg {

	public static final String KEY_PAY_STATUS = "pay_status";

	public static final int PAY_STATUS_SUCCESS = 0;
	public static final int PAY_STATUS_FAILED = -1;
	/**
	 * Each value from here down is a distinct error code, running from -2 to -12, apart from the
	 * plain failure -1.
	 */
	public static final int PAY_STATUS_ERROR_MENDS = -2;
	public static final int PAY_STATUS_ERROR_EXCEPTION = -3;
	public static final int PAY_STATUS_ERROR_INFOR_TOO_MUCH = -4;
	public static final int PAY_STATUS_ERROR_LOST = -5;
	public static final int PAY_STATUS_ERROR_ORDER_GEN = -6;
	public static final int PAY_STATUS_ERROR_ORDER_SIGN = -7;
	public static final int PAY_STATUS_ERROR_SIGN = -8;
	public static final int PAY_STATUS_ERROR_NO_NET = -9;
	public static final int PAY_STATUS_ERROR_NO_CPID = -10;
	public static final int PAY_STATUS_ERROR_SMS_MSG = -11;
	public static final int PAY_STATUS_ERROR_PAYMENT = -12;
}
