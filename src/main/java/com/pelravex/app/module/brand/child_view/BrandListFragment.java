/*
 * Paged brand list for one subject. The arguments carry the subject id and a source label, which
 * together also form the cache key handed to the presenter. initData sets up the list, its spacing
 * and the load-more hook, and puts the subject id into the presenter's shared request. The page
 * counter lives here: showBrands replaces the data on page 1 and appends on later pages, and a
 * failed load rolls the counter back.
 */
package com.pelravex.app.module.brand.child_view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelravex.app.R;
import com.pelravex.app.baseview.BaseMVPFragment;
import com.ralrono.apartment.home.library.model.res.BrandListBean;
import com.ralrono.apartment.home.library.utils.DensityUtils;

import java.util.List;

/**
 * 品牌列表View页。
 */
public class BrandListFragment extends BaseMVPFragment<BrandListPresenter> implements BrandListView {


    private static String subjectIdKey = "subject_id";
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private BrandListAdapter adapter;
    /**
     * The next page requested is page+1; page 1 means the list is being replaced rather than
     * appended.
     */
    private int page = 1;

    private int subjectId;

    private String form,cacheKey;

    /**
     * Both values are read back in onAttach.
     */
    public static BrandListFragment newInstance(int subject, String form) {
        BrandListFragment fragment = new BrandListFragment();
        Bundle args = new Bundle();
        args.putInt(subjectIdKey, subject);
        args.putString("form", form);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BrandListPresenter createPresenter() {
        return new BrandListPresenter(context,cacheKey);
    }

    @Override

    public void onAttach(Context context) {
        super.onAttach(context);
        subjectId = getArguments().getInt(subjectIdKey);
        form = getArguments().getString("form");
        // Example: form "a" and subject 7 give "a7". It must be set before createPresenter reads
        // it, because the presenter keeps this key.
        cacheKey = form+subjectId;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_brand_list;
    }

    @Override
    protected void initData() {
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        recyclerview.setHasFixedSize(true);
        recyclerview.setOnFlingListener(null);
        adapter = new BrandListAdapter(form);
        recyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int linearVertical = DensityUtils.dp2px(context, 20.0F);
                int linearSuspension = DensityUtils.dp2px(context, 30.0F);
                // The first row gets 30dp above it, and each later row gets 20dp.
                if (parent.getChildLayoutPosition(view) == 0)
                    outRect.top = linearSuspension;
                else
                    outRect.top = linearVertical;
            }


        });
        recyclerview.setAdapter(adapter);
        // The presenter keeps a single request object, so the subject id set here stays for every
        // later page.
        presenter.getRequest().setSubject_id(subjectId);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The counter advances before the request, and showLoadMoreFail undoes the step if
                // the load fails.
                page += 1;
                presenter.loadPage(page);
            }
        }, recyclerview);
    }

    @Override
    public void showBrands(List<BrandListBean.BrandChildListBean> items) {
        //视图可能已销毁
        if (recyclerview == null) {
            return;
        }
        // Page 1 covers both the cached list and the first network result, each replacing what is
        // shown. Load more is turned off when the data does not fill the screen.
        if (page == 1) {
            recyclerview.scrollToPosition(0);
            adapter.setNewData(items);
            adapter.setEnableLoadMore(true);
            adapter.disableLoadMoreIfNotFullPage();
        } else {
            adapter.addData(items);
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showLoadMoreEnd() {
        adapter.loadMoreEnd();
    }

    @Override
    public void showLoadMoreFail() {
        // The failed page was not loaded, so the next retry requests it again.
        page -= 1;
        adapter.loadMoreFail();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
