/*
 * Decides what the launch screen does before it hands control to MainActivity. A launch carrying a
 * URI with the valsarel scheme is turned into a JSON "toUI" route and forwarded at once. Otherwise
 * the server's welcome config is fetched and compared with a copy kept in SharedPreferences. Then
 * either a previously downloaded image or video ad is shown with a skip countdown, or the ad file
 * is downloaded in the background for a later launch while MainActivity opens straight away. The
 * stored config carries two flags shared across launches: isDown, written by the download threads
 * once a file is complete, and isShow, set true after a video plays and false when an image is
 * shown. init must run before getWelcomeImage, because it sets the layout and the file paths the
 * rest reads.
 */
package com.valsarel.net;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.valsarel.net.common.network.NetworkCallback;
import com.valsarel.net.model.Event;
import com.valsarel.net.utils.Constants;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.GLog;
import com.valsarel.net.utils.HttpHelper;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.SPUtils;
import com.valsarel.net.view.SplashView;
import com.valsarel.net.view.YinsiDialog;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import mtopsdk.common.util.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {
    /**
     * Absolute path of the cached ad image in internal storage. It is set in init and read by the
     * download thread, the success callback and Glide.
     */
    String IMG_PATH;
    /**
     * Player handed over by the VideoView once prepared. It is null until then, so the volume
     * button does nothing before playback begins.
     */
    MediaPlayer mp;
    String VIDEO_PATH;
    /**
     * Welcome config in use for this launch. It is the stored copy when that matches the server on
     * url, cover, start_banner_iphonex and video_redirect_url, and the fresh server result
     * otherwise. Its isDown and isShow flags drive the branches in getWelcomeImage, and it is the
     * object re-saved with updated flags.
     */
    JSONObject welcome;

    /**
     * Sets up the window and layout, then branches on whether the launching intent carries a URI.
     */
    private void init() {
        // Edge-to-edge layout with transparent bars needs API 21; older devices keep the default
        // window.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_splash);
        this.IMG_PATH = getFilesDir().getAbsolutePath() + "/splash_img.jpg";
        this.VIDEO_PATH = getFilesDir().getAbsolutePath() + "/video.mp4";
        com.base.oneactivity.core.AppInit.setup(getApplication());
        GHelper.getInstance().setDisplayWidth(GHelper.getInstance().getDisplayWidth(this));
        Intent intent = new Intent(this, MainActivity.class);
        Uri data = getIntent().getData();
        if (data == null) {
            // Only when all three permissions are already granted is the fetch delayed by one
            // second, on a java.util.Timer thread. In every other case it starts immediately.
            // onRequestPermissionsResult can also start a fetch.
            if (ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                new Timer().schedule(new TimerTask() {
                    public void run() {
                        SplashActivity.this.getWelcomeImage();
                    }
                }, 1000);
            } else {
                getWelcomeImage();
            }
        } else {
            // A URI with any other scheme starts nothing and only reaches finish below.
            String scheme = getIntent().getScheme();
            if (scheme != null && scheme.equals("valsarel")) {
                String host = data.getHost();
                String id = data.getQueryParameter("id");
                JsonHelper jsonHelper = new JsonHelper();
                // Map the deep-link host to the target screen
                int target = -1;
                // A null host is switched on as an empty string, because switching on a null
                // String throws. An unknown host leaves target at -1, so no keys are added to the
                // route.
                switch (host == null ? "" : host) {
                    case "article":
                        target = 0;
                        break;
                    case "product":
                        target = 1;
                        break;
                    case "live":
                        target = 2;
                        break;
                    case "topic":
                        target = 3;
                        break;
                    case "trial":
                        target = 4;
                        break;
                    case "light":
                        target = 5;
                        break;
                    case "toui":
                        target = 6;
                        break;
                }
                if (target == 0) {
                    jsonHelper.put("UIName", "UIBlogDetail").put("data", new JsonHelper().put("blogid", id).getJson());
                } else if (target == 1) {
                    jsonHelper.put("UIName", "UIProduct").put("data", new JsonHelper().put("pid", id).getJson());
                } else if (target == 2) {
                    jsonHelper.put("UIName", "UILive").put("data", new JsonHelper().put("liveid", id).getJson());
                } else if (target == 3) {
                    jsonHelper.put("UIName", "UITalk").put("data", new JsonHelper().put("blogid", id).getJson());
                } else if (target == 4) {
                    jsonHelper.put("UIName", "UITryDetail").put("data", new JsonHelper().put("eventid", id).getJson());
                } else if (target == 5) {
                    jsonHelper.put("UIName", "UILightExperienceDetail").put("data", new JsonHelper().put("blogid", id).getJson());
                } else if (target == 6) {
                    jsonHelper.put("url", data.getQueryParameter("url"));
                }
                // The same route string is delivered twice: as an extra on the new MainActivity
                // intent, and inside a toUI EventBus event for any subscriber.
                intent.putExtra("toUI", jsonHelper.getJson().toString());
                startActivity(intent);
                EventBus.getDefault().post(new Event().setData(new JsonHelper().put("toUI", jsonHelper.getJson().toString()).getJson()).setHow("toUI"));
            }
            // Runs for every URI launch, so a launch with a URI never shows the splash ad.
            finish();
        }
    }

    /**
     * isFirst reads true when unset. While it does, ValsaRelApplication.init and init run only
     * inside the runnable handed to YinsiDialog; otherwise init runs straight away.
     */
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (SPUtils.getInstance(this).getBoolean("isFirst", true)) {
            new YinsiDialog().show(this, new Runnable() {
                public void run() {
                    ValsaRelApplication.init();
                    SplashActivity.this.init();
                }
            });
        } else {
            init();
        }
    }

    /**
     * Only clears the mp field.
     */
    protected void onDestroy() {
        super.onDestroy();
        if (this.mp != null) {
            this.mp = null;
        }
    }

    /**
     * Fetches the welcome config whatever the permission results are.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        getWelcomeImage();
    }

    /**
     * Requests the welcome config with the signed base parameters. It then chooses between opening
     * MainActivity, showing the cached image, playing the cached video, or starting a download.
     */
    public void getWelcomeImage() {
        Map<String, String> baseParams = GHelper.getInstance().getBaseParams();
        // getSign sees the map before the sign key is added, because Java evaluates the argument
        // before put runs.
        baseParams.put("sign", GHelper.getInstance().getSign(baseParams));
        HttpHelper instance = HttpHelper.instance();
        instance.execute(instance.getAPIService().getWelcomeImage(baseParams), new NetworkCallback() {
            public void onSuccess(JSONObject object) {
                // optInt yields 0 for a missing resultCode, so a reply without it counts as
                // success. Any non-zero code takes none of the branches below.
                if (object.optInt("resultCode") == 0) {
                    JSONObject result = object.optJSONObject("result");
                    if (result == null) {
                        result = new JSONObject();
                    }
                    SplashActivity.this.welcome = SplashActivity.this.getData("SplashActivity");
                    // The server result replaces welcome when there is no stored copy or any of
                    // the four content fields differs. That drops the stored isDown and isShow
                    // flags, so new content is downloaded again. If all four match, the stored
                    // copy and its flags are kept.
                    if (SplashActivity.this.welcome == null || !SplashActivity.this.welcome.optString("url").equals(result.optString("url")) || !SplashActivity.this.welcome.optString("cover").equals(result.optString("cover")) || !SplashActivity.this.welcome.optString("start_banner_iphonex").equals(result.optString("start_banner_iphonex")) || !SplashActivity.this.welcome.optString("video_redirect_url").equals(result.optString("video_redirect_url"))) {
                        SplashActivity.this.welcome = result;
                    }
                    // isShow is saved true after a video plays, so unchanged video content plays
                    // once. For example, a video shown on launch 1 is skipped on launch 2 when the
                    // server returns the same four fields, because the stored copy with isShow
                    // true is kept.
                    if (SplashActivity.this.welcome.optBoolean("isShow", false)) {
                        SplashActivity.this.startActivity(new Intent(SplashActivity.this, MainActivity.class));
                        SplashActivity.this.finish();
                        return;
                    }
                    // type is read from the server result, not from welcome. Types 0 to 5 are
                    // image ads, 6 is a video ad, and anything else opens MainActivity directly.
                    int type = result.optInt("type");
                    if (type == 0 || type == 1 || type == 2 || type == 3 || type == 4 || type == 5) {
                        File file = new File(SplashActivity.this.IMG_PATH);
                        // The image is shown only when the stored config marks it downloaded and
                        // the file is still on disk. Otherwise a download starts if cover or
                        // start_banner_iphonex is given, and MainActivity opens now, so the new
                        // image first appears on a later launch.
                        if (!SplashActivity.this.welcome.optBoolean("isDown") || !file.exists()) {
                            if (!JsonHelper.isEmply(result, "cover") || !JsonHelper.isEmply(result, "start_banner_iphonex")) {
                                SplashActivity.this.getAndSaveImg(result);
                            }
                            SplashActivity.this.startActivity(new Intent(SplashActivity.this, MainActivity.class));
                            SplashActivity.this.finish();
                            return;
                        }
                        SplashActivity.this.showImg(result);
                    } else if (type != 6) {
                        SplashActivity.this.startActivity(new Intent(SplashActivity.this, MainActivity.class));
                        SplashActivity.this.finish();
                    } else {
                        File videoFile = new File(SplashActivity.this.VIDEO_PATH);
                        // Same rule for video, keyed on the url field; getAndSaveFileVideo itself
                        // downloads only on Wi-Fi.
                        if (!SplashActivity.this.welcome.optBoolean("isDown") || !videoFile.exists()) {
                            if (!JsonHelper.isEmply(result, "url")) {
                                SplashActivity.this.getAndSaveFileVideo(result);
                            }
                            SplashActivity.this.startActivity(new Intent(SplashActivity.this, MainActivity.class));
                            SplashActivity.this.finish();
                            return;
                        }
                        SplashActivity.this.playVideo(SplashActivity.this.VIDEO_PATH, SplashActivity.this.welcome.optString("video_redirect_url"));
                    }
                }
            }

            public void onBack() {
            }

            // A failed request clears splash data through SplashView and moves on to MainActivity.
            public void onError(Throwable e) {
                SplashView.clearSplashData(SplashActivity.this);
                SplashActivity.this.startActivity(new Intent(SplashActivity.this, MainActivity.class));
                SplashActivity.this.finish();
            }
        });
    }

    /**
     * Reads the JSON that save writes under a preferences file named "SplashActivity" plus key.
     * The key "SplashActivity" used here therefore gives the file SplashActivitySplashActivity. A
     * blank or absent value returns null.
     */
    public JSONObject getData(String key) {
        String json = getApplicationContext().getSharedPreferences("SplashActivity" + key, MODE_PRIVATE).getString("data", "");
        if (StringUtils.isBlank(json)) {
            return null;
        }
        return JsonHelper.getJsonObject(json);
    }

    /**
     * Downloads the ad image on a new thread and marks welcome as downloaded only after the whole
     * body is written.
     */
    public void getAndSaveImg(final JSONObject result) {
        Runnable task = new Runnable() {
            public void run() {
                HttpURLConnection httpURLConnection = null;
                InputStream inputStream = null;
                FileOutputStream fileOutputStream = null;
                try {
                    GLog.d("down img start");
                    // Prefers start_banner_iphonex over cover, both relative to
                    // Constants.IMAGE_BASE_URL. The check reads welcome but the value comes from
                    // result. The two agree on this field here, because welcome either became
                    // result or matched it on this field.
                    URL url = !JsonHelper.isEmply(SplashActivity.this.welcome, "start_banner_iphonex") ? new URL(Constants.IMAGE_BASE_URL + result.optString("start_banner_iphonex")) : new URL(Constants.IMAGE_BASE_URL + result.optString("cover"));
                    httpURLConnection = (HttpURLConnection) url.openConnection();
                    httpURLConnection.setDoInput(true);
                    httpURLConnection.connect();
                    inputStream = httpURLConnection.getInputStream();
                    File file = new File(SplashActivity.this.IMG_PATH);
                    // The old file is deleted and recreated, so writing starts from an empty file.
                    if (file.exists()) {
                        file.delete();
                    }
                    file.createNewFile();
                    fileOutputStream = new FileOutputStream(SplashActivity.this.IMG_PATH);
                    byte[] buffer = new byte[8192];
                    while (true) {
                        int read = inputStream.read(buffer);
                        // read returns -1 at end of stream, and any non-positive count ends the
                        // loop.
                        if (read > 0) {
                            fileOutputStream.write(buffer, 0, read);
                        } else {
                            fileOutputStream.flush();
                            fileOutputStream.close();
                            inputStream.close();
                            GLog.d("down img end");
                            // isDown is saved only here, after the last chunk is flushed, so an
                            // interrupted download is never marked complete. The saved object is
                            // welcome as it stands when the download ends.
                            SplashActivity.this.save("SplashActivity", new JsonHelper(SplashActivity.this.welcome).put("isDown", true).getJson());
                            return;
                        }
                    }
                } catch (IOException e) {
                    // On failure the partial file is deleted. The exists check in getWelcomeImage
                    // then fails, and the next launch downloads again.
                    e.printStackTrace();
                    closeQuietly(fileOutputStream);
                    new File(SplashActivity.this.IMG_PATH).delete();
                } finally {
                    closeQuietly(fileOutputStream);
                    closeQuietly(inputStream);
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                }
            }
        };
        new Thread(task).start();
    }

    /**
     * Closes a stream that may be null and logs any IOException instead of throwing, so cleanup in
     * finally cannot replace the outcome of the try block.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the object as JSON text under the "data" key. A null object is stored as an empty
     * string, which getData reads back as null. apply writes asynchronously.
     */
    public void save(String key, JSONObject object) {
        SharedPreferences.Editor edit = getApplicationContext().getSharedPreferences("SplashActivity" + key, MODE_PRIVATE).edit();
        edit.putString("data", object == null ? "" : object.toString());
        edit.apply();
    }

    /**
     * Shows the cached image with a skip countdown. Tapping the image opens the screen named by
     * the ad's type; tapping the skip label opens MainActivity plainly.
     */
    public void showImg(final JSONObject result) {
        GLog.d("show img");
        GHelper.getInstance().umengShowWelcome(this, "" + result.optString("hid"));
        final TextView textView = (TextView) findViewById(R.id.tv_skip);
        textView.setVisibility(View.VISIBLE);
        final ImageView imageView = (ImageView) findViewById(R.id.iv_img);
        imageView.setVisibility(View.VISIBLE);
        // Memory and disk caches are skipped because new downloads overwrite the file at IMG_PATH
        // in place, so a cached copy could show an old image.
        Glide.with(this).load(this.IMG_PATH).apply(new RequestOptions().centerCrop().priority(Priority.HIGH).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)).into(imageView);
        // isShow false keeps the image ad showing on later launches while its content is
        // unchanged.
        save("SplashActivity", new JsonHelper(this.welcome).put("isShow", false).getJson());
        // staytime is in seconds with a default of 3, plus one extra second: staytime 5 gives 6000
        // ms. onTick prints the whole seconds left by integer division.
        final long stayMillis = (result.optLong("staytime", 3) * 1000) + 1000;
        final CountDownTimer countDownTimer = new CountDownTimer(stayMillis, 1000) {
            public void onFinish() {
                textView.setText(Html.fromHtml("跳过 <font color='#F5A623'>0</font>"));
                SplashActivity.this.startActivity(new Intent(SplashActivity.this, MainActivity.class));
                SplashActivity.this.finish();
            }

            public void onTick(long millisUntilFinished) {
                textView.setText(Html.fromHtml(String.format(Locale.getDefault(), "跳过 <font color='#F5A623'>%d</font>", millisUntilFinished / 1000)));
            }
        };
        countDownTimer.start();
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                GHelper.getInstance().umengClickWelcome(SplashActivity.this, "" + result.optString("hid"));
                countDownTimer.cancel();
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                Event event = new Event();
                event.setHow("toUI");
                JsonHelper jsonHelper = new JsonHelper();
                // The ad's type picks the route. Types 1, 2, 3 and 5 reuse the blogid field under
                // each screen's own key, and type 4 passes the raw url string as toUI. Type 0
                // starts no activity, but the event is still posted and the splash still finishes.
                switch (result.optInt("type")) {
                    case 1:
                        jsonHelper.put("UIName", "UITryDetail").put("data", new JsonHelper().put("eventid", result.optString("blogid")).getJson());
                        intent.putExtra("toUI", jsonHelper.getJson().toString());
                        SplashActivity.this.startActivity(intent);
                        break;
                    case 2:
                        jsonHelper.put("UIName", "UIBlogDetail").put("data", new JsonHelper().put("blogid", result.optString("blogid")).getJson());
                        intent.putExtra("toUI", jsonHelper.getJson().toString());
                        SplashActivity.this.startActivity(intent);
                        break;
                    case 3:
                        jsonHelper.put("UIName", "UILive").put("data", new JsonHelper().put("liveid", result.optString("blogid")).getJson());
                        intent.putExtra("toUI", jsonHelper.getJson().toString());
                        SplashActivity.this.startActivity(intent);
                        break;
                    case 4:
                        intent.putExtra("toUI", result.optString("url"));
                        SplashActivity.this.startActivity(intent);
                        break;
                    case 5:
                        jsonHelper.put("UIName", "UITalk").put("data", new JsonHelper().put("blogid", result.optString("blogid")).getJson());
                        intent.putExtra("toUI", jsonHelper.getJson().toString());
                        SplashActivity.this.startActivity(intent);
                        break;
                }
                // The posted event has how set to "toUI" but no data.
                EventBus.getDefault().post(event);
                SplashActivity.this.finish();
            }
        });
        textView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                SplashActivity.this.startActivity(new Intent(SplashActivity.this, MainActivity.class));
                SplashActivity.this.finish();
                countDownTimer.cancel();
            }
        });
    }

    /**
     * Downloads the video on a new thread only while Wi-Fi is connected. Otherwise nothing
     * happens, and the next launch with isDown unset tries again.
     */
    public void getAndSaveFileVideo(final JSONObject result) {
        if (GHelper.getInstance().isWifiConnected(this)) {
            Runnable task = new Runnable() {
                public void run() {
                    HttpURLConnection httpURLConnection = null;
                    InputStream inputStream = null;
                    FileOutputStream fileOutputStream = null;
                    try {
                        // The url is used as an absolute address, without the image base URL
                        // prefix.
                        URL url = new URL(result.optString("url"));
                        httpURLConnection = (HttpURLConnection) url.openConnection();
                        httpURLConnection.setDoInput(true);
                        httpURLConnection.connect();
                        inputStream = httpURLConnection.getInputStream();
                        File file = new File(SplashActivity.this.VIDEO_PATH);
                        if (file.exists()) {
                            file.delete();
                        }
                        file.createNewFile();
                        fileOutputStream = new FileOutputStream(SplashActivity.this.VIDEO_PATH);
                        byte[] buffer = new byte[8192];
                        while (true) {
                            int read = inputStream.read(buffer);
                            if (read > 0) {
                                fileOutputStream.write(buffer, 0, read);
                            } else {
                                fileOutputStream.flush();
                                fileOutputStream.close();
                                inputStream.close();
                                // As for the image, isDown is saved only after the full file is
                                // written.
                                SplashActivity.this.save("SplashActivity", new JsonHelper(SplashActivity.this.welcome).put("isDown", true).getJson());
                                return;
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Deleting the partial file makes the next launch download it again.
                        closeQuietly(fileOutputStream);
                        new File(SplashActivity.this.VIDEO_PATH).delete();
                    } finally {
                        closeQuietly(fileOutputStream);
                        closeQuietly(inputStream);
                        if (httpURLConnection != null) {
                            httpURLConnection.disconnect();
                        }
                    }
                }
            };
            new Thread(task).start();
        }
    }

    /**
     * Plays the cached video muted, with a countdown matching its duration, and marks it as shown.
     */
    public void playVideo(String path, final String video_redirect_url) {
        GHelper.getInstance().umengShowWelcome(this, "" + video_redirect_url);
        final VideoView videoView = (VideoView) findViewById(R.id.vv);
        videoView.setVideoURI(Uri.parse(path));
        videoView.setVisibility(View.VISIBLE);
        videoView.start();
        final TextView textView = (TextView) findViewById(R.id.tv_video_skip);
        final TextView detailView = (TextView) findViewById(R.id.tv_video_detail);
        // The timer and the skip and detail buttons are wired only after preparation, because the
        // duration is not known before then.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Starts muted; the volume button's tag mirrors this with false.
                mediaPlayer.setVolume(0.0f, 0.0f);
                SplashActivity.this.mp = mediaPlayer;
                videoView.setBackgroundColor(Color.TRANSPARENT);
                int duration = mediaPlayer.getDuration();
                // Counts down the video's length in milliseconds, in whole seconds. When it ends
                // it stops playback and opens MainActivity.
                final CountDownTimer countDownTimer = new CountDownTimer(duration, 1000) {
                    public void onFinish() {
                        textView.setText("0 | 跳过");
                        videoView.stopPlayback();
                        SplashActivity.this.startActivity(new Intent(SplashActivity.this, MainActivity.class));
                        SplashActivity.this.finish();
                    }

                    public void onTick(long millisUntilFinished) {
                        textView.setText(String.format(Locale.getDefault(), "%d | 跳过", millisUntilFinished / 1000));
                    }
                };
                textView.setVisibility(View.VISIBLE);
                detailView.setVisibility(View.VISIBLE);
                textView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        videoView.stopPlayback();
                        countDownTimer.cancel();
                        SplashActivity.this.startActivity(new Intent(SplashActivity.this, MainActivity.class));
                        SplashActivity.this.finish();
                    }
                });
                detailView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        GHelper.getInstance().umengShowWelcome(SplashActivity.this, video_redirect_url);
                        videoView.stopPlayback();
                        countDownTimer.cancel();
                        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                        // The redirect URL is passed raw as the toUI extra, unlike the JSON routes
                        // built elsewhere.
                        intent.putExtra("toUI", video_redirect_url);
                        SplashActivity.this.startActivity(intent);
                        SplashActivity.this.finish();
                    }
                });
                countDownTimer.start();
                mediaPlayer.start();
            }
        });
        final ImageView imageView = (ImageView) findViewById(R.id.iv_volume);
        // The tag holds whether sound is on; it starts false to match the muted start.
        imageView.setTag(false);
        imageView.setVisibility(View.VISIBLE);
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                boolean soundOn = (Boolean) view.getTag();
                MediaPlayer player = SplashActivity.this.mp;
                // Taps before onPrepared sets mp are ignored, and the tag is left unchanged.
                if (player == null) {
                    return;
                }
                imageView.setTag(!soundOn);
                float volume = 1.0f;
                // Tag true means sound was on, so the tap mutes. For example, the first tap reads
                // false, sets volume 1.0 and the open icon, and stores true.
                if (soundOn) {
                    volume = 0.0f;
                }
                player.setVolume(volume, volume);
                imageView.setImageResource(soundOn ? R.drawable.volume_close : R.drawable.volume_open);
            }
        });
        // Runs as soon as playback is requested, so even if the user leaves early, the next launch
        // with the same content skips the video via isShow.
        save("SplashActivity", new JsonHelper(this.welcome).put("isShow", true).getJson());
    }
}
