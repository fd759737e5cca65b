// Stand-in for the Mastercard Gateway Android SDK's GatewayMap (not served): a small working nested
// map, for local runs and tests. A dotted key is a path: set("order.amount", v) puts v under
// "amount" in a nested map "order"; get and containsKey follow the same paths. new GatewayMap(json)
// reads a JSON object (org.json) into nested GatewayMaps and lists. Gson writes it as nested JSON.
package com.mastercard.gateway.android.sdk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GatewayMap extends LinkedHashMap<String, Object> {

    public GatewayMap() {
    }

    public GatewayMap(String json) {
        try {
            putAll((GatewayMap) fromJson(new JSONObject(json)));
        } catch (JSONException e) {
            throw new IllegalArgumentException("Not a JSON object: " + json, e);
        }
    }

    private static Object fromJson(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            GatewayMap map = new GatewayMap();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, fromJson(object.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(fromJson(array.get(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }

    @SuppressWarnings("unchecked")
    public GatewayMap set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> map = this;
        for (int i = 0; i < keys.length - 1; i++) {
            Object next = map.get(keys[i]);
            if (!(next instanceof Map)) {
                next = new GatewayMap();
                map.put(keys[i], next);
            }
            map = (Map<String, Object>) next;
        }
        map.put(keys[keys.length - 1], value);
        return this;
    }

    @Override
    public Object get(Object key) {
        if (super.containsKey(key) || !(key instanceof String)) {
            return super.get(key);
        }
        String path = (String) key;
        int dot = path.indexOf('.');
        Object head = dot < 0 ? null : super.get(path.substring(0, dot));
        return head instanceof Map ? ((Map<?, ?>) head).get(path.substring(dot + 1)) : null;
    }

    @Override
    public boolean containsKey(Object key) {
        if (super.containsKey(key) || !(key instanceof String)) {
            return super.containsKey(key);
        }
        String path = (String) key;
        int dot = path.indexOf('.');
        Object head = dot < 0 ? null : super.get(path.substring(0, dot));
        return head instanceof Map && ((Map<?, ?>) head).containsKey(path.substring(dot + 1));
    }
}
