/*
 * Main menu for one chosen location. The Location passed by navigate sets the header title and is
 * handed, together with four fixed menu entries, to SlideMenuAdapter. The logout button blanks the
 * saved email and password and returns to Login. The social icons open URLs read from the
 * social_media JSON stored in preferences. Each onResume repeats the login with the saved
 * credentials and ignores the result.
 */
package com.fenvarix.plpdconference.activities;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.fenvarix.plpdconference.Globals;
import com.fenvarix.plpdconference.Login;
import com.fenvarix.plpdconference.R;
import com.fenvarix.plpdconference.adapters.SlideMenuAdapter;
import com.fenvarix.plpdconference.asynctasks.DoLogin;
import com.fenvarix.plpdconference.databinding.ActivityMenuBinding;
import com.fenvarix.plpdconference.interfaces.LoginServiceResponseListener;
import com.fenvarix.plpdconference.pojos.Location;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class MenuActivity extends AppCompatActivity {
    List<Integer> menuStringResIds = new ArrayList<>();

    /**
     * The Location is stored under its class's canonical name, the same key onCreate reads, so
     * both sides must keep using Location.class as the key.
     */
    public static void navigate(Context context, Location selectedLocation) {
        context.startActivity(new Intent(context, MenuActivity.class).putExtra(Location.class.getCanonicalName(), selectedLocation));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityMenuBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_menu);
        binding.setMenuActivity(this);
        // Without this extra, selectedLocation is null and the next line throws.
        Location selectedLocation = (Location) getIntent().getSerializableExtra(Location.class.getCanonicalName());
        binding.tvTitle.setText(selectedLocation.getLocationName());
        binding.ivLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Credentials are blanked before leaving. CLEAR_TOP removes any activities above
                // an existing Login in the task, and finish removes this activity in either case.
                Globals.savePreferences(MenuActivity.this, "email", "");
                Globals.savePreferences(MenuActivity.this, "password", "");
                startActivity(new Intent(MenuActivity.this, Login.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
            }
        });

        // The logo and menu entries are fixed. The order they are added here is the order of the
        // string ids given to the adapter.
        binding.ivLocationLogo.setImageResource(R.drawable.vision);
        menuStringResIds.add(R.string.menu_schedule);
        menuStringResIds.add(R.string.menu_sponsors);
        menuStringResIds.add(R.string.menu_speakers);
        menuStringResIds.add(R.string.menu_floorplan);

        binding.menuListView.setAdapter(new SlideMenuAdapter(MenuActivity.this, menuStringResIds, selectedLocation));
        binding.clickGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fixed external link, opened by whichever app handles ACTION_VIEW for an https
                // address.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://sponsor.example/"));
                startActivity(browserIntent);
            }
        });
    }

    public void onBackButtonClick() {
        finish();
    }

    /**
     * Only the first object of the stored array is used, whichever icon was tapped; the view id
     * decides which URL key is read from it.
     */
    public void onSocialMediaClick(View view) {


        String social_media = Globals.loadPreferences(MenuActivity.this, "social_media");
        try {
            // Malformed JSON, an empty array, or a missing URL key raises JSONException, which
            // ends in a toast instead of a crash.
            JSONArray jsonArray = new JSONArray(social_media);
            switch (view.getId()) {
                case R.id.iv_fb:
                    Globals.openWebPage(MenuActivity.this, jsonArray.getJSONObject(0).getString("facebook_url"));
                    break;
                case R.id.iv_instagram:
                    Globals.openWebPage(MenuActivity.this, jsonArray.getJSONObject(0).getString("instagram_url"));
                    break;
                case R.id.iv_twitter:
                    Globals.openWebPage(MenuActivity.this, jsonArray.getJSONObject(0).getString("twitter_url"));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Globals.showToast(MenuActivity.this, getString(R.string.something_went_wrong));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs in again on every return to this screen, using the saved email and password and
        // location id "1". Both callbacks are empty, so the outcome changes nothing here.
        new DoLogin(MenuActivity.this, Globals.loadPreferences(MenuActivity.this, "email"), Globals.loadPreferences(MenuActivity.this, "password"), "1", new LoginServiceResponseListener() {
            @Override
            public void onLoginSuccess(String response) {
            }

            @Override
            public void onLoginFailure(String response) {

            }
        }, false).execute();
    }
}
