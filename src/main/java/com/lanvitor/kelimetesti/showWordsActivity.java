/*
 * Shows the words of one list and group as pages in a ViewFlipper, with the English text in the a
 * views and the Turkish text in the b views. onCreate reads the list, the group and a hide flag
 * from the launching intent, then loads the words through DBHandler2. It fills one a/b pair for
 * each shown word and counts them. That count bounds navigation: swipes in onTouchEvent and the
 * show_prev/show_next handlers move one page at a time, stopping at page 0 and at page count-1.
 * The same moves update the arrow images and reveal button_ok only on the last page.
 */
package com.lanvitor.kelimetesti;

import android.app.Activity;
import android.content.Intent;
import android.database.SQLException;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

public class showWordsActivity extends Activity {
    int list_id;
    int group_id;
    /**
     * A value of 1 leaves out words whose status is 1; any other value shows every word.
     */
    int checkbox_hide_1_0;
    TextView textView_navi;

    private ViewFlipper viewFlipper;
    /**
     * Number of filled word pairs, not the flipper's child total from the layout; it caps forward
     * navigation at index count-1.
     */
    int viewflipper_child_count;

    ImageView imageView_slide_left;
    ImageView imageView_slide_right;

    /**
     * Slot i of each array holds the i-th shown word, at indexes 0 to 19.
     */
    TextView[] textView_words_a = new TextView[20];
    TextView[] textView_words_b = new TextView[20];

    /**
     * X position of the last ACTION_DOWN, compared on ACTION_UP to pick the swipe direction.
     */
    private float lastXpixel;

    Button button_ok;

    DBHandler2 myDbHelper2;
    List<Word> words;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_words);

        textView_navi = (TextView) findViewById(R.id.textView_navi);

        viewFlipper = (ViewFlipper) findViewById(R.id.viewflipper);

        textView_words_a[0] = (TextView) findViewById(R.id.textView_a0);
        textView_words_a[1] = (TextView) findViewById(R.id.textView_a1);
        textView_words_a[2] = (TextView) findViewById(R.id.textView_a2);
        textView_words_a[3] = (TextView) findViewById(R.id.textView_a3);
        textView_words_a[4] = (TextView) findViewById(R.id.textView_a4);
        textView_words_a[5] = (TextView) findViewById(R.id.textView_a5);
        textView_words_a[6] = (TextView) findViewById(R.id.textView_a6);
        textView_words_a[7] = (TextView) findViewById(R.id.textView_a7);
        textView_words_a[8] = (TextView) findViewById(R.id.textView_a8);
        textView_words_a[9] = (TextView) findViewById(R.id.textView_a9);
        textView_words_a[10] = (TextView) findViewById(R.id.textView_a10);
        textView_words_a[11] = (TextView) findViewById(R.id.textView_a11);
        textView_words_a[12] = (TextView) findViewById(R.id.textView_a12);
        textView_words_a[13] = (TextView) findViewById(R.id.textView_a13);
        textView_words_a[14] = (TextView) findViewById(R.id.textView_a14);
        textView_words_a[15] = (TextView) findViewById(R.id.textView_a15);
        textView_words_a[16] = (TextView) findViewById(R.id.textView_a16);
        textView_words_a[17] = (TextView) findViewById(R.id.textView_a17);
        textView_words_a[18] = (TextView) findViewById(R.id.textView_a18);
        textView_words_a[19] = (TextView) findViewById(R.id.textView_a19);

        textView_words_b[0] = (TextView) findViewById(R.id.textView_b0);
        textView_words_b[1] = (TextView) findViewById(R.id.textView_b1);
        textView_words_b[2] = (TextView) findViewById(R.id.textView_b2);
        textView_words_b[3] = (TextView) findViewById(R.id.textView_b3);
        textView_words_b[4] = (TextView) findViewById(R.id.textView_b4);
        textView_words_b[5] = (TextView) findViewById(R.id.textView_b5);
        textView_words_b[6] = (TextView) findViewById(R.id.textView_b6);
        textView_words_b[7] = (TextView) findViewById(R.id.textView_b7);
        textView_words_b[8] = (TextView) findViewById(R.id.textView_b8);
        textView_words_b[9] = (TextView) findViewById(R.id.textView_b9);
        textView_words_b[10] = (TextView) findViewById(R.id.textView_b10);
        textView_words_b[11] = (TextView) findViewById(R.id.textView_b11);
        textView_words_b[12] = (TextView) findViewById(R.id.textView_b12);
        textView_words_b[13] = (TextView) findViewById(R.id.textView_b13);
        textView_words_b[14] = (TextView) findViewById(R.id.textView_b14);
        textView_words_b[15] = (TextView) findViewById(R.id.textView_b15);
        textView_words_b[16] = (TextView) findViewById(R.id.textView_b16);
        textView_words_b[17] = (TextView) findViewById(R.id.textView_b17);
        textView_words_b[18] = (TextView) findViewById(R.id.textView_b18);
        textView_words_b[19] = (TextView) findViewById(R.id.textView_b19);

        imageView_slide_left = (ImageView) findViewById(R.id.imageView_slide_left);
        imageView_slide_right = (ImageView) findViewById(R.id.imageView_slide_right);

        button_ok = (Button) findViewById(R.id.button_ok);

        Intent intent = getIntent();
        // Missing extras default to 1, so the screen falls back to list 1, group 1 and hiding
        // known words.
        list_id = intent.getIntExtra("msg", 1);
        group_id = intent.getIntExtra("msg2", 1);

        checkbox_hide_1_0 = intent.getIntExtra("msg3", 1);

        textView_navi.setText("Kelime Listesi " + list_id + " > Grup " + group_id + " > Kelimeler");

        myDbHelper2 = new DBHandler2(this);
        try {
            myDbHelper2.openDataBase();
        } catch (SQLException sqle) {
            throw sqle;
        }

        // The words are read before close(), so the returned list is used afterwards without an
        // open connection.
        words = myDbHelper2.getAllWords(list_id, group_id);
        myDbHelper2.close();

        // i counts only shown words, so with hiding on it can be lower than words.size(); skipped
        // words leave no gap between the filled slots.
        int i = 0;

        if (checkbox_hide_1_0 == 1) { //getStatus()==1 bilinenler gizlensin.
            for (Word word : words) {
                if (word.getStatus() == 1) {
                } else {
                    textView_words_a[i].setText(word.getWord_en()); //a listesi ingilizce kısım.
                    textView_words_b[i].setText(word.getWord_tr()); //b listesi turkce kısım.
                    i++;
                }
            }
        } else {
            for (Word word : words) {
                textView_words_a[i].setText(word.getWord_en());
                textView_words_b[i].setText(word.getWord_tr());
                i++;
            }
        }


        viewflipper_child_count = i;

        // With 0 or 1 word there is nowhere to go, so both arrows are blank and button_ok keeps
        // its layout visibility. Otherwise the first page shows only a right arrow, and button_ok
        // stays hidden until the last page is reached.
        if (viewflipper_child_count < 2) {
//oklar inactive yapılmalı.
            imageView_slide_left.setImageResource(R.drawable.empty);
            imageView_slide_right.setImageResource(R.drawable.empty);


        } else {
            imageView_slide_left.setImageResource(R.drawable.empty);
            imageView_slide_right.setImageResource(R.drawable.right);
            button_ok.setVisibility(View.INVISIBLE);

        }


    }


    @Override
    public boolean onTouchEvent(MotionEvent touchevent) {
        switch (touchevent.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // get x coordinate of touch-point
                lastXpixel = touchevent.getX();
                break;
            }
            case MotionEvent.ACTION_UP: {

                float currentXPixel = touchevent.getX();


                // An equal X on down and up matches neither branch, so a tap changes nothing.
                if (lastXpixel < currentXPixel) { //sağa kaydırıldı, önceki viewe geç


                    // The arrow is cleared before the boundary check below. On child 1 the move to
                    // child 0 then goes ahead; on child 0 the break leaves the switch with no
                    // change.
                    if (viewFlipper.getDisplayedChild() == 1) { // 2.viewden 1. viewe gidiyoruz,sol sınır ilk view olacak
                        imageView_slide_left.setImageResource(R.drawable.empty);
                    }

                    if (viewFlipper.getDisplayedChild() == 0) //0. viewdeyiz,geri gidemeyiz.
                        break;

                     viewFlipper.setInAnimation(this, R.anim.in_from_left);
                     viewFlipper.setOutAnimation(this, R.anim.out_to_right);

                    viewFlipper.showPrevious();
                    // After any backward move a later page exists, so the right arrow comes back
                    // and button_ok hides again.
                    imageView_slide_right.setImageResource(R.drawable.right);
                    button_ok.setVisibility(View.INVISIBLE);
                }

                if (lastXpixel > currentXPixel) { //sola kaydırıldı, sonraki viewe geç
                    // Example with 3 words: on child 1 (count-2) the right arrow clears and
                    // button_ok shows, then showNext moves to child 2; on child 2 the next check
                    // breaks.
                    if (viewFlipper.getDisplayedChild() == (viewflipper_child_count - 2)) { // sondan ikinci viewden son viewe gidiyoruz,sağ sınır son view olacak
                        imageView_slide_right.setImageResource(R.drawable.empty);
                        button_ok.setVisibility(View.VISIBLE);
                    }


                    if (viewFlipper.getDisplayedChild() == (viewflipper_child_count - 1)) //son viewdeyiz.ileri gidemeyiz
                        break;
                    // With count 0 the checks above compare against -2 and -1, which child 0 never
                    // equals, so this check is what stops the move.
                    if (viewflipper_child_count == 0) //hiç view yok!
                        break;

                    viewFlipper.setInAnimation(this, R.anim.in_from_right);
                    viewFlipper.setOutAnimation(this, R.anim.out_to_left);

                    viewFlipper.showNext();
                    // After any forward move a previous page exists, so the left arrow is shown.
                    imageView_slide_left.setImageResource(R.drawable.left);
                }


                break;
            }
        }


        return false;
    }

    /**
     * Button handler with the same steps as the right swipe, where return takes the place of
     * break.
     */
    public void show_prev(View view) {

        if (viewFlipper.getDisplayedChild() == 1) { // 2.viewden 1. viewe gidiyoruz,sol sınır ilk view olacak
            imageView_slide_left.setImageResource(R.drawable.empty);
        }

        if (viewFlipper.getDisplayedChild() == 0) //0. viewdeyiz,geri gidemeyiz.
            return;

         viewFlipper.setInAnimation(this, R.anim.in_from_left);
         viewFlipper.setOutAnimation(this, R.anim.out_to_right);

        viewFlipper.showPrevious();
        imageView_slide_right.setImageResource(R.drawable.right);
        button_ok.setVisibility(View.INVISIBLE);
    }

    /**
     * Button handler that mirrors the left swipe, with the same count-2 and count-1 limits. With 2
     * words, child 0 is count-2, so one press reveals button_ok and moves to the last page.
     */
    public void show_next(View view) {
        if (viewFlipper.getDisplayedChild() == (viewflipper_child_count - 2)) { // sondan ikinci viewden son viewe gidiyoruz,sağ sınır son view olacak
            imageView_slide_right.setImageResource(R.drawable.empty);
            button_ok.setVisibility(View.VISIBLE);
        }


        if (viewFlipper.getDisplayedChild() == (viewflipper_child_count - 1)) //son viewdeyiz.ileri gidemeyiz
            return;
        if (viewflipper_child_count == 0) //hiç view yok!
            return;

        viewFlipper.setInAnimation(this, R.anim.in_from_right);
        viewFlipper.setOutAnimation(this, R.anim.out_to_left);

        viewFlipper.showNext();
        imageView_slide_left.setImageResource(R.drawable.left);
    }

    /**
     * Ends this activity.
     */
    public void backbutton(View view) {
        finish();

    }
}
