/*
 * Part of the gateway stand-in (see Gateway): its state, as named tables of JSON rows, seeded from
 * the data files in seed/ beside this file (one a part of the app). Every path of the stand-in
 * reads and changes these tables.
 */
package gateway;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class Store {
    private final Map<String, List<JSONObject>> tables = new LinkedHashMap<>();
    private int nextId;

    public Store() {
        reset();
    }

    /** Drops every change and loads the seed files again. */
    public synchronized void reset() {
        tables.clear();
        nextId = 1000;
        for (String part : SEEDS) {
            JSONObject seed = JSON.parseObject(readSeed(part));
            for (String name : seed.keySet()) {
                List<JSONObject> rows = table(name);
                JSONArray array = seed.getJSONArray(name);
                for (int i = 0; i < array.size(); i++) {
                    rows.add(array.getJSONObject(i));
                }
            }
        }
    }

    private static final String[] SEEDS = {"account", "market", "bounty", "wallet", "folder", "social", "chat", "misc"};

    private static String readSeed(String part) {
        try (InputStream in = Store.class.getResourceAsStream("seed/" + part + ".json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("gateway/seed/" + part + ".json is missing from the class path", e);
        }
    }

    /** The time a row is made, as the app reads the gateway's times. */
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, key -> new ArrayList<>());
    }

    /** Rows of the table whose field equals the value (compared as text). */
    public List<JSONObject> where(String table, String field, Object value) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject row : table(table)) {
            if (Objects.equals(String.valueOf(row.get(field)), String.valueOf(value))) {
                found.add(row);
            }
        }
        return found;
    }

    public JSONObject find(String table, String field, Object value) {
        List<JSONObject> found = where(table, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Adds the row, giving it a new number under idField when that field is not set. */
    public JSONObject insert(String table, String idField, JSONObject row) {
        if (idField != null && !row.containsKey(idField)) {
            row.put(idField, newId());
        }
        table(table).add(row);
        return row;
    }

    public synchronized int newId() {
        return nextId++;
    }

    /** One page of rows; pages count from 1, and a page size of 0 or less means all rows. */
    public static <T> List<T> page(List<T> rows, int pageNumber, int pageSize) {
        if (pageSize <= 0) {
            return rows;
        }
        int from = Math.max(0, (pageNumber - 1) * pageSize);
        if (from >= rows.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + pageSize)));
    }
}
