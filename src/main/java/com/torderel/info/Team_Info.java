/*
 * Immutable record of one team's standing, with its rank, points, match counts and goal totals
 * kept as ints that only the constructor sets.
 */
package com.torderel.info;

public class Team_Info {
	private int rang;
	private String name;
	private int points;
	private int matchJoue;
	private int matchGagne;
	private int matchNul;
	private int matchPerdu;
	/**
	 * butsMarques and butsPris are separate totals, and no difference between them is stored; a
	 * reader must compute it, for example 30 minus 18 gives 12.
	 */
	private int butsMarques;
	private int butsPris;

	/**
	 * The seven ints after name come in a row, so swapping two of them compiles silently, and
	 * nothing checks that matchGagne + matchNul + matchPerdu equals matchJoue.
	 */
	public Team_Info(int rang, String name, int points, int matchJoue, int matchGagne, int matchNul, int matchPerdu, int butsMarques, int butsPris) {
		super();
		this.rang = rang;
		this.name = name;
		this.points = points;
		this.matchJoue = matchJoue;
		this.matchGagne = matchGagne;
		this.matchNul = matchNul;
		this.matchPerdu = matchPerdu;
		this.butsMarques = butsMarques;
		this.butsPris = butsPris;
	}

	public int getRang() {
		return rang;
	}

	public String getName() {
		return name;
	}

	public int getPoints() {
		return points;
	}

	public int getMatchJoue() {
		return matchJoue;
	}

	public int getMatchGagne() {
		return matchGagne;
	}

	public int getMatchNul() {
		return matchNul;
	}

	public int getMatchPerdu() {
		return matchPerdu;
	}

	public int getButsMarques() {
		return butsMarques;
	}

	public int getButsPris() {
		return butsPris;
	}
}
