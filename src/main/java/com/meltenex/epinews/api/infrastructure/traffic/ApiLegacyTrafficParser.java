/*
 * Parses an XML feed of traffic incidents into Incident objects. parse gets every incidencia
 * element through getNodeList. parseIncident then copies the known child elements into an
 * Incident.Builder, and getGeolocation adds the coordinates. Malformed XML aborts the whole parse
 * with InvalidDataException, while any exception inside one incident, such as a missing
 * coordinate, drops only that incident.
 */
package com.meltenex.epinews.api.infrastructure.traffic;

import com.meltenex.epinews.api.domain.common.GeoLocation;
import com.meltenex.epinews.api.domain.common.InvalidDataException;
import com.meltenex.epinews.api.domain.traffic.Incident;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class ApiLegacyTrafficParser {

    private static final String XML_TAG_AUTONOMY = "autonomia";
    private static final String XML_TAG_PROVINCE = "provincia";
    private static final String XML_TAG_POPULATION = "poblacion";

    private static final String XML_TAG_CAUSE = "causa";
    private static final String XML_TAG_DATE = "fechahora_ini";
    private static final String XML_TAG_ROAD = "carretera";
    private static final String XML_TAG_START = "pk_inicial";
    private static final String XML_TAG_END = "pk_final";
    private static final String XML_TAG_SENSE = "sentido";

    private static final String XML_TAG_LATITUDE = "x";
    private static final String XML_TAG_LONGITUDE = "y";

    public List<Incident> parse(String response) throws InvalidDataException {
        NodeList nodeList = getNodeList(response);
        List<Incident> incidents = new ArrayList<>();

        // Each incident is parsed independently. An exception from one, e.g. the
        // IllegalStateException for a missing y value, is caught so the list keeps the others. An
        // empty feed yields an empty list, not an error.
        for (int i = 0; i < nodeList.getLength(); i++) {
            try {

                Node node = nodeList.item(i);
                incidents.add(parseIncident(node));
            } catch (Exception e) {
            }
        }

        return incidents;
    }

    /**
     * Walks only the direct children and matches their names exactly. Unknown elements, whitespace
     * text nodes and nested elements are ignored. When a tag repeats, the last one wins, because
     * each match overwrites the builder field.
     */
    private Incident parseIncident(Node incidentNode) {
        NodeList childNodes = incidentNode.getChildNodes();
        Incident.Builder incidentBuilder = new Incident.Builder();

        for (int i = 0; i < childNodes.getLength(); i++) {
            Node item = childNodes.item(i);

            if (item.getNodeName().equals(XML_TAG_AUTONOMY)) {
                incidentBuilder.setAutonomy(item.getTextContent());
            }
            if (item.getNodeName().equals(XML_TAG_PROVINCE)) {
                incidentBuilder.setProvince(item.getTextContent());
            }
            if (item.getNodeName().equals(XML_TAG_POPULATION)) {
                incidentBuilder.setPopulation(item.getTextContent());
            }
            if (item.getNodeName().equals(XML_TAG_CAUSE)) {
                incidentBuilder.setCause(item.getTextContent());
            }
            if (item.getNodeName().equals(XML_TAG_DATE)) {
                // A date that fails to parse is set as null; the incident is not dropped.
                incidentBuilder.setDate(getDate(item.getTextContent()));
            }
            if (item.getNodeName().equals(XML_TAG_ROAD)) {
                incidentBuilder.setRoad(item.getTextContent());
            }
            if (item.getNodeName().equals(XML_TAG_START)) {
                incidentBuilder.setStartKilometer(item.getTextContent());
            }
            if (item.getNodeName().equals(XML_TAG_END)) {
                incidentBuilder.setEndKilometer(item.getTextContent());
            }
            if (item.getNodeName().equals(XML_TAG_SENSE)) {
                incidentBuilder.setSense(item.getTextContent());
            }

        }

        // Coordinates are looked up after the field loop; if either is missing this throws, and
        // parse discards the incident.
        incidentBuilder.setGeolocation(getGeolocation(incidentNode));

        return incidentBuilder.build();
    }

    /**
     * Expects text in the form year-month-day hour:minute:second. A new SimpleDateFormat is
     * created per call, so no instance of that non-thread-safe class is shared. On a
     * ParseException the trace is printed and null is returned.
     */
    private Date getDate(String textContent) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            return simpleDateFormat.parse(textContent);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return null;
    }

    private GeoLocation getGeolocation(Node incidentNode) {
        NodeList childNodes = incidentNode.getChildNodes();
        Double latitude = null;
        Double longitude = null;

        // A value that is not a number leaves that coordinate null instead of throwing here, so
        // the check below treats it the same as a missing tag.
        for (int i = 0; i < childNodes.getLength(); i++) {
            Node item = childNodes.item(i);

            try {
                if (item.getNodeName().equals(XML_TAG_LATITUDE)) {
                    latitude = Double.valueOf(item.getTextContent());
                }
                if (item.getNodeName().equals(XML_TAG_LONGITUDE)) {
                    longitude = Double.valueOf(item.getTextContent());
                }
            } catch (Exception e) {
            }
        }

        if (latitude == null || longitude == null) {
            throw new IllegalStateException("Geoposition not found");
        }

        return new GeoLocation(latitude, longitude);
    }

    private NodeList getNodeList(String response) throws InvalidDataException {
        try {
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            // Block DOCTYPE declarations and entity expansion where the parser supports it
            try {
                dbFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException e) {
            }
            dbFactory.setExpandEntityReferences(false);
            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
            // The string is encoded with the platform default charset before it is handed to the
            // parser.
            Document document = dBuilder.parse(new ByteArrayInputStream(response.getBytes()));
            // Matches incidencia elements at any depth, in document order.
            return document.getElementsByTagName("incidencia");
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Reached only after one of the caught parse failures, since the success path returns
        // above.
        throw new InvalidDataException("Invalid XML");
    }


}
