/*
 * Shows stories parsed with Gson from the preference named by the key2 argument, and rebuilds the
 * adapter on creation and on each service update. The add button passes both argument keys, key1
 * also as the title, plus the current location's id to FormActivity, which is started without
 * waiting for a result.
 */
package com.fenvarix.plpdconference.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvarix.plpdconference.Globals;
import com.fenvarix.plpdconference.HomeScreen;
import com.fenvarix.plpdconference.OnServiceupdate;
import com.fenvarix.plpdconference.R;
import com.fenvarix.plpdconference.activities.FormActivity;
import com.fenvarix.plpdconference.adapters.StoriesArrayAdapter;
import com.fenvarix.plpdconference.pojos.Story;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Lists the stories stored in preferences under the "key2" argument. The header button handed in
 * through ibAddStories opens FormActivity to write a new story under the "key1" header.
 */
public class StoriesFragment extends Fragment implements OnServiceupdate {

    /**
     * Static and set by the host before onCreateView, which uses it without a null check.
     */
    public static ImageButton ibAddStories;
    ListView lvStories;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frgmt_stories, container, false);
        lvStories = view.findViewById(R.id.lv_stories);

        ibAddStories.setVisibility(View.VISIBLE);
        ibAddStories.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FormActivity.class);
                intent.putExtra("title", getArguments().getString("key1"));
                intent.putExtra("key1", getArguments().getString("key1"));
                intent.putExtra("key2", getArguments().getString("key2"));
                // The cast needs the host activity to be HomeScreen; any other host throws
                // ClassCastException when the button is tapped.
                intent.putExtra("location_id", ((HomeScreen) getActivity()).location.getLocationId());
                startActivity(intent);
            }
        });

        init();

        return view;
    }

    /**
     * The stored value must be a JSON array of Story objects.
     */
    void init() {
        String content = Globals.loadPreferences(getContext(), getArguments().getString("key2"));
        // Logs the raw stored text before parsing, so a value that fails to parse can be seen.
        Globals.log("content : " + content);

        Type listType = new TypeToken<List<Story>>(){}.getType();
        List<Story> storyList = new Gson().fromJson(content, listType);
        // A new adapter is made each time, so after an update the list holds only the freshly
        // parsed stories.
        lvStories.setAdapter(new StoriesArrayAdapter(getActivity(), R.layout.stories_listitem, storyList));
    }

    @Override
    public void onServicedataupdated() {
        init();
    }
}
