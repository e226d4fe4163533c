/*
 * Lets the user write a new note or edit one passed in, then saves it through MyDataBase with the
 * current time and finishes with RESULT_OK. The isUpdate extra chooses between an update, which
 * uses the note_id extra, and an insert.
 */
package com.fenvarix.plpdconference;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NoteBookInsert extends BaseActivity implements View.OnClickListener {

    Context ctx;
    EditText _mNote;
    Button _mSubmit;

    MyDataBase mdb;
    String note;
    boolean isUpdate;
    String note_id;
    String localTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ctx = this;
        setActionBarTitle("Add Note");
        mdb = new MyDataBase(ctx);

        _mNote = findViewById(R.id.note);
        _mSubmit = findViewById(R.id.submit);
        _mSubmit.setOnClickListener(this);

        // Without isUpdate the screen opens empty and note_id stays null.
        isUpdate = getIntent().getBooleanExtra("isUpdate", false);
        if (isUpdate) {
            _mNote.setText(getIntent().getStringExtra("note"));
            note_id = getIntent().getStringExtra("note_id");
        }

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.notebook_insert;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submit) {
            // The time is stored as display text in a 12-hour format with an AM/PM marker, using
            // the device's default locale and time zone.
            SimpleDateFormat s = new SimpleDateFormat("MMM dd, yyyy hh:mm aa");
            // formats the current local time
            localTime = s.format(new Date());
            note = _mNote.getText().toString();
            // The note is not trimmed, so only a completely empty field is refused; whitespace
            // alone is saved.
            if (!note.isEmpty()) {
                if (isUpdate) {
                    //updating note
                    mdb.update(note, localTime, note_id);
                } else {
                    //adding note
                    mdb.InsertNoteBookData(note, localTime);
                }
                // RESULT_OK is set only after a save; leaving with the back button keeps the
                // default canceled result.
                setResult(RESULT_OK, new Intent());
                finish();
            } else {
                Toast.makeText(ctx, "Notes is empty", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
