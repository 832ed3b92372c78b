/*
 * Holds one order entry as Serializable plain fields, each with a getter that returns it and a
 * setter that overwrites it with no checks. Identifiers come in more than one form, an int id and
 * driverId beside a String orderNum, and nothing here ties them together. orderNum and routeDesc
 * are declared among the accessors and have no field comment of their own.
 */
package com.brasato.ebookcar.shunfeng.bean;

import java.io.Serializable;

/**
 * Implements Serializable, so default Java serialization writes every field, including orderNum
 * and routeDesc declared further down, since none is transient.
 */
public class ShareRouteOrderResultBean implements Serializable{
    /**
     * id
     */
    private int id;

    /**
     * 车主名
     */
    private String name;

    /**
     * 出发地点
     */
    private String departure;

    /**
     * 出发时间
     */
    private String departTime;

    /**
     * 出发地点纬度
     */
    private double depLatiude;

    /**
     * 出发地点经度
     */
    private double depLongitude;

    /**
     * 到达地点
     */
    private String destination;

    /**
     * 到达地点纬度
     */
    private double destLatiude;

    /**
     * 到达地点经度
     */
    private double destLongitude;

    /**
     * 公司名
     */
    private String companyname;

    /**
     * 司机id加密字段
     */
    private int encrypt;

    /**
     * 车型名
     */
    private String realModel;

    /**
     * 订单流程标识
     */
    private int flow;

    /**
     * 流程文字
     */
    private String flowStr;

    /**
     * 联系电话
     */

    private String mobile;

    /**
     * 当前订单总人数
     */
    private int passengerCount;

    /**
     * 司机id
     */

    private int driverId;

    /**
     * 司机头像
     */

    private String simg;

    /**
     * 司机性别
     */

    private int sex;

    /**
     * sex is an int that reads 0 until setSex is called; this class puts no range on it.
     */
    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * Like the other coordinates, depLongitude is a double that defaults to 0.0 and is set apart
     * from depLatiude.
     */
    public double getDepLongitude() {
        return depLongitude;
    }

    public void setDepLongitude(double depLongitude) {
        this.depLongitude = depLongitude;
    }

    public String getSimg() {
        return simg;
    }

    public void setSimg(String simg) {
        this.simg = simg;
    }

    public String getRealModel() {
        return realModel;
    }

    public void setRealModel(String realModel) {
        this.realModel = realModel;
    }

    /**
     * departTime is a String returned exactly as set, with no parsing or formatting here.
     */
    public String getDepartTime() {
        return departTime;
    }

    public void setDepartTime(String departTime) {
        this.departTime = departTime;
    }

    public String getFlowStr() {
        return flowStr;
    }

    public void setFlowStr(String flowStr) {
        this.flowStr = flowStr;
    }

    /**
     * orderNum is a String, unlike the int id; the two are set separately, so either can be
     * missing or disagree with the other.
     */
    private String orderNum;

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getDeparture() {
        return departure;
    }

    public void setDeparture(String departure) {
        this.departure = departure;
    }

    public double getDestLatiude() {
        return destLatiude;
    }

    public void setDestLatiude(double destLatiude) {
        this.destLatiude = destLatiude;
    }

    /**
     * Returns the int flow only; flowStr is kept beside it and changes only through setFlowStr.
     */
    public int getFlow() {
        return flow;
    }

    public void setFlow(int flow) {
        this.flow = flow;
    }

    public String getCompanyname() {
        return companyname;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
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

    public double getDestLongitude() {
        return destLongitude;
    }

    public void setDestLongitude(double destLongitude) {
        this.destLongitude = destLongitude;
    }

    /**
     * encrypt is an int stored and returned as it is; this class applies no transformation to it
     * in either direction.
     */
    public int getEncrypt() {
        return encrypt;
    }

    public void setEncrypt(int encrypt) {
        this.encrypt = encrypt;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDriverId() {
        return driverId;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public double getDepLatiude() {
        return depLatiude;
    }

    public void setDepLatiude(double depLatiude) {
        this.depLatiude = depLatiude;
    }

    /**
     * passengerCount starts at 0 and accepts any int, negatives included, since the setter has no
     * check.
     */
    public int getPassengerCount() {
        return passengerCount;
    }

    public void setPassengerCount(int passengerCount) {
        this.passengerCount = passengerCount;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * routeDesc is a String that stays null until setRouteDesc is called.
     */
    private String routeDesc;

    public String getRouteDesc() {
        return routeDesc;
    }

    public void setRouteDesc(String routeDesc) {
        this.routeDesc = routeDesc;
    }
}
