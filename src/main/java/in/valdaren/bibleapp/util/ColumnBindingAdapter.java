/*
 * Binds rows drawn from several cursors into views inflated from one layout. Each id in viewIds is
 * paired by position with a CursorColumn that names which cursor in the row to read and which
 * column of it. An optional ViewBinder gets the first chance at each view. If it declines, the
 * column's string goes to a TextView as text or to an ImageView as a resource id or URI.
 */
package in.valdaren.bibleapp.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class ColumnBindingAdapter extends MultiCursorAdapter {

	private CursorColumn[] bindings;
	private ViewBinder binder;
	private LayoutInflater inflater;
	private int layoutResId;
	private int[] viewIds;

	public ColumnBindingAdapter(Context context, int cursorCount, int layoutResId, CursorColumn[] bindings,
			int[] viewIds) {
		super(context, cursorCount);
		this.layoutResId = layoutResId;
		this.bindings = bindings;
		this.viewIds = viewIds;
		// "layout_inflater" is the system service name under which Android supplies the
		// LayoutInflater.
		this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
	}

	@Override
	public void bindView(View view, Context context, List<Cursor> row) {
		final ViewBinder localBinder = binder;
		// The loop runs over viewIds, so bindings must be at least as long.
		int n = viewIds.length;

		final CursorColumn[] localBindings = bindings;
		final int[] localViewIds = viewIds;

		for (int i = 0; i < n; i++) {
			View vid = view.findViewById(localViewIds[i]);
			// Ids not found in the layout are skipped without error.
			if (vid != null) {
				Cursor cursor = row.get((localBindings[i]).cursorIndex);
				boolean bound = false;

				if (localBinder != null) {
					bound = localBinder.setViewValue(vid, localBindings[i].cursorIndex, cursor, localBindings[i].columnIndex);
				}

				if (!bound) {
					String text = cursor.getString(localBindings[i].columnIndex);
					if (text == null) {
						// A null column value is shown as an empty string.
						text = "";
					}
					if (vid instanceof TextView) {
						bindText((TextView) vid, text);
					} else if (vid instanceof ImageView) {
						bindImage((ImageView) vid, text);
					} else {
						// Any other view type stops the bind with this exception unless the
						// ViewBinder has handled the view.
						throw new IllegalStateException(vid.getClass().getName() + " is not a "
								+ " view that can be bounds by this SimpleCursorAdapter");
					}
				}
			}
		}
	}

	public void bindImage(ImageView view, String value) {
		try {
			// A value such as "42" is used as a drawable resource id; anything parseInt rejects is
			// parsed as a URI.
			view.setImageResource(Integer.parseInt(value));
		} catch (NumberFormatException nfe) {
			view.setImageURI(Uri.parse(value));
		}
	}

	public void bindText(TextView view, String text) {
		view.setText(text);
	}

	@Override
	public View newView(Context context, List<Cursor> cursors, ViewGroup parent) {
		return this.inflater.inflate(this.layoutResId, parent, false);
	}

	public void setViewBinder(ViewBinder viewBinder) {
		binder = viewBinder;
	}

}
