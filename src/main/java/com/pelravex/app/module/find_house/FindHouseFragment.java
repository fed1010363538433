/*
 * Collects house-search filters from tap-to-toggle chips and a two-thumb price slider, and writes
 * each choice into one lazily created ReqHouseListBean that the commit button passes to
 * SkipHelper.openByType. Rent mode, layout and orientation are each a single-choice group, and
 * each group remembers its current chip in its own field; the live and brand chips share a fourth
 * group. A select* helper clears the remembered chip before marking the new one, and tapping the
 * marked chip again clears it and writes that group's reset value. initData uses the bound
 * seekBar, so it relies on view binding having run first.
 */
package com.pelravex.app.module.find_house;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelravex.app.R;
import com.pelravex.app.baseview.BasePresenter;
import com.pelravex.app.baseview.BaseMVPFragment;
import com.pelravex.app.utils.SkipHelper;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.ralrono.apartment.home.library.model.req.ReqHouseListBean;

public class FindHouseFragment extends BaseMVPFragment implements FindHouseView {


    @BindView(R.id.tv_whole)
    TextView tvWhole;
    @BindView(R.id.tv_group)
    TextView tvGroup;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_tow)
    TextView tvTow;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.tv_four)
    TextView tvFour;
    @BindView(R.id.tv_orientation1)
    TextView tvOrientation1;
    @BindView(R.id.tv_orientation2)
    TextView tvOrientation2;
    @BindView(R.id.tv_orientation3)
    TextView tvOrientation3;
    @BindView(R.id.tv_orientation4)
    TextView tvOrientation4;
    @BindView(R.id.tv_orientation5)
    TextView tvOrientation5;
    @BindView(R.id.tv_min)
    TextView tvMin;
    @BindView(R.id.tv_max)
    TextView tvMax;
    @BindView(R.id.tv_live)
    TextView tvLive;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.bt_commit)
    Button btCommit;
    @BindView(R.id.seekBar)
    RangeSeekBar seekBar;
    @BindView(R.id.rel_main)
    RelativeLayout rel_main;

    /**
     * Last chip chosen in each single-choice group. The field keeps pointing at the chip after it
     * is tapped off, which is why the toggle checks also test isSelected(): a chip that is
     * remembered but not selected goes back through the select path.
     */
    private TextView selectedRentModeView;
    private TextView selectedLayoutView;
    private TextView selectedDirectionView;
    private TextView selectedFilterView;

    /**
     * Slider positions truncated to whole steps, where each step is 100 in price. Both start at 0,
     * so a first callback whose left value truncates to 0 leaves the min label and price_bottom
     * untouched.
     */
    private int minPriceIndex;
    private int maxPriceIndex;

    private ReqHouseListBean houseListBean;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter, so overriding that one method changes the presenter this
        // fragment gets.
        return newPresenter();
    }

    public static FindHouseFragment newInstance() {
        return new FindHouseFragment();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find_house;
    }

    protected FindHousePresenter newPresenter() {
        return new FindHousePresenter(context);
    }

    @Override
    protected void initData() {
        // Both thumbs report through one callback. Each side is written only when its truncated
        // index changed, so dragging one thumb does not rewrite the other side's label or bean
        // field.
        seekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                if (minPriceIndex != (int) leftValue) {
                    minPriceIndex = (int) leftValue;
                    // Zero shows as a bare 0 and any other value gets the ¥ prefix. For example,
                    // leftValue 12.7 casts to 12, shows ¥ 1200 and sets price_bottom to 1200.
                    if (minPriceIndex == 0) {
                        tvMin.setText(String.valueOf(minPriceIndex * 100));
                    } else {
                        tvMin.setText("¥ " + String.valueOf(minPriceIndex * 100));
                    }
                    getFilterBean().setPrice_bottom(minPriceIndex * 100);
                }
                if (maxPriceIndex != (int) rightValue) {
                    maxPriceIndex = (int) rightValue;
                    // This compares the raw float rather than the index, so only exactly 200
                    // counts as the top end, which shows 不限 and sends price_top 0. A value of
                    // 199.6 casts to 199 and sends 19900.
                    if (rightValue == 200) {
                        tvMax.setText("不限");
                        getFilterBean().setPrice_top(0);
                    } else {
                        tvMax.setText(String.valueOf("¥ " + maxPriceIndex * 100));
                        getFilterBean().setPrice_top(maxPriceIndex * 100);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });
    }

    @OnClick({R.id.tv_whole, R.id.tv_group, R.id.tv_one, R.id.tv_tow, R.id.tv_three, R.id.tv_four, R.id.tv_orientation1, R.id.tv_orientation2, R.id.tv_orientation3, R.id.tv_orientation4, R.id.tv_orientation5, R.id.bt_commit, R.id.tv_live, R.id.tv_brand})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_whole:
                // Every chip case follows the same pattern: a second tap on the chip that is
                // remembered and still selected clears it and writes the reset value, and any
                // other tap selects it through the group helper. Rent mode writes 0 when cleared,
                // 1 for tvWhole and 2 for tvGroup.
                if (selectedRentModeView != null && selectedRentModeView == tvWhole && selectedRentModeView.isSelected()) {
                    tvWhole.setSelected(false);
                    getFilterBean().setRent_mode(0);
                } else {
                    selectRentMode(tvWhole);
                    getFilterBean().setRent_mode(1);
                }
                break;
            case R.id.tv_group:
                if (selectedRentModeView != null && selectedRentModeView == tvGroup && tvGroup.isSelected()) {
                    tvGroup.setSelected(false);
                    getFilterBean().setRent_mode(0);
                } else {
                    selectRentMode(tvGroup);
                    getFilterBean().setRent_mode(2);
                }
                break;
            case R.id.tv_one:
                // Layout writes 1 to 4 to match the tapped chip, and 0 when the chip is cleared.
                if (selectedLayoutView != null && selectedLayoutView == tvOne && tvOne.isSelected()) {
                    tvOne.setSelected(false);
                    getFilterBean().setLayout(0);
                } else {
                    selectLayout(tvOne);
                    getFilterBean().setLayout(1);
                }
                break;
            case R.id.tv_tow:
                if (selectedLayoutView != null && selectedLayoutView == tvTow && tvTow.isSelected()) {
                    tvTow.setSelected(false);
                    getFilterBean().setLayout(0);
                } else {
                    selectLayout(tvTow);
                    getFilterBean().setLayout(2);
                }
                break;
            case R.id.tv_three:
                if (selectedLayoutView != null && selectedLayoutView == tvThree && tvThree.isSelected()) {
                    tvThree.setSelected(false);
                    getFilterBean().setLayout(0);
                } else {
                    selectLayout(tvThree);
                    getFilterBean().setLayout(3);
                }
                break;
            case R.id.tv_four:
                if (selectedLayoutView != null && selectedLayoutView == tvFour && tvFour.isSelected()) {
                    tvFour.setSelected(false);
                    getFilterBean().setLayout(0);
                } else {
                    selectLayout(tvFour);
                    getFilterBean().setLayout(4);
                }
                break;
            case R.id.tv_orientation1:
                // Direction is a string. Each orientation chip writes its own four-character code,
                // and clearing any of them writes "0".
                if (selectedDirectionView != null && selectedDirectionView == tvOrientation1 && tvOrientation1.isSelected()) {
                    tvOrientation1.setSelected(false);
                    getFilterBean().setDirection("0");
                } else {
                    selectDirection(tvOrientation1);
                    getFilterBean().setDirection("1000");
                }
                break;
            case R.id.tv_orientation2:
                if (selectedDirectionView != null && selectedDirectionView == tvOrientation2 && tvOrientation2.isSelected()) {
                    tvOrientation2.setSelected(false);
                    getFilterBean().setDirection("0");
                } else {
                    selectDirection(tvOrientation2);
                    getFilterBean().setDirection("0010");
                }
                break;
            case R.id.tv_orientation3:
                if (selectedDirectionView != null && selectedDirectionView == tvOrientation3 && tvOrientation3.isSelected()) {
                    tvOrientation3.setSelected(false);
                    getFilterBean().setDirection("0");
                } else {
                    selectDirection(tvOrientation3);
                    getFilterBean().setDirection("0100");
                }
                break;
            case R.id.tv_orientation4:
                if (selectedDirectionView != null && selectedDirectionView == tvOrientation4 && tvOrientation4.isSelected()) {
                    tvOrientation4.setSelected(false);
                    getFilterBean().setDirection("0");
                } else {
                    selectDirection(tvOrientation4);
                    getFilterBean().setDirection("0001");
                }
                break;
            case R.id.tv_orientation5:
                if (selectedDirectionView != null && selectedDirectionView == tvOrientation5 && tvOrientation5.isSelected()) {
                    tvOrientation5.setSelected(false);
                    getFilterBean().setDirection("0");
                } else {
                    selectDirection(tvOrientation5);
                    getFilterBean().setDirection("0011");
                }
                break;
            case R.id.bt_commit:
                // The same bean instance is passed every time, so choices made before an earlier
                // commit carry into the next one.
                SkipHelper.openByType(context, 2, getFilterBean());
                break;
            case R.id.tv_live:
                // Live and brand share selectedFilterView, so choosing one deselects the other.
                // Choosing either one also resets the other's field: live sets brand_type "0" and
                // brand sets list_id "0". Clearing a chip resets only filter_type and its own
                // field.
                if (tvLive != null && selectedFilterView == tvLive && tvLive.isSelected()) {
                    tvLive.setSelected(false);
                    getFilterBean().setFilter_type("normal");
                    getFilterBean().setList_id("0");
                } else {
                    selectFilter(tvLive);
                    getFilterBean().setFilter_type("list");
                    getFilterBean().setList_id("26");
                    getFilterBean().setBrand_type("0");
                }
                break;
            case R.id.tv_brand:
                if (tvBrand != null && selectedFilterView == tvBrand && tvBrand.isSelected()) {
                    tvBrand.setSelected(false);
                    getFilterBean().setFilter_type("normal");
                    getFilterBean().setBrand_type("0");
                } else {
                    selectFilter(tvBrand);
                    getFilterBean().setFilter_type("brand");
                    getFilterBean().setBrand_type("3");
                    getFilterBean().setList_id("0");
                }
                break;
        }
    }

    /**
     * Created on first use and then reused for every filter write and every commit for as long as
     * this fragment instance lives.
     */
    private ReqHouseListBean getFilterBean() {
        if (houseListBean == null) {
            houseListBean = new ReqHouseListBean();
        }
        return houseListBean;
    }


    /**
     * The same steps repeat in all four select helpers. The previous chip is unselected before the
     * new one is selected and remembered, so at most one chip per group shows as selected.
     */
    private void selectRentMode(TextView textView) {
        if (selectedRentModeView != null) {
            selectedRentModeView.setSelected(false);
        }
        textView.setSelected(true);
        selectedRentModeView = textView;
    }

    private void selectLayout(TextView textView) {
        if (selectedLayoutView != null) {
            selectedLayoutView.setSelected(false);
        }
        textView.setSelected(true);
        selectedLayoutView = textView;
    }

    private void selectDirection(TextView textView) {
        if (selectedDirectionView != null) {
            selectedDirectionView.setSelected(false);
        }
        textView.setSelected(true);
        selectedDirectionView = textView;
    }

    private void selectFilter(TextView textView) {
        if (selectedFilterView != null) {
            selectedFilterView.setSelected(false);
        }
        textView.setSelected(true);
        selectedFilterView = textView;
    }
}
