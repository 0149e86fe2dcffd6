// Stand-in for afinal's AjaxCallBack (an HTTP callback): the steps of a request, each on the main thread.
package net.tsz.afinal.http;

/**
 * Subclasses override the steps they need.
 */
public abstract class AjaxCallBack<T> {

	public void onStart() {
	}

	/** count: bytes in all (-1 when unknown); current: bytes so far. */
	public void onLoading(long count, long current) {
	}

	public void onSuccess(T t) {
	}

	/** errorNo: the HTTP status when the server refused, else 0. */
	public void onFailure(Throwable t, int errorNo, String strMsg) {
	}
}
