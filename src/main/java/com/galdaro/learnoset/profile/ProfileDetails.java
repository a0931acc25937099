package com.galdaro.learnoset.profile;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import app.data.SavedValues;

import app.core.AppUtils;
import app.core.Strings;
import app.core.network.RequestSender;
import app.core.network.ResultCallback;
import app.profile.dialog.EditProfileDialog;
import app.profile.dialog.ReportProfileDialog;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import com.galdaro.learnoset.login_register.SplashScreen;
import com.learnoset.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Objects;

import org.json.JSONObject;

public class ProfileDetails extends AppCompatActivity implements ResultCallback {

    public EditProfileDialog editProfileDialog;
    public boolean ownProfile = false;
    public String blockStatus;
    public ImageView blockUserImage;
    public TextView blockUserText;
    public String fullName;
    public String userId;
    // Picasso holds a Target weakly: the field keeps it until the picked image is read
    public Target pickedImageTarget;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_details);

        RelativeLayout editProfileBtn = findViewById(R.id.editProfileBtn);
        RelativeLayout shareProfileBtn = findViewById(R.id.shareProfileBtn);
        TextView shareProfileText = findViewById(R.id.shareProfileText);
        RelativeLayout reportUserBtn = findViewById(R.id.reportUserButton);
        RelativeLayout blockUserBtn = findViewById(R.id.blockUserBtn);
        TextView learnMoreTextView = findViewById(R.id.learnMoreTextView);
        ImageView backBtn = findViewById(R.id.backBtn);
        blockUserImage = findViewById(R.id.blockUserImage);
        blockUserText = findViewById(R.id.blockUserTextView);
        RelativeLayout youtubeBtn = findViewById(R.id.youtubeBtn);
        RelativeLayout instagramBtn = findViewById(R.id.instagramBtn);
        RelativeLayout privacyBtn = findViewById(R.id.privacyBtn);
        RelativeLayout emailBtn = findViewById(R.id.emailBtn);
        RelativeLayout termsBtn = findViewById(R.id.termsBtn);
        RelativeLayout logoutBtn = findViewById(R.id.logoutBtn);
        View editProfileView = findViewById(R.id.editProfileView);
        View reportUserView = findViewById(R.id.reportUserView);
        View blockUserView = findViewById(R.id.blockUserView);
        View logoutView = findViewById(R.id.logoutView);
        LinearLayout followUsLayout = findViewById(R.id.followUsLayout);
        TextView userLearnosetPoints = findViewById(R.id.userLearnosetPoints);

        JSONObject profileDetails = SavedValues.getJson(Strings.getProfileDetailsKey(this), this);
        final String profileId = AppUtils.getStringOrEmpty(profileDetails, Strings.getIdKey(this));
        String learnosetPoints = AppUtils.getStringOrEmpty(profileDetails, AppUtils.decrypt("", this));
        userId = AppUtils.getStringOrEmpty(profileDetails, AppUtils.decrypt("", this));
        fullName = AppUtils.getStringOrEmpty(profileDetails, Strings.getFullNameKey(this));
        userLearnosetPoints.setText(learnosetPoints);

        if (profileId.equals(SavedValues.getString(Strings.getLoggedInUserKey(this), "" , this)))
        {
            ownProfile = true;
            editProfileBtn.setVisibility(View.VISIBLE);
            editProfileView.setVisibility(View.VISIBLE);
            reportUserBtn.setVisibility(View.GONE);
            reportUserView.setVisibility(View.GONE);
            blockUserBtn.setVisibility(View.GONE);
            blockUserView.setVisibility(View.GONE);
            followUsLayout.setVisibility(View.VISIBLE);
            logoutBtn.setVisibility(View.VISIBLE);
            logoutView.setVisibility(View.VISIBLE);
            shareProfileText.setText("Invite & Earn");
        }

        else
        {
            blockStatus = AppUtils.getStringOrEmpty(profileDetails, AppUtils.decrypt("", this));
            if(Integer.parseInt(blockStatus) == 0) {
                blockUserImage.setImageResource(R.drawable.block_user_icon);
                blockUserText.setText(AppUtils.decrypt("", this));
                blockUserText.setTextColor(Color.parseColor("#ffff4444"));
            }else {
                blockUserText.setText(AppUtils.decrypt("", this));
                blockUserImage.setImageResource(R.drawable.unblock_user_icon);
                blockUserText.setTextColor(Color.parseColor("#99000000"));
            }
        }

        editProfileBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                editProfileDialog = new EditProfileDialog(ProfileDetails.this,
                        ProfileDetails.this,
                        "activity");
                editProfileDialog.setCancelable(false);
                editProfileDialog.show();
            }
        });

        blockUserBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(Integer.parseInt(blockStatus) == 0) {
                    blockUserText.setText(AppUtils.decrypt("", ProfileDetails.this));
                    blockUserImage.setImageResource(R.drawable.unblock_user_icon);
                    blockUserText.setTextColor(Color.parseColor("#99000000"));
                }else {
                    blockUserImage.setImageResource(R.drawable.block_user_icon);
                    blockUserText.setText(AppUtils.decrypt("", ProfileDetails.this));
                    blockUserText.setTextColor(Color.parseColor("#ffff4444"));
                }
                blockUserRequest(profileId);

            }
        });

        JSONObject links = SavedValues.getJson(Strings.getSettingsKey(ProfileDetails.this), ProfileDetails.this);

        youtubeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(AppUtils.getStringOrEmpty(links, AppUtils.decrypt("", ProfileDetails.this)))));
            }
        });

        instagramBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(AppUtils.getStringOrEmpty(links, AppUtils.decrypt("", ProfileDetails.this)))));

            }
        });

        emailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                JSONObject contactUs = SavedValues.getJson(Strings.getContactUsKey(ProfileDetails.this), ProfileDetails.this);

                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse(new StringBuilder("mailto:").append(AppUtils.getStringOrEmpty(contactUs, Strings.getEmailKey(ProfileDetails.this))).toString()));
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{AppUtils.getStringOrEmpty(contactUs, Strings.getEmailKey(ProfileDetails.this))});
                intent.putExtra(Intent.EXTRA_SUBJECT, "Enquiry");
                startActivity(intent);
            }
        });

        privacyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(AppUtils.getStringOrEmpty(links, AppUtils.decrypt("", ProfileDetails.this)))));
            }
        });

        termsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(AppUtils.getStringOrEmpty(links, AppUtils.decrypt("", ProfileDetails.this)))));
            }
        });

        logoutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                SavedValues.putString(Strings.getLoggedInUserKey(ProfileDetails.this), "" , ProfileDetails.this);
                startActivity(new Intent(ProfileDetails.this, SplashScreen.class));
                finish();
            }
        });

        shareProfileBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String url = AppUtils.getStringOrEmpty(links, AppUtils.decrypt("", ProfileDetails.this));
                String shareUrl = AppUtils.getStringOrEmpty(links, Strings.getShareUrlKey(ProfileDetails.this));

                if (ownProfile){
                    String shareText = AppUtils.getStringOrEmpty(links, AppUtils.decrypt("", ProfileDetails.this));

                    File externalFilesDir = getExternalFilesDir(null);
                    Objects.requireNonNull(externalFilesDir);
                    String shareFilePath = externalFilesDir.getAbsolutePath()+"/share/share_img.png";
                    File shareFile = new File(shareFilePath);

                    Uri imageUri = FileProvider.getUriForFile(ProfileDetails.this,
                            "com.learnoset.provider",
                            shareFile);

                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareText.replaceAll("%website_link%", new StringBuilder(url).append("?").
                            append(Strings.getIdKey(ProfileDetails.this)).append("=").append(userId).toString()));
                    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    shareIntent.setType("image/png");
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(shareIntent);
                }
                else
                {
                    String shareText = AppUtils.getStringOrEmpty(links, AppUtils.decrypt("", ProfileDetails.this));

                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareText.replace("%fullname%", fullName).replaceAll("%website_link%", new StringBuilder(url).append("?").
                            append(Strings.getIdKey(ProfileDetails.this)).append("=").append(userId).toString()));
                    startActivity(Intent.createChooser(shareIntent, "Share Via"));
                }
            }
        });

        reportUserBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog reportDialog = new ReportProfileDialog(ProfileDetails.this,
                        profileId);
                reportDialog.setCancelable(false);
                reportDialog.show();
            }
        });

        learnMoreTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(AppUtils.getStringOrEmpty(links, AppUtils.decrypt("", ProfileDetails.this)))));
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    private void blockUserRequest(String userid)
    {
        RequestSender requestSender = new RequestSender(ProfileDetails.this);
        requestSender.headers.put( Strings.getActionKey(ProfileDetails.this) , AppUtils.decrypt("", ProfileDetails.this));
        requestSender.headers.put( Strings.getIdKey(ProfileDetails.this), userid);
        requestSender.headers.put( AppUtils.decrypt("", ProfileDetails.this), blockStatus);
        requestSender.headers.put( Strings.getRequesterKey(ProfileDetails.this) , SavedValues.getString(Strings.getLoggedInUserKey(ProfileDetails.this), "" , ProfileDetails.this));
        requestSender.send(ProfileDetails.this, true, 10);
    }

    @Override
    public void handleResult(String result, Context context, int id) {

        if (Integer.parseInt(blockStatus) == 0)
        {
            blockStatus = "1";
        } else {
            blockStatus = "0";
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // nothing was picked (e.g. the picker was cancelled), or no edit dialog is open for it (this
        // screen was made anew while the picker was open)
        if (data == null || editProfileDialog == null) {
            return;
        }
        Uri imageUri = data.getData();

        Picasso.get().load(imageUri).into(pickedImageTarget = new Target() {
            @Override
            public void onPrepareLoad(Drawable drawable) {

            }

            @Override
            public void onBitmapLoaded(Bitmap loadedImage, Picasso.LoadedFrom loadedFrom) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                loadedImage.compress(Bitmap.CompressFormat.PNG, 100, stream);
                editProfileDialog.imageUrl = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
                editProfileDialog.profileImage.setImageBitmap(loadedImage);
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorImage) {

            }
        });
    }
}
