/*
 * Lists redeemable offers and lets the user redeem one through a QR code. Each row shows an offer
 * and its point cost; rows whose cost is within the point total given at construction are drawn in
 * white with a visible Redeem button, and the rest are drawn in black with the button hidden.
 * Tapping Redeem opens a full-screen dialog holding a QR code built from the stored client id and
 * the offer id, and its Done button closes both the dialog and the owning RedeemOffersActivity.
 * Offers arrive through updateItems.
 */
package com.fenvarix.plpdconference.adapters;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidmads.library.qrgenearator.QRGEncoder;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.WriterException;
import com.fenvarix.plpdconference.Globals;
import com.fenvarix.plpdconference.R;
import com.fenvarix.plpdconference.activities.RedeemOffersActivity;
import com.fenvarix.plpdconference.pojos.Offer;
import com.fenvarix.plpdconference.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class RedeemInformationRvAdapter extends RecyclerView.Adapter<RedeemInformationRvAdapter.MyViewHolder> {

    private final RedeemOffersActivity redeemOffersActivity;
    private ArrayList<Offer> offers = new ArrayList<>();
    /**
     * Every offer's cost is compared against this value, which does not change after construction.
     */
    private final int currentTotalPoints;

    public RedeemInformationRvAdapter(RedeemOffersActivity redeemOffersActivity, int currentTotalPoints) {
        this.redeemOffersActivity = redeemOffersActivity;
        this.currentTotalPoints = currentTotalPoints;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.redeem_information_item, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        Context context = myViewHolder.itemView.getContext();
        final Offer offer = offers.get(i);
        myViewHolder.tvPoints.setText(offer.getPoints());
        myViewHolder.tvOffer.setText(offer.getOffer());

        // Points must be a whole-number string, or parseInt throws. Example: a cost of "500" with
        // 300 points is disabled, and a cost of "300" with 300 points is enabled.
        boolean enableMode = isEnableMode(offer.getPoints());

        myViewHolder.tvPoints.setTextColor(getColorCode(context, enableMode));
        myViewHolder.tvPointsLabel.setTextColor(getColorCode(context, enableMode));
        myViewHolder.tvOffer.setTextColor(getColorCode(context, enableMode));

        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
        // between enabled and disabled rows.
        myViewHolder.tvRedeem.setVisibility(enableMode ? View.VISIBLE : View.INVISIBLE);
        // The listener captures this row's offer and context, so the QR code is built for the
        // offer that was tapped.
        myViewHolder.tvRedeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.log("Redeem Clicked.");
                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.qr_code_dialog);

                Window window = dialog.getWindow();
                // The dialog fills the screen and its window background is transparent, so only
                // the layout's own drawing shows.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                ImageView ivQRCode = dialog.findViewById(R.id.iv_qr_code);

                String value = Globals.base64Encode(Globals.loadPreferences(context, "client_id")) + "###" + Globals.base64Encode(offer.getOfferId());

                // The dimension resource is converted to pixels and cut to an int to give the side
                // length of the QR image.
                QRGEncoder qrgEncoder = new QRGEncoder(value, null, "TEXT_TYPE", (int) context.getResources().getDimension(R.dimen._220sdp));
                try {
                    Bitmap bitmap = qrgEncoder.encodeAsBitmap();
                    ivQRCode.setImageBitmap(bitmap);
                } catch (WriterException e) {
                    e.printStackTrace();
                }

                dialog.findViewById(R.id.ll_done).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Utils.log(this, "Done Clicked.");
                        dialog.dismiss();
                        // Finishing the activity after Done ends the whole redeem screen, not just
                        // the dialog.
                        redeemOffersActivity.finish();
                    }
                });

                dialog.show();
            }
        });
    }

    private int getColorCode(Context context, boolean enableMode) {
        // White marks an offer the user can afford and black one that is out of reach.
        return context.getResources().getColor(enableMode ? R.color.white : R.color.black);
    }

    private boolean isEnableMode(String points) {
        return Integer.parseInt(points) <= currentTotalPoints;
    }

    @Override
    public int getItemCount() {
        return offers.size();
    }

    public void updateItems(List<Offer> offers) {
        this.offers.clear();
        // Copies the offers into the adapter's own list; the caller's list is not kept.
        this.offers.addAll(offers);
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_points)
        TextView tvPoints;
        @BindView(R.id.tv_offer)
        TextView tvOffer;
        @BindView(R.id.tv_points_label)
        TextView tvPointsLabel;
        @BindView(R.id.tv_redeem)
        TextView tvRedeem;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
