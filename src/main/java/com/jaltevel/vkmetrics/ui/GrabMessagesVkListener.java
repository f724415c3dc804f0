/*
 * Reacts to VK SDK token events for the grab screen. A received or accepted user token is saved to
 * shared preferences under pref_vk_token. Captcha, expiry and access-denied events are left empty.
 */
package com.jaltevel.vkmetrics.ui;

import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKSdkListener;
import com.vk.sdk.api.VKError;

class GrabMessagesVkListener extends VKSdkListener {
	final GrabMessagesActivity activity;

	GrabMessagesVkListener(GrabMessagesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCaptchaError(VKError vkError) {
	}

	@Override
	public void onTokenExpired(VKAccessToken vkAccessToken) {
	}

	@Override
	public void onAccessDenied(VKError vkError) {
	}

	@Override
	public void onAcceptUserToken(VKAccessToken vkAccessToken) {
		// Both token events write to the same key, so whichever token arrives last replaces the
		// stored one.
		vkAccessToken.saveTokenToSharedPreferences(activity, "pref_vk_token");
	}

	@Override
	public void onReceiveNewToken(VKAccessToken vkAccessToken) {
		vkAccessToken.saveTokenToSharedPreferences(activity, "pref_vk_token");
	}
}
