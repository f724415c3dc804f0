// Stand-in for the VK Android SDK's VKUIHelper, for this app: the activity hooks do nothing, as
// sign-in needs no activity here.
package com.vk.sdk;

import android.app.Activity;
import android.content.Intent;

public class VKUIHelper {

    private VKUIHelper() {
    }

    public static void onCreate(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode,
                                        Intent data) {
    }
}
