/*
 * Holds the detail of one order as a single static nested ResultBean under BaseBean. ResultBean is
 * a flat set of private fields, each with one getter and one setter. The fields are declared in
 * scattered order among the accessors. No method reads or changes any field other than its own.
 * Times, prices, mileage and several descriptive values are Strings passed through untouched,
 * status-like values are ints and coordinates are doubles, so callers own all parsing, formatting
 * and consistency between related fields.
 */
package com.brasato.ebookcar.shunfeng.bean;

import com.brasato.ebookcar.bean.BaseBean;

public class ShareRouteOrderDetailEntity extends BaseBean {

    /**
     * Null until setResult is called, so callers need a non-null result before calling any getter
     * on it.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static, so it can be created and filled on its own without an enclosing
     * ShareRouteOrderDetailEntity instance.
     */
    public static class ResultBean {
        /**
         * lineName and linePrice are Strings; because linePrice is stored as text, comparing it
         * with or adding it to other prices needs parsing by the caller.
         */
        private String lineName;
        private String linePrice;

        public String getLicnum() {
            return licnum;
        }

        public void setLicnum(String licnum) {
            this.licnum = licnum;
        }

        private String flowStr;
        private String realModel;
        /**
         * licnum, read and written through the accessors above, is declared here; the position of
         * a field has no effect on those accessors.
         */
        private String licnum;

        public String getVehicleColor() {
            return vehicleColor;
        }

        public void setVehicleColor(String vehicleColor) {
            this.vehicleColor = vehicleColor;
        }

        private String vehicleColor;

        public String getHornor() {
            return hornor;
        }

        public void setHornor(String hornor) {
            this.hornor = hornor;
        }

        /**
         * hornor is a String like vehicleColor above, returned exactly as set and null until its
         * setter runs.
         */
        private String hornor;
        private String departure;
        /**
         * flow and operator are ints that start at 0; flow matches flowStr only if the caller
         * keeps them matched, since setFlow leaves flowStr as it was.
         */
        private int flow;
        private int operator;
        private String destination;
        /**
         * reachTime is a String, as are depTime, goTime, realTime, payTime, orderEndTime and
         * cancelTime below; none is parsed, so each keeps whatever format the setter was given.
         */
        private String reachTime;
        private double destLatiude;
        private double destLongitude;
        /**
         * Each coordinate double starts at 0.0 and is set on its own; for example,
         * setDepLongitude(120.1) without setDepLatiude leaves depLatiude at 0.0.
         */
        private double depLongitude;

        public String getSimg() {
            return simg;
        }

        public void setSimg(String simg) {
            this.simg = simg;
        }

        private String simg;

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getUseYears() {
            return useYears;
        }

        public void setUseYears(String useYears) {
            this.useYears = useYears;
        }

        /**
         * brand and useYears are both Strings; useYears is not numeric here, so any arithmetic on
         * it needs parsing first.
         */
        private String brand;
        private String useYears;

        public int getServiceScore() {
            return serviceScore;
        }

        public void setServiceScore(int serviceScore) {
            this.serviceScore = serviceScore;
        }

        private int serviceScore;

        public int getEvaluate() {
            return evaluate;
        }

        public void setEvaluate(int evaluate) {
            this.evaluate = evaluate;
        }

        /**
         * evaluate is an int defaulting to 0; this class puts no range on it or on serviceScore.
         */
        private int evaluate;

        private double depLatiude;
        private String phone;
        /**
         * shareOther is a String with no link to the shareFuelFee and shareHighwayToll fields
         * below; each is set separately.
         */
        private String shareOther;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public double getGoLatitude() {
            return goLatitude;
        }

        public void setGoLatitude(double goLatitude) {
            this.goLatitude = goLatitude;
        }

        public String getGoTime() {
            return goTime;
        }

        public void setGoTime(String goTime) {
            this.goTime = goTime;
        }

        public double getGoLongitude() {
            return goLongitude;
        }

        public void setGoLongitude(double goLongitude) {
            this.goLongitude = goLongitude;
        }

        /**
         * goLatitude, goTime and goLongitude form a second set next to depLatiude, depLongitude
         * and depTime; this class never copies one set into the other.
         */
        private double goLatitude;
        private String goTime;
        private double goLongitude;

        public String getTempPrice() {
            return tempPrice;
        }

        public void setTempPrice(String tempPrice) {
            this.tempPrice = tempPrice;
        }

        /**
         * tempPrice, like realPrice, cashPrice and benfitPrice below, is a String kept apart from
         * the others, so this class computes no total or difference from them.
         */
        private String tempPrice;

        public String getRealTime() {
            return realTime;
        }

        public void setRealTime(String realTime) {
            this.realTime = realTime;
        }

        private String realTime;

        public String getDepTime() {
            return depTime;
        }

        public void setDepTime(String depTime) {
            this.depTime = depTime;
        }

        public int getCancelTypeCode() {
            return cancelTypeCode;
        }

        public void setCancelTypeCode(int cancelTypeCode) {
            this.cancelTypeCode = cancelTypeCode;
        }

        public String getPassengerTip() {
            return passengerTip;
        }

        public void setPassengerTip(String passengerTip) {
            this.passengerTip = passengerTip;
        }

        public double getRealLatitude() {
            return realLatitude;
        }

        public void setRealLatitude(double realLatitude) {
            this.realLatitude = realLatitude;
        }

        public String getRealPrice() {
            return realPrice;
        }

        public void setRealPrice(String realPrice) {
            this.realPrice = realPrice;
        }

        public int getPayState() {
            return payState;
        }

        public void setPayState(int payState) {
            this.payState = payState;
        }

        /**
         * cancelTypeCode and payState are ints that start at 0, so an unset value reads the same
         * as a code of 0.
         */
        private int cancelTypeCode;
        private int payState;
        private String depTime;
        private String passengerTip;
        private String realPrice;
        private double realLatitude;

        public String getCashPrice() {
            return cashPrice;
        }

        public void setCashPrice(String cashPrice) {
            this.cashPrice = cashPrice;
        }

        public String getDriver() {
            return driver;
        }

        public void setDriver(String driver) {
            this.driver = driver;
        }

        private String cashPrice;
        private String driver;


        public String getRealMile() {
            return realMile;
        }

        public void setRealMile(String realMile) {
            this.realMile = realMile;
        }

        /**
         * realMile is a String, so the distance arrives and leaves as text; convert it before
         * doing sums with it.
         */
        private String realMile;

        public double getRealLongitude() {
            return realLongitude;
        }

        public void setRealLongitude(double realLongitude) {
            this.realLongitude = realLongitude;
        }

        /**
         * realLongitude pairs with realLatitude only by name; setting one never updates the other,
         * and either one reads 0.0 while unset.
         */
        private double realLongitude;


        public String getShareFuelFee() {
            return shareFuelFee;
        }

        public void setShareFuelFee(String shareFuelFee) {
            this.shareFuelFee = shareFuelFee;
        }

        /**
         * shareFuelFee and shareHighwayToll are Strings returned unchanged; adding them together
         * requires parsing each one first.
         */
        private String shareFuelFee;

        public String getShareHighwayToll() {
            return shareHighwayToll;
        }

        public void setShareHighwayToll(String shareHighwayToll) {
            this.shareHighwayToll = shareHighwayToll;
        }

        private String shareHighwayToll;

        public String getBenfitPrice() {
            return benfitPrice;
        }

        public void setBenfitPrice(String benfitPrice) {
            this.benfitPrice = benfitPrice;
        }

        /**
         * benfitPrice is a String that stays null until setBenfitPrice is called, and the getter
         * returns that null as it is.
         */
        private String benfitPrice;


        public String getCancelTime() {
            return cancelTime;
        }

        public void setCancelTime(String cancelTime) {
            this.cancelTime = cancelTime;
        }

        public String getCancelReason() {
            return cancelReason;
        }

        public void setCancelReason(String cancelReason) {
            this.cancelReason = cancelReason;
        }

        /**
         * cancelTime and cancelReason are independent Strings; nothing here requires one to be set
         * when the other is.
         */
        private String cancelTime;
        private String cancelReason;

        public String getLineName() {
            return lineName;
        }

        public void setLineName(String lineName) {
            this.lineName = lineName;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        /**
         * payTime is a String and is not tied to payState; setting a time leaves payState
         * unchanged.
         */
        private String payTime;

        public String getOrderEndTime() {
            return orderEndTime;
        }

        public void setOrderEndTime(String orderEndTime) {
            this.orderEndTime = orderEndTime;
        }

        private String orderEndTime;
        public String getLinePrice() {
            return linePrice;
        }

        public void setLinePrice(String linePrice) {
            this.linePrice = linePrice;
        }

        public String getFlowStr() {
            return flowStr;
        }

        public void setFlowStr(String flowStr) {
            this.flowStr = flowStr;
        }

        public String getRealModel() {
            return realModel;
        }

        public void setRealModel(String realModel) {
            this.realModel = realModel;
        }

        public String getDeparture() {
            return departure;
        }

        public void setDeparture(String departure) {
            this.departure = departure;
        }

        /**
         * Returns only the int flow; flowStr must be read separately, and the two may disagree if
         * only one of them was set.
         */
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

        public String getShareOther() {
            return shareOther;
        }

        public void setShareOther(String shareOther) {
            this.shareOther = shareOther;
        }

        public int getOperator() {
            return operator;
        }

        public void setOperator(int operator) {
            this.operator = operator;
        }

        public String getDestination() {
            return destination;
        }

        public void setDestination(String destination) {
            this.destination = destination;
        }

        public String getReachTime() {
            return reachTime;
        }

        public void setReachTime(String reachTime) {
            this.reachTime = reachTime;
        }

        public double getDestLongitude() {
            return destLongitude;
        }

        public void setDestLongitude(double destLongitude) {
            this.destLongitude = destLongitude;
        }

        public double getDepLongitude() {
            return depLongitude;
        }

        public void setDepLongitude(double depLongitude) {
            this.depLongitude = depLongitude;
        }

        public double getDepLatiude() {
            return depLatiude;
        }

        public void setDepLatiude(double depLatiude) {
            this.depLatiude = depLatiude;
        }


    }
}
