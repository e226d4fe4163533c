/*
 * Runs the app's main screen: a menu list, a header bar and one container, inflate_layout, into
 * which each section's fragment is swapped. Menu rows, the messages button and push-launch intents
 * all lead to onMenuItemClick, which resets the header views, sets the title and passes a new
 * fragment to doFragment. Some fragments are handed the shared header button mApptShow through
 * their static fields so they can drive it. On resume, unless the default or scanner fragment is
 * showing, callLoginWs runs DoLogin and, on success, asks the current fragment to reload through
 * OnServiceupdate. The Location that navigate puts on the intent supplies the location id for both
 * the login call and the contact form.
 */
package com.fenvarix.plpdconference;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.fenvarix.plpdconference.asynctasks.DoLogin;
import com.fenvarix.plpdconference.fragment.AgendaNewFragment;
import com.fenvarix.plpdconference.fragment.ArtistsFragment;
import com.fenvarix.plpdconference.fragment.FormFragment;
import com.fenvarix.plpdconference.fragment.GalleryFragment;
import com.fenvarix.plpdconference.fragment.Leader;
import com.fenvarix.plpdconference.fragment.LocationsFragment;
import com.fenvarix.plpdconference.fragment.Notes;
import com.fenvarix.plpdconference.fragment.PushMessagesFragment;
import com.fenvarix.plpdconference.fragment.ScannerFragment;
import com.fenvarix.plpdconference.fragment.StoriesFragment;
import com.fenvarix.plpdconference.fragment.SurveyFragment;
import com.fenvarix.plpdconference.fragment.WebsiteFragment;
import com.fenvarix.plpdconference.fragment.floorplanFragment;
import com.fenvarix.plpdconference.interfaces.LoginServiceResponseListener;
import com.fenvarix.plpdconference.pojos.BeaconVo;
import com.fenvarix.plpdconference.pojos.Location;
import com.fenvarix.plpdconference.webview.WebviewLoad;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that owns the header views and the fragment container; every section change goes
 * through doFragment so that CLASS_NAME and the container stay in step.
 */
public class HomeScreen extends DynamicPermissionsActivity {
    public static boolean isAppt = true;
    public Location location;
    ImageView photos, image_header;
    Fragment mFragment = null;
    /**
     * Menu rows in display order. MenuAdapter shows one row per entry and passes the entry itself,
     * not its position, to onMenuItemClick, so the switch there is keyed by string resource id.
     * Some ids in that switch have no row here; messages, for one, is reached through the mMsgs
     * button.
     */
    int menuStringResIds[] = {
            R.string.menu_locations,
            R.string.menu_schedule,
            R.string.menu_show_info,
            R.string.menu_sponsors,
            R.string.menu_share_your_story,
            R.string.menu_photos,
            R.string.menu_oneshot_hair_awards,
            R.string.menu_the_btc_show,
            R.string.menu_take_notes,
            R.string.menu_survey,
            R.string.menu_contact_us,
            R.string.menu_my_points,
            R.string.menu_logout
    };
    Context ctx;
    ImageButton mMsgs, mMenu, mApptShow;
    /**
     * Simple class name of the fragment most recently passed to doFragment; it stays empty until
     * the first call.
     */
    String CLASS_NAME = "";
    TextView menutitle;
    ListView menuListView;
    MenuAdapter adapter;
    /**
     * Becomes true in onCreate only when the stored "stylistdata" preference parses as a non-empty
     * JSON array; otherwise it keeps false.
     */
    boolean isOwner = false;
    OnServiceupdate onServiceupdate;

    /**
     * Starts this screen with the extras that onCreate reads: the menu string id to open and the
     * Location, stored under Location's canonical class name.
     */
    public static void navigate(Context context, int menu_string_res_id, Location location) {
        context.startActivity(new Intent(context, HomeScreen.class).putExtra("MENU_STRING_RES_ID", menu_string_res_id).putExtra(Location.class.getCanonicalName(), location));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Globals.log(this, "onNewIntent() :: HomeScreen.this");
        // Only intents flagged FROM_PUSH open a section here; other new intents leave the current
        // fragment as it is.
        boolean bFromPush = intent.getBooleanExtra("FROM_PUSH", false);
        if (bFromPush) {
            onMenuItemClick(intent.getIntExtra("MENU_STRING_RES_ID", 0));
        }
    }

    private ImageView ivVision;
    private DrawerLayout mDrawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_screen);
        ctx = HomeScreen.this;

        // The stored salon id goes into Globals before refreshUrls runs, so the refresh sees this
        // value.
        Globals.SALON_ID = Globals.loadPreferences(ctx, "salon_id");
        Globals.refreshUrls();

        mDrawerLayout = findViewById(R.id.drawer_layout);

        mMenu = findViewById(R.id.menu);
        // This header button closes the activity instead of opening a menu.
        mMenu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                HomeScreen.this.finish();
            }
        });

        menutitle = findViewById(R.id.contentText);

        photos = findViewById(R.id.photo);
        image_header = findViewById(R.id.image_header);
        mMsgs = findViewById(R.id.msgs);
        mMsgs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMenuItemClick(R.string.messages);
            }
        });
        mApptShow = findViewById(R.id.apptShow);
        ivVision = findViewById(R.id.iv_vision);
        // Restores the landing state: the default fragment with the header image, and the title,
        // photo and header action button hidden. tv_btc_presents and loadDefaultFragment reuse
        // this handler through performClick.
        ivVision.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFragment = new DefaultFragment();
                if (menutitle.getVisibility() == View.VISIBLE) {
                    menutitle.setVisibility(View.GONE);
                }
                if (image_header.getVisibility() == View.GONE) {
                    image_header.setVisibility(View.VISIBLE);
                }
                if (photos.getVisibility() == View.VISIBLE) {
                    photos.setVisibility(View.GONE);
                }
                mApptShow.setVisibility(View.GONE);
                doFragment(mFragment);
            }
        });

        findViewById(R.id.tv_btc_presents).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivVision.performClick();
            }
        });

        // The three social icons open their pages outside the app through openWebPage.
        findViewById(R.id.iv_fb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWebPage("https://www.facebook.com/behindthechair/?ref=bookmarks");
            }
        });

        findViewById(R.id.iv_twitter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWebPage("https://twitter.com/behindthechair_?ref_src=twsrc%5Egoogle%7Ctwcamp%5Eserp%7Ctwgr%5Eauthor");
            }
        });

        findViewById(R.id.iv_instagram).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWebPage("https://www.instagram.com/explore/tags/thebtcshow/");
            }
        });

        menuListView = findViewById(R.id.menuListView);
        adapter = new MenuAdapter(ctx);
        menuListView.setAdapter(adapter);

        // default fragment
        mFragment = new DefaultFragment();
        menutitle.setText("The behindthechair.com Show");
        doFragment(mFragment);


        // check the user is owner or not
        String staff_data = Globals.loadPreferences(ctx, "stylistdata");
        // A missing or malformed preference makes the constructor throw JSONException, which is
        // printed and leaves isOwner false.
        try {
            JSONArray dataArray = new JSONArray(staff_data);
            if (dataArray.length() > 0) {
                isOwner = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // This is null when the screen is started without navigate's extra; the contact form and
        // callLoginWs both read its location id.
        location = (Location) getIntent().getSerializableExtra(Location.class.getCanonicalName());

        // A push launch with FROM_PUSH set is dispatched once, by the push path below.
        if (!getIntent().getBooleanExtra("FROM_PUSH", false)) {
            onMenuItemClick(getIntent().getIntExtra("MENU_STRING_RES_ID", 0));
        }

        // The launch intent also goes through the push path.
        onNewIntent(getIntent());


    }

    /**
     * Compares the argument with today's date in the device time zone, formatted as zero-padded
     * year/month/day joined by slashes with US digits. The input has to use that exact pattern;
     * any other spelling of the same day compares unequal.
     */
    private boolean isEquasToTodayDate(String requestedDate) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
        Date currentDate = new Date();
        String todayDate = format.format(currentDate);

        return requestedDate.equals(todayDate);
    }

    /**
     * Shows a full-screen alert with a transparent background. Because it is not cancelable, only
     * the OK button dismisses it.
     */
    private void showBeaconAlert(BeaconVo beacon) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.beacon_alert);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tvTitle = dialog.findViewById(R.id.tv_title);
        tvTitle.setText(beacon.getTitle());
        ImageView imageView = dialog.findViewById(R.id.image);
        // The image is requested only when the URL is non-empty; Picasso shows loading_icon until
        // the download finishes.
        if (beacon.getImageUrl().length() > 0) {
            Picasso.with(this).load(beacon.getImageUrl()).placeholder(R.drawable.loading_icon).into(imageView);
        }
        Button btnOk = dialog.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }


    public void openWebPage(String url) {
        Uri webpage = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
        // With no app able to handle the URL, resolveActivity returns null and nothing happens,
        // instead of startActivity throwing ActivityNotFoundException.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    public void setOnServiceupdate(OnServiceupdate onServiceupdate) {
        this.onServiceupdate = onServiceupdate;
    }

    private void openWebViewActivity(String title, String url) {
        Intent intent = new Intent(HomeScreen.this, WebviewLoad.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * Reads whatever fragment sits in inflate_layout at the moment; onResume compares its simple
     * name against "DefaultFragment".
     */
    public String getCurrentFragmentName() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.inflate_layout);
        return fragment.getClass().getSimpleName();
    }

    public Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.inflate_layout);
    }

    @Override
    protected void onResume() {
        super.onResume();

        Log.d("TAGGGGGG", getCurrentFragmentName());
        // Returning to a section other than the landing page or the scanner calls the login
        // service again so that section can refresh its data.
        if (!getCurrentFragmentName().equals("DefaultFragment") && !(getCurrentFragment() instanceof ScannerFragment)) {
            callLoginWs();
        }
    }

    void doFragment(
            Fragment fr) {
        // A null fragment is ignored. replace removes whatever fragment the container held before,
        // so only one section is shown at a time.
        if (fr != null) {
            CLASS_NAME = fr.getClass()
                    .getSimpleName();
            FragmentTransaction transaction = getSupportFragmentManager()
                    .beginTransaction();
            transaction.replace(R.id.inflate_layout, fr);
            transaction.commit();
        }
    }

    private void onMenuItemClick(int menuStringResId) {
        // hide show appointments header
        mApptShow.setVisibility(View.GONE);
        // Every section switches the header from landing mode to title mode: header image, photo
        // and header action button hidden, title shown.
        if (image_header.getVisibility() == View.VISIBLE) {
            image_header.setVisibility(View.GONE);
        }
        if (menutitle.getVisibility() == View.GONE) {
            menutitle.setVisibility(View.VISIBLE);
        }


        if (photos.getVisibility() == View.VISIBLE) {
            photos.setVisibility(View.GONE);
        }
        // The title comes from the menu string first; Stories and Notebook overwrite it with their
        // own text in their cases.
        menutitle.setText(getString(menuStringResId));
        // An id of exactly 13 skips the switch and only calls the login service.
        if (menuStringResId != 13) {
            switch (menuStringResId) {
                case R.string.menu_share_your_story:
                    menutitle.setText("Stories");
                    // Stories, Notes and ScannerFragment each get the shared header button through
                    // a static field before they are created, so the fragment can show it and set
                    // its action.
                    StoriesFragment.ibAddStories = mApptShow;
                    mFragment = new StoriesFragment();
                    Bundle storiesArgs = new Bundle();
                    storiesArgs.putString("key1", "Your Story");
                    storiesArgs.putString("key2", "stories");
                    mFragment.setArguments(storiesArgs);
                    doFragment(mFragment);
                    break;
                case R.string.menu_floorplan:
                    mFragment = floorplanFragment.newInstance("floor_plan");
                    doFragment(mFragment);
                    break;
                case R.string.menu_locations:
                    mFragment = new LocationsFragment();
                    doFragment(mFragment);

                    break;
                case R.string.menu_speakers:
                    mFragment = ArtistsFragment.newInstance("speaker");
                    doFragment(mFragment);
                    break;

                case R.string.menu_sponsors:
                    mFragment = ArtistsFragment.newInstance("sponser");
                    doFragment(mFragment);
                    break;

                case R.string.menu_show_info:
                    mFragment = Leader.newInstance("welcome_letter");
                    doFragment(mFragment);
                    break;

                case R.string.messages:
                    // calling push messages fragment
                    mFragment = PushMessagesFragment.newInstance("push_messages");
                    doFragment(mFragment);
                    break;

                case R.string.menu_photos:
                    mFragment = new GalleryFragment();
                    Bundle galleryArgs = new Bundle();
                    galleryArgs.putString("key1", "gallery");
                    mFragment.setArguments(galleryArgs);
                    doFragment(mFragment);
                    break;

                case R.string.menu_schedule:

                    mFragment = AgendaNewFragment.newInstance("schedules");
                    doFragment(mFragment);
                    break;


                case R.string.menu_take_notes:
                    Notes.addNoteBtn = mApptShow;
                    menutitle.setText("Notebook");
                    mFragment = Notes.newInstance("notes");
                    doFragment(mFragment);
                    break;

                case R.string.menu_contact_us:
                    mFragment = new FormFragment();
                    Bundle f = new Bundle();
                    f.putString("key1", "Message");
                    f.putString("key2", "contact");
                    // location must be non-null here; its id goes into the form arguments along
                    // with the title and form type keys.
                    f.putString("location_id", location.getLocationId());
                    mFragment.setArguments(f);
                    doFragment(mFragment);
                    break;

                case R.string.menu_the_btc_show:
                    // Both website entries load a fixed page inside WebsiteFragment, passing the
                    // URL under "key1".
                    WebsiteFragment fr = new WebsiteFragment();
                    Bundle bndl = new Bundle();
                    bndl.putString("key1", "https://www.instagram.com/explore/tags/thebtcshow/");
                    fr.setArguments(bndl);
                    doFragment(fr);
                    break;

                case R.string.menu_oneshot_hair_awards:
                    WebsiteFragment webFr = new WebsiteFragment();
                    Bundle bn = new Bundle();
                    bn.putString("key1", "http://oneshot.behindthechair.com/");
                    webFr.setArguments(bn);
                    doFragment(webFr);
                    break;

                case R.string.menu_my_points:
                    ScannerFragment.informationBtn = mApptShow;
                    mFragment = new ScannerFragment();
                    doFragment(mFragment);
                    break;

                case R.string.menu_survey:
                    doFragment(new SurveyFragment());
                    break;

                case R.string.menu_logout:
                    // Logout goes to Globals and swaps no fragment, so the title set above stays
                    // as the menu text.
                    Globals.logout(HomeScreen.this);
                    break;

                default:
                    break;
            }
        } else {
            callLoginWs();
        }
    }

    private void callLoginWs() {
        // Without a connection no request is made; Globals shows its no-internet alert for this
        // activity instead.
        if (Globals.haveInternet(this)) {
            new DoLogin(this, location.getLocationId(),
                    new LoginServiceResponseListener() {
                        @Override
                        public void onLoginSuccess(String res) {
                            // If the fragment in the container does not implement OnServiceupdate,
                            // or the container is empty, the cast or call throws and the exception
                            // is printed, so a successful login then refreshes nothing. A failed
                            // login is ignored.
                            try {
                                ((OnServiceupdate) getCurrentFragment()).onServicedataupdated();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onLoginFailure(String error) {
                        }
                    }).execute();
        } else {
            Globals.showInternetConnectionAlertAndGoBack(HomeScreen.this);
        }
    }


    /**
     * Backs the menu ListView with menuStringResIds; item and id are both just the position.
     */
    class MenuAdapter extends BaseAdapter {
        LayoutInflater li;
        TextView title;

        MenuAdapter(Context ctx) {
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
            // Each call inflates a new row, sets its text and attaches a click listener that opens
            // the row's menu entry.
            convertView = li.inflate(R.layout.menu_listitem, null);
            title = convertView.findViewById(R.id.menuTitle);
            title.setText(getString(menuStringResIds[position]));
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    onMenuItemClick(menuStringResIds[position]);
                }
            });
            return convertView;
        }
    }

    /**
     * Opens the system share chooser with the salon name as subject and the message as plain text.
     */
    void ShareProfileApp(String share_msg) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, Globals.SALON_NAME);

        sharingIntent.putExtra(Intent.EXTRA_TEXT, share_msg);

        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    /**
     * Background request for the user's shareable profile link: a progress dialog is shown, the
     * request runs off the main thread, then the dialog is closed and the result is parsed on the
     * main thread.
     */
    class ShareMyProfile extends AsyncTask<Void, Integer, String> {
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Shows the progress dialog
            pd = Globals.createProgressDialog(ctx);
            pd.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            HashMap<String, String> nameValuePairs = new HashMap<String, String>();

            // Posts the salon id held in Globals and the staff id saved in preferences to the
            // share-profile endpoint.
            nameValuePairs.put("salon_id", Globals.SALON_ID);
            nameValuePairs.put("staff_id", Globals.loadPreferences(ctx, "staff_id"));

            String responce = ServerMethod.postParams(ctx, Globals.SHARE_MY_PROFILE,
                    nameValuePairs);
            Globals.Log("Share My profile Response:" + responce);

            return responce;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The dialog is cancelled before parsing, so it also closes when the response cannot
            // be parsed.
            pd.cancel();
            try {

                JSONObject jsonObject = new JSONObject(result);

                // Both "status" and "URL" are read before the status test, so a response missing
                // either key goes to the catch block and the user sees no message.
                String strStatus = jsonObject.getString("status");
                String sharableURl = "Hi,\n\nPlease Check out my profile page \n\n"
                        + jsonObject.getString("URL");

                // Only a status of "true", in any letter case, opens the share sheet; any other
                // value shows an error alert.
                if (strStatus.equalsIgnoreCase("true")) {

                    ShareProfileApp(sharableURl);
                } else {
                    Globals.showAlert(ctx, "Share My Profile",
                            "Error occured please try again later");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The public void method taking a View is the form an android:onClick layout attribute can
     * call; it closes the screen.
     */
    public void onBackButtonClick(View view) {
        finish();
    }

    /**
     * Returns to the landing view by running the same handler as a tap on the vision image.
     */
    public void loadDefaultFragment() {
        ivVision.performClick();
    }


}
