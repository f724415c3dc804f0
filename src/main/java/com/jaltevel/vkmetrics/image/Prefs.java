/*
 * Reads and writes three values in the private shared preferences file "vkmetrics": the downloaded
 * flag, the pro flag under the key "timestamp_enabled", and the owner and members as one JSON
 * string. saveUserData builds that string with toJson for each user, and getUserData parses it
 * back into a new ChatMembers.
 */
package com.jaltevel.vkmetrics.image;

import android.content.Context;
import android.content.SharedPreferences;

import com.jaltevel.vkmetrics.model.ChatMembers;
import com.jaltevel.vkmetrics.model.User;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The app's own preferences: the downloaded flag, the pro flag and the saved profile.
 */
public class Prefs {
    private static final String KEY_DOWNLOADED = "downloaded";
    /**
     * The pro flag is stored under this key, so renaming it would make a previously stored pro
     * flag read back as false.
     */
    private static final String KEY_PRO = "timestamp_enabled";
    private static final String KEY_USER_DATA = "user_data";

    /**
     * Every accessor goes through this method, so all three keys live in one file, and
     * MODE_PRIVATE keeps it to this app.
     */
    private static SharedPreferences get(Context context) {
        return context.getSharedPreferences("vkmetrics", Context.MODE_PRIVATE);
    }

    public static boolean isDownloaded(Context context) {
        return get(context).getBoolean(KEY_DOWNLOADED, false);
    }

    /**
     * commit writes synchronously before returning, so a read made right after sees the new value.
     */
    public static void setDownloaded(Context context, boolean downloaded) {
        get(context).edit().putBoolean(KEY_DOWNLOADED, downloaded).commit();
    }

    /**
     * The pro flag. Only a purchase or a restore sets it.
     */
    public static boolean isTimestampEnabled(Context context) {
        return get(context).getBoolean(KEY_PRO, false);
    }

    public static void setTimestampEnabled(Context context, boolean enabled) {
        get(context).edit().putBoolean(KEY_PRO, enabled).commit();
    }

    /**
     * Stores the owner and the members in the form User(JSONObject) reads back.
     */
    public static void saveUserData(Context context, ChatMembers userData) {
        // A JSONException from any user aborts the whole save, because putString runs only after
        // every member is converted, so the stored value stays unchanged.
        try {
            JSONObject json = new JSONObject();
            json.put("owner", toJson(userData.owner));
            JSONArray members = new JSONArray();
            for (User user : userData.members) {
                members.put(toJson(user));
            }
            json.put("members", members);
            get(context).edit().putString(KEY_USER_DATA, json.toString()).commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Null while nothing is saved.
     */
    public static ChatMembers getUserData(Context context) throws JSONException {
        // A saved string that is not valid JSON, or that lacks "owner" or "members", throws
        // JSONException to the caller instead of returning null.
        String saved = get(context).getString(KEY_USER_DATA, null);
        if (saved == null) {
            return null;
        }
        JSONObject json = new JSONObject(saved);
        ChatMembers userData = new ChatMembers();
        userData.owner = new User(json.getJSONObject("owner"));
        JSONArray members = json.getJSONArray("members");
        userData.members = new ArrayList<>();
        for (int i = 0; i < members.length(); i++) {
            userData.members.add(new User(members.getJSONObject(i)));
        }
        return userData;
    }

    private static JSONObject toJson(User user) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", user.userId);
        json.put("first_name", user.firstName);
        json.put("last_name", user.lastName);
        // A null photo URL leaves the photo_100 key out rather than storing null.
        if (user.photoUrl != null) {
            json.put("photo_100", user.photoUrl);
        }
        return json;
    }
}
