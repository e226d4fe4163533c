/*
 * Builds the redeem offers list from two values saved in preferences: the points total, and the
 * offers as a JSON list that Gson turns into Offer objects. The adapter receives the points before
 * the offers, so each offer can be judged against them. BaseActivity provides the action bar whose
 * title is set here.
 */
package com.fenvarix.plpdconference.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvarix.plpdconference.BaseActivity;
import com.fenvarix.plpdconference.Globals;
import com.fenvarix.plpdconference.R;
import com.fenvarix.plpdconference.adapters.RedeemInformationRvAdapter;
import com.fenvarix.plpdconference.pojos.Offer;

import java.util.List;

/**
 * The offers saved at login ("offers"), each enabled when the client's points ("points") cover it.
 */
public class RedeemOffersActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle(getString(R.string.points_redeem_offers_title));
        setRightSideElement(0);

        String points = Globals.loadPreferences(this, "points");
        // An unsaved points value counts as 0; a saved one must be whole-number text, e.g. "120"
        // gives 120.
        RedeemInformationRvAdapter redeemInformationRvAdapter =
                new RedeemInformationRvAdapter(this, points.isEmpty() ? 0 : Integer.parseInt(points));

        RecyclerView rvOffers = findViewById(R.id.rv_offers);
        rvOffers.setLayoutManager(new LinearLayoutManager(this));
        rvOffers.setAdapter(redeemInformationRvAdapter);

        List<Offer> offers = new Gson().fromJson(Globals.loadPreferences(this, "offers"),
                new TypeToken<List<Offer>>() {
                }.getType());
        redeemInformationRvAdapter.updateItems(offers);
    }

    @Override
    protected int getLayoutResource() {
        // Layout for this screen; onCreate looks up rv_offers after super.onCreate has run.
        return R.layout.activity_redeem_offers;
    }
}
