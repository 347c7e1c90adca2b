/*
 * Checks the level quiz. Its 20 questions come from 20 consecutive word ids inside the level's id
 * range. All four options are words of that block, and exactly one is right. Then the results show
 * and a new quiz starts. Set 1 asks the English word; set 2 asks the Turkish one.
 */
package com.lanvitor.kelimetesti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LevelQuizTest extends AppTest {

	irregular_quizActivity_ad quiz;

	// every option is another word of the quiz, and only the right one gives the answer
	void checkQuestion(boolean english, int first, int last) {
		Word asked = quiz.words[quiz.soru_id];
		assertEquals(english ? asked.getWord_en() : asked.getWord_tr(), text(quiz, R.id.textView_question));
		int found = 0;
		for (int i = 0; i < 4; i++) {
			// The first four characters are the label, such as "A-) ", so the rest is the word.
			String option = text(quiz, OPTIONS[i]).substring(4);
			assertEquals(english ? quiz.words[quiz.options[i]].getWord_tr() : quiz.words[quiz.options[i]].getWord_en(), option);
			found += quiz.options[i] == quiz.soru_id ? 1 : 0;
		}
		assertEquals(1, found);
		assertEquals(quiz.soru_id, quiz.options[quiz.correct_answer]);
		// The block's first id must lie inside the level's range, and the 20 words follow it with
		// no gaps.
		int start = quiz.words[0].getId();
		assertTrue(start >= first && start <= last);
		for (int i = 0; i < 20; i++) {
			assertEquals(start + i, quiz.words[i].getId());
		}
	}

	@Test
	public void twentyQuestionsThenResultsAndANewQuiz() {
		quiz = start(irregular_quizActivity_ad.class, 2, 1).get();
		assertEquals(quiz.getString(R.string.level_2As), text(quiz, R.id.textView_navi));
		for (int n = 1; n <= 20; n++) {
			assertEquals("Soru " + n + "/20", text(quiz, R.id.textView_question_n));
			checkQuestion(true, 1391, 2680);
			int correct = quiz.correct_answer;
			answer(quiz, correct, n > 3);
			assertEquals(R.drawable.button_green, background(quiz, OPTIONS[correct]));
			quiz.findViewById(R.id.button_Next).performClick();
		}
		// Three wrong of 20 gives 17 × 100 / 20, exactly 85.
		assertResults(quiz, 17, 3, 85);

		click(quiz, "Yeni Test");
		assertEquals("Soru 1/20", text(quiz, R.id.textView_question_n));
		assertEquals(0, quiz.count_wrong);
		checkQuestion(true, 1391, 2680);
		click(quiz, "Geri");
		assertTrue(quiz.isFinishing());
	}

	@Test
	public void setTwoAsksInTurkishWithEnglishOptions() {
		for (int level = 1; level <= 3; level++) {
			quiz = start(irregular_quizActivity_ad.class, level, 2).get();
			// Each level has its own id range; for example, level 2 runs from 1391 to 2680.
			int[] first = {1, 1391, 2681};
			int[] last = {1390, 2680, 4850};
			checkQuestion(false, first[level - 1], last[level - 1]);
		}
	}
}
