/*
 * Review tag built with its name and id, both strings. The selected flag starts false and only
 * setIsSelected changes it, so a list of tags can track the user's choices.
 */
package com.ixsalor.fcw.model.viewmodel;

/**
 * Description: 评价标签
 */
public class TagModel {
	private String tag_name, tag_id;
	private boolean isSelected;

	public TagModel(String tag_name, String tag_id) {
		this.tag_name = tag_name;
		this.tag_id = tag_id;
	}

	public String getTag_name() {
		return tag_name;
	}

	public String getTag_id() {
		return tag_id;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setIsSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
}
