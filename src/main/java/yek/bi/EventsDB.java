/*
 * Stores serialized events in a local SQLite table, one row per event keyed by its time in
 * milliseconds; saveEvent opens the writable database, inserts inside a transaction, then closes
 * it.
 */
package yek.bi;

import android.content.Context;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;

public class EventsDB extends SQLiteOpenHelper
{
    public static final String TABLE = "events";

    public EventsDB(Context context, String name)
    {
        // Schema version 1 with the default cursor factory; onUpgrade is empty, so raising the
        // version leaves the existing table unchanged.
        super(context, name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // With eventTime as primary key, two events stamped in the same millisecond cannot both be
        // stored.
        db.execSQL("CREATE TABLE events (" + 
        		"eventTime INTEGER," +
        		"eventID INTEGER," +
        		"eventData BLOB," +
        		"PRIMARY KEY (eventTime))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
    }

    public void saveEvent(final int eventID, final long eventTime, final byte[] data) 
    		throws IOException
    {
        final SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try
        {
        	// An event whose eventTime is already stored breaks the key; the transaction is
        	// never marked successful, nothing is saved, and the caller gets an IOException.
        	db.execSQL("INSERT INTO " + TABLE +
        		"(eventID,eventTime,eventData) values (?,?,?)", 
        			new Object[] { eventID, eventTime, data });
        	db.setTransactionSuccessful();
        }
        catch (SQLiteConstraintException e)
        {
        	// Only constraint failures become IOException; other SQLite errors still propagate
        	// unchecked.
        	throw new IOException("Event not saved", e);
        }
        finally
        {
        	db.endTransaction();
        	// Closing here means every save reopens the database on its next call.
        	db.close();
        }
    }
}
