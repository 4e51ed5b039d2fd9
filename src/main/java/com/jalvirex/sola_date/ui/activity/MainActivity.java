/*
 * Drives the home screen: a tap asks for storage permissions, and a grant starts the loading
 * animation and sends a mapping request over the shared socket. A repeating one-minute Timer ends
 * an unmatched search with a retry dialog. onMapping takes the first reply for this device, stores
 * the room and friend ids, cancels the timer and opens ChatActivity. roomId and friendId act as a
 * one-shot latch that onResume clears, back presses show an interstitial ad, and onDestroy cancels
 * the timer and disconnects the socket.
 */
package com.jalvirex.sola_date.ui.activity;

import android.Manifest;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.jalvirex.sola_date.R;
import com.jalvirex.sola_date.ads.AdFactory;
import com.jalvirex.sola_date.ads.admob.interstitial.AdCallback;
import com.jalvirex.sola_date.sdk.SocketClient;
import com.jalvirex.sola_date.utils.PhotoUtils;
import com.jalvirex.sola_date.ui.dialog.NoFoundStrangerDialog;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs the stranger search. Each search registers this activity as mapping and waiting listener on
 * the shared SocketClient and searches under userId.
 */
public class MainActivity extends BaseActivity implements SocketClient.MappingListener, SocketClient.WaitingListener {
    @BindView(R.id.img_background_home)
    ImageView imgBackgroundHome;
    @BindView(R.id.img_logo)
    ImageView imgLogo;
    @BindView(R.id.tv_slogan)
    TextView tvSlogan;
    @BindView(R.id.re_start_chat)
    TextView reStartChat;
    @BindView(R.id.img_finding_stranger)
    ImageView imgFindingStranger;
    @BindView(R.id.re_finding_stranger)
    LinearLayout reFindingStranger;
    /**
     * Built once in onCreate from the interstitial ad unit and shown on each back press.
     */
    private AdCallback interstitialAd;
    private String androidId;
    private String userId;
    private String roomId, friendId;
    private Timer timer;
    private AnimationDrawable loadingAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        interstitialAd = AdFactory.create(this).builder().setAdUnitResId(R.string.ad_interstitial).build();
        initViews();
    }

    private void initViews() {
        androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        PhotoUtils.logError("MainActivity", androidId);
        // The search identity is the device's Secure ANDROID_ID, and onMapping compares each
        // reply's "you" id against it.
        userId = androidId;
        Picasso.with(this)
                .load(R.drawable.ic_background_home)
                .resize(900, 900)
                .centerInside()
                .into(imgBackgroundHome);

        // The drawable must be an AnimationDrawable or the cast below throws ClassCastException;
        // startFinding and stopFinding start and stop it.
        imgFindingStranger.setImageResource(R.drawable.xml_loading);
        loadingAnimation = (AnimationDrawable) imgFindingStranger.getDrawable();
    }

    @OnClick(R.id.re_start_chat)
    public void onViewClicked() {
        // Request code 1 is the only one accept reacts to, so a grant here starts the search.
        askPermissions(1, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void accept(int requestCode) {
        super.accept(requestCode);
        if (requestCode == 1) {
            // Searches only while the start button is shown, so a second grant during a search
            // does not start a parallel search or a second timer.
            if (reStartChat.getVisibility() == View.VISIBLE) {
                startFinding();

                // stop searching after a minute without a match
                timer = new Timer();
                // First run is 60 seconds after scheduling, then every 60 seconds. The task runs
                // on the Timer's own thread, which is why showNoStrangerDialog posts its work to
                // the UI thread.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (friendId == null || friendId.isEmpty()) {
                            if (timer != null) timer.cancel();
                            showNoStrangerDialog();
                        }
                    }
                }, 60 * 1000, 60 * 1000);
            }
        }
    }

    private void showNoStrangerDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Skips all UI work if the activity was destroyed before this posted runnable ran.
                if (created) {
                    stopFinding();
                    NoFoundStrangerDialog.create(MainActivity.this, new NoFoundStrangerDialog.StrangerFindListener() {
                        @Override
                        public void onFind() {
                            // Retrying re-enters accept with code 1; stopFinding has just made the
                            // start button visible, so the visibility check passes and a new
                            // search and timer begin.
                            MainActivity.this.accept(1);
                        }
                    }).show();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed, so the ad appears as the screen is being left.
        interstitialAd.show();
    }

    private void startFinding() {
        if (created) {
            loadingAnimation.start();
            reFindingStranger.setVisibility(View.VISIBLE);
            reStartChat.setVisibility(View.GONE);

            // Both listeners are registered before the request is sent, so a fast reply finds them
            // in place.
            SocketClient.getInstance().setMappingListener(this);
            SocketClient.getInstance().setWaitingListener(this);
            SocketClient.getInstance().sendMapping(userId);
        }
    }

    private void stopFinding() {
        if (created) {
            loadingAnimation.stop();
            reFindingStranger.setVisibility(View.GONE);
            reStartChat.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onMapping(final JSONObject data) throws JSONException {
        // Missing "you", "friend" or "roomId" keys throw JSONException to the caller. Once both
        // ids are set, further matches are ignored until onResume clears them.
        if (userId.equals(data.getJSONObject("you").getString("id"))) {
            if ((roomId == null || roomId.isEmpty()) && (friendId == null || friendId.isEmpty())) {
                // Cancelled before switching screens so the one-minute task cannot show the
                // no-stranger dialog over the chat.
                if (timer != null) timer.cancel();

                roomId = data.getString("roomId");
                friendId = data.getJSONObject("friend").getString("id");

                // The ids are set on the calling thread before this post, so a second reply
                // arriving meanwhile already fails the empty check.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        stopFinding();
                        ChatActivity.start(MainActivity.this, roomId, userId, friendId);
                    }
                });
            }
        }
    }

    @Override
    public void onWaiting(JSONObject data) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first and clears created, so a dialog runnable still queued
        // afterwards skips its UI work.
        if (timer != null) timer.cancel();
        // Disconnects the process-wide SocketClient instance when this screen is destroyed.
        SocketClient.getInstance().disconnect();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Catches only the first back key press, not key repeats, on API levels above ECLAIR and
        // sends it to onBackPressed so the ad logic runs; other keys fall through.
        if (Integer.parseInt(Build.VERSION.SDK) > Build.VERSION_CODES.ECLAIR
                && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing both fields re-arms onMapping after returning from ChatActivity. Empty strings
        // pass the null-or-empty checks the same as null.
        roomId = "";
        friendId = "";
    }
}
