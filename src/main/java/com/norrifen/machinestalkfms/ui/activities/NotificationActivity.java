/*
 * Acts as a pass-through screen: it copies all extras of the launching intent into a new intent
 * for MainActivity, marks it as coming from a notification, starts it and closes itself. With a
 * null intent or no extras it closes without starting anything.
 */
package com.norrifen.machinestalkfms.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.orhanobut.logger.Logger;

/**
 * forwards the extras of a notification intent to {@link MainActivity}
 *
 */
public class NotificationActivity extends Activity {
    String ACTIVITY_TYPE = "activity_type";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        Logger.w("doIntent : bundle :" + intent.getExtras());
        doIntent(intent);
    }

    private void doIntent(Intent intent) {
        if (intent == null) {
            Logger.w("doIntent : intent in null");
            finish();
            return;
        }
        Bundle bundle = intent.getExtras();
        Logger.w("doIntent : bundle :" + bundle);

        if (bundle == null) {
            Logger.w("doIntent : bundle in null");
            finish();
            return;
        }

        int pageType = intent.getIntExtra(ACTIVITY_TYPE, -1);
        Intent intentPage = new Intent(this, MainActivity.class);
        intentPage.putExtra("isComingFromNotification", true);
        if (intentPage != null) {
            // putExtras runs after the flag is set, so an isComingFromNotification value in the
            // incoming extras replaces the true set above.
            intentPage.putExtras(bundle);
            startActivity(intentPage);
        }
        finish();
    }
}
