/*
 * Lists regions or departments fetched as JSON and opens the championship list of the one tapped.
 * onCreate takes the URL, the JSON array key ("lvl") and the level from the intent and starts
 * GetList, which parses name/url pairs into dptList in the background and then binds them through
 * a SimpleAdapter whose rows carry the url in their own view. The level drives display: 3
 * recolours each name, and 2 looks up a drawable named after the region and shows it as the row
 * icon. Refresh clears dptList and the adapter and reruns the task.
 */
package com.torderel.activities;

import android.annotation.SuppressLint;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.torderel.parser.ServiceHandler;
import com.torderel.score.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Region_Departement_Activity extends ListActivity {
	private ProgressDialog pDialog = null;

	private static final String tag_name = "name";
	private static final String tag_url = "url";
	/**
	 * Most recently started load task; replaced on each refresh.
	 */
	private GetList asynList;

	private String url = "";
	private String tag_lvl = "";
	/**
	 * 0 when the extra is absent, in which case neither the level-specific loading message nor any
	 * row styling applies.
	 */
	private Integer level;
	private AdView adView;

	protected ArrayList<HashMap<String, String>> dptList;
	protected JSONArray dpts = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.level_layout);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);

		adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		dptList = new ArrayList<HashMap<String, String>>();

		Intent in = getIntent();
		setTitle(in.getStringExtra("title"));

		url = in.getStringExtra(tag_url);
		tag_lvl = in.getStringExtra("lvl");
		level = in.getIntExtra("level", 0);

		ListView lv = getListView();
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Every row comes from level_single_layout, so both views exist; the url view
				// holds the address bound from dptList.
				String name = ((TextView) view.findViewById(R.id.name))
						.getText().toString();
				String url = ((TextView) view.findViewById(R.id.url)).getText()
						.toString();

				Intent in = new Intent(getApplicationContext(),
						Championnat_Activity.class);
				in.putExtra(tag_name, name);
				in.putExtra(tag_url, url);
				// "championats" tells Championnat_Activity which top-level array to read from the
				// championship response, and the tapped name becomes its title.
				in.putExtra("tag_name", "championats");
				// The level is passed on so the championship rows and the statistics screen keep
				// the same value.
				in.putExtra("level", level);

				startActivity(in);
			}
		});

		// On lance la recyération des données
		asynList = new GetList();
		asynList.execute();

	}

	@Override
	protected void onStart() {
		super.onStart();
		adView.resume();
		EasyTracker.getInstance(getApplicationContext()).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		adView.pause();

		EasyTracker.getInstance(getApplicationContext()).activityStop(this);

	}

	@Override
	public void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.resfresh_reg_dpt, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.refreshButton:

			// On reinitialise  les différents éléments
			dptList = new ArrayList<HashMap<String, String>>();

			ListView lv = getListView();
			// Detaching the adapter empties the screen during reload; the new dptList is needed
			// because the task appends to whatever list the field holds.
			lv.setAdapter(null);

			// On lance la récupération des données
			asynList = new GetList();
			asynList.execute();

			break;

		}
		return true;
	}

	protected class GetList extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Showing progress dialog
			pDialog = new ProgressDialog(Region_Departement_Activity.this);
			// Only levels 2 and 3 set a message; any other level shows the dialog without text.
			if (level == 3)
				pDialog.setMessage("Récupération des départements en cours");
			if (level == 2)
				pDialog.setMessage("Récupération des régions en cours");
			pDialog.setCancelable(false);
			pDialog.show();

		}

		@Override
		protected Void doInBackground(Void... arg0) {
			// Creating service handler class instance
			ServiceHandler sh = new ServiceHandler();

			// Making a request to url and getting response
			String jsonStr = sh.makeServiceCall(url, 1);

			// On a null response dptList stays empty and an empty list is displayed.
			if (jsonStr != null) {
				try {
					JSONObject jsonObj = new JSONObject(jsonStr);

					// A missing or mistyped key throws JSONException; parsing stops and rows
					// already added remain.
					dpts = jsonObj.getJSONArray(tag_lvl);

					// looping through all regions or departements
					for (int i = 0; i < dpts.length(); i++) {
						JSONObject c = dpts.getJSONObject(i);

						String name = c.getString(tag_name);

						// This local url shadows the field, so the request address itself is left
						// unchanged.
						String url = c.getString(tag_url);

						HashMap<String, String> singleDpt = new HashMap<String, String>();

						singleDpt.put(tag_name, name);
						singleDpt.put(tag_url, url);

						dptList.add(singleDpt);

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			} else {
				Log.e("ServiceHandler", "Couldn't get any data from the url");
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Dismiss the progress dialog
			if (!pDialog.equals(null)) {
				if (pDialog.isShowing())
					pDialog.dismiss();
			}
			/**
			 * Updating parsed JSON data into ListView
			 * */
			ListAdapter adapter = new SimpleAdapter(
					Region_Departement_Activity.this, dptList,
					R.layout.level_single_layout, new String[] { tag_name,
							tag_url }, new int[] { R.id.name, R.id.url }) {

				// getView is overridden to style each row after SimpleAdapter has bound name and
				// url into it.
				@Override
				public View getView(int position, View convertView,
						ViewGroup parent) {
					View row = super.getView(position, convertView, parent);

					TextView tv = (TextView) row.findViewById(R.id.name);

					if (level == 3) {
						// Only the name colour changes for departments; the icon view keeps its
						// layout state.
						tv.setTextColor(Color.rgb(218, 165, 32));
					}

					if (level == 2) {
						// On recupere l icone
						ImageView iv = (ImageView) row
								.findViewById(R.id.iconRegion);

						// The logo is found from the displayed name, e.g. "Rhône-Alpes" becomes
						// "rhone_alpes" and is looked up as a drawable of that name.
						String image = tv.getText().toString();
						image = cleanImageName(image);

						// getIdentifier returns 0 when no drawable of that name exists in this
						// package.
						Integer logo = getResources().getIdentifier(image,
								"drawable", getPackageName());

						// si le logo existe on l affiche sinon on ne prend pas
						// le risque de faire planter l appli!
						if (logo != 0) {
							iv.setImageResource(logo);
							iv.setVisibility(View.VISIBLE);
						} else {
							// This branch is needed because recycled rows may still show a
							// previous logo; INVISIBLE keeps the icon's space in the row.
							iv.setVisibility(View.INVISIBLE);
						}
					}
					return row;
				}

				@SuppressLint("DefaultLocale")
				private String cleanImageName(String string) {
					// Lowercasing first lets the replacements match only lowercase forms, e.g. "É"
					// becomes "é" and then "e"; accented letters other than ô and é stay, so such
					// names find no drawable.
					string = string.toLowerCase();
					string = string.trim();
					string = string.replace("ô", "o");
					string = string.replace("'", "_");
					string = string.replace("-", "_");
					string = string.replace("é", "e");
					string = string.replace(" ", "_");

					return string;
				}

			};

			// on envoi cest info à l'adapter
			setListAdapter(adapter);

		}

	}

}
