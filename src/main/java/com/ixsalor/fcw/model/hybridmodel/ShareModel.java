/*
 * Mutable holder for a share's title, content and url, filled by setters or by Gson; any field
 * never set reads back as null.
 */
package com.ixsalor.fcw.model.hybridmodel;

/**
 * Description: 分享内容（网页的 Share 消息或本地生成）
 */
public class ShareModel {
	private String title;
	private String content;
	private String url;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
