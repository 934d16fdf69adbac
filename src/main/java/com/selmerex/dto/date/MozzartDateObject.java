/*
 * Wraps a Date and computes two display strings when it is constructed: a year_month key and an
 * HH:mm time. The full date and the relative time are formatted only when asked for. Jackson reads
 * and writes it through MozzartDateDeserializer and MozzartDateSerializer.
 */
package com.selmerex.dto.date;

import android.content.Context;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.selmerex.SelmeRexApplication;

import java.text.SimpleDateFormat;
import java.util.Date;

@JsonDeserialize(using = MozzartDateDeserializer.class)
@JsonSerialize(using = MozzartDateSerializer.class)
public class MozzartDateObject {

    /**
     * This reads SelmeRexApplication.locale once, at class load, so the locale must already be
     * set by then.
     */
    private static final SimpleDateFormat format = new SimpleDateFormat("EEEE dd. MMMM yyyy. | HH:mm", SelmeRexApplication.locale);
    /**
     * Uses the default locale and time zone as they are when the class loads.
     */
    private static final SimpleDateFormat matchFormater = new SimpleDateFormat("HH:mm");
    private Date date;
    private String imageFormat;
    private String matchFormat;

    /**
     * The date must not be null, because getMonth and the formatter are called on it at once.
     */
    public MozzartDateObject(Date date) {
        this.date = date;

        // getMonth is zero-based and getYear counts from 1900, so March 2020 gives 2+1=3 and
        // 120+1900=2020.
        int month = date.getMonth() + 1;

        // year and zero-padded month, e.g. 2020_03
        imageFormat = "" + (date.getYear() + 1900) + '_' + ((month < 10) ? "0" + month : month);
        matchFormat = matchFormater.format(date);
    }

    public long getTimeInMillis() {
        return date.getTime();
    }

    public String getImageDate() {
        return imageFormat;
    }

    public String getAgoTime(Context context) {
        return TimeAgo.getTimeAgo(date.getTime(), context);
    }

    public String getMatchFormat() {
        return matchFormat;
    }

    /**
     * Upper-cases only the first character, so a weekday name that the locale writes in lower case
     * still starts the string with a capital.
     */
    public String getFullDate(){
        String result = format.format(date);
        return result.substring(0, 1).toUpperCase() + result.substring(1);
    }

}
