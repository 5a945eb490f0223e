/*
 * The game's activity and the bridge's start. onCreate sets the statics that the bridge reads,
 * creates the platformSDK_Android_HWFT that the game calls through mSDK, and forwards onCreate; every
 * later lifecycle, key, back, result, permission and intent event is forwarded to it as well.
 * DoCallBack is where the game receives the bridge's results: no engine runs here, so each event
 * is written as one log line.
 */
package com.norsatia.zushi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

public class MainActivity extends Activity {
    public static MainActivity mMainActivity;
    public static Context mContext;
    /** The bridge the game calls: Login, Pay, Logout, Report, ExecCmd and DoInit. */
    public static SDK_Interface mSDK;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMainActivity = this;
        mContext = this;
        mSDK = new platformSDK_Android_HWFT();
        mSDK.onCreate(savedInstanceState);
    }

    /** Hands a result to the game as one log line: event, success flag and payload. */
    public void DoCallBack(String event, boolean ok, String payload) {
        ToolActivity.Logger("DoCallBack " + event + " " + ok + " " + payload);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mSDK.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mSDK.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mSDK.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mSDK.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mSDK.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mSDK.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return mSDK.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    /** The game decides what back does, so the activity does not finish here. */
    @Override
    public void onBackPressed() {
        mSDK.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mSDK.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mSDK.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mSDK.onNewIntent(intent);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mSDK.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mSDK.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mSDK.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mSDK.onRestoreInstanceState(savedInstanceState);
    }
}
