/*
 * Holds only a status code and a message; these responses carry no content.
 */
package com.example.baojia.entity;

import java.io.Serializable;

/**
 * 四个发布接口（/api/release*）的返回
 */
public class SendAirNeedInfo implements Serializable {

	private int code;
	private String message;

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}
}
