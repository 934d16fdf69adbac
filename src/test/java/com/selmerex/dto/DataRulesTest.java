/*
 * Checks the rules the data classes must keep: objects round-tripped through PreferenceWrapper's
 * string store, Category through an Android Parcel, Favorite equality, server date parsing and
 * formatting, and TimeAgo's relative texts. The helpers favorite and category build fixtures that
 * set only the fields the assertions read, and category nests its varargs so tree depth can be
 * checked. Date expectations depend on the JVM default time zone, so the one test that changes it
 * restores it in a finally block before the others run.
 */
package com.selmerex.dto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Parcel;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.selmerex.dto.date.MozzartDateObject;
import com.selmerex.dto.date.TimeAgo;
import com.selmerex.dto.favorites.Favorite;
import com.selmerex.internal.update.PreferenceWrapper;
import com.selmerex.internal.update.dto.ObjectParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

/** Rules the data classes hold: stored objects, parcels, favourite equality, server dates and "ago" texts. */
@RunWith(RobolectricTestRunner.class)
public class DataRulesTest {

    /**
     * Both constants are in milliseconds, the unit TimeAgo is given when it is compared with
     * System.currentTimeMillis.
     */
    private static final long MINUTE = 60_000L;
    private static final long HOUR = 60 * MINUTE;

    /**
     * Robolectric builds a fresh Application for each test, so values stored through this wrapper
     * don't carry over into the next test.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final PreferenceWrapper preferences = new PreferenceWrapper(context, new ObjectParser());
    /**
     * GregorianCalendar months are zero-based, so 2 is March. The instant is built in the default
     * zone, so it formats back to 14:30 whatever zone the device has.
     */
    private final long march5 = new GregorianCalendar(2024, 2, 5, 14, 30).getTimeInMillis();   // in the device's zone

    private static Favorite favorite(long id, String name) {
        Favorite favorite = new Favorite();
        favorite.setId(id);
        favorite.setName(name);
        return favorite;
    }

    /**
     * The children are appended to getChildren(), so a new Category must already return a mutable,
     * non-null list.
     */
    private static Category category(long id, String name, Category... children) {
        Category category = new Category();
        category.setCategoryId(id);
        category.setName(name);
        category.getChildren().addAll(List.of(children));
        return category;
    }

    @Test
    public void storedObjectsKeepTheirListsAndMissingOnesReadAsNull() {
        User user = new User();
        user.setDisplay_name("Ana");
        user.getFavorites().add(favorite(103, "Porto Azul"));
        preferences.putObject("current:user", user);
        User readUser = preferences.getObject("current:user", User.class);
        assertEquals("Ana", readUser.getDisplay_name());
        assertEquals("Porto Azul", readUser.getFavorites().get(0).getName());

        // Three levels deep, so the read must rebuild grandchildren and not only direct children.
        preferences.putObject("categories", category(1, "Football", category(12, "Liga Sol", category(103, "Porto Azul"))));
        Category read = preferences.getObject("categories", Category.class);
        assertEquals("Porto Azul", read.getChildren().get(0).getChildren().get(0).getName());

        assertNull(preferences.getObject("never:stored", User.class));
        preferences.putString("current:user", "{not json");
        // Malformed JSON must read as null rather than throw, so a damaged preference can't stop
        // the app.
        assertNull(preferences.getObject("current:user", User.class));
        preferences.putObject("current:user", null);     // logout
        assertNull(preferences.getObject("current:user", User.class));
    }

    @Test
    public void categoryThroughAParcelKeepsItsChildren() {
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(category(1, "Football", category(11, "Premier Division"), category(12, "Liga Sol")), 0);
        // Writing leaves the position at the end, so it must be rewound before reading or nothing
        // would be read.
        parcel.setDataPosition(0);
        // Category's own class loader is passed so readParcelable can find its CREATOR.
        Category read = parcel.readParcelable(Category.class.getClassLoader());
        assertEquals("Football", read.getName());
        assertEquals(12, read.getChildren().get(1).getCategoryId());
        // The size check ensures that unparcelling doesn't add or duplicate children.
        assertEquals(2, read.getChildren().size());
    }

    @Test
    public void favouritesAreEqualByIdOnly() {
        // This is copied into an ArrayList because List.of is immutable and remove is called
        // below.
        List<Favorite> stored = new ArrayList<>(List.of(favorite(103, "Porto Azul"), favorite(104, "Atletico Brava")));
        Favorite fromArticle = favorite(103, "Porto Azul FC");
        // The names differ (an "FC" suffix) but contains still finds it, so equals has to ignore
        // the name.
        assertTrue(stored.contains(fromArticle));
        // Equal favourites must share a hash code, or hashed collections would miss the match that
        // contains finds.
        assertEquals(stored.get(0).hashCode(), fromArticle.hashCode());
        assertNotEquals(favorite(101, "Porto Azul FC"), fromArticle);
        // remove drops the first equal element, id 103, which leaves only 104.
        stored.remove(fromArticle);
        assertEquals(104, stored.get(0).getId());
        assertEquals(1, stored.size());
    }

    @Test
    public void serverDatesAreReadInUtcShownInTheDeviceZoneAndWrittenAsMillis() throws Exception {
        MozzartDateObject shown = new MozzartDateObject(new Date(march5));
        assertEquals("2024_03", shown.getImageDate());
        assertEquals("14:30", shown.getMatchFormat());
        assertEquals("Tuesday 05. March 2024. | 14:30", shown.getFullDate());

        // on a device an hour east of UTC the server's 'Z' time is still read as UTC
        long march5Utc = Instant.parse("2024-03-05T14:30:00Z").toEpochMilli();
        TimeZone deviceZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Belgrade"));
        try {
            ObjectMapper mapper = new ObjectMapper();
            NewsStory story = mapper.readValue("{\"id\":1,\"publish_date\":\"2024-03-05T14:30:00.000Z\"}", NewsStory.class);
            assertEquals(march5Utc, story.getPublish_date().getTimeInMillis());
            String json = mapper.writeValueAsString(story);
            // The date is written as epoch milliseconds in quotes, not in the ISO text it was read
            // from. The JSON is the failure message, so a mismatch shows what was written.
            assertTrue(json, json.contains("\"publish_date\":\"" + march5Utc + "\""));
            // Reading the millisecond string back must give the same instant, so written stories
            // can be read again.
            assertEquals(march5Utc, mapper.readValue(json, NewsStory.class).getPublish_date().getTimeInMillis());
        } finally {
            TimeZone.setDefault(deviceZone);
        }
    }

    @Test
    public void timeAgoByDistance() {
        // now is read once, and every offset is measured from it.
        long now = System.currentTimeMillis();
        assertEquals("5 minutes ago", TimeAgo.getTimeAgo(now - 5 * MINUTE - 1000, context));
        // Passing seconds must give the same result as passing milliseconds. 150 s is 2.5 minutes
        // and shows as "2 minutes", so minutes are rounded down.
        assertEquals("2 minutes ago", TimeAgo.getTimeAgo((now - 150_000) / 1000, context));   // seconds are scaled
        // Three hours and one minute shows as "3 hours", again rounded down.
        assertEquals("3 hours ago", TimeAgo.getTimeAgo(now - 3 * HOUR - MINUTE, context));
        assertEquals("Yesterday", TimeAgo.getTimeAgo(now - 30 * HOUR, context));
        // Older instants switch to an absolute day, month and time in the device zone.
        assertEquals("05.Mar 14:30", TimeAgo.getTimeAgo(march5, context));
        // An instant in the future gives null rather than a text.
        assertNull(TimeAgo.getTimeAgo(now + MINUTE, context));
    }
}
