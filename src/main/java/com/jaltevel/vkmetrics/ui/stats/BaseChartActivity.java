package com.jaltevel.vkmetrics.ui.stats;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.jaltevel.vkmetrics.R;
import com.jaltevel.vkmetrics.model.Analysis;
import com.jaltevel.vkmetrics.ui.BaseActivity;

/**
 * Base of the stat screens: shows the subclass's layout for the Analysis passed under
 * "metrics_result", and shares the subclass's bitmap from the options menu.
 */
public abstract class BaseChartActivity extends BaseActivity {

    protected Analysis dataSource;

    protected abstract int getLayoutId();

    protected abstract Bitmap getChartBitmap();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        dataSource = (Analysis) getIntent().getSerializableExtra("metrics_result");

        // Loads nothing for pro users.
        loadInterstitialAd(R.string.interstitial_ad_unit_id);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_chart, menu);
        return true;
    }

    /**
     * Export and sharing run off the main thread behind a progress dialog.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_share) {
            ProgressDialog progressDialog = ProgressDialog.show(this, null, "Сохранение изображения...", true);
            new Thread(new ShareChartRunnable(this, getChartBitmap(), progressDialog)).start();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
