/*
 * Builds the avatar chooser popup, whose buttons hand control back to the view's permission
 * requests. It also sends a new avatar URL to the server and, on success, reports that same URL
 * back to the view. A toast shows whether the upload succeeded or failed.
 */
package com.pelravex.app.module.me.user_info;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.pelravex.app.R;
import com.pelravex.app.baseview.BasePresenter;
import com.pelravex.app.widget.FilterPopupWindow;
import com.pelravex.app.widget.WidgetClicks.SafeClickListener;
import com.ralrono.apartment.home.library.api.ApiManager;
import com.ralrono.apartment.home.library.api.ApiObserver;
import com.ralrono.apartment.home.library.utils.ToastUtils;

import java.util.LinkedHashMap;

/**
 * 个人信息。
 */

public class UserInfoPresenter extends BasePresenter<UserInfoView> {

    public UserInfoPresenter(Context context) {
        super(context);
    }


    public FilterPopupWindow createAvatarPopup() {
        // Inflated with no parent, so the layout is attached only when the popup is shown.
        final View contentView = LayoutInflater.from(getContext())
                .inflate(R.layout.layout_user_header_view, null);
        final FilterPopupWindow popup = FilterPopupWindow.create(contentView, -1, -1);

        contentView.findViewById(R.id.cancleBtn)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popup.dismiss();
                    }
                });

        // The gallery button uses SafeClickListener, while the camera button uses a plain
        // listener; repeated camera launches are held back by the activity's canLaunchCamera flag.
        contentView.findViewById(R.id.bt_choosePhoto).setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                view.requestGalleryPermission();
            }
        });
        contentView.findViewById(R.id.bt_takePhoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.requestCameraPermission();
            }
        });

        return popup;
    }

    /**
     * avatarPath is final so handleResponse can pass on the path that was sent; the server's
     * response string is not used.
     */
    public void uploadAvatar(final String avatarPath) {
        LinkedHashMap<String, Object> param = new LinkedHashMap<>();
        param.put("pic_path", avatarPath);
        ApiManager.newInstance.getUserChangeAvatar(param, new ApiObserver<String>(this) {
            @Override
            protected void handleResponse(String avatarResponse) {
              view.onAvatarUploaded(avatarPath);
               ToastUtils.showShortNow("上传成功");

            }

            @Override
            public void onError(Throwable e) {
                // The base observer's error handling runs before the failure toast.
                super.onError(e);
                ToastUtils.showShortNow("上传失败");
            }
        });
    }

}
