/*
 * What the game's activity and the game itself call on the platform bridge: the game's JSON-string
 * calls (Login, Pay, Logout, Report, ExecCmd, DoInit) and the Activity events that MainActivity
 * forwards.
 */
package com.norsatia.zushi;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

public interface SDK_Interface {
    void Login(String para);

    void Pay(String para);

    void Logout(String para);

    String Report(String para);

    String ExecCmd(String cmd, String para);

    void DoInit();

    void onBackPressed();

    void onCreate(Bundle savedInstanceState);

    boolean onKeyDown(int currentKeyCode, KeyEvent event);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onWindowFocusChanged(boolean hasFocus);

    void onNewIntent(Intent intent);

    void onConfigurationChanged(Configuration newConfig);

    void onStop();

    void onStart();

    void onRestart();

    void onResume();

    void onPause();

    void onDestroy();

    void onSaveInstanceState(Bundle outState);

    void onRestoreInstanceState(Bundle savedInstanceState);
}
