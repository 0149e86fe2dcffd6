// Stand-in for the Umeng update SDK's UpdateResponse (an update check result): there is never an update to describe.
package com.umeng.update;

public class UpdateResponse {
}
