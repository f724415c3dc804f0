// Stand-in for the VK Android SDK's VKSdkListener, for this app: the sign-in callbacks that the
// app's screens subclass. The stand-in's VKSdk calls onReceiveNewToken, or onAccessDenied when
// the data file can't be read.
package com.vk.sdk;

import com.vk.sdk.api.VKError;

public abstract class VKSdkListener {

    public abstract void onCaptchaError(VKError captchaError);

    public abstract void onTokenExpired(VKAccessToken expiredToken);

    public abstract void onAccessDenied(VKError authorizationError);

    public void onReceiveNewToken(VKAccessToken newToken) {
    }

    public void onAcceptUserToken(VKAccessToken token) {
    }
}
