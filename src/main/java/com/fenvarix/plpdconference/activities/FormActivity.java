/*
 * Hosts a FormFragment. The title extra sets the action bar title. The key1, key2, title and
 * location_id string extras are copied into the fragment's arguments before the fragment replaces
 * whatever sits in the fragment_form container.
 */
package com.fenvarix.plpdconference.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.fenvarix.plpdconference.BaseActivity;
import com.fenvarix.plpdconference.R;
import com.fenvarix.plpdconference.fragment.FormFragment;

public class FormActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setActionBarTitle(getIntent().getStringExtra("title"));

        FormFragment formFragment = new FormFragment();
        // Extras that are missing from the intent are copied as null values rather than left out.
        Bundle bundle = new Bundle();
        bundle.putString("key1", getIntent().getStringExtra("key1"));
        bundle.putString("key2", getIntent().getStringExtra("key2"));
        bundle.putString("title", getIntent().getStringExtra("title"));
        bundle.putString("location_id", getIntent().getStringExtra("location_id"));

        formFragment.setArguments(bundle);

        // replace removes any fragment already in the container. Because onCreate always runs
        // this, each recreation of the activity installs a fresh instance.
        getSupportFragmentManager().beginTransaction()       //Fragment transaction
                .replace(R.id.fragment_form, formFragment, "")
                .commit();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_form;
    }
}
