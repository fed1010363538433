/*
 * Performs double arithmetic through BigDecimal built from each input's decimal string, and
 * formats numbers as text by stripping trailing zeros or adding thousands separators. Every method
 * is static and independent of the others.
 */
package com.pelravex.app.utils;

import java.math.BigDecimal;

public class BigDecimalUtils {

    public static double add2(double d1,double d2){
        // Double.toString gives the shortest decimal form, so add2(0.1, 0.2) adds 0.1 and 0.2
        // exactly and returns 0.3, not 0.30000000000000004.
        BigDecimal bd1=new BigDecimal(Double.toString(d1));
        BigDecimal bd2=new BigDecimal(Double.toString(d2));
        return bd1.add(bd2).doubleValue();
    }

    public static double subtract2(double d1,double d2){
        BigDecimal bd1=new BigDecimal(Double.toString(d1));
        BigDecimal bd2=new BigDecimal(Double.toString(d2));
        return bd1.subtract(bd2).doubleValue();
    }

    public static double multiply2(double d1,double d2){
        BigDecimal bd1=new BigDecimal(Double.toString(d1));
        BigDecimal bd2=new BigDecimal(Double.toString(d2));
        return bd1.multiply(bd2).doubleValue();
    }

    public static double divide2(double d1,double d2,int scale){
        BigDecimal bd1 = new BigDecimal(Double.toString(d1));
        BigDecimal bd2 = new BigDecimal(Double.toString(d2));
        // Rounds half-up to scale digits, so divide2(1, 3, 2) gives 0.33; a zero d2 makes divide
        // throw ArithmeticException.
        return bd1.divide(bd2,scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static String stripTrailingZeros(double v) {
        String str = String.valueOf(v);
        // Skips scientific forms such as 1.0E10; for 2.0 the text "2.0" loses its zeros to "2."
        // and then its dot to "2".
        if (str.indexOf(".") > 0 && str.indexOf("E") < 0) {
            str = str.replaceAll("0+?$", "");
            str = str.replaceAll("[.]$", "");
        }
        return str;
    }

    public static String formatThousands(String v) {
        String decimal = "";
        // For "1234567.89" the split gives "1234567" and "89", and the result is "1,234,567.89";
        // split drops a trailing empty part, so "1234." comes back as "1234".
        String[] temp = v.split("\\.");
        if(temp.length > 1){
            v = temp[0];
            decimal = temp[1];
        }
        return v.replaceAll("(?<=\\d)(?=(?:\\d{3})+$)", ",") + (decimal.isEmpty() ? "" : "." + decimal);
    }

    /**
     * 比较两个值的大小
     *
     * @param v1
     * @param v2
     * @return 如果v1 大于等于 v2 则 返回true 否则false
     */
    public static boolean isGreaterOrEqual(double v1, double v2) {
        // Unlike the string route above, new BigDecimal(double) keeps the exact binary value, so
        // the comparison is exact on the doubles as given.
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        if (b1.compareTo(b2) >= 0) {
            return true;
        } else {
            return false;
        }
    }
}
