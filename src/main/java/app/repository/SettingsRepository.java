/*
 * Exposes the captcha DAO taken from DatabaseApp; unlike the other repositories, it sets up no
 * executor, so callers choose the thread.
 */
package app.repository;

import android.app.Application;

import app.cache.CaptchaDao;

import com.evronia.database.DatabaseApp;

/**
 * The shipped captcha questions.
 */
public class SettingsRepository {

    public final CaptchaDao dao;

    public SettingsRepository(Application application) {
        dao = DatabaseApp.getInstance(application).getCaptchaDao();
    }
}
