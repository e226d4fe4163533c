/*
 * Collects a name and a message and posts them to Globals.ADD_MESSAGE with Volley, together with
 * the stored 'email' preference and argument values. onCreateView inflates the form, applies a
 * background for 'location_id', binds views through ButterKnife and shows 'key1' as the header.
 * The submit button calls submit, which validates, shows a progress dialog and queues a POST.
 * Success shows a non-cancelable dialog and failure shows a toast. onDestroyView unbinds the views
 * and onDestroy stops the queue.
 */
package com.fenvarix.plpdconference.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.fenvarix.plpdconference.Globals;
import com.fenvarix.plpdconference.HomeScreen;
import com.fenvarix.plpdconference.OnServiceupdate;
import com.fenvarix.plpdconference.R;

import java.util.HashMap;
import java.util.Map;

/**
 * To handle the forms in the application.
 */
public class FormFragment extends Fragment implements OnServiceupdate {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_message_body)
    EditText etMessageBody;
    @BindView(R.id.tv_body_header)
    TextView tvBodyHeader;
    /**
     * Returned by ButterKnife.bind; onDestroyView uses it to clear the bound view fields.
     */
    private Unbinder unbinder;
    // One queue serves every submit of this screen; it is stopped when the screen goes.
    private RequestQueue requestQueue;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frgmt_form, container, false);
        // Arguments must be set before the view is created. This and later reads expect
        // 'location_id', 'key1' and 'key2', with 'title' optional.
        Globals.setLocationSpecificBg(rootView, getArguments().getString("location_id"));
        // Bind must come after inflation and before tvBodyHeader is used, since that field stays
        // null until bind fills it.
        unbinder = ButterKnife.bind(this, rootView);
        Globals.log("getArguments().getString(Constants.KEY1) : " + getArguments().getString("key1"));
        tvBodyHeader.setText(getArguments().getString("key1"));
        return rootView;
    }

    @OnClick(R.id.btn_submit)
    void submit() {
        Globals.log("submit().");

        // Invalid input has already been reported by a toast inside isValidFormData, and nothing
        // is sent.
        if (!isValidFormData()) {
            return;
        }

        // Both listeners capture this dialog, so whichever of them Volley calls dismisses it.
        final ProgressDialog progressDialog = Globals.showProgressDialog(getContext());
        StringRequest loginRequest = new StringRequest(Request.Method.POST, Globals.ADD_MESSAGE,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Globals.dismissProgressDialog(progressDialog);
                        Globals.log("response : " + response);
                        final Dialog dialog = new Dialog(getContext());
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.custom_dialog);
                        // A non-null 'title' argument swaps in the story wording; otherwise the
                        // layout's own message stays.
                        if (getArguments().getString("title") != null) {
                            TextView tvMessage = dialog.findViewById(R.id.tv_message);
                            tvMessage.setText("Your story has been submitted and will be reviewed shortly.");
                        }
                        View okDialog = dialog.findViewById(R.id.btn_ok);
                        okDialog.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Globals.clearEditTextFields(etName, etMessageBody);
                                dialog.dismiss();
                                // A 'title' argument or a HomeScreen host closes the activity
                                // after OK; otherwise the user stays on the now-cleared form.
                                if (getArguments().getString("title") != null) {
                                    getActivity().finish();
                                }
                                if (getActivity() instanceof HomeScreen) {
                                    getActivity().finish();
                                }
                            }
                        });
                        // Not cancelable, so OK is the only way out, and the fields are cleared
                        // every time.
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Globals.dismissProgressDialog(progressDialog);
                        Globals.log("onErrorResponse()." + error.getMessage());
                        error.printStackTrace();
                        Globals.showToast(getContext(), getString(R.string.something_went_wrong));
                    }
                }) {
            // Volley calls this when it builds the request body, so the field values are read at
            // send time rather than when submit ran.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("name", etName.getText().toString());
                String email = Globals.loadPreferences(getActivity(), "email");
                hashMap.put("email", email);
                // Each '&' becomes 'ampamp;' before trimming. For example, 'A & B ' is sent as 'A
                // ampamp; B'.
                hashMap.put("message", etMessageBody.getText().toString()
                        .replace("&", "ampamp;").trim());
                hashMap.put("type", getArguments().getString("key2"));
                hashMap.put("location_id", getArguments().getString("location_id"));
                Globals.log("hashMap.toString() : " + hashMap.toString());
                return hashMap;
            }
        };
        // Created lazily on the first valid submit and reused by later ones.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getContext());
        }
        requestQueue.add(loginRequest);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (requestQueue != null) {
            // Stays null if no valid submit ever happened; otherwise stopping halts the queue's
            // dispatch threads.
            requestQueue.stop();
        }
    }

    private boolean isValidFormData() {
        // TextUtils.isEmpty is true only for null or zero length, so a name of only spaces passes.
        boolean isValid = !TextUtils.isEmpty(etName.getText())
                && !TextUtils.isEmpty(etMessageBody.getText());

        if (!isValid) {
            Globals.showToast(getContext(), "Please Enter All the Fields.");
        }
        return isValid;
    }

    @Override
    public void onServicedataupdated() {

    }

}
