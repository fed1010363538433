/*
 * Shows a house's furniture in a five-column grid, parsed from the JSON string in the
 * "CONFIG_LIST" intent extra. No presenter is created. initData sets up the toolbar, builds the
 * grid adapter inline and fills it once from the extra. A missing or empty extra leaves the grid
 * empty, and the toolbar's home arrow closes the screen.
 */
package com.pelravex.app.module.house_details.house_config;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.pelravex.app.R;
import com.pelravex.app.baseview.BaseMVPActivity;
import com.pelravex.app.baseview.BasePresenter;
import com.pelravex.app.kotlin.library.image.ImageLoader2;
import com.pelravex.app.utils.CommonUtils;
import com.pelravex.app.widget.BaseAdapter;
import com.ralrono.apartment.home.library.model.res.house_detail.HouseFurnitureBean;
import com.ralrono.apartment.home.library.utils.GsonUtil;

import java.util.List;

/**
 * 房源配置: the full furniture list of a house. DetailIntrodView passes it as JSON under
 * "CONFIG_LIST"; the grid there shows only the first items.
 */
public class HouseConfigActivity extends BaseMVPActivity {

    /**
     * Built in initData; its data is the parsed extra and is never reloaded afterwards.
     */
    private BaseAdapter<HouseFurnitureBean> configAdapter;

    @Override
    protected BasePresenter createPresenter() {
        // The list arrives with the intent, so nothing is loaded.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_house_config;
    }

    @Override
    protected boolean useStatusBar() {
        return false;
    }

    @Override
    protected void initData() {
        setStatusBarColor(android.R.color.white);
        Toolbar toolBar = findViewById(R.id.toolbar);
        toolBar.setTitle("");
        setSupportActionBar(toolBar);
        toolBar.setNavigationIcon(R.mipmap.back);

        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        // Five items a row; for example, 12 items fill two full rows and put two in the third.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 5));
        configAdapter = new BaseAdapter<HouseFurnitureBean>(R.layout.adapter_detail_child_introd_view) {
            @Override
            protected void convert(BaseViewHolder helper, HouseFurnitureBean furniture) {
                super.convert(helper, furniture);
                // The shared item layout's more arrow is hidden here, because this screen already
                // lists every item.
                helper.setGone(R.id.im_more, false);
                // The icon URL goes through CommonUtils.formatImageUrl before ImageLoader2 loads
                // it into the cell.
                ImageLoader2.INSTANCE.loadImage(CommonUtils.formatImageUrl(furniture.getIcon(), 3, true),
                        (ImageView) helper.getView(R.id.im));
                helper.setText(R.id.tv_house_title, furniture.getTitle());
            }
        };
        recyclerView.setAdapter(configAdapter);

        String configJson = getIntent().getStringExtra("CONFIG_LIST");
        if (!TextUtils.isEmpty(configJson)) {
            // The TypeToken keeps the element type, so Gson builds HouseFurnitureBean objects
            // rather than generic maps.
            List<HouseFurnitureBean> furnitureList = GsonUtil.newInstance.fromJson(configJson,
                    new TypeToken<List<HouseFurnitureBean>>() {
                    }.getType());
            configAdapter.setNewData(furnitureList);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home arrow finishes; every item still goes on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
