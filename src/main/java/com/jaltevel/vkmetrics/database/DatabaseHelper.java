package com.jaltevel.vkmetrics.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jaltevel.vkmetrics.image.TagLog;

/**
 * Creates the single message table in data.db at schema version 1.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public DatabaseHelper(Context context) {
        super(context, "data.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // date is stored as INTEGER seconds, matching Message.toContentValues and loadFromCursor.
        String query = "CREATE TABLE message (id INTEGER PRIMARY KEY AUTOINCREMENT, sender_id INTEGER, chat_id INTEGER, date INTEGER, body TEXT); CREATE INDEX `sender` ON `message` (`sender_id` ASC);";
        TagLog.debug("AT", "creating... " + query);
        // execSQL runs one statement, so each is given on its own.
        for (String statement : query.split("; ")) {
            db.execSQL(statement);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }
}
