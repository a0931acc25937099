package app.core;

import app.core.network.RequestSender;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.galdaro.learnoset.MainActivity;

import app.data.SavedValues;

import java.util.Objects;

/**
 * Completion listener for a token fetch. On success it sends the token with two other values; a
 * failed task sends nothing.
 */
public final class TokenUploadHandler implements OnCompleteListener<String> {
	public final MainActivity activity;

	@Override public void onComplete(Task<String> response) {
		final MainActivity mainActivity = activity;
		if (response.isSuccessful()) {
			// A successful task with a null result throws here instead of sending an empty header.
			final String token = Objects.requireNonNull(response.getResult());
			RequestSender sender = new RequestSender(mainActivity);
			sender.headers.put(Strings.getConstantParamKey(mainActivity), AppUtils.decrypt("", mainActivity));
			sender.headers.put(Strings.getResultParamKey(mainActivity), token);
			sender.headers.put(Strings.getStoredParamKey(mainActivity), SavedValues.getString(Strings.getStoredPreferenceKey(mainActivity), "", mainActivity));
			sender.send(mainActivity, false, 1);
		}
	}

	public TokenUploadHandler(final MainActivity mainActivity) {
		activity = mainActivity;
	}
}
