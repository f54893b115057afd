/*
 * Holds a Bible's abbreviation, display name and locale, and is parcelable so it can travel in
 * bundles and inside BibleViewOption and BiblePageConfigData arrays. Equality and hashing use only
 * the abbreviation, so entries with the same abbreviation but different names or locales count as
 * the same Bible.
 */
package in.valdaren.bibleapp.reader;

import android.os.Parcel;
import android.os.Parcelable;

import in.valdaren.bibleapp.AppLocales;

import java.util.Locale;

public class BibleInfo implements Parcelable {

	public String abbreviation;
	public String displayName;
	public Locale locale;

	/**
	 * Reads in the order writeToParcel writes; the locale is rebuilt from its language code
	 * through AppLocales.
	 */
	public BibleInfo(Parcel in) {
		abbreviation = in.readString();
		displayName = in.readString();
		locale = AppLocales.getLocale(in.readString());
	}

	public BibleInfo() {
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
		BibleInfo other = (BibleInfo) obj;
		if (abbreviation == null) {
			if (other.abbreviation != null)
				return false;
		} else if (!abbreviation.equals(other.abbreviation))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((abbreviation == null) ? 0 : abbreviation.hashCode());
		return result;
	}

	@Override
	public String toString() {
		return this.displayName;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(abbreviation);
		dest.writeString(displayName);
		// Only the language is written, so a country or variant is lost on the way through; a null
		// locale throws here.
		dest.writeString(locale.getLanguage());
	}

	public static final Parcelable.Creator CREATOR = new BibleInfoCreator();

}
