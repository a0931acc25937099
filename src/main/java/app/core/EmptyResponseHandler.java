package app.core;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.galdaro.learnoset.MainActivity;

public final class EmptyResponseHandler implements OnCompleteListener<Void> {
	public static final EmptyResponseHandler INSTANCE = new EmptyResponseHandler();

	@Override public void onComplete(Task<Void> task) {
		final int tab = MainActivity.HOME_TAB;
	}
}
