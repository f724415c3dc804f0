package com.jaltevel.vkmetrics.ui;

import com.jaltevel.vkmetrics.model.User;
import com.jaltevel.vkmetrics.image.Prefs;
import com.jaltevel.vkmetrics.image.TagLog;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FriendsRequestListener extends VKRequest.VKRequestListener {
	final SelectMessagesActivity activity;

	FriendsRequestListener(SelectMessagesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(VKResponse response) {
		try {
			JSONObject jsonResponse = response.json.getJSONObject("response");
			JSONArray friendsJson = jsonResponse.getJSONArray("items");
			// The list is replaced before parsing. If any item fails, the partly filled list stays
			// in the profile but is neither saved nor shown.
			activity.profile.members = new ArrayList<>();
			for (int i = 0; i < friendsJson.length(); i++) {
				JSONObject friend = friendsJson.getJSONObject(i);
				activity.profile.members.add(new User(friend));
			}

		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		TagLog.debug("SelectMessagesActivity", "Friends loaded");
		// Saving happens only after every friend has parsed. The rows are drawn only after that
		// save.
		Prefs.saveUserData(activity, activity.profile);
		TagLog.debug("SelectMessagesActivity", "User data saved");
		activity.addStats(activity.statsContainer);
	}

	@Override
	public void onError(VKError error) {
		// Only logged: there is no retry, and previously saved user data is left as it was.
		TagLog.error("SelectMessagesActivity", "Load profile friends error");
	}
}
