/*
 * Shows two lists, built-in bibles that can be installed and installed ones that can be removed,
 * and runs install and delete from their row buttons. One loader queries the bible table;
 * loadBiblesFromCursor splits its rows by type, and updateView prunes statusMap and refreshes both
 * adapters. A built-in click starts a loader for that bible, and the fragment treats its
 * completion as the end of the install. An installed click runs DeleteBibleTask. Both paths track
 * progress in statusMap: 0 on click, 1 once the install loader exists, 2 when finished.
 */
package in.valdaren.bibleapp;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import in.valdaren.R;
import in.valdaren.bibleapp.util.SecureCursorLoader;
import in.valdaren.util.Logger;
import in.valdaren.providers.verses.contract.BibleInfo;
import in.valdaren.providers.verses.contract.BiblesContract;
import in.valdaren.providers.verses.contract.VerseContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ManageBiblesFragment extends Fragment
		implements LoaderManager.LoaderCallbacks<Cursor>, View.OnClickListener {
	/**
	 * Install loaders use the hash of their status key as their id, so this id is what marks the
	 * list query in onLoadFinished.
	 */
	private static final int LOADER_ID = "ManageBiblesActivity".hashCode();

	// Splits a status key of the form "<code>_<type>" into code and type.
	private static String[] splitTag(String tag) {
		// Expects a one-character type after the underscore: "te_b" gives ["te", "b"].
		return new String[] { tag.substring(0, tag.length() - 2),
				tag.charAt(tag.length() - 1) + "" };
	}

	List installedBibles = new ArrayList();
	List builtInBibles = new ArrayList();
	/**
	 * cleanUpStatusMap assigns a new map to this field, so readers must go through the field each
	 * time.
	 */
	HashMap statusMap = new HashMap();

	/**
	 * Joins code and type with an underscore, e.g. ("te", "i") gives "te_i"; splitTag reverses it.
	 */
	static String buildStatusKey(String code, String type) {
		return code + "_" + type;
	}

	private View rootView;
	private ListView installedList;
	private ListView availableList;

	private ArrayAdapter availableAdapter;
	private ArrayAdapter installedAdapter;

	@Override
	public Loader<Cursor> onCreateLoader(int loaderId, Bundle bundle) {
		String tag = "ManageBiblesActivity";
		Loader<Cursor> loader = null;
		// This is the list query; every other id is an install loader started by onClick, with the
		// code and type in the bundle.
		if (loaderId == LOADER_ID) {
			String selection = "type = ?";
			loader = new SecureCursorLoader(getActivity(), BiblesContract.contentUri,
					BiblesContract.bibleTypeProjection, selection, null, null);
		} else {
			if (bundle != null) {
				String code = bundle.getString("code");
				String selectedType = bundle.getString("type");

				// Only type "b" gets a loader; other requests return null.
				if (code != null && selectedType != null
						&& "b".equals(selectedType)) {
					Logger.debug(tag, "onCreateLoader :" + code + " , type:"
							+ selectedType);
					String from = "0";
					String to = "0";
					Uri uri = VerseContract.buildVerseUri(code);
					Logger.debug(tag, "Create bible for uri:" + uri);
					// Queries the bible's verse table for _id 0 to 0; onLoadFinished takes the
					// completion of this load as the finished install.
					SecureCursorLoader result = new SecureCursorLoader(getActivity(),
							uri,
							VerseContract.idTextProjection,
							"_id >= ? AND _id <= ? ", new String[] {
									from, to }, null);

					String statusKey = buildStatusKey(code, selectedType);
					// The key travels on the loader so onLoadFinished can find the status entry.
					result.result = statusKey;
					// onClick puts the entry in before calling restartLoader, which runs this
					// method, so the entry exists here and moves from 0 to 1.
					BibleStatus status = (BibleStatus) statusMap
							.get(statusKey);
					status.status = 1;
					return result;
				}
			}
		}
		return loader;
	}


	@Override
	@SuppressLint("InflateParams")
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_manage_bibles, null);
		availableList = (ListView) rootView
				.findViewById(R.id.availableList);
		installedList = (ListView) rootView
				.findViewById(R.id.installedList);
		// Both adapters read this fragment's lists and status map directly.
		installedAdapter = new InstalledBiblesAdapter(this, getActivity(),
				R.layout.bible_info_list_item);
		installedList.setAdapter(installedAdapter);
		availableAdapter = new AvailableBiblesAdapter(this, getActivity(),
				R.layout.bible_info_list_item);
		availableList.setAdapter(availableAdapter);

		return rootView;
	}

	/**
	 * Matches by code only.
	 */
	boolean containsBible(List bibles, BibleInfo info) {
		for (Iterator iterator = bibles.iterator(); iterator.hasNext();) {
			BibleInfo bible = (BibleInfo) iterator.next();
			if (bible.getCode().equals(info.getCode()))
				return true;
		}

		return false;
	}

	// Drops finished entries and keys whose bible is no longer in the matching list.
	private void cleanUpStatusMap() {
		String tag = "ManageBiblesActivity";
		Logger.debug(tag, "cleanUpCodeToStatusMap");
		for (Iterator iterator = installedBibles.iterator(); iterator.hasNext();) {
			BibleInfo bible = (BibleInfo) iterator.next();
			String key = buildStatusKey(bible.getCode(), "b");
			if (statusMap.containsKey(key)) {
				Logger.debug(
						tag,
						(new StringBuilder(
								"cleanUpCodeToStatusMap - remove as built-in has changed to installed:")).append(
								key).toString());
				statusMap.remove(key);
			}
		}

		// Keys kept are those whose type matches the list the bible is in now: "b" for built-in
		// bibles and "i" for installed ones.
		List keysToBeRemoved = new ArrayList();
		for (Iterator iterator = builtInBibles.iterator(); iterator.hasNext();) {
			BibleInfo bible = (BibleInfo) iterator.next();
			String key = buildStatusKey(bible.getCode(), "b");
			if (statusMap.containsKey(key)) {
				Logger.debug(tag,
						(new StringBuilder(
								"cleanUpCodeToStatusMap - built-in type still being processed:"))
								.append(key).toString());
				keysToBeRemoved.add(key);
			}
		}

		for (Iterator iterator = installedBibles.iterator(); iterator
				.hasNext();) {
			BibleInfo bible = (BibleInfo) iterator.next();
			String key = buildStatusKey(bible.getCode(), "i");
			if (statusMap.containsKey(key)) {
				Logger.debug(
						tag,
						(new StringBuilder(
								"cleanUpCodeToStatusMap - installed type still being processed:"))
								.append(key).toString());
				keysToBeRemoved.add(key);
			}
		}

		// Collected keys survive only while their status is not 2; e.g. once "te" is installed it
		// sits in installedBibles, so "te_b" is not collected and is dropped.
		HashMap cleanedUpMap = new HashMap();
		for (Iterator iterator = keysToBeRemoved.iterator(); iterator
				.hasNext();) {
			String key = (String) iterator.next();
			BibleStatus status = (BibleStatus) statusMap.get(key);
			if (status != null && status.status != 2)
				cleanedUpMap.put(key, status);
		}

		statusMap = cleanedUpMap;
	}

	private void loadBiblesFromCursor(Cursor cursor) {
		// Both lists are rebuilt from scratch on every load; a null cursor leaves them empty.
		builtInBibles.clear();
		installedBibles.clear();
		String type;
		BibleInfo bible;
		if (cursor != null) {
			// moveToPosition(-1) rewinds the cursor, so a cursor delivered again is still read
			// from its first row.
			for (cursor.moveToPosition(-1); cursor.moveToNext();) {
				bible = new BibleInfo();
				// Column indexes 1, 2, 3, 5 and 7 follow the column order of
				// BiblesContract.bibleTypeProjection.
				bible.setCode(cursor.getString(1));
				bible.setTitle(cursor.getString(2));
				bible.setDescription(cursor
						.getString(3));
				bible.setVersion(cursor
						.getString(5));

				type = cursor.getString(7);
				// Any type other than "b", in any letter case, and also null, goes to the
				// installed list.
				if ("b".equalsIgnoreCase(type)) {
					Logger.debug("ManageBiblesActivity",
							"Adding built-in " + bible.getCode());
					builtInBibles.add(bible);
				} else {
					Logger.debug("ManageBiblesActivity",
							"Adding installed " + bible.getCode());
					installedBibles.add(bible);
				}
			}


		}

		updateView();
	}

	/**
	 * Replaces the adapter's items with the list and notifies its observers.
	 */
	private void refreshAdapter(ArrayAdapter adapter, List biblesToRefresh) {
		adapter.clear();
		for (Iterator iterator = biblesToRefresh.iterator(); iterator.hasNext(); adapter
				.add((BibleInfo) iterator.next()))
			;
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onLoaderReset(Loader loader) {
	}

	@Override
	public void onLoadFinished(Loader loader, Cursor cursor) {
		String tag = "ManageBiblesActivity";
		Logger.debug(tag, "onLoadFinished");
		// The list query rebuilds both lists; any other SecureCursorLoader is a finished install.
		if (loader.getId() == LOADER_ID) {
			loadBiblesFromCursor(cursor);
		} else if (loader instanceof SecureCursorLoader) {
			Logger.debug(tag, "onLoadFinished loader is GracefulCursorLoader");
			String key = (String) ((SecureCursorLoader) loader).result;
			Logger.debug(tag, "onLoadFinished loader for " + key);
			if (key == null) {
				Logger.logErrorMessage(tag, "Loader finished without tag");
			} else {
				BibleStatus status = (BibleStatus) statusMap.get(key);
				// A redelivery after cleanUpStatusMap finds no entry.
				if (status != null)
					status.status = 2;
				// The reload moves the bible into the installed list, and cleanUpStatusMap then
				// drops its status-2 entry.
				reloadBiblesList();
			}
		}
	}

	@Override
	public void onClick(View view) {
		String tag = "ManageBiblesActivity";
		// The tag is the status key set in BibleViewHolder.bind.
		String key = (String) view.getTag();
		String[] split = splitTag(key);
		String code = split[0];
		String selectedType = split[1];
		Logger.debug(tag, (new StringBuilder("ButtonClicked for code:"))
				.append(code).append(" , type:").append(selectedType)
				.toString());
		BibleStatus status;
		if ("b".equals(selectedType)) {
			Bundle extras = new Bundle();
			extras.putString("code", code);
			extras.putString("type", selectedType);
			// The entry must exist before restartLoader, because onCreateLoader runs inside that
			// call and sets the status to 1.
			status = new BibleStatus(key, 0);
			statusMap.put(key, status);
			Logger.debug(tag, (new StringBuilder("Call restart loader for :"))
					.append(code).append(" , type:").append(selectedType)
					.toString());
			getLoaderManager().restartLoader(
					key.hashCode(), extras,
					this);
			// Invalidating both lists redraws the rows, so the clicked row picks up its new
			// status.
			availableAdapter.notifyDataSetInvalidated();
			installedAdapter.notifyDataSetInvalidated();
		} else {
			DeleteBibleTask task = new DeleteBibleTask(this);
			status = new BibleStatus(key, 0);
			statusMap.put(key, status);
			Logger.debug(
					tag,
					(new StringBuilder(
							"Starting AsyncTask to delete code:"))
							.append(code).append(" , type:").append(selectedType)
							.toString());
			// The task gets the code for the delete and the key for marking the status when it
			// finishes.
			task.execute(new String[] { code, key });
			availableAdapter.notifyDataSetInvalidated();
			installedAdapter.notifyDataSetInvalidated();
		}
	}

	@Override
	public void onResume() {
		String tag = "ManageBiblesActivity";
		Logger.debug(tag, "resume");
		super.onResume();
		// Empty views stay cleared until the load decides whether each list is really empty.
		installedList.setEmptyView(null);
		availableList.setEmptyView(null);
		Logger.debug(tag, "init loader");
		// initLoader reuses an existing list loader across resumes and delivers its last cursor
		// again.
		getLoaderManager().initLoader(LOADER_ID, null, this);
	}

	private void updateView() {
		Logger.debug("ManageBiblesActivity", "updateView");
		// Pruning comes before refreshing so the rows are bound against the pruned map.
		cleanUpStatusMap();
		refreshAdapter(availableAdapter, builtInBibles);
		refreshAdapter(installedAdapter, installedBibles);
		// An empty view is attached only to an empty list, so its placeholder shows only then.
		if (installedBibles.size() == 0) {
			View parent = rootView
					.findViewById(android.R.id.empty);
			installedList.setEmptyView(parent);
		} else {
			installedList.setEmptyView(null);
		}

		if (builtInBibles.size() == 0) {
			View parent = rootView
					.findViewById(R.id.available_list_empty);
			availableList.setEmptyView(parent);
		} else {
			availableList.setEmptyView(null);
		}
	}

	public void reloadBiblesList() {
		Logger.debug("ManageBiblesActivity", "reloadBiblesList");
		// restartLoader drops the current query and runs a fresh one, where initLoader would reuse
		// it.
		getLoaderManager().restartLoader(
				LOADER_ID, null, this);
	}

}
