package app.core;

import app.code.add.dialogs.CodesSaver;

import java.util.List;

public final class EmptyListCallback implements CodesSaver {
	public static final EmptyListCallback INSTANCE = new EmptyListCallback();

	@Override public void saveCodes(List codes) {
	}
}
