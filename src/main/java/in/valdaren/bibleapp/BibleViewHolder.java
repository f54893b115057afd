/*
 * Caches the five widgets of one bible row and fills them from a BibleInfo and the shared status
 * map. Both list adapters call fromView once for each inflated row and call bind on every getView.
 * The button's tag carries the status key that ManageBiblesFragment.onClick splits back into code
 * and type.
 */
package in.valdaren.bibleapp;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import in.valdaren.R;
import in.valdaren.providers.verses.contract.BibleInfo;

import java.util.HashMap;

class BibleViewHolder {
	public TextView title;
	public TextView statusText;
	public ProgressBar progressBar;
	public ImageButton actionButton;
	public ImageView statusMark;

	private BibleViewHolder() {
	}

	public static BibleViewHolder fromView(View view) {
		BibleViewHolder viewHolder = new BibleViewHolder();
		viewHolder.title = (TextView) view.findViewById(R.id.title);
		viewHolder.statusText = (TextView) view.findViewById(R.id.status);
		viewHolder.actionButton = (ImageButton) view
				.findViewById(R.id.button);
		viewHolder.progressBar = (ProgressBar) view
				.findViewById(R.id.progress);
		viewHolder.statusMark = (ImageView) view
				.findViewById(R.id.statusMark);
		return viewHolder;
	}

	/**
	 * Resets every widget to the idle state first, because a recycled row may still show an
	 * earlier bible's progress.
	 */
	public void bind(Context context, int actionDrawableId,
			int contentDescription, int actionLabelId, BibleInfo item, String type,
			HashMap statusMap) {
		actionButton.setImageDrawable(context.getResources().getDrawable(
				actionDrawableId));
		actionButton.setContentDescription(context.getString(contentDescription));
		title.setText(item.getTitle());
		statusText.setText(context.getString(actionLabelId));
		actionButton.setEnabled(true);
		String key = ManageBiblesFragment.buildStatusKey(item.getCode(), type);
		// The tag is a key such as "te_b", which onClick reads back.
		actionButton.setTag(key);
		actionButton.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
		statusText.setVisibility(View.GONE);
		statusMark.setVisibility(View.GONE);
		BibleStatus status = (BibleStatus) statusMap
				.get(key);
		// Any nonzero status hides the button and shows the spinner, with an installing label for
		// type "b" and an uninstalling label for any other type.
		if (status != null && status.status != 0) {
			actionButton.setVisibility(View.GONE);
			statusText.setVisibility(View.VISIBLE);
			int labelId = R.string.status_uninstalling;
			if ("b".equals(type))
				labelId = R.string.status_installing;
			statusText.setText(labelId);
			progressBar.setVisibility(View.VISIBLE);
		}
	}
}
