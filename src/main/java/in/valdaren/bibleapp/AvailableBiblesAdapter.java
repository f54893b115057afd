/*
 * Feeds the list of built-in bibles that can be installed, taking its size and rows straight from
 * the fragment's builtInBibles list rather than the adapter's own items. BibleViewHolder draws
 * each row as type "b"; the row is then changed for bibles already installed or not yet started.
 * Every action button sends its clicks to the fragment.
 */
package in.valdaren.bibleapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import in.valdaren.R;
import in.valdaren.providers.verses.contract.BibleInfo;

class AvailableBiblesAdapter extends ArrayAdapter {
	final ManageBiblesFragment fragment;

	AvailableBiblesAdapter(ManageBiblesFragment bibleFragment,
			Context context, int layoutId) {
		super(context, layoutId);
		this.fragment = bibleFragment;
	}

	@Override
	public int getCount() {
		// Counts the fragment's list, so the rows follow builtInBibles directly.
		return fragment.builtInBibles.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// Inflates only when no recycled row is passed in; the holder is kept in the view tag so
		// later calls skip the view lookups.
		if (view == null) {
			LayoutInflater vi = (LayoutInflater) getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = vi.inflate(R.layout.bible_info_list_item,
					null);
			BibleViewHolder viewHolder = BibleViewHolder
					.fromView(view);
			view.setTag(viewHolder);
		}
		BibleInfo item = (BibleInfo) fragment.builtInBibles
				.get(position);
		BibleViewHolder viewHolder = (BibleViewHolder) view.getTag();
		viewHolder.bind(getContext(), R.drawable.ic_action_install_light,
				R.string.install, R.string.install, item,
				"b", fragment.statusMap);
		// A code found in both lists is shown as installed, with the tick mark on and the action
		// button hidden.
		if (fragment.containsBible(fragment.installedBibles, item)) {
			viewHolder.statusText.setVisibility(View.VISIBLE);
			viewHolder.statusText
					.setText(fragment.getString(R.string.status_installed));
			viewHolder.actionButton.setImageDrawable(fragment.getResources()
					.getDrawable(R.drawable.ic_action_ticked_light));
			viewHolder.actionButton.setVisibility(View.GONE);
			viewHolder.statusMark.setVisibility(View.VISIBLE);
		}else{
			String key = ManageBiblesFragment.buildStatusKey(item.getCode(),
					"b");
			BibleStatus status = (BibleStatus) fragment.statusMap
					.get(key);
			// No entry or status 0 shows the ready-to-install note; a nonzero status keeps the
			// progress look that bind set.
			if ((status == null || status.status == 0)){
				viewHolder.statusText.setVisibility(View.VISIBLE);
				viewHolder.statusText
						.setText(fragment.getString(R.string.status_inform_ready_to_install));
			}
		}
		viewHolder.actionButton.setOnClickListener(fragment);
		return view;
	}

	@Override
	public boolean isEmpty() {
		return getCount() == 0;
	}

}
