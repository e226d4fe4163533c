/*
 * A RecyclerView adapter over its own copy of the questions, each row showing the question text
 * and a RadioGroup built from its answers. Every bind rebuilds the buttons and checks the one
 * whose text equals the question's stored answer. A pick is reported to the listener with the
 * holder's current adapter position, so the listener must be set before the user can pick.
 */
package com.fenvarix.plpdconference;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fenvarix.plpdconference.pojos.Questions;

import java.util.ArrayList;
import java.util.List;

/**
 * Quiz rows: each question with its answers as radio buttons. Picking an answer hands it and the
 * row's position to the listener.
 */
public class TrainingVideosQuizRvAdapter extends RecyclerView.Adapter<TrainingVideosQuizRvAdapter.MyViewHolder> {

    /**
     * The adapter's own list, filled by copying in updateItems, so later changes to the caller's
     * list do not show until updateItems runs again.
     */
    private List<Questions> questionsList = new ArrayList<>();
    private Ondataclickpassthearray ondataclickpassthearray;

    public interface Ondataclickpassthearray {
        void onarraypassed(String value, int pos);
    }

    public void setOndataclickpassthearray(Ondataclickpassthearray ondataclickpassthearray) {
        this.ondataclickpassthearray = ondataclickpassthearray;
    }

    /**
     * Replaces every row and redraws them all.
     */
    public void updateItems(List<Questions> questionsList) {
        this.questionsList.clear();
        this.questionsList.addAll(questionsList);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.quiz_item, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, int i) {
        Questions questions = questionsList.get(i);
        myViewHolder.tvQuestion.setText(questions.question);

        // The listener is removed while the buttons are rebuilt, so restoring the picked answer
        // does not report it again.
        myViewHolder.rgAnswers.setOnCheckedChangeListener(null);
        // clearCheck before removeAllViews drops the checked id the group remembers from the
        // question this holder showed before.
        myViewHolder.rgAnswers.clearCheck();
        myViewHolder.rgAnswers.removeAllViews();
        for (String answer : questions.answers) {
            RadioButton radioButton = new RadioButton(myViewHolder.itemView.getContext());
            // RadioGroup tracks the checked button by id, and the listener finds it with
            // findViewById, so every generated button needs a unique id.
            radioButton.setId(View.generateViewId());
            radioButton.setText(answer);
            myViewHolder.rgAnswers.addView(radioButton);
            // The stored pick is restored by text equality; a question with no stored answer gets
            // no checked button.
            if (answer.equals(questions.answer)) {
                radioButton.setChecked(true);
            }
        }
        myViewHolder.rgAnswers.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton = group.findViewById(checkedId);
                // getAdapterPosition is read at pick time rather than the bound index, so the
                // reported position stays right after rows move.
                ondataclickpassthearray.onarraypassed(radioButton.getText().toString(), myViewHolder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return questionsList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvQuestion;
        RadioGroup rgAnswers;

        public MyViewHolder(View view) {
            super(view);
            tvQuestion = view.findViewById(R.id.tv_question);
            rgAnswers = view.findViewById(R.id.rg_answers);
        }
    }
}
