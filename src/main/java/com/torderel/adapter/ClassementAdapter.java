/*
 * Feeds an AdapterView one row per map in the list, filling eight text cells of a
 * classement_line_layout row from the values stored under the eight column-key constants. The code
 * that builds each HashMap must use those same keys, because the adapter only reads them. getView
 * inflates a row only when no recycled view is passed in, caches its TextViews in a ViewHolder
 * stored as the view tag, and reads that tag back on reuse, so the tag of every row it hands out
 * holds a ViewHolder.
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

public class ClassementAdapter extends BaseAdapter {

    /**
     * Row maps must use exactly these key strings; a missing key makes map.get return null for
     * that cell.
     */
    public static final String FIRST_COLUMN = "OrderClassement";
    public static final String SECOND_COLUMN = "ClubClassement";
    public static final String THIRD_COLUMN = "PtsClassement";
    public static final String FOURTH_COLUMN = "JouesClassement";
    public static final String FIFTH_COLUMN = "GagnesClassement";
    public static final String SIXTH_COLUMN = "NulClassement";
    public static final String SEVENTH_COLUMN = "PerduClassement";
    public static final String EIGHTH_COLUMN = "DiffClassement";

    /**
     * RGB components of the rank text colour, applied as Color.rgb(218, 32, 165).
     */
    private final static int red = 218;
    private final static int green = 32;
    private final static int blue = 165;

    /**
     * RGB components of the points text colour, applied as Color.rgb(25, 112, 25).
     */
    private final static int redPts = 25;
    private final static int greenPts = 112;
    private final static int bluePts = 25;
    
    Activity activity;
    /**
     * Held by reference, not copied, so getCount and getView see any later change the owner makes
     * to this same list.
     */
    public ArrayList<HashMap<String, String>> list;

    public ClassementAdapter(Activity activity, ArrayList<HashMap<String, String>> list) {
        super();
        this.activity = activity;
        this.list = list;
    }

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
		// A null convertView means there is no recycled row, so a new one is inflated and its
		// cells are found once; later calls reuse the cached ViewHolder instead of searching again
		// with findViewById.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.classement_line_layout, null);
			convertView.setMinimumHeight(75);
			holder = new ViewHolder();

			holder.txtOrder = (TextView) convertView.findViewById(R.id.placeClassement);
			holder.txtClub = (TextView) convertView.findViewById(R.id.clubClassement);
			holder.txtPts = (TextView) convertView.findViewById(R.id.ptsClassement);
			holder.txtJoues = (TextView) convertView.findViewById(R.id.match_joueClassement);
			holder.txtGagnes = (TextView) convertView.findViewById(R.id.match_gagneClassement);
			holder.txtNuls = (TextView) convertView.findViewById(R.id.match_nulClassement);
			holder.txtPerdus = (TextView) convertView.findViewById(R.id.match_perduClassement);
			holder.txtDiff = (TextView) convertView.findViewById(R.id.buts_diffClassement);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Each cell's text is set again on every call because a recycled row still shows whatever
		// its previous position put there.
		HashMap<String, String> map = list.get(position);
		holder.txtOrder.setText(map.get(FIRST_COLUMN));
		holder.txtOrder.setTextColor(Color.rgb(red, green, blue));
		holder.txtClub.setText(map.get(SECOND_COLUMN));
		holder.txtClub.setTypeface(null, Typeface.BOLD);
		holder.txtPts.setText(map.get(THIRD_COLUMN));
		holder.txtPts.setTextColor(Color.rgb(redPts, greenPts, bluePts));
		holder.txtPts.setTypeface(null, Typeface.BOLD);
		holder.txtJoues.setText(map.get(FOURTH_COLUMN));
		holder.txtGagnes.setText(map.get(FIFTH_COLUMN));
		holder.txtNuls.setText(map.get(SIXTH_COLUMN));
		holder.txtPerdus.setText(map.get(SEVENTH_COLUMN));
		holder.txtDiff.setText(map.get(EIGHTH_COLUMN));

		return convertView;
	}

    private class ViewHolder {
        TextView txtOrder;
        TextView txtClub;
        TextView txtPts;
        TextView txtJoues;
        TextView txtGagnes;
        TextView txtNuls;
        TextView txtPerdus;
        TextView txtDiff;
    }
}
