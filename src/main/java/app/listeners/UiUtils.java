/*
 * Holds static UI helpers: a language table, a modal error alert and edge-to-edge system bar
 * setup. setTransparentSystemBars is the entry point for the bars. It turns off decor fitting and
 * makes both bars transparent. It then calls applySystemBarAppearance to pick light or dark bar
 * icons from the night-mode setting, and finally installs an insets listener on the first child of
 * the content view. Both bar methods return early, with no effect, when the activity is finishing
 * or has no window. LanguageDialogFragment reads LANGUAGES and depends on its fixed three-string
 * row layout.
 */
package app.listeners;

import android.content.res.Configuration;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsetsController;

import app.support.DialogCloseListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowInsetsControllerCompat;
import com.welrino.android.ItemListActivity;
import com.welrino.android.R;
import androidx.core.view.SoftwareKeyboardControllerCompat;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;

/**
 * The class is abstract so it cannot be instantiated, and all of its members are static. Each
 * LANGUAGES row must be exactly three strings in the order native name, code, English name.
 * LanguageDialogFragment steps by 3 from offsets 0 and 1 and divides the length by 3. One missing
 * or extra entry shifts every later row, pairs labels with the wrong codes and breaks the no-match
 * test.
 */
public abstract class UiUtils {
    // Triples of native name, language code and English name
    public static final String[] LANGUAGES = new String[]{
            "Afrikaans (Suid-Afrika)",
            "af-ZA",
            "Afrikaans (South Africa)",
            "አማርኛ (ኢትዮጵያ)",
            "am-ET",
            "Amharic (Ethiopia)",
            "\u0540\u0561\u0575 (\u0540\u0561\u0575\u0561\u057d\u057f\u0561\u0576)",
            "hy-AM",
            "Armenian (Armenia)",
            "Azərbaycan (Azərbaycan)",
            "az-AZ",
            "Azerbaijani (Azerbaijan)",
            "Bahasa Indonesia (Indonesia)",
            "id-ID",
            "Indonesian (Indonesia)",
            "Bahasa Melayu (Malaysia)",
            "ms-MY",
            "Malay (Malaysia)",
            "বাংলা (বাংলাদেশ)",
            "bn-BD",
            "Bengali (Bangladesh)",
            "বাংলা (ভারত)",
            "bn-IN",
            "Bengali (India)",
            "Català (Espanya)",
            "ca-ES",
            "Catalan (Spain)",
            "Čeština (Česká republika)",
            "cs-CZ",
            "Czech (Czech Republic)",
            "Dansk (Danmark)",
            "da-DK",
            "Danish (Denmark)",
            "Deutsch (Deutschland)",
            "de-DE",
            "German (Germany)",
            "English (Australia)",
            "en-AU",
            "English (Australia)",
            "English (Canada)",
            "en-CA",
            "English (Canada)",
            "English (Ghana)",
            "en-GH",
            "English (Ghana)",
            "English (Great Britain)",
            "en-GB",
            "English (United Kingdom)",
            "English (India)",
            "en-IN",
            "English (India)",
            "English (Ireland)",
            "en-IE",
            "English (Ireland)",
            "English (Kenya)",
            "en-KE",
            "English (Kenya)",
            "English (New Zealand)",
            "en-NZ",
            "English (New Zealand)",
            "English (Nigeria)",
            "en-NG",
            "English (Nigeria)",
            "English (Philippines)",
            "en-PH",
            "English (Philippines)",
            "English (South Africa)",
            "en-ZA",
            "English (South Africa)",
            "English (Tanzania)",
            "en-TZ",
            "English (Tanzania)",
            "English (United States)",
            "en-US",
            "English (United States)",
            "Español (Argentina)",
            "es-AR",
            "Spanish (Argentina)",
            "Español (Bolivia)",
            "es-BO",
            "Spanish (Bolivia)",
            "Español (Chile)",
            "es-CL",
            "Spanish (Chile)",
            "Español (Colombia)",
            "es-CO",
            "Spanish (Colombia)",
            "Español (Costa Rica)",
            "es-CR",
            "Spanish (Costa Rica)",
            "Español (Ecuador)",
            "es-EC",
            "Spanish (Ecuador)",
            "Español (El Salvador)",
            "es-SV",
            "Spanish (El Salvador)",
            "Español (España)",
            "es-ES",
            "Spanish (Spain)",
            "Español (Estados Unidos)",
            "es-US",
            "Spanish (United States)",
            "Español (Guatemala)",
            "es-GT",
            "Spanish (Guatemala)",
            "Español (Honduras)",
            "es-HN",
            "Spanish (Honduras)",
            "Español (México)",
            "es-MX",
            "Spanish (Mexico)",
            "Español (Nicaragua)",
            "es-NI",
            "Spanish (Nicaragua)",
            "Español (Panamá)",
            "es-PA",
            "Spanish (Panama)",
            "Español (Paraguay)",
            "es-PY",
            "Spanish (Paraguay)",
            "Español (Perú)",
            "es-PE",
            "Spanish (Peru)",
            "Español (Puerto Rico)",
            "es-PR",
            "Spanish (Puerto Rico)",
            "Español (República Dominicana)",
            "es-DO",
            "Spanish (Dominican Republic)",
            "Español (Uruguay)",
            "es-UY",
            "Spanish (Uruguay)",
            "Español (Venezuela)",
            "es-VE",
            "Spanish (Venezuela)",
            "Euskara (Espainia)",
            "eu-ES",
            "Basque (Spain)",
            "Filipino (Pilipinas)",
            "fil-PH",
            "Filipino (Philippines)",
            "Français (Canada)",
            "fr-CA",
            "French (Canada)",
            "Français (France)",
            "fr-FR",
            "French (France)",
            "Galego (Espa\u00f1a)",
            "gl-ES",
            "Galician (Spain)",
            "ქართული (საქართველო)",
            "ka-GE",
            "Georgian (Georgia)",
            "ગુજરાતી (ભારત)",
            "gu-IN",
            "Gujarati (India)",
            "Hrvatski (Hrvatska)",
            "hr-HR",
            "Croatian (Croatia)",
            "IsiZulu (Ningizimu Afrika)",
            "zu-ZA",
            "Zulu (South Africa)",
            "Íslenska (Ísland)",
            "is-IS",
            "Icelandic (Iceland)",
            "Italiano (Italia)",
            "it-IT",
            "Italian (Italy)",
            "Jawa (Indonesia)",
            "jv-ID",
            "Javanese (Indonesia)",
            "ಕನ್ನಡ (ಭಾರತ)",
            "kn-IN",
            "Kannada (India)",
            "\u1797\u17b6\u179f\u17b6\u1781\u17d2\u1798\u17c2\u179a (\u1780\u1798\u17d2\u1796\u17bb\u1787\u17b6)",
            "km-KH",
            "Khmer (Cambodia)",
            "ລາວ (ລາວ)",
            "lo-LA",
            "Lao (Laos)",
            "Latviešu (latviešu)",
            "lv-LV",
            "Latvian (Latvia)",
            "Lietuvių (Lietuva)",
            "lt-LT",
            "Lithuanian (Lithuania)",
            "Magyar (Magyarország)",
            "hu-HU",
            "Hungarian (Hungary)",
            "മലയാളം (ഇന്ത്യ)",
            "ml-IN",
            "Malayalam (India)",
            "मराठी (भारत)",
            "mr-IN",
            "Marathi (India)",
            "Nederlands (Nederland)",
            "nl-NL",
            "Dutch (Netherlands)",
            "नेपाली (नेपाल)",
            "ne-NP",
            "Nepali (Nepal)",
            "Norsk bokmål (Norge)",
            "nb-NO",
            "Norwegian Bokmål (Norway)",
            "Polski (Polska)",
            "pl-PL",
            "Polish (Poland)",
            "Português (Brasil)",
            "pt-BR",
            "Portuguese (Brazil)",
            "Português (Portugal)",
            "pt-PT",
            "Portuguese (Portugal)",
            "Română (România)",
            "ro-RO",
            "Romanian (Romania)",
            "\u0dc3\u0dd2\u0d82\u0dc4\u0dbd (\u0dc1\u0dca\u0dbb\u0dd3 \u0dbd\u0d82\u0d9a\u0dcf\u0dc0)",
            "si-LK",
            "Sinhala (Srilanka)",
            "Slovenčina (Slovensko)",
            "sk-SK",
            "Slovak (Slovakia)",
            "Slovenščina (Slovenija)",
            "sl-SI",
            "Slovenian (Slovenia)",
            "Urang (Indonesia)",
            "su-ID",
            "Sundanese (Indonesia)",
            "Swahili (Tanzania)",
            "sw-TZ",
            "Swahili (Tanzania)",
            "Swahili (Kenya)",
            "sw-KE",
            "Swahili (Kenya)",
            "Suomi (Suomi)",
            "fi-FI",
            "Finnish (Finland)",
            "Svenska (Sverige)",
            "sv-SE",
            "Swedish (Sweden)",
            "தமிழ் (இந்தியா)",
            "ta-IN",
            "Tamil (India)",
            "தமிழ் (சிங்கப்பூர்)",
            "ta-SG",
            "Tamil (Singapore)",
            "தமிழ் (இலங்கை)",
            "ta-LK",
            "Tamil (Sri Lanka)",
            "தமிழ் (மலேசியா)",
            "ta-MY",
            "Tamil (Malaysia)",
            "తెలుగు (భారతదేశం)",
            "te-IN",
            "Telugu (India)",
            "Tiếng Việt (Việt Nam)",
            "vi-VN",
            "Vietnamese (Vietnam)",
            "Türkçe (Türkiye)",
            "tr-TR",
            "Turkish (Turkey)",
            "اردو (پاکستان)",
            "ur-PK",
            "Urdu (Pakistan)",
            "اردو (بھارت)",
            "ur-IN",
            "Urdu (India)",
            "Ελληνικά (Ελλάδα)",
            "el-GR",
            "Greek (Greece)",
            "Български (България)",
            "bg-BG",
            "Bulgarian (Bulgaria)",
            "Русский (Россия)",
            "ru-RU",
            "Russian (Russia)",
            "Српски (Србија)",
            "sr-RS",
            "Serbian (Serbia)",
            "Українська (Україна)",
            "uk-UA",
            "Ukrainian (Ukraine)",
            "Қазақ (Қазақстан)",
            "kk-KZ",
            "Kazakh (Kazakhstan)",
            "עברית (ישראל)",
            "he-IL",
            "Hebrew (Israel)",
            "العربية (إسرائيل)",
            "ar-IL",
            "Arabic (Israel)",
            "العربية (الأردن)",
            "ar-JO",
            "Arabic (Jordan)",
            "العربية (الإمارات)",
            "ar-AE",
            "Arabic (United Arab Emirates)",
            "العربية (البحرين)",
            "ar-BH",
            "Arabic (Bahrain)",
            "العربية (الجزائر)",
            "ar-DZ",
            "Arabic (Algeria)",
            "العربية (السعودية)",
            "ar-SA",
            "Arabic (Saudi Arabia)",
            "العربية (العراق)",
            "ar-IQ",
            "Arabic (Iraq)",
            "العربية (الكويت)",
            "ar-KW",
            "Arabic (Kuwait)",
            "العربية (المغرب)",
            "ar-MA",
            "Arabic (Morocco)",
            "العربية (تونس)",
            "ar-TN",
            "Arabic (Tunisia)",
            "العربية (عُمان)",
            "ar-OM",
            "Arabic (Oman)",
            "العربية (فلسطين)",
            "ar-PS",
            "Arabic (State of Palestine)",
            "العربية (قطر)",
            "ar-QA",
            "Arabic (Qatar)",
            "العربية (لبنان)",
            "ar-LB",
            "Arabic (Lebanon)",
            "العربية (مصر)",
            "ar-EG",
            "Arabic (Egypt)",
            "فارسی (ایران)",
            "fa-IR",
            "Persian (Iran)",
            "हिन्दी (भारत)",
            "hi-IN",
            "Hindi (India)",
            "ไทย (ประเทศไทย)",
            "th-TH",
            "Thai (Thailand)",
            "한국어 (대한민국)",
            "ko-KR",
            "Korean (South Korea)",
            "國語 (台灣)",
            "cmn-Hant-TW",
            "Chinese, Mandarin (Traditional, Taiwan)",
            "廣東話 (香港)",
            "yue-Hant-HK",
            "Chinese, Cantonese (Traditional, Hong Kong)",
            "日本語（日本）",
            "ja-JP",
            "Japanese (Japan)",
            "普通話 (香港)",
            "cmn-Hans-HK",
            "Chinese, Mandarin (Simplified, Hong Kong)",
            "普通话 (中国大陆)",
            "cmn-Hans-CN",
            "Chinese, Mandarin (Simplified, China)"
    };

    /**
     * Shows a modal alert with the error title and description, the platform alert icon and a
     * single OK button, whose handler is a DialogCloseListener built with 23. show() builds and
     * displays the dialog at once, so call this on the UI thread while listActivity is still
     * alive.
     */
    public static void showErrorDialog(final ItemListActivity listActivity) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(listActivity);
        builder.setTitle(R.string.error_title);
        builder.setMessage(R.string.error_desc);
        builder.setPositiveButton(android.R.string.ok, new DialogCloseListener(23));
        // The icon id goes straight into the builder's AlertParams, which the builder reads when
        // show() creates the dialog.
        builder.P.iconId = android.R.drawable.ic_dialog_alert;
        builder.show();
    }

    /**
     * Sets the contrast of status and navigation bar icons from the night-mode bits of the
     * activity configuration. Outside dark theme the bars get the light appearance, meaning dark
     * icons meant for light content. In dark theme they get the reverse. The method can be called
     * on its own, and setTransparentSystemBars also calls it after the bar colors change.
     */
    public static void applySystemBarAppearance(AppCompatActivity activity) {
        // Check  if the activity is finishing or if the window is not valid
        if (activity.isFinishing() || activity.getWindow() == null) {
            return;
        }

        Window window = activity.getWindow();
        // uiMode packs several fields into one int. Masking with UI_MODE_NIGHT_MASK keeps only the
        // night bits, so only UI_MODE_NIGHT_YES counts as dark. NIGHT_NO and NIGHT_UNDEFINED both
        // give light bars.
        boolean isDarkTheme = (activity.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;

        // The decor view is the window's top-level view, and the keyboard controller is built
        // around it.
        View rootView = window.getDecorView();
        // Use  the correct controller to apply the appearance
        WindowInsetsControllerCompat.Impl controller;
        // One keyboard controller wraps the decor view and is shared by whichever controller is built below.
        SoftwareKeyboardControllerCompat keyboardController = new SoftwareKeyboardControllerCompat(rootView);
        // The implementation is picked by API level, newest first. The order matters because each
        // lower check also matches newer devices, so testing a lower level first would hide the
        // newer implementation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // getInsetsController exists only from API 30, which the enclosing check guarantees.
            // After construction the Impl30 also has its window field set to this window.
            WindowInsetsController insetsController = window.getInsetsController();

            controller = new WindowInsetsControllerCompat.Impl30(insetsController, keyboardController);

            ((WindowInsetsControllerCompat.Impl30) controller).window = window;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            controller = new WindowInsetsControllerCompat.Impl26(window, keyboardController);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The platform added light status bar icons at API 23 and light navigation bar icons
            // only at API 26. That is why 23 to 25 gets its own branch, apart from 26 to 29.
            controller = new WindowInsetsControllerCompat.Impl23(window, keyboardController);
        } else {
            // Below API 23 the platform has no light system bar flag at all.
            controller = new WindowInsetsControllerCompat.Impl20(window, keyboardController);
        }

        // Light system bar appearance unless the dark theme is active
        controller.setAppearanceLightStatusBars(!isDarkTheme);
        // Both bars use the same theme test, so they always switch together.
        controller.setAppearanceLightNavigationBars(!isDarkTheme);
    }

    /**
     * Makes the activity draw edge to edge behind transparent system bars. The steps run in order:
     * decor fitting is turned off first so content can lay out under the bars, then the bars are
     * made transparent, then icon contrast is set to match the theme, and last an insets listener
     * is attached.
     */
    public static void setTransparentSystemBars(AppCompatActivity activity) {
        // The finishing and null-window guards make this a silent no-op rather than a crash, for
        // example when it is called during teardown.
        if (activity.isFinishing()) {
            return;
        }

        Window window = activity.getWindow();
        if (window == null) {
            return;
        }

        // With decor fitting off, the window no longer pads content for the system bars, so
        // content lays out under them.
        WindowCompat.setDecorFitsSystemWindows(window, false);

        // android.R.color.transparent is fully clear, so each bar shows whatever is drawn beneath
        // it.
        window.setStatusBarColor(activity.getResources().getColor(android.R.color.transparent));
        window.setNavigationBarColor(activity.getResources().getColor(android.R.color.transparent));

        // This call repeats the finishing and window checks, which have already passed here.
        applySystemBarAppearance(activity);

        // android.R.id.content holds the view given to setContentView. If no content view has been
        // set yet, getChildAt(0) returns null and no listener is attached, so call this after
        // setContentView.
        ViewGroup rootView = activity.findViewById(android.R.id.content);

        View firstChild = rootView.getChildAt(0);
        if (firstChild != null) {
            // Only the first child of the content view gets the listener. ViewCompat keeps one
            // such listener per view, so calling this again replaces the earlier one on that
            // child.
            OnApplyWindowInsetsListener insetsListener = new OnApplyWindowInsetsListener(20);
            ViewCompat.setOnApplyWindowInsetsListener(firstChild, insetsListener);
        }
    }
}
