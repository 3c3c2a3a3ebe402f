/*
 * Picks one random row from the Capche table and maps it to a CaptchaEntity, returning null when
 * the table is empty. The call is synchronous and blocks the calling thread until the cursor is
 * read.
 */
package app.cache;

import android.database.Cursor;

import app.model.CaptchaEntity;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class CaptchaDao  {

    public final RoomDatabase database;

    public CaptchaDao(RoomDatabase database) {
        this.database = database;
    }

    public CaptchaEntity getRandomCaptcha() {
        // ORDER BY RANDOM() LIMIT 1 shuffles every row and keeps one; no arguments, hence the 0
        // slot count.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Capche ORDER BY RANDOM() LIMIT 1", 0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false);
        CaptchaEntity captcha;
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int questionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "question");
            int answerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "answer");
            if (cursor.moveToFirst()) {
                captcha = new CaptchaEntity();
                cursor.getInt(idIndex);
                captcha.question = cursor.getString(questionIndex);
                // The answer column is read as an int, so the caller compares it numerically.
                captcha.answer = cursor.getInt(answerIndex);
            } else {
                captcha = null;
            }
        } finally {
            cursor.close();
            // The query is released here, after the single use, together with the cursor.
            query.release();
        }
        return captcha;
    }
}
