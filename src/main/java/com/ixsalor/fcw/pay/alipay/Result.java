package com.ixsalor.fcw.pay.alipay;

/**
 * Parses the string the Alipay SDK returns: resultStatus={9000};memo={...};result={...}
 */
public class Result {
	private String status;
	private String memo;

	public Result(String raw) {
		status = getValue(raw, "resultStatus");
		memo = getValue(raw, "memo");
	}

	private static String getValue(String raw, String key) {
		String prefix = key + "={";
		int start = raw.indexOf(prefix);
		if (start < 0) {
			return null;
		}
		start += prefix.length();
		int end = raw.indexOf('}', start);
		return end < 0 ? raw.substring(start) : raw.substring(start, end);
	}

	/**
	 * @return resultStatus, "9000" when paid
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * @return the memo text Alipay gives the user (empty when paid)
	 */
	public String getResult() {
		return memo;
	}
}
