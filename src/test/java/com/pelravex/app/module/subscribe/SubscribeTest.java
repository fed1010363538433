/*
 * Runs the subscription flow for a freshly registered user. AddSubscribeActivity keeps its submit
 * button disabled until an area is picked in SubFilterActivity, and submitting adds the
 * subscription. SubscribeListActivity then lists it and opens SubDetailsActivity, which shows the
 * matching houses, and the row's delete button empties the list. The server and user are set up
 * before each test and ScreenTests.cleanUp runs after it, while waitFor polls wherever data comes
 * from the server.
 */
package com.pelravex.app.module.subscribe;

import static com.pelravex.app.module.ScreenTests.click;
import static com.pelravex.app.module.ScreenTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelravex.app.R;
import com.pelravex.app.module.ScreenTests;
import com.pelravex.app.module.subscribe.add.AddSubscribeActivity;
import com.pelravex.app.module.subscribe.add.filter.SubFilterActivity;
import com.pelravex.app.module.subscribe.details.SubDetailsActivity;

import com.ralrono.apartment.home.library.config.AppCache;
import com.ralrono.apartment.home.library.model.res.UserInfoBean;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Adding a subscription through the area picker, listing it, its matching houses, unsubscribing. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeTest {

    @Before
    public void setUp() throws Exception {
        ScreenTests.startServer();
        // The test relies on this user having no other subscriptions: the added one must sit at
        // position 0, and a single delete must leave the list empty.
        ScreenTests.registerNewUser();
    }

    /**
     * A RecyclerView only has holders for rows it has laid out, so the item count alone is not
     * enough. This helper waits for an adapter, enough items, and a bound holder at the position,
     * then returns that row's view.
     */
    private static View row(RecyclerView list, int position) throws Exception {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position
                && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @After
    public void tearDown() throws Exception {
        ScreenTests.cleanUp();
    }

    @Test
    public void subscriptionNeedsAnAreaThenListsOpensAndGoes() throws Exception {
        AddSubscribeActivity add = Robolectric.buildActivity(AddSubscribeActivity.class).setup().get();
        View submit = add.findViewById(R.id.bt_sub);
        // Submit starts out disabled, before any area is chosen.
        assertFalse(submit.isEnabled());

        click(add.findViewById(R.id.rel_area));
        // Tapping rel_area starts the picker as a separate activity, so its intent is captured and
        // the picker is built from that intent.
        Intent pick = shadowOf(add).getNextStartedActivity();
        assertEquals(SubFilterActivity.class.getName(), pick.getComponent().getClassName());
        SubFilterActivity filter = Robolectric.buildActivity(SubFilterActivity.class, pick).setup().get();
        // The first district is preselected; its business areas start with 不限.
        row(filter.findViewById(R.id.recy1), 1).findViewById(R.id.linMain).performClick();
        // Picking a business area finishes the picker. Submit on the add screen becomes enabled
        // without any result being delivered to it in this test.
        assertTrue(filter.isFinishing());
        assertTrue(submit.isEnabled());

        click(submit);
        // Adding goes through the server, so the test waits for the add screen to finish before
        // reading the toast.
        waitFor(add::isFinishing);
        assertEquals("添加订阅成功", ShadowToast.getTextOfLatestToast());

        SubscribeListActivity list = Robolectric.buildActivity(SubscribeListActivity.class).setup().get();
        RecyclerView recycler = list.findViewById(R.id.recyclerView);
        row(recycler, 0).performClick();
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(SubDetailsActivity.class.getName(), details.getComponent().getClassName());
        SubDetailsActivity detailsActivity = Robolectric.buildActivity(SubDetailsActivity.class, details).setup().get();
        // A non-empty detail adapter means houses matching the new subscription came back.
        waitFor(() -> !detailsActivity.getMAdapter().getData().isEmpty());

        // The delete button sits on the row itself. Its server call is awaited through the item
        // count reaching 0.
        click(row(recycler, 0).findViewById(R.id.bt_delete));
        waitFor(() -> recycler.getAdapter().getItemCount() == 0);
        // With no rows left, loadView is shown.
        assertEquals(View.VISIBLE, list.findViewById(R.id.loadView).getVisibility());
    }
}
