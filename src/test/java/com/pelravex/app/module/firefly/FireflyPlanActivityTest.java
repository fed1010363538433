/*
 * Robolectric test that opens the firefly plan through SkipHelper.openByAction with action 14,
 * captures the started Intent, checks it targets FireflyPlanActivity and builds that activity from
 * it. It waits for the plan's list data, checks the title is filled, then taps share, taps the
 * lin_weixin option in the popup found by ScreenTests.onTopWindow, and asserts the success toast.
 */
package com.pelravex.app.module.firefly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelravex.app.R;
import com.pelravex.app.module.ScreenTests;
import com.pelravex.app.utils.SkipHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The firefly plan opened by its action, its list, and a share to WeChat. */
@RunWith(RobolectricTestRunner.class)
public class FireflyPlanActivityTest {

    @BeforeClass
    public static void server() {
        ScreenTests.startServer();
    }

    @Test
    public void thePlanShowsItsHousesAndSharesToWeChat() throws Exception {
        // openByAction needs an Activity to start from; the Intent it starts is read back through
        // shadowOf without anything being launched.
        Activity app = ScreenTests.screen();
        SkipHelper.openByAction(app, 14, "", "test");
        Intent plan = shadowOf(app).getNextStartedActivity();
        assertEquals(FireflyPlanActivity.class.getName(), plan.getComponent().getClassName());
        FireflyPlanActivity page = Robolectric.buildActivity(FireflyPlanActivity.class, plan).setup().get();

        final BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) ((RecyclerView) page.findViewById(R.id.recy)).getAdapter();
        ScreenTests.await("firefly houses", () -> !list.getData().isEmpty());
        assertFalse(((TextView) page.findViewById(R.id.tv_title)).getText().toString().isEmpty());

        page.findViewById(R.id.relShare).performClick();
        // Idling the main looper after each tap lets the share popup appear and then lets the
        // share result post its toast.
        shadowOf(Looper.getMainLooper()).idle();
        ScreenTests.onTopWindow(R.id.lin_weixin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }
}
