/*
 * Robolectric UI tests drive the brand screens end to end: the brand hall fragment hosted in a
 * bare FragmentActivity, the search input handing its keyword by Intent to the result screen, the
 * brand list narrowed by an EventBus event, and the detail page's like toggle. Each test builds
 * its activity with Robolectric and polls with waitFor until asynchronously filled lists or texts
 * reach the expected state. setUp and tearDown bracket every test with ScreenTests.startServer and
 * ScreenTests.cleanUp, and count turns a list view into its item total so those waits can read it.
 */
package com.pelravex.app.module.brand;

import static com.pelravex.app.module.ScreenTests.click;
import static com.pelravex.app.module.ScreenTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.pelravex.app.R;
import com.pelravex.app.module.ScreenTests;
import com.pelravex.app.module.brand.brand_detail.BrandDetailActivity;
import com.pelravex.app.module.brand.list_brand.ListBrandActivity;
import com.pelravex.app.module.brand_k.BrandFragment_K;
import com.pelravex.app.module.brand_k.filter.FilterKActivity;
import com.pelravex.app.module.brand_k.search.SearchResultActivity;
import com.ralrono.apartment.home.library.model.EventBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Brand hall, brand search, brand list, brand detail and likes. */
@RunWith(RobolectricTestRunner.class)
public class BrandScreensTest {

    @Before
    public void setUp() {
        ScreenTests.startServer();
    }

    /**
     * Casts the view to RecyclerView and returns 0 while no adapter is attached yet, so waitFor
     * conditions can be polled before a list is set up instead of failing on a null adapter.
     */
    private static int count(View list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) list).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    @After
    public void tearDown() throws Exception {
        ScreenTests.cleanUp();
    }

    @Test
    public void brandHallShowsItsTabsAndTheFirstListPage() throws Exception {
        // A plain FragmentActivity stands in as host; commitNow adds the fragment synchronously,
        // so its views can be looked up on the next line.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, BrandFragment_K.newInstance()).commitNow();
        ViewPager pager = host.findViewById(R.id.viewpager_brand);
        // The pager's adapter must exist and hold three pages before the tab strip recycTab is
        // checked for the same three entries.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        assertEquals(3, count(host.findViewById(R.id.recycTab)));
        assertTrue(count(host.findViewById(R.id.recy_rank)) > 0);
        // The first tab's page loads its brand cards.
        waitFor(() -> count(host.findViewById(R.id.recyclerview)) > 1);
    }

    @Test
    public void searchGoesFromTheInputToTheResults() throws Exception {
        FilterKActivity input = Robolectric.buildActivity(FilterKActivity.class).setup().get();
        waitFor(() -> count(input.findViewById(R.id.recy_hot)) > 0);
        EditText box = input.findViewById(R.id.et_search);
        box.setText("悦居");
        waitFor(() -> input.findViewById(R.id.recy_suggest).getVisibility() == View.VISIBLE);
        // The keyboard's search action is what starts the result screen; getNextStartedActivity
        // captures that Intent without launching it, so the result activity is built from it
        // below.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent open = shadowOf(input).getNextStartedActivity();
        assertEquals("悦居", open.getStringExtra("KEYWORD"));

        // Keeping the controller lets the test later deliver a second Intent to this same activity
        // instance through newIntent.
        ActivityController<SearchResultActivity> controller = Robolectric.buildActivity(SearchResultActivity.class, open).setup();
        SearchResultActivity result = controller.get();
        TextView name = result.findViewById(R.id.tvName);
        waitFor(() -> "悦居公寓".equals(name.getText().toString()));
        assertEquals(View.VISIBLE, result.findViewById(R.id.rel_brand).getVisibility());

        // No brand matches: recommended houses under a message naming the keyword.
        controller.newIntent(new Intent().putExtra("KEYWORD", "没有这个"));
        TextView message = result.findViewById(R.id.tv);
        waitFor(() -> message.getText().toString().contains("没有这个"));
        assertEquals(View.VISIBLE, result.findViewById(R.id.rel_no_brand).getVisibility());
    }

    @Test
    public void brandListFollowsTheSearchKeyword() throws Exception {
        ListBrandActivity activity = Robolectric.buildActivity(ListBrandActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // All brands are listed until a keyword comes back from the search screen (event 12).
        waitFor(() -> count(list) >= 3);
        // Code 12 carries the keyword into the already loaded list, and the wait then expects
        // exactly one matching brand to remain.
        EventBus.getDefault().post(new EventBean(12, "悦居"));
        waitFor(() -> count(list) == 1);
    }

    @Test
    public void brandDetailLikeAndUnlike() throws Exception {
        // The extra under the type key chooses which brand the detail page loads; the same Intent
        // is reused below to open the page a second time.
        Intent intent = new Intent().putExtra("com.pelravex.app.action.type", "1");
        BrandDetailActivity activity = Robolectric.buildActivity(BrandDetailActivity.class, intent).setup().get();
        TextView likes = activity.findViewById(R.id.tv_like);
        waitFor(() -> "悦居公寓".equals(((TextView) activity.findViewById(R.id.tv_brand_name)).getText().toString()));
        String before = likes.getText().toString();
        View like = activity.findViewById(R.id.lin_like);

        click(like);
        assertTrue(like.isSelected());
        // The like text has a two-character prefix before the number, so substring(2) yields the
        // count: with before "赞 5", liked is 6 and the expected text is "赞 6".
        int liked = Integer.parseInt(before.substring(2)) + 1;
        assertEquals("赞 " + liked, likes.getText().toString());

        // The server counted it: the page opened again shows the new count.
        BrandDetailActivity again = Robolectric.buildActivity(BrandDetailActivity.class, intent).setup().get();
        TextView likesAgain = again.findViewById(R.id.tv_like);
        waitFor(() -> ("赞 " + liked).equals(likesAgain.getText().toString()));

        // This click goes to the first page's view, not the reopened one, and must bring its text
        // back to the value read before the first click.
        click(like);
        assertEquals(before, likes.getText().toString());
    }
}
