/*
 * Wraps a status code, a message and a list of GetRouteProjectContentInfo rows. getContent returns
 * null when no list was set.
 */
package com.example.baojia.entity;

import java.io.Serializable;
import java.util.List;

/**
 * /api/itinerary_have/list 的返回
 */
public class GetRouteProjectInfo implements Serializable {

	private int code;
	private String message;
	private List<GetRouteProjectContentInfo> content;

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public List<GetRouteProjectContentInfo> getContent() {
		return content;
	}
}
