/*
 * Turns the searchDialogs response into the dialog's chat list and shows either that list or the
 * empty view. It clears the list, adds a Chat for each entry whose type is chat, and then in the
 * finally block picks the status from the list size and notifies the adapter. The finally block
 * runs even when a JSONException stops parsing, and chats parsed before the error stay. A request
 * error only shows the empty view and leaves the list as it was.
 */
package com.jaltevel.vkmetrics.ui.friends;

import com.jaltevel.vkmetrics.model.Chat;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ChatSearchListener extends VKRequest.VKRequestListener {

    final ChatPickerDialog dialog;

    ChatSearchListener(ChatPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onComplete(VKResponse response) {
        dialog.chats.clear();

        try {
            JSONArray jsonArray = response.json.getJSONArray("response");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                // For entries typed profile, chat, profile, one Chat is added and the status
                // becomes normal.
                if (jsonObject.getString("type").equals("chat")) {
                    dialog.chats.add(new Chat(jsonObject));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if (dialog.chats.size() > 0) {
                dialog.setStatus(PickerStatus.STATUS_NORMAL);
            } else {
                dialog.setStatus(PickerStatus.STATUS_EMPTY);
            }

            dialog.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(VKError error) {
        dialog.setStatus(PickerStatus.STATUS_EMPTY);
    }
}
