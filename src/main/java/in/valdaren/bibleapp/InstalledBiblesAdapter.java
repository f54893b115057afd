/*
 * Feeds the list of installed bibles, sized and filled from the fragment's installedBibles list.
 * Rows are bound as type "i" with the uninstall icon and the remove label, so a click makes the
 * fragment start a delete.
 */
package in.valdaren.bibleapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import in.valdaren.R;
import in.valdaren.providers.verses.contract.BibleInfo;

class InstalledBiblesAdapter extends ArrayAdapter {
	final ManageBiblesFragment fragment;

	InstalledBiblesAdapter(ManageBiblesFragment bibleFragment,
			Context context, int layoutId) {
		super(context, layoutId);
		this.fragment = bibleFragment;
	}

	@Override
	public int getCount() {
		return fragment.installedBibles.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// Inflates only when there is no recycled row, and keeps the holder in the view tag for
		// reuse.
		if (view == null) {
			LayoutInflater vi = (LayoutInflater) getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = vi.inflate(R.layout.bible_info_list_item,
					null);
			BibleViewHolder viewHolder = BibleViewHolder
					.fromView(view);
			view.setTag(viewHolder);
		}
		BibleInfo item = (BibleInfo) fragment.installedBibles
				.get(position);
		BibleViewHolder viewHolder = (BibleViewHolder) view.getTag();
		viewHolder.bind(getContext(), R.drawable.ic_action_uninstall_light,
				R.string.remove, R.string.remove, item,
				"i", fragment.statusMap);
		// The fragment handles the click by reading the key that bind put in the button tag.
		viewHolder.actionButton.setOnClickListener(fragment);
		return view;
	}

	@Override
	public boolean isEmpty() {
		return getCount() == 0;
	}

}
