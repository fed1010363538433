/*
 * Walks a viewing booking end to end against the test server. OnlineLookHouseActivity is started
 * with the extras a house detail passes, and its commit button is pressed three times: once for
 * each form check, then once to succeed. The resulting ReserveStatusActivity leads on to
 * ReserveHouseActivity, whose open tab lists the booking, which is then cancelled through a
 * confirmation dialog. ScreenTests.login comes first and ScreenTests.reset runs after each test.
 */
package com.pelravex.app.module.reserve_house;

import static com.pelravex.app.module.ScreenTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.pelravex.app.R;
import com.pelravex.app.module.ScreenTests;
import com.pelravex.app.module.house_details.online_look_house.OnlineLookHouseActivity;

import org.junit.BeforeClass;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** Book a viewing from the house detail's extras, see its status, then find it among my viewings. */
@RunWith(RobolectricTestRunner.class)
public class ReserveFlowTest {

    @After
    public void forget() {
        ScreenTests.reset();
    }

    @BeforeClass
    public static void server() {
        ScreenTests.startServer();
    }

    @Test
    public void bookingChecksTheFormThenIsListedAsOpen() throws Exception {
        // Login comes before the activity is built, so the booking screen starts with a user
        // already in place.
        ScreenTests.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnlineLookHouseActivity.class)
                .putExtra("url", "house/1001_1.jpg").putExtra("houseId", "1001").putExtra("houseUId", "1001")
                .putExtra("cityId", 1).putExtra("title", "整租").putExtra("subtitle", "一室").putExtra("price", "3000/月");
        OnlineLookHouseActivity booking = Robolectric.buildActivity(OnlineLookHouseActivity.class, intent).setup().get();

        // The first commit is made with nothing chosen. The time check fires before the name
        // check, because the name prompt only appears once a time is set.
        booking.findViewById(R.id.bt_commit).performClick();
        assertEquals("请选择看房时间", ShadowToast.getTextOfLatestToast());
        Calendar tomorrow = Calendar.getInstance();
        // Tomorrow keeps the chosen time after the test's own present moment. Calendar months are
        // 0-based, hence the +1, and the fields are not zero-padded, so a day of 5 in month index
        // 2 gives -3-5 10:0:00.
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // what the date and time pickers hand back
        booking.onTimeSelected(tomorrow.get(Calendar.YEAR) + "-" + (tomorrow.get(Calendar.MONTH) + 1) + "-"
                + tomorrow.get(Calendar.DAY_OF_MONTH) + " 10:0:00");
        ((EditText) booking.findViewById(R.id.et_name)).setText("");
        ScreenTests.nextTap();
        booking.findViewById(R.id.bt_commit).performClick();
        assertEquals("请输入您的姓名", ShadowToast.getTextOfLatestToast());

        ((EditText) booking.findViewById(R.id.et_name)).setText("王女士");
        ((EditText) booking.findViewById(R.id.et_phone)).setText("13800000000");
        ScreenTests.nextTap();
        booking.findViewById(R.id.bt_commit).performClick();
        final Intent[] next = new Intent[1];
        // The successful commit goes through the server, so the started intent is polled with
        // await rather than read once. The one-slot array holds it because a lambda can only
        // capture effectively final locals.
        await(() -> (next[0] = shadowOf(booking).getNextStartedActivity()) != null);
        assertEquals(ReserveStatusActivity.class.getName(), next[0].getComponent().getClassName());
        // The key extra of 1 is what a successful booking sends. 0 is only the default used when
        // the extra is absent.
        assertEquals(1, next[0].getIntExtra("key", 0));

        ReserveStatusActivity status = Robolectric.buildActivity(ReserveStatusActivity.class, next[0]).setup().get();
        // bt02 on the status screen leads to the list of viewings, and its intent is fed straight
        // into ReserveHouseActivity.
        status.findViewById(R.id.bt02).performClick();
        Intent mine = shadowOf(status).getNextStartedActivity();
        ReserveHouseActivity reservations = Robolectric.buildActivity(ReserveHouseActivity.class, mine).setup().get();
        ViewPager pager = reservations.findViewById(R.id.viewpager);
        // The pager has two pages, and page 0 holds the open bookings checked below.
        assertEquals(2, pager.getAdapter().getCount());
        final RecyclerView open = pager.getChildAt(0).findViewById(R.id.recy);
        // Only the booking just made is open, so the open list settles at exactly one row once its
        // load completes.
        await(() -> open.getAdapter().getItemCount() == 1);

        // cancel it: confirm in the bottom dialog, the open list reloads empty
        open.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bt_cancel).performClick();
        // The cancel tap only opens a dialog; nothing is cancelled until bt_sure inside it is
        // pressed.
        ScreenTests.await(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_sure).performClick();
        await(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        // After cancelling, the list still holds one item. That item is the empty-state row,
        // identified by list_empty_bt, not a booking.
        await(() -> open.getAdapter().getItemCount() == 1
                && open.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.list_empty_bt) != null);
    }
}
