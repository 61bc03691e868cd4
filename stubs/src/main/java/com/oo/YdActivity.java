package com.oo;

import android.app.Activity;
import android.os.Bundle;

import com.galrarex.main.BusinessAd;

/**
 * Stand-in for the game's entry activity (the game is not part of this project): the class the
 * splash opens. Like the game, it starts BusinessAd and does nothing more.
 */
public class YdActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BusinessAd.getInstance().init(this);
    }
}
