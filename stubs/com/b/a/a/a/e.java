// Stand-in for the in-app billing library's handler interface (shortened name e), written from
// this app's calls.
package com.b.a.a.a;

/**
 * Callbacks from the billing processor c. With the stand-in c only a(int, Throwable) is ever
 * called, when a purchase is asked for.
 */
public interface e {

    /** Purchase of productId went through; details describe it. */
    void a(String productId, h details);

    /** Purchase history was restored. */
    void a();

    /** Billing failed with errorCode; error may be null. */
    void a(int errorCode, Throwable error);

    /** Billing is initialized. */
    void b();
}
