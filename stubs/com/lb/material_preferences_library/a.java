// Stand-in for the material preferences library's preference screen base (shortened name a),
// written from this app's calls: a plain PreferenceActivity.
package com.lb.material_preferences_library;

import android.preference.PreferenceActivity;

/**
 * Base of SettingsActivity. It adds nothing to PreferenceActivity.
 */
@SuppressWarnings("deprecation")
public class a extends PreferenceActivity {
}
