/*
 * Boots the app in Robolectric with the fleet server already listening, so the launcher's first
 * requests get answers, and saves one frame of its first screen. The launcher class is read from
 * the package manager's launch intent, so changing the launcher activity needs no edit here. The
 * frame is drawn only after the main looper has run the tasks the launch posted.
 */
package com.norrifen.machinestalkfms;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import stubserver.FleetServer;

/**
 * The app's start under Robolectric as its host: starts the fleet stand-in server, launches the
 * launcher activity and saves a PNG of its screen as target/screenshots/start.png. Run by the
 * README's start command, not by CI.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        FleetServer server = new FleetServer(FleetServer.DEFAULT_PORT, FleetServer.readData(FleetServer.DEFAULT_DATA), 3600);
        server.start();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launch intent's component gives only a class name; the unchecked cast holds as long
        // as the manifest's launcher entry names an Activity.
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().visible().get();
        ShadowLooper.idleMainLooper();
        View decor = activity.getWindow().getDecorView();
        // visible() attached the window, so the decor view has a laid-out size; a zero width or
        // height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/start.png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
        server.stop();
    }
}
