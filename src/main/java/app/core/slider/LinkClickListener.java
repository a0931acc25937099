package app.core.slider;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.core.AppUtils;
import app.core.Strings;

public class LinkClickListener implements View.OnClickListener {

    public final SliderAdapter adapter;
    public final SliderItem item;

    public LinkClickListener(SliderAdapter adapter, SliderItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if(!item.type.isEmpty()) {
            if(item.type.equals(Strings.getExternalLinkType(adapter.context))) {
                adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.url)));
            }else if(item.type.equals(Strings.getScreenType(adapter.context))) {
                AppUtils.openScreen(item.url, item.label, adapter.context);
            }
        }
    }
}
