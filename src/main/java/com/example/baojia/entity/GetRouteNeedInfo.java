/*
 * Wraps a status code, a message and a list of GetRouteNeedContentInfo rows. getContent returns
 * null when no list was set.
 */
package com.example.baojia.entity;

import java.io.Serializable;
import java.util.List;

/**
 * /api/itinerary_need/list 的返回
 */
public class GetRouteNeedInfo implements Serializable {

	private int code;
	private String message;
	private List<GetRouteNeedContentInfo> content;

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public List<GetRouteNeedContentInfo> getContent() {
		return content;
	}
}
