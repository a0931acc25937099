/*
 * Runs the action of the chosen CodeDetails menu item. Download asks DownloadManager for the
 * code's zip once storage permission is granted. Share and share-all wrap files under the app's
 * external files folder in FileProvider URIs, then fall through to one SEND_MULTIPLE intent. Copy,
 * like and explanation act at once and return early. Every path returns true, marking the click as
 * handled.
 */
package app.code;

import app.data.SavedValues;

import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import app.generated.outline.support.ImageRequests;
import app.core.AppUtils;
import app.core.Strings;
import app.core.network.RequestSender;

import com.galdaro.learnoset.code.CodeDetails;
import com.learnoset.R;

import androidx.appcompat.widget.PopupMenu;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public final class CodeMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final CodeDetails codeDetails;
    public final PopupMenu popup;

    public CodeMenuItemClickListener(CodeDetails codeDetails, PopupMenu popup) {
        this.codeDetails = codeDetails;
        this.popup = popup;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        ArrayList<Uri> arrayList;
        Intent intent;
        Objects.requireNonNull(codeDetails);
        if (menuItem.getItemId() == R.id.downloadCode) {
            // Without the permission it is requested with code 205,
            // nothing is downloaded on this tap, and the user has to choose Download again.
            if (ContextCompat.checkSelfPermission(codeDetails, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                // With base URL B and code folder F saved in preferences, the zip is fetched from
                // B + "CodeFiles/" + F + "/code_files.zip".
                String downloadUrl = SavedValues.getString(Strings.prefBaseUrl(codeDetails), "", codeDetails) + "CodeFiles/" + SavedValues.getString(Strings.prefCodeFolder(codeDetails), "", codeDetails) + "/code_files.zip";
                Toast.makeText(codeDetails, AppUtils.decrypt("LTSFvlJhlQZV7DT2MHVrQJ3G6/ZyFjAFCrRSgzhOEbc=", codeDetails), Toast.LENGTH_SHORT).show();
                DownloadManager downloadManager = (DownloadManager) codeDetails.getSystemService("download");
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
                // 3 is NETWORK_MOBILE | NETWORK_WIFI, so either kind of connection may carry the
                // download.
                request.setAllowedNetworkTypes(3);
                // The current time in milliseconds gives each saved zip its own name, so repeated
                // downloads get separate names.
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, ImageRequests.newBuilder("code_files_").append(System.currentTimeMillis()).append(".zip").toString());
                // The notification shows while the download runs and goes
                // away when it finishes.
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
                downloadManager.enqueue(request);
            } else {
                ActivityCompat.requestPermissions(codeDetails, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 205);
            }
        } else {
            // Both share branches only fill intent and arrayList here, and the intent is started
            // after the branches.
            if (menuItem.getItemId() == R.id.shareCode) {
                arrayList = new ArrayList<>();
                intent = new Intent();
                intent.setAction("android.intent.action.SEND_MULTIPLE");
                intent.setType("*/*");
                File externalFilesDir = codeDetails.getExternalFilesDir(null);
                Objects.requireNonNull(externalFilesDir);
                StringBuilder sb = new StringBuilder();
                sb.append(externalFilesDir.getAbsolutePath());
                sb.append("/code/");
                sb.append(codeDetails.codeFiles.get(codeDetails.selectedTab).key);
                arrayList.add(FileProvider.getUriForFile(codeDetails, "com.learnoset.provider", new File(sb.toString())));
            } else if (menuItem.getItemId() == R.id.shareAllCode) {
                arrayList = new ArrayList<>();
                Intent intent2 = new Intent();
                intent2.setAction("android.intent.action.SEND_MULTIPLE");
                intent2.setType("*/*");
                for (int i = 0; i < codeDetails.codeFiles.size(); i++) {
                    // The tab named "output", in any case, is left out and every other tab's file
                    // is attached. With only that tab, the list is empty.
                    if (!codeDetails.codeFiles.get(i).key.toLowerCase().equals("output")) {
                        File externalFilesDir2 = codeDetails.getExternalFilesDir(null);
                        Objects.requireNonNull(externalFilesDir2);
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append(externalFilesDir2.getAbsolutePath());
                        sb2.append("/code/");
                        sb2.append(codeDetails.codeFiles.get(i).key);
                        arrayList.add(FileProvider.getUriForFile(codeDetails, "com.learnoset.provider", new File(sb2.toString())));
                    }
                }
                intent = intent2;
            } else {
                // Copy puts the selected tab's contents, not its file name, on the clipboard.
                if (menuItem.getItemId() == R.id.copyCode) {
                    ((ClipboardManager) codeDetails.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("code", codeDetails.codeFiles.get(codeDetails.selectedTab).value));
                    Toast.makeText(codeDetails, codeDetails.codeFiles.get(codeDetails.selectedTab).key + " Copied to Clipboard", Toast.LENGTH_SHORT).show();
                } else if (menuItem.getItemId() == R.id.likeCode) {
                    RequestSender requestSender = new RequestSender(codeDetails);
                    // Sends a like for the video id with an action value from AppUtils.decrypt,
                    // then closes the menu.
                    requestSender.headers.put(Strings.keyAction(codeDetails), AppUtils.decrypt("B8jP54prJuH9yjCgLazBaA==", codeDetails));
                    requestSender.headers.put(Strings.keyId(codeDetails), codeDetails.videoId);
                    requestSender.send(codeDetails, true, 5);
                    popup.dismiss();
                } else if (menuItem.getItemId() == R.id.codeExplanation) {
                    // codeDetails.title holds the explanation text stored by CodeMenuInitializer,
                    // which is opened here as a URL in whatever app handles it.
                    codeDetails.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(codeDetails.title)));
                }
                // Copy, like and explanation return here, so they never reach the share intent
                // below.
                return true;
            }
            // 67 is 64 + 2 + 1: the persistable, write and read URI grant flags, which let the
            // receiving app open the FileProvider URIs.
            intent.addFlags(67);
            intent.putParcelableArrayListExtra("android.intent.extra.STREAM", arrayList);
            codeDetails.startActivity(intent);
        }
        return true;
    }
}
