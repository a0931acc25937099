package app.testsupport;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.core.AppUtils;
import app.core.Strings;
import app.core.module.ModuleItem;
import app.data.SavedValues;

import java.io.IOException;

import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

/**
 * Shared setup of the modules and videos tests. Every hidden pref key reads "" here, so the
 * server address, the stored course, module, user and video entries are one pref: store() sets it.
 */
public final class ModulesSupport {
    private ModulesSupport() {}

    /**
     * These static fields keep their values between tests and are set back here.
     */
    public static void reset() {
        AppProviders.installAll();
        AppUtils.busy = false;
        AppUtils.index = 0;
    }

    /** Starts the backend stand-in answering answer, at the address the app posts to. */
    public static BackendServer backend(String answer) throws IOException {
        BackendServer server = BackendServer.start(answer);
        // store() writes the one shared pref, so a later store() call replaces this address.
        store(server.url());
        return server;
    }

    public static void store(String value) {
        Context context = RuntimeEnvironment.getApplication();
        SavedValues.putString(Strings.getServerKey(context), value, context);
    }

    /** A module row: a card when ownerId is "" (the owner id here), else a practice test. */
    public static ModuleItem module(String id, String name, String levelId, String status, String unlocked, int points, String ownerId) {
        return new ModuleItem(id, name, levelId, status, "", unlocked, "", ownerId, "", "", "Open", "",
                "#1E88E5", "#FFFFFF", 0, 3, points, "1500", false, false, "https://learnoset.test/" + id);
    }

    /** Lays the list out and returns the row at position. */
    public static View row(RecyclerView list, int position) {
        // An exact 1080 x 1920 size makes the list create its rows; a position outside that area
        // has no holder and fails with a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
