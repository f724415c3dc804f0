/*
 * Handles the VK reply for the user's own profile. The first element of the response array becomes
 * the profile owner, and only then does loadFriends start. A parse failure or a request error is
 * logged and stops the chain, so friends are never requested.
 */
package com.jaltevel.vkmetrics.ui;

import com.jaltevel.vkmetrics.model.User;
import com.jaltevel.vkmetrics.image.TagLog;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SelfProfileRequestListener extends VKRequest.VKRequestListener {
	final SelectMessagesActivity activity;

	SelfProfileRequestListener(SelectMessagesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(VKResponse response) {
		TagLog.debug("SelectMessagesActivity", "Self profile loaded");
		try {
				JSONArray users = response.json.getJSONArray("response");
				// An empty response array throws JSONException here, which returns before
				// loadFriends and leaves the owner unchanged.
				JSONObject user = users.getJSONObject(0);
				activity.profile.owner = new User(user);
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		activity.loadFriends();
	}

	@Override
	public void onError(VKError error) {
		TagLog.error("SelectMessagesActivity", "Load self profile error");
	}
}
