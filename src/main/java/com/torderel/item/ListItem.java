package com.torderel.item;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torderel.score.R;

/**
 * A poule row: its name, and its url kept in a hidden view for the tap handler.
 */
public class ListItem implements Item {

	private final String name;
	private final String url;

	public ListItem(String name, String url, Integer level) {
		this.name = name;
		this.url = url;
	}

	@Override
	public int getViewType() {
		return TwoTextArrayAdapter.RowType.LIST_ITEM.ordinal();
	}

	@Override
	public View getView(LayoutInflater inflater, View convertView) {
		View view;
		if (convertView == null) {
			view = inflater.inflate(R.layout.item_list_layout, null);
		} else {
			view = convertView;
		}
		((TextView) view.findViewById(R.id.name)).setText(name);
		((TextView) view.findViewById(R.id.url)).setText(url);

		return view;
	}
}
