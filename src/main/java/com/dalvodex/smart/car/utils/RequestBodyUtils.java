/*
 * Serializes with Gson and wraps the text as an application/json UTF-8 OkHttp body. Both order
 * overloads share orderIds, which reduces each OrderId to its id string, so orders a1 and b2 give
 * {"orderIds":["a1","b2"]}; the payType overload adds that field, giving
 * {"orderIds":["a1","b2"],"payType":1}.
 */
package com.dalvodex.smart.car.utils;

import com.dalvodex.smart.car.entity.OrderId;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * JSON request bodies: a map's entries as fields, or orders as {"orderIds":[...]} with an optional
 * payType (1 WeChat, 2 Alipay).
 */
public class RequestBodyUtils {

    /**
     * Parsed once and shared by every body built here.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static RequestBody getRequestBody(Map<String, String> map) {
        return RequestBody.create(JSON, new Gson().toJson(map));
    }

    public static RequestBody getRequestBodyList(List<OrderId> orders) {
        return RequestBody.create(JSON, orderIds(orders).toString());
    }

    public static RequestBody getRequestBodyList(List<OrderId> orders, int payType) {
        JsonObject body = orderIds(orders);
        body.addProperty("payType", payType);
        return RequestBody.create(JSON, body.toString());
    }

    /**
     * An empty list gives {"orderIds":[]}, and a null id is added as JSON null.
     */
    private static JsonObject orderIds(List<OrderId> orders) {
        JsonArray ids = new JsonArray();
        for (OrderId order : orders) {
            ids.add(order.getOrderId());
        }
        JsonObject body = new JsonObject();
        body.add("orderIds", ids);
        return body;
    }
}
