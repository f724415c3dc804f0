/*
 * First link of the grab chain after startGrab: stores the profile from the response as the owner
 * in the service's userStore, then calls loadFriends. A JSON failure or request error is reported
 * to the receiver and stops the chain.
 */
package com.jaltevel.vkmetrics.service;

import com.jaltevel.vkmetrics.model.User;
import com.jaltevel.vkmetrics.image.TagLog;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import org.json.JSONException;

class SelfProfileListener extends VKRequest.VKRequestListener {

    final GrabMessagesService service;

    SelfProfileListener(GrabMessagesService service) {
        this.service = service;
    }

    @Override
    public void onComplete(VKResponse response) {
        // Once the service is stopped, the chain goes no further.
        if (!GrabMessagesService.isRunning()) {
            return;
        }

        TagLog.debug(GrabMessagesService.tag, "Self profile loaded");

        try {
            // Only the first element of the response array is read; userStore already exists
            // because startGrab creates it before loadSelfProfile.
            service.userStore.owner = new User(response.json.getJSONArray("response").getJSONObject(0));
        } catch (JSONException e) {
            e.printStackTrace();
            service.reportError(e);
            return;
        }

        service.loadFriends();
    }

    @Override
    public void onError(VKError error) {
        // The error is reported to the receiver and the chain goes no further.
        TagLog.error(GrabMessagesService.tag, "Load self profile error");
        service.reportError(new RuntimeException("Load self profile error: " + error));
    }
}
