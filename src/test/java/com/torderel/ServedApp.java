package com.torderel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;
import com.torderel.activities.Main_Activity;
import com.torderel.score.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import scores.ScoresServer;

/**
 * Runs the app against the scores server stand-in on a free port, reached through the JVM's HTTP
 * proxy setting so that the app's own urls stay. Background tasks wait in a queue until runTasks.
 */
public abstract class ServedApp {

	protected static HttpServer server;
	private final List<Runnable> tasks = new ArrayList<Runnable>();

	@BeforeClass
	public static void startServer() throws Exception {
		server = ScoresServer.start(0, "stubs/scores.json");
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	@AfterClass
	public static void stopServer() {
		server.stop(0);
	}

	@Before
	public void queueTasks() {
		ShadowPausedAsyncTask.overrideExecutor(tasks::add);
	}

	/** Runs the queued background tasks, then what they posted to the main thread. */
	protected void runTasks() {
		do {
			while (!tasks.isEmpty())
				tasks.remove(0).run();
			shadowOf(Looper.getMainLooper()).idle();
		} while (!tasks.isEmpty());
	}

	/** Opens an activity as Android would: its first layout comes before its fetch ends. */
	protected <T extends Activity> T open(Class<T> type, Intent intent) {
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		runTasks();
		return activity;
	}

	/** Opens the activity that the last one started. */
	protected Activity follow(Activity from) throws ClassNotFoundException {
		return open(shadowOf(from).getNextStartedActivity());
	}

	/** Opens the activity that an explicit intent names. */
	protected Activity open(Intent intent) throws ClassNotFoundException {
		return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
	}

	/** Opens the screen that a home button starts. */
	protected Activity fromHome(int button) throws ClassNotFoundException {
		Main_Activity home = Robolectric.setupActivity(Main_Activity.class);
		home.findViewById(button).performClick();
		return follow(home);
	}

	/** Taps the refresh item of the menu that the activity creates. */
	protected static void refresh(Activity activity) {
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		activity.onOptionsItemSelected(menu.findItem(R.id.refreshButton));
	}

	/** Scrolls as a finger would until the row that was last shows, a step at a time. */
	protected void scrollToEnd(ListView list) {
		for (int end = list.getCount() - 1, i = 0; list.getLastVisiblePosition() < end && i < end; i++) {
			list.scrollListBy(list.getHeight() / 2);
			runTasks();
		}
	}

	protected static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	protected static void tapRow(ListView list, int position) {
		list.performItemClick(row(list, position), position, list.getAdapter().getItemId(position));
	}
}
