/*
 * Shows a sectioned list of championships and their pools fetched as JSON, and opens the
 * statistics screen for a tapped pool. onCreate reads the source URL, the JSON array key and the
 * level from the launching intent, then starts GetList. Its doInBackground fills listItem with one
 * Header per championship followed by one ListItem per pool, and onPostExecute wraps listItem in a
 * TwoTextArrayAdapter. The refresh menu item clears the collected lists and reruns the same task,
 * while the shared pDialog field is replaced by each load or tap and dismissed in onPostExecute or
 * onStop.
 */
package com.torderel.activities;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.torderel.item.Header;
import com.torderel.item.Item;
import com.torderel.item.ListItem;
import com.torderel.item.TwoTextArrayAdapter;
import com.torderel.parser.ServiceHandler;
import com.torderel.score.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Championnat_Activity extends ListActivity {

	/**
	 * Key used both for the intent extra carrying the title and for each championship's display
	 * name in the JSON; the pool loop reads the same key as a literal.
	 */
	private static final String tag_name = "name";
	private static final String tag_url = "url";

	/**
	 * Key of the array of pools inside each championship object.
	 */
	private static final String tag_poules = "poules";

	private String url = "";
	/**
	 * Name of the top-level JSON array to read, taken from the intent extra literally named
	 * "tag_name", not from the value of the constant above.
	 */
	private String tag_cpt = "";
	/**
	 * Level given to every Header and ListItem and forwarded to the statistics screen; 0 when the
	 * extra is absent.
	 */
	private Integer level;

	/**
	 * Flat name/url maps, one per pool, built alongside listItem; the list adapter is built from
	 * listItem only.
	 */
	protected ArrayList<HashMap<String, String>> cptList;
	protected JSONArray cpts = null;

	// Two TextView adapter
	private List<Item> listItem;

	// Progress Dialog
	protected ProgressDialog pDialog;

	private AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.level_layout);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);

		adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		cptList = new ArrayList<HashMap<String, String>>();

		listItem = new ArrayList<Item>();

		Intent in = getIntent();

		String title = in.getStringExtra(tag_name);
		// Main_Activity sends its label under "title" rather than "name", so opening this screen
		// from there falls back to this default, while Region_Departement_Activity sets "name" to
		// the tapped region or department.
		if (title == null) {
			title = "Nationaux";
		}
		setTitle(title);

		url = in.getStringExtra(tag_url);
		tag_cpt = in.getStringExtra("tag_name");
		level = in.getIntExtra("level", 0);

		ListView lv = getListView();
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				// On recupere le champ url qui est caché pour l'envoyer à
				// l'activité suivante
				if (view.findViewById(R.id.url) != null) {

					// Header rows have no url view, so only pool rows, which contain R.id.url,
					// open the statistics screen.
					Intent in = new Intent(getApplicationContext(),
							Statistics_Activity.class);
					String urlStats = ((TextView) view.findViewById(R.id.url))
							.getText().toString();

					// The level is forwarded so the next screen receives the same value this one
					// used for its rows.
					in.putExtra("level", level);
					in.putExtra(tag_url, urlStats);
					startActivity(in);
					// This dialog is shown after startActivity and stays up until onStop dismisses
					// it once this screen is covered.
					pDialog = new ProgressDialog(Championnat_Activity.this);
					pDialog.setMessage("Récupération des informations en cours");
					pDialog.setCancelable(false);
					pDialog.show();
				}

			}
		});

		// On lance la récupération des données
		new GetList().execute();

	}

	@Override
	protected void onStart() {
		super.onStart();
		adView.resume();
		EasyTracker.getInstance(getApplicationContext()).activityStart(this);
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
			cptList = new ArrayList<HashMap<String, String>>();
			// Fresh lists are needed because the task appends to whatever the fields hold;
			// clearing the adapter empties the screen while the reload runs.
			listItem = new ArrayList<Item>();

			ListView lv = getListView();
			lv.setAdapter(null);

			// On lance la récupération des données
			new GetList().execute();
			break;

		}
		// True is returned for every item, including ones the switch does not handle.
		return true;
	}

	@Override
	public void onStop() {
		super.onStop();
		adView.pause();
		EasyTracker.getInstance(getApplicationContext()).activityStop(this);

		// Si la connection n'est pas terminé on fait taire PDialog
		if (pDialog.isShowing())
			pDialog.dismiss();
	}

	@Override
	public void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}

	/**
	 * Runs the download and parse off the UI thread; onPreExecute and onPostExecute run on the UI
	 * thread and bracket that work with the progress dialog.
	 */
	private class GetList extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Showing progress dialog
			pDialog = new ProgressDialog(Championnat_Activity.this);
			pDialog.setMessage("Récupération des championnats en cours");
			pDialog.setCancelable(false);
			pDialog.show();

		}

		@Override
		protected Void doInBackground(Void... arg0) {
			// Creating service handler class instance
			ServiceHandler sh = new ServiceHandler();

			// Making a request to url and getting response
			String jsonStr = sh.makeServiceCall(url, 1);

			// On a null response nothing is parsed and listItem stays empty, so an empty list is
			// displayed.
			if (jsonStr != null) {
				try {
					JSONObject jsonObj = new JSONObject(jsonStr);

					// getJSONArray throws JSONException when the key is missing or not an array;
					// the catch below then ends parsing and keeps whatever rows were already
					// added.
					cpts = jsonObj.getJSONArray(tag_cpt);

					// looping through all championnats
					for (int i = 0; i < cpts.length(); i++) {
						JSONObject c = cpts.getJSONObject(i);

						String titleHeader = c.getString(tag_name);

						JSONArray tabPoule = c.getJSONArray(tag_poules);

						// The header goes in before its pools, so a championship with pools A and
						// B yields Header, ListItem A, ListItem B in that order.
						listItem.add(new Header(titleHeader, level));

						// looping through the poules of the championnat
						for (int j = 0; j < tabPoule.length(); j++) {

							String name = tabPoule.getJSONObject(j).getString(
									"name");
							// This local url shadows the activity's url field; only the pool's own
							// address is stored in the row.
							String url = tabPoule.getJSONObject(j).getString(
									"url");

							listItem.add(new ListItem(name, url, level));

							HashMap<String, String> singleCpt = new HashMap<String, String>();
							singleCpt.put(tag_name, name);
							singleCpt.put(tag_url, url);

							cptList.add(singleCpt);

						}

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
			// listItem is read here only after doInBackground has finished writing it, so the
			// adapter sees the full parsed list.
			super.onPostExecute(result);
			// Dismiss the progress dialog
			if (pDialog.isShowing())
				pDialog.dismiss();

			// Updating parsed JSON data into ListView
			TwoTextArrayAdapter adapter = new TwoTextArrayAdapter(
					Championnat_Activity.this, listItem);

			// on envoi cest info à l'adapter
			setListAdapter(adapter);

		}

	}

}
