/*
 * Fills each list row from four arrays read at the row's position: a first image, a name, a
 * description and a second image. The name array goes to ArrayAdapter, so its length sets the row
 * count, and the other three arrays need at least as many entries.
 */
package com.lanvitor.kelimetesti;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One row a group: its image, name, completed count and lock or ok icon.
 */
public class CustomListAdapter1 extends ArrayAdapter<String> {

	private final Activity context;
	private final String[] itemname;
	private final String[] itemdesc;
	private final Integer[] imgid;
	private final Integer[] imgid2;

	public CustomListAdapter1(Activity context, String[] itemname, String[] itemdesc, Integer[] imgid, Integer[] imgid2) {
		super(context, R.layout.mylist, itemname);
		this.context = context;
		this.itemname = itemname;
		this.itemdesc = itemdesc;
		this.imgid = imgid;
		this.imgid2 = imgid2;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A new row is inflated on every call and the view passed in is not reused, so no values
		// carry over from one row to another.
		View rowView = context.getLayoutInflater().inflate(R.layout.mylist, parent, false);

		((ImageView) rowView.findViewById(R.id.icon)).setImageResource(imgid[position]);
		((TextView) rowView.findViewById(R.id.item)).setText(itemname[position]);
		((TextView) rowView.findViewById(R.id.textView1)).setText(itemdesc[position]);
		((ImageView) rowView.findViewById(R.id.icon2)).setImageResource(imgid2[position]);
		return rowView;
	}
}
