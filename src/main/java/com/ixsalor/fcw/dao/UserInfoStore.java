/*
 * Keeps the signed-in user's profile and counters in one preferences file through PrefUtils,
 * behind a lazily created single instance. saveUserInfo writes the UserViewModel and its
 * UserInfoModel to that file and hands any car list to CarDao. getUserViewModel rebuilds the pair,
 * while getUserId and isLoggedIn read only the stored user id. saveCountInfo and saveValue add
 * single keyed values to the same file, and clearUserInfo passes that same file name to
 * PrefUtils.clear.
 */
package com.ixsalor.fcw.dao;

import android.text.TextUtils;

import com.ixsalor.fcw.KXCApplication;
import com.ixsalor.fcw.model.responsemodel.CountResponse;
import com.ixsalor.fcw.model.viewmodel.UserInfoModel;
import com.ixsalor.fcw.model.viewmodel.UserViewModel;
import com.ixsalor.fcw.util.PrefUtils;

public class UserInfoStore {

    private final static String TAG = UserInfoStore.class.getSimpleName();

    /**
     * Created on the first getInstance call and reused afterwards; the private constructor makes
     * getInstance the only way to obtain it.
     */
    private static UserInfoStore instance;

    private UserInfoStore() {

    }

    public static UserInfoStore getInstance() {
        if (instance == null)
            instance = new UserInfoStore();
        return instance;
    }

    /**
     * Returns true only when user is non-null and every write completes. A null user returns
     * false, and any exception from PrefUtils or CarDao is printed and also gives false. The
     * nested info object and the car list are each saved only when present.
     */
    public boolean saveUserInfo(UserViewModel user) {
        try {
            if (user != null) {
                PrefUtils.save(KXCApplication.getAppContext(), "com.ixsalor.kxc.userinfo", user);
                if (user.getUser_info() != null)
                    PrefUtils.save(KXCApplication.getAppContext(), "com.ixsalor.kxc.userinfo", user.getUser_info());

                if (user.getCar() != null && user.getCar().getList() != null) {
                    // Cars go to the database under this user's id rather than into preferences.
                    CarDao.getInstance(KXCApplication.getAppContext()).insertAll(user.getCar().getList(), user.getUser_id());
                }

                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return false;
    }

    /**
     * Never returns null: a missing stored user or info object is replaced by an empty one, so
     * callers can chain getUser_info() without checks.
     */
    public UserViewModel getUserViewModel(){
        UserViewModel user=(UserViewModel)PrefUtils.get(KXCApplication.getAppContext(), "com.ixsalor.kxc.userinfo", UserViewModel.class);
        if(user==null){
            user=new UserViewModel();
        }
        // The info object is read separately by its own class and replaces whatever user_info the
        // stored UserViewModel carried.
        user.setUser_info( (UserInfoModel)PrefUtils.get(KXCApplication.getAppContext(), "com.ixsalor.kxc.userinfo", UserInfoModel.class));
        if(user.getUser_info()==null) user.setUser_info(new UserInfoModel());
        return user;
    }
    
    
    /**
     * Returns an empty string, never null, when nothing is stored or the stored id is empty.
     */
    public String getUserId() {
        UserViewModel user = (UserViewModel) PrefUtils.get(KXCApplication.getAppContext(), "com.ixsalor.kxc.userinfo", UserViewModel.class);

        if (user == null)
            return "";

        if (TextUtils.isEmpty(user.getUser_id())) {
            return "";
        }

        return user.getUser_id();
    }

    /**
     * True exactly when a non-empty user id is stored; the plugin's violation-payment action uses
     * this to choose between the car list and login.
     */
    public boolean isLoggedIn() {
        if (TextUtils.isEmpty(getUserId()))
            return false;
        else
            return true;
    }

    /**
     * A null model writes nothing; otherwise the five counters go under fixed keys in the user
     * file, one PrefUtils call each.
     */
    public void saveCountInfo(CountResponse.CountModel model) {
        if (model != null) {
            // file com.ixsalor.kxc.userinfo
            PrefUtils.saveValue(KXCApplication.getAppContext(), "com.ixsalor.kxc.userinfo", "redpacket_num", model.getRedpacket_num());

            PrefUtils.saveValue(KXCApplication.getAppContext(), "com.ixsalor.kxc.userinfo", "collect_num", model.getCollect_num());

            PrefUtils.saveValue(KXCApplication.getAppContext(), "com.ixsalor.kxc.userinfo", "to_comment", model.getTo_comment());

            PrefUtils.saveValue(KXCApplication.getAppContext(), "com.ixsalor.kxc.userinfo", "to_qun", model.getTo_qun());

            PrefUtils.saveValue(KXCApplication.getAppContext(), "com.ixsalor.kxc.userinfo", "to_service", model.getTo_service());
        }
    }


    /**
     * Returns false only when PrefUtils throws.
     */
    public  boolean saveValue(String key, Object value) {
        try {
            PrefUtils.saveValue(KXCApplication.getAppContext(), "com.ixsalor.kxc.userinfo", key, value);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }


    public void clearUserInfo() {
        PrefUtils.clear(KXCApplication.getAppContext(), "com.ixsalor.kxc.userinfo");
    }

}
