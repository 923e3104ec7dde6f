/*
 * Runs the app as a scripted console session. main hands the steps to the single JUnit test
 * through the start.steps property. The test opens the launcher activity, then for each step it
 * taps or scrolls, waits for the real background threads and the main looper, follows any activity
 * the step started, and prints the screen again. Printing walks only the shown views and gives
 * each list row, each group of plain views and each lone text one line.
 */
package com.torderel.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torderel.ServedApp;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts the app in its host, Robolectric, against the scores server stand-in: it launches the
 * manifest's launcher activity as Android would and prints the screen it shows. Each argument
 * step, separated by "/", taps what shows that text (or "scroll" scrolls the list to its end),
 * follows the screen it opens and prints it again.
 */
@RunWith(RobolectricTestRunner.class)
public class Start extends ServedApp {

	/**
	 * Holds threads started for background tasks until runTasks joins them.
	 */
	private final List<Thread> running = new ArrayList<Thread>();

	/** Here background tasks run on threads of their own, as on a device. */
	@Override
	public void queueTasks() {
		// This override replaces the base queueTasks, so JUnit runs only this version before the
		// test and each task starts on a new thread at once.
		ShadowPausedAsyncTask.overrideExecutor(task -> {
			Thread thread = new Thread(task);
			running.add(thread);
			thread.start();
		});
	}

	@Override
	protected void runTasks() {
		try {
			// Joins each thread in start order, so what it posted is queued before the looper
			// runs.
			while (!running.isEmpty())
				running.remove(0).join();
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void main(String[] args) {
		// No argument becomes an empty string, which splits into one empty step that run skips.
		System.setProperty("start.steps", args.length > 0 ? args[0] : "");
		Result result = new JUnitCore().run(Start.class);
		for (Failure failure : result.getFailures())
			System.out.println(failure.getTrace());
		// Failures are printed first, and the exit code is 0 only when the test passed.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		// The package manager's launch intent names the manifest's launcher activity, which open
		// then starts.
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.torderel.score");
		Activity screen = open(launcher);
		print(screen);
		for (String step : System.getProperty("start.steps").split("/")) {
			if (step.trim().isEmpty())
				continue;
			System.out.println("> " + step);
			View root = screen.getWindow().getDecorView();
			if (step.equals("scroll")) {
				// A scroll step acts on the first shown ListView.
				scrollToEnd(find(root, ListView.class, null));
			} else {
				// The text is trimmed and must match a label exactly.
				View target = find(root, View.class, step.trim());
				if (target == null)
					throw new IllegalArgumentException("nothing on the screen shows " + step);
				tap(target);
			}
			runTasks();
			// Idling one simulated second lets delayed main-thread posts run before the screen is
			// checked.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			// peek leaves the intent queued, so follow can still take it.
			if (shadowOf(screen).peekNextStartedActivity() != null)
				screen = follow(screen);
			runTasks();
			print(screen);
		}
	}

	private static void tap(View view) {
		// Climbs from the view toward the root. The first ancestor whose parent is an AdapterView
		// is clicked as that list's item; otherwise the first clickable view gets performClick; if
		// neither is found, nothing happens.
		for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
			if (v.getParent() instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) v.getParent();
				int position = list.getPositionForView(v);
				list.performItemClick(v, position, list.getItemIdAtPosition(position));
				return;
			}
			if (v.isClickable()) {
				v.performClick();
				return;
			}
		}
	}

	/** The first shown view of that type, showing that text or description when one is given. */
	private static <T extends View> T find(View view, Class<T> type, String text) {
		// A hidden view hides its whole subtree, so nothing under it can match.
		if (!view.isShown())
			return null;
		if (type.isInstance(view) && (text == null || text.equals(label(view))))
			return type.cast(view);
		if (view instanceof ViewGroup)
			for (View child : children((ViewGroup) view)) {
				T found = find(child, type, text);
				if (found != null)
					return found;
			}
		return null;
	}

	private static String label(View view) {
		// A content description takes the place of text, so image-only views can be matched by it.
		if (view.getContentDescription() != null)
			return view.getContentDescription().toString();
		return view instanceof TextView ? ((TextView) view).getText().toString().trim() : null;
	}

	/** A pager's children are its current page only. */
	private static Iterable<View> children(ViewGroup group) {
		List<View> children = new ArrayList<View>();
		for (int i = 0; i < group.getChildCount(); i++)
			if (!(group instanceof ViewPager)
					|| group.getChildAt(i).getLeft() == ((ViewPager) group).getCurrentItem() * group.getWidth())
				children.add(group.getChildAt(i));
		// For any other group this is every child in order.
		return children;
	}

	private static void print(Activity screen) {
		System.out.println("==== " + screen.getClass().getSimpleName() + ": " + screen.getTitle());
		print(screen.getWindow().getDecorView(), "");
		System.out.println();
	}

	/** One line a text, a list row on one line; [icon] for an image, *bold* text. */
	private static void print(View view, String indent) {
		if (!view.isShown())
			return;
		// A list row prints on one line, prefixed with a dash.
		if (view.getParent() instanceof AdapterView) {
			System.out.println(indent + "- " + line(view).trim());
		} else if (view instanceof WebView) {
			System.out.println(indent + "web page: " + shadowOf((WebView) view).getLastLoadedUrl());
		} else if (view instanceof ViewGroup && leaves((ViewGroup) view)) {
			// A group whose shown children are all plain views prints on one line, and only if it
			// shows something.
			if (!line(view).isEmpty())
				System.out.println(indent + line(view).trim());
		} else if (view instanceof ViewGroup) {
			// Children of an AdapterView are indented two more spaces.
			for (View child : children((ViewGroup) view))
				print(child, indent + (view instanceof AdapterView ? "  " : ""));
		} else if (!line(view).isEmpty()) {
			System.out.println(indent + line(view).trim());
		}
	}

	private static boolean leaves(ViewGroup group) {
		for (View child : children(group))
			if (child instanceof ViewGroup)
				return false;
		return true;
	}

	private static String line(View view) {
		if (!view.isShown())
			return "";
		if (view instanceof ViewGroup) {
			StringBuilder line = new StringBuilder();
			for (View child : children((ViewGroup) view))
				line.append(line(child));
			return line.toString();
		}
		if (view instanceof ImageView)
			return ((ImageView) view).getDrawable() != null ? "[icon] " : "";
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			// Line breaks become spaces so a text never spans two printed lines.
			String shown = text.getText().toString().trim().replace('\n', ' ');
			if (shown.isEmpty())
				return "";
			boolean icon = text.getCompoundDrawables()[0] != null;
			Typeface face = text.getTypeface();
			boolean bold = face != null && (face.getStyle() & Typeface.BOLD) != 0;
			// Each part ends in two spaces, which the callers' trim drops at the end of the line.
			// An icon with bold PARIS followed by 12 prints as [icon] *PARIS*  12.
			return (icon ? "[icon] " : "") + (bold ? "*" + shown + "*" : shown) + "  ";
		}
		return "";
	}
}
