/*
 * Copies a tapped suggestion into SearchActivity's search box and places the cursor after its last
 * character.
 */
package com.example.baojia.home;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class SearchItemClickListener implements OnItemClickListener {
	final SearchActivity activity;
	SearchItemClickListener(SearchActivity activity){
		this.activity=activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The cast requires the list's items to be Strings.
		String name = (String) parent.getItemAtPosition(position);
		activity.searchInput.setText(name);
		activity.searchInput.setSelection(name.length());
	}
}
