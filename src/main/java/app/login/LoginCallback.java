package app.login;

import b.d.s;

import com.galdaro.learnoset.login_register.Login;

public class LoginCallback implements s.d_2 {
    public final Login login;

    public LoginCallback(Login login) {
        this.login = login;
    }
}
