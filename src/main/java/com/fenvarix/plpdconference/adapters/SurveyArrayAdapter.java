/*
 * Shows a list of survey questions, each row holding the question text and an option area inside
 * ll_option. When a question has options, the area shows the current choice, and tapping it opens
 * a full-screen dialog listing the options. Picking one updates the row text, the ll_option tag
 * and the shared selectedOptions map, so the choice survives the row being rebuilt. Questions with
 * no options get the single_option layout with no click handling. The tag on ll_option holds the
 * current Option and is passed to OptionsArrayAdapter as the preselected item.
 */
package com.fenvarix.plpdconference.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvarix.plpdconference.Globals;
import com.fenvarix.plpdconference.R;
import com.fenvarix.plpdconference.pojos.Option;
import com.fenvarix.plpdconference.pojos.Question;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SurveyArrayAdapter extends ArrayAdapter {

    private final Context context;
    private final int resource;
    private List<Question> questionList;
    // The option picked for each question, so a row that is made again keeps it.
    private final Map<Question, Option> selectedOptions = new HashMap<>();
    /**
     * Set by ButterKnife.bind in getView; this one field is rebound on every call, so it refers to
     * the most recently built row.
     */
    @BindView(R.id.tv_question) TextView tvQuestion;


    public SurveyArrayAdapter(@NonNull Context context, @LayoutRes int resource, List<Question> questions) {
        super(context, resource, questions);
        this.context = context;
        this.resource = resource;
        questionList = questions;

    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // A new row is inflated on every call, so ll_option starts empty and receives exactly one
        // option view at the end of this method.
        View v = LayoutInflater.from(context).inflate(resource, null);
        // Must run before the setText below, because the bind is what assigns tvQuestion for this
        // row.
        ButterKnife.bind(this, v);

        Question question = questionList.get(position);
        tvQuestion.setText(question.getQuestion());

        LinearLayout llOption = v.findViewById(R.id.ll_option);
        View viewForOption;
        if (question.getOptions().size() > 0) {
            viewForOption = LayoutInflater.from(context).inflate(R.layout.multiple_options, null);
            final TextView tvSelectedOption = viewForOption.findViewById(R.id.tv_selected_option);
            // Falls back to the first option when nothing was picked; for options [A, B] the row
            // first shows A, and after B is chosen the map returns B.
            Option selectedOption = selectedOptions.containsKey(question) ? selectedOptions.get(question) : question.getOptions().get(0);
            tvSelectedOption.setText(selectedOption.getOption());
            llOption.setTag(selectedOption);    // Default selected Options
            Globals.log("llOption.getTag() : " + llOption.getTag());
            viewForOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Globals.log("Options need to be Displayed.");
                    final Dialog dialogChooseOption = new Dialog(context);
                    dialogChooseOption.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialogChooseOption.setContentView(R.layout.options_dialog);
                    dialogChooseOption.getWindow().setBackgroundDrawable(null);
                    DisplayMetrics metrics = new DisplayMetrics();
                    ((Activity) context).getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
                    int height = metrics.heightPixels;
                    int width = metrics.widthPixels;
                    dialogChooseOption.getWindow().setLayout(width, height);

                    TextView toolbartitle = dialogChooseOption.findViewById(R.id.text_view_toolbar_title);
                    toolbartitle.setText("Choose Option");

                    ListView lv = dialogChooseOption.findViewById(R.id.lv_options);
                    Globals.log("Before setAdapter - llOption.getTag() : " + llOption.getTag());
                    // The cast requires getOptions to return an ArrayList; the current tag tells
                    // the dialog adapter which option is already chosen.
                    OptionsArrayAdapter optionsArrayAdapter = new OptionsArrayAdapter(context, R.layout.options_listitem, (ArrayList<Option>) question.getOptions(), (Option) llOption.getTag());
                    lv.setAdapter(optionsArrayAdapter);
                    lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The row text, the tag and the map are all updated before dismissing,
                            // so a reopened dialog and a rebuilt row both show this choice.
                            Option option = (Option) parent.getItemAtPosition(position);
                            tvSelectedOption.setText(option.getOption());
                            llOption.setTag(option);
                            selectedOptions.put(question, option);
                            dialogChooseOption.dismiss();
                        }
                    });

                    dialogChooseOption.findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogChooseOption.dismiss();
                        }
                    });

                    dialogChooseOption.show();
                }
            });
        } else {
            // No click listener is attached, so rows for questions without options cannot open the
            // dialog.
            viewForOption = LayoutInflater.from(context).inflate(R.layout.single_option, null);
        }
        llOption.addView(viewForOption);

        return v;
    }

    @Override
    public int getCount() {
        // Counts from questionList, the same list that getView indexes by position.
        return questionList.size();
    }

    /**
     * Only logs; nothing else reacts to the result.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Globals.log("SurveyArrayAdapter - onActivityResult()");
    }
}
