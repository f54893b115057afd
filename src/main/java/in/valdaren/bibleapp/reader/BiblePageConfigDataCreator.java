/*
 * Supplies Parcelable creation for BiblePageConfigData: each parcel is handed to the
 * BiblePageConfigData(Parcel) constructor, and arrays are allocated at the requested size with
 * null slots.
 */
package in.valdaren.bibleapp.reader;

import android.os.Parcel;
import android.os.Parcelable;

class BiblePageConfigDataCreator implements Parcelable.Creator<BiblePageConfigData> {

    @Override
    public BiblePageConfigData createFromParcel(Parcel source) {
        return createConfig(source);
    }

    @Override
    public BiblePageConfigData[] newArray(int size) {
        return newConfigArray(size);
    }

    /**
     * Both Parcelable entry points route through these two public helpers, so they can also be
     * called directly.
     */
    public BiblePageConfigData createConfig(Parcel source) {
        return new BiblePageConfigData(source);
    }

    public BiblePageConfigData[] newConfigArray(int size) {
        return new BiblePageConfigData[size];
    }

}
