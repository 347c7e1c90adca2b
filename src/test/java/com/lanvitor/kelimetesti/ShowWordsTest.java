/*
 * Checks the word pages for list 1, group 1, one word per flipper page. Paging works by arrow
 * buttons and by horizontal swipes. An ok button appears only on the last page and closes the
 * screen, and known words are hidden when msg3 is 1.
 */
package com.lanvitor.kelimetesti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ViewFlipper;

import java.util.List;

import org.junit.Test;

public class ShowWordsTest extends AppTest {

	showWordsActivity show;
	ViewFlipper flipper;

	void open(int hide) {
		show = start(showWordsActivity.class, 1, 1, hide).get();
		flipper = show.findViewById(R.id.viewflipper);
	}

	void swipe(float fromX, float toX) {
		// A press and release 200 px apart at the same height. Right to left moves forward; left
		// to right moves back.
		show.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		show.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, 100, 0));
	}

	@Test
	public void pagesThroughTheWordsAndClosesOnTheLastPage() {
		open(0);
		List<Word> words = db.getAllWords(1, 1);
		assertEquals(words.get(0).getWord_en(), text(show, R.id.textView_a0));
		assertEquals(words.get(0).getWord_tr(), text(show, R.id.textView_b0));
		assertEquals(words.get(19).getWord_en(), text(show, R.id.textView_a19));
		assertEquals(View.INVISIBLE, show.button_ok.getVisibility());

		show.imageView_slide_left.performClick();
		// Going left from the first page stays there.
		assertEquals(0, flipper.getDisplayedChild());
		swipe(300, 100);
		show.imageView_slide_right.performClick();
		assertEquals(2, flipper.getDisplayedChild());
		swipe(100, 300);
		assertEquals(1, flipper.getDisplayedChild());
		for (int i = 0; i < 25; i++) {
			show.imageView_slide_right.performClick();
		}
		// Clicks past the end stop at page 19, the last one.
		assertEquals(19, flipper.getDisplayedChild());
		assertEquals(View.VISIBLE, show.button_ok.getVisibility());
		show.button_ok.performClick();
		assertTrue(show.isFinishing());
	}

	@Test
	public void knownWordsAreHiddenWhenAsked() {
		setStatus(1, 1, 1);
		setStatus(3, 17, 1);
		setStatus(2, 1, 2);
		// Only ids 2 and 20 are not known, so they fill the first two pages and the rest are
		// blank.
		open(1);
		List<Word> words = db.getAllWords(1, 1);
		assertEquals(words.get(1).getWord_en(), text(show, R.id.textView_a0));
		assertEquals(words.get(19).getWord_en(), text(show, R.id.textView_a1));
		assertEquals("", text(show, R.id.textView_a2));
		show.imageView_slide_right.performClick();
		assertEquals(View.VISIBLE, show.button_ok.getVisibility());
		show.imageView_slide_right.performClick();
		// A further click stays on page 1, the last filled page, and the screen stays open.
		assertEquals(1, flipper.getDisplayedChild());
		assertFalse(show.isFinishing());
	}
}
