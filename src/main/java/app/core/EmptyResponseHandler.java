package app.core;

import b.f.a.c.l.d_2;
import b.f.a.c.l.i_2;

import com.galdaro.learnoset.MainActivity;

public final class EmptyResponseHandler implements d_2 {
	public static final EmptyResponseHandler INSTANCE = new EmptyResponseHandler();

	@Override public void a(i_2 task) {
		final int tab = MainActivity.HOME_TAB;
	}
}
