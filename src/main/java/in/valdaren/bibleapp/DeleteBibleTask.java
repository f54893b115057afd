/*
 * Removes one installed bible on a background thread by deleting its row under
 * BiblesContract.contentUri, then reports back on the UI thread. The two string parameters are the
 * bible code and its status key. The key must already be in the fragment's statusMap, where
 * onDeleteFinished sets it to 2 before it reloads the list.
 */
package in.valdaren.bibleapp;

import android.net.Uri;
import android.os.AsyncTask;

import in.valdaren.R;
import in.valdaren.util.Logger;
import in.valdaren.bibleapp.ui.ViewUtils;
import in.valdaren.providers.verses.contract.BiblesContract;

class DeleteBibleTask extends AsyncTask {

	private String tag;
	private String code;
	final ManageBiblesFragment fragment;

	DeleteBibleTask(ManageBiblesFragment bibleFragment) {
		super();
		this.fragment = bibleFragment;
	}

	protected Integer deleteBible(String params[]) {
		try {
			code = params[0];
			tag = params[1];
			Uri uri = Uri.withAppendedPath(BiblesContract.contentUri, code);
			int result = fragment.getActivity()
					.getContentResolver().delete(uri, null, null);
			// Any exception yields 0, which onDeleteFinished reports as a failure.
			return Integer.valueOf(result);
		} catch (Exception exception) {

		}
		return Integer.valueOf(0);

	}

	protected void onDeleteFinished(Integer deleteResult) {
		Logger.debug("ManageBiblesActivity",
				(new StringBuilder("Async Delete finished , result:")).append(
						deleteResult).toString());
		BibleStatus status = (BibleStatus) fragment.statusMap
				.get(tag);
		status.status = 2;
		fragment.reloadBiblesList();
		// Only exactly one deleted row counts as success; 0 or more rows shows the failure toast
		// with the code.
		boolean success = deleteResult.intValue() == 1;
		if (!success) {
			String failedMsg = fragment.getString(R.string.delete_failed);
			ViewUtils.showToast(fragment.getActivity(),
					String.format(failedMsg, code));
		}
	}

	protected Object doInBackground(Object params[]) {
		return deleteBible((String[]) params);
	}

	protected void onPostExecute(Object obj) {
		onDeleteFinished((Integer) obj);
	}
}
