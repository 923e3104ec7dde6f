/*
 * Shows the championship's match results one matchday at a time: a header row with previous and
 * next buttons around a spinner of matchdays sits above a list of that day's matches. onCreateView
 * waits in a loop until the host Statistics_Activity has set matchList and its ready flag, then
 * builds the views and selects the activity's current matchday. Each spinner selection, whether
 * made directly or through the arrow buttons, runs handleResultsDisplay. That method reads the
 * day's matches by spinner position, updates the arrow buttons, builds one row map per match with
 * a winner label and sets a new ResultAdapter. Tapping a row opens WebView_Activity with the row's
 * url, except for the one fixed address the code excludes.
 */
package com.torderel.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.torderel.adapter.ResultAdapter;
import com.torderel.info.Match_Info;
import com.torderel.score.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

/**
 * 
 * TabResults c'est tout les résultats des matchs sous forme de listes par
 * journée
 *
 */

public class Tab_ResultsFragment_Activity extends Fragment implements Animation.AnimationListener {

	private ListView listMatches;
	/**
	 * Row maps for the matchday on screen, rebuilt on each selection and handed to ResultAdapter.
	 */
	private ArrayList<HashMap<String, String>> eachMatch;
	private HashMap<String, String> mapList;
	private Context context;
	private Spinner spinList;
	protected Integer info_journee = 0;
	/**
	 * Stays 0 until the activity reports that its current-matchday value is set.
	 */
	protected Integer info_journee_ready = 0;
	protected String url_fdm = "";
	private Button next, previous;
	private TableLayout headerTable;
	/**
	 * Matches per matchday, looked up with the spinner position as the key, so position 0 reads
	 * key 0.
	 */
	private Hashtable<Integer,Match_Info[]> matches;

	/**
	 * A la fin de cette fonction, on est bon pour aller chercher et afficher
	 * les données
	 */

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.results_layout, container, false);

		context = rootView.getContext();

		listMatches = new ListView(context);
		eachMatch = new ArrayList<HashMap<String, String>>();

		headerTable = new TableLayout(context);
		headerTable.setStretchAllColumns(true);

		previous = new Button(context);
		next = new Button(context);

		/**
		 * mets en place notre matchList qui contient tout les matchs du
		 * championnat
		 */
		while (matches == null) {
			// Loops on the UI thread with no timeout, so the fragment is blocked until the
			// activity has filled matchList.
			matches = ((Statistics_Activity) getActivity()).matchList;
		}

		spinList = new Spinner(context);
		/**
		 * on créé une arraylist qui contiendra les journees dans un spinner
		 * déroulant
		 */

		List<String> addListSpinner = new ArrayList<String>(matches.size());

		/**
		 * on peuple le spinner
		 */
		for (int i = 1; i <= matches.size(); i++) {
			// Labels are numbered from 1 while positions start at 0, so "Journée 1" is position 0.
			addListSpinner.add("Journée " + Integer.toString(i));
		}

		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context,
				android.R.layout.simple_spinner_item, addListSpinner);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinList.setAdapter(dataAdapter);

		/**
		 * création du header du spinner de journée
		 */

		TableRow header = new TableRow(context);

		previous.setText("<");
		previous.setGravity(Gravity.LEFT);
		previous.setBackgroundColor(Color.TRANSPARENT);
		next.setText(">");
		next.setGravity(Gravity.RIGHT);
		next.setBackgroundColor(Color.TRANSPARENT);
		header.addView(previous);
		header.addView(spinList);
		header.addView(next);
		header.setGravity(Gravity.CENTER_HORIZONTAL);
		headerTable.addView(header);

		previous.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Moves only when a lower position exists. setSelection then fires onItemSelected,
				// which redraws the list and the arrows.
				if (spinList.getSelectedItemPosition() - 1 >= 0) {
					spinList.setSelection(spinList.getSelectedItemPosition() - 1);
				}
			}
		});
		next.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Same guard at the top end: with 10 matchdays, a press at position 9 does
				// nothing.
				if (spinList.getSelectedItemPosition() + 1 < spinList.getCount()) {
					spinList.setSelection(spinList.getSelectedItemPosition() + 1);
				}
			}
		});
		spinList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
				// Also runs for the default selection made at the end of onCreateView.
				handleResultsDisplay();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parentView) {

			}
		});

		listMatches.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				if (((TextView) view.findViewById(R.id.url)).getText().toString() != null) {
					url_fdm = ((TextView) view.findViewById(R.id.url)).getText().toString();

					// The fixed site address is not opened. Any other url goes to the in-app web
					// view.
					if (!url_fdm.equals("http://www.ff-handball.org")) {
						Intent launchBrowser = new Intent(context, WebView_Activity.class);

						launchBrowser.putExtra("url", url_fdm);

						startActivity(launchBrowser);
					}
				}
			}
		});

		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(headerTable);
		layout.addView(listMatches);

		while (info_journee_ready == 0) {
			info_journee_ready = ((Statistics_Activity) getActivity()).info_journee_resultats_ready;
		}
		// Spinner position of the current matchday, chosen as the default selection once the ready
		// flag is non-zero.
		info_journee = ((Statistics_Activity) getActivity()).info_journee_resultats;

		/**
		 * on rentre une donnée par défaut, càd l'actuelle journée
		 */
		spinList.setSelection(info_journee);

		// Hides an arrow that would lead past either end. For example, with info_journee 0 the
		// previous button becomes GONE.
		hidePrevious();
		hideNext();

		return layout;
	}

	private void hideNext() {
		// Only hides the button. handleButtonDisplay is what shows it again.
		if (spinList.getSelectedItemPosition() == spinList.getCount() - 1) {
			next.setVisibility(View.GONE);
		}
	}

	private void hidePrevious() {
		if (spinList.getSelectedItemPosition() == 0) {
			previous.setVisibility(View.GONE);
		}
	}

	@Override
	public void onAnimationEnd(Animation arg0) {
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {

	}

	@Override
	public void onAnimationStart(Animation arg0) {

	}

	private void handleButtonDisplay() {
		hideNext();
		// Each hide call is followed by a re-show check for the other button, so at any middle
		// position both arrows end up visible.
		if (spinList.getSelectedItemPosition() > 0 && previous.getVisibility() == View.GONE) {
			previous.setVisibility(View.VISIBLE);
		}
		hidePrevious();
		if (spinList.getSelectedItemPosition() < spinList.getCount() - 1 && next.getVisibility() == View.GONE) {
			next.setVisibility(View.VISIBLE);
		}

	}

	private void handleResultsDisplay() {

		Match_Info[] displayJournee = matches.get(spinList.getSelectedItemPosition());

		handleButtonDisplay();

		// Clears the old rows before refilling, so the list shows only the selected matchday.
		if (listMatches.getCount() > 0) {
			eachMatch.clear();
		}

		/**
		 * on rentre tout les éléments en variable tampon, les tests afin de
		 * colorer
		 * 
		 */
		for (Match_Info match : displayJournee) {
			mapList = new HashMap<String, String>();

			Integer score_recevant = null;
			Integer score_visiteur = null;
			String recevant = match.getRecevant();
			String visiteur = match.getVisiteur();
			String dateHeure = match.getDate() + " " + match.getHour() + "\n";
			String score = match.getScore_recevant() + " - " + match.getScore_visiteur();
			String fdm = match.getUrlFdm();

			String vainqueur = "";

			// Without a "-", the last four characters are cut, so "x 20:00\n" becomes "x 20".
			if (!dateHeure.contains("-")) {
				dateHeure = dateHeure.substring(0, dateHeure.length() - 4);
			}

			// If the home score doesn't parse, the away score is parsed on its own. A score that
			// stays null counts as missing below.
			try {
				score_recevant = Integer.parseInt(match.getScore_recevant());
				score_visiteur = Integer.parseInt(match.getScore_visiteur());
			} catch (Exception e) {
				try {
					score_visiteur = Integer.parseInt(match.getScore_visiteur());
				} catch (Exception f) {
				}
			}

			// A side with a parsed score wins against a missing one, and the higher of two parsed
			// scores wins. A draw or two missing scores leaves the label empty.
			if (score_recevant == null) {
				if (score_visiteur == null) {

				} else {
					vainqueur = "Visiteur";
				}
			} else {
				if (score_visiteur == null) {
					vainqueur = "Recevant";
				} else if (score_visiteur < score_recevant) {
					vainqueur = "Recevant";
				} else if (score_visiteur > score_recevant) {
					vainqueur = "Visiteur";
				}
			}

			mapList.put("Date", dateHeure);
			mapList.put("Recevant", recevant);
			mapList.put("Score", score);
			mapList.put("Visiteur", visiteur);
			mapList.put("Url", fdm);
			mapList.put("Vainqueur", vainqueur);

			eachMatch.add(mapList);
		}
		// A failing adapter is ignored, so the list keeps whatever adapter it already had.
		try{
			ResultAdapter adapter = new ResultAdapter(getActivity(), eachMatch);
	
			listMatches.setAdapter(adapter);
		}catch(Exception e){
		}

	}

}
