/*
 * Adds no names of its own beyond those of BaseColumns.
 */
package in.valdaren.providers.verses.contract;

import android.provider.BaseColumns;

public interface SearchColumns extends  BaseColumns{
}
