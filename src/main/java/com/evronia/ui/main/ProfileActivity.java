/*
 * Shows the current user's profile on a collapsing-toolbar screen and lets the phone, birthday and
 * gender be edited and saved. The view model's current-user stream fills the views through
 * populateProfile, and the fab switches edit mode through setEditable, which installs listeners
 * that reveal Save and Cancel once a value changes. Save copies the inputs into the held profile
 * and passes it to the view model, and a true update result locks the fields again and shows a
 * centered toast. The nested dialog class supplies the spinner-style date picker that the birthday
 * input opens.
 */
package com.evronia.ui.main;

import android.app.DatePickerDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.model.UserProfile;
import app.ui.BaseActivity;
import app.ui.home.UpdateUserViewModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import com.evronia.appbooster.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.shashank.sony.fancytoastlib.FancyToast;

import data.remote.ApiClient;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Date;

public class ProfileActivity extends BaseActivity implements View.OnClickListener {


    public AppBarLayout appBarLayout;
    /**
     * Last non-null user from the view model; Save writes the edited values straight into this
     * object before sending it, so Cancel afterwards repopulates from those edited values.
     */
    public UserProfile profile;
    public UpdateUserViewModel viewModel;
    public TextView birthday;
    public TextView address;
    public TextView email;
    public TextView gender;
    public TextView phone;
    public EditText birthdayInput;
    public EditText addressInput;
    public EditText phoneInput;
    public MaterialSpinner genderSpinner;
    /**
     * day, month and year are overwritten with today's date each time the birthday input is
     * clicked and only seed the picker's starting position.
     */
    public int day;
    public int month;
    public int year;
    public FloatingActionButton fab;
    /**
     * True while the fab shows the clear icon; it decides whether the next fab tap enters or
     * leaves edit mode.
     */
    public boolean editing = false;
    public ImageView avatar;
    public TextView username;
    public Button cancelButton;
    public Button saveButton;
    public TextView coins;
    public CoordinatorLayout rootLayout;
    public LinearLayout shareCodeLayout;
    public TextView shareCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_layout);
        viewModel = new androidx.lifecycle.ViewModelProvider(this).get(UpdateUserViewModel.class);
        setupToolbar2(resources.getString(R.string.profile), v -> finish());
        CollapsingToolbarLayout collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        rootLayout = findViewById(R.id.cdl_profile);
        appBarLayout = findViewById(R.id.app_bar_layout);
        fab = findViewById(R.id.fab);
        shareCodeLayout = findViewById(R.id.ll_sharecode);
        address = findViewById(R.id.tv_dia_chi);
        email = findViewById(R.id.tv_email);
        birthday = findViewById(R.id.tv_ngay_sinh);
        gender = findViewById(R.id.tv_gioi_tinh);
        phone = findViewById(R.id.tv_so_dien_thoai);
        address.setText(resources.getString(R.string.address));
        birthday.setText(resources.getString(R.string.birthday));
        gender.setText(resources.getString(R.string.sex));
        phone.setText(resources.getString(R.string.phone));
        avatar = findViewById(R.id.img_avatar_profile);
        username = findViewById(R.id.tv_username);
        cancelButton = findViewById(R.id.btn_huy);
        saveButton = findViewById(R.id.btn_luu);
        cancelButton.setText(resources.getString(R.string.cancel));
        saveButton.setText(resources.getString(R.string.save));
        coins = findViewById(R.id.tv_coins);
        birthdayInput = findViewById(R.id.edt_ngaysinh);
        addressInput = findViewById(R.id.edt_diachi);
        phoneInput = findViewById(R.id.edt_sdt);
        shareCode = findViewById(R.id.tv_sharecode);
        String[] items = new String[]{resources.getString(R.string.male), resources.getString(R.string.female)};
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        genderSpinner = findViewById(R.id.spin_gioitinh);
        genderSpinner.setAdapter(adapter);
        // Locks the inputs and hides Save and Cancel before any user has loaded, so the screen
        // starts read-only.
        setEditable(false);

        // The observer ignores null users, so profile stays null until the first real user
        // arrives. The text watchers and Save all read profile, so the fab enters edit mode only
        // once it is there.
        viewModel.getCurrentUser().observe(this, user -> {
            if (user != null) {
                profile = user;
                populateProfile(user);
            }
        });
        // A true result means the update succeeded; false results are ignored, so the fields stay
        // locked from the Save click but nothing is shown.
        viewModel.getUpdateResult().observe(this, status -> {
            if (status) {
                setEditable(false);
                setButtonsVisible(false);

                String message = resources.getString(R.string.update_info_profile);
                // The toast uses an inflated custom layout instead of the default text toast, and
                // is centered on screen.
                View custom = getLayoutInflater().inflate(R.layout.toast_custom, null);
                TextView text = custom.findViewById(R.id.customToastText);
                text.setText(message);
                Toast customToast = new Toast(getApplicationContext());
                customToast.setView(custom);
                customToast.setDuration(Toast.LENGTH_SHORT);
                customToast.setGravity(Gravity.CENTER, 0, 0);
                customToast.show();
            }
        });
        birthdayInput.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        fab.setOnClickListener(this);

        // The offset is 0 only when the app bar is fully expanded and grows negative as it
        // collapses, so the background is white when expanded and the primary color at any other
        // position.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.BaseOnOffsetChangedListener<AppBarLayout>) (appBarLayout1, i) -> {
            System.out.println("Gia tri i:  " + i);
            if (i == 0) {
                rootLayout.setBackgroundColor(resources.getColor(R.color.white));
            } else {
                rootLayout.setBackgroundColor(resources.getColor(R.color.colorPrimary));
            }
        });
    }

    /**
     * Installs the layout's toolbar as the action bar with a back arrow, and routes the arrow to
     * the given listener, which onCreate sets to finish().
     */
    public void setupToolbar2(String title, View.OnClickListener onClickListener) {

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(onClickListener);

    }

    /**
     * Enabling attaches fresh listeners on each call; disabling only hides the buttons, and
     * listeners from earlier calls stay attached, although the disabled inputs cannot be changed
     * by the user.
     */
    public final void setEditable(boolean editable) {
        phoneInput.setEnabled(editable);
        // The address input is disabled in both modes, so Save sends back whatever populateProfile
        // last put there.
        addressInput.setEnabled(false);
        birthdayInput.setEnabled(editable);
        genderSpinner.setEnabled(editable);
        if (editable) {
            genderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Any spinner selection, even re-picking the current gender, counts as a
                    // change and shows the buttons.
                    setButtonsVisible(true);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    setButtonsVisible(false);
                }
            });
            phoneInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Buttons show only while the text differs from the stored phone; typing a
                    // digit shows them and deleting it back to the stored value hides them again.
                    if (s.toString().equals(profile.phone)) {
                        setButtonsVisible(false);
                    } else {
                        setButtonsVisible(true);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            birthdayInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Same rule as the phone watcher, against the stored birthday string; a date
                    // from the picker produces an unpadded day, so it may differ in text from a
                    // stored value in another format.
                    if (s.toString().equals(profile.birthDay)) {
                        setButtonsVisible(false);
                    } else {
                        setButtonsVisible(true);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        } else {
            setButtonsVisible(false);
        }
    }

    /**
     * Save and Cancel always change together; GONE also removes them from layout.
     */
    public final void setButtonsVisible(boolean visible) {
        if (visible) {
            saveButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);
        } else {
            saveButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
        }
    }


    /**
     * Called for every non-null user emission and by Cancel; it ends by locking the fields and
     * hiding the buttons, so a fresh load always leaves the screen read-only.
     */
    public final void populateProfile(UserProfile profile) {
        // The avatar comes from the last Google sign-in account's photo rather than from the
        // profile, and is loaded by Glide only when that photo URL is present.
        if (GoogleSignIn.getLastSignedInAccount(getApplicationContext()).getPhotoUrl() != null) {
            RequestManager requestManager = Glide.with(this);
            Uri photoUrl = GoogleSignIn.getLastSignedInAccount(getApplicationContext()).getPhotoUrl();
            RequestBuilder<android.graphics.drawable.Drawable> request = requestManager.asDrawable();
            request = request.load(photoUrl);
            request.into(avatar);
        }
        // The display name falls back to the text before the first '@' of the email when the name
        // is null or empty.
        if (this.profile.name != null && !this.profile.name.isEmpty()) {
            username.setText(this.profile.name);
        } else {
            String[] split = this.profile.email.split("@");
            username.setText(split[0]);
        }
        // Any exception while filling fields is printed and stops the remaining assignments,
        // leaving those already set in place; the lock below still runs.
        try {
            email.setText(profile.email);
            birthdayInput.setText(profile.birthDay);
            addressInput.setText(profile.address);
            if (profile.sex != null) {
                // The stored sex is used directly as the spinner position, matching the items
                // order in onCreate: 0 is male, 1 is female.
                genderSpinner.setSelection(profile.sex);
            }

            phoneInput.setText(profile.phone);
            coins.setText(ApiClient.formatVnd(profile.activeCoin));
            shareCode.setText(profile.bonusField.shareCode);
            // The listener reads this.profile when tapped, so it copies the share code of
            // whichever user was loaded last.
            shareCodeLayout.setOnClickListener(clickView -> {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                String copyShareCode = this.profile.bonusField.shareCode;
                ClipData clipData = ClipData.newPlainText("sharecode", copyShareCode);
                clipboard.setPrimaryClip(clipData);
                FancyToast.makeText(this, resources.getString(R.string.copy_done), Toast.LENGTH_SHORT,
                        FancyToast.SUCCESS, false).show();});
        } catch (Exception e) {
            e.printStackTrace();
        }

        setEditable(false);
        setButtonsVisible(false);
    }


    /**
     * Date picker dialog that, on API 24 only, swaps the picker's internal delegate for the
     * spinner one through reflection, so the date is chosen with spinners.
     */
    public static final class SpinnerDatePickerDialog extends DatePickerDialog {
        public SpinnerDatePickerDialog(Context context, OnDateSetListener listner, int year, int monthOfYear, int dayOfMonth) {
            super(context, listner, year, monthOfYear, dayOfMonth);
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
                // on API 24 replace a non-spinner date picker delegate with the spinner delegate
                try {
                    DatePicker datePicker =
                            (DatePicker) findField(DatePickerDialog.class, DatePicker.class, "mDatePicker").get(this);
                    Field field =
                            findField(DatePicker.class, Class.forName("android.widget.DatePicker$DatePickerDelegate"), "mDelegate");
                    Object delegate = field.get(datePicker);
                    Class<?> spinnerDelegateClass =
                            Class.forName("android.widget.DatePickerSpinnerDelegate");
                    // The swap runs only when the current delegate is not already the spinner
                    // kind; the old delegate's views are removed first so the new delegate can
                    // build its own.
                    if (delegate.getClass() != spinnerDelegateClass) {
                        field.set(datePicker, null); // throw out the delegate
                        datePicker.removeAllViews(); // and the children

                        Constructor spinnerDelegateConstructor =
                                spinnerDelegateClass.getDeclaredConstructor(DatePicker.class, Context.class, AttributeSet.class,
                                        int.class, int.class);
                        spinnerDelegateConstructor.setAccessible(true);
                        // and in its place put a new spinner delegate
                        field.set(datePicker, spinnerDelegateConstructor.newInstance(datePicker, context, null,
                                android.R.attr.datePickerStyle, 0));
                        // The new delegate starts without a date or listener, so init re-applies
                        // the dialog's date and registers the dialog as the change listener, and
                        // the calendar view is then hidden in favor of spinners.
                        datePicker.init(year, monthOfYear, dayOfMonth, this);
                        datePicker.setCalendarViewShown(false);
                        datePicker.setSpinnersShown(true);
                    }
                } catch (Exception e) {
                }
            }
        }

        /**
         * Looks the field up by name first; if that name is absent it returns the first declared
         * field whose type is exactly fieldClass, or null when none matches. Either result is made
         * accessible.
         */
        public final Field findField(Class objectClass, Class fieldClass, String expectedName) {
            try {
                Field field = objectClass.getDeclaredField(expectedName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
            } // ignore
            // search for it if it wasn't found under the expected ivar name
            for (Field searchField : objectClass.getDeclaredFields()) {
                if (searchField.getType() == fieldClass) {
                    searchField.setAccessible(true);
                    return searchField;
                }
            }
            return null;
        }
    }

    @Override
    public void onBackPressed() {
        // Closes the screen directly, the same as the toolbar arrow.
        finish();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            // Cancel leaves edit mode and restores every field from the held profile, discarding
            // typed changes.
            case R.id.btn_huy:
                setEditable(false);
                setButtonsVisible(false);
                fab.setImageDrawable(getDrawable(R.drawable.ic_create));
                editing = false;
                populateProfile(profile);
                break;
            case R.id.fab:
                // Leaving edit mode through the fab locks the fields but does not repopulate them,
                // so typed text stays visible until Cancel or the next user emission.
                if (editing) {
                    setEditable(false);
                    fab.setImageDrawable(getDrawable(R.drawable.ic_create));
                    editing = false;
                } else if (profile != null) {
                    fab.setImageDrawable(getDrawable(R.drawable.ic_clear));
                    setEditable(true);
                    editing = true;
                }
                break;
            case R.id.btn_luu:
                setEditable(false);
                setButtonsVisible(false);
                fab.setImageDrawable(getDrawable(R.drawable.ic_create));
                editing = false;
                profile.phone = phoneInput.getText().toString();
                profile.birthDay = birthdayInput.getText().toString();
                profile.address = addressInput.getText().toString();
                // The gender is saved as the spinner position, 0 or 1.
                profile.sex = genderSpinner.getSelectedItemPosition();
                viewModel.updateUser(profile);
                break;
            case R.id.edt_ngaysinh:
                // The picker always opens at today's date, not at the stored birthday.
                final Calendar c = Calendar.getInstance();
                year = c.get(Calendar.YEAR);
                month = c.get(Calendar.MONTH);
                day = c.get(Calendar.DAY_OF_MONTH);

                ContextThemeWrapper themedContext = new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light_Dialog);
                DatePickerDialog datePickerDialog = new SpinnerDatePickerDialog(themedContext,
                        (datePicker, year, monthOfYear, dayOfMonth) -> {
                            // The month is zero-based, so one is added and single digits are
                            // padded: monthOfYear 2 gives "03", monthOfYear 10 gives "11". The day
                            // is not padded, so day 5 is written as "5".
                            String temp = "" + (monthOfYear + 1);
                            if (monthOfYear + 1 < 10)
                                temp = "0" + temp;

                            birthdayInput.setText(year + "-" + temp + "-" + dayOfMonth);
                        }, year, month, day);
                // Limits selection to today or earlier, so a future birthday cannot be picked.
                datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
                datePickerDialog.show();
                break;
        }
    }

}
