/*
 * Picker screen. It lists the Option objects passed under key1, and the one passed under key2 goes
 * to the adapter as the current choice. A tap returns the tapped Option to the caller as a
 * RESULT_OK result under key1, then closes the screen.
 */
package com.fenvarix.plpdconference.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvarix.plpdconference.BaseActivity;
import com.fenvarix.plpdconference.Globals;
import com.fenvarix.plpdconference.R;
import com.fenvarix.plpdconference.adapters.OptionsArrayAdapter;
import com.fenvarix.plpdconference.pojos.Option;

import java.util.ArrayList;

public class OptionsActivity extends BaseActivity {

    @BindView(R.id.lv_options)
    ListView lvOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle(getIntent().getStringExtra("title"));
        // lvOptions is assigned by this call and is only used after it.
        ButterKnife.bind(this);

        // Unchecked cast, so the caller must supply an ArrayList of Option. A missing extra makes
        // the log call below throw.
        ArrayList<Option> optionList = (ArrayList<Option>) getIntent().getSerializableExtra("key1");

        Globals.log("optionArrayList.toString() : " + optionList.toString());
        // A missing key2 gives null, which is passed to the adapter unchanged.
        Option selectedOption = (Option) getIntent().getSerializableExtra("key2");

        lvOptions.setAdapter(new OptionsArrayAdapter(OptionsActivity.this, R.layout.options_listitem, optionList, selectedOption));

        lvOptions.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                // The adapter's item is cast back to Option so that putExtra stores it as a
                // Serializable. The caller reads it from key1.
                intent.putExtra("key1", (Option) adapterView.getItemAtPosition(i));
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_options;
    }
}
