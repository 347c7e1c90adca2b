/*
 * Runs a listening quiz of 20 English words taken from a random position in the database for the
 * chosen level. The user hears the asked word through TextToSpeech and picks its spelling from
 * four English options. get_words_from_DB fills words and a shuffled question order;
 * create_question sets soru_id, options and correct_answer; the click handlers read those fields
 * to mark the answer on the answer layout. Answers are only counted, and nothing is written back
 * to the database. At the end, click_button_New may show an interstitial and then starts a fresh
 * round through continue_after_ad, which reloads the words and resets the counters.
 */
package com.lanvitor.kelimetesti;

import android.app.Activity;
import android.content.Intent;
import android.database.SQLException;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class sesli_testActivity_ad extends Activity implements TextToSpeech.OnInitListener {
	int type;
	int level;
	
	DBHandler2 myDbHelper2;
	List<Word> words_all20;	
	/**
	 * Fixed at 20, it sizes words and question_list_array and is the wrap modulus for options, so
	 * every round needs 20 loaded words.
	 */
	int word_count_in_quiz = 20;
	Word[] words = new Word[word_count_in_quiz]; 
	Integer question_n = 1;
	int[] options = new int[4];
	int soru_id;
    int correct_answer;
	int count_wrong = 0;
	Button answerButton;
	
	int[] question_list_array;
	
	private InterstitialAd interAd;
	int ad_rate;
	
	private TextToSpeech tts;
    private ImageButton btnSpeak;
	TextView textView_navi;
	
	/**
	 * English text of the asked word, kept so play_sound can replay it any number of times.
	 */
	String word_question;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sesli_test_question);	
		
		// Get the message from the intent
        Intent intent = getIntent();
        // Both extras default to 1 when absent; level selects the word range and the title.
        level = intent.getIntExtra("msg",1);
        type = intent.getIntExtra("msg2",1);
        
        textView_navi = (TextView) findViewById(R.id.textView_navi);

        myDbHelper2 = new DBHandler2(this);
        
        try {
            // createDataBase runs before openDataBase, and its IOException is rethrown as an
            // Error, which stops the activity.
            myDbHelper2.createDataBase();
 
    	} catch (IOException ioe) {
    		throw new Error("Unable to create database");
    	}
    	try {
    		myDbHelper2.openDataBase();
    	} catch(SQLException sqle) {
    		throw sqle;
    	}
       //Get Words From DB
        get_words_from_DB();
      
        //Create Questions
		question_n=1;
		count_wrong = 0;
		create_question(question_n);
		update_title();
		
		//For Text To Speech Init
		tts = new TextToSpeech(this, this);
		btnSpeak = (ImageButton) findViewById(R.id.play_button);
		
		// Interstitial Ads
		ad_rate = getResources().getInteger(R.integer.ad_rate);
        interAd = new InterstitialAd(this);
        interAd.setAdUnitId(getString(R.string.ads_id));
		interAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				continue_after_ad();
				requestNewInterstitial();
			}
 	    });
		requestNewInterstitial();		
	}
	
	
	/**
	 * Speaks word_question, which create_question sets, so the button always plays the current
	 * question.
	 */
	public void play_sound(View view) {    

		speakOut(word_question);

    }

    @Override
    public void onDestroy() {
        // Don't forget to shutdown tts!
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        myDbHelper2.close();
        super.onDestroy();
    }

	@Override
	public void onInit(int status) {
		 
        // The speak button is enabled only when the engine started and accepted US English;
        // missing or unsupported language data is only logged.
        if (status == TextToSpeech.SUCCESS) {
 
            int result = tts.setLanguage(Locale.US);
 
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
            } else {
            	btnSpeak.setEnabled(true);
            }
 
        } else {
            Log.e("TTS", "Initilization Failed!");
        }
 
	}
	
     private void speakOut(String text) {
 
        // QUEUE_FLUSH drops any speech still queued, so repeated taps restart the word instead of
        // stacking it.
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }
	
	private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interAd.loadAd(adRequest);
    }
	
	public void update_title() {
		// Any level other than 1 or 2 falls through to the third title.
		if (level == 1) {
			textView_navi.setText(getResources().getString(R.string.level_1s));	
		}
		else if (level == 2) {
			textView_navi.setText(getResources().getString(R.string.level_2s));
		}
		else { // level == 3
			textView_navi.setText(getResources().getString(R.string.level_3s));
		}		
	}
	
	/**
	 * Draws a random start position inside a fixed range per level (1 to 1390, 1391 to 2680,
	 * otherwise 2681 to 4850), loads words from there, and rebuilds a shuffled order of 0 to 19.
	 * Runs from onCreate and again for each new round.
	 */
	public void get_words_from_DB() {
		
		int pos = 1;
		
		if (level == 1) {
			pos = create_random_id(1,1390); 
		}
		else if (level == 2) {
			pos = create_random_id(1391,2680); 
		}
		else { // level == 3
			pos = create_random_id(2681,4850); 
		}
		
        words_all20 = myDbHelper2.getAllWords20(pos);
        
        int k = 0;
        // One slot is written per word, so getAllWords20 must return at most 20, and
        // create_question reads up to slot 19, so it needs all 20.
        for (Word wd1 : words_all20) {
        	words[k] = wd1;
        	k++;
        }
		
		question_list_array = new int[word_count_in_quiz];
		for (int i=0; i<word_count_in_quiz; i++) {
			question_list_array[i] = i;
		}
		shuffle_int(question_list_array);
	}

	/**
	 * Distractors sit 1, 5, 9 and 13 places after the asked index, wrapping by 20, and the asked
	 * index replaces the slot correct_answer. For example, soru_id 3 gives 4, 8, 12, 16, and with
	 * correct_answer 0 the buttons show words 3, 8, 12, 16.
	 */
	public void create_question(int question_n) {
		//Create Questions

        soru_id = question_list_array[question_n-1];
        		
   	 	for (int j=0; j<4; j++) {
   	 		options[j] = question_list_array[question_n-1] + 1 + j*4;
   	 		
   	 		if (options[j] > word_count_in_quiz-1) {
   	 			options[j] = options[j] - word_count_in_quiz;
   	 		}
   	 	}
   	 	
   	 	correct_answer = create_random_id(0,3); //generate a number between 0-3
   	 	options[correct_answer] = soru_id;
   	 	
   	 	String option1_word = words[options[0]].getWord_en();
	    String option2_word = words[options[1]].getWord_en();
	    String option3_word = words[options[2]].getWord_en();
	    String option4_word = words[options[3]].getWord_en();
	   
	    // Stored, not displayed: the user hears the question through play_sound.
	    word_question = words[soru_id].getWord_en();
	    
	    //Display Strings onto the views
   	 	((TextView)findViewById(R.id.textView_question_n)).setText("Soru "+this.question_n.toString()+"/"+word_count_in_quiz);
   	 	answerButton = (Button)findViewById(R.id.button_A);  
   	 	answerButton.setText("A-) "+option1_word);  
   	 	answerButton = (Button)findViewById(R.id.button_B);  
   	 	answerButton.setText("B-) "+option2_word);   
   	 	answerButton = (Button)findViewById(R.id.button_C);  
   	 	answerButton.setText("C-) "+option3_word); 
   	 	answerButton = (Button)findViewById(R.id.button_D);  
   	 	answerButton.setText("D-) "+option4_word); 

	}
	
	
	/**
	 * Redraws the options chosen by create_question on the answer layout, leaving soru_id and
	 * options unchanged.
	 */
	public void prepare_answer_view() {
		//Show the current question on the answer screen
		textView_navi = (TextView) findViewById(R.id.textView_navi);
		// update_title writes into textView_navi, so the field must first point at the new
		// layout's view.
		update_title();
   	 	
   	 	String option1_word = words[options[0]].getWord_en();
	    String option2_word = words[options[1]].getWord_en();
	    String option3_word = words[options[2]].getWord_en();
	    String option4_word = words[options[3]].getWord_en();
	   
	    //Display Strings onto the views
   	 	((TextView)findViewById(R.id.textView_answer_n)).setText("Cevap "+question_n.toString()+"/"+word_count_in_quiz);
   	 	answerButton = (Button)findViewById(R.id.button_A);  
   	 	answerButton.setText("A-) "+option1_word);  
   	 	answerButton = (Button)findViewById(R.id.button_B);  
   	 	answerButton.setText("B-) "+option2_word);   
   	 	answerButton = (Button)findViewById(R.id.button_C);  
   	 	answerButton.setText("C-) "+option3_word); 
   	 	answerButton = (Button)findViewById(R.id.button_D);  
   	 	answerButton.setText("D-) "+option4_word); 
	
	}
		
	/**
	 * Uniform value in min to max inclusive; for example, (1,9) yields 1 to 9.
	 */
	public int create_random_id(int min, int max) {
		Random r = new Random();
		int i = r.nextInt(max - min + 1) + min;
		return i;
	}
	
	/**
	 * In-place shuffle: each position swaps with a random position at or after it, and swapIndex
	 * never reaches nums.length.
	 */
	public static void shuffle_int(int[] nums) {
        for (int index = 0; index < nums.length; index++) {
            int swapIndex = index + (int) ((nums.length - index) * Math.random());
            int temp = nums[index];
            nums[index] = nums[swapIndex];
            nums[swapIndex] = temp;
        }
    }
	
	public void show_correct_answer() {
		
		Button button1 = (Button)findViewById(R.id.button_A);
   	 	Button button2 = (Button)findViewById(R.id.button_B);
   	 	Button button3 = (Button)findViewById(R.id.button_C);
   	 	Button button4 = (Button)findViewById(R.id.button_D);
				
		if (correct_answer == 0) {button1.setBackgroundResource(R.drawable.button_green);}
		else if (correct_answer == 1) {button2.setBackgroundResource(R.drawable.button_green);} 
		else if (correct_answer == 2) {button3.setBackgroundResource(R.drawable.button_green);}
		else if (correct_answer == 3) {button4.setBackgroundResource(R.drawable.button_green);}		
		
		// After the last question the Next button is relabelled, and click_button_Next then loads
		// the results.
		if (question_n == word_count_in_quiz) {			
			Button button_nxt = (Button)findViewById(R.id.button_Next);
			button_nxt.setText("Sonuçlar");  
			button_nxt.setBackgroundResource(R.drawable.button_red);
		}		
	}
	
	public void create_finalresult() {
	
		// All 20 questions are asked, so 5 wrong, for example, give 15 correct and 15*100/20 = 75
		// percent; the divisor is never zero here.
		int count_correct = word_count_in_quiz - count_wrong;
		int percent_correct = count_correct*100/word_count_in_quiz;
		
		TextView textView0 = (TextView)findViewById(R.id.textView_count_correct);  
   	 	textView0.setText("Doğru Cevap Sayısı: "+count_correct); 
   	 	TextView textView1 = (TextView)findViewById(R.id.textView_count_wrong);  
   	 	textView1.setText("Yanlış Cevap Sayısı: "+count_wrong); 
   	 	TextView textView2 = (TextView)findViewById(R.id.textView_percent);  
   	 	textView2.setText("Başarı (%): "+percent_correct); 

	}
	
    /**
     * Loads the answer layout before the lookups; a wrong pick turns red and adds to count_wrong,
     * then show_correct_answer turns the right button green.
     */
    public void click_button_A(View view) {
    	
    	setContentView(R.layout.activity_sesli_test_answer);		
		prepare_answer_view(); 
		
		answerButton = (Button)findViewById(R.id.button_A);
		
		if (correct_answer != 0) {
			answerButton.setBackgroundResource(R.drawable.button_red);
			count_wrong++;			
		} 		
		show_correct_answer();    
		
    }
    
    public void click_button_B(View view) {
    	setContentView(R.layout.activity_sesli_test_answer);			
		prepare_answer_view();
		
		answerButton = (Button)findViewById(R.id.button_B);
		
		if (correct_answer != 1) {
			answerButton.setBackgroundResource(R.drawable.button_red);
			count_wrong++;
		} 		
		show_correct_answer();   
		
    }
    
    public void click_button_C(View view) {
    	
    	setContentView(R.layout.activity_sesli_test_answer);	
		prepare_answer_view(); 
		
		answerButton = (Button)findViewById(R.id.button_C);

		if (correct_answer != 2) {
			answerButton.setBackgroundResource(R.drawable.button_red);
			count_wrong++;
		} 		
		show_correct_answer();      			
		
    }
    
    public void click_button_D(View view) {
    	
    	setContentView(R.layout.activity_sesli_test_answer);	
		prepare_answer_view();
		
		answerButton = (Button)findViewById(R.id.button_D);

		if (correct_answer != 3) {
			answerButton.setBackgroundResource(R.drawable.button_red);
			count_wrong++;
		} 	
		show_correct_answer();      
		
    }
    
    public void click_button_Next(View view) {
    	
    	if (question_n < word_count_in_quiz) {
			question_n++;
			
			setContentView(R.layout.activity_sesli_test_question);	
			// Looked up again after setContentView because update_title writes to this field.
			textView_navi = (TextView) findViewById(R.id.textView_navi);
			update_title();
			create_question(question_n);
		}
		else {
			setContentView(R.layout.activity_sesli_test_results); 
			create_finalresult(); 
			textView_navi = (TextView) findViewById(R.id.textView_navi);
			update_title();
		}	    	
	} 
     
    public void click_button_New(View view) {
    	// Interstitial Ads 
    	int rand_ad = this.create_random_id(1, 9);
		if (rand_ad > ad_rate) {
			if (interAd.isLoaded()) {
		    	interAd.show();
		    } else {
		    	continue_after_ad();
		    }
		} else {
			continue_after_ad();
		}
	}
    
    
    /**
     * Starts a new round in place: new words and order, the counters back to the first question,
     * then the question layout. Runs after the ad closes, or directly when no ad is shown.
     */
    private void continue_after_ad() {
    	
		get_words_from_DB();
		question_n = 1;
		count_wrong = 0;
		setContentView(R.layout.activity_sesli_test_question);
		create_question(question_n);
		textView_navi = (TextView) findViewById(R.id.textView_navi);
		update_title();
		
	}
    
    
	public void backbutton(View view) {
		finish();
	}


}
