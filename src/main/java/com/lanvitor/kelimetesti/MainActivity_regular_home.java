/*
 * Draws the regular-word list picker: 24 square image buttons placed in code along a 4-column,
 * 6-row snake path, with a small arrow in each gap showing the order. update_statistics reads each
 * list's completed-word count from DBHandler2 and works out the highest unlocked list.
 * update_button_imgs then paints the buttons up to that list as open or finished and leaves the
 * rest locked. Tapping an unlocked button starts groupsActivity for that list, and onRestart
 * repeats both steps so progress made there shows on return.
 */
package com.lanvitor.kelimetesti;

import android.app.Activity;
import android.content.Intent;
import android.database.SQLException;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.IOException;

public class MainActivity_regular_home extends Activity {


	DisplayMetrics displaymetrics;
	int height;
	int width;
	int button_width;
	int button_height;

	/**
	 * Number of lists and buttons, and the completed-word count a list needs before the next list
	 * unlocks.
	 */
	int static_button_count = 24;
	int static_limit = 140;
	/**
	 * Index of the highest unlocked button; 0 means only the first list is open.
	 */
	int flag_allowed_list_id = 0;

	/**
	 * Completed-word count per list, with index 0 holding list 1.
	 */
	long [] list_complated;
	RelativeLayout.LayoutParams labelLayoutParams;
	RelativeLayout.LayoutParams labelLayoutParams2;

	DBHandler2 myDbHelper2;

	RelativeLayout layout;
	ImageView [] button = new ImageView[static_button_count];
	ImageView [] direction_arrow = new ImageView[static_button_count];


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_regular_home);

		list_complated = new long [static_button_count];
		// Runs before the buttons exist, so it only fills the counts and the unlock index.
		// update_button_imgs applies the images at the end of onCreate.
		update_statistics();



		//diaplay metrics
		displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		height = displaymetrics.heightPixels;
		width = displaymetrics.widthPixels;

		float density  = getResources().getDisplayMetrics().density;
		float dpWidth  = displaymetrics.widthPixels / density;
		// The margin is one fourteenth of the screen width in dp. For 1080 px at density 3 that is
		// 360 / 14 = 25.7 dp, which becomes (int)77.1 = 77 px.
		float margin = 	dp_to_px(density,dpWidth/14);

		// Four buttons and five margins fill the width: (1080 - 5*77) / 4 = 173 px. The same value
		// is used for both sides, so rows start button_width + margin = 250 px apart.
		button_width = (int) ((width-5*margin)/4);
		button_height  = button_width;


		layout = (RelativeLayout) findViewById(R.id.rel_layout1);



		for(int i=0;i<static_button_count;i++){

			button[i] = new ImageView(this);
			direction_arrow[i] = new ImageView(this);

			button[i].setImageResource(R.drawable.button_bg_lock);
			// The view id is the button index, which the click listener passes to open_groups.
			button[i].setId(i);



			labelLayoutParams = new RelativeLayout.LayoutParams (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			labelLayoutParams.height = button_height;
			labelLayoutParams.width = button_width;
			labelLayoutParams2 = new RelativeLayout.LayoutParams (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// Arrows are margin/2 square and sit a quarter margin in from the edge of their gap,
			// which centres them in the margin-wide space.
			labelLayoutParams2.height = labelLayoutParams2.width = ((int)margin)/2;



			//1,2,3,4
			if(i<4){
				// Row 0 runs left to right, with each arrow in the gap to the right of its button.
				// The arrow's top, margin*3/4 + button_height/2, is the button centre minus
				// margin/4, so the arrow is vertically centred. Button 3 instead gets a down arrow
				// centred in the gap below it.
				labelLayoutParams.leftMargin = (int)(margin+i*(button_width+margin));
				labelLayoutParams.topMargin = (int)(margin);
				labelLayoutParams2.leftMargin = (int)(margin+button_width+margin/4+i*(button_width+margin));
				labelLayoutParams2.topMargin = labelLayoutParams.topMargin*3/4 + button_height/2;
				direction_arrow[i].setImageResource(R.drawable.direction_arrow_right);
				if(i==3){
					labelLayoutParams2.leftMargin = (int)(margin+button_width/2-margin/4+i*(button_width+margin));
					labelLayoutParams2.topMargin = labelLayoutParams.topMargin*5/4 + button_height;
					direction_arrow[i].setImageResource(R.drawable.direction_arrow_down);
				}

			}

			//8,7,6,5
			else if(i<8){
				// Odd rows run right to left, so button i sits in column 3-(i-4). Their arrow gaps
				// are counted from the left by i-4, so the three left arrows fill the row's three
				// gaps. The turning button in column 0 gets the down arrow.
				labelLayoutParams.leftMargin = (int)(margin+3*(button_width+margin) -(i-4)*(button_width+margin));
				labelLayoutParams.topMargin = (int)(margin+(button_width+margin) *1);
				labelLayoutParams2.leftMargin = (int)(margin+button_width+margin/4+(i-4)*(button_width+margin));
				labelLayoutParams2.topMargin = (int)(margin*3/4 + (button_width+margin) *1 + button_height/2);
				direction_arrow[i].setImageResource(R.drawable.direction_arrow_left);
				if(i==7){
					labelLayoutParams2.leftMargin = (int)(margin+button_width/2-margin/4);
					labelLayoutParams2.topMargin = (int)(margin*5/4 + button_height + (button_width+margin) *1);
					direction_arrow[i].setImageResource(R.drawable.direction_arrow_down);
				}
			}

			//9,10,11,12
			else if(i<12){
				// Even rows repeat the row 0 layout further down, each row adding button_width +
				// margin to the top.
				labelLayoutParams.leftMargin = (int)(margin+(i-8)*(button_width+margin));
				labelLayoutParams.topMargin = (int)(margin + (button_width+margin) *2);
				labelLayoutParams2.leftMargin = (int)(margin+button_width+margin/4+(i-8)*(button_width+margin));
				labelLayoutParams2.topMargin = (int)(margin*3/4 + (button_width+margin) *2 + button_height/2);
				direction_arrow[i].setImageResource(R.drawable.direction_arrow_right);
				if(i==11){
					labelLayoutParams2.leftMargin = (int)(margin+button_width/2-margin/4+(i-8)*(button_width+margin));
					labelLayoutParams2.topMargin = (int)(margin*5/4 + button_height + (button_width+margin) *2);
					direction_arrow[i].setImageResource(R.drawable.direction_arrow_down);
				}
			}

			//16,15,14,13
			else if(i<16){
				// Same pattern as the second row, three rows further down.
				labelLayoutParams.leftMargin = (int)(margin+3*(button_width+margin) -(i-12)*(button_width+margin));
				labelLayoutParams.topMargin = (int)(margin+(button_width+margin)*3);
				labelLayoutParams2.leftMargin = (int)(margin+button_width+margin/4+(i-12)*(button_width+margin));
				labelLayoutParams2.topMargin = (int)(margin*3/4 + (button_width+margin) *3 + button_height/2);
				direction_arrow[i].setImageResource(R.drawable.direction_arrow_left);
				if(i==15){
					labelLayoutParams2.leftMargin = (int)(margin+button_width/2-margin/4);
					labelLayoutParams2.topMargin = (int)(margin*5/4 + button_height + (button_width+margin) *3);
					direction_arrow[i].setImageResource(R.drawable.direction_arrow_down);
				}
			}

			//17,18,19,20
			else if(i<20){
				labelLayoutParams.leftMargin = (int)(margin+(i-16)*(button_width+margin));
				labelLayoutParams.topMargin = (int)(margin + (button_width+margin) *4);
				labelLayoutParams2.leftMargin = (int)(margin+button_width+margin/4+(i-16)*(button_width+margin));
				labelLayoutParams2.topMargin = (int)(margin*3/4 + (button_width+margin) *4 + button_height/2);
				direction_arrow[i].setImageResource(R.drawable.direction_arrow_right);
				if(i==19){
					labelLayoutParams2.leftMargin = (int)(margin+button_width/2-margin/4+(i-16)*(button_width+margin));
					labelLayoutParams2.topMargin = (int)(margin*5/4 + button_height + (button_width+margin) *4);
					direction_arrow[i].setImageResource(R.drawable.direction_arrow_down);
				}
			}


			//24,23,22,21
			else{
				// The last row runs right to left. Button 23 ends the path, so its arrow slot
				// shows the empty drawable.
				labelLayoutParams.leftMargin = (int)(margin+3*(button_width+margin) -(i-20)*(button_width+margin));
				labelLayoutParams.topMargin = (int)(margin+(button_width+margin)*5);
				labelLayoutParams2.leftMargin = (int)(margin+button_width+margin/4+(i-20)*(button_width+margin));
				labelLayoutParams2.topMargin = (int)(margin*3/4 + (button_width+margin) *5 + button_height/2);
				direction_arrow[i].setImageResource(R.drawable.direction_arrow_left);
				if(i==23){
					labelLayoutParams2.leftMargin = (int)(margin+button_width/2+margin/4);
					labelLayoutParams2.topMargin = (int)(margin*5/4 + button_height + (button_width+margin) *5);
					direction_arrow[i].setImageResource(R.drawable.empty);
				}
			}

			button[i].setLayoutParams(labelLayoutParams);
			direction_arrow[i].setLayoutParams(labelLayoutParams2);
			// The listener reads the clicked view's id instead of capturing i, so it opens the
			// list that button stands for.
			button[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int id = v.getId();
					open_groups(id);
				}
			});

			layout.addView(button[i]);
			layout.addView(direction_arrow[i]);
		}


		update_button_imgs();


	}


	public void  update_button_imgs() {

		// Only buttons 0 to flag_allowed_list_id are touched, so later buttons keep the lock image
		// set when they were created. A list with exactly 200 completed words shows the finished
		// image instead of the open one.
		for (int k=0;k<= flag_allowed_list_id;k++ ) {
			button[k].setImageResource(R.drawable.button_bg_go);

			if(list_complated[k] == 200) {
				button[k].setImageResource(R.drawable.button_bg_ok);
			}

		}

	}




	/*	Update complated words status	*/
	public void update_statistics() {
		// createDataBase runs before openDataBase. Its IOException becomes an Error that is not
		// caught here.
		myDbHelper2 = new DBHandler2(this);
		try {
			myDbHelper2.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		try {
			myDbHelper2.openDataBase();
		} catch (SQLException sqle) {
			throw sqle;
		}


		for (int l=0; l<static_button_count;l++) {
			// Lists are numbered from 1 in the database, so index l queries list l+1.
			list_complated[l] = myDbHelper2.count_complated_words(l+1);

		}
		myDbHelper2.close();


		// Button k unlocks when list k-1 has at least 140 completed words. The loop keeps the last
		// k that passes, so counts 150, 30, 150 give index 3, not 1. flag_allowed_list_id is not
		// reset before the loop.
		for (int k=1;k<static_button_count;k++ ) {
			if (list_complated[k-1] >=static_limit) {
				flag_allowed_list_id = k;
			}
		}

	}


	public void open_groups(int id) {
		// Ids above the unlock index only show a toast.
		if (id<= flag_allowed_list_id) {
			Intent intent = new Intent(this, groupsActivity.class);
			// Passes the 1-based list number.
			intent.putExtra("msg", id+1);
			startActivity(intent);

		} else {

			Toast.makeText(getApplicationContext(), R.string.toast_message1, Toast.LENGTH_SHORT).show();
		}

	}



	// procedure to be run when this activity come back to the focus
	@Override
	public void onRestart() {
		super.onRestart();
		// Counts may have changed in the started screen, so both steps run again.
		// update_button_imgs only sets the open or finished images.
		update_statistics();
		update_button_imgs();
	}



	public void exitbutton(View view) {
		// finish followed by System.exit(0) ends the process, not just this screen.
		finish();
		System.exit(0);
	}

	public void backbutton(View view) {
		finish();
	}



	/**
	 * Truncates: 3.0 times 25.7 dp gives 77 px.
	 */
	public int dp_to_px(float density, float dp) {
		return (int)(density*dp);
	}

}
