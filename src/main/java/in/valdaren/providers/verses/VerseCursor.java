/*
 * Presents a VERSE cursor with extra columns. Columns below columnOffset are read straight from
 * the verse cursor. Columns at or above it are read from a detail cursor obtained through
 * BibleStore.queryRange for the current verse id. The detail cursor is fetched lazily on first
 * access and discarded on each successful move, so at most one row's details are held at a time. A
 * content observer on ItemsContract.itemsUri is registered in the constructor and unregistered in
 * close.
 */
package in.valdaren.providers.verses;

import android.content.ContentResolver;
import android.content.Context;
import android.database.AbstractCursor;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;

import in.valdaren.providers.bibleitems.b.ItemsContract;
import in.valdaren.providers.bibleitems.a.BibleStore;
import in.valdaren.providers.bibleitems.a.FilterType;
import in.valdaren.providers.verses.search.SqliteUtility;

public class VerseCursor extends AbstractCursor {

    private Cursor verseCursor;

    private Cursor detailCursor;

    private String[] columnNames;

    private int[] sourceColumns;

    /**
     * Count of leading columns served by verseCursor. Any column index at or above it is shifted
     * into sourceColumns.
     */
    private int columnOffset = -1;

    Uri notificationUri;

    Context context;

    private ContentObserver observer;

    /**
     * Verse bible code
     */
    private String bibleCode;

    /*
     * Constructor
     */
    public VerseCursor(Context context, Cursor cursor, String[] columnNames, int[] sourceColumnIndices, int columnOffset, String bibleCode) {

        this.context = context;
        this.verseCursor = cursor;
        this.columnOffset = columnOffset;
        this.columnNames = columnNames;
        this.sourceColumns = sourceColumnIndices;
        this.bibleCode = bibleCode;

        // Registered with descendants included, so changes under any child of itemsUri reach the
        // observer.
        observer = new VerseObserver(this, null);
        this.context.getContentResolver().registerContentObserver(ItemsContract.itemsUri, true, observer);
    }

    /*
     * Get the detail cursor
     */
    private Cursor getDetailCursor() {

        if (detailCursor == null || detailCursor.isClosed()) {
            // Column 0 of the verse cursor is the verse id. The range query uses that id for both
            // ends, so it covers exactly one verse.
            int id = verseCursor.getInt(0);
            detailCursor = BibleStore.queryRange(context.getContentResolver(), bibleCode, id, id, FilterType.All);
            // Positions on the first detail row. If there is none, getCount is 0 and the getters
            // fall back to defaults.
            detailCursor.moveToNext();
        }

        return detailCursor;

    }

    @Override
    public void close() {
        if (observer != null) {
            context.getContentResolver().unregisterContentObserver(observer);
        }
        // Both wrapped cursors are closed before the base close runs.
        SqliteUtility.closeQuietly(verseCursor);
        SqliteUtility.closeQuietly(detailCursor);
        super.close();
    }

    @Override
    public String[] getColumnNames() {
        return columnNames;
    }

    @Override
    public int getCount() {
        // The row count is the verse cursor's count, whatever the detail results contain.
        return verseCursor.getCount();
    }

    @Override
    public double getDouble(int column) {

        // With an offset of 2, column 1 gives -1 and is read from the verse cursor. Column 4 gives
        // 2 and reads sourceColumns[2] from the detail cursor.
        int col = column - columnOffset;

        if (col < 0) {
            return verseCursor.getDouble(column);
        }
        // When the detail query returns no rows, numeric getters return 0, getString returns null
        // and isNull returns true.
        if (getDetailCursor().getCount() > 0) {
            return getDetailCursor().getDouble(sourceColumns[col]);
        }

        return 0;
    }

    @Override
    public float getFloat(int column) {
        float value = 0;
        int col = column - columnOffset;

        if (col < 0) {
            value = verseCursor.getFloat(column);
        }
        else if (getDetailCursor().getCount() > 0) {
            value = getDetailCursor().getFloat(sourceColumns[col]);
        }

        return value;
    }

    @Override
    public int getInt(int column) {
        int value = 0;
        int col = column - columnOffset;

        if (col < 0) {
            value = verseCursor.getInt(column);
        }
        else if (getDetailCursor().getCount() > 0) {
            value = getDetailCursor().getInt(sourceColumns[col]);
        }

        return value;
    }

    @Override
    public long getLong(int column) {

        long value = 0;

        int col = column - columnOffset;

        if (col < 0) {
            value = verseCursor.getLong(column);
        }
        else if (getDetailCursor().getCount() > 0) {
            value = getDetailCursor().getLong(sourceColumns[col]);
        }

        return value;
    }

    @Override
    public short getShort(int column) {

        short value = 0;
        int col = column - columnOffset;

        if (col < 0) {
            value = verseCursor.getShort(column);
        }
        else if (getDetailCursor().getCount() > 0) {
            value = getDetailCursor().getShort(sourceColumns[col]);
        }
        

        return value;
    }

    @Override
    public String getString(int column) {

        String value = null;
        int col = column - columnOffset;

        if (col < 0) {
            value = verseCursor.getString(column);
        }
        else if (getDetailCursor().getCount() > 0) {
            // Reads the field directly because getDetailCursor has just loaded it for the current
            // row.
            value = detailCursor.getString(sourceColumns[col]);
        }

        return value;
    }

    @Override
    public boolean isNull(int column) {

        boolean isNull = true;
        int col = column - columnOffset;

        if (col < 0) {
            isNull = verseCursor.isNull(column);
        }
        else if (getDetailCursor().getCount() > 0) {
            isNull = detailCursor.isNull(sourceColumns[col]);
        }

        return isNull;
    }

    @Override
    public boolean onMove(int oldPosition, int newPosition) {
        // The wrapped cursor is moved to the same position. A false result rejects the move.
        boolean move = verseCursor.moveToPosition(newPosition);

        if (move) {
            // The cached details belong to the old row. Dropping them makes the next detail read
            // query again with the new row's id.
            SqliteUtility.closeQuietly(detailCursor);
            detailCursor = null;
        }

        return move;
    }

    @Override
    public void setNotificationUri(ContentResolver cr, Uri notificationUri) {

        this.notificationUri = notificationUri;

        super.setNotificationUri(cr, notificationUri);
        // Also forwarded to the wrapped verse cursor.
        verseCursor.setNotificationUri(cr, notificationUri);
    }
}
