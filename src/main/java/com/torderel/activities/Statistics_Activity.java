/*
 * Shows one league's standings, match calendar and stats in three action-bar tabs backed by a
 * swipeable pager. onCreate sets up the ad, the tab bar and the pager, then starts GetList. On a
 * worker thread, GetList downloads the league JSON from the intent's url, fills teamList and
 * matchList and picks two match-day indexes, then downloads the stats JSON from the stat_url it
 * found and fills tableStats. The protected fields are the state the tab fragments read from this
 * activity. The pager adapter is attached only in onPostExecute, so no tab page is built before
 * the fields are filled.
 */
package com.torderel.activities;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.torderel.activities.tabs.TabsPagerAdapter;
import com.torderel.info.Match_Info;
import com.torderel.info.Stats_Info;
import com.torderel.info.Team_Info;
import com.torderel.parser.ServiceHandler;
import com.torderel.score.R;

import java.util.Hashtable;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own ActionBar.TabListener, so tab clicks move the pager while the page listener set
 * in onCreate moves the selected tab on swipes.
 */
public class Statistics_Activity extends FragmentActivity implements ActionBar.TabListener{


	private String url = "";
	/**
	 * Starts empty, takes the league JSON's stat_url in the first download, and is then replaced
	 * by the stats response's next_url, or by "" when that is null.
	 */
	protected String stats_url = "";
	protected JSONArray stats;
    protected Stats_Info[] tableStats;
	/**
	 * Raw arrays from the league JSON; stay null when the first download or its parse fails before
	 * reaching them.
	 */
	protected JSONArray classement = null;
	protected JSONArray rencontres = null;
	protected JSONObject urls;
	
	/**
	 * Taken once when the activity is built; every match date is measured against this same
	 * instant, not against the time of parsing.
	 */
	protected DateTime dateNow = DateTime.now();
	
	// Journees utilises pour page suivante
	protected Integer info_journee_classement = -1; // Correspond journee classement a afficher
	protected Integer info_journee_resultats = -1; // Correspond journee rencontres a afficher
	protected Integer info_journee_classement_ready = 0;  // Passe a 1 une fois le chargement termine
	protected Integer info_journee_resultats_ready = 0;
	
	// Tags
	private static final String tag_classement = "classement";
	private static final String tag_rank = "rang";
	private static final String tag_team = "team";
	private static final String tag_pts = "points";
	private static final String tag_matches = "nbr_matchs";
	private static final String tag_gagne = "gagne";
	private static final String tag_nuls = "nuls";
	private static final String tag_perdu = "perdu";
	private static final String tag_buts_marques = "butplus";
	private static final String tag_buts_pris = "butmoins";

	private static final String tag_stats_url = "stat_url";
	private static final String tag_url = "url";
	private static final String tag_next_url = "next_url";
    private static final String tag_order = "ordre";
    private static final String tag_player = "joueur";
    private static final String tag_club = "club";
    private static final String tag_buts = "nbr_but";
    private static final String tag_moy = "moyenne";
    private static final String tag_stats_player = "stat_player_json";
    private static final String tag_stats_team = "stat_team_json";


	private static final String tag_journee = "journee";
	private static final String tag_date = "date";
	private static final String tag_heure = "heure";
	private static final String tag_recevant = "team1";
	private static final String tag_visiteur = "team2";
	private static final String tag_rscore = "team1score";
	private static final String tag_vscore = "team2score";
	private static final String tag_fdm = "fdm";
	private static final String tag_stats = "stats";
	
	
	// AdMob
	private AdView adView;
	
	// Match journees
	protected Team_Info[] teamList;
	/**
	 * Keyed by the 0-based position of each match day in the rencontres array; the value holds
	 * that day's matches in JSON order.
	 */
	protected Hashtable<Integer,Match_Info[]> matchList;
	
	private ViewPager viewPager;
    private TabsPagerAdapter mAdapter;
    private ActionBar actionBar;
    
    protected ProgressDialog pDialog;
    
    /**
     * Maps a tab title, including its leading spaces, to a drawable id; a tab whose title is
     * missing from the map gets no icon.
     */
    private Hashtable<String, Integer> imgs;
                        		
    // Tab titles
    private String[] tabs = { " Classement", "  Calendrier", "  Stats" };

	/**
	 * Sets the layout, ad, tab bar and pager, then starts the download; the pager stays empty
	 * until GetList finishes.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		// No tab's fragment is restored after a rotation: the tabs are made once the fetch below
		// has ended, as they wait for what it fills.
		super.onCreate(null);

		setContentView(R.layout.detail_layout);
		
		this.tableStats = null;
		
		// Look up the AdView as a resource and load a request.
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
   		adView.loadAd(adRequest);		
		
		// Retrieving info from precedent activity
		Intent in = getIntent();		
		// The league JSON address handed over by the calling activity; GetList reads this field on
		// its worker thread.
		url = in.getStringExtra("url");
		// Levels 1 to 3 select the national, regional or departemental icon set. Any other value
		// gives an empty map, and tabs with no icon.
		imgs = getImgsTheme(in.getIntExtra("level", 0));
		
    	viewPager = (ViewPager) findViewById(R.id.pager);
    	
        actionBar = getActionBar();
        // The adapter is built now but attached to viewPager only in onPostExecute.
        mAdapter = new TabsPagerAdapter(getSupportFragmentManager());
 
        // Must follow getImgsTheme, since createActionBar looks up each tab title in imgs and
        // would fail on a null map.
        createActionBar();
        
        // async thread to fetch the data
        new GetList().execute();

        
        /**
         * on swiping the viewpager make respective tab selected
         * */
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
             
            // Keeps the tab bar in step when the user swipes between pages.
            @Override
            public void onPageSelected(int position) {
            	// on changing the page
                // make respected tab selected
                actionBar.setSelectedNavigationItem(position);
            }
             
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {}
             
            @Override
            public void onPageScrollStateChanged(int arg0) {}
        });
        
	}
	
    
    /**
     * Pairs with onStop: the ad view is resumed and analytics tracking started for each visible
     * span of the activity.
     */
    @Override
    protected void onStart() {
    	super.onStart();
    	adView.resume();
    	EasyTracker.getInstance(this.getApplicationContext()).activityStart(this);
    }
    
    
    @Override
    public void onStop() {
    	super.onStop();
    	adView.pause();
    	EasyTracker.getInstance(this.getApplicationContext()).activityStop(this);
    }
    
    
    @Override
    protected void onDestroy() {
    	// A rotation destroys this activity while its fetch may still run: its dialog goes with it.
    	if (pDialog.isShowing())
    		pDialog.dismiss();
    	adView.destroy();
    	super.onDestroy();
    }
    
    
	/**
	 * Adds one tab per entry of tabs, in order, so tab position i matches pager page i; icons come
	 * from imgs by exact title.
	 */
	private void createActionBar()
	{
		actionBar.setHomeButtonEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
     	        	
        // Adding Tabs
        for (String tab_name : tabs) {
            actionBar.addTab(actionBar.newTab().setText(tab_name)
            		.setIcon(imgs.containsKey(tab_name) ? getResources().getDrawable(imgs.get(tab_name)) : null)
                    .setTabListener(this));
        }
	}
	
	/**
	 * Level 1 is national, 2 regional, 3 departemental, each with its own three icons stored under
	 * the three tab titles; 0 and any other value give an empty map.
	 */
	private Hashtable<String, Integer> getImgsTheme(Integer level)
	{
		Hashtable<String, Integer> imgRet = new Hashtable<String, Integer>();
		switch(level){
		case 0: break;
		case 1: // national
			imgRet.put(tabs[0], R.drawable.nclassement); // classement
			imgRet.put(tabs[1], R.drawable.ncalendar); // rencontres
			imgRet.put(tabs[2], R.drawable.nstats); // stats
			break;
		case 2: // regional
			imgRet.put(tabs[0], R.drawable.rclassement); // classement
			imgRet.put(tabs[1], R.drawable.rcalendar); // rencontres
			imgRet.put(tabs[2], R.drawable.rstats); // stats
			break;
		case 3: // departemental
			imgRet.put(tabs[0], R.drawable.dclassement); // classement
			imgRet.put(tabs[1], R.drawable.dcalendar); // rencontres
			imgRet.put(tabs[2], R.drawable.dstats); // stats
			break;
		default:
			break;
		}
		return imgRet;
	}

	@Override
	public void onTabReselected(ActionBar.Tab arg0, FragmentTransaction arg1) {
		
	}
	/**
	 * Turns the selected tab's position into the pager page with the same index.
	 */
	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction arg1) {
         // on tab selected
        // show respected fragment view
        viewPager.setCurrentItem(tab.getPosition());		
	}
	@Override
	public void onTabUnselected(ActionBar.Tab arg0, FragmentTransaction arg1) {
		
	}
	
	/**
	 * Runs the two downloads in sequence on a background thread, between a progress dialog shown
	 * in onPreExecute and removed in onPostExecute.
	 */
	@SuppressLint("DefaultLocale")
    private class GetList extends AsyncTask<Void, Void, Void> {
		
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog
            pDialog = new ProgressDialog(Statistics_Activity.this);
            pDialog.setMessage("Récupération des informations en cours");
            // Not cancelable, so the dialog stays until onPostExecute or onDestroy dismisses it.
            pDialog.setCancelable(false);
            pDialog.show();
        }
 
        @Override
        protected Void doInBackground(Void... arg0) {
        	
        	// -1 means no dated match compared yet; otherwise it holds the smallest gap in days
        	// found so far.
        	long dateDiff = -1; // Comparateur date rencontre
        	
        	ServiceHandler sh = new ServiceHandler();
 
            // Making a request to url and getting response
            String jsonStr = sh.makeServiceCall(url, 1);
 
            // On a null response the league fields stay null, yet the code still goes on to set
            // the ready flags and try the stats download.
            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
 
                    // Getting JSON tags
                    stats_url = jsonObj.getString(tag_stats_url);
                    // The standings array; its length fixes the size of teamList.
                    classement = jsonObj.getJSONArray(tag_classement);
                    // One entry per match day; entry i must hold an array under the key "journee_"
                    // + i.
                    rencontres = jsonObj.getJSONArray(tag_journee);
                    
	                // Recuperation des infos des rencontres/resultats
	        		teamList = new Team_Info[classement.length()];
	        		// Capacity is only a hint; the map gets one entry per match day parsed.
	        		matchList = new Hashtable<Integer,Match_Info[]> (rencontres.length());
                    
	                // On recupere l'ensemble des equipes
	                for (int i = 0; i < classement.length(); i++) {
	                    JSONObject c = classement.getJSONObject(i);
	                    
	                    Integer rank = c.getInt(tag_rank);
	                    Integer pts = c.getInt(tag_pts);
	                    // The matches-played count is read under "journee", the same key name as
	                    // the top-level match-day array.
	                    Integer mjoues = c.getInt(tag_journee);
	                    Integer mgagne = c.getInt(tag_gagne);
	                    Integer mnuls = c.getInt(tag_nuls);
	                    Integer mperdu = c.getInt(tag_perdu);
	                    Integer bmarques = c.getInt(tag_buts_marques);
	                    Integer bpris = c.getInt(tag_buts_pris); 
	                    
	                    // Names here and in the matches below are upper-cased with the default
	                    // locale.
	                    String name = c.getString(tag_team).toUpperCase();
	                                        
	            		Team_Info equipe = new Team_Info(rank, name, pts, mjoues, mgagne, mnuls, mperdu, bmarques, bpris);
	                    
	            		teamList[i] = equipe;

	                }             
	                
                    // Gros boucle, on parcours tt les matchs de toutes les journees
                    for (int i = 0; i < rencontres.length(); i++) {
                        JSONObject match = rencontres.getJSONObject(i);
                        
                        // Example: the third entry (i = 2) must hold "journee_2"; a missing key
                        // throws JSONException and ends all parsing of the league JSON.
                        JSONArray journee = match.getJSONArray("journee_" + i);
                        
                		Match_Info[] match_journee = new Match_Info[journee.length()]; 
                        
                        // Ajout de toutes les rencontres
                        for (int j = 0; j < journee.length(); j++)
                        {
                            JSONObject rencontre = journee.getJSONObject(j);
                            
                            String date = rencontre.getString(tag_date);
                            String heure = rencontre.getString(tag_heure);
                            String recevant = rencontre.getString(tag_recevant).toUpperCase();
                            String visiteur = rencontre.getString(tag_visiteur).toUpperCase();
                            
                            String score_recevant = rencontre.getString(tag_rscore);
                            String score_visiteur = rencontre.getString(tag_vscore);
                            
                            String fdm = rencontre.getString(tag_fdm);
                            
                            // Comparaison Date
                            if(date.contains("/") && info_journee_resultats < i)
                            {
                            	// The date is split as day/month/year; for "d/m/y" the parts
                            	// become days, months and years in that order.
                            	String[] spliDate = date.split("/");
                            	Integer days = Integer.parseInt(spliDate[0]);
                            	Integer months = Integer.parseInt(spliDate[1]);
                            	Integer years = Integer.parseInt(spliDate[2]);
                            	
                            	// Only day and month are range-checked; a failed check replaces
                            	// the shown date with "--" and leaves it out of the comparison.
                            	if(days > 0 && days < 32 && months > 0 && months < 13)
                            	{
                            		DateTime dateRencontre = new DateTime(years,months,days,0,0);
                                	// On prend la date de rencontre la plus proche pour afficher le classement qui lui correspond
                                	// On calcule intervale jours actuel - intervale jours rencontre et on compare au plus proche
                                	long comparateur = Math.abs(new Duration(dateNow, dateRencontre).getStandardDays());
                                	// Strict > keeps the earlier day on ties. Example: a day 4
                                	// days past and a later one 10 days ahead give gaps 4 and 10,
                                	// so the earlier day is kept. Since info_journee_resultats < i
                                	// is required, only the first dated match of each day is
                                	// compared once that day is chosen.
                                	if(dateDiff == -1 || dateDiff > comparateur)
                                	{
                                		dateDiff = comparateur;
                                		info_journee_resultats = i;
                                	}
                            	}
                            	else
                            		date = "--";
                            }
                            
                            // On recupere la derniere journee ayant un score different de 0
                            try {
	                            // Only a home score that parses to a non-zero number counts; text
	                            // such as an empty score throws and is ignored. Match days are
	                            // scanned in order, so the last such day wins, stored 1-based: if
	                            // only index 1 has such a score, the value becomes 2.
	                            Integer tryGetScore = Integer.parseInt(score_recevant);
	                            if(tryGetScore != 0 && info_journee_classement != i+1)
	                            	info_journee_classement = i+1;
                            } catch (Exception e){}

                            
                            Match_Info rencontreInfo = new Match_Info(date, heure, recevant, visiteur, fdm, score_recevant, score_visiteur);
                            
                    		match_journee[j] = rencontreInfo; 
                            		
                        }     
                        
                        // The day is stored only after all its matches parse, so a failing day
                        // leaves no entry.
                        matchList.put(i, match_journee);
                    }

                } catch (JSONException e) {
                    // Parsing stops at the first failing key; arrays already allocated keep null
                    // slots for entries not reached, and teamList may be non-null while matchList
                    // is partial.
                    e.printStackTrace();
                }
            } else {
                Log.e("ServiceHandler", "Couldn't get any data from the url");
            }
            
            // Set after the first download whatever its outcome, so a fragment waiting on them is
            // released even when the fields stay null or partial.
            info_journee_classement_ready = 1;
            info_journee_resultats_ready = 1;

            // Uses the stat_url from the league JSON; if that step was never reached, stats_url is
            // still the empty string it started with.
            jsonStr = sh.makeServiceCall(stats_url, 1);

            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);

                    // Getting JSON tags
                    urls = jsonObj.getJSONObject(tag_url);
                    stats = jsonObj.getJSONArray(tag_stats);

                    // Allocated before the loop, so a parse failure leaves later slots null and
                    // tableStats non-null.
                    tableStats = new Stats_Info[stats.length()];

                    // isNull is true for both a missing key and a JSON null; either case empties
                    // stats_url.
                    if(!urls.isNull(tag_next_url))
                        stats_url = urls.getString(tag_next_url);
                    else
                        stats_url= "";

                    // On recupere les statistiques des joueurs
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

                        // All player fields are kept as the strings the JSON gives, with no number
                        // parsing.
                        Stats_Info stat_info = new Stats_Info(order, player, club, nb_match, nb_buts,
                                moyenne, stats_player, stats_team);

                        tableStats[i] = stat_info;

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Log.e("ServiceHandler", "Couldn't get any data from the url");
            }
 
            // Results go through the activity's fields rather than the task's return value.
            return null;
        }
 
        @Override
        protected void onPostExecute(Void result) {
            // Runs on the UI thread after doInBackground returns.
            super.onPostExecute(result);
            // Dismiss the progress dialog
            if (pDialog.isShowing())
                pDialog.dismiss();
            // The tabs are made only now, so they find the fields filled and never wait on the UI
            // thread. A failed fetch leaves the lists null, and no tab page is made.
            if (teamList != null && tableStats != null)
                viewPager.setAdapter(mAdapter);
        }
 
    }

}
