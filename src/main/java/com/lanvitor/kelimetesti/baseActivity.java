/*
 * Shows progress for one group of one word list and lets the user study those words or take a quiz
 * on them. The list and group numbers arrive as "msg" and "msg2", both defaulting to 1.
 * update_statistics loads the group's words through DBHandler2, counts correct and wrong answers
 * from each word's status and fills the four counters. update_button_status shows the continue
 * button only when all 20 answers are correct. show_words and start_quiz pass both numbers on,
 * plus the hide checkbox as "msg3", and onRestart refreshes the counters when the user comes back.
 */
package com.lanvitor.kelimetesti;

import android.app.Activity;
import android.content.Intent;
import android.database.SQLException;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

public class baseActivity extends Activity {


	int list_id, group_id;

	DBHandler2 myDbHelper2;

	TextView textView_word_count_value, textView_correct_answered_value, textView_wrong_answered_value, textView_remaining_words_value;
	CheckBox checkBox_hide;
	Button button_continue;


	int word_count = 0;
	int correct_answered_words = 0;
	int wrong_answered_words = 0;
	/**
	 * Recomputed from zero by update_statistics and read by the start handlers.
	 */
	int remaning_words = 0;

	List<Word> words;

	//check
	int check_1_0;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base);



		textView_word_count_value = (TextView) findViewById(R.id.textView_wordcount_value);
		textView_correct_answered_value = (TextView) findViewById(R.id.textView_correct_value);
		textView_wrong_answered_value = (TextView) findViewById(R.id.textView_wrong_value);
		textView_remaining_words_value = (TextView) findViewById(R.id.textView_remaining_value);
		checkBox_hide = (CheckBox) findViewById(R.id.checkBox_hide_answered_words);
		button_continue = (Button) findViewById(R.id.button_continue);


		Intent intent = getIntent();
		list_id = intent.getIntExtra("msg", 1);
		group_id = intent.getIntExtra("msg2",1);

		TextView textView_navi = (TextView) findViewById(R.id.textView_navi);
		textView_navi.setText("Kelime Listesi " + list_id + " > Grup " + group_id);

		update_statistics();
		update_button_status();
	}


	public void update_button_status() {

		// Exactly 20 correct shows the button; any other count, including more than 20, hides it.
		if (correct_answered_words != 20 ) {

			button_continue.setVisibility(View.INVISIBLE);

		} else {
			button_continue.setVisibility(View.VISIBLE);
		}
	}



	public void  update_statistics () {

		word_count = 0;
		correct_answered_words = 0;
		wrong_answered_words = 0;
		remaning_words = 0;

		// A new helper is opened on every refresh and closed once the words are read. Only
		// openDataBase is called here.
		myDbHelper2 = new DBHandler2(this);
		try {
			myDbHelper2.openDataBase();
		}catch(SQLException sqle){

			throw sqle;

		}
		words = myDbHelper2.getAllWords(list_id,group_id);
		myDbHelper2.close();

		// Status 1 counts as correct and 2 as wrong; any other status counts as neither.
		for (Word word:words){


			if(word.getStatus() == 1) {
				correct_answered_words ++;
			}
			else if(word.getStatus() == 2) {

				wrong_answered_words ++;
			}
		}


		// The total is fixed at 20 instead of the number of words read, so remaining is 20 minus
		// correct. For example, 12 correct and 3 wrong leave 8, because wrong answers do not
		// reduce it.
		word_count = 20;
		remaning_words = word_count-correct_answered_words;

		textView_word_count_value.setText(""+word_count);
		textView_correct_answered_value.setText(""+correct_answered_words);
		textView_wrong_answered_value.setText(""+wrong_answered_words);
		textView_remaining_words_value.setText(""+remaning_words);
	}

	public void show_words(View view) {


		// The checkbox state is passed on as 1 or 0 in "msg3".
		if (checkBox_hide.isChecked()) {
			check_1_0 = 1;
		} else {
			check_1_0 = 0;

		}

		// With words left, the screen always starts. With none left, a ticked checkbox shows
		// toast_message3 instead, while an unticked one starts anyway. A negative count, meaning
		// more than 20 correct, only shows the toast.
		if (remaning_words > 0) {

			start_activity_showWords(list_id,group_id, check_1_0);//start  activity

		} else if (remaning_words == 0) {

			if (checkBox_hide.isChecked()) {
				Toast.makeText(getApplicationContext(), R.string.toast_message3, Toast.LENGTH_SHORT).show();
			}

			else {
				start_activity_showWords(list_id,group_id, check_1_0);//start show words activity
			}


		} else {

			Toast.makeText(getApplicationContext(), R.string.toast_message3, Toast.LENGTH_SHORT).show();

		}
	}


	public void start_quiz(View view){
		if (checkBox_hide.isChecked()) {
			check_1_0 = 1;
		} else {
			check_1_0 = 0;
		}

		// Same three-way choice as show_words, but it leads to quizActivity_ad.
		if (remaning_words > 0) {

			start_activity_quiz(list_id, group_id, check_1_0);//start quiz activity

		} else if (remaning_words == 0) {

			if (checkBox_hide.isChecked()) {
				Toast.makeText(getApplicationContext(), R.string.toast_message3, Toast.LENGTH_SHORT).show();
			}

			else {
				start_activity_quiz(list_id, group_id, check_1_0);//start quiz activity
			}

		} else {

			Toast.makeText(getApplicationContext(), R.string.toast_message3, Toast.LENGTH_SHORT).show();

		}
	}


	public void start_activity_showWords(int list_id, int group_id, int check_value) {

		Intent intent = new Intent(this, showWordsActivity.class);
		intent.putExtra("msg", list_id);
		intent.putExtra("msg2", group_id);
		intent.putExtra("msg3", check_value);
		startActivity(intent);



	}


	public void start_activity_quiz(int list_id, int group_id, int check_value) {


			Intent intent = new Intent(this, quizActivity_ad.class);
			intent.putExtra("msg", list_id);
			intent.putExtra("msg2", group_id);
			intent.putExtra("msg3", check_value);
			startActivity(intent);

	}



	// procedure to be run when this activity come back to the focus
	@Override
	public void onRestart() {
		super.onRestart();
		// Re-reads the database so answers given in the started screen show up in the counters and
		// the continue button.
		update_statistics();
		update_button_status();
	}


	
	public void backbutton(View view) {
		finish();
	}

}
