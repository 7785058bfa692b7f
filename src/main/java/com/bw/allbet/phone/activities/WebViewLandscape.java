/*
 * Behaves exactly as WebViewActivity under its own class name, adding no members.
 */
package com.bw.allbet.phone.activities;

public class WebViewLandscape extends WebViewActivity {
}
