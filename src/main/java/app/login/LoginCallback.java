package app.login;

import android.widget.Toast;

import app.core.AppUtils;
import app.core.Strings;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.galdaro.learnoset.login_register.Login;
import com.squareup.picasso.Picasso;

import org.json.JSONObject;

public class LoginCallback implements GraphRequest.GraphJSONObjectCallback {
    public final Login login;

    public LoginCallback(Login login) {
        this.login = login;
    }

    // The Facebook account's fields, as handleSignInResult takes them from a Google account
    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
        if (object == null) {
            Toast.makeText(login, Strings.getErrorMessage(login), Toast.LENGTH_SHORT).show();
            return;
        }
        AppUtils.userId = object.optString("email");
        AppUtils.fullName = object.optString("name");
        AppUtils.accountId = object.optString("id");
        AppUtils.photoUrl = AppUtils.getStringOrEmpty(AppUtils.getObjectOrEmpty(AppUtils.getObjectOrEmpty(object, "picture"), "data"), "url");
        if (!AppUtils.photoUrl.isEmpty()) {
            Picasso.get().load(AppUtils.photoUrl).into(login.photoTarget = new LoginBitmapCallback(login));
        }
        login.sendLoginRequest(login);
    }
}
