package com.selmerex.dto.date;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.deser.std.StdScalarDeserializer;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class MozzartDateDeserializer extends StdScalarDeserializer<MozzartDateObject> {

    /**
     * The 'Z' marks UTC, so the time is read in UTC. The locale is whatever the default was when
     * this deserializer was created. The format is not thread-safe, hence deserialize is
     * synchronized.
     */
    private final SimpleDateFormat apiDateFormat = new SimpleDateFormat ( "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());

    public MozzartDateDeserializer() {
        this(MozzartDateDeserializer.class);
    }

    protected MozzartDateDeserializer(Class<?> clazz) {
        super(clazz);
        apiDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public synchronized MozzartDateObject deserialize(JsonParser p, DeserializationContext ctxt) throws IOException, JsonProcessingException {
        MozzartDateObject ret = null;

        JsonNode node = p.getCodec().readTree(p);

        try {
            Date date = apiDateFormat.parse(node.asText());
            ret = new MozzartDateObject(date);
        } catch (ParseException e) {
            // not a formatted date, fall back to a timestamp in millis
            try {
                Calendar calendar= Calendar.getInstance();
                calendar.setTimeInMillis(node.asLong());
                ret = new MozzartDateObject(calendar.getTime());
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }
}
