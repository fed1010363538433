// Stand-in for BGAPhotoPicker 1.2 BGAPhotoPickerUtil: shows a short toast with a string resource, using
// the running application's context.
package cn.bingoogolapple.photopicker.util;

import android.app.Application;
import android.widget.Toast;

public class BGAPhotoPickerUtil {

    private BGAPhotoPickerUtil() {
    }

    public static void show(int resId) {
        Application app = currentApplication();
        Toast.makeText(app, app.getString(resId), Toast.LENGTH_SHORT).show();
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no running application to show a toast with", e);
        }
    }
}
