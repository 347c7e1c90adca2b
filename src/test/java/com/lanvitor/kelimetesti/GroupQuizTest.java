/*
 * Checks the quiz for one 20-word group with known words hidden. Each unhidden word is asked
 * exactly once, every answer is stored as status 1 or 2, and the results show the counts. A group
 * whose words are all known shows a message and closes instead.
 */
package com.lanvitor.kelimetesti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

public class GroupQuizTest extends AppTest {

	@Test
	public void asksTheUnhiddenWordsAndStoresEachAnswer() {
		// list 2, group 3 holds ids 241-260; 241 is known and hidden
		setStatus(241, 1, 1);
		// The extras are list 2, group 3 and 1 for hiding known words, which leaves 19 questions.
		quizActivity_ad quiz = start(quizActivity_ad.class, 2, 3, 1).get();
		Set<Integer> wrong = new HashSet<Integer>();
		Set<Integer> asked = new HashSet<Integer>();
		for (int n = 1; n <= 19; n++) {
			assertEquals("Soru " + n + "/19", text(quiz, R.id.textView_question_n));
			Word word = quiz.words[quiz.soru_id];
			assertNotEquals(241, word.getId());
			assertTrue(asked.add(word.getId()));
			assertEquals(word.getWord_en(), text(quiz, R.id.textView_question));
			assertEquals("ABCD".charAt(quiz.correct_answer) + "-) " + word.getWord_tr(),
					text(quiz, OPTIONS[quiz.correct_answer]));
			int correct = quiz.correct_answer;
			// The first two questions get wrong answers, giving 17 right of 19. That is 89.47
			// percent, which shows as 89.
			boolean right = n > 2;
			answer(quiz, correct, right);
			assertEquals(R.drawable.button_green, background(quiz, OPTIONS[correct]));
			if (!right) {
				wrong.add(word.getId());
				assertEquals(R.drawable.button_red, background(quiz, OPTIONS[(correct + 1) % 4]));
			}
			quiz.findViewById(R.id.button_Next).performClick();
		}
		for (Word word : db.getAllWords(2, 3)) {
			assertEquals(wrong.contains(word.getId()) ? 2 : 1, word.getStatus());
		}
		assertResults(quiz, 17, 2, 89);
		click(quiz, "Tamam");
		assertTrue(quiz.isFinishing());
	}

	@Test
	public void withEveryWordKnownAndHiddenSaysSoAndCloses() {
		setStatus(241, 20, 1);
		quizActivity_ad quiz = start(quizActivity_ad.class, 2, 3, 1).get();
		assertEquals(quiz.getString(R.string.toast_message3), ShadowToast.getTextOfLatestToast());
		assertTrue(quiz.isFinishing());
	}
}
