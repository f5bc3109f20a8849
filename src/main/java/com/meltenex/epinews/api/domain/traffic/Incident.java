/*
 * Holds one traffic incident: place, cause, road stretch, direction, position and time, all
 * readable through getters only. Values are set solely by the nested Builder, which writes
 * straight into a single Incident and hands that same object back from build, with no checks, so
 * any field never set stays null.
 */
package com.meltenex.epinews.api.domain.traffic;

import com.meltenex.epinews.api.domain.common.GeoLocation;

import java.util.Date;

public class Incident {

    private String autonomy;
    private String province;
    private String population;
    private String cause;
    private String road;
    private String startKilometer;
    private String endKilometer;
    private String sense;
    private GeoLocation geoLocation;
    private Date date;

    public GeoLocation getGeoLocation() {
        return geoLocation;
    }

    public String getAutonomy() {
        return autonomy;
    }

    public String getProvince() {
        return province;
    }

    public String getPopulation() {
        return population;
    }

    public String getCause() {
        return cause;
    }

    public String getRoad() {
        return road;
    }

    public String getStartKilometer() {
        return startKilometer;
    }

    public String getEndKilometer() {
        return endKilometer;
    }

    public String getSense() {
        return sense;
    }

    public Date getDate() {
        return date;
    }

    /**
     * Each setter stores its argument as is and returns this, so calls chain; the order of calls
     * does not matter and a later call for the same field overwrites the earlier one.
     */
    public static class Builder {
        private Incident incident = new Incident();

        /**
         * Returns the builder's own instance rather than a copy, so calling build twice gives the
         * same object and setters used afterwards change an incident already handed out.
         */
        public Incident build() {
            return incident;
        }

        public Builder setGeolocation(GeoLocation geolocation) {
            incident.geoLocation = geolocation;
            return this;
        }

        public Builder setAutonomy(String comunidad) {
            incident.autonomy = comunidad;
            return this;
        }

        public Builder setProvince(String provincia) {
            incident.province = provincia;
            return this;
        }

        public Builder setPopulation(String poblacion) {
            incident.population = poblacion;
            return this;
        }

        public Builder setCause(String causa) {
            incident.cause = causa;
            return this;
        }

        public Builder setRoad(String carretera) {
            incident.road = carretera;
            return this;
        }

        public Builder setStartKilometer(String pkInicio) {
            incident.startKilometer = pkInicio;
            return this;
        }

        public Builder setEndKilometer(String pkFin) {
            incident.endKilometer = pkFin;
            return this;
        }

        public Builder setSense(String sentido) {
            incident.sense = sentido;
            return this;
        }

        public Builder setDate(Date fecha) {
            incident.date = fecha;
            return this;
        }

    }
}
