package app.core;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class EmptyResponseHandler implements OnCompleteListener<Void> {
	public static final EmptyResponseHandler INSTANCE = new EmptyResponseHandler();

	@Override public void onComplete(Task<Void> task) {
	}
}
