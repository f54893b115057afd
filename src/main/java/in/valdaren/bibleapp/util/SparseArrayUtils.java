/*
 * Helpers that MultiCursorAdapter uses to flatten a SparseArray into a list and to copy one. The
 * copy uses clone() from Ice Cream Sandwich on. On older releases it writes the internal arrays of
 * a new SparseArray by reflection.
 */
package in.valdaren.bibleapp.util;

import android.os.Build;
import android.util.SparseArray;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class SparseArrayUtils {

	/**
	 * Values come out in ascending key order with the keys dropped; a null array gives null, not
	 * an empty list.
	 */
	public static List toList(SparseArray cursors) {
		if (cursors != null) {
			List aList = new ArrayList(cursors.size());
			for (int i = 0; i < cursors.size(); i++) {
				aList.add(cursors.valueAt(i));
			}
			return aList;
		}
		return null;
	}

	public static SparseArray copy(SparseArray sparseArray) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
			return sparseArray.clone();
		else {
			return copyViaReflection(sparseArray);
		}
	}

	/**
	 * Copies mKeys, mValues and mSize from the source into a new SparseArray. If a field is
	 * missing or inaccessible, the exception is printed and the empty or partly written copy is
	 * returned.
	 */
	private static SparseArray copyViaReflection(SparseArray sparseArray) {

		SparseArray sparseCopy = new SparseArray();
		try {
			// First get our internal state
			Field SparseIntArray_mKeys = sparseArray.getClass().getDeclaredField("mKeys");
			Field SparseIntArray_mValues = sparseArray.getClass().getDeclaredField("mValues");
			// mSize is copied along with the arrays because the arrays can be longer than the
			// number of live entries.
			Field SparseIntArray_mSize = sparseArray.getClass().getDeclaredField("mSize");

			SparseIntArray_mKeys.setAccessible(true);
			SparseIntArray_mValues.setAccessible(true);
			SparseIntArray_mSize.setAccessible(true);

			int[] mKeys = (int[]) SparseIntArray_mKeys.get(sparseArray);
			Object[] mValues = (Object[]) SparseIntArray_mValues.get(sparseArray);
			int mSize = SparseIntArray_mSize.getInt(sparseArray);

			// Now write to our new object
			SparseIntArray_mKeys = sparseCopy.getClass().getDeclaredField("mKeys");
			SparseIntArray_mValues = sparseCopy.getClass().getDeclaredField("mValues");
			SparseIntArray_mSize = sparseCopy.getClass().getDeclaredField("mSize");

			SparseIntArray_mKeys.setAccessible(true);
			SparseIntArray_mValues.setAccessible(true);
			SparseIntArray_mSize.setAccessible(true);

			// The source arrays are copied, so the copy and the source share no storage.
			SparseIntArray_mKeys.set(sparseCopy, mKeys.clone());
			SparseIntArray_mValues.set(sparseCopy, mValues.clone());
			SparseIntArray_mSize.setInt(sparseCopy, mSize);

		} catch (Exception exception) {
			exception.printStackTrace();
		}

		return sparseCopy;
	}

}
