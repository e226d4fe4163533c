/*
 * Parses the stored survey into questionList, inflates one row per question through
 * SurveyArrayAdapter and adds every row to a LinearLayout, then on submit reads each row's
 * ll_option tag to build the answers. Row i stands for questionList entry i, because rows are
 * added in list order and nothing else is added to the layout. A service update rebuilds all rows,
 * which drops any choices made so far.
 */
package com.fenvarix.plpdconference.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvarix.plpdconference.Globals;
import com.fenvarix.plpdconference.OnServiceupdate;
import com.fenvarix.plpdconference.R;
import com.fenvarix.plpdconference.adapters.SurveyArrayAdapter;
import com.fenvarix.plpdconference.interfaces.ServiceResponseListener;
import com.fenvarix.plpdconference.pojos.NormalResponseVo;
import com.fenvarix.plpdconference.pojos.Option;
import com.fenvarix.plpdconference.pojos.Question;
import com.fenvarix.plpdconference.util.Utils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the survey questions stored as "survey", each with its chosen option, and posts the
 * answers. Every row stays in the layout, so each keeps its choice in its ll_option tag.
 */
public class SurveyFragment extends Fragment implements OnServiceupdate {

    LinearLayout llQuestions;
    List<Question> questionList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frgmt_survey, container, false);
        llQuestions = view.findViewById(R.id.ll_questions);
        view.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        init();

        return view;
    }

    /**
     * The stored value must be a JSON array of Question objects. The adapter makes one row per
     * question.
     */
    void init() {
        String content = Globals.loadPreferences(getContext(), "survey");
        Type listType = new TypeToken<List<Question>>(){}.getType();
        questionList = new Gson().fromJson(content, listType);

        SurveyArrayAdapter surveyArrayAdapter = new SurveyArrayAdapter(getActivity(), R.layout.survey_listitem, questionList);
        // Clearing first keeps a rebuild from stacking new rows under the old ones, which would
        // break the match between row index and question index.
        llQuestions.removeAllViews();
        for (int i = 0; i < surveyArrayAdapter.getCount(); i++) {
            // Passing null as convertView makes the adapter create each row, and the rows are kept
            // rather than recycled.
            llQuestions.addView(surveyArrayAdapter.getView(i, null, llQuestions),
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Posts every question whose row holds a chosen Option. Questions without options are left
     * out.
     */
    void submit() {
        JSONArray answers = new JSONArray();
        try {
            for (int i = 0; i < llQuestions.getChildCount(); i++) {
                Object tag = llQuestions.getChildAt(i).findViewById(R.id.ll_option).getTag();
                // A row with no chosen option has a null or non-Option tag and is skipped. With
                // three questions and choices in rows 0 and 2, answers holds two objects, for
                // questions 0 and 2.
                if (tag instanceof Option) {
                    JSONObject answer = new JSONObject();
                    answer.put("question_id", questionList.get(i).getId());
                    answer.put("option_id", ((Option) tag).getId());
                    answers.put(answer);
                }
            }
        } catch (JSONException e) {
            // A JSON error stops the loop, but the answers built so far are still posted.
            e.printStackTrace();
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("client_id", Globals.loadPreferences(getActivity(), "client_id"));
        // The whole array travels as one JSON string in a single form field.
        params.put("answers", answers.toString());
        Utils.makeServiceCall(getActivity(), Globals.SUBMIT_SURVEY, params, new ServiceResponseListener() {
            @Override
            public void onServiceResponse(String response) {
                // The reply is read as a NormalResponseVo, and only its message is shown.
                NormalResponseVo normalResponseVo = Utils.getSpecificVo(response, NormalResponseVo.class);
                Globals.showAlert(getActivity(), "", normalResponseVo.getMessage());
            }
        });
    }

    @Override
    public void onServicedataupdated() {
        init();
    }
}
