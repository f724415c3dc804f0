package com.jaltevel.vkmetrics.image;

import android.app.Activity;
import android.content.Context;

import com.jaltevel.vkmetrics.ColorPalette;
import com.jaltevel.vkmetrics.ui.GetProDialogFragment;

/**
 * Offers the pro version and records a completed purchase.
 */
public class PurchaseUtils {

    /**
     * Shows the purchase dialog; its activate button calls the host's onDismissed, which asks
     * billing to buy ColorPalette.proVersionKey.
     */
    public static <T extends Activity & DialogHost> void showPurchaseDialog(T activity) {
        GetProDialogFragment dialog = new GetProDialogFragment();
        dialog.setListener(new HostActivationListener(activity));
        dialog.show(activity.getFragmentManager(), "get_pro");
    }

    /**
     * Billing reports every purchased product here; only the pro product sets the pro flag.
     */
    public static void handlePurchaseResult(Context context, String productId) {
        if (ColorPalette.proVersionKey.equals(productId)) {
            Prefs.setTimestampEnabled(context, true);
        }
    }
}
