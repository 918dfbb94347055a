/*
 * One system message, read by SystemMsgAdapter, which parses add_time as a long; all three fields
 * are strings.
 */
package com.example.baojia.entity;

import java.io.Serializable;

/**
 * 系统消息（/api/system_message/list 的一行）
 */
public class SystemMsgContentInfo implements Serializable {

	private String title;
	private String msg;
	private String add_time;

	public String getTitle() {
		return title;
	}

	public String getMsg() {
		return msg;
	}

	public String getAdd_time() {
		return add_time;
	}
}
