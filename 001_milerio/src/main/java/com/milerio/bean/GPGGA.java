/*
 * Holds the fields of one parsed GPS sentence. Every value stays a String exactly as given, except
 * positioningState, which is a Boolean. GPS_DataInfo keeps one instance as its GPGGAType, next to
 * the raw sentence. No field is parsed, converted or range-checked here, so coordinates, speed,
 * course, date and time stay in whatever text form the filler supplied. Each coordinate is split
 * into a value field and a separate direction field, and a consumer must read both to get the sign
 * of the position. Fields that were never set read as null.
 */
package com.milerio.bean;

/**
 * GPS语句($GPRMC)解析后的字段
 */
public class GPGGA {

    private String patternInstructions;
    private String magneticDeclinationDirections;
    private String magneticDeclination;
    /**
     * Date and time are held in separate strings; nothing here combines them into a timestamp.
     */
    private String date;
    private String groundSailingDirections;
    private String groundSpeed;
    /**
     * Pairs with longitude below: the direction gives the hemisphere that the unsigned value
     * lacks.
     */
    private String longitudeDirection;
    private String longitude;
    /**
     * Pairs with latitude below, in the same way as longitudeDirection pairs with longitude.
     */
    private String latitudeDirection;
    private String latitude;
    private String time;
    /**
     * A boxed Boolean, so an unset state reads as null rather than false. Unboxing
     * getPositioningState() into a boolean throws NullPointerException when it is unset.
     */
    private Boolean positioningState;

    public String getPatternInstructions() {
        return patternInstructions;
    }

    public void setPatternInstructions(String patternInstructions) {
        this.patternInstructions = patternInstructions;
    }

    public String getMagneticDeclinationDirections() {
        return magneticDeclinationDirections;
    }

    public void setMagneticDeclinationDirections(String magneticDeclinationDirections) {
        this.magneticDeclinationDirections = magneticDeclinationDirections;
    }

    public String getMagneticDeclination() {
        return magneticDeclination;
    }

    public void setMagneticDeclination(String magneticDeclination) {
        this.magneticDeclination = magneticDeclination;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getGroundSailingDirections() {
        return groundSailingDirections;
    }

    public void setGroundSailingDirections(String groundSailingDirections) {
        this.groundSailingDirections = groundSailingDirections;
    }

    public String getGroundSpeed() {
        return groundSpeed;
    }

    public void setGroundSpeed(String groundSpeed) {
        this.groundSpeed = groundSpeed;
    }

    public String getLongitudeDirection() {
        return longitudeDirection;
    }

    public void setLongitudeDirection(String longitudeDirection) {
        this.longitudeDirection = longitudeDirection;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitudeDirection() {
        return latitudeDirection;
    }

    public void setLatitudeDirection(String latitudeDirection) {
        this.latitudeDirection = latitudeDirection;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public Boolean getPositioningState() {
        return positioningState;
    }

    public void setPositioningState(Boolean positioningState) {
        this.positioningState = positioningState;
    }
}
