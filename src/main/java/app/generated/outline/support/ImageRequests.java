package app.generated.outline.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * Call sequences the adapters and listeners share: inflating a row, loading an image from a base
 * URL and a path, starting a string.
 */
public final class ImageRequests {

    /**
     * With a non-null root the row is attached to it and root itself is returned; with null the
     * row comes back detached.
     */
    public static View inflate(ViewGroup parent, int layout, ViewGroup root) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root);
    }

    /**
     * base is changed in place, so a builder reused for a second load still carries this path.
     */
    public static RequestCreator load(StringBuilder base, String path, Picasso picasso) {
        return picasso.load(base.append(path).toString());
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder startQuery(String base, String separator) {
        return newBuilder(base).append(separator);
    }
}
