/*
 * Base class for the screen tests. Before each test it starts the word lists screen so the
 * database file exists, then opens a handle on it so tests can set word statuses. The static
 * helpers start screens with numbered int extras, click right or wrong answer buttons, and read
 * texts and background resources. They also send a screen to the background and back, and click a
 * view found by its visible label.
 */
package com.lanvitor.kelimetesti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Helpers: the word database as the word lists screen creates it, and clicks on labelled views.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	DBHandler2 db;

	@Before
	public void createDatabase() {
		// The screen starts first so the file exists before openDataBase opens it.
		Robolectric.buildActivity(MainActivity_regular_home.class).setup();
		db = new DBHandler2(RuntimeEnvironment.getApplication());
		db.openDataBase();
	}

	void setStatus(int firstId, int count, int status) {
		for (int id = firstId; id < firstId + count; id++) {
			db.updateWord(id, status);
		}
	}

	static <T extends Activity> ActivityController<T> start(Class<T> type, int... extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
		for (int i = 0; i < extras.length; i++) {
			// The first extra is named msg and later ones msg2, msg3. For example, start(type, 2,
			// 3, 1) sends msg=2, msg2=3 and msg3=1.
			intent.putExtra(i == 0 ? "msg" : "msg" + (i + 1), extras[i]);
		}
		return Robolectric.buildActivity(type, intent).setup();
	}

	static final int[] OPTIONS = {R.id.button_A, R.id.button_B, R.id.button_C, R.id.button_D};

	// clicks the right option, or the one after it
	static void answer(Activity activity, int correct, boolean right) {
		// A wrong answer clicks the next button and wraps round, so for correct 3 it clicks
		// OPTIONS[0].
		activity.findViewById(OPTIONS[right ? correct : (correct + 1) % 4]).performClick();
	}

	static void assertResults(Activity activity, int correct, int wrong, int percent) {
		assertEquals("Doğru Cevap Sayısı: " + correct, text(activity, R.id.textView_count_correct));
		assertEquals("Yanlış Cevap Sayısı: " + wrong, text(activity, R.id.textView_count_wrong));
		assertEquals("Başarı (%): " + percent, text(activity, R.id.textView_percent));
	}

	static int background(Activity activity, int id) {
		// Returns the resource id the background drawable was made from, so it can be compared
		// with a drawable constant.
		return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
	}

	// the screen is left for another and comes back to the front
	static void returnTo(ActivityController<?> controller) {
		controller.pause().stop().restart().start().resume();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static void click(Activity activity, String label) {
		View view = find(activity.getWindow().getDecorView(), label);
		assertNotNull(label, view);
		view.performClick();
	}

	/**
	 * Searches depth-first from the given view, and the first TextView whose text equals the label
	 * wins. Buttons count, as they extend TextView. Returns null when nothing matches.
	 */
	private static View find(View view, String label) {
		if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), label);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
