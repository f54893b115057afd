/*
 * Checks that MainActivity's start picks up a sticky low-storage broadcast, and that
 * StorageLowState reports its current state to a listener as soon as the listener is set. The
 * order matters: the broadcast goes out before the activity is built, and the listener is set
 * after. The @After method clears the static listener and state so later tests begin with storage
 * ok.
 */
package in.valdaren.bibleapp;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static in.valdaren.TestEnv.installOwnCertificate;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StorageLowStateTest {

    /** The start reads the sticky low-storage broadcast; a listener set later is told at once. */
    @Test
    public void lowStorageIsFoundAtStart() {
        // Sent sticky so that a receiver registered later during the activity's start still
        // receives it.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_DEVICE_STORAGE_LOW));
        installOwnCertificate();
        Robolectric.buildActivity(MainActivity.class).setup();
        final StringBuilder reports = new StringBuilder();
        StorageLowState.setListener(new StorageCallback() {
            public void onStorageOk() {
                reports.append("ok ");
            }

            public void onStorageLow() {
                reports.append("low ");
            }
        });
        // Going back to ok after the listener is set makes the second report an ok.
        StorageLowState.setStorageLow(false);
        // "low " comes from the immediate report in setListener, and "ok " from
        // setStorageLow(false).
        assertEquals("low ok ", reports.toString());
    }

    @After
    public void storageOk() {
        StorageLowState.setListener(null);
        StorageLowState.setStorageLow(false);
    }
}
