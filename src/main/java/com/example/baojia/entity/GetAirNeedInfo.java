/*
 * Wraps a status code, a message and a list of GetAirNeedContentInfo rows. getContent returns null
 * when no list was set.
 */
package com.example.baojia.entity;

import java.io.Serializable;
import java.util.List;

/**
 * /api/plane_need/list 的返回
 */
public class GetAirNeedInfo implements Serializable {

	private int code;
	private String message;
	private List<GetAirNeedContentInfo> content;

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public List<GetAirNeedContentInfo> getContent() {
		return content;
	}
}
