/*
 * A Robolectric test that reaches the discover-more screen through SkipHelper's action dispatch,
 * starting from a screen that ScreenTests supplies. It checks that the started intent targets
 * FindMoreActivity, then builds that activity from the same intent and waits until the adapter of
 * its recycler view holds data. The server is started once for the class, before the test runs.
 */
package com.pelravex.app.module.home_page.child_module.more;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelravex.app.R;
import com.pelravex.app.module.ScreenTests;
import com.pelravex.app.utils.SkipHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 发现更多 opened by its action shows the first page of cards. */
@RunWith(RobolectricTestRunner.class)
public class FindMoreActivityTest {

    @BeforeClass
    public static void server() {
        ScreenTests.startServer();
    }

    @Test
    public void discoverMoreShowsItsCards() throws Exception {
        Activity app = ScreenTests.screen();
        SkipHelper.openByAction(app, 10, "", "test");
        Intent more = shadowOf(app).getNextStartedActivity();
        assertEquals(FindMoreActivity.class.getName(), more.getComponent().getClassName());
        // Building the page from the captured intent gives it the same extras the action set, so
        // the page is opened exactly as the dispatch would open it.
        FindMoreActivity page = Robolectric.buildActivity(FindMoreActivity.class, more).setup().get();
        final BaseQuickAdapter<?, ?> cards = (BaseQuickAdapter<?, ?>) ((RecyclerView) page.findViewById(R.id.recycler_view)).getAdapter();
        ScreenTests.await("cards", () -> !cards.getData().isEmpty());
    }
}
