/*
 * Copies a SQLite file from the assets into the app's database path, then runs queries and updates
 * on that copy. createDataBase must run before openDataBase. Every query, count and update uses
 * the handle that openDataBase sets, and close releases it. Word rows come back as Word objects in
 * id order. A word counts as completed when its status is 1, and updateWord writes a new status
 * back.
 */
package com.lanvitor.kelimetesti;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The word database. The copy bundled in assets is written to the app's database path on first
 * start, so the status of each word (0 unanswered, 1 right, 2 wrong) stays from one run to the
 * next.
 */
public class DBHandler2 {

	private static final String DB_NAME = "words.db";

	private final Context myContext;
	private SQLiteDatabase myDataBase;

	public DBHandler2(Context context) {
		this.myContext = context;
	}

	public void createDataBase() throws IOException {
		File dbFile = myContext.getDatabasePath(DB_NAME);
		// An existing file is left as it is, so statuses saved earlier are kept. The copy runs
		// only when no file is there yet.
		if (dbFile.exists()) {
			return;
		}
		dbFile.getParentFile().mkdirs();
		try (InputStream in = myContext.getAssets().open(DB_NAME);
				OutputStream out = new FileOutputStream(dbFile)) {
			byte[] buffer = new byte[8192];
			int length;
			// read returns -1 at the end of the asset, which ends the loop. Each chunk is written
			// with the length actually read, not the full buffer size.
			while ((length = in.read(buffer)) > 0) {
				out.write(buffer, 0, length);
			}
		}
	}

	public void openDataBase() throws SQLException {
		myDataBase = SQLiteDatabase.openDatabase(myContext.getDatabasePath(DB_NAME).getPath(), null,
				SQLiteDatabase.OPEN_READWRITE);
	}

	// The words of one group, in id order
	public List<Word> getAllWords(int list_id, int group_id) {
		return query_words("list_id = ? AND group_id = ?", list_id, group_id);
	}

	// The 20 words whose ids run from pos to pos+19
	public List<Word> getAllWords20(int pos) {
		// For pos 21 this asks for ids 21 through 40. Where ids run out, fewer than 20 words come
		// back.
		return query_words("id BETWEEN ? AND ?", pos, pos + 19);
	}

	/**
	 * The where text must hold exactly two placeholders, filled by a and then b, both passed as
	 * strings.
	 */
	private List<Word> query_words(String where, int a, int b) {
		List<Word> words = new ArrayList<Word>();
		Cursor cursor = myDataBase.rawQuery("SELECT id, word_tr, word_en, status FROM words WHERE "
				+ where + " ORDER BY id", new String[] {"" + a, "" + b});
		while (cursor.moveToNext()) {
			words.add(new Word(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getInt(3)));
		}
		cursor.close();
		return words;
	}

	public long count_complated_words(int list_id) {
		return DatabaseUtils.queryNumEntries(myDataBase, "words", "list_id = ? AND status = 1",
				new String[] {"" + list_id});
	}

	public long count_complated_words2(int list_id, int group_id) {
		return DatabaseUtils.queryNumEntries(myDataBase, "words", "list_id = ? AND group_id = ? AND status = 1",
				new String[] {"" + list_id, "" + group_id});
	}

	public void close() {
		myDataBase.close();
	}

	public void updateWord(int id, int status) {
		ContentValues values = new ContentValues();
		values.put("status", status);
		myDataBase.update("words", values, "id = ?", new String[] {"" + id});
	}
}
