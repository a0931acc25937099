/*
 * Receives the account photo loaded by Picasso, compresses it to PNG and stores it as Base64 text
 * in AppUtils.photoBase64. A failed or pending load leaves that field unchanged.
 */
package app.login;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import app.core.AppUtils;

import com.galdaro.learnoset.login_register.Login;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.ByteArrayOutputStream;

public class LoginBitmapCallback implements Target {
    /**
     * Login keeps this object in photoTarget, because Picasso holds targets only weakly and would
     * otherwise let it be collected.
     */
    public final Login login;

    public LoginBitmapCallback(Login login) {
        this.login = login;
    }


    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG,100,byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        AppUtils.photoBase64 = Base64.encodeToString(byteArray,Base64.DEFAULT);
    }
}
