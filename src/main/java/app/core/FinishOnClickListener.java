package app.core;

import android.content.DialogInterface;

import com.galdaro.learnoset.MainActivity;

public final class FinishOnClickListener implements DialogInterface.OnClickListener {
	public final MainActivity activity;

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		activity.finish();
	}

	public FinishOnClickListener(final MainActivity mainActivity) {
		activity = mainActivity;
	}
}
