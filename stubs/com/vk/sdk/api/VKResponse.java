// Stand-in for the VK Android SDK's VKResponse, for this app: the JSON answer of a request, in
// VK's shape {"response": ...}.
package com.vk.sdk.api;

import org.json.JSONObject;

public class VKResponse {

    public final JSONObject json;

    public VKResponse(JSONObject json) {
        this.json = json;
    }
}
