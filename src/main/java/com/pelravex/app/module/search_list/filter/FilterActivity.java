/*
 * Runs the keyword search screen. Typing queries Baidu POI search in the selected city, and
 * picking a result or pressing the search key records a KeyWordBean at the head of a JSON history
 * in shared preferences, then hands the choice on. How it is handed on depends on the "type"
 * extra: brand posts event 12 with the name, home opens a list screen through SkipHelper,
 * find_house posts event 10, and anything else posts event 5 with the bean. Every branch but home
 * finishes the screen. Hot searches arrive from the presenter through onHotSearchLoaded.
 */
package com.pelravex.app.module.search_list.filter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelravex.app.R;
import com.pelravex.app.baseview.BaseMVPActivity;
import com.pelravex.app.utils.DialogUtils;
import com.pelravex.app.utils.KeyboardUtils;
import com.pelravex.app.utils.SkipHelper;
import com.pelravex.app.widget.FlowLayoutManager;
import com.pelravex.app.widget.WidgetClicks.SimpleTextWatcher;
import com.google.gson.reflect.TypeToken;
import com.ralrono.apartment.home.library.config.AppCache;
import com.ralrono.apartment.home.library.map.BaiduMapHelp;
import com.ralrono.apartment.home.library.map.GeoCodeListener;
import com.ralrono.apartment.home.library.model.EventBean;
import com.ralrono.apartment.home.library.model.req.ReqHouseListBean;
import com.ralrono.apartment.home.library.model.res.HotSearchBean;
import com.ralrono.apartment.home.library.model.res.KeyWordBean;
import com.ralrono.apartment.home.library.utils.GsonUtil;
import com.ralrono.apartment.home.library.utils.SharedPrefsHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 关键字搜索页：百度POI检索、搜索历史和热门搜索
 */
public class FilterActivity extends BaseMVPActivity<HotSearchPresenter> implements HotSearchView {
    @BindView(R.id.et_text)
    EditText etText;
    @BindView(R.id.tv_history)
    TextView tvHistory;
    @BindView(R.id.recyc_history)
    RecyclerView recycHistory;
    @BindView(R.id.recyc_hot)
    RecyclerView recycHot;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rel_close)
    RelativeLayout relClose;
    @BindView(R.id.bt_back)
    Button btBack;
    @BindView(R.id.linMain)
    LinearLayout linMain;

    /**
     * Created by the text watcher on the first change, so no search object exists until the user
     * types. Null here also tells onDestroy there is nothing to release.
     */
    PoiSearch poiSearch = null;
    private HistotySearchAdapter historyAdapter;
    private HotCityAdapter hotCityAdapter;

    private BaiduSearchAdapter baiduAdapter;
    /**
     * 搜索类型（brand / home / find_house）
     */
    private String searchType;
    /**
     * Optional "text" extra, placed into the input after the text watcher is attached.
     */
    private String initialText;
    /**
     * Whole search history, newest first. It is persisted in full while only the first 10 entries
     * are shown.
     */
    private List<KeyWordBean> keywordHistory;

    @Override
    protected HotSearchPresenter createPresenter() {
        return new HotSearchPresenter(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_filter;
    }

    @Override
    protected void initData() {
        setStatusBarColor(android.R.color.white);
        searchType = getIntent().getStringExtra("type");
        initialText = getIntent().getStringExtra("text");
        //edit text auto focus
        focusSearchInput();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        baiduAdapter = new BaiduSearchAdapter();
        recyclerView.setAdapter(baiduAdapter);

        recycHot.setLayoutManager(new FlowLayoutManager());
        hotCityAdapter = new HotCityAdapter(this, searchType);
        recycHot.setAdapter(hotCityAdapter);

        recycHistory.setLayoutManager(new FlowLayoutManager());
        historyAdapter = new HistotySearchAdapter(this,searchType);
        recycHistory.setAdapter(historyAdapter);

        //初始化历史记录
        String historyString = SharedPrefsHelper.getString3("com.pelravex.app.support.histoty.search.key");
        // An empty or missing stored string leaves the list null. The next check turns it into an
        // empty list and hides the history header and list.
        if (!TextUtils.isEmpty(historyString)) {
            // Stored as a JSON array of KeyWordBean under the same key that every write below
            // uses.
            keywordHistory = GsonUtil.newInstance.fromJson(historyString, new TypeToken<ArrayList<KeyWordBean>>() {
            }.getType());
        }
        if (keywordHistory == null || keywordHistory.isEmpty()) {
            tvHistory.setVisibility(View.GONE);
            recycHistory.setVisibility(View.GONE);
            keywordHistory = new ArrayList<>();
        } else {
            refreshHistory(keywordHistory);
        }


        //搜索框输入监听事件
        etText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChange(String s) {
                // The first change, even to empty text, builds the PoiSearch and attaches
                // poiResultListener, where results arrive later.
                if (poiSearch == null) {
                    poiSearch = PoiSearch.newInstance();//设置poi检索监听者；
                    poiSearch.setOnGetPoiSearchResultListener(poiResultListener);
                }
                // Empty text runs no search, but the lines below still hide the clear button and
                // the result list.
                if (!TextUtils.isEmpty(s)) {
                    // Searches only the first result page (0), within the city currently chosen in
                    // AppCache.
                    poiSearch.searchInCity((new PoiCitySearchOption()).city(AppCache.getSelectedCity().getCity_name())
                            //关键字
                            .keyword(s)
                            //城市内检索
                            //第几页
                            .pageNum(0)
                            .tag("地理位置,小区,行政区,商圈,公交,地铁")
                            .scope(1));
                }
                relClose.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
                recyclerView.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            }
        });

        // Set after the watcher is added, so prefilled text goes through the same path as typed
        // text.
        if (!TextUtils.isEmpty(initialText)) {
            etText.setText(initialText);
        }
        baiduAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //存入搜索记录
                final PoiInfo poi = (PoiInfo) adapter.getData().get(position);

                // The location is stored as "latitude,longitude", so 31.23 and 121.47 become
                // "31.23,121.47". The same string goes into the home search parameters.
                final KeyWordBean bean = new KeyWordBean(poi.name, poi.location.latitude + ","
                        + poi.location.longitude, poi.address);
                // Inserting at index 0 shows the newest pick first. Entries are not merged, so
                // choosing the same place twice stores it twice.
                keywordHistory.add(0, bean);
                refreshHistory(keywordHistory);
                SharedPrefsHelper.putString2("com.pelravex.app.support.histoty.search.key", GsonUtil.newInstance.toJson(keywordHistory));
                // The home branch opens the list screen without finishing this one; the other
                // three post an event and close.
                if (TextUtils.equals(searchType, "brand")) {
                    EventBus.getDefault().post(new EventBean(12, poi.name));
                    finish();
                } else if (TextUtils.equals(searchType, "home")) {
                    ReqHouseListBean paramBean = new ReqHouseListBean();
                    paramBean.setKeyword(poi.name);
                    paramBean.setLocation(poi.location.latitude + "," + poi.location.longitude);
                    paramBean.setAddress(poi.address);
                    SkipHelper.openByType(context, 2, paramBean);
                } else if (TextUtils.equals(searchType, "find_house")) {
                    EventBus.getDefault().post(new EventBean(10, bean));
                    finish();
                } else {
                    EventBus.getDefault().post(new EventBean(5, bean));
                    finish();
                }
                KeyboardUtils.hideKeyboard(FilterActivity.this);
            }
        });
        etText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    SkipHelper.trackUmEvent(10, "二级搜索页搜索框");
                }
                return false;
            }
        });
        etText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key is handled: returning true consumes it, and other actions
                // return false for default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    final String keyword = etText.getText().toString().trim();
                    if (!TextUtils.isEmpty(keyword)) {
                        // Brand searches send the raw keyword at once, with no geocoding and no
                        // history entry.
                        if (TextUtils.equals(searchType, "brand")) {
                            EventBus.getDefault().post(new EventBean(12, keyword));
                            finish();
                        } else {
                            // Otherwise the selected city name is prefixed to the keyword before
                            // geocoding, so city "Hangzhou" and keyword "West Lake" are sent as
                            // "HangzhouWest Lake". History and dispatch happen only in the
                            // callback, once coordinates exist.
                            BaiduMapHelp.newInstance.getGeoCoder(AppCache.getSelectedCity().getCity_name(),
                                    AppCache.getSelectedCity().getCity_name() + keyword, new GeoCodeListener() {
                                        @Override
                                        public void onAddress(String latlon) {
                                            //事件传递 & 记录
                                            final KeyWordBean bean = new KeyWordBean(keyword, latlon, "");
                                            //存入搜索记录
                                            keywordHistory.add(0, bean);
                                            refreshHistory(keywordHistory);
                                            SharedPrefsHelper.putString2("com.pelravex.app.support.histoty.search.key", GsonUtil.newInstance.toJson(keywordHistory));
                                            if (TextUtils.equals(searchType, "home")) {
                                                ReqHouseListBean paramBean = new ReqHouseListBean();
                                                paramBean.setKeyword(keyword);
                                                paramBean.setLocation(latlon);
                                                SkipHelper.openByType(context, 2, paramBean);
                                            } else if (TextUtils.equals(searchType, "find_house")) {
                                                EventBus.getDefault().post(new EventBean(10, bean));
                                                finish();
                                            } else {
                                                EventBus.getDefault().post(new EventBean(5, bean));
                                                finish();
                                            }
                                        }
                                    });
                        }
                    }
                    // Runs for an empty keyword too, so pressing search on blank input just
                    // dismisses the keyboard.
                    KeyboardUtils.hideKeyboard(FilterActivity.this);
                    return true;
                }
                return false;
            }
        });
        etText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    SkipHelper.trackUmEvent(11, "二级搜索页搜索框");
                }
                return false;
            }
        });

    }


    /**
     * Only ever shows the history views; they are hidden only in initData when nothing was loaded.
     * More than 10 entries are cut to a subList view of the first 10, so 14 entries show entries 0
     * to 9.
     */
    private void refreshHistory(List<KeyWordBean> keywordHistory) {
        if (!keywordHistory.isEmpty()) {
            tvHistory.setVisibility(View.VISIBLE);
            recycHistory.setVisibility(View.VISIBLE);
        }
        if (keywordHistory.size() <= 10) {
            historyAdapter.setNewData(keywordHistory);
        } else {
            historyAdapter.setNewData(keywordHistory.subList(0, 10));
        }
    }

    @OnClick({R.id.rel_close, R.id.bt_back, R.id.tv_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rel_close:
                // Clearing the text fires the watcher, which hides this clear button and the
                // result list.
                etText.setText("");
                break;
            case R.id.bt_back:
                finish();
                break;
            case R.id.tv_history:
                // Clears both the stored JSON and the in-memory list, so later picks start a fresh
                // history.
                SharedPrefsHelper.putString2("com.pelravex.app.support.histoty.search.key", "");
                keywordHistory.clear();
                refreshHistory(keywordHistory);
                break;
        }
    }

    @Override
    public void onHotSearchLoaded(List<HotSearchBean> beanList) {
        // linMain is null once the view binding has been unbound, so a presenter callback that
        // arrives after the screen is gone stops here.
        if (linMain == null) {
            return;
        }
        if (etText != null){
            // Focuses the input and raises the keyboard once hot searches arrive.
            etText.performClick();
            KeyboardUtils.showKeyboard(etText);
        }
        if (beanList != null && !beanList.isEmpty()) {
            hotCityAdapter.setNewData(beanList);
        }else{
            // A null or empty list shows a state view built by DialogUtils in place of hot
            // searches.
            hotCityAdapter.setEmptyView(DialogUtils.createStateView(context,2,""));
        }
    }

    @Override
    protected void onPause() {
        // Hide the keyboard before the screen loses focus.
        KeyboardUtils.hideKeyboard(etText);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Release the PoiSearch if typing created one, then the shared geocoder helper used by the
        // search-key path.
        if (poiSearch != null) {
            poiSearch.destroy();
        }
        BaiduMapHelp.newInstance.destroy();
        super.onDestroy();
    }
    /**
     * 获取焦点
     */
    public void focusSearchInput() {
        etText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(etText, 0);
    }

    @Override
    protected boolean useStatusBar() {
        return false;
    }

    /**
     * 搜索回调
     */
    OnGetPoiSearchResultListener poiResultListener = new OnGetPoiSearchResultListener() {
        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            // Failed or null results leave the previous list in place. The keyword is set before
            // the data, so rows are highlighted against the text as it is now, which may be newer
            // than the query that produced them.
            if (poiResult != null && poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
                baiduAdapter.setKeyword(etText.getText().toString());
                baiduAdapter.setNewData(poiResult.getAllPoi());
            }
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

        }
    };
}
