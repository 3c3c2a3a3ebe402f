package app.cache;

import android.database.Cursor;

import app.model.CaptchaEntity;

import d.t.i_2;
import d.t.k_2;

/**
 * Reads captchas from the Capche table.
 */
public final class CaptchaDao  {

    public final i_2 database;

    public CaptchaDao(i_2 database) {
        this.database = database;
    }

    public CaptchaEntity getRandomCaptcha() {
        // RANDOM() with LIMIT 1 picks one row at random. An empty table returns null.
        k_2 query = k_2.a("SELECT * FROM Capche ORDER BY RANDOM() LIMIT 1", 0);
        database.b();
        Cursor cursor = d.t.p.a.a(database, query, false);
        CaptchaEntity captcha;
        try {
            int idIndex = c.a.a.b.a.a(cursor, "id");
            int questionIndex = c.a.a.b.a.a(cursor, "question");
            int answerIndex = c.a.a.b.a.a(cursor, "answer");
            if (cursor.moveToFirst()) {
                captcha = new CaptchaEntity();
                cursor.getInt(idIndex);
                captcha.question = cursor.getString(questionIndex);
                captcha.answer = cursor.getInt(answerIndex);
            } else {
                captcha = null;
            }
        } finally {
            cursor.close();
            query.b();
        }
        return captcha;
    }
}
