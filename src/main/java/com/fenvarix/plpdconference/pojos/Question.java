package com.fenvarix.plpdconference.pojos;

import java.util.List;

/**
 * A survey question with the options to choose from.
 */
public class Question {
    private String id;
    private String question;
    private List<Option> options;

    public String getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public List<Option> getOptions() {
        return options;
    }
}
