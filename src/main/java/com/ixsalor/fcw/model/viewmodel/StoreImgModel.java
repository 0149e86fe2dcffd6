/*
 * One store image, exposing only its URL string through a getter.
 */
package com.ixsalor.fcw.model.viewmodel;

/**
 * Description: 门店图片
 */
public class StoreImgModel {
	private String img_url;

	public String getImg_url() {
		return img_url;
	}
}
