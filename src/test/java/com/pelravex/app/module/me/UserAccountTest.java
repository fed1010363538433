/*
 * Robolectric tests of a new user's profile changes (nickname, password, phone binding and
 * avatar), each made on its own screen. setUp starts the server and creates a fresh account with
 * ScreenTests.registerNewUser, and the phone test expects that account's phone to be prefilled.
 * Each flow first triggers its local check toasts and then the server path, waiting with waitFor
 * for the screen to finish. The password and phone changes both end logged out. The avatar tests
 * drive the pick, crop and camera intents through ShadowActivity, feeding results back with
 * receiveResult.
 */
package com.pelravex.app.module.me;

import static com.pelravex.app.module.ScreenTests.click;
import static com.pelravex.app.module.ScreenTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.pelravex.app.R;
import com.pelravex.app.apiserver.ApiServerStub;
import com.pelravex.app.module.ScreenTests;
import com.pelravex.app.module.login.LoginActivity;
import com.pelravex.app.module.me.user_info.UserInfoActivity;
import com.pelravex.app.module.me.user_info.change_name.ChangeNameActivity;
import com.pelravex.app.module.me.user_info.change_password.ChangPassWordeActivity;
import com.pelravex.app.module.me.user_info.change_phone.ChangePhoneActivity;
import com.ralrono.apartment.home.library.config.AppCache;

import com.ralrono.apartment.home.library.model.res.UserInfoBean;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The avatar, nickname, password and phone changes of a logged-in user, as the profile screen opens them. */
@RunWith(RobolectricTestRunner.class)
public class UserAccountTest {

    /**
     * The phone of the account made in setUp. The phone test expects it in et_phone and derives
     * the new number from it.
     */
    private String phone;

    @Before
    public void setUp() throws Exception {
        ScreenTests.startServer();
        phone = ScreenTests.registerNewUser();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @After
    public void tearDown() throws Exception {
        ScreenTests.cleanUp();
    }

    @Test
    public void nicknameIsSavedAndCached() throws Exception {
        ChangeNameActivity activity = Robolectric.buildActivity(ChangeNameActivity.class).setup().get();
        click(activity.findViewById(R.id.tv_save));
        // An empty name is refused with a toast.
        assertEquals("请输入您的用户名", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.et_name, "新名字");
        click(activity.findViewById(R.id.tv_save));
        waitFor(activity::isFinishing);
        // The new name is read back from AppCache, so a successful save must also update the
        // cached user.
        assertEquals("新名字", AppCache.getUser().getNickname());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void passwordChangeChecksThenLogsOut() throws Exception {
        ChangPassWordeActivity activity = Robolectric.buildActivity(ChangPassWordeActivity.class).setup().get();
        type(activity, R.id.et_old_pass, ScreenTests.PASSWORD);
        type(activity, R.id.et_new_pass, "abc999");
        // The new password and its repeat differ by one character, so the mismatch toast comes
        // first.
        type(activity, R.id.et_again_pass, "abc998");
        click(activity.findViewById(R.id.bt_ok));
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        // Both fields are set to the old password, so the next check compares the new password
        // against the old one.
        type(activity, R.id.et_new_pass, ScreenTests.PASSWORD);
        type(activity, R.id.et_again_pass, ScreenTests.PASSWORD);
        click(activity.findViewById(R.id.bt_ok));
        assertEquals("新密码不能和老密码一致", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.et_new_pass, "abc999");
        type(activity, R.id.et_again_pass, "abc999");
        click(activity.findViewById(R.id.bt_ok));
        waitFor(activity::isFinishing);
        assertFalse(AppCache.isLogin());
        assertEquals("密码修改成功，请重新登录", ShadowToast.getTextOfLatestToast());
        // Once logged out, the screen starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void phoneIsVerifiedThenTheNewOneBound() throws Exception {
        ChangePhoneActivity activity = Robolectric.buildActivity(ChangePhoneActivity.class).setup().get();
        // The account's current phone is expected to be prefilled before anything is typed.
        assertEquals(phone, ((EditText) activity.findViewById(R.id.et_phone)).getText().toString());
        click(activity.findViewById(R.id.bt_binding));
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());

        click(activity.findViewById(R.id.tv_send_code));
        waitFor(() -> ((TextView) activity.findViewById(R.id.tv_send_code)).getText().toString().contains("重新获取"));
        type(activity, R.id.et_code, ApiServerStub.lastSmsCode(phone));
        click(activity.findViewById(R.id.bt_binding));
        // Once the old phone is verified, the button reads 绑定新手机 and et_phone is cleared for the
        // new number.
        waitFor(() -> "绑定新手机".equals(((TextView) activity.findViewById(R.id.bt_binding)).getText().toString()));
        assertEquals("", ((EditText) activity.findViewById(R.id.et_phone)).getText().toString());

        // Keeps the old number's last four digits; for example, 13712345678 gives 13600005678,
        // still 11 digits.
        String newPhone = "1360000" + phone.substring(7);
        type(activity, R.id.et_phone, newPhone);
        click(activity.findViewById(R.id.tv_send_code));
        waitFor(() -> ApiServerStub.lastSmsCode(newPhone) != null);
        type(activity, R.id.et_code, ApiServerStub.lastSmsCode(newPhone));
        click(activity.findViewById(R.id.bt_binding));
        waitFor(activity::isFinishing);
        // Rebinding the phone ends the session, just as the password change does.
        assertFalse(AppCache.isLogin());
        assertEquals("手机号换绑成功,请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void avatarFromTheGalleryIsCroppedUploadedAndSaved() throws Exception {
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // The storage permission is granted, so the choose-photo tap goes straight to the pick
        // intent.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(activity.findViewById(R.id.item_header));
        // The photo choices appear in a separate window, which ScreenTests.onTopWindow searches.
        click(ScreenTests.onTopWindow(R.id.bt_choosePhoto));
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        File picked = new File(Environment.getExternalStorageDirectory(), "picked.png");
        // A real 400 by 300 PNG is written to external storage, so the screen has an actual file
        // to crop.
        try (OutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returning the picked file's Uri as the result data moves the screen on to the crop
        // request.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // The crop app writes its 200 x 200 result where the intent asks.
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The screen must ask for 200 as outputX; a result of 0 would mean the extra is missing.
        assertEquals(200, crop.intent.getIntExtra("outputX", 0));
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes the cropped picture as the crop app would, through the content resolver at the
        // EXTRA_OUTPUT Uri the screen chose.
        try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result intent is empty, because the picture is already at the output Uri.
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent());

        // The wait ends once the cached avatar URL ends in .jpg.
        waitFor(() -> AppCache.getUser().getAvatar().endsWith(".jpg"));
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // The saved URL serves the uploaded picture.
        try (InputStream in = new URL(AppCache.getUser().getAvatar()).openStream()) {
            // A width of 200 matches the cropped bitmap rather than the 400-wide pick, so the
            // upload carried the cropped file.
            assertEquals(200, BitmapFactory.decodeStream(in).getWidth());
        }
    }

    @Test
    public void cameraStartsOncePerScreen() throws Exception {
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // Storage and camera permissions are both granted, so the take-photo tap starts the camera
        // straight away.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(activity.findViewById(R.id.item_header));
        click(ScreenTests.onTopWindow(R.id.bt_takePhoto));
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera intent must carry an output Uri for the shot.
        assertTrue(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT) != null);
        click(ScreenTests.onTopWindow(R.id.bt_takePhoto));
        // A second tap while the first shot is still pending starts nothing.
        assertEquals(null, shadowOf(activity).getNextStartedActivityForResult());
        // a cancelled shot lets the user take another
        shadowOf(activity).receiveResult(camera, Activity.RESULT_CANCELED, null);
        click(ScreenTests.onTopWindow(R.id.bt_takePhoto));
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }
}
