package com.evronia.appbooster;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.core.SessionManager;
import app.model.UserProfile;
import app.repository.ItemListRepository;
import app.core.AppExecutors.MainThreadExecutor;
import app.ui.home.HomeViewModel;
import app.ui.notification.NotificationHelper;
import app.screen.FinishOnTrueObserver;
import app.screen.RuleObserver;
import app.ui.BaseActivity;

import com.evronia.database.DatabaseApp;
import com.evronia.libs.MyScrollView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import data.remote.ApiClient;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Full-screen rules screen shown in the app language. The agree button appears only once the end
 * of the text is in view. Agreeing creates the user record, and FinishOnTrueObserver then handles
 * the result.
 */
public class RuleActivity extends BaseActivity {

    public HomeViewModel homeViewModel;
    public ItemListRepository userRepository;

    public FloatingActionButton fabBellow;
    public MyScrollView scrollView;
    public View lastChild;

    public TextView tvRule;
    public Button btnAgree;

    public ImageView imgEn , imgVi;
    public UserProfile userInfo;

    /**
     * tvRule must already be bound; onCreate binds it before calling showRule.
     */
    public final void setRuleText(String htmlText) {

        // SETTING UP THE TEXT HTML FORMATTING

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On API 24 and later, the legacy mode gives the same rendering as the one-argument
            // call in the other branch.
            tvRule.setText(Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY));
        } else {
            // Before API 24, only the one-argument form exists.
            tvRule.setText(Html.fromHtml((htmlText)));
        }

    }

    /**
     * Precondition: userInfo is non-null. This class never assigns it. The result is observed with
     * this activity as lifecycle owner.
     */
    public void onAgreeClicked(View v) {

        // ON AGREE BUTTON CLICKED

        System.out.println("idUser : btnAgree" + userInfo.userId);

        // CREATE THE USER WITH THE USER ID AND OBSERVE THE RESULT
        homeViewModel.createUser(userInfo.userId).observe(this, new FinishOnTrueObserver(this));
    }





    /**
     * requestWindowFeature must run before setContentView, so the window setup stays ahead of the
     * layout.
     */
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // INITIALIZE AND SET UP RULE DISPLAY

        // REMOVE TITLE BAR FOR FULLSCREEN RULE DISPLAY
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // SET FULLSCREEN FLAG

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // APPLY UI LAYOUT TO DIALOG
        setContentView(R.layout.dialog_rule);
        scrollView = findViewById(R.id.scrollView);
         btnAgree = findViewById(R.id.btn_agree);
         tvRule = findViewById(R.id.tv_rule);
         imgVi = findViewById(R.id.img_vi);
         imgEn = findViewById(R.id.img_en);
        // The last direct child of scrollView; its bottom edge marks the end of the scrollable
        // content. getChildAt returns null if scrollView has no children.
        lastChild = scrollView.getChildAt(scrollView.getChildCount() - 1);
        fabBellow = findViewById(R.id.fb_bellow);


        // CHECK CURRENT APP LANGUAGE
        String language = ApiClient.getLocale(getApplicationContext());
        // Any language other than "vi" falls back to the English rules.
        if (language.equals("vi")){
            showRule(this, BaseActivity.dataModel.getRULE_VI());
            btnAgree.setText("Đồng ý");
        }
        else {
            showRule(this, BaseActivity.dataModel.getRULE_EN());
            btnAgree.setText("Agree");
        }
        // INITIALIZE DATABASE AND NOTIFICATION HELPER

        // INITIALIZE THREAD EXECUTOR


        Application application = getApplication();
        // Set on the shared SessionManager before the repositories below are built.
        SessionManager.database = DatabaseApp.getInstance(application).getUserDao();
        NotificationHelper notificationHelper = new NotificationHelper(application);
        Executor diskIO = Executors.newSingleThreadExecutor();
        Executor networkIO = Executors.newFixedThreadPool(3);
        MainThreadExecutor mainThread = new MainThreadExecutor();

        Context context = application.getBaseContext();
        Resources resources = context.getResources();
        SharedPreferences sharedPref = application.getSharedPreferences("ANDROID", Context.MODE_PRIVATE);
        String deviceId = sharedPref.getString("ID", "");
        SharedPreferences sharedPref2 = application.getSharedPreferences("user", Context.MODE_PRIVATE);
        String userName = sharedPref2.getString("ID", "");

        ApiClient.getApiService();

        // INITIALIZE REPOSITORIES

        homeViewModel = new HomeViewModel(getApplication());
        userRepository = new ItemListRepository(getApplication());

        // Rule items are delivered to RuleObserver, bound to this activity's lifecycle.
        userRepository.getItems().observe(this, new RuleObserver(this));

    }

    /**
     * The argument is rendered as HTML text, not executed.
     */
    public static void showRule(RuleActivity activity, String ruleHtml) {

        // DISPLAY THE RULE TEXT
        activity.setRuleText(ruleHtml);

    }
    /**
     * Shows the scroll-down FAB while the content is taller than the viewport, otherwise the agree
     * button. Example: viewport 1200, content bottom 3000, so the FAB is shown.
     */
    public void updateFabVisibility() {
        // Build a debug message with the scrollView height and lastChild height
        new StringBuilder("initDialogRule: ").append(scrollView.getHeight()).append("   ").append(lastChild.getHeight()).toString();

        // Check scrollView height against lastChild bottom
        if (scrollView.getHeight() < lastChild.getBottom()) {
            // Show FAB and hide btnAgree
            fabBellow.setVisibility(View.VISIBLE);
            btnAgree.setVisibility(View.INVISIBLE);
        } else {
            // Hide FAB and show btnAgree
            fabBellow.setVisibility(View.INVISIBLE);
            btnAgree.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Negative once the viewport bottom passes the content end. Example: bottom 3000, height 1200,
     * scrollY 1850 gives -50. Agree is then revealed, and nothing here hides it again.
     */
    public void onScrollChanged(MyScrollView v, int l, int t, int oldl, int oldt) {
        // Distance between the bottom of the last child and the bottom of the visible area
        int bottomDistance = (lastChild.getBottom() - (scrollView.getHeight() + scrollView.getScrollY()));
        new StringBuilder("initDialogRule:  ").append(bottomDistance).append("  ")
                .append(lastChild.getBottom())                // Add child bottom
                .append("  ")
                .append(scrollView.getHeight())               // Add scrollView height
                .append(" ")
                .append(scrollView.getScrollY())              // Add scroll position
                .toString();

        // Check if bottomDistance is negative
        if (bottomDistance < 0) {
            fabBellow.setVisibility(View.INVISIBLE);
            btnAgree.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Pages down by the viewport height minus 150 px, so 150 px of the previous view stays
     * visible. Example: height 1200 moves scrollY 0 to 1050, then 1050 to 2100.
     */
    public void onScrollDownClicked(View v) {
        // Scroll the ScrollView based on the current scroll position
        if (scrollView.getScrollY() == 0) {
            // If at the top of the ScrollView, scroll down by its height minus 150
            scrollView.scrollTo(0, scrollView.getHeight() - 150);
        } else {
            // If not at the top, scroll down further by the height of the ScrollView minus 150
            scrollView.scrollTo(0, scrollView.getHeight() + scrollView.getScrollY() - 150);
        }
    }
}
