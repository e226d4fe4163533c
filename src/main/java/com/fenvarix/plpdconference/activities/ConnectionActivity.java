/*
 * Shows one ConnectionVo passed in the intent under key1. Its title becomes the action bar title,
 * and its HTML description is rendered in a WebView with JavaScript enabled. ButterKnife.bind must
 * run before the WebView field is touched, because it is what assigns wvConnection.
 */
package com.fenvarix.plpdconference.activities;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvarix.plpdconference.BaseActivity;
import com.fenvarix.plpdconference.Globals;
import com.fenvarix.plpdconference.R;
import com.fenvarix.plpdconference.pojos.ConnectionVo;

public class ConnectionActivity extends BaseActivity {
    @BindView(R.id.wv_connection)
    WebView wvConnection;
    private ConnectionVo connectionVo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // A missing key1 extra gives null, and the log call on the next line then throws.
        connectionVo = (ConnectionVo) getIntent().getSerializableExtra("key1");
        Globals.log("connectionVo : " + connectionVo.toString());
        setActionBarTitle(connectionVo.getTitle());

        wvConnection.getSettings().setJavaScriptEnabled(true);
        String description = connectionVo.getDescription();
        // Every img tag gets an inline left float so that text wraps beside images. For example,
        // <img src=a> becomes <img style="float:left" src=a>.
        description = description.replace("<img", "<img style=\"float:left\"");
        Globals.log("replace : " + description);
        wvConnection.loadData(description, "text/html", "UTF-8");
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_connection;
    }

}
