/*
 * Shows one selected module as a decrypted PDF, a YouTube video, or both, and awards the module's
 * points when the video ends. onCreate reads the selected module JSON from saved values, prunes
 * the modules folder when internal storage is low, and sends request id 1. It then sets up the
 * player and calls loadOrDownloadPdf, which either opens a cached encrypted copy through
 * decryptAndLoadPdf or queues a DownloadManager download that a timer task polls. When the video
 * ends, awardModuleCompletion fills moduleId, collectedModules and currentPoints and sends request
 * id 6, and handleResult relies on those fields, so the award must come first. The decrypted copy
 * lives in one shared temp.pdf, which is deleted on back or when the video ends.
 */
package com.galdaro.learnoset.modules;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.core.AppUtils;
import app.core.Strings;
import app.core.module.DownloadProgressDialog;
import app.core.module.DownloadProgressTask;
import app.core.module.RewardDialog;
import app.core.network.RequestSender;
import app.core.network.ResultCallback;
import app.data.SavedValues;

import com.galdaro.learnoset.code.CodeDetails;
import com.galdaro.learnoset.login_register.SplashScreen;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.learnoset.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.FullscreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerTracker;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Timer;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replies from RequestSender arrive in handleResult through ResultCallback, and the two PDF
 * listener interfaces let decryptAndLoadPdf register this activity on the configurator.
 */
public class ModuleDetails extends AppCompatActivity implements ResultCallback, OnPageChangeListener, OnPageErrorListener {

    /**
     * Reset value for both skip counters; a seek happens only when a counter reaches 2.
     */
    public static final int INITIAL_COUNT = 0;

    public PDFView.Configurator pdfConfigurator;
    public PDFView pdfView;
    public YouTubePlayerView youTubePlayerView;
    public boolean initialLoad = true;
    public int forwardSkipCount = INITIAL_COUNT, backwardSkipCount;

    public YouTubePlayer youTubePlayer;

    /**
     * The selected module as saved by the caller; onCreate, loadOrDownloadPdf and
     * awardModuleCompletion all read their keys from it.
     */
    public JSONObject mCurrentItem;
    public int requiredPoints;
    /**
     * hasVideo is set when a video id exists, rotationAllowed is cleared for video-only modules
     * fixed in landscape, and videoEnded stops a second award if ENDED is reported again.
     */
    public boolean hasVideo = false, returnToSplash = false, fullscreen = false,
            rotationAllowed = true, videoEnded = false, showCodeExamples, completionAwarded = false;
    public String moduleTitle = "";
    public int currentPoints;
    /**
     * Set by awardModuleCompletion and read by handleResult for request 6; moduleId stays null
     * until then, because onCreate uses a local of the same name.
     */
    public JSONArray collectedModules;
    public String moduleId;
    public Button codeExamplesButton;

    /**
     * tempPdfFile is one decrypted file shared by every module, so opening another module
     * overwrites it; moduleDir holds this module's downloaded and encrypted files.
     */
    public File tempPdfFile, moduleDir;

    /**
     * Created only when a download starts; it drives DownloadProgressTask once per second.
     */
    public Timer downloadTimer;

    public boolean videoPaused = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // The immersive flags hide the status and navigation bars, and onWindowFocusChanged
        // applies them again each time focus returns.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LOW_PROFILE);

        setContentView(R.layout.activity_module_details);
        WebView moduleDetails = findViewById(R.id.moduleDetails);
        pdfView = findViewById(R.id.module_pdf);
        youTubePlayerView = findViewById(R.id.youtube_player_view);
        codeExamplesButton = findViewById(R.id.codeExamplesBtn);

        tempPdfFile = new File(getExternalFilesDir(null).getAbsolutePath() + "/modules/" + "temp.pdf");
        // The layout is shared with ModuleDetails2, which shows this WebView instead; here it
        // stays hidden.
        moduleDetails.setVisibility(View.GONE);

        pdfView.setVisibility(View.VISIBLE);
        mCurrentItem = SavedValues.getJson(Strings.selectedModuleKey(ModuleDetails.this), ModuleDetails.this);
        // This local shadows the moduleId field, and the code-examples click listener below
        // captures the local.
        String moduleId = AppUtils.getStringOrEmpty(mCurrentItem, Strings.getIdKey(ModuleDetails.this));
        // optInt yields 0 when the key is missing or not a number, and 0 points means
        // awardModuleCompletion sends nothing.
        requiredPoints = mCurrentItem.optInt(Strings.getPointsKey(ModuleDetails.this));
        // parseBoolean is true only for the text true in any letter case, so a missing key reads
        // as false.
        showCodeExamples = Boolean.parseBoolean(AppUtils.getStringOrEmpty(mCurrentItem, Strings.getCodeExamplesKey(this)));
        // Only the presence of the key matters, whatever its value; leaving then opens
        // SplashScreen.
        if (mCurrentItem.has("onBackPressed")) {
            returnToSplash = true;
        }

        moduleDir = new File(getExternalFilesDir(null).getAbsolutePath() + "/modules/" + moduleId);
        // Free bytes on the internal data partition are the available blocks times the block size.
        String path = Environment.getDataDirectory().getPath();
        StatFs statFs = new StatFs(path);
        long blockSize = statFs.getBlockSizeLong();
        long availableBlocks = statFs.getAvailableBlocksLong();
        long avail = availableBlocks * blockSize;
        String unit = "";
        // Reduces the count to KB, then to MB. For example, 52,428,800 bytes become 51,200 KB and
        // then 50 MB, while 800,000 bytes become 781 KB and stop there. Under 1024 bytes the count
        // stays in bytes and unit becomes null.
        if (avail >= 1024) {
            avail /= 1024;
            if (avail >= 1024) {
                avail /= 1024;
            }
        } else {
            unit = null;
        }
        // Only the bare number is kept, because unit is empty or null, so the threshold of 100
        // below means MB, KB or bytes depending on how far the division went.
        String append = Long.toString(avail);
        StringBuilder stringBuilder = new StringBuilder(append);
        int intLen = stringBuilder.length();
        while ((intLen = (intLen - 3)) > 0) {
        }
        if (unit != null) {
            stringBuilder.append(unit);
        }
        // when storage runs low, drop the two oldest downloaded modules
        if (Integer.parseInt(stringBuilder.toString()) < 100) {
            // The listed folder is the parent of every module directory and also holds temp.pdf;
            // with more than five entries, the first two entries in the listing are deleted.
            File[] files = moduleDir.getParentFile().listFiles();
            if (files.length > 5) {
                files[0].delete();
                files[1].delete();
            }
        }
        // Request id 1 sends the module id; handleResult acts only on id 6, so this reply is not
        // used.
        RequestSender requestSender = new RequestSender(ModuleDetails.this);
        requestSender.headers.put(Strings.getRequestTypeKey(this), AppUtils.decrypt("", ModuleDetails.this));
        requestSender.headers.put(Strings.getIdKey(this), moduleId);
        requestSender.send(ModuleDetails.this, true, 1);

        // A non-empty video id switches the player on. If there is also no PDF URL, the video
        // fills the screen in fixed landscape and rotationAllowed goes false, so back closes the
        // activity instead of leaving fullscreen.
        if (!AppUtils.getStringOrEmpty(mCurrentItem, Strings.getVideoIdKey(ModuleDetails.this)).isEmpty()) {
            hasVideo = true;
            youTubePlayerView.setVisibility(View.VISIBLE);
            if (AppUtils.getStringOrEmpty(mCurrentItem, Strings.getPdfUrlKey(this)).isEmpty()) {
                rotationAllowed = false;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                youTubePlayerView.matchParent();
            }
            // the player's default options show no fullscreen, YouTube, title or menu button
            View playerUi = youTubePlayerView.inflateCustomPlayerUi(R.layout.player_custom_actions);
            // The tracker records the playing second so the skip buttons can seek relative to it;
            // onReady attaches it to the player.
            YouTubePlayerTracker tracker = new YouTubePlayerTracker();
            Drawable forward = getResources().getDrawable(R.drawable.forward_icon, null);
            Drawable rewind = getResources().getDrawable(R.drawable.backward_icon, null);
            if (rewind != null) {
                setCustomAction(playerUi.findViewById(R.id.customAction1), rewind, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (youTubePlayer != null) {
                            // Two taps make one skip. The first tap counts 1, and the second
                            // resets the counter to 0 and seeks 10 s back from the tracked second,
                            // for example from 42 s to 32 s.
                            backwardSkipCount++;
                            if (backwardSkipCount == 2) {
                                backwardSkipCount = INITIAL_COUNT;
                                youTubePlayer.seekTo(tracker.getCurrentSecond() - 10f);
                            }
                        }
                    }
                });
            }
            if (forward != null) {
                setCustomAction(playerUi.findViewById(R.id.customAction2), forward, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (youTubePlayer != null) {
                            // The same two-tap rule applies forward, so at 42 s the second tap
                            // seeks to 52 s.
                            forwardSkipCount++;
                            if (forwardSkipCount == 2) {
                                forwardSkipCount = INITIAL_COUNT;
                                youTubePlayer.seekTo(tracker.getCurrentSecond() + 10f);
                            }
                        }
                    }
                });
            }

            youTubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
                @Override
                public void onReady(YouTubePlayer youTubePlayer) {
                    // Kept for the skip buttons, which ignore taps while it is null, and for back
                    // handling.
                    ModuleDetails.this.youTubePlayer = youTubePlayer;
                    youTubePlayer.addListener(tracker);
                    String id = AppUtils.getStringOrEmpty(mCurrentItem, Strings.getVideoIdKey(ModuleDetails.this));
                    // Playback starts at 0 s as soon as the player is ready.
                    youTubePlayer.loadVideo(id, 0f);
                }

                @Override
                public void onCurrentSecond(YouTubePlayer abstractYouTubePlayer, float v) {
                }

                @Override
                public void onStateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlayerState state) {
                    super.onStateChange(youTubePlayer, state);
                    // The state's enum name is compared, so only ENDED runs the finishing steps.
                    if (state.name().equals("ENDED")) {
                        // videoEnded is set just below, so a repeated ENDED report does not award
                        // again.
                        if (!completionAwarded && !videoEnded) {
                            awardModuleCompletion(ModuleDetails.this);
                        }
                        // The code-examples button appears with its entry animation only for
                        // modules flagged for examples.
                        if(showCodeExamples)
                        {
                            codeExamplesButton.setVisibility(View.VISIBLE);
                            animateCodeButton(false);
                        }
                        videoEnded = true;
                        // With the video done, the decrypted PDF is removed and the player is
                        // released; the player cannot be used after release.
                        tempPdfFile.delete();
                        youTubePlayer.pause();
                        youTubePlayerView.release();

                        // When AppUtils.busy is true, the splash jump is skipped and the activity
                        // stays open.
                        if (returnToSplash && !AppUtils.busy) {
                            startActivity(new Intent(ModuleDetails.this, SplashScreen.class));
                            finish();
                        }
                    }

                }
            });
            // Entering fullscreen forces landscape and leaving it forces portrait; onBackPressed
            // reads the fullscreen flag.
            FullscreenListener listener = new FullscreenListener() {
                @Override
                public void onEnterFullscreen(View fullscreenView, Function0<Unit> exitFullscreen) {
                    fullscreen = true;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }

                @Override
                public void onExitFullscreen() {
                    fullscreen = false;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            };
            youTubePlayerView.addFullscreenListener(listener);
        }

        codeExamplesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The module id reaches CodeDetails through a saved preference rather than through
                // the intent.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(Strings.getModuleIdKey(ModuleDetails.this), moduleId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SavedValues.putString(Strings.getCodeModulePref(ModuleDetails.this), jsonObject.toString(), ModuleDetails.this);
                startActivity(new Intent(ModuleDetails.this, CodeDetails.class));
            }
        });

        File pdfFile;
        // If the folder cannot be created, onCreate returns before any PDF is loaded or
        // downloaded; the player set up above keeps working.
        if (!moduleDir.exists()) {
            if (!moduleDir.mkdirs()) {
                return;
            }
            pdfFile = new File(moduleDir + "/file_e.pdf");
        } else {
            pdfFile = new File(moduleDir + "/file_e.pdf");
        }
        loadOrDownloadPdf(pdfFile);
    }

    /**
     * Decrypts the module PDF with AES/CBC/PKCS5Padding into tempPdfFile and opens that plain copy
     * in the PDF view. On any of the caught exceptions it only logs the trace, and the view stays
     * empty.
     */
    public final void decryptAndLoadPdf(File pdfFile) {
        try {
            // The IV is a new 16-byte array, matching the 16-byte AES block that CBC needs.
            byte[] iv = new byte[16];
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
            Cipher cipherAes = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipherAes.init(
                    Cipher.DECRYPT_MODE
                    , new SecretKeySpec("................".getBytes(),
                            "AES")
                    , ivParameterSpec);

// read cipher text from file
            FileInputStream in = new FileInputStream(pdfFile);
            FileOutputStream out = new FileOutputStream(tempPdfFile);
            int lenRead = 0;
            byte[] buf = new byte[1024];
            // Reads 1024 bytes at a time. update can return null while a partial block is still
            // buffered, and the null check skips writing in that case.
            while ((lenRead = in.read(buf)) != -1) {
                byte[] update = cipherAes.update(buf, 0, lenRead);
                if (update != null) {
                    out.write(update);
                }
            }
            // doFinal flushes the last block and strips the padding; a wrong key or a truncated
            // file fails here with BadPaddingException or IllegalBlockSizeException.
            byte[] finalBuf = cipherAes.doFinal();
            if (finalBuf != null) {
                out.write(finalBuf);
            }
            in.close();
            out.close();
            // Page changes and page errors are routed to this activity, and the pages are spaced
            // 10 apart.
            PDFView.Configurator configurator = pdfView.fromFile(tempPdfFile);
            configurator.onPageChange(this);
            configurator.onPageError(ModuleDetails.this);
            pdfConfigurator = configurator;
            configurator.spacing(10);
            configurator.load();

        } catch (IllegalBlockSizeException | BadPaddingException | IOException | InvalidKeyException | InvalidAlgorithmParameterException | NoSuchAlgorithmException | NoSuchPaddingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the cached encrypted file_e.pdf when the saved name for this module matches the current
     * URL; otherwise, if a URL exists, it queues a download to file.pdf.
     */
    public final void loadOrDownloadPdf(File pdfFile) {
        String[] urlParts = AppUtils.getStringOrEmpty(mCurrentItem, Strings.getPdfUrlKey(ModuleDetails.this)).split("/");
        // The file name is the last path segment: a URL ending in modules/lesson3.pdf gives
        // lesson3.pdf, and an empty URL gives an empty name.
        String fileName = urlParts[urlParts.length - 1];
        // name of the file downloaded last for this module
        String savedFileName = SavedValues.getString(new StringBuilder().append(AppUtils.getStringOrEmpty(mCurrentItem, Strings.getIdKey(ModuleDetails.this))).append(AppUtils.decrypt("", ModuleDetails.this)).toString(), "", ModuleDetails.this);
        // The check uses contains, not equals. An empty name matches any saved text, so with no
        // URL an existing file_e.pdf still opens.
        if (pdfFile.exists() && savedFileName.contains(fileName)) {
            pdfView.setVisibility(View.VISIBLE);
            decryptAndLoadPdf(pdfFile);
        } else {
            if (!AppUtils.getStringOrEmpty(mCurrentItem, Strings.getPdfUrlKey(ModuleDetails.this)).isEmpty()) {
                File downloadFile = new File(moduleDir + "/file.pdf");
                // The name is saved as soon as the download is queued, before any bytes arrive.
                SavedValues.putString(new StringBuilder().append(AppUtils.getStringOrEmpty(mCurrentItem, Strings.getIdKey(ModuleDetails.this))).append(AppUtils.decrypt("", ModuleDetails.this)).toString(), fileName, ModuleDetails.this);
                DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                Uri uri = Uri.parse(AppUtils.getStringOrEmpty(mCurrentItem, Strings.getPdfUrlKey(ModuleDetails.this)));
                DownloadManager.Request request = new DownloadManager.Request(uri);
                // Any network type is allowed and the system notification is hidden, so the dialog
                // below is the only progress shown.
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                request.setDestinationUri(Uri.fromFile(downloadFile));
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
                long downloadId = downloadManager.enqueue(request);
                DownloadProgressDialog progressDialog = new DownloadProgressDialog(ModuleDetails.this);
                progressDialog.setCancelable(false);
                progressDialog.show();
                // The task first runs after 1 s and then every 1 s with the download id, the
                // dialog and the target file; the user cannot cancel the dialog.
                downloadTimer = new Timer();
                downloadTimer.schedule(new DownloadProgressTask(ModuleDetails.this, downloadManager, downloadId, progressDialog, downloadFile), 1000, 1000);
                pdfView.setVisibility(View.VISIBLE);
            }
        }
    }

    // requests the module's points unless the module is already among the collected ones
    public final void awardModuleCompletion(Context context) {
        JSONObject currentUser = SavedValues.getJson(Strings.getUserPref(context), context);
        if (requiredPoints > 0 && AppUtils.getStringOrEmpty(currentUser, Strings.getUserStatusKey(ModuleDetails.this)).equals(Strings.getEligibleStatus(context))) {
            JSONObject userModules = SavedValues.getJson(Strings.getUserModulesPref(context), context);
            boolean alreadyPresent = false;
            try {
                // Fills the moduleId field here, and handleResult appends it to collectedModules
                // once the server replies.
                moduleId = AppUtils.getStringOrEmpty(
                        mCurrentItem, Strings.getIdKey(ModuleDetails.this));
                collectedModules = new JSONArray(AppUtils.getStringOrEmpty(userModules, Strings.getCollectedModulesKey(context)));
                for (int i = 0; i < collectedModules.length(); i++) {
                    // equals runs on the raw element, so only a string entry matches; a stored
                    // number 7 does not match the id "7".
                    if (collectedModules.get(i).equals(moduleId)) {
                        alreadyPresent = true;
                        break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // nothing collected yet (or an unreadable list): the award starts a new list
                collectedModules = new JSONArray();
            }
            if (!alreadyPresent) {
                moduleTitle = AppUtils.getStringOrEmpty(mCurrentItem, Strings.getTitleKey(context));
                // The saved points must be an integer string, or parseInt throws; handleResult
                // adds requiredPoints to this value.
                currentPoints = Integer.parseInt(AppUtils.getStringOrEmpty(currentUser, Strings.getUserPointsKey(context)));
                RequestSender requestSender = new RequestSender(ModuleDetails.this);
                requestSender.headers.put(Strings.getRequestTypeKey(ModuleDetails.this), AppUtils.decrypt("", context));
                requestSender.headers.put(Strings.getIdKey(ModuleDetails.this), AppUtils.getStringOrEmpty(currentUser, Strings.getIdKey(context)));
                requestSender.headers.put(Strings.getModuleIdKey(ModuleDetails.this), AppUtils.getStringOrEmpty(
                        mCurrentItem, Strings.getIdKey(ModuleDetails.this)));
                requestSender.headers.put(Strings.getTokenHeaderKey(context), SavedValues.getString(Strings.getTokenPref(context), "", context));
                // Request id 6 carries the user id, the module id and the saved token, and its
                // reply comes back through handleResult.
                requestSender.send(ModuleDetails.this, true, 6);
            }
        }
    }

    @Override
    public void handleResult(String result, Context context, int id) {
        // The reply body is not read; id 6 applies the award locally. For example, 120 saved
        // points plus a 30-point module store 150, and the module id is appended so later checks
        // find it.
        if (id == 6) {
            SavedValues.putJsonValue(Strings.getUserPref(context), Strings.getUserPointsKey(context), String.valueOf(currentPoints + requiredPoints), context);
            collectedModules.put(moduleId);
            SavedValues.putJsonValue(Strings.getUserModulesPref(context), Strings.getCollectedModulesKey(context), collectedModules.toString(), context);
            RewardDialog rewardDialog = new RewardDialog(context, requiredPoints, moduleTitle);
            rewardDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            rewardDialog.setCancelable(false);
            rewardDialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        // In fullscreen, back forces portrait and leaves fullscreen instead of closing; video-only
        // modules skip this because rotationAllowed is false.
        if (fullscreen && rotationAllowed) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            youTubePlayer.toggleFullscreen();
        } else {
            // Leaving deletes the decrypted copy and releases the player. SplashScreen opens only
            // with returnToSplash set and the app not busy, and the activity finishes in every
            // case.
            tempPdfFile.delete();
            if (hasVideo) {
                if (youTubePlayer != null) {
                    youTubePlayer.pause();
                }
                youTubePlayerView.release();
            }
            if (returnToSplash && !AppUtils.busy) {
                startActivity(new Intent(ModuleDetails.this, SplashScreen.class));
            }
            finish();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LOW_PROFILE);
        }
    }

    /**
     * Page changes are received but not used.
     */
    @Override
    public void onPageChanged(int page, int pageCount) {

    }

    /**
     * Page errors are received and ignored, so a page that fails to render shows nothing extra.
     */
    @Override
    public void onPageError(int page, Throwable t) {

    }

    // a custom action button over the player: its icon and its click
    public static void setCustomAction(ImageView action, Drawable icon, View.OnClickListener listener) {
        action.setImageDrawable(icon);
        action.setOnClickListener(listener);
    }

    /**
     * reverse picks the exit animation and otherwise the entry one; this class only uses the entry
     * animation, when the video ends.
     */
    public final void animateCodeButton(boolean reverse)
    {
        Animation animation = null;
        if(reverse) {
            animation = AnimationUtils.loadAnimation(this, R.anim.bottom_reverse_animation);
        }
        else {
            animation = AnimationUtils.loadAnimation(this, R.anim.bottom_animation);
        }
        codeExamplesButton.startAnimation(animation);
    }
}
