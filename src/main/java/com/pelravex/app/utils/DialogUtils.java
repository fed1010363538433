/*
 * Builds the app's popups and dialogs: full-screen FilterPopupWindow overlays for a five-column
 * icon grid, a permission prompt, an image described by a DialogBean and a map-app chooser, plus a
 * bottom dialog for a phone number, a blocking progress dialog and an inflated state view. Each
 * builder inflates a layout, finds its views and wires click listeners that dismiss the window
 * before or after their action. showProgressDialog calls show itself; the other builders make no
 * show call of their own and return the window to the caller. Several builders record their root
 * view in the shared trackedViews list.
 */
package com.pelravex.app.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelravex.app.R;
import com.pelravex.app.kotlin.library.image.ImageLoader2;
import com.pelravex.app.widget.BaseAdapter;
import com.pelravex.app.widget.BottomDialog;
import com.pelravex.app.widget.FilterPopupWindow;
import com.pelravex.app.widget.WidgetClicks.SafeClickListener;
import com.ruffian.library.widget.RImageView;
import com.ralrono.apartment.home.library.imageload.ImageLoad;
import com.ralrono.apartment.home.library.model.res.DialogBean;
import com.ralrono.apartment.home.library.model.res.house_detail.HouseFurnitureBean;
import com.ralrono.apartment.home.library.utils.AppInfo;
import com.ralrono.apartment.home.library.utils.DensityUtils;
import com.ralrono.apartment.home.library.utils.SharedPrefsHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class DialogUtils {

    /**
     * Invoked by showWechatDialog once the confirm button has started the call and dismissed the
     * dialog.
     */
    public interface ConfirmCallback {
        void onConfirm();
    }

    /**
     * Shared, public and static; builders append the root views they inflate, held weakly so the
     * list does not keep closed popups alive, and no code in this class reads or removes entries.
     */
    public static List<WeakReference<View>> trackedViews = new ArrayList<>();

    /**
     * Builds a full-screen popup whose list shows each bean's title and icon; the close area
     * dismisses it.
     */
    public static FilterPopupWindow showFurnitureDialog(Context context, List<HouseFurnitureBean> rightBeans) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_introd_more_view, null);
        final FilterPopupWindow popupWindow = FilterPopupWindow.create(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        trackedViews.add(new WeakReference<>(view));
        RecyclerView recycle = view.findViewById(R.id.recycle);
        RelativeLayout mCloseRelativeLayout = view.findViewById(R.id.rl_close);

        mCloseRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Five cells per row; the decoration below adds the vertical spacing between rows.
        recycle.setLayoutManager(new GridLayoutManager(context, 5));
        recycle.setAdapter(new BaseAdapter<HouseFurnitureBean>(R.layout.adapter_introd_more_view, rightBeans) {
            @Override
            protected void convert(BaseViewHolder helper, HouseFurnitureBean item) {
                super.convert(helper, item);
                helper.setText(R.id.tv_title, item.getTitle());
                ImageView imageView = helper.getView(R.id.im);
                ImageLoader2.loadImage(CommonUtils.formatImageUrl(item.getIcon(), 3, true), imageView);
            }
        });
        recycle.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull  Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every cell, first row included, gets a 20 dp gap above it, converted to pixels
                // with the captured context.
                outRect.top = DensityUtils.dp2px(context, 20f);
            }
        });
        // No show call is made here; the caller displays the returned popup.
        return popupWindow;
    }

    /**
     * Shows a spinner that neither the back key nor an outside touch can close, so the caller must
     * dismiss the returned dialog.
     */
    public static ProgressDialog showProgressDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.show();
        if (dialog.getWindow() != null) {
            // Color 0 is fully transparent, so only the custom layout below is visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        // Called after show because show creates the dialog with ProgressDialog's own layout,
        // which this call then replaces.
        dialog.setContentView(R.layout.progress_dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * pageType 1, 2 and 3 each pick an image and a default hint; any other value leaves both as
     * the layout defines them.
     */
    public static View createStateView(Context context, int pageType, String content) {
        View view = LayoutInflater.from(context).inflate(R.layout.global_layout_view, null);
        trackedViews.add(new WeakReference<>(view));
        ImageView im = view.findViewById(R.id.im);
        TextView tvHint = view.findViewById(R.id.tv_hint);
        RelativeLayout rootLayout = view.findViewById(R.id.rl_bg);
        if (pageType == 1) {
            im.setImageResource(R.mipmap.im_net_error);
            // TextUtils.isEmpty is true for null as well as an empty string, so either falls back
            // to the built-in hint.
            if (TextUtils.isEmpty(content)) {
                tvHint.setText("网络不给力，请点击屏幕重试");
            } else {
                tvHint.setText(content);
            }
        } else if (pageType == 2) {
            im.setImageResource(R.mipmap.im_no_data);
            if (TextUtils.isEmpty(content)) {
                tvHint.setText("小主，您访问的页面暂无数据");
            } else {
                tvHint.setText(content);
            }
        } else if (pageType == 3) {
            im.setImageResource(R.mipmap.im_error);
            if (TextUtils.isEmpty(content)) {
                tvHint.setText("您访问的页面可能离开了地球");
            } else {
                tvHint.setText(content);
            }
        }
        return view;
    }

    /**
     * This popup's view is not added to trackedViews; it only offers to leave or to open settings.
     */
    public static FilterPopupWindow showPermissionDialog(Activity activity) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_permiss_dialog_view, null);
        final FilterPopupWindow popupWindow = FilterPopupWindow.create(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView tvHint = contentView.findViewById(R.id.tv_phone);
        tvHint.setText("示例应用需要您打开相应权限，\n以便您能正常使用");
        // Cancel closes the popup and finishes the calling activity, so declining the prompt
        // leaves that screen.
        contentView.findViewById(R.id.btn_cancel).setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                popupWindow.dismiss();
                activity.finish();
            }
        });
        contentView.findViewById(R.id.btn_sure).setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                popupWindow.dismiss();
                // Confirm closes the popup first, then opens the app's system settings page
                // through CommonUtils.
                CommonUtils.openAppSettings(activity);
            }
        });
        return popupWindow;
    }


    /**
     * The bean supplies the image URL, the action fired on tap and the click_cancel flag read
     * below.
     */
    public static FilterPopupWindow showHomeDialog(Context context, final DialogBean bean) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_hoem_dialog_view, null);
        final FilterPopupWindow popupWindow = FilterPopupWindow.create(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Sets the enter and exit animation on the wrapped PopupWindow; it takes effect the next
        // time the popup is shown.
        popupWindow.getPopupWindow().setAnimationStyle(R.style.pop_animation3);
        trackedViews.add(new WeakReference<>(contentView));
        RImageView im = contentView.findViewById(R.id.im);

        ImageLoad.newInstance.with(context).setModel(CommonUtils.formatImageUrl(bean.getPic(), 2, true)).into(im);
        im.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The action runs before the flag is stored and before the popup is dismissed.
                SkipHelper.openByAction(context, bean.getAction_type(), bean.getAction(), "");
                // When click_cancel is 1 and a picture URL exists, true is saved under the URL
                // itself as the key, so a later lookup with the same URL finds it.
                if (!TextUtils.isEmpty(bean.getPic()) && bean.getClick_cancel() == 1) {
                    SharedPrefsHelper.putBoolean2(bean.getPic(), true);
                }
                popupWindow.dismiss();
            }
        });
        contentView.findViewById(R.id.rl_close).setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                popupWindow.dismiss();
            }
        });
        return popupWindow;
    }


    /**
     * Each map button starts navigation to the given coordinates and then dismisses the popup;
     * cancel only dismisses.
     */
    public static FilterPopupWindow showMapChooser(Context context, final double lat, final double lng) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_map_dialog_view, null);
        final FilterPopupWindow popupWindow = FilterPopupWindow.create(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        trackedViews.add(new WeakReference<>(contentView));
        Button button1 = contentView.findViewById(R.id.btn_baidu);
        Button button2 = contentView.findViewById(R.id.btn_gaode);
        Button button3 = contentView.findViewById(R.id.btn_cancel);
        // btn_gaode is hidden when the checked package is not installed; btn_baidu is shown
        // without any such check.
        if (!AppInfo.isPackageInstalled("com.autonavi.minimap")) {
            button2.setVisibility(View.GONE);
        }
        button3.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                popupWindow.dismiss();
            }
        });
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This helper receives lng before lat, while the one for btn_gaode below receives
                // lat before lng.
                SkipHelper.startBaiduNavi(context, lng, lat);
                popupWindow.dismiss();
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SkipHelper.startAmapNavi(context, lat, lng);
                popupWindow.dismiss();
            }
        });
        return popupWindow;
    }


    /**
     * phone is displayed in tv_phone and dialled on confirm; callback must be non-null because
     * confirm calls it without a check.
     */
    public static BottomDialog showWechatDialog(Context context, final String phone, final ConfirmCallback callback) {
        BottomDialog dialog = BottomDialog.create(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_wechat_view, null);
        dialog.setView(view);
        TextView tvWechatId = view.findViewById(R.id.tv_phone);
        tvWechatId.setText(phone);
        Button button1 = view.findViewById(R.id.btn_sure);
        View button2 = view.findViewById(R.id.btn_cancel);
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs event 24 through SkipHelper before dialling.
                SkipHelper.trackUmEvent(24, "");
                CommonUtils.callPhone(context, phone);
                dialog.dismiss();
                // Runs after dismiss, so the callback sees the dialog already closed.
                callback.onConfirm();
            }
        });
        // Cancel only dismisses; the callback is not invoked.
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }
}
