/*
 * Resolves the app's launcher intent from the package manager, builds that activity by its class
 * name and checks that it is the English sign-in screen with both fields and the button shown.
 */
package com.norrifen.machinestalkfms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    @SuppressWarnings("unchecked")
    public void launcherOpensTheLoginScreen() throws Exception {
        // Asking the package manager instead of naming LoginActivity ties the test to the
        // manifest's launcher entry.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // This cast of the Class.forName result is unchecked, which is why the method suppresses
        // the warning; a launcher that is not an Activity fails here.
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        AppCompatActivity activity = (AppCompatActivity) Robolectric.buildActivity(launcher, launch).setup().get();

        TextView title = activity.findViewById(R.id.toolbar_title);
        assertEquals("Sign in", title.getText().toString());
        EditText userName = activity.findViewById(R.id.view_login_user_name_edit_text);
        EditText password = activity.findViewById(R.id.view_login_password_edit_text);
        Button signIn = activity.findViewById(R.id.view_login_sign_in_button);
        assertEquals("User name", userName.getHint().toString());
        assertEquals("Password", password.getHint().toString());
        // isShown is true only when the view and all its ancestors are visible and attached.
        assertTrue(signIn.isShown() && userName.isShown() && password.isShown());
        assertEquals(View.VISIBLE, title.getVisibility());
    }
}
