package com.nortevan.rainbow;

import android.app.Dialog;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.nortevan.rainbow.ui.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * The start command (see README): Robolectric is the app's host here. Starts the stand-in
 * server, starts the launcher activity, then prints each tab's visible texts and writes a PNG of
 * it under target/screens/. Not a test (its name does not end in Test); run it by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The condition is never true, so this always waits the full 3 s while the server's first
        // answers arrive.
        StubServerRule.idleUntil(() -> false, 3000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog shows only on a first start; agreeing closes it before the tabs are visited.
        if (dialog != null && dialog.isShowing()) {
            View content = dialog.getWindow().getDecorView();
            System.out.println("== first-start dialog: " + StubServerRule.visibleTexts(content));
            StubServerRule.screenshot(content, 600, 800, new File("target/screens/dialog.png"));
            content.findViewById(R.id.dialog_btn_agree).performClick();
        }
        RadioGroup tabs = (RadioGroup) activity.findViewById(R.id.main_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            RadioButton tab = (RadioButton) tabs.getChildAt(i);
            tab.performClick();
            // Each tab gets the full 3 s for its own requests before it is drawn.
            StubServerRule.idleUntil(() -> false, 3000);
            View screen = activity.getWindow().getDecorView();
            // 720×1280 is the configured 360×640 dp at xhdpi (2×), so the picture has the
            // activity's own size.
            File png = new File("target/screens/tab" + i + ".png");
            // a picture that has just come fades in from the first time it is drawn: draw, let it fade, draw again
            StubServerRule.screenshot(screen, 720, 1280, png);
            StubServerRule.idleUntil(() -> false, 1000);
            StubServerRule.screenshot(screen, 720, 1280, png);
            // The second picture overwrites the first under the same name.
            System.out.println("== tab " + i + " (" + tab.getText() + "), picture " + png + ":");
            System.out.println(StubServerRule.visibleTexts(screen));
        }
    }
}
