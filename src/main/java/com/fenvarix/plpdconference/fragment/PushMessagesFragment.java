/*
 * Reads a JSON array of push messages from preferences under the key given to newInstance, parses
 * it with Gson into PushMessagesVo objects and shows it through a fresh PushMessagesArrayAdapter.
 * The same init runs on creation and on each service update, so the list follows the stored value.
 */
package com.fenvarix.plpdconference.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvarix.plpdconference.Globals;
import com.fenvarix.plpdconference.OnServiceupdate;
import com.fenvarix.plpdconference.R;
import com.fenvarix.plpdconference.adapters.PushMessagesArrayAdapter;
import com.fenvarix.plpdconference.pojos.PushMessagesVo;

import java.util.List;

/**
 * Lists the push messages saved in preferences under the key passed to newInstance, and reloads
 * them after each service update.
 */
public class PushMessagesFragment extends Fragment implements OnServiceupdate {

    ListView lvPushMessages;

    /**
     * The key is kept in the arguments so it survives the system recreating the fragment.
     */
    public static PushMessagesFragment newInstance(String key) {
        PushMessagesFragment fragment = new PushMessagesFragment();
        Bundle args = new Bundle();
        args.putString("key", key);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frgmt_push_messages, container, false);
        lvPushMessages = view.findViewById(R.id.lv_push_messages);
        init();
        return view;
    }

    void init() {
        // Relies on newInstance having set the arguments; it reads the key afresh on every call.
        String content = Globals.loadPreferences(getContext(), getArguments().getString("key"));
        List<PushMessagesVo> pushMessagesVoList = new Gson().fromJson(content,
                new TypeToken<List<PushMessagesVo>>() {
                }.getType());
        lvPushMessages.setAdapter(new PushMessagesArrayAdapter(getContext(), R.layout.push_messages_listitem, pushMessagesVoList));
    }

    @Override
    public void onServicedataupdated() {
        init();
    }
}
