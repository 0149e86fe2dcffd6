package com.ixsalor.fcw.model.viewmodel;

/**
 * 
 * Description: 消息vo
 *
 */
public class NotificationModel{
	/**
	 * Unlike most view models here, this class is not Serializable, so it cannot be passed with
	 * putSerializable.
	 */
	private int pusd_id;
	/**
	 * is_read is an int flag, not a boolean. Unset it reads as 0.
	 */
	private int is_read;
	/**
	 * ctime is kept as a raw string. No date parsing happens here.
	 */
	private String ctime;
	private String push_content;
	/**
	 * pusd_id
	 * @return the pusd_id
	 */
	public int getPusd_id() {
		return pusd_id;
	}
	/**
	 * @param pusd_id the pusd_id to set
	 */
	public void setPusd_id(int pusd_id) {
		this.pusd_id = pusd_id;
	}
	/**
	 * @return the is_read
	 */
	public int getIs_read() {
		return is_read;
	}
	/**
	 * @param is_read the is_read to set
	 */
	public void setIs_read(int is_read) {
		this.is_read = is_read;
	}
	/**
	 * @return the ctime
	 */
	public String getCtime() {
		return ctime;
	}
	/**
	 * @param ctime the ctime to set
	 */
	public void setCtime(String ctime) {
		this.ctime = ctime;
	}
	/**
	 * @return the push_content
	 */
	public String getPush_content() {
		return push_content;
	}
	/**
	 * @param push_content the push_content to set
	 */
	public void setPush_content(String push_content) {
		this.push_content = push_content;
	}

	
}
