/*
 * Shows a dialog telling the user how many coins an item needs, with a close button. The message
 * prefix is chosen by comparing type with Strings.moduleType, passed through AppUtils.decrypt, and
 * followed by the coin count.
 */
package app.core.module;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.core.AppUtils;
import app.core.Strings;

import com.learnoset.R;

public class InsufficientCoinsDialog extends Dialog {

    public final Context context;
    /**
     * Only equality with the module type matters here; any other value picks the second prefix.
     */
    public final String type;
    public final int coins;

    public InsufficientCoinsDialog(Context context, String type, int coins) {
        super(context);
        this.context = context;
        this.type = type;
        this.coins = coins;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.insufficient_coins_dialog);
        TextView enoughCoins = findViewById(R.id.enoughCoinsTxt);
        Button btn = findViewById(R.id.closeBtn);
        // For example, with coins 50 the text becomes the prefix followed by " 50 coins.".
        enoughCoins.setText(AppUtils.decrypt((type.equals(Strings.moduleType(context)))
                        ? "CNLioVemDTDqB4PaX1qx2R3CQTuBKKGSYWZCi7LoZ7W7VMlNwDu+hC3MhnBbDnlZEQ8N1cPUU3Lgoot7Xh2dChmd/K3xw8bmAC19eQZTWS0="
                        : "CNLioVemDTDqB4PaX1qx2U32Ztqj/kAMr9DDO9eVT8uhxpS1oVryhiZsw3jddKQaCIBg2E28cYyUU0/RmdOLyQ==",context)
                        + " "
                        + coins + " coins.");
        btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
