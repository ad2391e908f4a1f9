package yek.bi;

import com.green.common.Constans;

/**
 * Define some constant values for networking and logic control.
 * The statistics server sits under the app's one server setting (Constans.URL), path prefix "bi/".
 */
public class Constant {

	public static String Reg_CGI = Constans.URL + "bi/usersign";
	public static String Reg_CGI_TEST = Constans.URL + "bi/test/usersign";
	public static String Log_CGI = Constans.URL + "bi/big/log";
	public static String Log_CGI_TEST = Constans.URL + "bi/test/big/log";
	public static String Time_CGI = Constans.URL + "bi/time";

	public static String Exception_CGI = Constans.URL + "bi/android/exception";

	/**
	 * 10 * 1000 gives 10000, ten seconds if read in milliseconds like the 30000 timeouts below.
	 * Not final, so it can be reassigned at runtime.
	 */
	public static int SEND_EVENT_INTERVAL = 10 * 1000;

	public static final int IGNOE_PAGE_TIME = 30;

	public static final int CHECK_STATE_DELAY = 300;

	public static final int API_CONNECT_TIMEOUT = 30000;// 30s

	public static final int API_SOCKET_TIMEOUT = 30000;// 30s
}
