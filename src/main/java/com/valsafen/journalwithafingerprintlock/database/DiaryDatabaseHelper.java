package com.valsafen.journalwithafingerprintlock.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Keeps the diary entries. A date is stored as "d-M-yyyy" without padding, e.g. "5-3-2026".
 */
public class DiaryDatabaseHelper extends SQLiteOpenHelper {

	public DiaryDatabaseHelper(Context context) {
		super(context, "diary.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE diary (id INTEGER PRIMARY KEY AUTOINCREMENT, date TEXT, title TEXT, description TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void addEntry(String date, String title, String description) {
		getWritableDatabase().execSQL("INSERT INTO diary (date, title, description) VALUES (?, ?, ?)",
				new Object[]{date, title, description});
	}

	public ArrayList<HashMap<String, String>> getEntries() {
		ArrayList<HashMap<String, String>> entries = new ArrayList<>();
		Cursor cursor = getReadableDatabase().rawQuery("SELECT date, title, description FROM diary ORDER BY id", null);
		while (cursor.moveToNext()) {
			HashMap<String, String> entry = new HashMap<>();
			entry.put("date", cursor.getString(0));
			entry.put("title", cursor.getString(1));
			entry.put("description", cursor.getString(2));
			entries.add(entry);
		}
		cursor.close();
		return entries;
	}
}
