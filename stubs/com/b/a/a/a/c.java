// Stand-in for the in-app billing library's processor (shortened name c), written from this
// app's calls: it always answers unpaid.
package com.b.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Billing processor that never reaches a billing service. A purchase always fails: the handler
 * hears a(BILLING_UNAVAILABLE = 3, an IllegalStateException). It owns nothing, unless a test
 * calls ownForTest.
 */
public class c {

    /** Error code handed to e.a(int, Throwable) when a purchase is asked for. */
    private static final int BILLING_UNAVAILABLE = 3;

    private final e handler;
    private final List<String> owned = new ArrayList<String>();

    public c(Context context, String licenceKey, e handler) {
        this.handler = handler;
    }

    /**
     * Hands on an activity result. Billing never starts an activity here, so it handles none.
     *
     * @return false: the result is not billing's
     */
    public boolean a(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /**
     * Asks to buy productId. It never succeeds: the handler hears a billing error at once.
     *
     * @return false: no purchase was started
     */
    public boolean a(Activity activity, String productId) {
        if (handler != null) {
            handler.a(BILLING_UNAVAILABLE,
                    new IllegalStateException("Billing is unavailable: cannot buy " + productId));
        }
        return false;
    }

    /** Releases the processor. Nothing is held, so nothing is done. */
    public void c() {
    }

    /**
     * Loads the owned purchases. The list is kept in this instance, so it is always loaded.
     *
     * @return true
     */
    public boolean f() {
        return true;
    }

    /** @return a copy of the owned product ids; empty unless a test called ownForTest */
    public List<String> e() {
        return new ArrayList<String>(owned);
    }

    /**
     * For tests only: marks productId as owned by this instance, so e() lists it. Nothing in the
     * app calls this, and nothing else adds to the owned list.
     */
    public void ownForTest(String productId) {
        if (productId != null && !owned.contains(productId)) {
            owned.add(productId);
        }
    }
}
