/*
 * Wraps a status code, a message and a list of HomeOfferContentInfo rows. getContent returns null
 * when no list was set.
 */
package com.example.baojia.entity;

import java.io.Serializable;
import java.util.List;

/**
 * /api/homepage/list 的返回
 */
public class HomeOfferInfo implements Serializable {

	private int code;
	private String message;
	private List<HomeOfferContentInfo> content;

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public List<HomeOfferContentInfo> getContent() {
		return content;
	}
}
