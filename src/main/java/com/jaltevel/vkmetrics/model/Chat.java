/*
 * Holds a chat's id, title and optional photo URL, created empty or read from a JSON object.
 */
package com.jaltevel.vkmetrics.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Chat implements Serializable {

    public int chatId;
    public String title;
    public String photoUrl;

    public Chat() {

    }

    /**
     * id and title are required and throw JSONException when absent; photoUrl is read only if
     * photo_100 exists, else it stays null.
     */
    public Chat(JSONObject jsonObject) throws JSONException {
        chatId = jsonObject.getInt("id");
        title = jsonObject.getString("title");
        if (jsonObject.has("photo_100")) {
            photoUrl = jsonObject.getString("photo_100");
        }
    }

    public String getTitle() {
        return title;
    }

    public int getChatId() {
        return chatId;
    }
}
