/*
 * Runs a twenty-question multiple-choice vocabulary quiz for the level in "msg", asking in the
 * direction chosen by "msg2". get_words_from_DB loads words from a random start id in the level's
 * range and shuffles the question order, and create_question fills four options on the question
 * layout. Each answer button swaps to the answer layout, redraws the same question, marks the
 * choice and the correct option, and counts mistakes. click_button_Next advances or shows the
 * results, and click_button_New restarts through continue_after_ad, sometimes after an
 * interstitial ad; the database stays open from onCreate to onDestroy.
 */
package com.lanvitor.kelimetesti;

import android.app.Activity;
import android.content.Intent;
import android.database.SQLException;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.List;
import java.util.Random;

public class irregular_quizActivity_ad extends Activity {
	
	
	List<Word> words_all20;
	int word_count_in_quiz = 20;
	DBHandler2 myDbHelper2;
	/**
	 * Holds the quiz words by position; every question and option index points into this array.
	 */
	Word[] words = new Word[word_count_in_quiz];
	int level;
	int type;
	int correct_answer;
	TextView textView_navi;
	/**
	 * One-based number of the current question; being an Integer, toString is called on it for the
	 * counters.
	 */
	Integer question_n = 1;
	int[] options = new int[4];  
	int soru_id;
	Button answerButton;
	int count_wrong = 0;
	/**
	 * Shuffled permutation of 0..19; question n asks the word at index question_list_array[n-1].
	 */
	int[] question_list_array;
	
	private InterstitialAd interAd;
	/**
	 * A restart shows an ad only when a random draw from 1 to 9 is above this value.
	 */
	int ad_rate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quiz_question);
		
		Intent intent = getIntent();
		level = intent.getIntExtra("msg", 1);
		type = intent.getIntExtra("msg2", 1);
		textView_navi = (TextView) findViewById(R.id.textView_navi);
		
		myDbHelper2 = new DBHandler2(this);
		
	 	try {
	 		// The database is created if needed before it is opened; a failed creation is rethrown
	 		// as an Error.
	 		myDbHelper2.createDataBase();
	 	} catch (IOException ioe) {
	 		throw new Error("Unable to create database");
	 	}
	 	try {
	 		myDbHelper2.openDataBase();
	 	} catch(SQLException sqle){
	 		throw sqle;
	 	}
	 	
	 	get_words_from_DB();
	 	question_n = 1;
	 	count_wrong = 0;
	 	create_question(question_n);
	 	update_title();
	 	
	 	ad_rate = getResources().getInteger(R.integer.ad_rate);
	 	
	 	interAd = new InterstitialAd(this);
	    interAd.setAdUnitId(getString(R.string.ads_id));
	    interAd.setAdListener(new AdListener() {
	      @Override
	      public void onAdClosed() {
	    	// The new quiz starts only after the ad is dismissed, and another ad is loaded for the
	    	// next restart.
	    	continue_after_ad();
	        requestNewInterstitial();
	      }
	    });
	    
	    requestNewInterstitial();
	    
	}
	
	@Override
	protected void onDestroy() {
		myDbHelper2.close();
		super.onDestroy();
	}
	
	private void requestNewInterstitial() {
	    AdRequest adRequest = new AdRequest.Builder().build();
	    interAd.loadAd(adRequest);
	  }
	
	public void update_title() {
		// Any level other than 1 or 2 is handled as level 3, here and in get_words_from_DB.
		if (level == 1) {
			textView_navi.setText(getResources().getString(R.string.level_1As));
		} else if (level == 2) {
			textView_navi.setText(getResources().getString(R.string.level_2As));
		} else {
			textView_navi.setText(getResources().getString(R.string.level_3As));
		}
	}
	
	public void get_words_from_DB() {
		int random_number_min;
		if (level ==1 ) {
			random_number_min = create_random_id(1,1390);
		}else if (level ==2 ) {
			random_number_min = create_random_id(1391,2680);
		}else {
			random_number_min = create_random_id(2681,4850);
		}
		
		words_all20 = myDbHelper2.getAllWords20(random_number_min);
		
 		// Copies the list into words by position; the question indices 0..19 need the list to
 		// supply twenty words.
 		int j = 0;
		for (Word wd1 : words_all20) {
			words[j] = wd1;
			j++;
		}
		
		// Identity order 0..19, shuffled next so questions come in random order without repeats.
		question_list_array = new int[word_count_in_quiz];
		for (int i = 0;i<word_count_in_quiz;i++) {
			question_list_array[i] = i;
		}
		
		shuffle_int(question_list_array);
		
	}
	
	public void create_question(int n) {
		
		soru_id = question_list_array[n-1];
		// Wrong options are taken at fixed offsets from the question word
		for (int i = 0; i<4; i++) {
			// Offsets 1, 5, 9 and 13 wrapped modulo 20 give four distinct words, none equal to the
			// asked one; for index 17 this yields 18, 22-20=2, 26-20=6 and 30-20=10. One
			// subtraction suffices because the largest sum is 19+13=32.
			options[i] = question_list_array[n-1] + 1 + i*4;
			if (options[i] > word_count_in_quiz-1) {
				options[i] = options[i] - word_count_in_quiz;
			}
		}
		// One slot, chosen at random, is overwritten with the asked word, leaving three wrong
		// options.
		correct_answer = create_random_id(0,3);
		options[correct_answer] = soru_id;
		
	    String word_soru_text;
	    
	    String words_option1_text;
	    String words_option2_text;
	    String words_option3_text;
	    String words_option4_text;
		
		if (type==1) {     //ingilizce soru gosteriliyor
			word_soru_text     = words[soru_id].getWord_en();
			words_option1_text = words[options[0]].getWord_tr();
			words_option2_text = words[options[1]].getWord_tr();
			words_option3_text = words[options[2]].getWord_tr();
			words_option4_text = words[options[3]].getWord_tr();
			
		}
		else {            //turkce soru gosteriliyor
			word_soru_text     = words[soru_id].getWord_tr();
			words_option1_text = words[options[0]].getWord_en();
			words_option2_text = words[options[1]].getWord_en();
			words_option3_text = words[options[2]].getWord_en();
			words_option4_text = words[options[3]].getWord_en();
		}
		
		TextView ques = (TextView) findViewById(R.id.textView_question_n);
		ques.setText("Soru " + question_n.toString() + "/" + word_count_in_quiz);

		TextView cikis_word = (TextView) findViewById(R.id.textView_question);
		cikis_word.setText("" + word_soru_text);
		
		answerButton =  (Button) findViewById(R.id.button_A);
		answerButton.setText("A-) " + words_option1_text);
		
		answerButton =  (Button) findViewById(R.id.button_B);
		answerButton.setText("B-) " + words_option2_text);
		
		answerButton =  (Button) findViewById(R.id.button_C);
		answerButton.setText("C-) " + words_option3_text);
		
		answerButton =  (Button) findViewById(R.id.button_D);
		answerButton.setText("D-) " + words_option4_text);
	}
	
	public void prepare_answer_view () {
		
	    // The answer layout replaced the question layout, so views are looked up again and the
	    // texts rebuilt from the unchanged soru_id and options.
	    textView_navi = (TextView) findViewById(R.id.textView_navi);
		update_title();

	    String word_soru_text;
	    
	    String words_option1_text;
	    String words_option2_text;
	    String words_option3_text;
	    String words_option4_text;
		
		if (type==1) {     //ingilizce soru gosteriliyor
			word_soru_text     = words[soru_id].getWord_en();
			words_option1_text = words[options[0]].getWord_tr();
			words_option2_text = words[options[1]].getWord_tr();
			words_option3_text = words[options[2]].getWord_tr();
			words_option4_text = words[options[3]].getWord_tr();
			
		}
		else {            //turkce soru gosteriliyor
			word_soru_text     = words[soru_id].getWord_tr();
			words_option1_text = words[options[0]].getWord_en();
			words_option2_text = words[options[1]].getWord_en();
			words_option3_text = words[options[2]].getWord_en();
			words_option4_text = words[options[3]].getWord_en();
		}
		
		TextView ans = (TextView) findViewById(R.id.textView_answer_n);
		ans.setText("Cevap " + question_n.toString() + "/" + word_count_in_quiz);
		
		
		TextView cikis_word = (TextView) findViewById(R.id.textView_answer);
		cikis_word.setText("" + word_soru_text);
		
		answerButton =  (Button) findViewById(R.id.button_A);
		answerButton.setText("A-) " + words_option1_text);
		
		answerButton =  (Button) findViewById(R.id.button_B);
		answerButton.setText("B-) " + words_option2_text);
		
		answerButton =  (Button) findViewById(R.id.button_C);
		answerButton.setText("C-) " + words_option3_text);
		
		answerButton =  (Button) findViewById(R.id.button_D);
		answerButton.setText("D-) " + words_option4_text);
	
	}
	
	public int create_random_id(int min, int max) {
		Random rand = new Random();
		// Both bounds are inclusive: nextInt(max-min+1) gives 0..max-min, so (1,9) yields 1 to 9
		// and (0,3) a slot from 0 to 3.
		int randomNum = rand.nextInt((max - min) + 1) + min;
		return randomNum;
	}

	public static void shuffle_int(int[] array) {
	    int index;
	    int temp;
	    int length = array.length;
	    for (int i = 0; i < length; i++) {
	        // Picks an index from i to the last element and swaps it into place, a front-to-back
	        // Fisher-Yates shuffle.
	        index = (int) (Math.random() * (length - i)) + i;
	        temp = array[i];
	        array[i] = array[index];
	        array[index] = temp;
	    }
	}
	
	public void show_correct_answer() {
		
		Button bA =  (Button) findViewById(R.id.button_A);
		Button bB =  (Button) findViewById(R.id.button_B);
		Button bC =  (Button) findViewById(R.id.button_C);
		Button bD =  (Button) findViewById(R.id.button_D);
		
		if (correct_answer == 0) {
			bA.setBackgroundResource(R.drawable.button_green);
		} else if (correct_answer == 1) {
			bB.setBackgroundResource(R.drawable.button_green);
		} else if (correct_answer == 2) {
			bC.setBackgroundResource(R.drawable.button_green);
		} else if (correct_answer == 3) {
			bD.setBackgroundResource(R.drawable.button_green);
		}
		
		// On the last question the Next button is relabeled to lead to the results.
		if (question_n==word_count_in_quiz) {
			Button next =  (Button) findViewById(R.id.button_Next);
			next.setText("Sonuçlar");
			next.setBackgroundResource(R.drawable.button_red);
		}
	}
	
	public void create_finalresult () {
		int count_correct = word_count_in_quiz - count_wrong;
		// Integer percentage; with twenty questions each is worth 5, so 3 wrong gives 17*100/20 =
		// 85.
		int succes = ( count_correct * 100 ) / word_count_in_quiz;
		
		TextView tv  = (TextView) findViewById(R.id.textView_count_correct);
		tv.setText("Doğru Cevap Sayısı: " + count_correct);
		
		TextView tv2  = (TextView) findViewById(R.id.textView_count_wrong);
		tv2.setText("Yanlış Cevap Sayısı: " + count_wrong);
		
		TextView tv3  = (TextView) findViewById(R.id.textView_percent);
		tv3.setText("Başarı (%): " + succes);
		
	}

	public void click_button_A(View view) {
		// The layout is switched first, so the button found below is the answer layout's copy,
		// which takes the red background.
		setContentView(R.layout.activity_quiz_answer);
		prepare_answer_view();
		answerButton =  (Button) findViewById(R.id.button_A);
		// A wrong choice is marked red and counted; show_correct_answer then marks the right
		// option green, so a correct choice shows only green.
		if (!(correct_answer == 0)) {
			answerButton.setBackgroundResource(R.drawable.button_red);
			count_wrong++;
		}
		show_correct_answer();
	}
	
	public void click_button_B(View view) {
		setContentView(R.layout.activity_quiz_answer);
		prepare_answer_view();
		answerButton =  (Button) findViewById(R.id.button_B);
		if (!(correct_answer == 1)) {
			answerButton.setBackgroundResource(R.drawable.button_red);
			count_wrong++;
		}	
		show_correct_answer();
	}
	
	public void click_button_C(View view) {
		setContentView(R.layout.activity_quiz_answer);
		prepare_answer_view();
		answerButton =  (Button) findViewById(R.id.button_C);
		if (!(correct_answer == 2)) {
			answerButton.setBackgroundResource(R.drawable.button_red);
			count_wrong++;
		}
		show_correct_answer();
	}
	
	public void click_button_D(View view) {
		setContentView(R.layout.activity_quiz_answer);
		prepare_answer_view();
		answerButton =  (Button) findViewById(R.id.button_D);
		if (!(correct_answer == 3)) {
			answerButton.setBackgroundResource(R.drawable.button_red);
			count_wrong++;
		}
		show_correct_answer();
	}
	
	public void click_button_Next(View view) {

		// Before the last question this advances; after it the results layout shows the final
		// counts.
		if (question_n<word_count_in_quiz) {
			question_n = question_n + 1;
			setContentView(R.layout.activity_quiz_question);
			textView_navi  = (TextView) findViewById(R.id.textView_navi);
			update_title();
			create_question(question_n);
		}
		else {
			setContentView(R.layout.activity_quiz_final_results_irregular);
			create_finalresult();
			textView_navi  = (TextView) findViewById(R.id.textView_navi);
			update_title();
			
		}	
	}
	
	public void click_button_New(View view) {
		
		int ad_control = create_random_id(1,9);
		// The ad shows only once loaded; otherwise, or when the draw is not above ad_rate, the
		// quiz restarts at once. If ad_rate were 6, draws 7, 8 and 9 would show it.
		if (ad_control > ad_rate && interAd.isLoaded()) {
			interAd.show();
		}
		else {
			continue_after_ad();
		}
	}
	
	private void continue_after_ad() {
		// Loads new words and resets the counters before drawing the first question, the same
		// steps as onCreate.
		get_words_from_DB();
	 	question_n = 1;
	 	count_wrong = 0;
	 	setContentView(R.layout.activity_quiz_question);
		create_question(question_n);
		textView_navi  = (TextView) findViewById(R.id.textView_navi);
		update_title();
	}

	public void backbutton (View view) {
		finish();
	}
}
