/*
 * Wraps a status code, a message and a single GetRouteNeedContentInfo rather than a list.
 * getContent returns null when nothing was set.
 */
package com.example.baojia.entity;

import java.io.Serializable;

/**
 * /api/findBj 行程需求的返回
 */
public class HomeGetRouteNeedInfo implements Serializable {

	private int code;
	private String message;
	private GetRouteNeedContentInfo content;

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public GetRouteNeedContentInfo getContent() {
		return content;
	}
}
