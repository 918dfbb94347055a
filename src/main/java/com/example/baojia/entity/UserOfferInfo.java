/*
 * Reply body that Gson fills from JSON: a status code, a message and a list of offer entries. It
 * has only getters, so nothing sets it by hand.
 */
package com.example.baojia.entity;

import java.io.Serializable;
import java.util.List;

/**
 * /api/findBjList 的返回（留言、修改QQ的返回也用它读 code）
 */
public class UserOfferInfo implements Serializable {

	private int code;
	private String message;
	private List<UserOfferContentInfo> content;

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public List<UserOfferContentInfo> getContent() {
		return content;
	}
}
