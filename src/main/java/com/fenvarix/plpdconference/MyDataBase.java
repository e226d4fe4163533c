/*
 * Stores notes in a single SQLite table of id, note text and date text. Each public data method
 * opens a new DBHelper, runs one statement and closes it again, so callers need no open or close
 * of their own. DBHelper creates the table on first use. When DB_Version rises, it drops and
 * recreates the table, discarding stored notes.
 */
package com.fenvarix.plpdconference;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class MyDataBase {
    private static String DB_Name = "BTC.db";    //Database name
    private static int DB_Version = 1;        //Database Version
    private static String DB_Table_NoteBook = "NoteBook"; //Table Name
    private static String KEY_ROW_ID = "_id";   //primary id
    private static String NB_Note = "note";
    private static String NB_Date = "date";

    private final Context ctx;
    private SQLiteDatabase sdb;
    private DBHelper dbh;

    //Create Table Syntax
    private static final String Create_Table_Notebook = "create table " + DB_Table_NoteBook + " ("
            + KEY_ROW_ID + " integer primary key autoincrement, "
            + NB_Note + " TEXT,"
            + NB_Date + " TEXT);";

    public MyDataBase(Context ctx) {
        this.ctx = ctx;
    }

    /**
     * Creates the helper and a writable connection; getWritableDatabase runs DBHelper.onCreate
     * when the database file is new.
     */
    public MyDataBase open() throws SQLException {
        dbh = new DBHelper(ctx);
        sdb = dbh.getWritableDatabase();
        return this;

    }

    public void close() {
        dbh.close();
    }

    /**
     * Inserting data to notebook
     */
    public void InsertNoteBookData(String note, String date) {
        open();
        ContentValues cv = new ContentValues();
        cv.put(NB_Note, note);
        cv.put(NB_Date, date);
        sdb.insert(DB_Table_NoteBook, null, cv);
        close();
    }

    /**
     * Updating data in notebook
     */
    public void update(String note, String date, String note_id) {
        open();
        ContentValues values = new ContentValues();
        values.put(NB_Note, note);
        values.put(NB_Date, date);
        // note_id is bound as a parameter. A null id becomes the text "null" through
        // String.valueOf and matches no row, so nothing changes.
        sdb.update(DB_Table_NoteBook, values, KEY_ROW_ID + "=?", new String[]{String.valueOf(note_id)});
        close();
    }

    /**
     * Delete data in notebook
     */
    public void delete(String note_id) {
        open();
        sdb.delete(DB_Table_NoteBook, KEY_ROW_ID + "=?", new String[]{String.valueOf(note_id)});
        close();
    }

    /**
     * Getting all data from notebook table
     *
     * @return all those data in arraylist
     */
    public ArrayList<NoteObj> getNoteBookData() {
        open();
        ArrayList<NoteObj> arry_nbs = new ArrayList<NoteObj>();
        // distinct is true, but _id is unique, so no rows collapse; no ORDER BY is given.
        Cursor cur = sdb.query(true, DB_Table_NoteBook, new String[]{KEY_ROW_ID, NB_Note, NB_Date},
                null, null, null, null, null, null);
        // The loop walks from the last cursor row back to the first, so the list comes out in
        // reverse cursor order. An empty table fails moveToLast and gives an empty list.
        if (cur.moveToLast()) {
            do {
                NoteObj nb = new NoteObj();
                nb.id = cur.getString(0);
                nb.note = cur.getString(1);
                nb.date = cur.getString(2);
                arry_nbs.add(nb);
            } while (cur.moveToPrevious());
        }

        if (cur != null && cur.isClosed() == false) {
            cur.close();
        }
        close();
        return arry_nbs;
    }

    private static class DBHelper extends SQLiteOpenHelper {

        public DBHelper(Context ctx) {
            super(ctx, DB_Name, null, DB_Version);


        }


        @Override
        public void onCreate(SQLiteDatabase db) {

            db.execSQL(Create_Table_Notebook);


        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

            // Dropping the table before onCreate clears every note on an upgrade; nothing is
            // migrated.
            db.execSQL("DROP TABLE IF EXISTS " + DB_Table_NoteBook);

            onCreate(db);
        }


    }

}
