/*
 * Lets the user pick a service city. It fills a three-column grid with the cities in
 * AppCache.supportCities, shows the current location's address and city, and offers a row for
 * going back to the current location. A tap on a grid cell is handled by CitySelectAdapter, which
 * finishes this activity. The location row, the cancel button and the back key finish it here, and
 * cancel and back log the same tracking event.
 */
package com.pelravex.app.module.city_select;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelravex.app.R;
import com.pelravex.app.baseview.BasePresenter;
import com.pelravex.app.baseview.BaseMVPActivity;
import com.pelravex.app.utils.SkipHelper;
import com.pelravex.app.widget.WidgetClicks.SafeClickListener;
import com.ralrono.apartment.home.library.config.AppCache;
import com.ralrono.apartment.home.library.model.EventBean;
import com.ralrono.apartment.home.library.utils.SharedPrefsHelper;
import com.ralrono.apartment.home.library.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class CitySelectActivity extends BaseMVPActivity
{
	@BindView(R.id.cp_search_box)
	EditText cpSearchBox;
	@BindView(R.id.tv_location)
	TextView tvLocation;
	@BindView(R.id.bt_location)
	TextView btLocation;
	@BindView(R.id.recyc_city)
	RecyclerView recycCity;
	@BindView(R.id.re_location)
	RelativeLayout re_location;

	private CitySelectAdapter adapter;

	@Override
	protected BasePresenter createPresenter()
	{
		return null;
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_city_select;
	}

	@Override
	protected void initData()
	{

		tvLocation.setText(AppCache.currentLocation.getAddr());
		btLocation.setText(AppCache.currentLocation.getCity());
		// Three cells per row; the adapter gets this activity so that a cell tap can close the
		// screen.
		GridLayoutManager manager = new GridLayoutManager(context, 3);
		adapter = new CitySelectAdapter(this);
		recycCity.setLayoutManager(manager);
		recycCity.setAdapter(adapter);
		adapter.setNewData(AppCache.supportCities);

		cpSearchBox.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				// Only the initial touch-down is tracked, so one tap logs one event rather than
				// one per move event; returning false lets the EditText still handle the touch and
				// take focus.
				if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
					SkipHelper.trackUmEvent(11, "一级搜索页搜索框");
				}
				return false;
			}
		});


		 re_location.setOnClickListener(new SafeClickListener()
		 {
			 @Override
			 public void onSafeClick(View v)
			 {

			 	// The saved last city is blanked and the in-memory choice nulled before
			 	// matchCurrentCity runs, and the posted event carries whatever getSelectedCity
			 	// returns after that. When citySelected is false the screen stays open and only a
			 	// toast is shown.
			 	if(AppCache.citySelected)
				 {
					 SharedPrefsHelper.putString2("com.pelravex.app.last.sele.city", "");
					 AppCache.selectedCity = null; // 清空已选择城市
					 AppCache.matchCurrentCity();
					 EventBus.getDefault().post(new EventBean(7, AppCache.getSelectedCity()));
					 finish();
				 }
				 else
				 {
				 	ToastUtils.showShortNow("当前城市暂时未开通服务，敬请期待");
				 }

			 }
		 });
	}


	@OnClick({ R.id.btn_clear, R.id.cancel })
	public void onViewClicked(View view)
	{
		switch (view.getId())
		{
			case R.id.btn_clear:
				cpSearchBox.setText("");
				break;
			case R.id.cancel:
				SkipHelper.trackUmEvent(8, "取消");
				finish();
				break;
			default:
				break;
		}
	}


	@Override
	public void onBackPressed()
	{
		SkipHelper.trackUmEvent(8, "取消");
		super.onBackPressed();
	}
}
