/*
 * Immutable holder for one player's statistics line, with every value a string fixed by the
 * constructor and exposed through a getter.
 */
package com.torderel.info;

public class Stats_Info {

	private String order;
	private String player;
	private String club;
	/**
	 * Counts and moyenne are stored exactly as given, and nothing here checks that they are
	 * numeric or consistent with each other.
	 */
	private String nb_match;
	private String nb_buts;
	private String moyenne;

	private String stats_player;
	private String stats_team;
	
	/**
	 * All eight parameters are Strings, so arguments passed in the wrong order still compile and
	 * land in the wrong fields without any warning.
	 */
	public Stats_Info(String order, String player, String club, String nb_match, String nb_buts, String moyenne, String stats_player, String stats_team) {
		super();
		this.order = order;
		this.player = player;
		this.club = club;
		this.nb_match = nb_match;
		this.nb_buts = nb_buts;
		this.moyenne = moyenne;

		this.stats_player = stats_player;
		this.stats_team = stats_team;
	}

	public String getOrder() {
		return order;
	}

	public String getPlayer() {
		return player;
	}

	public String getClub() {
		return club;
	}

	public String getNb_match() {
		return nb_match;
	}

	public String getNb_buts() {
		return nb_buts;
	}

	public String getMoyenne() {
		return moyenne;
	}

	public String getStats_player() {
		return stats_player;
	}

	public String getStats_team() {
		return stats_team;
	}

}
