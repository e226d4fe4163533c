/*
 * Keeps the notes in noteList, reloads them from MyDataBase whenever notes change and redraws the
 * ListView through NotesAdapter, which reads that field on every call. Adding and editing both go
 * through NoteBookInsert with the same request code, and an OK result triggers a reload; deleting
 * reloads at once. The header button is static, so the host must assign it before onCreateView
 * runs.
 */
package com.fenvarix.plpdconference.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvarix.plpdconference.MyDataBase;
import com.fenvarix.plpdconference.NoteBookInsert;
import com.fenvarix.plpdconference.NoteObj;
import com.fenvarix.plpdconference.R;

import java.util.ArrayList;

/**
 * Lists the notebook's notes, newest first. The header button handed in through addNoteBtn adds a
 * note, a tapped note is edited in NoteBookInsert, and each row can delete its note.
 */
public class Notes extends Fragment {

    /**
     * Used in onCreateView without a null check, so the host must set it first; being static, it
     * is shared by every instance.
     */
    public static ImageButton addNoteBtn;
    private static final int REQUEST_NOTE = 1;

    ListView lvNotes;
    MyDataBase mdb;
    /**
     * Replaced whole by loadNotes; the adapter keeps no copy, so the new list shows after
     * notifyDataSetChanged.
     */
    ArrayList<NoteObj> noteList = new ArrayList<>();
    NotesAdapter adapter;

    public static Notes newInstance(String name) {
        Notes f = new Notes();
        Bundle args = new Bundle();
        args.putString("listitem", name);
        f.setArguments(args);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frgmt_notes, container, false);
        lvNotes = view.findViewById(R.id.lv_notes);
        mdb = new MyDataBase(getContext());
        adapter = new NotesAdapter();
        lvNotes.setAdapter(adapter);

        addNoteBtn.setVisibility(View.VISIBLE);
        addNoteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(getActivity(), NoteBookInsert.class), REQUEST_NOTE);
            }
        });

        // Runs only after the adapter is set, because loadNotes notifies it.
        loadNotes();

        return view;
    }

    /**
     * MyDataBase returns the notes newest first.
     */
    void loadNotes() {
        noteList = mdb.getNoteBookData();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled editors leave the list as it is.
        if (requestCode == REQUEST_NOTE && resultCode == Activity.RESULT_OK) {
            loadNotes();
        }
    }

    class NotesAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return noteList.size();
        }

        @Override
        public Object getItem(int position) {
            return noteList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is the row position, not the note id, so it shifts when a row above is
            // deleted.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is not reused, so each row's
            // listeners always belong to the note captured just below.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.notes_listitem, parent, false);
            final NoteObj noteObj = noteList.get(position);
            ((TextView) convertView.findViewById(R.id.tv_note)).setText(noteObj.note);
            ((TextView) convertView.findViewById(R.id.tv_date)).setText(noteObj.date);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), NoteBookInsert.class);
                    // Unlike the add button, this passes the note's text and id with isUpdate set
                    // to true.
                    intent.putExtra("isUpdate", true);
                    intent.putExtra("note", noteObj.note);
                    intent.putExtra("note_id", noteObj.id);
                    startActivityForResult(intent, REQUEST_NOTE);
                }
            });
            convertView.findViewById(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletes by the note's database id, then queries again so positions and the
                    // list stay in step.
                    mdb.delete(noteObj.id);
                    loadNotes();
                }
            });
            return convertView;
        }
    }
}
