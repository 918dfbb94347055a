/*
 * One search row, read by SearchContentAdapter: attribute values 1 to 4 pick the icon, and
 * add_time is parsed as a long.
 */
package com.example.baojia.entity;

import java.io.Serializable;

/**
 * 搜索结果（/api/homepage/search 的一行）
 */
public class SearchContentInfo implements Serializable {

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
