package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.core.AppUtils;
import app.core.Strings;

import com.squareup.picasso.Picasso;

import com.learnoset.R;

public class ImageDialog extends Dialog {

    public final String imageUrl;
    public final String type;
    public final String url;
    public final String label;

    public ImageDialog(@NonNull Context context, String imageUrl, String type, String url, String label) {
        super(context);
        this.imageUrl = imageUrl;
        this.type = type;
        this.url = url;
        this.label = label;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.custom_dialog_layout);

        ImageView closeBtn = findViewById(R.id.closeBtn);
        ImageView customImage = findViewById(R.id.customDialogIV);

        Picasso.get().load(imageUrl).into(customImage, null);

        customImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!type.isEmpty()) {
                    if(type.equals(Strings.getExternalLinkType(getContext()))) {
                        getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }else if(type.equals(Strings.getScreenType(getContext()))) {
                        AppUtils.openScreen(url, label, getContext());
                    }
                }
                dismiss();
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

}
