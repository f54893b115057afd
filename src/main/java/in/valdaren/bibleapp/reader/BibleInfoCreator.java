/*
 * Supplies Parcelable creation for BibleInfo: each parcel is read by the BibleInfo(Parcel)
 * constructor, and arrays come back empty, holding nulls.
 */
package in.valdaren.bibleapp.reader;

import android.os.Parcel;
import android.os.Parcelable;

class BibleInfoCreator implements Parcelable.Creator<BibleInfo> {

    @Override
    public BibleInfo createFromParcel(Parcel source) {
        return createInfo(source);
    }

    @Override
    public BibleInfo[] newArray(int size) {
        return newInfoArray(size);
    }

    /**
     * createFromParcel delegates here, so any change to how a BibleInfo is rebuilt belongs in this
     * one place.
     */
    public BibleInfo createInfo(Parcel source) {
        return new BibleInfo(source);
    }

    public BibleInfo[] newInfoArray(int size) {
        return new BibleInfo[size];
    }
}
