package com.galdaro.learnoset.modules;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.view.View;

import app.core.module.DownloadProgressDialog;
import app.core.module.DownloadProgressTask;
import app.data.HttpHelper;
import app.testsupport.Area5;

import com.learnoset.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Timer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

@RunWith(RobolectricTestRunner.class)
public class ModuleDetailsTest {

    @Before
    public void setUp() {
        Area5.reset();
    }

    // J24: a finished download of the module's PDF is stored encrypted (the plain file removed) and
    // shown; opening the module again shows the stored file; the module's video is set up
    @Test
    public void storesDownloadEncryptedAndShowsIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dir = new File(context.getExternalFilesDir(null), "modules/5");
        dir.mkdirs();
        File stored = new File(dir, "file_e.pdf");
        Files.write(stored.toPath(), new byte[16]);
        HttpHelper.putString("5", "5", context);
        Area5.store("{\"\":\"5\"}");
        ModuleDetails details = Robolectric.buildActivity(ModuleDetails.class).setup().get();
        assertEquals(View.VISIBLE, details.findViewById(R.id.youtube_player_view).getVisibility());

        byte[] pdf = "%PDF-1.4 1 0 obj << /Type /Page >> endobj".getBytes(StandardCharsets.ISO_8859_1);
        File downloaded = new File(dir, "file.pdf");
        Files.write(downloaded.toPath(), pdf);
        DownloadManager manager = (DownloadManager) details.getSystemService(Context.DOWNLOAD_SERVICE);
        long id = manager.enqueue(new DownloadManager.Request(Uri.parse("https://learnoset.test/m5.pdf")).setDestinationUri(Uri.fromFile(downloaded)));
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(manager).getRequest(id));
        request.setTotalSize(pdf.length);
        request.setBytesSoFar(pdf.length);
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        DownloadProgressDialog dialog = new DownloadProgressDialog(details);
        dialog.show();
        details.downloadTimer = new Timer();
        new DownloadProgressTask(details, manager, id, dialog, downloaded).run();

        assertFalse(dialog.isShowing());
        assertFalse(downloaded.exists());
        assertFalse(Arrays.equals(pdf, Files.readAllBytes(stored.toPath())));
        assertArrayEquals(pdf, Files.readAllBytes(details.tempPdfFile.toPath()));

        details.tempPdfFile.delete();
        ModuleDetails again = Robolectric.buildActivity(ModuleDetails.class).setup().get();
        assertArrayEquals(pdf, Files.readAllBytes(again.tempPdfFile.toPath()));
    }
}
