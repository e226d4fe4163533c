package com.fenvarix.plpdconference.webview;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvarix.plpdconference.BaseActivity;
import com.fenvarix.plpdconference.R;

/**
 * Shows the "title" extra in the toolbar and loads the "url" extra. Links open inside the same
 * view.
 */
public class WebviewLoad extends BaseActivity {

    WebView wvLoad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle(getIntent().getStringExtra("title"));

        wvLoad = findViewById(R.id.wv_load);
        wvLoad.getSettings().setJavaScriptEnabled(true);
        wvLoad.setWebViewClient(new WebViewClient());
        wvLoad.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_webview_load;
    }
}
