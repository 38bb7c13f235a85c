package com.quanovik.molestory;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.Signature;
import android.os.Looper;
import android.provider.Settings;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Unity's side of the app (the start, not a test: plain `mvn test` leaves it out). It starts
 * MainActivity as Android does, then sends it the calls of the file named by -Dcalls, one a line
 * as msg|data|data2 (a missing field is null), and prints each with what call() answered. The log,
 * Unity's messages among it, goes to stdout.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {
    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        // A device has an ANDROID_ID and an installed app a signing certificate; Robolectric gives
        // neither, so both are random here.
        Random random = new Random();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
                String.format("%016x", random.nextLong()));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).signatures =
                new Signature[] {new Signature(String.format("%016x", random.nextLong()))};
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            if (line.isEmpty()) {
                continue;
            }
            String[] f = Arrays.copyOf(line.split("\\|", 3), 3);
            System.out.println("> " + line);
            String answer = activity.call(f[0], f[1], f[2], null, null, null, null);
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("< \"" + answer + "\"");
        }
    }
}
