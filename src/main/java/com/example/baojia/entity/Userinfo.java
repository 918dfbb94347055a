/*
 * Reply body that Gson fills from JSON, with a status code, a message and one user-content object.
 * getContent creates an empty UserContentInfo when none was parsed and keeps it, so callers never
 * get null.
 */
package com.example.baojia.entity;

import java.io.Serializable;

/**
 * /api/findUser 的返回
 */
public class Userinfo implements Serializable {

	private int code;
	private String message;
	private UserContentInfo content;

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public UserContentInfo getContent() {
		// 没有 content 时给一个空的用户资料
		if (content == null) {
			content = new UserContentInfo();
		}
		return content;
	}
}
