/*
 * Robolectric tests for map-based house finding: the map fragment, hosted in a bare
 * AppCompatActivity, counts houses near a set device position, and SubwayFindHouseActivity,
 * started with a line's name and id, reports how many houses it found. Both first fix the device
 * position with ScreenTests.locate; the server starts once for the class and ScreenTests.reset
 * runs after each test. Results arrive asynchronously, so each test waits on a TextView's text.
 */
package com.pelravex.app.module.find_house;

import static com.pelravex.app.module.ScreenTests.await;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.pelravex.app.R;
import com.pelravex.app.module.ScreenTests;
import com.pelravex.app.module.find_house.find_house_map.FindHouseMapFragment;
import com.pelravex.app.module.find_house.subway_find_house.SubwayFindHouseActivity;

import org.junit.BeforeClass;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The map tab's community markers around the device, and the houses along a subway line. */
@RunWith(RobolectricTestRunner.class)
public class MapFindingTest {

    @After
    public void forget() {
        ScreenTests.reset();
    }

    @BeforeClass
    public static void server() {
        ScreenTests.startServer();
    }

    @Test
    public void mapTabCountsTheHousesAroundTheDevice() throws Exception {
        // next to the community 汇景苑 of the seed data
        ScreenTests.locate(31.1935, 121.4392);
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FindHouseMapFragment fragment = FindHouseMapFragment.newInstance();
        // as HomeActivity adds its tab 2
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The fragment's own view is searched, and the wait expects exactly three houses around
        // the located point.
        final TextView count = fragment.getView().findViewById(R.id.tv_house_num);
        await(() -> count.getText().toString().equals("当前共3套房源"));
    }

    @Test
    public void subwayLineShowsHowManyHousesItHas() throws Exception {
        ScreenTests.locate();
        // as SkipHelper.openByAction(9, "1-101") starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubwayFindHouseActivity.class)
                .putExtra("sub_name", "1号线").putExtra("sub_id", "101");
        SubwayFindHouseActivity activity = Robolectric.buildActivity(SubwayFindHouseActivity.class, intent).setup().get();
        final TextView hint = activity.findViewById(R.id.tv_hint);
        // Only the hint's prefix is checked, so the test passes whatever number of houses the line
        // has.
        await(() -> hint.getText().toString().startsWith("共找到"));
    }
}
