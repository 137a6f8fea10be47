/*
 * A single Robolectric test that runs MainActivity against the stub server from creation to
 * destruction. It checks that the home tab loads server courses, that an access token is fetched,
 * and that the first-start privacy dialog saves the agreement. After a recreate it checks that
 * exactly one home tab fragment remains and that a new intent picks a tab. Unlike the qa tests it
 * has no reset step, so it ends the activity itself and checks that the static isActive flag is
 * cleared.
 */
package com.nortevan.rainbow.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import com.nortevan.rainbow.AccountManager;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.StubServerRule;
import com.nortevan.rainbow.manager.SharedPrefsManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The app's start: token, first-start privacy dialog, the home tab's data, a push's tab. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void startShowsHomeWithServerCoursesAndGetsAToken() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // isActive is a static flag the activity sets while alive; the final check shows destroy
        // clears it.
        assertTrue(MainActivity.isActive);
        assertTrue(StubServerRule.idleUntil(() -> StubServerRule.visibleTexts(
                activity.getWindow().getDecorView()).contains("少儿钢琴启蒙"), 10000));
        // The token arrives from the server asynchronously, so an empty token is polled until it
        // changes.
        assertTrue(StubServerRule.idleUntil(
                () -> !AccountManager.getInstance().getAccessToken().isEmpty(), 5000));

        // On a first start the latest dialog is the privacy notice.
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        privacy.findViewById(R.id.dialog_btn_agree).performClick();
        // Agreeing stores that the notice need not show again.
        assertFalse(SharedPrefsManager.getIsShowPrivacyPolicy());

        // recreated (the device turned), the screen keeps one home tab: the restored one
        controller.recreate();
        int shownTabs = 0;
        for (Fragment tab : controller.get().getSupportFragmentManager().getFragments()) {
            if (tab.getId() == R.id.main_container) {
                shownTabs++;
            }
        }
        // A count of two would mean the recreate added a fresh home tab over the restored one.
        assertEquals(1, shownTabs);

        // TAB_INDEX 2 in a new intent has to select the study tab on a screen that is already
        // running.
        controller.newIntent(new android.content.Intent().putExtra(MainActivity.TAB_INDEX, 2));
        RadioGroup tabs = (RadioGroup) controller.get().findViewById(R.id.main_tabs);
        assertEquals(R.id.main_tab_study, tabs.getCheckedRadioButtonId());
        controller.pause().stop().destroy();
        assertFalse(MainActivity.isActive);
    }
}
