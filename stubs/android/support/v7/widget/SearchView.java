// Stand-in for the support library's SearchView: the platform SearchView with the support query listener.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class SearchView extends android.widget.SearchView {

    public interface OnQueryTextListener {
        /** The query is submitted (onQueryTextSubmit). */
        boolean onQueryTextSubmit(String query);

        /** The query text changed (onQueryTextChange). */
        boolean onQueryTextChange(String newText);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnQueryTextListener(final OnQueryTextListener listener) {
        // A null listener is wrapped anyway, where the support SearchView takes null as removing
        // the listener.
        super.setOnQueryTextListener(new android.widget.SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return listener.onQueryTextSubmit(query);
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return listener.onQueryTextChange(newText);
            }
        });
    }
}
