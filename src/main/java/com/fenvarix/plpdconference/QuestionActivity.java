/*
 * Shows a quiz whose questions arrive as a serializable intent extra, records the user's choices,
 * and posts the answered ones to the server for scoring. The adapter reports each pick through
 * onarraypassed, which writes the answer into the matching Questions object in questionsList and
 * shows the submit button once anything is answered. Submit turns every answered question into a
 * SubmitAnswer, serializes the list with Gson and hands the JSON to Netwoekcall. Netwoekcall shows
 * a blocking progress dialog, posts the client id, vendor code and answers, then reports the score
 * or a retry message.
 */
package com.fenvarix.plpdconference;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fenvarix.plpdconference.pojos.Questions;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionActivity extends AppCompatActivity implements TrainingVideosQuizRvAdapter.Ondataclickpassthearray {
    private RecyclerView rvQuiz;
    /**
     * Handed to the adapter in onCreate; onarraypassed writes answers into its elements by
     * position and the submit handler reads them back.
     */
    ArrayList<Questions> questionsList = new ArrayList<>();
    ArrayList<SubmitAnswer> submitAnswerArrayList = new ArrayList<>();
    TrainingVideosQuizRvAdapter trainingVideosQuizRvAdapter;
    TextView submit;
    ImageView back;
    Context context;
    /**
     * Sent as vendor_id; stays "0" when the intent carries no "code" extra or reading it throws.
     */
    String vendor_code="0";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questions);
        context = this;
        submit = findViewById(R.id.submit);
        back = findViewById(R.id.back);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        trainingVideosQuizRvAdapter = new TrainingVideosQuizRvAdapter();

        questionsList.clear();
        questionsList.addAll((ArrayList<Questions>) getIntent().getSerializableExtra("questionsList"));
        Log.d("TAAAAAAAG", "onCreate: " + questionsList.size());
        rvQuiz = findViewById(R.id.rv_quiz);
        // getExtras() returns null when the intent has no extras, so the catch keeps the default
        // code instead of crashing.
        try {
            vendor_code = getIntent().getExtras().getString("code","0");
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        rvQuiz.setLayoutManager(new LinearLayoutManager(this));
        rvQuiz.addItemDecoration(new SimpleDividerItemDecoration(this));
        rvQuiz.setItemAnimator(new DefaultItemAnimator());
        trainingVideosQuizRvAdapter.updateItems(questionsList);
        // Registers this activity so each selection made in the list comes back through
        // onarraypassed.
        trainingVideosQuizRvAdapter.setOndataclickpassthearray(this);
        rvQuiz.setAdapter(trainingVideosQuizRvAdapter);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared first so tapping submit again does not send answers twice. Example:
                // answers "A", null, "C" for three questions give two entries, for the first and
                // third question ids.
                submitAnswerArrayList.clear();
                for (Questions questions : questionsList) {
                    SubmitAnswer submitAnswer = new SubmitAnswer();
                    submitAnswer.question_id = questions.questionId;
                    submitAnswer.client_answer = questions.answer;
                    if (questions.answer != null)
                        submitAnswerArrayList.add(submitAnswer);
                }
                Log.d("TAGGGGGGGGGG", "onClick: "+new Gson().toJson(submitAnswerArrayList));
                // Gson takes the JSON keys from the field names, e.g.
                // [{"question_id":"4","client_answer":"B"}].
                new Netwoekcall(new Gson().toJson(submitAnswerArrayList)).execute();
            }
        });
    }

    class Netwoekcall extends AsyncTask<Void, Void, String> {


        String answersJson;
        ProgressDialog progressDialog;

        public Netwoekcall(String answers) {
            answersJson = answers;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Not cancelable, so the dialog stays until onPostExecute dismisses it.
            progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
        }


        @Override
        protected String doInBackground(Void... params) {
            // The request carries three form fields: client_id from saved preferences, vendor_id,
            // and the answers JSON as one string.
            List<NameValuePair> pairs = new ArrayList<>(1);
            pairs.add(new BasicNameValuePair("client_id", Globals.loadPreferences(context, "client_id")));
            pairs.add(new BasicNameValuePair("vendor_id", vendor_code));
            pairs.add(new BasicNameValuePair("client_answers", answersJson));

            return ServerMethod.Postthevalues(Globals.Submit_Questions, pairs);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Dismissed before parsing so the dialog closes on every branch below.
            progressDialog.dismiss();
            JSONObject response;
            try {
                response = new JSONObject(s);
                // A true status shows the server's count, e.g. client_result "3" gives "You got 3
                // questions correct"; an unparseable body or a missing key lands in the catch,
                // which uses showAlert rather than showAlertAndGoBack.
                if (response.getBoolean("status")) {
                    Globals.showAlertAndGoBack(context, "", "You got " + response.getString("client_result") + " questions correct");
                } else {
                    Globals.showAlertAndGoBack(context, "", "Not Submitted. Please try again");
                }

            } catch (JSONException e) {
                e.printStackTrace();
                Globals.showAlert(context, "", "Not Submitted. Please try again");
            }
            Log.d("TAGGGGGGGgg", "onPostExecute: " + s);
        }
    }

    @Override
    public void onarraypassed(String value, int pos) {
        // Stores the answer at pos, then scans for any non-null answer; submit is visible exactly
        // while at least one question is answered, so passing null can hide it again.
        Boolean ans = false;
        questionsList.get(pos).answer = value;
        for (int i = 0; i < questionsList.size(); i++) {
            if (questionsList.get(i).answer != null) {
                ans = true;
                break;
            }
        }
        if (ans) {
            submit.setVisibility(View.VISIBLE);
        } else {
            submit.setVisibility(View.GONE);
        }
    }

    /**
     * Field names become the JSON keys the server receives.
     */
    class SubmitAnswer {
        String question_id;
        String client_answer;
    }
}
