/*
 * Stores the incoming message total in a one-element array shared with MessageCountListener, whose
 * request is chained after this one and reads the value.
 */
package com.jaltevel.vkmetrics.service;

import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import org.json.JSONException;

class InCountListener extends VKRequest.VKRequestListener {

    final GrabMessagesService service;
    final int[] inCount;

    InCountListener(GrabMessagesService service, int[] inCount) {
        this.service = service;
        this.inCount = inCount;
    }

    @Override
    public void onComplete(VKResponse response) {
        try {
            inCount[0] = response.json.getJSONObject("response").getInt("count");
        } catch (JSONException e) {
            // On a parse failure the slot keeps its initial 0.
            e.printStackTrace();
        }
    }
}
