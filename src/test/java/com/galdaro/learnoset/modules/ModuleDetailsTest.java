/*
 * Tests ModuleDetails, which fetches a stored module's PDF through DownloadManager while a
 * DownloadProgressDialog is shown. Robolectric's DownloadManager moves no bytes, so the first test
 * writes the PDF into moduleDir itself and marks the last request successful. The screen's task
 * then stores an encrypted copy as file_e.pdf, deletes the plain file and writes a readable copy
 * to tempPdfFile. A second screen reads the stored file. The second test removes the download's
 * row and expects the dialog to close. setUp registers large storage figures so low space never
 * drops a module.
 */
package com.galdaro.learnoset.modules;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.os.Environment;
import android.view.View;

import app.core.module.DownloadProgressDialog;
import app.testsupport.ModulesSupport;
import app.testsupport.Loopers;

import com.learnoset.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class ModuleDetailsTest {

    @Before
    public void setUp() {
        ModulesSupport.reset();
        // storage to spare (4 GB), so no downloaded module is dropped
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 << 20, 1 << 20, 1 << 20);
    }

    // the stored module's PDF is downloaded under DownloadProgressDialog, stored encrypted (the
    // plain file removed) and shown; opening the module again shows the stored file; its video is set up
    @Test
    public void downloadsPdfStoresItEncryptedAndShowsIt() throws Exception {
        // Only the PDF address is stored for this module.
        ModulesSupport.store("{\"\":\"https://learnoset.test/m5.pdf\"}");
        ModuleDetails details = Robolectric.buildActivity(ModuleDetails.class).setup().get();
        // The video player is visible as soon as setup ends, before any download completes.
        assertEquals(View.VISIBLE, details.findViewById(R.id.youtube_player_view).getVisibility());
        // Taken right after setup, since the download and its dialog start when the screen is
        // created.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DownloadProgressDialog);

        // ISO_8859_1 maps each char to one byte, so this array is exactly the content compared
        // later.
        byte[] pdf = "%PDF-1.4 1 0 obj << /Type /Page >> endobj".getBytes(StandardCharsets.ISO_8859_1);
        // Written as file.pdf in moduleDir, where the screen looks for the finished download.
        File downloaded = new File(details.moduleDir, "file.pdf");
        Files.write(downloaded.toPath(), pdf);
        ShadowDownloadManager manager = shadowOf((DownloadManager) details.getSystemService(Context.DOWNLOAD_SERVICE));
        // The last request made is the screen's download; equal sizes plus the successful status
        // are what the progress task reads as complete.
        ShadowDownloadManager.ShadowRequest request = shadowOf(manager.getRequest(manager.getRequestCount() - 1));
        request.setTotalSize(pdf.length);
        request.setBytesSoFar(pdf.length);
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // the file is encrypted on the task's own thread: the main looper is not run meanwhile
        for (long end = System.currentTimeMillis() + 10000; downloaded.exists() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        // The plain file must be gone; if the 10000 ms loop ran out instead, this fails.
        assertFalse(downloaded.exists());
        // Only now is the main looper run, so the task can report back, close the dialog and write
        // tempPdfFile.
        Loopers.idleMainUntil(() -> !dialog.isShowing() && details.tempPdfFile.exists(), 10000, "the download progress task");

        File stored = new File(details.moduleDir, "file_e.pdf");
        // The stored copy differs from the plain bytes, so it is not the raw PDF.
        assertFalse(Arrays.equals(pdf, Files.readAllBytes(stored.toPath())));
        // The temp copy equals the original bytes, so the encrypt and decrypt round trip kept the
        // content.
        assertArrayEquals(pdf, Files.readAllBytes(details.tempPdfFile.toPath()));

        // Deleted so the check below can pass only if the second screen writes the temp file
        // again.
        details.tempPdfFile.delete();
        ModuleDetails again = Robolectric.buildActivity(ModuleDetails.class).setup().get();
        // The second screen gets no new file or request status, so its tempPdfFile has to come
        // from file_e.pdf.
        assertArrayEquals(pdf, Files.readAllBytes(again.tempPdfFile.toPath()));
    }

    // a download removed before it ends (no row left) closes the progress dialog as a failed one does
    @Test
    public void removedDownloadClosesTheProgressDialog() {
        ModulesSupport.store("{\"\":\"https://learnoset.test/m6.pdf\"}");
        ModuleDetails details = Robolectric.buildActivity(ModuleDetails.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        DownloadManager manager = (DownloadManager) details.getSystemService(Context.DOWNLOAD_SERVICE);
        // The id passed is the request count less one, the last request; removing it leaves the
        // task no row to read.
        manager.remove(shadowOf(manager).getRequestCount() - 1);
        // The dialog must close within 10000 ms although no status was ever set on the request.
        Loopers.idleMainUntil(() -> !dialog.isShowing(), 10000, "the download progress task");
    }
}
