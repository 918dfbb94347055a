/*
 * Gson parses the search response into SearchInfo, kept on activity.searchInfo for
 * SearchResultListHandler. A FIRST_PAGE_WHAT or NEXT_PAGE_WHAT message then tells the handler
 * whether to rebuild or extend the list.
 */
package com.example.baojia.home;

import com.android.volley.Response;
import com.example.baojia.entity.SearchInfo;

import org.json.JSONObject;

class SearchResultResponseListener implements Response.Listener<JSONObject> {
	final SearchResultListActivity activity;
	/**
	 * Only 1 means a first page; all other values count as a next-page load.
	 */
	private final int loadType;
	SearchResultResponseListener(SearchResultListActivity activity,int type){
		this.activity=activity;
		this.loadType=type;
	}
	@Override
	public void onResponse(JSONObject response) {
		com.google.gson.Gson jsonParser = new com.google.gson.Gson();
		// Replaces the previous data, so the handler reads whichever response was stored last.
		activity.searchInfo = jsonParser.fromJson(response.toString(),SearchInfo.class);
		System.out.println(response.toString());
		if(loadType==1){
			activity.handler.sendEmptyMessage(SearchResultListActivity.FIRST_PAGE_WHAT);
		}else{
			activity.handler.sendEmptyMessage(SearchResultListActivity.NEXT_PAGE_WHAT);
		}
	}
}
