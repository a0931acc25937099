/*
 * Shows an update prompt whose button opens the update link from saved app data and then finishes
 * the hosting activity. Without a link it shows a toast and the dialog stays open.
 */
package app.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import app.core.AppUtils;
import app.core.Strings;
import app.data.SavedValues;

import com.learnoset.R;

import org.json.JSONObject;

public class UpdateDialog extends Dialog {

    /**
     * This must be an Activity, because the click handler casts it in order to finish it.
     */
    public final Context context;

    public UpdateDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_dialog_layout);
        Button updateNow = findViewById(R.id.update_now_btn);
        updateNow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                JSONObject appData = SavedValues.getJson(Strings.appDataKey(context), context);
                String updateLink = AppUtils.getStringOrEmpty(appData,Strings.updateLinkKey(context));
                // The link is read on each click, so a value saved after the dialog opened is
                // still used.
                if (updateLink.isEmpty()){
                    Toast.makeText(context,Strings.updateErrorText(context) + " Or "+AppUtils.decrypt("YmPta9/SetcQhhApIAbSCEO6CJkbcrUYeSJ5wgZwH7k=",context),Toast.LENGTH_LONG).show();
                }else{
                    // finish runs right after startActivity, so the current screen is gone when
                    // the user comes back.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateLink)));
                    ((Activity)context).finish();
                }
            }
        });
    }
}
