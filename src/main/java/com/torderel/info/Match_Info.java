/*
 * Holds one match's details as strings that are set once by the constructor and then only read
 * through getters, since the class has no setters.
 */
package com.torderel.info;

public class Match_Info {
	private String date;
	private String hour;
	private String recevant;
	private String visiteur;
	private String urlFdm;
	/**
	 * Both scores are kept as text, so any arithmetic needs parsing first, and a value that is not
	 * a number is accepted as it is.
	 */
	private String score_recevant;
	private String score_visiteur;

	public Match_Info(String date, String hour, String recevant, String visiteur, String urlFdm, String score_recevant, String score_visiteur) {
		super();
		this.date = date;
		this.hour = hour;
		this.recevant = recevant;
		this.visiteur = visiteur;
		this.urlFdm = urlFdm;
		this.score_recevant = score_recevant;
		this.score_visiteur = score_visiteur;
	}

	public String getDate() {
		return date;
	}

	public String getHour() {
		return hour;
	}

	public String getRecevant() {
		return recevant;
	}

	public String getVisiteur() {
		return visiteur;
	}

	public String getUrlFdm() {
		return urlFdm;
	}
	
	public String getScore_recevant() {
		return score_recevant;
	}

	public String getScore_visiteur() {
		return score_visiteur;
	}
}
