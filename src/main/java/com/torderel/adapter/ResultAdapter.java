/*
 * Binds match rows from a list of string maps into results_line_layout rows, writing the values
 * under the five column keys into the date, two team, score and url cells. Like the other adapters
 * in this package, it reuses recycled rows through a ViewHolder kept as the view tag. An extra map
 * key, "Vainqueur", has no constant and decides which of the two team cells is drawn bold.
 */
package com.torderel.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torderel.score.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ResultAdapter extends BaseAdapter {
	/**
	 * Keys the row maps must use; the value under FIFTH_COLUMN is written into the url cell as
	 * plain text, like the others.
	 */
	public static final String FIRST_COLUMN = "Date";
	public static final String SECOND_COLUMN = "Recevant";
	public static final String THIRD_COLUMN = "Score";
	public static final String FOURTH_COLUMN = "Visiteur";
	public static final String FIFTH_COLUMN = "Url";

	Activity activity;
	/**
	 * Held by reference, not copied, so later changes to the owner's list show up in getCount and
	 * getView.
	 */
	public ArrayList<HashMap<String, String>> list;

	/**
	 * Constructor
	 * 
	 * @param activity
	 * @param list
	 */
	public ResultAdapter(Activity activity, ArrayList<HashMap<String, String>> list) {
		super();
		this.activity = activity;
		this.list = list;
	}

	/**
	 * Count of the content of the array to display
	 */
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		LayoutInflater inflater = activity.getLayoutInflater();

		// Rows are inflated only when none is recycled, and the cell lookups are cached in the tag
		// so they are not repeated.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.results_line_layout, null);
			convertView.setMinimumHeight(75);
			holder = new ViewHolder();

			holder.txtDate = (TextView) convertView.findViewById(R.id.date);
			holder.txtRecevant = (TextView) convertView.findViewById(R.id.recevant);
			holder.txtScore = (TextView) convertView.findViewById(R.id.score);
			holder.txtVisiteur = (TextView) convertView.findViewById(R.id.visiteur);
			holder.txtUrl = (TextView) convertView.findViewById(R.id.url);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		HashMap<String, String> map = list.get(position);
		holder.txtDate.setText(map.get(FIRST_COLUMN));
		// Date and score are centred on both axes on every call, while the other cells keep the
		// gravity set in the layout.
		holder.txtDate.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		holder.txtRecevant.setText(map.get(SECOND_COLUMN));
		holder.txtScore.setText(map.get(THIRD_COLUMN));
		holder.txtScore.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		holder.txtVisiteur.setText(map.get(FOURTH_COLUMN));
		holder.txtUrl.setText(map.get(FIFTH_COLUMN));

		// Bold the winning team's name
		if (!"".equals(map.get("Vainqueur"))) {
			// For "Recevant" the home cell turns bold and the visitor cell is set back to normal;
			// that reset matters because a recycled row may still be bold from an earlier row.
			if ("Recevant".equals(map.get("Vainqueur"))) {
				holder.txtRecevant.setTypeface(null, Typeface.BOLD);
				holder.txtVisiteur.setTypeface(null, Typeface.NORMAL);
			}
			if ("Visiteur".equals(map.get("Vainqueur"))) {
				holder.txtVisiteur.setTypeface(null, Typeface.BOLD);
				holder.txtRecevant.setTypeface(null, Typeface.NORMAL);
			}
		} else {
			// An empty "Vainqueur" value sets both team cells back to normal weight.
			holder.txtRecevant.setTypeface(null, Typeface.NORMAL);
			holder.txtVisiteur.setTypeface(null, Typeface.NORMAL);
		}

		return convertView;
	}

	private class ViewHolder {
		TextView txtDate;
		TextView txtRecevant;
		TextView txtScore;
		TextView txtVisiteur;
		TextView txtUrl;
	}

}
