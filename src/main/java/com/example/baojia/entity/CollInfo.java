/*
 * Wraps a status code, a message and a list of CollContentInfo rows. getContent returns null when
 * no list was set, so check it before iterating.
 */
package com.example.baojia.entity;

import java.io.Serializable;
import java.util.List;

/**
 * /api/collection/list 的返回
 */
public class CollInfo implements Serializable {

	private int code;
	private String message;
	private List<CollContentInfo> content;

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public List<CollContentInfo> getContent() {
		return content;
	}
}
