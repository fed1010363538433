/*
 * Supplies fixed choice lists for listing filters: rent type, price range, room count and four
 * sort orders as FilterOption entries, and rent type, room count, orientation and price as
 * BaseSubwayBean entries with string codes. Each call builds a new list, so callers may change or
 * keep it without affecting others. A FilterOption carries a numeric type code, a price range, or
 * a business and district code pair, depending on the constructor used; the fields a constructor
 * leaves out stay 0 or null.
 */
package com.pelravex.app.utils;

import com.ralrono.apartment.home.library.model.res.handshake.BaseSubwayBean;

import java.util.ArrayList;

public final class FilterOptions {

    /**
     * Private, so the class serves only as a holder of static factories and cannot be instantiated
     * from outside.
     */
    private FilterOptions() {
    }

    // 出租方式 Options
    public static ArrayList<FilterOption> rentTypeOptions() {
        // In every list here the first entry is the no-filter or default choice with code 0.
        ArrayList<FilterOption> typeOptions = new ArrayList<>();
        typeOptions.add(new FilterOption("不限", 0));
        typeOptions.add(new FilterOption("整租", 1));
        typeOptions.add(new FilterOption("合租", 2));
        return typeOptions;
    }

    // 价格 Options
    public static ArrayList<FilterOption> priceRangeOptions() {
        ArrayList<FilterOption> priceRangeOptions = new ArrayList<>();
        // Built with the type constructor, so this entry has priceBottom and priceTop both 0, the
        // same values as a range from 0 to 0.
        priceRangeOptions.add(new FilterOption("不限", 0));
        // The open ends carry 0: this entry has priceBottom 0, and the ≥20000 entry has priceTop
        // 0.
        priceRangeOptions.add(new FilterOption("≤1500元", 0, 1500));
        priceRangeOptions.add(new FilterOption("1500-3000元", 1500, 3000));
        priceRangeOptions.add(new FilterOption("3000-5000元", 3000, 5000));
        priceRangeOptions.add(new FilterOption("5000-10000元", 5000, 10000));
        priceRangeOptions.add(new FilterOption("10000-20000元", 10000, 20000));
        // Here priceTop 0 is below priceBottom 20000, so a plain bottom ≤ price ≤ top test would
        // match nothing.
        priceRangeOptions.add(new FilterOption("≥20000元", 20000, 0));
        return priceRangeOptions;
    }


    // 房间数 Options
    public static ArrayList<FilterOption> roomCountOptions() {
        ArrayList<FilterOption> roomCountOptions = new ArrayList<>();
        roomCountOptions.add(new FilterOption("不限", 0));
        roomCountOptions.add(new FilterOption("一室", 1));
        roomCountOptions.add(new FilterOption("两室", 2));
        roomCountOptions.add(new FilterOption("三室", 3));
        // Code 4 stands for four or more rooms, as its label says.
        roomCountOptions.add(new FilterOption("四室及以上", 4));
        return roomCountOptions;
    }

    // 价格排序 Options
    public static ArrayList<FilterOption> priceSortOptions() {
        // The sort lists share codes 0, 1 and 2, but direction varies: here 1 is low to high,
        // while in the likes, rental and visit lists 1 is high to low.
        ArrayList<FilterOption> priceSortOptions = new ArrayList<>();
        priceSortOptions.add(new FilterOption("不限", 0));
        priceSortOptions.add(new FilterOption("价格从低到高", 1));
        priceSortOptions.add(new FilterOption("价格从高到低", 2));
        return priceSortOptions;
    }

    // 点赞排序 Options
    public static ArrayList<FilterOption> likesSortOptions() {
        ArrayList<FilterOption> likesSortOptions = new ArrayList<>();
        likesSortOptions.add(new FilterOption("默认", 0));
        likesSortOptions.add(new FilterOption("点赞数从高到底", 1));
        likesSortOptions.add(new FilterOption("点赞数从低到高", 2));
        return likesSortOptions;
    }

    // 在租排序 Options
    public static ArrayList<FilterOption> rentalCountSortOptions() {
        ArrayList<FilterOption> rentalCountSortOptions = new ArrayList<>();
        rentalCountSortOptions.add(new FilterOption("默认", 0));
        rentalCountSortOptions.add(new FilterOption("在租数从高到低", 1));
        rentalCountSortOptions.add(new FilterOption("在租数从低到高", 2));
        return rentalCountSortOptions;
    }

    // 访问排序 Options
    public static ArrayList<FilterOption> visitSortOptions() {
        ArrayList<FilterOption> visitSortOptions = new ArrayList<>();
        visitSortOptions.add(new FilterOption("默认", 0));
        visitSortOptions.add(new FilterOption("访问数从高到低", 1));
        visitSortOptions.add(new FilterOption("访问数从低到高", 2));
        return visitSortOptions;
    }


    // 出租方式 Beans
    public static ArrayList<BaseSubwayBean> rentTypeBeans() {
        // Same labels and codes as rentTypeOptions, with the codes held as strings.
        ArrayList<BaseSubwayBean> bases = new ArrayList<>();
        bases.add(new BaseSubwayBean("不限", "0"));
        bases.add(new BaseSubwayBean("整租", "1"));
        bases.add(new BaseSubwayBean("合租", "2"));
        return bases;
    }

    // 房间数 Beans
    public static ArrayList<BaseSubwayBean> roomCountBeans() {
        ArrayList<BaseSubwayBean> bases = new ArrayList<>();
        bases.add(new BaseSubwayBean("不限", "0"));
        bases.add(new BaseSubwayBean("一室", "1"));
        bases.add(new BaseSubwayBean("两室", "2"));
        bases.add(new BaseSubwayBean("三室", "3"));
        bases.add(new BaseSubwayBean("四室及以上", "4"));
        return bases;
    }

    // 朝向 Beans
    public static ArrayList<BaseSubwayBean> directionBeans() {
        ArrayList<BaseSubwayBean> bases = new ArrayList<>();
        bases.add(new BaseSubwayBean("不限", "0"));
        // Codes are four-character strings; 南北 (0011) has the 1s of both 南 (0010) and 北 (0001).
        bases.add(new BaseSubwayBean("东", "1000"));
        bases.add(new BaseSubwayBean("南", "0010"));
        bases.add(new BaseSubwayBean("西", "0100"));
        bases.add(new BaseSubwayBean("北", "0001"));
        bases.add(new BaseSubwayBean("南北", "0011"));
        return bases;
    }
    
    // 价格 Beans
    public static ArrayList<BaseSubwayBean> priceBeans() {
        // Codes 1 to 6 are positions in this list, not prices; labels and order match
        // priceRangeOptions, so index i in one corresponds to index i in the other.
        ArrayList<BaseSubwayBean> bases = new ArrayList<>();
        bases.add(new BaseSubwayBean("不限", "0"));
        bases.add(new BaseSubwayBean("≤1500元", "1"));
        bases.add(new BaseSubwayBean("1500-3000元", "2"));
        bases.add(new BaseSubwayBean("3000-5000元", "3"));
        bases.add(new BaseSubwayBean("5000-10000元", "4"));
        bases.add(new BaseSubwayBean("10000-20000元", "5"));
        bases.add(new BaseSubwayBean("≥20000元", "6"));
        return bases;
    }

    /**
     * Mutable holder whose meaningful fields depend on which constructor filled it.
     */
    public static class FilterOption {

        private String name; //名称
        /**
         * Option code from the two-argument constructor; 0 when another constructor was used.
         */
        private int type; //数据类型
        private int priceTop;//价格上限
        private int priceBottom;//价格下限
        /**
         * 商圈编号
         */
        private String businessCode;
        private String districtCode;

        /**
         * Leaves both price bounds at 0 and both codes null.
         */
        public FilterOption(String name, int type) {
            this.name = name;
            this.type = type;
        }

        /**
         * Leaves type at 0 and both codes null; either bound may be 0 on an open end.
         */
        public FilterOption(String name, int priceBottom, int priceTop) {
            this.name = name;
            this.priceBottom = priceBottom;
            this.priceTop = priceTop;
        }

        /**
         * Leaves type and both price bounds at 0.
         */
        public FilterOption(String name, String businessCode, String district_code) {
            this.name = name;
            this.businessCode = businessCode;
            this.districtCode = district_code;
        }

        public int getPriceBottom() {
            return priceBottom;
        }

        public void setPriceBottom(int priceBottom) {
            this.priceBottom = priceBottom;
        }

        public int getPriceTop() {
            return priceTop;
        }

        public void setPriceTop(int priceTop) {
            this.priceTop = priceTop;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getBusinessCode() {
            return businessCode;
        }

        public void setBusinessCode(String businessCode) {
            this.businessCode = businessCode;
        }

        public String getDistrictCode() {
            return districtCode;
        }

        public void setDistrictCode(String district_code) {
            this.districtCode = district_code;
        }

        @Override
        public String toString() {
            // Prints every field under the label TypeBean, with null codes shown as the text null.
            return "TypeBean{" +
                    "name='" + name + '\'' +
                    ", type=" + type +
                    ", price_bottom=" + priceBottom +
                    ", price_top=" + priceTop +
                    ", business_code='" + businessCode + '\'' +
                    ", district_code='" + districtCode + '\'' +
                    '}';
        }
    }
}
