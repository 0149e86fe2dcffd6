/*
 * Serializable bean describing a hybrid page to open. It holds a query string, a page, a title and
 * a flag for whether the page is an HTTP page.
 */
package com.ixsalor.fcw.model.hybridmodel;

import java.io.Serializable;

public class CommonPageModel implements Serializable {
    public static final String TAG = CommonPageModel.class.getSimpleName();

    /**
     * Java serialization checks this id, so changing it makes earlier serialized forms fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;
    private String __query__;
    private String page;
    private String title;

    private boolean isHttpPage;

    public String get__query__() {
        return __query__;
    }

    public void set__query__(String _query_) {
        this.__query__ = _query_;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isHttpPage() {
        return isHttpPage;
    }

    /**
     * This setter and setIsHttpPage write the same flag, so either property name sets it.
     */
    public void setHttpPage(boolean httpPage) {
        isHttpPage = httpPage;
    }

    public void setIsHttpPage(boolean isHttpPage) {
        this.isHttpPage = isHttpPage;
    }

    @Override
    public String toString() {
        return "CommonPageModel{" + "__query__='" + __query__ + '\'' + ", page='" + page + '\'' + ", title='" + title + '\''
                + ", isHttpPage=" + isHttpPage + '}';
    }
}
