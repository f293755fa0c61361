/*
 * Inflates the home layout and makes a tap on its start button launch Imageshow_charli. This
 * screen is not finished, so it stays underneath the editor.
 */
package com.talridor.eyes.color.changer.eyelense.photoeditor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * The home screen: its one button opens the editor.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, or the lookup of R.id.start finds nothing
        // and setting the listener throws.
        setContentView(R.layout.main);

        findViewById(R.id.start).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, Imageshow_charli.class));
            }
        });
    }
}
