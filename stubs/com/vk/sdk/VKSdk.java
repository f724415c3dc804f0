// Stand-in for the VK Android SDK's VKSdk, for this app: sign-in grants a new random token at
// once for the user of the JSON data file (system property vk.stub.data), kept in memory only.
package com.vk.sdk;

import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKStubData;

import java.util.UUID;

public class VKSdk {

    private static VKSdkListener listener;
    private static VKAccessToken accessToken;

    private VKSdk() {
    }

    public static void initialize(VKSdkListener sdkListener, String appId) {
        listener = sdkListener;
    }

    /**
     * True while a token is held, that is after authorize and before logout.
     */
    public static boolean wakeUpSession() {
        return accessToken != null;
    }

    /**
     * Grants a token at once and hands it to the listener's onReceiveNewToken. When the data file
     * can't be read, onAccessDenied gets the error instead and no token is held.
     */
    public static void authorize(String... scope) {
        String userId;
        try {
            userId = String.valueOf(VKStubData.read().getJSONObject("user").getInt("id"));
        } catch (Exception e) {
            accessToken = null;
            if (listener != null) {
                listener.onAccessDenied(new VKError(e.getMessage()));
            }
            return;
        }
        accessToken = new VKAccessToken(UUID.randomUUID().toString().replace("-", ""), userId);
        if (listener != null) {
            listener.onReceiveNewToken(accessToken);
        }
    }

    public static void logout() {
        accessToken = null;
    }
}
