/*
 * Checks that the one-key renting form turns two taps into a house-list request. Tapping tv_whole,
 * then tv_tow, then committing must start SearchListActivity with a ReqHouseListBean whose rent
 * mode is 1 and whose layout is 2.
 */
package com.pelravex.app.module.one_key;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pelravex.app.R;
import com.pelravex.app.module.ScreenTests;
import com.pelravex.app.module.search_list.SearchListActivity;
import com.ralrono.apartment.home.library.model.req.ReqHouseListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The one-key form (openByAction 8) opens the house list with the chosen filters. */
@RunWith(RobolectricTestRunner.class)
public class OenKeyRentingHouseActivityTest {

    @Test
    public void chosenFiltersGoToTheHouseList() {
        OenKeyRentingHouseActivity activity = Robolectric.buildActivity(OenKeyRentingHouseActivity.class).setup().get();
        activity.findViewById(R.id.tv_whole).performClick();
        ScreenTests.nextTap();
        activity.findViewById(R.id.tv_tow).performClick();
        ScreenTests.nextTap();
        activity.findViewById(R.id.bt_commit).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchListActivity.class.getName(), next.getComponent().getClassName());
        // The request travels as a Serializable extra under the list type key, the same key
        // SearchListActivityTest uses when it starts the list directly.
        ReqHouseListBean request = (ReqHouseListBean) next.getSerializableExtra("com.pelravex.app.house.list.type.key");
        // The test expects rent mode 1 to follow from the tv_whole tap and layout 2 from the
        // tv_tow tap.
        assertEquals(1, request.getRent_mode());
        assertEquals(2, request.getLayout());
    }
}
