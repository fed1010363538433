/*
 * Runs a subway-based house search screen with three parts: a bottom sheet holding a paged house
 * list, a title label that opens a listing for one community, and a full-screen filter popup. Each
 * tap in the popup writes rent mode, price range, layout or direction straight into the shared
 * ReqGetStationHouseBean. prepareView looks up the views from the root view and builds the list,
 * while the filter popup and its views are built only on the first showFilterPopup call. Paging
 * and filter confirmation go back to the owner through PageLoadListener and FilterConfirmListener.
 * showHouses loads a fresh first page and appendHouses adds later pages.
 */
package com.pelravex.app.module.find_house.subway_find_house;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.pelravex.app.R;
import com.pelravex.app.baseview.BasePresenter;
import com.pelravex.app.module.find_house.find_house_map.MapListAdapter;
import com.pelravex.app.module.search_list.SearchListActivity;
import com.pelravex.app.widget.FilterPopupWindow;
import com.pelravex.app.widget.WidgetClicks;
import com.ralrono.apartment.home.library.model.req.ReqGetStationHouseBean;
import com.ralrono.apartment.home.library.model.req.ReqHouseListBean;
import com.ralrono.apartment.home.library.model.res.MapCommunityListBean;

import java.util.List;

public class SubwayFindHouseView2 extends BasePresenter<SubwayFindHouseView> {
    private RecyclerView houseRecyclerView;
    /**
     * Public so the owner can reach the adapter directly; it is created in initRecyclerView, so it
     * stays null until prepareView has run.
     */
    public MapListAdapter adapter;
    /**
     * Called whenever the adapter asks for more rows, with no null check, so it must be set
     * through setLoadMoreListener before the list can scroll to its end.
     */
    private PageLoadListener loadMoreListener;
    private TextView communityView;
    /**
     * Set by bindTitle and read when the community label is tapped; while it is null or empty the
     * tap does nothing.
     */
    private String communityId;
    private BottomSheetBehavior bottomSheetBehavior;
    private View bottomSheetView;
    private TextView listTitleView;
    /**
     * Built once on the first showFilterPopup call and reused afterwards, so option highlights and
     * bean values carry over between openings.
     */
    private FilterPopupWindow filterPopup;

    private TextView wholeView;
    private TextView groupView;
    /**
     * Each of the four selected fields remembers the last option picked in its group, so that
     * picking another option can clear the old highlight. None is set back to null when its option
     * is deselected or cleared, which is why each toggle check also tests isSelected.
     */
    private TextView selectedRentView;
    private TextView money01View;
    private TextView money02View;
    private TextView money03View;
    private TextView money04View;
    private TextView money05View;
    private TextView money06View;
    private TextView selectedPriceView;
    private TextView layout1View;
    private TextView layout2View;
    private TextView layout3View;
    private TextView layout4View;
    private TextView selectedLayoutView;
    private TextView orientation1View;
    private TextView orientation2View;
    private TextView orientation3View;
    private TextView orientation4View;
    private TextView orientation5View;
    private TextView selectedDirectionView;

    private Button clearButton;
    private Button okButton;

    private View rootView;
    private FilterConfirmListener filterListener;
    /**
     * The same object given to the constructor; every filter tap writes into it at once, before OK
     * is pressed.
     */
    private ReqGetStationHouseBean searchBean;


    public SubwayFindHouseView2(Context context, View rootView, ReqGetStationHouseBean bean) {
        super(context);
        this.searchBean = bean;
        this.rootView = rootView;
    }

    @Override
    protected void prepareView(@Nullable Bundle savedInstanceState) {
        super.prepareView(savedInstanceState);
        communityView = rootView.findViewById(R.id.tv_community);
        listTitleView = rootView.findViewById(R.id.list_title_tv);
        // 设置 BottomSheetBehavior
        bottomSheetView = rootView.findViewById(R.id.bottom_sheet);
        // The cast requires bottom_sheet to be a direct child of a CoordinatorLayout, otherwise it
        // throws ClassCastException; a child with no behavior leaves the field null, and the
        // expand and collapse methods would then fail.
        bottomSheetBehavior =
                (BottomSheetBehavior) ((CoordinatorLayout.LayoutParams) bottomSheetView.getLayoutParams()).getBehavior();

        communityView.setOnClickListener(new WidgetClicks.SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The id comes from the last bindTitle call; without one there is no community to
                // list, so the click is ignored.
                if (!TextUtils.isEmpty(communityId)) {
                    ReqHouseListBean reqHouseListBean = new ReqHouseListBean();
                    reqHouseListBean.setCommunity_id(communityId);
                    reqHouseListBean.setFilter_type("community_list");
                    Intent intent = new Intent(getContext(), SearchListActivity.class);
                    // Intent extras are found by their exact key string, so these keys must match
                    // whatever the receiving screen reads.
                    intent.putExtra("com.pelravex.app.house.list.type.key", reqHouseListBean);
                    intent.putExtra("com.pelravex.app.action.form", "地铁找房");
                    getContext().startActivity(intent);
                }
            }
        });
        // Fills houseRecyclerView and adapter, which showHouses and appendHouses use, so
        // prepareView must have run before either is called.
        initRecyclerView();
    }

    public void expandBottomSheet() {
        // Calls setState only when the sheet is not already expanded; from collapsed, hidden or
        // dragging it moves to expanded.
        int bottomSheetBehaviorState = bottomSheetBehavior.getState();
        if (bottomSheetBehaviorState != BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    public void collapseBottomSheet() {
        int bottomSheetBehaviorState = bottomSheetBehavior.getState();
        // Acts only when the sheet is fully expanded, and then hides it instead of collapsing it
        // to its peek height; in any other state, including mid-drag, the call does nothing.
        if (bottomSheetBehaviorState == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    public void bindTitle(String title, String communityId, String houseCount) {
        this.communityId = communityId;
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        if (!TextUtils.isEmpty(houseCount)) {
            title += "（ " + houseCount + "套 ）";
        }
        listTitleView.setText(title);
    }


    public void showHouses(List<MapCommunityListBean.HouseListBean> house_list) {
        // Jumps to the top so a new result set is seen from its first row.
        houseRecyclerView.scrollToPosition(0);
        // Paging is switched back on here because an earlier loadMoreEnd leaves the adapter in the
        // ended state.
        adapter.setEnableLoadMore(true);
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setNewData(house_list);
        // The list must not be null. A first page with fewer than 10 rows is treated as the last
        // one: 7 rows call loadMoreEnd and no further requests fire, while exactly 10 rows leave
        // paging open.
        if (house_list.size() < 10) {
            adapter.loadMoreEnd();
        }
    }

    public void appendHouses(List<MapCommunityListBean.HouseListBean> house_list) {
        // An empty page marks the end. Otherwise the rows are appended and loadMoreComplete lets
        // the adapter fire onLoadMoreRequested again at the next scroll to the bottom. A non-empty
        // page shorter than 10 does not end paging here; only a later empty page stops it.
        if (house_list.isEmpty()) {
            adapter.loadMoreEnd();
        } else {
            adapter.addData(house_list);
            adapter.loadMoreComplete();
        }
    }


    private void initRecyclerView() {
        houseRecyclerView = rootView.findViewById(R.id.rv_houses);
        // The same source label is sent with the community intent in prepareView.
        adapter = new MapListAdapter("地铁找房");
        houseRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        houseRecyclerView.setAdapter(adapter);
        // The three ids name views inside quick_view_load_more that the adapter switches between
        // for the loading, failed and end states of the footer.
        adapter.setLoadMoreView(new LoadMoreView() {
            @Override
            public int getLayoutId() {
                return R.layout.quick_view_load_more;
            }

            @Override
            protected int getLoadEndViewId() {
                return R.id.load_more_load_end_view;
            }

            @Override
            protected int getLoadFailViewId() {
                return R.id.load_more_load_fail_view;
            }

            @Override
            protected int getLoadingViewId() {
                return R.id.load_more_loading_view;
            }
        });
        // Passing the RecyclerView ties the trigger to this list's scrolling; on every trigger the
        // listener is asked with the argument 1.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMoreListener.requestPage(1);
            }
        }, houseRecyclerView);
    }


    public void setLoadMoreListener(PageLoadListener listener) {
        this.loadMoreListener = listener;
    }

    /**
     * The owner's implementation fetches rows and passes them to appendHouses, whose
     * loadMoreComplete or loadMoreEnd call ends the footer's loading state.
     */
    public interface PageLoadListener {
        void requestPage(int page);
    }


    /**
     * The popup views are looked up only inside this branch, so they stay null until the first
     * call, and bindFilterListeners must run after all the lookups below.
     */
    public void showFilterPopup() {
        if (filterPopup == null) {
            View popView = LayoutInflater.from(getContext()).inflate(R.layout.layout_find_house_filter_view, null);
            filterPopup = FilterPopupWindow.create(popView, -1, -1);
            filterPopup.getPopupWindow().setAnimationStyle(R.style.pop_animation);

            wholeView = popView.findViewById(R.id.tv_whole);
            groupView = popView.findViewById(R.id.tv_group);

            money01View = popView.findViewById(R.id.tv_money_01);
            money02View = popView.findViewById(R.id.tv_money_02);
            money03View = popView.findViewById(R.id.tv_money_03);
            money04View = popView.findViewById(R.id.tv_money_04);
            money05View = popView.findViewById(R.id.tv_money_05);
            money06View = popView.findViewById(R.id.tv_money_06);

            layout1View = popView.findViewById(R.id.tv_room_1);
            layout2View = popView.findViewById(R.id.tv_room_2);
            layout3View = popView.findViewById(R.id.tv_room_3);
            layout4View = popView.findViewById(R.id.tv_room_4);

            orientation1View = popView.findViewById(R.id.tv_orientation1);
            orientation2View = popView.findViewById(R.id.tv_orientation2);
            orientation3View = popView.findViewById(R.id.tv_orientation3);
            orientation4View = popView.findViewById(R.id.tv_orientation4);
            orientation5View = popView.findViewById(R.id.tv_orientation5);

            clearButton = popView.findViewById(R.id.bt_clear);
            okButton = popView.findViewById(R.id.bt_ok);

            bindFilterListeners(filterPopup);

            // The out button only dismisses the popup. It does not call onConfirm, yet any option
            // taps already made remain written in searchBean.
            popView.findViewById(R.id.bt_out).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    filterPopup.dismiss();
                }
            });
        }
        // Shown centred over the root view on every call, reusing the same popup instance and its
        // selection state.
        filterPopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }


    /**
     * Each option listener toggles. Tapping the option that is both remembered and highlighted
     * clears its highlight and writes "0" to its bean field. Tapping any other option, or the
     * remembered one after it was cleared, highlights it through the group's select method, which
     * unhighlights the previous choice, and writes that option's value.
     */
    private void bindFilterListeners(final FilterPopupWindow popup) {
        wholeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedRentView != null && selectedRentView == wholeView && wholeView.isSelected()) {
                    wholeView.setSelected(false);
                    // "0" is the rent mode written for no selection; the whole option writes "1"
                    // and the group option writes "2".
                    searchBean.setRent_mode("0");
                } else {
                    selectRentOption(wholeView);
                    searchBean.setRent_mode("1");
                }
            }
        });
        groupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedRentView != null && selectedRentView == groupView && groupView.isSelected()) {
                    groupView.setSelected(false);
                    searchBean.setRent_mode("0");
                } else {
                    selectRentOption(groupView);
                    searchBean.setRent_mode("2");
                }
            }
        });
        money01View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Price options set both bounds as strings. For example, the third option gives
                // bottom "3000" and top "5000", and clearing any price option sets both bounds to
                // "0".
                if (selectedPriceView != null && selectedPriceView == money01View && money01View.isSelected()) {
                    money01View.setSelected(false);
                    searchBean.setPrice_bottom("0");
                    searchBean.setPrice_top("0");
                } else {
                    selectPriceOption(money01View);
                    searchBean.setPrice_bottom("0");
                    searchBean.setPrice_top("1500");
                }
            }
        });
        money02View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedPriceView != null && selectedPriceView == money02View && money02View.isSelected()) {
                    money02View.setSelected(false);
                    searchBean.setPrice_bottom("0");
                    searchBean.setPrice_top("0");
                } else {
                    selectPriceOption(money02View);
                    searchBean.setPrice_bottom("1500");
                    searchBean.setPrice_top("3000");
                }
            }
        });
        money03View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedPriceView != null && selectedPriceView ==money03View && money03View.isSelected()) {
                    money03View.setSelected(false);
                    searchBean.setPrice_bottom("0");
                    searchBean.setPrice_top("0");
                } else {
                    selectPriceOption(money03View);
                    searchBean.setPrice_bottom("3000");
                    searchBean.setPrice_top("5000");
                }
            }
        });
        money04View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedPriceView != null && selectedPriceView ==money04View && money04View.isSelected()) {
                    money04View.setSelected(false);
                    searchBean.setPrice_bottom("0");
                    searchBean.setPrice_top("0");
                } else {
                    selectPriceOption(money04View);
                    searchBean.setPrice_bottom("5000");
                    searchBean.setPrice_top("10000");
                }
            }
        });
        money05View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedPriceView != null && selectedPriceView == money05View && money05View.isSelected()) {
                    money05View.setSelected(false);
                    searchBean.setPrice_bottom("0");
                    searchBean.setPrice_top("0");
                } else {
                    selectPriceOption(money05View);
                    searchBean.setPrice_bottom("10000");
                    searchBean.setPrice_top("20000");
                }
            }
        });
        money06View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedPriceView != null && selectedPriceView ==money06View && money06View.isSelected()) {
                    money06View.setSelected(false);
                    searchBean.setPrice_bottom("0");
                    searchBean.setPrice_top("0");
                } else {
                    // The last price option writes a bottom of "20000" and a top of "0", which is
                    // the same top value that a cleared price writes.
                    selectPriceOption(money06View);
                    searchBean.setPrice_bottom("20000");
                    searchBean.setPrice_top("0");
                }
            }
        });

        layout1View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Layout options write "1" to "4" in order, and "0" when the highlighted one is
                // cleared.
                if (selectedLayoutView != null && selectedLayoutView ==layout1View && layout1View.isSelected()) {
                    layout1View.setSelected(false);
                    searchBean.setLayout("0");
                } else {
                    selectLayoutOption(layout1View);
                    searchBean.setLayout("1");
                }
            }
        });
        layout2View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedLayoutView != null && selectedLayoutView ==layout2View && layout2View.isSelected()) {
                    layout2View.setSelected(false);
                    searchBean.setLayout("0");
                } else {
                    selectLayoutOption(layout2View);
                    searchBean.setLayout("2");
                }
            }
        });
        layout3View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedLayoutView != null && selectedLayoutView == layout3View && layout3View.isSelected()) {
                    layout3View.setSelected(false);
                    searchBean.setLayout("0");
                } else {
                    selectLayoutOption(layout3View);
                    searchBean.setLayout("3");
                }
            }
        });
        layout4View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedLayoutView != null && selectedLayoutView == layout4View && layout4View.isSelected()) {
                    layout4View.setSelected(false);
                    searchBean.setLayout("0");
                } else {
                    selectLayoutOption(layout4View);
                    searchBean.setLayout("4");
                }
            }
        });

        orientation1View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Direction codes are four-character strings passed to setDirection as they stand,
                // while clearing writes the single character "0" rather than a four-character
                // code.
                if (selectedDirectionView != null && selectedDirectionView == orientation1View && orientation1View.isSelected()) {
                    orientation1View.setSelected(false);
                    searchBean.setDirection("0");
                } else {
                    selectDirectionOption(orientation1View);
                    searchBean.setDirection("1000");
                }
            }
        });
        orientation2View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedDirectionView != null && selectedDirectionView == orientation2View && orientation2View.isSelected()) {
                    orientation2View.setSelected(false);
                    searchBean.setDirection("0");
                } else {
                    selectDirectionOption(orientation2View);
                    searchBean.setDirection("0010");
                }
            }
        });
        orientation3View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedDirectionView != null && selectedDirectionView == orientation3View && orientation3View.isSelected()) {
                    orientation3View.setSelected(false);
                    searchBean.setDirection("0");
                } else {
                    selectDirectionOption(orientation3View);
                    searchBean.setDirection("0100");
                }
            }
        });
        orientation4View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedDirectionView != null && selectedDirectionView == orientation4View && orientation4View.isSelected()) {
                    orientation4View.setSelected(false);
                    searchBean.setDirection("0");
                } else {
                    selectDirectionOption(orientation4View);
                    searchBean.setDirection("0001");
                }
            }
        });
        orientation5View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedDirectionView != null && selectedDirectionView == orientation5View && orientation5View.isSelected()) {
                    orientation5View.setSelected(false);
                    searchBean.setDirection("0");
                } else {
                    selectDirectionOption(orientation5View);
                    searchBean.setDirection("0011");
                }
            }
        });

        // onConfirm runs before the popup closes, and filterListener has no null check, so
        // setFilterListener must be given a listener before the popup's buttons are used.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterListener.onConfirm();
                popup.dismiss();
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only groups with a remembered option are reset. A group never tapped keeps
                // whatever value the bean held when it came in through the constructor.
                if (selectedRentView != null) {
                    selectedRentView.setSelected(false);
                    searchBean.setRent_mode("0");
                }

                if (selectedPriceView != null) {
                    selectedPriceView.setSelected(false);
                    searchBean.setPrice_top("0");
                    searchBean.setPrice_bottom("0");
                }

                if (selectedLayoutView != null) {
                    selectedLayoutView.setSelected(false);
                    searchBean.setLayout("0");
                }

                if (selectedDirectionView != null) {
                    selectedDirectionView.setSelected(false);
                    searchBean.setDirection("0");
                }

                // Unlike OK, clear dismisses first and then calls onConfirm, so the owner is
                // notified after every touched group is back at "0".
                popup.dismiss();

                filterListener.onConfirm();
            }
        });
    }

    /**
     * The four select methods share one pattern: unhighlight the group's previous choice,
     * highlight the new one, remember it. While selection only goes through these methods, at most
     * one view per group is highlighted; reselecting the same view just sets it false and then
     * true.
     */
    private void selectRentOption(TextView selected) {
        if (selectedRentView != null) {
            selectedRentView.setSelected(false);
        }
        selected.setSelected(true);
        selectedRentView = selected;
    }

    private void selectLayoutOption(TextView selected) {
        if (selectedLayoutView != null) {
            selectedLayoutView.setSelected(false);
        }
        selected.setSelected(true);
        selectedLayoutView = selected;
    }

    private void selectDirectionOption(TextView selected) {
        if (selectedDirectionView != null) {
            selectedDirectionView.setSelected(false);
        }
        selected.setSelected(true);
        selectedDirectionView = selected;
    }

    private void selectPriceOption(TextView selected) {
        if (selectedPriceView != null) {
            selectedPriceView.setSelected(false);
        }
        selected.setSelected(true);
        selectedPriceView = selected;
    }

    /**
     * A null listener is ignored and the previous one stays, so this method cannot unset it.
     */
    public void setFilterListener(FilterConfirmListener listener) {
        if (listener != null) {
            this.filterListener = listener;
        }
    }

    /**
     * Called by both OK and clear, each time after the bean has already been updated.
     */
    public interface FilterConfirmListener {
        void onConfirm();
    }
}
