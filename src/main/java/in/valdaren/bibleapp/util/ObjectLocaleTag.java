/*
 * Immutable pair of any object and a locale with value equality on both parts, fit for use as a
 * map or set key. Two tags are equal only when both the locales and the objects are equal, with
 * null matching null.
 */
package in.valdaren.bibleapp.util;

import java.util.Locale;

public class ObjectLocaleTag {

	public final Object obj;
	public final Locale locale;

	public ObjectLocaleTag(Object obj, Locale locale) {
		this.obj = obj;
		this.locale = locale;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ObjectLocaleTag other = (ObjectLocaleTag) obj;
		if (locale == null) {
			if (other.locale != null)
				return false;
		} else if (!locale.equals(other.locale))
			return false;
		if (this.obj == null) {
			if (other.obj != null)
				return false;
		} else if (!this.obj.equals(other.obj))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		// Example: a locale hash L and an object hash O give 97 * (97 + L) + O.
		final int prime = 97;
		int result = 1;
		result = prime * result + ((locale == null) ? 0 : locale.hashCode());
		result = prime * result + ((obj == null) ? 0 : obj.hashCode());
		return result;
	}

	@Override
	public String toString() {
		return "ObjectWithLocaleTag [obj=" + obj + ", locale=" + locale + "]";
	}

}
