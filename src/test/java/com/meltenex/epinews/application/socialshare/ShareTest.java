/*
 * Covers sharing in two ways. Through the screens, the first home feed article is opened and its
 * share button must start a chooser that wraps a plain text send intent with the title and URL
 * joined by a dash. Directly, ComunityManager builds the Twitter and Facebook intents from a
 * ShareInfo whose text and URL are full of characters that are special in a query, so the values
 * read back with getQueryParameter match only if they were encoded.
 */
package com.meltenex.epinews.application.socialshare;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meltenex.epinews.AppTest;
import com.meltenex.epinews.R;
import com.meltenex.epinews.application.article.ArticleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 6's share: the article page's share button hands the article's title and url to the system's share chooser; the
 * Twitter and Facebook links carry them as query values.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest extends AppTest {

    private static final String TITLE = "El puerto de Gijón bate su récord de tráfico";

    @Test
    public void shareHandsTheTitleAndUrlToTheChooser() throws Exception {
        Activity main = startLauncher();
        RecyclerView feed = waitForView(main, R.id.news_list);
        // The feed fills asynchronously, and a click before any child exists would fail.
        waitFor("the home feed's first row", () -> feed.getChildCount() > 0);
        feed.getChildAt(0).performClick();
        ArticleActivity article = startNext(main, ArticleActivity.class);
        // The container can exist before its content, so the wait checks both that it is found and
        // that it has children.
        waitFor("the article", () -> article.findViewById(R.id.article_container) != null
                && ((ViewGroup) article.findViewById(R.id.article_container)).getChildCount() > 0);

        article.findViewById(R.id.article_share_button).performClick();
        Intent chooser = shadowOf(article).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent under EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The expected text is TITLE, a space, a dash and a space, then the article's URL on the
        // local test server.
        assertEquals(TITLE + " - http://127.0.0.1:8089/portal/noticias/1001", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void twitterAndFacebookLinksCarryTheWholeTextAndUrl() {
        // The ampersand, plus sign, hash and question mark would cut or change a query value if
        // they were passed raw.
        ShareInfo info = new ShareInfo("Gijón & Avilés: 1 + 1 #récord", "http://127.0.0.1:8089/portal/noticias/1001?origen=app#inicio");
        // getData gives the intent's URI, and getQueryParameter decodes its query values for the
        // comparison.
        Uri tweet = new ComunityManager().share(SocialShareType.TWITTER, info).getData();
        assertEquals(info.getText(), tweet.getQueryParameter("text"));
        Uri facebook = new ComunityManager().share(SocialShareType.FACEBOOK, info).getData();
        assertEquals(info.getUrl(), facebook.getQueryParameter("u"));
        assertEquals(info.getText(), facebook.getQueryParameter("t"));
    }
}
