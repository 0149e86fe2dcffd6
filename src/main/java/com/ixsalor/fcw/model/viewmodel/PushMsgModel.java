package com.ixsalor.fcw.model.viewmodel;

/**
 * 
 * Description: 推送消息Model
 *
 */
public class PushMsgModel {
	/**
	 * All three values are strings, need_shop_price included, and nothing here converts them. This
	 * class is not Serializable.
	 */
	private String umeng;
	private String need_shop_price;
	private String luck_draw;
	
	/**
	 * @return the luck_draw
	 */
	public String getLuck_draw() {
		return luck_draw;
	}
	/**
	 * @param luck_draw the luck_draw to set
	 */
	public void setLuck_draw(String luck_draw) {
		this.luck_draw = luck_draw;
	}
	/**
	 * @return the need_shop_price
	 */
	public String getNeed_shop_price() {
		return need_shop_price;
	}
	/**
	 * @param need_shop_price the need_shop_price to set
	 */
	public void setNeed_shop_price(String need_shop_price) {
		this.need_shop_price = need_shop_price;
	}
	/**
	 * @return the umeng
	 */
	public String getUmeng() {
		return umeng;
	}
	/**
	 * @param umeng the umeng to set
	 */
	public void setUmeng(String umeng) {
		this.umeng = umeng;
	}
	
	
}
