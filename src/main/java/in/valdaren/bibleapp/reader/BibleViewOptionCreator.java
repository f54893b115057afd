/*
 * Parcelable creator that rebuilds a BibleViewOption from a parcel by calling its Parcel
 * constructor, and allocates typed arrays of them.
 */
package in.valdaren.bibleapp.reader;

import android.os.Parcel;
import android.os.Parcelable;

class BibleViewOptionCreator implements Parcelable.Creator<BibleViewOption> {

    @Override
    public BibleViewOption createFromParcel(Parcel source) {
        return new BibleViewOption(source);
    }

    @Override
    public BibleViewOption[] newArray(int size) {
        // Returns an array of null slots of the requested size, as Parcelable.Creator requires.
        return new BibleViewOption[size];
    }

}
