/*
 * Drives the bottom sheets, distance slider and filter popup of a map-based house search, turning
 * user input into zoom levels, page requests and filter changes for listeners supplied by the
 * caller. prepareView looks up views under the given root and wires two bottom sheets, each with
 * its own paged adapter. It also binds the five distance labels and the slider to one shared zoom
 * table. Filter taps in the popup write into both the caller's ReqMapSearchBean and the caller's
 * filterParams map, and confirm or clear then report through MapFilterListener.
 * setMapFilterListener and setLoadMoreListener must be called before any slider, distance or
 * paging event, because the handlers call those listeners without null checks.
 */
package com.pelravex.app.module.find_house.find_house_map;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.pelravex.app.baseview.BasePresenter;
import com.pelravex.app.module.search_list.SearchListActivity;
import com.pelravex.app.widget.FilterPopupWindow;
import com.pelravex.app.widget.WidgetClicks;
import com.jaygoo.widget.RangeSeekBar;
import com.ralrono.apartment.home.library.model.req.ReqHouseListBean;
import com.ralrono.apartment.home.library.model.req.ReqMapSearchBean;
import com.ralrono.apartment.home.library.model.res.MapCommunityListBean;
import com.ralrono.apartment.home.library.utils.Logger;

import java.util.HashMap;
import java.util.List;

/**
 * Most methods use fields assigned in prepareView or createFilterPopup, so they assume the
 * matching setup method has already run.
 */
public class FindHouseMapView extends BasePresenter<FindHouseMapView2> {

    private View bottomSheetView;

    private View bottomListSheetView;

    private BottomSheetBehavior bottomSheetBehavior;

    private BottomSheetBehavior listSheetBehavior;

    private TextView listTitleView;

    private RecyclerView sheetRecyclerView;

    private RecyclerView listRecyclerView;

    private RangeSeekBar distanceSeekBar;

    private TextView distance1View;

    private TextView distance2View;

    private TextView distance3View;

    private TextView distance4View;

    private TextView distance5View;

    /**
     * The same request object the caller passed in; option taps change it in place, so the caller
     * sees each change by the time onFilterChanged fires.
     */
    private ReqMapSearchBean searchBean;

    private PageRequestListener loadMoreListener;

    /**
     * Caller-owned map kept in step with searchBean under the keys rent_mode, price_bottom,
     * price_top, layout and direction. Both the clear button and animateListOut empty it.
     */
    private HashMap<String, Object> filterParams;

    private ImageView dropDownImage;

    private RelativeLayout listInfoLayout;

    private TextView communityView;

    /**
     * Set by setCommunityTitle; the community label opens the search list only while this is
     * non-empty.
     */
    private String communityId;

    private TextView selectedLayoutView;

    private Button clearButton;

    private Button confirmButton;
    /**
     * Both animators are built on first use and then reused, so the slide distance is the height
     * listInfoLayout had on that first call.
     */
    private ObjectAnimator showAnimator;
    private ObjectAnimator hideAnimator;
    private View rootView;

    public MapListAdapter sheetListAdapter;

    public MapListAdapter listAdapter;

    /**
     * Only stores references; no views are touched until prepareView, where the children of
     * rootView are looked up.
     */
    public FindHouseMapView(Context context, View rootView, ReqMapSearchBean searchBean,HashMap<String, Object> filterParams) {
        super(context);
        this.searchBean = searchBean;
        this.filterParams=filterParams;
        this.rootView = rootView;
    }

    @Override
    protected void prepareView(@Nullable Bundle savedInstanceState) {
        super.prepareView(savedInstanceState);

        // Every lookup here searches rootView, so the layout it holds must contain all of these
        // ids.
        bottomSheetView = rootView.findViewById(com.pelravex.app.R.id.bottom_sheet);
        bottomListSheetView = rootView.findViewById(com.pelravex.app.R.id.bottom_list_sheet);
        listTitleView = (TextView) rootView.findViewById(com.pelravex.app.R.id.list_title_tv);
        distanceSeekBar = (RangeSeekBar) rootView.findViewById(com.pelravex.app.R.id.seekBar_distance);

        // Both casts require the sheets to sit directly in a CoordinatorLayout whose layout params
        // carry a BottomSheetBehavior; any other behavior type fails the cast.
        bottomSheetBehavior = (BottomSheetBehavior) ((CoordinatorLayout.LayoutParams) bottomSheetView.getLayoutParams()).getBehavior();
        listSheetBehavior = (BottomSheetBehavior) ((CoordinatorLayout.LayoutParams) bottomListSheetView.getLayoutParams()).getBehavior();

        // Adapters are created here but page requests only happen on scroll, so loadMoreListener
        // need not be set yet, only before the first load-more.
        initSheetList();
        initList();

        distance1View = (TextView) rootView.findViewById(com.pelravex.app.R.id.tv_km_01);
        distance2View = (TextView) rootView.findViewById(com.pelravex.app.R.id.tv_km_02);
        distance3View = (TextView) rootView.findViewById(com.pelravex.app.R.id.tv_km_03);
        distance4View = (TextView) rootView.findViewById(com.pelravex.app.R.id.tv_km_04);
        distance5View = (TextView) rootView.findViewById(com.pelravex.app.R.id.tv_km_05);
        // Starts with only the first distance label marked, the same marking that level 1 produces
        // in the tables below.
        distance1View.setSelected(true);

        communityView = (TextView) rootView.findViewById(com.pelravex.app.R.id.tv_community);

        // Only the release is acted on; values reported while the thumb is being dragged are
        // ignored.
        distanceSeekBar.setOnRangeChangedListener(new com.jaygoo.widget.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {


            }

            // The first state's value is rounded to the nearest whole level. A release at 2.6 snaps
            // the thumb to 3 and applies level 3.
            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isFromUser) {

                // Only index 0 is read, so the left thumb alone decides the level.
                com.jaygoo.widget.SeekBarState[] rangeSeekBarState = view.getRangeSeekBarState();

                // Logs the raw value next to its rounded level, e.g. "2.6" and "3".
                Logger.logObject(rangeSeekBarState[0].value + "\n" + Math.round(rangeSeekBarState[0].value));

                // A rounded value outside 1 to 5 leaves both the slider and the zoom unchanged,
                // e.g. a release at 0.4 rounds to 0 and returns here.
                if (Math.round(rangeSeekBarState[0].value) < 1 || Math.round(rangeSeekBarState[0].value) > 5) {
                    return;
                }

                // Snap the thumb to the nearest whole step and apply its zoom level
                view.setValue(Math.round(rangeSeekBarState[0].value));

                // Each case sends a fixed zoom for its level, falling from 16.1 at level 1 to 13.8
                // at level 5. It also marks every distance label up to and including that level,
                // so level 3 lights labels 1 to 3. initDistanceClicks repeats the same table, and
                // the two must be kept in step.
                switch (Math.round(rangeSeekBarState[0].value)) {
                    case 1:
                        mapFilterListener.onZoomChanged(16.1f, 1);
                        distance1View.setSelected(true);
                        distance2View.setSelected(false);
                        distance3View.setSelected(false);
                        distance4View.setSelected(false);
                        distance5View.setSelected(false);
                        break;
                    case 2:
                        mapFilterListener.onZoomChanged(15.1f, 2);
                        distance1View.setSelected(true);
                        distance2View.setSelected(true);
                        distance3View.setSelected(false);
                        distance4View.setSelected(false);
                        distance5View.setSelected(false);
                        break;
                    case 3:
                        mapFilterListener.onZoomChanged(14.5f, 3);
                        distance1View.setSelected(true);
                        distance2View.setSelected(true);
                        distance3View.setSelected(true);
                        distance4View.setSelected(false);
                        distance5View.setSelected(false);
                        break;
                    case 4:
                        mapFilterListener.onZoomChanged(14.1f, 4);
                        distance1View.setSelected(true);
                        distance2View.setSelected(true);
                        distance3View.setSelected(true);
                        distance4View.setSelected(true);
                        distance5View.setSelected(false);
                        break;
                    case 5:
                        mapFilterListener.onZoomChanged(13.8f, 5);
                        distance1View.setSelected(true);
                        distance2View.setSelected(true);
                        distance3View.setSelected(true);
                        distance4View.setSelected(true);
                        distance5View.setSelected(true);
                        break;

                }

            }
        });

        // Does nothing until setCommunityTitle has stored a non-empty id; after that each tap
        // opens the house list for that community.
        communityView.setOnClickListener(new WidgetClicks.SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (!TextUtils.isEmpty(communityId)) {
                    ReqHouseListBean listBean = new ReqHouseListBean();
                    listBean.setCommunity_id(communityId);
                    // The request carries only the community id and a fixed filter type; the
                    // receiving activity reads it under this exact extra key, and the second extra
                    // names this screen as the source.
                    listBean.setFilter_type("community_list");
                    Intent intent = new Intent(getContext(), SearchListActivity.class);
                    intent.putExtra("com.pelravex.app.house.list.type.key", listBean);
                    intent.putExtra("com.pelravex.app.action.form", "地图找房");
                    getContext().startActivity(intent);
                }
            }
        });

        dropDownImage = (ImageView) rootView.findViewById(com.pelravex.app.R.id.im_drop_down);
        listInfoLayout = (RelativeLayout) rootView.findViewById(com.pelravex.app.R.id.rel_list_info);

        // The drop-down arrow hides the list sheet, which also plays the exit animation and
        // empties filterParams.
        dropDownImage.setOnClickListener(new WidgetClicks.SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                hideList();
            }
        });

        // Dragging the list sheet down to collapsed runs the same exit path as hideList. That path
        // moves listInfoLayout back to translation 0 and clears filterParams.
        listSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    animateListOut();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        // Must run after the five distance labels are assigned above, since every handler it binds
        // dereferences them.
        initDistanceClicks();

    }

    /**
     * Tapping label N moves the slider to N and applies the same zoom and cumulative marking as
     * slider level N. For example, label 4 sends zoom 14.1 with level 4 and lights labels 1 to 4.
     */
    private void initDistanceClicks() {
        distance1View.setOnClickListener(new WidgetClicks.SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Moving the thumb here keeps the slider position matching the tapped label, so a
                // later drag starts from the same level.
                distanceSeekBar.setValue(1);
                mapFilterListener.onZoomChanged(16.1f, 1);
                distance1View.setSelected(true);
                distance2View.setSelected(false);
                distance3View.setSelected(false);
                distance4View.setSelected(false);
                distance5View.setSelected(false);

            }
        });

        distance2View.setOnClickListener(new WidgetClicks.SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                distanceSeekBar.setValue(2);
                mapFilterListener.onZoomChanged(15.1f, 2);
                distance1View.setSelected(true);
                distance2View.setSelected(true);
                distance3View.setSelected(false);
                distance4View.setSelected(false);
                distance5View.setSelected(false);
            }
        });

        distance3View.setOnClickListener(new WidgetClicks.SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                distanceSeekBar.setValue(3);
                mapFilterListener.onZoomChanged(14.5f, 3);
                distance1View.setSelected(true);
                distance2View.setSelected(true);
                distance3View.setSelected(true);
                distance4View.setSelected(false);
                distance5View.setSelected(false);
            }
        });

        distance4View.setOnClickListener(new WidgetClicks.SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                distanceSeekBar.setValue(4);
                mapFilterListener.onZoomChanged(14.1f, 4);
                distance1View.setSelected(true);
                distance2View.setSelected(true);
                distance3View.setSelected(true);
                distance4View.setSelected(true);
                distance5View.setSelected(false);
            }
        });

        // Level 5 is the widest setting: zoom 13.8 and all five labels lit.
        distance5View.setOnClickListener(new WidgetClicks.SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                distanceSeekBar.setValue(5);
                mapFilterListener.onZoomChanged(13.8f, 5);
                distance1View.setSelected(true);
                distance2View.setSelected(true);
                distance3View.setSelected(true);
                distance4View.setSelected(true);
                distance5View.setSelected(true);
            }
        });
    }

    /**
     * Sets up the list inside the first sheet. Reaching its end asks loadMoreListener for the next
     * page with type 1, which tells it apart from the full list's type 2.
     */
    private void initSheetList() {
        sheetRecyclerView = (RecyclerView) rootView.findViewById(com.pelravex.app.R.id.recyclerView);
        sheetListAdapter = new MapListAdapter("地图找房");
        sheetRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        sheetRecyclerView.setAdapter(sheetListAdapter);
        // Custom load-more footer: the adapter finds the loading, failed and end views by these
        // three ids inside quick_view_load_more.
        sheetListAdapter.setLoadMoreView(new LoadMoreView() {
            @Override
            public int getLayoutId() {
                return com.pelravex.app.R.layout.quick_view_load_more;
            }

            @Override
            protected int getLoadingViewId() {
                return com.pelravex.app.R.id.load_more_loading_view;
            }

            @Override
            protected int getLoadFailViewId() {
                return com.pelravex.app.R.id.load_more_load_fail_view;
            }

            @Override
            protected int getLoadEndViewId() {
                return com.pelravex.app.R.id.load_more_load_end_view;
            }
        });
        // Passing the RecyclerView lets the adapter fire this callback when scrolling reaches the
        // footer.
        sheetListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMoreListener.requestPage(1);
            }
        }, sheetRecyclerView);
    }

    /**
     * Same setup as initSheetList, applied to the full list sheet, except that page requests pass
     * type 2.
     */
    private void initList() {
        listRecyclerView = (RecyclerView) rootView.findViewById(com.pelravex.app.R.id.recyclerView_list);
        listAdapter = new MapListAdapter("地图找房");
        listRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        listRecyclerView.setAdapter(listAdapter);
        listAdapter.setLoadMoreView(new LoadMoreView() {
            @Override
            public int getLayoutId() {
                return com.pelravex.app.R.layout.quick_view_load_more;
            }

            @Override
            protected int getLoadingViewId() {
                return com.pelravex.app.R.id.load_more_loading_view;
            }

            @Override
            protected int getLoadFailViewId() {
                return com.pelravex.app.R.id.load_more_load_fail_view;
            }

            @Override
            protected int getLoadEndViewId() {
                return com.pelravex.app.R.id.load_more_load_end_view;
            }
        });
        listAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMoreListener.requestPage(2);
            }
        }, listRecyclerView);
    }

    /**
     * True when either sheet is fully expanded; dragging, settling, collapsed and hidden all count
     * as not expanded.
     */
    public boolean isSheetExpanded() {
        return bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED
                || listSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED;
    }

    /**
     * Calls setState only when the sheet is not already expanded, so repeated calls cause no extra
     * state change.
     */
    public void expandSheet() {
        if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * An expanded first sheet goes straight to hidden, not collapsed; in any other state the call
     * does nothing.
     */
    public void collapseSheet() {
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    /**
     * The entry animation plays only when the list was not already expanded, so a second call does
     * not replay it.
     */
    public void showList() {
        if (listSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            listSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            animateListIn();
        }
    }

    /**
     * Acts only on an expanded list. It hides the sheet and then plays the exit animation, which
     * also clears filterParams.
     */
    public void hideList() {
        if (listSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            listSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            animateListOut();
        }
    }

    /**
     * Stores the id for the community label and builds the list title. A null or empty title
     * becomes "". A non-empty count is appended in full-width brackets with a unit: title "X" and
     * count "12" give "X（ 12套 ）", while a null count leaves "X".
     */
    public void setCommunityTitle(String title, String communityId,String count) {

        this.communityId = communityId;

        if (TextUtils.isEmpty(title)) {
            title = "";
        }

        if (!TextUtils.isEmpty(count)) {
            title = title +"（ "+ count+"套 ）";
        }

        listTitleView.setText(title);
    }

    /**
     * Replaces the first sheet's rows with a fresh first page; houses must not be null. Load-more
     * is re-enabled first so an earlier end state does not carry over, and the view scrolls back
     * to the top.
     */
    public void setSheetHouses(List<MapCommunityListBean.HouseListBean> houses) {
        sheetRecyclerView.scrollToPosition(0);
        sheetListAdapter.setEnableLoadMore(true);
        sheetListAdapter.disableLoadMoreIfNotFullPage();
        sheetListAdapter.setNewData(houses);
        // A page of fewer than 10 items is taken as the last one: 7 houses show the end footer at
        // once, while 10 leave paging open.
        if (houses.size() < 10) {
            sheetListAdapter.loadMoreEnd();
        }
    }

    /**
     * An empty page marks the end. Otherwise the rows are appended and the footer goes back to
     * idle, so the next scroll can request again.
     */
    public void appendSheetHouses(List<MapCommunityListBean.HouseListBean> houses) {
        if (houses.isEmpty()) {
            sheetListAdapter.loadMoreEnd();
        } else {
            sheetListAdapter.addData(houses);
            sheetListAdapter.loadMoreComplete();
        }
    }

    /**
     * Same first-page rules as setSheetHouses, applied to the full list: scroll to top, re-enable
     * paging, and end at once below 10 items.
     */
    public void setListHouses(List<MapCommunityListBean.HouseListBean> houses) {
        listRecyclerView.scrollToPosition(0);
        listAdapter.setEnableLoadMore(true);
        listAdapter.disableLoadMoreIfNotFullPage();
        listAdapter.setNewData(houses);
        if (houses.size() < 10) {
            listAdapter.loadMoreEnd();
        }
    }

    /**
     * Same append rules as appendSheetHouses, applied to the full list.
     */
    public void appendListHouses(List<MapCommunityListBean.HouseListBean> houses) {
        if (houses.isEmpty()) {
            listAdapter.loadMoreEnd();
        } else {
            listAdapter.addData(houses);
            listAdapter.loadMoreComplete();
        }
    }

    /**
     * Popup option views; they are reassigned on each createFilterPopup call and are null before
     * the first one.
     */
    private TextView wholeRentView;
    private TextView groupRentView;

    private TextView priceView1;
    private TextView priceView2;
    private TextView priceView3;
    private TextView priceView4;
    private TextView priceView5;
    private TextView priceView6;

    private TextView layoutView1;
    private TextView layoutView2;
    private TextView layoutView3;
    private TextView layoutView4;

    private TextView orientation1View;
    private TextView orientation2View;
    private TextView orientation3View;
    private TextView orientation4View;
    private TextView orientation5View;

    /**
     * The chosen view in each single-choice group, or null if none has ever been chosen. A stored
     * view may already be unselected after a toggle-off or a clear, so the handlers also check
     * isSelected.
     */
    private TextView selectedRentModeView;
    private TextView selectedPriceView;
    private TextView selectedDirectionView;

    /**
     * Receives zoom and filter events. It is called without a null check from the slider, the
     * distance labels and the popup buttons.
     */
    private MapFilterListener mapFilterListener;

    /**
     * Inflates a fresh filter layout on each call and points the popup view fields at its
     * children. Selection fields from earlier popups are not reset here.
     */
    public FilterPopupWindow createFilterPopup() {
        View contentView = LayoutInflater.from(getContext()).inflate(com.pelravex.app.R.layout.layout_find_house_filter_view, null);
        final FilterPopupWindow popup = FilterPopupWindow.create(contentView, -1, -1);
        popup.getPopupWindow().setAnimationStyle(com.pelravex.app.R.style.pop_animation);

        wholeRentView = (TextView) contentView.findViewById(com.pelravex.app.R.id.tv_whole);
        groupRentView = (TextView) contentView.findViewById(com.pelravex.app.R.id.tv_group);

        priceView1 = (TextView) contentView.findViewById(com.pelravex.app.R.id.tv_money_01);
        priceView2 = (TextView) contentView.findViewById(com.pelravex.app.R.id.tv_money_02);
        priceView3 = (TextView) contentView.findViewById(com.pelravex.app.R.id.tv_money_03);
        priceView4 = (TextView) contentView.findViewById(com.pelravex.app.R.id.tv_money_04);
        priceView5 = (TextView) contentView.findViewById(com.pelravex.app.R.id.tv_money_05);
        priceView6 = (TextView) contentView.findViewById(com.pelravex.app.R.id.tv_money_06);

        layoutView1 = (TextView) contentView.findViewById(com.pelravex.app.R.id.tv_room_1);
        layoutView2 = (TextView) contentView.findViewById(com.pelravex.app.R.id.tv_room_2);
        layoutView3 = (TextView) contentView.findViewById(com.pelravex.app.R.id.tv_room_3);
        layoutView4 = (TextView) contentView.findViewById(com.pelravex.app.R.id.tv_room_4);

        orientation1View = (TextView) contentView.findViewById(com.pelravex.app.R.id.tv_orientation1);
        orientation2View = (TextView) contentView.findViewById(com.pelravex.app.R.id.tv_orientation2);
        orientation3View = (TextView) contentView.findViewById(com.pelravex.app.R.id.tv_orientation3);
        orientation4View = (TextView) contentView.findViewById(com.pelravex.app.R.id.tv_orientation4);
        orientation5View = (TextView) contentView.findViewById(com.pelravex.app.R.id.tv_orientation5);

        clearButton = (Button) contentView.findViewById(com.pelravex.app.R.id.bt_clear);
        confirmButton = (Button) contentView.findViewById(com.pelravex.app.R.id.bt_ok);

        // Binding comes after every lookup above because each handler reads these fields.
        bindFilterClicks(popup);

        // This close control dismisses without notifying the listener, so choices already written
        // to searchBean and filterParams stay in place.
        contentView.findViewById(com.pelravex.app.R.id.bt_out).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });

        return popup;
    }

    /**
     * Each option writes its value at tap time, not at confirm, into both searchBean and
     * filterParams. Tapping an unselected option selects it and unmarks the previous one in its
     * group. Tapping the selected option unmarks it and writes the group's empty value, 0 or "0".
     */
    private void bindFilterClicks(final FilterPopupWindow popup) {
        wholeRentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The select branch runs unless this exact view is both the stored choice and
                // still selected. For example, after the clear button unmarks it, the stored
                // reference remains but isSelected is false, so the next tap selects it again.
                if (selectedRentModeView == null || selectedRentModeView != wholeRentView || !wholeRentView.isSelected()) {
                    selectRentMode(wholeRentView);
                    // Whole rent writes 1 and group rent writes 2; deselecting either writes 0.
                    searchBean.setRent_mode(1);
                    filterParams.put("rent_mode",1);
                }else {
                    wholeRentView.setSelected(false);
                    searchBean.setRent_mode(0);
                    filterParams.put("rent_mode",0);
                }
            }
        });

        groupRentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedRentModeView == null || selectedRentModeView != groupRentView || !groupRentView.isSelected()) {
                    selectRentMode(groupRentView);
                    searchBean.setRent_mode(2);
                    filterParams.put("rent_mode",2);
                }else {
                    groupRentView.setSelected(false);
                    searchBean.setRent_mode(0);
                    filterParams.put("rent_mode",0);
                }
            }
        });

        // Price bands run 0–1500, 1500–3000, 3000–5000, 5000–10000 and 10000–20000, and the last
        // starts at 20000. Deselecting any band writes 0 for both bounds.
        priceView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedPriceView == null || selectedPriceView != priceView1 || !priceView1.isSelected()) {
                    selectPrice(priceView1);
                    searchBean.setPrice_bottom(0);
                    searchBean.setPrice_top(1500);
                    filterParams.put("price_bottom",0);
                    filterParams.put("price_top",1500);
                }else {
                    priceView1.setSelected(false);
                    searchBean.setPrice_bottom(0);
                    searchBean.setPrice_top(0);
                    filterParams.put("price_bottom",0);
                    filterParams.put("price_top",0);

                }
            }
        });

        priceView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedPriceView == null || selectedPriceView != priceView2 || !priceView2.isSelected()) {
                    selectPrice(priceView2);
                    searchBean.setPrice_bottom(1500);
                    searchBean.setPrice_top(3000);
                    filterParams.put("price_bottom",1500);
                    filterParams.put("price_top",3000);
                }else {
                    priceView2.setSelected(false);
                    searchBean.setPrice_bottom(0);
                    searchBean.setPrice_top(0);
                    filterParams.put("price_bottom",0);
                    filterParams.put("price_top",0);
                }
            }
        });

        priceView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedPriceView == null || selectedPriceView != priceView3 || !priceView3.isSelected()) {
                    selectPrice(priceView3);
                    searchBean.setPrice_bottom(3000);
                    searchBean.setPrice_top(5000);
                    filterParams.put("price_bottom",3000);
                    filterParams.put("price_top",5000);
                }else {
                    priceView3.setSelected(false);
                    searchBean.setPrice_bottom(0);
                    searchBean.setPrice_top(0);
                    filterParams.put("price_bottom",0);
                    filterParams.put("price_top",0);
                }
            }
        });

        priceView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedPriceView == null || selectedPriceView != priceView4 || !priceView4.isSelected()) {
                    selectPrice(priceView4);
                    searchBean.setPrice_bottom(5000);
                    searchBean.setPrice_top(10000);
                    filterParams.put("price_bottom",5000);
                    filterParams.put("price_top",10000);
                }else {
                    priceView4.setSelected(false);
                    searchBean.setPrice_bottom(0);
                    searchBean.setPrice_top(0);
                    filterParams.put("price_bottom",0);
                    filterParams.put("price_top",0);
                }
            }
        });

        priceView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedPriceView == null || selectedPriceView != priceView5 || !priceView5.isSelected()) {
                    selectPrice(priceView5);
                    searchBean.setPrice_bottom(10000);
                    searchBean.setPrice_top(20000);
                    filterParams.put("price_bottom",10000);
                    filterParams.put("price_top",20000);
                }else {
                    priceView5.setSelected(false);
                    searchBean.setPrice_bottom(0);
                    searchBean.setPrice_top(0);
                    filterParams.put("price_bottom",0);
                    filterParams.put("price_top",0);
                }
            }
        });

        priceView6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedPriceView == null || selectedPriceView != priceView6 || !priceView6.isSelected()) {
                    selectPrice(priceView6);
                    searchBean.setPrice_bottom(20000);
                    // The last band sets only a lower bound; price_top is 0, the same value that
                    // deselection writes.
                    searchBean.setPrice_top(0);
                    filterParams.put("price_bottom",20000);
                    filterParams.put("price_top",0);
                }else {
                    priceView6.setSelected(false);
                    searchBean.setPrice_bottom(0);
                    searchBean.setPrice_top(0);
                    filterParams.put("price_bottom",0);
                    filterParams.put("price_top",0);
                }
            }
        });

        // The layout options write their index 1 to 4, and deselecting writes 0.
        layoutView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedLayoutView == null || selectedLayoutView != layoutView1 || !layoutView1.isSelected()) {
                    selectLayout(layoutView1);
                    searchBean.setLayout(1);
                    filterParams.put("layout",1);
                }else {
                    layoutView1.setSelected(false);
                    searchBean.setLayout(0);
                    filterParams.put("layout",0);
                }
            }
        });

        layoutView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedLayoutView == null || selectedLayoutView != layoutView2 || !layoutView2.isSelected()) {
                    selectLayout(layoutView2);
                    searchBean.setLayout(2);
                    filterParams.put("layout",2);
                }else {
                    layoutView2.setSelected(false);
                    searchBean.setLayout(0);
                    filterParams.put("layout",0);
                }
            }
        });

        layoutView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedLayoutView == null || selectedLayoutView != layoutView3 || !layoutView3.isSelected()) {
                    selectLayout(layoutView3);
                    searchBean.setLayout(3);
                    filterParams.put("layout",3);
                }else {
                    layoutView3.setSelected(false);
                    searchBean.setLayout(0);
                    filterParams.put("layout",0);
                }
            }
        });

        layoutView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedLayoutView == null || selectedLayoutView != layoutView4 || !layoutView4.isSelected()) {
                    selectLayout(layoutView4);
                    searchBean.setLayout(4);
                    filterParams.put("layout",4);
                }else {
                    layoutView4.setSelected(false);
                    searchBean.setLayout(0);
                    filterParams.put("layout",0);
                }
            }
        });

        // Each orientation writes a fixed four-character code to both searchBean and filterParams,
        // and deselecting writes "0".
        orientation1View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedDirectionView == null || selectedDirectionView != orientation1View || !orientation1View.isSelected()) {
                    selectDirection(orientation1View);
                    searchBean.setDirection("1000");
                    filterParams.put("direction","1000");
                }else {
                    orientation1View.setSelected(false);
                    searchBean.setDirection("0");
                    filterParams.put("direction","0");
                }
            }
        });

        orientation2View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedDirectionView == null || selectedDirectionView != orientation2View || !orientation2View.isSelected()) {
                    selectDirection(orientation2View);
                    searchBean.setDirection("0010");
                    filterParams.put("direction","0010");
                }else {
                    orientation2View.setSelected(false);
                    searchBean.setDirection("0");
                    filterParams.put("direction","0");
                }
            }
        });

        orientation3View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedDirectionView == null || selectedDirectionView != orientation3View || !orientation3View.isSelected()) {
                    selectDirection(orientation3View);
                    searchBean.setDirection("0100");
                    filterParams.put("direction","0100");
                }else {
                    orientation3View.setSelected(false);
                    searchBean.setDirection("0");
                    filterParams.put("direction","0");
                }
            }
        });

        orientation4View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedDirectionView == null || selectedDirectionView != orientation4View || !orientation4View.isSelected()) {
                    selectDirection(orientation4View);
                    searchBean.setDirection("0001");
                    filterParams.put("direction","0001");
                }else {
                    orientation4View.setSelected(false);
                    searchBean.setDirection("0");
                    filterParams.put("direction","0");
                }
            }
        });

        orientation5View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedDirectionView == null || selectedDirectionView != orientation5View || !orientation5View.isSelected()) {
                    selectDirection(orientation5View);
                    searchBean.setDirection("0011");
                    filterParams.put("direction","0011");
                }else {
                    orientation5View.setSelected(false);
                    searchBean.setDirection("0");
                    filterParams.put("direction","0");
                }
            }
        });

        // Reports type 2 when the list sheet is expanded and type 1 otherwise, then closes the
        // popup; the values were already stored by the option taps.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    mapFilterListener.onFilterChanged(2);
                } else {
                    mapFilterListener.onFilterChanged(1);
                }
                popup.dismiss();
            }
        });

        // Unmarks the chosen option in each group that has one and resets that group's searchBean
        // fields. Groups never chosen keep whatever searchBean already held.
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedRentModeView != null) {
                    selectedRentModeView.setSelected(false);
                    searchBean.setRent_mode(0);
                }

                if (selectedPriceView != null) {
                    selectedPriceView.setSelected(false);
                    searchBean.setPrice_top(0);
                    searchBean.setPrice_bottom(0);
                }

                if (selectedLayoutView != null) {
                    selectedLayoutView.setSelected(false);
                    searchBean.setLayout(0);
                }

                if (selectedDirectionView != null) {
                    selectedDirectionView.setSelected(false);
                    searchBean.setDirection("0");
                }

                // The whole map is emptied rather than filled with zeros, unlike single-option
                // deselection, which writes explicit 0 entries.
                filterParams.clear();

                // The keyword is reset too, even though no option in this popup sets it.
                searchBean.setKeyword("");

                // The popup closes before the listener is told. The report is type 3 when the list
                // sheet is expanded, else type 1.
                popup.dismiss();

                if (listSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    mapFilterListener.onFilterChanged(3);
                } else {
                    mapFilterListener.onFilterChanged(1);
                }

            }
        });
    }

    /**
     * Single-choice helper: unmarks the previous rent option, marks the new one and records it.
     * The layout, direction and price helpers below follow the same pattern for their own groups.
     */
    private void selectRentMode(TextView view) {
        if (selectedRentModeView != null) {
            selectedRentModeView.setSelected(false);
        }
        view.setSelected(true);
        selectedRentModeView = view;
    }

    private void selectLayout(TextView view) {
        if (selectedLayoutView != null) {
            selectedLayoutView.setSelected(false);
        }
        view.setSelected(true);
        selectedLayoutView = view;
    }

    private void selectDirection(TextView view) {
        if (selectedDirectionView != null) {
            selectedDirectionView.setSelected(false);
        }
        view.setSelected(true);
        selectedDirectionView = view;
    }

    private void selectPrice(TextView view) {
        if (selectedPriceView != null) {
            selectedPriceView.setSelected(false);
        }
        view.setSelected(true);
        selectedPriceView = view;
    }

    /**
     * A null argument is ignored, so an earlier listener stays active.
     */
    public void setMapFilterListener(MapFilterListener listener) {
        if (listener != null) {
            this.mapFilterListener = listener;
        }
    }

    /**
     * Stores the argument as given, null included; both lists call it when they reach their
     * footers.
     */
    public void setLoadMoreListener(PageRequestListener listener) {
        this.loadMoreListener = listener;
    }

    /**
     * level is the distance step 1 to 5 that produced zoom. For onFilterChanged, type is 1, 2 or 3
     * as sent by the confirm and clear buttons.
     */
    public interface MapFilterListener {
        void onZoomChanged(float zoom, int level);

        void onFilterChanged(int type);
    }

    /**
     * type is 1 for the first sheet's list and 2 for the full list.
     */
    public interface PageRequestListener {
        void requestPage(int type);
    }

    /**
     * Slides listInfoLayout from translation 0 down by its own height over 400 ms. The height is
     * read on the first call and reused afterwards.
     */
    public void animateListIn() {

        if (showAnimator == null) {
            showAnimator = new ObjectAnimator();
            showAnimator = ObjectAnimator.ofFloat(listInfoLayout, "translationY", 0, listInfoLayout.getHeight());
            showAnimator.setDuration(400);
        }

        showAnimator.start();

    }

    /**
     * Reverses animateListIn, moving listInfoLayout from its height back to 0 over 400 ms. It runs
     * from hideList and when the list sheet reaches collapsed.
     */
    public void animateListOut() {

        if (hideAnimator == null) {
            hideAnimator = new ObjectAnimator();
            hideAnimator = ObjectAnimator.ofFloat(listInfoLayout, "translationY", listInfoLayout.getHeight(), 0);
            hideAnimator.setDuration(400);
        }

        hideAnimator.start();
        // Because clearing happens here, closing the list sheet also drops every entry in the
        // caller's filterParams, while searchBean keeps its values.
        filterParams.clear();
    }
}
