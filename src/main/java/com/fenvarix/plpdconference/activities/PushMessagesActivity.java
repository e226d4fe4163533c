/*
 * Lists the logged-in client's push messages and marks those of one location as selected. onCreate
 * and onNewIntent both read the location_id extra and call loadPushMessages. That method posts the
 * saved client_id to the push messages endpoint through Utils.makeServiceCall. The reply's
 * push_messages array is parsed with Gson, each message is flagged when its location matches, and
 * the whole list replaces the adapter's rows.
 */
package com.fenvarix.plpdconference.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvarix.plpdconference.Globals;
import com.fenvarix.plpdconference.R;
import com.fenvarix.plpdconference.adapters.PushMessagesRvAdapter;
import com.fenvarix.plpdconference.interfaces.ServiceResponseListener;
import com.fenvarix.plpdconference.pojos.PushMessage;
import com.fenvarix.plpdconference.util.Utils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The client's push messages from the server, grouped per location. The location given in the
 * intent's "location_id" (the pushed one) opens with its messages shown.
 */
public class PushMessagesActivity extends AppCompatActivity {

    private PushMessagesRvAdapter pushMessagesRvAdapter;

    /**
     * A null locationId selects no message, because it never equals a location id.
     */
    public static void navigate(Context context, String locationId) {
        context.startActivity(new Intent(context, PushMessagesActivity.class).putExtra("location_id", locationId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_messages);

        // The back label only finishes, returning to the screen below.
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        RecyclerView rvPushMessages = findViewById(R.id.rv_push_messages);
        rvPushMessages.setLayoutManager(new LinearLayoutManager(this));
        pushMessagesRvAdapter = new PushMessagesRvAdapter();
        rvPushMessages.setAdapter(pushMessagesRvAdapter);

        loadPushMessages(getIntent().getStringExtra("location_id"));
    }

    /**
     * A push tapped while this screen is on top arrives here (the notification is SINGLE_TOP).
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the newest push rather than the one that
        // created the screen.
        setIntent(intent);
        loadPushMessages(intent.getStringExtra("location_id"));
    }

    private void loadPushMessages(final String locationId) {
        HashMap<String, String> params = new HashMap<>();
        // Read from preferences, so an empty id is sent when nothing was saved.
        params.put("client_id", Globals.loadPreferences(this, "client_id"));
        Utils.makeServiceCall(this, Globals.PUSH_MESSAGES, params, new ServiceResponseListener() {
            @Override
            public void onServiceResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    List<PushMessage> pushMessages = new Gson().fromJson(jsonObject.getJSONArray("push_messages").toString(),
                            new TypeToken<List<PushMessage>>() {
                            }.getType());
                    for (PushMessage pushMessage : pushMessages) {
                        // Matching is by location id string: with locationId "3", only messages
                        // whose location id is "3" come out selected.
                        pushMessage.setSelected(pushMessage.getLocationId().equals(locationId));
                    }
                    pushMessagesRvAdapter.updateItems(pushMessages);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
