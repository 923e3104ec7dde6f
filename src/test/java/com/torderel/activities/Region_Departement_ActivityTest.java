/*
 * Covers the region and department lists, which are both Region_Departement_Activity screens
 * opened from home buttons. It checks the row order, the icon handling and the text colour, that a
 * refresh fetches again, that a tap starts the championship screen with its extras, and that an
 * unreachable server gives an empty list instead of no list.
 */
package com.torderel.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torderel.ServedApp;
import com.torderel.score.R;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Region_Departement_ActivityTest extends ServedApp {

	/** The list a home button opens. */
	private Region_Departement_Activity list(int button) throws Exception {
		// fromHome returns a plain Activity, so the cast fails if the button opened some other
		// screen.
		return (Region_Departement_Activity) fromHome(button);
	}

	/**
	 * Reads the name from a row the adapter builds fresh for that position.
	 */
	private static String name(ListView list, int position) {
		return ((TextView) row(list, position).findViewById(R.id.name)).getText().toString();
	}

	@Test
	public void regionsShowInServerOrderWithTheirIcons() throws Exception {
		Region_Departement_Activity regions = list(R.id.button_reg);
		ListView list = regions.getListView();
		assertEquals("Régionaux", regions.getTitle());
		// The rows keep the order of the served data.
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("Alsace", name(list, 0));
		assertEquals("Franche-Comté", name(list, 1));
		assertEquals("Rhône-Alpes", name(list, 2));
		// Three icon cases are checked: Alsace shows its icon, Franche-Comté shows its own
		// drawable, and Rhône-Alpes has the icon view INVISIBLE, so it keeps its space in the row.
		assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.iconRegion).getVisibility());
		assertEquals(R.drawable.franche_comte, shadowOf(((android.widget.ImageView) row(list, 1)
				.findViewById(R.id.iconRegion)).getDrawable()).getCreatedFromResId());
		assertEquals(View.INVISIBLE, row(list, 2).findViewById(R.id.iconRegion).getVisibility());
	}

	@Test
	public void departementsShowInGold() throws Exception {
		ListView list = list(R.id.button_dpt).getListView();
		assertEquals(2, list.getAdapter().getCount());
		TextView name = (TextView) row(list, 1).findViewById(R.id.name);
		assertEquals("Doubs", name.getText().toString());
		// Department names use this gold colour, rgb 218, 165, 32, which the regional rows are not
		// asserted to have.
		assertEquals(Color.rgb(218, 165, 32), name.getCurrentTextColor());
	}

	@Test
	public void refreshFetchesTheListAgain() throws Exception {
		Region_Departement_Activity regions = list(R.id.button_reg);
		refresh(regions);
		// Right after refresh the adapter is gone. The new list arrives only once runTasks
		// performs the queued fetch.
		assertNull(regions.getListView().getAdapter());
		runTasks();
		assertEquals(3, regions.getListView().getAdapter().getCount());
	}

	@Test
	public void tappingARowOpensItsChampionships() throws Exception {
		Region_Departement_Activity regions = list(R.id.button_reg);
		tapRow(regions.getListView(), 0);
		Intent next = shadowOf(regions).getNextStartedActivity();
		assertEquals(Championnat_Activity.class.getName(), next.getComponent().getClassName());
		assertEquals("Alsace", next.getStringExtra("name"));
		assertNotNull(next.getStringExtra("url"));
		// The championship screen is asked for championats, and level 2 comes through from the
		// regional list.
		assertEquals("championats", next.getStringExtra("tag_name"));
		assertEquals(2, next.getIntExtra("level", 0));
	}

	@Test
	public void serverDownGivesAnEmptyList() throws Exception {
		// Opening a socket on port 0 and closing it gives a port that nothing now listens on.
		// Connecting through it as the proxy is refused, so ServiceHandler returns null.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		try {
			// A failed fetch still leaves an adapter, with no rows, instead of null.
			assertEquals(0, list(R.id.button_reg).getListView().getAdapter().getCount());
		} finally {
			// Restores the real proxy port even when the assertion fails, since the class's other
			// tests share the server and the property.
			System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		}
	}
}
