/*
 * Builds the side menu from menuStringResIds, which supplies each row's label and, on click, the
 * key of a switch that picks the fragment to open. Clicks assume the host activity is HomeScreen:
 * they hide its mApptShow button, header image and photos view, show its title with the row's
 * label, and pass the new fragment to doFragment. Some fragments receive that shared button
 * through static fields assigned before they are created. Others receive Bundle arguments such as
 * key1 and key2.
 */
package com.fenvarix.plpdconference;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvarix.plpdconference.databinding.MenuFragmentBinding;
import com.fenvarix.plpdconference.fragment.AgendaNewFragment;
import com.fenvarix.plpdconference.fragment.ArtistsFragment;
import com.fenvarix.plpdconference.fragment.FormFragment;
import com.fenvarix.plpdconference.fragment.GalleryFragment;
import com.fenvarix.plpdconference.fragment.Leader;
import com.fenvarix.plpdconference.fragment.LocationsFragment;
import com.fenvarix.plpdconference.fragment.Notes;
import com.fenvarix.plpdconference.fragment.ScannerFragment;
import com.fenvarix.plpdconference.fragment.StoriesFragment;
import com.fenvarix.plpdconference.fragment.SurveyFragment;
import com.fenvarix.plpdconference.fragment.WebsiteFragment;

public class MenuFragment extends Fragment {

    /**
     * There are twelve entries, and their order sets the row order. Each entry has a matching case
     * in the click switch, so a new row also needs a new case, or its click will only update the
     * header.
     */
    int[] menuStringResIds = {R.string.menu_schedule, R.string.menu_show_info, R.string.menu_sponsors,
            R.string.menu_share_your_story, R.string.menu_photos,
            R.string.menu_oneshot_hair_awards, R.string.menu_the_btc_show, R.string.menu_take_notes,
            R.string.menu_survey, R.string.menu_contact_us, R.string.menu_my_points, R.string.menu_locations};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding receives this fragment as a variable, and the layout's menuListView shows
        // the rows.
        MenuFragmentBinding menuBinding = DataBindingUtil.inflate(inflater, R.layout.menu_fragment, container, false);
        menuBinding.setMenuFragment(MenuFragment.this);
        menuBinding.menuListView.setAdapter(new MenuAdapter(getContext()));
        return menuBinding.getRoot();
    }

    /**
     * The row count and labels come from menuStringResIds; getItem and getItemId both return the
     * position itself.
     */
    class MenuAdapter extends BaseAdapter {
        LayoutInflater li;
        TextView title;

        MenuAdapter(Context ctx){
            li = LayoutInflater.from(ctx);
        }

        @Override
        public int getCount() {
            return menuStringResIds.length;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row view is inflated on each call and convertView is not reused, so title ends
            // up pointing at whichever row was built last.
            convertView = li.inflate(R.layout.menu_listitem, null);
            title = convertView.findViewById(R.id.menuTitle);
            title.setText(getString(menuStringResIds[position]));
            // position is final so the listener can still read it when the row is tapped, long
            // after getView has returned.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((HomeScreen) getActivity()).mApptShow.setVisibility(View.GONE);
                    // The header views are adjusted before the switch, so every item starts with
                    // the image header and photos hidden and the title visible.
                    if (((HomeScreen) getActivity()).image_header.getVisibility() == View.VISIBLE) {
                        ((HomeScreen) getActivity()).image_header.setVisibility(View.GONE);
                    }
                    if (((HomeScreen) getActivity()).menutitle.getVisibility() == View.GONE) {
                        ((HomeScreen) getActivity()).menutitle.setVisibility(View.VISIBLE);
                    }
                    if (((HomeScreen) getActivity()).photos.getVisibility() == View.VISIBLE) {
                        ((HomeScreen) getActivity()).photos.setVisibility(View.GONE);
                    }
                    ((HomeScreen) getActivity()).menutitle.setText(getString(menuStringResIds[position]));
                    // Switching on the resource id rather than the position keeps each case tied
                    // to its item if the array is reordered.
                    switch (menuStringResIds[position]) {
                        case R.string.menu_schedule:
                            ((HomeScreen) getActivity()).doFragment(AgendaNewFragment.newInstance("schedules"));
                            break;
                        case R.string.menu_show_info:
                            ((HomeScreen) getActivity()).doFragment(Leader.newInstance("welcome_letter"));
                            break;
                        case R.string.menu_sponsors:
                            ((HomeScreen) getActivity()).doFragment(ArtistsFragment.newInstance("sponser"));
                            break;
                        // The title is overwritten with "Stories" after the generic label. The
                        // shared button is stored in the static StoriesFragment.ibAddStories
                        // before the fragment is made, so the fragment can reach it.
                        case R.string.menu_share_your_story:
                            ((HomeScreen) getActivity()).menutitle.setText("Stories");
                            StoriesFragment.ibAddStories = ((HomeScreen) getActivity()).mApptShow;
                            StoriesFragment storiesFragment = new StoriesFragment();
                            Bundle storiesArgs = new Bundle();
                            storiesArgs.putString("key1", "Your Story");
                            storiesArgs.putString("key2", "stories");
                            storiesFragment.setArguments(storiesArgs);
                            ((HomeScreen) getActivity()).doFragment(storiesFragment);
                            break;
                        case R.string.menu_photos:
                            GalleryFragment galleryFragment = new GalleryFragment();
                            Bundle galleryArgs = new Bundle();
                            galleryArgs.putString("key1", "gallery");
                            galleryFragment.setArguments(galleryArgs);
                            ((HomeScreen) getActivity()).doFragment(galleryFragment);
                            break;
                        // This case works like the stories case: the button goes into the static
                        // Notes.addNoteBtn and the title becomes "Notebook".
                        case R.string.menu_take_notes:
                            Notes.addNoteBtn = ((HomeScreen) getActivity()).mApptShow;
                            ((HomeScreen) getActivity()).menutitle.setText("Notebook");
                            ((HomeScreen) getActivity()).doFragment(Notes.newInstance("notes"));
                            break;
                        case R.string.menu_survey:
                            ((HomeScreen) getActivity()).doFragment(new SurveyFragment());
                            break;
                        // The location id is read from HomeScreen's location, so that field must
                        // be set before this item is tapped.
                        case R.string.menu_contact_us:
                            FormFragment contact_Us = new FormFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("key1", "Message");
                            bundle.putString("key2", "contact");
                            bundle.putString("location_id", ((HomeScreen) getActivity()).location.getLocationId());
                            contact_Us.setArguments(bundle);
                            ((HomeScreen) getActivity()).doFragment(contact_Us);
                            break;
                        // ScannerFragment receives the shared button through its static
                        // informationBtn field, which is set before the fragment is created.
                        case R.string.menu_my_points:
                            ScannerFragment.informationBtn = ((HomeScreen) getActivity()).mApptShow;
                            ScannerFragment scan = new ScannerFragment();
                            ((HomeScreen) getActivity()).doFragment(scan);
                            break;
                        case R.string.menu_locations:
                            ((HomeScreen) getActivity()).doFragment(new LocationsFragment());
                            break;
                        // Both web items reuse WebsiteFragment and pass the page address as key1.
                        case R.string.menu_oneshot_hair_awards:
                            WebsiteFragment oneshot = new WebsiteFragment();
                            Bundle oneshotbundle = new Bundle();
                            oneshotbundle.putString("key1", "http://oneshot.behindthechair.com/");
                            oneshot.setArguments(oneshotbundle);
                            ((HomeScreen) getActivity()).doFragment(oneshot);
                            break;
                        case R.string.menu_the_btc_show:
                            WebsiteFragment instagram = new WebsiteFragment();
                            Bundle instagrambundle = new Bundle();
                            instagrambundle.putString("key1", "https://www.instagram.com/explore/tags/thebtcshow/");
                            instagram.setArguments(instagrambundle);
                            ((HomeScreen) getActivity()).doFragment(instagram);
                            break;
                    }
                }
            });
            return convertView;
        }
    }
}
