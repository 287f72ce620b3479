/*
 * Database error handler that forwards corruption to the open-helper callback, passing the ref
 * holder and raw database through OpenHelper.Companion.a.
 */
package androidx.sqlite.db.framework

import android.database.DatabaseErrorHandler
import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

internal class c_2(
    private val a: SupportSQLiteOpenHelper.Callback,
    private val b: FrameworkSQLiteOpenHelper.DBRefHolder,
) : DatabaseErrorHandler {
    override fun onCorruption(dbObj: SQLiteDatabase) {
        a.onCorruption(
            FrameworkSQLiteOpenHelper.OpenHelper.Companion.a(b, dbObj),
        )
    }
}
