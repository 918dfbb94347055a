/*
 * One air-ticket need: two int ids, route endpoints, time, count, grades, price, remark and add
 * time.
 */
package com.example.baojia.entity;

import java.io.Serializable;

/**
 * 机票需求（/api/plane_need/list 的一行，/api/findBj attribute=1）
 */
public class GetAirNeedContentInfo implements Serializable {

	private int bj_id;
	private int user_id;
	private String start;
	private String end;
	private String need_time;
	/**
	 * need_num, need_price and add_time are strings while grades is an int, so callers must parse
	 * the strings for any numeric use.
	 */
	private String need_num;
	private int grades;
	private String need_price;
	private String remark;
	private String add_time;

	public int getBj_id() {
		return bj_id;
	}

	public int getUser_id() {
		return user_id;
	}

	public String getStart() {
		return start;
	}

	public String getEnd() {
		return end;
	}

	public String getNeed_time() {
		return need_time;
	}

	public String getNeed_num() {
		return need_num;
	}

	public int getGrades() {
		return grades;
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
