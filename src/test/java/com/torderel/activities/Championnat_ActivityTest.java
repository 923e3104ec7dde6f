/*
 * Drives the championship list against the served data. It reaches the list from the national home
 * button or from a tapped region, then checks the header rows and their icons, the poule rows, a
 * refresh, and which taps start the statistics screen.
 */
package com.torderel.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.torderel.ServedApp;
import com.torderel.score.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Championnat_ActivityTest extends ServedApp {

	private Championnat_Activity national() throws Exception {
		return (Championnat_Activity) fromHome(R.id.button_nat);
	}

	/**
	 * Builds the row again through the adapter. It reads the view the adapter makes for that
	 * position, whether or not the list has it on screen.
	 */
	private static String text(ListView list, int position, int id) {
		return ((TextView) row(list, position).findViewById(id)).getText().toString();
	}

	/**
	 * Returns the resource id of the left compound drawable on a header's separator, as
	 * Robolectric records it when the drawable is loaded.
	 */
	private static int icon(ListView list, int position) {
		TextView header = (TextView) row(list, position).findViewById(R.id.separator);
		return shadowOf(header.getCompoundDrawables()[0]).getCreatedFromResId();
	}

	@Test
	public void nationalListsEachChampionshipThenItsPoules() throws Exception {
		Championnat_Activity national = national();
		ListView list = national.getListView();
		assertEquals("Nationaux", national.getTitle());
		// Headers are checked at positions 0, 2 and 4, and the rows after a header are its poules.
		assertEquals(7, list.getAdapter().getCount());
		assertEquals("D1M", text(list, 0, R.id.separator));
		assertEquals(R.drawable.d1m, icon(list, 0));
		assertEquals("Poule unique", text(list, 1, R.id.name));
		assertEquals("LFH", text(list, 2, R.id.separator));
		assertEquals(R.drawable.lfh, icon(list, 2));
		assertEquals("N1M", text(list, 4, R.id.separator));
		// N1M gets the ffhb drawable, while D1M and LFH each have a drawable of their own.
		assertEquals(R.drawable.ffhb, icon(list, 4));
		assertEquals("Poule A", text(list, 5, R.id.name));
		assertEquals("Poule B", text(list, 6, R.id.name));
	}

	@Test
	public void aRegionListsItsChampionships() throws Exception {
		Region_Departement_Activity regions = (Region_Departement_Activity) fromHome(R.id.button_reg);
		// Position 2 is the third region row, Rhône-Alpes, in the order the region test checks.
		tapRow(regions.getListView(), 2);
		Activity rhoneAlpes = follow(regions);
		ListView list = ((Championnat_Activity) rhoneAlpes).getListView();
		assertEquals("Rhône-Alpes", rhoneAlpes.getTitle());
		assertEquals(4, list.getAdapter().getCount());
		assertEquals("Prénationale masculine", text(list, 0, R.id.separator));
		assertEquals("Excellence régionale féminine", text(list, 2, R.id.separator));
		assertEquals("Poule unique", text(list, 3, R.id.name));
	}

	@Test
	public void refreshListsAgain() throws Exception {
		Championnat_Activity national = national();
		refresh(national);
		// A refresh drops the adapter at once. The list only comes back when runTasks performs the
		// queued fetch.
		assertNull(national.getListView().getAdapter());
		runTasks();
		assertEquals(7, national.getListView().getAdapter().getCount());
	}

	@Test
	public void aPouleOpensItsStatisticsAndAHeaderNothing() throws Exception {
		Championnat_Activity national = national();
		tapRow(national.getListView(), 0);
		// A tap on a header starts nothing, so the shadow holds no intent.
		assertNull(shadowOf(national).getNextStartedActivity());
		tapRow(national.getListView(), 5);
		Intent next = shadowOf(national).getNextStartedActivity();
		assertEquals(Statistics_Activity.class.getName(), next.getComponent().getClassName());
		assertEquals(text(national.getListView(), 5, R.id.url), next.getStringExtra("url"));
		// The level is the national value of 1 that the home button passed to this screen.
		assertEquals(1, next.getIntExtra("level", 0));
	}
}
