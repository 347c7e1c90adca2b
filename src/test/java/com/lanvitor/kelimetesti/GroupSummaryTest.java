/*
 * Checks the summary screen for list 3, group 2: the heading and the word, correct, wrong and
 * remaining counts. It also checks the buttons that open the word pages and the quiz, and the msg3
 * extra they send according to the hide checkbox. The continue button appears only when all 20
 * words are correct.
 */
package com.lanvitor.kelimetesti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class GroupSummaryTest extends AppTest {

	// list 3, group 2 holds ids 421-440
	ActivityController<baseActivity> controller;
	baseActivity base;

	void open() {
		controller = start(baseActivity.class, 3, 2);
		base = controller.get();
	}

	String counts() {
		return text(base, R.id.textView_wordcount_value) + " " + text(base, R.id.textView_correct_value) + " "
				+ text(base, R.id.textView_wrong_value) + " " + text(base, R.id.textView_remaining_value);
	}

	@Test
	public void showsTheCountsAndStartsWordsAndQuizWithTheHideChoice() {
		setStatus(421, 5, 1);
		setStatus(426, 3, 2);
		open();
		assertEquals("Kelime Listesi 3 > Grup 2", text(base, R.id.textView_navi));
		// Remaining counts the words not yet correct, so 5 right and 3 wrong leave 20 − 5 = 15.
		// Wrong words still count as remaining.
		assertEquals("20 5 3 15", counts());
		assertEquals(View.INVISIBLE, base.button_continue.getVisibility());

		click(base, "Kelimeleri Göster");
		Intent intent = shadowOf(base).getNextStartedActivity();
		assertEquals(showWordsActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(3, intent.getIntExtra("msg", 0));
		assertEquals(2, intent.getIntExtra("msg2", 0));
		assertEquals(0, intent.getIntExtra("msg3", -1));

		// While the box is ticked the next started screen receives msg3=1; while it is clear it
		// receives 0.
		base.checkBox_hide.performClick();
		click(base, "Quiz");
		intent = shadowOf(base).getNextStartedActivity();
		assertEquals(quizActivity_ad.class.getName(), intent.getComponent().getClassName());
		assertEquals(1, intent.getIntExtra("msg3", -1));

		setStatus(421, 20, 1);
		// The counts are read again when the screen comes back to the front, so the new statuses
		// show without a restart.
		returnTo(controller);
		assertEquals("20 20 0 0", counts());
		assertEquals(View.VISIBLE, base.button_continue.getVisibility());
		base.button_continue.performClick();
		assertTrue(base.isFinishing());
	}

	@Test
	public void nothingLeftToShowWhenEveryWordIsKnownAndHidden() {
		setStatus(421, 20, 1);
		open();
		base.checkBox_hide.performClick();
		click(base, "Kelimeleri Göster");
		click(base, "Quiz");
		// With the box ticked and every word known, neither button starts a screen, and a message
		// is shown instead.
		assertNull(shadowOf(base).getNextStartedActivity());
		assertEquals(base.getString(R.string.toast_message3), ShadowToast.getTextOfLatestToast());

		base.checkBox_hide.performClick();
		click(base, "Quiz");
		assertEquals(0, shadowOf(base).getNextStartedActivity().getIntExtra("msg3", -1));
	}

	@Test
	public void continueAppearsAtExactly20Correct() {
		setStatus(421, 19, 1);
		open();
		assertEquals(View.INVISIBLE, base.button_continue.getVisibility());
		click(base, "Geri");
		assertTrue(base.isFinishing());
	}
}
