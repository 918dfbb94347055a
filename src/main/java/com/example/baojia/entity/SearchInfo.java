/*
 * Wraps a status code, a message and a list of SearchContentInfo rows. getContent returns null
 * when no list was set.
 */
package com.example.baojia.entity;

import java.io.Serializable;
import java.util.List;

/**
 * /api/homepage/search 的返回
 */
public class SearchInfo implements Serializable {

	private int code;
	private String message;
	private List<SearchContentInfo> content;

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public List<SearchContentInfo> getContent() {
		return content;
	}
}
