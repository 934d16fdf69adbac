/*
 * Test-only. Part of the stand-in for the app's servers (see StandIn); not shipped with the app.
 */
package com.selmerex.standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The in-memory store of the stand-in, loaded from stubs/standin-data.json. Every answer is computed
 * here from the store and the request; writes change the store for the life of the JVM.
 */
final class Store {

    /** An answer other than 200, sent as {"message": ...}. */
    static final class Failure extends RuntimeException {
        final int status;
        /** The refused request field, sent as the API's error payload (error, field_name, validation_message). */
        String field;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** A story, comment, live post, user story or match: what is sent, its time in epoch millis, its data entry. */
    private static final class Row {
        final ObjectNode json;
        final long time;
        final JsonNode source;

        Row(ObjectNode json, long time, JsonNode source) {
            this.json = json;
            this.time = time;
            this.source = source;
        }

        long id(String field) {
            return json.path(field).asLong();
        }
    }

    private static final long MINUTE = 60_000L;
    private static final Comparator<Row> NEWEST_FIRST = Comparator.comparingLong((Row r) -> r.time).reversed();

    final ObjectMapper mapper = new ObjectMapper();
    private final JsonNode data;
    private final long loadedAt = System.currentTimeMillis();
    private final int listLimit;
    private final List<Row> stories = new ArrayList<>();
    private final List<Row> comments = new ArrayList<>();
    private final List<Row> livePosts = new ArrayList<>();
    private final List<Row> userStories = new ArrayList<>();
    private final List<Row> matches = new ArrayList<>();
    private final Map<Long, Set<Long>> subtree = new HashMap<>();
    private final Map<Long, JsonNode> tags = new HashMap<>();
    private final Map<Long, JsonNode> favorites = new HashMap<>();
    private final Map<Long, JsonNode> writers = new HashMap<>();
    private final Map<String, ObjectNode> users = new LinkedHashMap<>();
    private final Map<String, long[]> sessions = new HashMap<>();
    private final Set<String> votes = new HashSet<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, byte[]> objects = new HashMap<>();
    private final Map<String, String> objectTypes = new HashMap<>();
    private long lastCommentId;
    private long lastUserId;

    Store(Path file) throws IOException {
        data = mapper.readTree(file.toFile());
        listLimit = data.path("listLimit").asInt(10);
        for (JsonNode c : data.path("navigation")) {
            index(c);
        }
        byId(data.path("tags"), tags);
        byId(data.path("favorites"), favorites);
        byId(data.path("writers"), writers);
        for (JsonNode s : data.path("stories")) {
            addStory((ObjectNode) s);
        }
        stories.sort(NEWEST_FIRST);
        for (JsonNode c : data.path("comments")) {
            comments.add(timed(c, "minutesAgo", MINUTE, "created"));
            lastCommentId = Math.max(lastCommentId, c.path("id").asLong());
            countComment(c.path("news_id").asLong());
        }
        for (JsonNode p : data.path("livePosts")) {
            livePosts.add(timed(p, "minutesAgo", MINUTE, "created", "news_id"));
        }
        for (JsonNode s : data.path("userStories")) {
            userStories.add(timed(s, "hoursAgo", 60 * MINUTE, "modified"));
        }
        for (JsonNode m : data.path("matches")) {
            matches.add(new Row((ObjectNode) m, loadedAt + m.path("startsInMinutes").asLong() * MINUTE, m));
        }
        matches.sort(Comparator.comparingLong(r -> r.time));
        for (JsonNode u : data.path("users")) {
            ObjectNode n = ((ObjectNode) u).deepCopy();
            n.put("active", u.path("active").asBoolean(true));
            users.put(u.path("email").asText().toLowerCase(Locale.ROOT), n);
            lastUserId = Math.max(lastUserId, u.path("id").asLong());
        }
        for (JsonNode c : data.path("userConfig").path("updateConfigs")) {
            URI url = URI.create(c.path("fileUrl").asText());
            files.put(url.getHost() + url.getPath(), apk(c.path("module").asText(), c.path("version").asText()));
        }
    }

    // region: ============= news =============

    synchronized ArrayNode mainNews() {
        return page(stories.stream().filter(r -> r.source.path("main").asBoolean()), 0, listLimit);
    }

    synchronized ArrayNode restNews() {
        return page(stories.stream().filter(r -> !r.source.path("main").asBoolean()), 0, listLimit);
    }

    synchronized ArrayNode newest(long limit) {
        return page(stories.stream(), 0, limit);
    }

    synchronized ArrayNode bettingNews(long limit) {
        return page(stories.stream().filter(inCategory(data.path("bettingCategoryId").asLong())), 0, limit);
    }

    synchronized ArrayNode mostRead() {
        return page(stories.stream().sorted(Comparator.comparingLong((Row r) -> r.source.path("views").asLong()).reversed()), 0, listLimit);
    }

    synchronized ArrayNode mostCommented() {
        return page(stories.stream().sorted(Comparator.comparingLong((Row r) -> r.id("comments_count")).reversed()), 0, listLimit);
    }

    synchronized ArrayNode archive(long limit, long offset) {
        return page(stories.stream(), offset, limit);
    }

    /** Category "0" means every category, date "0" every day; otherwise the day is yyyy-MM-dd. */
    synchronized ArrayNode categoryNews(String category, long limit, long offset, String date) {
        long categoryId = Long.parseLong(category);
        Predicate<Row> filter = categoryId == 0 ? r -> true : inCategory(categoryId);
        if (!date.equals("0")) {
            String day = day(date);
            filter = filter.and(r -> new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(r.time)).equals(day));
        }
        return page(stories.stream().filter(filter), offset, limit);
    }

    synchronized ArrayNode tagNews(long tagId, long limit, long offset) {
        return page(stories.stream().filter(r -> ids(r.json.path("tags")).contains(tagId)), offset, limit);
    }

    synchronized ArrayNode writerNews(long writerId, long limit, long offset) {
        return page(stories.stream().filter(r -> r.id("writer_id") == writerId), offset, limit);
    }

    /** Every word of the term must appear in the title, intro or text of the story. */
    synchronized ArrayNode search(JsonNode body) {
        String term = text(body, "term").toLowerCase(Locale.ROOT).trim();
        String[] words = term.split("\\s+");
        return page(term.isEmpty() ? Stream.<Row>empty() : stories.stream().filter(r -> {
            String text = (r.json.path("title").asText() + " " + r.json.path("intro").asText() + " "
                    + r.json.path("content").asText().replaceAll("<[^>]*>", " ")).toLowerCase(Locale.ROOT);
            return Stream.of(words).allMatch(text::contains);
        }), 0, Long.MAX_VALUE);
    }

    synchronized ArrayNode article(long id) {
        return mapper.createArrayNode().add(story(id).json.deepCopy());
    }

    synchronized ArrayNode editorsPick(long id) {
        story(id);
        return page(stories.stream().filter(r -> r.source.path("editorsPick").asBoolean() && r.id("id") != id), 0, listLimit);
    }

    synchronized ArrayNode livePosts(long newsId) {
        story(newsId);
        ArrayNode out = mapper.createArrayNode();
        livePosts.stream().filter(r -> r.source.path("news_id").asLong() == newsId).sorted(NEWEST_FIRST).forEach(r -> out.add(r.json.deepCopy()));
        return out;
    }

    /** Suggestions of a story, each completed from the match it names. */
    synchronized ArrayNode suggestions(long newsId) {
        story(newsId);
        ArrayNode out = mapper.createArrayNode();
        for (JsonNode s : data.path("suggestions")) {
            if (s.path("news_id").asLong() != newsId) {
                continue;
            }
            Row match = match(s.path("matchId").asLong());
            ObjectNode n = out.addObject();
            n.put("id", s.path("id").asLong());
            n.put("news_id", newsId);
            n.put("matchId", match.id("matchId"));
            n.put("competition", match.json.path("competition").asText());
            n.put("home", match.json.path("home").asText());
            n.put("guest", match.json.path("visitor").asText());
            n.put("startTime", new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.ROOT).format(new Date(match.time)));
            n.put("suggestionType", s.path("suggestionType").asText());
            n.put("suggestionContent", s.path("suggestionContent").asText());
            for (JsonNode game : match.json.path("odds")) {
                if (game.path("short").asText().equals(s.path("game").asText())) {
                    n.put("suggestionOddGame", game.path("game").asText() + " - " + s.path("pick").asText());
                    for (JsonNode value : game.path("values")) {
                        if (value.get(0).asText().equals(s.path("pick").asText())) {
                            n.put("suggestionOddValue", value.get(1).asText());
                        }
                    }
                }
            }
        }
        return out;
    }

    synchronized ArrayNode admins(long id) {
        ArrayNode out = mapper.createArrayNode();
        if (writers.containsKey(id)) {
            out.add(writers.get(id).deepCopy());
        }
        return out;
    }

    synchronized ObjectNode playerRatings(long id) {
        for (JsonNode collection : data.path("playerRatings")) {
            if (collection.path("id").asLong() != id) {
                continue;
            }
            ObjectNode out = mapper.createObjectNode();
            ArrayNode marks = out.putArray("marks");
            List<JsonNode> sorted = new ArrayList<>();
            collection.path("marks").forEach(sorted::add);
            sorted.sort(Comparator.comparingInt((JsonNode m) -> m.path("mark").asInt()).reversed());
            for (JsonNode m : sorted) {
                ObjectNode mark = ((ObjectNode) m).deepCopy();
                mark.putObject("club").put("picture_url", favorites.get(m.path("club").asLong()).path("image").asText());
                marks.add(mark);
            }
            return out;
        }
        throw new Failure(404, "No player ratings " + id);
    }
    // endregion

    // region: ============= navigation, stories, config =============

    synchronized ArrayNode navigation() {
        return data.path("navigation").deepCopy();
    }

    synchronized ArrayNode navigationResponse() {
        ArrayNode out = mapper.createArrayNode();
        out.addObject().putObject("order").set("navigation", navigation());
        return out;
    }

    /** Stories of the last 24 hours, newest first. */
    synchronized ObjectNode activeStories() {
        ObjectNode out = mapper.createObjectNode();
        ArrayNode list = out.putArray("stories");
        userStories.stream().filter(r -> r.time > System.currentTimeMillis() - 24 * 60 * MINUTE).sorted(NEWEST_FIRST)
                .forEach(r -> list.add(r.json.deepCopy()));
        return out;
    }

    synchronized ObjectNode storyUsers() {
        ObjectNode out = mapper.createObjectNode();
        out.set("fakeUsers", data.path("fakeUsers").deepCopy());
        return out;
    }

    synchronized ObjectNode userConfig(String marketId) {
        if (!String.valueOf(data.path("userConfig").path("marketId").asInt()).equals(marketId)) {
            throw new Failure(404, "No configuration for market " + marketId);
        }
        ObjectNode out = mapper.createObjectNode();
        ArrayNode configs = out.putArray("updateConfigs");
        for (JsonNode c : data.path("userConfig").path("updateConfigs")) {
            URI url = URI.create(c.path("fileUrl").asText());
            byte[] apk = files.get(url.getHost() + url.getPath());
            configs.addObject().put("module", c.path("module").asText()).put("version", c.path("version").asText())
                    .put("fileUrl", url.toString()).put("fileSize", apk.length).put("checkSum", md5Hex(apk));
        }
        out.set("applicationSettings", data.path("userConfig").path("applicationSettings").deepCopy());
        return out;
    }

    synchronized byte[] file(String hostAndPath) {
        return files.get(hostAndPath);
    }

    synchronized String page(String path) {
        return data.path("pages").path(path).textValue();
    }
    // endregion

    // region: ============= matches =============

    synchronized ObjectNode liveMatches() {
        ObjectNode out = mapper.createObjectNode();
        Map<Long, ArrayNode> bySport = new LinkedHashMap<>();
        for (Row r : matches) {
            if (!r.json.path("live").asBoolean()) {
                continue;
            }
            ArrayNode list = bySport.computeIfAbsent(r.id("sportId"), id -> {
                ObjectNode sport = out.withArray("sports").addObject().put("sportId", id).put("sportName", r.json.path("sportName").asText());
                return sport.putArray("matches");
            });
            ObjectNode m = list.addObject().put("matchId", r.id("matchId")).put("matchTimeInString", r.json.path("time").asText())
                    .put("homeTeamName", r.json.path("home").asText()).put("visitorTeamName", r.json.path("visitor").asText());
            m.putObject("score").put("score", r.json.path("score").asText());
            ArrayNode games = m.putArray("oddGames");
            for (JsonNode game : r.json.path("odds")) {
                ObjectNode g = games.addObject().put("gameName", game.path("game").asText()).put("shortGameName", game.path("short").asText());
                g.set("oddsValues", oddValues(game));
            }
        }
        out.withArray("sports");
        return out;
    }

    /** Matches not started yet, grouped by day, sport and competition. */
    synchronized ObjectNode upcomingMatches() {
        ObjectNode out = mapper.createObjectNode();
        ArrayNode days = out.putArray("days");
        Map<String, ArrayNode> sportsByDay = new LinkedHashMap<>();
        for (Row r : matches) {
            if (r.json.path("live").asBoolean() || r.time <= System.currentTimeMillis()) {
                continue;
            }
            String day = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(r.time));
            ArrayNode sports = sportsByDay.computeIfAbsent(day, d -> days.addObject().putArray("sports"));
            ObjectNode sport = element(sports, "sportId", r.json.path("sportId")).put("sportName", r.json.path("sportName").asText());
            ObjectNode competition = element(sport.withArray("competitions"), "competitionName", r.json.path("competition"));
            ObjectNode m = competition.withArray("matches").addObject().put("matchId", r.id("matchId"))
                    .put("matchNumber", r.id("matchNumber")).put("startTime", date(r.time));
            participants(m, r);
            ArrayNode games = m.putArray("oddsGames");
            for (JsonNode game : r.json.path("odds")) {
                games.addObject().set("oddValues", oddValues(game));
            }
        }
        return out;
    }

    synchronized ObjectNode singleMatch(long matchId) {
        Row r = match(matchId);
        ObjectNode m = mapper.createObjectNode().put("matchId", r.id("matchId")).put("matchNumber", r.id("matchNumber"))
                .put("sportId", r.id("sportId")).put("startTime", date(r.time))
                .put("competitionName", r.json.path("competition").asText())
                .put("competitionShortName", r.json.path("competitionShort").asText());
        participants(m, r);
        ArrayNode odds = m.putArray("odds");
        for (JsonNode game : r.json.path("odds")) {
            odds.addObject().put("gameId", game.path("gameId").asLong()).put("gameName", game.path("game").asText())
                    .put("shortGameName", game.path("short").asText()).put("specialOddValue", game.path("specialOddValue").asText("-1"))
                    .set("oddValues", oddValues(game));
        }
        return m;
    }
    // endregion

    // region: ============= comments =============

    /** Top-level comments in the given order, each with its replies (oldest first) as children. */
    synchronized ArrayNode comments(long newsId, String order) {
        story(newsId);
        Comparator<Row> sort = order.equals("time") ? NEWEST_FIRST
                : Comparator.comparingLong((Row r) -> r.id(order)).reversed().thenComparing(NEWEST_FIRST);
        ArrayNode out = mapper.createArrayNode();
        comments.stream().filter(r -> r.id("news_id") == newsId && r.id("parent_id") == 0).sorted(sort).forEach(top -> {
            ObjectNode n = top.json.deepCopy();
            ArrayNode children = n.putArray("children");
            comments.stream().filter(r -> r.id("parent_id") != 0 && root(r) == top.id("id"))
                    .sorted(Comparator.comparingLong(r -> r.time)).forEach(r -> children.add(r.json.deepCopy()));
            out.add(n);
        });
        return out;
    }

    synchronized ObjectNode saveComment(JsonNode body) {
        long newsId = body.path("news_id").asLong();
        Row story = story(newsId);
        String content = text(body, "content").trim();
        String username = text(body, "username").trim();
        if (content.isEmpty() || username.isEmpty()) {
            throw new Failure(400, "Name and comment are required");
        }
        long memberId = body.path("member_id").asLong(0);
        if (memberId > 0 && sessions.values().stream().noneMatch(s -> s[0] == memberId && s[1] >= System.currentTimeMillis())) {
            throw new Failure(401, "Please sign in again");
        }
        if (memberId == 0 && users.values().stream().anyMatch(u -> username.equalsIgnoreCase(u.path("display_name").asText()))) {
            Failure taken = new Failure(409, "This nickname belongs to a registered reader");
            taken.field = "username";
            throw taken;
        }
        long parentId = body.path("parent_id").asLong(0);
        if (parentId > 0 && comment(parentId).id("news_id") != newsId) {
            throw new Failure(400, "Comment " + parentId + " belongs to another story");
        }
        long now = System.currentTimeMillis();
        ObjectNode n = mapper.createObjectNode().put("id", ++lastCommentId).put("news_id", newsId).put("parent_id", parentId)
                .put("username", username).put("content", content).put("likes", 0).put("dislikes", 0).put("created", date(now));
        comments.add(new Row(n, now, body));
        countComment(newsId);
        return mapper.createObjectNode().put("message", "Comment saved").put("id", n.path("id").asLong())
                .put("comments_count", story.id("comments_count"));
    }

    /** Counts a like or dislike once per comment and ip; a repeat answers with a message and counts nothing. */
    synchronized ObjectNode vote(JsonNode body, String remoteIp) {
        String value = text(body, "value");
        if (!value.equals("likes") && !value.equals("dislikes")) {
            throw new Failure(400, "value must be likes or dislikes");
        }
        Row c = comment(body.path("id").asLong());
        String ip = text(body, "ip").isEmpty() ? remoteIp : text(body, "ip");
        if (!votes.add(c.id("id") + "|" + ip)) {
            return mapper.createObjectNode().put("message", "You have already voted on this comment");
        }
        c.json.put(value, c.json.path(value).asInt() + 1);
        return mapper.createObjectNode().put("id", c.id("id")).put("likes", c.id("likes")).put("dislikes", c.id("dislikes"));
    }
    // endregion

    // region: ============= accounts =============

    synchronized ObjectNode register(JsonNode body) {
        String email = text(body, "email").trim().toLowerCase(Locale.ROOT);
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Failure(400, "Invalid e-mail address");
        }
        if (users.containsKey(email)) {
            throw new Failure(409, "This e-mail is already registered");
        }
        if (text(body, "password").length() < 6) {
            throw new Failure(400, "The password needs at least 6 characters");
        }
        String code = random(8);
        ObjectNode user = mapper.createObjectNode().put("id", ++lastUserId).put("email", email)
                .put("password", text(body, "password")).put("display_name", text(body, "display_name"))
                .put("active", false).put("code", code);
        user.putArray("favorites");
        users.put(email, user);
        System.setProperty("standin.code." + email, code);
        StandIn.log("code " + email + " " + code);
        return mapper.createObjectNode().put("message", "A verification code was sent to " + email).set("user", userJson(user));
    }

    /** The link stays valid: the app verifies again each time its landing screen resumes. */
    synchronized ObjectNode verify(JsonNode body) {
        String code = text(body, "activation_code");
        for (ObjectNode user : users.values()) {
            if (!code.isEmpty() && code.equals(user.path("code").asText())) {
                user.put("active", true);
                return mapper.createObjectNode().put("message", "Your account is activated").set("user", userJson(user));
            }
        }
        throw new Failure(400, "Invalid code");
    }

    synchronized ObjectNode login(JsonNode body) {
        ObjectNode user = users.get(text(body, "email").trim().toLowerCase(Locale.ROOT));
        if (user == null || !user.hasNonNull("password") || !user.path("password").asText().equals(text(body, "password"))) {
            throw new Failure(401, "Wrong e-mail or password");
        }
        if (!user.path("active").asBoolean()) {
            throw new Failure(403, "Please activate your account first");
        }
        return signedIn(user, "Welcome back");
    }

    /** Sets a new random password, readable by tests through StandIn.lastPassword. */
    synchronized ObjectNode forgotPassword(JsonNode body) {
        String email = text(body, "email").trim().toLowerCase(Locale.ROOT);
        ObjectNode user = users.get(email);
        if (user == null) {
            throw new Failure(404, "No account for " + email);
        }
        String password = random(10);
        user.put("password", password);
        sessions.values().removeIf(s -> s[0] == user.path("id").asLong());   // a reset password ends the account's sessions
        System.setProperty("standin.password." + email, password);
        StandIn.log("password " + email + " " + password);
        return mapper.createObjectNode().put("message", "A new password was sent to " + email);
    }

    synchronized ObjectNode changeData(JsonNode body) {
        ObjectNode user = session(text(body, "jwt"));
        if (!body.hasNonNull("new_password") && !body.hasNonNull("photo_url")) {
            throw new Failure(400, "Nothing to change");
        }
        if (body.hasNonNull("new_password")) {
            if (!user.path("password").asText("").equals(text(body, "old_password"))) {
                throw new Failure(403, "The old password is wrong");
            }
            if (text(body, "new_password").length() < 6) {
                throw new Failure(400, "The password needs at least 6 characters");
            }
            user.put("password", text(body, "new_password"));
        }
        if (body.hasNonNull("photo_url")) {
            user.put("photo_url", text(body, "photo_url"));
        }
        return mapper.createObjectNode().put("message", "Your data is saved").set("user", userJson(user));
    }

    synchronized ObjectNode me(String authorization) {
        String token = authorization == null ? "" : authorization.trim().replaceFirst("(?i)^Bearer\\s+", "");
        return userJson(session(token));
    }
    // endregion

    // region: ============= favourites =============

    synchronized ObjectNode addFavorite(JsonNode body) {
        ObjectNode user = session(text(body, "jwt"));
        long id = body.path("favorite_id").asLong();
        if (!favorites.containsKey(id)) {
            throw new Failure(404, "No favourite " + id);
        }
        if (ids(user.path("favorites")).contains(id)) {
            return mapper.createObjectNode().put("error", true).put("message", favorites.get(id).path("name").asText() + " is already a favourite");
        }
        user.withArray("favorites").add(id);
        return mapper.createObjectNode().put("error", false).put("message", favorites.get(id).path("name").asText() + " added to favourites");
    }

    synchronized ObjectNode removeFavorite(JsonNode body) {
        ObjectNode user = session(text(body, "jwt"));
        long id = body.path("id").asLong();
        ArrayNode list = user.withArray("favorites");
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).asLong() == id) {
                list.remove(i);
                return mapper.createObjectNode().put("deleted", true).put("error", false);
            }
        }
        return mapper.createObjectNode().put("deleted", false).put("error", true);
    }

    /** News of the asked favourites (all of the user's when none is asked) that the user still follows. */
    synchronized ArrayNode favoriteNews(JsonNode body) {
        Set<Long> own = ids(session(text(body, "jwt")).path("favorites"));
        Set<Long> asked = ids(body.path("condition").path("favorites"));
        Set<Long> wanted = asked.isEmpty() ? own : asked.stream().filter(own::contains).collect(Collectors.toSet());
        return page(stories.stream().filter(r -> wanted.stream().anyMatch(id ->
                ids(r.json.path("favorites")).contains(id) || inCategory(id).test(r))), 0, Long.MAX_VALUE);
    }
    // endregion

    // region: ============= object storage =============

    synchronized void putObject(String key, byte[] bytes, String type) {
        objects.put(key, bytes);
        objectTypes.put(key, type == null ? "application/octet-stream" : type);
    }

    synchronized byte[] object(String key) {
        return objects.get(key);
    }

    synchronized String objectType(String key) {
        return objectTypes.get(key);
    }
    // endregion

    // region: ============= helpers =============

    static String md5Hex(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5", "SUN").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Dates go out in UTC, as their 'Z' says. */
    static String date(long millis) {
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        return utc.format(new Date(millis));
    }

    private void addStory(ObjectNode s) {
        long time = loadedAt - (s.path("daysAgo").asLong() * 24 * 60 + s.path("minutesAgo").asLong()) * MINUTE;
        String image = s.path("image").asText();
        ObjectNode n = s.deepCopy();
        n.remove(List.of("daysAgo", "minutesAgo", "image", "gallery", "main", "editorsPick", "views"));
        n.put("publish_date", date(time)).put("dir", "/upload/news/").put("filename", image).put("comments_count", 0);
        ArrayNode attachments = n.putArray("attachments");
        attachments.add(attachment("News", "/upload/news", image, s.path("title").asText(), time));
        for (JsonNode g : s.path("gallery")) {
            attachments.add(attachment("NewsGalleries", "/upload/gallery/" + s.path("id").asLong(), g.asText(), s.path("title").asText(), time));
        }
        n.set("tags", resolve(s.path("tags"), tags));
        n.set("favorites", resolve(s.path("favorites"), favorites));
        stories.add(new Row(n, time, s));
    }

    private ObjectNode attachment(String type, String dir, String filename, String description, long time) {
        return mapper.createObjectNode().put("type", type).put("model", "News").put("dir", dir).put("filename", filename)
                .put("description", description).put("created", date(time)).put("modified", date(time));
    }

    private Row story(long id) {
        return stories.stream().filter(r -> r.id("id") == id).findFirst().orElseThrow(() -> new Failure(404, "No story " + id));
    }

    private Row comment(long id) {
        return comments.stream().filter(r -> r.id("id") == id).findFirst().orElseThrow(() -> new Failure(404, "No comment " + id));
    }

    private Row match(long id) {
        return matches.stream().filter(r -> r.id("matchId") == id).findFirst().orElseThrow(() -> new Failure(404, "No match " + id));
    }

    private long root(Row c) {
        while (c.id("parent_id") != 0) {
            c = comment(c.id("parent_id"));
        }
        return c.id("id");
    }

    private void countComment(long newsId) {
        Row story = story(newsId);
        story.json.put("comments_count", story.id("comments_count") + 1);
    }

    private ArrayNode page(Stream<Row> rows, long offset, long limit) {
        if (offset < 0 || limit < 0) {
            throw new Failure(400, "limit and offset must not be negative");
        }
        ArrayNode out = mapper.createArrayNode();
        rows.skip(offset).limit(limit).forEach(r -> out.add(r.json.deepCopy()));
        return out;
    }

    private Predicate<Row> inCategory(long categoryId) {
        Set<Long> ids = subtree.getOrDefault(categoryId, Set.of(categoryId));
        return r -> ids.contains(r.id("category_id")) || ids.contains(r.id("primary_category"));
    }

    private Set<Long> index(JsonNode category) {
        Set<Long> ids = new HashSet<>();
        ids.add(category.path("categoryId").asLong());
        for (JsonNode child : category.path("children")) {
            ids.addAll(index(child));
        }
        subtree.put(category.path("categoryId").asLong(), ids);
        return ids;
    }

    private String day(String date) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
            format.setLenient(false);
            return format.format(format.parse(date));
        } catch (ParseException e) {
            throw new Failure(400, "date must be 0 or yyyy-MM-dd");
        }
    }

    private ObjectNode signedIn(ObjectNode user, String message) {
        String token = random(32);
        sessions.put(token, new long[] {user.path("id").asLong(),
                System.currentTimeMillis() + data.path("tokenTtlMinutes").asLong(1440) * MINUTE});
        ObjectNode out = mapper.createObjectNode().put("token", token).put("message", message);
        out.set("user", userJson(user));
        return out;
    }

    private ObjectNode session(String token) {
        long[] session = sessions.get(token);
        if (session == null || session[1] < System.currentTimeMillis()) {
            throw new Failure(401, "Please sign in again");
        }
        return users.values().stream().filter(u -> u.path("id").asLong() == session[0]).findFirst()
                .orElseThrow(() -> new Failure(401, "Please sign in again"));
    }

    private ObjectNode userJson(ObjectNode user) {
        ObjectNode out = mapper.createObjectNode().put("id", user.path("id").asLong())
                .put("display_name", user.path("display_name").textValue())
                .put("photo_url", user.path("photo_url").textValue()).put("provider_name", user.path("provider_name").textValue());
        out.set("favorites", resolve(user.path("favorites"), favorites));
        return out;
    }

    private void participants(ObjectNode match, Row r) {
        ArrayNode participants = match.putArray("participants");
        participants.addObject().put("name", r.json.path("home").asText());
        participants.addObject().put("name", r.json.path("visitor").asText());
    }

    private ArrayNode oddValues(JsonNode game) {
        ArrayNode out = mapper.createArrayNode();
        for (JsonNode value : game.path("values")) {
            out.addObject().put("subgameName", value.get(0).asText()).put("value", value.get(1).asText());
        }
        return out;
    }

    /** The element of list whose key has this value, added when missing. */
    private static ObjectNode element(ArrayNode list, String key, JsonNode value) {
        for (JsonNode element : list) {
            if (element.path(key).equals(value)) {
                return (ObjectNode) element;
            }
        }
        ObjectNode element = list.addObject();
        element.set(key, value);
        return element;
    }

    /** A row dated agoField units before loading, without agoField and the fields to drop. */
    private Row timed(JsonNode source, String agoField, long unit, String dateField, String... drop) {
        long time = loadedAt - source.path(agoField).asLong() * unit;
        ObjectNode n = ((ObjectNode) source).deepCopy();
        n.remove(agoField);
        n.remove(List.of(drop));
        return new Row(n.put(dateField, date(time)), time, source);
    }

    private ArrayNode resolve(JsonNode ids, Map<Long, JsonNode> catalog) {
        ArrayNode out = mapper.createArrayNode();
        for (JsonNode id : ids) {
            out.add(catalog.get(id.asLong()).deepCopy());
        }
        return out;
    }

    private static Set<Long> ids(JsonNode list) {
        Set<Long> ids = new HashSet<>();
        for (JsonNode element : list) {
            ids.add(element.isObject() ? element.path("id").asLong() : element.asLong());
        }
        return ids;
    }

    private static void byId(JsonNode list, Map<Long, JsonNode> map) {
        for (JsonNode element : list) {
            map.put(element.path("id").asLong(), element);
        }
    }

    private static String text(JsonNode body, String field) {
        return body.path(field).asText("");
    }

    private static String random(int length) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < length; i++) {
            s.append(Character.forDigit(ThreadLocalRandom.current().nextInt(16), 16));
        }
        return s.toString();
    }

    /** An APK-shaped zip of about 100 KiB whose bytes (and so MD5) depend only on module and version. */
    private static byte[] apk(String module, String version) throws IOException {
        byte[] payload = new byte[96 * 1024];
        new Random((module + version).hashCode()).nextBytes(payload);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(entry("AndroidManifest.xml"));
            zip.write(("stand-in " + module + " " + version + "\n").getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(entry("assets/standin.bin"));
            zip.write(payload);
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    private static ZipEntry entry(String name) {
        ZipEntry entry = new ZipEntry(name);
        entry.setTime(1_700_000_000_000L);
        return entry;
    }
    // endregion
}
