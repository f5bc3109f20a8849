/*
 * Drives the article screen end to end from the home feed's list, or from a bare intent, and reads
 * what the pager's current page shows. The helpers find the pager's page fragment by its tag and
 * filter the cell container's direct children by view class. Each test waits for the page to show
 * an expected text before it asserts anything, because the cells arrive after the backend answers.
 * The login helper goes through the real login screen, so the page is rebuilt for each new user.
 */
package com.meltenex.epinews.application.article;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.meltenex.epinews.AppTest;
import com.meltenex.epinews.R;
import com.meltenex.epinews.application.common.cells.LaLigaVideoCellView;
import com.meltenex.epinews.application.common.cells.SubscriptionBannerCellView;
import com.meltenex.epinews.application.user.login.LoginActivity;
import com.meltenex.epinews.support.ads.DfpAdsManager;
import com.meltenex.ui.cell.FullWidthImageCellView;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Articles opened from the home feed: the page's cells, premium lock and login, paging, ads and share. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest extends AppTest {

    private static final String FREE = "El puerto de Gijón bate su récord de tráfico";
    private static final String PREMIUM = "Las claves del nuevo plan de vivienda";
    private static final String PREMIUM_BODY = "El plan prevé dos mil viviendas en cinco años.";
    private static final String VIDEO = "El Oviedo empata en el último minuto";

    @Test
    public void freeArticleShowsItsCellsAndAdsThenPagesToTheNextOfTheList() throws Exception {
        ArticleActivity article = openFromHome(FREE);
        // Returns only once the page's cells contain the title, so the assertions below never read
        // a half-filled page.
        View page = shownPage(article, FREE);
        List<String> texts = visibleTexts(cells(page));
        // The byline text varies after its prefix, so only the prefix is checked.
        assertTrue(texts.toString(), texts.stream().anyMatch(text -> text.startsWith("Redacción ")));
        assertTrue(texts.toString(), texts.containsAll(List.of(
                "El puerto de Gijón ha cerrado el trimestre con el mayor tráfico de su historia.",
                "Las previsiones para el verano son también positivas.")));
        // Checks the image view inside the first full-width image cell, not just that the cell
        // exists.
        assertTrue(cells(page, FullWidthImageCellView.class).get(0)
                .findViewById(com.meltenex.ui.R.id.image_fullwidth_image).isShown());
        // The home list carries ads: the first goes after the title, under its Position value.
        assertEquals("cpm_m", cells(page, PublisherAdView.class).get(0).getTag(DfpAdsManager.KEY_POSITION));

        // The pager holds the list the article was opened from, newest first.
        ((ViewPager) article.findViewById(R.id.article_view_pager)).setCurrentItem(1);
        // Page 1 is the premium article, so in the originating list it comes right after the free
        // one.
        page = shownPage(article, PREMIUM);
        // Read anonymously, the neighbouring premium page has exactly one banner and hides its
        // body.
        assertEquals(1, cells(page, SubscriptionBannerCellView.class).size());
        assertFalse(visibleTexts(cells(page)).contains(PREMIUM_BODY));
    }

    @Test
    public void premiumArticleStaysLockedForAnExpiredSubscriberAndOpensForAPremiumUser() throws Exception {
        ArticleActivity article = openFromHome(PREMIUM);
        View page = shownPage(article, PREMIUM);
        assertFalse(visibleTexts(cells(page)).contains(PREMIUM_BODY));
        // A locked premium page carries no ad cells at all.
        assertTrue(cells(page, PublisherAdView.class).isEmpty());

        View banner = cells(page, SubscriptionBannerCellView.class).get(0);
        // This account logs in but still sees the premium page locked.
        logIn(article, banner, "lector@epinews.test", "lector123");
        // The old banner leaves the container when the page rebuilds for the new user; waiting for
        // that keeps the asserts below from reading the pre-login cells.
        waitFor("the reload for the new user", () -> banner.getParent() == null);
        assertEquals(1, cells(page, SubscriptionBannerCellView.class).size());
        assertFalse(visibleTexts(cells(page)).contains(PREMIUM_BODY));

        // The banner is looked up again because the one from before the first login is detached.
        logIn(article, cells(page, SubscriptionBannerCellView.class).get(0), "premium@epinews.test", "premium123");
        waitFor("the premium body", () -> visibleTexts(cells(page)).contains(PREMIUM_BODY));
        // Once the body shows, the banner is gone, so the page holds the full article instead of
        // the lock.
        assertTrue(cells(page, SubscriptionBannerCellView.class).isEmpty());
    }

    @Test
    public void shareHandsTitleAndUrlToTheChooser() throws Exception {
        ArticleActivity article = openFromHome(VIDEO);
        View page = shownPage(article, VIDEO);
        // The LaLiga video goes before the image.
        assertEquals(1, cells(page, LaLigaVideoCellView.class).size());
        // A video article shows the video cell in place of the full-width image.
        assertTrue(cells(page, FullWidthImageCellView.class).isEmpty());

        page.findViewById(R.id.article_share_button).performClick();
        // getNextStartedActivity consumes the recorded intent, so it is the one fired by the share
        // click.
        Intent chooser = shadowOf(article).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is the title, then " - ", then the article's URL on the local backend.
        assertEquals(VIDEO + " - http://127.0.0.1:8089/portal/noticias/1003", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void anArticleThatCannotLoadShowsTheDataErrorOnItsPage() {
        // Neither the origin's list (section 777) nor the article (9999) is on the backend.
        ArticleActivity article = start(ArticleActivity.class, new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class)
                .putExtra("articleId", 9999).putExtra("originId", 777));
        String error = article.getString(R.string.DATA_ERROR_MESSAGE);
        // Checks the whole page's texts, not the cell container, since the error may sit outside
        // it.
        waitFor("the data error", () -> currentPage(article) != null && visibleTexts(currentPage(article)).contains(error));
    }

    /** Clicks the home feed's row with this title, as a reader would, and starts the article screen it asks for. */
    private static ArticleActivity openFromHome(String title) throws Exception {
        Activity main = startLauncher();
        // Scans every adapter row in order and clicks the first one whose texts contain the title;
        // throws an AssertionError if none matches.
        RecyclerView list = waitForView(main, R.id.news_list);
        waitFor("the home feed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            int position = i;
            // A RecyclerView only keeps view holders for laid-out rows, so each row is scrolled to
            // before its holder is read.
            list.scrollToPosition(position);
            waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
            View row = list.findViewHolderForAdapterPosition(position).itemView;
            if (visibleTexts(row).contains(title)) {
                row.performClick();
                return startNext(main, ArticleActivity.class);
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** The pager's current page, once its cells show the given title. */
    private static View shownPage(ArticleActivity article, String title) {
        waitFor("the article " + title, () -> currentPage(article) != null && visibleTexts(cells(currentPage(article))).contains(title));
        return currentPage(article);
    }

    private static View currentPage(ArticleActivity article) {
        int position = ((ViewPager) article.findViewById(R.id.article_view_pager)).getCurrentItem();
        Fragment fragment = article.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.article_view_pager + ":" + position);
        return fragment != null ? fragment.getView() : null;
    }

    private static ViewGroup cells(View page) {
        return page.findViewById(R.id.article_container);
    }

    /**
     * Only direct children of the cell container are tested, in layout order; an empty list means
     * no cell of that class.
     */
    private static <T extends View> List<T> cells(View page, Class<T> type) {
        List<T> cells = new ArrayList<>();
        for (int i = 0; i < cells(page).getChildCount(); i++) {
            if (type.isInstance(cells(page).getChildAt(i))) cells.add(type.cast(cells(page).getChildAt(i)));
        }
        return cells;
    }

    /** The banner's button leads to the login screen, which closes once the backend accepts the user. */
    private static void logIn(ArticleActivity article, View banner, String email, String password) {
        banner.findViewById(R.id.subscription_banner_login_button).performClick();
        // The banner's button must have asked for LoginActivity, which is started here so its
        // fields can be filled.
        LoginActivity login = startNext(article, LoginActivity.class);
        ((TextView) login.findViewById(R.id.login_email)).setText(email);
        ((TextView) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        // The login screen finishing is the only signal that the backend accepted the credentials.
        waitFor("the login of " + email, login::isFinishing);
    }
}
