/*
 * Shows a full-screen WebView loading the content_url extra and sets the title from the
 * login_title extra; the More cell opens it for a result when a login has no stored token.
 */
package com.mirabex.tunekast3.activities;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/** The login page: shows the content_url extra under the login_title extra. */
public class WebContentActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        setTitle(getIntent().getStringExtra("login_title"));
        webView.loadUrl(getIntent().getStringExtra("content_url"));
    }
}
