/*
 * One message, built from an API JSON object by fromJson or from a database row by loadFromCursor,
 * and written back by toContentValues. Dates are a Date in memory but whole seconds in JSON and in
 * the table, so each conversion multiplies or divides by 1000.
 */
package com.jaltevel.vkmetrics.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.support.annotation.NonNull;

import java.util.Date;

import org.json.JSONObject;

public class Message {
    private int senderId;
    private int chatId;
    private Date date;
    private String body;

    /**
     * Any missing field or parse error is printed and swallowed, returning a partly filled Message
     * whose later fields keep defaults, such as a null date.
     */
    public static Message fromJson(JSONObject jsonObject) {
        Message message = new Message();
        try {
            // Outgoing messages are stored with sender id 0
            int senderId = jsonObject.getInt("out") == 1 ? 0 : jsonObject.getInt("user_id");
            message.setSenderId(senderId);

            // Messages lacking chat_id are keyed by user_id instead.
            if (jsonObject.has("chat_id")) {
                message.setChatId(jsonObject.getInt("chat_id"));
            } else {
                message.setChatId(jsonObject.getInt("user_id"));
            }
            // The 1000L literal forces long math: 1500000000 seconds becomes 1500000000000 ms.
            message.setDate(new Date(jsonObject.getLong("date") * 1000L));
            message.setBody(jsonObject.getString("body"));
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return message;
    }

    public Date getDate() {
        return date;
    }

    public void setSenderId(int senderId) {
        this.senderId = senderId;
    }

    public void loadFromCursor(@NonNull Cursor cursor) {
        // The cursor must sit on a row; getColumnIndex returns -1 for a column the query did not
        // select.
        this.senderId = cursor.getInt(cursor.getColumnIndex("sender_id"));
        this.chatId = cursor.getInt(cursor.getColumnIndex("chat_id"));
        this.date = new Date(cursor.getLong(cursor.getColumnIndex("date")) * 1000L);
        this.body = cursor.getString(cursor.getColumnIndex("body"));
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getBody() {
        return body;
    }

    public void setChatId(int chatId) {
        this.chatId = chatId;
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("sender_id", senderId);
        values.put("chat_id", chatId);
        // Integer division drops the sub-second part, and the int cast holds seconds only up to
        // 2147483647; a null date throws NullPointerException.
        values.put("date", (int) (date.getTime() / 1000));
        values.put("body", body);
        return values;
    }
}
