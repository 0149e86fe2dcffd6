// Stand-in for afinal's AjaxCallBack (an HTTP callback): the step the app overrides, on the main thread.
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {

	public void onSuccess(T t) {
	}
}
