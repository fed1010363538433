package com.pelravex.app.module.commuting;

import static com.pelravex.app.module.ScreenTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.baidu.mapapi.model.LatLng;
import com.pelravex.app.R;
import com.pelravex.app.module.ScreenTests;
import com.pelravex.app.module.commuting.route.RouteActivity;
import com.ralrono.apartment.home.library.config.AppCache;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J18: houses within a commute from where the device is (openByAction 15), and a house's route. */
@RunWith(RobolectricTestRunner.class)
public class CommutingActivityTest {

    @BeforeClass
    public static void server() {
        ScreenTests.startServer();
    }

    @Test
    public void withoutALocationTheScreenCloses() {
        AppCache.location = null;
        CommutingActivity activity = Robolectric.buildActivity(CommutingActivity.class).setup().get();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void housesWithinTheCommuteAreListedAndARouteIsPlanned() throws Exception {
        ScreenTests.locate();
        CommutingActivity activity = Robolectric.buildActivity(CommutingActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recy);
        // the header row plus the houses
        await(() -> list.getAdapter().getItemCount() > 1);

        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        assertNotNull(row);
        row.itemView.findViewById(R.id.rel_route).performClick();
        Intent route = shadowOf(activity).getNextStartedActivity();
        assertEquals(RouteActivity.class.getName(), route.getComponent().getClassName());
        LatLng from = route.getParcelableExtra("LATLNG2");
        assertEquals(31.236305, from.latitude, 1e-6);

        RouteActivity routeActivity = Robolectric.buildActivity(RouteActivity.class, route).setup().get();
        final RecyclerView steps = routeActivity.findViewById(R.id.bottom_recy);
        await(() -> steps.getAdapter() != null && steps.getAdapter().getItemCount() == 1);
    }
}
