/*
 * Shows each of RealNameView210 and RealNameView303 under Robolectric and checks its message, its
 * button's visibility and its click handling; every test loops over both. open builds a dialog
 * with a type string and an optional yes-listener and shows it. button looks up the button by the
 * id that variant's layout uses.
 */
package com.zenvodor.realnamesdk.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quanovik.molestory.MainActivity;
import com.quanovik.molestory.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RealNameViewTest {
    /**
     * A created Activity serves as the Context for every dialog; JUnit makes a new test object per
     * method, so each test gets its own.
     */
    private final Context context = Robolectric.buildActivity(MainActivity.class).create().get();
    /**
     * Counts listener calls; it starts at zero in each test for the same reason.
     */
    private int clicks;

    /** Opens RealNameView210 (its button realname_swith) or RealNameView303 (realname_swith_login). */
    private Dialog open(boolean is210, String type, boolean listen) {
        Dialog dialog;
        if (is210) {
            RealNameView210 view = new RealNameView210(context, type);
            view.setMessage("message 210");
            view.setYesOnclickListener(listen ? () -> clicks++ : null);
            dialog = view;
        } else {
            RealNameView303 view = new RealNameView303(context, type);
            view.setMessage("message 303");
            view.setYesOnclickListener(listen ? () -> clicks++ : null);
            dialog = view;
        }
        dialog.show();
        return dialog;
    }

    private static View button(Dialog dialog, boolean is210) {
        return dialog.findViewById(is210 ? R.id.realname_swith : R.id.realname_swith_login);
    }

    @Test
    public void opensWithItsMessageAndButton() {
        for (boolean is210 : new boolean[] {true, false}) {
            Dialog dialog = open(is210, "btn_yes", true);
            assertTrue(dialog.isShowing());
            assertEquals(is210 ? "message 210" : "message 303", ((TextView) dialog.findViewById(R.id.messageTv)).getText().toString());
            assertEquals(View.VISIBLE, button(dialog, is210).getVisibility());
        }
    }

    @Test
    public void btnNoHidesTheButton() {
        for (boolean is210 : new boolean[] {true, false}) {
            // btn_no makes the button GONE, not merely invisible.
            assertEquals(View.GONE, button(open(is210, "btn_no", true), is210).getVisibility());
        }
    }

    @Test
    public void clickCallsTheListenerElseNothing() {
        for (boolean is210 : new boolean[] {true, false}) {
            button(open(is210, "btn_yes", true), is210).performClick();
            Dialog bare = open(is210, "btn_yes", false);
            button(bare, is210).performClick();
            assertTrue(bare.isShowing());
        }
        // One click per variant reaches a listener; the clicks on dialogs opened without one add
        // nothing and leave those dialogs showing.
        assertEquals(2, clicks);
    }
}
