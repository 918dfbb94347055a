/*
 * One message row: the sender's int id, plus name, head image, text and send_time as strings. It
 * has send_time where the offer rows have add_time.
 */
package com.example.baojia.entity;

import java.io.Serializable;

/**
 * 留言（/api/bj_message/list 的一行）
 */
public class GetLmsgContentInfo implements Serializable {

	private int user_id;
	private String username;
	private String head_img;
	private String msg;
	private String send_time;

	public int getUser_id() {
		return user_id;
	}

	public String getUsername() {
		return username;
	}

	public String getHead_img() {
		return head_img;
	}

	public String getMsg() {
		return msg;
	}

	public String getSend_time() {
		return send_time;
	}
}
