/*
 * Routes a hybrid-page link through a fixed chain of action handlers built once in static fields.
 * Both route overloads pass the href as the action name, together with the model, to the head of
 * the chain and differ only in activity type.
 */
package com.ixsalor.fcw.hybrid.router;

import com.ixsalor.fcw.hybrid.action.NavBarAction;
import com.ixsalor.fcw.hybrid.action.PhoneAction;
import com.ixsalor.fcw.hybrid.action.PullFreshAction;
import com.ixsalor.fcw.hybrid.action.ToastAction;
import com.ixsalor.fcw.hybrid.action.WebViewAction;
import com.ixsalor.fcw.ui.activity.base.BaseCordovaActivity;
import com.ixsalor.fcw.ui.activity.base.BaseFragmentActivity;

/**
 * 通用路由控制器
 */
public class Router {

    /**
     * Built first with no successor, so it ends the chain. Each later field wraps the one before
     * it.
     */
    private static PhoneAction baseHandler = new PhoneAction(null);
    private static NavBarAction pageHandler = new NavBarAction(baseHandler);
    private static ToastAction urlHandler = new ToastAction(pageHandler);
    private static PullFreshAction tabHandler = new PullFreshAction(urlHandler);
    private static WebViewAction lastHandler = new WebViewAction(tabHandler);

    public static void route(BaseFragmentActivity activity, String href, String model) {
        lastHandler.handle(activity, href, model);
    }

    public static void route(BaseCordovaActivity activity, String href, String model) {
        lastHandler.handle(activity, href, model);
    }
}
