package com.zaldevex.ziroomcustomer.webview;

/**
 * A web page opened from the home and service pages: extras "title" and "url", shown as
 * JsBridgeWebActivity shows them.
 */
public class HomeWebActivity extends JsBridgeWebActivity {
}
