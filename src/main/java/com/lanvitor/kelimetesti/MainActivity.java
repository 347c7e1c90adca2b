/*
 * Builds the app's start screen and switches between its menus inside this one activity with
 * setContentView, instead of starting a new activity for each menu. onCreate measures the display
 * once and stores a single LinearLayout.LayoutParams. The main, irregular-verb and sesli menus all
 * reuse it to size their buttons, so it has to exist before any menu handler runs. Layout-bound
 * button handlers start the irregular quiz or sesli test activity with a level in "msg" and a set
 * in "msg2", or open the regular-word home activity.
 */
package com.lanvitor.kelimetesti;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MainActivity extends Activity {


	DisplayMetrics displaymetrics;
	int height;
	int width;
	int button_width;
	int button_height;

	/**
	 * Built once in onCreate and shared by every button on every menu screen, so a change to it
	 * resizes all of them.
	 */
	LinearLayout.LayoutParams layoutParams;

	Button [] main_buttons = new Button[5];
	Button [] sesli_buttons = new Button[3];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// Starts the Mobile Ads SDK. The completion callback is empty, so nothing here waits for
		// it.
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});


		//diaplay metrics
		displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		height = displaymetrics.heightPixels;
		width = displaymetrics.widthPixels;

		float density  = getResources().getDisplayMetrics().density;
		float dpWidth  = displaymetrics.widthPixels / density;

		// Margin in dp is chosen by screen width in dp: under 500 gives 10, under 700 gives 15,
		// under 900 gives 20, anything wider keeps 25.
		float left_margin = 25;
		if (dpWidth < 500) left_margin = 10;
		else if (dpWidth < 700) left_margin = 15;
		else if (dpWidth < 900) left_margin = 20;

		left_margin = dp_to_px(density,left_margin);

		// Two buttons per row with three margins. A 1080 px screen at density 3 is 360 dp wide, so
		// the margin is 10 dp = 30 px and each button is (1080 - 90) / 2 = 495 px.
		button_width = (int)((width-3*left_margin)/2);

		// Leaves room for four rows and is capped at the width, so a button is never taller than
		// it is wide. With 1920 px height the example gives (1920 - 120) / 4 = 450, which stays
		// below 495.
		button_height = (int)((height-4*left_margin)/4);
		if (button_height >button_width) button_height = button_width;


		//main buttons configuration
		main_buttons[0] = 	(Button) findViewById(R.id.button0);
		main_buttons[1] = 	(Button) findViewById(R.id.button1);
		main_buttons[2] = 	(Button) findViewById(R.id.button2);
		main_buttons[3] = 	(Button) findViewById(R.id.button3);
		main_buttons[4] = 	(Button) findViewById(R.id.button4);


		layoutParams = new LinearLayout.LayoutParams (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.width = button_width;
		layoutParams.height = button_height;
		layoutParams.leftMargin = (int)left_margin;


		for (int i=0;i<5;i++) {
			main_buttons[i].setLayoutParams(layoutParams);

		}
	}


	//show irregular verbs home
	public void open_MainActivity_irregular(View view) {


		// Replaces the main menu with the irregular-verb menu in this same activity. Its six level
		// buttons get the same size as the main buttons.
		setContentView(R.layout.activity_main_irregular_home);
		Button [] irregular_buttons = new Button[6];
		irregular_buttons[0] = 	(Button) findViewById(R.id.button1a);
		irregular_buttons[1] = 	(Button) findViewById(R.id.button1b);
		irregular_buttons[2] = 	(Button) findViewById(R.id.button2a);
		irregular_buttons[3] = 	(Button) findViewById(R.id.button2b);
		irregular_buttons[4] = 	(Button) findViewById(R.id.button3a);
		irregular_buttons[5] = 	(Button) findViewById(R.id.button3b);

		for (int i=0;i<6;i++) {

			irregular_buttons[i].setLayoutParams(layoutParams);

		}



	}


	//open quiz for level 1/2/3
	public void open_quiz_activity(int level, int set) {
		Intent intent = new Intent(this, irregular_quizActivity_ad.class);
		intent.putExtra("msg", level);
		intent.putExtra("msg2", set);
		startActivity(intent);
	}

	/**
	 * Each of these six handlers maps a button to a level from 1 to 3 and a set, with 1 for A and
	 * 2 for B.
	 */
	public void start_test_level_1A(View view) {
		open_quiz_activity(1,1);
	}
	public void start_test_level_1B(View view) {
		open_quiz_activity(1,2);
	}
	public void start_test_level_2A(View view) {
		open_quiz_activity(2,1);
	}

	public void start_test_level_2B(View view) {
		open_quiz_activity(2,2);
	}
	public void start_test_level_3A(View view) {
		open_quiz_activity(3,1);
	}
	public void start_test_level_3B(View view) {
		open_quiz_activity(3,2);
	}


	//open_sesli_test
	public void open_sesli_test(View view) {
		// Swaps in the sesli menu and resizes its three buttons, whose ids belong to that layout.
		setContentView(R.layout.sesli_test_home);


		sesli_buttons[0] = 	(Button) findViewById(R.id.button1);
		sesli_buttons[1] = 	(Button) findViewById(R.id.button2);
		sesli_buttons[2] = 	(Button) findViewById(R.id.button3);


		for (int i=0;i<3;i++) {
			sesli_buttons[i].setLayoutParams(layoutParams);
		}

	}


	//open sesli test for level 1/2/3
	public void open_sesli_test_activity(int level, int set) {
		Intent intent = new Intent(this, sesli_testActivity_ad.class);
		intent.putExtra("msg", level);
		intent.putExtra("msg2", set);
		startActivity(intent);
	}
	/**
	 * All three sesli levels are launched with set 2.
	 */
	public void start_test_level_1(View view) {
		open_sesli_test_activity(1,2);
	}
	public void start_test_level_2(View view) {
		open_sesli_test_activity(2,2);
	}
	public void start_test_level_3(View view) {
		open_sesli_test_activity(3,2);
	}



	// start helpactivity
	public void open_helpActivity(View view) {
		// Only swaps the layout; no activity is started.
		setContentView(R.layout.activity_help);
	}



	//start regular
	public void open_MainActivity_regular(View view) {
		startActivity(new Intent(this, MainActivity_regular_home.class));
	}



	/**
	 * finish closes this activity, and System.exit(0) then ends the whole process.
	 */
	public void app_quit(View view) {
		finish();
		System.exit(0);
	}


	/**
	 * setContentView inflates fresh views, so the main buttons must be looked up and resized
	 * again. The old references point at views that are no longer shown.
	 */
	public void backbutton2(View view) {
		setContentView(R.layout.activity_main);

		main_buttons[0] = 	(Button) findViewById(R.id.button0);
		main_buttons[1] = 	(Button) findViewById(R.id.button1);
		main_buttons[2] = 	(Button) findViewById(R.id.button2);
		main_buttons[3] = 	(Button) findViewById(R.id.button3);
		main_buttons[4] = 	(Button) findViewById(R.id.button4);

		for (int i=0;i<5;i++) {
			main_buttons[i].setLayoutParams(layoutParams);

		}
	}




	/**
	 * Truncates instead of rounding: density 1.5 and 25 dp give 37 px.
	 */
	public int dp_to_px(float density, float dp) {


		return (int)(density*dp);
	}

}
