/*
 * Exports the chart bitmap with a watermark through ImageExporter, then dismisses the progress
 * dialog and shares the exported image's URI from the activity.
 */
package com.jaltevel.vkmetrics.ui.stats;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.Uri;

import com.jaltevel.vkmetrics.image.ImageExporter;

class ShareChartRunnable implements Runnable {

  final BaseChartActivity activity;
  final Bitmap bitmap;
  final ProgressDialog progressDialog;

  ShareChartRunnable(BaseChartActivity activity, Bitmap bitmap, ProgressDialog progressDialog) {
    this.activity = activity;
    this.bitmap = bitmap;
    this.progressDialog = progressDialog;
  }

  @Override
  public void run() {
    Uri imageUri = ImageExporter.exportWithWatermark(activity, bitmap);
    // Dismissed only after the export call returns, just before sharing begins.
    progressDialog.dismiss();
    ImageExporter.shareImage(activity, imageUri);
  }
}
