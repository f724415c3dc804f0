// Stand-in helper for the VK SDK stand-in, for this app (the real SDK asks VK's servers): reads the
// JSON data file named by the system property vk.stub.data and computes VK's answers from it.
package com.vk.sdk.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;

public final class VKStubData {

    public static final String PROPERTY = "vk.stub.data";
    public static final String DEFAULT_PATH = "stubs/vk-sample-data.json";
    /** The most messages one execute.getMessages call returns, as the server's procedure does. */
    static final int PAGE_SIZE = 2200;

    private VKStubData() {
    }

    /**
     * Reads the data file anew: {"user", "friends", "chats", "messages"}.
     */
    public static JSONObject read() throws IOException, JSONException {
        String path = System.getProperty(PROPERTY, DEFAULT_PATH);
        byte[] bytes;
        try {
            bytes = Files.readAllBytes(new File(path).toPath());
        } catch (IOException e) {
            throw new IOException("cannot read the data file " + path + " (" + e + ")", e);
        }
        try {
            return new JSONObject(new String(bytes, StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new JSONException("cannot parse the data file " + path + ": " + e.getMessage());
        }
    }

    /**
     * The answer to a method, in VK's shape {"response": ...}. Throws for an unknown method, a bad
     * parameter or a data file that can't be read or parsed.
     */
    static JSONObject answer(String method, VKParameters parameters)
            throws IOException, JSONException {
        JSONObject data = read();
        String fields = parameters.containsKey("fields") ? String.valueOf(parameters.get("fields")) : "";
        Object response;
        if ("users.get".equals(method)) {
            response = new JSONArray().put(pick(data.getJSONObject("user"), null, fields));
        } else if ("friends.get".equals(method)) {
            JSONArray friends = data.getJSONArray("friends");
            JSONArray items = new JSONArray();
            int count = intParameter(parameters, "count", friends.length());
            for (int i = 0; i < friends.length() && i < count; i++) {
                items.put(pick(friends.getJSONObject(i), null, fields));
            }
            response = new JSONObject().put("count", friends.length()).put("items", items);
        } else if ("messages.get".equals(method)) {
            JSONArray messages = messages(data, intParameter(parameters, "out", 0));
            JSONArray items = new JSONArray();
            int count = intParameter(parameters, "count", messages.length());
            for (int i = 0; i < messages.length() && i < count; i++) {
                items.put(messages.get(i));
            }
            response = new JSONObject().put("count", messages.length()).put("items", items);
        } else if ("execute.getMessages".equals(method)) {
            JSONArray messages = messages(data, intParameter(parameters, "out", 0));
            JSONArray page = new JSONArray();
            int offset = Math.max(0, intParameter(parameters, "offset", 0));
            for (int i = offset; i < messages.length() && i < offset + PAGE_SIZE; i++) {
                page.put(messages.get(i));
            }
            response = page;
        } else if ("messages.searchDialogs".equals(method)) {
            String q = parameters.containsKey("q") ? String.valueOf(parameters.get("q")) : "";
            response = searchDialogs(data, q.toLowerCase(Locale.ROOT), fields);
        } else {
            throw new IllegalArgumentException("Unknown method " + method);
        }
        return new JSONObject().put("response", response);
    }

    /**
     * Friends whose full name holds q, then chats whose title holds q (both lower-cased).
     */
    private static JSONArray searchDialogs(JSONObject data, String q, String fields)
            throws JSONException {
        JSONArray result = new JSONArray();
        JSONArray friends = data.getJSONArray("friends");
        for (int i = 0; i < friends.length(); i++) {
            JSONObject friend = friends.getJSONObject(i);
            String name = friend.optString("first_name") + " " + friend.optString("last_name");
            if (name.toLowerCase(Locale.ROOT).contains(q)) {
                result.put(pick(friend, "profile", fields));
            }
        }
        JSONArray chats = data.getJSONArray("chats");
        for (int i = 0; i < chats.length(); i++) {
            JSONObject chat = chats.getJSONObject(i);
            if (chat.getString("title").toLowerCase(Locale.ROOT).contains(q)) {
                result.put(pick(chat, "chat", fields));
            }
        }
        return result;
    }

    /**
     * The messages with the given out, each as out, user_id, chat_id (chat messages only), date
     * and body.
     */
    private static JSONArray messages(JSONObject data, int out) throws JSONException {
        JSONArray all = data.getJSONArray("messages");
        JSONArray result = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject message = all.getJSONObject(i);
            if (message.optInt("out", 0) != out) {
                continue;
            }
            JSONObject item = new JSONObject();
            item.put("out", out);
            item.put("user_id", message.getInt("user_id"));
            if (message.has("chat_id")) {
                item.put("chat_id", message.getInt("chat_id"));
            }
            item.put("date", message.getLong("date"));
            item.put("body", message.getString("body"));
            result.put(item);
        }
        return result;
    }

    /**
     * A profile (id and names) or a chat (id and title), with the asked fields it has, and "type"
     * when one is given.
     */
    private static JSONObject pick(JSONObject source, String type, String fields)
            throws JSONException {
        JSONObject result = new JSONObject();
        if (type != null) {
            result.put("type", type);
        }
        result.put("id", source.getInt("id"));
        // Names are passed on as the data has them, so a profile the app can't parse reaches it.
        String base = "chat".equals(type) ? "title" : "first_name,last_name";
        for (String field : (base + "," + fields).split(",")) {
            field = field.trim();
            if (field.length() > 0 && source.has(field)) {
                result.put(field, source.get(field));
            }
        }
        return result;
    }

    private static int intParameter(VKParameters parameters, String key, int defaultValue) {
        Object value = parameters.get(key);
        if (value == null) {
            return defaultValue;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return Integer.parseInt(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Invalid parameter " + key + ": " + value);
        }
    }
}
