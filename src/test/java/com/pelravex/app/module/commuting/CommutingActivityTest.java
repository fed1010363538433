/*
 * Robolectric tests for the commute screen and the route screen it opens. Both hinge on
 * AppCache.location: left null, CommutingActivity finishes during setup, while ScreenTests.locate
 * gives it a position so the house list loads. The list's position 0 is a header, so houses start
 * at position 1; tapping a house's route button produces an Intent carrying a LatLng, which the
 * test hands to RouteActivity. The third test sets AppCache.selectedCity before opening the
 * screen, picks a place as origin and waits for loading to end. The server starts once for the
 * class and ScreenTests.reset runs after each test.
 */
package com.pelravex.app.module.commuting;

import static com.pelravex.app.module.ScreenTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.pelravex.app.R;
import com.pelravex.app.module.ScreenTests;
import com.pelravex.app.module.commuting.route.RouteActivity;
import com.ralrono.apartment.home.library.config.AppCache;
import com.ralrono.apartment.home.library.model.res.handshake.SupportCityBean;

import org.junit.BeforeClass;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Houses within a commute from where the device is (openByAction 15), and a house's route. */
@RunWith(RobolectricTestRunner.class)
public class CommutingActivityTest {

    @After
    public void forget() {
        ScreenTests.reset();
    }

    @BeforeClass
    public static void server() {
        ScreenTests.startServer();
    }

    @Test
    public void withoutALocationTheScreenCloses() {
        // Clearing the location is the whole setup of this case; the only outcome checked is that
        // the activity is finishing right after setup.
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
        // the header names the mode of the first request and of the shown tab: bus
        assertTrue(((TextView) activity.findViewById(R.id.tv_info)).getText().toString().endsWith("·公交"));

        // Position 1 is the first house; findViewHolderForAdapterPosition returns null when that
        // row has not been laid out, which the assertNotNull guards against.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        assertNotNull(row);
        row.itemView.findViewById(R.id.rel_route).performClick();
        Intent route = shadowOf(activity).getNextStartedActivity();
        assertEquals(RouteActivity.class.getName(), route.getComponent().getClassName());
        // The route's start travels under LATLNG2; the 1e-6 delta absorbs floating-point rounding
        // when comparing its latitude.
        LatLng from = route.getParcelableExtra("LATLNG2");
        assertEquals(31.236305, from.latitude, 1e-6);

        RouteActivity routeActivity = Robolectric.buildActivity(RouteActivity.class, route).setup().get();
        final RecyclerView steps = routeActivity.findViewById(R.id.bottom_recy);
        // The steps list may have no adapter until the route arrives, so the wait checks for null
        // before expecting exactly one step row.
        await(() -> steps.getAdapter() != null && steps.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aPlaceChosenAsTheOriginReloadsTheHouses() throws Exception {
        ScreenTests.locate();
        // places are looked up in the city the user picked
        SupportCityBean.CityListBean shanghai = new SupportCityBean.CityListBean();
        // A hand-built city bean with just a name and an area code is enough for the selected city
        // in this test.
        shanghai.setCity_name("上海市");
        shanghai.setArea_code("021");
        AppCache.selectedCity = shanghai;
        CommutingActivity activity = Robolectric.buildActivity(CommutingActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recy);
        await(() -> list.getAdapter().getItemCount() > 1);

        // Tapping the address opens the place chooser; typing the keyword then fills recy_poi with
        // matching places.
        activity.findViewById(R.id.tv_address).performClick();
        EditText keyword = activity.findViewById(R.id.et_keyword);
        keyword.setText("人民广场");
        final RecyclerView places = activity.findViewById(R.id.recy_poi);
        await(() -> places.getAdapter().getItemCount() > 0);
        places.findViewHolderForAdapterPosition(0).itemView.performClick();
        // After a place is chosen the chooser's views leave the hierarchy entirely, so
        // findViewById returns null rather than a hidden view.
        assertNull("the chooser closes", activity.findViewById(R.id.recy_poi));
        final TextView origin = activity.findViewById(R.id.tv_address);
        assertTrue(origin.getText().toString().startsWith("人民广场"));
        // The houses reload for the new origin, and the test is done once the loading overlay is
        // gone.
        await(() -> activity.findViewById(R.id.rel_loading).getVisibility() == View.GONE);
    }
}
