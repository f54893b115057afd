/*
 * Relays each observed change as a change to the owning cursor's notification URI, through the
 * owner's context, with no observer named.
 */
package in.valdaren.providers.verses;

import android.database.ContentObserver;
import android.os.Handler;

class VerseObserver extends ContentObserver {

    final VerseCursor owner;

    VerseObserver(VerseCursor owner, Handler handler) {
        super(handler);
        this.owner = owner;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        owner.context.getContentResolver().notifyChange(owner.notificationUri, null);
    }
}
