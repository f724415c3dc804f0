/*
 * Last step of the count phase: reads the outgoing total, pairs it with the incoming total that
 * InCountListener left in the shared array, and starts the paged download through requestMessages.
 */
package com.jaltevel.vkmetrics.service;

import com.jaltevel.vkmetrics.image.TagLog;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import org.json.JSONException;

class MessageCountListener extends VKRequest.VKRequestListener {

    final int[] outCount;
    final int[] inCount;
    final GrabMessagesService service;

    MessageCountListener(GrabMessagesService service, int[] outCount, int[] inCount) {
        this.service = service;
        this.outCount = outCount;
        this.inCount = inCount;
    }

    @Override
    public void onComplete(VKResponse response) {
        // Once the service is stopped, the chain goes no further.
        if (!GrabMessagesService.isRunning()) {
            return;
        }

        try {
            outCount[0] = response.json.getJSONObject("response").getInt("count");
        } catch (JSONException e) {
            // A parse failure leaves the out count at 0 and the download still starts, with a
            // single outgoing request at offset 0.
            e.printStackTrace();
        }

        TagLog.debug(GrabMessagesService.tag, "Messages count: in - " + inCount[0] + ", out - " + outCount[0]);
        service.requestMessages(inCount[0], outCount[0]);
    }
}
