// Stand-in for the in-app billing library's purchase details (shortened name h), written from
// this app's calls: the app only passes it along, and the stand-in c never makes one.
package com.b.a.a.a;

/**
 * Details of a purchase, handed to e.a(String, h). Empty here, as no purchase ever succeeds.
 */
public class h {
}
