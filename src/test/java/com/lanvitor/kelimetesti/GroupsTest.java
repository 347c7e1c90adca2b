/*
 * Checks the group list of a word list: ten rows, each with a name, a word count and a completed
 * count. Each row's icon is an open arrow, a locked arrow or an ok mark. A row opens the group
 * summary only when the group before it has enough correct words.
 */
package com.lanvitor.kelimetesti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class GroupsTest extends AppTest {

	ActivityController<groupsActivity> controller;
	groupsActivity groups;

	void open(int list) {
		controller = start(groupsActivity.class, list);
		groups = controller.get();
	}

	View row(int position) {
		ListView list = groups.findViewById(R.id.mobile_list);
		// Rows are built straight from the adapter, so they can be checked even if the ListView
		// has not laid them out.
		return list.getAdapter().getView(position, null, list);
	}

	int icon(int position) {
		return shadowOf(((ImageView) row(position).findViewById(R.id.icon2)).getDrawable()).getCreatedFromResId();
	}

	void clickRow(int position) {
		ListView list = groups.findViewById(R.id.mobile_list);
		list.performItemClick(row(position), position, position);
	}

	@Test
	public void showsTenGroupsWithTheirCountsAndOpensTheFirst() {
		setStatus(201, 3, 1);
		open(2);
		assertEquals("Kelime Listesi 2", text(groups, R.id.textView_navi));
		assertEquals(10, ((ListView) groups.findViewById(R.id.mobile_list)).getAdapter().getCount());
		assertEquals("Grup 1", ((TextView) row(0).findViewById(R.id.item)).getText().toString());
		assertEquals("( 20 Kelime, Tamln.: 3 )", ((TextView) row(0).findViewById(R.id.textView1)).getText().toString());
		assertEquals(R.drawable.right_arrow1, icon(0));
		assertEquals(R.drawable.right_arrow2, icon(1));

		clickRow(0);
		Intent intent = shadowOf(groups).getNextStartedActivity();
		assertEquals(baseActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(2, intent.getIntExtra("msg", 0));
		assertEquals(1, intent.getIntExtra("msg2", 0));

		click(groups, "Geri");
		assertTrue(groups.isFinishing());
	}

	@Test
	public void aGroupOpensOnceThePreviousHas14AndShowsOkAt20() {
		// Ids 1-13 correct in list 1, group 1 is one short of the 14 needed to open group 2.
		setStatus(1, 13, 1);
		open(1);
		clickRow(1);
		assertNull(shadowOf(groups).getNextStartedActivity());
		assertEquals(groups.getString(R.string.toast_message2), ShadowToast.getTextOfLatestToast());

		// Id 14 brings group 1 to 14 correct and opens group 2. Ids 15-20 later bring group 1 to
		// 20, which shows the ok mark. Group 3 stays locked because group 2 (ids 21-40) has none.
		setStatus(14, 1, 1);
		returnTo(controller);
		assertEquals(R.drawable.right_arrow1, icon(1));
		clickRow(1);
		assertEquals(2, shadowOf(groups).getNextStartedActivity().getIntExtra("msg2", 0));

		setStatus(15, 6, 1);
		returnTo(controller);
		assertEquals(R.drawable.ok, icon(0));
		assertEquals(R.drawable.right_arrow2, icon(2));
	}
}
