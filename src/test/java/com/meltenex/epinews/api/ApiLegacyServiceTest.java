/*
 * Repeats ApiServiceTest's shared assertions with the api singleton rebuilt for the legacy source
 * type, so both source types must yield the same domain values. Before each test, the setup copies
 * every field of the application's api configuration and changes only the source type.
 */
package com.meltenex.epinews.api;

import com.meltenex.epinews.AppTest;
import com.meltenex.epinews.api.domain.content.Content;
import com.meltenex.epinews.api.domain.content.ContentId;
import com.meltenex.epinews.api.domain.moviebillboard.CinemaId;
import com.meltenex.epinews.support.Bootstrap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import static com.meltenex.epinews.api.ApiServiceTest.api;
import static com.meltenex.epinews.api.ApiServiceTest.map;
import static org.junit.Assert.assertEquals;

/**
 * The request families whose paths differ on platform_source legacy, with the configuration's own values otherwise;
 * the answers must read as on bbnx.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiLegacyServiceTest extends AppTest {

    @Before
    public void setUpLegacy() {
        // The cast requires the manifest's Application to be Bootstrap, which holds the
        // configuration that the app itself uses.
        ApiConfiguration c = ((Bootstrap) RuntimeEnvironment.getApplication()).getConfiguration().getApiConfiguration();
        // setupInstance replaces the instance that api() returns. The arguments must follow the
        // constructor's order: most are Strings, so swapping two urls would still compile and
        // would send requests to the wrong base.
        ApiService.setupInstance(new ApiConfiguration(c.getPortalId(), c.getMedia(), c.getAbbrev(), c.getPortalUrl(),
                c.getServicesBaseUrl(), c.getApiRestBaseUrl(), c.getContentsBaseUrl(), c.getAccountBaseUrl(),
                c.getCommunityBaseUrl(), c.getCinemaFilmCoversBaseUrl(), c.getHomeId(), c.getAuth(),
                ApiConfiguration.SourceType.legacy));
    }

    @Test
    public void sections() throws Exception {
        ApiServiceTest.assertSections(api().section().getSections());
    }

    @Test
    public void homeSectionAndLatestNews() throws Exception {
        List<Content> home = api().content().getContentsFrom(1);
        // Id 1 is the home section. The legacy home lists the same four ids, in the same order, as
        // on bbnx.
        assertEquals(Arrays.asList(1001, 1002, 1003, 1005), map(home, c -> c.getContentId().getId()));
        ApiServiceTest.assertListItems(home);
        // Section 16 yields only 1007. The id 99998 yields eight items, the same count that the
        // bbnx latest-news test lists.
        assertEquals(Arrays.asList(1007), map(api().content().getContentsFrom(16), c -> c.getContentId().getId()));
        assertEquals(8, api().content().getContentsFrom(99998).size());
    }

    /** On a device whose digits are not ASCII, too. */
    @Test
    public void article() throws Exception {
        Locale locale = Locale.getDefault();
        // Under ar-EG the default number formatting uses non-ASCII digits, so any id or date
        // formatted with the default locale would no longer match. The finally restores the locale
        // so later tests in the shared sandbox are unaffected.
        Locale.setDefault(Locale.forLanguageTag("ar-EG"));
        try {
            ApiServiceTest.assertArticle(api().content().getContent(new ContentId(1003, 12)));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void cinemasOneCinemaAndItsFilms() throws Exception {
        ApiServiceTest.assertCinemas(api().movieBillBoard().getCinemas());
        // C3 has no phone, address or location, so this call also checks the empty cases on the
        // legacy paths.
        ApiServiceTest.assertCinema(api().movieBillBoard().findCinemaBy(new CinemaId("C1")),
                api().movieBillBoard().findCinemaBy(new CinemaId("C3")));
        ApiServiceTest.assertFilms(api().movieBillBoard().getCinemaFilms(new CinemaId("C1")));
    }

    @Test
    public void eventsByCategory() throws Exception {
        // The same category filtering and optional-field checks as on bbnx, run through the legacy
        // events paths.
        ApiServiceTest.assertEvents(api().events());
    }
}
