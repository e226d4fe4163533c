/*
 * Tests the points screen: a HomeScreen opened at the my-points menu, a camera picture that may
 * hold a QR code, the quiz a vendor code opens, and the offers page with its redeem dialog. ZXing
 * is used both ways: qrPicture writes a code into a Bitmap that scan hands back as the camera's
 * result, and decode reads the code shown in the redeem dialog back into text. Each test builds
 * its own screen through myPoints, so no state passes between tests through fields.
 */
package com.fenvarix.plpdconference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fenvarix.plpdconference.activities.RedeemOffersActivity;
import com.fenvarix.plpdconference.pojos.Location;
import com.fenvarix.plpdconference.pojos.Questions;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class PointsTest extends AppTest {

    /**
     * Logs in from a bare Activity, then builds the HomeScreen that navigate started for the
     * my-points menu and a location with id 1.
     */
    private HomeScreen myPoints() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        logIn(activity);
        HomeScreen.navigate(activity, R.string.menu_my_points, new Location("1", "FedEx PLPD Summit"));
        return Robolectric.buildActivity(HomeScreen.class, shadowOf(activity).getNextStartedActivity()).setup().get();
    }

    /** Scan, then hand the camera's picture back; returns the screen. */
    private HomeScreen scan(Bitmap picture) {
        HomeScreen home = myPoints();
        // The scan button has to start an image-capture intent; receiveResult then returns the
        // picture in the data extra, the extra a camera uses for its thumbnail.
        click(home, R.id.btn_scan);
        Intent camera = shadowOf(home).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(home).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        return home;
    }

    private static Bitmap qrPicture(String text) throws Exception {
        // Encoding at 200 by 200 maps each BitMatrix cell to one bitmap pixel; set cells become
        // black and the others white.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    private static String decode(Bitmap bitmap) throws Exception {
        // Copies every pixel as an ARGB int, with the row stride equal to the width, for
        // RGBLuminanceSource; HybridBinarizer thresholds them for QRCodeReader, which throws if it
        // finds no code.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    @Test
    public void scanningAVendorCodeOpensItsQuiz() throws Exception {
        // VENDOR1 leads to a quiz intent carrying the code and a serialized list of 2 questions,
        // the first with 3 answers.
        HomeScreen home = scan(qrPicture("VENDOR1"));
        Intent quiz = waitForNextActivity(home);
        assertEquals(QuestionActivity.class.getName(), quiz.getComponent().getClassName());
        assertEquals("VENDOR1", quiz.getStringExtra("code"));
        ArrayList<Questions> questions = (ArrayList<Questions>) quiz.getSerializableExtra("questionsList");
        assertEquals("Which service ships overnight?", questions.get(0).question);
        assertEquals(3, questions.get(0).answers.size());
        assertEquals(2, questions.size());
    }

    @Test
    public void aPictureWithoutAKnownCodeOpensNothing() throws Exception {
        // A freshly created bitmap is blank, so an alert reports no code and no activity starts.
        HomeScreen home = scan(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        assertEquals("No code was found in the picture.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertNull(shadowOf(home).getNextStartedActivity());

        home = scan(qrPicture("NOVENDOR"));
        // A readable code with no quiz gives a different message, and the test waits for it
        // because it does not appear at once.
        waitFor(() -> "No quiz found for this code.".contentEquals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void submittingTheQuizTellsTheNumberRight() throws Exception {
        Intent quiz = waitForNextActivity(scan(qrPicture("VENDOR1")));
        QuestionActivity activity = Robolectric.buildActivity(QuestionActivity.class, quiz).setup().get();
        View submit = activity.findViewById(R.id.submit);
        // Submit stays hidden until an answer has been picked.
        assertEquals(View.GONE, submit.getVisibility());
        RecyclerView rvQuiz = activity.findViewById(R.id.rv_quiz);
        // Measuring and laying out by hand gives the RecyclerView a size, so it creates the child
        // rows the test reads.
        rvQuiz.measure(0, 0);
        rvQuiz.layout(0, 0, 480, 2000);
        RadioGroup first = rvQuiz.getChildAt(0).findViewById(R.id.rg_answers);
        assertEquals("Which service ships overnight?", ((TextView) rvQuiz.getChildAt(0).findViewById(R.id.tv_question)).getText().toString());
        first.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, submit.getVisibility());
        ((RadioGroup) rvQuiz.getChildAt(1).findViewById(R.id.rg_answers)).getChildAt(0).performClick();
        submit.performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage() != null);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // The picks are the first question's second choice and the second question's first choice;
        // the message counts 1 of them as right.
        assertEquals("You got 1 questions correct", shadowOf(alert).getMessage().toString());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // The server keeps ten points for the right answer.
        logIn(activity);
        // 130 is 10 above the 120 that a fresh points screen shows in the redeem test.
        assertEquals("130", Globals.loadPreferences(activity, "points"));
    }

    @Test
    public void redeemShowsTheQrCodeOfClientAndOffer() throws Exception {
        HomeScreen home = myPoints();
        assertEquals("Your points: 120", ((TextView) home.findViewById(R.id.tv_points)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.apptShow).getVisibility());
        click(home, R.id.apptShow);
        Intent offers = shadowOf(home).getNextStartedActivity();
        RedeemOffersActivity activity = Robolectric.buildActivity(RedeemOffersActivity.class, offers).setup().get();
        RecyclerView rvOffers = activity.findViewById(R.id.rv_offers);
        rvOffers.measure(0, 0);
        rvOffers.layout(0, 0, 480, 2000);
        // All three offers are created as children within the 2000-pixel layout.
        assertEquals(3, rvOffers.getChildCount());
        // 120 points cover the offers of 50 and 100, not the one of 500.
        String[] costs = {"50", "100", "500"};
        int[] redeem = {View.VISIBLE, View.VISIBLE, View.INVISIBLE};
        // Costs and redeem visibility are checked row by row in the order the offers come.
        for (int i = 0; i < 3; i++) {
            assertEquals(costs[i], ((TextView) rvOffers.getChildAt(i).findViewById(R.id.tv_points)).getText().toString());
            assertEquals(redeem[i], rvOffers.getChildAt(i).findViewById(R.id.tv_redeem).getVisibility());
        }
        // Redeeming the second offer, cost 100, opens a dialog whose QR bitmap is decoded back to
        // text.
        rvOffers.getChildAt(1).findViewById(R.id.tv_redeem).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ImageView qrCode = dialog.findViewById(R.id.iv_qr_code);
        // Base64 of client id "1" and of offer id "2".
        assertEquals("MQ==###Mg==", decode(((BitmapDrawable) qrCode.getDrawable()).getBitmap()));
        // ll_done both closes the dialog and finishes the offers activity.
        dialog.findViewById(R.id.ll_done).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }
}
