/*
 * Callbacks the presenter makes into the user info screen.
 */
package com.pelravex.app.module.me.user_info;

/**
 * 个人信息。
 */

public interface UserInfoView {
    void requestGalleryPermission();

    void requestCameraPermission();

    void onAvatarUploaded(String avatarPath);
}
