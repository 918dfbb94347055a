/*
 * Wraps a status code, a message and a list of GetAirProjectContentInfo rows. getContent returns
 * null when no list was set.
 */
package com.example.baojia.entity;

import java.io.Serializable;
import java.util.List;

/**
 * /api/plane_have/list 的返回
 */
public class GetAirProjectInfo implements Serializable {

	private int code;
	private String message;
	private List<GetAirProjectContentInfo> content;

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public List<GetAirProjectContentInfo> getContent() {
		return content;
	}
}
