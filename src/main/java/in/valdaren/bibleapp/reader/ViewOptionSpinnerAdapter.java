/*
 * Fills the drop-down of the reader's view-option list. A row for a single Bible shows its title
 * alone; a row for several Bibles shows a fixed parallel label with the combined title beneath it.
 * The closed spinner shows ArrayAdapter's default item view, which is the option's toString, its
 * title.
 */
package in.valdaren.bibleapp.reader;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import in.valdaren.res.LayoutIds;
import in.valdaren.res.StringResources;

final class ViewOptionSpinnerAdapter extends ArrayAdapter {

	final AbstractBibleReaderFragment fragment;
	private final Bundle arguments;

	ViewOptionSpinnerAdapter(AbstractBibleReaderFragment fragment, Context context, int resource,
			int textViewResource, BibleViewOption[] objects, Bundle arguments) {
		super(context, resource, textViewResource, objects);
		this.fragment = fragment;
		this.arguments = arguments;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call; convertView is not reused.
		LayoutInflater inflater = fragment.getLayoutInflater(arguments);
		View view = inflater.inflate(LayoutIds.title_subtitle_spinner_item, parent, false);
		TextView line1 = (TextView) view.findViewById(android.R.id.text1);
		TextView line2 = (TextView) view.findViewById(android.R.id.text2);

		BibleViewOption option = (BibleViewOption) getItem(position);
		// A count of 1 means a single-Bible row; any other count takes the parallel label.
		int bLength = option.bibles.length;

		if (bLength == 1) {
			line1.setText(option.title);
		} else {
			line1.setText(fragment.getString(StringResources.parallel_bible));
		}

		if (bLength > 1) {
			line2.setVisibility(View.VISIBLE);
			line2.setText(option.title);
		} else {
			line2.setText("");
			// The second line is cleared as well as hidden, so no earlier text can show.
			line2.setVisibility(View.GONE);
		}

		return view;
	}

}
