/*
 * One trip offer: two int ids, plus itinerary, timer, flight, hotel, price, visa, reminder and add
 * time, all held as strings.
 */
package com.example.baojia.entity;

import java.io.Serializable;

/**
 * 行程方案（/api/itinerary_have/list 的一行，/api/findBj attribute=4）
 */
public class GetRouteProjectContentInfo implements Serializable {

	private int bj_id;
	private int user_id;
	private String itinerary;
	private String timer;
	private String flight;
	private String hotel;
	/**
	 * price is a string like the other detail fields, so numeric use needs parsing by the caller.
	 */
	private String price;
	private String visa;
	private String reminder;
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

	public String getFlight() {
		return flight;
	}

	public String getHotel() {
		return hotel;
	}

	public String getPrice() {
		return price;
	}

	public String getVisa() {
		return visa;
	}

	public String getReminder() {
		return reminder;
	}

	public String getAdd_time() {
		return add_time;
	}
}
