/*
 * Wraps a status code, a message and a single GetAirNeedContentInfo rather than a list. getContent
 * returns null when nothing was set.
 */
package com.example.baojia.entity;

import java.io.Serializable;

/**
 * /api/findBj 机票需求的返回
 */
public class HomeGetAirNeedInfo implements Serializable {

	private int code;
	private String message;
	private GetAirNeedContentInfo content;

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public GetAirNeedContentInfo getContent() {
		return content;
	}
}
