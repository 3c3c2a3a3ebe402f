/*
 * Shows the user's share code in a read-only field and lets them copy or share it. The repository
 * view model's data fills the field. The copy icon puts the field's current text on the clipboard.
 * The send button builds a text message around the code and opens the system share chooser.
 */
package com.evronia.ui.bonuses;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads.UnityBannerHolder;
import app.model.UserProfile;
import app.ui.BaseActivity;
import app.viewmodel.RepositoryViewModel;

import com.evronia.appbooster.R;
import com.shashank.sony.fancytoastlib.FancyToast;

import androidx.lifecycle.ViewModelProvider;

public class InviteFriendActivity extends BaseActivity {
    public RepositoryViewModel viewModel;
    public EditText shareCode;
    public Button sendButton;
    public ImageView copyIcon;
    public UserProfile user;
    public TextView noticeContent, titleText, codeLabel;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moi_ban_be_tham_gia);
        setupToolbar(resources.getString(R.string.invite_friends), v -> finish());
        viewModel = new ViewModelProvider(this).get(RepositoryViewModel.class);
        copyIcon = findViewById(R.id.img_copy);
        shareCode = findViewById(R.id.ed_sharecode);
        // Disabled so the user cannot edit the code; setText from the observer still fills it.
        shareCode.setEnabled(false);
        sendButton = findViewById(R.id.btn_send);
        sendButton.setText(resources.getString(R.string.share));
        noticeContent = findViewById(R.id.tv_noidung_loi_moi);
        noticeContent.setText(resources.getString(R.string.content_intervet));
        titleText = findViewById(R.id.tv_tieude);
        titleText.setText(resources.getString(R.string.content));
        codeLabel = findViewById(R.id.tv_ma);
        codeLabel.setText(resources.getString(R.string.shared_code));
        // Copies whatever the field holds at tap time, which is the layout's initial text if the
        // data has not arrived yet.
        copyIcon.setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            //Tạo một đối tượng ClipData để giữ văn bản được sao chép
            ClipData clip = ClipData.newPlainText("sharecode", shareCode.getText());
            //Đặt ClipData vào ClipboardManager
            clipboard.setPrimaryClip(clip);
            FancyToast.makeText(this, resources.getString(R.string.copy_done), FancyToast.LENGTH_SHORT, FancyToast.SUCCESS, false).show();
        });
        sendButton.setOnClickListener(v -> {
            // Message layout: ref_content, the code, a newline, ref_ward, a blank line and then a
            // store-listing line.
            String message = resources.getString(R.string.ref_content)
                    + shareCode.getText() + "\n" + resources.getString(R.string.ref_ward) +
                    "\n\n Link App: https://play.google.com/store/apps/details?id=com.evronia.appbooster";
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "InfoApp");
            shareIntent.putExtra(Intent.EXTRA_TEXT, message);
            // createChooser makes the system ask which app to share with each time.
            startActivity(Intent.createChooser(shareIntent, resources.getString(R.string.share)));
        });
        // Null emissions are ignored; otherwise the profile is kept in user and its
        // bonusField.shareCode is shown.
        viewModel.getData().observe(this, user1 -> {
            if (user1 != null) {
                user = user1;
                shareCode.setText(user.bonusField.shareCode);
            }
        });
        // Anonymous UnityBannerHolder built with this activity; the instance is not kept.
        new UnityBannerHolder(this) {
        };
    }
}
