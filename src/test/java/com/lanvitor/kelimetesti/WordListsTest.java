/*
 * Checks the word lists screen. It creates the database file and shows one image button per list:
 * locked, open or finished. Only an open list starts the group list. A list opens once any list
 * before it has 140 correct words, and a list shows as finished at 200.
 */
package com.lanvitor.kelimetesti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RelativeLayout;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class WordListsTest extends AppTest {

	ActivityController<MainActivity_regular_home> controller = Robolectric.buildActivity(MainActivity_regular_home.class).setup();
	MainActivity_regular_home lists = controller.get();

	int image(int list) {
		return shadowOf(lists.button[list].getDrawable()).getCreatedFromResId();
	}

	@Test
	public void createsTheDatabaseAndOpensOnlyTheFirstList() {
		assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("words.db").exists());
		assertEquals(48, ((RelativeLayout) lists.findViewById(R.id.rel_layout1)).getChildCount());
		assertEquals(R.drawable.button_bg_go, image(0));
		assertEquals(R.drawable.button_bg_lock, image(1));

		lists.button[1].performClick();
		// A locked list starts nothing and shows a message.
		assertNull(shadowOf(lists).getNextStartedActivity());
		assertEquals(lists.getString(R.string.toast_message1), ShadowToast.getTextOfLatestToast());

		lists.button[0].performClick();
		Intent intent = shadowOf(lists).getNextStartedActivity();
		assertEquals(groupsActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(1, intent.getIntExtra("msg", 0));

		click(lists, "Geri");
		assertTrue(lists.isFinishing());
	}

	@Test
	public void aListOpensOnceAnEarlierListHas140CompletedWords() {
		setStatus(1, 139, 1);
		// With 139 correct words in list 1, it is one short, so list 2 stays locked.
		returnTo(controller);
		assertEquals(R.drawable.button_bg_lock, image(1));

		setStatus(140, 1, 1);
		returnTo(controller);
		assertEquals(R.drawable.button_bg_go, image(1));
		assertEquals(R.drawable.button_bg_lock, image(2));

		// list 3 (ids 401-600) reaching 140 opens list 4 and all before it
		setStatus(401, 140, 1);
		returnTo(controller);
		assertEquals(R.drawable.button_bg_go, image(2));
		assertEquals(R.drawable.button_bg_go, image(3));
		assertEquals(R.drawable.button_bg_lock, image(4));
		lists.button[3].performClick();
		assertEquals(4, shadowOf(lists).getNextStartedActivity().getIntExtra("msg", 0));
	}

	@Test
	public void aListWith200CompletedWordsShowsTheFinishedImage() {
		// 199 correct keeps the open image; the 200th word brings the finished image.
		setStatus(1, 199, 1);
		returnTo(controller);
		assertEquals(R.drawable.button_bg_go, image(0));
		setStatus(200, 1, 1);
		returnTo(controller);
		assertEquals(R.drawable.button_bg_ok, image(0));
	}
}
