/*
 * Passed to VKSdk.initialize by SettingsActivity. Every callback is empty, so unlike
 * CustomStatSdkListener it saves no token when one is received or accepted, and it ignores
 * captcha, expiry and denial.
 */
package com.jaltevel.vkmetrics.ui;

import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKSdkListener;
import com.vk.sdk.api.VKError;

class SettingsSdkListener extends VKSdkListener {

    final SettingsActivity settingsActivity;

    SettingsSdkListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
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

    }

    @Override
    public void onAcceptUserToken(VKAccessToken vkAccessToken) {

    }
}
