/*
 * Turns the searchDialogs response into the dialog's profile list and shows either that list or
 * the empty view. It clears the list, adds a User for each entry whose type is profile, and then
 * in the finally block picks the status from the list size and notifies the adapter. The finally
 * block runs even when a JSONException stops parsing, and profiles parsed before the error stay. A
 * request error only shows the empty view and leaves the list untouched.
 */
package com.jaltevel.vkmetrics.ui.friends;

import com.jaltevel.vkmetrics.model.User;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UserSearchListener extends VKRequest.VKRequestListener {

    final UserPickerDialog dialog;

    UserSearchListener(UserPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onComplete(VKResponse response) {
        dialog.profiles.clear();

        try {
            JSONArray jsonArray = response.json.getJSONArray("response");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                // For entries typed chat, chat, nothing is added and the empty view is shown.
                if (jsonObject.getString("type").equals("profile")) {
                    dialog.profiles.add(new User(jsonObject));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if (dialog.profiles.size() > 0) {
                dialog.setStatus(LoadStatus.STATUS_NORMAL);
            } else {
                dialog.setStatus(LoadStatus.STATUS_EMPTY);
            }

            dialog.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(VKError error) {
        dialog.setStatus(LoadStatus.STATUS_EMPTY);
    }
}
