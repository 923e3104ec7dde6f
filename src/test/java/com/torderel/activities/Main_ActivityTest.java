/*
 * Checks, with no server, that each home button starts the right list screen with its url, level
 * and title extras and with its tag_name or lvl key. It also checks that the options menu
 * inflates.
 */
package com.torderel.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;

import com.torderel.score.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class Main_ActivityTest {

	/**
	 * Clicks the button and takes the intent it started. The shadow returns null if the click
	 * started nothing.
	 */
	private Intent tap(Main_Activity home, int button) {
		home.findViewById(button).performClick();
		return shadowOf(home).getNextStartedActivity();
	}

	@Test
	public void eachButtonOpensItsListAndTheMenuInflates() {
		Main_Activity home = Robolectric.setupActivity(Main_Activity.class);

		Intent nat = tap(home, R.id.button_nat);
		assertEquals(Championnat_Activity.class.getName(), nat.getComponent().getClassName());
		assertEquals("http://scores.example/index.php?action=listNationaux", nat.getStringExtra("url"));
		assertEquals("nationaux", nat.getStringExtra("tag_name"));
		// Levels are 1 for national, 2 for regional and 3 for departmental. The 0 passed here is
		// only the default returned when the extra is missing.
		assertEquals(1, nat.getIntExtra("level", 0));
		assertEquals("Nationale", nat.getStringExtra("title"));

		Intent reg = tap(home, R.id.button_reg);
		assertEquals(Region_Departement_Activity.class.getName(), reg.getComponent().getClassName());
		assertEquals("http://scores.example/index.php?action=listRegions", reg.getStringExtra("url"));
		// Both region-style screens take their key under lvl, while the national list uses
		// tag_name.
		assertEquals("regions", reg.getStringExtra("lvl"));
		assertEquals(2, reg.getIntExtra("level", 0));
		assertEquals("Régionaux", reg.getStringExtra("title"));

		Intent dpt = tap(home, R.id.button_dpt);
		assertEquals(Region_Departement_Activity.class.getName(), dpt.getComponent().getClassName());
		assertEquals("http://scores.example/index.php?action=listDepartements", dpt.getStringExtra("url"));
		assertEquals("departementaux", dpt.getStringExtra("lvl"));
		assertEquals(3, dpt.getIntExtra("level", 0));
		assertEquals("Départementaux", dpt.getStringExtra("title"));

		// RoboMenu gives onCreateOptionsMenu a menu to inflate into without a real action bar.
		Menu menu = new RoboMenu(home);
		home.onCreateOptionsMenu(menu);
		assertNotNull(menu.findItem(R.id.action_settings));
	}
}
