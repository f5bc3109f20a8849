package com.meltenex.epinews.application.news;

import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import com.meltenex.epinews.AppTest;
import com.meltenex.epinews.api.domain.common.NetworkException;
import com.meltenex.epinews.api.domain.content.Body;
import com.meltenex.epinews.api.domain.content.BodyItem;
import com.meltenex.epinews.api.domain.content.Content;
import com.meltenex.epinews.api.domain.content.ContentId;
import com.meltenex.epinews.api.domain.section.Section;
import com.meltenex.epinews.api.domain.user.User;
import com.meltenex.epinews.application.news.cell.AdNewsItem;
import com.meltenex.epinews.application.news.cell.ContentNewsItem;
import com.meltenex.epinews.application.news.cell.EpigraphNewsItem;
import com.meltenex.epinews.application.news.cell.NewsItem;
import com.meltenex.epinews.services.content.ContentService;
import com.meltenex.epinews.support.ads.DfpAdsManager;
import com.meltenex.epinews.support.config.Configuration;
import com.meltenex.epinews.support.config.StaticConfigurationFactory;
import com.meltenex.epinews.support.user.InMemoryUserManager;

import io.reactivex.subjects.PublishSubject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;

/**
 * The news list's rules through NewsPresenter, GetNews and NewsAdapter over a small list: cell kinds, ad positions,
 * home groups, premium users and kickers. Rows read H/N/D (highlight, no-image highlight, default) + id, an ad's
 * position, or # + an epigraph's title. The site's configuration: home 1 with groups 12#Deportes and 13#Cultura,
 * opinion section 17, no ads on 14.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsListRulesTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final Configuration configuration = StaticConfigurationFactory.make(app);
    private final Map<Integer, List<Content>> sections = new HashMap<>();
    private final List<String> rows = new ArrayList<>();
    private final InMemoryUserManager userManager = new InMemoryUserManager();
    private final NewsAdapter adapter = new NewsAdapter(PublishSubject.create(), PublishSubject.create(), userManager);
    private NewsPresenter presenter;
    /** Section 30's list is asked for, then fails once the screen is gone. */
    private final CountDownLatch asked = new CountDownLatch(1), gone = new CountDownLatch(1);

    private final ContentService service = new ContentService() {
        public List<Section> getSections() { return null; }
        public Content getContent(ContentId contentId) { return null; }
        public List<Content> getLatestContents() { return sections.get(0); }

        public List<Content> getContentsFrom(int sectionId) throws NetworkException {
            if (sectionId == 30) {
                asked.countDown();
                try {
                    gone.await();
                } catch (InterruptedException ignored) {
                }
            }
            if (!sections.containsKey(sectionId)) throw new NetworkException("no section " + sectionId);
            return sections.get(sectionId);
        }
    };

    private final NewsScreen screen = new NewsScreen() {
        public void showNetworkError() {}
        public void showDataError() {}
        public void navigateToContent(ContentId contentId) {}
        public void navigateList(int sectionId, String title) {}

        public void appendEpigraph(EpigraphNewsItem epigraph) {
            rows.add("#" + epigraph.getTitle());
            adapter.appendEpigraph(epigraph);
        }

        public void appendNews(List<NewsItem> news) {
            for (NewsItem item : news) {
                rows.add(item instanceof AdNewsItem ? ((AdNewsItem) item).getPosition().name()
                        : "HND".charAt(item.getType()) + "" + ((ContentNewsItem) item).getContentId().getId());
            }
            adapter.loadNews(news);
        }

        public void clearList() {
            rows.clear();
            adapter.clearList();
        }
    };

    @After
    public void unbind() {
        if (presenter != null) {
            presenter.unbind();
        }
    }

    @Test
    public void cellKindsAndAdPositionsOfASectionAndNoAdRowsForAPremiumUser() {
        List<Content> news = new ArrayList<>();
        for (int id = 1; id <= 19; id++) {
            news.add(content(id, 16, id != 1 && id != 6 && id != 9, id == 3 || id == 6, null));
        }
        sections.put(16, news);
        // Highlights every 4th cell with an image and on a video with an image; a first cell without image
        // gets the no-image highlight; ads after the 1st, 3rd, 8th, 10th, 12th and 18th cell.
        assertRows(16, "N1 CPM_M D2 H3 CPM_R_DCHA D4 H5 D6 D7 D8 CPM_R_IZDA D9 D10 CPM_NATA D11 D12 CPM_R_DCHAB"
                + " H13 D14 D15 D16 H17 D18 CPM_R_IZDAB D19");
        assertEquals(25, adapter.getItemCount());

        // A premium user's login reloads the list, and the adapter leaves the ad rows out.
        userManager.register(new User.Builder().setLoginId("premium@epinews.test").setPremium(true).build());
        waitFor("the reload without the six ad rows", () -> adapter.getItemCount() == 19);
    }

    @Test
    public void opinionSectionAndSection52AreNotHighlighted() {
        sections.put(17, Arrays.asList(content(1, 17, true, false, null), content(2, 17, true, true, null)));
        sections.put(52, Arrays.asList(content(1, 52, true, false, null), content(2, 52, true, true, null)));
        // The opinion section counts no cell for its ads; section 52 counts them.
        assertRows(17, "D1 D2");
        presenter.unbind();
        assertRows(52, "D1 CPM_M D2");
    }

    @Test
    public void anOpinionGroupOnTheHomeRepeatsNoAd() {
        configuration.getHomeGroupSections().add(new Configuration.Section(17, "Opinión"));
        sections.put(1, Arrays.asList(content(1, 1, true, false, null)));
        sections.put(17, Arrays.asList(content(20, 17, true, false, null), content(21, 17, true, false, null)));
        // The opinion cells count no cell, so the ad after the home's first cell does not follow them again.
        assertRows(1, "H1 CPM_M #Opinión D20 D21");
    }

    @Test
    public void homeGroupsAreTitledCutToFourAndWithoutRepeatedNews() {
        sections.put(1, Arrays.asList(content(1, 1, true, false, null)));
        List<Content> sports = new ArrayList<>();
        for (int id : new int[]{1, 20, 21, 22, 23}) {
            sports.add(content(id, 12, true, false, null));
        }
        sections.put(12, sports);
        int[] inserted = {0};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted[0] += itemCount;
            }
        });
        // Cultura (13) fails to load: no epigraph, nothing else lost. The group's cells are not highlighted,
        // its ad counts in its four, and the repeated news counts for the ad positions.
        assertRows(1, "H1 CPM_M #Deportes D20 CPM_R_DCHA D21 D22");
        // Every row, the epigraph too, reaches the list as an insert.
        assertEquals(7, inserted[0]);
    }

    @Test
    public void aRefreshDropsTheLoadStillRunning() throws InterruptedException {
        sections.put(16, Arrays.asList(content(1, 16, true, false, null), content(2, 16, true, false, null)));
        assertRows(16, "H1 CPM_M D2");
        // Two pulls before the first one's news arrive: only the second one's are shown. The io threads post both
        // loads' news to the main looper before it runs again.
        presenter.refresh();
        presenter.refresh();
        Thread.sleep(500);
        waitFor("the reloaded rows", () -> rows.size() >= 3);
        assertEquals("H1 CPM_M D2", String.join(" ", rows));
        assertEquals(3, adapter.getItemCount());
    }

    /** A load that fails after its screen has gone, as when the user leaves while offline, raises nothing. */
    @Test
    public void aLoadFailingAfterItsScreenIsGoneRaisesNothing() throws InterruptedException {
        List<Throwable> raised = Collections.synchronizedList(new ArrayList<>());
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> raised.add(e));
        try {
            presenter = new NewsPresenter(new GetNews(service, configuration), configuration, userManager, new DfpAdsManager(app));
            presenter.bind(screen, 30);
            waitFor("the request", () -> asked.getCount() == 0);
            presenter.unbind();
            gone.countDown();
            Thread.sleep(300);
            assertEquals(Collections.emptyList(), raised);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }

    @Test
    public void kickersAndTheLatestNews() {
        sections.put(0, Arrays.asList(content(1, 17, true, false, "Tribuna"), content(2, 14, true, false, "Tribuna"),
                content(3, 16, true, false, "Final"), content(4, 16, true, false, "Economía"), content(5, 16, true, false, null)));
        List<String> kickers = new ArrayList<>();
        for (NewsItem item : new GetNews(service, configuration).execute(99998).blockingGet()) {
            kickers.add(((ContentNewsItem) item).getKicker());
        }
        // The opinion section's signature, else "section - epigraph" unless they are the same, else the section.
        assertEquals(Arrays.asList("Firma 1", "Economía - Tribuna", "Economía - Final", "Economía", "Economía"), kickers);
    }

    private void assertRows(int sectionId, String expected) {
        rows.clear();
        presenter = new NewsPresenter(new GetNews(service, configuration), configuration, userManager, new DfpAdsManager(app));
        presenter.bind(screen, sectionId);
        waitFor("the rows " + expected, () -> rows.size() >= expected.split(" ").length);
        assertEquals(expected, String.join(" ", rows));
    }

    private static Content content(int id, int origin, boolean image, boolean video, String epigraph) {
        return new Content.Builder().setId(id).setOriginId(origin).setSectionId(origin).setTitle("News " + id)
                .setLink("http://127.0.0.1/news/" + id).setDate(new Date()).setSectionName("Economía")
                .setBody(new Body.Builder().appendParagraph(new BodyItem("Text", BodyItem.Type.TEXT)).build())
                .setImageUrl(image ? "http://127.0.0.1/images/" + id + ".png" : null).hasVideo(video)
                .setEpigraph(epigraph).setSignature(id == 1 ? "Firma 1" : null).build();
    }
}
