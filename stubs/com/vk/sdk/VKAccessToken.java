// Stand-in for the VK Android SDK's VKAccessToken, for this app: a token string and the user id
// it was granted for, which can be saved to the default shared preferences.
package com.vk.sdk;

import android.content.Context;
import android.preference.PreferenceManager;

public class VKAccessToken {

    public final String accessToken;
    public final String userId;

    public VKAccessToken(String accessToken, String userId) {
        this.accessToken = accessToken;
        this.userId = userId;
    }

    /**
     * Stores the token string under the given key of the default shared preferences.
     */
    public void saveTokenToSharedPreferences(Context context, String tokenKey) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(tokenKey, accessToken)
                .commit();
    }
}
