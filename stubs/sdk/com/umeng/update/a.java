// Stand-in for the Umeng update SDK's dialog listener (obfuscated name a, kept as the app calls it).
package com.umeng.update;

/**
 * Told which button closed the update dialog.
 */
public interface a {

	void a(int code);
}
