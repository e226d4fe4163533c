/*
 * Inflates default_fragment through data binding and hands this fragment to the layout as its
 * variable, so the layout's expressions can reach it.
 */
package com.fenvarix.plpdconference;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvarix.plpdconference.databinding.DefaultFragmentBinding;

/**
 * HomeScreen's default screen: the vision image of default_fragment.
 */
public class DefaultFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        DefaultFragmentBinding binding = DataBindingUtil.inflate(inflater, R.layout.default_fragment, container, false);
        binding.setDefaultFragment(DefaultFragment.this);
        return binding.getRoot();
    }
}
