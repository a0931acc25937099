package app.core;

import app.core.network.RequestSender;
import b.f.a.c.l.d_2;
import b.f.a.c.l.i_2;

import com.galdaro.learnoset.MainActivity;

import app.data.HttpHelper;

import java.util.Objects;

public final class UploadResultHandler implements d_2 {
	public final MainActivity activity;

	@Override public void a(i_2 response) {
		final MainActivity mainActivity = activity;
		if (response.o()) {
			final String responseString = (String) Objects.requireNonNull(response.k());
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
