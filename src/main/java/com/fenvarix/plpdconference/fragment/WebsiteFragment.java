/*
 * Sets up a WebView that runs JavaScript and loads the address from the arguments each time the
 * view is created.
 */
package com.fenvarix.plpdconference.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvarix.plpdconference.R;

/**
 * Loads the web address passed in the "key1" argument. Links open inside the same view.
 */
public class WebsiteFragment extends Fragment {

    WebView wvWebsite;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_website, container, false);
        wvWebsite = view.findViewById(R.id.wv_website);

        wvWebsite.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient is what keeps link taps in this WebView; with no client set, the
        // system would hand them to another app.
        wvWebsite.setWebViewClient(new WebViewClient());
        // Needs the key1 argument; the page loads again on every onCreateView.
        wvWebsite.loadUrl(getArguments().getString("key1"));

        return view;
    }
}
