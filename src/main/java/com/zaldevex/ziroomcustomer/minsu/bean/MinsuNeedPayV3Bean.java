/*
 * Plain data holders for an amount to be paid. The outer object wraps one DataBean, which carries
 * the totals, an optional coupon and lists of fee lines, label tips, notices and activity items,
 * each list element being its own nested class. No class has logic beyond toString, which joins
 * field names and values into one readable string. Nested beans and lists print through their own
 * toString, and null fields print as the word null. Fields are public and unchecked, so any object
 * or list field may be null when read.
 */
package com.zaldevex.ziroomcustomer.minsu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 需要支付的费用实体类
 */


public class MinsuNeedPayV3Bean extends MinsuBaseJson implements Serializable{

    /**
     * The only field besides what MinsuBaseJson holds, and toString prints just this one, so
     * inherited fields never appear in its output.
     */
    public DataBean data;

    @Override
    public String toString() {
        return "MinsuNeedPayV3Bean{" +
                "data=" + data +
                '}';
    }

    /**
     * Static nested, so an instance needs no enclosing MinsuNeedPayV3Bean and serializes without
     * one. No class here declares serialVersionUID, so Java computes one from the class shape.
     * Adding, removing or retyping a field then makes previously serialized instances fail to
     * deserialize.
     */
    public static class DataBean implements Serializable{

        /**
         * Boxed Integer, so an absent amount stays null instead of 0; unboxing it into int
         * arithmetic throws NullPointerException when it is null.
         */
        public Integer totalFee;
        public Integer originalPrice;
        public String feeUnit;
        public CouponBean coupon;
        /**
         * Unlike totalFee, the coupon amount is a String, so it must be parsed before any
         * arithmetic.
         */
        public String couponMoney;
        /**
         * Primitive int, so an absent value reads as 0, not null, and code cannot tell a missing
         * limit from a real zero.
         */
        public int minDay;
        public int checkInLimit;
        public List<LabelTipsListBean> labelTipsList;
        public List<FeeItemListBean> feeItemList;
        public List<NoticesBean> notices;
        /**
         * 订单类型
         */
        public int orderType;
        /**
         * 订单类型名字
         */
        public String orderTypeName;
        /**
         * 优惠总额（元）
         */
        @Deprecated
        public String actMoney;
        /**
         * 活动费用集合
         */
        public List<AcItemListBean> acItemList;

        @Override
        public String toString() {
            // Prints fields in a different order than they are declared, with the three lists
            // ahead of minDay and checkInLimit; String values are wrapped in single quotes and
            // numbers are not.
            return "DataBean{" +
                    "totalFee=" + totalFee +
                    ", originalPrice=" + originalPrice +
                    ", feeUnit='" + feeUnit + '\'' +
                    ", coupon=" + coupon +
                    ", couponMoney='" + couponMoney + '\'' +
                    ", feeItemList=" + feeItemList +
                    ", notices=" + notices +
                    ", labelTipsList=" + labelTipsList +
                    ", minDay=" + minDay +
                    ", checkInLimit=" + checkInLimit +
                    ", orderType=" + orderType +
                    ", orderTypeName='" + orderTypeName + '\'' +
                    ", actMoney='" + actMoney + '\'' +
                    ", acItemList=" + acItemList +
                    '}';
        }

        /**
         * Every value, including price and the two dates, is kept as text, with state the only int
         * field; nothing here parses or validates the dates or the price.
         */
        public static class CouponBean implements Serializable{

            public String businessLineName;
            public String businessLineType;
            public String cardId;
            public String price;
            public String unit;
            public String unitDes;
            public String cardName;
            public String title;
            public String subtitle;
            public String descrption;
            public int state;
            public String startDate;
            public String endDate;

            @Override
            public String toString() {
                return "CouponBean{" +
                        "businessLineName='" + businessLineName + '\'' +
                        ", businessLineType='" + businessLineType + '\'' +
                        ", cardId='" + cardId + '\'' +
                        ", price='" + price + '\'' +
                        ", unit='" + unit + '\'' +
                        ", unitDes='" + unitDes + '\'' +
                        ", cardName='" + cardName + '\'' +
                        ", title='" + title + '\'' +
                        ", subtitle='" + subtitle + '\'' +
                        ", descrption='" + descrption + '\'' +
                        ", state=" + state +
                        ", startDate='" + startDate + '\'' +
                        ", endDate='" + endDate + '\'' +
                        '}';
            }
        }

        /**
         * code, index and clickType are boxed Integer and name is a String, so each may be null,
         * and toString prints such values as null.
         */
        public static class NoticesBean implements Serializable{
            /**
             * 文案类型
             */
            public Integer code;
            /**
             * 文案
             */
            public String name;
            /**
             * 文案显示位置
             */
            public Integer index;
            /**
             * 点击事件类型
             */
            public Integer clickType;

            @Override
            public String toString() {
                return "NoticesBean{" +
                        "code=" + code +
                        ", name='" + name + '\'' +
                        ", index=" + index +
                        ", clickType=" + clickType +
                        '}';
            }
        }

        public static class FeeItemListBean implements Serializable{
            /**
             * name : 费用名称
             * colorType : 颜色类型
             * fee : 费用数
             * symbol : 符号“+-”
             */

            public String name;
            /**
             * colorType and index are boxed, so they may be null, while the amount and its sign
             * are kept apart as the strings fee and symbol.
             */
            public Integer colorType;
            public String fee;
            public String symbol;
            public String title1;
            public String title2;
            public Integer index;

            @Override
            public String toString() {
                return "FeeItemListBean{" +
                        "name='" + name + '\'' +
                        ", colorType=" + colorType +
                        ", fee='" + fee + '\'' +
                        ", index=" + index +
                        ", symbol='" + symbol + '\'' +
                        ", title1='" + title1 + '\'' +
                        ", title2='" + title2 + '\'' +
                        '}';
            }
        }

        /**
         * tipsType is a String, unlike the Integer code in NoticesBean, so any comparison on it is
         * done on text.
         */
        public static class LabelTipsListBean implements Serializable{

            public String tipsType;
            public String name;
            public Integer index;

            @Override
            public String toString() {
                return "labelTipsListBean{" +
                        "tipsType='" + tipsType + '\'' +
                        ", name='" + name + '\'' +
                        ", index=" + index +
                        '}';
            }
        }

        /**
         * 活动费用
         */
        public static class AcItemListBean implements Serializable{
            /**
             * 项目名称
             */
            public String name;
            /**
             * 颜色类型
             */
            public int colorType;
            /**
             * 费用数
             */
            public String fee;

            /**
             * Primitive int here, while FeeItemListBean.index is Integer, so an absent index
             * becomes 0 in this class and null in that one.
             */
            public int index;
            /**
             * 符号“+-”
             */
            public String symbol;
            /**
             * 是否有问号
             */
            public int isHasTips;


            /**
             * 问号实际要显示的内容
             */
            public String tipContent;

            @Override
            public String toString() {
                return "AcItemListBean{" +
                        "name='" + name + '\'' +
                        ", colorType=" + colorType +
                        ", fee='" + fee + '\'' +
                        ", index=" + index +
                        ", symbol='" + symbol + '\'' +
                        ", isHasTips=" + isHasTips +
                        ", tipContent='" + tipContent + '\'' +
                        '}';
            }
        }
    }
}
