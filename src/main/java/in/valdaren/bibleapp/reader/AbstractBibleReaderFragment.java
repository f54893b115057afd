/*
 * Puts a list of Bible view options into the support action bar's list navigation and remembers
 * which option was chosen. onCreateView builds the options once, reads a chosen option's hash code
 * from the arguments and then from the saved state, and wraps the options in a
 * ViewOptionSpinnerAdapter before the subclass builds its content view. onResume switches the bar
 * to list mode and reselects the option whose hash code SharedSettings holds for the concrete
 * class. onPause writes the current hash code back and returns the bar to standard mode. Options
 * are identified across these steps by hash code rather than by position.
 */
package in.valdaren.bibleapp.reader;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBar.OnNavigationListener;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import in.valdaren.bibleapp.BibleInfoProvider;
import in.valdaren.bibleapp.SharedSettings;

public abstract class AbstractBibleReaderFragment extends Fragment implements OnNavigationListener {

    /**
     * Built in onCreateView and handed to the action bar in onResume, so onResume depends on
     * onCreateView having run first.
     */
    protected ArrayAdapter adapter;
	protected BibleViewOption[] viewOptions;
	/**
	 * Fallback position used when the action bar reports no selection; -1 means nothing was
	 * restored, which getSelectedHashCode treats as position 0.
	 */
	protected int selectedIndex = -1;

	protected ActionBar getActionBar() {
		return ((ActionBarActivity) getActivity()).getSupportActionBar();
	}

	/**
	 * Builds one single-Bible option per Bible from BibleInfoProvider on the first call and caches
	 * the array, so later calls return the same array even if the provider's list changes.
	 */
	protected BibleViewOption[] loadViewOptions() {
		if (viewOptions == null) {
			this.viewOptions = BibleViewOption.createSingleOptions(BibleInfoProvider.getInstance(getActivity().getApplicationContext()).getBibles());
		}
		return viewOptions;
	}

	/**
	 * Prefers the action bar's selected position, then selectedIndex, then the first option; with
	 * no options at all the array access throws.
	 */
	public int getSelectedHashCode() {
		int position = getActionBar().getSelectedNavigationIndex();
		if (position == -1) {
			BibleViewOption[] options = loadViewOptions();
			logDebug("BibleReaderFragment", "mSelectedViewOption:" + this.selectedIndex);
			return options[(selectedIndex == -1 ? 0 : selectedIndex)].hashCode();
		} else {
			return loadViewOptions()[position].hashCode();
		}
	}

	protected BibleViewOption getSelectedViewOption() {
		// indexOfHashCode returns 0 for an unknown code, so an unmatched hash code selects the
		// first option.
		return loadViewOptions()[indexOfHashCode(getSelectedHashCode())];
	}

	protected BibleInfo getSelectedBibleInfo() {
		// Only the first Bible of the option is returned.
		return getSelectedViewOption().bibles[0];
	}


	protected abstract View createContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) ;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		logDebug("BibleReaderFragment", "onCreateView");

		// Arguments are applied first and saved state second, so a saved selection overrides the
		// one passed in.
		Bundle args = getArguments();
		if (args != null) {
			restoreArguments(args);
		}

		if (savedInstanceState != null) {
			restoreArguments(savedInstanceState);
		}

		adapter = new ViewOptionSpinnerAdapter(this, getActivity(), android.R.layout.simple_spinner_item,
				android.R.id.text1, loadViewOptions(), savedInstanceState);

		return createContentView(inflater, parent, savedInstanceState);
	}

	/**
	 * Does nothing here; subclasses override it to log.
	 */
	protected void logDebug(String tag, String text) {
	}

	/**
	 * Hook for subclasses to react to the option picked in the navigation list.
	 */
	protected void onViewOptionSelected(BibleViewOption selectedViewOption) {
		logDebug("BibleReaderFragment", "Navigation Item Selected:" + selectedViewOption.title);
	}

	@Override
	public boolean onNavigationItemSelected(int itemPosition, long itemId) {
		logDebug("BibleReaderFragment", "Navigation Item Selected:" + itemPosition);
		BibleViewOption[] options = loadViewOptions();
		// Out-of-range positions are reported as unhandled by returning false.
		if (itemPosition >= 0 && itemPosition < options.length) {
			onViewOptionSelected(options[itemPosition]);
			return true;
		}
		return false;
	}

	/**
	 * Linear search by hash code; an unknown code returns 0, the same as a match on the first
	 * option, so callers can't tell the two apart.
	 */
	public int indexOfHashCode(int hashCode) {
		int index = 0;
		BibleViewOption[] options = loadViewOptions();
		for (BibleViewOption bibleViewOption : options) {
			if (bibleViewOption.hashCode() == hashCode)
				return index;
			index++;
		}
		return 0;
	}



	protected void restoreArguments(Bundle extras) {
		// getInt gives 0 when the key is missing; unless some option hashes to 0, indexOfHashCode
		// then returns 0 as well.
		selectedIndex = indexOfHashCode(extras.getInt("view_option_hashcode"));
		logDebug("BibleReaderFragment", "set in extractArguments mSelectedViewOption:"
				+ selectedIndex);
	}

	protected BibleInfo getBibleInfoByHash(int hashCode) {
		BibleViewOption[] options = loadViewOptions();
		int index = indexOfHashCode(hashCode);
		BibleViewOption selectedViewOption = options[index];
		return selectedViewOption.bibles[0];
	}

	@Override
	public void onResume() {
		logDebug("BibleReaderFragment", "onResume - setting up navigation mode");
		super.onResume();

		ActionBar bar = getActionBar();
		bar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
		bar.setListNavigationCallbacks(this.adapter, this);
		// The stored selection is keyed by the concrete subclass's canonical name, so each reader
		// subclass keeps its own choice.
		selectedIndex = indexOfHashCode(SharedSettings.getSelectedViewOption(getActivity(),
				this.getClass().getCanonicalName()));
		bar.setSelectedNavigationItem(selectedIndex);
	}

	@Override
	public void onPause() {
		super.onPause();

		ActionBar bar = getActionBar();
		// The hash code is read before the navigation mode is reset below, while the bar still
		// reports the selected position.
		SharedSettings.setSelectedViewOptionValue(getActivity(), this.getClass().getCanonicalName(),
				this.getSelectedHashCode());
		logDebug("BibleReaderFragment", "set in onPause mSelectedViewOption:" + selectedIndex);
		bar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);

	}

}
