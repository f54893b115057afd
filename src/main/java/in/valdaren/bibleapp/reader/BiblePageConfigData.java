/*
 * Parcelable set of Bibles for a page, plus primary and secondary index fields, an enabled flag
 * and a locale. Its helpers pull each Bible's abbreviation or locale into arrays index-aligned
 * with bibles. The parcel holds the primary index, the secondary index, the Bible array and then
 * the locale's language, in that order.
 */
package in.valdaren.bibleapp.reader;

import android.os.Parcel;
import android.os.Parcelable;

import in.valdaren.bibleapp.AppLocales;

import java.util.Locale;

public class BiblePageConfigData implements Parcelable {

	private static final String[] EMPTY_NAMES = new String[0];
	private static final Locale[] EMPTY_LOCALES = new Locale[0];

	public BibleInfo[] bibles = new BibleInfo[0];

	public boolean enabled;

	public int primaryIndex;

	public int secondaryIndex;

	public Locale locale = AppLocales.ENGLISH;

	/**
	 * Reads in the order writeToParcel writes. The array comes back as Parcelable[], so each
	 * element is cast into a new BibleInfo[]; a null array becomes an empty one.
	 */
	BiblePageConfigData(Parcel parcel) {
		this.primaryIndex = parcel.readInt();
		this.secondaryIndex = parcel.readInt();
		int n = 0;
		Parcelable[] parcels = parcel.readParcelableArray(BibleInfo.class.getClassLoader());
		BibleInfo[] typedArray = new BibleInfo[parcels != null ? parcels.length : 0];

		if (parcels != null) {
			for (Parcelable p : parcels) {
				typedArray[n++] = ((BibleInfo) p);
			}
		}
		this.bibles = typedArray;
		this.locale = AppLocales.getLocale(parcel.readString());
	}

	public BiblePageConfigData() {
	}

	/**
	 * Element i belongs to bibles[i]; when bibles is null, a shared empty array is returned.
	 */
	public String[] getAbbreviations() {

		if (this.bibles != null) {
			String[] names = new String[this.bibles.length];
			for (int i = 0; i < names.length; i++) {
				names[i] = this.bibles[i].abbreviation;
			}
			return names;
		}
		return EMPTY_NAMES;
	}

	public int getBibleCount() {
		return this.bibles != null ? this.bibles.length : 0;
	}

	public Locale[] getLocales() {
		if (this.bibles != null) {
			Locale[] localList = new Locale[this.bibles.length];
			for (int i = 0; i < localList.length; i++) {
				localList[i] = this.bibles[i].locale;
			}
			return localList;
		}
		return EMPTY_LOCALES;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.primaryIndex);
		dest.writeInt(this.secondaryIndex);
		dest.writeParcelableArray(this.bibles, flags);
		// Only the language is stored; the reading constructor maps it back through AppLocales.
		dest.writeString(this.locale.getLanguage());
	}

	public static final Parcelable.Creator CREATOR = new BiblePageConfigDataCreator();

}
