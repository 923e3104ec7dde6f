/*
 * Exercises the poule screen against the served data. It covers its three action bar tabs kept in
 * step with the pager, the loading dialog across rotations, the classement, the calendar's journee
 * picker and arrows, match rows and the sheet they open, and the scorer list that grows page by
 * page. Joda time is fixed per test so the journee chosen by date is repeatable. Every fetch waits
 * in the inherited task queue until runTasks.
 */
package com.torderel.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TableLayout;
import android.widget.TextView;

import com.torderel.ServedApp;
import com.torderel.score.R;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class Statistics_ActivityTest extends ServedApp {

	@After
	public void systemClock() {
		// Fixed Joda time applies to the whole JVM. Resetting it after each test keeps one test's
		// day from reaching the next.
		DateTimeUtils.setCurrentMillisSystem();
	}

	private static Intent poule(String id) {
		// Only the id part of the poule url changes; the server answers by id.
		return new Intent().putExtra("url", "http://scores.example/index.php?action=poule&id=" + id);
	}

	/** The D1M poule, opened from the national list on that day. */
	private Statistics_Activity d1m(int year, int month, int day) throws Exception {
		// Noon on the given day becomes the current time that the calendar compares journee dates
		// against.
		DateTimeUtils.setCurrentMillisFixed(new DateTime(year, month, day, 12, 0).getMillis());
		return open(Statistics_Activity.class, poule("d1m").putExtra("level", 1));
	}

	/** The D1M poule's scorers, its Stats tab shown. */
	private ListView d1mScorers() throws Exception {
		Statistics_Activity poule = d1m(2026, 12, 16);
		((ViewPager) poule.findViewById(R.id.pager)).setCurrentItem(2);
		// Selecting tab 2 makes the pager create the Stats page, and its fetch runs here. The
		// scorer list is the page's first child.
		runTasks();
		return (ListView) page(poule, 2).getChildAt(0);
	}

	/** The view of a tab's page: support-v4 wraps it, so it is child 0. */
	private static ViewGroup page(Statistics_Activity poule, int tab) {
		// FragmentPagerAdapter tags each fragment with the pager id and position, so this tag
		// finds the fragment for a tab.
		ViewGroup wrapper = (ViewGroup) poule.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":" + tab).getView();
		return (ViewGroup) wrapper.getChildAt(0);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static boolean bold(View row, int id) {
		Typeface face = ((TextView) row.findViewById(id)).getTypeface();
		// A null typeface means the default face, which counts as not bold.
		return face != null && (face.getStyle() & Typeface.BOLD) != 0;
	}

	private static TableRow journeeBar(Statistics_Activity poule) {
		// The first row of the calendar page's table holds the previous button, the journee
		// spinner and the next button, as children 0 to 2.
		return (TableRow) ((TableLayout) page(poule, 1).getChildAt(0)).getChildAt(0);
	}

	@Test
	public void aPouleOpensWithThreeTabsInStepWithItsPages() throws Exception {
		Statistics_Activity poule = d1m(2026, 12, 16);
		ViewPager pager = (ViewPager) poule.findViewById(R.id.pager);
		// With a level given, the tabs carry icons; tab 1 shows the calendar drawable.
		assertEquals(3, poule.getActionBar().getTabCount());
		assertEquals(R.drawable.ncalendar, shadowOf(poule.getActionBar().getTabAt(1).getIcon()).getCreatedFromResId());
		assertEquals(3, pager.getAdapter().getCount());
		// The link works both ways: moving the pager selects its tab, and selecting a tab moves
		// the pager.
		pager.setCurrentItem(2);
		assertEquals(2, poule.getActionBar().getSelectedNavigationIndex());
		poule.getActionBar().selectTab(poule.getActionBar().getTabAt(1));
		assertEquals(1, pager.getCurrentItem());

		// With no level, the tabs have no icon.
		Statistics_Activity plain = open(Statistics_Activity.class, poule("d1m"));
		assertEquals(3, plain.getActionBar().getTabCount());
		assertNull(plain.getActionBar().getTabAt(0).getIcon());
	}

	@Test
	public void tabPagesWaitForTheFetchAcrossRotationsAndARotationTakesItsDialog() throws Exception {
		ActivityController<Statistics_Activity> controller = Robolectric.buildActivity(Statistics_Activity.class,
				poule("d1m").putExtra("level", 1)).create();
		// After create alone the pager has no adapter. The pages are made only once the fetch
		// finishes.
		assertNull(((ViewPager) controller.get().findViewById(R.id.pager)).getAdapter());
		Dialog loading = ShadowDialog.getLatestDialog();
		// Rotating before the fetch ends drops the first activity, and its loading dialog goes
		// with it instead of staying on screen.
		controller.start().postCreate(null).resume().visible().recreate();
		assertFalse(loading.isShowing());
		runTasks();
		// The classement list is the first child of page 0. Its 5 rows are one journee header and
		// four teams.
		assertEquals(5, ((ListView) page(controller.get(), 0).getChildAt(0)).getAdapter().getCount());
		// A second rotation, with the data already loaded, rebuilds the pages with the same rows.
		controller.recreate();
		runTasks();
		assertEquals(5, ((ListView) page(controller.get(), 0).getChildAt(0)).getAdapter().getCount());

		// A poule that the server does not know: the dialog goes, and no page is made.
		Statistics_Activity unknown = open(Statistics_Activity.class, poule("none"));
		// For an unknown poule the fetch still ends and dismisses the dialog, but the pager gets
		// no adapter.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertNull(((ViewPager) unknown.findViewById(R.id.pager)).getAdapter());
	}

	@Test
	public void classementShowsItsJourneeAndTheTeamsAsRanked() throws Exception {
		ListView list = (ListView) page(d1m(2026, 12, 16), 0).getChildAt(0);
		assertEquals(5, list.getAdapter().getCount());
		// Row 0 is a header: it holds the journee label and column titles such as +/- instead of a
		// team.
		assertEquals("4 ème Journée", text(row(list, 0), R.id.clubClassement));
		assertEquals("+/-", text(row(list, 0), R.id.buts_diffClassement));
		assertEquals("PARIS", text(row(list, 1), R.id.clubClassement));
		assertEquals("12", text(row(list, 1), R.id.ptsClassement));
		// A positive goal difference is shown with a plus sign, as in +18, and a negative one as
		// in -36.
		assertEquals("+18", text(row(list, 1), R.id.buts_diffClassement));
		assertEquals("MONTPELLIER", text(row(list, 2), R.id.clubClassement));
		assertEquals("CHAMBÉRY", text(row(list, 4), R.id.clubClassement));
		assertEquals("-36", text(row(list, 4), R.id.buts_diffClassement));
	}

	@Test
	public void calendarOpensOnTheJourneeNearestToday() throws Exception {
		Spinner journees = (Spinner) journeeBar(d1m(2026, 9, 6)).getChildAt(1);
		// A day before the first journee keeps the picker on position 0.
		assertEquals(0, journees.getSelectedItemPosition());
		// The second journee is nearer than the first, the third nearer still.
		journees = (Spinner) journeeBar(d1m(2026, 11, 12)).getChildAt(1);
		// Spinner items are labelled as journees, so the label shows which one was chosen.
		assertEquals("Journée 3", journees.getSelectedItem());
	}

	@Test
	public void arrowsMoveAndHideAtTheEnds() throws Exception {
		TableRow bar = journeeBar(d1m(2026, 9, 6));
		Button previous = (Button) bar.getChildAt(0);
		Spinner journees = (Spinner) bar.getChildAt(1);
		Button next = (Button) bar.getChildAt(2);
		assertEquals(View.GONE, previous.getVisibility());
		// Five clicks move the spinner from 0 to 5, with each click's fetch run before the next.
		for (int i = 1; i < 6; i++) {
			next.performClick();
			runTasks();
		}
		assertEquals(5, journees.getSelectedItemPosition());
		// At position 5 the next button is GONE, which makes 5 the last journee, and previous
		// shows again.
		assertEquals(View.GONE, next.getVisibility());
		assertEquals(View.VISIBLE, previous.getVisibility());
		previous.performClick();
		runTasks();
		// One step back from the end brings the next button back.
		assertEquals(4, journees.getSelectedItemPosition());
		assertEquals(View.VISIBLE, next.getVisibility());
	}

	@Test
	public void matchRowsBoldTheWinnerAndOpenTheirSheet() throws Exception {
		Statistics_Activity poule = d1m(2026, 12, 16);
		// The match list is the calendar page's second child, under the journee bar.
		ListView matches = (ListView) page(poule, 1).getChildAt(1);
		View draw = row(matches, 0);
		View won = row(matches, 1);
		assertEquals("12/12/2026 20:30", text(draw, R.id.date));
		assertEquals("33 - 33", text(draw, R.id.score));
		// A drawn match, 33 - 33 here, bolds neither team.
		assertFalse(bold(draw, R.id.recevant));
		assertFalse(bold(draw, R.id.visiteur));
		assertEquals("PARIS", text(won, R.id.visiteur));
		// Only the winner is bold; in this row it is the visiting team.
		assertTrue(bold(won, R.id.visiteur));
		assertFalse(bold(won, R.id.recevant));

		tapRow(matches, 1);
		Intent sheet = shadowOf(poule).getNextStartedActivity();
		assertEquals(WebView_Activity.class.getName(), sheet.getComponent().getClassName());
		// The sheet opens with the url kept in the row's hidden url view.
		assertEquals(text(won, R.id.url), sheet.getStringExtra("url"));
		WebView_Activity page = open(WebView_Activity.class, sheet);
		// WebView_Activity loads that same url into its web view.
		assertEquals(text(won, R.id.url), shadowOf((WebView) page.findViewById(R.id.webViewPdf)).getLastLoadedUrl());

		((Button) journeeBar(poule).getChildAt(2)).performClick();
		// After moving to the next journee, a tap on its first match starts no activity.
		runTasks();
		tapRow(matches, 0);
		assertNull(shadowOf(poule).getNextStartedActivity());
	}

	@Test
	public void statsShowTenScorersThenTheNextPageAtTheBottom() throws Exception {
		ListView scorers = d1mScorers();
		// The first page holds ten scorers, with rank and average shown as text.
		assertEquals(10, scorers.getAdapter().getCount());
		assertEquals("1", text(row(scorers, 0), R.id.orderPlayer));
		assertEquals("7.25", text(row(scorers, 0), R.id.moyennePlayer));
		scrollToEnd(scorers);
		// Reaching the bottom fetches the next page and adds ten more rows, whose ranks carry on
		// from 11.
		assertEquals(20, scorers.getAdapter().getCount());
		assertEquals("11", text(row(scorers, 10), R.id.orderPlayer));
		scrollToEnd(scorers);
		scrollToEnd(scorers);
		// The third page brings only three rows, 23 in all, and the list now shows its last row.
		assertEquals(23, scorers.getAdapter().getCount());
		assertEquals(22, scorers.getLastVisiblePosition());
		Dialog last = ShadowDialog.getLatestDialog();
		scorers.scrollListBy(scorers.getHeight());
		runTasks();
		// Scrolling past the end once every page is in opens no new loading dialog and adds no
		// rows.
		assertSame(last, ShadowDialog.getLatestDialog());
		assertEquals(23, scorers.getAdapter().getCount());
		assertEquals("V. Simon", text(scorers.getChildAt(scorers.getChildCount() - 1), R.id.namePlayer));
	}

	@Test
	public void aScorersPageThatFailsToLoadLeavesTheListAndIsAskedAgain() throws Exception {
		ListView scorers = d1mScorers();
		String port = System.getProperty("http.proxyPort");
		// With port 1 as the proxy the next page's fetch fails.
		System.setProperty("http.proxyPort", "1");
		scrollToEnd(scorers);
		System.setProperty("http.proxyPort", port);
		assertEquals(20, scorers.getAdapter().getCount());
		scrollToEnd(scorers);
		// With the port back, a later scroll fetches the rest, and row 22 holds rank 23, so no
		// scorer is skipped.
		assertEquals(23, scorers.getAdapter().getCount());
		assertEquals("23", text(row(scorers, 22), R.id.orderPlayer));
	}
}
