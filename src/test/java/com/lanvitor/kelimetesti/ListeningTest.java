/*
 * Checks the listening test. The play button speaks the current English word, and the options give
 * English spellings. After 20 answers the results show, then a new test starts and back closes the
 * screen.
 */
package com.lanvitor.kelimetesti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.speech.tts.TextToSpeech;

import org.junit.Test;
import org.robolectric.shadows.ShadowTextToSpeech;

public class ListeningTest extends AppTest {

	@Test
	public void speaksTheWordAndAsksForItsSpelling() {
		sesli_testActivity_ad test = start(sesli_testActivity_ad.class, 1, 2).get();
		// Runs pending main-thread work so the text-to-speech setup is done before the first play.
		shadowOf(Looper.getMainLooper()).idle();
		TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
		assertEquals(test.getString(R.string.level_1s), text(test, R.id.textView_navi));
		for (int n = 1; n <= 20; n++) {
			assertEquals("Soru " + n + "/20", text(test, R.id.textView_question_n));
			Word word = test.words[test.soru_id];
			// A level 1 block starts at 1390 at the latest, so no id goes past 1390 + 19.
			assertTrue(word.getId() <= 1390 + 19);
			test.findViewById(R.id.play_button).performClick();
			assertEquals(word.getWord_en(), shadowOf(tts).getLastSpokenText());
			assertEquals("ABCD".charAt(test.correct_answer) + "-) " + word.getWord_en(),
					text(test, OPTIONS[test.correct_answer]));
			// Only question 7 gets a wrong answer, giving 19 right and 95 percent.
			answer(test, test.correct_answer, n != 7);
			test.findViewById(R.id.button_Next).performClick();
		}
		assertResults(test, 19, 1, 95);

		click(test, "Yeni Test");
		assertEquals("Soru 1/20", text(test, R.id.textView_question_n));
		test.findViewById(R.id.play_button).performClick();
		assertEquals(test.words[test.soru_id].getWord_en(), shadowOf(tts).getLastSpokenText());
		click(test, "Geri");
		assertTrue(test.isFinishing());
	}
}
