/*
 * Wraps a status code, a message and a single GetAirProjectContentInfo rather than a list.
 * getContent returns null when nothing was set.
 */
package com.example.baojia.entity;

import java.io.Serializable;

/**
 * /api/findBj 机票方案的返回
 */
public class HomeGetAirProjectInfo implements Serializable {

	private int code;
	private String message;
	private GetAirProjectContentInfo content;

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public GetAirProjectContentInfo getContent() {
		return content;
	}
}
