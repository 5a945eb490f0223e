/*
 * Receives a login-choice click together with the type of the button that was clicked.
 */
package com.dalvevo.tw.login.helper;

import android.view.View;

public interface HomeOnClickListener {
    void onClick(View v, String type);
}
