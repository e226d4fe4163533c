/*
 * Turns an inflated view into its typed binding object for fourteen of the app's layouts. A layout
 * resource id is first mapped to a small local constant, then the view's tag, which must read
 * "layout/<name>_0", picks the binding class to construct. The class also maps tags back to layout
 * ids and binding variable ids to their names, and lists the library mapper as its one dependency.
 * Both inner lookup classes build their tables in static initializers, so each table is built when
 * its class is first used, not when this class loads.
 */
package com.fenvarix.plpdconference;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.fenvarix.plpdconference.databinding.ActivityChangePasswordBindingImpl;
import com.fenvarix.plpdconference.databinding.ActivityLocationsBindingImpl;
import com.fenvarix.plpdconference.databinding.ActivityMenuBindingImpl;
import com.fenvarix.plpdconference.databinding.ActivityMyProfileBindingImpl;
import com.fenvarix.plpdconference.databinding.DefaultFragmentBindingImpl;
import com.fenvarix.plpdconference.databinding.DialogLocationsRvItemBindingImpl;
import com.fenvarix.plpdconference.databinding.FragmentFloorplanBindingImpl;
import com.fenvarix.plpdconference.databinding.FragmentLocationsBindingImpl;
import com.fenvarix.plpdconference.databinding.FragmentSchedulesBindingImpl;
import com.fenvarix.plpdconference.databinding.LocationsItemBindingImpl;
import com.fenvarix.plpdconference.databinding.MenuFragmentBindingImpl;
import com.fenvarix.plpdconference.databinding.PreferredLocationsItemBindingImpl;
import com.fenvarix.plpdconference.databinding.PushMessagesByLocationItemBindingImpl;
import com.fenvarix.plpdconference.databinding.PushMessagesLocationsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps R.layout ids to the constants below; SparseIntArray.get returns 0 for a key never put,
     * which is why 0 is not a constant and means the layout is not handled here.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);
    /**
     * Constants run 1 to 14, one per layout, and select the switch case in getDataBinder.
     */
    private static final int LAYOUT_ACTIVITYCHANGEPASSWORD = 1;
    private static final int LAYOUT_ACTIVITYLOCATIONS = 2;
    private static final int LAYOUT_ACTIVITYMENU = 3;
    private static final int LAYOUT_ACTIVITYMYPROFILE = 4;
    private static final int LAYOUT_DEFAULTFRAGMENT = 5;
    private static final int LAYOUT_DIALOGLOCATIONSRVITEM = 6;
    private static final int LAYOUT_FRAGMENTFLOORPLAN = 7;
    private static final int LAYOUT_FRAGMENTLOCATIONS = 8;
    private static final int LAYOUT_FRAGMENTSCHEDULES = 9;
    private static final int LAYOUT_LOCATIONSITEM = 10;
    private static final int LAYOUT_MENUFRAGMENT = 11;
    private static final int LAYOUT_PREFERREDLOCATIONSITEM = 12;
    private static final int LAYOUT_PUSHMESSAGESBYLOCATIONITEM = 13;
    private static final int LAYOUT_PUSHMESSAGESLOCATIONS = 14;

    static {
        // Each of the fourteen layouts gets its own constant; adding a layout needs an entry here,
        // a case in getDataBinder and a tag in InnerLayoutIdLookup.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_password, LAYOUT_ACTIVITYCHANGEPASSWORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_locations, LAYOUT_ACTIVITYLOCATIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_menu, LAYOUT_ACTIVITYMENU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_profile, LAYOUT_ACTIVITYMYPROFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.default_fragment, LAYOUT_DEFAULTFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_locations_rv_item, LAYOUT_DIALOGLOCATIONSRVITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_floorplan, LAYOUT_FRAGMENTFLOORPLAN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_locations, LAYOUT_FRAGMENTLOCATIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_schedules, LAYOUT_FRAGMENTSCHEDULES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.locations_item, LAYOUT_LOCATIONSITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_fragment, LAYOUT_MENUFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preferred_locations_item, LAYOUT_PREFERREDLOCATIONSITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.push_messages_by_location_item, LAYOUT_PUSHMESSAGESBYLOCATIONITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.push_messages_locations, LAYOUT_PUSHMESSAGESLOCATIONS);
    }

    /**
     * Returns a binding for a known layout whose root carries the matching tag, null for a layout
     * not in the table, and throws when the tag is missing or does not match.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId) {
        // For example R.layout.menu_fragment yields 11, while an id never put yields 0 and skips
        // straight to the null return.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is checked before the switch, so a missing tag fails the same way for every
            // known layout.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every case either returns or throws, so no case falls through to the next one.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYCHANGEPASSWORD: {
                    // Only the exact string with suffix _0 is accepted; any other tag, even for
                    // the same layout name, reaches the throw below.
                    if("layout/activity_change_password_0".equals(tag)) {
                        return new ActivityChangePasswordBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYLOCATIONS: {
                    if("layout/activity_locations_0".equals(tag)) {
                        return new ActivityLocationsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_locations is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMENU: {
                    if("layout/activity_menu_0".equals(tag)) {
                        return new ActivityMenuBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_menu is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMYPROFILE: {
                    if("layout/activity_my_profile_0".equals(tag)) {
                        return new ActivityMyProfileBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_my_profile is invalid. Received: " + tag);
                }
                case  LAYOUT_DEFAULTFRAGMENT: {
                    if("layout/default_fragment_0".equals(tag)) {
                        return new DefaultFragmentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for default_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGLOCATIONSRVITEM: {
                    if("layout/dialog_locations_rv_item_0".equals(tag)) {
                        return new DialogLocationsRvItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_locations_rv_item is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTFLOORPLAN: {
                    if("layout/fragment_floorplan_0".equals(tag)) {
                        return new FragmentFloorplanBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_floorplan is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTLOCATIONS: {
                    if("layout/fragment_locations_0".equals(tag)) {
                        return new FragmentLocationsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_locations is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSCHEDULES: {
                    if("layout/fragment_schedules_0".equals(tag)) {
                        return new FragmentSchedulesBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_schedules is invalid. Received: " + tag);
                }
                case  LAYOUT_LOCATIONSITEM: {
                    if("layout/locations_item_0".equals(tag)) {
                        return new LocationsItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for locations_item is invalid. Received: " + tag);
                }
                case  LAYOUT_MENUFRAGMENT: {
                    if("layout/menu_fragment_0".equals(tag)) {
                        return new MenuFragmentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for menu_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_PREFERREDLOCATIONSITEM: {
                    if("layout/preferred_locations_item_0".equals(tag)) {
                        return new PreferredLocationsItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for preferred_locations_item is invalid. Received: " + tag);
                }
                case  LAYOUT_PUSHMESSAGESBYLOCATIONITEM: {
                    if("layout/push_messages_by_location_item_0".equals(tag)) {
                        return new PushMessagesByLocationItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for push_messages_by_location_item is invalid. Received: " + tag);
                }
                case  LAYOUT_PUSHMESSAGESLOCATIONS: {
                    if("layout/push_messages_locations_0".equals(tag)) {
                        return new PushMessagesLocationsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for push_messages_locations is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the lookup gave 0, since constants 1 to 14 all have a case that
        // returns or throws.
        return null;
    }

    /**
     * Multi-root variant: for every input it ends by returning null, after checking the first
     * view's tag when the layout is one of the fourteen.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
            int layoutId) {
        // Stops views[0] from being read on a null or empty array.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked; a null tag throws, while a non-null tag still
            // leads to null.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Reverse of the tag check: "layout/fragment_floorplan_0" gives R.layout.fragment_floorplan,
     * and null or an unlisted tag gives 0, the same not-found value the layout table uses.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // A miss comes back as a null Integer; turning it into 0 here avoids the exception that
        // unboxing null would throw.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get yields null for an id never put, such as 9; 5 yields
        // "myProfileActivity".
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 1 matches the single mapper added: the base adapters mapper from the data
        // binding library.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holder for BR id to name pairs; its static block runs on the first call to
     * convertBrIdToString.
     */
    private static class InnerBrLookup {
        /**
         * Seven entries, ids 0 to 6 from BR, in a sparse array sized 8.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(8);

        static {
            sKeys.put(BR._all, "_all");
            sKeys.put(BR.menuActivity, "menuActivity");
            sKeys.put(BR.locationsActivity, "locationsActivity");
            sKeys.put(BR.changePasswordActivity, "changePasswordActivity");
            sKeys.put(BR.defaultFragment, "defaultFragment");
            sKeys.put(BR.myProfileActivity, "myProfileActivity");
            sKeys.put(BR.menuFragment, "menuFragment");
        }
    }

    /**
     * Holder for the tag to layout id table, read only by getLayoutId and built on its first use.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

        static {
            // Keys are the same strings getDataBinder compares against, so each tag maps back to
            // the layout whose case accepts it.
            sKeys.put("layout/activity_change_password_0", com.fenvarix.plpdconference.R.layout.activity_change_password);
            sKeys.put("layout/activity_locations_0", com.fenvarix.plpdconference.R.layout.activity_locations);
            sKeys.put("layout/activity_menu_0", com.fenvarix.plpdconference.R.layout.activity_menu);
            sKeys.put("layout/activity_my_profile_0", com.fenvarix.plpdconference.R.layout.activity_my_profile);
            sKeys.put("layout/default_fragment_0", com.fenvarix.plpdconference.R.layout.default_fragment);
            sKeys.put("layout/dialog_locations_rv_item_0", com.fenvarix.plpdconference.R.layout.dialog_locations_rv_item);
            sKeys.put("layout/fragment_floorplan_0", com.fenvarix.plpdconference.R.layout.fragment_floorplan);
            sKeys.put("layout/fragment_locations_0", com.fenvarix.plpdconference.R.layout.fragment_locations);
            sKeys.put("layout/fragment_schedules_0", com.fenvarix.plpdconference.R.layout.fragment_schedules);
            sKeys.put("layout/locations_item_0", com.fenvarix.plpdconference.R.layout.locations_item);
            sKeys.put("layout/menu_fragment_0", com.fenvarix.plpdconference.R.layout.menu_fragment);
            sKeys.put("layout/preferred_locations_item_0", com.fenvarix.plpdconference.R.layout.preferred_locations_item);
            sKeys.put("layout/push_messages_by_location_item_0", com.fenvarix.plpdconference.R.layout.push_messages_by_location_item);
            sKeys.put("layout/push_messages_locations_0", com.fenvarix.plpdconference.R.layout.push_messages_locations);
        }
    }
}
