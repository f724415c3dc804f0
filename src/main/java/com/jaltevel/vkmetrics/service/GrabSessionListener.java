/*
 * Batch callback for the message download. Each response's array becomes Message rows inserted in
 * one transaction, and progress is passed on to the service. When the batch ends, the stored row
 * count is logged, the download flag is set in Prefs, and finishGrab notifies the receiver and the
 * notification.
 */
package com.jaltevel.vkmetrics.service;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jaltevel.vkmetrics.model.Message;
import com.jaltevel.vkmetrics.image.BatchCallback;
import com.jaltevel.vkmetrics.image.Prefs;
import com.jaltevel.vkmetrics.image.TagLog;
import com.vk.sdk.api.VKResponse;

import org.json.JSONArray;
import org.json.JSONException;

class GrabSessionListener implements BatchCallback {

    final GrabMessagesService service;

    GrabSessionListener(GrabMessagesService service) {
        this.service = service;
    }

    @Override
    public void onResponse(VKResponse response) {
        try {
            SQLiteDatabase db = service.database.getWritableDatabase();
            JSONArray responseArray = response.json.getJSONArray("response");
            // A JSONException inside the loop skips setTransactionSuccessful, so endTransaction
            // rolls back every row of that response and the outer catch only logs it.
            db.beginTransaction();
            try {
                for (int i = 0; i < responseArray.length(); i++) {
                    Message message = Message
                            .fromJson(responseArray.getJSONObject(i));
                    db.insert("message", null, message.toContentValues());
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        TagLog.debug(GrabMessagesService.tag, "New response...");
    }

    @Override
    public void onProgress(float progress) {
        service.reportProgress(progress);
    }

    @Override
    public void onFinished() {
        TagLog.debug(GrabMessagesService.tag, "Grab completed. Discarded count: " + service.batchLoader.countCompleted());

        Cursor cursor = service.database.getWritableDatabase()
                .rawQuery("SELECT COUNT(*) FROM message;", null);
        // COUNT(*) returns exactly one row, so moveToFirst lands on it.
        cursor.moveToFirst();
        TagLog.debug(GrabMessagesService.tag, "All message count: " + cursor.getInt(0));
        cursor.close();

        Prefs.setDownloaded(service, true);
        service.finishGrab();
    }
}
