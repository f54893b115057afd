/*
 * When the empty-list ViewStub inflates, hands its android.R.id.text1 TextView to the fragment's
 * bindEmptyText, so the subclass message is set once.
 */
package in.valdaren.bibleapp.bibleitems;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

class EmptyViewInflateListener implements ViewStub.OnInflateListener {
    final BibleItemsFragment fragment;

    EmptyViewInflateListener(BibleItemsFragment listener) {
        fragment = listener;
    }

    @Override
    public void onInflate(ViewStub viewStub, View view) {
        TextView txtEmpty = (TextView) view.findViewById(android.R.id.text1);
        fragment.bindEmptyText(view, txtEmpty);
    }
}
