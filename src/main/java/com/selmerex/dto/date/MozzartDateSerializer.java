/*
 * Writes a MozzartDateObject as its epoch milliseconds inside a JSON string, for example
 * "1583020800000" rather than a bare number. When reading, the deserializer's pattern parse fails
 * on that text and its millisecond fallback reads the value back.
 */
package com.selmerex.dto.date;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

public class MozzartDateSerializer extends JsonSerializer<MozzartDateObject> {
    @Override
    public void serialize(MozzartDateObject value, JsonGenerator gen, SerializerProvider serializers) throws IOException, JsonProcessingException {
        gen.writeString(String.valueOf(value.getTimeInMillis()));
    }
}
