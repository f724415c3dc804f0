/*
 * Holds a user's id, names and optional photo URL, created empty, from an id alone, or from a JSON
 * object.
 */
package com.jaltevel.vkmetrics.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class User implements Serializable {
    public int userId;
    public String firstName;
    public String lastName;
    public String photoUrl;

    public User() {

    }

    public User(int userId) {
        this.userId = userId;
    }

    /**
     * id, first_name and last_name are required; photoUrl stays null when photo_100 is absent.
     */
    public User(JSONObject jsonObject) throws JSONException {
        userId = jsonObject.getInt("id");
        firstName = jsonObject.getString("first_name");
        lastName = jsonObject.getString("last_name");

        if (jsonObject.has("photo_100")) {
            photoUrl = jsonObject.getString("photo_100");
        }
    }

    /**
     * Plain concatenation, so a User built from an id alone gives "null null".
     */
    public String getFullName() {
        return firstName + " " + lastName;
    }

    public int getUserId() {
        return userId;
    }
}
