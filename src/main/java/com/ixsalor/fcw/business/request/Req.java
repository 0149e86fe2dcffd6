/*
 * A two-value outcome tag, SUCCESS or FAILED, that every listener passes to onRequestResult.
 */
package com.ixsalor.fcw.business.request;

public class Req {
    public enum Result {
        SUCCESS, FAILED;

    }
}
