/*
 * Exercises the api singleton that Bootstrap configures for the bbnx source against the local
 * backend at BASE. It then feeds the legacy parsers and services hand-made answers to check which
 * bad inputs drop one item and which fail the whole response. The static helpers hold the expected
 * data and are package-visible, so ApiLegacyServiceTest runs the same checks on the legacy source.
 * The fixed ids, names and times asserted here come from the backend's fixed answers, so changing
 * those answers means changing these expectations. The last test reads the static configuration
 * from the app resources.
 */
package com.meltenex.epinews.api;

import com.meltenex.epinews.AppTest;
import com.meltenex.epinews.api.domain.business.Business;
import com.meltenex.epinews.api.domain.business.BusinessService;
import com.meltenex.epinews.api.domain.common.GeoLocation;
import com.meltenex.epinews.api.domain.common.InvalidDataException;
import com.meltenex.epinews.api.domain.common.NetworkException;
import com.meltenex.epinews.api.domain.content.BodyItem;
import com.meltenex.epinews.api.domain.content.Content;
import com.meltenex.epinews.api.domain.content.ContentId;
import com.meltenex.epinews.api.domain.events.Event;
import com.meltenex.epinews.api.domain.events.EventsService;
import com.meltenex.epinews.api.domain.moviebillboard.Cinema;
import com.meltenex.epinews.api.domain.moviebillboard.CinemaId;
import com.meltenex.epinews.api.domain.moviebillboard.Film;
import com.meltenex.epinews.api.domain.section.Section;
import com.meltenex.epinews.api.domain.traffic.Incident;
import com.meltenex.epinews.api.domain.user.InvalidUserCredentialsException;
import com.meltenex.epinews.api.domain.user.PasswordCredentials;
import com.meltenex.epinews.api.domain.user.User;
import com.meltenex.epinews.api.infrastructure.business.ApiLegacyBusinessParser;
import com.meltenex.epinews.api.infrastructure.content.list.ApiLegacyContentListParser;
import com.meltenex.epinews.api.infrastructure.content.ApiLegacyContentService;
import com.meltenex.epinews.api.infrastructure.events.ApiLegacyEventsParser;
import com.meltenex.epinews.api.infrastructure.moviebillboard.ApiLegacyMovieBillboardService;
import com.meltenex.epinews.api.infrastructure.traffic.ApiLegacyTrafficParser;
import com.meltenex.epinews.api.infrastructure.user.ApiLegacyUserService;
import com.meltenex.epinews.api.support.HttpManager;
import com.meltenex.epinews.services.leisure.Service;
import com.meltenex.epinews.support.Bootstrap;
import com.meltenex.epinews.support.config.Configuration;
import com.meltenex.epinews.support.config.StaticConfigurationFactory;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/**
 * The api layer as Bootstrap sets it up (platform_source bbnx) against the backend stand-in, the parsers' error
 * paths and the static configuration.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest extends AppTest {

    /**
     * Every absolute url the parsers build is expected under this host and port.
     * staticConfigurationFromTheResources ties it to the configured services url.
     */
    static final String BASE = "http://127.0.0.1:8089";

    static ApiService api() {
        return ApiService.getInstance();
    }

    /**
     * Maps in iteration order into a new list, so assertions compare ids in the order the api
     * returned them. An empty input gives an empty list.
     */
    static <T, R> List<R> map(List<T> items, Function<T, R> f) {
        List<R> out = new ArrayList<>();
        for (T item : items) out.add(f.apply(item));
        return out;
    }

    /**
     * Parses an ISO-8601 instant such as 2024-05-20T09:30:00Z to epoch milliseconds in UTC,
     * whatever the default time zone.
     */
    static long utc(String iso) {
        return java.time.Instant.parse(iso).toEpochMilli();
    }

    /** Visible sections in order, without the home (id 1) and the hidden one; a url section keeps its url. */
    static void assertSections(List<Section> sections) {
        // Six names are checked but only five ids. The sixth entry is the url section, which is
        // checked by its url below.
        assertEquals(Arrays.asList("Asturias", "Deportes", "Cultura", "Economía", "Opinión", "Última hora"),
                map(sections, Section::getName));
        assertEquals(Arrays.asList(14, 12, 13, 16, 17), map(sections.subList(0, 5), Section::getId));
        // A regular section has no url, while the url section's url is absolute under BASE.
        assertNull(sections.get(0).getUrl());
        assertEquals(BASE + "/portal/ultima-hora", sections.get(5).getUrl());
    }

    /** The list item of article 1001 with all its components, and 1003 whose picture is its video's preview. */
    static void assertListItems(List<Content> contents) {
        // Positions follow the api's order: get(0) must be 1001 and get(2) must be 1003.
        Content first = contents.get(0);
        assertEquals(1001, first.getContentId().getId());
        assertEquals(14, first.getContentId().getOriginId());
        // In a list item the ContentId's origin id equals the section id, 14 here. assertArticle
        // shows the same pairing with 12.
        assertEquals(14, first.getSectionId());
        assertEquals("Asturias", first.getSectionName());
        assertEquals("El puerto de Gijón bate su récord de tráfico", first.getTitle());
        assertEquals("Las mercancías crecen un 12 % en el primer trimestre", first.getSubtitle());
        assertEquals("Puerto de Gijón", first.getEpigraph());
        assertEquals("Redacción", first.getSignature());
        assertEquals(BASE + "/images/1001.png", first.getImageUrl());
        assertEquals(BASE + "/portal/noticias/1001", first.getLink());
        // The date is compared as epoch milliseconds, so the check holds in any default time zone.
        assertEquals(utc("2024-05-20T09:30:00Z"), first.getDate().getTime());
        assertEquals(3, first.getBody().getItems().size());
        // In the list the paragraph reads with a plain ampersand. The bbnx article test expects
        // the same paragraph from getContent with &amp; left in.
        assertEquals("La autoridad portuaria atribuye el aumento al carbón & al acero.",
                first.getBody().getItems().get(1).getValue());
        // One assertFalse covers both flags, so it fails if either premium or video is set.
        assertFalse(first.isPremium() || first.hasVideo());
        Content video = contents.get(2);
        assertEquals(1003, video.getContentId().getId());
        assertTrue(video.hasVideo());
        // The video article's list image is a png under /images, not the mp4 that assertArticle
        // checks as its video url.
        assertEquals(BASE + "/images/1003.png", video.getImageUrl());
    }

    /** Article 1003: text paragraphs and the laliga embed, its video, GMT+2 date and authors. */
    static void assertArticle(Content article) {
        // assertSections names section 12 Deportes, while this expects Fútbol for an article in
        // section 12. The article's section name therefore comes from the article answer, not from
        // the section list.
        assertEquals("El Oviedo empata en el último minuto", article.getTitle());
        assertEquals(12, article.getContentId().getOriginId());
        assertEquals(12, article.getSectionId());
        assertEquals("Fútbol", article.getSectionName());
        assertEquals("Un gol de cabeza salva un punto", article.getSubtitle());
        assertEquals("Pablo Díaz", article.getSignature());
        assertEquals(BASE + "/media/1003.mp4", article.getVideoUrl());
        assertEquals(BASE + "/images/1003.png", article.getImageUrl());
        // A time of 23:15 at GMT+2 in the answer equals 21:15 UTC, and that is the instant
        // compared here.
        assertEquals(utc("2024-05-19T21:15:00Z"), article.getDate().getTime());
        assertFalse(article.isPremium());
        List<BodyItem> items = article.getBody().getItems();
        // Three text paragraphs come before one embed, in document order. The embed's value is its
        // url, with the query string kept as is.
        assertEquals(Arrays.asList(BodyItem.Type.TEXT, BodyItem.Type.TEXT, BodyItem.Type.TEXT, BodyItem.Type.EMBED),
                map(items, BodyItem::getType));
        assertEquals("El partido se decidió en el descuento.", items.get(0).getValue());
        assertEquals("https://playerclipslaliga.tv/embed?v=oviedo-resumen&autoplay=0", items.get(3).getValue());
    }

    /** Three cinemas; C1's comma decimals are read, C3 at 0,0 stays without a location. */
    static void assertCinemas(List<Cinema> cinemas) {
        // Cinemas come in the answer's order, C1 to C3.
        assertEquals(Arrays.asList("C1", "C2", "C3"), map(cinemas, c -> c.getCinemaId().getId()));
        assertEquals("Cines Centro", cinemas.get(0).getName());
        GeoLocation c1 = cinemas.get(0).getAddress().getGeoLocation();
        // The latitude and longitude are sent with a decimal comma, so reading them as 43.3625 and
        // -5.846 shows that the comma was turned into a decimal point. The 1e-9 delta allows for
        // double rounding.
        assertEquals(43.3625, c1.getLatitude(), 1e-9);
        assertEquals(-5.846, c1.getLongitude(), 1e-9);
        // C3 at 0,0 gives a null location rather than a point at latitude 0 and longitude 0.
        assertNull(cinemas.get(2).getAddress().getGeoLocation());
    }

    /** One cinema with its address, and C3 with no phone, address or location. */
    static void assertCinema(Cinema c1, Cinema c3) {
        // The phone is kept as a string, so its digits and length are compared exactly.
        assertEquals("985111222", c1.getTelephoneNumber());
        // The six address parts are compared as one list, so a failure shows all of them at once.
        assertEquals(Arrays.asList("Calle", "Uría", "12", "33003", "Oviedo", "Asturias"), Arrays.asList(
                c1.getAddress().getStreetType(), c1.getAddress().getStreet(), c1.getAddress().getNumber(),
                c1.getAddress().getZipCode(), c1.getAddress().getCity(), c1.getAddress().getState()));
        assertEquals(43.3625, c1.getAddress().getGeoLocation().getLatitude(), 1e-9);
        assertEquals("Cine Club Avilés", c3.getName());
        assertNull(c3.getTelephoneNumber());
        // C3's missing street reads as an empty string, while its phone and location read as null.
        assertEquals("", c3.getAddress().getStreet());
        assertNull(c3.getAddress().getGeoLocation());
    }

    /** C1's films with their "HH:MM" sessions (no duplicates), directors, trailer and cover. */
    static void assertFilms(List<Film> films) {
        assertEquals(Arrays.asList("El faro", "Verano en Llanes"), map(films, Film::getTitle));
        Film f1 = films.get(0);
        // Only the HH:MM part of each session is kept and duplicates are removed, which leaves two
        // sessions for this film.
        assertEquals(Arrays.asList("17:30", "20:30"), f1.getSessions());
        assertEquals("Marta Rico", f1.getDirectors().get(0).getName());
        assertEquals(1, f1.getDirectors().size());
        assertEquals("https://www.youtube.com/embed/aqz-KE-bpKQ", f1.getYouTubeUrl());
        assertEquals(BASE + "/covers/f1.png", f1.getImageUrl());
        assertEquals(Arrays.asList("18:00"), films.get(1).getSessions());
        // A film without a trailer gives a null url, not an empty one.
        assertNull(films.get(1).getYouTubeUrl());
    }

    /** Each type keeps its categories; MORE_CULTURE keeps all. Tosca in full, then the optional fields left empty. */
    static void assertEvents(EventsService events) throws Exception {
        // Each type returns only the events of its own categories, compared by id in answer order.
        assertEquals(Arrays.asList("E2"), map(events.getEvents(EventsService.Type.PROJECTIONS), Event::getId));
        assertEquals(Arrays.asList("E3"), map(events.getEvents(EventsService.Type.CONCERTS), Event::getId));
        assertEquals(Arrays.asList("E4", "E5"), map(events.getEvents(EventsService.Type.PARTIES), Event::getId));
        // MORE_CULTURE returns every event, E1 through E6. The indexes used below rely on this
        // order.
        List<Event> all = events.getEvents(EventsService.Type.MORE_CULTURE);
        assertEquals(Arrays.asList("E1", "E2", "E3", "E4", "E5", "E6"), map(all, Event::getId));
        List<Event> theatre = events.getEvents(EventsService.Type.THEATRE);
        assertEquals(1, theatre.size());
        Event tosca = theatre.get(0);
        assertEquals("Tosca", tosca.getName());
        assertEquals("Ópera en tres actos de Puccini.", tosca.getDescription());
        // Start and end dates are kept as dd/MM/yyyy strings.
        assertEquals("12/09/2024", tosca.getDateStart());
        assertEquals("15/09/2024", tosca.getDateEnd());
        assertEquals("45 €", tosca.getPrice());
        assertEquals(BASE + "/images/e1.png", tosca.getImageUrl());
        assertEquals("Teatro Campoamor", tosca.getPlace().getName());
        assertEquals(43.3603, tosca.getPlace().getAddress().getGeoLocation().getLatitude(), 1e-9);
        // all.get(3) is E4 by the order asserted above. Its price, image and place phone are all
        // null.
        Event e4 = all.get(3);
        assertNull(e4.getPrice());
        assertNull(e4.getImageUrl());
        assertNull(e4.getPlace().getTelephone());
        // all.get(4) is E5, whose place address has no geolocation.
        assertNull(all.get(4).getPlace().getAddress().getGeoLocation());
    }

    /** An HttpManager that answers every GET and form POST with the text that the function gives for its url. */
    static HttpManager answering(Function<String, String> answer) {
        // Only get and postFormData are overridden, and both look at nothing but the url. One
        // function can therefore answer by url, as oddValuesInAnAnswerLoseOnlyTheirOwnPart does
        // with the /sessions suffix.
        return new HttpManager() {
            @Override
            public String get(String url) {
                return answer.apply(url);
            }

            @Override
            public String postFormData(String url, HashMap<String, String> params) {
                return answer.apply(url);
            }
        };
    }

    @Test
    public void sections() throws Exception {
        assertSections(api().section().getSections());
    }

    @Test
    public void homeAndSectionNews() throws Exception {
        // Id 1 is the home section. assertSections leaves it out, but its contents can still be
        // fetched.
        List<Content> home = api().content().getContentsFrom(1);
        assertEquals(Arrays.asList(1001, 1002, 1003, 1005), map(home, c -> c.getContentId().getId()));
        assertListItems(home);
        // 1002 is premium on bbnx. The legacy test does not check this flag.
        assertTrue(home.get(1).isPremium());
        // Section 12 lists 1003 and 1004, and 99999 lists 1002 and 1006.
        assertEquals(Arrays.asList(1003, 1004), map(api().content().getContentsFrom(12), c -> c.getContentId().getId()));
        assertEquals(Arrays.asList(1002, 1006), map(api().content().getContentsFrom(99999), c -> c.getContentId().getId()));
    }

    @Test
    public void latestNewsThroughItsSectionId() throws Exception {
        // 99998, which this test's name calls the latest news, returns all eight articles from
        // 1001 to 1008 in ascending order.
        List<Content> latest = api().content().getContentsFrom(99998);
        assertEquals(Arrays.asList(1001, 1002, 1003, 1004, 1005, 1006, 1007, 1008),
                map(latest, c -> c.getContentId().getId()));
    }

    @Test
    public void article() throws Exception {
        assertArticle(api().content().getContent(new ContentId(1003, 12)));
        // Each ContentId pairs the article id with an origin id that matches its section: 1002 in
        // 14 here, 1003 in 12 above.
        Content other = api().content().getContent(new ContentId(1002, 14));
        assertTrue(other.isPremium());
        // Fetched as an article, the second paragraph of 1001 keeps the &amp; entity, unlike the
        // plain & in assertListItems.
        assertEquals("La autoridad portuaria atribuye el aumento al carbón &amp; al acero.",
                api().content().getContent(new ContentId(1001, 14)).getBody().getItems().get(1).getValue());
        // A premium article without a video has a null video url.
        assertNull(other.getVideoUrl());
    }

    @Test
    public void anAnswerOtherThan2xxIsANetworkException() {
        // Unknown article 9999 and unknown cinema C9 both raise NetworkException, which the test's
        // name ties to a non-2xx status.
        assertThrows(NetworkException.class, () -> api().content().getContent(new ContentId(9999, 14)));
        assertThrows(NetworkException.class, () -> api().movieBillBoard().findCinemaBy(new CinemaId("C9")));
    }

    @Test
    public void loginRightAndWrong() throws Throwable {
        // The login returns a fully read user, and the assertions cover each profile field of this
        // answer.
        User premium = api().user().login(new PasswordCredentials("premium@epinews.test", "premium123"));
        assertTrue(premium.isPremium());
        // Ids and the two communication flags come back as strings, here 101, 11, 1 and 0.
        assertEquals(Arrays.asList("premium@epinews.test", "Ana", "García López", "101", "11", "Calle Uría 10", "33003", "1", "0"),
                Arrays.asList(premium.getEmail(), premium.getName(), premium.getLastName(), premium.getId(),
                        premium.getPortalId(), premium.getAddress(), premium.getPostalCode(),
                        premium.getComunications(), premium.getThirdComunications()));
        // Gender is an int: 2 for this account and 1 for the other one.
        assertEquals(2, premium.getGender());
        // Locale.US keeps the formatted digits ASCII whatever the default locale.
        assertEquals("15/04/1985", new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(premium.getBirthDate().getTime()));

        // A valid login for a non-premium account still succeeds. Only isPremium is false.
        User expired = api().user().login(new PasswordCredentials("lector@epinews.test", "lector123"));
        assertEquals("Luis", expired.getName());
        assertEquals(1, expired.getGender());
        assertFalse(expired.isPremium());

        // A known account given another account's password raises InvalidUserCredentialsException,
        // not a network error.
        assertThrows(InvalidUserCredentialsException.class,
                () -> api().user().login(new PasswordCredentials("lector@epinews.test", "premium123")));
    }

    @Test
    public void savedProfileComesBackOnTheNextLogin() throws Throwable {
        PasswordCredentials credentials = new PasswordCredentials("lector@epinews.test", "lector123");
        // The profile is read from a login, changed, saved and then read back through a fresh
        // login.
        User before = api().user().login(credentials);
        // The builder copies the identity fields from the login and sets a new gender, phone,
        // address, postal code and communications. Third-party communications is left unset, and
        // the check below expects it to read back as 0.
        User changed = new User.Builder().setLoginId(before.getLoginId()).setEmail(before.getEmail())
                .setId(before.getId()).setPortalId(before.getPortalId()).setName(before.getName())
                .setLastName(before.getLastName()).setBirthDate(before.getBirthDate()).setGender(2)
                .setPhone("611000111").setAddress("Calle Mon 1").setPostalCode("33009")
                .setComunications("1").build();
        // The finally saves the original profile back even when an assertion fails, so other tests
        // that log in with this account see their expected data.
        try {
            api().user().saveUserProfile(changed);
            User after = api().user().login(credentials);
            assertEquals(Arrays.asList("Luis", "Pérez", "611000111", "Calle Mon 1", "33009", "1", "0"),
                    Arrays.asList(after.getName(), after.getLastName(), after.getPhone(), after.getAddress(),
                            after.getPostalCode(), after.getComunications(), after.getThirdComunications()));
            assertEquals(2, after.getGender());
            // The birth date survives the save and login round trip to the millisecond.
            assertEquals(before.getBirthDate().getTimeInMillis(), after.getBirthDate().getTimeInMillis());
        } finally {
            api().user().saveUserProfile(before);
        }
        // After the restore the phone is the original value again, which shows that the restoring
        // save took effect.
        assertEquals("600333444", api().user().login(credentials).getPhone());
    }

    @Test
    public void cinemasAndOneCinema() throws Exception {
        assertCinemas(api().movieBillBoard().getCinemas());
        assertCinema(api().movieBillBoard().findCinemaBy(new CinemaId("C1")),
                api().movieBillBoard().findCinemaBy(new CinemaId("C3")));
    }

    @Test
    public void aCinemasFilmsAndOneFilm() throws Exception {
        assertFilms(api().movieBillBoard().getCinemaFilms(new CinemaId("C1")));
        // Film F2 is looked up within cinema C2, where it has one session.
        Film f2 = api().movieBillBoard().findFilmBy(new Film.FilmId("F2"), new CinemaId("C2"));
        assertEquals(Arrays.asList("16:30"), f2.getSessions());
        assertEquals("Iván Cueto", f2.getDirectors().get(0).getName());
        // Asking C2 for F1 raises InvalidDataException, while the unknown cinema C9 raised
        // NetworkException.
        assertThrows(InvalidDataException.class,
                () -> api().movieBillBoard().findFilmBy(new Film.FilmId("F1"), new CinemaId("C2")));
    }

    @Test
    public void businessesByType() throws Exception {
        // The same position is passed for every type, so only the type changes which businesses
        // come back.
        GeoLocation oviedo = new GeoLocation(43.3614, -5.8494);
        List<Business> restaurants = api().business().getBusiness(BusinessService.Type.RESTAURANTS, oviedo);
        // Restaurants return two businesses, in answer order.
        assertEquals(Arrays.asList("B1", "B2"), map(restaurants, Business::getId));
        Business b1 = restaurants.get(0);
        assertEquals(Arrays.asList("Casa Fermín", "Cocina asturiana de temporada.", "985216452", "Calle San Francisco 8", "Oviedo", "33003"),
                Arrays.asList(b1.getName(), b1.getDescription(), b1.getTelephoneNumber(), b1.getAddress().getStreet(),
                        b1.getAddress().getCity(), b1.getAddress().getZipCode()));
        // The longitude is a double, so it is compared with a 1e-9 delta.
        assertEquals(-5.8471, b1.getAddress().getGeoLocation().getLongitude(), 1e-9);
        assertEquals(BASE + "/images/b1.png", b1.getImageUrl());
        // A business without an image gives a null image url.
        assertNull(restaurants.get(1).getImageUrl());
        assertEquals("B3", api().business().getBusiness(BusinessService.Type.GYM_AND_SPA, oviedo).get(0).getId());
        assertEquals("B4", api().business().getBusiness(BusinessService.Type.PUBS_AND_DISCO, oviedo).get(0).getId());
        assertEquals("B6", api().business().getBusiness(BusinessService.Type.HOTELS, oviedo).get(0).getId());
        // B5 is the first pizza business, and it has no geolocation.
        Business pizza = api().business().getBusiness(BusinessService.Type.PIZZA, oviedo).get(0);
        assertEquals("B5", pizza.getId());
        assertNull(pizza.getAddress().getGeoLocation());
    }

    @Test
    public void eventsByCategory() throws Exception {
        assertEvents(api().events());
    }

    @Test
    public void trafficDropsTheIncidentWithoutPosition() throws Exception {
        // Only incidents with a position are kept, so two are returned, in answer order.
        List<Incident> incidents = api().traffic().getIncidents();
        assertEquals(Arrays.asList("SAN MIGUEL DE LA BARREDA", "MIERES"), map(incidents, Incident::getPopulation));
        Incident first = incidents.get(0);
        // Kilometer points stay strings, so 365.2 and 366.0 compare exactly, trailing zero
        // included.
        assertEquals(Arrays.asList("ASTURIAS", "ASTURIAS", "OBRAS", "A-8", "365.2", "366.0", "CRECIENTE"),
                Arrays.asList(first.getAutonomy(), first.getProvince(), first.getCause(), first.getRoad(),
                        first.getStartKilometer(), first.getEndKilometer(), first.getSense()));
        // The latitude comes from x and the longitude from y, as the parser test below also shows.
        assertEquals(43.499, first.getGeoLocation().getLatitude(), 1e-9);
        assertEquals(-5.766, first.getGeoLocation().getLongitude(), 1e-9);
        // The expected Date is parsed in the default time zone, and equality holds because the
        // parser reads the time the same way.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse("2024-05-20 08:15:00"), first.getDate());
    }

    @Test
    public void trafficParserDropsIncidentsWithoutNumericPositionAndFailsOnBadXml() throws Exception {
        ApiLegacyTrafficParser parser = new ApiLegacyTrafficParser();
        // Incident A is kept. B lacks y and C's x is not a number, so both are dropped. A sits
        // inside zona while B and C are direct children of the root.
        List<Incident> incidents = parser.parse("<?xml version=\"1.0\" encoding=\"UTF-8\"?><r><zona>"
                + "<incidencia><causa>A</causa><x>43.1</x><y>-5.1</y><fechahora_ini>ayer</fechahora_ini></incidencia></zona>"
                + "<incidencia><causa>B</causa><x>43.2</x></incidencia>"
                + "<incidencia><causa>C</causa><x>norte</x><y>-5.3</y></incidencia></r>");
        assertEquals(Arrays.asList("A"), map(incidents, Incident::getCause));
        // An unparsable start time leaves the date null instead of dropping the incident.
        assertNull(incidents.get(0).getDate());
        // Unclosed XML fails the whole parse with InvalidDataException.
        assertThrows(InvalidDataException.class, () -> parser.parse("<incidencias><incidencia>"));
    }

    @Test
    public void eventsParserFailsTheWholeResponseOnAMissingRequiredPart() {
        ApiLegacyEventsParser parser = new ApiLegacyEventsParser();
        // precio is present as an empty object. That is accepted, while leaving it out fails
        // below.
        String event = "{\"idEvento\":\"E\",\"nombre\":\"%s\",\"categoria\":\"Teatro\",\"precio\":{}}";
        String place = "{\"idLugar\":\"L\",\"nombre\":\"P\",%s\"eventos\":[" + event + "]}";
        String geo = "\"geolocalizacion\":{\"lat\":1,\"lon\":2},";
        // good fills the place with the geolocation and the event name Uno. The second place built
        // below has no geolocation.
        String good = String.format(place, geo, "Uno");
        // One place missing its geolocation fails the whole response with JSONException, even
        // though the first place is valid.
        assertThrows(JSONException.class, () -> parser.parse(
                "{\"lugares\":[" + good + "," + String.format(place, "", "Dos") + "]}", EventsService.Type.THEATRE));
        // Removing precio from the only event also throws JSONException.
        assertThrows(JSONException.class, () -> parser.parse(
                "{\"lugares\":[" + good.replace(",\"precio\":{}", "") + "]}", EventsService.Type.THEATRE));
        // An event whose name is <b></b> throws IllegalStateException instead of JSONException.
        assertThrows(IllegalStateException.class, () -> parser.parse(
                "{\"lugares\":[" + String.format(place, geo, "<b></b>") + "]}", EventsService.Type.THEATRE));
    }

    @Test
    public void businessParserFailsTheWholeListOnOneBadEntry() {
        // The second %s takes an optional telefono field: entry A has it and B does not.
        String entry = "{\"id\":\"%s\",\"nombre\":\"N\",\"descripcion\":\"D\",%s\"poblacion\":\"P\",\"cp\":\"1\","
                + "\"direccion\":\"S\",\"geo\":{\"lat\":1,\"lon\":2}}";
        // B's missing phone fails the whole list with JSONException, although A is complete.
        assertThrows(JSONException.class, () -> new ApiLegacyBusinessParser().parse("{\"establecimientos\":["
                + String.format(entry, "A", "\"telefono\":\"9\",") + "," + String.format(entry, "B", "") + "]}"));
    }

    @Test
    public void contentListParserDropsBadItemsAndNeedsTheList() throws Exception {
        // Each item has an id, a link, a creation date, section 3 and two components. The third %s
        // can put an extra component in front of them.
        String item = "{\"id\":%s,\"link\":\"http://x/1\",\"fechaCreacion\":\"%s\",\"seccion\":{\"idSeccion\":3},"
                + "\"componentes\":{\"componente\":[%s{\"idTipo\":\"1\",\"content\":\"T\"},{\"idTipo\":2,\"content\":\"a\\n \\nb\"}]}}";
        String date = "2024-01-01T00:00:00Z";
        // Of the four items, 1 is valid, "x" is not a numeric id, 3 has a date without a time, and
        // 4 has a component without idTipo. Only 1 is kept.
        JSONObject list = new JSONObject("{\"noticias\":{\"noticia\":[" + String.format(item, 1, date, "") + ","
                + String.format(item, "\"x\"", date, "") + "," + String.format(item, 3, "2024-01-01", "") + ","
                + String.format(item, 4, date, "{\"content\":\"no type\"},") + "]}}");
        List<Content> contents = new ApiLegacyContentListParser().parse(list);
        assertEquals(Arrays.asList(1), map(contents, c -> c.getContentId().getId()));
        // The type 2 content "a\n \nb" becomes the paragraphs a and b with the blank line dropped,
        // and the type 1 component T is not part of the body text.
        assertEquals("a|b", contents.get(0).getBody().getText("|"));
        // A root without the noticias wrapper is invalid data, not an empty list.
        assertThrows(InvalidDataException.class, () -> new ApiLegacyContentListParser().parse(new JSONObject("{\"noticia\":[]}")));
    }

    /**
     * A cinema with a non-numeric latitude is dropped alone, a session without its "HHMM" leaves its film without
     * sessions, a user id past int's range stays as sent, and an article answer without its data is invalid data.
     */
    @Test
    public void oddValuesInAnAnswerLoseOnlyTheirOwnPart() throws Throwable {
        // The app's own api configuration gives the services their base urls, while answering
        // takes the place of the network.
        ApiConfiguration configuration = ((Bootstrap) RuntimeEnvironment.getApplication()).getConfiguration().getApiConfiguration();
        // Cinema A's latitude is not a number. B uses a decimal comma and lists film F, whose data
        // sits in the peliculas map under its code.
        String cinemas = "{\"cine\":[{\"nombre\":\"A\",\"codigo\":\"A\",\"geolocalizacion\":{\"lat\":\"norte\",\"lon\":\"1\"}},"
                + "{\"nombre\":\"B\",\"codigo\":\"B\",\"geolocalizacion\":{\"lat\":\"43,1\",\"lon\":\"1\"},\"codPeliculas\":[\"F\"]}],"
                + "\"peliculas\":{\"F\":{\"codigo\":\"F\",\"nombre\":\"Faro\",\"sinopsis\":\"S\",\"caratula\":\"f.png\"}}}";
        // The sessions answer gives F a single session with an empty hora.
        String cinema = "{\"cine\":{\"codigo\":\"B\",\"nombre\":\"B\",\"geolocalizacion\":{\"lat\":\"43,1\",\"lon\":\"1\"},"
                + "\"horarios\":[{\"pelicula\":\"F\",\"hora\":\"\"}]}}";
        // Urls ending in /sessions get the single-cinema answer, and every other url gets the
        // list.
        ApiLegacyMovieBillboardService billboard = new ApiLegacyMovieBillboardService(configuration,
                answering(url -> url.endsWith("/sessions") ? cinema : cinemas));
        // Only A is dropped, and B stays with its comma latitude.
        assertEquals(Arrays.asList("B"), map(billboard.getCinemas(), c -> c.getCinemaId().getId()));
        // F is still listed for B, although its only session has no time.
        assertEquals(Arrays.asList("Faro"), map(billboard.getCinemaFilms(new CinemaId("B")), Film::getTitle));

        // The user id 12345678901 is larger than int's maximum of 2147483647.
        User user = new ApiLegacyUserService(configuration, answering(url ->
                "{\"data\":{\"user\":{\"idLogin\":\"a@epinews.test\",\"id\":\"12345678901\"}}}"))
                .login(new PasswordCredentials("a@epinews.test", "a"));
        assertEquals("12345678901", user.getId());

        // An article answer of {} carries no data and raises InvalidDataException.
        assertThrows(InvalidDataException.class, () -> new ApiLegacyContentService(configuration, answering(url -> "{}"))
                .getContent(new ContentId(1003, 12)));
    }

    /** Equal ids, built apart, are one key. */
    @Test
    public void equalIdsAreOneHashKey() {
        // Each set is built with one id and probed with a separately built equal id, so equals and
        // hashCode must agree.
        assertTrue(new HashSet<>(Arrays.asList(new ContentId(1003, 12))).contains(new ContentId(1003, 12)));
        assertTrue(new HashSet<>(Arrays.asList(new Film.FilmId("F1"))).contains(new Film.FilmId("F1")));
    }

    @Test
    public void staticConfigurationFromTheResources() {
        // make reads the configuration straight from the app's resources.
        Configuration configuration = StaticConfigurationFactory.make(RuntimeEnvironment.getApplication());
        assertEquals(Configuration.SiteType.TYPE_A, configuration.getType());
        assertEquals(Arrays.asList(12, 13), map(configuration.getHomeGroupSections(), Configuration.Section::getId));
        assertEquals(Arrays.asList("Deportes", "Cultura"), map(configuration.getHomeGroupSections(), Configuration.Section::getName));
        // Services are listed by enum name: every Service.Type, in declaration order.
        assertEquals(map(Arrays.asList(Service.Type.values()), Enum::name), configuration.getServices());
        assertEquals(43.3614, configuration.getDefaultGeolocation().getLatitude(), 1e-9);
        assertEquals(-5.8494, configuration.getDefaultGeolocation().getLongitude(), 1e-9);
        // The home section id 1 is the one that assertSections leaves out.
        assertEquals(1, configuration.getHomeSectionId());
        ApiConfiguration apiConfiguration = configuration.getApiConfiguration();
        // bbnx is the source type that the api tests above run against.
        assertEquals(ApiConfiguration.SourceType.bbnx, apiConfiguration.getSourceType());
        // Portal 11 is also the portal id that the premium login returns.
        assertEquals(Arrays.asList(11, 1), Arrays.asList(apiConfiguration.getPortalId(), apiConfiguration.getHomeId()));
        // The services url being BASE plus /services ties BASE to the configured host.
        assertEquals(BASE + "/services", apiConfiguration.getServicesBaseUrl());
        assertEquals("epinews-auth", apiConfiguration.getAuth());
    }
}
