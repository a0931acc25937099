package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import app.core.AppUtils;
import app.core.Strings;

import com.learnoset.R;

import app.data.SavedValues;

import java.io.File;
import java.util.Objects;

import org.json.JSONObject;

public class InviteFriendDialog extends Dialog {

    public InviteFriendDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.invite_friend_dialog_layout);

        Button referNowBtn = findViewById(R.id.referNowBtn);

        referNowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject object = SavedValues.getJson(Strings.getConfigPrefKey(getContext()), getContext());

                JSONObject userData = SavedValues.getJson(Strings.getUserDataPrefKey(getContext()), getContext());
                String referCode = AppUtils.getStringOrEmpty(userData, AppUtils.decrypt("", getContext()));

                String shareText = AppUtils.getStringOrEmpty(object, AppUtils.decrypt("", getContext()));
                String websiteLink = AppUtils.getStringOrEmpty(object, AppUtils.decrypt("", getContext()));

                //share with friend
                String shareImgPath = Objects.requireNonNull(getContext().getExternalFilesDir(null)).getAbsolutePath() + "/share/share_img.png";

                //create uri for readable file
                File shareImgFile = new File(shareImgPath);
                Uri photoUri = FileProvider.getUriForFile(getContext(), "com.learnoset.provider", shareImgFile);

                //share app
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareText.replaceAll("%website_link%", websiteLink+ "?" + Strings.getIdKey(getContext()) + "=" + referCode));
                sendIntent.putExtra(Intent.EXTRA_STREAM, photoUri);
                sendIntent.setType("image/png");
                sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                getContext().startActivity(sendIntent);

                dismiss();
            }
        });

    }
}
