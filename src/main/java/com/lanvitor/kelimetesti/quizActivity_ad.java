/*
 * Runs a multiple-choice vocabulary quiz over one word group. onCreate loads the group's words
 * from DBHandler2 into the 20-slot words array, builds a shuffled list of question indexes that
 * can skip words with status 1, and shows the first question. Each answer click swaps to the
 * answer layout, redraws the same options, marks the pick, records the outcome through
 * update_database and turns the correct button green; click_button_Next then advances question_n
 * or shows the results. The fields soru_id, options and correct_answer carry the current question
 * from create_question to the answer handlers, so create_question must run before a handler.
 * Leaving through backbutton2 may first show an interstitial ad.
 */
package com.lanvitor.kelimetesti;

import android.app.Activity;
import android.content.Intent;
import android.database.SQLException;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;
import java.util.Random;

public class quizActivity_ad extends Activity {
	int group_id;
	int list_id;
	
	DBHandler2 myDbHelper2;
	List<Word> words_all20;	
	/**
	 * Holds every loaded word in load order, hidden ones included, because distractor options
	 * index into all 20 slots whatever the hide setting.
	 */
	Word[] words = new Word[20]; 
	Integer question_n = 1;
	/**
	 * Indexes into words for buttons A to D; one entry is overwritten with soru_id.
	 */
	int[] options = new int[4];
	int soru_id;
    /**
     * soru_id is the words index of the asked word; correct_answer is the button slot, 0 to 3,
     * that holds it.
     */
    int correct_answer;
	int count_wrong = 0;
	/**
	 * Number of questions asked: all loaded words, or with hiding on only those whose status is
	 * not 1.
	 */
	int word_count_in_quiz;
	Button answerButton;
	
	int checkbox_hide_1_0;
	/**
	 * Shuffled words indexes in asking order; entry question_n-1 is the current question.
	 */
	int[] question_list_array;
	
	private InterstitialAd interAd;
	/**
	 * Threshold compared against a 1 to 9 roll in backbutton2; a higher value makes the ad rarer.
	 */
	int ad_rate;
	
	TextView textView_navi;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quiz_question);	
		
		// Get the message from the intent
        Intent intent = getIntent();
        // Each extra defaults to 1 when absent, so a missing msg3 turns hiding on.
        list_id = intent.getIntExtra("msg",1);
        group_id = intent.getIntExtra("msg2",1);
        checkbox_hide_1_0 = intent.getIntExtra("msg3",1);
        
        textView_navi = (TextView) findViewById(R.id.textView_navi);
        textView_navi.setText("Kelime Listesi "+list_id+" > "+"Grup "+group_id+" > "+"Quiz");

        
        myDbHelper2 = new DBHandler2(this);
        
        // Open your database here
        try {
        	myDbHelper2.openDataBase();
        } catch(SQLException sqle) {
            throw sqle;
        }
       //Get Words From DB
        words_all20 = myDbHelper2.getAllWords(list_id,group_id);
        
        int k = 0;
        int k2 =0;
        // The first pass fills words with every row and counts the rows not marked 1; for example,
        // 20 words with 6 at status 1 give word_count_in_quiz 14.
        if (checkbox_hide_1_0 == 1) {
        	for (Word wd1 : words_all20) {

            	words[k] = wd1;
            	k++;
            	if (wd1.getStatus() != 1) {
            		k2++;
            	}               	
            }
        	word_count_in_quiz = k2;        	
        }        
        else {
        	for (Word wd1 : words_all20) {
            	words[k] = wd1;
            	k++;
            }
        	word_count_in_quiz = k;        	
        }
        // With hiding on and every word already known there is nothing to ask.
        if (word_count_in_quiz == 0) {
        	Toast.makeText(getApplicationContext(), R.string.toast_message3, Toast.LENGTH_SHORT).show();
        	finish();
        	return;
        }
        
    	question_list_array = new int[word_count_in_quiz];
        
        k = 0;
        k2 =0;
        // The second pass stores the words positions of the unhidden rows only, so
        // question_list_array ends with exactly word_count_in_quiz entries.
        if (checkbox_hide_1_0 == 1) {
        	for (Word wd : words_all20) {
            	if (wd.getStatus() != 1) { 
            		question_list_array[k] = k2;
            		k++;
                }      
            	k2++;
            }               	    	
        }        
        else {
        	// Without hiding every slot is asked, so the identity order 0 to 19 is used before
        	// shuffling.
        	for (int i=0; i<20; i++) {
        		question_list_array[i] = i;
            }               	 	
        }
        shuffle_int(question_list_array);
      
        //Create Questions
		question_n=1;
		count_wrong = 0;
		// question_n is 1-based; create_question reads entry question_n-1 of the shuffled order.
		create_question(question_n);
		
		// Interstitial Ads
		ad_rate = getResources().getInteger(R.integer.ad_rate);
        interAd = new InterstitialAd(this);
        interAd.setAdUnitId(getString(R.string.ads_id));
		// When an ad is shown, backbutton2 leaves closing the activity to this callback; a fresh
		// ad is requested for any later show.
		interAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				continue_after_ad();
				requestNewInterstitial();
			}
 	    });
		requestNewInterstitial();		
	}

	@Override
	protected void onDestroy() {
		// Releases the database opened in onCreate.
		myDbHelper2.close();
		super.onDestroy();
	}

	private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interAd.loadAd(adRequest);
    }
	

	/**
	 * Distractors sit 1, 5, 9 and 13 places after the asked index, wrapping past 19, and the asked
	 * word then replaces a random slot. For example, soru_id 17 gives 18, 2, 6, 10, and with
	 * correct_answer 2 the options become 18, 2, 17, 10. None of these offsets is a multiple of
	 * 20, so no distractor repeats the answer or another distractor.
	 */
	public void create_question(int question_n) {
		//Create Questions
		
		textView_navi = (TextView) findViewById(R.id.textView_navi);
        textView_navi.setText("Kelime Listesi "+list_id+" > "+"Grup "+group_id+" > "+"Quiz");
        
        soru_id = question_list_array[question_n-1];
        		
   	 	for (int j=0; j<4; j++) {
   	 		options[j] = question_list_array[question_n-1] + 1 + j*4;
   	 		
   	 		if (options[j] > 19) {
   	 			options[j] = options[j] - 20;
   	 		}
   	 	}
   	 	
   	 	correct_answer = create_random_id(0,3); //generate a number between 0-3
   	 	options[correct_answer] = soru_id;
   	 	
   	 	String option1_word = words[options[0]].getWord_tr();
	    String option2_word = words[options[1]].getWord_tr();
	    String option3_word = words[options[2]].getWord_tr();
	    String option4_word = words[options[3]].getWord_tr();
	    
	    String question_word = words[soru_id].getWord_en();
	    
	    //Display Strings onto the views
   	 	((TextView)findViewById(R.id.textView_question_n)).setText("Soru "+this.question_n.toString()+"/"+word_count_in_quiz);
   	 	((TextView)findViewById(R.id.textView_question)).setText(""+question_word);   
   	 	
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
	 * Redraws the current word and options on the answer layout from the soru_id and options left
	 * by create_question, without recomputing them, so the answer screen shows what the user
	 * clicked.
	 */
	public void prepare_answer_view() {
		//Show the current question on the answer screen
		textView_navi = (TextView) findViewById(R.id.textView_navi);
        textView_navi.setText("Kelime Listesi "+list_id+" > "+"Grup "+group_id+" > "+"Quiz");
   	 	
   	 	String option1_word = words[options[0]].getWord_tr();
	    String option2_word = words[options[1]].getWord_tr();
	    String option3_word = words[options[2]].getWord_tr();
	    String option4_word = words[options[3]].getWord_tr();
	   
	    String question_word = words[soru_id].getWord_en();
	    
	    //Display Strings onto the views
   	 	((TextView)findViewById(R.id.textView_answer_n)).setText("Cevap "+question_n.toString()+"/"+word_count_in_quiz);
   	 	((TextView)findViewById(R.id.textView_answer)).setText(""+question_word);   
   	 	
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
	 * Returns a uniform value in min to max inclusive; for example, (0,3) calls nextInt(4) and
	 * yields 0 to 3.
	 */
	public int create_random_id(int min, int max) {
		Random r = new Random();
		int i = r.nextInt(max - min + 1) + min;
		return i;
	}
	
	/**
	 * Shuffles in place by swapping each position with a random one at or after it; Math.random()
	 * is below 1, so swapIndex stays at most nums.length-1.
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
		
		// On the last question the Next button is relabelled, and click_button_Next will then show
		// the results instead of advancing.
		if (question_n == word_count_in_quiz) {			
			Button button_nxt = (Button)findViewById(R.id.button_Next);
			button_nxt.setText("Sonuçlar");  
			button_nxt.setBackgroundResource(R.drawable.button_red);
		}		
	}
	
	public void create_finalresult() {
		textView_navi = (TextView) findViewById(R.id.textView_navi);
        textView_navi.setText("Kelime Listesi "+list_id+" > "+"Grup "+group_id+" > "+"Quiz");
		
		// Integer division truncates: 7 questions with 2 wrong give 500/7 = 71. word_count_in_quiz
		// is above zero here because onCreate returns early on zero.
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
     * Each handler loads the answer layout first, so the lookups that follow find that layout's
     * buttons. A wrong pick turns red, adds to count_wrong and stores 2; a right pick stores 1;
     * then show_correct_answer turns the correct button green.
     */
    public void click_button_A(View view) {
    	
    	setContentView(R.layout.activity_quiz_answer);		
		prepare_answer_view(); 
		
		answerButton = (Button)findViewById(R.id.button_A);
		
		if (correct_answer != 0) {
			answerButton.setBackgroundResource(R.drawable.button_red);
			count_wrong++;
			this.update_database(0);
		} 
		else {
			this.update_database(1);
		}
		
		show_correct_answer();    
		
    }
    
    public void click_button_B(View view) {
    	setContentView(R.layout.activity_quiz_answer);			
		prepare_answer_view();
		
		answerButton = (Button)findViewById(R.id.button_B);
		
		if (correct_answer != 1) {
			answerButton.setBackgroundResource(R.drawable.button_red);
			count_wrong++;
			this.update_database(0);
		} 
		else {
			this.update_database(1);
		}			
		show_correct_answer();   
		
    }
    
    public void click_button_C(View view) {
    	
    	setContentView(R.layout.activity_quiz_answer);	
		prepare_answer_view(); 
		
		answerButton = (Button)findViewById(R.id.button_C);

		if (correct_answer != 2) {
			answerButton.setBackgroundResource(R.drawable.button_red);
			count_wrong++;
			this.update_database(0);
		} 
		else {
			this.update_database(1);
		}		
		show_correct_answer();      			
		
    }
    
    public void click_button_D(View view) {
    	
    	setContentView(R.layout.activity_quiz_answer);	
		prepare_answer_view();
		
		answerButton = (Button)findViewById(R.id.button_D);

		if (correct_answer != 3) {
			answerButton.setBackgroundResource(R.drawable.button_red);
			count_wrong++;
			this.update_database(0);
		} 
		else {
			this.update_database(1);
		}	
		show_correct_answer();      
		
    }
    
    public void click_button_Next(View view) {
    	    	
    	// question_n runs from 1 to word_count_in_quiz; the results layout loads only after the
    	// last answer.
    	if (question_n < word_count_in_quiz) {
			question_n++;
			
			setContentView(R.layout.activity_quiz_question);	
			
			create_question(question_n);
		}
		else {
			setContentView(R.layout.activity_quiz_final_results); 
			create_finalresult(); 
		}	    	
	}   
  
    
    /**
     * Writes the outcome for the asked word, passing 1 after a right answer and 2 after a wrong
     * one; 1 is the status that the hide filter in onCreate leaves out.
     */
    public void update_database(int type) {

    	if (type == 1) {
    		myDbHelper2.updateWord(words[soru_id].getId(), 1);
    	}
    	else {
    		myDbHelper2.updateWord(words[soru_id].getId(), 2);
    	}
	}
    
    public void backbutton2(View view) {
		// Rolls 1 to 9 and shows a loaded ad only above ad_rate; with ad_rate 6, for example,
		// rolls 7 to 9 show it, a chance of 3 in 9. Otherwise, or if no ad has loaded, the
		// activity closes at once.
		int rand_ad = this.create_random_id(1, 9);
		Log.d("rrr", ""+rand_ad);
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
     * Shared exit for both paths of backbutton2 and for the ad close callback.
     */
    private void continue_after_ad() {		 
    	finish();    	 
	}
    
    
	public void backbutton(View view) {
		finish();
	}


}
