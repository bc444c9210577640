/*
 * Holds one tracked position report: device and phone identifiers, a session id, coordinates, a
 * distance total, a place name and a date. Every value, including latitude, longitude and the
 * distance, is kept as a String, so callers parse and format numbers themselves. Setters store
 * whatever they get, null included, and getters return it unchanged.
 */
package com.example.rworld.entities;

public class location {
    private String imeino;
    private String latitude;
    private  String longitude;
    private String mobileno;
    private String sessionID;
    /**
     * The distance is a string too; a value such as "1523.4" must be parsed before any arithmetic.
     */
    private String totalDistanceInMeters;
    private String locationname;
    private String date;
    public void setLocationname(String locationname) { this.locationname = locationname;    }
    public String getLocationname() { return locationname;    }
    public String getImeino() {
        return imeino;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMobileno() {
        return mobileno;
    }

    public String getSessionID() {
        return sessionID;
    }

    public String getTotalDistanceInMeters() {
        return totalDistanceInMeters;
    }

    public void setImeino(String imeino) {
        this.imeino = imeino;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMobileno(String mobileno) {
        this.mobileno = mobileno;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public void setTotalDistanceInMeters(String totalDistanceInMeters) {
        this.totalDistanceInMeters = totalDistanceInMeters;
    }
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

}
