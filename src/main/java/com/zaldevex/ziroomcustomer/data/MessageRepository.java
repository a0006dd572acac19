/*
 * Keeps push messages in a table "message" in messages.db at schema version 1. save adds one row
 * on each call and does not check for a msg_id that is already stored, so saving the same message
 * twice gives two rows. list returns every row, newest insert first. Each call opens its own
 * helper and closes it before it returns. The source column is written but list does not read it
 * back.
 */
package com.zaldevex.ziroomcustomer.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zaldevex.ziroomcustomer.model.MessageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The push messages kept on the phone, newest first, each with the source it was saved under.
 */
public class MessageRepository extends SQLiteOpenHelper {
	private static final String TABLE = "message";

	/**
	 * Private, so helpers are made only inside the static methods; the application context keeps
	 * an activity from being held.
	 */
	private MessageRepository(Context context) {
		super(context.getApplicationContext(), "messages.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// _id grows with each insert, and list's newest-first order depends on it.
		db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, msg_id TEXT, title TEXT,"
				+ " alert TEXT, msg_body_type TEXT, msg_sub_type TEXT, push_time TEXT, content TEXT, source TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public static void save(Context context, MessageInfo message, String source) {
		ContentValues values = new ContentValues();
		values.put("msg_id", message.getMsg_id());
		values.put("title", message.getTitle());
		values.put("alert", message.getAlert());
		values.put("msg_body_type", message.getMsg_body_type());
		values.put("msg_sub_type", message.getMsg_sub_type());
		values.put("push_time", message.getPush_time());
		values.put("content", message.getContent());
		values.put("source", source);
		// The first getWritableDatabase call creates the file and runs onCreate.
		MessageRepository helper = new MessageRepository(context);
		helper.getWritableDatabase().insert(TABLE, null, values);
		helper.close();
	}

	public static List<MessageInfo> list(Context context) {
		List<MessageInfo> messages = new ArrayList<MessageInfo>();
		MessageRepository helper = new MessageRepository(context);
		// The order is by insert, reversed, not by push_time, which is stored as text.
		Cursor c = helper.getReadableDatabase().query(TABLE, null, null, null, null, null, "_id DESC");
		while (c.moveToNext()) {
			MessageInfo m = new MessageInfo();
			m.setMsg_id(c.getString(c.getColumnIndex("msg_id")));
			m.setTitle(c.getString(c.getColumnIndex("title")));
			m.setAlert(c.getString(c.getColumnIndex("alert")));
			m.setMsg_body_type(c.getString(c.getColumnIndex("msg_body_type")));
			m.setMsg_sub_type(c.getString(c.getColumnIndex("msg_sub_type")));
			m.setPush_time(c.getString(c.getColumnIndex("push_time")));
			m.setContent(c.getString(c.getColumnIndex("content")));
			messages.add(m);
		}
		// The cursor is closed before the helper, because it reads from that helper's database.
		c.close();
		helper.close();
		return messages;
	}
}
