/*
 * Declares nothing beyond the _ID and _COUNT names of BaseColumns.
 */
package in.valdaren.providers.bibleitems.b;

import android.provider.BaseColumns;

public interface ItemColumns extends BaseColumns {
}
