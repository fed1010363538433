/*
 * Opens FilterActivity as the home header does and checks its search box. Hot searches must load
 * from the server, and a search action on an empty box must start nothing. A typed place must
 * start SearchListActivity with that place as its keyword and be added to the saved search
 * history.
 */
package com.pelravex.app.module.search_list.filter;

import static com.pelravex.app.module.ScreenTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.pelravex.app.R;
import com.pelravex.app.module.ScreenTests;
import com.pelravex.app.module.search_list.SearchListActivity;
import com.ralrono.apartment.home.library.model.req.ReqHouseListBean;
import com.ralrono.apartment.home.library.utils.SharedPrefsHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The search page as the home header opens it (type "home"). */
@RunWith(RobolectricTestRunner.class)
public class FilterActivityTest {

    @BeforeClass
    public static void server() {
        ScreenTests.startServer();
    }

    @Test
    public void hotSearchesLoadAndATypedPlaceOpensTheListAndIsKept() throws Exception {
        // The type extra home is the only extra the screen is started with here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FilterActivity.class).putExtra("type", "home");
        FilterActivity activity = Robolectric.buildActivity(FilterActivity.class, intent).setup().get();
        final RecyclerView hot = activity.findViewById(R.id.recyc_hot);
        // The hot-search list fills from the server, so its count is awaited.
        await(() -> hot.getAdapter().getItemCount() > 0);

        EditText input = activity.findViewById(R.id.et_text);
        // onEditorAction with IME_ACTION_SEARCH plays the keyboard's search key, which is how this
        // test submits a query.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull("an empty box searches nothing", shadowOf(activity).getNextStartedActivity());

        input.setText("人民广场");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final Intent[] next = new Intent[1];
        // The started list intent is polled with await, and the one-slot array lets the lambda
        // store what it finds.
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(SearchListActivity.class.getName(), next[0].getComponent().getClassName());
        ReqHouseListBean request = (ReqHouseListBean) next[0].getSerializableExtra("com.pelravex.app.house.list.type.key");
        assertEquals("人民广场", request.getKeyword());
        // The history is one string under its key. contains checks the new place is in it without
        // tying the test to the stored format.
        assertTrue(SharedPrefsHelper.getString3("com.pelravex.app.support.histoty.search.key").contains("人民广场"));
    }
}
