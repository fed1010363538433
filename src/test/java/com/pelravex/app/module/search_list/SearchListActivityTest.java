/*
 * Starts SearchListActivity directly, with a ReqHouseListBean under the list type key plus a
 * source label extra, then waits for the test server's results. One test checks that the first
 * page arrives with a total shown in a toast. The other checks that a house whose status is 已租
 * shows the rent badge.
 */
package com.pelravex.app.module.search_list;

import static com.pelravex.app.module.ScreenTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.pelravex.app.R;
import com.pelravex.app.module.ScreenTests;
import com.ralrono.apartment.home.library.model.req.ReqHouseListBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The house list, started as SkipHelper.openByType(2, ReqHouseListBean) starts it. */
@RunWith(RobolectricTestRunner.class)
public class SearchListActivityTest {

    @BeforeClass
    public static void server() {
        ScreenTests.startServer();
    }

    /**
     * Builds the intent by hand with the same two extras the list reads, so each test chooses its
     * own filters.
     */
    private static SearchListActivity start(ReqHouseListBean request) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchListActivity.class)
                .putExtra("com.pelravex.app.house.list.type.key", request)
                .putExtra("com.pelravex.app.action.form", "房源列表");
        return Robolectric.buildActivity(SearchListActivity.class, intent).setup().get();
    }

    @Test
    public void firstPageIsListedWithTheTotal() throws Exception {
        SearchListActivity activity = start(new ReqHouseListBean());
        final RecyclerView list = activity.findViewById(R.id.recyclerview);
        await(() -> list.getAdapter().getItemCount() > 1);
        // The toast reports the total, for example 共找到25套房源. The pattern accepts any count,
        // because the count depends on the server data.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().matches("共找到\\d+套房源"));
    }

    @Test
    public void aRentedHouseShowsTheRentedBadge() throws Exception {
        ReqHouseListBean request = new ReqHouseListBean();
        // Community 2 on the test server is expected to hold exactly three houses, at least one of
        // them rented.
        request.setCommunity_id("2");
        final RecyclerView list = start(request).findViewById(R.id.recyclerview);
        final HouseListAdapter adapter = (HouseListAdapter) list.getAdapter();
        await(() -> adapter.getData().size() == 3);
        // The data reaches the adapter before its rows are laid out. Idling lets the RecyclerView
        // bind them, so findViewHolderForAdapterPosition returns a holder.
        shadowOf(Looper.getMainLooper()).idle();
        // Finds the data index of the first house whose status is 已租.
        int rented = 0;
        while (!"已租".equals(adapter.getData().get(rented).getStatus())) rented++;
        // The adapter position is the data index plus the header count; for example, data index 1
        // with one header gives position 2.
        ImageView badge = list.findViewHolderForAdapterPosition(rented + adapter.getHeaderLayoutCount()).itemView.findViewById(R.id.im_rc);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(R.mipmap.rent, shadowOf(badge.getDrawable()).getCreatedFromResId());
    }
}
