package com.pelravex.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.ralrono.apartment.home.library.BaseApplication;
import com.ralrono.apartment.home.library.config.ApiConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Every list and banner shows its pictures through formatImageUrl: relative paths and image-host URLs get the size suffix. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CommonUtilsTest {

    @Test
    public void imageUrlsGetTheResourcePrefixAndTheSuffixOfTheirSize() {
        String res = ApiConfig.getResUrl();
        assertEquals(res + "house/a.jpg@!form_l_w", CommonUtils.formatImageUrl("/house/a.jpg", 1, true));
        assertEquals(res + "house/a.jpg@!form_m_w", CommonUtils.formatImageUrl("house/a.jpg", 2, true));
        assertEquals("https://res.image-cdn.example/a.jpg@!form_s_w",
                CommonUtils.formatImageUrl("https://res.image-cdn.example/a.jpg", 3, true));
        // Other hosts are left alone; without isNetChange the small size is always used.
        assertEquals("https://elsewhere.example/a.jpg", CommonUtils.formatImageUrl("https://elsewhere.example/a.jpg", 1, true));
        assertEquals(res + "a.jpg@!form_s_w", CommonUtils.formatImageUrl("/a.jpg", 1, false));
        assertEquals("", CommonUtils.formatImageUrl(null, 2, true));
        // A URL formatted before (a share picture on its second share) keeps its one suffix.
        assertEquals("https://res.image-cdn.example/a.jpg@!form_m_w",
                CommonUtils.formatImageUrl("https://res.image-cdn.example/a.jpg@!form_m_w", 1, true));
    }

    @Test
    public void aHighlightedKeywordKeepsItsColour() {
        CharSequence text = CommonUtils.highlightText("整租·汇景苑", "汇景");
        assertTrue(text instanceof Spanned);
        ForegroundColorSpan[] spans = ((Spanned) text).getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(3, ((Spanned) text).getSpanStart(spans[0]));
        assertEquals(5, ((Spanned) text).getSpanEnd(spans[0]));
    }
}
