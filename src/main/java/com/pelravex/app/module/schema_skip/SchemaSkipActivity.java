/*
 * Turns an incoming deep-link URI into a home-screen request. The URI path is mapped to a page
 * code, and the page's query parameter is validated. The result is passed to HomeActivity as the
 * extras "action_type" and "action". Any URI opens the home screen; a parameter is forwarded only
 * when it passes its check, and otherwise the defaults stay in place.
 */
package com.pelravex.app.module.schema_skip;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.pelravex.app.module.home.HomeActivity;
import com.pelravex.app.utils.CommonUtils;
import com.pelravex.app.utils.SkipHelper;
import com.ralrono.apartment.home.library.utils.Logger;

public class SchemaSkipActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri data = intent.getData();
        // The defaults are action_type 0 and an empty action, so an unknown path or a failed
        // parameter check still opens the plain home screen.
        Bundle bundle = new Bundle();
        bundle.putInt("action_type", 0);
        bundle.putString("action", "");

        // When the intent carries no URI, nothing is started and this activity does not finish
        // itself.
        if (data != null) {
            String path = data.getPath();
            if (!TextUtils.isEmpty(path)) {
                // The value stays -1 for unrecognised paths, and the second switch has no case for
                // -1. The path codes are not in the order of the action types: brand gives 2 then
                // action_type 4, webbrowser gives 3 then 1, and house_list gives 4 then 3.
                int flag = -1;
                switch (path) {
                    case "/page/home.php":
                        flag = 0;
                        break;
                    case "/page/house_detail.php":
                        flag = 1;
                        break;
                    case "/page/brand.php":
                        flag = 2;
                        break;
                    case "/page/house_list.php":
                        flag = 4;
                        break;
                    case "/page/webbrowser.php":
                        flag = 3;
                        break;
                }
                switch (flag) {
                    case 0:
                        break;//首页
                    case 1:
                        // For example, /page/house_detail.php?hid=123 gives action_type 2 and
                        // action "123", while hid=abc fails CommonUtils.isNumeric and leaves the
                        // defaults.
                        String hid = data.getQueryParameter("hid");
                        if (!TextUtils.isEmpty(hid) && CommonUtils.isNumeric(hid)) {
                            bundle.putInt("action_type", 2);
                            bundle.putString("action", hid);
                        }
                        Logger.logObject("house_detail.php===" + hid);
                        break;//房源详情
                    case 2:
                        String bid = data.getQueryParameter("bid");
                        if (!TextUtils.isEmpty(bid) && CommonUtils.isNumeric(bid)) {
                            bundle.putInt("action_type", 4);
                            bundle.putString("action", bid);
                        }
                        Logger.logObject("brand.php===" + bid);
                        break;//品牌详情
                    case 3:
                        // Only a value that CommonUtils.isHttpUrl accepts is forwarded, with
                        // action_type 1; anything else falls back to the home screen.
                        String url = data.getQueryParameter("url");
                        if (!TextUtils.isEmpty(url) && CommonUtils.isHttpUrl(url)) {
                            bundle.putInt("action_type", 1);
                            bundle.putString("action", url);
                        }
                        Logger.logObject("webbrowser.php===" + url);
                        break;//打开网页
                    case 4:
                        String lid = data.getQueryParameter("lid");
                        if (!TextUtils.isEmpty(lid) && CommonUtils.isNumeric(lid)) {
                            bundle.putInt("action_type", 3);
                            bundle.putString("action", lid);
                        }
                        Logger.logObject("house_list.php===" + lid);
                        break;//房源列表
                }
            }
            // Also runs for an empty path, which skips both switches and keeps the defaults.
            SkipHelper.startActivityWithExtras(this, HomeActivity.class, bundle);
            finish();
        }
    }
}
