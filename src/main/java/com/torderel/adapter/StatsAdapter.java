/*
 * Binds player rows from a list of string maps into stats_line_layout rows with six cells, each
 * filled from one of the six key constants. It inflates a row only when no recycled view is passed
 * in and caches the cell lookups in a ViewHolder held as the tag. The order and player cells are
 * bold, and the last three cells share one bold gold style built from the red, green and blue
 * constants.
 */
package com.torderel.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torderel.score.R;

import java.util.ArrayList;
import java.util.HashMap;

public class StatsAdapter extends BaseAdapter {

	/**
	 * The key names group the cells: SECOND_COLUMN_* keys fill the player and club cells and
	 * THIRD_COLUMN_* keys fill the last three, so the map producer must use these exact strings.
	 */
	public static final String FIRST_COLUMN = "PlayerOrder";
	public static final String SECOND_COLUMN_FIRST = "NomPlayer";
	public static final String SECOND_COLUMN_SECOND = "ClubPlayer";
	public static final String THIRD_COLUMN_FIRST = "MatchesPlayer";
	public static final String THIRD_COLUMN_SECOND = "Buts";
	public static final String THIRD_COLUMN_THIRD = "Moyenne";
    
	/**
	 * RGB parts of the gold of the matches, goals and average columns, rgb(218, 165, 32).
	 */
	private final static int red = 218; 
    private final static int green = 165;
    private final static int blue = 32;


	Activity activity;
	/**
	 * Held by reference, not copied, so later changes to the owner's list reach getCount and
	 * getView.
	 */
	public ArrayList<HashMap<String, String>> list;

	/**
	 * Constructor
	 * 
	 * @param activity
	 * @param list
	 */
	public StatsAdapter(Activity activity, ArrayList<HashMap<String, String>> list) {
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
	public Object getItem(int index) {
		return list.get(index);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		LayoutInflater inflater = activity.getLayoutInflater();

		// Unlike ClassementAdapter and ResultAdapter, this adapter sets no minimum height, so row
		// height comes from the layout alone.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.stats_line_layout, null);
			holder = new ViewHolder();

			holder.txtOrder = (TextView) convertView.findViewById(R.id.orderPlayer);
			holder.txtPlayer = (TextView) convertView.findViewById(R.id.namePlayer);
			holder.txtClub = (TextView) convertView.findViewById(R.id.clubPlayer);
			holder.txtMatches = (TextView) convertView.findViewById(R.id.matchesPlayer);
			holder.txtButs = (TextView) convertView.findViewById(R.id.butsPlayer);
			holder.txtMoyenne = (TextView) convertView.findViewById(R.id.moyennePlayer);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// getItem and this lookup both call ArrayList.get, so a position outside 0 to getCount() -
		// 1 throws IndexOutOfBoundsException.
		HashMap<String, String> map = list.get(position);
		holder.txtOrder.setText(map.get(FIRST_COLUMN));
		holder.txtOrder.setTypeface(null, Typeface.BOLD);
		
		holder.txtPlayer.setText(map.get(SECOND_COLUMN_FIRST));
		holder.txtPlayer.setTypeface(null, Typeface.BOLD);
		
		// Club is the only cell left with the layout's own typeface and colour.
		holder.txtClub.setText(map.get(SECOND_COLUMN_SECOND));

		holder.txtMatches.setText(map.get(THIRD_COLUMN_FIRST));
		holder.txtMatches.setTypeface(null, Typeface.BOLD);
		holder.txtMatches.setTextColor(Color.rgb(red, green, blue));
		
		holder.txtButs.setText(map.get(THIRD_COLUMN_SECOND));
		holder.txtButs.setTypeface(null, Typeface.BOLD);
		holder.txtButs.setTextColor(Color.rgb(red, green, blue));
		
		holder.txtMoyenne.setText(map.get(THIRD_COLUMN_THIRD));
		holder.txtMoyenne.setTypeface(null, Typeface.BOLD);
		holder.txtMoyenne.setTextColor(Color.rgb(red, green, blue));
		
		return convertView;
	}

	private class ViewHolder {
		TextView txtOrder;
		TextView txtPlayer;
		TextView txtClub;
		TextView txtMatches;
		TextView txtButs;
		TextView txtMoyenne;
	}
}
