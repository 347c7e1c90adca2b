/*
 * Shows ten word groups of the list named by the "msg" extra, each with its completed-word count
 * from DBHandler2, and opens a group in baseActivity only when it is unlocked. update_statistics
 * fills parallel arrays indexed by group minus one, builds the adapter from them and installs a
 * click handler that applies the same unlock rule as the icons; onRestart re-runs it so counts
 * changed inside a group show on return.
 */
package com.lanvitor.kelimetesti;

import android.app.Activity;
import android.content.Intent;
import android.database.SQLException;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

public class groupsActivity extends Activity {
	
	DBHandler2 myDbHelper2;
	
	int list_id;
	CustomListAdapter1 adapter;
	ListView list;
	
	String[] list_itemname;
	String[] list_itemdesc;
	long[] list_complated;
	Integer[] imgid;
	Integer[] imgid2;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_groups);
		
		Intent intent = getIntent();
		
		// Defaults to list 1 when the extra is absent.
		list_id = intent.getIntExtra("msg", 1);
		
		TextView textView_navi = (TextView) findViewById(R.id.textView_navi);
		textView_navi.setText("Kelime Listesi " + list_id);
		
		list_itemname = new String[10]; 
		list_itemdesc = new String[10]; 
		list_complated = new long[10];
		imgid = new Integer[10];
		imgid2 = new Integer[10];
		
		update_statistics();
		
	}
	
	public void update_statistics() {
		
		// A new helper is opened on each refresh and closed before the list is built.
		myDbHelper2 = new DBHandler2(this);
		
		try {
	 		myDbHelper2.openDataBase();
	 	} catch(SQLException sqle){
	 		throw sqle;
	 	}
		for (int i=1;i<=10;i++) {
			
			list_itemname[i-1] = "Grup " + i;
			list_complated[i-1] = myDbHelper2.count_complated_words2(list_id, i);
			list_itemdesc[i-1] = "( 20 Kelime, Tamln.: " + list_complated[i-1] + " )"; 
			imgid[i-1] = R.drawable.img_k;
			
			// A group is unlocked once the previous group has at least 14 completed words
			if (i == 1) {
				imgid2[i-1] = R.drawable.right_arrow1;
			} 
			else if (i>1 && list_complated[i-2]>13) {
				imgid2[i-1] = R.drawable.right_arrow1;
			}
			else {
				imgid2[i-1] = R.drawable.right_arrow2;
			}
			
			// A full group of 20 replaces the arrow with the tick, even on a row that would
			// otherwise look locked.
			if (list_complated[i-1] == 20) {
				imgid2[i-1] = R.drawable.ok;
			}
		}
		myDbHelper2.close();

		adapter = new CustomListAdapter1(this, list_itemname, list_itemdesc, imgid, imgid2);
		list = (ListView) findViewById(R.id.mobile_list);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position,
						long id) {
					
					// Row p is group p+1, so row 0 is always open and later rows check the count
					// of the row above.
					if (position==0) {
						open_groups(0);
					}
					else if (position>0 && list_complated[position-1]>13) {
						open_groups(position);
					}
					else {
						// Group is still locked
						Toast.makeText(getApplicationContext(), R.string.toast_message2, Toast.LENGTH_SHORT).show();
					}
				}  
		});
	}
	
	public void open_groups(int group_id) {
		Intent intent = new Intent(this, baseActivity.class);
		intent.putExtra("msg", list_id);
		// Converts the zero-based row to a one-based group, so row 0 sends group 1.
		intent.putExtra("msg2", group_id + 1);
	    startActivity(intent);
	}
	
	@Override
	public void onRestart() {
		super.onRestart();
		// Reloads the counts and rebuilds the adapter after returning from a group.
		update_statistics();
	}
	
	public void backbutton(View view) {
		finish();
	}
	
}
