package com.brasato.ebookcar.shunfeng.bean;

import com.brasato.ebookcar.order.bean.PassengerPayBean1;

/**
 * 拼车结算的费用：原价、优惠和实付，与打车付款的费用字段相同
 */
public class ShareRouteCharge1 extends PassengerPayBean1 {
}
