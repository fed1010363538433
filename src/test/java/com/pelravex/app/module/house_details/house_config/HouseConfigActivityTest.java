/*
 * A Robolectric test that builds HouseConfigActivity from a Gson-serialised list of eleven
 * furniture items under CONFIG_LIST. It checks that the grid's adapter holds all eleven items and
 * that the last cell shows the last title. It needs no server, because all the data comes in
 * through the intent.
 */
package com.pelravex.app.module.house_details.house_config;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelravex.app.R;
import com.ralrono.apartment.home.library.model.res.house_detail.HouseFurnitureBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The detail's "more" furniture cell passes the whole list as CONFIG_LIST JSON. */
@RunWith(RobolectricTestRunner.class)
public class HouseConfigActivityTest {

    @Test
    public void everyFurnitureItemIsShown() {
        List<HouseFurnitureBean> furniture = new ArrayList<>();
        // Titles run from 家具1 to 家具11, so adapter position 10 should show 家具11.
        for (int i = 1; i <= 11; i++) {
            HouseFurnitureBean item = new HouseFurnitureBean();
            item.setTitle("家具" + i);
            item.setIcon("icon/" + i + ".png");
            furniture.add(item);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseConfigActivity.class)
                .putExtra("CONFIG_LIST", new Gson().toJson(furniture));
        HouseConfigActivity activity = Robolectric.buildActivity(HouseConfigActivity.class, intent).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recyclerview);
        assertEquals(11, grid.getAdapter().getItemCount());
        // Measuring and then laying out at 1000 by 2000 creates view holders for the laid-out
        // cells. Without a layout pass, findViewHolderForAdapterPosition returns null.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);
        assertEquals("家具11", ((TextView) grid.findViewHolderForAdapterPosition(10).itemView.findViewById(R.id.tv_house_title)).getText().toString());
    }
}
