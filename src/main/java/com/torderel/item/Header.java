/*
 * Builds the header row of a list by reusing or inflating a row view and showing the name in its
 * separator text. It then picks a background and text color from the level; only level 1 also gets
 * an icon.
 */
package com.torderel.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torderel.score.R;

@SuppressLint("DefaultLocale")
public class Header implements Item{

	private final String name;
	private final Integer level;
	
	public Header(String name, Integer level) {
		this.name = name;
		this.level = level;
	}
	
	@Override
	public int getViewType() {
		// The adapter uses this ordinal to tell header rows apart from other row types.
		return TwoTextArrayAdapter.RowType.HEADER_ITEM.ordinal();
	}

	@SuppressLint("DefaultLocale")
	@Override
	public View getView(LayoutInflater inflater, View convertView) {
		View view;
		if (convertView == null) {
			view = inflater.inflate(R.layout.item_header_layout, null);
		} else {
			view = convertView;
		}
		TextView text = (TextView) view.findViewById(R.id.separator);
		text.setText(name);
		text.setTextSize(18);
		//change icon
		Context context = view.getContext();
		// Looks up a drawable from the lowercased name, so "Alsace" finds alsace. getIdentifier
		// returns 0 when no drawable matches, and that case uses ffhb.
		String imageName = name.toLowerCase();
		Integer imageResource = context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
		// Levels other than 1 to 3 leave the text's background and color unchanged.
		switch (level) {
		case 1:
			if(imageResource!= 0) {
				text.setCompoundDrawablesWithIntrinsicBounds(imageResource, 0, 0, 0);
			} else {
				text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ffhb, 0, 0, 0);
			}
			text.setBackgroundResource(R.drawable.gradient_background_national);
			text.setTextColor(Color.BLACK);
			break;
		case 2:
			text.setBackgroundResource(R.drawable.gradient_background_regionale);
			text.setTextColor(Color.WHITE);
			break;
		case 3:
			text.setBackgroundResource(R.drawable.gradient_background_departementale);	
			text.setTextColor(Color.BLACK);
			break;
		default:
			break;
		}

		return view;
	}
}
