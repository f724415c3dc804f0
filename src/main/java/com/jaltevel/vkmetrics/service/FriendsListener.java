/*
 * Second link of the grab chain: turns the friends response into User objects in the service's
 * userStore, saves the whole store through Prefs, then starts the message-count phase with
 * fetchMessageCounts. Parse failures and request errors are reported to the receiver and end the
 * chain there.
 */
package com.jaltevel.vkmetrics.service;

import com.jaltevel.vkmetrics.model.User;
import com.jaltevel.vkmetrics.image.Prefs;
import com.jaltevel.vkmetrics.image.TagLog;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

class FriendsListener extends VKRequest.VKRequestListener {

    final GrabMessagesService service;

    FriendsListener(GrabMessagesService service) {
        this.service = service;
    }

    @Override
    public void onComplete(VKResponse response) {
        // Once the service is stopped, the chain goes no further.
        if (!GrabMessagesService.isRunning()) {
            return;
        }

        try {
            JSONArray userArray = response.json.getJSONObject("response").getJSONArray("items");
            // A fresh list replaces any earlier members, so a parse failure leaves only the users
            // read before it; that partial list is not saved because the method returns before
            // saveUserData.
            service.userStore.members = new ArrayList<>();
            for (int i = 0; i < userArray.length(); i++) {
                service.userStore.members.add(new User(userArray.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            service.reportError(e);
            return;
        }

        TagLog.debug(GrabMessagesService.tag, "Friends loaded");
        Prefs.saveUserData(service, service.userStore);
        TagLog.debug(GrabMessagesService.tag, "User data saved");
        service.fetchMessageCounts();
    }

    @Override
    public void onError(VKError error) {
        // The error is reported to the receiver and the chain goes no further.
        TagLog.error(GrabMessagesService.tag, "Load profile friends error");
        service.reportError(new RuntimeException("Load profile friends error: " + error));
    }
}
