/*
 * Groups two login-related response types as inner classes of an outer class with no state of its
 * own. IdentifyCode's payload holds a session id string and a mobile code string, while UserInfo's
 * payload is a UserViewModel. Both extend BaseResponseData.
 */
package com.ixsalor.fcw.model.responsemodel;

import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.model.viewmodel.UserViewModel;

/**
 * 登录返回值
 */
public class LoginResponse {
    /**
     * Non-static inner class, so creating one with new requires an enclosing LoginResponse
     * instance.
     */
    public class IdentifyCode extends BaseResponseData {
         private IdentifyCodeData data;

        public IdentifyCodeData getData() {
            return data;
        }

        public void setData(IdentifyCodeData data) {
            this.data = data;
        }

        public class IdentifyCodeData{
            private String sess_id;
            private String mobile_code;

            public String getSess_id() {
                return sess_id;
            }

            public void setSess_id(String sess_id) {
                this.sess_id = sess_id;
            }

            public String getMobile_code() {
                return mobile_code;
            }

            public void setMobile_code(String mobile_code) {
                this.mobile_code = mobile_code;
            }
        }
    }
    public class UserInfo extends BaseResponseData{
        private UserViewModel data;

        public UserViewModel getData() {
            return data;
        }

        public void setData(UserViewModel data) {
            this.data = data;
        }
    }
}
