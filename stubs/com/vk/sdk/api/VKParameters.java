// Stand-in for the VK Android SDK's VKParameters, for this app: the named arguments of a request,
// String or int values alike.
package com.vk.sdk.api;

import java.util.HashMap;
import java.util.Map;

public class VKParameters extends HashMap<String, Object> {

    public VKParameters() {
    }

    public VKParameters(Map<String, Object> parameters) {
        super(parameters);
    }
}
