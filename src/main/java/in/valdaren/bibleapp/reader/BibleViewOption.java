/*
 * One entry of the reader's view picker: a title and the Bible or Bibles it shows. The static
 * factories turn a Bible list into one single-Bible option per entry, and createOptions also adds
 * a parallel option that pairs the first two Bibles. Equality and hash code depend only on the
 * bibles array, whose elements compare by abbreviation, so the title plays no part. The reader
 * fragment relies on this hash code to find the same option again after a pause.
 */
package in.valdaren.bibleapp.reader;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BibleViewOption implements Parcelable, Comparable {

	public String title;
	public BibleInfo[] bibles;

	public BibleViewOption(Parcel in) {
		title = in.readString();
		Parcelable[] parcels = in.readParcelableArray(BibleInfo.class.getClassLoader());
		// Arrays.copyOf retypes the Parcelable[] as BibleInfo[]; a null array stays null.
		bibles = parcels != null ? Arrays.copyOf(parcels, parcels.length, BibleInfo[].class) : null;
	}

	public BibleViewOption() {
	}

	/**
	 * A null argument sorts before this option; a null title on this option throws.
	 */
	public int compareByTitle(BibleViewOption another) {
		if (another == null)
			return 1;
		else
			return title.compareTo(another.title);

	}

	public static BibleViewOption[] createOptions(BibleInfo[] bibles) {
		List list = singleOptionList(bibles);
		// the first two bibles also form a parallel option
		if (bibles.length > 1) {
			int i = 0;
			int j = 1;
			BibleViewOption vwOpt = new BibleViewOption();
			// Example: Bibles named A and B give the title "A & B".
			vwOpt.title = new StringBuilder(String.valueOf(bibles[i].displayName)).append(" & ").append(bibles[j].displayName).toString();
			vwOpt.bibles = new BibleInfo[] { bibles[i], bibles[j] };
			list.add(vwOpt);
		}
		return (BibleViewOption[]) list.toArray(new BibleViewOption[list.size()]);
	}

	public static BibleViewOption[] createSingleOptions(BibleInfo[] bibles) {
		List list = singleOptionList(bibles);
		// The list holds exactly bibles.length options, so toArray fills the array it is given.
		return (BibleViewOption[]) list.toArray(new BibleViewOption[bibles.length]);

	}

	private static List singleOptionList(BibleInfo[] bibles) {
		List list = new ArrayList();
		for (BibleInfo bibleInfo : bibles) {
			BibleViewOption vwOptn = new BibleViewOption();
			vwOptn.title = bibleInfo.displayName;
			vwOptn.bibles = new BibleInfo[] { null };
			vwOptn.bibles[0] = bibleInfo;
			list.add(vwOptn);
		}
		return list;
	}

	@Override
	public int compareTo(Object another) {
		return compareByTitle((BibleViewOption) another);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		BibleViewOption other = (BibleViewOption) obj;
		// Compares element by element with BibleInfo.equals, so options with the same
		// abbreviations in the same order are equal whatever their titles.
		if (!Arrays.equals(bibles, other.bibles))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// For a single Bible, Arrays.hashCode gives 31 + h, where h is the BibleInfo hash, so the
		// result is 62 + h.
		result = prime * result + Arrays.hashCode(bibles);
		return result;
	}

	@Override
	public String toString() {
		return title;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		dest.writeParcelableArray(bibles, 0);
	}

	public static final Parcelable.Creator CREATOR = new BibleViewOptionCreator();

}
