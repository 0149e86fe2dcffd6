/*
 * Serializable bean for an update check result. It holds an integer status, an md5_val string and
 * an update_url string, and its toString lists all three.
 */
package com.ixsalor.fcw.model.responsemodel;

import java.io.Serializable;

public class UpdateResult implements Serializable {

    public static final String TAG = UpdateResult.class.getSimpleName();

    /**
     * No serialVersionUID is declared, so Java derives one from the class structure, and any field
     * change alters it.
     */
    private int status;

    private String md5_val;

    private String update_url;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMd5_val() {
        return md5_val;
    }

    public void setMd5_val(String md5_val) {
        this.md5_val = md5_val;
    }

    public String getUpdate_url() {
        return update_url;
    }

    public void setUpdate_url(String update_url) {
        this.update_url = update_url;
    }

    @Override
    public String toString() {
        return "UpdateResult{" +
                "status=" + status +
                ", md5_val='" + md5_val + '\'' +
                ", update_url='" + update_url + '\'' +
                '}';
    }
}
