/*
 * Serializable traffic violation record. Server fields such as place, fine amounts, demerit points
 * and status are read-only, while type and selected are set locally. The fine, overdue fine and
 * agent fee are kept separate, and nothing here adds them up.
 */
package com.ixsalor.fcw.model.viewmodel;

import java.io.Serializable;

/**
 * Description: 违章记录
 */
@SuppressWarnings("serial")
public class IllegalModel implements Serializable {
	/**
	 * 可办理、处理中、不可办理
	 */
	public enum Type {
		/**
		 * Reordering these constants changes their ordinal() values, and switch statements or
		 * stored ordinals rely on those values.
		 */
		AVAILABLE, PROCESSING, UNAVAILABLE
	}

	private int id;
	private String date, address, cityName, name, documentNumber;
	/**
	 * 罚款、滞纳金、代办费
	 */
	private float fineAmount, overdueFine, agentFee;
	/**
	 * 扣分
	 */
	private int demerit;
	/**
	 * 1 处理中
	 */
	private int status;
	/**
	 * 本地：类型和是否选中
	 */
	private Type type;
	/**
	 * selected starts false and type starts null, so readers must handle a record whose type was
	 * never set.
	 */
	private boolean selected;

	public int getId() {
		return id;
	}

	public String getDate() {
		return date;
	}

	public String getAddress() {
		return address;
	}

	public String getCityName() {
		return cityName;
	}

	public String getName() {
		return name;
	}

	public String getDocumentNumber() {
		return documentNumber;
	}

	public float getFineAmount() {
		return fineAmount;
	}

	public float getOverdueFine() {
		return overdueFine;
	}

	public float getAgentFee() {
		return agentFee;
	}

	public int getDemerit() {
		return demerit;
	}

	public int getStatus() {
		return status;
	}

	public Type getType() {
		return type;
	}

	public void setType(Type type) {
		this.type = type;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
