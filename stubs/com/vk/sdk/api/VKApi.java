// Stand-in for the VK Android SDK's VKApi, for this app: the users and friends method groups.
package com.vk.sdk.api;

import com.vk.sdk.api.methods.VKApiFriends;
import com.vk.sdk.api.methods.VKApiUsers;

public class VKApi {

    private VKApi() {
    }

    public static VKApiUsers users() {
        return new VKApiUsers();
    }

    public static VKApiFriends friends() {
        return new VKApiFriends();
    }
}
