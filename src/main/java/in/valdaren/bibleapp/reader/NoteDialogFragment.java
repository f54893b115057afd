/*
 * Dialog for viewing and editing the note on one verse of one Bible. The Bible code and verse id
 * travel in the fragment arguments and are read back in onCreate. The dialog view is built with
 * any note text passed in. On resume, a loader queries the items provider for that verse and
 * Bible, and an existing note replaces the editor text. Save hands the edited text to
 * SaveNoteTask; close only dismisses.
 */
package in.valdaren.bibleapp.reader;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import in.valdaren.res.LayoutIds;
import in.valdaren.res.StringResources;
import in.valdaren.res.ViewIds;
import in.valdaren.bibleapp.util.SecureCursorLoader;
import in.valdaren.util.Logger;
import in.valdaren.providers.bibleitems.b.ItemsContract;

public class NoteDialogFragment extends android.support.v4.app.DialogFragment
        implements DialogInterface.OnClickListener,
        LoaderCallbacks {

    private int verseId;
    /**
     * Initial text given to newInstance. It is not stored in the arguments, so after the fragment
     * is recreated it is null until the loader fills the editor.
     */
    private String noteText;
    private EditText noteEditor;
    private String bibleCode;

    public static NoteDialogFragment newInstance(String bibleCode, int verseId, String noteText) {
        NoteDialogFragment frag = new NoteDialogFragment();
        Bundle args = new Bundle();
        args.putString("bible_code", bibleCode);
        args.putInt("verse_id", verseId);
        frag.setArguments(args);
        frag.noteText = noteText;
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            bibleCode = getArguments().getString("bible_code");
            verseId = getArguments().getInt("verse_id");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The verse id doubles as the loader id, so each verse gets its own loader in this
        // fragment's manager.
        getLoaderManager().initLoader(verseId, null, this);
    }

    @Override
    public android.support.v4.content.Loader onCreateLoader(int id, Bundle args) {
        String[] projection = ItemsContract.noteProjection;
        // Both placeholders are bound from selectionArgs, with the verse id in the first and the
        // Bible code in the second.
        String selection = "verse_id = ? AND bible_code = ?";
        String[] selectionArgs = new String[] { Integer.toString(verseId), bibleCode };
        Uri uri = ItemsContract.itemsUri;
        SecureCursorLoader cursorLoader = new SecureCursorLoader(getActivity(), uri, projection, selection, selectionArgs, null);
        return cursorLoader;
    }

    @Override
    public void onLoaderReset(android.support.v4.content.Loader loader) {

    }

    public void showNote(android.support.v4.content.Loader loader, Cursor data) {
        // moveToNext moves to the first row; an empty cursor, or a null in column 3 of
        // noteProjection, leaves the editor text unchanged.
        if (data != null && data.moveToNext() && !data.isNull(3)) {
            String noteText = data.getString(3);

            Logger.debug("NoteFragment", "onLoadFinished note text " + noteText);

            noteEditor.setText(noteText);
        }

    }

    @Override
    public void onLoadFinished(android.support.v4.content.Loader loader, Object data) {
        // The loader delivers a Cursor, so the untyped result is cast before it is shown.
        showNote(loader, (Cursor) data);
    }

    @SuppressLint("InflateParams")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(LayoutIds.fragment_note_dialog, null);
        // noteEditor is assigned here, before onResume starts the loader that writes to it.
        noteEditor = (EditText) view.findViewById(ViewIds.editTextNote);
        noteEditor.setText(noteText);

        return new AlertDialog.Builder(getActivity())
                .setTitle(getString(StringResources.note_heading))
                .setView(view)
                .setCancelable(true)
                .setPositiveButton(StringResources.action_save, this)
                .setNegativeButton(StringResources.action_close, this)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int index) {

        // Only the save button acts; the close button relies on the dialog's own dismissal.
        if (index == Dialog.BUTTON_POSITIVE) {

            String newNote = noteEditor.getText().toString();

            // Arguments are passed in the order SaveNoteTask expects: verse id, Bible code, then
            // note text.
            new SaveNoteTask(this).execute(verseId,
                    bibleCode,
                    newNote);
        }

    }
}
