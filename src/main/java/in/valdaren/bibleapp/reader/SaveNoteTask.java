/*
 * Background task that writes a verse note through BibleStore for the dialog that started it, and
 * logs the Uri the store returns.
 */
package in.valdaren.bibleapp.reader;

import android.net.Uri;
import android.os.AsyncTask;

import in.valdaren.util.Logger;
import in.valdaren.providers.bibleitems.a.BibleStore;

class SaveNoteTask extends AsyncTask<Object, Integer, Boolean> {

    final NoteDialogFragment fragment;

    SaveNoteTask(NoteDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Boolean doInBackground(Object... params) {
        Boolean result;
        // The params must be, in order, an Integer verse id, a String Bible code and a String
        // note; NoteDialogFragment passes them in that order.
        int verseId = (Integer) params[0];
        String bibleCode = (String) params[1];
        String noteText = (String) params[2];
        Uri uri = BibleStore.addNote(fragment.getActivity().getContentResolver(),
                verseId,
                bibleCode,
                noteText);
        // The returned Uri is only logged; nothing else uses it.
        Logger.debug("NoteFragment", "Uri for note " + uri);
        // The result is always true; any failure in the store call surfaces as an exception
        // instead.
        result = true;
        return result;
    }

}
