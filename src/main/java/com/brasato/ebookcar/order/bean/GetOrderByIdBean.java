/*
 * Holds the parsed response of the order-detail request: the BaseBean fields plus a result object
 * describing one order and its driver. OrderApi.loadOrderDetail passes this class to
 * ApiClient.post as the response type and hands the instance to the activity's onSuccess. The
 * classes have no logic beyond getters and setters, so fields that are never set keep Java
 * defaults: null for objects and Strings, 0 for numbers.
 */
package com.brasato.ebookcar.order.bean;

import com.brasato.ebookcar.bean.BaseBean;

public class GetOrderByIdBean extends BaseBean{

    /**
     * Null until set, so readers must check getResult before reading order fields.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private int id;
        private String orderNum;
        private String departTime;
        private double depLongitude;
        /**
         * The name is spelled depLatiude, as are its accessors, so code reading the departure
         * latitude calls getDepLatiude; the destination latitude follows the same spelling.
         */
        private double depLatiude;
        private String departure;
        private String destination;
        private double destLongitude;
        private double destLatiude;
        /**
         * Payment and invoice states are kept as Strings, so comparisons on them are text
         * comparisons.
         */
        private String payState;
        /**
         * flow is the numeric state and flowStr its text form; the two are set independently and
         * nothing here keeps them in agreement.
         */
        private int flow;
        private String flowStr;
        private String invoiceStatus;
        private String passengerDesc;
        /**
         * Kept as a String, so any arithmetic on the price needs a parse first.
         */
        private String realPrice;
        /**
         * evaluate and serviceScore are ints, so an unset value reads as 0 and cannot be told
         * apart from a real 0.
         */
        private int evaluate;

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
         * Null until set, so a caller showing driver details must check getDriver first.
         */
        private DriverBean driver;

        public double getDepLongitude() {
            return depLongitude;
        }

        public void setDepLongitude(double depLongitude) {
            this.depLongitude = depLongitude;
        }

        public String getDepartTime() {
            return departTime;
        }

        public void setDepartTime(String departTime) {
            this.departTime = departTime;
        }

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

        public String getFlowStr() {
            return flowStr;
        }

        public void setFlowStr(String flowStr) {
            this.flowStr = flowStr;
        }

        public double getDestLatiude() {
            return destLatiude;
        }

        public void setDestLatiude(double destLatiude) {
            this.destLatiude = destLatiude;
        }

        public int getFlow() {
            return flow;
        }

        public void setFlow(int flow) {
            this.flow = flow;
        }

        public String getInvoiceStatus() {
            return invoiceStatus;
        }

        public void setInvoiceStatus(String invoiceStatus) {
            this.invoiceStatus = invoiceStatus;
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

        public String getPayState() {
            return payState;
        }

        public void setPayState(String payState) {
            this.payState = payState;
        }

        public String getPassengerDesc() {
            return passengerDesc;
        }

        public void setPassengerDesc(String passengerDesc) {
            this.passengerDesc = passengerDesc;
        }

        public double getDestLongitude() {
            return destLongitude;
        }

        public void setDestLongitude(double destLongitude) {
            this.destLongitude = destLongitude;
        }

        public DriverBean getDriver() {
            return driver;
        }

        public void setDriver(DriverBean driver) {
            this.driver = driver;
        }

        public double getDepLatiude() {
            return depLatiude;
        }

        public void setDepLatiude(double depLatiude) {
            this.depLatiude = depLatiude;
        }

        public String getRealPrice() {
            return realPrice;
        }

        public void setRealPrice(String realPrice) {
            this.realPrice = realPrice;
        }

        /**
         * Driver and vehicle details attached to the order; every field is a String except sex,
         * which is an int.
         */
        public static class DriverBean {

            private String name;
            private String mobile;
            /**
             * An int with no mapping to text here; an unset value reads as 0.
             */
            private int sex;
            private String simg;
            /**
             * Spelled hornor, and its accessors getHornor and setHornor keep that spelling, as
             * licnum does with getLicnum.
             */
            private String hornor;
            /**
             * useYears is a String, so a count of years must be parsed before use.
             */
            private String useYears;
            private String brand;
            private String vehicleColor;
            private String licnum;

            public String getLicnum() {
                return licnum;
            }

            public void setLicnum(String licnum) {
                this.licnum = licnum;
            }

            public String getVehicleColor() {
                return vehicleColor;
            }

            public void setVehicleColor(String vehicleColor) {
                this.vehicleColor = vehicleColor;
            }

            public String getHornor() {
                return hornor;
            }

            public void setHornor(String hornor) {
                this.hornor = hornor;
            }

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
            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public String getSimg() {
                return simg;
            }

            public void setSimg(String simg) {
                this.simg = simg;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }
        }
    }
}
