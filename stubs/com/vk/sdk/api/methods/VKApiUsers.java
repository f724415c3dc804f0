// Stand-in for the VK Android SDK's users method group, for this app: builds users.get requests.
package com.vk.sdk.api.methods;

import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;

public class VKApiUsers {

    public VKRequest get() {
        return new VKRequest("users.get", new VKParameters());
    }
}
