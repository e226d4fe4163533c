package com.fenvarix.plpdconference;

/**
 * One note of the notebook, as MyDataBase reads it: row id, text and saved date.
 */
public class NoteObj {
    public String id;
    public String note;
    public String date;
}
