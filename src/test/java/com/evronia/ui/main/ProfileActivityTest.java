/*
 * Robolectric tests of ProfileActivity against TestApp's seeded backend. The fields fill in once
 * the profile arrives asynchronously and stay read-only until the fab switches on edit mode.
 * Cancel restores the shown values, and Save sends the edits to the server and then reloads the
 * profile into the fields. A second test checks the screen before any profile has arrived and with
 * a seeded user who has no phone.
 */
package com.evronia.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.DatePickerDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import backend.Backend;

import com.evronia.TestApp;
import com.evronia.appbooster.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The profile: shown from the cached user, own share code copied, edit mode, Cancel and the Save
 * round trip through the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * This enters edit mode and confirms that the phone field became editable, so the text set
     * afterwards goes into an enabled field.
     */
    private static void edit(ProfileActivity profile) {
        profile.fab.performClick();
        assertTrue(profile.phoneInput.isEnabled());
    }

    @Test
    public void showsCopiesEditsCancelsAndSaves() throws Exception {
        Backend backend = TestApp.startBackend(null);
        TestApp.phone();
        TestApp.signedIn(TestApp.TESTER);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        assertTrue(TestApp.waitFor(() -> profile.profile != null));
        // Every value here comes from the seeded tester record; editing stays off until the fab is
        // tapped.
        assertEquals(TestApp.TESTER, profile.email.getText().toString());
        assertEquals("0912345678", profile.phoneInput.getText().toString());
        assertEquals("1995-05-20", profile.birthdayInput.getText().toString());
        assertEquals("Hanoi", profile.addressInput.getText().toString());
        assertEquals("250.000", profile.coins.getText().toString());
        assertEquals("TESTER01", profile.shareCode.getText().toString());
        assertFalse(profile.phoneInput.isEnabled());

        // Tapping the share-code row puts the code on the clipboard as the first item of the
        // primary clip and toasts copy_done.
        profile.shareCodeLayout.performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("TESTER01", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.getString(R.string.copy_done), ShadowToast.getTextOfLatestToast());

        edit(profile);
        profile.phoneInput.setText("0900000000");
        assertEquals(View.VISIBLE, profile.saveButton.getVisibility());
        // Cancel puts back the value shown before editing and turns edit mode off again.
        profile.cancelButton.performClick();
        assertEquals("0912345678", profile.phoneInput.getText().toString());
        assertFalse(profile.phoneInput.isEnabled());

        edit(profile);
        profile.phoneInput.setText("0987654321");
        profile.birthdayInput.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at zero, so (2000, 0, 5) is January 5. The field then shows the
        // month padded and the day unpadded: "2000-01-5".
        picker.updateDate(2000, 0, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(TestApp.waitFor(() -> "2000-01-5".equals(profile.birthdayInput.getText().toString())));
        // Spinner position 1 is saved as sex 1 and is read back as the same position after the
        // reload.
        profile.genderSpinner.setSelection(1);
        profile.saveButton.performClick();
        // The save result comes as a custom-view toast, so the wait is for a toast that has a
        // view.
        assertTrue(TestApp.waitFor(() -> ShadowToast.getLatestToast() != null
                && ShadowToast.getLatestToast().getView() != null));
        JsonObject saved = backend.user(TestApp.TESTER);
        assertEquals("0987654321", saved.get("phone").getAsString());
        assertEquals("2000-01-5", saved.get("birthDay").getAsString());
        assertEquals(1, saved.get("sex").getAsInt());
        // the reloaded values show
        assertTrue(TestApp.waitFor(() -> profile.profile.sex == 1 && "0987654321".equals(profile.profile.phone)));
        assertEquals("0987654321", profile.phoneInput.getText().toString());
        assertEquals(1, profile.genderSpinner.getSelectedItemPosition());
        assertFalse(profile.phoneInput.isEnabled());
    }

    @Test
    public void noEditingBeforeTheProfileAndNoPhoneShowsEmpty() throws Exception {
        TestApp.startBackend(seed -> seed.getAsJsonObject("users").getAsJsonObject(TestApp.TESTER).remove("phone"));
        TestApp.phone();
        TestApp.signedIn(TestApp.TESTER);
        // not yet started, so no profile has come
        ProfileActivity early = Robolectric.buildActivity(ProfileActivity.class).create().get();
        early.fab.performClick();
        assertFalse(early.phoneInput.isEnabled());

        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        assertTrue(TestApp.waitFor(() -> profile.profile != null));
        // With the phone removed from the seed, the field shows an empty string rather than any
        // placeholder text.
        assertEquals("", profile.phoneInput.getText().toString());
    }
}
