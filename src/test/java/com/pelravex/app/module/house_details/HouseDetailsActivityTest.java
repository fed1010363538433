/*
 * Robolectric tests of the house detail screen and of the screens that read what it leaves in
 * AppCache: the footprint list, the collection list and the phone dialog. open() builds
 * HouseDetailsActivity with a house id and a source label as extras, and it waits until the bottom
 * bar is visible before returning. The tests share cached state, so reset() runs after each test
 * and the server starts once for the class.
 */
package com.pelravex.app.module.house_details;

import static com.pelravex.app.module.ScreenTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import com.pelravex.app.R;
import com.pelravex.app.module.ScreenTests;
import com.pelravex.app.module.collection.CollectionActivity;
import com.pelravex.app.module.footprint.FootPrintActivity;
import com.pelravex.app.module.login.LoginActivity;
import com.ralrono.apartment.home.library.config.AppCache;
import com.ralrono.apartment.home.library.model.res.house_detail.HouseDetailBean;

import org.junit.BeforeClass;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A house card opens the detail; it is written to the footprint, collected, and listed. */
@RunWith(RobolectricTestRunner.class)
public class HouseDetailsActivityTest {

    /**
     * ScreenTests.reset runs after every test. The counts asserted below, such as exactly two
     * footprint rows, assume that a test starts without entries left by an earlier one.
     */
    @After
    public void forget() {
        ScreenTests.reset();
    }

    @BeforeClass
    public static void server() {
        ScreenTests.startServer();
    }

    /**
     * The house id goes under the action.type key and the list label under action.form. Waiting
     * for lin_bottom to become visible keeps callers from reading views before they are filled.
     */
    private static HouseDetailsActivity open(String houseId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseDetailsActivity.class)
                .putExtra("com.pelravex.app.action.type", houseId)
                .putExtra("com.pelravex.app.action.form", "房源列表");
        HouseDetailsActivity activity = Robolectric.buildActivity(HouseDetailsActivity.class, intent).setup().get();
        final View bottom = activity.findViewById(R.id.lin_bottom);
        await(() -> bottom.getVisibility() == View.VISIBLE);
        return activity;
    }

    /**
     * A linear scan by house id, which returns false for an empty list. houseId must not be null,
     * because equals is called on it.
     */
    private static boolean listed(List<HouseDetailBean> list, String houseId) {
        for (HouseDetailBean bean : list) {
            if (houseId.equals(bean.getHouse_id())) return true;
        }
        return false;
    }

    @Test
    public void detailIsShownAndWrittenToTheFootprint() throws Exception {
        HouseDetailsActivity activity = open("1001");
        assertTrue(((TextView) activity.findViewById(R.id.tv_house_name)).getText().length() > 0);
        assertTrue(listed(AppCache.getFootprintList(), "1001"));
        // Opening a second house gives the footprint two entries, 1001 and 1003, for the list that
        // follows.
        open("1003");

        FootPrintActivity footprint = Robolectric.buildActivity(FootPrintActivity.class).setup().get();
        RecyclerView list = footprint.findViewById(R.id.recyclerview);
        // One row is expected per opened house. This holds only if no footprint was left behind
        // from an earlier test.
        assertEquals(2, list.getAdapter().getItemCount());
        // deleting a row removes that house alone
        await(() -> list.findViewHolderForAdapterPosition(0) != null);
        // Row 0 is deleted, and the asserts after it show that 1001 survives, so row 0 held 1003,
        // the house opened last.
        ScreenTests.click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bt_delete));
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(listed(AppCache.getFootprintList(), "1001"));
        assertEquals(1, AppCache.getFootprintList().size());
    }

    @Test
    public void collectingNeedsALoginThenListsTheHouse() throws Exception {
        // With no user cached, the collect tap goes to LoginActivity and nothing is collected.
        AppCache.setUserInfo(null);
        HouseDetailsActivity activity = open("1001");
        activity.findViewById(R.id.rel_collection).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(AppCache.getCollectionList().isEmpty());

        // After ScreenTests.login, the same activity is tapped again without being reopened.
        ScreenTests.login();
        // the button takes one tap per second
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        activity.findViewById(R.id.rel_collection).performClick();
        assertTrue(AppCache.isCollected("1001"));
        // The collection screen is built fresh and must list exactly one row, the house collected
        // above.
        CollectionActivity collection = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        RecyclerView list = collection.findViewById(R.id.recyclerview);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** The phone button asks for CALL_PHONE, shows the number, and dials it on confirm. */
    @Test
    public void phoneButtonDialsTheHouseNumber() throws Exception {
        // The permission is granted up front, so the tap leads straight to the dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        HouseDetailsActivity activity = open("1001");
        activity.findViewById(R.id.rel_phone).performClick();
        // Idling the main looper runs the work posted by the click, so the dialog exists before it
        // is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        String number = ((TextView) dialog.findViewById(R.id.tv_phone)).getText().toString();
        assertTrue(number.length() > 0);
        dialog.findViewById(R.id.btn_sure).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dialled URI is "tel:" plus the exact text shown in the dialog, so the displayed
        // number and the called number must match.
        assertEquals("tel:" + number, call.getData().toString());
    }
}
