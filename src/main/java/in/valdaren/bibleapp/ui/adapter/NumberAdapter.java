/*
 * Shows the numbers 1 to count as right-aligned text rows. The item, the id and the label for
 * position p are all p + 1. The right padding is picked once per new row from count, so all rows
 * in one list line up the same way whether they show one, two or three digits.
 */
package in.valdaren.bibleapp.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import in.valdaren.res.DimenIds;
import in.valdaren.res.LayoutIds;

public class NumberAdapter extends BaseAdapter {

    private Context context;
    /**
     * Row count. Positions 0..count-1 map to the numbers 1..count, and zero gives an empty list.
     */
    private int count;

    public NumberAdapter(Context context, int count) {
        this.context = context;
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    /**
     * Returns a boxed Integer, so position 4 yields 5, matching the id and the label.
     */
    public Object getItem(int position) {
        return position + 1;
    }

    public long getItemId(int position) {
        return position + 1;
    }

    @SuppressLint("RtlHardcoded")
    public View getView(int position, View convertView, ViewGroup paret) {
        TextView textView;
        if (convertView == null) {
            textView = (TextView) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutIds.single_list_item, paret, false);
            textView.setGravity(Gravity.RIGHT);
            // The choice depends on the total count, not on this row's number. With count 99 every
            // row gets the below-hundred padding, and with count 100 even the row "1" gets the
            // above-hundred padding. Recycled rows keep whatever padding they were given when
            // inflated.
            if (count < 100) {
                int paddingRight = context.getResources().getDimensionPixelSize(DimenIds.padding_number_below_hundred);
                textView.setPadding(textView.getPaddingLeft(), textView.getPaddingTop(), paddingRight, textView.getPaddingBottom());
            } else {
                int paddingRight = context.getResources().getDimensionPixelSize(DimenIds.padding_number_above_hundred);
                textView.setPadding(textView.getPaddingLeft(), textView.getPaddingTop(), paddingRight, textView.getPaddingBottom());
            }
        } else {
            textView = (TextView) convertView;
        }

        // Runs for both new and recycled views, so a reused row always gets its own number.
        textView.setText(Integer.toString(position + 1));

        return textView;
    }

}
