package app.core;

import app.core.network.RequestSender;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.galdaro.learnoset.MainActivity;

import app.data.HttpHelper;

import java.util.Objects;

public final class UploadResultHandler implements OnCompleteListener<String> {
	public final MainActivity activity;

	@Override public void onComplete(Task<String> response) {
		final MainActivity mainActivity = activity;
		if (response.isSuccessful()) {
			final String responseString = Objects.requireNonNull(response.getResult());
			RequestSender sender = new RequestSender(mainActivity);
			sender.headers.put(Strings.getConstantParamKey(mainActivity), AppUtils.decrypt("", mainActivity));
			sender.headers.put(Strings.getResultParamKey(mainActivity), responseString);
			sender.headers.put(Strings.getStoredParamKey(mainActivity), HttpHelper.getString(Strings.getStoredPreferenceKey(mainActivity), "", mainActivity));
			sender.send(mainActivity, false, 1);
		}
	}

	public UploadResultHandler(final MainActivity mainActivity) {
		activity = mainActivity;
	}
}
