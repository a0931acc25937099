/*
 * Opens a live video entry when its row is tapped. External entries open in the browser or an
 * in-app screen, depending on their category. Other entries get a live URL built from saved app
 * data and the saved user value; the URL is stored under the page-URL key and PG is started.
 */
package app.live;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.core.AppUtils;
import app.core.Strings;
import app.data.SavedValues;

import com.galdaro.learnoset.PG;

public class VideoClickListener implements View.OnClickListener {
    public final VideoAdapter adapter;
    public final LiveModel video;

    public VideoClickListener(VideoAdapter adapter, LiveModel video) {
        this.adapter = adapter;
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        // Only an external value of exactly "1" uses the link directly. An empty or unmatched
        // category then does nothing.
        if (video.external.equals("1")){
            if (video.category.isEmpty()){return;}
            if (video.category.equals(Strings.browserLinkType(adapter.context))){
                adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(video.link)));
            }else if (video.category.equals(Strings.screenLinkType(adapter.context))){
                AppUtils.openScreen(video.link,video.screen,adapter.context);
            }
            return;
        }
        // The base address is read from the saved app-data JSON each time the row is tapped.
        String rootDir = AppUtils.getStringOrEmpty(SavedValues.getJson(Strings.appDataKey(adapter.context), adapter.context), AppUtils.decrypt("c6nEXfSs+g8ZNLZJSKEGnw==",adapter.context));
        String userValue = SavedValues.getString(Strings.userKey(adapter.context),"",adapter.context);
        // The URL has the form base?<type param>=live&<id key>=<video id>&<user param>=<user
        // value>, with parameter names taken from Strings. Values are appended without URL
        // encoding.
        String url = new StringBuilder().append(rootDir).append("?").append(Strings.typeParam(adapter.context)).append("=live&").append(Strings.idKey(adapter.context)).append("=").append(video.id).append("&").append(Strings.userParam(adapter.context)).append("=").append(userValue).toString();
        // the PG screen opens the URL stored under this key
        SavedValues.putString(Strings.pageUrlKey(adapter.context), url, adapter.context);
        adapter.context.startActivity(new Intent(adapter.context, PG.class));
    }
}
