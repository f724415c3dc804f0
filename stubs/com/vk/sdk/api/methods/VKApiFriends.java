// Stand-in for the VK Android SDK's friends method group, for this app: builds friends.get
// requests.
package com.vk.sdk.api.methods;

import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;

public class VKApiFriends {

    public VKRequest get(VKParameters parameters) {
        return new VKRequest("friends.get", parameters);
    }
}
