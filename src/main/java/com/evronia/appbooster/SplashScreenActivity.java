/*
 * Runs the first-launch flow: an intro pager, a Google sign-in button and a locale-wrapped
 * context. onCreate sets the layout and observes getReadyState. Only a true value that arrives
 * while splashViewModel is null creates the sign-in client, the view model, the views and the
 * listeners, so these stay null until then. Two observed view-model streams then drive navigation:
 * the login result code and the feature lock. Sign-in goes out through startActivityForResult and
 * comes back in onActivityResult, which passes the account to the view model.
 */
package com.evronia.appbooster;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import app.adapter.IntroPagerAdapter;
import app.session.SessionManager;
import app.dialog.status.StatusDialog;
import app.dialog.OneButtonDialog;
import app.screen.SplashRequestListener;
import app.home.HomeViewModel;
import app.ui.BaseActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.evronia.ui.main.MainActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.shashank.sony.fancytoastlib.FancyToast;
import com.unity3d.ads.UnityAds;
import com.wang.avi.AVLoadingIndicatorView;

import androidx.lifecycle.ViewModelProvider;
import data.remote.ApiClient;

import java.util.ArrayList;

public class SplashScreenActivity extends BaseActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener {

    public GoogleSignInClient signInClient;
    public GoogleSignInAccount lastAccount;
    public Button nextButton, getStartedButton;
    public ImageView launchImage;
    public AVLoadingIndicatorView loadingIndicator;
    public TabLayout tabIndicator;
    public IntroPagerAdapter screenAdapter;
    public HomeViewModel splashViewModel;
    public Animation buttonAnimation;
    public static char[] packageChars = "com.evronia.appbooster".toCharArray();
    public ViewPager screenPager;
    public static boolean isLoaded = false;
    /**
     * Index of the intro page on screen; onClick reloads it from the pager before advancing, so
     * swipes never leave it stale.
     */
    public int currentPage = 0;
    public OneButtonDialog deviceCheckDialog;
    /**
     * Set by a back press and cleared by a background thread 2000 ms later; a second press inside
     * that window closes the task.
     */
    public boolean exitPending = false;
    public CardView splashCard;

    @Override
    public void attachBaseContext(Context base) {
        // Wraps the base context so resources follow the stored locale. If reading or wrapping
        // throws, the exception is logged and an English-wrapped context is passed to super
        // instead.
        try {
            String language = ApiClient.getLocale(base);
            Context localeContext = ApiClient.wrapContext(base);
            super.attachBaseContext(localeContext);
        } catch (Exception e) {
            e.printStackTrace();
            Context localeContext = ApiClient.wrapContext(base, "en");
            super.attachBaseContext(localeContext);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        try {
            // Request code 5 matches the one passed to startActivityForResult in onClick. Any
            // other code just restores the get-started button and hides the spinner.
            if (requestCode == 5) {
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                try {
                    // A failed sign-in throws ApiException; it is logged and the button comes back.
                    GoogleSignInAccount account = task.getResult(ApiException.class);
                    splashViewModel.signInWithGoogle(account);
                } catch (ApiException e) {
                    e.printStackTrace();
                    getStartedButton.setVisibility(View.VISIBLE);
                    loadingIndicator.hide();
                }
                // A cancelled sign-in restores the button as well. If the ApiException branch
                // already did this, the same visibility calls simply run again.
                if (resultCode == RESULT_CANCELED) {
                    getStartedButton.setVisibility(View.VISIBLE);
                    loadingIndicator.hide();
                }
            } else {
                getStartedButton.setVisibility(View.VISIBLE);
                loadingIndicator.hide();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {

        if (exitPending) {
            finishAffinity();
        }

        exitPending = true;
        FancyToast.makeText(SplashScreenActivity.this, "Please press again to exit!", Toast.LENGTH_SHORT,
                FancyToast.INFO, false).show();

        // The reset runs on a plain thread that sleeps 2000 ms, so the double-press window lasts
        // about two seconds from the latest press.
        new Thread(() -> {
            try {
                Thread.sleep(2000);
                exitPending = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                currentPage = screenPager.getCurrentItem();
                // Advances only while the index is below the item count. Reaching index size - 1
                // swaps Next for the get-started button. With three items, a tap on page 1 moves
                // to page 2, which equals 3 - 1, so showGetStartedButton runs.
                if (currentPage < splashViewModel.getScreenItems().size()) {
                    currentPage++;
                    screenPager.setCurrentItem(currentPage);
                }
                if (currentPage == splashViewModel.getScreenItems().size() - 1) {
                    showGetStartedButton();
                }
                break;

            case R.id.btn_get_started:
                // The spinner replaces the button while the Google sign-in screen is open.
                // onActivityResult, or the failure dialog's callback, restores it.
                Intent signInIntent = signInClient.getSignInIntent();
                startActivityForResult(signInIntent, 5);
                getStartedButton.setVisibility(View.INVISIBLE);
                loadingIndicator.show();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SessionManager.maintenanceMode = false;
        // The observer is added before setContentView. LiveData delivers only once the activity is
        // started, so the findViewById calls inside see the inflated layout. The null check stops
        // a later true value from building everything again.
        getReadyState().observe(this, isReady -> {
            if (isReady && splashViewModel == null) {
                // Initialize sign in client
                signInClient = GoogleSignIn.getClient(getApplicationContext(),
                        new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                                .requestEmail()
                                .build());

                lastAccount = GoogleSignIn.getLastSignedInAccount(this);

                // Initialize view model
                splashViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
                splashViewModel.fetchAdvertisingId();

                // Check sign in
                splashViewModel.getLoginResultCode().observe(this, signIn -> {
                    if (signIn != null) {

                        switch (signIn) {

                            case 1:
                                navigateToMain();
                                break;

                            case 0:
                                signInClient.signOut();
                                break;

                            case 2:
                                // Show login failed
                                signInClient.signOut();
                                dialogHelper.show("Failed", getResources().getString(R.string.mess_login_failed),
                                        () -> {
                                            loadingIndicator.hide();
                                            getStartedButton.setVisibility(View.VISIBLE);
                                        },
                                        null,
                                        getResources().getString(R.string.continues),
                                        null,
                                        true,
                                        StatusDialog.StatusType.FAILED);
                                break;
                        }
                    }
                });

                // Check feature lock state
                splashViewModel.loadFeatureLock(getApplicationContext()).observe(this, featureLockModel -> {
                    // When access is refused, the maintenance screen opens and no update check
                    // runs; otherwise the view model checks for an update.
                    if (!featureLockModel.getIsAccessApplication()) {
                        SessionManager.openMaintenanceScreen(getApplicationContext());
                    } else {
                        splashViewModel.checkUpdate();
                    }
                });

                loadingIndicator = findViewById(R.id.avi);
                loadingIndicator.bringToFront();
                loadingIndicator.hide();
                splashCard = findViewById(R.id.cad_splash);
                launchImage = findViewById(R.id.img_lau);
                nextButton = findViewById(R.id.btn_next);
                getStartedButton = findViewById(R.id.btn_get_started);
                tabIndicator = findViewById(R.id.tab_indicator);
                buttonAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_animation);

                screenPager = findViewById(R.id.screen_viewpager);
                // The adapter, onClick and onTabSelected all read getScreenItems, so the size of
                // that list defines the last page index each of them uses.
                screenAdapter = new IntroPagerAdapter(this, splashViewModel.getScreenItems());
                screenPager.setAdapter(screenAdapter);

                splashCard.setOnClickListener(v -> {

                });

                FancyToast.makeText(SplashScreenActivity.this, "Please press again to exit!",
                        Toast.LENGTH_SHORT, FancyToast.INFO, false);

                // Links the tab dots to the pager, so a swipe or a dot tap selects a tab and
                // reaches onTabSelected through the listener added below.
                tabIndicator.setupWithViewPager(screenPager);

                // Load the splash image with a single request listener
                RequestBuilder<GifDrawable> requestBuilder = Glide.with(this).asGif()
                        .load(Integer.valueOf(R.drawable.splash))
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                SplashRequestListener requestListener = new SplashRequestListener(this);
                requestBuilder = requestBuilder.listener(requestListener);
                requestBuilder.into(launchImage);


                getStartedButton.setOnClickListener(this);
                nextButton.setOnClickListener(this);
                tabIndicator.addOnTabSelectedListener(this);
            }
        });

        // Window features must be requested before setContentView, so these calls come before the
        // layout is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash_screen);
        UnityAds.initialize(this, "YOUR_UNITY_GAME_ID", null, false);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The last tab shows the get-started button. Any other tab brings back Next and the dots,
        // so swiping back from the end undoes showGetStartedButton.
        if (tab.getPosition() == splashViewModel.getScreenItems().size() - 1) {
            showGetStartedButton();
        } else {
            nextButton.setVisibility(View.VISIBLE);
            getStartedButton.setVisibility(View.INVISIBLE);
            tabIndicator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Called from both the Next button and tab selection, so reaching the last page either way
     * gives the same buttons and the entry animation.
     */
    public final void showGetStartedButton() {
        nextButton.setVisibility(View.INVISIBLE);
        getStartedButton.setVisibility(View.VISIBLE);
        tabIndicator.setVisibility(View.INVISIBLE);
        getStartedButton.setAnimation(buttonAnimation);
    }

    /**
     * Clears the Glide request on the launch image before finishing, so the GIF stops loading into
     * a view that is being torn down.
     */
    public final void navigateToMain() {
        loadingIndicator.hide();
        Intent mainActivityIntent = new Intent(SplashScreenActivity.this, MainActivity.class);
        startActivity(mainActivityIntent);
        Glide.with(this).clear(launchImage);
        finish();
    }
}
