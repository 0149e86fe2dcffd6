package com.ixsalor.fcw.model.viewmodel;

import java.io.Serializable;

/**
 * 
 * Description: 技师Model
 *
 */
@SuppressWarnings("serial")
public class EngineerModel implements Serializable{
	/**
	 * No serialVersionUID is declared, so the default one is computed from the class shape.
	 * Changing fields breaks reading previously serialized engineers. TAG equals "EngineerModel".
	 */
	public static final String TAG = EngineerModel.class.getSimpleName();
	/**
	 * All three ints default to 0 until set.
	 */
	private int staff_type, staff_id, staff_order_num;
	private String staff_img, staff_name, staff_content;
	/**
	 * Skills are held as one string, not a collection.
	 */
	private String staff_skill;
	/**
	 * Grade and price are plain floats. Neither is rounded or range-checked here.
	 */
	private float staff_grade, staff_price;
	
	public float getStaff_grade() {
		return staff_grade;
	}
	public void setStaff_grade(float staff_grade) {
		this.staff_grade = staff_grade;
	}
	public int getStaff_order_num() {
		return staff_order_num;
	}
	public void setStaff_order_num(int staff_order_num) {
		this.staff_order_num = staff_order_num;
	}
	/**
	 * staff_id
	 * @return the staff_id
	 */
	public int getStaff_id() {
		return staff_id;
	}
	/**
	 * @param staff_id the staff_id to set
	 */
	public void setStaff_id(int staff_id) {
		this.staff_id = staff_id;
	}
	/**
	 * @return the staff_img
	 */
	public String getStaff_img() {
		return staff_img;
	}
	/**
	 * @param staff_img the staff_img to set
	 */
	public void setStaff_img(String staff_img) {
		this.staff_img = staff_img;
	}
	/**
	 * @return the staff_name
	 */
	public String getStaff_name() {
		return staff_name;
	}
	/**
	 * @param staff_name the staff_name to set
	 */
	public void setStaff_name(String staff_name) {
		this.staff_name = staff_name;
	}
	/**
	 * @return the staff_content
	 */
	public String getStaff_content() {
		return staff_content;
	}
	/**
	 * @param staff_content the staff_content to set
	 */
	public void setStaff_content(String staff_content) {
		this.staff_content = staff_content;
	}
	/**
	 * @return the staff_skill
	 */
	public String getStaff_skill() {
		return staff_skill;
	}
	/**
	 * @param staff_skill the staff_skill to set
	 */
	public void setStaff_skill(String staff_skill) {
		this.staff_skill = staff_skill;
	}
	/**
	 * @return the staff_price
	 */
	public float getStaff_price() {
		return staff_price;
	}
	/**
	 * @param staff_price the staff_price to set
	 */
	public void setStaff_price(float staff_price) {
		this.staff_price = staff_price;
	}

	/**
	 * @return the staff_type
	 */
	public int getStaff_type() {
		return staff_type;
	}
	/**
	 * @param staff_type the staff_type to set
	 */
	public void setStaff_type(int staff_type) {
		this.staff_type = staff_type;
	}
	
}
