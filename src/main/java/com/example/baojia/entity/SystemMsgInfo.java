/*
 * Wraps a status code, a message and a list of SystemMsgContentInfo rows. getContent returns null
 * when no list was set.
 */
package com.example.baojia.entity;

import java.io.Serializable;
import java.util.List;

/**
 * /api/system_message/list 的返回
 */
public class SystemMsgInfo implements Serializable {

	private int code;
	private String message;
	private List<SystemMsgContentInfo> content;

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public List<SystemMsgContentInfo> getContent() {
		return content;
	}
}
