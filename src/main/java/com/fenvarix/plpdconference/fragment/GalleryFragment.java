/*
 * Shows a three-column grid of gallery items stored as JSON in preferences under the key given by
 * the "key1" argument, and lets the user upload a new photo to the server. Tapping the host
 * activity's photo view asks the hosting DynamicPermissionsActivity for storage and camera
 * permissions. Once they are granted, a dialog offers camera or gallery, and the picked image
 * returns through onActivityResult under request code 0 or 1. ExecuteMultipartPost then posts it
 * as a JPEG multipart body on a background thread. When the server replies with a true status the
 * fragment is detached and reattached, which rebuilds its view and rereads the stored list through
 * init, and onServicedataupdated reruns init as well.
 */
package com.fenvarix.plpdconference.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.fenvarix.plpdconference.DynamicPermissionsActivity;
import com.fenvarix.plpdconference.Globals;
import com.fenvarix.plpdconference.OnServiceupdate;
import com.fenvarix.plpdconference.R;
import com.fenvarix.plpdconference.fragment.adapters.GalleryRvAdapter;
import com.fenvarix.plpdconference.pojos.GalleryVo;
import com.fenvarix.plpdconference.util.Utils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.LinkedHashSet;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class GalleryFragment extends Fragment implements OnServiceupdate
{
    /**
     * Filled by ButterKnife.bind in onCreateView and null until then, so init can only run after
     * the bind.
     */
    @BindView(R.id.rv_gallery)
    RecyclerView rvGallery;
    /**
     * Belongs to the host activity's layout, not to this fragment's, which is why it is found
     * through getActivity rather than bound alongside rvGallery.
     */
    ImageView imageView;


    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater,  @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.frgmt_gallery, container, false);
        ButterKnife.bind(this, view);

        // Three items per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        rvGallery.setLayoutManager(layoutManager);
        rvGallery.setItemAnimator(new DefaultItemAnimator());

        // The click handler below casts the host to DynamicPermissionsActivity, so this fragment
        // must sit in such an activity or the tap throws ClassCastException.
        imageView=getActivity().findViewById(R.id.photo);
        imageView.setVisibility(View.VISIBLE);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((DynamicPermissionsActivity)getActivity()).
                        requestDynamicPermissions(new DynamicPermissionsActivity.DynamicPermissionsListener() {
                            @Override
                            public void addRequiredPermissions(LinkedHashSet<String> requiredPermissions) {
                                // All three permissions are requested together, and the upload
                                // choice appears only from onRequestedPermissionsGranted, so
                                // neither the camera nor the picker starts without them.
                                requiredPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                                requiredPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                requiredPermissions.add(Manifest.permission.CAMERA);
                            }

                            @Override
                            public void onRequestedPermissionsGranted() {

                                imagestype();
                            }
                        });
            }
        });


        // Runs after bind because init fills rvGallery.
        init();

        return view;
    }


    /**
     * Reads the stored JSON text for the "key1" argument, turns it into GalleryVo objects and sets
     * a new adapter over them; it expects the arguments bundle to be present. Each call replaces
     * the adapter, so calling it again after the stored text changes redraws the grid with the new
     * list.
     */
    void init()
    {
        String content = Globals.loadPreferences(getContext(), getArguments().getString("key1"));
        Utils.log(this,"content : " + content);

        // An anonymous TypeToken subclass keeps the full List<GalleryVo> type at runtime, which a
        // plain List.class would lose to erasure.
        Type listType = new TypeToken<List<GalleryVo>>(){}.getType();
        List<GalleryVo> galleryVoList = Utils.getSpecificVoList(content, listType);
        Globals.log("galleryVoList.toString() : " + galleryVoList.toString());

        rvGallery.setAdapter(new GalleryRvAdapter(galleryVoList));
        rvGallery.setHasFixedSize(true);

        // Keeps up to 20 off-screen item views ready instead of rebinding them on each scroll.
        rvGallery.setItemViewCacheSize(20);
        rvGallery.setDrawingCacheEnabled(true);
        rvGallery.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
    }


    /**
     * Shows the upload-source choice: the positive button starts the camera, the negative one the
     * picker, and the neutral one only closes the dialog.
     */
    public void imagestype()
    {

        AlertDialog.Builder alertDialog=new AlertDialog.Builder(getActivity());
        alertDialog.setMessage("Select your way to upload");



        // Touching outside or pressing back does not close it, so the user must choose one of the
        // three buttons.
        alertDialog.setCancelable(false);

        alertDialog.setPositiveButton("Camera", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int id)
            {
                openCamera();
                dialog.dismiss();
            }
        });


        alertDialog.setNegativeButton("Gallery", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int id) {
                openGallery();
                dialog.dismiss();
            }
        });

        alertDialog.setNeutralButton("Cancel", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();

            }
        });

        AlertDialog alert=alertDialog.create();
        alert.show();
        // The buttons are read after show because the dialog creates them when shown; before that
        // getButton returns null.
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
        alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.WHITE);
        alert.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(Color.WHITE);

    }

    private void openCamera() {
        Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Request code 0 routes the result to the camera branch of onActivityResult; with no
        // EXTRA_OUTPUT the camera returns only a small bitmap in the "data" extra.
        startActivityForResult(takePicture, 0);
    }

    private void openGallery() {
        Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 1 routes the result to the gallery branch, which receives a content URI of
        // the chosen image rather than a bitmap.
        startActivityForResult(pickPhoto, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        switch (requestCode) {
            case 0:
                // A cancelled capture uploads nothing.
                if (resultCode == Activity.RESULT_OK) {
                    Bitmap takenImage  = (Bitmap) imageReturnedIntent.getExtras().get("data");
                    Log.d("GCMBaseIntentService", "onActivityResult: "+takenImage);
                    if(takenImage!=null)
                    {
                        new ExecuteMultipartPost(takenImage).execute();
                    }

                }

                break;
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    Uri selectedImage = imageReturnedIntent.getData();
                    try
                    {
                        // Decodes the full image through the content resolver; on IOException the
                        // trace is printed and nothing is uploaded.
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), selectedImage);
                        if(bitmap!=null)
                        {
                            new ExecuteMultipartPost(bitmap).execute();
                        }

                    } catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                    break;
                }
        }
    }

    /**
     * Uploads one bitmap. onPreExecute shows a blocking progress dialog on the UI thread,
     * doInBackground compresses and posts the image off it, and onPostExecute, back on the UI
     * thread, closes the dialog and reads the reply. The dialog field is set in onPreExecute and
     * read in onPostExecute, so both run on the same instance, as execute ensures.
     */
    class ExecuteMultipartPost extends AsyncTask<String, String, String> {
        Bitmap bitmap;
        ProgressDialog progressDialog;
        public ExecuteMultipartPost(Bitmap takenImage) {
            bitmap = takenImage;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Uploading...");
            // The user cannot dismiss it, so it stays up until onPostExecute closes it.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // JPEG at quality 90 of 100, written into memory so the whole image goes out as
                // one byte array.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
                byte[] data = bytes.toByteArray();
                HttpClient httpClient = new DefaultHttpClient();
                HttpPost postRequest = new HttpPost(Globals.ADD_GALLERY_IMAGE);
                // The server receives the image as form field "image" with the file name
                // "temp.jpg", whether it came from the camera or the gallery.
                ByteArrayBody bab = new ByteArrayBody(data, "temp.jpg");
                MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
                reqEntity.addPart("image", bab);
                postRequest.setEntity(reqEntity);
                HttpResponse response = httpClient.execute(postRequest);
                BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent(), "UTF-8"));
                String sResponse;
                StringBuilder stringBuilder = new StringBuilder();
                // readLine drops line breaks, so a reply spread over several lines is joined into
                // one string; JSON parsing later is unaffected.
                while ((sResponse = reader.readLine()) != null) {
                    stringBuilder = stringBuilder.append(sResponse);
                }
                reader.close();
                httpClient.getConnectionManager().shutdown();
                System.out.println("Response: " + stringBuilder);
                return stringBuilder.toString();
            } catch (Exception e) {
                Log.e(e.getClass().getName(), String.valueOf(e.getMessage()));
                return null;
            }
        }


        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            Log.d("SKP", "onPostExecute: " + response);
            // Dismissed before parsing, so a reply that is not the JSON below does not leave it up.
            progressDialog.dismiss();
            // upload failed: no response to parse
            if (response == null) {
                return;
            }
            try {
                JSONObject sResponse = new JSONObject(response);
                // A missing "status" or "message" field throws JSONException, so no alert is shown
                // and the fragment is not refreshed.
                boolean isSuccess = sResponse.getBoolean("status");
                String message = sResponse.getString("message");
                if (isSuccess) {
                    FragmentManager fragmentManager = getFragmentManager();
                    // Detaching and reattaching the same fragment destroys and recreates its view,
                    // so onCreateView and init run again and the grid rereads the stored list.
                    fragmentManager.beginTransaction().detach(GalleryFragment.this).attach(GalleryFragment.this).commit();
                }
                // The server's message is shown on success and on failure alike.
                Globals.showAlert(getActivity(), "", message);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onServicedataupdated() {
        // Rebuilds the grid from the stored list when the host reports fresh service data.
        init();
    }

}
