package com.fenvarix.plpdconference.pojos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A vendor quiz question with its answers; answer holds the one the client picked.
 */
public class Questions implements Serializable {
    @SerializedName("question_id")
    public String questionId;
    public String question;
    public List<String> answers;
    public String answer;
}
