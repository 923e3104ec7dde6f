/*
 * Home screen with three image buttons that each open a list screen for one competition level,
 * while pausing, resuming and destroying a banner ad and reporting start and stop to analytics.
 * onClick matches the tapped view's id against the three buttons and builds an intent carrying the
 * list URL, a JSON array key, a numeric level (1 national, 2 regional, 3 departmental) and a
 * title. The national button goes straight to Championnat_Activity; the regional and departmental
 * buttons go to Region_Departement_Activity first.
 */
package com.torderel.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;

import com.crashlytics.android.Crashlytics;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.torderel.score.R;

public class Main_Activity extends Activity implements View.OnClickListener {
	private ImageButton list_national;
	private ImageButton list_regional;
	private ImageButton list_departemental;
	private AdView adView = null;

	// URLs to get the lists JSON
	private static final String urlNational = "http://scores.example/index.php?action=listNationaux";
	private static final String urlDepartementale = "http://scores.example/index.php?action=listDepartements";
	private static final String urlRegionale = "http://scores.example/index.php?action=listRegions";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Crashlytics.start(this);
		setContentView(R.layout.main_layout);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);

		// On charge la Pub
		adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		list_national = (ImageButton) findViewById(R.id.button_nat);
		list_regional = (ImageButton) findViewById(R.id.button_reg);
		list_departemental = (ImageButton) findViewById(R.id.button_dpt);

		// All three buttons share this activity as their listener, and onClick tells them apart by
		// id.
		list_national.setOnClickListener(this);
		list_regional.setOnClickListener(this);
		list_departemental.setOnClickListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is
		// present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * Fired when the Activity is started
	 */
	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getInstance(getApplicationContext()).activityStart(this);
	}

	/**
	 * Fired when the Activity is stopped
	 */
	@Override
	public void onStop() {
		super.onStop();
		// The ad is paused both here and in onPause, and resumed only in onResume.
		adView.pause();
		EasyTracker.getInstance(getApplicationContext()).activityStop(this);
	}

	@Override
	public void onPause() {
		this.adView.pause();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		this.adView.resume();
	}

	@Override
	public void onDestroy() {
		this.adView.destroy();
		super.onDestroy();
	}

	public void onClick(View v) {

		// A tap on any view other than the three buttons matches no branch and does nothing.
		if (v.getId() == list_departemental.getId()) {

			Intent intent = new Intent(Main_Activity.this,
					Region_Departement_Activity.class);

			intent.putExtra("url", urlDepartementale);

			// The "lvl" value names the JSON array the next screen reads; level 3 makes that
			// screen use the departments loading message and recolour each name.
			intent.putExtra("lvl", "departementaux");
			intent.putExtra("level", 3);
			intent.putExtra("title", "Départementaux");

			startActivity(intent);

		} else if (v.getId() == list_national.getId()) {

			Intent intent = new Intent(Main_Activity.this,
					Championnat_Activity.class);

			intent.putExtra("url", urlNational);

			// Championnat_Activity reads the array key from "tag_name" and its title from "name",
			// so the "title" extra below is not read there and its default title is shown.
			intent.putExtra("tag_name", "nationaux");
			intent.putExtra("level", 1);
			intent.putExtra("title", "Nationale");

			startActivity(intent);

		} else if (v.getId() == list_regional.getId()) {

			Intent intent = new Intent(Main_Activity.this,
					Region_Departement_Activity.class);

			intent.putExtra("url", urlRegionale);

			intent.putExtra("lvl", "regions");
			// Level 2 makes the next screen look up a region logo for each row.
			intent.putExtra("level", 2);
			intent.putExtra("title", "Régionaux");

			startActivity(intent);

		}

	}

}
