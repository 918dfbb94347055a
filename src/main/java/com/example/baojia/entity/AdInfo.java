/*
 * Holds an ad's image URL and link URL as strings, readable only through getters.
 */
package com.example.baojia.entity;

import java.io.Serializable;

/**
 * 轮播广告（/api/carousel 的一行）
 */
public class AdInfo implements Serializable {

	private String img_url;
	private String link_url;

	public String getImg_url() {
		return img_url;
	}

	public String getLink_url() {
		return link_url;
	}
}
