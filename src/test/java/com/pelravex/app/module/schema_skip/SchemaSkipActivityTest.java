/*
 * Feeds deep links through the manifest's intent resolution and SchemaSkipActivity, then checks
 * the action_type and action extras Home is started with. The pages map as follows: house_detail
 * to 2, brand to 4, webbrowser to 1, house_list to 3, and home to 0. A parameter that fails its
 * check, or an unknown page, falls back to 0 with an empty action.
 */
package com.pelravex.app.module.schema_skip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.pelravex.app.module.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A deep link opens Home with the action its page stands for. */
@RunWith(RobolectricTestRunner.class)
public class SchemaSkipActivityTest {

    @Test
    public void eachPageOfTheLinkOpensHomeWithItsAction() {
        assertHomeWith("pelravex://app/page/house_detail.php?hid=12", 2, "12");
        assertHomeWith("pelravex://app/page/brand.php?bid=7", 4, "7");
        // The url parameter arrives percent-encoded and must reach Home decoded.
        assertHomeWith("pelravex://app/page/webbrowser.php?url=http%3A%2F%2F127.0.0.1%2Fweb%2Fa", 1, "http://127.0.0.1/web/a");
        assertHomeWith("pelravex://app/page/house_list.php?lid=3", 3, "3");
        assertHomeWith("pelravex://app/page/home.php", 0, "");
    }

    @Test
    public void aParameterFailingItsCheckOpensPlainHome() {
        // The hid value 12a is rejected outright rather than read as 12.
        assertHomeWith("pelravex://app/page/house_detail.php?hid=12a", 0, "");
        // An http url passes the webbrowser check, but an ftp url falls back to plain Home.
        assertHomeWith("pelravex://app/page/webbrowser.php?url=ftp%3A%2F%2Fx", 0, "");
        // A known parameter on an unknown page still gives plain Home, so the page name decides.
        assertHomeWith("pelravex://app/page/unknown.php?hid=12", 0, "");
    }

    private static void assertHomeWith(String link, int actionType, String action) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        // the manifest's filter is what brings the link here
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        assertEquals(SchemaSkipActivity.class.getName(), target.activityInfo.name);

        // create() alone is enough, because Home is started and the activity is already finishing
        // by the end of onCreate.
        Activity skip = Robolectric.buildActivity(SchemaSkipActivity.class, view).create().get();
        Intent home = shadowOf(skip).getNextStartedActivity();
        // The link is passed as the assertion message, so a failing case names the link that
        // broke.
        assertEquals(link, HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(link, actionType, home.getIntExtra("action_type", -1));
        assertEquals(link, action, home.getStringExtra("action"));
        assertTrue(skip.isFinishing());
    }
}
