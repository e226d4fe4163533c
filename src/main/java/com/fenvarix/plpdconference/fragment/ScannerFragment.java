/*
 * Shows the stored point count, lets the user photograph a vendor's QR code and turns that code
 * into a quiz. The camera returns a picture to onActivityResult, decodeVendorCode reads it with
 * ZXing, and getVendorQuestions posts the code with the client id and, on a true status, opens
 * QuestionActivity with the parsed questions. Any other status shows the server's message, and a
 * picture without a code shows an alert.
 */
package com.fenvarix.plpdconference.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.fenvarix.plpdconference.Globals;
import com.fenvarix.plpdconference.QuestionActivity;
import com.fenvarix.plpdconference.R;
import com.fenvarix.plpdconference.activities.RedeemOffersActivity;
import com.fenvarix.plpdconference.interfaces.ServiceResponseListener;
import com.fenvarix.plpdconference.pojos.Questions;
import com.fenvarix.plpdconference.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * My points: shows the client's points, scans a vendor's QR code with the camera and opens that
 * vendor's quiz. The header button handed in through informationBtn opens the offers.
 */
public class ScannerFragment extends Fragment {

    /**
     * Static and set by the host; onCreateView uses it without a null check, so it must be
     * assigned first.
     */
    public static ImageButton informationBtn;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frgmt_scanner, container, false);

        TextView tvPoints = view.findViewById(R.id.tv_points);
        // The stored points text is put into the points_your_points format once, so a later change
        // shows only when the view is built again.
        tvPoints.setText(getString(R.string.points_your_points, Globals.loadPreferences(getContext(), "points")));

        informationBtn.setVisibility(View.VISIBLE);
        informationBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), RedeemOffersActivity.class));
            }
        });

        view.findViewById(R.id.btn_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Request code 0 is the one onActivityResult checks for.
                startActivityForResult(takePicture, 0);
            }
        });

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        // The camera hands back its picture in the "data" extra.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            Bitmap takenImage = (Bitmap) imageReturnedIntent.getExtras().get("data");
            String vendorCode = decodeVendorCode(takenImage);
            if (vendorCode == null) {
                Globals.showAlert(getActivity(), "", getString(R.string.points_no_code_found));
            } else {
                getVendorQuestions(vendorCode);
            }
        }
    }

    /**
     * Reads the QR code in the picture. Returns null when the picture holds no readable code.
     */
    private String decodeVendorCode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One ARGB int per pixel; a 200 by 150 picture fills 30,000 entries, copied row by row
        // with a stride equal to the width.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // RGBLuminanceSource turns the colours into grey levels and HybridBinarizer splits them
        // into black and white, the form QRCodeReader reads.
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            return new QRCodeReader().decode(binaryBitmap).getText();
        } catch (NotFoundException | ChecksumException | FormatException e) {
            Utils.log(this, "No code found: " + e);
            return null;
        }
    }

    private void getVendorQuestions(final String vendorCode) {
        HashMap<String, String> params = new HashMap<>();
        // The client id is read from preferences at request time, so the request carries whichever
        // client is stored then.
        params.put("client_id", Globals.loadPreferences(getContext(), "client_id"));
        params.put("vendor_code", vendorCode);
        Utils.makeServiceCall(getActivity(), Globals.VENDOR_QUESTIONS, params, new ServiceResponseListener() {
            @Override
            public void onServiceResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getString also turns a JSON boolean into text, so both true and "true" pass
                    // this check.
                    if (jsonObject.getString("status").equals("true")) {
                        ArrayList<Questions> questionsList = new Gson().fromJson(jsonObject.getJSONArray("questions").toString(),
                                new TypeToken<ArrayList<Questions>>() {
                                }.getType());
                        Intent intent = new Intent(getActivity(), QuestionActivity.class);
                        // The list goes in as a Serializable extra, so the Questions objects must
                        // be serializable to be written into the intent.
                        intent.putExtra("questionsList", questionsList);
                        intent.putExtra("code", vendorCode);
                        startActivity(intent);
                    } else {
                        Globals.showAlert(getActivity(), "", jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    // A malformed response is only printed, and the user sees nothing.
                    e.printStackTrace();
                }
            }
        });
    }
}
