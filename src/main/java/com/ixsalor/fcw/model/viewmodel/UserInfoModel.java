/*
 * User profile holding mobile, nickname, avatar path and gender code, all read-only. gender stays
 * 0, which is neither documented value, when it was never filled.
 */
package com.ixsalor.fcw.model.viewmodel;

/**
 * Description: 用户资料
 */
public class UserInfoModel {
	private String mobile, nickname;
	/**
	 * 头像路径，以 / 开头
	 */
	private String avatar_url;
	/**
	 * 1 男，2 女
	 */
	private int gender;

	public String getMobile() {
		return mobile;
	}

	public String getNickname() {
		return nickname;
	}

	public String getAvatar_url() {
		return avatar_url;
	}

	public int getGender() {
		return gender;
	}
}
