package app.core;

import android.content.DialogInterface;

import com.galdaro.learnoset.MainActivity;

public final class DismissOnClickListener implements DialogInterface.OnClickListener {
	public static final DismissOnClickListener INSTANCE = new DismissOnClickListener();

	@Override public void onClick(DialogInterface dialog, int which) {
		final int flag = MainActivity.HOME_TAB;
		dialog.dismiss();
	}
}
