package com.ixsalor.fcw.hybrid.router;

import com.ixsalor.fcw.ui.activity.base.BaseCordovaActivity;
import com.ixsalor.fcw.ui.activity.base.BaseFragmentActivity;

/**
 * 路由控制器
 */
public class RouterHandler {
    public static final String ROUTER_ACTION = "routerAction";

    protected String action;
    /**
     * Next handler in the chain. Null ends it, so an action no handler matches goes no further.
     */
    protected RouterHandler next;

    public RouterHandler(){

    }
    public RouterHandler(RouterHandler next){
        this.next = next;
    }

    /**
     * Returns true only when this handler's own action equals the given one. A match further down
     * the chain still makes this call return false.
     */
    public boolean handle(BaseFragmentActivity baseActivity, String action, String model) {
        try {
            if (this.action.equals(action)) return true;

            // Not this handler's action: pass it down the chain
            if (next != null) next.handle(baseActivity, action, model);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return false;
    }

    // Empty by default; subclasses supply the action's work
    public void onRouteEnd(BaseFragmentActivity baseActivity, String model) {
    }

    /**
     * The same chain walk as the BaseFragmentActivity overload, for Cordova activities.
     */
    public boolean handle(BaseCordovaActivity baseActivity, String action, String model) {
        try {
            if (this.action.equals(action)) return true;

            // Not this handler's action: pass it down the chain
            if (next != null) next.handle(baseActivity, action, model);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return false;
    }

    // Empty by default; subclasses supply the action's work
    public void onRouteEnd(BaseCordovaActivity baseActivity, String model) {
    }
}
