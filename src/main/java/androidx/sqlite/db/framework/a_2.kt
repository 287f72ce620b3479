/*
 * Cursor factory that binds the wrapped SupportSQLiteQuery to each framework query before its
 * cursor is created.
 */
package androidx.sqlite.db.framework

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery

internal class a_2(
    private val a: SupportSQLiteQuery,
) : SQLiteDatabase.CursorFactory {
    /**
     * query is asserted non-null; the bindTo result is discarded and a plain SQLiteCursor is
     * returned.
     */
    override fun newCursor(
        db: SQLiteDatabase?,
        masterQuery: SQLiteCursorDriver?,
        editTable: String?,
        query: SQLiteQuery?,
    ): Cursor = a.bindTo(FrameworkSQLiteProgram(query!!))
        .let { SQLiteCursor(masterQuery, editTable, query) }
}
