/*
 * A VK SDK listener for CustomStatActivity. A new or accepted token is saved under
 * "pref_vk_token", the key SettingsActivity.clearAllData removes when clearing data. Captcha,
 * expiry and denial callbacks do nothing.
 */
package com.jaltevel.vkmetrics.ui;

import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKSdkListener;
import com.vk.sdk.api.VKError;

class CustomStatSdkListener extends VKSdkListener {

    final CustomStatActivity statActivity;

    CustomStatSdkListener(CustomStatActivity statActivity) {
        this.statActivity = statActivity;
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
    public void onReceiveNewToken(VKAccessToken vkAccessToken) {
        vkAccessToken.saveTokenToSharedPreferences(statActivity, "pref_vk_token");
    }

    @Override
    public void onAcceptUserToken(VKAccessToken vkAccessToken) {
        vkAccessToken.saveTokenToSharedPreferences(statActivity, "pref_vk_token");
    }
}
