/*
 * One favorites row with bj_id and attribute as ints and title, details and add_time as strings.
 * With no setters, an instance made with new returns 0 and null.
 */
package com.example.baojia.entity;

import java.io.Serializable;

/**
 * 收藏（/api/collection/list 的一行）
 */
public class CollContentInfo implements Serializable {

	private int bj_id;
	private int attribute;
	private String title;
	private String details;
	private String add_time;

	public int getBj_id() {
		return bj_id;
	}

	public int getAttribute() {
		return attribute;
	}

	public String getTitle() {
		return title;
	}

	public String getDetails() {
		return details;
	}

	public String getAdd_time() {
		return add_time;
	}
}
