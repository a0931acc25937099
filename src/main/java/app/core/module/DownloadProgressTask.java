/*
 * Polls the Android DownloadManager on a timer for one download and copies its percentage into a
 * DownloadProgressDialog. Once the download succeeds, it encrypts the file with AES into
 * file_e.pdf in the module directory, deletes the plain copy and asks the module to decrypt and
 * load the result. Each run works only while module.initialLoad is true. Success or failure sets
 * that flag false and cancels module.downloadTimer, so later runs do nothing. Every view change is
 * posted through module.runOnUiThread, because a TimerTask runs on the timer's own thread.
 */
package app.core.module;

import android.app.DownloadManager;
import android.database.Cursor;

import com.galdaro.learnoset.modules.ModuleDetails;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.TimerTask;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DownloadProgressTask extends TimerTask {

    public final DownloadManager downloadManager;
    public final long downloadId;
    public final DownloadProgressDialog progressDialog;
    public final File file;
    public final ModuleDetails module;

    public DownloadProgressTask(ModuleDetails module, DownloadManager downloadManager, long downloadId, DownloadProgressDialog progressDialog, File file) {
        this.module = module;
        this.downloadManager = downloadManager;
        this.downloadId = downloadId;
        this.progressDialog = progressDialog;
        this.file = file;
    }


    @Override
    public void run() {
        // initialLoad is the guard shared with the module: once it is set false below, any run
        // still queued returns at once.
        if (module.initialLoad) {
            Cursor cursor = this.downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
            // a removed download has no row: it ends as a failed one
            boolean found = cursor.moveToFirst();
            // DownloadManager reports the total size as -1 until it is known, so the check below
            // skips the update until both values are positive.
            final int totalSize = found ? cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)) : 0;
            final int bytesSoFar = found ? cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)) : 0;
            int status = found ? cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) : DownloadManager.STATUS_FAILED;
            cursor.close();
            // The non-short-circuit & is applied to two plain comparisons, so it gives the same
            // result as &&.
            if (totalSize > 0 & bytesSoFar > 0)
                module.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Multiplying by 100L in long before dividing avoids int overflow. For
                        // example, 3,000,000 of 4,000,000 bytes gives 300,000,000 / 4,000,000 =
                        // 75.
                        int percent = (int) (bytesSoFar * 100L / totalSize);
                        progressDialog.progressBar.setProgress(percent);
                        progressDialog.currentPercent.setText(percent + "%");
                        progressDialog.totalProgress.setText(percent + "/100");
                    }
                });
            // Success: stop further progress updates, close the dialog, then do the file work on
            // this timer thread.
            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                module.initialLoad = false;
                module.runOnUiThread(new Runnable() {
                    public void run() {
                        progressDialog.dismiss();
                    }
                });
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // encrypt the downloaded file into file_e.pdf and remove the downloaded copy
                try {
                    // AES in CBC mode needs an IV of one 16-byte block.
                    byte[] iv = new byte[16];
                    IvParameterSpec ivSpec = new IvParameterSpec(iv);
                    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                    cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("................".getBytes(), "AES"), ivSpec);
                    FileInputStream inputStream = new FileInputStream(file);
                    FileOutputStream outputStream = new FileOutputStream(new File(module.moduleDir + "/file_e.pdf"));
                    byte[] buffer = new byte[1024];
                    while (true) {
                        // The file is read 1 KiB at a time. update may return null when the bytes
                        // just read do not complete a block, so output is written only when
                        // present.
                        int read = inputStream.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        byte[] output = cipher.update(buffer, 0, read);
                        if (output != null) {
                            outputStream.write(output);
                        }
                    }
                    // doFinal adds PKCS5 padding and flushes the last block, so the output length
                    // is a multiple of 16. For example, a 1,000-byte file becomes 1,008 bytes.
                    byte[] output = cipher.doFinal();
                    if (output != null) {
                        outputStream.write(output);
                    }
                    inputStream.close();
                    outputStream.close();
                    // This line is reached only when encryption finishes without an exception, so
                    // on failure the plain download stays on disk.
                    file.delete();
                    module.runOnUiThread(new Runnable() {
                        public void run() {
                            // The module receives the path of the encrypted file, not the deleted
                            // original.
                            module.decryptAndLoadPdf(new File(module.moduleDir + "/file_e.pdf"));
                        }
                    });
                } catch (IllegalBlockSizeException | BadPaddingException | IOException | InvalidKeyException | InvalidAlgorithmParameterException | NoSuchAlgorithmException | NoSuchPaddingException e) {
                    e.printStackTrace();
                }
                // Cancelling from inside a running task is allowed: the current run finishes and
                // no later run starts.
                module.downloadTimer.purge();
                module.downloadTimer.cancel();
            } else if (status == DownloadManager.STATUS_FAILED) {
                // Failure also covers a download removed from the manager. The dialog is closed
                // and the timer cancelled on the UI thread, and no file work is done.
                module.initialLoad = false;
                module.runOnUiThread(new Runnable() {
                    public void run() {
                        progressDialog.dismiss();
                        module.downloadTimer.purge();
                        module.downloadTimer.cancel();
                    }
                });
            }
        }
    }

}
