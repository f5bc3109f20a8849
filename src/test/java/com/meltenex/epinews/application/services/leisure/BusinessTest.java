/*
 * Checks the business guide service in one pass: it opens the service, declines the location,
 * reads the rows of the first tab and the full list of tab names, then switches tabs by index and
 * follows a pub row into its detail screen. Each step acts on what the step before it left on
 * screen, so the order of calls matters. Row text is title, address and phone joined by slashes.
 */
package com.meltenex.epinews.application.services.leisure;

import com.meltenex.epinews.R;
import com.meltenex.epinews.application.services.ServicesTestBase;
import com.meltenex.epinews.application.services.leisure.detail.LeisureDetailActivity;
import com.meltenex.epinews.application.services.leisure.list.LeisureListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 12: the businesses by type tabs (each tab its own type: pubs on the pubs tab) and a business's detail. */
@RunWith(RobolectricTestRunner.class)
public class BusinessTest extends ServicesTestBase {

    @Test
    public void eachTypeTabListsItsBusinessesAndAPubOpensItsDetail() throws Exception {
        LeisureListActivity business = openService("Guía comercial", LeisureListActivity.class);
        // Declined here so the first tab is ordered from the default location, which the expected
        // order of the first tab's rows depends on.
        refuseLocation(business);
        // Nearest the default location first.
        assertEquals(Arrays.asList("Casa Fermín / Calle San Francisco 8 (Oviedo) / 985216452",
                "Sidrería El Ferroviario / Calle Marqués de San Esteban 2 (Gijón) / 985225566"), rows(business, "Restaurantes"));
        assertEquals(Arrays.asList("Restaurantes", "Pubs y discotecas", "Gimnasios y spas", "Pizzerías", "Hoteles"), tabNames(business));

        // selectTab returns the title of the tab it landed on, so comparing it with a name
        // confirms that index 2 is the third tab in the order listed above.
        assertEquals("Gimnasios y spas", selectTab(business, 2));
        assertEquals(Collections.singletonList("Spa Las Caldas / Barrio Las Caldas s/n (Las Caldas) / 985798787"),
                rows(business, "Gimnasios y spas"));
        assertEquals("Pubs y discotecas", selectTab(business, 1));
        assertEquals(Collections.singletonList("La Santa Sebe / Calle Mon 12 (Oviedo) / 985200100"), rows(business, "Pubs y discotecas"));

        // The row is found on the pubs page by its leading text, and startNext then takes up the
        // detail screen that the click started.
        clickRow(page(business, "Pubs y discotecas"), "La Santa Sebe");
        LeisureDetailActivity pub = startNext(business, LeisureDetailActivity.class);
        // The detail loads after the screen opens, so the test polls the title until it holds the
        // name before reading the texts of the whole window.
        waitFor("the pub", () -> visibleTexts(pub.findViewById(R.id.title)).contains("La Santa Sebe"));
        assertTrue(visibleTexts(pub.getWindow().getDecorView()).containsAll(Arrays.asList(
                "Calle Mon 12 (Oviedo)", "Copas y música en directo.")));
    }
}
