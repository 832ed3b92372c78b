/*
 * Holds one past order entry as plain mutable fields, each with a getter and a setter and no logic
 * between them. It implements Serializable, so instances can go through Java object serialization.
 * Each setter overwrites only its own field. Related values such as flow and flowStr, or the
 * depLatiude and depLongitude pair, therefore agree only if the caller sets them together.
 */
package com.brasato.ebookcar.shunfeng.bean;

import java.io.Serializable;

public class HisOrderByPassengerIdResultBean implements Serializable{

    /**
     * Kept as a String with no parsing here, so its format is exactly what the setter was given.
     */
    private String depTime;

    public String getDepTime() {
        return depTime;
    }

    public void setDepTime(String depTime) {
        this.depTime = depTime;
    }

    public double getDepLongitude() {
        return depLongitude;
    }

    public void setDepLongitude(double depLongitude) {
        this.depLongitude = depLongitude;
    }

    /**
     * Coordinates are doubles that start at 0.0, so a pair that was never set reads the same as a
     * point at 0.0, 0.0.
     */
    private double depLongitude;
    private String realModel;
    private String phone;
    private String simg;
    private String flowStr;
    private String departure;
    private int flow;
    private double destLatiude;
    private String destination;
    /**
     * An int that starts at 0 before setId is called, which callers cannot tell apart from a real
     * id of 0.
     */
    private int id;
    /**
     * Held as a String and returned unchanged; any sum or comparison of prices needs the caller to
     * parse it first.
     */
    private String price;
    private double destLongitude;
    private String driver;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRealModel() {
        return realModel;
    }

    public void setRealModel(String realModel) {
        this.realModel = realModel;
    }

    public String getSimg() {
        return simg;
    }

    public void setSimg(String simg) {
        this.simg = simg;
    }

    public String getFlowStr() {
        return flowStr;
    }

    public void setFlowStr(String flowStr) {
        this.flowStr = flowStr;
    }

    public String getDeparture() {
        return departure;
    }

    public void setDeparture(String departure) {
        this.departure = departure;
    }

    public int getFlow() {
        return flow;
    }

    public void setFlow(int flow) {
        this.flow = flow;
    }

    public double getDestLatiude() {
        return destLatiude;
    }

    public void setDestLatiude(double destLatiude) {
        this.destLatiude = destLatiude;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPrice() {
        return this.price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public double getDestLongitude() {
        return destLongitude;
    }

    public void setDestLongitude(double destLongitude) {
        this.destLongitude = destLongitude;
    }

    public String getDriver() {
        return driver;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public double getDepLatiude() {
        return depLatiude;
    }

    public void setDepLatiude(double depLatiude) {
        this.depLatiude = depLatiude;
    }

    private double depLatiude;

}
