/*
 * A user profile with int user_id and qq_show, and string name, head image, introduction and qq.
 * With no setters, a new instance returns 0 and null.
 */
package com.example.baojia.entity;

import java.io.Serializable;

/**
 * 用户资料（/api/findUser 的 content）
 */
public class UserContentInfo implements Serializable {

	private int user_id;
	private String username;
	private String head_img;
	private String introduction;
	private String qq;
	private int qq_show;

	public int getUser_id() {
		return user_id;
	}

	public String getUsername() {
		return username;
	}

	public String getHead_img() {
		return head_img;
	}

	public String getIntroduction() {
		return introduction;
	}

	public String getQq() {
		return qq;
	}

	public int getQq_show() {
		return qq_show;
	}
}
