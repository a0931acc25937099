package android.support.media;

import java.io.IOException;

/**
 * Stand-in for the support library's android.support.media.ExifInterface (not served), which
 * Picasso 2.71828 reads for the orientation of file images. It hands on to the framework's
 * android.media.ExifInterface, with the two members Picasso calls.
 */
public class ExifInterface {

    private final android.media.ExifInterface exif;

    public ExifInterface(String filename) throws IOException {
        exif = new android.media.ExifInterface(filename);
    }

    public int getAttributeInt(String tag, int defaultValue) {
        return exif.getAttributeInt(tag, defaultValue);
    }
}
