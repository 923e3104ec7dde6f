/*
 * Builds the standings tab from data in the host Statistics_Activity, which is read through a
 * cast, so this fragment works only inside that activity. It waits for teamList and the classement
 * ready flag, then makes one row map per team keyed by the eight column constants, with a header
 * row first. ClassementAdapter shows the rows in a ListView wrapped in a new vertical
 * LinearLayout.
 */
package com.torderel.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.torderel.adapter.ClassementAdapter;
import com.torderel.info.Team_Info;
import com.torderel.score.R;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("DefaultLocale")
public class Tab_ClassementFragment_Activity extends Fragment{
	
	
	/**
	 * Keys shared by every row map, header included; each map holds all eight.
	 */
	public static final String FIRST_COLUMN = "OrderClassement";
	public static final String SECOND_COLUMN = "ClubClassement";
	public static final String THIRD_COLUMN = "PtsClassement";
	public static final String FOURTH_COLUMN = "JouesClassement";
	public static final String FIFTH_COLUMN = "GagnesClassement";
	public static final String SIXTH_COLUMN = "NulClassement";
	public static final String SEVENTH_COLUMN = "PerduClassement";
	public static final String EIGHTH_COLUMN = "DiffClassement";
	
	public ListView listView;
	private ArrayList<HashMap<String, String>> eachTeam;
	private HashMap<String, String> mapList;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the context of this inflated view is used; the view returned is the LinearLayout
        // built below.
        View rootView = inflater.inflate(R.layout.classement_layout, container, false);
		
		// Creating the list view
        final Context context = rootView.getContext();
		listView = new ListView(context);
		listView.setClickable(false);
		eachTeam = new ArrayList<HashMap<String,String>>();
		
		Team_Info[] team = ((Statistics_Activity) getActivity()).teamList;
		
		// Wait for teamList to be filled
		Integer info_journee_ready = 0;
		// Spins on the calling thread, re-reading the activity field until it is non-null; with
		// the pager attached in onPostExecute only after teamList is set, it falls through at
		// once.
		while(team == null)
		{
			team = ((Statistics_Activity) getActivity()).teamList;
		}
		
		// Wait until the best classement journee is found
		while(info_journee_ready == 0)
			info_journee_ready = ((Statistics_Activity) getActivity()).info_journee_classement_ready;
		
		// Ajout des titres des colonnes
		Integer info_journee = ((Statistics_Activity) getActivity()).info_journee_classement;
		mapList = new HashMap<String, String>();
		mapList.put(FIRST_COLUMN, "");
		// Example: with info_journee_classement at 5 the header reads "5 ème Journée"; with no
		// non-zero home score it stays -1 and shows "-1 ème Journée".
		mapList.put(SECOND_COLUMN, Integer.toString(info_journee) + " ème Journée");
		mapList.put(THIRD_COLUMN, "Pts");
		mapList.put(FOURTH_COLUMN, "J");
		mapList.put(FIFTH_COLUMN, "G");
		mapList.put(SIXTH_COLUMN, "N");
		mapList.put(SEVENTH_COLUMN, "P");
		mapList.put(EIGHTH_COLUMN, "+/-");
		
		eachTeam.add(mapList);
		
		// Rows follow teamList order, not the rank values.
		if(team != null)
		{
			for (int i = 0; i < team.length; i++) 
			{
				// tmp hash map for single team
				mapList = new HashMap<String, String>();
				
		    	// Retrieving theses attributs
		    	String order = Integer.toString(team[i].getRang());
		    	String club = team[i].getName();
		    	String matches = Integer.toString(team[i].getMatchJoue());
		    	String pts = Integer.toString(team[i].getPoints());
		    	String gagnes = Integer.toString(team[i].getMatchGagne());
		    	String nuls = Integer.toString(team[i].getMatchNul());
		    	String perdus = Integer.toString(team[i].getMatchPerdu());
		    	Integer butsdiff = team[i].getButsMarques() - team[i].getButsPris();
		    	// Goals scored minus conceded, signed: 30 and 24 give "+6", 24 and 30 give "-6",
		    	// and a zero difference gives "+0".
		    	String diff = (butsdiff < 0) ? Integer.toString(butsdiff) : "+" + Integer.toString(butsdiff);	
					    
		    	// adding each column data to HashMap key => value
		        mapList.put(FIRST_COLUMN, order);
		        mapList.put(SECOND_COLUMN, club);
		        mapList.put(THIRD_COLUMN, pts);
		        mapList.put(FOURTH_COLUMN, matches);
		        mapList.put(FIFTH_COLUMN, gagnes);	
		        mapList.put(SIXTH_COLUMN, nuls);	
		        mapList.put(SEVENTH_COLUMN, perdus);	
		        mapList.put(EIGHTH_COLUMN, diff);	
		 
		        // Adding all info tables in a list
		        eachTeam.add(mapList);	
		        
			}
		}	
			
		try {
			// Any exception from building or setting the adapter is swallowed, leaving the list
			// with no adapter.
			ClassementAdapter adapter = new ClassementAdapter(getActivity(), eachTeam);
			listView.setAdapter(adapter);
		}
		catch (Exception e){
		}
		
		// Creating the layout
		LinearLayout layout = new LinearLayout(context);
		// The list is the layout's only child.
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(listView);		
		
		return layout;
	}
}
