/*
 * Shows the signed-in user's avatar, nickname and masked phone number from AppCache, and opens
 * separate screens to edit the name, phone and password. An avatar change starts with a header
 * click, which lazily builds the presenter's chooser popup and an ImageUtils helper. The popup's
 * buttons call back into requestGalleryPermission or requestCameraPermission, and a granted
 * permission launches the picker or camera. onActivityResult chains that result into a crop,
 * decodes the cropped image, saves it, and uploads it with OssHelp. The upload callback hands the
 * resulting URL to the presenter, which calls onAvatarUploaded to update the cache and redraw.
 * EventBus registration in initData is paired with unregistration in onDestroy.
 */
package com.pelravex.app.module.me.user_info;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.util.BGAPhotoPickerUtil;

import com.pelravex.app.R;
import com.pelravex.app.baseview.BaseMVPActivity;
import com.pelravex.app.module.me.user_info.change_name.ChangeNameActivity;
import com.pelravex.app.module.me.user_info.change_password.ChangPassWordeActivity;
import com.pelravex.app.module.me.user_info.change_phone.ChangePhoneActivity;
import com.pelravex.app.utils.CommonUtils;
import com.pelravex.app.utils.ImageUtils;
import com.pelravex.app.utils.SkipHelper;
import com.pelravex.app.widget.FilterPopupWindow;
import com.pelravex.app.widget.MeItmeLayout2;
import com.pelravex.app.kotlin.library.image.ImageLoader2;
import com.ruffian.library.widget.RImageView;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ralrono.apartment.home.library.config.ApiConfig;
import com.ralrono.apartment.home.library.config.AppCache;
import com.ralrono.apartment.home.library.imageload.ImageLoad;
import com.ralrono.apartment.home.library.model.EventBean;
import com.ralrono.apartment.home.library.model.res.UserInfoBean;
import com.ralrono.apartment.home.library.oss.OssHelp;
import com.ralrono.apartment.home.library.utils.Logger;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserInfoActivity extends BaseMVPActivity<UserInfoPresenter> implements UserInfoView {

    @BindView(R.id.im_header)
    RImageView imHeader;
    @BindView(R.id.item_header)
    RelativeLayout itemHeader;
    @BindView(R.id.item_name)
    MeItmeLayout2 itemName;
    @BindView(R.id.item_phone)
    MeItmeLayout2 itemPhone;
    @BindView(R.id.item_password)
    MeItmeLayout2 itemPassword;
    @BindView(R.id.linMain)
    LinearLayout linMain;
    @BindView(R.id.item_untied_wechat)
    MeItmeLayout2 itemUntiedWechat;
    @BindView(R.id.toolbar)
    Toolbar toolBar;
    /**
     * Request codes separate the three results handled in onActivityResult: both gallery and
     * camera results start a crop, and that crop returns under REQUEST_CROP.
     */
    private static final int REQUEST_GALLERY = 1;
    private static final int REQUEST_CAMERA = 2;
    private static final int REQUEST_CROP = 3;

    /**
     * Created in initData, so neither permission request may run before initData has run.
     */
    private RxPermissions rxPermissions;
    /**
     * Holds the most recent permission subscription so onDestroy can dispose it.
     */
    private Disposable permissionDisposable;
    /**
     * Cleared when the camera is started and set again when its result returns, so the permission
     * callback starts it at most once at a time.
     */
    private boolean canLaunchCamera = true;
    /**
     * Built on the first header click and reused afterwards; it is dismissed again once the server
     * accepts a new avatar.
     */
    private FilterPopupWindow avatarPopup;
    /**
     * Supplies the gallery and camera intents, the camera image path, the crop intent and its
     * outputUri, and saveBitmap. Its state goes through onSaveInstanceState so a pending camera or
     * crop result can still find its files after the activity is recreated.
     */
    private ImageUtils photoHelper;


    @Override
    protected UserInfoPresenter createPresenter() {
        return new UserInfoPresenter(context);
    }

    @Override
    protected void initData() {
        setStatusBarColor(android.R.color.white);
        toolBar.setTitle("");
        setSupportActionBar(toolBar);
        toolBar.setNavigationIcon(R.mipmap.back);
        // Events are delivered on the main thread to onEvent until onDestroy unregisters this
        // activity.
        EventBus.getDefault().register(this);
        // RxPermissions needs the host activity, so this cast assumes context is this activity.
        rxPermissions = new RxPermissions((UserInfoActivity) context);
        loadUserInfo();
    }

    /**
     * Reads AppCache.getUser() on every call, so it shows whatever the cache holds at that moment.
     * It runs at start-up and again whenever an event with id 3 arrives.
     */
    private void loadUserInfo() {
        ImageLoad.newInstance
                .with(this)
                .setModel(AppCache.getUser().getAvatar())
                .setPlaceholder(R.mipmap.head_portrait1)
                .circle(false)
                .setError(R.mipmap.head_portrait1)
                .into(imHeader);
        itemName.setTvInfo(AppCache.getUser().getNickname());
        // The phone number goes through CommonUtils.maskPhone before it is shown.
        itemPhone.setTvInfo(CommonUtils.maskPhone(AppCache.getUser().getPhone_bind()));
    }

    @Override
    protected boolean useStatusBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar is installed as the support action bar, so its navigation icon arrives here
        // as android.R.id.home. The method finishes and still falls through to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean bean) {
        // Id 3 re-reads the cache; this activity posts that id itself in onAvatarUploaded, so it
        // also receives its own event. Id 8 closes the screen, and any other id is ignored.
        switch (bean.getId()) {
            case 3:
                loadUserInfo();
                break;
            case 8:
                finish();
                break;
        }
    }

    @OnClick({R.id.item_header, R.id.item_name, R.id.item_phone, R.id.item_password, R.id.item_untied_wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_header:
                // The popup and the helper are created together on the first click only, so later
                // clicks reuse the same ImageUtils and any file state it holds.
                if (avatarPopup == null) {
                    avatarPopup = presenter.createAvatarPopup();
                    // Working files go in a "pelravex" folder at the root of external storage,
                    // which is why both pickers ask for WRITE_EXTERNAL_STORAGE.
                    File file = new File(Environment.getExternalStorageDirectory(), "pelravex");
                    photoHelper = new ImageUtils(file);
                }
                // The popup is centred over linMain with zero offsets.
                avatarPopup.showAtLocation(linMain, Gravity.CENTER, 0, 0);
                break;
            case R.id.item_name:
                // These screens are started without waiting for a result; this screen refreshes
                // only when an event with id 3 arrives.
                SkipHelper.startActivity(context, ChangeNameActivity.class);
                break;
            case R.id.item_phone:
                SkipHelper.startActivity(context, ChangePhoneActivity.class);
                break;
            case R.id.item_password:
                SkipHelper.startActivity(context, ChangPassWordeActivity.class);
                break;
            case R.id.item_untied_wechat:

                break;
        }
    }

    @Override
    public void requestGalleryPermission() {
        // requestEach emits one Permission per requested permission; only one is requested here,
        // so each request launches the gallery at most once.
        permissionDisposable = rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            // 用户已经同意该权限
                            startActivityForResult(photoHelper.getGalleryIntent(), REQUEST_GALLERY);
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                        } else {
                            // 用户拒绝了该权限，并且选中『不再询问』

                        }
                    }
                });
    }

    @Override
    public void requestCameraPermission() {
        try {
            // requestEachCombined emits a single Permission that is granted only when both storage
            // and camera are granted. If building the request throws, the catch shows the
            // take-photo-not-supported toast.
            permissionDisposable = rxPermissions.requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                            if (permission.granted) {
                                // 用户已经同意该权限
                                if (canLaunchCamera) {
                                    // The flag is cleared before launching and set again in
                                    // onActivityResult for REQUEST_CAMERA whatever the result
                                    // code, so a cancelled capture still allows another attempt.
                                    canLaunchCamera = false;
                                    startActivityForResult(photoHelper.getCameraIntent(), REQUEST_CAMERA);
                                }
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                            } else {
                                // 用户拒绝了该权限，并且选中『不再询问』

                            }
                        }
                    });
        } catch (Exception e) {
            BGAPhotoPickerUtil.show(R.string.bga_pp_not_support_take_photo);
        }
    }

    @Override
    public void onAvatarUploaded(String avatarUrl) {
        // Runs after the presenter's server call succeeds, so the chooser closes only once the new
        // path is accepted.
        if (avatarPopup != null) {
            avatarPopup.dismiss();
        }

        // The cached bean is edited and stored back before the image reload below, because that
        // reload reads the avatar from AppCache.getUser() rather than from avatarUrl.
        UserInfoBean bean = AppCache.getUserInfo();
        bean.getUser_info().setAvatar(avatarUrl);
        AppCache.setUserInfo(bean);
        // Every subscriber registered for EventBean gets id 3, including this activity, which then
        // reloads the name and phone as well.
        EventBus.getDefault().post(new EventBean(3));
        ImageLoader2.loadImage(AppCache.getUser().getAvatar(), imHeader, R.mipmap.head_portrait1);
        // The working file is removed only on this success path.
        photoHelper.deleteTempFile();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Passes the helper as it stands, which is still null if the header was never clicked.
        ImageUtils.saveState(photoHelper, outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // After recreation the lazy setup in onViewClicked has not run, so the helper is rebuilt
        // on the same folder before its saved state is applied.
        if (photoHelper == null) {
            photoHelper = new ImageUtils(new File(Environment.getExternalStorageDirectory(), "pelravex"));
        }
        ImageUtils.restoreState(photoHelper, savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Runs before the result-code check so that a cancelled or failed capture also re-enables
        // the camera.
        if (requestCode == REQUEST_CAMERA) {
            canLaunchCamera = true;
        }
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_GALLERY) {
                try {
                    // The gallery result URI is turned into a file path with
                    // ImageUtils.getPathFromUri before cropping. Any exception while building or
                    // starting the crop shows the crop-not-supported toast instead.
                    Logger.logObject("imag_url:" + ImageUtils.getPathFromUri(intent.getData()));
                    startActivityForResult(photoHelper.cropImage(ImageUtils.getPathFromUri(intent.getData()), 200, 200), REQUEST_CROP);
                } catch (Exception e) {
                    BGAPhotoPickerUtil.show(R.string.bga_pp_not_support_crop);
                    e.printStackTrace();
                }
            } else if (requestCode == REQUEST_CAMERA) {
                try {
                    Logger.logObject("imag_url:" + photoHelper.getCameraImagePath());
                    // The camera wrote to the path held by photoHelper, so that same path is
                    // cropped.
                    startActivityForResult(photoHelper.cropImage(photoHelper.getCameraImagePath(), 200, 200), REQUEST_CROP);
                } catch (Exception e) {
                    BGAPhotoPickerUtil.show(R.string.bga_pp_not_support_crop);
                    e.printStackTrace();
                }

            } else if (requestCode == REQUEST_CROP) {
                // The crop result is read from photoHelper.outputUri, not from the returned
                // intent. If opening or decoding fails, bitmap stays null and nothing is uploaded.
                Bitmap bitmap = null;
                String imagPath = "";
                InputStream in = null;
                try {
                    in = context.getContentResolver().openInputStream(photoHelper.outputUri);
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (Error error) {

                } finally {
                    // The stream is closed in finally whether or not decoding succeeded.
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
                if (bitmap != null) {
                    // saveBitmap returns the saved file's path; an empty path skips the upload
                    // below.
                    imagPath = photoHelper.saveBitmap(bitmap);
                }
                if (!TextUtils.isEmpty(imagPath)) {
                    Logger.logObject("imag_url:" + imagPath + "\n" + new File(imagPath).length());
                    // OssHelp is initialised before every upload and destroyed in onDestroy.
                    OssHelp.newInstance.init(context);
                    OssHelp.newInstance.asyncPutImage(imagPath, new OssHelp.UploadCallback() {
                        @Override
                        public void onUploaded(String processedPath, String objectKey) {
                            Logger.logObject("imag_url:" + processedPath);
                            // The public URL is the OSS resource base with the object key appended
                            // and no separator added. The presenter sends it to the server and, on
                            // success, calls onAvatarUploaded.
                            presenter.uploadAvatar(ApiConfig.getOssResUrl() + objectKey);
                        }
                    });
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing stops a pending permission callback from starting an activity after this one
        // is gone.
        if (permissionDisposable != null && !permissionDisposable.isDisposed()) {
            permissionDisposable.dispose();
        }
        OssHelp.newInstance.destroy();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
