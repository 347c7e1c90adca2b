/*
 * Checks the home screen. Its main menu is replaced by sub-menus within the same screen, and the
 * back button restores it. The tests cover button sizes, which screen each button starts, and the
 * level and set extras it sends.
 */
package com.lanvitor.kelimetesti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/**
	 * JUnit makes a new test object for each test method, so each test gets a fresh home screen.
	 */
	MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

	Intent next() {
		return shadowOf(home).getNextStartedActivity();
	}

	@Test
	public void homeButtonsAreSizedTwoToARowAndOpenTheWordLists() {
		// default screen: 320 x 470 px at density 1, so the margin is 10px
		for (Button button : home.main_buttons) {
			assertEquals(145, button.getLayoutParams().width);
			assertEquals(107, button.getLayoutParams().height);
		}
		// Buttons 0 and 1 share a parent, so they sit in the same row.
		assertEquals(home.main_buttons[0].getParent(), home.main_buttons[1].getParent());
		home.main_buttons[0].performClick();
		assertEquals(MainActivity_regular_home.class.getName(), next().getComponent().getClassName());
	}

	@Test
	public void levelQuizHomeStartsEachLevelAndSetAndGoesBack() {
		home.main_buttons[1].performClick();
		int[] ids = {R.id.button1a, R.id.button1b, R.id.button2a, R.id.button2b, R.id.button3a, R.id.button3b};
		for (int i = 0; i < 6; i++) {
			Button button = home.findViewById(ids[i]);
			assertEquals(145, button.getLayoutParams().width);
			button.performClick();
			Intent intent = next();
			assertEquals(irregular_quizActivity_ad.class.getName(), intent.getComponent().getClassName());
			// Buttons go level by level, set a before set b. For example, i = 3 is button2b, which
			// sends msg=2 and msg2=2.
			assertEquals(i / 2 + 1, intent.getIntExtra("msg", 0));
			assertEquals(i % 2 + 1, intent.getIntExtra("msg2", 0));
		}
		AppTest.click(home, "Geri");
		// After going back, the first button has its main menu label again and the fifth is sized
		// again, so the whole menu is rebuilt.
		assertEquals("Kelime Listeleri", home.main_buttons[0].getText().toString());
		assertTrue(home.main_buttons[0].isShown());
		assertEquals(145, home.main_buttons[4].getLayoutParams().width);
	}

	@Test
	public void listeningTestHomeStartsEachLevelWithSetTwo() {
		home.main_buttons[2].performClick();
		for (int level = 1; level <= 3; level++) {
			// Every level sends set 2 to the listening screen.
			home.sesli_buttons[level - 1].performClick();
			Intent intent = next();
			assertEquals(sesli_testActivity_ad.class.getName(), intent.getComponent().getClassName());
			assertEquals(level, intent.getIntExtra("msg", 0));
			assertEquals(2, intent.getIntExtra("msg2", 0));
		}
	}

	@Test
	public void helpShowsItsTextAndGoesBack() {
		home.main_buttons[3].performClick();
		// button0 is gone while the help text shows, and back again after Geri.
		assertNull(home.findViewById(R.id.button0));
		AppTest.click(home, "Geri");
		assertTrue(home.findViewById(R.id.button0).isShown());
	}
}
