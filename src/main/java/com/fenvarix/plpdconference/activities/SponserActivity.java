/*
 * A BaseActivity subclass whose layout comes from getLayoutResource; all of its content arrives in
 * one Serializable extra, so nothing is fetched from the server except the image.
 */
package com.fenvarix.plpdconference.activities;

import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvarix.plpdconference.BaseActivity;
import com.fenvarix.plpdconference.Globals;
import com.fenvarix.plpdconference.R;
import com.fenvarix.plpdconference.pojos.SponserVo;

/**
 * Shows one sponsor or speaker passed as the "key1" extra: name as title, image and the HTML
 * description.
 */
public class SponserActivity extends BaseActivity {

    ImageView ivImage;
    TextView tvDescription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ivImage = findViewById(R.id.iv_image);
        tvDescription = findViewById(R.id.tv_description);

        // The opening screen must have put a SponserVo under key1. The image goes through
        // setImageFromUrl, so an empty address shows the loading icon.
        SponserVo sponserVo = (SponserVo) getIntent().getSerializableExtra("key1");
        setActionBarTitle(sponserVo.getName());
        Globals.setImageFromUrl(this, sponserVo.getImage(), ivImage);
        // Html.fromHtml turns the description's tags into styled text instead of showing them.
        tvDescription.setText(Html.fromHtml(sponserVo.getDescription()));
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_sponser;
    }
}
