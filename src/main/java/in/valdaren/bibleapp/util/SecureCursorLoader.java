/*
 * A CursorLoader that checks signatures before each query and turns any failure into a null cursor
 * plus a recorded error. The read permission and the package serving the content provider must
 * both be signed with the expected certificate. Failures are logged, stored in loadError and
 * announced on the default EventBus: a SecurityException posts ReloadEvent and a disk I/O error
 * posts ClearSelectionEvent.
 */
package in.valdaren.bibleapp.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDiskIOException;
import android.net.Uri;
import android.support.v4.content.CursorLoader;

import in.valdaren.bibleapp.Utilities;
import in.valdaren.bibleapp.events.ClearSelectionEvent;
import in.valdaren.bibleapp.events.ReloadEvent;
import in.valdaren.util.Logger;
import in.valdaren.providers.bibleitems.b.ContentAuthority;

public class SecureCursorLoader extends CursorLoader {

	// Expected signing certificate fingerprint, computed once
	private static String cachedSignature = null;

	/**
	 * Holds the last failure from the query. It is cleared again in onStartLoading().
	 */
	public Throwable loadError;
	public Object result;

	public SecureCursorLoader(Context context, Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		super(context, uri, projection, selection, selectionArgs, sortOrder);
	}

	@Override
	public android.database.Cursor loadInBackground() {
		Cursor cursor = null;
		// Catching Throwable keeps every failure inside the loader, so callers tell a failed load
		// from a plain null result only through loadError.
		try {
			this.verifySignaturePermissions();
			cursor = super.loadInBackground();
		} catch (Throwable error) {
			Logger.logError("CursorLoader", "loadInBackground failed:", error);
			loadError = error;
			// Only these two error types post events; any other failure is just logged and
			// recorded.
			if (loadError instanceof SecurityException) {
				de.greenrobot.event.EventBus.getDefault().post(new ReloadEvent());
			} else if (loadError instanceof SQLiteDiskIOException) {
				de.greenrobot.event.EventBus.getDefault().post(new ClearSelectionEvent());
			}
		}
		return cursor;
	}

	private static String getSignature(Context c) {
		// The static cache makes the debuggable check run once per process.
		if (cachedSignature != null) {
			return cachedSignature;
		}
		// Debuggable builds expect a different certificate fingerprint than release builds.
		if (app.signature.AppSignatureResolver.isDebuggable(c)) {
			cachedSignature = "5556BC9E 9D92A5D1 D5657EAD 204C5619 91C509FF D241CA99 0E64E9BA FC6114C4";
		} else {
			cachedSignature = "D7F4366B 65C3531A 7D97DFC9 F2BDB258 742AB2F1 24FC4740 579F7B8F 5D149D19";
		}
		return cachedSignature;
	}

	@Override
	protected void onStartLoading() {
		loadError = null;
		super.onStartLoading();
	}

	// Both the read permission and the target provider must come from apps signed with the expected certificate
	private void verifySignaturePermissions() {

		// The permission is checked before the provider package. Either failure throws a
		// SecurityException, which loadInBackground() catches.
		boolean signatureVerified = app.signature.PermissionSignatureChecker.verifyPermissionOwnerSignature(getContext(),
				"in.valdaren.bibleitems.permission.ITEM_READ", SecureCursorLoader.this.getSignature(getContext()));
		if (!signatureVerified)
			throw new SecurityException("*** The in-house signature permission is not declared by in-house application.");

		// The package serving ContentAuthority's URI is resolved, and its signature is compared
		// with the same expected fingerprint.
		String providerPackage = Utilities.getProviderPackageName(getContext(), ContentAuthority.contentUri);
		boolean packageVerified = app.signature.SignatureHasher.matchesSignature(getContext(), providerPackage,
				SecureCursorLoader.this.getSignature(getContext()));
		if (!packageVerified)
			throw new SecurityException("*** The target content provider is not served by in-house applications.");
	}

}
