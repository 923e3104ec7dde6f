package com.torderel.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.torderel.adapter.StatsAdapter;
import com.torderel.info.Stats_Info;
import com.torderel.parser.ServiceHandler;
import com.torderel.score.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Tab_StatsFragment_Activity extends Fragment {

	private ListView listView;
	private ArrayList<HashMap<String, String>> eachPlayer;
	private HashMap<String, String> mapList;
	protected Context context;

	protected JSONObject urls;
	protected JSONArray stats;
	protected volatile Stats_Info[] tableStats;
	protected String url = "";

	protected ProgressDialog pDialog;

	// JSON Node names
	private static final String tag_stats_team = "stat_team_json";
	private static final String tag_stats_player = "stat_player_json";
	private static final String tag_url = "url";
	private static final String tag_next_url = "next_url";
	private static final String tag_stats = "stats";
	private static final String tag_order = "ordre";
	private static final String tag_player = "joueur";
	private static final String tag_club = "club";
	private static final String tag_matches = "nbr_matchs";
	private static final String tag_buts = "nbr_but";
	private static final String tag_moy = "moyenne";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.stats_layout, container, false);

		context = rootView.getContext();

		eachPlayer = new ArrayList<HashMap<String, String>>();

		listView = new ListView(context);

		tableStats = null;

		listView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// check is it scrolled to bottom or not
				if (!url.equals("")) {
					if (visibleItemCount < totalItemCount) {
						if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
							// execute() runs onPreExecute synchronously, so pDialog exists before
							// addStats dismisses it. doInBackground finishes later, so addStats
							// uses whatever tableStats holds at this moment.
							new GetList().execute();
							addStats();
							// Setting a new adapter moves the list back to the top. This puts it
							// near the row the user had reached.
							listView.setSelection(firstVisibleItem + 1);
						}
					}
				}
			}
		});

		/**
		 * on attend que l'activité ait chargé les premières statistiques
		 */

		while (tableStats == null) {
			// Re-reads the activity's first batch until it is non-null. The host must be a
			// Statistics_Activity.
			tableStats = ((Statistics_Activity) getActivity()).tableStats;
		}

		// The first page comes from the activity. GetList then fetches the page after it, and puts
		// it in tableStats once addStats has shown the activity's batch.
		url = ((Statistics_Activity) getActivity()).stats_url;
		new GetList().execute();
		addStats();

		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(listView);

		return layout;
	}

	private void addStats() {
		while (tableStats == null) {
		}

		if(tableStats != null){
		
			for (int i = 0; i < tableStats.length; i++) {
				mapList = new HashMap<String, String>();
	// Tirer les données depuis le tableau de statistiques
	
				String order = tableStats[i].getOrder();
				String player = tableStats[i].getPlayer();
				String club = tableStats[i].getClub();
				String matches = tableStats[i].getNb_match();
				String buts = tableStats[i].getNb_buts();
				String moyenne = tableStats[i].getMoyenne();
	
	// mettre les infos dans une HashMap pour être ensuite affichée
	
				mapList.put("PlayerOrder", order);
				mapList.put("NomPlayer", player);
				mapList.put("ClubPlayer", club);
				mapList.put("MatchesPlayer", matches);
				mapList.put("Buts", buts);
				mapList.put("Moyenne", moyenne);
	
	// enfin, remplir cette hashMap dans une ArrayList affichée
	
				eachPlayer.add(mapList);
			}
	
			// On le jette et on en crée ensuite une autre
	
			tableStats = null;

			
			// On affiche la liste des joueurs
			try {
	
				StatsAdapter adapter = new StatsAdapter(getActivity(), eachPlayer);
				// eachPlayer keeps growing across batches. The new adapter shows every row loaded
				// so far, not only the last batch.
				listView.setAdapter(null);
				listView.setAdapter(adapter);
			} catch (Exception e) {
	
			}
		
		}
	
		// pDialog is created by GetList.onPreExecute and must be set here. It is cleared after
		// dismissal so each fetch shows its own dialog.
		if (!pDialog.equals(null) && pDialog.isShowing()) {
			pDialog.dismiss();
			pDialog = null;
		}

	}

	private class GetList extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Showing progress dialog
			pDialog = new ProgressDialog(context);
			pDialog.setMessage("Récupération des 10 joueurs suivants en cours");
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected Void doInBackground(Void... arg0) {

			// Handed to addStats only once whole. A failed fetch hands on an empty page, so addStats
			// never waits for a page that will not come.
			Stats_Info[] page = new Stats_Info[0];

			if (!url.equals(null)) {
				// Creating service handler class instance
				ServiceHandler sh = new ServiceHandler();

				// Making a request to url and getting response
				String jsonStr = sh.makeServiceCall(url, 1);

				if (jsonStr != null) {
					try {
						JSONObject jsonObj = new JSONObject(jsonStr);

						// Getting JSON nodes
						urls = jsonObj.getJSONObject(tag_url);

						stats = jsonObj.getJSONArray(tag_stats);

						// Sized to this batch.
						page = new Stats_Info[stats.length()];

						if (!urls.isNull(tag_next_url)) {
							// url advances to next_url, so each run fetches the following page.
							url = urls.getString(tag_next_url);
						} else {
							url = "";
						}

						// looping through all players

						for (int i = 0; i < stats.length(); i++) {
							JSONObject c = stats.getJSONObject(i);

							String order = c.getString(tag_order);
							String player = c.getString(tag_player);
							String club = c.getString(tag_club);
							String nb_match = c.getString(tag_matches);
							String nb_buts = c.getString(tag_buts);
							String moyenne = c.getString(tag_moy);
							String stats_player = c.getString(tag_stats_player);
							String stats_team = c.getString(tag_stats_team);

							Stats_Info stat_info = new Stats_Info(order, player, club, nb_match, nb_buts, moyenne,
									stats_player, stats_team);

							// Entries keep the order of the JSON array.
							page[i] = stat_info;
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					Log.e("ServiceHandler", "Couldn't get any data from the url");
				}
			}

			// addStats clears tableStats once it has shown a page: the next page waits for that.
			while (tableStats != null) {
			}
			tableStats = page;

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
		}
	}

}
