/*
 * Declares nothing itself; gives the item column interfaces BaseColumns' _ID name.
 */
package in.valdaren.providers.bibleitems.b;

import android.provider.BaseColumns;

public interface BaseItemColumns extends BaseColumns {
}
