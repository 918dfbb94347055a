/*
 * A response wrapper holding a status code, a message and a list of AdInfo rows. With no setters,
 * a new instance returns 0 and null.
 */
package com.example.baojia.entity;

import java.io.Serializable;
import java.util.List;

/**
 * /api/carousel 的返回
 */
public class ADListInfo implements Serializable {

	private int code;
	private String message;
	private List<AdInfo> content;

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public List<AdInfo> getContent() {
		return content;
	}
}
