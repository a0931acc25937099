/*
 * Shows a reward message whose template comes from AppUtils.decrypt, with the <coins> and <course>
 * placeholders replaced by the constructor values. The claim button only dismisses the dialog.
 */
package app.core.module;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.core.AppUtils;

import com.learnoset.R;

public class RewardDialog extends Dialog {

	public final Context context;
	public final int coins;
	public final String courseName;

	public RewardDialog(Context context, int coins, String courseName) {
		super(context);
		this.context = context;
		this.coins = coins;
		this.courseName = courseName;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reward_dialog_layout);
		TextView text = findViewById(R.id.rewardTxt);
		Button button = findViewById(R.id.claimNowBtn);
		// replaceAll reads its replacement as a regex replacement, so a "$" or "\" in courseName
		// is treated as a group reference or escape and not copied as-is.
		text.setText(AppUtils.decrypt("yhZBT6Jqg9MV8FFTR/lMuHKKfjrbZQvaVzl5IC6HMcMNBmgqbv0NFI2QzJAuU053PUX8P00IvIt+U12DJhoVISb3LvkezgTGgMrjfALXYjhKXVLsvHm9YPzzF9LWj1b37CfNOAWHxNqjv9q/emcU/vlTQKmjXd461HURKvfI6pwZnfyt8cPG5gAtfXkGU1kt", context)
				.replaceAll("<coins>", coins + "")
				.replaceAll("<course>", courseName));
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

}
