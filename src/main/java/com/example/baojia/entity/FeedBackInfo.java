/*
 * Holds only a status code and a message; this response type has no content.
 */
package com.example.baojia.entity;

import java.io.Serializable;

/**
 * /api/feedback 的返回
 */
public class FeedBackInfo implements Serializable {

	private int code;
	private String message;

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}
}
