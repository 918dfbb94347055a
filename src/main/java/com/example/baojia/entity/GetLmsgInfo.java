/*
 * Wraps a status code, a message and a list of GetLmsgContentInfo rows. getContent returns null
 * when no list was set.
 */
package com.example.baojia.entity;

import java.io.Serializable;
import java.util.List;

/**
 * /api/bj_message/list 的返回（收藏的返回也用它读 code）
 */
public class GetLmsgInfo implements Serializable {

	private int code;
	private String message;
	private List<GetLmsgContentInfo> content;

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public List<GetLmsgContentInfo> getContent() {
		return content;
	}
}
