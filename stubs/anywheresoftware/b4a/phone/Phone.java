// Stand-in for the B4A Phone library: device facts, the browser intent and a content chooser that
// raises "<event>_result(success, dir, fileName)" with File's "ContentDir" and the chosen URI.
package anywheresoftware.b4a.phone;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

public class Phone {
    public static String getModel() {
        return Build.MODEL;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String GetSettings(String name) {
        String value = Settings.Secure.getString(BA.applicationContext.getContentResolver(), name);
        return value == null ? "" : value;
    }

    public static class PhoneIntents {
        public static Intent OpenBrowser(String uri) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        }
    }

    public static class ContentChooser {
        private String eventName;

        public void Initialize(String eventName) {
            this.eventName = eventName.toLowerCase();
        }

        public void Show(final BA ba, String mimeType, String title) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType(mimeType);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            ba.startActivityForResult((resultCode, data) -> {
                boolean ok = resultCode == Activity.RESULT_OK && data != null && data.getData() != null;
                // the result arrives before the activity resumes
                ba.raiseEvent2(this, true, eventName + "_result", false, ok, ok ? File.CONTENT : "",
                        ok ? data.getData().toString() : "");
            }, Intent.createChooser(intent, title));
        }
    }
}
