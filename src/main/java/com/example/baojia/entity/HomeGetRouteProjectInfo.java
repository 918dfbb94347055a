/*
 * Wraps a status code, a message and a single GetRouteProjectContentInfo rather than a list.
 * getContent returns null when nothing was set.
 */
package com.example.baojia.entity;

import java.io.Serializable;

/**
 * /api/findBj 行程方案的返回
 */
public class HomeGetRouteProjectInfo implements Serializable {

	private int code;
	private String message;
	private GetRouteProjectContentInfo content;

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public GetRouteProjectContentInfo getContent() {
		return content;
	}
}
