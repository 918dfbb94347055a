/*
 * One trip need: two int ids, plus itinerary, timer, need price, remark and add time, all held as
 * strings.
 */
package com.example.baojia.entity;

import java.io.Serializable;

/**
 * 行程需求（/api/itinerary_need/list 的一行，/api/findBj attribute=3）
 */
public class GetRouteNeedContentInfo implements Serializable {

	private int bj_id;
	private int user_id;
	private String itinerary;
	private String timer;
	/**
	 * need_price is a string, so any arithmetic on it needs parsing by the caller.
	 */
	private String need_price;
	private String remark;
	private String add_time;

	public int getBj_id() {
		return bj_id;
	}

	public int getUser_id() {
		return user_id;
	}

	public String getItinerary() {
		return itinerary;
	}

	public String getTimer() {
		return timer;
	}

	public String getNeed_price() {
		return need_price;
	}

	public String getRemark() {
		return remark;
	}

	public String getAdd_time() {
		return add_time;
	}
}
